/*
 * Binds the result_details layout, a LinearLayout root holding a TabLayout and an
 * UnscrollableViewPager, to an object whose public final fields reach those views directly. Both
 * inflate methods end in bind, and bind can also take a root that was inflated elsewhere. bind
 * checks each child by id, the tab layout first, and either builds the binding or throws, so a
 * returned binding has no null field.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.zalsaren.sara_android.R;
import com.zalsaren.sara_android.views.UnscrollableViewPager;

public final class ResultDetailsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TabLayout resultDetailsTabLayout;

  public final UnscrollableViewPager resultDetailsViewPager;

  private ResultDetailsBinding(LinearLayout rootView, TabLayout resultDetailsTabLayout,
      UnscrollableViewPager resultDetailsViewPager) {
    this.rootView = rootView;
    this.resultDetailsTabLayout = resultDetailsTabLayout;
    this.resultDetailsViewPager = resultDetailsViewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ResultDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses attachToRoot false so that the result is the layout's own root rather than
   * parent, and the root is attached by hand afterwards. When attachToParent is true, parent must
   * be non-null.
   */
  public static ResultDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.result_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ResultDetailsBinding bind(View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    // Every break sets id first, which is what lets id be read after the block. The successful
    // path returns from inside the block.
    missingId: {
      TabLayout resultDetailsTabLayout = ViewBindings.findChildViewById(rootView, R.id.resultDetails_tabLayout);
      if (resultDetailsTabLayout == null) {
        id = R.id.resultDetails_tabLayout;
        break missingId;
      }
      UnscrollableViewPager resultDetailsViewPager = ViewBindings.findChildViewById(rootView, R.id.resultDetails_viewPager);
      if (resultDetailsViewPager == null) {
        id = R.id.resultDetails_viewPager;
        break missingId;
      }
      return new ResultDetailsBinding((LinearLayout) rootView, resultDetailsTabLayout, resultDetailsViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
