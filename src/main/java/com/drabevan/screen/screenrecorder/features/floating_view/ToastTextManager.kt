/*
 * Shows a short text message in an untouchable overlay window and removes it after a fixed delay.
 * The container holding the inflated toast layout is built once and reused for every message. The
 * isShowing flag keeps the container from being added to the window twice.
 */
package com.drabevan.screen.screenrecorder.features.floating_view

import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.utils.Utils
import com.drabevan.screen.screenrecorder.utils.addLayout
import com.drabevan.screen.screenrecorder.utils.removeLayout
import com.drabevan.screen.screenrecorder.utils.safeDelay

class ToastTextManager {
    private val viewsContainer: FrameLayout = FrameLayout(App.appContext)
    private var isShowing = false
    private lateinit var params: WindowManager.LayoutParams
    private lateinit var tvMessage: TextView

    init {
        initView()
        initParam()
    }

    private fun initView() {
        LayoutInflater.from(App.appContext).inflate(R.layout.floating_toast_layout, viewsContainer).apply {
            tvMessage = findViewById(R.id.toast_message)
        }
    }

    private fun initParam() {
        params = Utils.createFullScreenParamsNoPush().apply {
            flags = flags or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        }
    }

    fun show(message: String) {
        // A call made while a message is still up is dropped rather than queued, so its text is
        // never shown.
        if (!isShowing) {
            tvMessage.text = message

            com.drabevan.screen.screenrecorder.App.wm?.addLayout(viewsContainer, params)
            isShowing = true

            // The flag is cleared in the same delayed block that removes the container, so a new
            // show only succeeds after the 1500 delay given to safeDelay has run out.
            safeDelay(1500) {
                isShowing = false
                com.drabevan.screen.screenrecorder.App.wm?.removeLayout(viewsContainer)
            }
        }
    }

}
