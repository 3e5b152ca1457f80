/*
 * Holds typed references to every view in one inflated result-list item layout, so callers reach
 * each child without their own id lookups. An instance comes from inflate, which builds the layout
 * and passes it to bind, or from bind on a view that already exists. bind looks up each child by
 * id in a fixed order and builds the object only when all of them are found. Otherwise it throws a
 * NullPointerException that names the first id it could not find. The root must be a
 * SwipeRevealLayout, and that same object is exposed both as the root and as rvItemSwipeLayout.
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

/**
 * Immutable after construction: every field is final and set once. The private constructor is
 * reached only through bind, after each lookup has returned non-null, so every public field points
 * at a live view of the same item tree.
 */
public final class RvlayoutResultsFvcBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot; bind casts it from the View it receives, so
   * its type is a requirement on the layout.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  /**
   * Found by the id is_video_test, the only field whose id uses underscores between lowercase
   * words rather than the rvItem prefix.
   */
  @NonNull
  public final ImageView isVideoTest;

  @NonNull
  public final RelativeLayout loadingPanel;

  @NonNull
  public final ImageView rvItemDeleteButton;

  @NonNull
  public final MaterialRippleLayout rvItemDeleteLayout;

  /**
   * Name, Percentage and Value come as a TextView triple for several measures: fef2575, fev1,
   * fev6, fvc and pef. fev1Fvc has only Name and Value.
   */
  @NonNull
  public final TextView rvItemFvcFef2575Name;

  @NonNull
  public final TextView rvItemFvcFef2575Percentage;

  @NonNull
  public final TextView rvItemFvcFef2575Value;

  /**
   * Declared as the project's own ParameterFullCircle type, so bind's generic lookup is cast to
   * it; a view of another class under this id would fail with a ClassCastException rather than the
   * missing-view error.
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
   * Typed as a plain View, so bind accepts any view class that carries this id.
   */
  @NonNull
  public final View rvItemFvcSessionUploaded;

  @NonNull
  public final LinearLayout rvItemFvcSwipeContent;

  /**
   * Two symptom rows each have three ImageView spots and one TextView, bound in row-then-spot
   * order.
   */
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

  @NonNull
  public final MaterialRippleLayout rvItemShareLoadingLayout;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both parameters.
   */
  @NonNull
  public final SwipeRevealLayout rvItemSwipeLayout;

  /**
   * Takes one argument per field in declaration order, with the root first. Keeping this order in
   * step with the call in bind matters, because many neighbours share a type, such as TextView,
   * and a swap would still compile.
   */
  private RvlayoutResultsFvcBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull ImageView isVideoTest, @NonNull RelativeLayout loadingPanel,
      @NonNull ImageView rvItemDeleteButton, @NonNull MaterialRippleLayout rvItemDeleteLayout,
      @NonNull TextView rvItemFvcFef2575Name, @NonNull TextView rvItemFvcFef2575Percentage,
      @NonNull TextView rvItemFvcFef2575Value, @NonNull ParameterFullCircle rvItemFvcFev1Circle,
      @NonNull TextView rvItemFvcFev1FvcName, @NonNull TextView rvItemFvcFev1FvcValue,
      @NonNull TextView rvItemFvcFev1Name, @NonNull TextView rvItemFvcFev1Percentage,
      @NonNull TextView rvItemFvcFev1Value, @NonNull TextView rvItemFvcFev6Name,
      @NonNull TextView rvItemFvcFev6Percentage, @NonNull TextView rvItemFvcFev6Value,
      @NonNull TextView rvItemFvcFvcName, @NonNull TextView rvItemFvcFvcPercentage,
      @NonNull TextView rvItemFvcFvcValue, @NonNull LinearLayout rvItemFvcMainLayout,
      @NonNull TextView rvItemFvcPefName, @NonNull TextView rvItemFvcPefPercentage,
      @NonNull TextView rvItemFvcPefValue, @NonNull TextView rvItemFvcSessionDate,
      @NonNull TextView rvItemFvcSessionId, @NonNull View rvItemFvcSessionUploaded,
      @NonNull LinearLayout rvItemFvcSwipeContent, @NonNull ImageView rvItemFvcSympt1Spot1,
      @NonNull ImageView rvItemFvcSympt1Spot2, @NonNull ImageView rvItemFvcSympt1Spot3,
      @NonNull TextView rvItemFvcSympt1Text, @NonNull ImageView rvItemFvcSympt2Spot1,
      @NonNull ImageView rvItemFvcSympt2Spot2, @NonNull ImageView rvItemFvcSympt2Spot3,
      @NonNull TextView rvItemFvcSympt2Text, @NonNull ImageView rvItemShareButton,
      @NonNull MaterialRippleLayout rvItemShareLayout,
      @NonNull MaterialRippleLayout rvItemShareLoadingLayout,
      @NonNull SwipeRevealLayout rvItemSwipeLayout) {
    // Stores the references without checks; non-null values are guaranteed only by bind's lookups.
    this.rootView = rootView;
    this.isVideoTest = isVideoTest;
    this.loadingPanel = loadingPanel;
    this.rvItemDeleteButton = rvItemDeleteButton;
    this.rvItemDeleteLayout = rvItemDeleteLayout;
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
    this.rvItemFvcMainLayout = rvItemFvcMainLayout;
    this.rvItemFvcPefName = rvItemFvcPefName;
    this.rvItemFvcPefPercentage = rvItemFvcPefPercentage;
    this.rvItemFvcPefValue = rvItemFvcPefValue;
    this.rvItemFvcSessionDate = rvItemFvcSessionDate;
    this.rvItemFvcSessionId = rvItemFvcSessionId;
    this.rvItemFvcSessionUploaded = rvItemFvcSessionUploaded;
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
    this.rvItemShareLoadingLayout = rvItemShareLoadingLayout;
    // Receives the same root object already stored in rootView.
    this.rvItemSwipeLayout = rvItemSwipeLayout;
  }

  /**
   * Narrows ViewBinding's View return type to SwipeRevealLayout, so callers get the swipe
   * container's API without a cast.
   */
  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvlayoutResultsFvcBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the item is inflated standalone. With a null root the
    // inflater builds no layout params for the layout's top element.
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given it is only used to build layout params for the root during inflation;
   * attaching is done separately below.
   */
  @NonNull
  public static RvlayoutResultsFvcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so that the root, not the parent, is handed to bind.
    // With true, inflate would return the parent and the lookups would run on the wrong tree.
    View root = inflater.inflate(R.layout.rvlayout_results_fvc, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw here, so inflate never returns a partly bound object.
    return bind(root);
  }

  /**
   * Accepts an already inflated item view. It must be a SwipeRevealLayout containing every
   * required id below it, or an exception is thrown.
   */
  @NonNull
  public static RvlayoutResultsFvcBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the return and falls
    // through to the error path with id still set to the view that failed.
    missingId: {
      // id is assigned before each lookup so that, on a break, it holds exactly the id that was
      // missing.
      id = R.id.is_video_test;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // none has this id. The assignment then casts the result to the declared type.
      ImageView isVideoTest = ViewBindings.findChildViewById(rootView, id);
      if (isVideoTest == null) {
        break missingId;
      }

      // Lookups stop at the first absence. For example, if both loadingPanel and
      // rvItem_shareButton were missing, the error would name loadingPanel, because its lookup
      // runs first.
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

      id = R.id.rvItemFvc_fev1Circle;
      // The only lookup typed with a project view class; a mismatch between the layout's tag and
      // this class shows up here as a ClassCastException.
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

      id = R.id.rvItemFvc_sessionUploaded;
      // Any view class is accepted for this id, since the target type is View.
      View rvItemFvcSessionUploaded = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcSessionUploaded == null) {
        break missingId;
      }

      id = R.id.rvItemFvc_swipe_content;
      LinearLayout rvItemFvcSwipeContent = ViewBindings.findChildViewById(rootView, id);
      if (rvItemFvcSwipeContent == null) {
        break missingId;
      }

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

      // This is the last child lookup; after it every required view has been found, so
      // construction cannot hit the missing-view path.
      id = R.id.rvItem_shareLoadingLayout;
      MaterialRippleLayout rvItemShareLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvItemShareLoadingLayout == null) {
        break missingId;
      }

      // No lookup is done for the swipe layout: the root itself is used. A root of any other class
      // throws a ClassCastException at this cast, after all the child lookups have already
      // succeeded.
      SwipeRevealLayout rvItemSwipeLayout = (SwipeRevealLayout) rootView;

      // rootView is cast again and passed as both the root and the last argument, so getRoot() and
      // rvItemSwipeLayout return the same object.
      return new RvlayoutResultsFvcBinding((SwipeRevealLayout) rootView, isVideoTest, loadingPanel,
          rvItemDeleteButton, rvItemDeleteLayout, rvItemFvcFef2575Name,
          rvItemFvcFef2575Percentage, rvItemFvcFef2575Value, rvItemFvcFev1Circle,
          rvItemFvcFev1FvcName, rvItemFvcFev1FvcValue, rvItemFvcFev1Name, rvItemFvcFev1Percentage,
          rvItemFvcFev1Value, rvItemFvcFev6Name, rvItemFvcFev6Percentage, rvItemFvcFev6Value,
          rvItemFvcFvcName, rvItemFvcFvcPercentage, rvItemFvcFvcValue, rvItemFvcMainLayout,
          rvItemFvcPefName, rvItemFvcPefPercentage, rvItemFvcPefValue, rvItemFvcSessionDate,
          rvItemFvcSessionId, rvItemFvcSessionUploaded, rvItemFvcSwipeContent, rvItemFvcSympt1Spot1,
          rvItemFvcSympt1Spot2, rvItemFvcSympt1Spot3, rvItemFvcSympt1Text, rvItemFvcSympt2Spot1,
          rvItemFvcSympt2Spot2, rvItemFvcSympt2Spot3, rvItemFvcSympt2Text, rvItemShareButton,
          rvItemShareLayout, rvItemShareLoadingLayout, rvItemSwipeLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, for example ending in id/loadingPanel, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as a NullPointerException with the id's resource name appended, not
    // as a null result, so callers never receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
