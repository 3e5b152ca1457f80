/*
 * Hooks the DFU library's background service into the SDK. It names the activity its notification
 * opens and turns on its debug logging.
 */
package com.zalsaren.spirobanksmartsdk;

import android.app.Activity;

import no.nordicsemi.android.dfu.DfuBaseService;

public class NordicDfuService extends DfuBaseService {
    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return NordicDeviceManager.getInstance().userActivity;
    }

    // region Extended methods
    @Override
    protected boolean isDebug() {
        return true;
    }
    // endregion
}
