/*
 * Binds the tablayout_item layout: an ImageView and a TextView under the platform icon and text1
 * ids, plus a Space, inside a LinearLayout root. inflate builds the tree and passes its root to
 * bind. bind looks up the three children in order and returns the binding, or throws
 * NullPointerException naming the first id it did not find.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;

public final class TablayoutItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Uses android.R.id.icon, a platform id rather than one from the app's R. The layout must
     * therefore declare it with the android: prefix.
     */
    @NonNull
    public final ImageView icon;

    @NonNull
    public final Space tablayoutSpace;

    @NonNull
    public final TextView text1;

    private TablayoutItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
            @NonNull Space tablayoutSpace, @NonNull TextView text1) {
        this.rootView = rootView;
        this.icon = icon;
        this.tablayoutSpace = tablayoutSpace;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TablayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. parent is passed to inflation only for
     * LayoutParams and the view is attached afterwards, so the returned root is the item itself,
     * not parent.
     */
    @NonNull
    public static TablayoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.tablayout_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TablayoutItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            id = android.R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tablayout_space;
            Space tablayoutSpace = ViewBindings.findChildViewById(rootView, id);
            if (tablayoutSpace == null) {
                break missingId;
            }

            id = android.R.id.text1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            return new TablayoutItemBinding((LinearLayout) rootView, icon, tablayoutSpace, text1);
        }
        // For a platform id, getResourceName yields a name in the android package. For example, it
        // gives android:id/text1 when the text view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
