/*
 * Wraps the rvlayout_qualityreport layout: inflate creates it, and bind checks its two required
 * text children and returns one immutable binding holding them with the root. The LinearLayout
 * field is not looked up; it is the root view itself. Callers fill the instruction and
 * quality-message texts through the public fields and place the item with getRoot().
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;

public final class RvlayoutQualityreportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rvItemQualityReportInstruction;

  @NonNull
  public final LinearLayout rvItemQualityReportLinearLayout;

  @NonNull
  public final TextView rvItemQualityReportQualityMessage;

  private RvlayoutQualityreportBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rvItemQualityReportInstruction,
      @NonNull LinearLayout rvItemQualityReportLinearLayout,
      @NonNull TextView rvItemQualityReportQualityMessage) {
    this.rootView = rootView;
    this.rvItemQualityReportInstruction = rvItemQualityReportInstruction;
    this.rvItemQualityReportLinearLayout = rvItemQualityReportLinearLayout;
    this.rvItemQualityReportQualityMessage = rvItemQualityReportQualityMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvlayoutQualityreportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvlayoutQualityreportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still yields layout params suited to it; the
    // view returned is the layout root that bind expects.
    View root = inflater.inflate(R.layout.rvlayout_qualityreport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvlayoutQualityreportBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The instruction view is checked first, so when both children are missing, only its id
      // appears in the exception.
      id = R.id.rvItemQualityReport_instruction;
      TextView rvItemQualityReportInstruction = ViewBindings.findChildViewById(rootView, id);
      if (rvItemQualityReportInstruction == null) {
        break missingId;
      }

      // The field and getRoot() return the same view. This cast sits between the two lookups, so a
      // root of another type throws ClassCastException before the quality-message id is ever
      // checked.
      LinearLayout rvItemQualityReportLinearLayout = (LinearLayout) rootView;

      id = R.id.rvItemQualityReport_qualityMessage;
      TextView rvItemQualityReportQualityMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvItemQualityReportQualityMessage == null) {
        break missingId;
      }

      return new RvlayoutQualityreportBinding((LinearLayout) rootView,
          rvItemQualityReportInstruction, rvItemQualityReportLinearLayout,
          rvItemQualityReportQualityMessage);
    }
    // Converts the numeric id into its package:id/name form so the exception names the missing
    // view; the NullPointerException is thrown instead of returning a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
