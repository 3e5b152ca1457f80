/*
 * Binds the fragment_resultdetail_fvc layout, whose ScrollView root holds two included sections
 * that each get their own binding. bind finds each section's view by id and passes it to that
 * section's binding class. It stores the returned bindings, not the raw views. If either section
 * is missing, bind throws a NullPointerException naming the first absent id.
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
public final class FragmentResultdetailFvcBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ResultDetailsBinding resultDetails;

  /**
   * The same object as rootView, exposed publicly, so getRoot and this field return one
   * ScrollView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SessionZalsarenDetailsBinding sessionZalsarenDetails;

  private FragmentResultdetailFvcBinding(@NonNull ScrollView rootView,
      @NonNull ResultDetailsBinding resultDetails, @NonNull ScrollView scrollView,
      @NonNull SessionZalsarenDetailsBinding sessionZalsarenDetails) {
    this.rootView = rootView;
    this.resultDetails = resultDetails;
    this.scrollView = scrollView;
    this.sessionZalsarenDetails = sessionZalsarenDetails;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultdetailFvcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultdetailFvcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is attached through addView, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_resultdetail_fvc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultdetailFvcBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.result_details;
      View resultDetails = ViewBindings.findChildViewById(rootView, id);
      if (resultDetails == null) {
        break missingId;
      }
      // Built before the second lookup. If session_zalsaren_details is then missing, this binding
      // is discarded and only the missing-view exception leaves bind. Any exception from
      // ResultDetailsBinding.bind itself propagates from this line.
      ResultDetailsBinding binding_resultDetails = ResultDetailsBinding.bind(resultDetails);

      // Needs no lookup because the scroll view is the root. This cast runs before the session
      // lookup, so a root that is not a ScrollView throws ClassCastException here even if
      // session_zalsaren_details is also missing.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.session_zalsaren_details;
      View sessionZalsarenDetails = ViewBindings.findChildViewById(rootView, id);
      if (sessionZalsarenDetails == null) {
        break missingId;
      }
      // The second nested binding is created only after its view is found, so both nested bindings
      // exist whenever the constructor is reached.
      SessionZalsarenDetailsBinding binding_sessionZalsarenDetails = SessionZalsarenDetailsBinding.bind(sessionZalsarenDetails);

      return new FragmentResultdetailFvcBinding((ScrollView) rootView, binding_resultDetails,
          scrollView, binding_sessionZalsarenDetails);
    }
    // id holds session_zalsaren_details only when result_details was found. Otherwise it still
    // holds result_details.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
