/*
 * Binds the fragment_results_list layout, a LinearLayout root holding a RecyclerView and a
 * TextView. bind looks for results_RV and then results_txt_noTests under the given root and builds
 * the binding only when both exist. If one is missing, bind throws a NullPointerException naming
 * the first missing id. Both fields are final, so a binding keeps the views found at bind time.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;

/**
 * A view binding class that implements the {@link ViewBinding} interface and provides
 * references to root view and the child views.
 */
public final class FragmentResultsListBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as LinearLayout, the type bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView resultsRV;

  @NonNull
  public final TextView resultsTxtNoTests;

  private FragmentResultsListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView resultsRV, @NonNull TextView resultsTxtNoTests) {
    this.rootView = rootView;
    this.resultsRV = resultsRV;
    this.resultsTxtNoTests = resultsTxtNoTests;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, or with the one-argument inflate, the root is returned unattached
    // and the caller adds it. With true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_results_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // The RecyclerView is looked up first, so when both views are absent the message names
    // results_RV.
    missingId: {
      id = R.id.results_RV;
      RecyclerView resultsRV = ViewBindings.findChildViewById(rootView, id);
      if (resultsRV == null) {
        break missingId;
      }

      id = R.id.results_txt_noTests;
      TextView resultsTxtNoTests = ViewBindings.findChildViewById(rootView, id);
      if (resultsTxtNoTests == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes both lookups and then fails this cast with a
      // ClassCastException.
      return new FragmentResultsListBinding((LinearLayout) rootView, resultsRV, resultsTxtNoTests);
    }
    // id holds results_txt_noTests only if results_RV was found first. Otherwise it holds
    // results_RV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
