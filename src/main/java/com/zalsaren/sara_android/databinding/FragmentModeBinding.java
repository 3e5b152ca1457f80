/*
 * Gives typed access to the two ripple buttons of the fragment_mode layout through the same
 * inflate-then-bind path as the home binding: inflate reads the layout and passes its root to
 * bind, which requires both buttons and a LinearLayout root.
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

import com.balysv.materialripple.MaterialRippleLayout;
import com.zalsaren.sara_android.R;

public final class FragmentModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialRippleLayout modeAutoButton;

  @NonNull
  public final MaterialRippleLayout modeTrackButton;

  private FragmentModeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialRippleLayout modeAutoButton,
      @NonNull MaterialRippleLayout modeTrackButton) {
    this.rootView = rootView;
    this.modeAutoButton = modeAutoButton;
    this.modeTrackButton = modeTrackButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root rather than parent;
    // attaching, if requested, is a separate addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.fragment_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModeBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so the error can name the first missing view.
    int id;
    // The auto button is checked first, so if both IDs are missing the error names
    // mode_auto_button and the track button is never looked up.
    missingId: {
      id = R.id.mode_auto_button;
      MaterialRippleLayout modeAutoButton = ViewBindings.findChildViewById(rootView, id);
      if (modeAutoButton == null) {
        break missingId;
      }

      id = R.id.mode_track_button;
      MaterialRippleLayout modeTrackButton = ViewBindings.findChildViewById(rootView, id);
      if (modeTrackButton == null) {
        break missingId;
      }

      // Reached only once both buttons are found; the cast fails with a ClassCastException if the
      // layout's root is not a LinearLayout.
      return new FragmentModeBinding((LinearLayout) rootView, modeAutoButton, modeTrackButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
