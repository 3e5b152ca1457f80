/*
 * Binds the fragment_activation_passwordinsert layout: a LinearLayout root holding one done
 * button, six edit texts indexed 0 to 5, a nested LinearLayout, a progress bar and a text view.
 * Both inflate overloads reduce to bind. bind resolves the ten children in declaration order and
 * aborts at the first one not found, throwing a NullPointerException that carries that view's
 * resource name. Only a fully resolved tree yields an instance, and its fields never change after
 * the private constructor sets them.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;

public final class FragmentActivationPasswordinsertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button fvcPlusPwdInsertButtonDone;

  /**
   * The six EditText fields differ only by their index suffix, matching the IDs
   * fvcPlusPwdInsert_et_0 through fvcPlusPwdInsert_et_5.
   */
  @NonNull
  public final EditText fvcPlusPwdInsertEt0;

  @NonNull
  public final EditText fvcPlusPwdInsertEt1;

  @NonNull
  public final EditText fvcPlusPwdInsertEt2;

  @NonNull
  public final EditText fvcPlusPwdInsertEt3;

  @NonNull
  public final EditText fvcPlusPwdInsertEt4;

  @NonNull
  public final EditText fvcPlusPwdInsertEt5;

  /**
   * Typed as LinearLayout, so the view with this ID must be one; the lookup's generic result is
   * cast to this type when it is assigned, and a different view type throws ClassCastException.
   */
  @NonNull
  public final LinearLayout fvcPlusPwdInsertLlRequestPassword;

  @NonNull
  public final ProgressBar fvcPlusPwdInsertProgressBar;

  @NonNull
  public final TextView fvcPlusPwdInsertTextRequest;

  /**
   * The root and ten views are taken by position, and six of the parameters are EditTexts.
   * Reordering them in the call from bind would still compile but fill the wrong fields.
   */
  private FragmentActivationPasswordinsertBinding(@NonNull LinearLayout rootView,
      @NonNull Button fvcPlusPwdInsertButtonDone, @NonNull EditText fvcPlusPwdInsertEt0,
      @NonNull EditText fvcPlusPwdInsertEt1, @NonNull EditText fvcPlusPwdInsertEt2,
      @NonNull EditText fvcPlusPwdInsertEt3, @NonNull EditText fvcPlusPwdInsertEt4,
      @NonNull EditText fvcPlusPwdInsertEt5, @NonNull LinearLayout fvcPlusPwdInsertLlRequestPassword,
      @NonNull ProgressBar fvcPlusPwdInsertProgressBar,
      @NonNull TextView fvcPlusPwdInsertTextRequest) {
    this.rootView = rootView;
    this.fvcPlusPwdInsertButtonDone = fvcPlusPwdInsertButtonDone;
    this.fvcPlusPwdInsertEt0 = fvcPlusPwdInsertEt0;
    this.fvcPlusPwdInsertEt1 = fvcPlusPwdInsertEt1;
    this.fvcPlusPwdInsertEt2 = fvcPlusPwdInsertEt2;
    this.fvcPlusPwdInsertEt3 = fvcPlusPwdInsertEt3;
    this.fvcPlusPwdInsertEt4 = fvcPlusPwdInsertEt4;
    this.fvcPlusPwdInsertEt5 = fvcPlusPwdInsertEt5;
    this.fvcPlusPwdInsertLlRequestPassword = fvcPlusPwdInsertLlRequestPassword;
    this.fvcPlusPwdInsertProgressBar = fvcPlusPwdInsertProgressBar;
    this.fvcPlusPwdInsertTextRequest = fvcPlusPwdInsertTextRequest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivationPasswordinsertBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent is allowed only because attachToParent is false; the three-argument
    // overload dereferences parent only when attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationPasswordinsertBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_activation_passwordinsert, parent, false);
    if (attachToParent) {
      // The view was inflated with attachToRoot false so that inflate returned the layout root
      // rather than parent, and it is attached here instead.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationPasswordinsertBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID, reported below.
    int id;
    missingId: {
      Button fvcPlusPwdInsertButtonDone = ViewBindings.findChildViewById(rootView, R.id.fvcPlusPwdInsert_button_done);
      if (fvcPlusPwdInsertButtonDone == null) {
        id = R.id.fvcPlusPwdInsert_button_done;
        break missingId;
      }

      EditText fvcPlusPwdInsertEt0 = ViewBindings.findChildViewById(rootView, R.id.fvcPlusPwdInsert_et_0);
      if (fvcPlusPwdInsertEt0 == null) {
        id = R.id.fvcPlusPwdInsert_et_0;
        break missingId;
      }

      EditText fvcPlusPwdInsertEt1 = ViewBindings.findChildViewById(rootView, R.id.fvcPlusPwdInsert_et_1);
      if (fvcPlusPwdInsertEt1 == null) {
        id = R.id.fvcPlusPwdInsert_et_1;
        break missingId;
      }

      EditText fvcPlusPwdInsertEt2 = ViewBindings.findChildViewById(rootView, R.id.fvcPlusPwdInsert_et_2);
      if (fvcPlusPwdInsertEt2 == null) {
        id = R.id.fvcPlusPwdInsert_et_2;
        break missingId;
      }

      // Example: if only fvcPlusPwdInsert_et_3 is absent, the button and et_0 to et_2 are found,
      // the chain then breaks with et_3's ID, and et_4 onward are never looked up.
      EditText fvcPlusPwdInsertEt3 = ViewBindings.findChildViewById(rootView, R.id.fvcPlusPwdInsert_et_3);
      if (fvcPlusPwdInsertEt3 == null) {
        id = R.id.fvcPlusPwdInsert_et_3;
        break missingId;
      }

      EditText fvcPlusPwdInsertEt4 = ViewBindings.findChildViewById(rootView, R.id.fvcPlusPwdInsert_et_4);
      if (fvcPlusPwdInsertEt4 == null) {
        id = R.id.fvcPlusPwdInsert_et_4;
        break missingId;
      }

      EditText fvcPlusPwdInsertEt5 = ViewBindings.findChildViewById(rootView, R.id.fvcPlusPwdInsert_et_5);
      if (fvcPlusPwdInsertEt5 == null) {
        id = R.id.fvcPlusPwdInsert_et_5;
        break missingId;
      }

      LinearLayout fvcPlusPwdInsertLlRequestPassword = ViewBindings.findChildViewById(rootView, R.id.fvcPlusPwdInsert_ll_requestPassword);
      if (fvcPlusPwdInsertLlRequestPassword == null) {
        id = R.id.fvcPlusPwdInsert_ll_requestPassword;
        break missingId;
      }

      ProgressBar fvcPlusPwdInsertProgressBar = ViewBindings.findChildViewById(rootView, R.id.fvcPlusPwdInsert_progressBar);
      if (fvcPlusPwdInsertProgressBar == null) {
        id = R.id.fvcPlusPwdInsert_progressBar;
        break missingId;
      }

      TextView fvcPlusPwdInsertTextRequest = ViewBindings.findChildViewById(rootView, R.id.fvcPlusPwdInsert_text_request);
      if (fvcPlusPwdInsertTextRequest == null) {
        id = R.id.fvcPlusPwdInsert_text_request;
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the argument order mirrors the
      // constructor's parameters.
      return new FragmentActivationPasswordinsertBinding((LinearLayout) rootView,
          fvcPlusPwdInsertButtonDone, fvcPlusPwdInsertEt0, fvcPlusPwdInsertEt1,
          fvcPlusPwdInsertEt2, fvcPlusPwdInsertEt3, fvcPlusPwdInsertEt4, fvcPlusPwdInsertEt5,
          fvcPlusPwdInsertLlRequestPassword, fvcPlusPwdInsertProgressBar,
          fvcPlusPwdInsertTextRequest);
    }
    // getResourceName turns the int ID into its package:id/name form, so the message names the
    // view, e.g. ending in id/fvcPlusPwdInsert_progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
