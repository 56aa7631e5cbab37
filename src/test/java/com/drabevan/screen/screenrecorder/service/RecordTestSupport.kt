package com.drabevan.screen.screenrecorder.service

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.AudioPlaybackCaptureConfiguration
import android.media.AudioRecord
import android.media.Image
import android.media.ImageReader
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaRecorder
import android.media.projection.IMediaProjection
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Handler
import android.os.Looper
import android.view.Surface
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.features.floating_view.FloatingViewHelper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowNativeImageReader
import org.robolectric.shadows.ShadowSettings
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.util.concurrent.CopyOnWriteArrayList

/*
 * Test-only stand-ins for the device edges of the recording pipeline, which Robolectric does not
 * have: the screen-capture consent and MediaProjection (its virtual displays and the played-back
 * sound it lets the app capture), the encoders' input surface and the screen drawing frames into
 * whatever surface the app put on the virtual display.
 */

/** The consent answer turns into a projection when it was granted. */
@Implements(MediaProjectionManager::class)
class FakeProjectionManager {
    @Implementation
    protected fun getMediaProjection(resultCode: Int, resultData: Intent): MediaProjection? =
        if (resultCode != Activity.RESULT_OK) null
        else ReflectionHelpers.callConstructor(
            MediaProjection::class.java,
            ClassParameter.from(Context::class.java, RuntimeEnvironment.getApplication()),
            ClassParameter.from(IMediaProjection::class.java, null)
        )
}

@Implements(MediaProjection::class)
class FakeProjection {
    /** Kept by callback, as the system does: registering one twice keeps it once. */
    private val callbacks = mutableSetOf<MediaProjection.Callback>()

    @Implementation
    protected fun __constructor__(context: Context, impl: IMediaProjection?) {
    }

    @Implementation
    protected fun __constructor__(context: Context, impl: IMediaProjection?, dm: DisplayManager?) {
    }

    @Implementation
    protected fun registerCallback(callback: MediaProjection.Callback, handler: Handler?) {
        callbacks += callback
    }

    @Implementation
    protected fun unregisterCallback(callback: MediaProjection.Callback) {
        callbacks -= callback
    }

    @Implementation
    protected fun createVirtualDisplay(
        name: String, width: Int, height: Int, dpi: Int, flags: Int, surface: Surface?,
        callback: VirtualDisplay.Callback?, handler: Handler?
    ): VirtualDisplay {
        val dm = RuntimeEnvironment.getApplication().getSystemService(DisplayManager::class.java)
        sizes += width to height
        return dm.createVirtualDisplay(name, width, height, dpi, surface, flags).also { displays += it }
    }

    /** A projection the user let capture the played-back sound too. */
    @Implementation
    protected fun getProjection(): IMediaProjection = java.lang.reflect.Proxy.newProxyInstance(
        IMediaProjection::class.java.classLoader, arrayOf(IMediaProjection::class.java)
    ) { _, method, _ -> if (method.name == "canProjectAudio") true else null } as IMediaProjection

    /** Like the system's: every registered callback hears the stop. */
    @Implementation
    protected fun stop() {
        callbacks.toList().forEach { it.onStop() }
    }

    companion object {
        val displays = CopyOnWriteArrayList<VirtualDisplay>()
        val sizes = CopyOnWriteArrayList<Pair<Int, Int>>()

        /** The screen shows a frame on the latest display: an encoder surface gets it at ptsUs. */
        fun drawFrame(ptsUs: Long) {
            val surface = displays.lastOrNull()?.surface ?: return
            FakeEncoderCodec.encoderOf[surface]?.let { queueFrame(it, ptsUs) }
        }

        /**
         * The screen shows a magenta frame on the latest display (an ImageReader's surface). Magenta
         * reads the same in RGBA and BGRA: Robolectric's reader gives BGRA bytes for RGBA_8888.
         */
        fun drawScreenFrame() {
            val surface = displays.last().surface!!
            val canvas = surface.lockHardwareCanvas()
            canvas.drawColor(Color.MAGENTA)
            surface.unlockCanvasAndPost(canvas)
        }

        /** The frame waits until the encoder has taken the previous one. */
        private fun queueFrame(codec: MediaCodec, ptsUs: Long) {
            val free = ReflectionHelpers.getField<MutableList<Int>>(Shadow.extract(codec), "inputBuffersPendingQueuing")
            val end = System.currentTimeMillis() + 3000
            var index: Int? = null
            while (index == null && System.currentTimeMillis() < end) {
                index = synchronized(free) { free.firstOrNull() } ?: null.also { Thread.sleep(5) }
            }
            if (index == null) return
            codec.getInputBuffer(index)!!.apply { clear(); put(ByteArray(16) { 1 }) }
            codec.queueInputBuffer(index, 0, 16, ptsUs, 0)
        }
    }
}

/** Encoders with an input surface, which the stock shadow lacks. */
@Implements(MediaCodec::class)
class FakeEncoderCodec : ShadowMediaCodec() {
    @RealObject
    private lateinit var codec: MediaCodec

    @Implementation
    protected fun createInputSurface(): Surface =
        Surface(SurfaceTexture(0)).also { encoderOf[it] = codec }

    companion object {
        val encoderOf = java.util.concurrent.ConcurrentHashMap<Surface, MediaCodec>()
    }
}

/**
 * The system's playback capture: the record the builder makes for a capture configuration, taken
 * from the projection the configuration was built with.
 */
@Implements(AudioRecord.Builder::class)
class FakePlaybackCapture {
    @RealObject
    private lateinit var builder: AudioRecord.Builder

    @Implementation
    protected fun buildAudioPlaybackCaptureRecord(): AudioRecord {
        val config = ReflectionHelpers.getField<AudioPlaybackCaptureConfiguration>(builder, "mAudioPlaybackCaptureConfiguration")
        checkNotNull(config.mediaProjection)
        val format = ReflectionHelpers.getField<android.media.AudioFormat>(builder, "mFormat")
        return AudioRecord(
            MediaRecorder.AudioSource.REMOTE_SUBMIX, format.sampleRate, format.channelMask, format.encoding,
            ReflectionHelpers.getField<Int>(builder, "mBufferSizeInBytes")
        )
    }
}

/**
 * With native graphics, Robolectric's ImageReader never runs out of buffers, so the platform's
 * "skip to the newest image" loop would spin for ever; the newest image is the next one here.
 */
@Implements(value = ImageReader::class, callNativeMethodsByDefault = true)
class FakeLatestImage : ShadowNativeImageReader() {
    @RealObject
    private lateinit var reader: ImageReader

    @Implementation
    protected fun acquireLatestImage(): Image? = reader.acquireNextImage()
}

/** Formats the encoders were configured with, in order. */
val configuredFormats = CopyOnWriteArrayList<MediaFormat>()

/** The highest frame rate the AVC encoder takes; a higher one fails its configure. */
var encoderMaxFrameRate = Int.MAX_VALUE

/** An AVC and an AAC encoder on the device; they pass their input through. */
fun installEncoders() {
    val avc = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1920)
    val aac = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 48000, 2)
    for ((name, format) in listOf("fake.avc.encoder" to avc, "fake.aac.encoder" to aac)) {
        val caps = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(format).setIsEncoder(true)
            .setProfileLevels(arrayOf(MediaCodecInfo.CodecProfileLevel()))
            .apply { if (format == avc) setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)) }
            .build()
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(true).setCapabilities(caps).build()
        )
        val config = ShadowMediaCodec.CodecConfig(64, 64, object : ShadowMediaCodec.CodecConfig.Codec {
            override fun process(input: java.nio.ByteBuffer, output: java.nio.ByteBuffer) {
                output.put(input)
            }

            override fun onConfigured(format: MediaFormat, surface: Surface?, crypto: android.media.MediaCrypto?, flags: Int) {
                check(format.getInteger(MediaFormat.KEY_FRAME_RATE, 0) <= encoderMaxFrameRate)
                configuredFormats += format
            }
        })
        ShadowMediaCodec.addEncoder(name, config)
        ShadowMediaCodec.addEncoder(format.getString(MediaFormat.KEY_MIME)!!, config)
    }
}

/**
 * The app with its permissions, overlays allowed, no countdown and no first-time guide, and the
 * recorder singletons back at rest (they outlive a test).
 */
fun prepareRecorder(): App {
    val app = RuntimeEnvironment.getApplication() as App
    shadowOf(app).grantPermissions(
        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS,
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO
    )
    ShadowSettings.setCanDrawOverlays(true)
    app.sharedPreferenceHelper.storeString("COUNT_DOWN_TIME_SAVED", "COUNT_DOWN_OFF")
    app.sharedPreferenceHelper.storeBoolean("IS_FIRST_TIME_ASK_RECORD_PERMISSION", false)
    FloatingViewHelper.apply {
        countDownTimer?.cancel()
        recorderPlayback = null
        isInitFloatingViews = false
        isRecordPause = false
        isTimedRecord = false
        isRegionRecording = false
        isInFragmentDetail = false
        mTopCropped = 1f; mBottomCropped = 0f; mLeftCropped = 0f; mRightCropped = 1f
        nextOutputFilePath = ""
    }
    App.savedVideoFilePathCurrent = ""
    // the service's pause/resume gate counts real time, which the last test just spent
    ReflectionHelpers.setStaticField(Class.forName("com.drabevan.screen.screenrecorder.utils.ExtensionsKt"), "lastGlobalTime", 0L)
    App.wm = null
    RecordService.ins = null
    FakeProjection.displays.clear()
    FakeProjection.sizes.clear()
    FakeEncoderCodec.encoderOf.clear()
    configuredFormats.clear()
    encoderMaxFrameRate = Int.MAX_VALUE
    installEncoders()
    return app
}

/** RecordService as the system runs it: created once, then each intent sent to it. */
class RecordServiceDriver(private val app: App) {
    var controller: ServiceController<RecordService>? = null
    private var startId = 0

    fun send(intent: Intent) {
        val c = controller ?: Robolectric.buildService(RecordService::class.java, intent).create().also { controller = it }
        c.withIntent(intent).startCommand(0, ++startId)
        idle()
    }

    fun send(action: String) = send(Intent(app, RecordService::class.java).setAction(action))

    /** Delivers what the app sent to the service meanwhile. */
    fun deliverSent() {
        while (true) send(shadowOf(app).nextStartedService ?: return)
    }
}

fun idle(ms: Long = 0) {
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))
}

/** Lets the recorder's own threads run, with the main looper's clock, until done() holds. */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
        idle(10)
    }
}

/** The overlay windows the app has on screen. */
fun overlays(): List<android.view.View> =
    Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(App.wm).views

/** A finger pressed at the first point, moved through the others and lifted at the last. */
fun android.view.View.drag(vararg points: Pair<Float, Float>) {
    val t = android.os.SystemClock.uptimeMillis()
    fun send(action: Int, p: Pair<Float, Float>) =
        dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, p.first, p.second, 0))
    send(android.view.MotionEvent.ACTION_DOWN, points.first())
    points.drop(1).forEach { send(android.view.MotionEvent.ACTION_MOVE, it) }
    send(android.view.MotionEvent.ACTION_UP, points.last())
}

/** A tap: press and lift in place; the view clicks itself. */
fun android.view.View.tap() {
    drag(1f to 1f, 1f to 1f)
    idle()
}
