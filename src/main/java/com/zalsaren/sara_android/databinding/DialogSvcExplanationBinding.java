/*
 * Binds the dialog_svc_explanation layout to a typed holder. Either inflate overload inflates the
 * layout and hands the root to bind. bind looks up the single OK button by ID and then either
 * wraps the root and button or throws a NullPointerException naming the missing ID. Instances come
 * only from bind, because the constructor is private.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;

public final class DialogSvcExplanationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button svcExplanationButtonOk;

  private DialogSvcExplanationBinding(@NonNull LinearLayout rootView,
      @NonNull Button svcExplanationButtonOk) {
    this.rootView = rootView;
    this.svcExplanationButtonOk = svcExplanationButtonOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSvcExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSvcExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_svc_explanation, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. The view was inflated with
      // attachToRoot false so that inflate returned the layout's own root, not the parent, and it
      // is added here instead.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSvcExplanationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID, reported below.
    int id;
    missingId: {
      Button svcExplanationButtonOk = ViewBindings.findChildViewById(rootView, R.id.svc_explanation_button_ok);
      if (svcExplanationButtonOk == null) {
        id = R.id.svc_explanation_button_ok;
        break missingId;
      }

      return new DialogSvcExplanationBinding((LinearLayout) rootView, svcExplanationButtonOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
