/*
 * Gives typed access to the views of the patient_data layout: four TextViews under mandatory_ ids,
 * three EditTexts, two Spinners, five LinearLayouts and five more TextViews, all under a
 * LinearLayout root. inflate inflates the layout, optionally attaches it to a parent, and
 * delegates to bind. bind looks up each child by id and either builds a complete binding or throws
 * NullPointerException naming the first id it could not find. Instances are immutable holders of
 * view references; the views' contents, Spinner adapters and listeners are left to callers.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;

public final class PatientDataBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which satisfies ViewBinding with the narrower
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every view field is public and final and is set once in the constructor. A binding keeps
   * pointing at the same views for its whole life, so the layout must be bound again after it is
   * inflated again.
   */
  @NonNull
  public final TextView mandatoryDateOfBirth;

  @NonNull
  public final TextView mandatoryGender;

  @NonNull
  public final TextView mandatoryHeight;

  @NonNull
  public final TextView mandatoryWeight;

  @NonNull
  public final EditText patientDataEtPatientFirstName;

  @NonNull
  public final EditText patientDataEtPatientId;

  @NonNull
  public final EditText patientDataEtPatientLastName;

  /**
   * Only found by id here; no adapter, selection or listener is set, so callers must supply them
   * before the Spinners show any entries.
   */
  @NonNull
  public final Spinner patientDataEthnicitySpinner;

  @NonNull
  public final Spinner patientDataGenderSpinner;

  @NonNull
  public final LinearLayout patientDataLlBirthDate;

  @NonNull
  public final LinearLayout patientDataLlEthnicity;

  @NonNull
  public final LinearLayout patientDataLlGender;

  @NonNull
  public final LinearLayout patientDataLlHeight;

  @NonNull
  public final LinearLayout patientDataLlWeight;

  @NonNull
  public final TextView patientDataTvBirthDate;

  @NonNull
  public final TextView patientDataTvEthnicity;

  @NonNull
  public final TextView patientDataTvGender;

  @NonNull
  public final TextView patientDataTvHeight;

  @NonNull
  public final TextView patientDataTvWeight;

  /**
   * Private, so the only route to an instance is bind, which ensures each argument was found. The
   * parameters follow the same order as the lookups in bind and the arguments in its constructor
   * call.
   */
  private PatientDataBinding(@NonNull LinearLayout rootView, @NonNull TextView mandatoryDateOfBirth,
      @NonNull TextView mandatoryGender, @NonNull TextView mandatoryHeight,
      @NonNull TextView mandatoryWeight, @NonNull EditText patientDataEtPatientFirstName,
      @NonNull EditText patientDataEtPatientId, @NonNull EditText patientDataEtPatientLastName,
      @NonNull Spinner patientDataEthnicitySpinner, @NonNull Spinner patientDataGenderSpinner,
      @NonNull LinearLayout patientDataLlBirthDate, @NonNull LinearLayout patientDataLlEthnicity,
      @NonNull LinearLayout patientDataLlGender, @NonNull LinearLayout patientDataLlHeight,
      @NonNull LinearLayout patientDataLlWeight, @NonNull TextView patientDataTvBirthDate,
      @NonNull TextView patientDataTvEthnicity, @NonNull TextView patientDataTvGender,
      @NonNull TextView patientDataTvHeight, @NonNull TextView patientDataTvWeight) {
    this.rootView = rootView;
    this.mandatoryDateOfBirth = mandatoryDateOfBirth;
    this.mandatoryGender = mandatoryGender;
    this.mandatoryHeight = mandatoryHeight;
    this.mandatoryWeight = mandatoryWeight;
    this.patientDataEtPatientFirstName = patientDataEtPatientFirstName;
    this.patientDataEtPatientId = patientDataEtPatientId;
    this.patientDataEtPatientLastName = patientDataEtPatientLastName;
    this.patientDataEthnicitySpinner = patientDataEthnicitySpinner;
    this.patientDataGenderSpinner = patientDataGenderSpinner;
    this.patientDataLlBirthDate = patientDataLlBirthDate;
    this.patientDataLlEthnicity = patientDataLlEthnicity;
    this.patientDataLlGender = patientDataLlGender;
    this.patientDataLlHeight = patientDataLlHeight;
    this.patientDataLlWeight = patientDataLlWeight;
    this.patientDataTvBirthDate = patientDataTvBirthDate;
    this.patientDataTvEthnicity = patientDataTvEthnicity;
    this.patientDataTvGender = patientDataTvGender;
    this.patientDataTvHeight = patientDataTvHeight;
    this.patientDataTvWeight = patientDataTvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached and without layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own, so the returned view is always the layout's root. The
    // parent, when given, only lets the inflater build layout params that fit it.
    View root = inflater.inflate(R.layout.patient_data, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true; parent must then be non-null, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientDataBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The nineteen lookups below run in field order, from mandatory_dateOfBirth to
    // patientData_tv_weight, and stop at the first failure. When several views are absent, only
    // the earliest one in this order is reported.
    missingId: {
      id = R.id.mandatory_dateOfBirth;
      // findChildViewById searches below rootView, and its result is assigned straight to the
      // declared type. An id that names a view of another class therefore fails with
      // ClassCastException rather than the missing-view error.
      TextView mandatoryDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (mandatoryDateOfBirth == null) {
        break missingId;
      }

      id = R.id.mandatory_gender;
      TextView mandatoryGender = ViewBindings.findChildViewById(rootView, id);
      if (mandatoryGender == null) {
        break missingId;
      }

      id = R.id.mandatory_height;
      TextView mandatoryHeight = ViewBindings.findChildViewById(rootView, id);
      if (mandatoryHeight == null) {
        break missingId;
      }

      id = R.id.mandatory_weight;
      TextView mandatoryWeight = ViewBindings.findChildViewById(rootView, id);
      if (mandatoryWeight == null) {
        break missingId;
      }

      id = R.id.patientData_et_patientFirstName;
      EditText patientDataEtPatientFirstName = ViewBindings.findChildViewById(rootView, id);
      if (patientDataEtPatientFirstName == null) {
        break missingId;
      }

      id = R.id.patientData_et_patientId;
      EditText patientDataEtPatientId = ViewBindings.findChildViewById(rootView, id);
      if (patientDataEtPatientId == null) {
        break missingId;
      }

      id = R.id.patientData_et_patientLastName;
      EditText patientDataEtPatientLastName = ViewBindings.findChildViewById(rootView, id);
      if (patientDataEtPatientLastName == null) {
        break missingId;
      }

      id = R.id.patientData_ethnicity_spinner;
      Spinner patientDataEthnicitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (patientDataEthnicitySpinner == null) {
        break missingId;
      }

      id = R.id.patientData_gender_spinner;
      Spinner patientDataGenderSpinner = ViewBindings.findChildViewById(rootView, id);
      if (patientDataGenderSpinner == null) {
        break missingId;
      }

      id = R.id.patientData_ll_birthDate;
      LinearLayout patientDataLlBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (patientDataLlBirthDate == null) {
        break missingId;
      }

      id = R.id.patientData_ll_ethnicity;
      LinearLayout patientDataLlEthnicity = ViewBindings.findChildViewById(rootView, id);
      if (patientDataLlEthnicity == null) {
        break missingId;
      }

      id = R.id.patientData_ll_gender;
      LinearLayout patientDataLlGender = ViewBindings.findChildViewById(rootView, id);
      if (patientDataLlGender == null) {
        break missingId;
      }

      id = R.id.patientData_ll_height;
      LinearLayout patientDataLlHeight = ViewBindings.findChildViewById(rootView, id);
      if (patientDataLlHeight == null) {
        break missingId;
      }

      id = R.id.patientData_ll_weight;
      LinearLayout patientDataLlWeight = ViewBindings.findChildViewById(rootView, id);
      if (patientDataLlWeight == null) {
        break missingId;
      }

      id = R.id.patientData_tv_birthDate;
      TextView patientDataTvBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (patientDataTvBirthDate == null) {
        break missingId;
      }

      id = R.id.patientData_tv_ethnicity;
      TextView patientDataTvEthnicity = ViewBindings.findChildViewById(rootView, id);
      if (patientDataTvEthnicity == null) {
        break missingId;
      }

      id = R.id.patientData_tv_gender;
      TextView patientDataTvGender = ViewBindings.findChildViewById(rootView, id);
      if (patientDataTvGender == null) {
        break missingId;
      }

      id = R.id.patientData_tv_height;
      TextView patientDataTvHeight = ViewBindings.findChildViewById(rootView, id);
      if (patientDataTvHeight == null) {
        break missingId;
      }

      id = R.id.patientData_tv_weight;
      TextView patientDataTvWeight = ViewBindings.findChildViewById(rootView, id);
      if (patientDataTvWeight == null) {
        break missingId;
      }

      // All nineteen children plus the root are passed in constructor order. Adding a view to this
      // binding needs a field, a lookup above and a constructor argument in the same position.
      return new PatientDataBinding((LinearLayout) rootView, mandatoryDateOfBirth, mandatoryGender,
          mandatoryHeight, mandatoryWeight, patientDataEtPatientFirstName, patientDataEtPatientId,
          patientDataEtPatientLastName, patientDataEthnicitySpinner, patientDataGenderSpinner,
          patientDataLlBirthDate, patientDataLlEthnicity, patientDataLlGender, patientDataLlHeight,
          patientDataLlWeight, patientDataTvBirthDate, patientDataTvEthnicity, patientDataTvGender,
          patientDataTvHeight, patientDataTvWeight);
    }
    // getResourceName turns the saved id into its full package:type/entry name. For example, if
    // patientData_ll_height is the first view missing, the name ends in id/patientData_ll_height.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so code that wants to handle a layout
    // without one of these views must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
