/*
 * Binds one list-row layout to typed view references. inflate turns the layout resource into a
 * view tree, and bind finds each required child by id and returns a binding that holds them in
 * final fields. Both inflate overloads end in bind, so a caller may inflate here or pass a view it
 * inflated elsewhere. The root must be a SwipeRevealLayout and every listed id must be present. A
 * missing id raises a NullPointerException naming that id, so no binding is ever built with a null
 * field.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.zalsaren.sara_android.R;
import com.zalsaren.sara_android.views.ParameterFullCircle;

/**
 * Holds the views of one inflated row. Every field is set once in the private constructor and
 * never reassigned, so a binding always points at the view tree it was built from.
 */
public final class RvlayoutResultsFvcAndSvcBinding implements ViewBinding {
  /**
   * The inflated top view, kept private and reached through getRoot; the same object is also
   * exposed as rvItemSwipeLayout.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final ImageView isVideoTest;

  @NonNull
  public final ImageView rvItemDeleteButton;

  @NonNull
  public final MaterialRippleLayout rvItemDeleteLayout;

  @NonNull
  public final TextView rvItemFvcEvcName;

  @NonNull
  public final TextView rvItemFvcEvcPercentage;

  @NonNull
  public final TextView rvItemFvcEvcValue;

  @NonNull
  public final TextView rvItemFvcFef2575Name;

  @NonNull
  public final TextView rvItemFvcFef2575Percentage;

  @NonNull
  public final TextView rvItemFvcFef2575Value;

  /**
   * Typed as ParameterFullCircle, so the layout must declare that class, or a subclass of it,
   * under this id; otherwise bind fails with a ClassCastException.
   */
  @NonNull
  public final ParameterFullCircle rvItemFvcFev1Circle;

  @NonNull
  public final TextView rvItemFvcFev1FvcName;

  @NonNull
  public final TextView rvItemFvcFev1FvcValue;

  @NonNull
  public final TextView rvItemFvcFev1Name;

  @NonNull
  public final TextView rvItemFvcFev1Percentage;

  @NonNull
  public final TextView rvItemFvcFev1Value;

  @NonNull
  public final TextView rvItemFvcFev6Name;

  @NonNull
  public final TextView rvItemFvcFev6Percentage;

  @NonNull
  public final TextView rvItemFvcFev6Value;

  @NonNull
  public final TextView rvItemFvcFvcName;

  @NonNull
  public final TextView rvItemFvcFvcPercentage;

  @NonNull
  public final TextView rvItemFvcFvcValue;

  @NonNull
  public final TextView rvItemFvcIcName;

  @NonNull
  public final TextView rvItemFvcIcPercentage;

  @NonNull
  public final TextView rvItemFvcIcValue;

  @NonNull
  public final LinearLayout rvItemFvcMainLayout;

  @NonNull
  public final TextView rvItemFvcPefName;

  @NonNull
  public final TextView rvItemFvcPefPercentage;

  @NonNull
  public final TextView rvItemFvcPefValue;

  @NonNull
  public final TextView rvItemFvcSessionDate;

  @NonNull
  public final TextView rvItemFvcSessionId;

  /**
   * Declared as a plain View, so any view class under this id passes bind; only View methods are
   * available on it without a cast.
   */
  @NonNull
  public final View rvItemFvcSessionUploaded;

  @NonNull
  public final TextView rvItemFvcSetName;

  @NonNull
  public final TextView rvItemFvcSetValue;

  @NonNull
  public final LinearLayout rvItemFvcSwipeContent;

  @NonNull
  public final ImageView rvItemFvcSympt1Spot1;

  @NonNull
  public final ImageView rvItemFvcSympt1Spot2;

  @NonNull
  public final ImageView rvItemFvcSympt1Spot3;

  @NonNull
  public final TextView rvItemFvcSympt1Text;

  @NonNull
  public final ImageView rvItemFvcSympt2Spot1;

  @NonNull
  public final ImageView rvItemFvcSympt2Spot2;

  @NonNull
  public final ImageView rvItemFvcSympt2Spot3;

  @NonNull
  public final TextView rvItemFvcSympt2Text;

  @NonNull
  public final ImageView rvItemShareButton;

  @NonNull
  public final MaterialRippleLayout rvItemShareLayout;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root rather than
   * by an id lookup.
   */
  @NonNull
  public final SwipeRevealLayout rvItemSwipeLayout;

  /**
   * Private, so instances come only from bind, which has already checked each view for null; the
   * constructor itself stores its arguments without checks.
   */
  private RvlayoutResultsFvcAndSvcBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull ImageView isVideoTest, @NonNull ImageView rvItemDeleteButton,
      @NonNull MaterialRippleLayout rvItemDeleteLayout, @NonNull TextView rvItemFvcEvcName,
      @NonNull TextView rvItemFvcEvcPercentage, @NonNull TextView rvItemFvcEvcValue,
      @NonNull TextView rvItemFvcFef2575Name, @NonNull TextView rvItemFvcFef2575Percentage,
      @NonNull TextView rvItemFvcFef2575Value, @NonNull ParameterFullCircle rvItemFvcFev1Circle,
      @NonNull TextView rvItemFvcFev1FvcName, @NonNull TextView rvItemFvcFev1FvcValue,
      @NonNull TextView rvItemFvcFev1Name, @NonNull TextView rvItemFvcFev1Percentage,
      @NonNull TextView rvItemFvcFev1Value, @NonNull TextView rvItemFvcFev6Name,
      @NonNull TextView rvItemFvcFev6Percentage, @NonNull TextView rvItemFvcFev6Value,
      @NonNull TextView rvItemFvcFvcName, @NonNull TextView rvItemFvcFvcPercentage,
      @NonNull TextView rvItemFvcFvcValue, @NonNull TextView rvItemFvcIcName,
      @NonNull TextView rvItemFvcIcPercentage, @NonNull TextView rvItemFvcIcValue,
      @NonNull LinearLayout rvItemFvcMainLayout, @NonNull TextView rvItemFvcPefName,
      @NonNull TextView rvItemFvcPefPercentage, @NonNull TextView rvItemFvcPefValue,
      @NonNull TextView rvItemFvcSessionDate, @NonNull TextView rvItemFvcSessionId,
      @NonNull View rvItemFvcSessionUploaded, @NonNull TextView rvItemFvcSetName,
      @NonNull TextView rvItemFvcSetValue, @NonNull LinearLayout rvItemFvcSwipeContent,
      @NonNull ImageView rvItemFvcSympt1Spot1, @NonNull ImageView rvItemFvcSympt1Spot2,
      @NonNull ImageView rvItemFvcSympt1Spot3, @NonNull TextView rvItemFvcSympt1Text,
      @NonNull ImageView rvItemFvcSympt2Spot1, @NonNull ImageView rvItemFvcSympt2Spot2,
      @NonNull ImageView rvItemFvcSympt2Spot3, @NonNull TextView rvItemFvcSympt2Text,
      @NonNull ImageView rvItemShareButton, @NonNull MaterialRippleLayout rvItemShareLayout,
      @NonNull SwipeRevealLayout rvItemSwipeLayout) {
    // Plain assignments in parameter order. The root goes into a private field while every child
    // is public and final, so callers read views directly but cannot replace them.
    this.rootView = rootView;
    this.isVideoTest = isVideoTest;
    this.rvItemDeleteButton = rvItemDeleteButton;
    this.rvItemDeleteLayout = rvItemDeleteLayout;
    this.rvItemFvcEvcName = rvItemFvcEvcName;
    this.rvItemFvcEvcPercentage = rvItemFvcEvcPercentage;
    this.rvItemFvcEvcValue = rvItemFvcEvcValue;
    this.rvItemFvcFef2575Name = rvItemFvcFef2575Name;
    this.rvItemFvcFef2575Percentage = rvItemFvcFef2575Percentage;
    this.rvItemFvcFef2575Value = rvItemFvcFef2575Value;
    this.rvItemFvcFev1Circle = rvItemFvcFev1Circle;
    this.rvItemFvcFev1FvcName = rvItemFvcFev1FvcName;
    this.rvItemFvcFev1FvcValue = rvItemFvcFev1FvcValue;
    this.rvItemFvcFev1Name = rvItemFvcFev1Name;
    this.rvItemFvcFev1Percentage = rvItemFvcFev1Percentage;
    this.rvItemFvcFev1Value = rvItemFvcFev1Value;
    this.rvItemFvcFev6Name = rvItemFvcFev6Name;
    this.rvItemFvcFev6Percentage = rvItemFvcFev6Percentage;
    this.rvItemFvcFev6Value = rvItemFvcFev6Value;
    this.rvItemFvcFvcName = rvItemFvcFvcName;
    this.rvItemFvcFvcPercentage = rvItemFvcFvcPercentage;
    this.rvItemFvcFvcValue = rvItemFvcFvcValue;
    this.rvItemFvcIcName = rvItemFvcIcName;
    this.rvItemFvcIcPercentage = rvItemFvcIcPercentage;
    this.rvItemFvcIcValue = rvItemFvcIcValue;
    this.rvItemFvcMainLayout = rvItemFvcMainLayout;
    this.rvItemFvcPefName = rvItemFvcPefName;
    this.rvItemFvcPefPercentage = rvItemFvcPefPercentage;
    this.rvItemFvcPefValue = rvItemFvcPefValue;
    this.rvItemFvcSessionDate = rvItemFvcSessionDate;
    this.rvItemFvcSessionId = rvItemFvcSessionId;
    this.rvItemFvcSessionUploaded = rvItemFvcSessionUploaded;
    this.rvItemFvcSetName = rvItemFvcSetName;
    this.rvItemFvcSetValue = rvItemFvcSetValue;
    this.rvItemFvcSwipeContent = rvItemFvcSwipeContent;
    this.rvItemFvcSympt1Spot1 = rvItemFvcSympt1Spot1;
    this.rvItemFvcSympt1Spot2 = rvItemFvcSympt1Spot2;
    this.rvItemFvcSympt1Spot3 = rvItemFvcSympt1Spot3;
    this.rvItemFvcSympt1Text = rvItemFvcSympt1Text;
    this.rvItemFvcSympt2Spot1 = rvItemFvcSympt2Spot1;
    this.rvItemFvcSympt2Spot2 = rvItemFvcSympt2Spot2;
    this.rvItemFvcSympt2Spot3 = rvItemFvcSympt2Spot3;
    this.rvItemFvcSympt2Text = rvItemFvcSympt2Text;
    this.rvItemShareButton = rvItemShareButton;
    this.rvItemShareLayout = rvItemShareLayout;
    this.rvItemSwipeLayout = rvItemSwipeLayout;
  }

  /**
   * Narrows ViewBinding's View return type to SwipeRevealLayout, so callers get the swipe layout
   * without a cast.
   */
  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvlayoutResultsFvcAndSvcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach step; with a null parent, the root's layout_
    // attributes from the XML have no parent type to be applied against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvlayoutResultsFvcAndSvcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, so inflate returns the new root itself rather than the
    // parent; a given parent still lets the root's layout parameters be built for that parent's
    // type.
    View root = inflater.inflate(R.layout.rvlayout_results_fvc_and_svc, parent, false);
    // The view is attached by hand after inflation. When attachToParent is true, parent must be
    // non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach step, so a missing child id throws with the view already added
    // to parent.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. It performs one lookup per required id,
   * 44 in all, and then casts the root for the last field.
   */
  @NonNull
  public static RvlayoutResultsFvcAndSvcBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // Labelled block: a successful pass returns from inside it, so the statements after the block
    // run only when a lookup breaks out, with id holding the failing id.
    missingId: {
      // id is assigned before each lookup and left unchanged on failure, so the message names the
      // first absent view. For example, if only rvItem_deleteLayout is missing, the first two
      // lookups succeed, the third breaks, and id still holds R.id.rvItem_deleteLayout.
      id = R.id.is_video_test;
      // The generic result is cast to the declared local type. A view present under this id but of
      // another class fails here with a ClassCastException instead of reaching the missing-id
      // path.
      ImageView isVideoTest = ViewBindings.findChildViewById(rootView, id);
      if (isVideoTest == null) {
        break missingId;
      }

      id = R.id.rvItem_deleteButton;
      ImageView rvItemDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (rvItemDeleteButton == null) {
        break missingId;
      }

      id = R.id.rvItem_deleteLayout;
      MaterialRippleLayout rvItemDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvItemDeleteLayout == null) {
        break missingId;
      }

      id = R.id.rvItemFvc_evcName;
      TextView rvItemFvcEvcName = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcEvcName == null) {
        break missingId;
      }

      id = R.id.rvItemFvc_evcPercentage;
      TextView rvItemFvcEvcPercentage = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcEvcPercentage == null) {
        break missingId;
      }

      id = R.id.rvItemFvc_evcValue;
      TextView rvItemFvcEvcValue = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcEvcValue == null) {
        break missingId;
      }

      id = R.id.rvItemFvc_fef2575Name;
      TextView rvItemFvcFef2575Name = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcFef2575Name == null) {
        break missingId;
      }

      id = R.id.rvItemFvc_fef2575Percentage;
      TextView rvItemFvcFef2575Percentage = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcFef2575Percentage == null) {
        break missingId;
      }

      id = R.id.rvItemFvc_fef2575Value;
      TextView rvItemFvcFef2575Value = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcFef2575Value == null) {
        break missingId;
      }

      // Same pattern for the circle view: only its presence and its class are checked here, and
      // nothing about its content is set.
      id = R.id.rvItemFvc_fev1Circle;
      ParameterFullCircle rvItemFvcFev1Circle = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcFev1Circle == null) {
        break missingId;
      }

      id = R.id.rvItemFvc_fev1FvcName;
      TextView rvItemFvcFev1FvcName = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcFev1FvcName == null) {
        break missingId;
      }

      id = R.id.rvItemFvc_fev1FvcValue;
      TextView rvItemFvcFev1FvcValue = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcFev1FvcValue == null) {
        break missingId;
      }

      id = R.id.rvItemFvc_fev1Name;
      TextView rvItemFvcFev1Name = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcFev1Name == null) {
        break missingId;
      }

      id = R.id.rvItemFvc_fev1Percentage;
      TextView rvItemFvcFev1Percentage = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcFev1Percentage == null) {
        break missingId;
      }

      id = R.id.rvItemFvc_fev1Value;
      TextView rvItemFvcFev1Value = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcFev1Value == null) {
        break missingId;
      }

      id = R.id.rvItemFvc_fev6Name;
      TextView rvItemFvcFev6Name = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcFev6Name == null) {
        break missingId;
      }

      id = R.id.rvItemFvc_fev6Percentage;
      TextView rvItemFvcFev6Percentage = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcFev6Percentage == null) {
        break missingId;
      }

      id = R.id.rvItemFvc_fev6Value;
      TextView rvItemFvcFev6Value = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcFev6Value == null) {
        break missingId;
      }

      id = R.id.rvItemFvc_fvcName;
      TextView rvItemFvcFvcName = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcFvcName == null) {
        break missingId;
      }

      id = R.id.rvItemFvc_fvcPercentage;
      TextView rvItemFvcFvcPercentage = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcFvcPercentage == null) {
        break missingId;
      }

      id = R.id.rvItemFvc_fvcValue;
      TextView rvItemFvcFvcValue = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcFvcValue == null) {
        break missingId;
      }

      id = R.id.rvItemFvc_icName;
      TextView rvItemFvcIcName = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcIcName == null) {
        break missingId;
      }

      id = R.id.rvItemFvc_icPercentage;
      TextView rvItemFvcIcPercentage = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcIcPercentage == null) {
        break missingId;
      }

      id = R.id.rvItemFvc_icValue;
      TextView rvItemFvcIcValue = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcIcValue == null) {
        break missingId;
      }

      // The main and swipe-content containers are bound as LinearLayout. Changing either
      // container's type in the layout requires changing the field type too, or this cast fails.
      id = R.id.rvItemFvc_mainLayout;
      LinearLayout rvItemFvcMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcMainLayout == null) {
        break missingId;
      }

      id = R.id.rvItemFvc_pefName;
      TextView rvItemFvcPefName = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcPefName == null) {
        break missingId;
      }

      id = R.id.rvItemFvc_pefPercentage;
      TextView rvItemFvcPefPercentage = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcPefPercentage == null) {
        break missingId;
      }

      id = R.id.rvItemFvc_pefValue;
      TextView rvItemFvcPefValue = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcPefValue == null) {
        break missingId;
      }

      id = R.id.rvItemFvc_sessionDate;
      TextView rvItemFvcSessionDate = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcSessionDate == null) {
        break missingId;
      }

      id = R.id.rvItemFvc_sessionId;
      TextView rvItemFvcSessionId = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcSessionId == null) {
        break missingId;
      }

      // Accepts any view class, since both the local and the field are plain View; only a missing
      // id can fail this step.
      id = R.id.rvItemFvc_sessionUploaded;
      View rvItemFvcSessionUploaded = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcSessionUploaded == null) {
        break missingId;
      }

      id = R.id.rvItemFvc_setName;
      TextView rvItemFvcSetName = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcSetName == null) {
        break missingId;
      }

      id = R.id.rvItemFvc_setValue;
      TextView rvItemFvcSetValue = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcSetValue == null) {
        break missingId;
      }

      id = R.id.rvItemFvc_swipe_content;
      LinearLayout rvItemFvcSwipeContent = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcSwipeContent == null) {
        break missingId;
      }

      // The sympt_1 and sympt_2 groups each bind three spot images and then one text view. Because
      // lookups run in this order, when several are missing the message names the earliest one in
      // this sequence.
      id = R.id.rvItemFvc_sympt_1_spot_1;
      ImageView rvItemFvcSympt1Spot1 = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcSympt1Spot1 == null) {
        break missingId;
      }

      id = R.id.rvItemFvc_sympt_1_spot_2;
      ImageView rvItemFvcSympt1Spot2 = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcSympt1Spot2 == null) {
        break missingId;
      }

      id = R.id.rvItemFvc_sympt_1_spot_3;
      ImageView rvItemFvcSympt1Spot3 = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcSympt1Spot3 == null) {
        break missingId;
      }

      id = R.id.rvItemFvc_sympt_1_text;
      TextView rvItemFvcSympt1Text = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcSympt1Text == null) {
        break missingId;
      }

      id = R.id.rvItemFvc_sympt_2_spot_1;
      ImageView rvItemFvcSympt2Spot1 = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcSympt2Spot1 == null) {
        break missingId;
      }

      id = R.id.rvItemFvc_sympt_2_spot_2;
      ImageView rvItemFvcSympt2Spot2 = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcSympt2Spot2 == null) {
        break missingId;
      }

      id = R.id.rvItemFvc_sympt_2_spot_3;
      ImageView rvItemFvcSympt2Spot3 = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcSympt2Spot3 == null) {
        break missingId;
      }

      id = R.id.rvItemFvc_sympt_2_text;
      TextView rvItemFvcSympt2Text = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcSympt2Text == null) {
        break missingId;
      }

      // The share pair mirrors the delete pair, an ImageView and a MaterialRippleLayout, and both
      // are required like every other child.
      id = R.id.rvItem_shareButton;
      ImageView rvItemShareButton = ViewBindings.findChildViewById(rootView, id);
      if (rvItemShareButton == null) {
        break missingId;
      }

      id = R.id.rvItem_shareLayout;
      MaterialRippleLayout rvItemShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvItemShareLayout == null) {
        break missingId;
      }

      // No lookup is made for this field; the root itself is cast. A root of another type throws
      // ClassCastException here, only after all 44 child lookups have passed.
      SwipeRevealLayout rvItemSwipeLayout = (SwipeRevealLayout) rootView;

      // The root is cast again for the rootView parameter, so rootView and rvItemSwipeLayout end
      // up as the same reference. Argument order must match the constructor's parameter list
      // exactly: many parameters share the TextView type, so a swap would still compile.
      return new RvlayoutResultsFvcAndSvcBinding((SwipeRevealLayout) rootView, isVideoTest,
          rvItemDeleteButton, rvItemDeleteLayout, rvItemFvcEvcName, rvItemFvcEvcPercentage,
          rvItemFvcEvcValue, rvItemFvcFef2575Name, rvItemFvcFef2575Percentage,
          rvItemFvcFef2575Value, rvItemFvcFev1Circle, rvItemFvcFev1FvcName, rvItemFvcFev1FvcValue,
          rvItemFvcFev1Name, rvItemFvcFev1Percentage, rvItemFvcFev1Value, rvItemFvcFev6Name,
          rvItemFvcFev6Percentage, rvItemFvcFev6Value, rvItemFvcFvcName, rvItemFvcFvcPercentage,
          rvItemFvcFvcValue, rvItemFvcIcName, rvItemFvcIcPercentage, rvItemFvcIcValue,
          rvItemFvcMainLayout, rvItemFvcPefName, rvItemFvcPefPercentage, rvItemFvcPefValue,
          rvItemFvcSessionDate, rvItemFvcSessionId, rvItemFvcSessionUploaded, rvItemFvcSetName,
          rvItemFvcSetValue, rvItemFvcSwipeContent, rvItemFvcSympt1Spot1, rvItemFvcSympt1Spot2,
          rvItemFvcSympt1Spot3, rvItemFvcSympt1Text, rvItemFvcSympt2Spot1, rvItemFvcSympt2Spot2,
          rvItemFvcSympt2Spot3, rvItemFvcSympt2Text, rvItemShareButton, rvItemShareLayout,
          rvItemSwipeLayout);
    }
    // Reached only through a break. Resources.getResourceName turns the numeric id into its
    // package:type/entry name, so the message is readable; it throws Resources.NotFoundException
    // if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is signalled by a NullPointerException, and nothing is returned, so callers
    // never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
