/*
 * Wraps a reusable bottom dialog layout made of a title, a body text, a top image and two buttons
 * inside a LinearLayout. Callers use inflate to build R.layout.dialog_bottom_generic, or bind for
 * a tree that already exists. In both paths bind resolves the five children by ID in a fixed order
 * and passes them to the private constructor. The binding stores references only and sets no text,
 * images or listeners. Filling the views and wiring the buttons is up to the caller through the
 * public fields.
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

/**
 * Every public field is final and non-null once construction succeeds, so callers can use them
 * without null checks.
 */
public final class DialogBottomGenericBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button dialogBottomGenericFirstButton;

    @NonNull
    public final Button dialogBottomGenericSecondButton;

    @NonNull
    public final TextView dialogBottomGenericText;

    @NonNull
    public final TextView dialogBottomGenericTitle;

    @NonNull
    public final ImageView dialogBottomGenericTopImage;

    private DialogBottomGenericBinding(@NonNull LinearLayout rootView,
            @NonNull Button dialogBottomGenericFirstButton,
            @NonNull Button dialogBottomGenericSecondButton,
            @NonNull TextView dialogBottomGenericText, @NonNull TextView dialogBottomGenericTitle,
            @NonNull ImageView dialogBottomGenericTopImage) {
        this.rootView = rootView;
        this.dialogBottomGenericFirstButton = dialogBottomGenericFirstButton;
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
    public static DialogBottomGenericBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument inflate with no parent and no attaching, so the returned root
        // is detached and the caller must add it to a dialog or container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomGenericBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false here; attaching, when requested, is done by the
        // explicit addView below so that bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.dialog_bottom_generic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomGenericBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        // The labeled block lets any failed lookup leave through a single break while id keeps the
        // failing value. The return at the end is reached only when all five lookups succeed.
        missingId: {
            // Lookups go first button, second button, text, title, then top image; the first null
            // ends the search.
            id = R.id.dialogBottomGeneric_firstButton;
            Button dialogBottomGenericFirstButton = ViewBindings.findChildViewById(rootView, id);
            if (dialogBottomGenericFirstButton == null) {
                break missingId;
            }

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

            // Constructor arguments are positional and two pairs share a type (Button, TextView),
            // so their order must match the parameter list.
            return new DialogBottomGenericBinding((LinearLayout) rootView,
                    dialogBottomGenericFirstButton, dialogBottomGenericSecondButton,
                    dialogBottomGenericText, dialogBottomGenericTitle, dialogBottomGenericTopImage);
        }
        // getResourceName turns the numeric id into its full package:id/name form. A missing
        // title, for example, gives a message ending in id/dialogBottomGeneric_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
