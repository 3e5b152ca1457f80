/*
 * Binds the file-share dialog, which has a save-to-storage button and a share button under a
 * LinearLayout root. inflate builds R.layout.dialog_file_share and routes the root through bind.
 * bind finds both buttons by ID and throws a NullPointerException naming the first missing one.
 * The binding wires no click handling, so callers attach listeners to the public fields.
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
 * Both button fields are final and non-null after construction.
 */
public final class DialogFileShareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button saveToStorageButton;

    @NonNull
    public final Button shareButton;

    private DialogFileShareBinding(@NonNull LinearLayout rootView,
            @NonNull Button saveToStorageButton, @NonNull Button shareButton) {
        this.rootView = rootView;
        this.saveToStorageButton = saveToStorageButton;
        this.shareButton = shareButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFileShareBinding inflate(@NonNull LayoutInflater inflater) {
        // The returned root is detached; the caller places it in a dialog.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFileShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_file_share, parent, false);
        // parent must be non-null on this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFileShareBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            // The save button is checked first, so if both buttons are absent the message names
            // saveToStorageButton.
            id = R.id.saveToStorageButton;
            Button saveToStorageButton = ViewBindings.findChildViewById(rootView, id);
            if (saveToStorageButton == null) {
                break missingId;
            }

            id = R.id.shareButton;
            Button shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; the cast requires a LinearLayout root.
            return new DialogFileShareBinding((LinearLayout) rootView, saveToStorageButton,
                    shareButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
