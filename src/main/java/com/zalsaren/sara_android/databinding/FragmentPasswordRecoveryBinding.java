/*
 * Gives typed, non-null access to the seven views of the fragment_password_recovery layout: one
 * Button, one EditText and five TextViews. Instances come only from bind, either called directly
 * or through inflate, which inflates the layout without letting the inflater attach it and hands
 * the root to bind. bind checks the IDs in a fixed order, stops at the first absent one and throws
 * an exception naming it, so no partly filled object is ever built.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;

public final class FragmentPasswordRecoveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSubmitUnlockApp;

  @NonNull
  public final TextView enterUnlockCodeText;

  @NonNull
  public final TextView linkRecovery;

  @NonNull
  public final TextView textPasswordRecovery;

  /**
   * Typed as EditText, the only editable field here; a plain TextView placed under
   * text_view_unlock_code in the layout would fail the cast in bind.
   */
  @NonNull
  public final EditText textViewUnlockCode;

  @NonNull
  public final TextView titlePasswordRecovery;

  @NonNull
  public final TextView yourProgramIdText;

  private FragmentPasswordRecoveryBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSubmitUnlockApp, @NonNull TextView enterUnlockCodeText,
      @NonNull TextView linkRecovery, @NonNull TextView textPasswordRecovery,
      @NonNull EditText textViewUnlockCode, @NonNull TextView titlePasswordRecovery,
      @NonNull TextView yourProgramIdText) {
    this.rootView = rootView;
    this.buttonSubmitUnlockApp = buttonSubmitUnlockApp;
    this.enterUnlockCodeText = enterUnlockCodeText;
    this.linkRecovery = linkRecovery;
    this.textPasswordRecovery = textPasswordRecovery;
    this.textViewUnlockCode = textViewUnlockCode;
    this.titlePasswordRecovery = titlePasswordRecovery;
    this.yourProgramIdText = yourProgramIdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_password_recovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordRecoveryBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so the error can name the first missing view.
    int id;
    // Lookups run in alphabetical ID order; for example, if link_recovery and your_program_id_text
    // are both absent, the exception names link_recovery and the later lookups never run.
    missingId: {
      id = R.id.button_submit_unlock_app;
      Button buttonSubmitUnlockApp = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmitUnlockApp == null) {
        break missingId;
      }

      id = R.id.enter_unlock_code_text;
      TextView enterUnlockCodeText = ViewBindings.findChildViewById(rootView, id);
      if (enterUnlockCodeText == null) {
        break missingId;
      }

      id = R.id.link_recovery;
      TextView linkRecovery = ViewBindings.findChildViewById(rootView, id);
      if (linkRecovery == null) {
        break missingId;
      }

      id = R.id.text_password_recovery;
      TextView textPasswordRecovery = ViewBindings.findChildViewById(rootView, id);
      if (textPasswordRecovery == null) {
        break missingId;
      }

      id = R.id.text_view_unlock_code;
      // A view under this ID that is not an EditText throws a ClassCastException at this
      // assignment instead of being reported as missing.
      EditText textViewUnlockCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnlockCode == null) {
        break missingId;
      }

      id = R.id.title_password_recovery;
      TextView titlePasswordRecovery = ViewBindings.findChildViewById(rootView, id);
      if (titlePasswordRecovery == null) {
        break missingId;
      }

      id = R.id.your_program_id_text;
      TextView yourProgramIdText = ViewBindings.findChildViewById(rootView, id);
      if (yourProgramIdText == null) {
        break missingId;
      }

      return new FragmentPasswordRecoveryBinding((LinearLayout) rootView, buttonSubmitUnlockApp,
          enterUnlockCodeText, linkRecovery, textPasswordRecovery, textViewUnlockCode,
          titlePasswordRecovery, yourProgramIdText);
    }
    // Reached only through a break; getResourceName turns the saved id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
