/*
 * Binds the result_details_trials layout, a LinearLayout root holding one RecyclerView, and
 * exposes that RecyclerView through a public final field. Inflation and binding work as in the
 * other result details bindings: inflate parses the layout and hands the root to bind. bind checks
 * the one id and throws when it is missing.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;

public final class ResultDetailsTrialsBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Found by id under the root. bind ensures it is non-null once the binding exists.
   */
  public final RecyclerView resultDetailsTrialsRecyclerView;

  private ResultDetailsTrialsBinding(LinearLayout rootView,
      RecyclerView resultDetailsTrialsRecyclerView) {
    this.rootView = rootView;
    this.resultDetailsTrialsRecyclerView = resultDetailsTrialsRecyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ResultDetailsTrialsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ResultDetailsTrialsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.result_details_trials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ResultDetailsTrialsBinding bind(View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    missingId: {
      RecyclerView resultDetailsTrialsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.resultDetailsTrials_recyclerView);
      if (resultDetailsTrialsRecyclerView == null) {
        id = R.id.resultDetailsTrials_recyclerView;
        break missingId;
      }
      return new ResultDetailsTrialsBinding((LinearLayout) rootView, resultDetailsTrialsRecyclerView);
    }
    // getResourceName turns the numeric id into a readable name ending in
    // id/resultDetailsTrials_recyclerView, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
