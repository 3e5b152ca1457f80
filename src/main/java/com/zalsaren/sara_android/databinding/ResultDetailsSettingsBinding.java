/*
 * Binds the result_details_settings layout, a LinearLayout root holding a pressure EditText and a
 * temperature EditText, into an object that exposes both fields. The inflate overloads differ only
 * in the parent they pass on, and both feed the inflated root to bind. bind resolves pressure
 * before temperature and throws on the first id that is absent, so a binding exists only when both
 * views were found.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;

public final class ResultDetailsSettingsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText pressureEditText;

  public final EditText temperatureEditText;

  private ResultDetailsSettingsBinding(LinearLayout rootView, EditText pressureEditText,
      EditText temperatureEditText) {
    this.rootView = rootView;
    this.pressureEditText = pressureEditText;
    this.temperatureEditText = temperatureEditText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container layout params and stays detached, so the caller
   * must add getRoot() itself.
   */
  public static ResultDetailsSettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ResultDetailsSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.result_details_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ResultDetailsSettingsBinding bind(View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    missingId: {
      EditText pressureEditText = ViewBindings.findChildViewById(rootView, R.id.pressureEditText);
      if (pressureEditText == null) {
        id = R.id.pressureEditText;
        break missingId;
      }
      EditText temperatureEditText = ViewBindings.findChildViewById(rootView, R.id.temperatureEditText);
      if (temperatureEditText == null) {
        id = R.id.temperatureEditText;
        break missingId;
      }
      return new ResultDetailsSettingsBinding((LinearLayout) rootView, pressureEditText,
          temperatureEditText);
    }
    // Only one id is reported. If both views are missing, the message names the pressure field,
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
