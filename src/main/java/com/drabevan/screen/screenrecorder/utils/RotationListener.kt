package com.drabevan.screen.screenrecorder.utils

import android.content.Context
import android.view.OrientationEventListener
import android.view.WindowManager
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.common.Constant
import com.drabevan.screen.screenrecorder.features.floating_view.FloatingViewHelper
import kotlin.math.abs

/**
 * Watches the display rotation. Each change posts "ON_SCREEN_ROTATE" so open sheets re-lay
 * themselves out. A half turn (e.g. landscape to reverse landscape) brings no configuration
 * change, so the floating views are re-placed from here; quarter turns are left to the service's
 * onConfigurationChanged.
 */
class RotationListener(context: Context, private val windowManager: WindowManager) :
    OrientationEventListener(context) {

    @Suppress("DEPRECATION")
    private var lastRotation = windowManager.defaultDisplay.rotation

    override fun onOrientationChanged(orientation: Int) {
        if (orientation == ORIENTATION_UNKNOWN) return
        @Suppress("DEPRECATION")
        val rotation = windowManager.defaultDisplay.rotation
        if (rotation == lastRotation) return
        val halfTurn = abs(rotation - lastRotation) == 2
        lastRotation = rotation
        App.instance.appStringEvent.postValue(Constant.ON_SCREEN_ROTATE)
        if (halfTurn) {
            FloatingViewHelper.reloadLayoutWhenRotate(App.instance.resources.configuration.orientation)
        }
    }
}
