package com.drabevan.screen.screenrecorder.utils

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import com.drabevan.screen.screenrecorder.common.Constant
import com.drabevan.screen.screenrecorder.service.RecordService
import timber.log.Timber

object ServiceUtils {

    /**
     * Sends action to RecordService. data (the screen-capture consent) goes in
     * RECORD_SCREEN_INTENT_DATA and a positive timedRecord in TIMED_RECORD, the extras the service
     * reads. isStartService, or a just-granted consent (isConsentGranted), may have to bring the
     * service up from outside the app's own screens, so those go through checkServiceRunning as
     * a foreground start; a request coming from the service itself finds it running.
     */
    fun startRecordService(
        context: Context?,
        action: String,
        data: Intent? = null,
        isStartService: Boolean = false,
        timedRecord: Long = 0L,
        isRequestFromService: Boolean = false,
        isConsentGranted: Boolean = false
    ) {
        if (context == null) return
        val intent = buildRecordServiceIntent(context, action, data, timedRecord)
        checkServiceRunning(context, intent, (isStartService || isConsentGranted) && !isRequestFromService)
    }

    private fun buildRecordServiceIntent(context: Context, action: String, data: Intent?, timedRecord: Long): Intent {
        return Intent(context, RecordService::class.java).apply {
            this.action = action
            if (data != null) putExtra(Constant.RECORD_SCREEN_INTENT_DATA, data)
            if (timedRecord > 0L) putExtra("TIMED_RECORD", timedRecord)
        }
    }

    /**
     * Delivers intent to its service. A running service just receives it; otherwise, with
     * isForeground on O and later, it is started as a foreground service, which the background
     * start limits allow.
     */
    fun checkServiceRunning(context: Context?, intent: Intent, isForeground: Boolean) {
        if (context == null) return
        try {
            if (isForeground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && RecordService.ins == null) {
                ContextCompat.startForegroundService(context, intent)
            } else {
                context.startService(intent)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
