/*
 * Holds typed references to ten views of the fragment_video_fvc layout, which has a RelativeLayout
 * root. The views are clickable LinearLayouts, local and remote containers, a fullscreen container
 * pair, two FvcPlusIncentive views and a microphone image. inflate builds the tree from that
 * layout and passes it to bind, or callers pass an existing tree to bind directly. bind finds each
 * child in turn and builds the binding only when all are present, so every public field is
 * non-null on a returned instance.
 */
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
import com.zalsaren.sara_android.views.FvcPlusIncentive;

public final class FragmentVideoFvcBinding implements ViewBinding {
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

  /**
   * Both incentive fields share the FvcPlusIncentive type, so only their position in the
   * constructor call keeps left and right from being swapped.
   */
  @NonNull
  public final FvcPlusIncentive fvcTestLeftIncentive;

  @NonNull
  public final FvcPlusIncentive fvcTestRightIncentive;

  @NonNull
  public final ImageView imageMicrophone;

  /**
   * The parameter order must match the call at the end of bind. Adjacent parameters of the same
   * type, such as the four LinearLayouts or the two incentives, would accept each other's views
   * without a compile error.
   */
  private FragmentVideoFvcBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonCloseFullscreen, @NonNull LinearLayout buttonMicrophone,
      @NonNull LinearLayout buttonOpenFullscreen, @NonNull LinearLayout containerFullscreen,
      @NonNull RelativeLayout containerLocal, @NonNull RelativeLayout containerRemote,
      @NonNull RelativeLayout containerRemoteFullscreen,
      @NonNull FvcPlusIncentive fvcTestLeftIncentive,
      @NonNull FvcPlusIncentive fvcTestRightIncentive, @NonNull ImageView imageMicrophone) {
    this.rootView = rootView;
    this.buttonCloseFullscreen = buttonCloseFullscreen;
    this.buttonMicrophone = buttonMicrophone;
    this.buttonOpenFullscreen = buttonOpenFullscreen;
    this.containerFullscreen = containerFullscreen;
    this.containerLocal = containerLocal;
    this.containerRemote = containerRemote;
    this.containerRemoteFullscreen = containerRemoteFullscreen;
    this.fvcTestLeftIncentive = fvcTestLeftIncentive;
    this.fvcTestRightIncentive = fvcTestRightIncentive;
    this.imageMicrophone = imageMicrophone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoFvcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoFvcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that root is this layout's top view. The parent still supplies
    // layout parameters, and the view is added afterward when requested; parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.fragment_video_fvc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoFvcBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it set to the first missing view's ID.
    // For example, if container_remote_fullscreen is absent, the six earlier lookups succeed and
    // the three after it never run.
    missingId: {
      id = R.id.button_close_fullscreen;
      LinearLayout buttonCloseFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (buttonCloseFullscreen == null) {
        break missingId;
      }

      // This ID is also used in the fragment_video layout. The search covers only this rootView's
      // descendants, so each binding finds its own view.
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

      id = R.id.fvcTest_leftIncentive;
      // The generic result is cast to FvcPlusIncentive on assignment. An element of another class
      // with this ID throws ClassCastException here instead of being reported as missing.
      FvcPlusIncentive fvcTestLeftIncentive = ViewBindings.findChildViewById(rootView, id);
      if (fvcTestLeftIncentive == null) {
        break missingId;
      }

      id = R.id.fvcTest_rightIncentive;
      FvcPlusIncentive fvcTestRightIncentive = ViewBindings.findChildViewById(rootView, id);
      if (fvcTestRightIncentive == null) {
        break missingId;
      }

      id = R.id.image_microphone;
      ImageView imageMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (imageMicrophone == null) {
        break missingId;
      }

      // The cast requires the top view given to bind to be a RelativeLayout.
      return new FragmentVideoFvcBinding((RelativeLayout) rootView, buttonCloseFullscreen,
          buttonMicrophone, buttonOpenFullscreen, containerFullscreen, containerLocal,
          containerRemote, containerRemoteFullscreen, fvcTestLeftIncentive, fvcTestRightIncentive,
          imageMicrophone);
    }
    // Only the first missing view is named, because the block is left at the first null lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
