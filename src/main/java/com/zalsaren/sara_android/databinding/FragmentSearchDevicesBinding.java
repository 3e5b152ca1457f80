/*
 * Binds the fragment_search_devices layout, whose root must be a LinearLayout, to eight typed
 * child fields. The inflate overloads inflate the layout and hand its root to bind. bind either
 * returns a holder with every field set or throws, naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;
import com.zalsaren.sara_android.R;

@SuppressWarnings("ALL")
public final class FragmentSearchDevicesBinding implements ViewBinding {
  /**
   * Private root, exposed as a LinearLayout through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sdImgScan;

  /**
   * Stored as its concrete MaterialRippleLayout type. If a view of another type carries this id,
   * the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialRippleLayout sdLlButtonSearchDevices;

  @NonNull
  public final LinearLayout sdLlSearchingDevices;

  @NonNull
  public final RelativeLayout sdRlFooter;

  @NonNull
  public final RecyclerView sdRvDevices;

  @NonNull
  public final TextView sdTxtNoDevices;

  @NonNull
  public final TextView txtDeviceSubtitle;

  @NonNull
  public final TextView txtDeviceTitle;

  /**
   * Reached only from bind, after every lookup has returned non-null.
   */
  private FragmentSearchDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView sdImgScan, @NonNull MaterialRippleLayout sdLlButtonSearchDevices,
      @NonNull LinearLayout sdLlSearchingDevices, @NonNull RelativeLayout sdRlFooter,
      @NonNull RecyclerView sdRvDevices, @NonNull TextView sdTxtNoDevices,
      @NonNull TextView txtDeviceSubtitle, @NonNull TextView txtDeviceTitle) {
    this.rootView = rootView;
    this.sdImgScan = sdImgScan;
    this.sdLlButtonSearchDevices = sdLlButtonSearchDevices;
    this.sdLlSearchingDevices = sdLlSearchingDevices;
    this.sdRlFooter = sdRlFooter;
    this.sdRvDevices = sdRvDevices;
    this.sdTxtNoDevices = sdTxtNoDevices;
    this.txtDeviceSubtitle = txtDeviceSubtitle;
    this.txtDeviceTitle = txtDeviceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root is not placed in
    // any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the returned view is the layout root; attachToParent
    // is honoured by the addView call, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout containing all eight ids. Checks stop at the first absent one.
   */
  @NonNull
  public static FragmentSearchDevicesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any check skips the return and lands on the throw after this block.
    missingId: {
      // id always names the view being looked up, so it is the failing id when the block is left
      // early.
      id = R.id.sd_img_scan;
      ImageView sdImgScan = ViewBindings.findChildViewById(rootView, id);
      if (sdImgScan == null) {
        break missingId;
      }

      id = R.id.sd_ll_button_searchDevices;
      MaterialRippleLayout sdLlButtonSearchDevices = ViewBindings.findChildViewById(rootView, id);
      if (sdLlButtonSearchDevices == null) {
        break missingId;
      }

      id = R.id.sd_ll_searchingDevices;
      LinearLayout sdLlSearchingDevices = ViewBindings.findChildViewById(rootView, id);
      if (sdLlSearchingDevices == null) {
        break missingId;
      }

      id = R.id.sd_rl_footer;
      RelativeLayout sdRlFooter = ViewBindings.findChildViewById(rootView, id);
      if (sdRlFooter == null) {
        break missingId;
      }

      id = R.id.sd_rv_devices;
      RecyclerView sdRvDevices = ViewBindings.findChildViewById(rootView, id);
      if (sdRvDevices == null) {
        break missingId;
      }

      id = R.id.sd_txt_noDevices;
      TextView sdTxtNoDevices = ViewBindings.findChildViewById(rootView, id);
      if (sdTxtNoDevices == null) {
        break missingId;
      }

      id = R.id.txt_device_subtitle;
      TextView txtDeviceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceSubtitle == null) {
        break missingId;
      }

      id = R.id.txt_device_title;
      TextView txtDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceTitle == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; another root type throws ClassCastException here rather
      // than the missing-view exception.
      return new FragmentSearchDevicesBinding((LinearLayout) rootView, sdImgScan,
          sdLlButtonSearchDevices, sdLlSearchingDevices, sdRlFooter, sdRvDevices, sdTxtNoDevices,
          txtDeviceSubtitle, txtDeviceTitle);
    }
    // For example, if sd_img_scan is absent, the very first check breaks with id still
    // R.id.sd_img_scan, and the message names it with a name of the form package:id/sd_img_scan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
