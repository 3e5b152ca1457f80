/*
 * Binds the dialog_turbine_choice layout to eight child views under a LinearLayout root: two
 * buttons, four image views and two relative layouts. Callers either inflate it through one of the
 * inflate overloads or wrap an existing tree with bind, and both paths end in bind. bind checks
 * the children one by one in declaration order and stops at the first absent ID. A holder exists
 * only when all eight are found, so no field of a returned instance is null.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;

public final class DialogTurbineChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button turbineCancelButton;

  @NonNull
  public final Button turbineConfirmButton;

  @NonNull
  public final ImageView turbineDisposableImageView;

  @NonNull
  public final ImageView turbineImageDisposable;

  @NonNull
  public final ImageView turbineImageReusable;

  @NonNull
  public final ImageView turbineReusableImageView;

  @NonNull
  public final RelativeLayout turbineRlDisposable;

  @NonNull
  public final RelativeLayout turbineRlReusable;

  /**
   * Private so that every instance passes through bind's null checks. Parameter order must match
   * the call in bind: four parameters are ImageViews and two are RelativeLayouts, so swapping any
   * of them would still compile and silently bind the wrong fields.
   */
  private DialogTurbineChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull Button turbineCancelButton, @NonNull Button turbineConfirmButton,
      @NonNull ImageView turbineDisposableImageView, @NonNull ImageView turbineImageDisposable,
      @NonNull ImageView turbineImageReusable, @NonNull ImageView turbineReusableImageView,
      @NonNull RelativeLayout turbineRlDisposable, @NonNull RelativeLayout turbineRlReusable) {
    this.rootView = rootView;
    this.turbineCancelButton = turbineCancelButton;
    this.turbineConfirmButton = turbineConfirmButton;
    this.turbineDisposableImageView = turbineDisposableImageView;
    this.turbineImageDisposable = turbineImageDisposable;
    this.turbineImageReusable = turbineImageReusable;
    this.turbineReusableImageView = turbineReusableImageView;
    this.turbineRlDisposable = turbineRlDisposable;
    this.turbineRlReusable = turbineRlReusable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTurbineChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot() wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTurbineChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout's own root, which
    // bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_turbine_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTurbineChoiceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID, reported below.
    int id;
    // The label and the String missingId after the block share a name without clashing, because
    // Java keeps labels apart from variables.
    missingId: {
      Button turbineCancelButton = ViewBindings.findChildViewById(rootView, R.id.turbine_cancelButton);
      if (turbineCancelButton == null) {
        id = R.id.turbine_cancelButton;
        break missingId;
      }

      Button turbineConfirmButton = ViewBindings.findChildViewById(rootView, R.id.turbine_confirmButton);
      if (turbineConfirmButton == null) {
        id = R.id.turbine_confirmButton;
        break missingId;
      }

      // Field names follow the IDs with underscores dropped and the next letter raised, e.g.
      // turbine_disposableImageView becomes turbineDisposableImageView.
      ImageView turbineDisposableImageView = ViewBindings.findChildViewById(rootView, R.id.turbine_disposableImageView);
      if (turbineDisposableImageView == null) {
        id = R.id.turbine_disposableImageView;
        break missingId;
      }

      ImageView turbineImageDisposable = ViewBindings.findChildViewById(rootView, R.id.turbine_image_disposable);
      if (turbineImageDisposable == null) {
        id = R.id.turbine_image_disposable;
        break missingId;
      }

      ImageView turbineImageReusable = ViewBindings.findChildViewById(rootView, R.id.turbine_image_reusable);
      if (turbineImageReusable == null) {
        id = R.id.turbine_image_reusable;
        break missingId;
      }

      ImageView turbineReusableImageView = ViewBindings.findChildViewById(rootView, R.id.turbine_reusableImageView);
      if (turbineReusableImageView == null) {
        id = R.id.turbine_reusableImageView;
        break missingId;
      }

      RelativeLayout turbineRlDisposable = ViewBindings.findChildViewById(rootView, R.id.turbine_rl_disposable);
      if (turbineRlDisposable == null) {
        id = R.id.turbine_rl_disposable;
        break missingId;
      }

      RelativeLayout turbineRlReusable = ViewBindings.findChildViewById(rootView, R.id.turbine_rl_reusable);
      if (turbineRlReusable == null) {
        id = R.id.turbine_rl_reusable;
        break missingId;
      }

      // turbineDisposableImageView and turbineImageDisposable are separate views with separate IDs
      // despite their similar names.
      return new DialogTurbineChoiceBinding((LinearLayout) rootView, turbineCancelButton,
          turbineConfirmButton, turbineDisposableImageView, turbineImageDisposable,
          turbineImageReusable, turbineReusableImageView, turbineRlDisposable, turbineRlReusable);
    }
    // id is always set when control reaches here, since the only way out of the block other than
    // return is a break that assigns it first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
