/*
 * Binds the blocked-app dialog layout: two TextViews and an ImageView under a LinearLayout root,
 * reached through final fields. inflate builds the view tree from R.layout.dialog_blocked and
 * hands it to bind. bind checks that all three children exist before it creates the instance.
 * Callers receive either a fully populated binding or a NullPointerException naming the first
 * absent view.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;

/**
 * The fields reference views inside rootView, so they stay valid only as long as that view tree is
 * in use.
 */
public final class DialogBlockedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView appBlockedContent;

    @NonNull
    public final TextView appBlockedTitle;

    @NonNull
    public final ImageView logoAppBlocked;

    private DialogBlockedBinding(@NonNull LinearLayout rootView,
            @NonNull TextView appBlockedContent, @NonNull TextView appBlockedTitle,
            @NonNull ImageView logoAppBlocked) {
        this.rootView = rootView;
        this.appBlockedContent = appBlockedContent;
        this.appBlockedTitle = appBlockedTitle;
        this.logoAppBlocked = logoAppBlocked;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBlockedBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has no parent to build layout parameters for the root,
        // so the root's layout_ attributes in the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBlockedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_blocked, parent, false);
        if (attachToParent) {
            // parent is dereferenced only on this branch, so a null parent is accepted only when
            // attachToParent is false.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBlockedBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            // Lookups run content, title, then logo, and this order decides which ID is reported
            // when several are absent.
            id = R.id.app_blocked_content;
            TextView appBlockedContent = ViewBindings.findChildViewById(rootView, id);
            if (appBlockedContent == null) {
                break missingId;
            }

            id = R.id.app_blocked_title;
            TextView appBlockedTitle = ViewBindings.findChildViewById(rootView, id);
            if (appBlockedTitle == null) {
                break missingId;
            }

            id = R.id.logo_app_blocked;
            ImageView logoAppBlocked = ViewBindings.findChildViewById(rootView, id);
            if (logoAppBlocked == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root, matching the declared type of getRoot.
            return new DialogBlockedBinding((LinearLayout) rootView, appBlockedContent,
                    appBlockedTitle, logoAppBlocked);
        }
        // Example: if app_blocked_content is found but app_blocked_title is not, the break leaves
        // id at R.id.app_blocked_title. The logo lookup never runs, and the message names the
        // title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
