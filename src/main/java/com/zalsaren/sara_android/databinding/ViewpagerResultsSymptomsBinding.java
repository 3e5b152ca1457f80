/*
 * Inflates viewpager_results_symptoms and resolves 28 child views into public final fields, so a
 * page can be filled without further lookups. bind checks each id in field order, stops at the
 * first one missing and throws with its resource name. Only when all are present does it cast the
 * root to LinearLayout and call the private constructor, which takes the views by position.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;
import com.zalsaren.sara_android.views.GraphArcView;

/**
 * Binds one page of the results pager: the PEF or SpO2/FEV1 value, its circle, pointer and arc, the modify button and three dots for each of six symptoms.
 */
public final class ViewpagerResultsSymptomsBinding implements ViewBinding {
    /**
     * Always a LinearLayout, because bind casts the root to it after the child lookups succeed.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The PEF and SpO2 text groups are both required, because findViewById ignores visibility and
     * bind checks for both groups; a hidden view still passes the lookup.
     */
    @NonNull
    public final LinearLayout viewpagerLlTextPef;

    @NonNull
    public final TextView viewpagerTxtPefValue;

    @NonNull
    public final LinearLayout viewpagerLlTextSpo2;

    @NonNull
    public final TextView viewpagerTxtSpo2Value;

    /**
     * A single unit text view, bound apart from both value groups.
     */
    @NonNull
    public final TextView viewpagerTxtUnit;

    /**
     * This container and the two images below are resolved by id on their own, and bind does not
     * check that the images sit inside it.
     */
    @NonNull
    public final RelativeLayout viewpagerRlCircle;

    /**
     * Circle and pointer are two ImageView fields of the same type that only their ids tell apart,
     * so ids swapped in the layout pass bind unnoticed.
     */
    @NonNull
    public final ImageView viewpagerImgCircle;

    @NonNull
    public final ImageView viewpagerImgPointer;

    /**
     * Typed as GraphArcView, so the view with this id in the layout must be that class or a
     * subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final GraphArcView viewpagerArc;

    /**
     * This class sets no listener on the button; click handling is left to whatever holds the
     * binding.
     */
    @NonNull
    public final Button viewpagerButtonModify;

    /**
     * First of 18 spot images, three for each symptom numbered 1 to 6; each spot is a separate
     * field, so code that addresses spots by index must map each symptom and spot pair to a field
     * itself.
     */
    @NonNull
    public final ImageView viewpagerSympt1Spot1;

    @NonNull
    public final ImageView viewpagerSympt1Spot2;

    @NonNull
    public final ImageView viewpagerSympt1Spot3;

    /**
     * Symptom 2 repeats the three-field pattern; the numbers in these names come from the ids
     * viewpager_sympt_2_spot_1 to viewpager_sympt_2_spot_3.
     */
    @NonNull
    public final ImageView viewpagerSympt2Spot1;

    @NonNull
    public final ImageView viewpagerSympt2Spot2;

    @NonNull
    public final ImageView viewpagerSympt2Spot3;

    @NonNull
    public final ImageView viewpagerSympt3Spot1;

    @NonNull
    public final ImageView viewpagerSympt3Spot2;

    @NonNull
    public final ImageView viewpagerSympt3Spot3;

    @NonNull
    public final ImageView viewpagerSympt4Spot1;

    @NonNull
    public final ImageView viewpagerSympt4Spot2;

    @NonNull
    public final ImageView viewpagerSympt4Spot3;

    @NonNull
    public final ImageView viewpagerSympt5Spot1;

    @NonNull
    public final ImageView viewpagerSympt5Spot2;

    @NonNull
    public final ImageView viewpagerSympt5Spot3;

    @NonNull
    public final ImageView viewpagerSympt6Spot1;

    @NonNull
    public final ImageView viewpagerSympt6Spot2;

    @NonNull
    public final ImageView viewpagerSympt6Spot3;

    /**
     * All 29 arguments are positional and most share the ImageView type, so swapping two spot
     * arguments in the call in bind still compiles but binds the wrong views.
     */
    private ViewpagerResultsSymptomsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout viewpagerLlTextPef, @NonNull TextView viewpagerTxtPefValue,
            @NonNull LinearLayout viewpagerLlTextSpo2, @NonNull TextView viewpagerTxtSpo2Value,
            @NonNull TextView viewpagerTxtUnit, @NonNull RelativeLayout viewpagerRlCircle,
            @NonNull ImageView viewpagerImgCircle, @NonNull ImageView viewpagerImgPointer,
            @NonNull GraphArcView viewpagerArc, @NonNull Button viewpagerButtonModify,
            @NonNull ImageView viewpagerSympt1Spot1, @NonNull ImageView viewpagerSympt1Spot2,
            @NonNull ImageView viewpagerSympt1Spot3, @NonNull ImageView viewpagerSympt2Spot1,
            @NonNull ImageView viewpagerSympt2Spot2, @NonNull ImageView viewpagerSympt2Spot3,
            @NonNull ImageView viewpagerSympt3Spot1, @NonNull ImageView viewpagerSympt3Spot2,
            @NonNull ImageView viewpagerSympt3Spot3, @NonNull ImageView viewpagerSympt4Spot1,
            @NonNull ImageView viewpagerSympt4Spot2, @NonNull ImageView viewpagerSympt4Spot3,
            @NonNull ImageView viewpagerSympt5Spot1, @NonNull ImageView viewpagerSympt5Spot2,
            @NonNull ImageView viewpagerSympt5Spot3, @NonNull ImageView viewpagerSympt6Spot1,
            @NonNull ImageView viewpagerSympt6Spot2, @NonNull ImageView viewpagerSympt6Spot3) {
        // Plain field copies; the constructor makes no null checks of its own and relies on bind
        // having rejected nulls.
        this.rootView = rootView;
        this.viewpagerLlTextPef = viewpagerLlTextPef;
        this.viewpagerTxtPefValue = viewpagerTxtPefValue;
        this.viewpagerLlTextSpo2 = viewpagerLlTextSpo2;
        this.viewpagerTxtSpo2Value = viewpagerTxtSpo2Value;
        this.viewpagerTxtUnit = viewpagerTxtUnit;
        this.viewpagerRlCircle = viewpagerRlCircle;
        this.viewpagerImgCircle = viewpagerImgCircle;
        this.viewpagerImgPointer = viewpagerImgPointer;
        this.viewpagerArc = viewpagerArc;
        this.viewpagerButtonModify = viewpagerButtonModify;
        this.viewpagerSympt1Spot1 = viewpagerSympt1Spot1;
        this.viewpagerSympt1Spot2 = viewpagerSympt1Spot2;
        this.viewpagerSympt1Spot3 = viewpagerSympt1Spot3;
        this.viewpagerSympt2Spot1 = viewpagerSympt2Spot1;
        this.viewpagerSympt2Spot2 = viewpagerSympt2Spot2;
        this.viewpagerSympt2Spot3 = viewpagerSympt2Spot3;
        this.viewpagerSympt3Spot1 = viewpagerSympt3Spot1;
        this.viewpagerSympt3Spot2 = viewpagerSympt3Spot2;
        this.viewpagerSympt3Spot3 = viewpagerSympt3Spot3;
        this.viewpagerSympt4Spot1 = viewpagerSympt4Spot1;
        this.viewpagerSympt4Spot2 = viewpagerSympt4Spot2;
        this.viewpagerSympt4Spot3 = viewpagerSympt4Spot3;
        this.viewpagerSympt5Spot1 = viewpagerSympt5Spot1;
        this.viewpagerSympt5Spot2 = viewpagerSympt5Spot2;
        this.viewpagerSympt5Spot3 = viewpagerSympt5Spot3;
        this.viewpagerSympt6Spot1 = viewpagerSympt6Spot1;
        this.viewpagerSympt6Spot2 = viewpagerSympt6Spot2;
        this.viewpagerSympt6Spot3 = viewpagerSympt6Spot3;
    }

    /**
     * Returns the same LinearLayout on every call, as the ViewBinding interface requires.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewpagerResultsSymptomsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater ignores the layout_ attributes on the root element.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewpagerResultsSymptomsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater, which uses parent only for layout
        // params; the branch below does the attaching and throws if parent is null.
        View root = inflater.inflate(R.layout.viewpager_results_symptoms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewpagerResultsSymptomsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the missing view.
        int id;
        missingId: {
            // The labeled block exits at the first null, so the lookups after a missing view are
            // skipped and only that one view is reported.
            id = R.id.viewpager_ll_text_pef;
            // findChildViewById searches below the root, not the root itself; this assignment
            // casts the result, so a view with this id but the wrong type throws
            // ClassCastException instead of the missing-view error.
            LinearLayout viewpagerLlTextPef = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerLlTextPef == null) {
                break missingId;
            }

            // The value text is looked up from the root, not from viewpagerLlTextPef, so bind
            // succeeds even if the text is not inside that group.
            id = R.id.viewpager_txt_pef_value;
            TextView viewpagerTxtPefValue = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerTxtPefValue == null) {
                break missingId;
            }

            // This group is required just like the PEF group, so removing either one from the
            // layout makes every bind fail.
            id = R.id.viewpager_ll_text_spo2;
            LinearLayout viewpagerLlTextSpo2 = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerLlTextSpo2 == null) {
                break missingId;
            }

            id = R.id.viewpager_txt_spo2_value;
            TextView viewpagerTxtSpo2Value = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerTxtSpo2Value == null) {
                break missingId;
            }

            // The unit view is one TextView, and bind requires it whichever value the page shows.
            id = R.id.viewpager_txt_unit;
            TextView viewpagerTxtUnit = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerTxtUnit == null) {
                break missingId;
            }

            id = R.id.viewpager_rl_circle;
            RelativeLayout viewpagerRlCircle = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerRlCircle == null) {
                break missingId;
            }

            id = R.id.viewpager_img_circle;
            ImageView viewpagerImgCircle = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerImgCircle == null) {
                break missingId;
            }

            id = R.id.viewpager_img_pointer;
            ImageView viewpagerImgPointer = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerImgPointer == null) {
                break missingId;
            }

            // If the layout gives viewpager_arc to a plain View, bind fails with
            // ClassCastException rather than with the missing-id message.
            id = R.id.viewpager_arc;
            GraphArcView viewpagerArc = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerArc == null) {
                break missingId;
            }

            // Any Button subclass passes this cast, because the assignment only needs a Button.
            id = R.id.viewpager_button_modify;
            Button viewpagerButtonModify = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerButtonModify == null) {
                break missingId;
            }

            // The 18 spot lookups run symptom by symptom, spot 1 to spot 3, in the same order as
            // the fields.
            id = R.id.viewpager_sympt_1_spot_1;
            ImageView viewpagerSympt1Spot1 = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerSympt1Spot1 == null) {
                break missingId;
            }

            id = R.id.viewpager_sympt_1_spot_2;
            ImageView viewpagerSympt1Spot2 = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerSympt1Spot2 == null) {
                break missingId;
            }

            id = R.id.viewpager_sympt_1_spot_3;
            ImageView viewpagerSympt1Spot3 = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerSympt1Spot3 == null) {
                break missingId;
            }

            id = R.id.viewpager_sympt_2_spot_1;
            ImageView viewpagerSympt2Spot1 = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerSympt2Spot1 == null) {
                break missingId;
            }

            id = R.id.viewpager_sympt_2_spot_2;
            ImageView viewpagerSympt2Spot2 = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerSympt2Spot2 == null) {
                break missingId;
            }

            id = R.id.viewpager_sympt_2_spot_3;
            ImageView viewpagerSympt2Spot3 = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerSympt2Spot3 == null) {
                break missingId;
            }

            id = R.id.viewpager_sympt_3_spot_1;
            ImageView viewpagerSympt3Spot1 = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerSympt3Spot1 == null) {
                break missingId;
            }

            id = R.id.viewpager_sympt_3_spot_2;
            ImageView viewpagerSympt3Spot2 = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerSympt3Spot2 == null) {
                break missingId;
            }

            id = R.id.viewpager_sympt_3_spot_3;
            ImageView viewpagerSympt3Spot3 = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerSympt3Spot3 == null) {
                break missingId;
            }

            id = R.id.viewpager_sympt_4_spot_1;
            ImageView viewpagerSympt4Spot1 = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerSympt4Spot1 == null) {
                break missingId;
            }

            id = R.id.viewpager_sympt_4_spot_2;
            ImageView viewpagerSympt4Spot2 = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerSympt4Spot2 == null) {
                break missingId;
            }

            id = R.id.viewpager_sympt_4_spot_3;
            ImageView viewpagerSympt4Spot3 = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerSympt4Spot3 == null) {
                break missingId;
            }

            id = R.id.viewpager_sympt_5_spot_1;
            ImageView viewpagerSympt5Spot1 = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerSympt5Spot1 == null) {
                break missingId;
            }

            id = R.id.viewpager_sympt_5_spot_2;
            ImageView viewpagerSympt5Spot2 = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerSympt5Spot2 == null) {
                break missingId;
            }

            id = R.id.viewpager_sympt_5_spot_3;
            ImageView viewpagerSympt5Spot3 = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerSympt5Spot3 == null) {
                break missingId;
            }

            // Symptom 6 ends the sequence; a seventh symptom would need new fields, new
            // constructor parameters and new lookups here, all in the same order.
            id = R.id.viewpager_sympt_6_spot_1;
            ImageView viewpagerSympt6Spot1 = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerSympt6Spot1 == null) {
                break missingId;
            }

            id = R.id.viewpager_sympt_6_spot_2;
            ImageView viewpagerSympt6Spot2 = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerSympt6Spot2 == null) {
                break missingId;
            }

            // This is the last lookup, so reaching the return below means all 28 children exist
            // with the expected types.
            id = R.id.viewpager_sympt_6_spot_3;
            ImageView viewpagerSympt6Spot3 = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerSympt6Spot3 == null) {
                break missingId;
            }

            // The root is cast only here, so a root of the wrong type shows up as
            // ClassCastException only after all the children were found.
            return new ViewpagerResultsSymptomsBinding((LinearLayout) rootView, viewpagerLlTextPef,
                    viewpagerTxtPefValue, viewpagerLlTextSpo2, viewpagerTxtSpo2Value,
                    viewpagerTxtUnit, viewpagerRlCircle, viewpagerImgCircle, viewpagerImgPointer,
                    viewpagerArc, viewpagerButtonModify, viewpagerSympt1Spot1,
                    viewpagerSympt1Spot2, viewpagerSympt1Spot3, viewpagerSympt2Spot1,
                    viewpagerSympt2Spot2, viewpagerSympt2Spot3, viewpagerSympt3Spot1,
                    viewpagerSympt3Spot2, viewpagerSympt3Spot3, viewpagerSympt4Spot1,
                    viewpagerSympt4Spot2, viewpagerSympt4Spot3, viewpagerSympt5Spot1,
                    viewpagerSympt5Spot2, viewpagerSympt5Spot3, viewpagerSympt6Spot1,
                    viewpagerSympt6Spot2, viewpagerSympt6Spot3);
        }
        // getResourceName turns the failed id into package:id/name text, so the
        // NullPointerException message names the view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
