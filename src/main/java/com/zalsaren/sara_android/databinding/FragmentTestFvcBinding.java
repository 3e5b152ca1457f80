/*
 * Binds the fragment_test_fvc layout, whose root must be a RelativeLayout, to eight typed child
 * fields, two of them FvcPlusIncentive views. inflate produces the root and passes it to bind.
 * bind resolves each id in turn and returns a holder whose fields are all non-null, or throws with
 * the name of the first id it could not resolve.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;
import com.zalsaren.sara_android.views.FvcPlusIncentive;

@SuppressWarnings("ALL")
public final class FragmentTestFvcBinding implements ViewBinding {
  /**
   * Private root, returned as a RelativeLayout by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Space fvcTestCentralSpace;

  @NonNull
  public final ImageView fvcTestCheckImage;

  @NonNull
  public final TextView fvcTestFeedbackMessage;

  /**
   * The left and right incentives share the FvcPlusIncentive type but are looked up by different
   * ids, so both must exist in the layout.
   */
  @NonNull
  public final FvcPlusIncentive fvcTestLeftIncentive;

  @NonNull
  public final TextView fvcTestQualityMessage;

  @NonNull
  public final FvcPlusIncentive fvcTestRightIncentive;

  @NonNull
  public final RelativeLayout fvcTestRlOverlay;

  @NonNull
  public final Button okButton;

  /**
   * Only bind calls this, with every argument already checked for null.
   */
  private FragmentTestFvcBinding(@NonNull RelativeLayout rootView,
      @NonNull Space fvcTestCentralSpace, @NonNull ImageView fvcTestCheckImage,
      @NonNull TextView fvcTestFeedbackMessage, @NonNull FvcPlusIncentive fvcTestLeftIncentive,
      @NonNull TextView fvcTestQualityMessage, @NonNull FvcPlusIncentive fvcTestRightIncentive,
      @NonNull RelativeLayout fvcTestRlOverlay, @NonNull Button okButton) {
    this.rootView = rootView;
    this.fvcTestCentralSpace = fvcTestCentralSpace;
    this.fvcTestCheckImage = fvcTestCheckImage;
    this.fvcTestFeedbackMessage = fvcTestFeedbackMessage;
    this.fvcTestLeftIncentive = fvcTestLeftIncentive;
    this.fvcTestQualityMessage = fvcTestQualityMessage;
    this.fvcTestRightIncentive = fvcTestRightIncentive;
    this.fvcTestRlOverlay = fvcTestRlOverlay;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestFvcBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestFvcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false so inflate returns the layout root itself; the parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.fragment_test_fvc, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout that contains all eight ids, including okButton, which has
   * no fvcTest prefix. Otherwise this throws.
   */
  @NonNull
  public static FragmentTestFvcBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks to the throw after this block, so the return inside it runs only
    // when all eight views were found.
    missingId: {
      // id is updated before every lookup; at a break it holds the id that failed, which the code
      // after the block turns into a name.
      id = R.id.fvcTest_centralSpace;
      Space fvcTestCentralSpace = ViewBindings.findChildViewById(rootView, id);
      if (fvcTestCentralSpace == null) {
        break missingId;
      }

      id = R.id.fvcTest_checkImage;
      ImageView fvcTestCheckImage = ViewBindings.findChildViewById(rootView, id);
      if (fvcTestCheckImage == null) {
        break missingId;
      }

      id = R.id.fvcTest_feedbackMessage;
      TextView fvcTestFeedbackMessage = ViewBindings.findChildViewById(rootView, id);
      if (fvcTestFeedbackMessage == null) {
        break missingId;
      }

      id = R.id.fvcTest_leftIncentive;
      FvcPlusIncentive fvcTestLeftIncentive = ViewBindings.findChildViewById(rootView, id);
      if (fvcTestLeftIncentive == null) {
        break missingId;
      }

      id = R.id.fvcTest_qualityMessage;
      TextView fvcTestQualityMessage = ViewBindings.findChildViewById(rootView, id);
      if (fvcTestQualityMessage == null) {
        break missingId;
      }

      id = R.id.fvcTest_rightIncentive;
      FvcPlusIncentive fvcTestRightIncentive = ViewBindings.findChildViewById(rootView, id);
      if (fvcTestRightIncentive == null) {
        break missingId;
      }

      id = R.id.fvcTest_rl_overlay;
      RelativeLayout fvcTestRlOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fvcTestRlOverlay == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a root of another type throws ClassCastException even
      // though every child was found.
      return new FragmentTestFvcBinding((RelativeLayout) rootView, fvcTestCentralSpace,
          fvcTestCheckImage, fvcTestFeedbackMessage, fvcTestLeftIncentive, fvcTestQualityMessage,
          fvcTestRightIncentive, fvcTestRlOverlay, okButton);
    }
    // For example, if all views up to the quality message resolve but fvcTest_rightIncentive does
    // not, id equals R.id.fvcTest_rightIncentive, and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
