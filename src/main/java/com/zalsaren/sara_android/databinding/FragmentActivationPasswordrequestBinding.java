/*
 * Binds the fragment_activation_passwordrequest layout: its LinearLayout root, two buttons and one
 * text view. Either inflate overload creates the tree and forwards the root to bind. bind fetches
 * the three children in order and returns a holder only if all are present; otherwise it throws a
 * NullPointerException with the first missing view's resource name.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;

/**
 * Instances are immutable holders: callers reach the children through the public final fields and
 * the root through getRoot.
 */
public final class FragmentActivationPasswordrequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button fvcPlusPwdRequestButtonCallMir;

  @NonNull
  public final Button fvcPlusPwdRequestButtonSendEmail;

  @NonNull
  public final TextView fvcPlusPwdRequestTextSerialNumber;

  private FragmentActivationPasswordrequestBinding(@NonNull LinearLayout rootView,
      @NonNull Button fvcPlusPwdRequestButtonCallMir,
      @NonNull Button fvcPlusPwdRequestButtonSendEmail,
      @NonNull TextView fvcPlusPwdRequestTextSerialNumber) {
    this.rootView = rootView;
    this.fvcPlusPwdRequestButtonCallMir = fvcPlusPwdRequestButtonCallMir;
    this.fvcPlusPwdRequestButtonSendEmail = fvcPlusPwdRequestButtonSendEmail;
    this.fvcPlusPwdRequestTextSerialNumber = fvcPlusPwdRequestTextSerialNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivationPasswordrequestBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationPasswordrequestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it shapes the root's layout params even though attaching is left to
    // the check below.
    View root = inflater.inflate(R.layout.fragment_activation_passwordrequest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationPasswordrequestBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID, reported below.
    int id;
    missingId: {
      // Lookups run in field order, so if the call button and the text view are both absent the
      // error names fvcPlusPwdRequest_button_callMir.
      Button fvcPlusPwdRequestButtonCallMir = ViewBindings.findChildViewById(rootView, R.id.fvcPlusPwdRequest_button_callMir);
      if (fvcPlusPwdRequestButtonCallMir == null) {
        id = R.id.fvcPlusPwdRequest_button_callMir;
        break missingId;
      }

      Button fvcPlusPwdRequestButtonSendEmail = ViewBindings.findChildViewById(rootView, R.id.fvcPlusPwdRequest_button_sendEmail);
      if (fvcPlusPwdRequestButtonSendEmail == null) {
        id = R.id.fvcPlusPwdRequest_button_sendEmail;
        break missingId;
      }

      TextView fvcPlusPwdRequestTextSerialNumber = ViewBindings.findChildViewById(rootView, R.id.fvcPlusPwdRequest_text_serialNumber);
      if (fvcPlusPwdRequestTextSerialNumber == null) {
        id = R.id.fvcPlusPwdRequest_text_serialNumber;
        break missingId;
      }

      // rootView is cast only after the lookups, so a root that isn't a LinearLayout fails with
      // ClassCastException only once every child has been found.
      return new FragmentActivationPasswordrequestBinding((LinearLayout) rootView,
          fvcPlusPwdRequestButtonCallMir, fvcPlusPwdRequestButtonSendEmail,
          fvcPlusPwdRequestTextSerialNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
