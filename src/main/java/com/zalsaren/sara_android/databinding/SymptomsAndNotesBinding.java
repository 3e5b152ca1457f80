/*
 * Holds typed references to the views of the symptoms_and_notes layout so callers can reach them
 * without repeated lookups. Both inflate overloads build the view tree and hand its root to bind.
 * bind looks up every required child id in a fixed order, then either builds the binding from the
 * results or throws, naming the first id it could not find. The layout is covered as six parallel
 * rows of five views each, six RelativeLayouts, two extra ImageViews numbered 5 and 6, a notes
 * EditText and a symptoms container. Every field is final, so an instance never changes after it
 * is built.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;

/**
 * Instances come only from bind, either directly on an existing view tree or through inflate,
 * because the constructor is private. All fields are final and marked non-null, so after a
 * successful bind callers need no null checks on any of them.
 */
public final class SymptomsAndNotesBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. bind casts the given view to LinearLayout, so
     * the layout's top element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Container of row 1. Rows 2 through 6 repeat the same five-view shape (a LinearLayout, three
     * ImageViews and a TextView) under the same naming pattern, with a different number.
     */
    @NonNull
    public final LinearLayout sympt1Ll;

    /**
     * First of three ImageViews in row 1, looked up by sympt_1_spot_1. In each row the Spot1 to
     * Spot3 fields map to the spot ids in the same order.
     */
    @NonNull
    public final ImageView sympt1Spot1;

    @NonNull
    public final ImageView sympt1Spot2;

    @NonNull
    public final ImageView sympt1Spot3;

    /**
     * TextView of row 1, bound from sympt_1_txt.
     */
    @NonNull
    public final TextView sympt1Txt;

    @NonNull
    public final LinearLayout sympt2Ll;

    @NonNull
    public final ImageView sympt2Spot1;

    @NonNull
    public final ImageView sympt2Spot2;

    @NonNull
    public final ImageView sympt2Spot3;

    @NonNull
    public final TextView sympt2Txt;

    @NonNull
    public final LinearLayout sympt3Ll;

    @NonNull
    public final ImageView sympt3Spot1;

    @NonNull
    public final ImageView sympt3Spot2;

    @NonNull
    public final ImageView sympt3Spot3;

    @NonNull
    public final TextView sympt3Txt;

    @NonNull
    public final LinearLayout sympt4Ll;

    @NonNull
    public final ImageView sympt4Spot1;

    @NonNull
    public final ImageView sympt4Spot2;

    @NonNull
    public final ImageView sympt4Spot3;

    @NonNull
    public final TextView sympt4Txt;

    @NonNull
    public final LinearLayout sympt5Ll;

    @NonNull
    public final ImageView sympt5Spot1;

    @NonNull
    public final ImageView sympt5Spot2;

    @NonNull
    public final ImageView sympt5Spot3;

    @NonNull
    public final TextView sympt5Txt;

    /**
     * Row 6 is the last repeated row. Both the lookups in bind and the constructor arguments run
     * through rows 1 to 6 before the remaining views.
     */
    @NonNull
    public final LinearLayout sympt6Ll;

    @NonNull
    public final ImageView sympt6Spot1;

    @NonNull
    public final ImageView sympt6Spot2;

    @NonNull
    public final ImageView sympt6Spot3;

    @NonNull
    public final TextView sympt6Txt;

    /**
     * The only editable view in the layout, bound from sympt_et_notes. Typed text lives in the
     * view itself; the binding keeps no copy of it.
     */
    @NonNull
    public final EditText symptEtNotes;

    /**
     * Only rows 5 and 6 have a matching ImageView of this kind. Code that loops over all six rows
     * must handle these two separately.
     */
    @NonNull
    public final ImageView symptInfo5;

    @NonNull
    public final ImageView symptInfo6;

    /**
     * Bound from sympt_ll_symptoms. bind finds it like any other child, so it must sit below the
     * root and cannot be the root itself.
     */
    @NonNull
    public final LinearLayout symptLlSymptoms;

    /**
     * First of six RelativeLayouts, bound from sympt_rl_1 through sympt_rl_6. They are held as
     * separate fields from the sympt_N_ll LinearLayouts that share the same number.
     */
    @NonNull
    public final RelativeLayout symptRl1;

    @NonNull
    public final RelativeLayout symptRl2;

    @NonNull
    public final RelativeLayout symptRl3;

    @NonNull
    public final RelativeLayout symptRl4;

    @NonNull
    public final RelativeLayout symptRl5;

    @NonNull
    public final RelativeLayout symptRl6;

    /**
     * Stores the views found by bind. The argument order must match the call in bind exactly.
     * There are 41 parameters but only five view types, so swapping two of the same type still
     * compiles with no error.
     */
    private SymptomsAndNotesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout sympt1Ll,
            @NonNull ImageView sympt1Spot1, @NonNull ImageView sympt1Spot2, @NonNull ImageView sympt1Spot3,
            @NonNull TextView sympt1Txt, @NonNull LinearLayout sympt2Ll, @NonNull ImageView sympt2Spot1,
            @NonNull ImageView sympt2Spot2, @NonNull ImageView sympt2Spot3, @NonNull TextView sympt2Txt,
            @NonNull LinearLayout sympt3Ll, @NonNull ImageView sympt3Spot1, @NonNull ImageView sympt3Spot2,
            @NonNull ImageView sympt3Spot3, @NonNull TextView sympt3Txt, @NonNull LinearLayout sympt4Ll,
            @NonNull ImageView sympt4Spot1, @NonNull ImageView sympt4Spot2, @NonNull ImageView sympt4Spot3,
            @NonNull TextView sympt4Txt, @NonNull LinearLayout sympt5Ll, @NonNull ImageView sympt5Spot1,
            @NonNull ImageView sympt5Spot2, @NonNull ImageView sympt5Spot3, @NonNull TextView sympt5Txt,
            @NonNull LinearLayout sympt6Ll, @NonNull ImageView sympt6Spot1, @NonNull ImageView sympt6Spot2,
            @NonNull ImageView sympt6Spot3, @NonNull TextView sympt6Txt, @NonNull EditText symptEtNotes,
            @NonNull ImageView symptInfo5, @NonNull ImageView symptInfo6, @NonNull LinearLayout symptLlSymptoms,
            @NonNull RelativeLayout symptRl1, @NonNull RelativeLayout symptRl2, @NonNull RelativeLayout symptRl3,
            @NonNull RelativeLayout symptRl4, @NonNull RelativeLayout symptRl5, @NonNull RelativeLayout symptRl6) {
        // Plain assignments with no validation here, because bind has already rejected every null
        // view before calling.
        this.rootView = rootView;
        this.sympt1Ll = sympt1Ll;
        this.sympt1Spot1 = sympt1Spot1;
        this.sympt1Spot2 = sympt1Spot2;
        this.sympt1Spot3 = sympt1Spot3;
        this.sympt1Txt = sympt1Txt;
        this.sympt2Ll = sympt2Ll;
        this.sympt2Spot1 = sympt2Spot1;
        this.sympt2Spot2 = sympt2Spot2;
        this.sympt2Spot3 = sympt2Spot3;
        this.sympt2Txt = sympt2Txt;
        this.sympt3Ll = sympt3Ll;
        this.sympt3Spot1 = sympt3Spot1;
        this.sympt3Spot2 = sympt3Spot2;
        this.sympt3Spot3 = sympt3Spot3;
        this.sympt3Txt = sympt3Txt;
        this.sympt4Ll = sympt4Ll;
        this.sympt4Spot1 = sympt4Spot1;
        this.sympt4Spot2 = sympt4Spot2;
        this.sympt4Spot3 = sympt4Spot3;
        this.sympt4Txt = sympt4Txt;
        this.sympt5Ll = sympt5Ll;
        this.sympt5Spot1 = sympt5Spot1;
        this.sympt5Spot2 = sympt5Spot2;
        this.sympt5Spot3 = sympt5Spot3;
        this.sympt5Txt = sympt5Txt;
        this.sympt6Ll = sympt6Ll;
        this.sympt6Spot1 = sympt6Spot1;
        this.sympt6Spot2 = sympt6Spot2;
        this.sympt6Spot3 = sympt6Spot3;
        this.sympt6Txt = sympt6Txt;
        this.symptEtNotes = symptEtNotes;
        this.symptInfo5 = symptInfo5;
        this.symptInfo6 = symptInfo6;
        this.symptLlSymptoms = symptLlSymptoms;
        this.symptRl1 = symptRl1;
        this.symptRl2 = symptRl2;
        this.symptRl3 = symptRl3;
        this.symptRl4 = symptRl4;
        this.symptRl5 = symptRl5;
        this.symptRl6 = symptRl6;
    }

    /**
     * Returns the same view that was passed to bind or created by inflate. It is the view to
     * attach to a parent when inflate was called without attaching.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. The root then gets no LayoutParams from a parent,
     * so its size attributes take effect only once a caller supplies params when adding it.
     */
    @NonNull
    public static SymptomsAndNotesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates symptoms_and_notes and binds it. When attachToParent is true, parent must be
     * non-null, because parent.addView is called on it directly.
     */
    @NonNull
    public static SymptomsAndNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to
        // parent for the root. The actual adding is left to the step below.
        View root = inflater.inflate(R.layout.symptoms_and_notes, parent, false);
        // Adding here, rather than inflating with attachToRoot true, keeps root pointing at the
        // inflated layout. With attachToRoot true, inflate would return parent instead.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attachment, so if a view is missing, the exception is thrown with
        // root already added to parent.
        return bind(root);
    }

    /**
     * Finds every required view under rootView and returns the binding, or throws
     * NullPointerException naming the first id with no match. Lookups run in field order. For
     * example, if both sympt_1_ll and sympt_2_txt are absent, the message names sympt_1_ll.
     */
    @NonNull
    public static SymptomsAndNotesBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // Each failed lookup breaks out of this labelled block, which skips the return. Control
        // then reaches the throw below with id still holding the id just looked up.
        missingId: {
            id = R.id.sympt_1_ll;
            // ViewBindings.findChildViewById searches the descendants of rootView, not rootView
            // itself. It returns null when no view has the id.
            LinearLayout sympt1Ll = ViewBindings.findChildViewById(rootView, id);
            if (sympt1Ll == null) {
                break missingId;
            }

            id = R.id.sympt_1_spot_1;
            // As with every lookup, a view that exists under this id but is not an ImageView fails
            // here with ClassCastException. It does not break out to the missing-view message.
            ImageView sympt1Spot1 = ViewBindings.findChildViewById(rootView, id);
            if (sympt1Spot1 == null) {
                break missingId;
            }

            id = R.id.sympt_1_spot_2;
            ImageView sympt1Spot2 = ViewBindings.findChildViewById(rootView, id);
            if (sympt1Spot2 == null) {
                break missingId;
            }

            id = R.id.sympt_1_spot_3;
            ImageView sympt1Spot3 = ViewBindings.findChildViewById(rootView, id);
            if (sympt1Spot3 == null) {
                break missingId;
            }

            id = R.id.sympt_1_txt;
            TextView sympt1Txt = ViewBindings.findChildViewById(rootView, id);
            if (sympt1Txt == null) {
                break missingId;
            }

            id = R.id.sympt_2_ll;
            LinearLayout sympt2Ll = ViewBindings.findChildViewById(rootView, id);
            if (sympt2Ll == null) {
                break missingId;
            }

            id = R.id.sympt_2_spot_1;
            ImageView sympt2Spot1 = ViewBindings.findChildViewById(rootView, id);
            if (sympt2Spot1 == null) {
                break missingId;
            }

            id = R.id.sympt_2_spot_2;
            ImageView sympt2Spot2 = ViewBindings.findChildViewById(rootView, id);
            if (sympt2Spot2 == null) {
                break missingId;
            }

            id = R.id.sympt_2_spot_3;
            ImageView sympt2Spot3 = ViewBindings.findChildViewById(rootView, id);
            if (sympt2Spot3 == null) {
                break missingId;
            }

            id = R.id.sympt_2_txt;
            TextView sympt2Txt = ViewBindings.findChildViewById(rootView, id);
            if (sympt2Txt == null) {
                break missingId;
            }

            id = R.id.sympt_3_ll;
            LinearLayout sympt3Ll = ViewBindings.findChildViewById(rootView, id);
            if (sympt3Ll == null) {
                break missingId;
            }

            id = R.id.sympt_3_spot_1;
            ImageView sympt3Spot1 = ViewBindings.findChildViewById(rootView, id);
            if (sympt3Spot1 == null) {
                break missingId;
            }

            id = R.id.sympt_3_spot_2;
            ImageView sympt3Spot2 = ViewBindings.findChildViewById(rootView, id);
            if (sympt3Spot2 == null) {
                break missingId;
            }

            id = R.id.sympt_3_spot_3;
            ImageView sympt3Spot3 = ViewBindings.findChildViewById(rootView, id);
            if (sympt3Spot3 == null) {
                break missingId;
            }

            id = R.id.sympt_3_txt;
            TextView sympt3Txt = ViewBindings.findChildViewById(rootView, id);
            if (sympt3Txt == null) {
                break missingId;
            }

            id = R.id.sympt_4_ll;
            LinearLayout sympt4Ll = ViewBindings.findChildViewById(rootView, id);
            if (sympt4Ll == null) {
                break missingId;
            }

            id = R.id.sympt_4_spot_1;
            ImageView sympt4Spot1 = ViewBindings.findChildViewById(rootView, id);
            if (sympt4Spot1 == null) {
                break missingId;
            }

            id = R.id.sympt_4_spot_2;
            ImageView sympt4Spot2 = ViewBindings.findChildViewById(rootView, id);
            if (sympt4Spot2 == null) {
                break missingId;
            }

            id = R.id.sympt_4_spot_3;
            ImageView sympt4Spot3 = ViewBindings.findChildViewById(rootView, id);
            if (sympt4Spot3 == null) {
                break missingId;
            }

            id = R.id.sympt_4_txt;
            TextView sympt4Txt = ViewBindings.findChildViewById(rootView, id);
            if (sympt4Txt == null) {
                break missingId;
            }

            id = R.id.sympt_5_ll;
            LinearLayout sympt5Ll = ViewBindings.findChildViewById(rootView, id);
            if (sympt5Ll == null) {
                break missingId;
            }

            id = R.id.sympt_5_spot_1;
            ImageView sympt5Spot1 = ViewBindings.findChildViewById(rootView, id);
            if (sympt5Spot1 == null) {
                break missingId;
            }

            id = R.id.sympt_5_spot_2;
            ImageView sympt5Spot2 = ViewBindings.findChildViewById(rootView, id);
            if (sympt5Spot2 == null) {
                break missingId;
            }

            id = R.id.sympt_5_spot_3;
            ImageView sympt5Spot3 = ViewBindings.findChildViewById(rootView, id);
            if (sympt5Spot3 == null) {
                break missingId;
            }

            id = R.id.sympt_5_txt;
            TextView sympt5Txt = ViewBindings.findChildViewById(rootView, id);
            if (sympt5Txt == null) {
                break missingId;
            }

            id = R.id.sympt_6_ll;
            LinearLayout sympt6Ll = ViewBindings.findChildViewById(rootView, id);
            if (sympt6Ll == null) {
                break missingId;
            }

            id = R.id.sympt_6_spot_1;
            ImageView sympt6Spot1 = ViewBindings.findChildViewById(rootView, id);
            if (sympt6Spot1 == null) {
                break missingId;
            }

            id = R.id.sympt_6_spot_2;
            ImageView sympt6Spot2 = ViewBindings.findChildViewById(rootView, id);
            if (sympt6Spot2 == null) {
                break missingId;
            }

            id = R.id.sympt_6_spot_3;
            ImageView sympt6Spot3 = ViewBindings.findChildViewById(rootView, id);
            if (sympt6Spot3 == null) {
                break missingId;
            }

            id = R.id.sympt_6_txt;
            TextView sympt6Txt = ViewBindings.findChildViewById(rootView, id);
            if (sympt6Txt == null) {
                break missingId;
            }

            id = R.id.sympt_et_notes;
            EditText symptEtNotes = ViewBindings.findChildViewById(rootView, id);
            if (symptEtNotes == null) {
                break missingId;
            }

            id = R.id.sympt_info_5;
            ImageView symptInfo5 = ViewBindings.findChildViewById(rootView, id);
            if (symptInfo5 == null) {
                break missingId;
            }

            id = R.id.sympt_info_6;
            ImageView symptInfo6 = ViewBindings.findChildViewById(rootView, id);
            if (symptInfo6 == null) {
                break missingId;
            }

            id = R.id.sympt_ll_symptoms;
            LinearLayout symptLlSymptoms = ViewBindings.findChildViewById(rootView, id);
            if (symptLlSymptoms == null) {
                break missingId;
            }

            id = R.id.sympt_rl_1;
            RelativeLayout symptRl1 = ViewBindings.findChildViewById(rootView, id);
            if (symptRl1 == null) {
                break missingId;
            }

            id = R.id.sympt_rl_2;
            RelativeLayout symptRl2 = ViewBindings.findChildViewById(rootView, id);
            if (symptRl2 == null) {
                break missingId;
            }

            id = R.id.sympt_rl_3;
            RelativeLayout symptRl3 = ViewBindings.findChildViewById(rootView, id);
            if (symptRl3 == null) {
                break missingId;
            }

            id = R.id.sympt_rl_4;
            RelativeLayout symptRl4 = ViewBindings.findChildViewById(rootView, id);
            if (symptRl4 == null) {
                break missingId;
            }

            id = R.id.sympt_rl_5;
            RelativeLayout symptRl5 = ViewBindings.findChildViewById(rootView, id);
            if (symptRl5 == null) {
                break missingId;
            }

            // Last of the 40 lookups. Once this passes, every local view is non-null.
            id = R.id.sympt_rl_6;
            RelativeLayout symptRl6 = ViewBindings.findChildViewById(rootView, id);
            if (symptRl6 == null) {
                break missingId;
            }

            // Reached only when all lookups succeed. The cast of rootView is the final check and
            // throws ClassCastException if the root is not a LinearLayout.
            return new SymptomsAndNotesBinding((LinearLayout) rootView, sympt1Ll, sympt1Spot1, sympt1Spot2, sympt1Spot3,
                    sympt1Txt, sympt2Ll, sympt2Spot1, sympt2Spot2, sympt2Spot3, sympt2Txt, sympt3Ll, sympt3Spot1,
                    sympt3Spot2, sympt3Spot3, sympt3Txt, sympt4Ll, sympt4Spot1, sympt4Spot2, sympt4Spot3, sympt4Txt,
                    sympt5Ll, sympt5Spot1, sympt5Spot2, sympt5Spot3, sympt5Txt, sympt6Ll, sympt6Spot1, sympt6Spot2,
                    sympt6Spot3, sympt6Txt, symptEtNotes, symptInfo5, symptInfo6, symptLlSymptoms, symptRl1, symptRl2,
                    symptRl3, symptRl4, symptRl5, symptRl6);
        }
        // getResourceName turns the numeric id into its package:type/entry name. For example, a
        // missing notes field gives a name ending in id/sympt_et_notes.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix plus that name. For example, if only the last lookup
        // failed, the message ends in id/sympt_rl_6.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
