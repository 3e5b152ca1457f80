/*
 * Binds the fragment_results_trend layout, a LinearLayout root containing a TabLayout and an
 * UnscrollableViewPager. Both inflate overloads lead into bind, which looks up the tab layout
 * first and the pager second. It builds the binding only if both are present. A missing view ends
 * bind with a NullPointerException naming the first absent id. Nothing here links the tabs to the
 * pager; that is left to the caller.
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
public final class FragmentResultsTrendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout resultsHisTabLayout;

  /**
   * Typed as UnscrollableViewPager, so the view under this id must be of that class or the
   * assignment in bind fails its cast.
   */
  @NonNull
  public final UnscrollableViewPager resultsHisViewPager;

  private FragmentResultsTrendBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout resultsHisTabLayout,
      @NonNull UnscrollableViewPager resultsHisViewPager) {
    this.rootView = rootView;
    this.resultsHisTabLayout = resultsHisTabLayout;
    this.resultsHisViewPager = resultsHisViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultsTrendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultsTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. The addView below attaches it only when asked, and that
    // call needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_results_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultsTrendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // The tab layout is checked first, so when both views are absent the message names
    // resultsHis_tabLayout.
    missingId: {
      id = R.id.resultsHis_tabLayout;
      TabLayout resultsHisTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultsHisTabLayout == null) {
        break missingId;
      }

      id = R.id.resultsHis_viewPager;
      UnscrollableViewPager resultsHisViewPager = ViewBindings.findChildViewById(rootView, id);
      if (resultsHisViewPager == null) {
        break missingId;
      }

      // The LinearLayout cast runs after both lookups, so a root of another type throws
      // ClassCastException rather than the missing-view message.
      return new FragmentResultsTrendBinding((LinearLayout) rootView, resultsHisTabLayout,
          resultsHisViewPager);
    }
    // Reached only through one of the two breaks, so id names either resultsHis_tabLayout or
    // resultsHis_viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
