/*
 * Reports whether the device runs the vendor ROM, whether one of its app-ops is allowed for this
 * app, and opens a screen where the user can change it. isMIUI reads a system property through
 * reflection. isCustomPermissionGranted uses isMIUI as a gate, then asks AppOpsManager through
 * reflection for this process's uid and package. goToXiaomiPermissions tries the vendor permission
 * editor first and falls back to the app details screen. Exceptions are caught and either dropped
 * or logged, never thrown to the caller.
 */
package com.drabevan.screen.screenrecorder.utils

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Process
import android.provider.Settings
import com.drabevan.screen.screenrecorder.App
import timber.log.Timber

/** MIUI checks for its own app-ops permissions (e.g. 10021, start in background). */
object XiaomiUtilities {

    /**
     * A null answer (the reflective call failing) and an empty property both give false.
     */
    fun isMIUI(): Boolean = !systemProperty("ro.miui.ui.version.name").isNullOrEmpty()

    private fun systemProperty(name: String): String? {
        return try {
            // SystemProperties is not public SDK API, so it is reached by reflection, and get is
            // static, hence invoke with a null receiver.
            Class.forName("android.os.SystemProperties")
                .getMethod("get", String::class.java)
                .invoke(null, name) as? String
        } catch (e: Exception) {
            null
        }
    }

    /** Asks AppOpsManager for the MIUI op; off MIUI, or when the check can't be made, true. */
    fun isCustomPermissionGranted(permission: Int): Boolean {
        if (!isMIUI()) return true
        return try {
            val context = App.instance
            val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            // This int-op overload of checkOpNoThrow is hidden API. It is looked up with primitive
            // int parameter types, and a lookup failure lands in the catch.
            val mode = AppOpsManager::class.java
                .getMethod("checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java)
                .invoke(appOps, permission, Process.myUid(), context.packageName) as Int
            // Every mode other than MODE_ALLOWED, such as ignored, errored or default, counts as
            // not granted.
            mode == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            Timber.e(e)
            true
        }
    }

    /** MIUI's permission editor for this app, or the app details screen where it is missing. */
    fun goToXiaomiPermissions(context: Context?) {
        if (context == null) return
        // If the explicit component is absent, startActivity throws, and the catch opens the
        // generic details screen instead. NEW_TASK lets a non-activity context start either
        // intent.
        val editor = Intent("miui.intent.action.APP_PERM_EDITOR")
            .setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
            .putExtra("extra_pkgname", context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(editor)
        } catch (e: Exception) {
            try {
                context.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
