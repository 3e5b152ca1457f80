/*
 * Wraps the FrameLayout root of the inflated activity_exit layout and exposes no child views;
 * inflate routes through bind, which only null-checks and casts.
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
 * Binding for activity_exit, an empty screen.
 */
public final class ActivityExitBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ActivityExitBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExitBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a standalone root: no parent, nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflation, so a true flag with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_exit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityExitBinding bind(@NonNull View rootView) {
        // The explicit check gives a NullPointerException that names the parameter, because the
        // @NonNull annotation is not enforced for Java callers.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityExitBinding((FrameLayout) rootView);
    }
}
