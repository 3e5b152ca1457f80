/*
 * Holds typed references to the views of the gateway_setting layout: a LinearLayout root, a
 * LinearLayout, a TextView, a Spinner, two EditTexts and a Button. Callers get an instance from
 * inflate, which inflates the layout and passes its root to bind. They can also call bind directly
 * on a view already inflated from that layout. bind checks each id in turn and builds the object
 * only when all six children are found, so a caller never sees a binding with a null field.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;

public final class GatewaySettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout gatewaySettingMedicalCenter;

  @NonNull
  public final TextView gatewaySettingMedicalCenterHint;

  @NonNull
  public final Spinner gatewaySettingMedicalCenterSpinner;

  @NonNull
  public final EditText gatewaySettingPassword;

  @NonNull
  public final Button gatewaySettingSubmitButton;

  @NonNull
  public final EditText gatewaySettingUsername;

  private GatewaySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout gatewaySettingMedicalCenter,
      @NonNull TextView gatewaySettingMedicalCenterHint,
      @NonNull Spinner gatewaySettingMedicalCenterSpinner,
      @NonNull EditText gatewaySettingPassword, @NonNull Button gatewaySettingSubmitButton,
      @NonNull EditText gatewaySettingUsername) {
    this.rootView = rootView;
    this.gatewaySettingMedicalCenter = gatewaySettingMedicalCenter;
    this.gatewaySettingMedicalCenterHint = gatewaySettingMedicalCenterHint;
    this.gatewaySettingMedicalCenterSpinner = gatewaySettingMedicalCenterSpinner;
    this.gatewaySettingPassword = gatewaySettingPassword;
    this.gatewaySettingSubmitButton = gatewaySettingSubmitButton;
    this.gatewaySettingUsername = gatewaySettingUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GatewaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false leaves the root unattached and without parent-derived layout params,
    // so the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GatewaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the flag false the inflater returns the layout's own root rather than the parent, which
    // is what bind expects. The root is then added by hand only when asked, and a true flag with a
    // null parent throws from addView.
    View root = inflater.inflate(R.layout.gateway_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GatewaySettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The lookups run in this order, so when several views are missing, only the first one,
    // starting from gatewaySetting_MedicalCenter, is named in the exception.
    missingId: {
      id = R.id.gatewaySetting_MedicalCenter;
      LinearLayout gatewaySettingMedicalCenter = ViewBindings.findChildViewById(rootView, id);
      if (gatewaySettingMedicalCenter == null) {
        break missingId;
      }

      id = R.id.gatewaySetting_MedicalCenter_Hint;
      TextView gatewaySettingMedicalCenterHint = ViewBindings.findChildViewById(rootView, id);
      if (gatewaySettingMedicalCenterHint == null) {
        break missingId;
      }

      id = R.id.gatewaySetting_medicalCenter_spinner;
      Spinner gatewaySettingMedicalCenterSpinner = ViewBindings.findChildViewById(rootView, id);
      if (gatewaySettingMedicalCenterSpinner == null) {
        break missingId;
      }

      id = R.id.gatewaySetting_password;
      EditText gatewaySettingPassword = ViewBindings.findChildViewById(rootView, id);
      if (gatewaySettingPassword == null) {
        break missingId;
      }

      id = R.id.gatewaySetting_submitButton;
      Button gatewaySettingSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (gatewaySettingSubmitButton == null) {
        break missingId;
      }

      id = R.id.gatewaySetting_username;
      EditText gatewaySettingUsername = ViewBindings.findChildViewById(rootView, id);
      if (gatewaySettingUsername == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded; the cast requires the layout's root to be a
      // LinearLayout.
      return new GatewaySettingBinding((LinearLayout) rootView, gatewaySettingMedicalCenter,
          gatewaySettingMedicalCenterHint, gatewaySettingMedicalCenterSpinner,
          gatewaySettingPassword, gatewaySettingSubmitButton, gatewaySettingUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name. For example, if that
    // EditText is absent, the name ends in id/gatewaySetting_password.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
