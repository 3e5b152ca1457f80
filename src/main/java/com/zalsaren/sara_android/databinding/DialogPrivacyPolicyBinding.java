/*
 * Wraps the dialog_privacy_policy layout, exposing the policy text view and the proceed button.
 * inflate builds the view tree and ends in bind, which returns the binding only when both views
 * exist and otherwise throws with the name of the first view not found.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;

public final class DialogPrivacyPolicyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView privacyPolicyText;

    @NonNull
    public final Button proceedButton;

    private DialogPrivacyPolicyBinding(@NonNull LinearLayout rootView,
            @NonNull TextView privacyPolicyText, @NonNull Button proceedButton) {
        this.rootView = rootView;
        this.privacyPolicyText = privacyPolicyText;
        this.proceedButton = proceedButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends its layout parameters here; the addView below runs only when
        // attachToParent is true and then needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_privacy_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPrivacyPolicyBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported.
        int id;
        // privacyPolicyText is looked up before proceed_button, so if both are absent the message
        // names privacyPolicyText and the button is never searched.
        missingId: {
            id = R.id.privacyPolicyText;
            TextView privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicyText == null) {
                break missingId;
            }

            id = R.id.proceed_button;
            Button proceedButton = ViewBindings.findChildViewById(rootView, id);
            if (proceedButton == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout, else
            // ClassCastException.
            return new DialogPrivacyPolicyBinding((LinearLayout) rootView, privacyPolicyText,
                    proceedButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
