/*
 * Shows the stored recording preferences on a settings screen and opens the matching dialog,
 * bottom sheet or screen when a row is tapped. Values are read from sharedPreferenceHelper in
 * initView and re-read when mainViewModel or App.instance.appStringEvent emit, so dialogs that
 * change a preference cause this screen to refresh. Most editing rows refuse with a toast while
 * App.instance.isRecordingValue is true. On Android 14+, timed recording first asks for
 * record-audio permission through recordAudioResultLauncher, and its grant callback resumes that
 * flow. A remaining-time dialog that was open when state was saved is found again by tag and
 * dismissed on restore.
 */
package com.drabevan.screen.screenrecorder.ui.main.setting

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.databinding.FragmentSettingBinding
import com.drabevan.screen.screenrecorder.features.floating_view.FloatingViewHelper
import com.drabevan.screen.screenrecorder.service.RecordService
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingFragment
import com.drabevan.screen.screenrecorder.ui.dialog.DirectionRecordDialog
import com.drabevan.screen.screenrecorder.ui.dialog.LanguageDialog
import com.drabevan.screen.screenrecorder.ui.dialog.RateAppDialog
import com.drabevan.screen.screenrecorder.ui.dialog.RecordTimeRemainingDialog
import com.drabevan.screen.screenrecorder.ui.dialog.SetCountDownTimeDialog
import com.drabevan.screen.screenrecorder.ui.dialog.TimedRecordingBottomSheet
import com.drabevan.screen.screenrecorder.ui.dialog.VideoSegmentSizeBottomSheet
import com.drabevan.screen.screenrecorder.ui.dialog.VideoSettingsBottomSheet
import com.drabevan.screen.screenrecorder.ui.main.MainActivity
import com.drabevan.screen.screenrecorder.utils.ServiceUtils
import com.drabevan.screen.screenrecorder.utils.Utils
import com.drabevan.screen.screenrecorder.utils.checkTime
import com.drabevan.screen.screenrecorder.utils.gone
import com.drabevan.screen.screenrecorder.utils.isShow
import com.drabevan.screen.screenrecorder.utils.show

/**
 * The binding and view-model type arguments are supplied to the base class through getLayoutId and
 * getViewModel below.
 */
class SettingFragment: BaseBindingFragment<FragmentSettingBinding, SettingViewModel>() {
    companion object {
        /**
         * These are preference keys, except IS_DIALOG_SHOWING, which is only a key in the
         * saved-instance Bundle.
         */
        const val IS_HIDE_FLOATING_DURING_RECORD = "IS_HIDE_FLOATING_DURING_RECORD"
        const val IS_KEEP_RECORD_WHEN_SCREEN_OFF ="IS_KEEP_RECORD_WHEN_SCREEN_OFF"
        const val RESOLUTION_SAVED = "RESOLUTION_SAVED"
        const val QUALITY_SAVED = "QUALITY_SAVED"
        const val FPS_SAVED = "FPS_SAVED"
        const val IS_DIALOG_SHOWING = "IS_DIALOG_SHOWING"
        const val DEFAULT_RESOLUTION = 720
        /**
         * DEFAULT_QUALITY and DEFAULT_FPS also act as "Auto" markers in getVideoSettingConfig: a
         * stored quality of 9 shows "Auto", not "9Mbps".
         */
        const val DEFAULT_QUALITY = 9
        const val DEFAULT_FPS = 24
    }

    /**
     * Set to true when timed recording is tapped. It is reset to false only in the denied branch
     * below, after the go-to-settings dialog.
     */
    private var isCheckPermissionRecordAudio = false
    /**
     * Kept as a field so onCreatedView can pick up the restored instance by tag and dismiss it.
     */
    private var recordTimeRemainingDialog: RecordTimeRemainingDialog? = null
    /**
     * Registered as a property initializer, so it is set up before the fragment is created, as the
     * Activity Result API requires. On grant, the time dialog reopens only on API 34+, the only
     * level where checkPermissionApi34 launches this request.
     */
    private val recordAudioResultLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission())
    { isGranted: Boolean ->
        if (isGranted) {
            // Check passed, continue with recording logic here
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) showDialogTimeRecord()
        } else {
            // When no rationale should be shown after a denial, the system will not prompt again,
            // so the only route left is the app's system settings page. If a rationale is still
            // allowed, this callback does nothing.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                context?.let {
                    AlertDialog.Builder(it).apply {
                        setTitle(R.string.permission_required)
                        setMessage(getString(R.string.permissions_record_audio_is_required))
                        setPositiveButton(R.string.go_to_setting) { _, _ ->
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also { intent ->
                                val uri = Uri.fromParts("package", it.packageName, null)
                                // The "package" URI with this app's package name opens this app's
                                // own details page.
                                intent.data = uri
                                startActivity(intent)
                            }
                        }
                        setNegativeButton(R.string.cancel) { dialog, _ ->
                            dialog.dismiss()
                        }
                    }.show()
                }
                // A denial that still allows a rationale skips this, so the flag stays true.
                isCheckPermissionRecordAudio = false
            }
        }
    }

    /**
     * Utils.checkCountdownTimeApi34Pixel picks which of two option groups is visible, and the
     * other is hidden. It is called from onResume, so the choice is re-checked each time the
     * screen returns.
     */
    private fun checkApi34() {
        if (Utils.checkCountdownTimeApi34Pixel()) {
            binding.grShareOneApp.visibility = View.VISIBLE
            binding.grKeepRecord.gone()
        } else {
            binding.grShareOneApp.visibility = View.GONE
            binding.grKeepRecord.show()
        }
    }
    /**
     * Returns false only on API 34+ when RecordService is not running and the mic permission is
     * missing. In that case it has already launched the permission request, and the caller should
     * stop and wait for the launcher callback. A running service lets it pass even without mic
     * permission.
     */
    private fun checkPermissionApi34(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (!Utils.isMyServiceRunning(
                    requireActivity(),
                    RecordService::class.java
                ) && !Utils.checkPermissionMicro(
                    requireActivity()
                )
            ) {
                recordAudioResultLauncher.launch(Manifest.permission.RECORD_AUDIO)
                return false
            }
        }
        return true
    }

    private fun getCountDownTimeSaved() {
        val timeCountdown = sharedPreferenceHelper.getStringWithDefault("COUNT_DOWN_TIME_SAVED", "3s")
        // "COUNT_DOWN_OFF" is a stored sentinel that shows the localized "off". Any other value is
        // shown as stored, for example the default "3s".
        if (timeCountdown == "COUNT_DOWN_OFF") binding.tvCountDownTime.text = getString(R.string.off) else binding.tvCountDownTime.text = timeCountdown
        // The countdown row stays hidden while share-one-app mode is on. The cbShareOneApp
        // listener applies the same rule when it is toggled.
        if (Utils.checkShareScreenOneApp()) binding.viewCountdown.visibility = View.GONE else binding.viewCountdown.visibility = View.VISIBLE
    }

    /**
     * The summary text is built by string concatenation with fixed English parts, hence the
     * suppression.
     */
    @SuppressLint("SetTextI18n")
    private fun getVideoSettingConfig() {
        // For example, resolution 1080, quality 12 and fps 60 give "1080p, 12Mbps, 60FPS". With
        // nothing stored the text is "720p, Auto, Auto".
        val resolution = sharedPreferenceHelper.getIntWithDefault(RESOLUTION_SAVED, DEFAULT_RESOLUTION)
        val quality = sharedPreferenceHelper.getIntWithDefault(QUALITY_SAVED, DEFAULT_QUALITY).let {
            if (it == DEFAULT_QUALITY) "Auto" else "${it}Mbps"
        }
        val frameRate = sharedPreferenceHelper.getIntWithDefault(FPS_SAVED, DEFAULT_FPS).let {
            if (it == DEFAULT_FPS) "Auto" else "${it}FPS"
        }
        binding.tvVideoConfig.text = "${resolution}p, $quality, $frameRate"
    }

    private fun initOrientationConfig() {
        // Any stored value other than the auto and landscape strings shows as portrait.
        // observerData sends unknown values to landscape instead, so the two mappings agree only
        // on the three known strings.
        binding.tvOrientationConfig.text = sharedPreferenceHelper.getStringWithDefault(
            "DIRECTION_SAVED", "DIRECTION_AUTO").let {
            when (it) {
                "DIRECTION_AUTO" -> getString(R.string.auto)
                "DIRECTION_LANDSCAPE" -> getString(R.string.landscape)
                else -> getString(R.string.portrait)
            }
        }
    }

    private fun initSoundSettingConfig() {
        // Both levels default to 100 and are formatted with a percent sign, for example "100%".
        val volumeMicLevel = "${sharedPreferenceHelper.getIntWithDefault("VOLUME_MIC", 100)}%"
        val volumeInternalLevel = "${sharedPreferenceHelper.getIntWithDefault("VOLUME_INTERNAL_SOUND", 100)}%"
        // The default type is mute. Only the combined mode shows both labels. The single-source
        // modes reuse tvInternalSound and swap its icon. A value matching no branch leaves the
        // views as they were.
        when (sharedPreferenceHelper.getStringWithDefault("CHECKED_VOLUME_TYPE", "TYPE_MUTE")) {
            "TYPE_INTERNAL_SOUND_AND_MIC" -> {
                with(binding) {
                    tvInternalSound.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(
                        requireContext(), R.drawable.ic_internal_sound), null, null, null)
                    tvMicSound.show()
                    tvDivider.show()
                    tvMicSound.text = volumeMicLevel
                    tvInternalSound.text = volumeInternalLevel
                }
            }
            "TYPE_MIC" -> {
                binding.tvMicSound.gone()
                binding.tvDivider.gone()
                // In mic-only mode the mic level is written into tvInternalSound, and the mic icon
                // marks it.
                binding.tvInternalSound.text = volumeMicLevel
                binding.tvInternalSound.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(
                    requireContext(), R.drawable.ic_mic_sound), null, null, null)
            }
            "TYPE_INTERNAL_SOUND" -> {
                binding.tvMicSound.gone()
                binding.tvDivider.gone()
                binding.tvInternalSound.text = volumeInternalLevel
                binding.tvInternalSound.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(
                    requireContext(), R.drawable.ic_internal_sound), null, null, null)
            }
            "TYPE_MUTE" -> {
                binding.tvMicSound.gone()
                binding.tvDivider.gone()
                // Mute shows a localized word instead of a percentage.
                binding.tvInternalSound.text = getString(R.string.mute)
                binding.tvInternalSound.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(
                    requireContext(), R.drawable.ic_mute_sound), null, null, null)
            }
        }
    }

    private fun sendFeedback(
        supportEmail: String, subject: String, message: String? = null) {
        // EXTRA_EMAIL is given as a String array, the form that extra expects. setPackage limits
        // the send intent to one mail app package. The message defaults to null, and the
        // help-center caller passes none.
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/email"
            setPackage("com.google.android.gm")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(supportEmail))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, message)
        }

        // Hiển thị hộp thoại chọn ứng dụng email
        requireContext().startActivity(Intent.createChooser(intent, getString(R.string.send_email_report_app)))
    }

    /**
     * When not recording, the timed-recording sheet opens and the method returns. When not
     * recording but the activity is null or finishing, control falls through to the checks below.
     */
    private fun showDialogTimeRecord() {
        if (!App.instance.isRecordingValue) {
            if (activity != null
                && activity?.isFinishing == false) {
                val timeRecordingBottomSheet = TimedRecordingBottomSheet()
                timeRecordingBottomSheet.show(childFragmentManager, null)
                return
            }
        }
        // The "!= true" check treats a null recordEvent value the same as a recording that is not
        // timed, so both get the toast.
        if (App.instance.recordEvent.value?.isTimedRecording != true) {
            showToast(getString(R.string.you_can_only_edit_it_while_not_recording))
        } else {
            if (activity != null
                && activity?.isFinishing == false) {
                recordTimeRemainingDialog = RecordTimeRemainingDialog()
                // Tagged with the class's simple name so that onCreatedView can find it with the
                // same tag after recreation.
                recordTimeRemainingDialog?.show(childFragmentManager,
                    RecordTimeRemainingDialog::class.simpleName)
                // This is a flag on the dialog's class, not on the instance. onSaveInstanceState
                // reads it to decide whether to save IS_DIALOG_SHOWING.
                RecordTimeRemainingDialog.isShowing = true
            }
        }
    }

    /**
     * Every click listener acts only when checkTime() on the clicked view returns true. The
     * checkbox listeners have no such check and store a value on every change.
     */
    override fun eventClick() {
        // Sound settings opens as a navigation destination, not as a dialog like the other rows.
        binding.viewClickSoundSettings.setOnClickListener {
            if (it.checkTime()) {
                if (App.instance.isRecordingValue) {
                    showToast(getString(R.string.you_can_only_edit_it_while_not_recording))
                    return@setOnClickListener
                }
                navigationToFragmentWithAnimation(R.id.soundSettingFragment)
            }
        }

        binding.viewClickVideoSettings.setOnClickListener {
            if (it.checkTime()) {
                if (App.instance.isRecordingValue) {
                    showToast(getString(R.string.you_can_only_edit_it_while_not_recording))
                    return@setOnClickListener
                }
                // Dialogs and sheets are only shown on childFragmentManager while the activity
                // exists and is not finishing.
                if (activity != null
                    && activity?.isFinishing == false) {
                    val videoSettingsBottomSheet = VideoSettingsBottomSheet()
                    videoSettingsBottomSheet.show(childFragmentManager, null)
                } else {
                    showToast(getString(R.string.you_can_only_edit_it_while_not_recording))
                }
            }
        }

        binding.viewClickOrientation.setOnClickListener {
            if (it.checkTime()) {
                if (App.instance.isRecordingValue) {
                    showToast(getString(R.string.you_can_only_edit_it_while_not_recording))
                    return@setOnClickListener
                }
                if (activity != null
                    && activity?.isFinishing == false) {
                    // The dialog's shared showing flag is set before show is called.
                    DirectionRecordDialog.isShowing = true
                    val directionRecordDialog = DirectionRecordDialog()
                    directionRecordDialog.show(childFragmentManager, null)
                } else {
                    showToast(getString(R.string.you_can_only_edit_it_while_not_recording))
                }
            }
        }

        binding.viewClickVideoSegmentSize.setOnClickListener {
            if (it.checkTime()) {
                if (App.instance.isRecordingValue) {
                    showToast(getString(R.string.you_can_only_edit_it_while_not_recording))
                    return@setOnClickListener
                }
                if (activity != null
                    && activity?.isFinishing == false) {
                    val videoSettingsBottomSheet = VideoSegmentSizeBottomSheet()
                    videoSettingsBottomSheet.show(childFragmentManager, null)
                } else {
                    showToast(getString(R.string.you_can_only_edit_it_while_not_recording))
                }
            }
        }

        // On API 34+, the camera/video and storage permissions are checked before the recording
        // state, so missing permissions bring up the request dialog even during recording. After
        // that comes the overlay check: with the overlay allowed, the service is started directly.
        // Otherwise the permission is requested, and onOverlaysPermissionGranted later starts the
        // same action.
        binding.tvRegionRecording.setOnClickListener {
            if (it.checkTime()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    if (!Utils.checkPermissionCameraAndVideo(requireActivity()) ||
                        !Utils.checkPermissionStorage(requireActivity())
                    ) {
                        (activity as MainActivity).showDialogRequest(true, false)
                        return@setOnClickListener
                    }
                }
                if (App.instance.isRecordingValue) {
                    showToast(getString(R.string.you_can_only_edit_it_while_not_recording))
                    return@setOnClickListener
                }
                if (Utils.canDrawOverlays(context)) {
                    App.instance.isRecordingValue
                    // The action string tells RecordService which behaviour to run when it starts.
                    ServiceUtils.startRecordService(activity, "ACTION_SHOW_REGION_RECORDING_FLOATING_VIEW")
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The overlay request is made only on M and above, where drawing over
                        // other apps is a runtime permission.
                        requestOverlaysPermission()
                    }
                }
            }
        }

        // The order is: set the flag, check camera/video permission (blocking only on 34+), check
        // mic through checkPermissionApi34, then showDialogTimeRecord. Below 34, missing camera
        // permission does not stop the flow.
        binding.tvTimedRecording.setOnClickListener {
            if (it.checkTime()) {
                isCheckPermissionRecordAudio = true
                if (!Utils.checkPermissionCameraAndVideo(requireActivity())) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        (requireActivity() as MainActivity).showDialogRequest(true, false)
                        return@setOnClickListener
                    }
                }
                // When false, recordAudioResultLauncher's grant callback calls
                // showDialogTimeRecord later.
                if (!checkPermissionApi34()) return@setOnClickListener
                showDialogTimeRecord()
            }
        }

        binding.viewClickCountDown.setOnClickListener {
            if (it.checkTime()) {
                if (activity != null
                    && activity?.isFinishing == false) {
                    val setCountDownTimeDialog = SetCountDownTimeDialog()
                    setCountDownTimeDialog.show(childFragmentManager, null)
                }
            }
        }

        binding.tvHelpCenter.setOnClickListener {
            if (it.checkTime()) {
                // The subject includes the package name, device model and SDK level to identify
                // the reporting device. No message body is passed.
                sendFeedback(
                    getString(R.string.feedback_email),
                    "App Report ${context?.packageName} - version 1.0.6 - ${Build.MODEL} - Android ${Build.VERSION.SDK_INT}")
            }
        }

        binding.tvRateApp.setOnClickListener {
            if (it.checkTime()) {
                if (activity != null
                    && activity?.isFinishing == false) {
                    val rateAppDialog = RateAppDialog()
                    rateAppDialog.show(childFragmentManager, null)
                }
            }
        }

        binding.tvPrivacyPolicy.setOnClickListener {
            if (it.checkTime()) {
                navigationToFragmentWithAnimation(
                    R.id.webViewFragment
                )
            }
        }

        binding.cbHideFloating.setOnCheckedChangeListener { _, isChecked ->
            sharedPreferenceHelper.storeBoolean(IS_HIDE_FLOATING_DURING_RECORD, isChecked)
        }

        // Besides storing the flag under the key initView reads, this hides or shows the countdown
        // row right away, using the same rule as getCountDownTimeSaved.
        binding.cbShareOneApp.setOnCheckedChangeListener { _, isChecked ->
            sharedPreferenceHelper.storeBoolean("IS_SHARE_SCREEN_ONE_APP", isChecked)
            if (isChecked) {
                binding.viewCountdown.visibility = View.GONE
            } else {
                binding.viewCountdown.visibility = View.VISIBLE
            }
        }

        binding.cbKeepRecording.setOnCheckedChangeListener { _, isChecked ->
            sharedPreferenceHelper.storeBoolean(IS_KEEP_RECORD_WHEN_SCREEN_OFF, isChecked)
        }

        binding.tvLanguage.setOnClickListener {
            if (it.checkTime()) {
                if (activity != null
                    && activity?.isFinishing == false) {
                    val languageDialog = LanguageDialog()
                    languageDialog.show(childFragmentManager, null)
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_setting

    override fun getViewModel() = SettingViewModel::class.java

    /**
     * Nothing is loaded here. All displayed state is read from preferences in initView.
     */
    override fun initData() {

    }

    override fun initView() {
        // Each checkbox defaults to unchecked when nothing is stored.
        binding.cbHideFloating.isChecked = sharedPreferenceHelper.getBoolean(IS_HIDE_FLOATING_DURING_RECORD, false)
        binding.cbShareOneApp.isChecked = sharedPreferenceHelper.getBoolean("IS_SHARE_SCREEN_ONE_APP", false)
        binding.cbKeepRecording.isChecked = sharedPreferenceHelper.getBoolean(IS_KEEP_RECORD_WHEN_SCREEN_OFF, false)
        // The region-recording row is shown only on M and above, matching the overlay-permission
        // check in its click handler.
        binding.tvRegionRecording.show(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        // Each of these fills its own views from preferences, so their order does not matter.
        getVideoSettingConfig()
        initSoundSettingConfig()
        initOrientationConfig()
        getCountDownTimeSaved()
    }

    override fun observerData() {
        // A direction emitted by the shared view model is shown directly. Unknown values map to
        // landscape here.
        mainViewModel.directionSelected.observe(viewLifecycleOwner) {
            binding.tvOrientationConfig.text = it.let { type ->
                when (type) {
                    "DIRECTION_AUTO" -> getString(R.string.auto)
                    "DIRECTION_PORTRAIT" -> getString(R.string.portrait)
                    else -> getString(R.string.landscape)
                }
            }
        }

        // Any emission hides the rate row and stores the rated flag, which onResume reads on later
        // visits.
        mainViewModel.isRatedApp.observe(viewLifecycleOwner) {
            binding.tvRateApp.gone()
            sharedPreferenceHelper.storeBoolean("IS_RATED_APP", true)
        }

        // The emitted value is ignored. The countdown text is always re-read from preferences.
        mainViewModel.countDownTimeSelected.observe(viewLifecycleOwner) {
            getCountDownTimeSaved()
        }

        mainViewModel.mainActivityDialogEvent.observe(viewLifecycleOwner) {
            // Only this one event string reloads the video summary. Other dialog events are
            // ignored here.
            if (it == "VideoSettingsBottomSheet_RELOAD_DATA") getVideoSettingConfig()
        }

        // These are app-wide string events, and strings not listed are ignored. An
        // audio-permission denial and a volume change both rebuild the sound labels.
        App.instance.appStringEvent.observe(viewLifecycleOwner) {
            when(it) {
                "ON_AUDIO_PERMISSION_DENIED" -> {
                    initSoundSettingConfig()
                }

                "UPDATE_VOLUME_VALUE" -> {
                    initSoundSettingConfig()
                }

                "UPDATE_DIRECTION_VALUE" -> {
                    initOrientationConfig()
                }
            }
        }
    }

    /**
     * This runs only when a saved state holds the dialog flag. In that case the restored
     * remaining-time dialog is found by its tag and dismissed. dismissAllowingStateLoss avoids the
     * exception a plain dismiss throws after state has been saved. If no fragment has that tag,
     * the field stays as it is.
     */
    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            val isShowingDialog = it.getBoolean(IS_DIALOG_SHOWING, false)
            if (!isShowingDialog) return
            val dialogFragment = childFragmentManager.findFragmentByTag(RecordTimeRemainingDialog::class.simpleName)
            if (dialogFragment is RecordTimeRemainingDialog) {
                recordTimeRemainingDialog = dialogFragment
            }
            recordTimeRemainingDialog?.dismissAllowingStateLoss()
        }

    }
    override fun onOverlaysPermissionGranted() {
        // Starts the same service action as the region-recording click, once overlay permission
        // has been granted.
        ServiceUtils.startRecordService(activity, "ACTION_SHOW_REGION_RECORDING_FLOATING_VIEW")
    }

    override fun onResume() {
        super.onResume()
        // Hides the rate row if the rated flag was stored while this screen was in the background.
        with(binding.tvRateApp) {
            if (this.isShow()) {
                if (sharedPreferenceHelper.getBoolean("IS_RATED_APP", false)) {
                    this.gone()
                }
            }
        }
        checkApi34()
        // FloatingViewHelper.hideOrShowFloatingViews is called with true on every resume.
        FloatingViewHelper.hideOrShowFloatingViews(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key is written only when the flag is true. When the key is absent, onCreatedView
        // reads false and returns early.
        if (RecordTimeRemainingDialog.isShowing)
            outState.putBoolean(IS_DIALOG_SHOWING, true)
    }
}
