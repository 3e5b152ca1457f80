/*
 * Gives typed access to the two ParameterArc views of the session_oxi_details layout, whose root
 * must be a LinearLayout. inflate builds the tree and passes its root to bind, which finds the
 * pulse arc first and then the spo2 arc. It throws, naming the first one that is missing.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;
import com.zalsaren.sara_android.views.ParameterArc;

public final class SessionOxiDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ParameterArc trialOxiPavPulse;

  @NonNull
  public final ParameterArc trialOxiPavSpo2;

  private SessionOxiDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ParameterArc trialOxiPavPulse, @NonNull ParameterArc trialOxiPavSpo2) {
    this.rootView = rootView;
    this.trialOxiPavPulse = trialOxiPavPulse;
    this.trialOxiPavSpo2 = trialOxiPavSpo2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionOxiDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionOxiDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the parent only supplies layout params; the explicit addView below
    // attaches the view, and the inflated root is still what gets bound.
    View root = inflater.inflate(R.layout.session_oxi_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionOxiDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it naming the first arc that was not found.
    missingId: {
      id = R.id.trialOxi_pav_pulse;
      ParameterArc trialOxiPavPulse = ViewBindings.findChildViewById(rootView, id);
      if (trialOxiPavPulse == null) {
        break missingId;
      }

      id = R.id.trialOxi_pav_spo2;
      ParameterArc trialOxiPavSpo2 = ViewBindings.findChildViewById(rootView, id);
      if (trialOxiPavSpo2 == null) {
        break missingId;
      }

      // The root cast happens after both lookups, so a root that is not a LinearLayout fails here
      // with ClassCastException, not with the missing-view error.
      return new SessionOxiDetailsBinding((LinearLayout) rootView, trialOxiPavPulse, trialOxiPavSpo2);
    }
    // For example, a missing pulse arc produces the message ending in
    // com.zalsaren.sara_android:id/trialOxi_pav_pulse.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
