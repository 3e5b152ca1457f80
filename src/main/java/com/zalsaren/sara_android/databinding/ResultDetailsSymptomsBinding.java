/*
 * Binds the result_details_symptoms layout, whose root is a ScrollView, to an object holding
 * thirty-eight views found by id under that root. The views come in six numbered groups, each made
 * of a LinearLayout, three ImageViews and a TextView, followed by two ImageViews numbered 5 and 6
 * and six RelativeLayouts. Both inflate overloads parse the layout and pass its root to bind,
 * which resolves every id in field order and throws at the first miss. A binding is only ever
 * built from bind, so each field is non-null for its whole life.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;

public final class ResultDetailsSymptomsBinding implements ViewBinding {
  /**
   * Unlike the other result details bindings, the root here is a ScrollView, and getRoot returns
   * that type.
   */
  private final ScrollView rootView;

  /**
   * Group 1 is a LinearLayout, three ImageViews numbered 1 to 3 and a TextView. Groups 2 to 6
   * repeat this shape with the group number in each name and id; for example, sympt3Spot2 comes
   * from sympt_3_spot_2.
   */
  public final LinearLayout sympt1Ll;

  public final ImageView sympt1Spot1;

  public final ImageView sympt1Spot2;

  public final ImageView sympt1Spot3;

  public final TextView sympt1Txt;

  public final LinearLayout sympt2Ll;

  public final ImageView sympt2Spot1;

  public final ImageView sympt2Spot2;

  public final ImageView sympt2Spot3;

  public final TextView sympt2Txt;

  public final LinearLayout sympt3Ll;

  public final ImageView sympt3Spot1;

  public final ImageView sympt3Spot2;

  public final ImageView sympt3Spot3;

  public final TextView sympt3Txt;

  public final LinearLayout sympt4Ll;

  public final ImageView sympt4Spot1;

  public final ImageView sympt4Spot2;

  public final ImageView sympt4Spot3;

  public final TextView sympt4Txt;

  public final LinearLayout sympt5Ll;

  public final ImageView sympt5Spot1;

  public final ImageView sympt5Spot2;

  public final ImageView sympt5Spot3;

  public final TextView sympt5Txt;

  public final LinearLayout sympt6Ll;

  public final ImageView sympt6Spot1;

  public final ImageView sympt6Spot2;

  public final ImageView sympt6Spot3;

  public final TextView sympt6Txt;

  /**
   * Only the numbers 5 and 6 have an info ImageView, and there are no symptInfo fields for 1 to 4.
   */
  public final ImageView symptInfo5;

  public final ImageView symptInfo6;

  /**
   * There are six RelativeLayouts, numbered 1 to 6 and kept apart from the numbered groups above;
   * this class does not tie them to those groups.
   */
  public final RelativeLayout symptRl1;

  public final RelativeLayout symptRl2;

  public final RelativeLayout symptRl3;

  public final RelativeLayout symptRl4;

  public final RelativeLayout symptRl5;

  public final RelativeLayout symptRl6;

  /**
   * Takes the root and all thirty-eight views in field order. It is private, so only bind can call
   * it, and bind does so only after every argument has been checked for null.
   */
  private ResultDetailsSymptomsBinding(ScrollView rootView, LinearLayout sympt1Ll,
      ImageView sympt1Spot1, ImageView sympt1Spot2, ImageView sympt1Spot3, TextView sympt1Txt,
      LinearLayout sympt2Ll, ImageView sympt2Spot1, ImageView sympt2Spot2, ImageView sympt2Spot3,
      TextView sympt2Txt, LinearLayout sympt3Ll, ImageView sympt3Spot1, ImageView sympt3Spot2,
      ImageView sympt3Spot3, TextView sympt3Txt, LinearLayout sympt4Ll, ImageView sympt4Spot1,
      ImageView sympt4Spot2, ImageView sympt4Spot3, TextView sympt4Txt, LinearLayout sympt5Ll,
      ImageView sympt5Spot1, ImageView sympt5Spot2, ImageView sympt5Spot3, TextView sympt5Txt,
      LinearLayout sympt6Ll, ImageView sympt6Spot1, ImageView sympt6Spot2, ImageView sympt6Spot3,
      TextView sympt6Txt, ImageView symptInfo5, ImageView symptInfo6, RelativeLayout symptRl1,
      RelativeLayout symptRl2, RelativeLayout symptRl3, RelativeLayout symptRl4,
      RelativeLayout symptRl5, RelativeLayout symptRl6) {
    // Each parameter is stored as given. The binding keeps references to the inflated views
    // themselves, so changes made through a field act on those views.
    this.rootView = rootView;
    this.sympt1Ll = sympt1Ll;
    this.sympt1Spot1 = sympt1Spot1;
    this.sympt1Spot2 = sympt1Spot2;
    this.sympt1Spot3 = sympt1Spot3;
    this.sympt1Txt = sympt1Txt;
    this.sympt2Ll = sympt2Ll;
    this.sympt2Spot1 = sympt2Spot1;
    this.sympt2Spot2 = sympt2Spot2;
    this.sympt2Spot3 = sympt2Spot3;
    this.sympt2Txt = sympt2Txt;
    this.sympt3Ll = sympt3Ll;
    this.sympt3Spot1 = sympt3Spot1;
    this.sympt3Spot2 = sympt3Spot2;
    this.sympt3Spot3 = sympt3Spot3;
    this.sympt3Txt = sympt3Txt;
    this.sympt4Ll = sympt4Ll;
    this.sympt4Spot1 = sympt4Spot1;
    this.sympt4Spot2 = sympt4Spot2;
    this.sympt4Spot3 = sympt4Spot3;
    this.sympt4Txt = sympt4Txt;
    this.sympt5Ll = sympt5Ll;
    this.sympt5Spot1 = sympt5Spot1;
    this.sympt5Spot2 = sympt5Spot2;
    this.sympt5Spot3 = sympt5Spot3;
    this.sympt5Txt = sympt5Txt;
    this.sympt6Ll = sympt6Ll;
    this.sympt6Spot1 = sympt6Spot1;
    this.sympt6Spot2 = sympt6Spot2;
    this.sympt6Spot3 = sympt6Spot3;
    this.sympt6Txt = sympt6Txt;
    this.symptInfo5 = symptInfo5;
    this.symptInfo6 = symptInfo6;
    this.symptRl1 = symptRl1;
    this.symptRl2 = symptRl2;
    this.symptRl3 = symptRl3;
    this.symptRl4 = symptRl4;
    this.symptRl5 = symptRl5;
    this.symptRl6 = symptRl6;
  }

  /**
   * Returns the ScrollView root, which the caller must add to a container when inflate was called
   * without attaching.
   */
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's XML layout attributes have no parent to turn them
   * into layout params, and the root stays detached.
   */
  public static ResultDetailsSymptomsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false so that the inflated ScrollView, not parent, is what
   * reaches bind. Attaching happens afterwards with addView, which needs a non-null parent when
   * attachToParent is true.
   */
  public static ResultDetailsSymptomsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.result_details_symptoms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks thirty-eight ids in order: groups 1 to 6, each as Ll, Spot1, Spot2, Spot3 and Txt, then
   * the two info views, then RelativeLayouts 1 to 6. For example, if sympt_3_spot_2 and sympt_rl_1
   * are both missing, sympt_3_spot_2 is met first and is the only id reported.
   */
  public static ResultDetailsSymptomsBinding bind(View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    // Each break leaves the block with id already set, so Java's definite assignment accepts the
    // read of id after the block. Any new lookup must set id before its break in the same way.
    missingId: {
      // findChildViewById searches the views below rootView and returns null when nothing matches,
      // which gives each check below its failure case.
      LinearLayout sympt1Ll = ViewBindings.findChildViewById(rootView, R.id.sympt_1_ll);
      if (sympt1Ll == null) {
        id = R.id.sympt_1_ll;
        break missingId;
      }
      ImageView sympt1Spot1 = ViewBindings.findChildViewById(rootView, R.id.sympt_1_spot_1);
      if (sympt1Spot1 == null) {
        id = R.id.sympt_1_spot_1;
        break missingId;
      }
      ImageView sympt1Spot2 = ViewBindings.findChildViewById(rootView, R.id.sympt_1_spot_2);
      if (sympt1Spot2 == null) {
        id = R.id.sympt_1_spot_2;
        break missingId;
      }
      ImageView sympt1Spot3 = ViewBindings.findChildViewById(rootView, R.id.sympt_1_spot_3);
      if (sympt1Spot3 == null) {
        id = R.id.sympt_1_spot_3;
        break missingId;
      }
      TextView sympt1Txt = ViewBindings.findChildViewById(rootView, R.id.sympt_1_txt);
      if (sympt1Txt == null) {
        id = R.id.sympt_1_txt;
        break missingId;
      }
      // Group 2 starts here with the same five checks. A view of the wrong type under an id would
      // fail as a ClassCastException on assignment, not as a missing view.
      LinearLayout sympt2Ll = ViewBindings.findChildViewById(rootView, R.id.sympt_2_ll);
      if (sympt2Ll == null) {
        id = R.id.sympt_2_ll;
        break missingId;
      }
      ImageView sympt2Spot1 = ViewBindings.findChildViewById(rootView, R.id.sympt_2_spot_1);
      if (sympt2Spot1 == null) {
        id = R.id.sympt_2_spot_1;
        break missingId;
      }
      ImageView sympt2Spot2 = ViewBindings.findChildViewById(rootView, R.id.sympt_2_spot_2);
      if (sympt2Spot2 == null) {
        id = R.id.sympt_2_spot_2;
        break missingId;
      }
      ImageView sympt2Spot3 = ViewBindings.findChildViewById(rootView, R.id.sympt_2_spot_3);
      if (sympt2Spot3 == null) {
        id = R.id.sympt_2_spot_3;
        break missingId;
      }
      TextView sympt2Txt = ViewBindings.findChildViewById(rootView, R.id.sympt_2_txt);
      if (sympt2Txt == null) {
        id = R.id.sympt_2_txt;
        break missingId;
      }
      LinearLayout sympt3Ll = ViewBindings.findChildViewById(rootView, R.id.sympt_3_ll);
      if (sympt3Ll == null) {
        id = R.id.sympt_3_ll;
        break missingId;
      }
      ImageView sympt3Spot1 = ViewBindings.findChildViewById(rootView, R.id.sympt_3_spot_1);
      if (sympt3Spot1 == null) {
        id = R.id.sympt_3_spot_1;
        break missingId;
      }
      ImageView sympt3Spot2 = ViewBindings.findChildViewById(rootView, R.id.sympt_3_spot_2);
      if (sympt3Spot2 == null) {
        id = R.id.sympt_3_spot_2;
        break missingId;
      }
      ImageView sympt3Spot3 = ViewBindings.findChildViewById(rootView, R.id.sympt_3_spot_3);
      if (sympt3Spot3 == null) {
        id = R.id.sympt_3_spot_3;
        break missingId;
      }
      TextView sympt3Txt = ViewBindings.findChildViewById(rootView, R.id.sympt_3_txt);
      if (sympt3Txt == null) {
        id = R.id.sympt_3_txt;
        break missingId;
      }
      // These are the group 4 checks; as in every group, the LinearLayout is tested before its
      // spots and its text.
      LinearLayout sympt4Ll = ViewBindings.findChildViewById(rootView, R.id.sympt_4_ll);
      if (sympt4Ll == null) {
        id = R.id.sympt_4_ll;
        break missingId;
      }
      ImageView sympt4Spot1 = ViewBindings.findChildViewById(rootView, R.id.sympt_4_spot_1);
      if (sympt4Spot1 == null) {
        id = R.id.sympt_4_spot_1;
        break missingId;
      }
      ImageView sympt4Spot2 = ViewBindings.findChildViewById(rootView, R.id.sympt_4_spot_2);
      if (sympt4Spot2 == null) {
        id = R.id.sympt_4_spot_2;
        break missingId;
      }
      ImageView sympt4Spot3 = ViewBindings.findChildViewById(rootView, R.id.sympt_4_spot_3);
      if (sympt4Spot3 == null) {
        id = R.id.sympt_4_spot_3;
        break missingId;
      }
      TextView sympt4Txt = ViewBindings.findChildViewById(rootView, R.id.sympt_4_txt);
      if (sympt4Txt == null) {
        id = R.id.sympt_4_txt;
        break missingId;
      }
      // Groups 5 and 6 follow the same pattern. Their info ImageViews are looked up only after all
      // six groups have been checked.
      LinearLayout sympt5Ll = ViewBindings.findChildViewById(rootView, R.id.sympt_5_ll);
      if (sympt5Ll == null) {
        id = R.id.sympt_5_ll;
        break missingId;
      }
      ImageView sympt5Spot1 = ViewBindings.findChildViewById(rootView, R.id.sympt_5_spot_1);
      if (sympt5Spot1 == null) {
        id = R.id.sympt_5_spot_1;
        break missingId;
      }
      ImageView sympt5Spot2 = ViewBindings.findChildViewById(rootView, R.id.sympt_5_spot_2);
      if (sympt5Spot2 == null) {
        id = R.id.sympt_5_spot_2;
        break missingId;
      }
      ImageView sympt5Spot3 = ViewBindings.findChildViewById(rootView, R.id.sympt_5_spot_3);
      if (sympt5Spot3 == null) {
        id = R.id.sympt_5_spot_3;
        break missingId;
      }
      TextView sympt5Txt = ViewBindings.findChildViewById(rootView, R.id.sympt_5_txt);
      if (sympt5Txt == null) {
        id = R.id.sympt_5_txt;
        break missingId;
      }
      LinearLayout sympt6Ll = ViewBindings.findChildViewById(rootView, R.id.sympt_6_ll);
      if (sympt6Ll == null) {
        id = R.id.sympt_6_ll;
        break missingId;
      }
      ImageView sympt6Spot1 = ViewBindings.findChildViewById(rootView, R.id.sympt_6_spot_1);
      if (sympt6Spot1 == null) {
        id = R.id.sympt_6_spot_1;
        break missingId;
      }
      ImageView sympt6Spot2 = ViewBindings.findChildViewById(rootView, R.id.sympt_6_spot_2);
      if (sympt6Spot2 == null) {
        id = R.id.sympt_6_spot_2;
        break missingId;
      }
      ImageView sympt6Spot3 = ViewBindings.findChildViewById(rootView, R.id.sympt_6_spot_3);
      if (sympt6Spot3 == null) {
        id = R.id.sympt_6_spot_3;
        break missingId;
      }
      TextView sympt6Txt = ViewBindings.findChildViewById(rootView, R.id.sympt_6_txt);
      if (sympt6Txt == null) {
        id = R.id.sympt_6_txt;
        break missingId;
      }
      // The info views for 5 and 6 are checked before any RelativeLayout, so a miss here hides any
      // miss among the RelativeLayouts.
      ImageView symptInfo5 = ViewBindings.findChildViewById(rootView, R.id.sympt_info_5);
      if (symptInfo5 == null) {
        id = R.id.sympt_info_5;
        break missingId;
      }
      ImageView symptInfo6 = ViewBindings.findChildViewById(rootView, R.id.sympt_info_6);
      if (symptInfo6 == null) {
        id = R.id.sympt_info_6;
        break missingId;
      }
      // The six RelativeLayouts are checked last, from 1 through 6, and sympt_rl_6 is the final
      // check before the binding is built.
      RelativeLayout symptRl1 = ViewBindings.findChildViewById(rootView, R.id.sympt_rl_1);
      if (symptRl1 == null) {
        id = R.id.sympt_rl_1;
        break missingId;
      }
      RelativeLayout symptRl2 = ViewBindings.findChildViewById(rootView, R.id.sympt_rl_2);
      if (symptRl2 == null) {
        id = R.id.sympt_rl_2;
        break missingId;
      }
      RelativeLayout symptRl3 = ViewBindings.findChildViewById(rootView, R.id.sympt_rl_3);
      if (symptRl3 == null) {
        id = R.id.sympt_rl_3;
        break missingId;
      }
      RelativeLayout symptRl4 = ViewBindings.findChildViewById(rootView, R.id.sympt_rl_4);
      if (symptRl4 == null) {
        id = R.id.sympt_rl_4;
        break missingId;
      }
      RelativeLayout symptRl5 = ViewBindings.findChildViewById(rootView, R.id.sympt_rl_5);
      if (symptRl5 == null) {
        id = R.id.sympt_rl_5;
        break missingId;
      }
      RelativeLayout symptRl6 = ViewBindings.findChildViewById(rootView, R.id.sympt_rl_6);
      if (symptRl6 == null) {
        id = R.id.sympt_rl_6;
        break missingId;
      }
      // Reached only when all thirty-eight lookups succeeded. The cast to ScrollView throws
      // ClassCastException if the layout root has another type.
      return new ResultDetailsSymptomsBinding((ScrollView) rootView, sympt1Ll, sympt1Spot1,
          sympt1Spot2, sympt1Spot3, sympt1Txt, sympt2Ll, sympt2Spot1, sympt2Spot2, sympt2Spot3,
          sympt2Txt, sympt3Ll, sympt3Spot1, sympt3Spot2, sympt3Spot3, sympt3Txt, sympt4Ll,
          sympt4Spot1, sympt4Spot2, sympt4Spot3, sympt4Txt, sympt5Ll, sympt5Spot1, sympt5Spot2,
          sympt5Spot3, sympt5Txt, sympt6Ll, sympt6Spot1, sympt6Spot2, sympt6Spot3, sympt6Txt,
          symptInfo5, symptInfo6, symptRl1, symptRl2, symptRl3, symptRl4, symptRl5, symptRl6);
    }
    // Turns the numeric id into its full resource name, for example one ending in id/sympt_4_txt,
    // so the message points at the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a partly filled binding, so no caller
    // ever sees a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
