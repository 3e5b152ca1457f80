package com.zalsaren.sara_android.interfaces;

/**
 * Listener for changes of the gateway setting
 */
public interface GatewaySettingChangedListener {
    /**
     * Called when the gateway setting is updated
     * 
     * @param isGatewayEnabled true if gateway is enabled, false otherwise
     */
    void onGatewaySettingChanged(boolean isGatewayEnabled);
}
