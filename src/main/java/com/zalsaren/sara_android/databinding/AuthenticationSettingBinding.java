/*
 * Inflates authentication_setting and exposes its LinearLayout root, a TextView and a Switch as
 * public final fields. bind resolves the two children in field order and throws on the first one
 * that is absent, so callers can read both fields without null checks.
 */
package com.zalsaren.sara_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsaren.sara_android.R;

/**
 * Binds authentication_setting: the biometric access switch and its label.
 */
public final class AuthenticationSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView enableBiometricText;

    /**
     * Typed as the platform android.widget.Switch, so the view with this id must be one or a
     * subclass of it, or bind throws ClassCastException.
     */
    @NonNull
    public final Switch authenticationBiometricSwitch;

    private AuthenticationSettingBinding(@NonNull LinearLayout rootView,
            @NonNull TextView enableBiometricText, @NonNull Switch authenticationBiometricSwitch) {
        this.rootView = rootView;
        this.enableBiometricText = enableBiometricText;
        this.authenticationBiometricSwitch = authenticationBiometricSwitch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AuthenticationSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AuthenticationSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the optional addView below is the only attach.
        View root = inflater.inflate(R.layout.authentication_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AuthenticationSettingBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first, so a break leaves id naming the view that was missing.
        missingId: {
            id = R.id.enable_biometric_text;
            TextView enableBiometricText = ViewBindings.findChildViewById(rootView, id);
            if (enableBiometricText == null) {
                break missingId;
            }

            // This line runs only when the text view was found, so a missing text view is the one
            // reported even if the switch is missing too.
            id = R.id.authentication_biometric_switch;
            Switch authenticationBiometricSwitch = ViewBindings.findChildViewById(rootView, id);
            if (authenticationBiometricSwitch == null) {
                break missingId;
            }

            // The root is cast only after both children have been found.
            return new AuthenticationSettingBinding((LinearLayout) rootView, enableBiometricText,
                    authenticationBiometricSwitch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
