/*
 * A short-lived activity that turns action strings into permission prompts, settings dialogs or
 * calls to ServiceUtils.startRecordService. The strings come from its launching intent, from the
 * app-wide appStringEvent LiveData and from EventBus string events. Recording, timed recording and
 * photo actions go through requestPermissionScreenCapture, which shows a one-time guide dialog and
 * then either asks for fresh media projection consent or, below Android 14, reuses
 * App.instance.recordScreenIntent. handleAction stores currentAction and timedRecord, and these
 * are sent to the service once consent arrives in onActivityResult. Two finish flags decide
 * whether onPause and onStop close the task, and observerData clears them while the user is away
 * in system settings or permission prompts.
 */
package com.drabevan.screen.screenrecorder.ui.service_action

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer

import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.databinding.AcitivyServiceActionBinding
import com.drabevan.screen.screenrecorder.features.floating_view.FloatingViewHelper
import com.drabevan.screen.screenrecorder.service.RecordService
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingActivity
import com.drabevan.screen.screenrecorder.ui.dialog.DirectionRecordDialog
import com.drabevan.screen.screenrecorder.ui.dialog.GoToSettingsDialog
import com.drabevan.screen.screenrecorder.ui.dialog.GuideRecordPermissionDialog
import com.drabevan.screen.screenrecorder.ui.dialog.RecordTimeRemainingDialog
import com.drabevan.screen.screenrecorder.ui.dialog.RequestOverlaysPermissionDialog
import com.drabevan.screen.screenrecorder.ui.dialog.SoundSettingBottomSheet
import com.drabevan.screen.screenrecorder.ui.dialog.TimedRecordingBottomSheet
import com.drabevan.screen.screenrecorder.ui.dialog.ToolsSettingDialog
import com.drabevan.screen.screenrecorder.utils.ServiceUtils
import com.drabevan.screen.screenrecorder.utils.Utils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

class ServiceActionActivity :
    BaseBindingActivity<AcitivyServiceActionBinding, ServiceActionViewModel>() {
    /**
     * Created on the first OPEN_DIRECTION_SETTING event and then reused, so later events show the
     * same dialog object again.
     */
    private var directionRecordDialog: DirectionRecordDialog? = null


    /**
     * Set from the intent action, or an empty string when there is none. The microphone request
     * actions rewrite it to ACTION_RECORD or ACTION_TAKE_PHOTO, so the later startRecordService
     * call receives the real action.
     */
    var currentAction = ""
    /**
     * When true, onPause closes the task. ACTION_TOOLS sets it; the timed recording sheet and the
     * settings and permission events clear it.
     */
    private var isFinishActivityOnPauseNeeded = false
    /**
     * True by default, so the activity closes once it is hidden. Settings and overlay permission
     * events clear it so leaving for those screens keeps the task, and
     * ON_BACK_AFTER_REQUEST_PERMISSION sets it again.
     */
    private var isFinishActivityOnStopNeeded = true
    /**
     * Duration from the TIMED_RECORD extra, or 0 for a plain ACTION_RECORD. It is passed to
     * startRecordService along with currentAction.
     */
    private var timedRecord = 0L

    /**
     * Kept so onPause, onStop and onEvent can see whether the tools dialog is added and call
     * setIsFunctionClick on it.
     */
    private var toolsDialog: ToolsSettingDialog? = null
    private var soundSettingBottomSheet: SoundSettingBottomSheet? = null
    /**
     * Holds the last toast so showToast can cancel it before showing a new one.
     */
    private var toast: Toast? = null

    /**
     * After a declined capture consent, the guide dialog is shown once per activity instance; a
     * second decline closes the task.
     */
    private var isShowGuideRecordPermission = false
    /**
     * Held so onResume can dismiss it once notifications have been enabled.
     */
    private var goToSettingsDialog: GoToSettingsDialog? = null
    /**
     * Held so checkOverlaysPermission can dismiss a copy that is still added before showing a new
     * one.
     */
    private var dialogBottomRequestPermission: RequestOverlaysPermissionDialog? = null

    companion object {
        /**
         * Request code for the startActivityForResult call in requestRecordScreen;
         * onActivityResult checks for it.
         */
        private const val RECORD_SCREEN_REQUEST_CODE = 1
    }

    /**
     * Microphone permission callback. On a grant, Android 14+ passes a RecordService intent to
     * ServiceUtils.checkServiceRunning, and older versions show the guide dialog and store the
     * first-time flag as false. On a denial, if the system will no longer show a rationale the
     * user is offered settings; otherwise the task closes.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private val recordAudioResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    val intentRecordService = Intent(this@ServiceActionActivity, RecordService::class.java)
                    ServiceUtils.checkServiceRunning(this@ServiceActionActivity, intentRecordService, false)
                } else if (!isFinishing) {
                    GuideRecordPermissionDialog.newInstance(true)
                        .show(supportFragmentManager, null)
                    sharedPreferenceHelper.storeBoolean("IS_FIRST_TIME_ASK_RECORD_PERMISSION", false)
                }
            } else {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                    openSetting()
                } else {
                    Timber.e("JDX finishAnd_RemoveTask")
                    finishAndRemoveTask()
                }
            }
        }

    /**
     * The dialog cannot be cancelled, so the user must either open app settings, where
     * settingsResultLauncher handles the return, or cancel, which closes the task.
     */
    private fun openSetting() {

        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.permission_required)
            .setMessage(getString(R.string.permissions_record_audio_is_required))
            .setPositiveButton(R.string.go_to_setting) { dialog, id ->
                dialog.dismiss()

                goToSettings()
            }
            .setNegativeButton(R.string.cancel) { dialog, id ->
                dialog.dismiss()
                Timber.e("JDX finishAnd_RemoveTask")
                finishAndRemoveTask()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Runs when the user returns from the app details screen. It ignores the result code and
     * checks App.instance.isRecordAudioPermissionGranted again. Below Android 14 it shows the
     * guide once or goes on to requestPermissionScreenCapture; if permission is still missing, the
     * task closes.
     */
    private val settingsResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (App.instance.isRecordAudioPermissionGranted) {
                Timber.e("JDX audio granted")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    val intentRecordService = Intent(this@ServiceActionActivity, RecordService::class.java)
                    ServiceUtils.checkServiceRunning(this@ServiceActionActivity, intentRecordService, false)
                } else {
                    val isFirstTimeAskRecordPermission =
                        sharedPreferenceHelper.getBoolean("IS_FIRST_TIME_ASK_RECORD_PERMISSION", true)
                    if (isFirstTimeAskRecordPermission && !isFinishing) {
                        GuideRecordPermissionDialog.newInstance(true)
                            .show(supportFragmentManager, null)
                        sharedPreferenceHelper.storeBoolean("IS_FIRST_TIME_ASK_RECORD_PERMISSION", false)
                    } else {
                        requestPermissionScreenCapture()
                    }
                }
            } else {
                Timber.e("JDX finishAnd_RemoveTask")
                finishAndRemoveTask()
            }
        }

    /**
     * Posting ON_OPEN_SETTINGS first makes observerData clear both finish flags, so the pause and
     * stop caused by the settings screen do not close the task before settingsResultLauncher gets
     * its result.
     */
    private fun goToSettings() {
        Timber.e("JDX openSettings 1")
        App.instance.appStringEvent.value = "ON_OPEN_SETTINGS"
        val myAppSettings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // A package URI with this app's package name opens this app's own details page.
        myAppSettings.data = Uri.fromParts("package", packageName, null)
        settingsResultLauncher.launch(myAppSettings)
    }

    override fun getLayoutId() = R.layout.acitivy_service_action

    override fun getViewModel() = ServiceActionViewModel::class.java

    override fun setupView(savedInstanceState: Bundle?) {
        handleAction(intent)
        observerData()
        Timber.e("jdoe1 ${hashCode()}")
    }

    override fun setupData() {
        EventBus.getDefault().register(this)
    }

    /**
     * Called from setupView and from onNewIntent, so a reused instance handles each new action. A
     * null intent does nothing, and an unknown action leaves the activity open until onStop or an
     * event closes it.
     */
    private fun handleAction(intent: Intent?) {

        intent?.let {
            currentAction = it.action ?: ""
            val action = it.action
            when (action) {
                "ACTION_RECORD" -> {
                    // Reset so a timed value from an earlier intent on the same instance does not
                    // carry over.
                    timedRecord = 0L
                    // While a recording is in progress no new session starts; the task closes
                    // instead.
                    val isRecording = App.instance.isRecordingValue
                    if (!isRecording) {
                        if (App.instance.isReadPermissionGranted() && App.instance.isWritePermissionGranted()) {
                            // On Android 13+, if notifications are off and
                            // App.instance.isRequestNotificationPermission is still false,
                            // GoToSettingsDialog is shown. onEvent continues to
                            // requestPermissionScreenCapture when the matching EventBus string
                            // arrives.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                if (!App.instance.notificationManager.areNotificationsEnabled()
                                    && !App.instance.isRequestNotificationPermission
                                ) {
                                    if (!App.instance.isRequestNotificationPermission && !isFinishing) {
                                        // Set before showing, so a later ACTION_RECORD skips this
                                        // dialog and goes straight to
                                        // requestPermissionScreenCapture.
                                        App.instance.isRequestNotificationPermission = true
                                        goToSettingsDialog = GoToSettingsDialog.newInstance(
                                            "GoToSettingsDialog_TYPE_REQUEST_IN_SERVICE_ACTION_ACTIVITY"
                                        )
                                        goToSettingsDialog?.show(supportFragmentManager, null)
                                    }
                                } else {
                                    requestPermissionScreenCapture()
                                }
                            } else {
                                requestPermissionScreenCapture()
                            }
                        } else {
                            Timber.e("JDX finishAnd_RemoveTask")
                            finishAndRemoveTask()
                        }
                    } else {
                        Timber.e("JDX finishAnd_RemoveTask")
                        finishAndRemoveTask()
                    }
                }

                "ACTION_TIMED_RECORD" -> {
                    // Defaults to 0 when the extra is missing. Unlike ACTION_RECORD, this branch
                    // checks neither storage permissions nor the recording state.
                    timedRecord = it.getLongExtra("TIMED_RECORD", 0)
                    requestPermissionScreenCapture()

                }

                "ACTION_TOOLS" -> {
                    if (App.instance.isReadPermissionGranted() && App.instance.isWritePermissionGranted()) {
                        // Only this action turns on the pause flag, so sending the tools dialog to
                        // the background closes the task (see onPause).
                        isFinishActivityOnPauseNeeded = true
                        showToolSettingsDialog()
                    } else {
                        Timber.e("JDX finishAnd_RemoveTask")
                        finishAndRemoveTask()
                    }
                }

                "ACTION_PAUSE" -> {
                    // Pause, stop and resume go to the service without permission checks. Nothing
                    // here finishes the activity; the default stop flag does that once it is
                    // hidden.
                    ServiceUtils.startRecordService(
                        this@ServiceActionActivity,
                        "ACTION_PAUSE",
                        null,
                        true
                    )
                }

                "ACTION_STOP" -> {
                    ServiceUtils.startRecordService(
                        this@ServiceActionActivity,
                        "ACTION_STOP",
                        null,
                        true
                    )
                }

                "ACTION_RESUME" -> {
                    ServiceUtils.startRecordService(
                        this@ServiceActionActivity,
                        "ACTION_RESUME",
                        null,
                        true
                    )
                }

                "ACTION_REQUEST_MICRO_RECORD" -> {
                    // Rewriting currentAction means the later startRecordService call after the
                    // microphone grant carries ACTION_RECORD, not the request action.
                    currentAction = "ACTION_RECORD"
                    recordAudioResultLauncher.launch(Manifest.permission.RECORD_AUDIO)
                }

                "ACTION_REQUEST_MICRO_CAPTURE" -> {
                    // Same rewrite for the photo path, so consent leads to ACTION_TAKE_PHOTO.
                    currentAction = "ACTION_TAKE_PHOTO"
                    recordAudioResultLauncher.launch(Manifest.permission.RECORD_AUDIO)
                }

                "ACTION_TAKE_PHOTO" -> {
                    if (App.instance.isReadPermissionGranted() && App.instance.isWritePermissionGranted()) {
                        requestPermissionScreenCapture()
                    } else {
                        Timber.e("JDX finishAnd_RemoveTask")
                        finishAndRemoveTask()
                    }
                }
            }
        }
    }

    /**
     * Strings that open a dialog show a sheet or dialog. SHOW_ and REMOVE_ strings map to service
     * actions. ON_ strings only change the finish flags, so the pause or stop that follows does
     * not close the task.
     */
    private fun observerData() {
        App.instance.appStringEvent.observe(this, Observer {
            when (it) {

                "OPEN_TIMED_RECORDING" -> {
                    if (!isFinishing) {
                        // The pause flag is cleared before the sheet is shown, so an onPause while
                        // it is open does not close the task.
                        isFinishActivityOnPauseNeeded = false
                        TimedRecordingBottomSheet().show(supportFragmentManager, null)
                    }
                }

                "OPEN_SOUND_SETTING" -> {
                    val isRecording = App.instance.isRecordingValue
                    if (!isRecording) {
                        // Created on first use and reused for later events.
                        if (soundSettingBottomSheet == null) {
                            soundSettingBottomSheet = SoundSettingBottomSheet()
                        }
                        if (!isFinishing) soundSettingBottomSheet?.show(
                            supportFragmentManager,
                            null
                        )
                    } else {
                        // showToast also closes the task, so trying to edit during a recording
                        // ends this activity after the message.
                        showToast(getString(R.string.you_can_only_edit_it_while_not_recording))
                    }
                }

                "OPEN_DIRECTION_SETTING" -> {
                    val isRecording = App.instance.isRecordingValue
                    if (!isRecording) {
                        // The class-wide isShowing flag catches a copy shown by any instance; if
                        // one is already showing, this activity closes.
                        if (!DirectionRecordDialog.isShowing) {
                            if (directionRecordDialog == null) {
                                directionRecordDialog = DirectionRecordDialog()
                            }
                            if (!isFinishing) directionRecordDialog?.show(
                                supportFragmentManager,
                                null
                            )
                        } else {
                            Timber.e("JDX finishAnd_RemoveTask")
                            finishAndRemoveTask()
                        }
                    } else {
                        showToast(getString(R.string.you_can_only_edit_it_while_not_recording))
                    }
                }

                "OPEN_RESERVATION_TIME_DIALOG" -> {
                    // Uses the same class-wide guard; when the dialog is already up or the
                    // activity is finishing, the task closes.
                    if (!RecordTimeRemainingDialog.isShowing && !isFinishing) {
                        RecordTimeRemainingDialog().show(supportFragmentManager, null)
                    } else {
                        Timber.e("JDX finishAnd_RemoveTask")
                        finishAndRemoveTask()
                    }
                }

                /* START CONTROL */
                "REMOVE_SCREEN_CAPTURE_FLOATING_VIEW" -> {
                    // Remove calls leave out isStartService, while show calls pass isStartService
                    // = true, so removals rely on that parameter's default in ServiceUtils.
                    ServiceUtils.startRecordService(
                        this@ServiceActionActivity,
                        "ACTION_REMOVE_SCREEN_CAPTURE_VIEW"
                    )
                }

                "SHOW_SCREEN_CAPTURE_FLOATING_VIEW" -> {
                    ServiceUtils.startRecordService(
                        this@ServiceActionActivity,
                        "ACTION_SHOW_SCREEN_CAPTURE_VIEW",
                        null,
                        isStartService = true
                    )
                }

                "REMOVE_CAMERA_FLOATING_VIEW" -> {
                    ServiceUtils.startRecordService(
                        this@ServiceActionActivity,
                        "ACTION_REMOVE_CAMERA_VIEW"
                    )
                }

                "SHOW_CAMERA_FLOATING_VIEW" -> {
                    ServiceUtils.startRecordService(
                        this@ServiceActionActivity,
                        "ACTION_SHOW_CAMERA_VIEW",
                        null,
                        isStartService = true
                    )
                }

                "REMOVE_BRUSH_FLOATING_VIEW" -> {
                    ServiceUtils.startRecordService(
                        this@ServiceActionActivity,
                        "ACTION_REMOVE_BRUSH_FLOATING_VIEW"
                    )
                }

                "SHOW_BRUSH_FLOATING_VIEW" -> {
                    ServiceUtils.startRecordService(
                        this@ServiceActionActivity,
                        "ACTION_SHOW_BRUSH_FLOATING_VIEW",
                        null,
                        isStartService = true
                    )
                }

                "SHOW_REGION_RECORDING_FLOATING_VIEW" -> {
                    ServiceUtils.startRecordService(
                        this@ServiceActionActivity,
                        "ACTION_SHOW_REGION_RECORDING_FLOATING_VIEW",
                        null,
                        isStartService = true
                    )
                }

                "FINISH_SERVICE_ACTON_ACTIVITY" -> {
                    Timber.e("JDX finishAnd_RemoveTask")
                    finishAndRemoveTask()
                }
                /* END CONTROL */

                "ON_OPEN_SETTINGS" -> {
                    // Leaving for system settings or the overlay screen stops this activity, so
                    // both flags are cleared to keep the task until the user returns.
                    isFinishActivityOnStopNeeded = false
                    isFinishActivityOnPauseNeeded = false
                }

                "ON_REQUEST_OVERLAY_PERMISSION" -> {
                    isFinishActivityOnStopNeeded = false
                    isFinishActivityOnPauseNeeded = false
                }

                "ON_REQUEST_CAMERA_PERMISSION" -> {
                    // A permission prompt usually only pauses the activity, so only the pause flag
                    // is cleared.
                    isFinishActivityOnPauseNeeded = false
                }

                "ON_SHOW_DIALOG_ASK_PERMISSION" -> {
                    isFinishActivityOnPauseNeeded = false
                }

                "ON_BACK_AFTER_REQUEST_PERMISSION" -> {
                    // Sets the stop flag again after returning from a permission screen, so hiding
                    // the activity later closes the task.
                    isFinishActivityOnStopNeeded = true
                }

                "GuideRecordPermissionDialog_OK_BUTTON_CLICKED" -> {
                    // Re-enters the decision chain. The first-time flag is already stored as
                    // false, so this call goes on to capture consent or the service.
                    requestPermissionScreenCapture()
                }

            }
        })
    }

    /**
     * On the first time, the guide dialog is shown and its OK event re-enters here. After that,
     * fresh consent is requested when no projection intent is cached, and always on Android 14+.
     * Otherwise the service starts with null data. Example: on Android 13 with a cached intent,
     * ACTION_TIMED_RECORD with TIMED_RECORD = 60000 calls startRecordService(this,
     * "ACTION_TIMED_RECORD", null, true, 60000).
     */
    private fun requestPermissionScreenCapture() {
        val isFirstTimeAskRecordPermission =
            sharedPreferenceHelper.getBoolean("IS_FIRST_TIME_ASK_RECORD_PERMISSION", true)
        if (isFirstTimeAskRecordPermission && !isFinishing) {
            GuideRecordPermissionDialog.newInstance(true)
                .show(supportFragmentManager, null)
            sharedPreferenceHelper.storeBoolean("IS_FIRST_TIME_ASK_RECORD_PERMISSION", false)
        } else {
            val currentRecordScreenIntent = App.instance.recordScreenIntent
            if (currentRecordScreenIntent == null) {
                requestRecordScreen()
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    requestRecordScreen()
                } else {
                    ServiceUtils.startRecordService(
                        this@ServiceActionActivity,
                        currentAction,
                        null,
                        true,
                        timedRecord
                    )
                }
            }
        }
    }

    /**
     * Uses startActivityForResult, so the consent result arrives in onActivityResult with
     * RECORD_SCREEN_REQUEST_CODE rather than through a registered launcher.
     */
    private fun requestRecordScreen() {
        try {
            // The projection manager is made when no screen made it yet; if the created intent is
            // null, nothing is launched.
            // Exceptions are swallowed, so the activity simply stays open.
            if (App.instance.mProjectionManager == null) App.instance.initProjectionManager()
            App.instance.mProjectionManager?.let {
                val intent = Utils.createScreenCaptureIntentWithApi34Check(it)
                intent?.let {
                    startActivityForResult(
                        intent,
                        RECORD_SCREEN_REQUEST_CODE
                    )
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Cancelling the previous toast stops messages from queueing. Every caller also ends this
     * activity, because the method closes the task after showing the message.
     */
    private fun showToast(message: String) {
        if (toast == null) {
            toast = Toast.makeText(this@ServiceActionActivity, message, Toast.LENGTH_SHORT)
            toast?.show()
        } else {
            toast?.cancel()
            toast = Toast.makeText(this@ServiceActionActivity, message, Toast.LENGTH_SHORT)
            toast?.show()
        }
        Timber.e("JDX finishAnd_RemoveTask")
        finishAndRemoveTask()
    }

    /**
     * When fresh consent is needed (no cached intent, or Android 14+), this starts
     * ServiceActionActivity again with ACTION_RECORD through FloatingViewHelper. Otherwise it
     * calls FloatingViewHelper.startRecord. In every case this task is then closed.
     */
    fun clickStartRecord() {
        if (App.instance.recordScreenIntent == null) {
            FloatingViewHelper.startServiceActionActivity(
                action = "ACTION_RECORD"
            )
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                FloatingViewHelper.startServiceActionActivity(
                    action = "ACTION_RECORD"
                )
            } else {
                FloatingViewHelper.startRecord()
            }
        }
        finishAndRemoveTask()
    }

    /**
     * Mirrors clickStartRecord for photos: the cached intent below Android 14 goes to takeAPhoto,
     * and every other case re-enters with ACTION_TAKE_PHOTO.
     */
    fun clickTackPhoto() {
        if (App.instance.recordScreenIntent != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                FloatingViewHelper.startServiceActionActivity(
                    action = "ACTION_TAKE_PHOTO"
                )
            } else {
                FloatingViewHelper.takeAPhoto()
            }
        } else {
            FloatingViewHelper.startServiceActionActivity(
                action = "ACTION_TAKE_PHOTO"
            )
        }
        finishAndRemoveTask()
    }

    /**
     * When the existing instance receives a new intent, handleAction overwrites currentAction and
     * timedRecord with the new request.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Timber.e("jdoe1 onNewIntent ${hashCode()}")
        handleAction(intent)
    }

    override fun onRestart() {
        super.onRestart()
        Timber.e("jdoe1 onRestart")
    }

    /**
     * Dismisses the notification dialog when the user comes back with notifications enabled. This
     * only runs on Android 13+, where the dialog is shown.
     */
    override fun onResume() {
        super.onResume()
        Timber.e("jdoe1 onResume ${hashCode()}")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (App.instance.notificationManager.areNotificationsEnabled()) {
                goToSettingsDialog?.dismiss()
            }
        }
    }

    /**
     * With the pause flag set, a visible tools dialog is marked with setIsFunctionClick(true). The
     * task closes only if no tools dialog is added; while one is added, the activity stays and
     * onDialogToolsDismiss handles closing later.
     */
    override fun onPause() {
        super.onPause()

        Timber.e("jdoe1 onPause $isFinishActivityOnPauseNeeded / ${hashCode()}")
        if (isFinishActivityOnPauseNeeded) {
            val tempToolsDialog = toolsDialog
            if (tempToolsDialog != null) {
                if (tempToolsDialog.isAdded && tempToolsDialog.isVisible) {
                    tempToolsDialog.setIsFunctionClick(true)
                }
            }
            Timber.e("JDX finishAnd_RemoveTask")
            if (tempToolsDialog == null || !tempToolsDialog.isAdded) {
                finishAndRemoveTask()
            }
        }
    }

    /**
     * Same tools dialog guard as onPause, but driven by the stop flag, which is true by default.
     */
    override fun onStop() {
        super.onStop()
        Timber.e("jdoe1 onStop $isFinishActivityOnStopNeeded / ${hashCode()}")
        if (isFinishActivityOnStopNeeded) {
            val tempToolsDialog = toolsDialog
            if (tempToolsDialog == null || !tempToolsDialog.isAdded) {
                Timber.e("JDX finishAnd_RemoveTask")
                finishAndRemoveTask()
            }
        }
    }

    /**
     * Pairs with the register call in setupData, so onEvent stops receiving strings once the
     * activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        Timber.e("jdoe1 onDestroy")
    }

    /**
     * On consent, the projection data, currentAction and timedRecord go to the service with
     * isRequestFromService = false. On a decline, the first one shows the guide dialog with false
     * and a second closes the task; isFirstRecord is set back to true in both cases.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RECORD_SCREEN_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Timber.e("JDX recordScreenResultLauncher 7 $currentAction")
                App.instance.isFirstRecord = false
                ServiceUtils.startRecordService(
                    this@ServiceActionActivity,
                    currentAction,
                    data,
                    true,
                    timedRecord,
                    isRequestFromService = false,
                    true
                )
            } else {
                if (!isShowGuideRecordPermission && !isFinishing) {
                    GuideRecordPermissionDialog.newInstance(false)
                        .show(supportFragmentManager, null)
                    isShowGuideRecordPermission = true
                } else {
                    Timber.e("JDX finishAnd_RemoveTask")
                    finishAndRemoveTask()
                }
                App.instance.isFirstRecord = true
            }
        }
    }

    /**
     * If overlay drawing is allowed, actionShow goes straight to the service. Otherwise any
     * permission dialog still added is dismissed (allowing state loss) and a new one is shown.
     */
    private fun checkOverlaysPermission(actionShow: String) {
        if (Utils.canDrawOverlays(this)) {
            ServiceUtils.startRecordService(
                this@ServiceActionActivity,
                actionShow
            )
        } else {
            if (dialogBottomRequestPermission != null) {
                if (dialogBottomRequestPermission?.isAdded == true) {
                    dialogBottomRequestPermission?.dismissAllowingStateLoss()
                }
            }
            if (!isFinishing) {
                dialogBottomRequestPermission = RequestOverlaysPermissionDialog()
                dialogBottomRequestPermission?.show(supportFragmentManager, null)
            }
        }
    }

    /**
     * The dialog is shown only if neither this instance nor the class-wide
     * ToolsSettingDialog.isShowing() reports it as showing and the activity is not finishing;
     * otherwise the task closes.
     */
    private fun showToolSettingsDialog() {
        Timber.e("JDX showToolSettingsDialog ${ToolsSettingDialog.isShowing()}")
        if (toolsDialog == null) {
            toolsDialog = ToolsSettingDialog()
        }
        if (toolsDialog?.isShowing != true && !isFinishing && !ToolsSettingDialog.isShowing()) {
            toolsDialog?.show(supportFragmentManager, null)
        } else {
            finishAndRemoveTask()
        }
    }

    /**
     * Closes the task if either finish flag is still set. Exceptions thrown while finishing are
     * caught and dropped.
     */
    fun onDialogToolsDismiss() {
        try {
            if (isFinishActivityOnPauseNeeded || isFinishActivityOnStopNeeded) {
                Timber.e("JDX finishAnd_RemoveTask")
                finishAndRemoveTask()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * EventBus subscriber for String events posted while the activity is registered, from
     * setupData until onDestroy.
     */
    @Subscribe
    fun onEvent(event: String) {
        if (event
            == "GoToSettingsDialog_EVENT_REQUEST_CAPTURE_SCREEN_PERMISSION_IN_SERVICE_ACTION_ACTIVITY"
        ) {
            requestPermissionScreenCapture()
        } else if (event == "OPEN_TOOLS_SETTINGS") {
            // setIsFunctionClick(false) is applied whenever a tools dialog exists, whether it was
            // just shown or the task is closing.
            showToolSettingsDialog()
            val tempToolsDialog = toolsDialog
            if (tempToolsDialog != null) {
                tempToolsDialog.setIsFunctionClick(false)
            }
        }
    }
}
