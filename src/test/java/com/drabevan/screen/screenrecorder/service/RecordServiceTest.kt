/*
 * Runs the record service end to end, with the media projection, encoder codec and playback
 * capture replaced by the shadows in @Config, and checks recording, pause and resume, countdown,
 * timed stop, sound sources, frame-rate fallback, rollover into numbered files, region size,
 * photos and notification buttons. Each test gets consent through ServiceActionActivity in
 * consentAndStart, which RecordServiceDriver.deliverSent passes on to the service; frames are
 * pushed with FakeProjection.drawFrame, and waitUntil and idle let loopers and background work
 * run. recording() turns true once an encoder's input surface is the latest virtual display's
 * surface. Outcomes are read from the result-screen intent, app.recordEvent, notification 999, and
 * the ItemRecordNew events gathered by an EventBus subscriber registered in setUp and unregistered
 * in tearDown.
 */
package com.drabevan.screen.screenrecorder.service

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaFormat
import android.media.MediaRecorder
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.eventbus.ItemRecordNew
import com.drabevan.screen.screenrecorder.features.floating_view.FloatingViewHelper
import com.drabevan.screen.screenrecorder.ui.service_action.ServiceActionActivity
import com.drabevan.screen.screenrecorder.ui.show_result.ShowResultActivity
import com.drabevan.screen.screenrecorder.ui.splash.SplashActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAudioRecord
import java.io.File
import java.io.RandomAccessFile
import java.util.Collections
import java.util.IdentityHashMap
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FakeProjectionManager::class, FakeProjection::class, FakeEncoderCodec::class, FakePlaybackCapture::class])
class RecordServiceTest {
    private lateinit var app: App
    private lateinit var service: RecordServiceDriver
    /**
     * JUnit creates a new test instance for each test, so this list only holds the events of the
     * running test.
     */
    private val newItems = mutableListOf<ItemRecordNew>()
    private val bus = object {
        @Subscribe
        fun onEvent(item: ItemRecordNew) {
            newItems += item
        }
    }

    @Before
    fun setUp() {
        app = prepareRecorder()
        service = RecordServiceDriver(app)
        EventBus.getDefault().register(bus)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(bus)
        // a recording the test left on; a stopped recorder is being released by its own thread
        if (app.isRecordingValue) FloatingViewHelper.recorderPlayback?.quit()
        // Clears the AudioRecord source provider set in the sound test, so no later test keeps
        // adding to its set.
        ShadowAudioRecord.clearSource()
    }

    /** ServiceActionActivity asks for the consent, the user grants it, the service gets the answer. */
    private fun consentAndStart(action: String, extras: Intent.() -> Unit = {}) {
        // Building the activity with the action makes it ask for consent; the request is then
        // answered with RESULT_OK as if the user had granted it.
        val activity = Robolectric.buildActivity(
            ServiceActionActivity::class.java, Intent(app, ServiceActionActivity::class.java).setAction(action).apply(extras)
        ).setup().get()
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        // deliverSent passes the intents the activity sent to the service on to the service.
        service.deliverSent()
        // Clearing the started activities leaves resultScreen to see only what the service starts
        // afterwards.
        shadowOf(app).clearNextStartedActivities()
    }

    /** The encoder's surface is on the virtual display. */
    private fun recording() = FakeProjection.displays.lastOrNull()?.surface?.let { FakeEncoderCodec.encoderOf.containsKey(it) } == true

    private fun notification() = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(999)

    private fun resultScreen(): Intent {
        // nextStartedActivity takes the intent off the queue, so each started screen can be read
        // only once.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ShowResultActivity::class.java.name, intent.component!!.className)
        return intent
    }

    @Test
    fun recordPauseResumeStop_givesTheFileToTheResultScreen() {
        consentAndStart("ACTION_RECORD")
        waitUntil { recording() }
        // The state checks that follow run only after 1100 ms of idling past the moment the
        // encoder came up.
        idle(1100)
        assertTrue(app.isRecordingValue && app.isRecordStarted)
        assertEquals("RECORDING", app.recordEvent.value!!.typeEvent)
        assertEquals(R.layout.layout_pause_resume_record_notification, notification().contentView.layoutId)
        // Frames are drawn before the pause and after the resume, so the encoder receives input on
        // both sides of it.
        FakeProjection.drawFrame(1_000_000)
        FakeProjection.drawFrame(1_040_000)

        service.send(RecordService.ACTION_PAUSE)
        assertEquals("RECORD_PAUSE", app.recordEvent.value!!.typeEvent)
        // the floating panel's pause/resume button
        FloatingViewHelper.recordExpandedFloatingView!!.binding.ivSettingRight.performClick()
        assertEquals("RECORD_RESUME", app.recordEvent.value!!.typeEvent)
        FakeProjection.drawFrame(1_080_000)

        service.send(RecordService.ACTION_STOP)
        val result = resultScreen()
        assertEquals(RecordService.ACTION_RECORD_DONE, result.action)
        val file = File(result.getStringExtra(RecordService.CURRENT_FILE_PATH)!!)
        // The file name is expected to be RecordScreen_ followed by eight digits, an underscore
        // and six digits, in the Record Screen folder under Movies.
        assertTrue(file.path, file.path.matches(Regex(".*/Movies/Record Screen/RecordScreen_\\d{8}_\\d{6}\\.mp4")))
        // The recorder is finished on another thread, so the test waits until the file has bytes
        // before checking the event it sends.
        waitUntil { file.length() > 0 }
        // single also fails if the stop sent the event more than once.
        assertEquals(file.path, newItems.single().path)
        assertEquals("RECORD_STOP", app.recordEvent.value!!.typeEvent)
        assertFalse(app.isRecordingValue)
        assertEquals(R.layout.layout_main_notification, notification().contentView.layoutId)
    }

    @Test
    fun countdown_countsTheSecondsThenRecords() {
        app.sharedPreferenceHelper.storeString("COUNT_DOWN_TIME_SAVED", "3s")
        service.send(RecordService.ACTION_SHOW_RECORD_VIEW)
        consentAndStart("ACTION_RECORD")
        // The countdown is a TextView overlay with id tvTime; it must read 3, 2 and 1 at 1000 ms
        // steps while recording() is still false.
        val counter = overlays().filterIsInstance<TextView>().single { it.id == R.id.tvTime }
        val shown = mutableListOf(counter.text.toString())
        repeat(2) { idle(1000); shown += counter.text.toString() }
        assertEquals(listOf("3", "2", "1"), shown)
        assertFalse(recording())
        // Another 1100 ms ends the countdown: the counter leaves the window manager and the
        // recording starts.
        idle(1100)
        assertFalse(counter in overlays())
        waitUntil { recording() }
        // the record button comes back once the countdown is over
        assertTrue(overlays().any { it.findViewById<android.view.View>(R.id.iv_main) != null && it.isShown })
    }

    @Test
    fun timedRecording_stopsItselfOnTime() {
        // A 3000 limit; remainingTime is then expected between 1 and 3000.
        consentAndStart("ACTION_TIMED_RECORD") { putExtra("TIMED_RECORD", 3000L) }
        waitUntil { recording() }
        idle(1100)
        app.recordEvent.value!!.let { assertTrue(it.isTimedRecording && it.remainingTime in 1..3000) }
        FakeProjection.drawFrame(1_000_000)
        FakeProjection.drawFrame(2_000_000)
        idle(100)
        assertTrue(app.isRecordingValue)
        // The stop follows frame timestamps, not idle time: frames at 1_000_000 and 2_000_000
        // leave it running, the one at 4_000_000 ends it.
        FakeProjection.drawFrame(4_000_000)
        waitUntil { !app.isRecordingValue }
        assertEquals(RecordService.ACTION_RECORD_DONE, resultScreen().action)
    }

    @Test
    fun timedRecording_cancelledGoesOnPastTheLimit() {
        consentAndStart("ACTION_TIMED_RECORD") { putExtra("TIMED_RECORD", 3000L) }
        waitUntil { recording() }
        idle(1100)
        // RecordTimeRemainingDialog's Accept
        service.send(RecordService.ACTION_CANCEL_TIMED_RECORDING)
        assertFalse(app.recordEvent.value!!.isTimedRecording)
        FakeProjection.drawFrame(1_000_000)
        FakeProjection.drawFrame(5_000_000)
        FakeProjection.drawFrame(6_000_000)
        idle(500)
        assertTrue(app.isRecordingValue)
        service.send(RecordService.ACTION_STOP)
        waitUntil { !app.isRecordingValue }
    }

    @Test
    fun soundSetting_decidesWhatTheRecorderHears() {
        // A set keyed by identity counts each AudioRecord object once, however often the provider
        // is asked for it.
        val opened = Collections.newSetFromMap(IdentityHashMap<android.media.AudioRecord, Boolean>())
        // The provider is called with every AudioRecord the recorder reads from, which gives the
        // set of sources that were opened.
        ShadowAudioRecord.setSourceProvider { record -> opened += record; object : ShadowAudioRecord.AudioRecordSource {} }
        val mic = MediaRecorder.AudioSource.MIC
        val playback = MediaRecorder.AudioSource.REMOTE_SUBMIX
        // Each volume type maps to the sources it must open: none for mute, MIC, REMOTE_SUBMIX, or
        // both.
        for ((type, sources) in listOf(
            "TYPE_MUTE" to setOf(), "TYPE_MIC" to setOf(mic), "TYPE_INTERNAL_SOUND" to setOf(playback),
            "TYPE_INTERNAL_SOUND_AND_MIC" to setOf(mic, playback)
        )) {
            app.sharedPreferenceHelper.storeString("CHECKED_VOLUME_TYPE", type)
            opened.clear()
            configuredFormats.clear()
            consentAndStart("ACTION_RECORD")
            // Waiting until the count equals the expected number keeps the check from running
            // before the second source opens.
            waitUntil { recording() && opened.size == sources.size }
            idle(100)
            assertEquals(type, sources, opened.map { it.audioSource }.toSet())
            // An AAC format must be configured exactly when there is at least one audio source.
            assertEquals(type, sources.isNotEmpty(), configuredFormats.any { it.getString(MediaFormat.KEY_MIME) == MediaFormat.MIMETYPE_AUDIO_AAC })
            // Each pass ends with a stop so the next one records from a fresh start.
            service.send(RecordService.ACTION_STOP)
        }
    }

    @Test
    fun encoderRefusingTheChosenFps_recordsAt60Then30() {
        app.sharedPreferenceHelper.storeInt("FPS_SAVED", 90)
        // A saved 90 FPS against an encoder limited to 30; the only configured format that carries
        // a frame rate must hold 30.
        encoderMaxFrameRate = 30
        consentAndStart("ACTION_RECORD")
        waitUntil { recording() }
        assertEquals(30, configuredFormats.single { it.containsKey(MediaFormat.KEY_FRAME_RATE) }.getInteger(MediaFormat.KEY_FRAME_RATE))
        service.send(RecordService.ACTION_STOP)
    }

    @Test
    fun fullFile_goesOnInTheNextNumberedFile() {
        consentAndStart("ACTION_RECORD")
        waitUntil { recording() }
        val first = File(App.savedVideoFilePathCurrent)
        FakeProjection.drawFrame(1_000_000)
        // For n = 2 the first file is grown to maxFileSize and _v2.mp4 must appear; for n = 3 the
        // _v2 file is grown and _v3.mp4 must appear.
        for (n in 2..3) {
            val full = FakeProjection.displays.last()
            RandomAccessFile(if (n == 2) first else File(first.path.replace(".mp4", "_v${n - 1}.mp4")), "rw")
                .use { it.setLength(FloatingViewHelper.maxFileSize) }
            // Frame times 2_200_000 and 3_300_000 keep rising after the first frame, and each
            // frame after a full file brings up a new display.
            FakeProjection.drawFrame(1_100_000L * n)
            waitUntil { FakeProjection.displays.last() !== full && recording() }
            assertTrue(File(first.path.replace(".mp4", "_v$n.mp4")).exists())
        }
        service.send(RecordService.ACTION_STOP)
        // After two rollovers the result screen still gets the first file's path, not the last
        // numbered one.
        assertEquals(first.path, resultScreen().getStringExtra(RecordService.CURRENT_FILE_PATH))
    }

    @Test
    fun regionRecording_encodesTheChosenPartOfTheScreen() {
        service.send(RecordService.ACTION_SHOW_REGION_RECORDING_FLOATING_VIEW)
        overlays().single { it.findViewById<android.view.View>(R.id.iv_check) != null }
            .findViewById<android.view.View>(R.id.iv_check).performClick()
        // from Android 14 the start goes through ServiceActionActivity for a fresh consent
        val start = shadowOf(app).nextStartedActivity
        // The started intent's action is reused, so the consent is asked for with whatever action
        // the region view sent.
        consentAndStart(start.action!!)
        waitUntil { configuredFormats.isNotEmpty() }
        val (width, height) = FakeProjection.sizes.last()
        val video = configuredFormats.single()
        // the default frame: 8.53% .. 91.47% across, 21.55% .. 70% down
        assertTrue(abs(video.getInteger(MediaFormat.KEY_WIDTH) - width * 0.8294f) <= 2)
        assertTrue(abs(video.getInteger(MediaFormat.KEY_HEIGHT) - height * 0.4845f) <= 2)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = [FakeLatestImage::class])
    fun photo_savesTheScreenAsJpegAndShowsIt() {
        consentAndStart("ACTION_TAKE_PHOTO")
        idle(750)
        FakeProjection.drawScreenFrame()
        idle(200)
        val result = resultScreen()
        assertEquals(RecordService.ACTION_TAKE_A_PHOTO_DONE, result.action)
        val path = result.getStringExtra(RecordService.CURRENT_FILE_PATH)!!
        assertTrue(path, path.matches(Regex(".*/Pictures/Record Screen/RecordScreen_\\d{8}_\\d{6}\\.jpg")))
        val bytes = File(path).readBytes()
        // inJustDecodeBounds reads only the header, which gives the MIME type and size without
        // decoding the pixels.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        assertEquals("image/jpeg", options.outMimeType)
        assertEquals(FloatingViewHelper.screenWidth, options.outWidth)
        val pixel = BitmapFactory.decodeByteArray(bytes, 0, bytes.size).getPixel(options.outWidth / 2, options.outHeight / 2)
        // The centre pixel must have red and blue above 200 and green below 50; the hex value is
        // printed on failure.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.blue(pixel) > 200 && Color.green(pixel) < 50)
        // A photo sends its ItemRecordNew with isVideo false.
        assertFalse(newItems.single().isVideo)
    }

    /** The system UI shows the notification's views; a tap hands over the button's intent. */
    private fun tap(views: RemoteViews, id: Int): Intent {
        var sent: Intent? = null
        // The handler passed to apply receives each click's PendingIntent; it keeps the saved
        // intent and returns true so the click counts as handled.
        views.apply(app, FrameLayout(app)) { _, pendingIntent, _ -> sent = shadowOf(pendingIntent).savedIntent; true }
            .findViewById<android.view.View>(id).performClick()
        // The !! fails if the view had no click PendingIntent.
        return sent!!
    }

    @Test
    fun notificationButtons_reachTheirTargets() {
        service.send(RecordService.ACTION_SHOW_RECORD_VIEW)
        // Idling 250 ms lets the idle notification be posted before its buttons are read.
        idle(250)
        val idle = notification()
        for ((id, target) in listOf(
            R.id.tv_record to (ServiceActionActivity::class.java to RecordService.ACTION_RECORD),
            R.id.tv_take_photo to (ServiceActionActivity::class.java to RecordService.ACTION_TAKE_PHOTO),
            R.id.tv_home to (SplashActivity::class.java to RecordService.ACTION_HOME),
            R.id.tv_tools to (ServiceActionActivity::class.java to RecordService.ACTION_TOOLS),
            R.id.tv_exit to (RecordService::class.java to RecordService.ACTION_EXIT)
        )) {
            // Every button is tapped on the same idle layout; exit is the one that targets the
            // service itself.
            val intent = tap(idle.contentView, id)
            assertEquals(target.first.name, intent.component!!.className)
            assertEquals(target.second, intent.action)
        }

        consentAndStart("ACTION_RECORD")
        waitUntil { recording() }
        idle(100)
        // pause goes through ServiceActionActivity, which hands it to the service
        val pause = tap(notification().contentView, R.id.rll_pause_resume)
        assertEquals(ServiceActionActivity::class.java.name, pause.component!!.className)
        // The tapped intent is run through ServiceActionActivity as the system would run it, and
        // deliverSent passes the result on to the service.
        Robolectric.buildActivity(ServiceActionActivity::class.java, pause).setup()
        service.deliverSent()
        assertTrue(FloatingViewHelper.isRecordPause)
        // Once paused, the same button carries ACTION_RESUME.
        assertEquals(RecordService.ACTION_RESUME, tap(notification().contentView, R.id.rll_pause_resume).action)
        val stop = tap(notification().contentView, R.id.rll_stop)
        Robolectric.buildActivity(ServiceActionActivity::class.java, stop).setup()
        service.deliverSent()
        assertFalse(app.isRecordingValue)

        // exit from the idle notification takes the floating views down and stops the service
        service.send(tap(notification().contentView, R.id.tv_exit))
        // The failure message lists the remaining overlays by class name and id.
        assertTrue(overlays().map { it.javaClass.simpleName + ":" + it.id }.toString(), overlays().none { it.findViewById<android.view.View>(R.id.iv_main) != null })
        // isStoppedBySelf is true only once the service has called stopSelf.
        assertTrue(shadowOf(service.controller!!.get()).isStoppedBySelf)
    }
}
