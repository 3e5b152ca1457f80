/*
 * Wraps the patient_spinner_item layout, whose root is itself a TextView, so the binding holds
 * nothing but that root.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalsaren.sara_android.R;

public final class PatientSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private PatientSpinnerItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching happens next and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.patient_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientSpinnerItemBinding bind(@NonNull View rootView) {
    // There are no child ids to look up. bind's only checks are this null test, which throws with
    // the message rootView, and the cast below, which needs the view to be a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PatientSpinnerItemBinding((TextView) rootView);
  }
}
