/*
 * Connects one list-row layout to typed fields so callers can reach each child view without
 * calling findViewById themselves. Either inflate overload expands the layout, optionally adds it
 * to a parent, and passes the result to bind. bind looks up every required child by id, in a fixed
 * order, and stops at the first one that is absent. Only when all of them are found does it call
 * the private constructor, so every instance holds non-null references. The root is a
 * SwipeRevealLayout, and the same object is also exposed as rvItemOxiSwipeLayout.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.zalsaren.sara_android.R;

/**
 * Holds final references to the inflated views of one row; instances can only come from bind, or
 * from the inflate overloads that delegate to it.
 */
public final class RvlayoutResultsOxiBinding implements ViewBinding {
    /**
     * The top of the inflated hierarchy, handed out by getRoot; bind casts the view it receives to
     * this type, so any other root type fails there.
     */
    @NonNull
    private final SwipeRevealLayout rootView;

    @NonNull
    public final ImageView isVideoTest;

    @NonNull
    public final RelativeLayout loadingPanel;

    @NonNull
    public final ImageView rvItemOxiDeleteButton;

    @NonNull
    public final MaterialRippleLayout rvItemOxiDeleteLayout;

    @NonNull
    public final LinearLayout rvItemOxiMainLayout;

    @NonNull
    public final TextView rvItemOxiPulseName;

    @NonNull
    public final TextView rvItemOxiPulseValue;

    @NonNull
    public final TextView rvItemOxiSessionDate;

    @NonNull
    public final TextView rvItemOxiSessionId;

    /**
     * Typed as plain View rather than a widget subclass, so whatever view type carries this id in
     * the layout is accepted.
     */
    @NonNull
    public final View rvItemOxiSessionUploaded;

    @NonNull
    public final ImageView rvItemOxiShareButton;

    @NonNull
    public final MaterialRippleLayout rvItemOxiShareLayout;

    @NonNull
    public final TextView rvItemOxiSpo2Value;

    @NonNull
    public final LinearLayout rvItemOxiSwipeContent;

    /**
     * Refers to the same object as rootView, because bind assigns the root itself here instead of
     * searching for a child.
     */
    @NonNull
    public final SwipeRevealLayout rvItemOxiSwipeLayout;

    @NonNull
    public final ImageView rvItemOxiSympt1Spot1;

    @NonNull
    public final ImageView rvItemOxiSympt1Spot2;

    @NonNull
    public final ImageView rvItemOxiSympt1Spot3;

    @NonNull
    public final TextView rvItemOxiSympt1Text;

    @NonNull
    public final ImageView rvItemOxiSympt2Spot1;

    @NonNull
    public final ImageView rvItemOxiSympt2Spot2;

    @NonNull
    public final ImageView rvItemOxiSympt2Spot3;

    @NonNull
    public final TextView rvItemOxiSympt2Text;

    @NonNull
    public final MaterialRippleLayout rvItemShareLoadingLayout;

    /**
     * Private, so bind is the only caller; it stores each reference as given, because bind has
     * already rejected null for every child lookup.
     */
    private RvlayoutResultsOxiBinding(@NonNull SwipeRevealLayout rootView, @NonNull ImageView isVideoTest,
            @NonNull RelativeLayout loadingPanel, @NonNull ImageView rvItemOxiDeleteButton,
            @NonNull MaterialRippleLayout rvItemOxiDeleteLayout, @NonNull LinearLayout rvItemOxiMainLayout,
            @NonNull TextView rvItemOxiPulseName, @NonNull TextView rvItemOxiPulseValue,
            @NonNull TextView rvItemOxiSessionDate, @NonNull TextView rvItemOxiSessionId,
            @NonNull View rvItemOxiSessionUploaded, @NonNull ImageView rvItemOxiShareButton,
            @NonNull MaterialRippleLayout rvItemOxiShareLayout, @NonNull TextView rvItemOxiSpo2Value,
            @NonNull LinearLayout rvItemOxiSwipeContent, @NonNull SwipeRevealLayout rvItemOxiSwipeLayout,
            @NonNull ImageView rvItemOxiSympt1Spot1, @NonNull ImageView rvItemOxiSympt1Spot2,
            @NonNull ImageView rvItemOxiSympt1Spot3, @NonNull TextView rvItemOxiSympt1Text,
            @NonNull ImageView rvItemOxiSympt2Spot1, @NonNull ImageView rvItemOxiSympt2Spot2,
            @NonNull ImageView rvItemOxiSympt2Spot3, @NonNull TextView rvItemOxiSympt2Text,
            @NonNull MaterialRippleLayout rvItemShareLoadingLayout) {
        this.rootView = rootView;
        this.isVideoTest = isVideoTest;
        this.loadingPanel = loadingPanel;
        this.rvItemOxiDeleteButton = rvItemOxiDeleteButton;
        this.rvItemOxiDeleteLayout = rvItemOxiDeleteLayout;
        this.rvItemOxiMainLayout = rvItemOxiMainLayout;
        this.rvItemOxiPulseName = rvItemOxiPulseName;
        this.rvItemOxiPulseValue = rvItemOxiPulseValue;
        this.rvItemOxiSessionDate = rvItemOxiSessionDate;
        this.rvItemOxiSessionId = rvItemOxiSessionId;
        this.rvItemOxiSessionUploaded = rvItemOxiSessionUploaded;
        this.rvItemOxiShareButton = rvItemOxiShareButton;
        this.rvItemOxiShareLayout = rvItemOxiShareLayout;
        this.rvItemOxiSpo2Value = rvItemOxiSpo2Value;
        this.rvItemOxiSwipeContent = rvItemOxiSwipeContent;
        this.rvItemOxiSwipeLayout = rvItemOxiSwipeLayout;
        this.rvItemOxiSympt1Spot1 = rvItemOxiSympt1Spot1;
        this.rvItemOxiSympt1Spot2 = rvItemOxiSympt1Spot2;
        this.rvItemOxiSympt1Spot3 = rvItemOxiSympt1Spot3;
        this.rvItemOxiSympt1Text = rvItemOxiSympt1Text;
        this.rvItemOxiSympt2Spot1 = rvItemOxiSympt2Spot1;
        this.rvItemOxiSympt2Spot2 = rvItemOxiSympt2Spot2;
        this.rvItemOxiSympt2Spot3 = rvItemOxiSympt2Spot3;
        this.rvItemOxiSympt2Text = rvItemOxiSympt2Text;
        this.rvItemShareLoadingLayout = rvItemShareLoadingLayout;
    }

    /**
     * Narrows the ViewBinding return type to SwipeRevealLayout, so callers can use swipe features
     * without casting.
     */
    @Override
    @NonNull
    public SwipeRevealLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params derived from a
     * parent container.
     */
    @NonNull
    public static RvlayoutResultsOxiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the method calls addView on
     * it.
     */
    @NonNull
    public static RvlayoutResultsOxiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot set to false, so inflate returns the new row's root
        // rather than the parent; passing parent here still lets the root's layout params be built
        // for that parent.
        View root = inflater.inflate(R.layout.rvlayout_results_oxi, parent, false);
        // Attachment is done by hand after inflation, so the view given to bind is always the row
        // root, whichever way the flag is set.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing child makes this call throw, so a half-filled binding is never returned.
        return bind(root);
    }

    /**
     * Expects a view inflated from the same row layout; fails with NullPointerException if a
     * required child id is absent, or with ClassCastException if the root or a found child has an
     * unexpected type.
     */
    @NonNull
    public static RvlayoutResultsOxiBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Every failed lookup breaks out of this labeled block to the throw at the end; the only
        // way to leave normally is the return at its bottom.
        missingId: {
            id = R.id.is_video_test;
            // findChildViewById searches the descendants of rootView and returns null when no view
            // has the id; assigning the result to a typed local casts it, so a view of the wrong
            // class fails here.
            ImageView isVideoTest = ViewBindings.findChildViewById(rootView, id);
            if (isVideoTest == null) {
                break missingId;
            }

            // Lookups run in this fixed order, so when several views are missing, the error
            // reports only the first one in this sequence.
            id = R.id.loadingPanel;
            RelativeLayout loadingPanel = ViewBindings.findChildViewById(rootView, id);
            if (loadingPanel == null) {
                break missingId;
            }

            id = R.id.rvItemOxi_deleteButton;
            ImageView rvItemOxiDeleteButton = ViewBindings.findChildViewById(rootView, id);
            if (rvItemOxiDeleteButton == null) {
                break missingId;
            }

            id = R.id.rvItemOxi_deleteLayout;
            MaterialRippleLayout rvItemOxiDeleteLayout = ViewBindings.findChildViewById(rootView, id);
            if (rvItemOxiDeleteLayout == null) {
                break missingId;
            }

            id = R.id.rvItemOxi_mainLayout;
            LinearLayout rvItemOxiMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (rvItemOxiMainLayout == null) {
                break missingId;
            }

            id = R.id.rvItemOxi_pulseName;
            TextView rvItemOxiPulseName = ViewBindings.findChildViewById(rootView, id);
            if (rvItemOxiPulseName == null) {
                break missingId;
            }

            id = R.id.rvItemOxi_pulseValue;
            TextView rvItemOxiPulseValue = ViewBindings.findChildViewById(rootView, id);
            if (rvItemOxiPulseValue == null) {
                break missingId;
            }

            id = R.id.rvItemOxi_sessionDate;
            TextView rvItemOxiSessionDate = ViewBindings.findChildViewById(rootView, id);
            if (rvItemOxiSessionDate == null) {
                break missingId;
            }

            id = R.id.rvItemOxi_sessionId;
            TextView rvItemOxiSessionId = ViewBindings.findChildViewById(rootView, id);
            if (rvItemOxiSessionId == null) {
                break missingId;
            }

            id = R.id.rvItemOxi_sessionUploaded;
            View rvItemOxiSessionUploaded = ViewBindings.findChildViewById(rootView, id);
            if (rvItemOxiSessionUploaded == null) {
                break missingId;
            }

            id = R.id.rvItemOxi_shareButton;
            ImageView rvItemOxiShareButton = ViewBindings.findChildViewById(rootView, id);
            if (rvItemOxiShareButton == null) {
                break missingId;
            }

            id = R.id.rvItemOxi_shareLayout;
            MaterialRippleLayout rvItemOxiShareLayout = ViewBindings.findChildViewById(rootView, id);
            if (rvItemOxiShareLayout == null) {
                break missingId;
            }

            id = R.id.rvItemOxi_spo2Value;
            TextView rvItemOxiSpo2Value = ViewBindings.findChildViewById(rootView, id);
            if (rvItemOxiSpo2Value == null) {
                break missingId;
            }

            id = R.id.rvItemOxi_swipe_content;
            LinearLayout rvItemOxiSwipeContent = ViewBindings.findChildViewById(rootView, id);
            if (rvItemOxiSwipeContent == null) {
                break missingId;
            }

            // Not looked up by id, because the swipe layout is the root itself; it cannot be null,
            // so no break is needed here.
            SwipeRevealLayout rvItemOxiSwipeLayout = (SwipeRevealLayout) rootView;

            // Both symptom groups need all three spot images and a text view; a layout that drops
            // any of them fails binding, not later when the row is filled.
            id = R.id.rvItemOxi_sympt_1_spot_1;
            ImageView rvItemOxiSympt1Spot1 = ViewBindings.findChildViewById(rootView, id);
            if (rvItemOxiSympt1Spot1 == null) {
                break missingId;
            }

            id = R.id.rvItemOxi_sympt_1_spot_2;
            ImageView rvItemOxiSympt1Spot2 = ViewBindings.findChildViewById(rootView, id);
            if (rvItemOxiSympt1Spot2 == null) {
                break missingId;
            }

            id = R.id.rvItemOxi_sympt_1_spot_3;
            ImageView rvItemOxiSympt1Spot3 = ViewBindings.findChildViewById(rootView, id);
            if (rvItemOxiSympt1Spot3 == null) {
                break missingId;
            }

            id = R.id.rvItemOxi_sympt_1_text;
            TextView rvItemOxiSympt1Text = ViewBindings.findChildViewById(rootView, id);
            if (rvItemOxiSympt1Text == null) {
                break missingId;
            }

            id = R.id.rvItemOxi_sympt_2_spot_1;
            ImageView rvItemOxiSympt2Spot1 = ViewBindings.findChildViewById(rootView, id);
            if (rvItemOxiSympt2Spot1 == null) {
                break missingId;
            }

            id = R.id.rvItemOxi_sympt_2_spot_2;
            ImageView rvItemOxiSympt2Spot2 = ViewBindings.findChildViewById(rootView, id);
            if (rvItemOxiSympt2Spot2 == null) {
                break missingId;
            }

            id = R.id.rvItemOxi_sympt_2_spot_3;
            ImageView rvItemOxiSympt2Spot3 = ViewBindings.findChildViewById(rootView, id);
            if (rvItemOxiSympt2Spot3 == null) {
                break missingId;
            }

            id = R.id.rvItemOxi_sympt_2_text;
            TextView rvItemOxiSympt2Text = ViewBindings.findChildViewById(rootView, id);
            if (rvItemOxiSympt2Text == null) {
                break missingId;
            }

            // The last required lookup; after it succeeds, all twenty-four child references are
            // non-null.
            id = R.id.rvItem_shareLoadingLayout;
            MaterialRippleLayout rvItemShareLoadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (rvItemShareLoadingLayout == null) {
                break missingId;
            }

            // The root is cast again for the rootView parameter; it is the same object already
            // passed as rvItemOxiSwipeLayout.
            return new RvlayoutResultsOxiBinding((SwipeRevealLayout) rootView, isVideoTest, loadingPanel,
                    rvItemOxiDeleteButton, rvItemOxiDeleteLayout, rvItemOxiMainLayout, rvItemOxiPulseName,
                    rvItemOxiPulseValue, rvItemOxiSessionDate, rvItemOxiSessionId, rvItemOxiSessionUploaded,
                    rvItemOxiShareButton, rvItemOxiShareLayout, rvItemOxiSpo2Value, rvItemOxiSwipeContent,
                    rvItemOxiSwipeLayout, rvItemOxiSympt1Spot1, rvItemOxiSympt1Spot2, rvItemOxiSympt1Spot3,
                    rvItemOxiSympt1Text, rvItemOxiSympt2Spot1, rvItemOxiSympt2Spot2, rvItemOxiSympt2Spot3,
                    rvItemOxiSympt2Text, rvItemShareLoadingLayout);
        }
        // Reached only through a break. For example, if loadingPanel is absent, id still holds
        // R.id.loadingPanel, and getResourceName turns it into its full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException with the resource name appended, so the failing id can be
        // read from the message without mapping the integer by hand.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
