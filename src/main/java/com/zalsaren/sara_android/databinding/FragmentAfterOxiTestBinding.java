/*
 * Binds the fragment_after_oxi_test layout: two buttons plus two included sub-layouts, each
 * wrapped in its own binding class. bind finds each child by ID in order. For each included view
 * it first checks that the container view exists, then hands it to SymptomsAndNotesBinding.bind or
 * SessionOxiDetailsBinding.bind, so the nested holders are built inside this call. The outer
 * holder is returned only after both nested binds complete, and a missing top-level ID ends in
 * this method's NullPointerException.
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

public final class FragmentAfterOxiTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button afterOxiTestButtonGoToResultList;

  @NonNull
  public final Button afterOxiTestButtonNewTest;

  /**
   * A nested holder built from the view with ID symptoms_and_notes, not a View itself.
   */
  @NonNull
  public final SymptomsAndNotesBinding symptomsAndNotes;

  /**
   * Typed as SessionOxiDetailsBinding, though named after the ID trial_oxi_details.
   */
  @NonNull
  public final SessionOxiDetailsBinding trialOxiDetails;

  private FragmentAfterOxiTestBinding(@NonNull LinearLayout rootView,
      @NonNull Button afterOxiTestButtonGoToResultList,
      @NonNull Button afterOxiTestButtonNewTest, @NonNull SymptomsAndNotesBinding symptomsAndNotes,
      @NonNull SessionOxiDetailsBinding trialOxiDetails) {
    this.rootView = rootView;
    this.afterOxiTestButtonGoToResultList = afterOxiTestButtonGoToResultList;
    this.afterOxiTestButtonNewTest = afterOxiTestButtonNewTest;
    this.symptomsAndNotes = symptomsAndNotes;
    this.trialOxiDetails = trialOxiDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAfterOxiTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAfterOxiTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_after_oxi_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAfterOxiTestBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID, reported below.
    int id;
    missingId: {
      Button afterOxiTestButtonGoToResultList = ViewBindings.findChildViewById(rootView, R.id.afterOxiTest_button_goToResultList);
      if (afterOxiTestButtonGoToResultList == null) {
        id = R.id.afterOxiTest_button_goToResultList;
        break missingId;
      }

      Button afterOxiTestButtonNewTest = ViewBindings.findChildViewById(rootView, R.id.afterOxiTest_button_newTest);
      if (afterOxiTestButtonNewTest == null) {
        id = R.id.afterOxiTest_button_newTest;
        break missingId;
      }

      // Fetched as a plain View because only its presence is checked here; its children are
      // resolved by the nested bind below.
      View symptomsAndNotes = ViewBindings.findChildViewById(rootView, R.id.symptoms_and_notes);
      if (symptomsAndNotes == null) {
        id = R.id.symptoms_and_notes;
        break missingId;
      }
      // Runs before the trial_oxi_details lookup, so whatever this nested bind does with an
      // incomplete include happens before that ID is checked.
      SymptomsAndNotesBinding binding_symptomsAndNotes = SymptomsAndNotesBinding.bind(symptomsAndNotes);

      View trialOxiDetails = ViewBindings.findChildViewById(rootView, R.id.trial_oxi_details);
      if (trialOxiDetails == null) {
        id = R.id.trial_oxi_details;
        break missingId;
      }
      SessionOxiDetailsBinding binding_trialOxiDetails = SessionOxiDetailsBinding.bind(trialOxiDetails);

      // Both nested holders are passed in, not the include Views they wrap.
      return new FragmentAfterOxiTestBinding((LinearLayout) rootView,
          afterOxiTestButtonGoToResultList, afterOxiTestButtonNewTest, binding_symptomsAndNotes,
          binding_trialOxiDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
