/*
 * Binds the views of the fragment_welcome layout to typed fields, so callers reach them without
 * doing their own lookups. Either inflate overload inflates the layout and hands the root to bind.
 * bind finds each required child by id in a fixed order and only then builds the object through
 * the private constructor. A missing child ends in a NullPointerException that names its resource,
 * so a returned binding never holds a null field.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;
import com.zalsaren.sara_android.R;

public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout welcomeFrameLayout;

  @NonNull
  public final LinearLayout welcomeLl2;

  @NonNull
  public final MaterialRippleLayout welcomeLlButtonContinue2;

  @NonNull
  public final TextView welcomeTxtPef;

  @NonNull
  public final TextView welcomeTxtTitleTwo;

  private FragmentWelcomeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout welcomeFrameLayout, @NonNull LinearLayout welcomeLl2,
      @NonNull MaterialRippleLayout welcomeLlButtonContinue2, @NonNull TextView welcomeTxtPef,
      @NonNull TextView welcomeTxtTitleTwo) {
    this.rootView = rootView;
    this.welcomeFrameLayout = welcomeFrameLayout;
    this.welcomeLl2 = welcomeLl2;
    this.welcomeLlButtonContinue2 = welcomeLlButtonContinue2;
    this.welcomeTxtPef = welcomeTxtPef;
    this.welcomeTxtTitleTwo = welcomeTxtTitleTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the next step, so the inflater returns the layout's own root, which bind needs. With
    // attachToParent true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The labeled block lets any failed lookup skip the constructor and fall through to the error
    // path, with id still holding the view that failed.
    missingId: {
      id = R.id.welcome_frameLayout;
      FrameLayout welcomeFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (welcomeFrameLayout == null) {
        break missingId;
      }

      id = R.id.welcome_ll_2;
      LinearLayout welcomeLl2 = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLl2 == null) {
        break missingId;
      }

      id = R.id.welcome_ll_button_continue_2;
      MaterialRippleLayout welcomeLlButtonContinue2 = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLlButtonContinue2 == null) {
        break missingId;
      }

      id = R.id.welcome_txt_pef;
      TextView welcomeTxtPef = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTxtPef == null) {
        break missingId;
      }

      id = R.id.welcome_txt_title_two;
      TextView welcomeTxtTitleTwo = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTxtTitleTwo == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentWelcomeBinding((LinearLayout) rootView, welcomeFrameLayout, welcomeLl2,
          welcomeLlButtonContinue2, welcomeTxtPef, welcomeTxtTitleTwo);
    }
    // getResourceName gives the full package:type/entry form of the id. For example, if
    // welcome_ll_2 is the first view missing, the message ends in id/welcome_ll_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
