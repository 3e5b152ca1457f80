/*
 * Wraps the dialog_success layout and exposes a button, a body text, a title and a top image, all
 * found under ids with the dialogBottomGeneric prefix. inflate builds the view tree and ends in
 * bind. bind checks the four views in order and returns a binding only when all exist; otherwise
 * it throws a NullPointerException naming the first view not found.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;

public final class DialogSuccessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button dialogBottomGenericSecondButton;

    @NonNull
    public final TextView dialogBottomGenericText;

    @NonNull
    public final TextView dialogBottomGenericTitle;

    @NonNull
    public final ImageView dialogBottomGenericTopImage;

    /**
     * Called only from bind, after every argument has been checked for null.
     */
    private DialogSuccessBinding(@NonNull LinearLayout rootView,
            @NonNull Button dialogBottomGenericSecondButton,
            @NonNull TextView dialogBottomGenericText,
            @NonNull TextView dialogBottomGenericTitle,
            @NonNull ImageView dialogBottomGenericTopImage) {
        this.rootView = rootView;
        this.dialogBottomGenericSecondButton = dialogBottomGenericSecondButton;
        this.dialogBottomGenericText = dialogBottomGenericText;
        this.dialogBottomGenericTitle = dialogBottomGenericTitle;
        this.dialogBottomGenericTopImage = dialogBottomGenericTopImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root stays detached and gets no container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for its layout parameters; attaching happens in the next step
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSuccessBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported.
        int id;
        // The order is second button, text, title, then top image. If the button and text exist
        // but the title does not, id is left at dialogBottomGeneric_title and the top image is
        // never searched.
        missingId: {
            id = R.id.dialogBottomGeneric_secondButton;
            Button dialogBottomGenericSecondButton = ViewBindings.findChildViewById(rootView, id);
            if (dialogBottomGenericSecondButton == null) {
                break missingId;
            }

            id = R.id.dialogBottomGeneric_text;
            TextView dialogBottomGenericText = ViewBindings.findChildViewById(rootView, id);
            if (dialogBottomGenericText == null) {
                break missingId;
            }

            id = R.id.dialogBottomGeneric_title;
            TextView dialogBottomGenericTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogBottomGenericTitle == null) {
                break missingId;
            }

            id = R.id.dialogBottomGeneric_topImage;
            ImageView dialogBottomGenericTopImage = ViewBindings.findChildViewById(rootView, id);
            if (dialogBottomGenericTopImage == null) {
                break missingId;
            }

            // Requires the layout's root element to be a LinearLayout; otherwise the cast throws
            // ClassCastException.
            return new DialogSuccessBinding((LinearLayout) rootView,
                    dialogBottomGenericSecondButton, dialogBottomGenericText,
                    dialogBottomGenericTitle, dialogBottomGenericTopImage);
        }
        // Only a break reaches this point; getResourceName turns the remembered numeric id into a
        // readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
