/*
 * Gives typed access to a dialog layout with a LinearLayout root and two buttons. It works either
 * by inflating R.layout.dialog_addtrialtosession or by wrapping a view that is already inflated.
 * Both inflate overloads end in bind, which finds each button by ID beneath the root before the
 * private constructor runs. Every instance therefore holds non-null references, and a missing
 * button makes bind throw instead of returning.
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

/**
 * Immutable once built: the fields are final and set only in the constructor, so binding a
 * different view means calling bind again.
 */
public final class DialogAddtrialtosessionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button dialogAddTrialToSessionGrayButton;

    @NonNull
    public final Button dialogAddTrialToSessionOrangeButton;

    private DialogAddtrialtosessionBinding(@NonNull LinearLayout rootView,
            @NonNull Button dialogAddTrialToSessionGrayButton,
            @NonNull Button dialogAddTrialToSessionOrangeButton) {
        this.rootView = rootView;
        this.dialogAddTrialToSessionGrayButton = dialogAddTrialToSessionGrayButton;
        this.dialogAddTrialToSessionOrangeButton = dialogAddTrialToSessionOrangeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddtrialtosessionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddtrialtosessionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater take layout parameters from parent without
        // attaching the view. When attachToParent is true, parent must be non-null because addView
        // is called on it.
        View root = inflater.inflate(R.layout.dialog_addtrialtosession, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddtrialtosessionBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            id = R.id.dialog_addTrialToSession_gray_button;
            Button dialogAddTrialToSessionGrayButton = ViewBindings.findChildViewById(rootView, id);
            if (dialogAddTrialToSessionGrayButton == null) {
                break missingId;
            }

            id = R.id.dialog_addTrialToSession_orange_button;
            Button dialogAddTrialToSessionOrangeButton = ViewBindings.findChildViewById(rootView, id);
            if (dialogAddTrialToSessionOrangeButton == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type fails
            // here with a ClassCastException rather than the missing-view message.
            return new DialogAddtrialtosessionBinding((LinearLayout) rootView,
                    dialogAddTrialToSessionGrayButton, dialogAddTrialToSessionOrangeButton);
        }
        // id still holds the ID whose lookup returned null. If the gray button is found but the
        // orange one is not, the message names dialog_addTrialToSession_orange_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
