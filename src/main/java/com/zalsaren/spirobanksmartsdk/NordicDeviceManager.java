/*
 * Runs a Nordic DFU firmware update over Bluetooth and reports its progress to SDK update
 * callbacks. A caller passes either raw firmware bytes, which are written to a zip in the
 * activity's cache directory, or an existing file. Both paths store the file, the callbacks and
 * the activity class in fields of the shared singleton, then configure and start NordicDfuService.
 * The single progress listener reads those same fields when the library reports events. It
 * forwards progress, completion and errors, then deletes the file only if this class wrote it from
 * bytes. A second start replaces the callbacks the listener reads.
 */
package com.zalsaren.spirobanksmartsdk;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

/* package */ class NordicDeviceManager {
    private static NordicDeviceManager instance;
    /**
     * Created on first call; NordicDfuService reads userActivity through this same instance, so
     * both must share it.
     */
    public static NordicDeviceManager getInstance() {
        if (instance == null) {
            instance = new NordicDeviceManager();
        }

        return instance;
    }

    // region Nordic
    private List<DeviceUpdateCallback> callbacks;
    /**
     * Optional: every listener branch checks it for null, while callbacks is iterated without a
     * check.
     */
    private DeviceCallback deviceCallback;
    /**
     * True only when the archive was written here from bytes, so cleanUp never deletes a
     * caller-owned file.
     */
    private boolean deleteFileAfterUpdate = false;
    /**
     * Set by either startNordicUpdate overload before startUpdateProcess passes its path to the
     * DFU starter.
     */
    File updateFile = null;
    /**
     * Class of the activity that started the update, handed back to the DFU service as its
     * notification target.
     */
    Class<? extends Activity> userActivity;

    void startNordicUpdate(BluetoothDevice device, Activity applicationContext,
                           byte[] firmware, DeviceCallback deviceCallback,
                           List<DeviceUpdateCallback> callbacks) {
        // Set before writing so the listener's cleanUp later removes this cache copy.
        deleteFileAfterUpdate = true;
        try {
            // The name is fixed, so each byte-based update overwrites the archive left by the
            // previous one.
            updateFile = new File(applicationContext.getCacheDir(),
                    "update_archive.zip");
            FileOutputStream fos = new FileOutputStream(updateFile);
            fos.write(firmware);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        startUpdateProcess(device, applicationContext, deviceCallback, callbacks);
    }

    /**
     * Uses the caller's file as is; the flag is cleared so the file survives completion, abort and
     * error.
     */
    void startNordicUpdate(BluetoothDevice device, Activity applicationContext, File firmwareFile,
                           DeviceCallback deviceCallback, List<DeviceUpdateCallback> callbacks) {
        deleteFileAfterUpdate = false;
        this.updateFile = firmwareFile;
        startUpdateProcess(device, applicationContext, deviceCallback, callbacks);
    }

    private void startUpdateProcess(BluetoothDevice device,
                                    Activity applicationContext,
                                    DeviceCallback deviceCallback,
                                    List<DeviceUpdateCallback> callbacks) {

        // Stored for NordicDfuService.getNotificationTarget, which the library calls after the
        // service starts.
        userActivity = applicationContext.getClass();
        this.deviceCallback = deviceCallback;
        this.callbacks = callbacks;

        // Android 8.0 (API 26) and later require a notification channel before the service can
        // post its progress notification.
        if (Build.VERSION.SDK_INT >= 26)
            DfuServiceInitiator.createDfuNotificationChannel(applicationContext);

        // Unregistering first keeps repeated starts from registering the same listener object
        // twice.
        DfuServiceListenerHelper.unregisterProgressListener(applicationContext, dfuProgressListener);
        // Events are delivered only for this device's address.
        DfuServiceListenerHelper.registerProgressListener(applicationContext, dfuProgressListener, device.getAddress());

        // Packet receipt notifications are on only below Android M (API 23), where the device then
        // acknowledges every 12 packets. disableResume makes an interrupted transfer start over
        // rather than continue.
        final DfuServiceInitiator starter = new DfuServiceInitiator(device.getAddress())
                .setDeviceName(device.getName())
                .setKeepBond(false)
                .setForceDfu(false)
                .setPacketsReceiptNotificationsEnabled(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                .setPacketsReceiptNotificationsValue(12)
                .setPrepareDataObjectDelay(400L)
                .disableResume();

        starter.setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
        // updateFile must be non-null here; both overloads set it just before calling this method.
        starter.setZip(updateFile.getPath());

        // Now start the service
        starter.start(applicationContext, NordicDfuService.class);
    }

    /**
     * Kept in one final field so the unregister and register calls above refer to the same object.
     */
    private final DfuProgressListener dfuProgressListener = new DfuProgressListener() {
        @Override
        public void onDeviceConnecting(String deviceAddress) {
            // Each event is posted to the main thread through AsyncUtil rather than handled on the
            // library's calling thread.
            AsyncUtil.doOnMainThread(new AsyncUtil.Block() {
                @Override
                public void execute() {
                    Log.d("NordicDeviceManager", "Connecting");
                }
            });

        }

        @Override
        public void onDeviceConnected(String deviceAddress) {
            AsyncUtil.doOnMainThread(new AsyncUtil.Block() {
                @Override
                public void execute() {
                    Log.d("NordicDeviceManager", "Connected");
                }
            });
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            AsyncUtil.doOnMainThread(new AsyncUtil.Block() {
                @Override
                public void execute() {
                    Log.d("NordicDeviceManager", "Start software update");
                }
            });
        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            AsyncUtil.doOnMainThread(new AsyncUtil.Block() {
                @Override
                public void execute() {
                    Log.d("Nordic", "Start software update .");
                }
            });
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            AsyncUtil.doOnMainThread(new AsyncUtil.Block() {
                @Override
                public void execute() {
                    Log.d("NordicDeviceManager", "Start software update ..");
                }
            });
        }

        @Override
        public void onProgressChanged(String deviceAddress, final int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            AsyncUtil.doOnMainThread(new AsyncUtil.Block() {
                @Override
                public void execute() {
                    // percent runs from 0 to 100 and is sent with UpdateInProgress and no message.
                    Log.d("NordicDeviceManager", "Software update : " + percent + "%");
                    for (DeviceUpdateCallback callback : callbacks) {
                        callback.softwareUpdateProgress(percent, Device.UpdateStatus.UpdateInProgress, null);
                    }
                    if (deviceCallback != null)
                        deviceCallback.softwareUpdateProgress(percent, Device.UpdateStatus.UpdateInProgress, null);
                }
            });

        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            AsyncUtil.doOnMainThread(new AsyncUtil.Block() {
                @Override
                public void execute() {
                    Log.d("NordicDeviceManager", "Validating firmware");
                }
            });
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            AsyncUtil.doOnMainThread(new AsyncUtil.Block() {
                @Override
                public void execute() {
                    Log.d("NordicDeviceManager", "Disconnecting");
                }
            });
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            AsyncUtil.doOnMainThread(new AsyncUtil.Block() {
                @Override
                public void execute() {
                    Log.d("NordicDeviceManager", "Disconnected");
                }
            });
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            AsyncUtil.doOnMainThread(new AsyncUtil.Block() {
                @Override
                public void execute() {
                    for (DeviceUpdateCallback callback : callbacks) {
                        callback.softwareUpdateProgress(100, Device.UpdateStatus.UpdateComplete, null);
                    }
                    if (deviceCallback != null)
                        deviceCallback.softwareUpdateProgress(100, Device.UpdateStatus.UpdateComplete, null);
                }
            });
            // Runs at once on the library's thread, possibly before the posted completion block
            // executes.
            cleanUp();
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            // Unlike the events above, these callbacks run directly on the library's calling
            // thread, not on the main thread.
            for (DeviceUpdateCallback callback : callbacks) {
                callback.softwareUpdateProgress(0, Device.UpdateStatus.UpdateError, "UpdateError: Aborted");
            }
            if (deviceCallback != null)
                deviceCallback.softwareUpdateProgress(0, Device.UpdateStatus.UpdateError, "UpdateError: Aborted");
            cleanUp();
        }

        @Override
        public void onError(String deviceAddress, final int error, int errorType, final String message) {
            Log.d("NordicDeviceManager", "UpdateError: " + error + " - message: " + message);
            for (DeviceUpdateCallback callback : callbacks) {
                // For example, error 5 with message "Timeout" yields "UpdateError 5 Timeout", sent
                // with progress 0.
                callback.softwareUpdateProgress(0, Device.UpdateStatus.UpdateError, "UpdateError " + error + " " + message);
            }

            if (deviceCallback != null)
                deviceCallback.softwareUpdateProgress(0, Device.UpdateStatus.UpdateError, "UpdateError " + error + " " + message);
            cleanUp();
        }

        private void cleanUp() {
            // The result of delete is ignored; a file passed in by the caller is left in place.
            if (deleteFileAfterUpdate)
                updateFile.delete();
        }

    };
    // endregion
}
