/*
 * Inflates the fragment_curve_trialtype layout, or wraps an existing one, and exposes its root
 * RelativeLayout together with a TabLayout and a ViewPager. inflate delegates to bind, which
 * requires both views and throws if either is absent, so a returned instance always holds non-null
 * references. The binding only stores the views and does not connect the tabs to the pager.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalsaren.sara_android.R;

public final class FragmentCurveTrialtypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout dialogCurvesTabLayout;

  @NonNull
  public final ViewPager dialogCurvesViewPager;

  private FragmentCurveTrialtypeBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout dialogCurvesTabLayout, @NonNull ViewPager dialogCurvesViewPager) {
    this.rootView = rootView;
    this.dialogCurvesTabLayout = dialogCurvesTabLayout;
    this.dialogCurvesViewPager = dialogCurvesViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurveTrialtypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurveTrialtypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root bind expects;
    // attachment, if requested, follows through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_curve_trialtype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurveTrialtypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The TabLayout is looked up first, so if both views are missing the error names
    // dialogCurves_tabLayout and the pager is never searched.
    missingId: {
      id = R.id.dialogCurves_tabLayout;
      TabLayout dialogCurvesTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogCurvesTabLayout == null) {
        break missingId;
      }

      id = R.id.dialogCurves_viewPager;
      ViewPager dialogCurvesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (dialogCurvesViewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentCurveTrialtypeBinding((RelativeLayout) rootView, dialogCurvesTabLayout,
          dialogCurvesViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
