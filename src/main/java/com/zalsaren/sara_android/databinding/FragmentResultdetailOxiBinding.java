/*
 * Binds the fragment_resultdetail_oxi layout, a ScrollView root with two included sections that
 * are each wrapped in their own binding. bind looks up symptoms_and_notes and then
 * trial_oxi_details, passes each found view to the matching binding class's bind, and builds this
 * binding from the two results. The first missing id ends bind with a NullPointerException naming
 * it.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;

/**
 * A view binding class that implements the {@link ViewBinding} interface and provides
 * references to root view and the child views.
 */
public final class FragmentResultdetailOxiBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SymptomsAndNotesBinding symptomsAndNotes;

  /**
   * Built from the view with id trial_oxi_details, wrapped by SessionOxiDetailsBinding.bind.
   */
  @NonNull
  public final SessionOxiDetailsBinding trialOxiDetails;

  private FragmentResultdetailOxiBinding(@NonNull ScrollView rootView,
      @NonNull SymptomsAndNotesBinding symptomsAndNotes,
      @NonNull SessionOxiDetailsBinding trialOxiDetails) {
    this.rootView = rootView;
    this.symptomsAndNotes = symptomsAndNotes;
    this.trialOxiDetails = trialOxiDetails;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultdetailOxiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultdetailOxiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params. addView attaches the root only when attachToParent
    // is true, so a null parent requires attachToParent to be false.
    View root = inflater.inflate(R.layout.fragment_resultdetail_oxi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultdetailOxiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.symptoms_and_notes;
      View symptomsAndNotes = ViewBindings.findChildViewById(rootView, id);
      if (symptomsAndNotes == null) {
        break missingId;
      }
      // Bound before trial_oxi_details is looked up. If the second section is missing, this
      // binding is discarded and only the second id is reported.
      SymptomsAndNotesBinding binding_symptomsAndNotes = SymptomsAndNotesBinding.bind(symptomsAndNotes);

      id = R.id.trial_oxi_details;
      View trialOxiDetails = ViewBindings.findChildViewById(rootView, id);
      if (trialOxiDetails == null) {
        break missingId;
      }
      SessionOxiDetailsBinding binding_trialOxiDetails = SessionOxiDetailsBinding.bind(trialOxiDetails);

      // The ScrollView cast happens last, after both sections are bound. A root of another type
      // therefore fails with ClassCastException only when both ids were found.
      return new FragmentResultdetailOxiBinding((ScrollView) rootView, binding_symptomsAndNotes,
          binding_trialOxiDetails);
    }
    // id is whichever of the two ids was assigned just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
