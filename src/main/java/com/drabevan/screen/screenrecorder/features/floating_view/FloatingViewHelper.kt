/*
 * Holds the app-wide state and entry points for screen recording, screenshots and the overlay
 * controls, as one singleton shared by the service, activities and floating views. Recording runs
 * through startRecord, which reads the countdown setting, gets a MediaProjection and either shows
 * a countdown overlay or starts at once. Video goes through one of two pipelines. Below Android Q
 * without region cropping, a MediaRecorder prepared by initRecorder is fed by a VirtualDisplay
 * from createVirtualDisplay. Otherwise a PlaybackRecorder built in recordWithInternalSound is
 * used. pauseRecord, resumeRecord and stopRecord pick the same pipeline, and stopRecord releases
 * the projection. Screenshots go through takeAPhoto, then an ImageReader-backed display, then
 * saveScreenShotToFolder.
 */
package com.drabevan.screen.screenrecorder.features.floating_view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.Image
import android.media.ImageReader
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.os.Build
import android.os.CountDownTimer
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.Settings
import android.system.ErrnoException
import android.util.DisplayMetrics
import android.util.Log
import android.util.SparseIntArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Surface
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.TextView
import com.daasuu.mp4compose.VideoFormatMimeType
import com.daasuu.mp4compose.utils.SizeRangeSupport
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.common.models.RecordEvent
import com.drabevan.screen.screenrecorder.eventbus.EventOpen
import com.drabevan.screen.screenrecorder.eventbus.ItemRecordNew
import com.drabevan.screen.screenrecorder.features.internal_sound.PlaybackRecorder
import com.drabevan.screen.screenrecorder.service.RecordService
import com.drabevan.screen.screenrecorder.ui.main.MainActivity
import com.drabevan.screen.screenrecorder.ui.service_action.ServiceActionActivity
import com.drabevan.screen.screenrecorder.ui.show_result.ShowResultActivity
import com.drabevan.screen.screenrecorder.ui.splash.SplashActivity
import com.drabevan.screen.screenrecorder.utils.FileUtils
import com.drabevan.screen.screenrecorder.utils.RotationListener
import com.drabevan.screen.screenrecorder.utils.ScreenUtils
import com.drabevan.screen.screenrecorder.utils.Utils
import com.drabevan.screen.screenrecorder.utils.WidthHeightScreen
import com.drabevan.screen.screenrecorder.utils.checkTime
import com.drabevan.screen.screenrecorder.utils.safeDelay
import com.drabevan.screen.screenrecorder.utils.safeDelayApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

object FloatingViewHelper {
    /**
     * When true, the stored App.instance.recordScreenIntent is turned into a MediaProjection
     * lazily at start or capture time. startRecord and takeAPhoto set it to false once an intent
     * passed to them has already done that.
     */
    var isNeedToInitMediaProjection = true
    var recorderPlayback: PlaybackRecorder? = null
    /**
     * Maps a Surface rotation constant to an orientation hint in degrees. It stays empty until
     * initFloatingViews appends its four entries, and initRecorder reads it.
     */
    val orientations = SparseIntArray()

    /**
     * Length of a timed recording, passed to the PlaybackRecorder and to the pause event. It only
     * applies while isTimedRecord is true.
     */
    var totalRecordingTime = 0L

    var supportRecordView: SupportRecordView? = null
    /**
     * Size of the last recording, later sent to the result screen. For region recordings it is the
     * cropped size computed in recordWithInternalSound.
     */
    var widthVideoLast = 0
    var heightVideoLast = 0
    /**
     * Countdown length in milliseconds. startRecord overwrites it from the COUNT_DOWN_TIME_SAVED
     * setting, and a value of 0 skips the countdown overlay.
     */
    var countDownTime: Long = 3000

    /**
     * Copy of the finished video's path, taken by stopRecord and cleared by showResult after the
     * result screen is started.
     */
    var pathVideoRecord: String = ""

    var recordFloatingView: RecordFloatingView? = null

    var recordExpandedFloatingView: RecordExpandedFloatingView? = null

    var regionRecordingFloatingView: RegionRecordingFloatingView? = null

    var brushFloatingView: BrushFloatingView? = null

    var drawFloatingView: DrawFloatingView? = null

    var screenCaptureFloatingView: ScreenCaptureFloatingView? = null

    var cameraFloatingView: CameraFloatingView? = null

    var vibrator: Vibrator? = null
    var mMediaRecorder: MediaRecorder? = null

    var imageReader: ImageReader? = null
    var mVirtualDisplay: VirtualDisplay? = null
    /**
     * Guards initFloatingViews so the overlays, the orientation table and the rotation listener
     * are created only once.
     */
    var isInitFloatingViews = false
    /**
     * True while the app shows a screen where overlays are hidden (set by
     * ACTION_HIDE_FLOATING_VIEWS). It keeps the record bubble from reappearing after a countdown
     * or a stop.
     */
    var isInFragmentDetail = false

    var screenHeight: Int = 0
    var screenWidth: Int = 0
    var countDownTimer: CountDownTimer? = null
    var deleteFloatingView: DeleteFloatingView? = null
    var currentVideoFileName = ""
    /**
     * Pause flag that pauseRecord sets and resumeRecord clears. stopRecord resets it so the next
     * session starts unpaused.
     */
    var isRecordPause = false

    var isTimedRecord = false

    /**
     * Wall-clock start of the current recording. resumeRecord shifts it forward by each pause's
     * length so elapsed time excludes pauses.
     */
    var startRecordTime: Long = 0L
    var pausedTime: Long = 0L
    var resumedTime: Long = 0L
    /**
     * Remaining time for a timed recording. pauseRecord reports negative values as 0.
     */
    var timeRemaining: Long = 0L
    /**
     * Region crop bounds as fractions of the full frame. The region width is |right − left| and
     * the height is |top − bottom|, so the defaults of top 1 and bottom 0 (and left 0, right 1)
     * cover the whole screen.
     */
    var mBottomCropped: Float = 0f
    var mRightCropped: Float = 1f
    var mLeftCropped: Float = 0f
    var mTopCropped: Float = 1f
    var isRegionRecording: Boolean = false
    /**
     * Usable screen size with the navigation bar removed. getScreenWidthAndHeight takes it from
     * the width in phone landscape and from the height otherwise.
     */
    var endHeight: Int = 0
    var endWidth: Int = 0
    var navBarHeight = 0
    /**
     * Formatted elapsed time, sent in pause and resume events and passed as the duration to the
     * result screen.
     */
    var elapsedTimeString = ""
    lateinit var metrics: DisplayMetrics
    var statusBarHeight = 0
    /**
     * Scaled touch slop from ViewConfiguration, read once in initFloatingViews.
     */
    var touchTolerance = 0f
    var toastTextManager: ToastTextManager? = null
    /**
     * Runs once the countdown has finished. It starts recording, then shows the record bubble
     * again only if the hide-during-record setting is off, the stored floating-view state says it
     * was showing, and no overlay-hiding screen is open.
     */
    val recordRunnable = Runnable {
        startRecordWithoutCountDownOrCountDownDone()
        if (!App.instance.isHideFloatingDuringRecord) {
            val isRecordFloatingViewShowing =
                App.instance.floatingViewsState.value?.get("IS_RECORD_FLOATING_VIEW_SHOWING") == true
            if (isRecordFloatingViewShowing && !isInFragmentDetail) {
                recordFloatingView?.show(true)
            }
        }
    }

    /**
     * Sets up a screenshot: an RGBA_8888 ImageReader at the current screen size that holds up to 2
     * images, and a mirrored virtual display drawing into it. Each new frame reposts runnablePhoto
     * 100 ms later, so the save happens only after frames stop arriving for 100 ms. A zero screen
     * size means initFloatingViews has not measured the screen yet, so nothing is captured.
     */
    @SuppressLint("WrongConstant")
    val mRunnableTakePhotoAndSave = Runnable {
        if (screenWidth > 0 && screenHeight > 0) {
            imageReader = ImageReader.newInstance(screenWidth, screenHeight, PixelFormat.RGBA_8888, 2)
            createVirtualDisplayTakeAPhoto()
            imageReader?.setOnImageAvailableListener({
                mHandler.removeCallbacks(runnablePhoto)
                mHandler.postDelayed(runnablePhoto, 100)
            }, null)
        }
    }

    /**
     * Debounced save step scheduled by the image listener above.
     */
    val runnablePhoto = Runnable {
        saveScreenShotToFolder()
    }

    /**
     * Display used only for screenshots. saveScreenShotToFolder releases it, apart from the
     * recording display.
     */
    private var photoVirtualDisplay: VirtualDisplay? = null

    /**
     * Creates the screenshot display from the shared projection, first building the projection
     * from the stored intent if it is still needed. On failure it shows an error toast; if
     * creating the display throws, the hidden overlays are shown again, because no save will run
     * to restore them.
     */
    private fun createVirtualDisplayTakeAPhoto() {
        if (isNeedToInitMediaProjection && App.instance.recordScreenIntent != null) {
            if (!initMediaProjection(App.instance.recordScreenIntent!!)) {
                Utils.showToast(
                    App.instance.baseContext,
                    App.instance.getString(R.string.error)
                )
                return
            }
        }
        App.instance.mMediaProjection?.apply {
            // On Android 14 and later a projection must have a callback registered before
            // createVirtualDisplay, or the platform throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                registerCallback(mediaProjectionCallback, null)
            }
        }
        try {
            photoVirtualDisplay = App.instance.mMediaProjection?.createVirtualDisplay(
                "Take a photo",
                screenWidth,
                screenHeight,
                metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                imageReader!!.surface,
                null,
                null
            )
        } catch (_: Throwable) {
            Utils.showToast(
                App.instance.baseContext,
                App.instance.getString(R.string.error)
            )
            hideOrShowFloatingViews(isShow = true)
        }
    }

    /**
     * Main-thread handler used for the screenshot delays and the rotation relayout.
     */
    var mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Encoder size limits consulted when sizing video on Android Q and later. Zero maxima skip the
     * downscale branch.
     */
    var rangeSizeSupport: SizeRangeSupport = SizeRangeSupport()

    /**
     * Enables the rotation listener and records the current configuration orientation. If App.wm
     * is still null, it retries every 500 ms until it is set.
     */
    internal fun initOrientationChanged() {
        if (App.wm != null) {
            RotationListener(App.instance, App.wm!!).enable()
            App.orientationPortrait =
                App.instance.resources.configuration.orientation
        } else {
            // The window manager is not ready yet, try again a bit later
            safeDelay(500L) { initOrientationChanged() }
        }
    }

    /**
     * Configures the shared MediaRecorder for the Surface-fed pipeline and prepares it.
     * nextFilePath continues a split recording, and isRecordByEncode writes to a "_fail.mp4" side
     * file with the frame rate capped at 60. Any exception is logged and clears isRecordingValue,
     * so callers see that recording did not start.
     */
    fun initRecorder(
        nextFilePath: String? = null,
        isRecordByEncode: Boolean = false
    ) {
        try {
            // The recorder is created once and reset on each call, so it returns to its initial
            // state before reconfiguration. The context constructor is used on Android S and
            // later.
            if (mMediaRecorder == null) mMediaRecorder =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    MediaRecorder(App.instance.applicationContext)
                } else {
                    MediaRecorder()
                }
            mMediaRecorder?.reset()
            // MediaRecorder requires sources to be set before setOutputFormat and encoders after
            // it. Audio is added only when the mic type is chosen and the permission is granted,
            // and the source and encoder checks must stay in step.
            if (App.instance.isRecordAudioPermissionGranted && savedVolumeType == "TYPE_MIC"
            ) {
                mMediaRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
            }

            // The video comes from a Surface, which createVirtualDisplay later uses as the mirror
            // target. The Surface only exists after prepare.
            mMediaRecorder?.setVideoSource(MediaRecorder.VideoSource.SURFACE)
            mMediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            if (App.instance.isRecordAudioPermissionGranted && savedVolumeType == "TYPE_MIC"
            ) {
                mMediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
            }
            mMediaRecorder?.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            val videoResolution = getWidthAndHeightByDirectionAndResolution()

            widthVideoLast = videoResolution.first
            heightVideoLast = videoResolution.second

            mMediaRecorder?.setVideoSize(videoResolution.first, videoResolution.second)
            val videoFrameRate = this.videoFrameRate
            // Example: with FPS_SAVED at 90, encode mode records at 60 and normal mode at 90.
            mMediaRecorder?.setVideoFrameRate(if (isRecordByEncode) min(60, videoFrameRate) else videoFrameRate)
            // Without an explicit segment path, the output is the session file from
            // createSavedFileLocation, or that path plus "_fail.mp4" in encode mode. stopRecord
            // deletes that side file.
            val outputFilePath = nextFilePath ?: when (isRecordByEncode) {
                true -> "${createSavedFileLocation().path}_fail.mp4"
                else -> createSavedFileLocation().path
            }
            mMediaRecorder?.setOutputFile(outputFilePath)
            mMediaRecorder?.setMaxFileSize(maxFileSize)
            val videoBitRate = this.videoBitRate
            mMediaRecorder?.setVideoEncodingBitRate(videoBitRate)
            // Looks up the hint by rotation + 90, with the display rotation defaulting to 0 when
            // App.wm is null.
            val rotation: Int = App.wm?.defaultDisplay?.rotation ?: 0
            val orientation = orientations.get(rotation + 90)
            mMediaRecorder?.setOrientationHint(orientation)
            // When the file reaches maxFileSize, the recorder is stopped and rebuilt on the next
            // "_vN" path. A new virtual display bound to the new surface is made, and recording
            // restarts only if that display exists. The scanner is then pointed at
            // nextOutputFilePath, which getNextOutputFilePathFun has just set, or at the session
            // path if it is empty.
            mMediaRecorder?.setOnInfoListener { _, what, _ ->
                // Max file size reached: continue recording into the next segment file
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
                    stopScreenSharing()
                    initRecorder(getNextOutputFilePathFun())
                    mVirtualDisplay = createVirtualDisplay()
                    if (mVirtualDisplay != null) {
                        mMediaRecorder?.start()
                    }
                    FileUtils.scanFileMedia(
                        App.instance,
                        if (nextOutputFilePath.isEmpty()) App.savedVideoFilePathCurrent else nextOutputFilePath
                    )
                }
            }
            // prepare must come last: it fixes all settings above and makes the recorder's surface
            // available for the virtual display.
            mMediaRecorder?.prepare()
        } catch (e: Exception) {
            Timber.e("alexr initRecorder failed ${e.message}")
            Log.d("Benlo", "startRecord: 04")
            App.instance.isRecordingValue = false
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds the region overlay, used at start and after rotation, so it is created with the new
     * screen size. If the old one was on screen, it is removed before replacement and the new one
     * is added back. Below Android M it does nothing.
     */
    fun initRegionFloatingView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val isShowing = regionRecordingFloatingView?.isShowing() ?: false

            if (isShowing) {
                regionRecordingFloatingView?.removeView()
            }

            regionRecordingFloatingView = RegionRecordingFloatingView(RegionRecordingListener())

            if (isShowing) {
                regionRecordingFloatingView?.addView()
            }
        }
    }

    /**
     * Returns a new runnable that remeasures the screen for the given orientation and makes every
     * existing overlay recompute its layout parameters. The region overlay is rebuilt, not
     * updated. Nothing changes without overlay permission.
     */
    fun mRunnableUpdateFloatingViewLocation(orientation: Int): Runnable {
        return Runnable {
            getScreenWidthAndHeight(orientation)
            Timber.e("alexr mRunnableUpdateFloatingViewLocation $screenWidth / $screenHeight")
            if (Utils.canDrawOverlays(App.instance.applicationContext)) {
                brushFloatingView?.updateParams()
                deleteFloatingView?.initDeleteFloatingView()
                drawFloatingView?.updateParams()
                screenCaptureFloatingView?.updateParams()
                recordFloatingView?.updateParams()
                recordExpandedFloatingView?.updateParams()
                cameraFloatingView?.updateParams(true)
                initRegionFloatingView()
            }
        }
    }

    /**
     * Pauses whichever pipeline is active: PlaybackRecorder on Android Q and later or for region
     * recording, otherwise MediaRecorder on Android N and later. It then updates the blinking UI,
     * the notification and the recordEvent, stops the elapsed timer and records the pause instant
     * for resumeRecord. Any exception shows a generic error toast.
     */
    fun pauseRecord() {
        try {
            // Below Android N outside region mode no recorder is paused; only the UI and flags
            // change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || isRegionRecording) recorderPlayback?.pause() else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mMediaRecorder?.pause()
            }
            recordFloatingView?.startBlinkingAnimation()
            isRecordPause = true
            RecordService.ins?.updateNotification(App.instance.isLockScreen)
            App.instance.recordEvent.value =
                RecordEvent(
                    typeEvent = "RECORD_PAUSE",
                    time = elapsedTimeString, isTimedRecording = isTimedRecord,
                    totalRecordingTime = totalRecordingTime,
                    remainingTime = if (timeRemaining <= 0L) 0L else timeRemaining
                )
            // The elapsed-time timer is cancelled here and recreated by startTimer on resume.
            countDownTimer?.cancel()
            pausedTime = System.currentTimeMillis()
            recordExpandedFloatingView?.updatePauseOrResumeUI(true)
        } catch (e: Exception) {
            Timber.e("alexr ${e.message}")
            Utils.showToast(
                App.instance,
                App.instance.getString(R.string.error)
            )
        }
    }

    /**
     * Starts the PlaybackRecorder pipeline, with internal sound, mic and an optional region crop.
     * Full-screen mode uses the long constructor with the device refresh rate (60 if unknown) and
     * 44100 Hz stereo audio. Region mode passes the crop fractions. nextOutPutSavedFile continues
     * into a new file instead of the session file.
     */
    fun recordWithInternalSound(
        isRecordInternalSound: Boolean = false,
        isRecordMic: Boolean = false, isRegionRecording: Boolean = false,
        nextOutPutSavedFile: File? = null, callback: PlaybackRecorder.Callback
    ) {
        Timber.e("JKM recordWithInternalSound")
        val videoResolution = getWidthAndHeightByDirectionAndResolution()

        // Example: a 1080×1920 video with left 0.1, right 0.9, top 1, bottom 0.25 gives 864×1440
        // as the recorded size reported later.
        widthVideoLast = if (!isRegionRecording) videoResolution.first else (videoResolution.first * abs(
            mRightCropped - mLeftCropped
        )).toInt()
        heightVideoLast = if (!isRegionRecording) videoResolution.second else (videoResolution.second * abs(
            mTopCropped -
                    mBottomCropped
        )).toInt()
        // Both branches create a virtual display targeting mMediaRecorder's surface. The
        // PlaybackRecorder receives it along with the projection and the full, uncropped
        // resolution.
        val fileSaved = nextOutPutSavedFile ?: createSavedFileLocation()
        recorderPlayback = if (!isRegionRecording) PlaybackRecorder(
            false,
            createVirtualDisplay(),
            fileSaved,
            App.instance.mMediaProjection,
            videoResolution.first,
            videoResolution.second,
            App.wm?.defaultDisplay?.refreshRate?.toInt() ?: 60,
            isRecordMic,
            isRecordInternalSound,
            false,
            1f,
            true,
            videoFrameRate,
            true,
            videoBitRate,
            false,
            "Default",
            false,
            "Default",
            44100,
            2,
            true,
            false,
            false,
            maxFileSize
        )
        else {
            PlaybackRecorder(
                createVirtualDisplay(),
                App.instance.mMediaProjection,
                videoResolution.first,
                videoResolution.second,
                isRecordInternalSound,
                isRecordMic, fileSaved,
                maxFileSize, videoFrameRate,
                videoBitRate, mTopCropped,
                mBottomCropped, mLeftCropped,
                mRightCropped
            )
        }.also { it.setCallback(callback) }

        // A timed recording passes its length to the recorder; ACTION_CANCEL_TIMED_RECORDING later
        // resets it to 0.
        if (isTimedRecord) recorderPlayback?.setTotalRecordTime(totalRecordingTime)
        // The caller's callback is also handed to an InternalSoundRecordingListener, together with
        // the audio and region flags, before start.
        recorderPlayback?.setCallback(InternalSoundRecordingListener(
            isRecordInternalSound, isRecordMic,
            isRegionRecording, callback
        ))

        // Start is scheduled through safeDelayApp with 75 ms, not called directly.
        safeDelayApp(75L) { recorderPlayback?.start() }
    }


    /**
     * Debounces relayout after rotation by posting the update 200 ms later on the main handler.
     */
    fun reloadLayoutWhenRotate(orientation: Int) {
        mHandler.removeCallbacks(mRunnableUpdateFloatingViewLocation(orientation))
        mHandler.postDelayed(mRunnableUpdateFloatingViewLocation(orientation), 200L)
    }

    /**
     * Resumes the same pipeline pauseRecord chose, then clears the pause UI and flag and restarts
     * the timer.
     */
    fun resumeRecord() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || isRegionRecording) recorderPlayback?.resume() else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mMediaRecorder?.resume()
            }
            recordFloatingView?.clearBlinkingAnimation()
            isRecordPause = false
            RecordService.ins?.updateNotification(App.instance.isLockScreen)
            App.instance.recordEvent.value =
                RecordEvent(
                    typeEvent = "RECORD_RESUME",
                    time = elapsedTimeString
                )
            resumedTime = System.currentTimeMillis()
            // Example: started at 100 s, paused at 110 s, resumed at 115 s gives a start of 105 s,
            // so elapsed time at 115 s reads 10 s.
            startRecordTime += resumedTime - pausedTime
            startTimer()
            recordExpandedFloatingView?.updatePauseOrResumeUI(false)
        } catch (e: Exception) {
            Timber.e("alexr ${e.message}")
            Utils.showToast(
                App.instance,
                App.instance.getString(R.string.error)
            )
        }
    }

    /**
     * Writes the newest captured frame as a JPEG under Pictures/Record Screen, named with a
     * second-resolution timestamp. It then tears down the capture reader and display, and opens
     * the result screen only if the write succeeded. The overlays hidden by takeAPhoto are shown
     * again whether the save worked or not. With no image available it returns without any
     * cleanup.
     */
    fun saveScreenShotToFolder() {
        var image: Image? = imageReader?.acquireLatestImage()
        if (image != null) {
            var stream: FileOutputStream? = null
            var saved = false
            val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            if (!folder.exists()) {
                folder.mkdir() // Tạo folder nếu không có
            }
            val appFolder = File(folder.path, "Record Screen")
            if (!appFolder.exists()) {
                appFolder.mkdir() // Tạo folder nếu không có
            }
            val fileName = "RecordScreen_" + SimpleDateFormat(
                "ddMMyyyy_HHmmss",
                Locale.getDefault()
            ).format(Date()) + ".jpg"
            val fileDesc = File(appFolder, fileName)
            var width = 0
            var height = 0
            try {
                stream = FileOutputStream(fileDesc)
                val planes = image.planes
                val buffer = planes[0].buffer
                val pixelStride = planes[0].pixelStride
                val rowStride = planes[0].rowStride
                // Rows in the buffer can be wider than the screen. Example: a width of 1080 at 4
                // bytes per pixel with a rowStride of 4352 gives a padding of 32 bytes, so the
                // bitmap is made 1088 pixels wide, then cropped back to 1080.
                val rowPadding = rowStride - pixelStride * screenWidth
                // create bitmap
                val bmp = Bitmap.createBitmap(
                    screenWidth + rowPadding / pixelStride,
                    screenHeight, Bitmap.Config.ARGB_8888
                )
                bmp.copyPixelsFromBuffer(buffer)
                // These values are the size of the saved image, passed on to the result screen.
                width = bmp.width - rowPadding / pixelStride
                height = bmp.height
                val croppedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.width - rowPadding / pixelStride, bmp.height)
                croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                stream.close()
                image.close()
                saved = true
            } catch (ex: Exception) {
                ex.printStackTrace()
                if (ex is FileNotFoundException || ex is ErrnoException) {
                    ex.message?.apply {
                        if (contains("No space left on device")) {
                            Utils.showToast(
                                App.instance.baseContext,
                                App.instance.getString(R.string.no_space_left_on_device)
                            )
                        }
                    }

                }
            } finally {
                try {
                    stream?.close()
                    image.close()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            // The reader and the screenshot display are released on every path. The shared
            // projection is stopped only when no recording is using it.
            imageReader?.close()
            photoVirtualDisplay?.release()
            photoVirtualDisplay = null
            imageReader = null
            // An active recording still depends on the same MediaProjection.
            if (!App.instance.isRecordingValue) {
                destroyMediaProjection()
            }
            if (saved) {
                App.instance.appStringEvent.postValue("ON_CAPTURE_DONE")
                startResultActivity(
                    fileName = fileName,
                    action = "ACTION_TAKE_A_PHOTO_DONE",
                    filePath = fileDesc.path,
                    width = width, height = height
                )
                FileUtils.scanFileMedia(App.instance, fileDesc.absolutePath)
            }
            hideDrawView()
            hideOrShowFloatingViews(isShow = true)
        }
    }


    /**
     * Shows a centered countdown overlay and runs the recording start when it reaches zero.
     * isRecordingValue is set before the first tick, so startRecord ignores repeat calls during
     * the countdown.
     */
    fun countDownBeforeStart() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without overlay permission App.wm is cleared, so the add and remove calls become
            // no-ops. The timer still runs and recording still starts.
            if (!Settings.canDrawOverlays(App.instance)) {
                App.wm = null
            }
        }
        val (view, params) = createFloatView<TextView>(R.layout.layout_count_down, Gravity.CENTER)
        view.apply {
            params.width = Utils.dpToPx(120)
        }
        App.wm?.addView(view, params)
        var finishState = 0
        object : CountDownTimer(countDownTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Shows whole seconds rounded up. With 3000 ms the first tick (about 2999 ms left)
                // shows 3, and the last shows 1.
                view.text = (millisUntilFinished / 1000 + 1).toString()
            }

            override fun onFinish() {
                finishState = 1
                try {
                    App.wm?.removeView(view)
                } catch (_: Exception) {
                }
                recordRunnable.run()
            }
        }.start()
        // Set as soon as the timer is scheduled, before onFinish runs.
        App.instance.isRecordingValue = true
    }


    /**
     * Inflates a layout as an overlay window that never takes focus and lets touches outside it
     * pass to the apps below. It is positioned at 0,0 relative to the given gravity. The view is
     * cast unchecked to T, so T must match the layout's root view.
     */
    inline fun <reified T> createFloatView(
        layoutId: Int,
        gravity: Int = Gravity.TOP or Gravity.START
    ): Pair<T, WindowManager.LayoutParams> {
        val layoutInflater = App.instance.baseContext
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(layoutId, null) as T
        // TYPE_APPLICATION_OVERLAY is required from Android O; earlier versions use TYPE_PHONE.
        val v = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT, v,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT
        )
        params.gravity = gravity
        params.x = 0
        params.y = 0
        return view to params
    }

    /**
     * Returns the current session's video file. The first call creates Movies/Record
     * Screen/RecordScreen_<timestamp>.mp4 and stores its path in App.savedVideoFilePathCurrent.
     * Later calls reuse that path and refresh currentVideoFileName, so all parts of one session
     * share a base name until showResult or a screen-off stop clears it.
     */
    fun createSavedFileLocation(): File {
        if (App.savedVideoFilePathCurrent.isEmpty()) {
            var moviesFolder = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MOVIES
            )
            if (!moviesFolder.exists()) {
                moviesFolder.mkdir() // Tạo folder nếu không có
            }
            moviesFolder = File(moviesFolder.path, "Record Screen")
            if (!moviesFolder.exists()) {
                moviesFolder.mkdir() // Tạo folder nếu không có
            }
            currentVideoFileName = "RecordScreen_" +
                    SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(Date()) + ".mp4"
            val videoFile = File(moviesFolder, currentVideoFileName)
            App.savedVideoFilePathCurrent = videoFile.path
            return videoFile
        } else {
            return File(App.savedVideoFilePathCurrent).apply { currentVideoFileName = name }
                .also { Timber.e("JKM createSavedFileLocation $currentVideoFileName") }
        }
    }

    /**
     * Mirrors the screen into mMediaRecorder's surface at the chosen video size, using the shared
     * projection. It returns null if there is no projection, and on an exception it also clears
     * isRecordingValue. The callers shareScreen and the size-limit handler start the recorder only
     * when a display is returned.
     */
    fun createVirtualDisplay(): VirtualDisplay? {
        var screenRecordDisplay: VirtualDisplay?
        try {
            App.instance.mMediaProjection?.apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    registerCallback(mediaProjectionCallback, null)
                }
            }
            val videoResolution = getWidthAndHeightByDirectionAndResolution()
            Timber.e("JKM +++++" + videoResolution.first.toString() + " // " + videoResolution.second + " // " + metrics.densityDpi
                .toString() + " ")
            // A null surface (initRecorder not yet run) still reaches the platform call here.
            screenRecordDisplay = App.instance.mMediaProjection?.createVirtualDisplay(
                "Record Screen",
                videoResolution.first,
                videoResolution.second,
                metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                mMediaRecorder?.surface, null, null
            )
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.e("JKM createVirtualDisplay $e")
            App.instance.isRecordingValue = false
            screenRecordDisplay = null
        }
        return screenRecordDisplay
    }

    /**
     * Unregisters the stop callback first, so stopping the projection here does not trigger
     * stopRecord through onStop. It then stops and drops the shared projection. Exceptions are
     * logged only.
     */
    fun destroyMediaProjection() {
        Timber.e("JKM onStop destroyMediaProjection")
        try {
            App.instance.mMediaProjection?.unregisterCallback(mediaProjectionCallback)
            App.instance.mMediaProjection?.stop()
            App.instance.mMediaProjection = null
        } catch (e: Exception) {
            Log.d("Benlo", "stopRecord: 3")
            e.printStackTrace()
            Timber.e("alexr ${e.message}")
        }
    }

    /**
     * Runs when the projection ends. If recording had started, it stops and finalizes the
     * recording.
     */
    val mediaProjectionCallback: MediaProjection.Callback = object : MediaProjection.Callback() {
        override fun onStop() {
            Timber.e("alexr mediaProjectionCallback onStop")
            if (App.instance.isRecordStarted) {
                stopRecord()
            }
        }
    }

    // Segment size setting is in tenths of a GB, on top of a 2 GB base
    val maxFileSize: Long
        get() {
            // Example: a setting of 0 gives 2 GiB (2147483648 bytes), and 5 gives 2.5 GiB
            // (2684354560 bytes).
            val videoSegmentSize = (App.instance
                .sharedPreferenceHelper
                .getIntWithDefault("VIDEO_SEGMENT_SIZE", 0) / 10.0 + 2) * 1024 * 1024 * 1024
            return videoSegmentSize.toLong()
        }

    /**
     * Derives the next segment path and stores it in nextOutputFilePath. The first call turns
     * "name.mp4" from the session path into "name_v2.mp4". Each later call increments the suffix,
     * so "name_v2.mp4" becomes "name_v3.mp4".
     */
    fun getNextOutputFilePathFun(): String {
        val regex = "_v[0-9]+\\.mp4"
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(nextOutputFilePath)
        // The regex finds the "_vN.mp4" suffix, and N is parsed from the match with "_v" and
        // ".mp4" removed.
        return if (matcher.find()) {
            val matchedString = matcher.group().replace("_v", "").replace(".mp4", "")
            val v = matchedString.toInt()
            nextOutputFilePath.replace(matcher.group(), "_v" + (v + 1) + ".mp4")
        } else {
            App.savedVideoFilePathCurrent.replace(".mp4", "_v2.mp4")
        }.also { nextOutputFilePath = it }
    }

    /**
     * Path of the latest split segment. It is empty until the first size-limit split and reset by
     * showResult.
     */
    var nextOutputFilePath = ""

    val videoBitRate: Int
        get() {
            // QUALITY_SAVED is in megabits per second; the default of 9 gives 9,000,000 bps.
            return App.instance.sharedPreferenceHelper.getIntWithDefault("QUALITY_SAVED", 9) * 1000000
        }

    val videoFrameRate: Int
        get() {
            // Frames per second from settings, 24 when unset.
            return App.instance.sharedPreferenceHelper
                .getIntWithDefault("FPS_SAVED", 24)
        }

    val savedVolumeType: String
        get() {
            val sharedPreferenceHelper = App.instance.sharedPreferenceHelper
            // Audio mode from settings. initRecorder adds mic audio only for "TYPE_MIC", and the
            // default "TYPE_MUTE" records none.
            return sharedPreferenceHelper.getStringWithDefault(
                "CHECKED_VOLUME_TYPE",
                "TYPE_MUTE"
            )
        }

    /**
     * Refreshes the screen size for the given orientation (the current one when null) and derives
     * endWidth and endHeight. navBarHeight must already be set, which initFloatingViews does
     * before calling this.
     */
    fun getScreenWidthAndHeight(orientation: Int? = null) {
        val wh = WidthHeightScreen(App.instance.baseContext, orientation)
        screenHeight = wh.h
        screenWidth = wh.w
        // On a phone in landscape the navigation bar sits at the side, so it is taken from the
        // width. Tablets and portrait take it from the height.
        if (screenWidth > screenHeight && !ScreenUtils.isTablet(App.instance.baseContext)) {
            endWidth = screenWidth - navBarHeight
            endHeight = screenHeight
        } else {
            endWidth = screenWidth
            endHeight = screenHeight - navBarHeight
        }
    }

    /**
     * Picks the output video size as (width, height). The smaller side follows RESOLUTION_SAVED
     * and the other side keeps the screen's aspect ratio. On Android Q and later the size is also
     * fitted to the encoder limits and block size. Example: a 1080×2400 portrait screen at 720 in
     * auto mode gives 720×1600.
     */
    fun getWidthAndHeightByDirectionAndResolution(): Pair<Int, Int> {
        var w = screenWidth
        var h = screenHeight
        Timber.e("JKM +++++ $screenWidth /// $screenHeight")
        val direction = App.instance.sharedPreferenceHelper
            .getStringWithDefault("DIRECTION_SAVED", "DIRECTION_AUTO")
        // Region recordings always use the live screen size. Otherwise a fixed direction takes the
        // real metrics, swapped for landscape. An unknown direction string keeps the screen size.
        if (!isRegionRecording) {
            when (direction) {
                "DIRECTION_LANDSCAPE" -> {
                    w = metrics.heightPixels
                    h = metrics.widthPixels
                }
                "DIRECTION_PORTRAIT" -> {
                    w = metrics.widthPixels
                    h = metrics.heightPixels
                }
                "DIRECTION_AUTO" -> {
                    w = screenWidth
                    h = screenHeight
                }
            }
        }
        // A zero height gives a ratio of NaN or infinity. Only NaN is turned into 0 below.
        val ratio = w.toFloat() / h
        val resolutionSavedByWidth = App.instance.sharedPreferenceHelper
            .getIntWithDefault("RESOLUTION_SAVED", 720)
        var long: Int
        var short: Int
        // The setting fixes the height (the short side) in landscape, in any fixed non-portrait
        // direction, or in auto mode on a wide screen. Otherwise it fixes the width. Example:
        // 2400×1080 in auto mode at 720 gives a ratio of 2.22 and 1600×720.
        if (direction != "DIRECTION_PORTRAIT" &&
            (screenWidth >= screenHeight || direction != "DIRECTION_AUTO")
        ) {
            val scaled = resolutionSavedByWidth * ratio
            long = if (scaled.isNaN()) 0 else scaled.roundToInt()
            short = resolutionSavedByWidth
        } else {
            long = resolutionSavedByWidth
            val scaled = resolutionSavedByWidth / ratio
            short = if (scaled.isNaN()) 0 else scaled.roundToInt()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // If either side exceeds the encoder maximum, both are scaled by the tighter factor.
            // Example: 720×1600 with maxima 1920×1088 gives a factor of min(2.67, 0.68) = 0.68, so
            // 489×1088.
            if (rangeSizeSupport.maxWidth > 0 && rangeSizeSupport.maxHeight > 0
                && (long > rangeSizeSupport.maxWidth || short > rangeSizeSupport.maxHeight)
            ) {
                // from your range check which one is the most restrictive
                // and calculate the other one based on the aspect ratio
                val factor = min(
                    rangeSizeSupport.maxWidth.toFloat() / long,
                    rangeSizeSupport.maxHeight.toFloat() / short
                )
                long = (long * factor).toInt()
                short = (factor * short).toInt()
            } else {
                // Otherwise at most one side is raised to its minimum; the width is checked first
                // and the height only if the width was fine.
                if (long < rangeSizeSupport.minWidth) {
                    long = rangeSizeSupport.minWidth
                } else if (short < rangeSizeSupport.minHeight) {
                    short = rangeSizeSupport.minHeight
                }
            }
            // Aligns to the codec block size: the width is rounded down and the height to the
            // nearest multiple. With 16-pixel blocks, 489×1088 becomes 480×1088.
            val blockSize = Utils.getBlockSize(VideoFormatMimeType.AVC.format)
            long = long / blockSize.width * blockSize.width
            short = (short.toFloat() / blockSize.height).roundToInt() * blockSize.height
        }
        return Pair(long, short)
    }

    /**
     * Closes the drawing canvas if it is open and brings back the brush bubble that opens it.
     */
    fun hideDrawView() {
        drawFloatingView?.apply {
            if (isShowing()) {
                removeDrawView()
                brushFloatingView?.showBrushFloatingView()
            }
        }
    }

    /**
     * Shows or hides the main overlays together; the record bubble can follow its own flag, as
     * when overlays come back during a recording that hides it. Any error from the views is
     * ignored.
     */
    fun hideOrShowFloatingViews(isShow: Boolean, isShowRecordFloatingView: Boolean = isShow) {
        try {
            recordFloatingView?.apply { show(isShowRecordFloatingView) }
            brushFloatingView?.apply { show(isShow) }
            drawFloatingView?.apply { show(isShow) }
            screenCaptureFloatingView?.apply { show(isShow) }
        } catch (_: Throwable) {
        }
    }

    /**
     * One-time setup, which needs overlay permission. It measures the display, finds touch slop
     * and system bar sizes, gets the vibrator and fills the orientation table. It then builds
     * every overlay and starts rotation tracking. Overlays are created here but not shown;
     * checkFloatingViewsState shows them.
     */
    fun initFloatingViews() {
        if (Utils.canDrawOverlays(App.instance.applicationContext) && !isInitFloatingViews
        ) {
            initMetrics()
            touchTolerance = ViewConfiguration.get(App.instance.baseContext).scaledTouchSlop.toFloat()
            statusBarHeight = Utils.getStatusBarHeight(App.instance.resources)
            // The navigation bar height must be known before getScreenWidthAndHeight computes the
            // usable size.
            navBarHeight = Utils.getNavigationBarSize(App.instance.baseContext)
            getScreenWidthAndHeight()
            vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager = App.instance.getSystemService(
                    VibratorManager::class.java
                )
                vibratorManager.defaultVibrator
            } else {
                App.instance.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
            // Filled only here, so initRecorder's orientation lookup relies on this setup having
            // run.
            orientations.append(Surface.ROTATION_0, 90)
            orientations.append(Surface.ROTATION_90, 0)
            orientations.append(Surface.ROTATION_180, 270)
            orientations.append(Surface.ROTATION_270, 180)
            deleteFloatingView = DeleteFloatingView()
            cameraFloatingView = CameraFloatingView()
            supportRecordView = SupportRecordView()
            cameraFloatingView?.registerCameraCallback()
            initRecordExpandedView()
            recordFloatingView = RecordFloatingView()
            toastTextManager = ToastTextManager()
            initOrientationChanged()
            drawFloatingView = DrawFloatingView(DrawFloatingViewClickListener())
            brushFloatingView = BrushFloatingView()
            screenCaptureFloatingView = ScreenCaptureFloatingView(ScreenCaptureClickListener())
            initRegionFloatingView()
            // Set last, so if an earlier step throws, the next call runs the setup again.
            isInitFloatingViews = true

        }
    }

    /**
     * Creates the shared projection from the permission result intent unless one already exists.
     * It returns false only if that call throws; a null from the manager still returns true.
     */
    fun initMediaProjection(intent: Intent): Boolean {
        try {
            if (App.instance.mMediaProjection == null) {
                App.instance.mMediaProjection = App.instance.mProjectionManager?.getMediaProjection(
                    Activity.RESULT_OK, intent
                )
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.e("alexr ${e.message}")
        }
        return false
    }

    /**
     * Takes the real full-screen metrics from the default display. When App.wm or its display is
     * missing, it falls back to the system resources' width, height and density.
     */
    fun initMetrics() {
        metrics = DisplayMetrics()
        val display = App.wm?.defaultDisplay
        if (App.wm != null && display != null) {
            display.getRealMetrics(metrics)
        } else {
            // Only width, height and density are copied in the fallback, which are the fields the
            // recording code reads.
            metrics.widthPixels = Resources.getSystem().displayMetrics.widthPixels
            metrics.heightPixels = Resources.getSystem().displayMetrics.heightPixels
            metrics.densityDpi = Resources.getSystem().displayMetrics.densityDpi
        }
        Timber.e("JKM +++++ ${metrics.densityDpi} // ${metrics.heightPixels} // ${metrics.widthPixels}")
    }

    fun initRecordExpandedView() {
        recordExpandedFloatingView = RecordExpandedFloatingView(RecordExpandedToolListener())
    }

    /**
     * Starts a recording unless one is already marked active. It resolves the countdown length,
     * uses the permission result carried in the intent if present, and then either counts down
     * with an overlay or starts at once.
     */
    fun startRecord(intent: Intent? = null) {
        Timber.e("JKM record startRecord 1")
        if (!App.instance.isRecordingValue) {
            Timber.e("JKM record startRecord 2 ")
            isNeedToInitMediaProjection = true
            // "3s" maps to 3000, "5s" to 5000, "COUNT_DOWN_OFF" to 0, and any other value to 10000
            // ms. The countdown is always 0 when Utils.checkShareScreenOneApp returns true.
            countDownTime = if (!Utils.checkShareScreenOneApp()) {
                when (
                    App.instance.sharedPreferenceHelper
                        .getStringWithDefault("COUNT_DOWN_TIME_SAVED", "3s")
                ) {
                    "3s" -> 3000L
                    "5s" -> 5000L
                    "COUNT_DOWN_OFF" -> 0L
                    else -> 10000L
                }
            } else 0L
            // With fresh permission data, the projection is made now and the lazy init in
            // startRecordWithoutCountDownOrCountDownDone is skipped. Without it, the stored intent
            // from an earlier grant is used later.
            val dataIntent = intent?.getParcelableExtra<Intent>("RECORD_SCREEN_INTENT_DATA")
            dataIntent?.let {
                App.instance.recordScreenIntent = it
                if (!initMediaProjection(it)) {
                    Utils.showToast(
                        App.instance.baseContext,
                        App.instance.getString(R.string.error)
                    )
                    App.instance.isRecordingValue = false
                    return
                } else {
                    isNeedToInitMediaProjection = false
                }
            }
            App.instance.recordEvent.value?.apply {
                isTimedRecording = false
            }
            // The record bubble is hidden during the countdown so the overlay does not appear in
            // the capture, and for the whole recording when that setting is on.
            if (countDownTime != 0L || App.instance.isHideFloatingDuringRecord) {
                recordFloatingView?.show(false)
            }
            // The countdown overlay needs overlay permission; without it recording starts at once
            // even if a countdown is configured.
            if (Utils.canDrawOverlays(App.instance.applicationContext) && countDownTime != 0L) {
                countDownBeforeStart()
            } else {
                startRecordWithoutCountDownOrCountDownDone()
            }
        }
    }

    /**
     * Common start path after any countdown. It builds the projection from the stored intent if
     * still needed, marks recording active and launches startRecordCoroutine on the main
     * dispatcher.
     */
    fun startRecordWithoutCountDownOrCountDownDone() {
        Timber.e("JKM startRecordWithoutCountDown ")
        recordFloatingView?.hideIcCamera()
        if (isNeedToInitMediaProjection && App.instance.recordScreenIntent != null) {
            if (!initMediaProjection(App.instance.recordScreenIntent!!)) {
                Utils.showToast(
                    App.instance.baseContext,
                    App.instance.getString(R.string.error)
                )
                App.instance.isRecordingValue = false
                return
            }
        }
        if (!App.instance.isRecordingValue) App.instance.isRecordingValue = true
        // A new scope is created on each start, so the launched work is not tied to any lifecycle.
        CoroutineScope(Dispatchers.Main).launch {
            startRecordCoroutine()
        }
    }

    /**
     * Announces the new item over EventBus and opens the result screen in its own task. A
     * non-empty duration marks the item as a video, so screenshots pass none. Empty strings are
     * left out of the extras.
     */
    fun startResultActivity(fileName: String = "", duration: String = "", action: String, filePath: String = "",
                            width: Int, height: Int) {
        EventBus.getDefault().post(ItemRecordNew(duration.isNotEmpty(), fileName, width, height, filePath))
        val intent = Intent(App.instance, ShowResultActivity::class.java).also {
            it.action = action
            Timber.e("JKM  $action / $fileName / $duration / $filePath")

            if (filePath.isNotEmpty()) it.putExtra("CURRENT_FILE_PATH", filePath)
            if (fileName.isNotEmpty()) it.putExtra("FILE_NAME", fileName)
            if (duration.isNotEmpty()) it.putExtra("VIDEO_DURATION", duration)
            it.putExtra(
                "key_degree_rotation",
                Utils.getDegreeRotationWindowManager(App.instance)
            )

            // NEW_TASK is required when starting an activity from the application context.
            // MULTIPLE_TASK with NEW_DOCUMENT opens a separate task each time.
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        }
        App.instance.startActivity(intent)
    }

    /**
     * Opens ServiceActionActivity in its own task with the same optional extras as the result
     * screen, but without the EventBus post or the rotation extra.
     */
    fun startServiceActionActivity(fileName: String = "", duration: String = "", action: String, filePath: String = "") {
        val intent = Intent(App.instance, ServiceActionActivity::class.java).also {
            it.action = action
            Timber.e("alexr $action / $fileName / $duration / $filePath")
            if (filePath.isNotEmpty()) it.putExtra("CURRENT_FILE_PATH", filePath)
            if (fileName.isNotEmpty()) it.putExtra("FILE_NAME", fileName)
            if (duration.isNotEmpty()) it.putExtra("VIDEO_DURATION", duration)
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        }
        Timber.e("alexr startServiceActionActivity")
        App.instance.startActivity(intent)
    }

    /**
     * Restarts from the splash screen with a cleared task, passing the requested action through.
     */
    fun startSplashActivity(action: String) {
        val intent = Intent(App.instance, SplashActivity::class.java)
        intent.action = action
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        App.instance.startActivity(intent)
    }

    /**
     * Finishes a recording if one is marked active. It stops the pipeline, releases the
     * projection, refreshes the notification and sends the stop event. While still active it
     * indexes the file and either opens the result screen or, when stopping because the screen
     * turned off, drops the session path. Every path ends by resetting the floating UI and the
     * recording flags.
     */
    fun stopRecord(isTurnOffScreen: Boolean = false) {
        Timber.e("JKM record stopRecord 1")
        if (App.instance.isRecordingValue) {
            Timber.e("JKM record stopRecord 2")
            try {
                supportRecordView?.hideView()
                // The pipeline is chosen the same way as in pause and resume. The PlaybackRecorder
                // path also deletes the "_fail.mp4" side file that encode-mode initRecorder may
                // have created.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !isRegionRecording) {
                    stopScreenSharing()
                } else {
                    recorderPlayback?.apply {
                        quit()
                    }
                    try {
                        val fileDel = File("${App.savedVideoFilePathCurrent}_fail.mp4")
                        if (fileDel.exists()) {
                            fileDel.delete()
                        }
                    } catch (e: Exception) {
                        Timber.e("JKM ex4 $e")
                    }
                }
            } catch (e: Exception) {
                Timber.e("JKM ex1 $e")
                Utils.showToast(App.instance, App.instance.getString(R.string.error))
                App.instance.isRecordingValue = false
            }
            // The projection is released before the UI updates, and mediaProjectionCallback is
            // unregistered first, so this stop does not call stopRecord again.
            destroyMediaProjection()
            App.instance.notificationManager.notify(999, RecordService.ins?.createMainNotification(App.instance.isLockScreen))
            countDownTimer?.cancel()
            App.instance.recordEvent.value = RecordEvent(typeEvent = "RECORD_STOP", isTimedRecording = isTimedRecord)

            // The timed and pause flags are reset here so the next session starts clean.
            // pathVideoRecord keeps the file for showResult.
            isTimedRecord = false
            isRecordPause = false
            pathVideoRecord = App.savedVideoFilePathCurrent

            // Still true only if stopping did not throw. After a failure no result screen opens
            // and the file is not indexed.
            if (App.instance.isRecordingValue) {
                FileUtils.scanFileMedia(App.instance, pathVideoRecord)
                if (!isTurnOffScreen) showResult()
                else {
                    App.savedVideoFilePathCurrent = ""
                }
            }
            recordFloatingView?.updateRecordFloatingViewEnded()
            recordExpandedFloatingView?.updateEndedRecord()
            recordExpandedFloatingView?.updateStartOrStopUI(false)
            // The record bubble is shown again only when the stored state says it was visible and
            // no overlay-hiding screen is open.
            if (
                App.instance.floatingViewsState.value
                    ?.get("IS_RECORD_FLOATING_VIEW_SHOWING") == true
                && !isInFragmentDetail
            ) {
                recordFloatingView?.show(true)
            }
            App.instance.isRecordStarted = false
            isRegionRecording = false
        }
    }

    /**
     * Ends the MediaRecorder pipeline. A failing stop (for example, when no frames were recorded)
     * is logged, and reset still runs so initRecorder can reuse the object. The virtual display is
     * released afterwards.
     */
    fun stopScreenSharing() {
        try {
            mMediaRecorder?.apply {
                try {
                    stop()
                } catch (e: Exception) {
                    Timber.e("JKM ex3 $e")
                }
                reset()
            }
            mVirtualDisplay?.release()
        } catch (e: Exception) {
            Timber.e("JKM ex3 $e")
        }
    }

    /**
     * Starts a screenshot. It hides the overlays so they are not captured, uses fresh permission
     * data from the intent if present, then schedules the capture. The delay is 750 ms when coming
     * from an activity and 100 ms otherwise.
     */
    fun takeAPhoto(
        intent: Intent? = null, isStartActivity:
        Boolean = false
    ) {
        // From Android 13, screenshots are refused while recording, and the overlays stay as they
        // are.
        if (App.instance.isRecordingValue && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        ) {
            Utils.showToast(
                App.instance.baseContext,
                App.instance.getString(R.string.cannot_take_a_photo_at_the_moment)
            )
            return
        }
        isNeedToInitMediaProjection = true
        hideOrShowFloatingViews(false)
        val dataIntent = intent?.getParcelableExtra<Intent>("RECORD_SCREEN_INTENT_DATA")
        dataIntent?.let {
            App.instance.recordScreenIntent = it
            if (!initMediaProjection(it)) {
                Utils.showToast(
                    App.instance.baseContext,
                    App.instance.getString(R.string.error)
                )
                return
            } else {
                isNeedToInitMediaProjection = false
            }
        }
        // Any pending capture is cancelled first so repeated taps schedule only one.
        mHandler.removeCallbacks(mRunnableTakePhotoAndSave)
        if (isStartActivity) mHandler.postDelayed(mRunnableTakePhotoAndSave, 750L)
        else mHandler.postDelayed(mRunnableTakePhotoAndSave, 100)
    }

    /**
     * Called once recording has begun: it starts the elapsed timer, refreshes the notification,
     * stamps the start time and switches the expanded panel to its recording state.
     */
    fun updateTimerAndExpandedFloatingView() {
        startTimer()
        RecordService.ins?.updateNotification(App.instance.isLockScreen)
        Timber.e("JKM Start Record")
        startRecordTime = System.currentTimeMillis()
        recordExpandedFloatingView?.updateStartOrStopUI(true)
    }

    /**
     * Each call replaces countDownTimer with a fresh started RecordTimer; pauseRecord and
     * stopRecord cancel it through this field.
     */
    private fun startTimer() {
        countDownTimer = RecordTimer()
            .also { it.start() }
    }

    /**
     * Restores overlays from saved preferences when overlay permission is granted. The camera
     * bubble also needs camera permission.
     */
    fun checkFloatingViewsState() {
        if (Utils.canDrawOverlays(App.instance.applicationContext)) {
            if (App.instance.sharedPreferenceHelper
                    .getBoolean("IS_BRUSH_FLOATING_VIEW_SHOWING", false)
            ) {
                brushFloatingView?.showBrushFloatingView()
            }
            if (App.instance.sharedPreferenceHelper
                    .getBoolean("IS_CAMERA_FLOATING_VIEW_SHOWING", false) &&
                Utils.checkPermissionCamera(
                    App.instance.baseContext
                )
            ) {
                cameraFloatingView?.showCameraFloatingView()
            }
            // The record bubble is also shown on the very first run, because the first-time flag
            // defaults to true and is stored as false right after.
            if (App.instance.sharedPreferenceHelper
                    .getBoolean("IS_RECORD_FLOATING_VIEW_SHOWING", false) ||
                App.instance.sharedPreferenceHelper
                    .getBoolean("IS_FIRST_TIME_SHOW_RECORD_FLOATING_VIEW", true)
            ) {
                App.instance.sharedPreferenceHelper
                    .storeBoolean("IS_FIRST_TIME_SHOW_RECORD_FLOATING_VIEW", false)
                recordFloatingView?.showRecordFloatingView()
            }
            if (App.instance.sharedPreferenceHelper
                    .getBoolean("IS_SCREEN_CAPTURE_FLOATING_VIEW_SHOWING", false)
            ) {
                screenCaptureFloatingView?.showScreenCaptureView()
            }
        }
    }

    /**
     * Routes a tap from an overlay. If the app is visible with an ad showing, MainActivity is
     * restarted in a cleared task with the action. If the app is visible without an ad, an
     * EventOpen is posted. If it is in the background, it starts from the splash screen.
     */
    fun clickActionFloating(action: String, eventType: Int) {
        if (App.MyLifecycleHandler.isAppVisible()) {
            if (App.MyLifecycleHandler.isAdsVisible()) {
                App.instance.startActivity(Intent(App.instance, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    putExtra("IS_NEW_INSTANCE", true)
                    this.action = action
                })
            } else {
                EventBus.getDefault().post(EventOpen(eventType))
            }
        } else {
            startSplashActivity(action)
        }
    }

    /**
     * Marks recording inactive, opens the result screen for the finished video with its size and
     * duration, then clears every path so the next recording gets a new file name.
     */
    fun showResult() {
        Timber.e("JKM showResult")
        App.instance.isRecordingValue = false
        App.instance.appStringEvent.postValue("ON_CAPTURE_DONE")
        startResultActivity(currentVideoFileName, elapsedTimeString, "ACTION_RECORD_DONE", pathVideoRecord, widthVideoLast, heightVideoLast)
        pathVideoRecord = ""
        // Clearing the session path makes createSavedFileLocation create a new timestamped file
        // next time.
        App.savedVideoFilePathCurrent = ""
        nextOutputFilePath = ""
        hideDrawView()
    }

    fun showToast(message: String) {
        Timber.e("JKM showToast: $message")
        toastTextManager?.show(message)
    }

    /**
     * Starts the MediaRecorder pipeline after initRecorder has prepared it: the display targets
     * the recorder's surface, and start is attempted only if the display was created. A failing
     * start shows an error toast.
     */
    fun shareScreen() {
        Log.d("Benlo", "initRecorder: 2")
        mVirtualDisplay = createVirtualDisplay()
        if (mVirtualDisplay != null) {
            try {
                mMediaRecorder?.start()
            } catch (e: Exception) {
                Utils.showToast(
                    App.instance.baseContext,
                    App.instance.getString(R.string.error)
                )
                e.printStackTrace()
            }
        }
    }

    /**
     * Dispatches actions coming from the notification, the service and the overlays. Unknown or
     * null actions do nothing.
     */
    fun startAction(action: String?) {
        Timber.e("JKM startAction $action")
        when (action) {
            "ACTION_CANCEL_TIMED_RECORDING" -> {
                isTimedRecord = false
                App.instance.recordEvent.value?.isTimedRecording = false
                recorderPlayback?.setTotalRecordTime(0)
            }
            "ACTION_PAUSE" -> {
                Timber.e("alexr ACTION_PAUSE")
                // Pause and resume run only when checkTime(1000) returns true.
                if (checkTime(1000)) pauseRecord()
            }
            "ACTION_RESUME" -> {
                Timber.e("alexr ACTION_RESUME")
                if (checkTime(1000)) resumeRecord()
            }
            "ACTION_STOP" -> stopRecord()
            "ACTION_STOP_WHEN_SCREEN_OFF" -> {
                stopRecord(true)
            }
            "ACTION_REMOVE_RECORD_VIEW" -> recordFloatingView?.removeRecordFloatingView()

            "ACTION_SHOW_FLOATING_VIEWS" -> {
                // While recording with the hide setting on, every overlay except the record bubble
                // comes back. Either way the overlay-hiding screen is treated as closed.
                if (App.instance.isRecordingValue) {
                    if (App.instance.isHideFloatingDuringRecord) hideOrShowFloatingViews(
                        true,
                        false
                    )
                    else hideOrShowFloatingViews(isShow = true)
                } else hideOrShowFloatingViews(isShow = true)
                isInFragmentDetail = false
            }

            "ACTION_HIDE_FLOATING_VIEWS" -> {
                hideOrShowFloatingViews(isShow = false)
                isInFragmentDetail = true
            }

            "ACTION_SHOW_RECORD_VIEW" -> {
                recordFloatingView?.showRecordFloatingView(isForeShow = true)
            }

            "ACTION_CHECK_FLOATING_VIEWS_STATE" -> checkFloatingViewsState()

            "ACTION_SHOW_BRUSH_FLOATING_VIEW" -> {
                brushFloatingView?.showBrushFloatingView()
            }
            "ACTION_REMOVE_BRUSH_FLOATING_VIEW" -> brushFloatingView?.removeBrushFloatingView()

            "ACTION_SHOW_SCREEN_CAPTURE_VIEW" -> screenCaptureFloatingView?.showScreenCaptureView()
            "ACTION_REMOVE_SCREEN_CAPTURE_VIEW" -> screenCaptureFloatingView?.removeScreenCaptureView()
            "ACTION_SHOW_CAMERA_VIEW" -> cameraFloatingView?.showCameraFloatingView()
            "ACTION_REMOVE_CAMERA_VIEW" -> cameraFloatingView?.removeCameraFloatingView()
            "ACTION_SHOW_REGION_RECORDING_FLOATING_VIEW" -> {
                regionRecordingFloatingView?.addView()
            }
            "ACTION_SHOW_RESULT_WHEN_UNLOCK_SCREEN" -> showResult()
        }
    }
}
