/*
 * Handles a click on the screen-capture overlay. Without a screen-capture intent, or on Android 14
 * and later, it routes through the service action activity with ACTION_TAKE_PHOTO; otherwise
 * takeAPhoto runs directly.
 */
package com.drabevan.screen.screenrecorder.features.floating_view

import android.os.Build

import com.drabevan.screen.screenrecorder.App

class ScreenCaptureClickListener : ScreenCaptureFloatingView.IEventClick {
    override fun onViewClicked() {
        if (App.instance.recordScreenIntent == null) {
            FloatingViewHelper.startServiceActionActivity(action = "ACTION_TAKE_PHOTO")
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            FloatingViewHelper.startServiceActionActivity(action = "ACTION_TAKE_PHOTO")
        } else {
            FloatingViewHelper.takeAPhoto()
        }
    }
}
