/*
 * Gives typed access to the views of the fragment_results_trend_tab layout, whose root must be a
 * LinearLayout. Both inflate overloads inflate that layout and pass its root to bind. bind looks
 * up fifteen child views by id in a fixed order and either builds a holder from them or throws,
 * naming the first id it could not find. After construction nothing is looked up again: callers
 * read the root through getRoot and each child through its public final field.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jjoe64.graphview.GraphView;
import com.zalsaren.sara_android.R;
import com.zalsaren.sara_android.views.WrapContentViewPager;

@SuppressWarnings("ALL")
public final class FragmentResultsTrendTabBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private so that getRoot can expose it as a LinearLayout
   * rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GraphView resultsHisSpiGraphView;

  @NonNull
  public final View resultsHisSpiHeaderSpace;

  @NonNull
  public final ImageView resultsHisSpiInfoButton;

  @NonNull
  public final View resultsHisSpiSeparator;

  /**
   * The day, week, month and year entries each come as a RelativeLayout container plus a separate
   * TextView. Each is bound on its own, so the layout must contain both the container id and the
   * text id for every period.
   */
  @NonNull
  public final RelativeLayout resultsHisSpiTimeDay;

  @NonNull
  public final RelativeLayout resultsHisSpiTimeMonth;

  @NonNull
  public final TextView resultsHisSpiTimeTxtDay;

  @NonNull
  public final TextView resultsHisSpiTimeTxtMonth;

  @NonNull
  public final TextView resultsHisSpiTimeTxtWeek;

  @NonNull
  public final TextView resultsHisSpiTimeTxtYear;

  @NonNull
  public final RelativeLayout resultsHisSpiTimeWeek;

  @NonNull
  public final RelativeLayout resultsHisSpiTimeYear;

  @NonNull
  public final TextView resultsHisSpiTxtTime;

  @NonNull
  public final TextView resultsHisSpiTxtTitle;

  @NonNull
  public final WrapContentViewPager resultsHisSpiViewPager;

  /**
   * The constructor is private, so bind is the only way in, and it passes a non-null view for
   * every parameter; once an instance exists, none of its fields is null.
   */
  private FragmentResultsTrendTabBinding(@NonNull LinearLayout rootView,
      @NonNull GraphView resultsHisSpiGraphView, @NonNull View resultsHisSpiHeaderSpace,
      @NonNull ImageView resultsHisSpiInfoButton, @NonNull View resultsHisSpiSeparator,
      @NonNull RelativeLayout resultsHisSpiTimeDay, @NonNull RelativeLayout resultsHisSpiTimeMonth,
      @NonNull TextView resultsHisSpiTimeTxtDay, @NonNull TextView resultsHisSpiTimeTxtMonth,
      @NonNull TextView resultsHisSpiTimeTxtWeek, @NonNull TextView resultsHisSpiTimeTxtYear,
      @NonNull RelativeLayout resultsHisSpiTimeWeek,
      @NonNull RelativeLayout resultsHisSpiTimeYear, @NonNull TextView resultsHisSpiTxtTime,
      @NonNull TextView resultsHisSpiTxtTitle,
      @NonNull WrapContentViewPager resultsHisSpiViewPager) {
    this.rootView = rootView;
    this.resultsHisSpiGraphView = resultsHisSpiGraphView;
    this.resultsHisSpiHeaderSpace = resultsHisSpiHeaderSpace;
    this.resultsHisSpiInfoButton = resultsHisSpiInfoButton;
    this.resultsHisSpiSeparator = resultsHisSpiSeparator;
    this.resultsHisSpiTimeDay = resultsHisSpiTimeDay;
    this.resultsHisSpiTimeMonth = resultsHisSpiTimeMonth;
    this.resultsHisSpiTimeTxtDay = resultsHisSpiTimeTxtDay;
    this.resultsHisSpiTimeTxtMonth = resultsHisSpiTimeTxtMonth;
    this.resultsHisSpiTimeTxtWeek = resultsHisSpiTimeTxtWeek;
    this.resultsHisSpiTimeTxtYear = resultsHisSpiTimeTxtYear;
    this.resultsHisSpiTimeWeek = resultsHisSpiTimeWeek;
    this.resultsHisSpiTimeYear = resultsHisSpiTimeYear;
    this.resultsHisSpiTxtTime = resultsHisSpiTxtTime;
    this.resultsHisSpiTxtTitle = resultsHisSpiTxtTitle;
    this.resultsHisSpiViewPager = resultsHisSpiViewPager;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, matching the cast that bind
   * applies to the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentResultsTrendTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach branch calls
   * parent.addView without a check.
   */
  @NonNull
  public static FragmentResultsTrendTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so LayoutInflater can build layout params for the root from it, but
    // attaching is left to the branch below. With attach set to true, inflate would return the
    // parent instead of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_results_trend_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a root already added above stays in parent.
    return bind(root);
  }

  /**
   * Works on a view that is already inflated; rootView must be a LinearLayout holding all fifteen
   * ids, otherwise this throws.
   */
  @NonNull
  public static FragmentResultsTrendTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below; only the return at
    // the end of the block leaves the method normally.
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that came back
      // null. The lookups run in this order, so only the first absent view is reported.
      id = R.id.resultsHisSpi_graphView;
      GraphView resultsHisSpiGraphView = ViewBindings.findChildViewById(rootView, id);
      if (resultsHisSpiGraphView == null) {
        break missingId;
      }

      id = R.id.resultsHisSpi_header_space;
      View resultsHisSpiHeaderSpace = ViewBindings.findChildViewById(rootView, id);
      if (resultsHisSpiHeaderSpace == null) {
        break missingId;
      }

      id = R.id.resultsHisSpi_info_button;
      ImageView resultsHisSpiInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (resultsHisSpiInfoButton == null) {
        break missingId;
      }

      id = R.id.resultsHisSpi_separator;
      View resultsHisSpiSeparator = ViewBindings.findChildViewById(rootView, id);
      if (resultsHisSpiSeparator == null) {
        break missingId;
      }

      id = R.id.resultsHisSpi_time_day;
      RelativeLayout resultsHisSpiTimeDay = ViewBindings.findChildViewById(rootView, id);
      if (resultsHisSpiTimeDay == null) {
        break missingId;
      }

      id = R.id.resultsHisSpi_time_month;
      RelativeLayout resultsHisSpiTimeMonth = ViewBindings.findChildViewById(rootView, id);
      if (resultsHisSpiTimeMonth == null) {
        break missingId;
      }

      id = R.id.resultsHisSpi_time_txt_day;
      TextView resultsHisSpiTimeTxtDay = ViewBindings.findChildViewById(rootView, id);
      if (resultsHisSpiTimeTxtDay == null) {
        break missingId;
      }

      id = R.id.resultsHisSpi_time_txt_month;
      TextView resultsHisSpiTimeTxtMonth = ViewBindings.findChildViewById(rootView, id);
      if (resultsHisSpiTimeTxtMonth == null) {
        break missingId;
      }

      id = R.id.resultsHisSpi_time_txt_week;
      TextView resultsHisSpiTimeTxtWeek = ViewBindings.findChildViewById(rootView, id);
      if (resultsHisSpiTimeTxtWeek == null) {
        break missingId;
      }

      id = R.id.resultsHisSpi_time_txt_year;
      TextView resultsHisSpiTimeTxtYear = ViewBindings.findChildViewById(rootView, id);
      if (resultsHisSpiTimeTxtYear == null) {
        break missingId;
      }

      id = R.id.resultsHisSpi_time_week;
      RelativeLayout resultsHisSpiTimeWeek = ViewBindings.findChildViewById(rootView, id);
      if (resultsHisSpiTimeWeek == null) {
        break missingId;
      }

      id = R.id.resultsHisSpi_time_year;
      RelativeLayout resultsHisSpiTimeYear = ViewBindings.findChildViewById(rootView, id);
      if (resultsHisSpiTimeYear == null) {
        break missingId;
      }

      id = R.id.resultsHisSpi_txt_time;
      TextView resultsHisSpiTxtTime = ViewBindings.findChildViewById(rootView, id);
      if (resultsHisSpiTxtTime == null) {
        break missingId;
      }

      id = R.id.resultsHisSpi_txt_title;
      TextView resultsHisSpiTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultsHisSpiTxtTitle == null) {
        break missingId;
      }

      id = R.id.resultsHisSpi_viewPager;
      WrapContentViewPager resultsHisSpiViewPager = ViewBindings.findChildViewById(rootView, id);
      if (resultsHisSpiViewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is some other view type, even when all
      // fifteen children were found.
      return new FragmentResultsTrendTabBinding((LinearLayout) rootView, resultsHisSpiGraphView,
          resultsHisSpiHeaderSpace, resultsHisSpiInfoButton, resultsHisSpiSeparator,
          resultsHisSpiTimeDay, resultsHisSpiTimeMonth, resultsHisSpiTimeTxtDay,
          resultsHisSpiTimeTxtMonth, resultsHisSpiTimeTxtWeek, resultsHisSpiTimeTxtYear,
          resultsHisSpiTimeWeek, resultsHisSpiTimeYear, resultsHisSpiTxtTime, resultsHisSpiTxtTitle,
          resultsHisSpiViewPager);
    }
    // Turns the numeric id into its resource name. For example, if the graph view is found but the
    // header space is not, id is R.id.resultsHisSpi_header_space, and the message ends with a name
    // of the form package:id/resultsHisSpi_header_space.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
