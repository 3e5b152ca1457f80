/*
 * Inflates the fragment_authentication layout, or wraps one that is already inflated, and exposes
 * its root LinearLayout plus ten required child views as final fields: one Button, six EditTexts,
 * one ImageView and two TextViews. Both inflate overloads end in bind, which finds every view
 * before the private constructor runs. A returned instance therefore holds non-null references for
 * its whole life, and any absent view makes binding fail at once instead of yielding a partial
 * object.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;

public final class FragmentAuthenticationBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot to satisfy ViewBinding; it is typed LinearLayout
   * to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSubmitPassCode;

  /**
   * The six EditTexts are separate fields, label1 to label6, and bind looks them up in that order,
   * so when several are absent the error names the lowest-numbered one.
   */
  @NonNull
  public final EditText label1;

  @NonNull
  public final EditText label2;

  @NonNull
  public final EditText label3;

  @NonNull
  public final EditText label4;

  @NonNull
  public final EditText label5;

  @NonNull
  public final EditText label6;

  @NonNull
  public final ImageView logoAuthentication;

  @NonNull
  public final TextView passwordForgottenText;

  @NonNull
  public final TextView titleAuthentication;

  private FragmentAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSubmitPassCode, @NonNull EditText label1, @NonNull EditText label2,
      @NonNull EditText label3, @NonNull EditText label4, @NonNull EditText label5,
      @NonNull EditText label6, @NonNull ImageView logoAuthentication,
      @NonNull TextView passwordForgottenText, @NonNull TextView titleAuthentication) {
    this.rootView = rootView;
    this.buttonSubmitPassCode = buttonSubmitPassCode;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.logoAuthentication = logoAuthentication;
    this.passwordForgottenText = passwordForgottenText;
    this.titleAuthentication = titleAuthentication;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no parent-derived layout params and is not
    // attached, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root, which bind
    // needs; with true it would return the parent. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_authentication, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthenticationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a lookup returns null and the break leaves the block,
    // id still holds the id that failed; later lookups are skipped.
    missingId: {
      id = R.id.button_submit_passCode;
      // If the view under this id is not a Button, the assignment's implicit cast throws
      // ClassCastException rather than the missing-view error.
      Button buttonSubmitPassCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmitPassCode == null) {
        break missingId;
      }

      id = R.id.label1;
      EditText label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      EditText label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      EditText label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label4;
      EditText label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.label5;
      EditText label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.label6;
      EditText label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = R.id.logo_authentication;
      ImageView logoAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (logoAuthentication == null) {
        break missingId;
      }

      id = R.id.passwordForgottenText;
      TextView passwordForgottenText = ViewBindings.findChildViewById(rootView, id);
      if (passwordForgottenText == null) {
        break missingId;
      }

      // For example, if the first nine views are found and this one is not, id stays
      // R.id.title_authentication at the break and the message names that resource.
      id = R.id.title_authentication;
      TextView titleAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (titleAuthentication == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentAuthenticationBinding((LinearLayout) rootView, buttonSubmitPassCode,
          label1, label2, label3, label4, label5, label6, logoAuthentication,
          passwordForgottenText, titleAuthentication);
    }
    // Reached only through a break; the integer id becomes its full package:type/entry resource
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
