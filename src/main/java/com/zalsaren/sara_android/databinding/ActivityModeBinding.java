/*
 * Binds activity_mode by wrapping its FrameLayout root alone; no child views are looked up, so any
 * layout with that root type is accepted.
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
 * Binding for activity_mode; the root is the fragment container.
 */
public final class ActivityModeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ActivityModeBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument stays false whatever the flag, so the view is added to parent at most
        // once, by the branch below.
        View root = inflater.inflate(R.layout.activity_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityModeBinding bind(@NonNull View rootView) {
        // Fails at once, with the parameter's name, when no view is given.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // This cast is the only check made on the root's type.
        return new ActivityModeBinding((FrameLayout) rootView);
    }
}
