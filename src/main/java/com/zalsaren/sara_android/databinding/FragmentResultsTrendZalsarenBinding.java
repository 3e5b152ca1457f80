/*
 * Binds the fragment_results_trend_zalsaren layout. It has the same shape as the
 * fragment_results_trend binding, a LinearLayout root with a TabLayout and an
 * UnscrollableViewPager, but its own layout and ids. bind checks resultsHis_zalsaren_tabLayout
 * before resultsHis_zalsaren_viewPager and calls the private constructor only when both are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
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

import com.google.android.material.tabs.TabLayout;
import com.zalsaren.sara_android.R;
import com.zalsaren.sara_android.views.UnscrollableViewPager;

/**
 * A view binding class that implements the {@link ViewBinding} interface and provides
 * references to root view and the child views.
 */
public final class FragmentResultsTrendZalsarenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout resultsHisZalsarenTabLayout;

  /**
   * Must be an UnscrollableViewPager in the layout. A view of another class under this id fails
   * the cast where bind assigns it.
   */
  @NonNull
  public final UnscrollableViewPager resultsHisZalsarenViewPager;

  private FragmentResultsTrendZalsarenBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout resultsHisZalsarenTabLayout,
      @NonNull UnscrollableViewPager resultsHisZalsarenViewPager) {
    this.rootView = rootView;
    this.resultsHisZalsarenTabLayout = resultsHisZalsarenTabLayout;
    this.resultsHisZalsarenViewPager = resultsHisZalsarenViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultsTrendZalsarenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultsTrendZalsarenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params. Attaching, when requested, is the
    // separate addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_results_trend_zalsaren, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultsTrendZalsarenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // These ids differ from the ones FragmentResultsTrendBinding looks up, so each binding works
    // only with its own layout's views.
    missingId: {
      id = R.id.resultsHis_zalsaren_tabLayout;
      TabLayout resultsHisZalsarenTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultsHisZalsarenTabLayout == null) {
        break missingId;
      }

      id = R.id.resultsHis_zalsaren_viewPager;
      UnscrollableViewPager resultsHisZalsarenViewPager = ViewBindings.findChildViewById(rootView, id);
      if (resultsHisZalsarenViewPager == null) {
        break missingId;
      }

      // The cast runs after both lookups, so a root of another type throws ClassCastException
      // rather than the missing-view message.
      return new FragmentResultsTrendZalsarenBinding((LinearLayout) rootView,
          resultsHisZalsarenTabLayout, resultsHisZalsarenViewPager);
    }
    // id is the tab layout id when the first lookup failed, and the view pager id when only the
    // second did.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
