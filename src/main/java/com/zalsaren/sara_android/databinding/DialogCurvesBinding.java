/*
 * Binds the curves dialog: a close button, a TabLayout and a ViewPager under a RelativeLayout
 * root. The layout is inflated from R.layout.dialog_curves, or an existing view is bound directly.
 * bind resolves the three children by ID and constructs the binding only when all are present. The
 * binding does not connect the TabLayout to the ViewPager or give the pager an adapter; callers do
 * that through the public fields.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalsaren.sara_android.R;

/**
 * Unlike the LinearLayout-rooted dialogs, getRoot here is typed as RelativeLayout.
 */
public final class DialogCurvesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button dialogCurvesButtonClose;

    @NonNull
    public final TabLayout dialogCurvesTabLayout;

    @NonNull
    public final ViewPager dialogCurvesViewPager;

    private DialogCurvesBinding(@NonNull RelativeLayout rootView,
            @NonNull Button dialogCurvesButtonClose, @NonNull TabLayout dialogCurvesTabLayout,
            @NonNull ViewPager dialogCurvesViewPager) {
        this.rootView = rootView;
        this.dialogCurvesButtonClose = dialogCurvesButtonClose;
        this.dialogCurvesTabLayout = dialogCurvesTabLayout;
        this.dialogCurvesViewPager = dialogCurvesViewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCurvesBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is detached and has no parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCurvesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_curves, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCurvesBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            id = R.id.dialogCurves_button_close;
            // The generic return of findChildViewById is cast to the variable's type on
            // assignment, so a view with this ID of another class throws a ClassCastException
            // here.
            Button dialogCurvesButtonClose = ViewBindings.findChildViewById(rootView, id);
            if (dialogCurvesButtonClose == null) {
                break missingId;
            }

            id = R.id.dialogCurves_tabLayout;
            TabLayout dialogCurvesTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (dialogCurvesTabLayout == null) {
                break missingId;
            }

            id = R.id.dialogCurves_viewPager;
            ViewPager dialogCurvesViewPager = ViewBindings.findChildViewById(rootView, id);
            if (dialogCurvesViewPager == null) {
                break missingId;
            }

            // The cast requires the inflated or supplied root to be a RelativeLayout.
            return new DialogCurvesBinding((RelativeLayout) rootView, dialogCurvesButtonClose,
                    dialogCurvesTabLayout, dialogCurvesViewPager);
        }
        // Example: if the button and tab layout are found but dialogCurves_viewPager is not, id
        // still holds that pager ID and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
