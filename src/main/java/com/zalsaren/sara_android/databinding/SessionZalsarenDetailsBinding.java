/*
 * Gives typed access to the views of the session_zalsaren_details layout, whose root must be a
 * LinearLayout. The inflate overloads build the view tree from the layout resource and pass its
 * root to bind, which looks up fifteen descendant views by id in a fixed order. Only when every
 * lookup succeeds does bind call the private constructor, so each public field holds a non-null
 * view from that one tree. The first id found missing stops the search and is reported by resource
 * name in a NullPointerException.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;
import com.zalsaren.sara_android.views.ParameterArc;
import com.zalsaren.sara_android.views.ParameterFullCircle;

/**
 * Bindings for the session zalsaren details layout.
 */
public final class SessionZalsarenDetailsBinding implements ViewBinding {
    /**
     * The inflated layout root that getRoot returns; the public fields below all point to views
     * found beneath it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each view field is assigned once in the constructor and is non-null because bind checks it
     * before constructing.
     */
    @NonNull
    public final Button zalsarenSessionButtonCurves;

    @NonNull
    public final LinearLayout zalsarenSessionLayoutFvc1;

    @NonNull
    public final LinearLayout zalsarenSessionLayoutFvc2;

    @NonNull
    public final LinearLayout zalsarenSessionLayoutSvc;

    @NonNull
    public final ParameterArc zalsarenSessionPavEvc;

    @NonNull
    public final ParameterArc zalsarenSessionPavFef2575;

    @NonNull
    public final ParameterArc zalsarenSessionPavFev1perc;

    @NonNull
    public final ParameterArc zalsarenSessionPavFev6;

    @NonNull
    public final ParameterArc zalsarenSessionPavFvc;

    @NonNull
    public final ParameterArc zalsarenSessionPavIc;

    @NonNull
    public final ParameterArc zalsarenSessionPavPef;

    @NonNull
    public final ParameterArc zalsarenSessionPavSet;

    @NonNull
    public final ParameterFullCircle zalsarenSessionPfcFev1;

    @NonNull
    public final TextView zalsarenSessionTextEvc;

    @NonNull
    public final TextView zalsarenSessionTextSet;

    /**
     * Private, so instances come only from bind after all fifteen lookups have passed.
     */
    private SessionZalsarenDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull Button zalsarenSessionButtonCurves,
            @NonNull LinearLayout zalsarenSessionLayoutFvc1,
            @NonNull LinearLayout zalsarenSessionLayoutFvc2,
            @NonNull LinearLayout zalsarenSessionLayoutSvc,
            @NonNull ParameterArc zalsarenSessionPavEvc,
            @NonNull ParameterArc zalsarenSessionPavFef2575,
            @NonNull ParameterArc zalsarenSessionPavFev1perc,
            @NonNull ParameterArc zalsarenSessionPavFev6, @NonNull ParameterArc zalsarenSessionPavFvc,
            @NonNull ParameterArc zalsarenSessionPavIc, @NonNull ParameterArc zalsarenSessionPavPef,
            @NonNull ParameterArc zalsarenSessionPavSet,
            @NonNull ParameterFullCircle zalsarenSessionPfcFev1,
            @NonNull TextView zalsarenSessionTextEvc,
            @NonNull TextView zalsarenSessionTextSet) {
        this.rootView = rootView;
        this.zalsarenSessionButtonCurves = zalsarenSessionButtonCurves;
        this.zalsarenSessionLayoutFvc1 = zalsarenSessionLayoutFvc1;
        this.zalsarenSessionLayoutFvc2 = zalsarenSessionLayoutFvc2;
        this.zalsarenSessionLayoutSvc = zalsarenSessionLayoutSvc;
        this.zalsarenSessionPavEvc = zalsarenSessionPavEvc;
        this.zalsarenSessionPavFef2575 = zalsarenSessionPavFef2575;
        this.zalsarenSessionPavFev1perc = zalsarenSessionPavFev1perc;
        this.zalsarenSessionPavFev6 = zalsarenSessionPavFev6;
        this.zalsarenSessionPavFvc = zalsarenSessionPavFvc;
        this.zalsarenSessionPavIc = zalsarenSessionPavIc;
        this.zalsarenSessionPavPef = zalsarenSessionPavPef;
        this.zalsarenSessionPavSet = zalsarenSessionPavSet;
        this.zalsarenSessionPfcFev1 = zalsarenSessionPfcFev1;
        this.zalsarenSessionTextEvc = zalsarenSessionTextEvc;
        this.zalsarenSessionTextSet = zalsarenSessionTextSet;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SessionZalsarenDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root gets no layout params from a parent and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SessionZalsarenDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but false lets the parent supply the root's layout params
        // without adding it; attachment, if asked for, happens on the next lines.
        View root = inflater.inflate(R.layout.session_zalsaren_details, parent, false);
        // With attachToParent true the parent must be non-null, since addView is then called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SessionZalsarenDetailsBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        // Any break leaves this block early with id still holding the lookup that failed; only a
        // break can reach the code after the block, since the block otherwise ends in a return.
        missingId: {
            // Lookups run in this order, so if several views are missing only the first one
            // reached is reported; for example, with both layout_fvc_2 and pav_ic absent the
            // message names layout_fvc_2.
            id = R.id.zalsarenSession_button_curves;
            // findChildViewById searches the descendants of rootView for the id and yields null
            // when none matches, which is what each null check tests.
            Button zalsarenSessionButtonCurves = ViewBindings.findChildViewById(rootView, id);
            if (zalsarenSessionButtonCurves == null) {
                break missingId;
            }

            id = R.id.zalsarenSession_layout_fvc_1;
            LinearLayout zalsarenSessionLayoutFvc1 = ViewBindings.findChildViewById(rootView, id);
            if (zalsarenSessionLayoutFvc1 == null) {
                break missingId;
            }

            id = R.id.zalsarenSession_layout_fvc_2;
            LinearLayout zalsarenSessionLayoutFvc2 = ViewBindings.findChildViewById(rootView, id);
            if (zalsarenSessionLayoutFvc2 == null) {
                break missingId;
            }

            id = R.id.zalsarenSession_layout_svc;
            LinearLayout zalsarenSessionLayoutSvc = ViewBindings.findChildViewById(rootView, id);
            if (zalsarenSessionLayoutSvc == null) {
                break missingId;
            }

            id = R.id.zalsarenSession_pav_evc;
            ParameterArc zalsarenSessionPavEvc = ViewBindings.findChildViewById(rootView, id);
            if (zalsarenSessionPavEvc == null) {
                break missingId;
            }

            id = R.id.zalsarenSession_pav_fef2575;
            ParameterArc zalsarenSessionPavFef2575 = ViewBindings.findChildViewById(rootView, id);
            if (zalsarenSessionPavFef2575 == null) {
                break missingId;
            }

            id = R.id.zalsarenSession_pav_fev1perc;
            ParameterArc zalsarenSessionPavFev1perc = ViewBindings.findChildViewById(rootView, id);
            if (zalsarenSessionPavFev1perc == null) {
                break missingId;
            }

            id = R.id.zalsarenSession_pav_fev6;
            ParameterArc zalsarenSessionPavFev6 = ViewBindings.findChildViewById(rootView, id);
            if (zalsarenSessionPavFev6 == null) {
                break missingId;
            }

            id = R.id.zalsarenSession_pav_fvc;
            ParameterArc zalsarenSessionPavFvc = ViewBindings.findChildViewById(rootView, id);
            if (zalsarenSessionPavFvc == null) {
                break missingId;
            }

            id = R.id.zalsarenSession_pav_ic;
            ParameterArc zalsarenSessionPavIc = ViewBindings.findChildViewById(rootView, id);
            if (zalsarenSessionPavIc == null) {
                break missingId;
            }

            id = R.id.zalsarenSession_pav_pef;
            ParameterArc zalsarenSessionPavPef = ViewBindings.findChildViewById(rootView, id);
            if (zalsarenSessionPavPef == null) {
                break missingId;
            }

            id = R.id.zalsarenSession_pav_set;
            ParameterArc zalsarenSessionPavSet = ViewBindings.findChildViewById(rootView, id);
            if (zalsarenSessionPavSet == null) {
                break missingId;
            }

            id = R.id.zalsarenSession_pfc_fev1;
            // The generic lookup returns whatever type is declared here, so a layout view of
            // another class would fail with ClassCastException at this assignment rather than at
            // the null check.
            ParameterFullCircle zalsarenSessionPfcFev1 = ViewBindings.findChildViewById(rootView, id);
            if (zalsarenSessionPfcFev1 == null) {
                break missingId;
            }

            id = R.id.zalsarenSession_text_evc;
            TextView zalsarenSessionTextEvc = ViewBindings.findChildViewById(rootView, id);
            if (zalsarenSessionTextEvc == null) {
                break missingId;
            }

            id = R.id.zalsarenSession_text_set;
            TextView zalsarenSessionTextSet = ViewBindings.findChildViewById(rootView, id);
            if (zalsarenSessionTextSet == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed; a root that is not a LinearLayout
            // throws ClassCastException here instead of the missing-view error.
            return new SessionZalsarenDetailsBinding((LinearLayout) rootView,
                    zalsarenSessionButtonCurves, zalsarenSessionLayoutFvc1,
                    zalsarenSessionLayoutFvc2, zalsarenSessionLayoutSvc,
                    zalsarenSessionPavEvc, zalsarenSessionPavFef2575, zalsarenSessionPavFev1perc,
                    zalsarenSessionPavFev6, zalsarenSessionPavFvc, zalsarenSessionPavIc,
                    zalsarenSessionPavPef, zalsarenSessionPavSet, zalsarenSessionPfcFev1,
                    zalsarenSessionTextEvc, zalsarenSessionTextSet);
        }
        // Converts the failed numeric id to its full resource name, so the error shows the layout
        // id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that name, ending in
        // id/zalsarenSession_button_curves when the first lookup is the one that fails.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
