/*
 * Wraps the rvlayout_resultdetails_trial_svc layout, whose root is a SwipeRevealLayout and which
 * contains a MaterialRippleLayout delete control and seven TextViews. inflate creates the layout
 * and hands its root to bind. bind resolves each child by id in a set order and returns an
 * immutable binding, or throws on the first id it cannot find. The delete, swipe and
 * quality-message members match the fvc trial binding, while the value texts differ.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.zalsaren.sara_android.R;

public final class RvlayoutResultdetailsTrialSvcBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final MaterialRippleLayout rvTrialDeleteButton;

  @NonNull
  public final SwipeRevealLayout rvTrialSwipeLayout;

  @NonNull
  public final TextView rvTrialTextEvc;

  @NonNull
  public final TextView rvTrialTextIc;

  @NonNull
  public final TextView rvTrialTextIvc;

  @NonNull
  public final TextView rvTrialTextQualityMessage;

  @NonNull
  public final TextView rvTrialTextSet;

  @NonNull
  public final TextView rvTrialTextSit;

  @NonNull
  public final TextView rvTrialTextTime;

  /**
   * Reachable only through bind. The root is stored twice, as rootView for getRoot() and as
   * rvTrialSwipeLayout for callers.
   */
  private RvlayoutResultdetailsTrialSvcBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull MaterialRippleLayout rvTrialDeleteButton,
      @NonNull SwipeRevealLayout rvTrialSwipeLayout, @NonNull TextView rvTrialTextEvc,
      @NonNull TextView rvTrialTextIc, @NonNull TextView rvTrialTextIvc,
      @NonNull TextView rvTrialTextQualityMessage, @NonNull TextView rvTrialTextSet,
      @NonNull TextView rvTrialTextSit, @NonNull TextView rvTrialTextTime) {
    this.rootView = rootView;
    this.rvTrialDeleteButton = rvTrialDeleteButton;
    this.rvTrialSwipeLayout = rvTrialSwipeLayout;
    this.rvTrialTextEvc = rvTrialTextEvc;
    this.rvTrialTextIc = rvTrialTextIc;
    this.rvTrialTextIvc = rvTrialTextIvc;
    this.rvTrialTextQualityMessage = rvTrialTextQualityMessage;
    this.rvTrialTextSet = rvTrialTextSet;
    this.rvTrialTextSit = rvTrialTextSit;
    this.rvTrialTextTime = rvTrialTextTime;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvlayoutResultdetailsTrialSvcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvlayoutResultdetailsTrialSvcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params, and attachToParent is passed as
    // false, so the returned view is the layout root. Requesting an attach with a null parent
    // would fail at addView.
    View root = inflater.inflate(R.layout.rvlayout_resultdetails_trial_svc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvlayoutResultdetailsTrialSvcBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Lookups stop at the first child not found, and id then holds that child's id. So of several
    // missing views, only the earliest in this sequence is named.
    missingId: {
      id = R.id.rvTrial_deleteButton;
      MaterialRippleLayout rvTrialDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (rvTrialDeleteButton == null) {
        break missingId;
      }

      // No lookup is made for the swipe layout: it is the root, cast here. A root of another type
      // throws ClassCastException, but only after the delete button was found.
      SwipeRevealLayout rvTrialSwipeLayout = (SwipeRevealLayout) rootView;

      id = R.id.rvTrial_text_evc;
      TextView rvTrialTextEvc = ViewBindings.findChildViewById(rootView, id);
      if (rvTrialTextEvc == null) {
        break missingId;
      }

      id = R.id.rvTrial_text_ic;
      TextView rvTrialTextIc = ViewBindings.findChildViewById(rootView, id);
      if (rvTrialTextIc == null) {
        break missingId;
      }

      id = R.id.rvTrial_text_ivc;
      TextView rvTrialTextIvc = ViewBindings.findChildViewById(rootView, id);
      if (rvTrialTextIvc == null) {
        break missingId;
      }

      id = R.id.rvTrial_text_qualityMessage;
      TextView rvTrialTextQualityMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvTrialTextQualityMessage == null) {
        break missingId;
      }

      id = R.id.rvTrial_text_set;
      TextView rvTrialTextSet = ViewBindings.findChildViewById(rootView, id);
      if (rvTrialTextSet == null) {
        break missingId;
      }

      id = R.id.rvTrial_text_sit;
      TextView rvTrialTextSit = ViewBindings.findChildViewById(rootView, id);
      if (rvTrialTextSit == null) {
        break missingId;
      }

      id = R.id.rvTrial_text_time;
      TextView rvTrialTextTime = ViewBindings.findChildViewById(rootView, id);
      if (rvTrialTextTime == null) {
        break missingId;
      }

      // Reached only when all eight lookups above returned views, so no field of the binding is
      // null.
      return new RvlayoutResultdetailsTrialSvcBinding((SwipeRevealLayout) rootView,
          rvTrialDeleteButton, rvTrialSwipeLayout, rvTrialTextEvc, rvTrialTextIc, rvTrialTextIvc,
          rvTrialTextQualityMessage, rvTrialTextSet, rvTrialTextSit, rvTrialTextTime);
    }
    // Turns the id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
