/*
 * Inflates the fragment_curve_chart layout, or wraps an existing instance of it, and exposes its
 * root RelativeLayout and nine required child views as final fields. These are a LineChart, two
 * axis-legend TextViews and three legend entries, each a TextView paired with a plain View.
 * inflate delegates to bind, which resolves every view before constructing the object, so all
 * fields are non-null. A missing view aborts binding with an exception naming the first absent id
 * in lookup order.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.zalsaren.sara_android.R;

public final class FragmentCurveChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fragmentCurveXAxisLegend;

  @NonNull
  public final TextView fragmentCurveYAxisLegend;

  /**
   * Only the reference is stored; nothing in this class configures the chart or feeds it data.
   */
  @NonNull
  public final LineChart fragmentCurvesChart;

  @NonNull
  public final TextView fragmentCurvesLegend0Text;

  /**
   * Typed as plain View, so any widget with this id passes the lookup. The legend entries pair a
   * Text and a View field under matching indexes 0 to 2.
   */
  @NonNull
  public final View fragmentCurvesLegend0View;

  @NonNull
  public final TextView fragmentCurvesLegend1Text;

  @NonNull
  public final View fragmentCurvesLegend1View;

  @NonNull
  public final TextView fragmentCurvesLegend2Text;

  @NonNull
  public final View fragmentCurvesLegend2View;

  private FragmentCurveChartBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fragmentCurveXAxisLegend, @NonNull TextView fragmentCurveYAxisLegend,
      @NonNull LineChart fragmentCurvesChart, @NonNull TextView fragmentCurvesLegend0Text,
      @NonNull View fragmentCurvesLegend0View, @NonNull TextView fragmentCurvesLegend1Text,
      @NonNull View fragmentCurvesLegend1View, @NonNull TextView fragmentCurvesLegend2Text,
      @NonNull View fragmentCurvesLegend2View) {
    this.rootView = rootView;
    this.fragmentCurveXAxisLegend = fragmentCurveXAxisLegend;
    this.fragmentCurveYAxisLegend = fragmentCurveYAxisLegend;
    this.fragmentCurvesChart = fragmentCurvesChart;
    this.fragmentCurvesLegend0Text = fragmentCurvesLegend0Text;
    this.fragmentCurvesLegend0View = fragmentCurvesLegend0View;
    this.fragmentCurvesLegend1Text = fragmentCurvesLegend1Text;
    this.fragmentCurvesLegend1View = fragmentCurvesLegend1View;
    this.fragmentCurvesLegend2Text = fragmentCurvesLegend2Text;
    this.fragmentCurvesLegend2View = fragmentCurvesLegend2View;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurveChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the root comes back detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurveChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself, which bind requires,
    // while a given parent still shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_curve_chart, parent, false);
    // When true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurveChartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null. Because id is assigned before each
    // one, the break carries the failing id out of the block.
    missingId: {
      id = R.id.fragmentCurve_xAxis_legend;
      TextView fragmentCurveXAxisLegend = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCurveXAxisLegend == null) {
        break missingId;
      }

      id = R.id.fragmentCurve_yAxis_legend;
      TextView fragmentCurveYAxisLegend = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCurveYAxisLegend == null) {
        break missingId;
      }

      id = R.id.fragmentCurves_chart;
      // If the id resolves to a view that is not a LineChart, the cast on assignment throws
      // ClassCastException instead of the missing-view error.
      LineChart fragmentCurvesChart = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCurvesChart == null) {
        break missingId;
      }

      id = R.id.fragmentCurves_legend0_text;
      TextView fragmentCurvesLegend0Text = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCurvesLegend0Text == null) {
        break missingId;
      }

      id = R.id.fragmentCurves_legend0_view;
      View fragmentCurvesLegend0View = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCurvesLegend0View == null) {
        break missingId;
      }

      id = R.id.fragmentCurves_legend1_text;
      TextView fragmentCurvesLegend1Text = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCurvesLegend1Text == null) {
        break missingId;
      }

      id = R.id.fragmentCurves_legend1_view;
      View fragmentCurvesLegend1View = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCurvesLegend1View == null) {
        break missingId;
      }

      id = R.id.fragmentCurves_legend2_text;
      TextView fragmentCurvesLegend2Text = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCurvesLegend2Text == null) {
        break missingId;
      }

      // Example: if all eight earlier lookups succeed and this one returns null, id keeps
      // R.id.fragmentCurves_legend2_view and the exception message ends with that resource's name.
      id = R.id.fragmentCurves_legend2_view;
      View fragmentCurvesLegend2View = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCurvesLegend2View == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentCurveChartBinding((RelativeLayout) rootView, fragmentCurveXAxisLegend,
          fragmentCurveYAxisLegend, fragmentCurvesChart, fragmentCurvesLegend0Text,
          fragmentCurvesLegend0View, fragmentCurvesLegend1Text, fragmentCurvesLegend1View,
          fragmentCurvesLegend2Text, fragmentCurvesLegend2View);
    }
    // Runs only after a break; getResourceName turns the integer id into its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
