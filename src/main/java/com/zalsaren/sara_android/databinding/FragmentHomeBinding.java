/*
 * Holds typed references to the views of the fragment_home layout so callers can reach them
 * without their own lookups. Callers get an instance through one of the inflate methods, which
 * inflate the layout and hand its root to bind, or they call bind directly on a root that is
 * already inflated. bind looks up each required child by ID in a fixed order and builds the object
 * through the private constructor only when all twenty-four are found; otherwise it throws, naming
 * the first ID not found. The root must be a LinearLayout, and every public field is then non-null
 * for the life of the object.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; it is the same
   * object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each button and text field has a twin whose name differs only in ThreeLayout versus
   * FourLayout, and both twins are required, so the layout must contain both sets of IDs at once.
   */
  @NonNull
  public final LinearLayout buttonFvcFourLayout;

  @NonNull
  public final LinearLayout buttonFvcThreeLayout;

  @NonNull
  public final LinearLayout buttonOximetryFourLayout;

  @NonNull
  public final LinearLayout buttonOximetryThreeLayout;

  @NonNull
  public final LinearLayout buttonSvcFourLayout;

  @NonNull
  public final LinearLayout buttonSvcThreeLayout;

  @NonNull
  public final LinearLayout buttonVideocallFourLayout;

  @NonNull
  public final LinearLayout buttonVideocallThreeLayout;

  /**
   * Declared as plain View, so bind accepts whatever class the layout uses under
   * emptyView_threeLayout, as long as the ID exists.
   */
  @NonNull
  public final View emptyViewThreeLayout;

  @NonNull
  public final LinearLayout fourLayoutLayout1;

  @NonNull
  public final LinearLayout fourLayoutLayout2;

  @NonNull
  public final ImageView homeButtonDeviceInfo;

  @NonNull
  public final ProgressBar sdProgressBar;

  @NonNull
  public final TextView textFvcFourLayout;

  @NonNull
  public final TextView textFvcThreeLayout;

  @NonNull
  public final TextView textOximetryFourLayout;

  @NonNull
  public final TextView textOximetryThreeLayout;

  @NonNull
  public final TextView textSvcFourLayout;

  @NonNull
  public final TextView textSvcThreeLayout;

  @NonNull
  public final TextView textVideocallFourLayout;

  @NonNull
  public final TextView textVideocallThreeLayout;

  @NonNull
  public final LinearLayout threeLayoutLayout;

  @NonNull
  public final TextView txtDeviceSubtitle;

  @NonNull
  public final TextView txtDeviceTitle;

  /**
   * Private, so bind is the only path to an instance, and bind has null-checked every argument
   * before this point; the constructor itself only stores the references.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonFvcFourLayout, @NonNull LinearLayout buttonFvcThreeLayout,
      @NonNull LinearLayout buttonOximetryFourLayout,
      @NonNull LinearLayout buttonOximetryThreeLayout, @NonNull LinearLayout buttonSvcFourLayout,
      @NonNull LinearLayout buttonSvcThreeLayout,
      @NonNull LinearLayout buttonVideocallFourLayout,
      @NonNull LinearLayout buttonVideocallThreeLayout, @NonNull View emptyViewThreeLayout,
      @NonNull LinearLayout fourLayoutLayout1, @NonNull LinearLayout fourLayoutLayout2,
      @NonNull ImageView homeButtonDeviceInfo, @NonNull ProgressBar sdProgressBar,
      @NonNull TextView textFvcFourLayout, @NonNull TextView textFvcThreeLayout,
      @NonNull TextView textOximetryFourLayout, @NonNull TextView textOximetryThreeLayout,
      @NonNull TextView textSvcFourLayout, @NonNull TextView textSvcThreeLayout,
      @NonNull TextView textVideocallFourLayout, @NonNull TextView textVideocallThreeLayout,
      @NonNull LinearLayout threeLayoutLayout, @NonNull TextView txtDeviceSubtitle,
      @NonNull TextView txtDeviceTitle) {
    this.rootView = rootView;
    this.buttonFvcFourLayout = buttonFvcFourLayout;
    this.buttonFvcThreeLayout = buttonFvcThreeLayout;
    this.buttonOximetryFourLayout = buttonOximetryFourLayout;
    this.buttonOximetryThreeLayout = buttonOximetryThreeLayout;
    this.buttonSvcFourLayout = buttonSvcFourLayout;
    this.buttonSvcThreeLayout = buttonSvcThreeLayout;
    this.buttonVideocallFourLayout = buttonVideocallFourLayout;
    this.buttonVideocallThreeLayout = buttonVideocallThreeLayout;
    this.emptyViewThreeLayout = emptyViewThreeLayout;
    this.fourLayoutLayout1 = fourLayoutLayout1;
    this.fourLayoutLayout2 = fourLayoutLayout2;
    this.homeButtonDeviceInfo = homeButtonDeviceInfo;
    this.sdProgressBar = sdProgressBar;
    this.textFvcFourLayout = textFvcFourLayout;
    this.textFvcThreeLayout = textFvcThreeLayout;
    this.textOximetryFourLayout = textOximetryFourLayout;
    this.textOximetryThreeLayout = textOximetryThreeLayout;
    this.textSvcFourLayout = textSvcFourLayout;
    this.textSvcThreeLayout = textSvcThreeLayout;
    this.textVideocallFourLayout = textVideocallFourLayout;
    this.textVideocallThreeLayout = textVideocallThreeLayout;
    this.threeLayoutLayout = threeLayoutLayout;
    this.txtDeviceSubtitle = txtDeviceSubtitle;
    this.txtDeviceTitle = txtDeviceTitle;
  }

  /**
   * Narrows the View return type that ViewBinding declares to LinearLayout, so callers need no
   * cast to use the root as a LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays
    // unattached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the layout's own root rather than parent, which is what bind must
    // receive; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so the error can name the first missing view.
    int id;
    // Every lookup sits inside this labeled block, and a failed lookup breaks out of it, skipping
    // the return and falling through to the throw below, so code after the block runs only when a
    // view was missing. The label and the String declared after the block share a name but live in
    // separate namespaces.
    missingId: {
      id = R.id.button_fvc_fourLayout;
      // A null result means no view with this ID was found under rootView; the result is cast to
      // the declared type at the assignment, so a view of another class under this ID fails with a
      // ClassCastException rather than being reported as missing.
      LinearLayout buttonFvcFourLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonFvcFourLayout == null) {
        break missingId;
      }

      id = R.id.button_fvc_threeLayout;
      LinearLayout buttonFvcThreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonFvcThreeLayout == null) {
        break missingId;
      }

      id = R.id.button_oximetry_fourLayout;
      LinearLayout buttonOximetryFourLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonOximetryFourLayout == null) {
        break missingId;
      }

      id = R.id.button_oximetry_threeLayout;
      LinearLayout buttonOximetryThreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonOximetryThreeLayout == null) {
        break missingId;
      }

      id = R.id.button_svc_fourLayout;
      LinearLayout buttonSvcFourLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonSvcFourLayout == null) {
        break missingId;
      }

      id = R.id.button_svc_threeLayout;
      LinearLayout buttonSvcThreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonSvcThreeLayout == null) {
        break missingId;
      }

      id = R.id.button_videocall_fourLayout;
      LinearLayout buttonVideocallFourLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideocallFourLayout == null) {
        break missingId;
      }

      id = R.id.button_videocall_threeLayout;
      LinearLayout buttonVideocallThreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideocallThreeLayout == null) {
        break missingId;
      }

      id = R.id.emptyView_threeLayout;
      View emptyViewThreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewThreeLayout == null) {
        break missingId;
      }

      id = R.id.fourLayout_layout_1;
      LinearLayout fourLayoutLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (fourLayoutLayout1 == null) {
        break missingId;
      }

      id = R.id.fourLayout_layout_2;
      LinearLayout fourLayoutLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (fourLayoutLayout2 == null) {
        break missingId;
      }

      id = R.id.home_button_deviceInfo;
      ImageView homeButtonDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (homeButtonDeviceInfo == null) {
        break missingId;
      }

      id = R.id.sd_progressBar;
      ProgressBar sdProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (sdProgressBar == null) {
        break missingId;
      }

      id = R.id.text_fvc_fourLayout;
      TextView textFvcFourLayout = ViewBindings.findChildViewById(rootView, id);
      if (textFvcFourLayout == null) {
        break missingId;
      }

      id = R.id.text_fvc_threeLayout;
      TextView textFvcThreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (textFvcThreeLayout == null) {
        break missingId;
      }

      id = R.id.text_oximetry_fourLayout;
      TextView textOximetryFourLayout = ViewBindings.findChildViewById(rootView, id);
      if (textOximetryFourLayout == null) {
        break missingId;
      }

      id = R.id.text_oximetry_threeLayout;
      TextView textOximetryThreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (textOximetryThreeLayout == null) {
        break missingId;
      }

      id = R.id.text_svc_fourLayout;
      TextView textSvcFourLayout = ViewBindings.findChildViewById(rootView, id);
      if (textSvcFourLayout == null) {
        break missingId;
      }

      id = R.id.text_svc_threeLayout;
      TextView textSvcThreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (textSvcThreeLayout == null) {
        break missingId;
      }

      id = R.id.text_videocall_fourLayout;
      TextView textVideocallFourLayout = ViewBindings.findChildViewById(rootView, id);
      if (textVideocallFourLayout == null) {
        break missingId;
      }

      id = R.id.text_videocall_threeLayout;
      TextView textVideocallThreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (textVideocallThreeLayout == null) {
        break missingId;
      }

      id = R.id.threeLayout_layout;
      LinearLayout threeLayoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (threeLayoutLayout == null) {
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

      // The cast assumes the layout's root element is a LinearLayout; any other root class fails
      // here with a ClassCastException, after all the lookups have passed.
      return new FragmentHomeBinding((LinearLayout) rootView, buttonFvcFourLayout,
          buttonFvcThreeLayout, buttonOximetryFourLayout, buttonOximetryThreeLayout,
          buttonSvcFourLayout, buttonSvcThreeLayout, buttonVideocallFourLayout,
          buttonVideocallThreeLayout, emptyViewThreeLayout, fourLayoutLayout1, fourLayoutLayout2,
          homeButtonDeviceInfo, sdProgressBar, textFvcFourLayout, textFvcThreeLayout,
          textOximetryFourLayout, textOximetryThreeLayout, textSvcFourLayout, textSvcThreeLayout,
          textVideocallFourLayout, textVideocallThreeLayout, threeLayoutLayout, txtDeviceSubtitle,
          txtDeviceTitle);
    }
    // Example: if both sd_progressBar and txt_device_title are absent, id still holds
    // R.id.sd_progressBar, because its lookup comes first, so the message names that view and
    // txt_device_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
