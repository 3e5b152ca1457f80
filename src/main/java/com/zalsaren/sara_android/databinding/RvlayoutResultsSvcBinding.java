/*
 * Gives typed access to the views of the rvlayout_results_svc layout, so callers do not need a
 * separate lookup for each view. The inflate overloads build the view tree from that layout and
 * pass its root to bind. bind finds each required child by resource id, stops at the first one
 * that is missing, and otherwise builds the binding in one constructor call. The root must be a
 * SwipeRevealLayout, and that same object is returned by getRoot and held in the rvItemSwipeLayout
 * field. All view references are final, so a binding always describes the one tree it was built
 * from.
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
import com.zalsaren.sara_android.views.ParameterFullCircle;

public final class RvlayoutResultsSvcBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is private and reached only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  /**
   * Each public view field is set only from a lookup in bind that must return non-null, so none of
   * them is null once a binding exists.
   */
  @NonNull
  public final ImageView isVideoTest;

  @NonNull
  public final RelativeLayout loadingPanel;

  @NonNull
  public final ImageView rvItemDeleteButton;

  @NonNull
  public final MaterialRippleLayout rvItemDeleteLayout;

  @NonNull
  public final ImageView rvItemShareButton;

  @NonNull
  public final MaterialRippleLayout rvItemShareLayout;

  @NonNull
  public final MaterialRippleLayout rvItemShareLoadingLayout;

  /**
   * ParameterFullCircle is the app's own view class from its views package, so its API comes from
   * that class, not from the platform.
   */
  @NonNull
  public final ParameterFullCircle rvItemSvcCircle;

  @NonNull
  public final TextView rvItemSvcEvcName;

  @NonNull
  public final TextView rvItemSvcEvcPercentage;

  @NonNull
  public final TextView rvItemSvcEvcValue;

  @NonNull
  public final TextView rvItemSvcIcName;

  @NonNull
  public final TextView rvItemSvcIcPercentage;

  @NonNull
  public final TextView rvItemSvcIcValue;

  @NonNull
  public final LinearLayout rvItemSvcMainLayout;

  @NonNull
  public final TextView rvItemSvcSessionDate;

  @NonNull
  public final TextView rvItemSvcSessionId;

  /**
   * Declared as plain View, so only View methods are available on it without a cast, whatever
   * class the layout uses for it.
   */
  @NonNull
  public final View rvItemSvcSessionUploaded;

  @NonNull
  public final TextView rvItemSvcSetName;

  @NonNull
  public final TextView rvItemSvcSetValue;

  @NonNull
  public final LinearLayout rvItemSvcSwipeContent;

  @NonNull
  public final ImageView rvItemSvcSympt1Spot1;

  @NonNull
  public final ImageView rvItemSvcSympt1Spot2;

  @NonNull
  public final ImageView rvItemSvcSympt1Spot3;

  @NonNull
  public final TextView rvItemSvcSympt1Text;

  @NonNull
  public final ImageView rvItemSvcSympt2Spot1;

  @NonNull
  public final ImageView rvItemSvcSympt2Spot2;

  @NonNull
  public final ImageView rvItemSvcSympt2Spot3;

  @NonNull
  public final TextView rvItemSvcSympt2Text;

  /**
   * Refers to the same SwipeRevealLayout object as rootView, so a change through either reference
   * affects the same view.
   */
  @NonNull
  public final SwipeRevealLayout rvItemSwipeLayout;

  /**
   * The constructor is private, so bind is the only place a binding is built, and every argument
   * has already passed its null check there.
   */
  private RvlayoutResultsSvcBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull ImageView isVideoTest, @NonNull RelativeLayout loadingPanel,
      @NonNull ImageView rvItemDeleteButton, @NonNull MaterialRippleLayout rvItemDeleteLayout,
      @NonNull ImageView rvItemShareButton, @NonNull MaterialRippleLayout rvItemShareLayout,
      @NonNull MaterialRippleLayout rvItemShareLoadingLayout,
      @NonNull ParameterFullCircle rvItemSvcCircle, @NonNull TextView rvItemSvcEvcName,
      @NonNull TextView rvItemSvcEvcPercentage, @NonNull TextView rvItemSvcEvcValue,
      @NonNull TextView rvItemSvcIcName, @NonNull TextView rvItemSvcIcPercentage,
      @NonNull TextView rvItemSvcIcValue, @NonNull LinearLayout rvItemSvcMainLayout,
      @NonNull TextView rvItemSvcSessionDate, @NonNull TextView rvItemSvcSessionId,
      @NonNull View rvItemSvcSessionUploaded, @NonNull TextView rvItemSvcSetName,
      @NonNull TextView rvItemSvcSetValue, @NonNull LinearLayout rvItemSvcSwipeContent,
      @NonNull ImageView rvItemSvcSympt1Spot1, @NonNull ImageView rvItemSvcSympt1Spot2,
      @NonNull ImageView rvItemSvcSympt1Spot3, @NonNull TextView rvItemSvcSympt1Text,
      @NonNull ImageView rvItemSvcSympt2Spot1, @NonNull ImageView rvItemSvcSympt2Spot2,
      @NonNull ImageView rvItemSvcSympt2Spot3, @NonNull TextView rvItemSvcSympt2Text,
      @NonNull SwipeRevealLayout rvItemSwipeLayout) {
    this.rootView = rootView;
    this.isVideoTest = isVideoTest;
    this.loadingPanel = loadingPanel;
    this.rvItemDeleteButton = rvItemDeleteButton;
    this.rvItemDeleteLayout = rvItemDeleteLayout;
    this.rvItemShareButton = rvItemShareButton;
    this.rvItemShareLayout = rvItemShareLayout;
    this.rvItemShareLoadingLayout = rvItemShareLoadingLayout;
    this.rvItemSvcCircle = rvItemSvcCircle;
    this.rvItemSvcEvcName = rvItemSvcEvcName;
    this.rvItemSvcEvcPercentage = rvItemSvcEvcPercentage;
    this.rvItemSvcEvcValue = rvItemSvcEvcValue;
    this.rvItemSvcIcName = rvItemSvcIcName;
    this.rvItemSvcIcPercentage = rvItemSvcIcPercentage;
    this.rvItemSvcIcValue = rvItemSvcIcValue;
    this.rvItemSvcMainLayout = rvItemSvcMainLayout;
    this.rvItemSvcSessionDate = rvItemSvcSessionDate;
    this.rvItemSvcSessionId = rvItemSvcSessionId;
    this.rvItemSvcSessionUploaded = rvItemSvcSessionUploaded;
    this.rvItemSvcSetName = rvItemSvcSetName;
    this.rvItemSvcSetValue = rvItemSvcSetValue;
    this.rvItemSvcSwipeContent = rvItemSvcSwipeContent;
    this.rvItemSvcSympt1Spot1 = rvItemSvcSympt1Spot1;
    this.rvItemSvcSympt1Spot2 = rvItemSvcSympt1Spot2;
    this.rvItemSvcSympt1Spot3 = rvItemSvcSympt1Spot3;
    this.rvItemSvcSympt1Text = rvItemSvcSympt1Text;
    this.rvItemSvcSympt2Spot1 = rvItemSvcSympt2Spot1;
    this.rvItemSvcSympt2Spot2 = rvItemSvcSympt2Spot2;
    this.rvItemSvcSympt2Spot3 = rvItemSvcSympt2Spot3;
    this.rvItemSvcSympt2Text = rvItemSvcSympt2Text;
    this.rvItemSwipeLayout = rvItemSwipeLayout;
  }

  /**
   * The return type is narrowed to SwipeRevealLayout, so callers can use the swipe layout's own
   * methods without a cast.
   */
  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvlayoutResultsSvcBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_* attributes are not resolved against any
    // container and the view is left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvlayoutResultsSvcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, so the parent, when given, only supplies matching layout
    // params. With true, LayoutInflater would return the parent rather than the inflated root, and
    // bind would then search the wrong view.
    View root = inflater.inflate(R.layout.rvlayout_results_svc, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView is called on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is fully built at this point, so bind sees the same tree whether or not it was
    // attached.
    return bind(root);
  }

  @NonNull
  public static RvlayoutResultsSvcBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching. If a search returns null, the break leaves
    // id naming that view, and the code after the block reports it.
    missingId: {
      id = R.id.is_video_test;
      // findChildViewById looks among the descendants of rootView. A view with a matching id but a
      // different class fails at this assignment with a ClassCastException instead of taking the
      // null path.
      ImageView isVideoTest = ViewBindings.findChildViewById(rootView, id);
      if (isVideoTest == null) {
        break missingId;
      }

      // The checks run in a fixed order, so when several views are missing only the first one in
      // this order is reported.
      id = R.id.loadingPanel;
      RelativeLayout loadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (loadingPanel == null) {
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

      id = R.id.rvItem_shareLoadingLayout;
      MaterialRippleLayout rvItemShareLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvItemShareLoadingLayout == null) {
        break missingId;
      }

      id = R.id.rvItemSvc_circle;
      ParameterFullCircle rvItemSvcCircle = ViewBindings.findChildViewById(rootView, id);
      if (rvItemSvcCircle == null) {
        break missingId;
      }

      id = R.id.rvItemSvc_evcName;
      TextView rvItemSvcEvcName = ViewBindings.findChildViewById(rootView, id);
      if (rvItemSvcEvcName == null) {
        break missingId;
      }

      id = R.id.rvItemSvc_evcPercentage;
      TextView rvItemSvcEvcPercentage = ViewBindings.findChildViewById(rootView, id);
      if (rvItemSvcEvcPercentage == null) {
        break missingId;
      }

      id = R.id.rvItemSvc_evcValue;
      TextView rvItemSvcEvcValue = ViewBindings.findChildViewById(rootView, id);
      if (rvItemSvcEvcValue == null) {
        break missingId;
      }

      id = R.id.rvItemSvc_icName;
      TextView rvItemSvcIcName = ViewBindings.findChildViewById(rootView, id);
      if (rvItemSvcIcName == null) {
        break missingId;
      }

      id = R.id.rvItemSvc_icPercentage;
      TextView rvItemSvcIcPercentage = ViewBindings.findChildViewById(rootView, id);
      if (rvItemSvcIcPercentage == null) {
        break missingId;
      }

      id = R.id.rvItemSvc_icValue;
      TextView rvItemSvcIcValue = ViewBindings.findChildViewById(rootView, id);
      if (rvItemSvcIcValue == null) {
        break missingId;
      }

      id = R.id.rvItemSvc_mainLayout;
      LinearLayout rvItemSvcMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvItemSvcMainLayout == null) {
        break missingId;
      }

      id = R.id.rvItemSvc_sessionDate;
      TextView rvItemSvcSessionDate = ViewBindings.findChildViewById(rootView, id);
      if (rvItemSvcSessionDate == null) {
        break missingId;
      }

      id = R.id.rvItemSvc_sessionId;
      TextView rvItemSvcSessionId = ViewBindings.findChildViewById(rootView, id);
      if (rvItemSvcSessionId == null) {
        break missingId;
      }

      id = R.id.rvItemSvc_sessionUploaded;
      // Because the field is declared as View, any view class with this id passes the check.
      View rvItemSvcSessionUploaded = ViewBindings.findChildViewById(rootView, id);
      if (rvItemSvcSessionUploaded == null) {
        break missingId;
      }

      id = R.id.rvItemSvc_setName;
      TextView rvItemSvcSetName = ViewBindings.findChildViewById(rootView, id);
      if (rvItemSvcSetName == null) {
        break missingId;
      }

      id = R.id.rvItemSvc_setValue;
      TextView rvItemSvcSetValue = ViewBindings.findChildViewById(rootView, id);
      if (rvItemSvcSetValue == null) {
        break missingId;
      }

      id = R.id.rvItemSvc_swipe_content;
      LinearLayout rvItemSvcSwipeContent = ViewBindings.findChildViewById(rootView, id);
      if (rvItemSvcSwipeContent == null) {
        break missingId;
      }

      id = R.id.rvItemSvc_sympt_1_spot_1;
      ImageView rvItemSvcSympt1Spot1 = ViewBindings.findChildViewById(rootView, id);
      if (rvItemSvcSympt1Spot1 == null) {
        break missingId;
      }

      id = R.id.rvItemSvc_sympt_1_spot_2;
      ImageView rvItemSvcSympt1Spot2 = ViewBindings.findChildViewById(rootView, id);
      if (rvItemSvcSympt1Spot2 == null) {
        break missingId;
      }

      id = R.id.rvItemSvc_sympt_1_spot_3;
      ImageView rvItemSvcSympt1Spot3 = ViewBindings.findChildViewById(rootView, id);
      if (rvItemSvcSympt1Spot3 == null) {
        break missingId;
      }

      id = R.id.rvItemSvc_sympt_1_text;
      TextView rvItemSvcSympt1Text = ViewBindings.findChildViewById(rootView, id);
      if (rvItemSvcSympt1Text == null) {
        break missingId;
      }

      id = R.id.rvItemSvc_sympt_2_spot_1;
      ImageView rvItemSvcSympt2Spot1 = ViewBindings.findChildViewById(rootView, id);
      if (rvItemSvcSympt2Spot1 == null) {
        break missingId;
      }

      id = R.id.rvItemSvc_sympt_2_spot_2;
      ImageView rvItemSvcSympt2Spot2 = ViewBindings.findChildViewById(rootView, id);
      if (rvItemSvcSympt2Spot2 == null) {
        break missingId;
      }

      id = R.id.rvItemSvc_sympt_2_spot_3;
      ImageView rvItemSvcSympt2Spot3 = ViewBindings.findChildViewById(rootView, id);
      if (rvItemSvcSympt2Spot3 == null) {
        break missingId;
      }

      id = R.id.rvItemSvc_sympt_2_text;
      TextView rvItemSvcSympt2Text = ViewBindings.findChildViewById(rootView, id);
      if (rvItemSvcSympt2Text == null) {
        break missingId;
      }

      // The root is cast instead of looked up. A root that is not a SwipeRevealLayout throws
      // ClassCastException here, but only after every child lookup has succeeded.
      SwipeRevealLayout rvItemSwipeLayout = (SwipeRevealLayout) rootView;

      // The cast root is passed twice, once as the private root and once as rvItemSwipeLayout, so
      // both refer to one object.
      return new RvlayoutResultsSvcBinding((SwipeRevealLayout) rootView, isVideoTest, loadingPanel,
          rvItemDeleteButton, rvItemDeleteLayout, rvItemShareButton, rvItemShareLayout,
          rvItemShareLoadingLayout, rvItemSvcCircle, rvItemSvcEvcName, rvItemSvcEvcPercentage,
          rvItemSvcEvcValue, rvItemSvcIcName, rvItemSvcIcPercentage, rvItemSvcIcValue,
          rvItemSvcMainLayout, rvItemSvcSessionDate, rvItemSvcSessionId, rvItemSvcSessionUploaded,
          rvItemSvcSetName, rvItemSvcSetValue, rvItemSvcSwipeContent, rvItemSvcSympt1Spot1,
          rvItemSvcSympt1Spot2, rvItemSvcSympt1Spot3, rvItemSvcSympt1Text, rvItemSvcSympt2Spot1,
          rvItemSvcSympt2Spot2, rvItemSvcSympt2Spot3, rvItemSvcSympt2Text, rvItemSwipeLayout);
    }
    // Reached only through a break. getResourceName turns the int id into a package:type/entry
    // string. For example, a layout without rvItem_shareButton yields
    // com.zalsaren.sara_android:id/rvItem_shareButton.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces here, at bind time, as a NullPointerException carrying the view name,
    // instead of leaving a null field to fail at its first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
