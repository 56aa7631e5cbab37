/*
 * Builds a panel of four icon buttons and a circular storage gauge. When the panel is built, each
 * icon's artwork is set from the app-wide floating view state map. Taps are forwarded to one
 * listener registered through setListener. Each setIm* method switches its button between an
 * active and a plain drawable. setInfoStorage fills the gauge and the used/total text from byte
 * counts supplied by the caller.
 */
package com.drabevan.screen.screenrecorder.ui.custom

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.databinding.ViewActionFloatingBinding
import com.drabevan.screen.screenrecorder.utils.StorageUtil
import com.drabevan.screen.screenrecorder.utils.Utils
import com.drabevan.screen.screenrecorder.utils.checkTime

@SuppressLint("ClickableViewAccessibility")
class CustomViewActionFloating(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    /**
     * Receiver of the four tap callbacks. It stays null until setListener is called, so taps
     * before then are dropped.
     */
    private var inter: ICustomViewActionFloating? = null
    var binding: ViewActionFloatingBinding

    /**
     * The binding is attached to this layout before initData and initListener run, because both
     * read its child views.
     */
    init {
        binding = ViewActionFloatingBinding.inflate(LayoutInflater.from(context), this, true)
        initData()
        initListener()
    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        // If the map is null or lacks a key, that icon keeps its layout default. A value that is
        // present must be a Boolean, or the cast throws.
        val map = App.instance.floatingViewsState.value
        val record = map?.get("IS_RECORD_FLOATING_VIEW_SHOWING") as Boolean?
        if (record != null) {
            // An icon gets its active artwork only when its flag is true and overlay drawing is
            // allowed, so a true flag without that permission still shows the plain icon.
            setImRecord(record && Utils.canDrawOverlays(context))
        }
        // The screen capture flag drives the imCamera button.
        val screenCapture = map?.get("IS_SCREEN_CAPTURE_FLOATING_VIEW_SHOWING") as Boolean?
        if (screenCapture != null) {
            setImCamera(screenCapture && Utils.canDrawOverlays(context))
        }
        // The camera flag drives the imVideo button.
        val camera = map?.get("IS_CAMERA_FLOATING_VIEW_SHOWING") as Boolean?
        if (camera != null) {
            setImVideo(camera && Utils.canDrawOverlays(context))
        }
        val brush = map?.get("IS_BRUSH_FLOATING_VIEW_SHOWING") as Boolean?
        if (brush != null) {
            setImBrush(brush && Utils.canDrawOverlays(context))
        }
    }

    private fun initListener() {
        // A tap reaches the listener only when the view's checkTime() returns true.
        binding.imBrush.setOnClickListener {
            if (it.checkTime()) {
                inter?.onBrushFloatingViewClicked()

            }
        }
        // imCamera maps to the screen capture callback and imVideo to the camera callback,
        // matching the flags used in initData.
        binding.imCamera.setOnClickListener {
            if (it.checkTime()) {
                inter?.onScreenCaptureFloatingViewClicked()

            }
        }
        binding.imVideo.setOnClickListener {
            if (it.checkTime()) {
                inter?.onCameraFloatingViewClicked()
            }
        }

        binding.imRecord.setOnClickListener {
            if (it.checkTime()) {
                inter?.onRecordFloatingViewClicked()
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun setImBrush(isShow: Boolean) {
        if (isShow) {
            val id = R.drawable.ic_brush2.let { ContextCompat.getDrawable(context, it) }
            if (binding.imBrush.drawable != id)
                binding.imBrush.setImageDrawable(
                    id
                )
        } else {
            val id = R.drawable.ic_brush.let { ContextCompat.getDrawable(context, it) }
            if (binding.imBrush.drawable != id)
                binding.imBrush.setImageDrawable(
                    id
                )
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun setImCamera(isShow: Boolean) {
        if (isShow) {
            val id = R.drawable.ic_camera2.let { ContextCompat.getDrawable(context, it) }
            if (binding.imCamera.drawable != id)
                binding.imCamera.setImageDrawable(
                    id
                )
        } else {
            val id = R.drawable.ic_camera.let { ContextCompat.getDrawable(context, it) }
            if (binding.imCamera.drawable != id)
                binding.imCamera.setImageDrawable(
                    id
                )
        }
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    fun setImRecord(isShow: Boolean) {
        if (isShow) {
            val id = R.drawable.ic_record2.let { ContextCompat.getDrawable(context, it) }
            if (binding.imRecord.drawable != id)
                binding.imRecord.setImageDrawable(
                    id
                )
        } else {
            val id = R.drawable.ic_record.let { ContextCompat.getDrawable(context, it) }
            if (binding.imRecord.drawable != id)
                binding.imRecord.setImageDrawable(
                    id
                )
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun setImVideo(isShow: Boolean) {
        if (isShow) {
            val id = R.drawable.ic_video2.let { ContextCompat.getDrawable(context, it) }
            if (binding.imVideo.drawable != id)
                binding.imVideo.setImageDrawable(
                    id
                )
        } else {
            val id = R.drawable.ic_video.let { ContextCompat.getDrawable(context, it) }
            if (binding.imVideo.drawable != id)
                binding.imVideo.setImageDrawable(
                    id
                )
        }
    }


    @SuppressLint("SetTextI18n")
    fun setInfoStorage(availableStorage: Long, totalStorage: Long) {
        // The text shows used over total, where used is total minus available. For example, total
        // 64 with available 16 gives 48 used before formatting.
        binding.progressCircular.setProgress(
            StorageUtil.getPercentUsage(availableStorage, totalStorage))
        binding.tvNumberStorage.text =
            "${StorageUtil.readableFile(totalStorage - availableStorage)}/${
                StorageUtil.readableFileSize(
                    totalStorage
                )
            }"
    }

    /**
     * Replaces any earlier listener, so only one receives callbacks.
     */
    fun setListener(listener: ICustomViewActionFloating) {
        inter = listener
    }

    /**
     * One callback per button. Which button fires which callback is set in initListener.
     */
    interface ICustomViewActionFloating {
        fun onRecordFloatingViewClicked()
        fun onScreenCaptureFloatingViewClicked()
        fun onCameraFloatingViewClicked()
        fun onBrushFloatingViewClicked()
    }
}
