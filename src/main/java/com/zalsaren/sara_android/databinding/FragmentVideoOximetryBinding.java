/*
 * Holds typed, non-null references to the views of the fragment_video_oximetry layout, so callers
 * can reach them without repeated lookups. Either inflate overload creates the layout and then
 * hands its root to bind. bind can also be called directly on a view tree that already exists.
 * bind resolves every required id in a fixed order, and only when all are found does it call the
 * private constructor, which stores each view once in a final field. A missing view ends the
 * process with a NullPointerException naming that view's resource, so a returned binding never
 * holds a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jjoe64.graphview.GraphView;
import com.zalsaren.sara_android.R;
import com.zalsaren.sara_android.views.OximetryChronometer;
import com.zalsaren.sara_android.views.SignalView;

public final class FragmentVideoOximetryBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, kept private and exposed only through getRoot, which
   * narrows the return type to RelativeLayout.
   */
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
   * The chronometer and signal views come from the app's views package and the curve is a
   * GraphView chart. Storing each lookup in a local of that exact type means a layout element of a
   * different class fails with ClassCastException in bind.
   */
  @NonNull
  public final OximetryChronometer oxTestChronometer;

  @NonNull
  public final ImageView oxTestImgHr;

  @NonNull
  public final GraphView oxTestPlethysmographicCurve;

  @NonNull
  public final SignalView oxTestSignalView;

  @NonNull
  public final TextView oxTestTxtHrValue;

  @NonNull
  public final TextView oxTestTxtSp02Value;

  @NonNull
  public final TextView textWarnings;

  @NonNull
  public final TextView titleHr;

  @NonNull
  public final TextView titleSpo2;

  private FragmentVideoOximetryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonCloseFullscreen, @NonNull LinearLayout buttonMicrophone,
      @NonNull LinearLayout buttonOpenFullscreen, @NonNull LinearLayout containerFullscreen,
      @NonNull RelativeLayout containerLocal, @NonNull RelativeLayout containerRemote,
      @NonNull RelativeLayout containerRemoteFullscreen, @NonNull ImageView imageMicrophone,
      @NonNull OximetryChronometer oxTestChronometer, @NonNull ImageView oxTestImgHr,
      @NonNull GraphView oxTestPlethysmographicCurve, @NonNull SignalView oxTestSignalView,
      @NonNull TextView oxTestTxtHrValue, @NonNull TextView oxTestTxtSp02Value,
      @NonNull TextView textWarnings, @NonNull TextView titleHr, @NonNull TextView titleSpo2) {
    this.rootView = rootView;
    this.buttonCloseFullscreen = buttonCloseFullscreen;
    this.buttonMicrophone = buttonMicrophone;
    this.buttonOpenFullscreen = buttonOpenFullscreen;
    this.containerFullscreen = containerFullscreen;
    this.containerLocal = containerLocal;
    this.containerRemote = containerRemote;
    this.containerRemoteFullscreen = containerRemoteFullscreen;
    this.imageMicrophone = imageMicrophone;
    this.oxTestChronometer = oxTestChronometer;
    this.oxTestImgHr = oxTestImgHr;
    this.oxTestPlethysmographicCurve = oxTestPlethysmographicCurve;
    this.oxTestSignalView = oxTestSignalView;
    this.oxTestTxtHrValue = oxTestTxtHrValue;
    this.oxTestTxtSp02Value = oxTestTxtSp02Value;
    this.textWarnings = textWarnings;
    this.titleHr = titleHr;
    this.titleSpo2 = titleSpo2;
  }

  /**
   * Required by ViewBinding; returns the same root view that bind received, cast to
   * RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root gets no layout parameters from a container and is
   * left unattached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentVideoOximetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoOximetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so parent only supplies layout parameters for the root.
    // Attaching is done separately below so that root stays the inflated layout rather than the
    // parent, which inflate returns when asked to attach.
    View root = inflater.inflate(R.layout.fragment_video_oximetry, parent, false);
    // With attachToParent true, parent must be non-null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoOximetryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step stores the id before the lookup, so on break the id variable holds exactly the
    // absent view. For example, if both title_hr and title_spo2 were absent, only title_hr is
    // reported, because it is checked first.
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

      id = R.id.oxTest_chronometer;
      OximetryChronometer oxTestChronometer = ViewBindings.findChildViewById(rootView, id);
      if (oxTestChronometer == null) {
        break missingId;
      }

      id = R.id.oxTest_img_hr;
      ImageView oxTestImgHr = ViewBindings.findChildViewById(rootView, id);
      if (oxTestImgHr == null) {
        break missingId;
      }

      id = R.id.oxTest_plethysmographicCurve;
      GraphView oxTestPlethysmographicCurve = ViewBindings.findChildViewById(rootView, id);
      if (oxTestPlethysmographicCurve == null) {
        break missingId;
      }

      id = R.id.oxTest_signalView;
      SignalView oxTestSignalView = ViewBindings.findChildViewById(rootView, id);
      if (oxTestSignalView == null) {
        break missingId;
      }

      id = R.id.oxTest_txt_hr_value;
      TextView oxTestTxtHrValue = ViewBindings.findChildViewById(rootView, id);
      if (oxTestTxtHrValue == null) {
        break missingId;
      }

      id = R.id.oxTest_txt_sp02_value;
      TextView oxTestTxtSp02Value = ViewBindings.findChildViewById(rootView, id);
      if (oxTestTxtSp02Value == null) {
        break missingId;
      }

      id = R.id.text_warnings;
      TextView textWarnings = ViewBindings.findChildViewById(rootView, id);
      if (textWarnings == null) {
        break missingId;
      }

      id = R.id.title_hr;
      TextView titleHr = ViewBindings.findChildViewById(rootView, id);
      if (titleHr == null) {
        break missingId;
      }

      id = R.id.title_spo2;
      TextView titleSpo2 = ViewBindings.findChildViewById(rootView, id);
      if (titleSpo2 == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other class throws
      // ClassCastException here.
      return new FragmentVideoOximetryBinding((RelativeLayout) rootView, buttonCloseFullscreen,
          buttonMicrophone, buttonOpenFullscreen, containerFullscreen, containerLocal,
          containerRemote, containerRemoteFullscreen, imageMicrophone, oxTestChronometer,
          oxTestImgHr, oxTestPlethysmographicCurve, oxTestSignalView, oxTestTxtHrValue,
          oxTestTxtSp02Value, textWarnings, titleHr, titleSpo2);
    }
    // getResourceName turns the numeric id into its full resource name for a readable message, and
    // the method throws rather than returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
