package com.drabevan.screen.screenrecorder.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.common.Constant
import timber.log.Timber

/** Battery-optimisation exemption, which keeps the recording service alive in the background. */
object PermissionUtils {

    fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return pm.isIgnoringBatteryOptimizations(context.packageName)
    }

    /** Asks the system for the exemption when the app does not hold it yet. */
    @SuppressLint("BatteryLife")
    fun requestBatteryOptimizations(activity: Activity) {
        if (isIgnoringBatteryOptimizations(activity)) return
        try {
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + activity.packageName))
            activity.startActivityForResult(intent, Constant.IGNORE_BATTERY_OPTIMIZATION_REQUEST)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /** Explains the exemption and, on Allow, opens the battery optimisation list. */
    fun showDialogPermissionBattery(activity: Activity) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setMessage(R.string.content_battery)
            .setPositiveButton(R.string.allow) { dialog, _ ->
                dialog.dismiss()
                try {
                    activity.startActivityForResult(
                        Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS),
                        Constant.IGNORE_BATTERY_OPTIMIZATION_REQUEST
                    )
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
