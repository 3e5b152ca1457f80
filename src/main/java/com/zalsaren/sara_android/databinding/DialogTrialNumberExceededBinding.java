/*
 * Binds the dialog_trial_number_exceeded layout, whose root must be a LinearLayout, to two button
 * fields. inflate builds the view tree and passes its root to bind. bind fetches the gray button
 * and then the orange one, and builds the holder only when both exist; otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;

/**
 * Holds the root and two buttons; all three are final and set once in the private constructor.
 */
public final class DialogTrialNumberExceededBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogTrialExceededGrayButton;

  @NonNull
  public final Button dialogTrialExceededOrangeButton;

  private DialogTrialNumberExceededBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogTrialExceededGrayButton,
      @NonNull Button dialogTrialExceededOrangeButton) {
    this.rootView = rootView;
    this.dialogTrialExceededGrayButton = dialogTrialExceededGrayButton;
    this.dialogTrialExceededOrangeButton = dialogTrialExceededOrangeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrialNumberExceededBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrialNumberExceededBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_trial_number_exceeded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrialNumberExceededBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID, reported below.
    int id;
    missingId: {
      Button dialogTrialExceededGrayButton = ViewBindings.findChildViewById(rootView, R.id.dialog_trialExceeded_gray_button);
      if (dialogTrialExceededGrayButton == null) {
        id = R.id.dialog_trialExceeded_gray_button;
        break missingId;
      }

      // Reached only if the gray button was found. If both buttons are missing, the exception
      // names dialog_trialExceeded_gray_button, because that lookup runs first.
      Button dialogTrialExceededOrangeButton = ViewBindings.findChildViewById(rootView, R.id.dialog_trialExceeded_orange_button);
      if (dialogTrialExceededOrangeButton == null) {
        id = R.id.dialog_trialExceeded_orange_button;
        break missingId;
      }

      // If the layout's root isn't a LinearLayout, this cast throws ClassCastException rather than
      // the missing-view NullPointerException.
      return new DialogTrialNumberExceededBinding((LinearLayout) rootView,
          dialogTrialExceededGrayButton, dialogTrialExceededOrangeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
