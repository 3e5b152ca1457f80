/*
 * Inflates activity_authentication and wraps its root, which must be a FrameLayout; both inflate
 * overloads end in bind, which checks for null and casts.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalsaren.sara_android.R;

/**
 * Binding for activity_authentication; the root is the fragment container.
 */
public final class ActivityAuthenticationBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ActivityAuthenticationBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and then added, so parent's layout params still apply
        // while attaching stays optional; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_authentication, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAuthenticationBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root other than a FrameLayout fails here with ClassCastException.
        return new ActivityAuthenticationBinding((FrameLayout) rootView);
    }
}
