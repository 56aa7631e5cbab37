/*
 * Holds the process-wide recording state and turns screen broadcasts into actions for a running
 * RecordService. onCreate publishes the instance in the companion, registers the activity tracker,
 * sets remote-config defaults, builds the billing manager, creates the gallery folder, fills
 * floatingViewsState from stored flags and registers the screen receiver. When the screen goes
 * off, the receiver may ask the service to stop and then switches the notification to its lock
 * form. On unlock it restores the notification and, if the stop came from screen off, asks for the
 * result screen. Three private flags carry state between those two broadcasts.
 */
package com.drabevan.screen.screenrecorder

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.WindowManager
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.drabevan.screen.screenrecorder.biling.BillingManager
import com.drabevan.screen.screenrecorder.common.Constant
import com.drabevan.screen.screenrecorder.common.LiveEvent
import com.drabevan.screen.screenrecorder.common.models.RecordEvent
import com.drabevan.screen.screenrecorder.data.local.SharedPreferenceHelper
import com.drabevan.screen.screenrecorder.data.model.sticker.Sticker
import com.drabevan.screen.screenrecorder.data.repository.GalleryRepository
import com.drabevan.screen.screenrecorder.service.RecordService
import com.drabevan.screen.screenrecorder.ui.main.setting.SettingFragment
import com.drabevan.screen.screenrecorder.ui.service_action.ServiceActionActivity
import com.drabevan.screen.screenrecorder.ui.show_result.ShowResultActivity
import com.drabevan.screen.screenrecorder.utils.ServiceUtils
import com.drabevan.screen.screenrecorder.utils.Utils
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.renmerel.trueads.multiads.InitMultiAdsListener
import com.renmerel.trueads.multiads.MultiAdsControl
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import timber.log.Timber

/**
 * Naming Application in the annotation lets App extend Hilt_App directly; that base class performs
 * the field injection.
 */
@HiltAndroidApp(Application::class)
class App : Hilt_App() {

    /**
     * Injected during super.onCreate(), so it is not usable before then.
     */
    @Inject
    lateinit var sharedPreferenceHelper: SharedPreferenceHelper

    @Inject
    lateinit var galleryRepository: GalleryRepository

    /**
     * Set in onCreate; isPremiums() throws if called before that.
     */
    lateinit var billingManager: BillingManager

    /** Last recording state sent by the recorder (ticks, pause, resume, stop). */
    val recordEvent = MutableLiveData<RecordEvent>()

    /** App-wide one-off string events between dialogs, activities and the service. */
    val appStringEvent = LiveEvent<String>()

    /** Which floating views are showing, by their IS_*_FLOATING_VIEW_SHOWING keys. */
    val floatingViewsState = LiveEvent<ArrayMap<String, Boolean>>()

    /**
     * Observable mirror of isRecordingValue; write through isRecordingValue so both stay in step.
     */
    val isRecording = MutableLiveData(false)

    var isRecordingValue = false
        set(value) {
            field = value
            // LiveData allows setValue only on the main thread; other threads use postValue, which
            // delivers the value later on the main thread.
            if (Looper.myLooper() == Looper.getMainLooper()) isRecording.value = value
            else isRecording.postValue(value)
        }

    /** True once the recorder has actually started writing. */
    var isRecordStarted = false

    var mMediaProjection: MediaProjection? = null
    /**
     * Null until initProjectionManager runs.
     */
    var mProjectionManager: MediaProjectionManager? = null
    var recordScreenIntent: Intent? = null

    var isFirstRecord = true
    var isRequestNotificationPermission = false
    var isShowDialogPermissionHome = false
    var pathFileSave = ""

    /**
     * Cleared on every unlock broadcast; set from outside through setTakeAPhotoWhenLockScreen.
     */
    private var takeAPhotoWhenLockScreen = false
    /**
     * Set when the screen-off stop is sent. While set, condition is false, so a second screen off
     * sends no second stop, and the next unlock sends the show-result action once.
     */
    private var isStoppedWhenScreenOff = false
    /**
     * Makes actionScreenOff send its update once per lock; the unlock broadcast clears it.
     */
    private var isLockNotified = false

    val notificationManager: NotificationManager by lazy {
        getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Asks KeyguardManager on each read; nothing is cached.
     */
    val isLockScreen: Boolean
        get() = (getSystemService(KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked

    /**
     * Read from preferences on each access, false if never stored.
     */
    val isHideFloatingDuringRecord: Boolean
        get() = sharedPreferenceHelper.getBoolean(SettingFragment.IS_HIDE_FLOATING_DURING_RECORD, false)

    /**
     * Stop the recording when the screen goes off, unless the user chose to keep recording or the
     * stop was already sent.
     */
    val condition: Boolean
        get() = !isStoppedWhenScreenOff &&
                !sharedPreferenceHelper.getBoolean(SettingFragment.IS_KEEP_RECORD_WHEN_SCREEN_OFF, false)

    val isRecordAudioPermissionGranted: Boolean
        get() = Utils.checkPermissionMicro(this)

    override fun onCreate() {
        // super.onCreate() runs the injection, so the injected fields are used only after this
        // line.
        super.onCreate()
        // The companion's lateinit fields are set here, so reading them earlier throws.
        instance = this
        appContext = applicationContext
        if (BuildConfig.DEBUG) Timber.plant(Timber.DebugTree())
        // Registered before any activity starts, so MyLifecycleHandler's count begins at zero.
        registerActivityLifecycleCallbacks(MyLifecycleHandler)
        FirebaseApp.initializeApp(this)
        // These defaults apply until fetched values are activated.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        billingManager = BillingManager.getInstance(this)
        galleryRepository.createFolder()
        // Each of the five keys starts from its stored flag, false if absent. LiveEvent hands a
        // value only to observers present when it is set, so later observers get this map only by
        // reading value.
        floatingViewsState.value = ArrayMap<String, Boolean>().apply {
            for (key in listOf(
                Constant.IS_RECORD_FLOATING_VIEW_SHOWING,
                Constant.IS_BRUSH_FLOATING_VIEW_SHOWING,
                Constant.IS_CAMERA_FLOATING_VIEW_SHOWING,
                Constant.IS_SCREEN_CAPTURE_FLOATING_VIEW_SHOWING,
                Constant.IS_REGION_RECORDING_FLOATING_VIEW_SHOWING
            )) put(key, sharedPreferenceHelper.getBoolean(key, false))
        }
        // ACTION_SCREEN_OFF reaches only receivers registered at runtime, so this registration
        // lasts for the whole process.
        registerReceiver(screenStateReceiver, IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_USER_PRESENT)
        })
    }

    /**
     * The service gets the lock-screen, unlock and screen-off actions only from here.
     */
    private val screenStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_SCREEN_OFF -> {
                    // All three must hold. For example, with keep-record-when-screen-off stored
                    // true, condition is false and the recording goes on.
                    if (isRecordingValue && isRecordStarted && condition) {
                        isStoppedWhenScreenOff = true
                        sendToRecordService(RecordService.ACTION_STOP_WHEN_SCREEN_OFF)
                    }
                    // Runs on every screen off, recording or not, so the notification always takes
                    // its lock form.
                    actionScreenOff()
                }

                Intent.ACTION_USER_PRESENT -> {
                    // A new lock allows a new photo and a new lock notification.
                    takeAPhotoWhenLockScreen = false
                    isLockNotified = false
                    sendToRecordService(RecordService.ACTION_UPDATE_NOTIFICATION_WHEN_UNLOCK_SCREEN)
                    // Only the unlock that follows a screen-off stop sends the show-result action,
                    // and the flag is cleared first so it is sent once.
                    if (isStoppedWhenScreenOff) {
                        isStoppedWhenScreenOff = false
                        sendToRecordService(RecordService.ACTION_SHOW_RESULT_WHEN_UNLOCK_SCREEN)
                    }
                }
            }
        }
    }

    /** The notification takes its lock-screen form, once until the next unlock. */
    fun actionScreenOff() {
        if (isLockNotified) return
        isLockNotified = true
        sendToRecordService(RecordService.ACTION_UPDATE_NOTIFICATION_WHEN_LOCK_SCREEN)
    }

    private fun sendToRecordService(action: String) {
        // Only a running service is told; starting one from the background is not allowed.
        if (RecordService.ins != null) ServiceUtils.startRecordService(this, action)
    }

    /** One photo per lock: set when it is taken, cleared on unlock. */
    fun isTakeAPhotoWhenLockScreen(): Boolean = takeAPhotoWhenLockScreen

    /**
     * Set when the photo is taken; cleared again by the unlock broadcast.
     */
    fun setTakeAPhotoWhenLockScreen(value: Boolean) {
        takeAPhotoWhenLockScreen = value
    }

    /**
     * On Android 14 and later, selected-media access alone is enough. Because && binds tighter
     * than ||, without it both images and video must be granted.
     */
    fun isReadPermissionGranted(): Boolean = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ->
            isGranted(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) ||
                    isGranted(Manifest.permission.READ_MEDIA_IMAGES) && isGranted(Manifest.permission.READ_MEDIA_VIDEO)

        // Android 13 split the storage read permission into per-media permissions, so both are
        // required here.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
            isGranted(Manifest.permission.READ_MEDIA_IMAGES) && isGranted(Manifest.permission.READ_MEDIA_VIDEO)

        else -> isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /** From Android 11 the app writes its own media without WRITE_EXTERNAL_STORAGE. */
    fun isWritePermissionGranted(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Every permission check above goes through Utils.isGranted.
     */
    private fun isGranted(permission: String): Boolean = Utils.isGranted(this, permission)

    fun initProjectionManager() {
        mProjectionManager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
    }

    fun initAds(activity: Activity, listener: InitMultiAdsListener) {
        MultiAdsControl.initMultiAds(activity, listener)
    }

    fun disableAdOpenForeground() {
        MultiAdsControl.enableShowAdsOpenForeground(this, false)
    }

    /**
     * Tracks the app's activities: visible while one of its screens (not the helper activities
     * shown over other apps) is started; ads visible while a resumed activity is not the app's own.
     */
    object MyLifecycleHandler : Application.ActivityLifecycleCallbacks {
        /**
         * Counts started activities other than the helpers. Start adds one and stop removes one,
         * so while one screen replaces another the count stays above zero.
         */
        private var started = 0
        private var adsVisible = false
        var newInstanceMain = false

        fun isAppVisible(): Boolean = started > 0

        fun isAdsVisible(): Boolean = adsVisible

        private fun isHelper(activity: Activity) =
            activity is ServiceActionActivity || activity is ShowResultActivity

        /**
         * Any activity whose class name does not start with App's package name counts here, such
         * as one from a library.
         */
        private fun isAds(activity: Activity) =
            !activity.javaClass.name.startsWith(App::class.java.`package`!!.name)

        override fun onActivityStarted(activity: Activity) {
            // Helper activities are left out, so a helper shown over another app does not make the
            // app count as visible.
            if (!isHelper(activity)) started++
        }

        override fun onActivityStopped(activity: Activity) {
            if (!isHelper(activity)) started--
        }

        override fun onActivityResumed(activity: Activity) {
            // A resume sets the flag either way, so resuming one of the app's own activities
            // clears it.
            adsVisible = isAds(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            // Pausing one of the app's own activities leaves the flag as it is.
            if (isAds(activity)) adsVisible = false
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * Process-wide values shared through the class rather than the instance.
     */
    companion object {
        lateinit var instance: App
        lateinit var appContext: Context
        var wm: WindowManager? = null
        var savedVideoFilePathCurrent = ""
        var orientationPortrait = 0
        var cropRectVideo: Rect? = null
        val listStickerApi = ArrayList<Sticker>()
        var clearListSticker = false

        /**
         * Reads through instance and billingManager, so it throws before onCreate has run.
         */
        fun isPremiums(): Boolean = instance.billingManager.isPremium()
    }
}
