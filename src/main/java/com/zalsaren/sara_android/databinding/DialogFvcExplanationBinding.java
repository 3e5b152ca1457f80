/*
 * Wraps the dialog_fvc_explanation layout and exposes its single OK button. inflate builds the
 * view tree and always hands it to bind, which returns the binding or throws if the button is
 * absent.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;

public final class DialogFvcExplanationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button fvcExplanationButtonOk;

    private DialogFvcExplanationBinding(@NonNull LinearLayout rootView,
            @NonNull Button fvcExplanationButtonOk) {
        this.rootView = rootView;
        this.fvcExplanationButtonOk = fvcExplanationButtonOk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFvcExplanationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFvcExplanationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout parameters; asking for
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_fvc_explanation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFvcExplanationBinding bind(@NonNull View rootView) {
        // With one view to find, the missing-view check is done inline rather than through a
        // labeled block.
        int id = R.id.fvcExplanation_button_ok;
        Button fvcExplanationButtonOk = ViewBindings.findChildViewById(rootView, id);
        if (fvcExplanationButtonOk == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        return new DialogFvcExplanationBinding((LinearLayout) rootView, fvcExplanationButtonOk);
    }
}
