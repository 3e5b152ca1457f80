/*
 * Wraps a layout whose root view is itself a single TextView, giving typed access to it through
 * both getRoot and text1; inflate builds the view tree and hands it to bind, which does no child
 * lookup.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalsaren.sara_android.R;

/**
 * Bindings for the spinner text style layout.
 */
public final class SpinnerTextStyleBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Refers to the same object as rootView, since bind passes the one view for both.
     */
    @NonNull
    public final TextView text1;

    private SpinnerTextStyleBinding(@NonNull TextView rootView, @NonNull TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SpinnerTextStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpinnerTextStyleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.spinner_text_style, parent, false);
        // When attaching, parent must be non-null, or addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpinnerTextStyleBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Casts the root directly; a root that is not a TextView throws ClassCastException here.
        TextView text1 = (TextView) rootView;

        return new SpinnerTextStyleBinding((TextView) rootView, text1);
    }
}
