/*
 * Wraps the dialog_pdf_or_cloud layout, exposing its download-PDF and send-to-cloud buttons.
 * inflate builds the view tree and hands it to bind. bind finds both buttons and returns the
 * binding, or throws naming whichever button was found missing first.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;

public final class DialogPdfOrCloudBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button downloadPDF;

    @NonNull
    public final Button sendToCloud;

    private DialogPdfOrCloudBinding(@NonNull LinearLayout rootView, @NonNull Button downloadPDF,
            @NonNull Button sendToCloud) {
        this.rootView = rootView;
        this.downloadPDF = downloadPDF;
        this.sendToCloud = sendToCloud;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPdfOrCloudBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent; the root is neither attached nor given container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPdfOrCloudBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout parameters; attaching happens
        // below and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_pdf_or_cloud, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPdfOrCloudBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported.
        int id;
        // downloadPDF is searched before sendToCloud, so when both are absent the exception names
        // downloadPDF.
        missingId: {
            id = R.id.downloadPDF;
            Button downloadPDF = ViewBindings.findChildViewById(rootView, id);
            if (downloadPDF == null) {
                break missingId;
            }

            id = R.id.sendToCloud;
            Button sendToCloud = ViewBindings.findChildViewById(rootView, id);
            if (sendToCloud == null) {
                break missingId;
            }

            // Assumes a LinearLayout root; any other root type throws ClassCastException here.
            return new DialogPdfOrCloudBinding((LinearLayout) rootView, downloadPDF, sendToCloud);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
