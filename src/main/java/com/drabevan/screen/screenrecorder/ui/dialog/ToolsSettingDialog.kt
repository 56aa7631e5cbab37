/*
 * Shows a panel of recording shortcuts (camera, brush, screenshot and region overlays, sound,
 * orientation, timed recording) and reports each choice by writing a string event into
 * App.instance.appStringEvent instead of acting on it directly. It reads shared app state: the
 * floatingViewsState map for which overlays are up, recordEvent for timed-recording progress, and
 * shared preferences for sound and direction labels. Clicks funnel through onClickEvent, which
 * publishes the event and decides whether to dismiss, recording the reason in isFunctionClick for
 * onDismiss to read. When a camera or overlay permission is missing, the tapped action is kept in
 * currentActionShow and replayed from the activity-result callbacks once the permission is
 * confirmed.
 */
package com.drabevan.screen.screenrecorder.ui.dialog

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.databinding.DialogToolsSettingBinding
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingDialogFragment
import com.drabevan.screen.screenrecorder.ui.service_action.ServiceActionActivity
import com.drabevan.screen.screenrecorder.utils.Utils.canDrawOverlays
import com.drabevan.screen.screenrecorder.utils.Utils.checkPermissionCamera
import com.drabevan.screen.screenrecorder.utils.checkTime
import com.drabevan.screen.screenrecorder.utils.show
import kotlin.math.min
import timber.log.Timber

class ToolsSettingDialog : BaseBindingDialogFragment<DialogToolsSettingBinding>() {
    companion object {
        /**
         * Static, so it is shared by every instance; onResume sets it and onDismiss clears it, and
         * it can be read through isShowing() without holding the dialog.
         */
        private var isShowing = false

        fun isShowing(): Boolean {
            return isShowing
        }

        fun setShowing(value: Boolean) {
            isShowing = value
        }

        /**
         * Values published into appStringEvent; onClickEvent compares against the REMOVE_ and
         * SHOW_ ones to decide whether the dialog stays open.
         */
        const val OPEN_SOUND_SETTING = "OPEN_SOUND_SETTING"
        const val OPEN_DIRECTION_SETTING = "OPEN_DIRECTION_SETTING"
        const val OPEN_RESERVATION_TIME_DIALOG = "OPEN_RESERVATION_TIME_DIALOG"
        const val OPEN_TIMED_RECORDING = "OPEN_TIMED_RECORDING"
        const val SHOW_CAMERA_FLOATING_VIEW = "SHOW_CAMERA_FLOATING_VIEW"
        const val REMOVE_CAMERA_FLOATING_VIEW = "REMOVE_CAMERA_FLOATING_VIEW"
        const val SHOW_BRUSH_FLOATING_VIEW = "SHOW_BRUSH_FLOATING_VIEW"
        const val REMOVE_BRUSH_FLOATING_VIEW = "REMOVE_BRUSH_FLOATING_VIEW"
        const val SHOW_SCREEN_CAPTURE_FLOATING_VIEW = "SHOW_SCREEN_CAPTURE_FLOATING_VIEW"
        const val REMOVE_SCREEN_CAPTURE_FLOATING_VIEW = "REMOVE_SCREEN_CAPTURE_FLOATING_VIEW"
        const val ON_REQUEST_CAMERA_PERMISSION = "ON_REQUEST_CAMERA_PERMISSION"
        const val ON_REQUEST_OVERLAY_PERMISSION = "ON_REQUEST_OVERLAY_PERMISSION"
        const val SHOW_REGION_RECORDING_FLOATING_VIEW = "SHOW_REGION_RECORDING_FLOATING_VIEW"
        const val ON_BACK_AFTER_REQUEST_PERMISSION = "ON_BACK_AFTER_REQUEST_PERMISSION"
    }

    /**
     * Assigned in onCreatedView; requestCameraPermission would throw
     * UninitializedPropertyAccessException if it ran before that.
     */
    private lateinit var cameraPermissionResultLauncher: ActivityResultLauncher<String>
    /**
     * Assigned in initView; launches go through ?. so a request before initView does nothing.
     */
    private var canDrawOverlaysResultLauncher: ActivityResultLauncher<Intent>? = null

    override fun initView() {
        // The settings screen gives no grant result, so the result is ignored and the permission
        // is rechecked. If it is granted, the pending action is replayed. Example: brush tapped
        // without permission, so currentActionShow = SHOW_BRUSH_FLOATING_VIEW; after granting,
        // onClickEvent sends that show event and dismisses.
        canDrawOverlaysResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) {
            App.instance.appStringEvent.value = ON_BACK_AFTER_REQUEST_PERMISSION
            if (canDrawOverlays(context)) {
                onClickEvent(currentActionShow)
            }
        }

        setUpWidth()
        // The countdown group appears only while recording and while the latest record event is a
        // timed one.
        updateTimedRecordingUI(
            App.instance.isRecordingValue && isTimedRecording(),
        )
        // Applies the current snapshot so the timer is right before the observer delivers
        // anything.
        val event = App.instance.recordEvent.value
        event?.apply {
            binding.tvTime.text = convertTimeRemainingToString(remainingTime)
            // Progress is the remaining share, not the elapsed share: 30 remaining of 120 gives
            // 0.25 * 100 = 25. A zero total makes the float division Infinity or NaN, which toInt
            // turns into Int.MAX_VALUE or 0.
            val progress = ((remainingTime.toFloat() / totalRecordingTime.toFloat()) * 100).toInt()
            binding.progressCircular.setProgress(progress)
        }

        // The map is null until the app posts it; the observer in observerData applies later
        // values.
        getArrayMap()?.let { arrayMap ->
            initFloatingsState(arrayMap)
        }
        initSoundSettingConfig()
        initOrientationConfig()
    }

    override fun observerData() {
        // LiveData also delivers the current value once the owner is started, so
        // initFloatingsState can run again with the map already applied in initView.
        App.instance.floatingViewsState.observe(viewLifecycleOwner, ::initFloatingsState)

        // Events arriving when not recording, or for untimed recordings, leave the timer UI as it
        // is.
        App.instance.recordEvent.observe(viewLifecycleOwner) { recordEvent ->
            if (App.instance.isRecordingValue.and(recordEvent.isTimedRecording)) {
                // RECORD_STOP hides the countdown. Every other type updates the time text, and
                // only RECORDING also moves the ring.
                if (recordEvent.typeEvent == "RECORD_STOP") {
                    updateTimedRecordingUI(false)
                } else {
                    updateTimedRecordingUI(true)
                    binding.tvTime.text = convertTimeRemainingToString(recordEvent.remainingTime)
                    if (recordEvent.typeEvent == "RECORDING") {
                        val progress =
                            ((recordEvent.remainingTime.toFloat() / recordEvent.totalRecordingTime.toFloat()) * 100).toInt()
                        binding.progressCircular.setProgress(progress)
                    }
                }
            }
        }
    }

    /**
     * True means the dismissal came from an action the host should carry out; false means a plain
     * close, which makes onDismiss publish FINISH_SERVICE_ACTON_ACTIVITY and notify the activity.
     */
    private var isFunctionClick = false
    /**
     * Runs only after the camera permission is granted, so the overlay permission is the second
     * check. With both granted, the camera overlay toggles on its current flag. If the key is
     * missing, nothing happens.
     */
    private fun checkShowCameraFloating() {
        if (canDrawOverlays(context)) {
            getArrayMap()?.let {
                it.get("IS_CAMERA_FLOATING_VIEW_SHOWING")
                    ?.let { isShowCameraFloating ->
                        showOrGoneFloatingView(
                            isShow = isShowCameraFloating,
                            actionShow = SHOW_CAMERA_FLOATING_VIEW,
                            actionGone = REMOVE_CAMERA_FLOATING_VIEW,
                        )
                    }
            }
        } else {
            requestOverlaysPermission()
        }
    }

    private fun getArrayMap(): ArrayMap<String, Boolean>? {
        return App.instance.floatingViewsState.value
    }

    // Highlights a tool button only while its floating view is shown and overlays are allowed.
    private fun initFloatingsState(arrayMap: ArrayMap<String, Boolean>) {
        // A key absent from the map leaves that button's look unchanged.
        arrayMap.get("IS_CAMERA_FLOATING_VIEW_SHOWING")?.let { isFloatingShowing ->
            context?.apply {
                val shouldHighlight = isFloatingShowing && canDrawOverlays(context)
                binding.ivCamera.background = ContextCompat.getDrawable(
                    requireContext(),
                    if (shouldHighlight) R.drawable.bg_ripple_circle_solid_color_gradient
                    else R.drawable.bg_ripple_circle_solid_color_white,
                )
                binding.ivCamera.setImageResource(
                    if (shouldHighlight) R.drawable.ic_camera_tools_setting2
                    else R.drawable.ic_camera_tools_setting,
                )
            }
        }
        arrayMap.get("IS_BRUSH_FLOATING_VIEW_SHOWING")?.let { isFloatingShowing ->
            context?.apply {
                val shouldHighlight = isFloatingShowing && canDrawOverlays(context)
                binding.ivBrush.background = ContextCompat.getDrawable(
                    requireContext(),
                    if (shouldHighlight) R.drawable.bg_ripple_circle_solid_color_gradient
                    else R.drawable.bg_ripple_circle_solid_color_white,
                )
                binding.ivBrush.setImageResource(
                    if (shouldHighlight) R.drawable.ic_brush_tools_setting2
                    else R.drawable.ic_brush_tools_setting,
                )
            }
        }
        arrayMap.get("IS_SCREEN_CAPTURE_FLOATING_VIEW_SHOWING")?.let { isFloatingShowing ->
            context?.apply {
                val shouldHighlight = isFloatingShowing && canDrawOverlays(context)
                binding.ivTakePhoto.background = ContextCompat.getDrawable(
                    requireContext(),
                    if (shouldHighlight) R.drawable.bg_ripple_circle_solid_color_gradient
                    else R.drawable.bg_ripple_circle_solid_color_white,
                )
                binding.ivTakePhoto.setImageResource(
                    if (shouldHighlight) R.drawable.ic_take_photo_tools_setting2
                    else R.drawable.ic_take_photo_tools_setting,
                )
            }
        }
    }

    private fun initSoundSettingConfig() {
        // Both percentages default to 100, so unset preferences read "100%".
        val valueMic = "${App.instance.sharedPreferenceHelper.getIntWithDefault("VOLUME_MIC", 100)}%"
        val valueInternalSound = "${
            App.instance.sharedPreferenceHelper.getIntWithDefault(
                "VOLUME_INTERNAL_SOUND",
                100,
            )
        }%"
        // An unrecognised saved type matches no branch and keeps the layout's text. Only the
        // combined type shows tvMicSound and the divider; no branch hides them again.
        when (App.instance.sharedPreferenceHelper.getStringWithDefault("CHECKED_VOLUME_TYPE", "TYPE_MUTE")) {
            "TYPE_MUTE" -> {
                binding.tvInternalSound.text = getString(R.string.mute)
                binding.tvInternalSound.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_mute_sound,
                    ), null, null, null,
                )
            }

            "TYPE_MIC" -> {
                binding.tvInternalSound.text = valueMic
                binding.tvInternalSound.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_mic_sound,
                    ), null, null, null,
                )
            }

            "TYPE_INTERNAL_SOUND" -> {
                binding.tvInternalSound.text = valueInternalSound
                binding.tvInternalSound.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_internal_sound,
                    ), null, null, null,
                )
            }

            "TYPE_INTERNAL_SOUND_AND_MIC" -> {
                binding.tvInternalSound.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_internal_sound,
                    ), null, null, null,
                )
                binding.tvMicSound.show()
                binding.tvDivider.show()
                binding.tvMicSound.text = valueMic
                binding.tvInternalSound.text = valueInternalSound
            }
        }
    }

    private fun initOrientationConfig() {
        // Any value other than auto or landscape, including an unrecognised one, is shown as
        // portrait.
        binding.tvDirectionValue.text =
            when (App.instance.sharedPreferenceHelper.getStringWithDefault("DIRECTION_SAVED", "DIRECTION_AUTO")) {
                "DIRECTION_AUTO" -> getString(R.string.auto)
                "DIRECTION_LANDSCAPE" -> getString(R.string.landscape)
                else -> getString(R.string.portrait)
            }
    }

    override fun getLayoutId(): Int
        = R.layout.dialog_tools_setting

    override fun eventClick() {
        // Every listener acts only when checkTime() returns true. A tap on the root closes without
        // changing isFunctionClick, so onDismiss normally treats it as a plain close.
        binding.layoutRoot.setOnClickListener {
            if (it.checkTime()) {
                dismissAllowingStateLoss()
            }
        }

        binding.viewClickDirection.setOnClickListener {
            if (it.checkTime()) {
                onClickEvent(OPEN_DIRECTION_SETTING)
            }
        }

        binding.viewClickSoundSettings.setOnClickListener {
            if (it.checkTime()) {
                onClickEvent(OPEN_SOUND_SETTING)
            }
        }

        binding.tvTimedRecording.setOnClickListener {
            if (it.checkTime()) {
                // Timed-recording setup is refused with a toast while recording. The reservation
                // view below has no such check.
                if (!App.instance.isRecordingValue) {
                    onClickEvent(OPEN_TIMED_RECORDING)
                } else {
                    showToast(getString(R.string.you_can_only_edit_it_while_not_recording))
                }
            }
        }

        binding.viewClickTimedRecording.setOnClickListener {
            if (it.checkTime()) {
                onClickEvent(OPEN_RESERVATION_TIME_DIALOG)
            }
        }
        binding.tvRegionRecording.setOnClickListener { view ->
            if (view.checkTime()) {
                // Region recording has no remove action. If its overlay is already showing, the
                // tap only closes the dialog with isFunctionClick false, so onDismiss treats it as
                // a plain close.
                if (!App.instance.isRecordingValue) {
                    // Set before the permission check so the overlay-permission callback can
                    // replay it.
                    currentActionShow = SHOW_REGION_RECORDING_FLOATING_VIEW
                    if (canDrawOverlays(context)) {
                        getArrayMap()?.let {
                            it.get("IS_REGION_RECORDING_FLOATING_VIEW_SHOWING")?.let { isShowing ->
                                if (!isShowing) {
                                    showOrGoneFloatingView(
                                        isShow = false,
                                        actionShow = SHOW_REGION_RECORDING_FLOATING_VIEW,
                                    )
                                } else {
                                    isFunctionClick = false
                                    Timber.e("XJT Dismiss").also {
                                        dismiss()
                                    }
                                }
                            }
                        }
                    } else {
                        requestOverlaysPermission()
                    }
                } else {
                    showToast(getString(R.string.you_can_only_edit_it_while_not_recording))
                }
            }
        }

        binding.ivBrush.setOnClickListener { view ->
            if (view.checkTime()) {
                // Brush and screenshot follow the same pattern: remember the show action, then
                // toggle on the current flag, or request overlays first.
                currentActionShow = SHOW_BRUSH_FLOATING_VIEW
                if (canDrawOverlays(context)) {
                    getArrayMap()?.let {
                        it.get("IS_BRUSH_FLOATING_VIEW_SHOWING")?.let { isShowing ->
                            showOrGoneFloatingView(
                                isShow = isShowing,
                                actionShow = SHOW_BRUSH_FLOATING_VIEW,
                                actionGone = REMOVE_BRUSH_FLOATING_VIEW,
                            )
                        }
                    }
                } else {
                    requestOverlaysPermission()
                }
            }
        }

        binding.ivTakePhoto.setOnClickListener { view ->
            if (view.checkTime()) {
                currentActionShow = SHOW_SCREEN_CAPTURE_FLOATING_VIEW
                if (canDrawOverlays(context)) {
                    getArrayMap()?.let {
                        it.get("IS_SCREEN_CAPTURE_FLOATING_VIEW_SHOWING")?.let { isShowing ->
                            showOrGoneFloatingView(
                                isShow = isShowing,
                                actionShow = SHOW_SCREEN_CAPTURE_FLOATING_VIEW,
                                actionGone = REMOVE_SCREEN_CAPTURE_FLOATING_VIEW,
                            )
                        }
                    }
                } else {
                    requestOverlaysPermission()
                }
            }
        }

        binding.ivCamera.setOnClickListener {
            if (it.checkTime()) {
                currentActionShow = SHOW_CAMERA_FLOATING_VIEW
                // The camera needs two permissions in order: camera here, then overlay inside
                // checkShowCameraFloating.
                if (checkPermissionCamera(context)) {
                    checkShowCameraFloating()
                } else {
                    requestCameraPermission()
                }
            }
        }
    }

    /**
     * isShow is the current state, so true sends actionGone. The empty default is passed only by
     * the region call, which always has isShow false, so it is never published.
     */
    private fun showOrGoneFloatingView(
        isShow: Boolean,
        actionShow: String,
        actionGone: String = "",
    ) {
        if (isShow) {
            onClickEvent(actionGone)
        } else {
            onClickEvent(actionShow)
        }
    }

    // Remove actions keep the dialog open; other actions close it unless the overlay permission is still missing.
    private fun onClickEvent(event: String) {
        // Published before any decision about dismissing. Example: REMOVE_BRUSH_FLOATING_VIEW
        // clears isFunctionClick and keeps the dialog open; OPEN_SOUND_SETTING is neither a remove
        // nor a permission-blocked show, so it sets the flag and dismisses.
        App.instance.appStringEvent.value = event
        val isRemoveView =
            event == REMOVE_CAMERA_FLOATING_VIEW || event == REMOVE_SCREEN_CAPTURE_FLOATING_VIEW || event == REMOVE_BRUSH_FLOATING_VIEW
        // True only for a show event while overlays are denied; the dialog then stays open and
        // isFunctionClick is left unchanged.
        val shouldRequestPermission =
            !canDrawOverlays(context) && (event == SHOW_CAMERA_FLOATING_VIEW || event == SHOW_BRUSH_FLOATING_VIEW || event == SHOW_SCREEN_CAPTURE_FLOATING_VIEW || event == SHOW_REGION_RECORDING_FLOATING_VIEW)

        if (isRemoveView) {
            isFunctionClick = false
        } else if (!shouldRequestPermission) {
            isFunctionClick = true
            Timber.e("XJT Dismiss").also {
                dismiss()
            }
        }
    }

    /**
     * Empty until a tool is tapped; holds the last show action, which the overlay callback
     * replays.
     */
    private var currentActionShow: String = ""
    private fun requestOverlaysPermission() {
        // ACTION_MANAGE_OVERLAY_PERMISSION exists only from M; on older versions nothing is
        // launched or published.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity?.let { ac ->
                val intent =
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + ac.packageName),
                    )
                canDrawOverlaysResultLauncher?.launch(intent)
                // Published after launch, so listeners learn a permission screen is in front of
                // the dialog.
                App.instance.appStringEvent.value = ON_REQUEST_OVERLAY_PERMISSION
            }
        }
    }

    private fun isTimedRecording(): Boolean {
        // False when no record event has been posted yet.
        return App.instance.recordEvent.value?.isTimedRecording ?: false
    }

    private fun setUpWidth() {
        val params = binding.ctlRoot.layoutParams as ConstraintLayout.LayoutParams
        // 85% of the shorter screen side keeps the same width in both orientations: 1080x2400
        // gives 918 px.
        params.width =
            (min(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels) * 0.85).toInt()
        binding.ctlRoot.layoutParams = params
    }

    private fun updateTimedRecordingUI(isRecording: Boolean) {
        // The two views are toggled opposite to each other: the countdown group while a timed
        // recording runs, the entry button otherwise.
        binding.groupTimedRecording.show(isRecording)
        binding.tvTimedRecording.show(!isRecording, View.INVISIBLE)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Display metrics change on rotation, so the width is recomputed.
        setUpWidth()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Window animations are set on the dialog window that the base class creates.
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        return dialog
    }

    override fun onCreatedView(
        view: View?,
        savedInstanceState: Bundle?,
    ) {
        // The callback ignores the boolean and rechecks the permission. On a grant it continues to
        // the overlay step through checkShowCameraFloating, after publishing
        // ON_BACK_AFTER_REQUEST_PERMISSION.
        cameraPermissionResultLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { _ ->
                App.instance.appStringEvent.value =
                    ON_BACK_AFTER_REQUEST_PERMISSION
                if (checkPermissionCamera(context)) {
                    checkShowCameraFloating()
                }
            }
    }

    private fun requestCameraPermission() {
        // Does nothing when the fragment is detached, so a launch never runs without an activity.
        if (activity != null && isAdded) {
            Log.d("Tovren", "requestCameraPermission: as")
            cameraPermissionResultLauncher.launch(Manifest.permission.CAMERA)
            App.instance.appStringEvent.value = ON_REQUEST_CAMERA_PERMISSION
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A plain close publishes the finish event and notifies the host, but only when the host
        // is a ServiceActionActivity. The showing flag is cleared in every case.
        if (!isFunctionClick) {
            App.instance.appStringEvent.value = "FINISH_SERVICE_ACTON_ACTIVITY"
        }
        setShowing(false)
        if (!isFunctionClick) {
            (activity as? ServiceActionActivity)?.onDialogToolsDismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Also runs when returning from a permission screen, so the flag becomes true again.
        setShowing(true)
    }

    /**
     * Lets outside code set how the next dismissal is treated by onDismiss.
     */
    fun setIsFunctionClick(isFunctionClick: Boolean) {
        this.isFunctionClick = isFunctionClick
    }
}
