package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;
import com.zalsaren.sara_android.views.SvcIncentive;

public final class FragmentVideoSvcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonCloseFullscreen;

  @NonNull
  public final LinearLayout buttonMicrophone;

  @NonNull
  public final LinearLayout buttonOpenFullscreen;

  @NonNull
  public final LinearLayout containerFullscreen;

  @NonNull
  public final RelativeLayout containerLocal;

  @NonNull
  public final RelativeLayout containerRemote;

  @NonNull
  public final RelativeLayout containerRemoteFullscreen;

  @NonNull
  public final ImageView imageMicrophone;

  /**
   * Custom view from the app's views package; bind requires the element with id vcTest_incentive
   * to be of this type.
   */
  @NonNull
  public final SvcIncentive vcTestIncentive;

  /**
   * Called only from bind after all nine lookups succeeded, so none of the stored views is null;
   * parameter order must match the field list.
   */
  private FragmentVideoSvcBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonCloseFullscreen, @NonNull LinearLayout buttonMicrophone,
      @NonNull LinearLayout buttonOpenFullscreen, @NonNull LinearLayout containerFullscreen,
      @NonNull RelativeLayout containerLocal, @NonNull RelativeLayout containerRemote,
      @NonNull RelativeLayout containerRemoteFullscreen, @NonNull ImageView imageMicrophone,
      @NonNull SvcIncentive vcTestIncentive) {
    this.rootView = rootView;
    this.buttonCloseFullscreen = buttonCloseFullscreen;
    this.buttonMicrophone = buttonMicrophone;
    this.buttonOpenFullscreen = buttonOpenFullscreen;
    this.containerFullscreen = containerFullscreen;
    this.containerLocal = containerLocal;
    this.containerRemote = containerRemote;
    this.containerRemoteFullscreen = containerRemoteFullscreen;
    this.imageMicrophone = imageMicrophone;
    this.vcTestIncentive = vcTestIncentive;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoSvcBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoSvcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout parameters; a null parent with attachToParent true would
    // fail at addView below.
    View root = inflater.inflate(R.layout.fragment_video_svc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoSvcBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Because id is reassigned before every lookup, a break leaves it equal to the view that was
    // absent. If image_microphone and vcTest_incentive were both absent, the message names
    // image_microphone.
    missingId: {
      id = R.id.button_close_fullscreen;
      LinearLayout buttonCloseFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (buttonCloseFullscreen == null) {
        break missingId;
      }

      id = R.id.button_microphone;
      LinearLayout buttonMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (buttonMicrophone == null) {
        break missingId;
      }

      id = R.id.button_open_fullscreen;
      LinearLayout buttonOpenFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenFullscreen == null) {
        break missingId;
      }

      id = R.id.container_fullscreen;
      LinearLayout containerFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (containerFullscreen == null) {
        break missingId;
      }

      id = R.id.container_local;
      RelativeLayout containerLocal = ViewBindings.findChildViewById(rootView, id);
      if (containerLocal == null) {
        break missingId;
      }

      id = R.id.container_remote;
      RelativeLayout containerRemote = ViewBindings.findChildViewById(rootView, id);
      if (containerRemote == null) {
        break missingId;
      }

      id = R.id.container_remote_fullscreen;
      RelativeLayout containerRemoteFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (containerRemoteFullscreen == null) {
        break missingId;
      }

      id = R.id.image_microphone;
      ImageView imageMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (imageMicrophone == null) {
        break missingId;
      }

      id = R.id.vcTest_incentive;
      SvcIncentive vcTestIncentive = ViewBindings.findChildViewById(rootView, id);
      if (vcTestIncentive == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another top-level class throws
      // ClassCastException.
      return new FragmentVideoSvcBinding((RelativeLayout) rootView, buttonCloseFullscreen,
          buttonMicrophone, buttonOpenFullscreen, containerFullscreen, containerLocal,
          containerRemote, containerRemoteFullscreen, imageMicrophone, vcTestIncentive);
    }
    // Turns the numeric id into a readable resource name and fails instead of returning a binding
    // with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
