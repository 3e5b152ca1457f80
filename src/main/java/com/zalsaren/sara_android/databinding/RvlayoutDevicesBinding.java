/*
 * Wraps the rvlayout_devices layout so callers get its views as typed fields instead of calling
 * findViewById. Both inflate overloads create the layout and pass its root to bind. bind looks up
 * each required child by id and either returns one immutable binding or throws. Callers place the
 * row with getRoot() and fill the text fields through the public references.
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

public final class RvlayoutDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rvLayoutSdLl;

  @NonNull
  public final TextView textConnectTo;

  @NonNull
  public final TextView textConnected;

  @NonNull
  public final TextView textConnecting;

  @NonNull
  public final TextView textName;

  private RvlayoutDevicesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rvLayoutSdLl,
      @NonNull TextView textConnectTo, @NonNull TextView textConnected,
      @NonNull TextView textConnecting, @NonNull TextView textName) {
    this.rootView = rootView;
    this.rvLayoutSdLl = rvLayoutSdLl;
    this.textConnectTo = textConnectTo;
    this.textConnected = textConnected;
    this.textConnecting = textConnecting;
    this.textName = textName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvlayoutDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvlayoutDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can build layout params for
    // that parent while still returning the layout's own root, which bind needs; any attaching is
    // done by hand below. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.rvlayout_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvlayoutDevicesBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order and stop at the first child not found, so if both rvLayout_sd_ll
    // and text_name are missing, only rvLayout_sd_ll is reported.
    missingId: {
      id = R.id.rvLayout_sd_ll;
      LinearLayout rvLayoutSdLl = ViewBindings.findChildViewById(rootView, id);
      if (rvLayoutSdLl == null) {
        break missingId;
      }

      id = R.id.text_connect_to;
      TextView textConnectTo = ViewBindings.findChildViewById(rootView, id);
      if (textConnectTo == null) {
        break missingId;
      }

      id = R.id.text_connected;
      TextView textConnected = ViewBindings.findChildViewById(rootView, id);
      if (textConnected == null) {
        break missingId;
      }

      id = R.id.text_connecting;
      TextView textConnecting = ViewBindings.findChildViewById(rootView, id);
      if (textConnecting == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a root that is not a
      // LinearLayout throws ClassCastException here rather than the missing-view error.
      return new RvlayoutDevicesBinding((LinearLayout) rootView, rvLayoutSdLl, textConnectTo,
          textConnected, textConnecting, textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
