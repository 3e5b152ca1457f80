/*
 * Binds the device-information dialog, which has a close button, three ProgressBars and eleven
 * TextViews under a LinearLayout root. inflate creates the tree from R.layout.dialog_device_info
 * and passes the root to bind. bind looks up all fifteen children by ID in a fixed order, stopping
 * at the first one missing. Only when every lookup succeeds does bind call the private
 * constructor, which copies the references into final public fields. The binding supplies no
 * values; callers fill the text views and progress bars themselves.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;

/**
 * Holds sixteen final fields, the root plus fifteen child views. None of them can be reassigned
 * after construction.
 */
public final class DialogDeviceInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button dialogDeviceInfoButtonClose;

    /**
     * The three ProgressBars share name suffixes with TextViews (batteryLevel, fvcPlus, svc). The
     * binding sets no progress, so each bar and its text are updated separately by callers.
     */
    @NonNull
    public final ProgressBar dialogDeviceInfoProgressBarBatteryLevel;

    @NonNull
    public final ProgressBar dialogDeviceInfoProgressBarFvcPlus;

    @NonNull
    public final ProgressBar dialogDeviceInfoProgressBarSvc;

    /**
     * The eleven TextView fields start empty of app data here; whatever the layout XML defines is
     * what they show until a caller sets them.
     */
    @NonNull
    public final TextView dialogDeviceInfoTextAndroidVersion;

    @NonNull
    public final TextView dialogDeviceInfoTextAppVersion;

    @NonNull
    public final TextView dialogDeviceInfoTextBatteryLevel;

    @NonNull
    public final TextView dialogDeviceInfoTextBootId;

    @NonNull
    public final TextView dialogDeviceInfoTextBtVersion;

    @NonNull
    public final TextView dialogDeviceInfoTextDeviceName;

    @NonNull
    public final TextView dialogDeviceInfoTextFirmwareVersion;

    @NonNull
    public final TextView dialogDeviceInfoTextFvcPlus;

    @NonNull
    public final TextView dialogDeviceInfoTextModelNumber;

    @NonNull
    public final TextView dialogDeviceInfoTextSerialNumber;

    @NonNull
    public final TextView dialogDeviceInfoTextSvc;

    /**
     * Parameters are positional and eleven share the TextView type. Their order must match the
     * argument list in bind, since swapping two TextView arguments still compiles but wires fields
     * to the wrong views.
     */
    private DialogDeviceInfoBinding(@NonNull LinearLayout rootView,
            @NonNull Button dialogDeviceInfoButtonClose,
            @NonNull ProgressBar dialogDeviceInfoProgressBarBatteryLevel,
            @NonNull ProgressBar dialogDeviceInfoProgressBarFvcPlus,
            @NonNull ProgressBar dialogDeviceInfoProgressBarSvc,
            @NonNull TextView dialogDeviceInfoTextAndroidVersion,
            @NonNull TextView dialogDeviceInfoTextAppVersion,
            @NonNull TextView dialogDeviceInfoTextBatteryLevel,
            @NonNull TextView dialogDeviceInfoTextBootId,
            @NonNull TextView dialogDeviceInfoTextBtVersion,
            @NonNull TextView dialogDeviceInfoTextDeviceName,
            @NonNull TextView dialogDeviceInfoTextFirmwareVersion,
            @NonNull TextView dialogDeviceInfoTextFvcPlus,
            @NonNull TextView dialogDeviceInfoTextModelNumber,
            @NonNull TextView dialogDeviceInfoTextSerialNumber,
            @NonNull TextView dialogDeviceInfoTextSvc) {
        this.rootView = rootView;
        this.dialogDeviceInfoButtonClose = dialogDeviceInfoButtonClose;
        this.dialogDeviceInfoProgressBarBatteryLevel = dialogDeviceInfoProgressBarBatteryLevel;
        this.dialogDeviceInfoProgressBarFvcPlus = dialogDeviceInfoProgressBarFvcPlus;
        this.dialogDeviceInfoProgressBarSvc = dialogDeviceInfoProgressBarSvc;
        this.dialogDeviceInfoTextAndroidVersion = dialogDeviceInfoTextAndroidVersion;
        this.dialogDeviceInfoTextAppVersion = dialogDeviceInfoTextAppVersion;
        this.dialogDeviceInfoTextBatteryLevel = dialogDeviceInfoTextBatteryLevel;
        this.dialogDeviceInfoTextBootId = dialogDeviceInfoTextBootId;
        this.dialogDeviceInfoTextBtVersion = dialogDeviceInfoTextBtVersion;
        this.dialogDeviceInfoTextDeviceName = dialogDeviceInfoTextDeviceName;
        this.dialogDeviceInfoTextFirmwareVersion = dialogDeviceInfoTextFirmwareVersion;
        this.dialogDeviceInfoTextFvcPlus = dialogDeviceInfoTextFvcPlus;
        this.dialogDeviceInfoTextModelNumber = dialogDeviceInfoTextModelNumber;
        this.dialogDeviceInfoTextSerialNumber = dialogDeviceInfoTextSerialNumber;
        this.dialogDeviceInfoTextSvc = dialogDeviceInfoTextSvc;
    }

    /**
     * Returns the same LinearLayout that bind received, not a copy, so it is the view to place on
     * screen for the fields to be visible.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not turned into layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so root is always the layout's own root view that
        // bind expects.
        View root = inflater.inflate(R.layout.dialog_device_info, parent, false);
        // A null parent with attachToParent true fails here with a NullPointerException before any
        // binding happens.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDeviceInfoBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        // Fifteen lookups run in this order: close button, three progress bars, then the text
        // views by name. The first null breaks out with id still set to the failing ID.
        missingId: {
            id = R.id.dialogDeviceInfo_button_close;
            Button dialogDeviceInfoButtonClose = ViewBindings.findChildViewById(rootView, id);
            if (dialogDeviceInfoButtonClose == null) {
                break missingId;
            }

            // A view found under this ID but of a type other than ProgressBar throws a
            // ClassCastException on this assignment, not the missing-view exception.
            id = R.id.dialogDeviceInfo_progressBar_batteryLevel;
            ProgressBar dialogDeviceInfoProgressBarBatteryLevel = ViewBindings.findChildViewById(rootView, id);
            if (dialogDeviceInfoProgressBarBatteryLevel == null) {
                break missingId;
            }

            id = R.id.dialogDeviceInfo_progressBar_fvcPlus;
            ProgressBar dialogDeviceInfoProgressBarFvcPlus = ViewBindings.findChildViewById(rootView, id);
            if (dialogDeviceInfoProgressBarFvcPlus == null) {
                break missingId;
            }

            id = R.id.dialogDeviceInfo_progressBar_svc;
            ProgressBar dialogDeviceInfoProgressBarSvc = ViewBindings.findChildViewById(rootView, id);
            if (dialogDeviceInfoProgressBarSvc == null) {
                break missingId;
            }

            // From here on each lookup is a TextView; a missing one reports its own ID and leaves
            // all later IDs unchecked.
            id = R.id.dialogDeviceInfo_text_androidVersion;
            TextView dialogDeviceInfoTextAndroidVersion = ViewBindings.findChildViewById(rootView, id);
            if (dialogDeviceInfoTextAndroidVersion == null) {
                break missingId;
            }

            id = R.id.dialogDeviceInfo_text_appVersion;
            TextView dialogDeviceInfoTextAppVersion = ViewBindings.findChildViewById(rootView, id);
            if (dialogDeviceInfoTextAppVersion == null) {
                break missingId;
            }

            id = R.id.dialogDeviceInfo_text_batteryLevel;
            TextView dialogDeviceInfoTextBatteryLevel = ViewBindings.findChildViewById(rootView, id);
            if (dialogDeviceInfoTextBatteryLevel == null) {
                break missingId;
            }

            id = R.id.dialogDeviceInfo_text_bootId;
            TextView dialogDeviceInfoTextBootId = ViewBindings.findChildViewById(rootView, id);
            if (dialogDeviceInfoTextBootId == null) {
                break missingId;
            }

            id = R.id.dialogDeviceInfo_text_btVersion;
            TextView dialogDeviceInfoTextBtVersion = ViewBindings.findChildViewById(rootView, id);
            if (dialogDeviceInfoTextBtVersion == null) {
                break missingId;
            }

            id = R.id.dialogDeviceInfo_text_deviceName;
            TextView dialogDeviceInfoTextDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (dialogDeviceInfoTextDeviceName == null) {
                break missingId;
            }

            id = R.id.dialogDeviceInfo_text_firmwareVersion;
            TextView dialogDeviceInfoTextFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
            if (dialogDeviceInfoTextFirmwareVersion == null) {
                break missingId;
            }

            id = R.id.dialogDeviceInfo_text_fvcPlus;
            TextView dialogDeviceInfoTextFvcPlus = ViewBindings.findChildViewById(rootView, id);
            if (dialogDeviceInfoTextFvcPlus == null) {
                break missingId;
            }

            id = R.id.dialogDeviceInfo_text_modelNumber;
            TextView dialogDeviceInfoTextModelNumber = ViewBindings.findChildViewById(rootView, id);
            if (dialogDeviceInfoTextModelNumber == null) {
                break missingId;
            }

            id = R.id.dialogDeviceInfo_text_serialNumber;
            TextView dialogDeviceInfoTextSerialNumber = ViewBindings.findChildViewById(rootView, id);
            if (dialogDeviceInfoTextSerialNumber == null) {
                break missingId;
            }

            id = R.id.dialogDeviceInfo_text_svc;
            TextView dialogDeviceInfoTextSvc = ViewBindings.findChildViewById(rootView, id);
            if (dialogDeviceInfoTextSvc == null) {
                break missingId;
            }

            // Reached only after all fifteen lookups return non-null. The root must be a
            // LinearLayout or the cast throws.
            return new DialogDeviceInfoBinding((LinearLayout) rootView, dialogDeviceInfoButtonClose,
                    dialogDeviceInfoProgressBarBatteryLevel, dialogDeviceInfoProgressBarFvcPlus,
                    dialogDeviceInfoProgressBarSvc, dialogDeviceInfoTextAndroidVersion,
                    dialogDeviceInfoTextAppVersion, dialogDeviceInfoTextBatteryLevel,
                    dialogDeviceInfoTextBootId, dialogDeviceInfoTextBtVersion,
                    dialogDeviceInfoTextDeviceName, dialogDeviceInfoTextFirmwareVersion,
                    dialogDeviceInfoTextFvcPlus, dialogDeviceInfoTextModelNumber,
                    dialogDeviceInfoTextSerialNumber, dialogDeviceInfoTextSvc);
        }
        // Example: if the first fourteen views are found and dialogDeviceInfo_text_svc is not, id
        // holds that ID. getResourceName then expands it to its package:id/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so it passes through both inflate overloads to their callers
        // without any throws clause.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
