/*
 * Holds typed references to the views of the fragment_test_oxi_manual layout: two ImageViews, a
 * Button and two EditTexts under a LinearLayout root. Callers either use inflate, which builds the
 * view tree from that layout and passes it to bind, or call bind on a tree built elsewhere. bind
 * looks up each child by ID and only then calls the private constructor, so every public field is
 * non-null once an instance exists. The fields are final, so one instance stays tied to one view
 * tree.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;

public final class FragmentTestOxiManualBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogImageBackground;

  @NonNull
  public final ImageView dialogImageIcon;

  @NonNull
  public final Button manualOxiButtonSave;

  @NonNull
  public final EditText manualOxiEditTextPulse;

  @NonNull
  public final EditText manualOxiEditTextSpo2;

  /**
   * Private so that bind, which has already checked every view for null, is the only way to get an
   * instance.
   */
  private FragmentTestOxiManualBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogImageBackground, @NonNull ImageView dialogImageIcon,
      @NonNull Button manualOxiButtonSave, @NonNull EditText manualOxiEditTextPulse,
      @NonNull EditText manualOxiEditTextSpo2) {
    this.rootView = rootView;
    this.dialogImageBackground = dialogImageBackground;
    this.dialogImageIcon = dialogImageIcon;
    this.manualOxiButtonSave = manualOxiButtonSave;
    this.manualOxiEditTextPulse = manualOxiEditTextPulse;
    this.manualOxiEditTextSpo2 = manualOxiEditTextSpo2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestOxiManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestOxiManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and adds the view by hand, so root is the layout's own top
    // view rather than the parent. The parent is still passed so its layout parameters apply.
    // Passing attachToParent true requires a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_test_oxi_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestOxiManualBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before searching, so a break leaves id naming the first view
    // not found. For example, if dialog_image_icon is absent, the search stops there and the three
    // manualOxi views are never looked up.
    missingId: {
      id = R.id.dialog_image_background;
      ImageView dialogImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (dialogImageBackground == null) {
        break missingId;
      }

      id = R.id.dialog_image_icon;
      ImageView dialogImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogImageIcon == null) {
        break missingId;
      }

      id = R.id.manualOxi_button_save;
      Button manualOxiButtonSave = ViewBindings.findChildViewById(rootView, id);
      if (manualOxiButtonSave == null) {
        break missingId;
      }

      id = R.id.manualOxi_editText_pulse;
      EditText manualOxiEditTextPulse = ViewBindings.findChildViewById(rootView, id);
      if (manualOxiEditTextPulse == null) {
        break missingId;
      }

      id = R.id.manualOxi_editText_spo2;
      EditText manualOxiEditTextSpo2 = ViewBindings.findChildViewById(rootView, id);
      if (manualOxiEditTextSpo2 == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout; any other root makes this cast throw
      // ClassCastException.
      return new FragmentTestOxiManualBinding((LinearLayout) rootView, dialogImageBackground,
          dialogImageIcon, manualOxiButtonSave, manualOxiEditTextPulse, manualOxiEditTextSpo2);
    }
    // getResourceName turns the int ID into its full resource name, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
