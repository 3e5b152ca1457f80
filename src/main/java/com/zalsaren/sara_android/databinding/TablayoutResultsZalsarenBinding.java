/*
 * Gives typed access to the two children of the tablayout_results_zalsaren layout. Both inflate
 * overloads create the tree and hand its root to bind. bind finds tablayout_zalsaren_rl and then
 * text1 below the root. It returns an immutable binding, or throws NullPointerException naming the
 * first id it did not find.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;

/**
 * Binds the tablayout_results_zalsaren layout: a RelativeLayout and a TextView under the
 * platform text1 id, inside a LinearLayout root.
 */
public final class TablayoutResultsZalsarenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout tablayoutZalsarenRl;

    @NonNull
    public final TextView text1;

    private TablayoutResultsZalsarenBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout tablayoutZalsarenRl, @NonNull TextView text1) {
        this.rootView = rootView;
        this.tablayoutZalsarenRl = tablayoutZalsarenRl;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TablayoutResultsZalsarenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it directly.
     * parent is used for the root's LayoutParams either way.
     */
    @NonNull
    public static TablayoutResultsZalsarenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.tablayout_results_zalsaren, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TablayoutResultsZalsarenBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.tablayout_zalsaren_rl;
            RelativeLayout tablayoutZalsarenRl = ViewBindings.findChildViewById(rootView, id);
            if (tablayoutZalsarenRl == null) {
                break missingId;
            }

            id = android.R.id.text1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            // Casting rootView throws ClassCastException if bind was given a root that is not a
            // LinearLayout. This happens only after both lookups have passed.
            return new TablayoutResultsZalsarenBinding((LinearLayout) rootView, tablayoutZalsarenRl, text1);
        }
        // Reached only through break, with id naming whichever of the two lookups returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
