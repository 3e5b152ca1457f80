/*
 * Inflates the fragment_firmware_upgrade layout, or wraps an existing one, and exposes its root
 * LinearLayout, a ProgressCircle from the app's views package and a TextView. Both inflate
 * overloads end in bind, which looks up the two views by id and throws if either is absent, so
 * every field of a returned instance is non-null. No values are set on the views here.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;
import com.zalsaren.sara_android.views.ProgressCircle;

public final class FragmentFirmwareUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind casts the found view to this type, so a different view class under this id throws
   * ClassCastException.
   */
  @NonNull
  public final ProgressCircle firmwareUpgradeProgressCircle;

  @NonNull
  public final TextView firmwareUpgradeTextUpdatingVersion;

  private FragmentFirmwareUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressCircle firmwareUpgradeProgressCircle,
      @NonNull TextView firmwareUpgradeTextUpdatingVersion) {
    this.rootView = rootView;
    this.firmwareUpgradeProgressCircle = firmwareUpgradeProgressCircle;
    this.firmwareUpgradeTextUpdatingVersion = firmwareUpgradeTextUpdatingVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that the caller must attach itself through getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so bind receives the layout root; with attachToParent true
    // and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_firmware_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirmwareUpgradeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if the progress circle is found but firmwareUpgrade_text_updatingVersion is not, id
    // holds that id at the break and the exception message names it.
    missingId: {
      id = R.id.firmwareUpgrade_progressCircle;
      ProgressCircle firmwareUpgradeProgressCircle = ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpgradeProgressCircle == null) {
        break missingId;
      }

      id = R.id.firmwareUpgrade_text_updatingVersion;
      TextView firmwareUpgradeTextUpdatingVersion = ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpgradeTextUpdatingVersion == null) {
        break missingId;
      }

      return new FragmentFirmwareUpgradeBinding((LinearLayout) rootView,
          firmwareUpgradeProgressCircle, firmwareUpgradeTextUpdatingVersion);
    }
    // Reached only when a lookup returned null; the id is turned into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
