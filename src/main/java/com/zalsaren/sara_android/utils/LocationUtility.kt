/*
 * Requests the coarse location permission through Dexter for the given activity and runs the
 * caller's block only when that permission is granted. On denial, a simple dialog titled with the
 * app name warns that geolocation is needed, and the block is not run. No rationale is ever shown,
 * because the request is always continued at once.
 */
package com.zalsaren.sara_android.utils

import android.Manifest
import android.app.Activity
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.utils.dialogs.DialogUtility

object LocationUtility {
    /**
     * Method that request coarse location permission.
     * If user denies the permission an alert dialog
     * is displayed to warn.
     *
     * @param completionBlock Called when permission is accepted.
     */
    @JvmStatic
    fun askPermissionForCurrentLocation(
        activity: Activity,
        completionBlock: (() -> Unit)?,
    ) {
        // Dexter takes a list even though only one permission is requested, so
        // areAllPermissionsGranted reflects that single permission.
        val permissions: MutableList<String> = ArrayList()
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        Dexter.withActivity(activity)
            .withPermissions(permissions)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        // completionBlock may be null, in which case a grant has no further
                        // effect.
                        completionBlock?.invoke();
                    } else {
                        DialogUtility.simpleDialog(activity,
                                R.string.app_name,
                                R.string.alert_app_geolocation,
                                null)
                    }
                }

                override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
                    token.continuePermissionRequest()
                }
            }).check()
    }

}
