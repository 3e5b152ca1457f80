/*
 * Holds typed references to the nine views of the fragment_test_svc layout, which has a
 * RelativeLayout root. Two of these views are the app's own classes, ParameterArcSvc and
 * SvcIncentive. inflate builds the tree from that layout and hands it to bind. bind can also be
 * called directly on an existing tree. bind checks each child in a fixed order and passes them all
 * to the private constructor, so an instance exists only when every view was found.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;
import com.zalsaren.sara_android.views.ParameterArcSvc;
import com.zalsaren.sara_android.views.SvcIncentive;

public final class FragmentTestSvcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ParameterArcSvc arcEvc;

  @NonNull
  public final Space fvcTestCentralSpace;

  @NonNull
  public final ImageView fvcTestCheckImage;

  @NonNull
  public final TextView fvcTestFeedbackMessage;

  @NonNull
  public final TextView fvcTestQualityMessage;

  @NonNull
  public final RelativeLayout fvcTestRlOverlay;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView svcTestInstruction;

  @NonNull
  public final SvcIncentive vcTestIncentive;

  /**
   * Arguments are positional and several share a type (four TextViews), so the call in bind must
   * list them in exactly this order. Swapping two of them would still compile but attach views to
   * the wrong fields.
   */
  private FragmentTestSvcBinding(@NonNull RelativeLayout rootView,
      @NonNull ParameterArcSvc arcEvc, @NonNull Space fvcTestCentralSpace,
      @NonNull ImageView fvcTestCheckImage, @NonNull TextView fvcTestFeedbackMessage,
      @NonNull TextView fvcTestQualityMessage, @NonNull RelativeLayout fvcTestRlOverlay,
      @NonNull Button okButton, @NonNull TextView svcTestInstruction,
      @NonNull SvcIncentive vcTestIncentive) {
    this.rootView = rootView;
    this.arcEvc = arcEvc;
    this.fvcTestCentralSpace = fvcTestCentralSpace;
    this.fvcTestCheckImage = fvcTestCheckImage;
    this.fvcTestFeedbackMessage = fvcTestFeedbackMessage;
    this.fvcTestQualityMessage = fvcTestQualityMessage;
    this.fvcTestRlOverlay = fvcTestRlOverlay;
    this.okButton = okButton;
    this.svcTestInstruction = svcTestInstruction;
    this.vcTestIncentive = vcTestIncentive;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestSvcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestSvcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation so that root is this layout's top view. The parent
    // is still passed for its layout parameters, and then the view is added explicitly.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_test_svc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestSvcBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so breaking out leaves it holding the ID of the first missing
    // view. Views after that one are not searched.
    missingId: {
      id = R.id.arc_evc;
      // findChildViewById returns a generic type, so this assignment casts to ParameterArcSvc. A
      // view of another class with this ID throws ClassCastException here instead of being
      // reported as missing.
      ParameterArcSvc arcEvc = ViewBindings.findChildViewById(rootView, id);
      if (arcEvc == null) {
        break missingId;
      }

      id = R.id.fvcTest_centralSpace;
      Space fvcTestCentralSpace = ViewBindings.findChildViewById(rootView, id);
      if (fvcTestCentralSpace == null) {
        break missingId;
      }

      id = R.id.fvcTest_checkImage;
      ImageView fvcTestCheckImage = ViewBindings.findChildViewById(rootView, id);
      if (fvcTestCheckImage == null) {
        break missingId;
      }

      id = R.id.fvcTest_feedbackMessage;
      TextView fvcTestFeedbackMessage = ViewBindings.findChildViewById(rootView, id);
      if (fvcTestFeedbackMessage == null) {
        break missingId;
      }

      id = R.id.fvcTest_qualityMessage;
      TextView fvcTestQualityMessage = ViewBindings.findChildViewById(rootView, id);
      if (fvcTestQualityMessage == null) {
        break missingId;
      }

      // This lookup searches rootView's descendants, so it finds the nested RelativeLayout with
      // this ID and not the root RelativeLayout itself.
      id = R.id.fvcTest_rl_overlay;
      RelativeLayout fvcTestRlOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fvcTestRlOverlay == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.svcTest_instruction;
      TextView svcTestInstruction = ViewBindings.findChildViewById(rootView, id);
      if (svcTestInstruction == null) {
        break missingId;
      }

      id = R.id.vcTest_incentive;
      // As with arcEvc, the assignment casts to SvcIncentive, so the element with this ID must be
      // that class or a subclass.
      SvcIncentive vcTestIncentive = ViewBindings.findChildViewById(rootView, id);
      if (vcTestIncentive == null) {
        break missingId;
      }

      // The cast requires the top view passed to bind to be a RelativeLayout.
      return new FragmentTestSvcBinding((RelativeLayout) rootView, arcEvc, fvcTestCentralSpace,
          fvcTestCheckImage, fvcTestFeedbackMessage, fvcTestQualityMessage, fvcTestRlOverlay,
          okButton, svcTestInstruction, vcTestIncentive);
    }
    // Only the first missing ID reaches the message, because the block is left at the first null.
    // If several views are absent, fixing one may reveal the next on a later run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
