/*
 * Turns an inflated fragment_after_zalsaren_test tree into typed references under a LinearLayout
 * root. bind looks up the buttons first. It then confirms each include's container view exists and
 * delegates that view to ResultDetailsBinding.bind or SessionZalsarenDetailsBinding.bind, in that
 * order. The first absent top-level ID aborts with a NullPointerException naming it, and an
 * instance is returned only after both nested holders are built.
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

/**
 * Holds two buttons and two nested bindings of the fragment_after_zalsaren_test layout.
 */
public final class FragmentAfterZalsarenTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names follow the afterFvcTest IDs, e.g. R.id.afterFvcTest_button_goToResultList yields
   * afterFvcTestButtonGoToResultList.
   */
  @NonNull
  public final Button afterFvcTestButtonGoToResultList;

  @NonNull
  public final Button afterFvcTestButtonNewTest;

  /**
   * Holds the nested holder for the view with ID result_details, not that View itself.
   */
  @NonNull
  public final ResultDetailsBinding resultDetails;

  @NonNull
  public final SessionZalsarenDetailsBinding sessionZalsarenDetails;

  private FragmentAfterZalsarenTestBinding(@NonNull LinearLayout rootView,
      @NonNull Button afterFvcTestButtonGoToResultList,
      @NonNull Button afterFvcTestButtonNewTest, @NonNull ResultDetailsBinding resultDetails,
      @NonNull SessionZalsarenDetailsBinding sessionZalsarenDetails) {
    this.rootView = rootView;
    this.afterFvcTestButtonGoToResultList = afterFvcTestButtonGoToResultList;
    this.afterFvcTestButtonNewTest = afterFvcTestButtonNewTest;
    this.resultDetails = resultDetails;
    this.sessionZalsarenDetails = sessionZalsarenDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAfterZalsarenTestBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no parent to resolve its layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAfterZalsarenTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_after_zalsaren_test, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path. inflate was told not to attach so that it returns
      // the layout root for bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAfterZalsarenTestBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID, reported below.
    int id;
    missingId: {
      Button afterFvcTestButtonGoToResultList = ViewBindings.findChildViewById(rootView, R.id.afterFvcTest_button_goToResultList);
      if (afterFvcTestButtonGoToResultList == null) {
        id = R.id.afterFvcTest_button_goToResultList;
        break missingId;
      }

      Button afterFvcTestButtonNewTest = ViewBindings.findChildViewById(rootView, R.id.afterFvcTest_button_newTest);
      if (afterFvcTestButtonNewTest == null) {
        id = R.id.afterFvcTest_button_newTest;
        break missingId;
      }

      // Only the include's container is checked here; its own children are resolved by the nested
      // bind.
      View resultDetails = ViewBindings.findChildViewById(rootView, R.id.result_details);
      if (resultDetails == null) {
        id = R.id.result_details;
        break missingId;
      }
      // Runs before session_zalsaren_details is looked up, so it runs even if that later lookup
      // ends in this method's throw.
      ResultDetailsBinding binding_resultDetails = ResultDetailsBinding.bind(resultDetails);

      View sessionZalsarenDetails = ViewBindings.findChildViewById(rootView, R.id.session_zalsaren_details);
      if (sessionZalsarenDetails == null) {
        id = R.id.session_zalsaren_details;
        break missingId;
      }
      // Nested bind failures here likewise surface from SessionZalsarenDetailsBinding, not from
      // this method's throw.
      SessionZalsarenDetailsBinding binding_sessionZalsarenDetails = SessionZalsarenDetailsBinding.bind(sessionZalsarenDetails);

      // The nested holders are passed rather than the include Views, so callers reach the included
      // children through resultDetails and sessionZalsarenDetails.
      return new FragmentAfterZalsarenTestBinding((LinearLayout) rootView,
          afterFvcTestButtonGoToResultList, afterFvcTestButtonNewTest, binding_resultDetails,
          binding_sessionZalsarenDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
