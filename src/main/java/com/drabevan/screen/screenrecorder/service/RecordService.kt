/*
 * Runs a started and bound Android service that keeps the screen recorder in the foreground, hands
 * notification and overlay commands to FloatingViewHelper, and builds the custom-layout
 * notifications. onCreate stores the instance in `ins`, enters the foreground, picks up the
 * WindowManager when overlays are allowed, and prepares helper metrics and supported encoder sizes
 * before the floating views are initialized. Each onStartCommand initializes the views again and
 * maps the intent action to a helper call or a notification rebuild. Every notification here is
 * posted under id 999 on CHANNEL_ID. Their buttons are PendingIntents that lead either back into
 * this service or to an activity.
 */
package com.drabevan.screen.screenrecorder.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.res.Configuration
import android.media.MediaFormat
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.view.WindowManager
import android.widget.RemoteViews

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import com.daasuu.mp4compose.utils.EglUtil
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.features.floating_view.FloatingViewHelper
import com.drabevan.screen.screenrecorder.ui.service_action.ServiceActionActivity
import com.drabevan.screen.screenrecorder.ui.splash.SplashActivity
import com.drabevan.screen.screenrecorder.utils.Utils
import com.drabevan.screen.screenrecorder.utils.checkTime

import timber.log.Timber

class RecordService : Service() {
    /**
     * Returned from onBind, so a bound client reaches this instance through LocalBinder.service.
     */
    private val binder = LocalBinder()

    /**
     * Set to true only in setUpNotificationFirst; this class never reads it.
     */
    var isForeGroundService = false

    companion object {
        /**
         * Static handle to the live service. It is set in onCreate and cleared in onDestroy, so it
         * is null while no instance exists.
         */
        var ins: RecordService? = null

        /**
         * Used both to create the channel and as the channel of every notification built here.
         */
        const val CHANNEL_ID = "CHANNEL_ID"
        const val CHANNEL_NAME = "Display record state"

        /**
         * Action strings for the intents this service receives or sends through notification
         * buttons. ACTION_HOME, ACTION_TOOLS and ACTION_SETTINGS have no branch in onStartCommand;
         * HOME and TOOLS are delivered to activities instead.
         */
        const val ACTION_SHOW_FLOATING_VIEWS = "ACTION_SHOW_FLOATING_VIEWS"
        const val ACTION_HIDE_FLOATING_VIEWS = "ACTION_HIDE_FLOATING_VIEWS"
        const val ACTION_REMOVE_RECORD_VIEW = "ACTION_REMOVE_RECORD_VIEW"
        const val ACTION_REMOVE_BRUSH_FLOATING_VIEW = "ACTION_REMOVE_BRUSH_FLOATING_VIEW"
        const val ACTION_REMOVE_SCREEN_CAPTURE_VIEW = "ACTION_REMOVE_SCREEN_CAPTURE_VIEW"
        const val ACTION_REMOVE_CAMERA_VIEW = "ACTION_REMOVE_CAMERA_VIEW"
        const val ACTION_SHOW_RECORD_VIEW = "ACTION_SHOW_RECORD_VIEW"
        const val ACTION_SHOW_BRUSH_FLOATING_VIEW = "ACTION_SHOW_BRUSH_FLOATING_VIEW"
        const val ACTION_SHOW_SCREEN_CAPTURE_VIEW = "ACTION_SHOW_SCREEN_CAPTURE_VIEW"
        const val ACTION_SHOW_CAMERA_VIEW = "ACTION_SHOW_CAMERA_VIEW"
        const val ACTION_SHOW_REGION_RECORDING_FLOATING_VIEW =
            "ACTION_SHOW_REGION_RECORDING_FLOATING_VIEW"

        const val ACTION_RECORD = "ACTION_RECORD"
        const val ACTION_STOP = "ACTION_STOP"
        const val ACTION_PAUSE = "ACTION_PAUSE"
        const val ACTION_RESUME = "ACTION_RESUME"
        const val ACTION_TAKE_PHOTO = "ACTION_TAKE_PHOTO"
        const val ACTION_STOP_WHEN_SCREEN_OFF = "ACTION_STOP_WHEN_SCREEN_OFF"
        const val ACTION_HOME = "ACTION_HOME"
        const val ACTION_TOOLS = "ACTION_TOOLS"
        const val ACTION_SETTINGS = "ACTION_SETTINGS"
        const val ACTION_EXIT = "ACTION_EXIT"
        const val ACTION_REQUEST_MICRO_RECORD = "ACTION_REQUEST_MICRO_RECORD"
        const val ACTION_REQUEST_MICRO_CAPTURE = "ACTION_REQUEST_MICRO_CAPTURE"

        const val ACTION_LANGUAGE_CHANGED = "ACTION_LANGUAGE_CHANGED"
        const val ACTION_CHECK_FLOATING_VIEWS_STATE = "ACTION_CHECK_FLOATING_VIEWS_STATE"
        const val ACTION_SHOW_RESULT_WHEN_UNLOCK_SCREEN = "ACTION_SHOW_RESULT_WHEN_UNLOCK_SCREEN"
        const val ACTION_UPDATE_NOTIFICATION_WHEN_UNLOCK_SCREEN =
            "ACTION_UPDATE_NOTIFICATION_WHEN_UNLOCK_SCREEN"
        const val ACTION_UPDATE_NOTIFICATION_WHEN_LOCK_SCREEN =
            "ACTION_UPDATE_NOTIFICATION_WHEN_LOCK_SCREEN"

        const val ACTION_RECORD_DONE = "ACTION_RECORD_DONE"
        const val ACTION_TAKE_A_PHOTO_DONE = "ACTION_TAKE_A_PHOTO_DONE"
        const val FILE_NAME = "FILE_NAME"
        const val CURRENT_FILE_PATH = "CURRENT_FILE_PATH"
        const val VIDEO_DURATION = "VIDEO_DURATION"

        const val ACTION_CANCEL_TIMED_RECORDING = "ACTION_CANCEL_TIMED_RECORDING"
    }

    /**
     * Hands bound clients the outer service instance itself rather than a message interface.
     */
    inner class LocalBinder : Binder() {
        val service: RecordService
            get() = this@RecordService
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        Timber.e("svcdev onStartCommand /// ${intent?.action}")
        try {
            // Runs on every start command as well as at the end of onCreate, before any action is
            // dispatched.
            FloatingViewHelper.initFloatingViews()

            // From API 33, if no notification with id 999 is among the app's active notifications,
            // the service enters the foreground again. Below 33 this check is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!isNotificationVisible()) {
                    startForeground()
                }
            }

            // A null intent, such as a sticky restart, yields a null action that matches no
            // branch, so nothing is dispatched.
            when (intent?.action) {
                "ACTION_TIMED_RECORD" -> {
                    FloatingViewHelper.isTimedRecord = true
                    FloatingViewHelper.timeRemaining = intent.getLongExtra("TIMED_RECORD", 0L)
                    FloatingViewHelper.totalRecordingTime = FloatingViewHelper.timeRemaining
                    FloatingViewHelper.startRecord(intent)
                }

                ACTION_CANCEL_TIMED_RECORDING -> {
                    // the helper clears both flags and the recorder's limit
                    FloatingViewHelper.startAction(ACTION_CANCEL_TIMED_RECORDING)
                }

                ACTION_SHOW_RECORD_VIEW -> {
                    FloatingViewHelper.recordFloatingView?.showRecordFloatingView(isForeShow = true)
                }

                ACTION_REMOVE_RECORD_VIEW -> {
                    FloatingViewHelper.recordFloatingView?.removeRecordFloatingView()
                }

                ACTION_SHOW_BRUSH_FLOATING_VIEW -> {
                    FloatingViewHelper.brushFloatingView?.showBrushFloatingView()
                }

                ACTION_REMOVE_BRUSH_FLOATING_VIEW -> {
                    FloatingViewHelper.brushFloatingView?.removeBrushFloatingView()
                }

                ACTION_SHOW_FLOATING_VIEWS -> {
                    // While recording with the hide-during-record option on, every overlay except
                    // the record floating view is shown. In all other cases every overlay is
                    // shown.
                    if (App.instance.isRecordingValue) {
                        if (App.instance.isHideFloatingDuringRecord) {
                            FloatingViewHelper.hideOrShowFloatingViews(isShow = true, isShowRecordFloatingView = false)
                        } else {
                            FloatingViewHelper.hideOrShowFloatingViews(isShow = true)
                        }
                    } else {
                        FloatingViewHelper.hideOrShowFloatingViews(isShow = true)
                    }
                    // Paired with the hide branch, which sets this to true. The two actions toggle
                    // the same flag.
                    FloatingViewHelper.isInFragmentDetail = false
                }

                ACTION_HIDE_FLOATING_VIEWS -> {
                    FloatingViewHelper.hideOrShowFloatingViews(isShow = false)
                    FloatingViewHelper.isInFragmentDetail = true
                }

                ACTION_RECORD -> FloatingViewHelper.startRecord(intent)

                ACTION_STOP -> {
                    FloatingViewHelper.stopRecord()
                }

                ACTION_PAUSE -> {
                    Timber.e("recdev ACTION_PAUSE")
                    // Pause and resume go through only when checkTime(1000) returns true.
                    // Otherwise the command is dropped without any notification change.
                    if (checkTime(1000)) {
                        FloatingViewHelper.pauseRecord()
                    }
                }

                ACTION_RESUME -> {
                    Timber.e("recdev ACTION_RESUME")
                    if (checkTime(1000)) {
                        FloatingViewHelper.resumeRecord()
                    }
                }

                ACTION_SHOW_REGION_RECORDING_FLOATING_VIEW -> {
                    FloatingViewHelper.regionRecordingFloatingView?.addView()
                }

                ACTION_LANGUAGE_CHANGED -> {
                    // Rebuilds the notification so it picks up strings in the new language. This
                    // checks only isRecordingValue, whereas the lock and unlock branches also
                    // require isRecordStarted.
                    if (App.instance.isRecordingValue) {
                        updateNotification()
                    } else {
                        App.instance.notificationManager.notify(999, createMainNotification())
                    }
                }

                ACTION_UPDATE_NOTIFICATION_WHEN_UNLOCK_SCREEN -> {
                    // With isLockScreen false, the pause/resume and stop buttons open
                    // ServiceActionActivity rather than calling the service directly.
                    if (App.instance.isRecordingValue && App.instance.isRecordStarted) {
                        updateNotification(false)
                    } else {
                        App.instance.notificationManager.notify(999, createMainNotification(false))
                    }
                }

                ACTION_UPDATE_NOTIFICATION_WHEN_LOCK_SCREEN -> {
                    // With isLockScreen true, the pause/resume and stop buttons become service
                    // PendingIntents, so they reach onStartCommand without launching an activity.
                    if (App.instance.isRecordingValue && App.instance.isRecordStarted) {
                        updateNotification(isLockScreen = true)
                    } else {
                        App.instance.notificationManager.notify(999, createMainNotification(true))
                    }
                }

                ACTION_TAKE_PHOTO -> {
                    // On the lock screen, the stored flag lets only one photo through until the
                    // flag is set back to false. The helper then gets false as its second
                    // argument; away from the lock screen it gets true on every tap.
                    if (App.instance.isLockScreen) {
                        if (!App.instance.isTakeAPhotoWhenLockScreen()) {
                            App.instance.setTakeAPhotoWhenLockScreen(true)
                            FloatingViewHelper.takeAPhoto(intent, false)
                        }
                    } else {
                        FloatingViewHelper.takeAPhoto(intent, true)
                    }
                }

                ACTION_STOP_WHEN_SCREEN_OFF -> {
                    FloatingViewHelper.stopRecord(isTurnOffScreen = true)
                }

                ACTION_CHECK_FLOATING_VIEWS_STATE -> {
                    FloatingViewHelper.checkFloatingViewsState()
                }

                ACTION_SHOW_SCREEN_CAPTURE_VIEW -> {
                    FloatingViewHelper.screenCaptureFloatingView?.showScreenCaptureView()
                }

                ACTION_SHOW_CAMERA_VIEW -> {
                    FloatingViewHelper.cameraFloatingView?.showCameraFloatingView()
                }

                ACTION_REMOVE_SCREEN_CAPTURE_VIEW -> {
                    FloatingViewHelper.screenCaptureFloatingView?.removeScreenCaptureView()
                }

                ACTION_REMOVE_CAMERA_VIEW -> {
                    FloatingViewHelper.cameraFloatingView?.removeCameraFloatingView()
                }

                ACTION_EXIT -> {
                    // Exit is ignored while recording. Otherwise each overlay is removed before
                    // stopSelf, so no overlay outlives the service's request to stop.
                    if (!App.instance.isRecordingValue) {
                        FloatingViewHelper.brushFloatingView?.removeBrushFloatingView()
                        FloatingViewHelper.cameraFloatingView?.removeCameraFloatingView()
                        FloatingViewHelper.drawFloatingView?.removeDrawView()
                        FloatingViewHelper.recordExpandedFloatingView?.removeRecordExpandedFloatingView()
                        FloatingViewHelper.recordFloatingView?.removeRecordFloatingView()
                        FloatingViewHelper.screenCaptureFloatingView?.removeScreenCaptureView()

                        stopSelf()
                    }
                }

                ACTION_SHOW_RESULT_WHEN_UNLOCK_SCREEN -> {
                    FloatingViewHelper.showResult()
                }
            }
        } catch (e: Exception) {
            // Any exception from view initialization, the foreground call or dispatch hands the
            // action to startAction. A null intent passes null.
            FloatingViewHelper.startAction(intent?.action)
        }

        // Asks the system to recreate the service after it is killed. The restart arrives with a
        // null intent, which the when above ignores.
        return START_STICKY
    }

    /**
     * Every bind gets the same binder object.
     */
    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onCreate() {
        Timber.e("svcdev onCreate")
        // Set before super.onCreate so that resources resolved through this service's context use
        // ServiceStyle.
        setTheme(R.style.ServiceStyle)
        super.onCreate()

        ins = this

        // Entered before any overlay setup, so the service is in the foreground even when overlay
        // permission is missing.
        startForeground()

        // From API 23, the WindowManager is kept only when the app may draw overlays. Without that
        // permission, App.wm stays null and the helper is marked as not initialized. Before API 23
        // the permission is granted at install, so the manager is always kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(App.instance)) {
                App.wm = getSystemService(WINDOW_SERVICE) as? WindowManager
            } else {
                App.wm = null
                FloatingViewHelper.isInitFloatingViews = false
            }
        } else {
            App.wm = getSystemService(WINDOW_SERVICE) as? WindowManager
        }

        // Metrics and, from API 29, the supported AVC size range are put on the helper before
        // initFloatingViews runs. Below API 29 the helper keeps whatever value it already had.
        FloatingViewHelper.initMetrics()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val rangeSizeSupport =
                EglUtil.getSupportedResolution(MediaFormat.MIMETYPE_VIDEO_AVC)
            FloatingViewHelper.rangeSizeSupport = rangeSizeSupport
        }

        FloatingViewHelper.initFloatingViews()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Timber.e("recdev onConfigurationChanged ${newConfig.orientation}")
        // Forwards only the new orientation; other configuration changes reach the helper only
        // through this same call.
        FloatingViewHelper.reloadLayoutWhenRotate(newConfig.orientation)
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.e("recdev onDestroy")
        // Only the camera callback is released here; the other overlays are not removed. Clearing
        // `ins` makes later static lookups see no service.
        FloatingViewHelper.cameraFloatingView?.unRegisterCameraCallback()
        ins = null
    }

    /**
     * This overload takes no arguments, so it does not clash with Service.startForeground(int,
     * Notification). The channel is created first because posting on API 26+ needs it. On API 34+,
     * the foreground call is skipped unless camera and microphone permissions are both granted,
     * but the delayed update below still posts id 999. Below API 26, the full main notification is
     * used at once. Any Throwable is only logged.
     */
    private fun startForeground() {
        try {
            createNotificationChannel()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (Build.VERSION.SDK_INT >= 34) {
                    if (Utils.checkPermissionCamera(applicationContext) && Utils.checkPermissionMicro(
                            applicationContext
                        )
                    ) {
                        // Application có quyền truy cập camera và mic
                        startForeground(999, createSimpleNotification())
                    }
                } else {
                    startForeground(999, createSimpleNotification())
                }

                // On Android O and later a bare notification satisfies startForeground first. 200
                // ms later it is replaced by the full custom layout under the same id 999, which
                // every notification in this class shares: the recording one when a recording
                // started meanwhile.
                FloatingViewHelper.mHandler.postDelayed({
                    if (App.instance.isRecordStarted) updateNotification(App.instance.isLockScreen)
                    else App.instance.notificationManager.notify(999, createMainNotification())
                }, 200)

            } else {
                startForeground(999, createMainNotification())
            }
        } catch (e: Throwable) {
            Timber.e("svcdev err : $e")
        }
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun isNotificationVisible(): Boolean {
        // activeNotifications lists only this app's posted notifications. The check matches on id
        // alone and ignores tags.
        val notifications = App.instance.notificationManager.activeNotifications
        for (notification in notifications) {
            if (notification.id == 999) {
                return true
            }
        }
        return false
    }

    fun setUpNotificationFirst() {
        // Makes the same foreground call as onCreate, then records that it was made.
        startForeground()
        isForeGroundService = true
    }

    fun createMainNotification(isLockScreen: Boolean = false): Notification {
        // The package name is a literal and must name the package that holds these layouts.
        val remoteViews = RemoteViews(
            "com.drabevan.screen.screenrecorder",
            R.layout.layout_main_expand_notification
        )

        var remoteViewsExpand: RemoteViews? = null

        // On API 31+, the compact layout_main_notification becomes the collapsed view and the
        // outer layout_main_expand_notification becomes the big view. Below 31, only the outer
        // layout is shown as the plain content view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            remoteViewsExpand = RemoteViews(
                "com.drabevan.screen.screenrecorder",
                R.layout.layout_main_notification
            )

            remoteViewsExpand.setTextViewText(R.id.tv_record, getString(R.string.record))
            remoteViewsExpand.setTextViewText(R.id.tv_take_photo, getString(R.string.take_photo))
            remoteViewsExpand.setTextViewText(R.id.tv_home, getString(R.string.home))
            remoteViewsExpand.setTextViewText(R.id.tv_tools, getString(R.string.tools))
            remoteViewsExpand.setTextViewText(R.id.tv_exit, getString(R.string.exit))

            setClickPendingIntent(remoteViewsExpand, R.id.tv_record, ACTION_RECORD)
            // isLockScreen affects only the take-photo button: when true it targets this service,
            // otherwise ServiceActionActivity.
            setClickPendingIntent(remoteViewsExpand, R.id.tv_take_photo, ACTION_TAKE_PHOTO, isLockScreen)
            setClickPendingIntent(remoteViewsExpand, R.id.tv_home, ACTION_HOME)
            setClickPendingIntent(remoteViewsExpand, R.id.tv_tools, ACTION_TOOLS)
            // Exit always targets the service so ACTION_EXIT reaches onStartCommand, where it is
            // refused while recording.
            setClickPendingIntent(remoteViewsExpand, R.id.tv_exit, ACTION_EXIT, true)
        }

        remoteViews.setTextViewText(R.id.tv_record, getString(R.string.record))
        remoteViews.setTextViewText(R.id.tv_take_photo, getString(R.string.take_photo))
        remoteViews.setTextViewText(R.id.tv_home, getString(R.string.home))
        remoteViews.setTextViewText(R.id.tv_tools, getString(R.string.tools))
        remoteViews.setTextViewText(R.id.tv_exit, getString(R.string.exit))

        setClickPendingIntent(remoteViews, R.id.tv_record, ACTION_RECORD)
        setClickPendingIntent(remoteViews, R.id.tv_take_photo, ACTION_TAKE_PHOTO, isLockScreen)
        setClickPendingIntent(remoteViews, R.id.tv_home, ACTION_HOME)
        setClickPendingIntent(remoteViews, R.id.tv_tools, ACTION_TOOLS)
        setClickPendingIntent(remoteViews, R.id.tv_exit, ACTION_EXIT, isGetService = true)

        // On API 31+, DecoratedCustomViewStyle makes the system draw its standard header around
        // the custom views. Below 31, no style or big view is set.
        val builder = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_stat_name)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setCustomContentView(if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) remoteViews else remoteViewsExpand)
            .setStyle(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) NotificationCompat.DecoratedCustomViewStyle() else null)
            .setCustomBigContentView(if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) null else remoteViews)

        return builder.build()
    }

    /**
     * Has no content views; it serves to satisfy startForeground quickly before the delayed full
     * notification replaces it under the same id.
     */
    fun createSimpleNotification(): Notification {
        val builder = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_stat_name)
            .setPriority(NotificationCompat.PRIORITY_LOW)

        return builder.build()
    }

    /**
     * The pause/resume button follows isRecordPause. When paused it shows the resume icon and text
     * and sends ACTION_RESUME; otherwise it shows pause and sends ACTION_PAUSE. Any Throwable
     * leaves the previous notification in place.
     */
    fun updateNotification(isLockScreen: Boolean = false) {
        try {
            val remoteViews = RemoteViews(
                "com.drabevan.screen.screenrecorder",
                R.layout.layout_pause_resume_record_notification
            )
            remoteViews.setImageViewResource(
                R.id.iv_pause_resume,
                if (FloatingViewHelper.isRecordPause) R.drawable.ic_resume_noty else R.drawable.ic_pause_noty
            )
            remoteViews.setTextViewText(
                R.id.tv_pause_resume,
                getString(if (FloatingViewHelper.isRecordPause) R.string.resume else R.string.pause)
            )
            remoteViews.setTextViewText(
                R.id.tv_stop, getString(R.string.stop)
            )
            remoteViews.setTextViewText(
                R.id.tv_tools, getString(R.string.tools)
            )

            setClickPendingIntent(
                remoteViews,
                R.id.rll_pause_resume,
                if (FloatingViewHelper.isRecordPause) ACTION_RESUME else ACTION_PAUSE,
                isLockScreen
            )
            setClickPendingIntent(remoteViews, R.id.rll_stop, ACTION_STOP, isLockScreen)
            setClickPendingIntent(remoteViews, R.id.rll_tools, ACTION_TOOLS)

            val remoteViewsExpand = RemoteViews(
                "com.drabevan.screen.screenrecorder",
                R.layout.layout_pause_resume_record_expand_notification
            )

            remoteViewsExpand.setTextViewText(R.id.tv_stop, getString(R.string.stop))
            remoteViewsExpand.setTextViewText(R.id.tv_tools, getString(R.string.tools))

            // Below API 24, the expanded layout's pause/resume slot becomes a Home button that
            // opens SplashActivity. Because that layout is the content view below API 31 (see the
            // builder), an API 23 device shows Home, Stop and Tools without pause.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                remoteViewsExpand.setImageViewResource(R.id.iv_pause_resume, R.drawable.ic_home_noty)
                remoteViewsExpand.setTextViewText(
                    R.id.tv_pause_resume,
                    getString(R.string.home)
                )

                setClickPendingIntent(remoteViewsExpand, R.id.rll_pause_resume, ACTION_HOME)

            } else {
                remoteViewsExpand.setImageViewResource(
                    R.id.iv_pause_resume,
                    if (FloatingViewHelper.isRecordPause) R.drawable.ic_resume_noty else R.drawable.ic_pause_noty
                )
                remoteViewsExpand.setTextViewText(
                    R.id.tv_pause_resume,
                    getString(if (FloatingViewHelper.isRecordPause) R.string.resume else R.string.pause)
                )
                setClickPendingIntent(
                    remoteViewsExpand,
                    R.id.rll_pause_resume,
                    if (FloatingViewHelper.isRecordPause) ACTION_RESUME else ACTION_PAUSE,
                    isLockScreen
                )
            }

            setClickPendingIntent(remoteViewsExpand, R.id.rll_stop, ACTION_STOP, isLockScreen)
            setClickPendingIntent(remoteViewsExpand, R.id.rll_tools, ACTION_TOOLS)


            // Layout roles swap at API 31. Below it, the expanded layout is the only content view;
            // from 31, the compact layout is the collapsed view and the expanded one the big view.
            val builder = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setCustomContentView(if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) remoteViewsExpand else remoteViews)
                .setStyle(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) NotificationCompat.DecoratedCustomViewStyle() else null)
                .setCustomBigContentView(if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) null else remoteViewsExpand)


            App.instance.notificationManager.notify(999, builder.build())
        } catch (e: Throwable) {
            // Failures while updating the notification are ignored
        }
    }

    /**
     * The view id is the request code, which keeps each button's PendingIntent apart. The same id
     * with different actions, such as rll_pause_resume with ACTION_PAUSE and then ACTION_RESUME,
     * still gives distinct PendingIntents, because the intents differ by action.
     */
    fun setClickPendingIntent(
        remoteViews: RemoteViews,
        viewId: Int,
        action: String,
        isGetService: Boolean = false,
    ) {
        var pi: PendingIntent
        // Service targets are immutable, so the delivered intent carries exactly the action set
        // here.
        if (isGetService) {
            val intent = Intent(this, RecordService::class.java)
            intent.action = action
            pi = PendingIntent.getService(
                this, viewId, intent,
                PendingIntent.FLAG_IMMUTABLE,
            )
        } else {
            // Home opens SplashActivity; every other activity action goes to
            // ServiceActionActivity. MULTIPLE_TASK with NEW_DOCUMENT starts each launch in its own
            // task, which a launch from a non-activity context needs.
            val intent =
                Intent(this, if (action == ACTION_HOME) SplashActivity::class.java else ServiceActionActivity::class.java)
            intent.action = action
            intent.flags = Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT

            pi = PendingIntent.getActivity(
                this,
                viewId,
                intent,
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT
                else PendingIntent.FLAG_MUTABLE
            )
        }

        remoteViews.setOnClickPendingIntent(viewId, pi)
    }

    /**
     * Notification channel, channel id and channel name are mandatory
     * <p/>
     * starting Android Oreo version.
     */
    fun createNotificationChannel() {
        // Below API 26, channels do not exist and nothing happens. A channel that already exists
        // is left unchanged, so edits to its name or importance here reach only installs where the
        // channel is absent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = App.instance.notificationManager
            if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                /** Creating the notification channel */
                val mNotificationChannel =
                    NotificationChannel(
                        CHANNEL_ID,
                        CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_LOW
                    )
                mNotificationChannel.description = CHANNEL_NAME
                notificationManager.createNotificationChannel(mNotificationChannel)
            }
        }
    }
}
