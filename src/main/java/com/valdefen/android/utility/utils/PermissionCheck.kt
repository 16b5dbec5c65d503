/*
 * Checks the read and write external storage permissions and asks for any that are not granted. It
 * reports true only when both are already granted. A request answers later through the activity's
 * permission result callback with the given requestCode.
 */
package com.valdefen.android.utility.utils

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionCheck(val context: Context) {

    // Returns true when storage permissions are already granted, otherwise requests the missing ones
    @TargetApi(23)
    fun requestStoragePermissions(requestCode:Int): Boolean {
        val permissions = mutableListOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        // The check and request APIs used here need an Activity, so any other Context returns
        // false without asking.
        if (context is Activity) {

            // Each permission is paired with its check result, and only the ones not granted are
            // kept for the request.
            val requestedPermissions = permissions.map { val permissionCheck = ContextCompat.checkSelfPermission(context, it)
                Pair(it,permissionCheck)
            }.filter { it.second != PackageManager.PERMISSION_GRANTED }

            val notAccessedPermissions = requestedPermissions.map { it.first }
            val notAccessedPermissionsArray = notAccessedPermissions.toTypedArray()
            // An empty list means both are granted, so no dialog is shown.
            if(notAccessedPermissionsArray.isEmpty()){
                return true
            }else{
                val permission = notAccessedPermissionsArray.first()
                // The rationale check looks only at the first missing permission. Both branches
                // request all missing permissions and return false.
                if (ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
                    ActivityCompat.requestPermissions(context, notAccessedPermissionsArray, requestCode)
                    return false
                } else {
                    ActivityCompat.requestPermissions(context, notAccessedPermissionsArray, requestCode)
                    return false
                }
            }
        }
        return false
    }
}
