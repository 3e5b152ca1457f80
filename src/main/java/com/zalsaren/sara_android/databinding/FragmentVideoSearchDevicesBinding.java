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

public final class FragmentVideoSearchDevicesBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot as a RelativeLayout, the same type that bind casts the
   * root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerLocal;

  @NonNull
  public final ImageView sdImgScan;

  /**
   * Ripple container from the MaterialRipple library; the local variable type in bind requires the
   * layout element to be this class or a subclass.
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
   * Arguments arrive only from bind, already null-checked and in field order. containerLocal and
   * sdRlFooter are both RelativeLayout, and the three TextView parameters share a type, so their
   * positions must not be swapped.
   */
  private FragmentVideoSearchDevicesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerLocal, @NonNull ImageView sdImgScan,
      @NonNull MaterialRippleLayout sdLlButtonSearchDevices,
      @NonNull LinearLayout sdLlSearchingDevices, @NonNull RelativeLayout sdRlFooter,
      @NonNull RecyclerView sdRvDevices, @NonNull TextView sdTxtNoDevices,
      @NonNull TextView txtDeviceSubtitle, @NonNull TextView txtDeviceTitle) {
    this.rootView = rootView;
    this.containerLocal = containerLocal;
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoSearchDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to build
    // parameters from, and the view starts unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoSearchDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, which keeps root as the inflated layout
    // itself. With attachToParent true, the next step adds root to parent, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_video_search_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoSearchDevicesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The checks run in order from container_local to txt_device_title. The id variable holds the
    // last id tried, which is the missing one when a break jumps to the error path.
    missingId: {
      id = R.id.container_local;
      RelativeLayout containerLocal = ViewBindings.findChildViewById(rootView, id);
      if (containerLocal == null) {
        break missingId;
      }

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

      return new FragmentVideoSearchDevicesBinding((RelativeLayout) rootView, containerLocal,
          sdImgScan, sdLlButtonSearchDevices, sdLlSearchingDevices, sdRlFooter, sdRvDevices,
          sdTxtNoDevices, txtDeviceSubtitle, txtDeviceTitle);
    }
    // getResourceName expands the int id to its package, type and entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
