/*
 * Binds the firmware upgrade dialog, which has a do-it-later button, an upgrade-now button and a
 * ProgressBar under a LinearLayout root. inflate creates the tree from
 * R.layout.dialog_firmware_upgrade and passes it to bind. bind finds the three children by ID
 * before building an immutable binding. The binding sets no progress and no listeners, so callers
 * drive the bar and handle both buttons through the public fields.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;

/**
 * The fields are final references into the bound tree, set once in the private constructor.
 */
public final class DialogFirmwareUpgradeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button firmwareUpgradeButtonDoItLater;

    @NonNull
    public final Button firmwareUpgradeButtonUpgradeNow;

    @NonNull
    public final ProgressBar firmwareUpgradeProgressBar;

    private DialogFirmwareUpgradeBinding(@NonNull LinearLayout rootView,
            @NonNull Button firmwareUpgradeButtonDoItLater,
            @NonNull Button firmwareUpgradeButtonUpgradeNow,
            @NonNull ProgressBar firmwareUpgradeProgressBar) {
        this.rootView = rootView;
        this.firmwareUpgradeButtonDoItLater = firmwareUpgradeButtonDoItLater;
        this.firmwareUpgradeButtonUpgradeNow = firmwareUpgradeButtonUpgradeNow;
        this.firmwareUpgradeProgressBar = firmwareUpgradeProgressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent with attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater, so bind always receives the layout root itself.
        View root = inflater.inflate(R.layout.dialog_firmware_upgrade, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFirmwareUpgradeBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        // Lookups run do-it-later button, upgrade-now button, then progress bar, and the first
        // null breaks out with id unchanged.
        missingId: {
            id = R.id.firmwareUpgrade_button_doItLater;
            Button firmwareUpgradeButtonDoItLater = ViewBindings.findChildViewById(rootView, id);
            if (firmwareUpgradeButtonDoItLater == null) {
                break missingId;
            }

            id = R.id.firmwareUpgrade_button_upgradeNow;
            Button firmwareUpgradeButtonUpgradeNow = ViewBindings.findChildViewById(rootView, id);
            if (firmwareUpgradeButtonUpgradeNow == null) {
                break missingId;
            }

            id = R.id.firmwareUpgrade_progressBar;
            ProgressBar firmwareUpgradeProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (firmwareUpgradeProgressBar == null) {
                break missingId;
            }

            // All three children are non-null by this point; the root must be a LinearLayout or
            // the cast throws.
            return new DialogFirmwareUpgradeBinding((LinearLayout) rootView,
                    firmwareUpgradeButtonDoItLater, firmwareUpgradeButtonUpgradeNow,
                    firmwareUpgradeProgressBar);
        }
        // Example: if both buttons are found but the progress bar is not, id holds
        // R.id.firmwareUpgrade_progressBar and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
