/*
 * Wraps the dialog_firmware_upgrade_dds layout and exposes its two buttons and its progress bar as
 * typed, non-null fields. Both inflate methods build the view tree and end in bind. bind looks up
 * every required view beneath the root and either returns a complete binding or throws, so a
 * caller never holds a binding with a null field.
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

public final class DialogFirmwareUpgradeDdsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button firmwareUpgradeButtonDoItLater;

    @NonNull
    public final Button firmwareUpgradeButtonUpgradeNow;

    @NonNull
    public final ProgressBar firmwareUpgradeProgressBar;

    private DialogFirmwareUpgradeDdsBinding(@NonNull LinearLayout rootView,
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
    public static DialogFirmwareUpgradeDdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFirmwareUpgradeDdsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so its layout parameters apply to the root; attaching is done
        // by hand below, so attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_firmware_upgrade_dds, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFirmwareUpgradeDdsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported.
        int id;
        // The first null lookup breaks out with id still set to that view's id; for example, a
        // present doItLater button and an absent upgradeNow button produce a message naming
        // firmwareUpgrade_button_upgradeNow, and the progress bar is never searched.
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

            // Assumes the layout's root element is a LinearLayout; any other root type makes this
            // cast throw ClassCastException.
            return new DialogFirmwareUpgradeDdsBinding((LinearLayout) rootView,
                    firmwareUpgradeButtonDoItLater, firmwareUpgradeButtonUpgradeNow,
                    firmwareUpgradeProgressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
