/*
 * Wraps the dialog_generic layout, which holds a title, body text, background and icon images, and
 * a gray and an orange button. inflate builds the view tree and passes it to bind. bind looks up
 * all six views in a fixed order and returns a binding only when every one is found; otherwise it
 * throws, naming the first absent view. The fields are final, so a binding keeps referring to the
 * views found when it was built.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;

public final class DialogGenericBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button dialogGrayButton;

    @NonNull
    public final ImageView dialogImageBackground;

    @NonNull
    public final ImageView dialogImageIcon;

    @NonNull
    public final Button dialogOrangeButton;

    @NonNull
    public final TextView dialogTextContent;

    @NonNull
    public final TextView dialogTextTitle;

    private DialogGenericBinding(@NonNull LinearLayout rootView,
            @NonNull Button dialogGrayButton, @NonNull ImageView dialogImageBackground,
            @NonNull ImageView dialogImageIcon, @NonNull Button dialogOrangeButton,
            @NonNull TextView dialogTextContent, @NonNull TextView dialogTextTitle) {
        this.rootView = rootView;
        this.dialogGrayButton = dialogGrayButton;
        this.dialogImageBackground = dialogImageBackground;
        this.dialogImageIcon = dialogImageIcon;
        this.dialogOrangeButton = dialogOrangeButton;
        this.dialogTextContent = dialogTextContent;
        this.dialogTextTitle = dialogTextTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGenericBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGenericBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false applies its layout parameters without adding
        // the view; the manual addView that follows needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_generic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGenericBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported.
        int id;
        // The search order is gray button, background image, icon image, orange button, content
        // text, then title text. If the first three exist but the orange button does not, id stays
        // at dialog_orange_button and the last two are never searched.
        missingId: {
            id = R.id.dialog_gray_button;
            Button dialogGrayButton = ViewBindings.findChildViewById(rootView, id);
            if (dialogGrayButton == null) {
                break missingId;
            }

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

            id = R.id.dialog_orange_button;
            Button dialogOrangeButton = ViewBindings.findChildViewById(rootView, id);
            if (dialogOrangeButton == null) {
                break missingId;
            }

            id = R.id.dialog_text_content;
            TextView dialogTextContent = ViewBindings.findChildViewById(rootView, id);
            if (dialogTextContent == null) {
                break missingId;
            }

            id = R.id.dialog_text_title;
            TextView dialogTextTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTextTitle == null) {
                break missingId;
            }

            // Requires the layout's root element to be a LinearLayout; otherwise the cast throws
            // ClassCastException.
            return new DialogGenericBinding((LinearLayout) rootView, dialogGrayButton,
                    dialogImageBackground, dialogImageIcon, dialogOrangeButton, dialogTextContent,
                    dialogTextTitle);
        }
        // Reached only through a break, with id holding the view that was not found; the numeric
        // id becomes its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
