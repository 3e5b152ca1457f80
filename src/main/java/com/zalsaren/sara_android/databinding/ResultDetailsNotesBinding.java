/*
 * Binds the result_details_notes layout, a LinearLayout root with one EditText, so callers reach
 * the text field through a final field instead of a lookup. The inflate methods parse the layout
 * and pass its root to bind. bind fails fast with a NullPointerException that names the id when
 * the EditText is absent.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;

public final class ResultDetailsNotesBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText resultDetailsNotesEtNotes;

  private ResultDetailsNotesBinding(LinearLayout rootView, EditText resultDetailsNotesEtNotes) {
    this.rootView = rootView;
    this.resultDetailsNotesEtNotes = resultDetailsNotesEtNotes;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ResultDetailsNotesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If a parent is given, it shapes the root's layout params during inflation. The root is added
   * to it only when attachToParent is true.
   */
  public static ResultDetailsNotesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.result_details_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ResultDetailsNotesBinding bind(View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    missingId: {
      EditText resultDetailsNotesEtNotes = ViewBindings.findChildViewById(rootView, R.id.resultDetailsNotes_et_notes);
      if (resultDetailsNotesEtNotes == null) {
        id = R.id.resultDetailsNotes_et_notes;
        break missingId;
      }
      // The cast assumes the layout root is a LinearLayout, and any other root type throws
      // ClassCastException here.
      return new ResultDetailsNotesBinding((LinearLayout) rootView, resultDetailsNotesEtNotes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
