/*
 * Binds the fragment_test_oxi layout, whose root must be a RelativeLayout, to eleven typed child
 * fields. These include a GraphView and project views of the OximetryChronometer and SignalView
 * types. Both inflate overloads end in bind, which resolves the ids in declaration order and
 * builds the holder only when every one is present. Otherwise it throws, naming the first missing
 * id, and never returns a partly filled binding.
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

@SuppressWarnings("ALL")
public final class FragmentTestOxiBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final OximetryChronometer oxTestChronometer;

  @NonNull
  public final LinearLayout oxTestCondMessage;

  /**
   * Bound as a LinearLayout, not a Button, so it is handled here as a plain view container.
   */
  @NonNull
  public final LinearLayout oxTestCondMessageOkButton;

  @NonNull
  public final ImageView oxTestImgHr;

  @NonNull
  public final ImageView oxTestImgWarning;

  @NonNull
  public final LinearLayout oxTestParametersPanel;

  /**
   * Held as a GraphView like any other child; the binding only locates it and does not configure
   * it.
   */
  @NonNull
  public final GraphView oxTestPlethysmographicCurve;

  @NonNull
  public final SignalView oxTestSignalView;

  @NonNull
  public final TextView oxTestTxtFeedback;

  @NonNull
  public final TextView oxTestTxtHrValue;

  @NonNull
  public final TextView oxTestTxtSp02Value;

  /**
   * Private and called only from bind, so all eleven fields are non-null for the life of the
   * binding.
   */
  private FragmentTestOxiBinding(@NonNull RelativeLayout rootView,
      @NonNull OximetryChronometer oxTestChronometer, @NonNull LinearLayout oxTestCondMessage,
      @NonNull LinearLayout oxTestCondMessageOkButton, @NonNull ImageView oxTestImgHr,
      @NonNull ImageView oxTestImgWarning, @NonNull LinearLayout oxTestParametersPanel,
      @NonNull GraphView oxTestPlethysmographicCurve, @NonNull SignalView oxTestSignalView,
      @NonNull TextView oxTestTxtFeedback, @NonNull TextView oxTestTxtHrValue,
      @NonNull TextView oxTestTxtSp02Value) {
    this.rootView = rootView;
    this.oxTestChronometer = oxTestChronometer;
    this.oxTestCondMessage = oxTestCondMessage;
    this.oxTestCondMessageOkButton = oxTestCondMessageOkButton;
    this.oxTestImgHr = oxTestImgHr;
    this.oxTestImgWarning = oxTestImgWarning;
    this.oxTestParametersPanel = oxTestParametersPanel;
    this.oxTestPlethysmographicCurve = oxTestPlethysmographicCurve;
    this.oxTestSignalView = oxTestSignalView;
    this.oxTestTxtFeedback = oxTestTxtFeedback;
    this.oxTestTxtHrValue = oxTestTxtHrValue;
    this.oxTestTxtSp02Value = oxTestTxtSp02Value;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestOxiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root gets no container layout params and must be added by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestOxiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout root rather than parent; the
    // optional attach is done by addView below.
    View root = inflater.inflate(R.layout.fragment_test_oxi, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated view; it must be a RelativeLayout holding all eleven ids.
   */
  @NonNull
  public static FragmentTestOxiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any of the eleven checks jumps to the throw below; only a complete set of views
    // reaches the return.
    missingId: {
      // Assigning id before the lookup keeps it pointing at the view just searched, which is the
      // one reported if the lookup returns null.
      id = R.id.oxTest_chronometer;
      OximetryChronometer oxTestChronometer = ViewBindings.findChildViewById(rootView, id);
      if (oxTestChronometer == null) {
        break missingId;
      }

      id = R.id.oxTest_condMessage;
      LinearLayout oxTestCondMessage = ViewBindings.findChildViewById(rootView, id);
      if (oxTestCondMessage == null) {
        break missingId;
      }

      id = R.id.oxTest_condMessage_okButton;
      // Like every lookup here, the typed assignment throws ClassCastException if the view under
      // this id is not a LinearLayout.
      LinearLayout oxTestCondMessageOkButton = ViewBindings.findChildViewById(rootView, id);
      if (oxTestCondMessageOkButton == null) {
        break missingId;
      }

      id = R.id.oxTest_img_hr;
      ImageView oxTestImgHr = ViewBindings.findChildViewById(rootView, id);
      if (oxTestImgHr == null) {
        break missingId;
      }

      id = R.id.oxTest_img_warning;
      ImageView oxTestImgWarning = ViewBindings.findChildViewById(rootView, id);
      if (oxTestImgWarning == null) {
        break missingId;
      }

      id = R.id.oxTest_parametersPanel;
      LinearLayout oxTestParametersPanel = ViewBindings.findChildViewById(rootView, id);
      if (oxTestParametersPanel == null) {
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

      id = R.id.oxTest_txt_feedback;
      TextView oxTestTxtFeedback = ViewBindings.findChildViewById(rootView, id);
      if (oxTestTxtFeedback == null) {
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

      // The root is cast to RelativeLayout only after all children are found, so a wrong root type
      // surfaces as ClassCastException here.
      return new FragmentTestOxiBinding((RelativeLayout) rootView, oxTestChronometer,
          oxTestCondMessage, oxTestCondMessageOkButton, oxTestImgHr, oxTestImgWarning,
          oxTestParametersPanel, oxTestPlethysmographicCurve, oxTestSignalView, oxTestTxtFeedback,
          oxTestTxtHrValue, oxTestTxtSp02Value);
    }
    // For example, if every view through oxTest_txt_hr_value is found but oxTest_txt_sp02_value is
    // absent, the last check breaks with id equal to R.id.oxTest_txt_sp02_value, and that resource
    // name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException, consistent with the @NonNull fields that a binding can never fill
    // with null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
