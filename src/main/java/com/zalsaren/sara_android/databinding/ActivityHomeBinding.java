/*
 * Inflates activity_home, a LinearLayout, and binds its TabLayout and separator view; bind looks
 * up the children in order and throws, naming the first id it cannot find.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.zalsaren.sara_android.R;

/**
 * Binds activity_home's tab bar and the line above it; the toolbar and fragment container are found by id.
 */
public final class ActivityHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holders read the tab bar directly from this field, and it is never null once bind returns.
     */
    @NonNull
    public final TabLayout tablayout;

    @NonNull
    public final View tablayoutSeparator;

    private ActivityHomeBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tablayout,
            @NonNull View tablayoutSeparator) {
        this.rootView = rootView;
        this.tablayout = tablayout;
        this.tablayoutSeparator = tablayoutSeparator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used here only for layout params; the view is added to it only by the addView
        // below.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup break straight to the error path, with id still
        // holding the id that failed.
        missingId: {
            id = R.id.tablayout;
            // findChildViewById searches below the root, and this assignment casts the match, so a
            // view with this id but of another type throws ClassCastException.
            TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
            if (tablayout == null) {
                break missingId;
            }

            id = R.id.tablayout_separator;
            View tablayoutSeparator = ViewBindings.findChildViewById(rootView, id);
            if (tablayoutSeparator == null) {
                break missingId;
            }

            return new ActivityHomeBinding((LinearLayout) rootView, tablayout, tablayoutSeparator);
        }
        // getResourceName turns the numeric id into its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
