/*
 * Holds typed references to the child views of the fragment_profile layout, whose root is a
 * ScrollView. Both inflate overloads end in bind, and a caller that already has the inflated root
 * can call bind directly. bind looks up all nineteen child ids in a fixed order and calls the
 * private constructor only when every one was found, so a binding never carries a null child. The
 * first id that cannot be found stops the lookups, and bind throws a NullPointerException with
 * that id's resource name. All fields are final and set once, so a binding stays tied to the view
 * tree it was built from.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;
import com.zalsaren.sara_android.views.ParameterFullArc;
import com.zalsaren.sara_android.views.ParameterFullCircle;

/**
 * A view binding class that implements the {@link ViewBinding} interface and provides
 * references to root view and the child views.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot. It is the same object bind received,
   * cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout authenticationFrameLayout;

  /**
   * One of two Switch fields. telemedicineSwitch is the other, and bind looks it up last.
   */
  @NonNull
  public final Switch authenticationSwitch;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View connectionStatusIndicator;

  @NonNull
  public final TextView enablePasswordText;

  @NonNull
  public final FrameLayout gatewayFrameLayout;

  @NonNull
  public final Button profileButtonTurbine;

  @NonNull
  public final FrameLayout profileFrameLayout;

  @NonNull
  public final LinearLayout profileLl;

  @NonNull
  public final LinearLayout profileMainLl;

  /**
   * This field and the next seven are ParameterFullArc, while profilePfcFev1 is a
   * ParameterFullCircle. A view of another class under one of these ids fails the cast at its
   * assignment in bind with a ClassCastException.
   */
  @NonNull
  public final ParameterFullArc profilePavEvc;

  @NonNull
  public final ParameterFullArc profilePavFef2575;

  @NonNull
  public final ParameterFullArc profilePavFev1fvc;

  @NonNull
  public final ParameterFullArc profilePavFev6;

  @NonNull
  public final ParameterFullArc profilePavFvc;

  @NonNull
  public final ParameterFullArc profilePavIc;

  @NonNull
  public final ParameterFullArc profilePavIvc;

  @NonNull
  public final ParameterFullArc profilePavPef;

  @NonNull
  public final ParameterFullCircle profilePfcFev1;

  @NonNull
  public final Switch telemedicineSwitch;

  private FragmentProfileBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout authenticationFrameLayout, @NonNull Switch authenticationSwitch,
      @NonNull View connectionStatusIndicator, @NonNull TextView enablePasswordText,
      @NonNull FrameLayout gatewayFrameLayout, @NonNull Button profileButtonTurbine,
      @NonNull FrameLayout profileFrameLayout, @NonNull LinearLayout profileLl,
      @NonNull LinearLayout profileMainLl, @NonNull ParameterFullArc profilePavEvc,
      @NonNull ParameterFullArc profilePavFef2575, @NonNull ParameterFullArc profilePavFev1fvc,
      @NonNull ParameterFullArc profilePavFev6, @NonNull ParameterFullArc profilePavFvc,
      @NonNull ParameterFullArc profilePavIc, @NonNull ParameterFullArc profilePavIvc,
      @NonNull ParameterFullArc profilePavPef, @NonNull ParameterFullCircle profilePfcFev1,
      @NonNull Switch telemedicineSwitch) {
    this.rootView = rootView;
    this.authenticationFrameLayout = authenticationFrameLayout;
    this.authenticationSwitch = authenticationSwitch;
    this.connectionStatusIndicator = connectionStatusIndicator;
    this.enablePasswordText = enablePasswordText;
    this.gatewayFrameLayout = gatewayFrameLayout;
    this.profileButtonTurbine = profileButtonTurbine;
    this.profileFrameLayout = profileFrameLayout;
    this.profileLl = profileLl;
    this.profileMainLl = profileMainLl;
    this.profilePavEvc = profilePavEvc;
    this.profilePavFef2575 = profilePavFef2575;
    this.profilePavFev1fvc = profilePavFev1fvc;
    this.profilePavFev6 = profilePavFev6;
    this.profilePavFvc = profilePavFvc;
    this.profilePavIc = profilePavIc;
    this.profilePavIvc = profilePavIvc;
    this.profilePavPef = profilePavPef;
    this.profilePfcFev1 = profilePfcFev1;
    this.telemedicineSwitch = telemedicineSwitch;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers get the root's own type without
   * a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent, the inflater builds no layout
   * params for the root from one.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because the root is then added to it with
   * parent.addView.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without adding the view. The explicit addView below does the attaching, and only when it is
    // asked for.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // An inflated root goes through the same lookups as a root supplied to bind directly, so a
    // layout missing any required id fails here too.
    return bind(root);
  }

  /**
   * The order of the lookups below decides which view is reported when several are missing. Only
   * the first absent one is named, and no later lookups run.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // The label and the String local after the block both use the name missingId, but labels and
    // variables live in separate namespaces. The block is left only by the return at its end or by
    // a break, so reaching the code after it means a lookup failed.
    missingId: {
      id = R.id.authentication_frameLayout;
      FrameLayout authenticationFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (authenticationFrameLayout == null) {
        break missingId;
      }

      id = R.id.authenticationSwitch;
      Switch authenticationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (authenticationSwitch == null) {
        break missingId;
      }

      id = R.id.connectionStatusIndicator;
      View connectionStatusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (connectionStatusIndicator == null) {
        break missingId;
      }

      // Example: if enable_password_text and telemedicine_switch are both absent, this break is
      // taken with id set to enable_password_text. The message names that id, and
      // telemedicine_switch is never looked up.
      id = R.id.enable_password_text;
      TextView enablePasswordText = ViewBindings.findChildViewById(rootView, id);
      if (enablePasswordText == null) {
        break missingId;
      }

      id = R.id.gateway_frameLayout;
      FrameLayout gatewayFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (gatewayFrameLayout == null) {
        break missingId;
      }

      id = R.id.profile_button_turbine;
      Button profileButtonTurbine = ViewBindings.findChildViewById(rootView, id);
      if (profileButtonTurbine == null) {
        break missingId;
      }

      id = R.id.profile_frameLayout;
      FrameLayout profileFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileFrameLayout == null) {
        break missingId;
      }

      id = R.id.profile_ll;
      LinearLayout profileLl = ViewBindings.findChildViewById(rootView, id);
      if (profileLl == null) {
        break missingId;
      }

      id = R.id.profile_main_ll;
      LinearLayout profileMainLl = ViewBindings.findChildViewById(rootView, id);
      if (profileMainLl == null) {
        break missingId;
      }

      id = R.id.profile_pav_evc;
      ParameterFullArc profilePavEvc = ViewBindings.findChildViewById(rootView, id);
      if (profilePavEvc == null) {
        break missingId;
      }

      id = R.id.profile_pav_fef2575;
      ParameterFullArc profilePavFef2575 = ViewBindings.findChildViewById(rootView, id);
      if (profilePavFef2575 == null) {
        break missingId;
      }

      id = R.id.profile_pav_fev1fvc;
      ParameterFullArc profilePavFev1fvc = ViewBindings.findChildViewById(rootView, id);
      if (profilePavFev1fvc == null) {
        break missingId;
      }

      id = R.id.profile_pav_fev6;
      ParameterFullArc profilePavFev6 = ViewBindings.findChildViewById(rootView, id);
      if (profilePavFev6 == null) {
        break missingId;
      }

      id = R.id.profile_pav_fvc;
      ParameterFullArc profilePavFvc = ViewBindings.findChildViewById(rootView, id);
      if (profilePavFvc == null) {
        break missingId;
      }

      id = R.id.profile_pav_ic;
      ParameterFullArc profilePavIc = ViewBindings.findChildViewById(rootView, id);
      if (profilePavIc == null) {
        break missingId;
      }

      id = R.id.profile_pav_ivc;
      ParameterFullArc profilePavIvc = ViewBindings.findChildViewById(rootView, id);
      if (profilePavIvc == null) {
        break missingId;
      }

      id = R.id.profile_pav_pef;
      ParameterFullArc profilePavPef = ViewBindings.findChildViewById(rootView, id);
      if (profilePavPef == null) {
        break missingId;
      }

      id = R.id.profile_pfc_fev1;
      ParameterFullCircle profilePfcFev1 = ViewBindings.findChildViewById(rootView, id);
      if (profilePfcFev1 == null) {
        break missingId;
      }

      id = R.id.telemedicine_switch;
      Switch telemedicineSwitch = ViewBindings.findChildViewById(rootView, id);
      if (telemedicineSwitch == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed. A root that is not a ScrollView therefore
      // fails here with a ClassCastException, not with the missing-view message.
      return new FragmentProfileBinding((ScrollView) rootView, authenticationFrameLayout,
          authenticationSwitch, connectionStatusIndicator, enablePasswordText, gatewayFrameLayout,
          profileButtonTurbine, profileFrameLayout, profileLl, profileMainLl, profilePavEvc,
          profilePavFef2575, profilePavFev1fvc, profilePavFev6, profilePavFvc, profilePavIc,
          profilePavIvc, profilePavPef, profilePfcFev1, telemedicineSwitch);
    }
    // id still holds the value assigned just before the failed lookup. getResourceName turns it
    // into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // When the layout lacks a required view, callers see a NullPointerException rather than a
    // dedicated exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
