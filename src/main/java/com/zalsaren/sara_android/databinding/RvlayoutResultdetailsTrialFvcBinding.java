/*
 * Wraps the rvlayout_resultdetails_trial_fvc layout, whose root is a SwipeRevealLayout and which
 * contains a MaterialRippleLayout and eight TextViews. inflate creates the layout and passes the
 * root to bind. bind finds each required child by id in a fixed order and builds one immutable
 * binding. It throws NullPointerException naming the first id it cannot find. Callers write the
 * trial values into the text fields and use getRoot() to place the row, for example in a list
 * adapter.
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

public final class RvlayoutResultdetailsTrialFvcBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final MaterialRippleLayout rvTrialDeleteButton;

  @NonNull
  public final SwipeRevealLayout rvTrialSwipeLayout;

  @NonNull
  public final TextView rvTrialTextFef2575;

  @NonNull
  public final TextView rvTrialTextFev1;

  @NonNull
  public final TextView rvTrialTextFev1fvc;

  @NonNull
  public final TextView rvTrialTextFev6;

  @NonNull
  public final TextView rvTrialTextFvc;

  @NonNull
  public final TextView rvTrialTextPef;

  @NonNull
  public final TextView rvTrialTextQualityMessage;

  @NonNull
  public final TextView rvTrialTextTime;

  /**
   * Only bind calls this, after every lookup has succeeded. rootView and rvTrialSwipeLayout
   * receive the same object.
   */
  private RvlayoutResultdetailsTrialFvcBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull MaterialRippleLayout rvTrialDeleteButton,
      @NonNull SwipeRevealLayout rvTrialSwipeLayout, @NonNull TextView rvTrialTextFef2575,
      @NonNull TextView rvTrialTextFev1, @NonNull TextView rvTrialTextFev1fvc,
      @NonNull TextView rvTrialTextFev6, @NonNull TextView rvTrialTextFvc,
      @NonNull TextView rvTrialTextPef, @NonNull TextView rvTrialTextQualityMessage,
      @NonNull TextView rvTrialTextTime) {
    this.rootView = rootView;
    this.rvTrialDeleteButton = rvTrialDeleteButton;
    this.rvTrialSwipeLayout = rvTrialSwipeLayout;
    this.rvTrialTextFef2575 = rvTrialTextFef2575;
    this.rvTrialTextFev1 = rvTrialTextFev1;
    this.rvTrialTextFev1fvc = rvTrialTextFev1fvc;
    this.rvTrialTextFev6 = rvTrialTextFev6;
    this.rvTrialTextFvc = rvTrialTextFvc;
    this.rvTrialTextPef = rvTrialTextPef;
    this.rvTrialTextQualityMessage = rvTrialTextQualityMessage;
    this.rvTrialTextTime = rvTrialTextTime;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvlayoutResultdetailsTrialFvcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvlayoutResultdetailsTrialFvcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null. The inflater gets parent only for
    // layout params, so it returns the swipe root itself, and the root is attached afterwards by
    // addView.
    View root = inflater.inflate(R.layout.rvlayout_resultdetails_trial_fvc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvlayoutResultdetailsTrialFvcBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Each failed lookup leaves its id in id and breaks out. So the first missing view in this
    // order is the one reported, starting with the delete button and ending with the time text.
    missingId: {
      id = R.id.rvTrial_deleteButton;
      MaterialRippleLayout rvTrialDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (rvTrialDeleteButton == null) {
        break missingId;
      }

      // The swipe-layout field is the root, not a child lookup. This cast runs after the
      // delete-button check, so a root of the wrong type fails only once that button has been
      // found.
      SwipeRevealLayout rvTrialSwipeLayout = (SwipeRevealLayout) rootView;

      id = R.id.rvTrial_text_fef2575;
      TextView rvTrialTextFef2575 = ViewBindings.findChildViewById(rootView, id);
      if (rvTrialTextFef2575 == null) {
        break missingId;
      }

      id = R.id.rvTrial_text_fev1;
      TextView rvTrialTextFev1 = ViewBindings.findChildViewById(rootView, id);
      if (rvTrialTextFev1 == null) {
        break missingId;
      }

      id = R.id.rvTrial_text_fev1fvc;
      TextView rvTrialTextFev1fvc = ViewBindings.findChildViewById(rootView, id);
      if (rvTrialTextFev1fvc == null) {
        break missingId;
      }

      id = R.id.rvTrial_text_fev6;
      TextView rvTrialTextFev6 = ViewBindings.findChildViewById(rootView, id);
      if (rvTrialTextFev6 == null) {
        break missingId;
      }

      id = R.id.rvTrial_text_fvc;
      TextView rvTrialTextFvc = ViewBindings.findChildViewById(rootView, id);
      if (rvTrialTextFvc == null) {
        break missingId;
      }

      id = R.id.rvTrial_text_pef;
      TextView rvTrialTextPef = ViewBindings.findChildViewById(rootView, id);
      if (rvTrialTextPef == null) {
        break missingId;
      }

      id = R.id.rvTrial_text_qualityMessage;
      TextView rvTrialTextQualityMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvTrialTextQualityMessage == null) {
        break missingId;
      }

      id = R.id.rvTrial_text_time;
      TextView rvTrialTextTime = ViewBindings.findChildViewById(rootView, id);
      if (rvTrialTextTime == null) {
        break missingId;
      }

      // All nine lookups passed, so every field of the new binding is non-null.
      return new RvlayoutResultdetailsTrialFvcBinding((SwipeRevealLayout) rootView,
          rvTrialDeleteButton, rvTrialSwipeLayout, rvTrialTextFef2575, rvTrialTextFev1,
          rvTrialTextFev1fvc, rvTrialTextFev6, rvTrialTextFvc, rvTrialTextPef,
          rvTrialTextQualityMessage, rvTrialTextTime);
    }
    // Only reached by a break above. getResourceName turns the int into a readable name such as
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
