/*
 * Holds typed references to twenty views of the fragment_video layout, which has a RelativeLayout
 * root. The views are containers, clickable layouts, images, text, a ProgressBar and the app's own
 * ClippedRelativeLayout. inflate creates the tree from that layout and passes it to bind, or bind
 * is called directly on a tree the caller already holds. bind resolves the twenty IDs one after
 * another and only constructs the binding when none is missing. The resulting public final fields
 * let callers reach each view without further lookups.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;
import com.zalsaren.sara_android.views.ClippedRelativeLayout;

public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomControls;

  /**
   * Typed by the layout's actual view class, not by the role its name suggests. This is a
   * TextView, so only TextView and View methods are available on it; the same holds for
   * buttonStop.
   */
  @NonNull
  public final TextView buttonCloseControls;

  /**
   * A LinearLayout rather than a Button, like buttonPhone, buttonSwitchCamera and buttonVideo.
   * Code using it can rely only on LinearLayout and View members.
   */
  @NonNull
  public final LinearLayout buttonMicrophone;

  @NonNull
  public final Button buttonPermissions;

  @NonNull
  public final LinearLayout buttonPhone;

  @NonNull
  public final TextView buttonStop;

  @NonNull
  public final LinearLayout buttonSwitchCamera;

  @NonNull
  public final LinearLayout buttonVideo;

  @NonNull
  public final LinearLayout containerConnecting;

  @NonNull
  public final LinearLayout containerControls;

  @NonNull
  public final RelativeLayout containerLocal;

  @NonNull
  public final RelativeLayout containerPermissions;

  @NonNull
  public final RelativeLayout containerRemote;

  @NonNull
  public final ImageView imageCamera;

  @NonNull
  public final ImageView imageMicrophone;

  @NonNull
  public final ImageView imageVideo;

  /**
   * Uses the app's ClippedRelativeLayout class, so the layout element with ID local_layout must be
   * of that class or a subclass.
   */
  @NonNull
  public final ClippedRelativeLayout localLayout;

  @NonNull
  public final ProgressBar progressbarLocal;

  @NonNull
  public final TextView textMicrophoneDisabled;

  @NonNull
  public final TextView textTime;

  /**
   * All twenty-one arguments are positional, and many share a type: six LinearLayouts, four
   * RelativeLayouts including the root, and four TextViews. The call at the end of bind must keep
   * exactly this order, since a swap between same-typed arguments compiles but binds views to the
   * wrong fields.
   */
  private FragmentVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomControls, @NonNull TextView buttonCloseControls,
      @NonNull LinearLayout buttonMicrophone, @NonNull Button buttonPermissions,
      @NonNull LinearLayout buttonPhone, @NonNull TextView buttonStop,
      @NonNull LinearLayout buttonSwitchCamera, @NonNull LinearLayout buttonVideo,
      @NonNull LinearLayout containerConnecting, @NonNull LinearLayout containerControls,
      @NonNull RelativeLayout containerLocal, @NonNull RelativeLayout containerPermissions,
      @NonNull RelativeLayout containerRemote, @NonNull ImageView imageCamera,
      @NonNull ImageView imageMicrophone, @NonNull ImageView imageVideo,
      @NonNull ClippedRelativeLayout localLayout, @NonNull ProgressBar progressbarLocal,
      @NonNull TextView textMicrophoneDisabled, @NonNull TextView textTime) {
    this.rootView = rootView;
    this.bottomControls = bottomControls;
    this.buttonCloseControls = buttonCloseControls;
    this.buttonMicrophone = buttonMicrophone;
    this.buttonPermissions = buttonPermissions;
    this.buttonPhone = buttonPhone;
    this.buttonStop = buttonStop;
    this.buttonSwitchCamera = buttonSwitchCamera;
    this.buttonVideo = buttonVideo;
    this.containerConnecting = containerConnecting;
    this.containerControls = containerControls;
    this.containerLocal = containerLocal;
    this.containerPermissions = containerPermissions;
    this.containerRemote = containerRemote;
    this.imageCamera = imageCamera;
    this.imageMicrophone = imageMicrophone;
    this.imageVideo = imageVideo;
    this.localLayout = localLayout;
    this.progressbarLocal = progressbarLocal;
    this.textMicrophoneDisabled = textMicrophoneDisabled;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, not a copy.
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the returned view is this layout's root. When attachToParent is true, the
    // view is added to parent afterward, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order below. Before each one, id is set so that a break leaves it
    // naming the view that was not found. If, say, container_controls is missing, the ten lookups
    // before it succeed, the eleven after it are skipped, and the message names
    // container_controls.
    missingId: {
      id = R.id.bottom_controls;
      LinearLayout bottomControls = ViewBindings.findChildViewById(rootView, id);
      if (bottomControls == null) {
        break missingId;
      }

      id = R.id.button_close_controls;
      TextView buttonCloseControls = ViewBindings.findChildViewById(rootView, id);
      if (buttonCloseControls == null) {
        break missingId;
      }

      // IDs such as button_microphone, container_local and image_microphone also appear in the fvc
      // video layout. Each search is limited to this binding's rootView, so the shared IDs do not
      // clash between the two layouts.
      id = R.id.button_microphone;
      LinearLayout buttonMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (buttonMicrophone == null) {
        break missingId;
      }

      id = R.id.button_permissions;
      Button buttonPermissions = ViewBindings.findChildViewById(rootView, id);
      if (buttonPermissions == null) {
        break missingId;
      }

      id = R.id.button_phone;
      LinearLayout buttonPhone = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhone == null) {
        break missingId;
      }

      id = R.id.button_stop;
      TextView buttonStop = ViewBindings.findChildViewById(rootView, id);
      if (buttonStop == null) {
        break missingId;
      }

      id = R.id.button_switch_camera;
      LinearLayout buttonSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (buttonSwitchCamera == null) {
        break missingId;
      }

      id = R.id.button_video;
      LinearLayout buttonVideo = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideo == null) {
        break missingId;
      }

      id = R.id.container_connecting;
      LinearLayout containerConnecting = ViewBindings.findChildViewById(rootView, id);
      if (containerConnecting == null) {
        break missingId;
      }

      id = R.id.container_controls;
      LinearLayout containerControls = ViewBindings.findChildViewById(rootView, id);
      if (containerControls == null) {
        break missingId;
      }

      id = R.id.container_local;
      RelativeLayout containerLocal = ViewBindings.findChildViewById(rootView, id);
      if (containerLocal == null) {
        break missingId;
      }

      id = R.id.container_permissions;
      RelativeLayout containerPermissions = ViewBindings.findChildViewById(rootView, id);
      if (containerPermissions == null) {
        break missingId;
      }

      id = R.id.container_remote;
      RelativeLayout containerRemote = ViewBindings.findChildViewById(rootView, id);
      if (containerRemote == null) {
        break missingId;
      }

      id = R.id.image_camera;
      ImageView imageCamera = ViewBindings.findChildViewById(rootView, id);
      if (imageCamera == null) {
        break missingId;
      }

      id = R.id.image_microphone;
      ImageView imageMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (imageMicrophone == null) {
        break missingId;
      }

      id = R.id.image_video;
      ImageView imageVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageVideo == null) {
        break missingId;
      }

      id = R.id.local_layout;
      // The assignment casts the generic result to ClippedRelativeLayout. A view of another class
      // under this ID throws ClassCastException rather than triggering the missing-view message.
      ClippedRelativeLayout localLayout = ViewBindings.findChildViewById(rootView, id);
      if (localLayout == null) {
        break missingId;
      }

      id = R.id.progressbar_local;
      ProgressBar progressbarLocal = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLocal == null) {
        break missingId;
      }

      id = R.id.text_microphone_disabled;
      TextView textMicrophoneDisabled = ViewBindings.findChildViewById(rootView, id);
      if (textMicrophoneDisabled == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast; the nested RelativeLayouts found above
      // are separate views inside it.
      return new FragmentVideoBinding((RelativeLayout) rootView, bottomControls, buttonCloseControls,
          buttonMicrophone, buttonPermissions, buttonPhone, buttonStop, buttonSwitchCamera,
          buttonVideo, containerConnecting, containerControls, containerLocal, containerPermissions,
          containerRemote, imageCamera, imageMicrophone, imageVideo, localLayout, progressbarLocal,
          textMicrophoneDisabled, textTime);
    }
    // getResourceName converts the stored int ID to its resource name, so the exception text
    // identifies the layout element instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
