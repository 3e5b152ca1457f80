/*
 * Wraps the dialog_quality_report layout and exposes fifteen views as typed, non-null fields: two
 * circle images, a close image, detail and find-out-more containers, FEV1 and FVC acceptability
 * rows with their text and check images, an indications list inside a scroll view, a trial
 * acceptability text, and a view-results button. inflate builds the view tree and passes it to
 * bind. bind searches for the fifteen views one after another and builds the binding only if all
 * are present; the first view not found stops the search and is named in the thrown exception.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;

public final class DialogQualityReportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView circleInnerImage;

    @NonNull
    public final ImageView circleOuterImage;

    @NonNull
    public final ImageView closeButton;

    /**
     * A container looked up by id like the other fields, so its children can be reached from it or
     * through their own fields.
     */
    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final RelativeLayout fev1AcceptabilityLayout;

    @NonNull
    public final TextView fev1AcceptabilityText;

    @NonNull
    public final ImageView fev1Check;

    @NonNull
    public final LinearLayout findOutMoreLayout;

    @NonNull
    public final RelativeLayout fvcAcceptabilityLayout;

    @NonNull
    public final TextView fvcAcceptabilityText;

    @NonNull
    public final ImageView fvcCheck;

    /**
     * The list view for indications; it is found separately from indicationsScrollView, which bind
     * looks up right after it.
     */
    @NonNull
    public final RecyclerView indicationsRecyclerView;

    @NonNull
    public final ScrollView indicationsScrollView;

    @NonNull
    public final TextView trialAcceptabilityText;

    @NonNull
    public final Button viewResultsButton;

    /**
     * Takes the root plus the fifteen looked-up views in the same order bind finds them; only bind
     * calls this, so every argument has already been checked for null.
     */
    private DialogQualityReportBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView circleInnerImage, @NonNull ImageView circleOuterImage,
            @NonNull ImageView closeButton, @NonNull LinearLayout detailsLayout,
            @NonNull RelativeLayout fev1AcceptabilityLayout,
            @NonNull TextView fev1AcceptabilityText, @NonNull ImageView fev1Check,
            @NonNull LinearLayout findOutMoreLayout, @NonNull RelativeLayout fvcAcceptabilityLayout,
            @NonNull TextView fvcAcceptabilityText, @NonNull ImageView fvcCheck,
            @NonNull RecyclerView indicationsRecyclerView,
            @NonNull ScrollView indicationsScrollView,
            @NonNull TextView trialAcceptabilityText, @NonNull Button viewResultsButton) {
        this.rootView = rootView;
        this.circleInnerImage = circleInnerImage;
        this.circleOuterImage = circleOuterImage;
        this.closeButton = closeButton;
        this.detailsLayout = detailsLayout;
        this.fev1AcceptabilityLayout = fev1AcceptabilityLayout;
        this.fev1AcceptabilityText = fev1AcceptabilityText;
        this.fev1Check = fev1Check;
        this.findOutMoreLayout = findOutMoreLayout;
        this.fvcAcceptabilityLayout = fvcAcceptabilityLayout;
        this.fvcAcceptabilityText = fvcAcceptabilityText;
        this.fvcCheck = fvcCheck;
        this.indicationsRecyclerView = indicationsRecyclerView;
        this.indicationsScrollView = indicationsScrollView;
        this.trialAcceptabilityText = trialAcceptabilityText;
        this.viewResultsButton = viewResultsButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogQualityReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogQualityReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent supplies only layout parameters; with attachToParent
        // true the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.dialog_quality_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogQualityReportBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported.
        int id;
        // findChildViewById returns whatever view type the assignment asks for, so a view with a
        // matching id but a different class, such as a plain View under close_button, throws
        // ClassCastException on assignment rather than taking the missing-view path.
        missingId: {
            // The order of lookups matters only for error reporting: the first absent view sets id
            // and ends the search.
            id = R.id.circle_inner_image;
            ImageView circleInnerImage = ViewBindings.findChildViewById(rootView, id);
            if (circleInnerImage == null) {
                break missingId;
            }

            id = R.id.circle_outer_image;
            ImageView circleOuterImage = ViewBindings.findChildViewById(rootView, id);
            if (circleOuterImage == null) {
                break missingId;
            }

            // The close control is typed as an ImageView, not a Button, so the view with this id
            // must be an ImageView or a subclass of it.
            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.detailsLayout;
            LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }

            id = R.id.fev1_acceptability_layout;
            RelativeLayout fev1AcceptabilityLayout = ViewBindings.findChildViewById(rootView, id);
            if (fev1AcceptabilityLayout == null) {
                break missingId;
            }

            id = R.id.fev1_acceptability_text;
            TextView fev1AcceptabilityText = ViewBindings.findChildViewById(rootView, id);
            if (fev1AcceptabilityText == null) {
                break missingId;
            }

            id = R.id.fev1_check;
            ImageView fev1Check = ViewBindings.findChildViewById(rootView, id);
            if (fev1Check == null) {
                break missingId;
            }

            id = R.id.find_out_more_layout;
            LinearLayout findOutMoreLayout = ViewBindings.findChildViewById(rootView, id);
            if (findOutMoreLayout == null) {
                break missingId;
            }

            id = R.id.fvc_acceptability_layout;
            RelativeLayout fvcAcceptabilityLayout = ViewBindings.findChildViewById(rootView, id);
            if (fvcAcceptabilityLayout == null) {
                break missingId;
            }

            id = R.id.fvc_acceptability_text;
            TextView fvcAcceptabilityText = ViewBindings.findChildViewById(rootView, id);
            if (fvcAcceptabilityText == null) {
                break missingId;
            }

            id = R.id.fvc_check;
            ImageView fvcCheck = ViewBindings.findChildViewById(rootView, id);
            if (fvcCheck == null) {
                break missingId;
            }

            // Between them, the recycler view and the scroll view are the twelfth and thirteenth
            // of fifteen lookups; if everything before the recycler view exists but it does not,
            // id stays at indications_recycler_view and the last three views are never searched.
            id = R.id.indications_recycler_view;
            RecyclerView indicationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (indicationsRecyclerView == null) {
                break missingId;
            }

            id = R.id.indications_scroll_view;
            ScrollView indicationsScrollView = ViewBindings.findChildViewById(rootView, id);
            if (indicationsScrollView == null) {
                break missingId;
            }

            id = R.id.trial_acceptability_text;
            TextView trialAcceptabilityText = ViewBindings.findChildViewById(rootView, id);
            if (trialAcceptabilityText == null) {
                break missingId;
            }

            // The last lookup; reaching the constructor below means all fifteen views were found.
            id = R.id.view_results_button;
            Button viewResultsButton = ViewBindings.findChildViewById(rootView, id);
            if (viewResultsButton == null) {
                break missingId;
            }

            // Assumes the layout's root element is a LinearLayout; any other root type makes this
            // cast throw ClassCastException.
            return new DialogQualityReportBinding((LinearLayout) rootView, circleInnerImage,
                    circleOuterImage, closeButton, detailsLayout, fev1AcceptabilityLayout,
                    fev1AcceptabilityText, fev1Check, findOutMoreLayout, fvcAcceptabilityLayout,
                    fvcAcceptabilityText, fvcCheck, indicationsRecyclerView, indicationsScrollView,
                    trialAcceptabilityText, viewResultsButton);
        }
        // Reached only after a break, with id left at the view that was not found; its resource
        // name goes into the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
