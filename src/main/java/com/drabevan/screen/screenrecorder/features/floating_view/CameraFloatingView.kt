/*
 * Shows a square camera preview as a window-manager overlay that the user can drag, resize, flip
 * between cameras and close. The view is its own LifecycleOwner: it is marked CREATED on
 * construction, STARTED when added, RESUMED when the preview is reopened after the camera becomes
 * free, and DESTROYED on removal. One WindowManager.LayoutParams object is shared by the drag
 * listener, the resize handle and updateParams, so each of them edits the same geometry. The
 * shown/hidden flag is written both to App's floatingViewsState map and to shared preferences, and
 * the availability callback reads that map to decide whether to reopen the preview.
 */
package com.drabevan.screen.screenrecorder.features.floating_view

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.databinding.LayoutCameraToolBinding
import com.drabevan.screen.screenrecorder.utils.Utils
import com.drabevan.screen.screenrecorder.utils.checkTime
import com.drabevan.screen.screenrecorder.utils.gone
import com.drabevan.screen.screenrecorder.utils.show
import com.drabevan.screen.screenrecorder.utils.updateLayout
import kotlin.math.max
import kotlin.math.min
import timber.log.Timber

@SuppressLint("ViewConstructor")
class CameraFloatingView : ConstraintLayout(App.instance.applicationContext),
    LifecycleOwner {
    /**
     * Inflated with the application context that the class passes to ConstraintLayout, because the
     * view is created with no Activity.
     */
    private var binding: LayoutCameraToolBinding = LayoutCameraToolBinding.inflate(LayoutInflater.from(context))
    /**
     * Assigned in initView before updateParams runs, because updateParams writes its fields and
     * would throw on an uninitialized lateinit.
     */
    private lateinit var cameraViewParam: WindowManager.LayoutParams
    private val lifecycleRegistry = LifecycleRegistry(this)

    init {
        lifecycleRegistry.markState(Lifecycle.State.CREATED)
        initView()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        // Receives this view, which is the LifecycleOwner here, so the camera sees the lifecycle
        // states marked below.
        binding.camera.initCameraProviderFuture(this)
        cameraViewParam = Utils.createLayoutParams()
        updateParams()
        // With START or TOP gravity, x and y are offsets from the top-left corner, so updateParams
        // places the preview 24dp from the left and just below the status bar.
        cameraViewParam.gravity = Gravity.START or Gravity.TOP
        binding.btnRemoveCamera.setOnClickListener {
            if (it.checkTime(600)) {
                removeCameraFloatingView()
            }
        }

        binding.btnDirectionCamera.setOnClickListener {
            if (it.checkTime()) {
                binding.camera.switchCamera()
            }
        }

        // The drag listener gets the same cameraViewParam instance, so a drag moves the window
        // that the resize handle later grows or shrinks.
        binding.viewManageCamera.setOnTouchListener(
            com.drabevan.screen.screenrecorder.features.touch_event.OnTouchListener(
                cameraViewParam, 0, 0, true, null, binding.viewManageCamera
            )
        )

        // The resize handle is wired only on API 23 and above, and on older versions the preview
        // keeps its default size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // These locals are captured by the listener and persist between events, carrying the
            // ACTION_DOWN snapshot into each ACTION_MOVE.
            var initialX: Int = 0
            var initialY: Int = 0
            var initialTouchX: Float = 0f
            var initialTouchY: Float = 0f

            // Dragging the resize handle keeps the preview square, within screen-based bounds
            binding.btnResizeCamera.setOnTouchListener(View.OnTouchListener { view: View?, event: MotionEvent ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {

                        initialX = cameraViewParam.width
                        initialY = cameraViewParam.height
                        initialTouchX = event.rawX
                        initialTouchY = event.rawY
                        // Consuming ACTION_DOWN is what makes the handle receive the following
                        // MOVE and UP events of the gesture.
                        true
                    }

                    MotionEvent.ACTION_UP -> {

                        // Reports the gesture as a click, as the ClickableViewAccessibility lint
                        // check expects of a custom touch listener.
                        view?.performClick()
                        true
                    }

                    MotionEvent.ACTION_MOVE -> {

                        // The size follows the finger's offset from where the drag began, not the
                        // previous move, so rounding does not pile up.
                        val newWidth: Int = initialX + (event.rawX - initialTouchX).toInt()
                        val newHeight: Int = initialY + (event.rawY - initialTouchY).toInt()

                        // Example on 1080x2340: width must stay in 350..830 (1080/1.3) and the
                        // vertical result in 350..1170. From 540x540, dragging +100 right and +50
                        // down gives 640 and 590, both inside, so the window becomes 640x640. A
                        // move that breaks any bound is ignored and the last valid size stays.
                        if (newWidth <= min(
                                FloatingViewHelper.screenWidth,
                                FloatingViewHelper.screenHeight
                            ) / 1.3
                            && newHeight <= max(FloatingViewHelper.screenHeight, FloatingViewHelper.screenWidth) / 2 && newWidth >= 350 && newHeight >= 350
                        ) {
                            cameraViewParam.width = newWidth
                            // Height takes the width so the preview stays square, and the vertical
                            // drag only decides whether the move is accepted.
                            cameraViewParam.height = newWidth
                            App.wm?.updateLayout(binding.root, cameraViewParam)
                        }
                        true
                    }

                    else -> {
                        true
                    }
                }
            })
        }
    }

    /**
     * Reached only through mRunnable here, and it moves the lifecycle to RESUMED before opening
     * the camera.
     */
    private fun show(isShow: Boolean) {
        if (isShow) {
            lifecycleRegistry.markState(Lifecycle.State.RESUMED)
            binding.camera.open()
            binding.root.show()
        } else {
            binding.camera.close()
            binding.root.gone()
        }
    }

    override val lifecycle: Lifecycle get() {
        return lifecycleRegistry
    }

    /**
     * Starts true so the first show is allowed before any availability event has arrived.
     */
    private var isCameraAvailable = true
    private var mHandler: Handler = Handler(Looper.getMainLooper())

    // Reopens the preview once the camera is free again, if the floating view is meant to be showing
    private val mRunnable: Runnable = Runnable {
        // Reopens only if no later onCameraUnavailable has cleared the flag during the one-second
        // delay.
        if (isCameraAvailable && App.instance.floatingViewsState.value?.get("IS_CAMERA_FLOATING_VIEW_SHOWING") == true) {
            show(true)
        }
    }

    private var cameraManager: CameraManager? = null
    fun registerCameraCallback() {
        if (cameraManager == null) {
            cameraManager =
                context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        }
        // A null handler delivers the callbacks on the calling thread's looper.
        cameraManager!!.registerAvailabilityCallback(cameraCallback, null)
    }

    private val cameraCallback = object : CameraManager.AvailabilityCallback() {
        override fun onCameraAvailable(cameraId: String) {
            super.onCameraAvailable(cameraId)
            isCameraAvailable = true
            // Removing the pending runnable first collapses bursts of availability events, one per
            // camera id, into a single reopen one second after the last one.
            mHandler.removeCallbacks(mRunnable)
            mHandler.postDelayed(mRunnable, 1000)
        }

        override fun onCameraUnavailable(cameraId: String) {
            super.onCameraUnavailable(cameraId)
            isCameraAvailable = false
        }
    }

    fun removeCameraFloatingView() {
        // A null window token means the view is not attached, so removal does nothing.
        if (binding.root.windowToken != null) {
            // A throw at any step skips the rest, so the state map, the preference and the
            // lifecycle may not all update, and the error is only logged.
            try {
                App.wm?.removeView(binding.root)
                binding.camera.close()
                // The map is changed in place and then assigned back, and the preference keeps the
                // same flag across restarts.
                val value = App.instance.floatingViewsState.value
                value?.put("IS_CAMERA_FLOATING_VIEW_SHOWING", false)
                @Suppress("UNCHECKED_CAST")
                App.instance.floatingViewsState.value = value
                App.instance.sharedPreferenceHelper.storeBoolean("IS_CAMERA_FLOATING_VIEW_SHOWING", false)
                lifecycleRegistry.markState(Lifecycle.State.DESTROYED)
            } catch (e: Exception) {
                Timber.e("devlog $e")
                e.printStackTrace()
            }
        }
    }

    fun showCameraFloatingView() {
        // An attached view is left as it is, so repeated calls do not add it twice.
        if (binding.root.windowToken == null) {
            if (isCameraAvailable) {
                try {
                    // STARTED is marked before the camera opens, and RESUMED is reached only
                    // through the availability runnable.
                    lifecycleRegistry.markState(Lifecycle.State.STARTED)
                    App.wm?.addView(binding.root, cameraViewParam)
                    binding.camera.open()
                    val value = App.instance.floatingViewsState.value
                    value?.put("IS_CAMERA_FLOATING_VIEW_SHOWING", true)
                    @Suppress("UNCHECKED_CAST")
                    App.instance.floatingViewsState.value = value
                    App.instance.sharedPreferenceHelper.storeBoolean("IS_CAMERA_FLOATING_VIEW_SHOWING", true)
                } catch (e: Exception) {
                    Timber.e("devlog $e")
                    e.printStackTrace()
                }
            } else {
                Toast.makeText(
                    App.appContext,
                    App.appContext.getString(R.string.camera_is_currently_unavailable),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    fun unRegisterCameraCallback() {
        cameraManager?.unregisterAvailabilityCallback(cameraCallback)
    }

    /**
     * Resets the size to half the shorter screen side, for example 540x540 on 1080x2340, and
     * discards any resize or drag.
     */
    fun updateParams(isChangeOrientation: Boolean = false) {
        cameraViewParam.width =
            min(FloatingViewHelper.screenWidth, FloatingViewHelper.screenHeight) / 2
        cameraViewParam.height =
            min(FloatingViewHelper.screenWidth, FloatingViewHelper.screenHeight) / 2
        cameraViewParam.x = Utils.dpToPx(24)
        cameraViewParam.y = FloatingViewHelper.statusBarHeight
        // On a rotation while the overlay is showing, the camera is closed and the view removed,
        // then both are reopened so the window picks up the new params.
        if (isChangeOrientation && App.instance.floatingViewsState.value?.get("IS_CAMERA_FLOATING_VIEW_SHOWING") == true) {
            try {
                binding.camera.close()
                App.wm?.removeView(binding.root)
                binding.camera.open()
                App.wm?.addView(binding.root, cameraViewParam)
            } catch (e: Exception) {
                Timber.e("devlog ${e.message}")
            }
        }
    }
}
