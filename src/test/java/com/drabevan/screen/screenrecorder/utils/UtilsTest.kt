/*
 * Checks rules that the utils apply for the screens: duration and size text, recording file and
 * segment names, locale from the saved choice, the intents ServiceUtils sends to RecordService,
 * and how RenderVideo sets up Mp4Composer for an export. Tests that touch App or
 * FloatingViewHelper statics reset them afterwards, and the locale test restores the default
 * Locale in finally.
 */
package com.drabevan.screen.screenrecorder.utils

import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Environment
import android.util.Size
import com.daasuu.mp4compose.Rotation
import com.daasuu.mp4compose.composer.Mp4Composer
import com.daasuu.mp4compose.filter.GlWatermarkFilter
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.common.Constant
import com.drabevan.screen.screenrecorder.features.floating_view.FloatingViewHelper
import com.drabevan.screen.screenrecorder.service.RecordService
import com.drabevan.screen.screenrecorder.ui.dialog.LanguageDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.robolectric.util.ReflectionHelpers

/** The rules utils carry for the screens: what the screens show, file names, locale, service intents, export. */
@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    private val app = RuntimeEnvironment.getApplication() as App

    @Test
    fun timeAndSizeAsScreensShowThem() {
        // 61,500 ms gives 01:01, with the half second dropped. 3,725,000 ms is 1 h 2 min 5 s,
        // which adds an hours field.
        assertEquals("01:01", TimeUtils.formatDuration(61_500L))
        assertEquals("01:02:05", TimeUtils.formatDuration(3_725_000))
        // 1536 / 1024 = 1.5 KB, and zero stays in bytes.
        assertEquals("1.5 KB", StorageUtil.readableFileSize(1536))
        assertEquals("0 B", StorageUtil.readableFileSize(0))
        // 48.3 GiB is shown as 48 GB, without the fraction.
        assertEquals("48 GB", StorageUtil.readableFile((48.3 * (1L shl 30)).toLong()))
        // With 16 GiB and 64 GiB the expected value is 75 and not 25, so the result is 100 − 16/64
        // × 100.
        assertEquals(75, StorageUtil.getPercentUsage(16L shl 30, 64L shl 30))
    }

    @Test
    fun recordingFileNames() {
        // The current path is cleared so a new recording location is created.
        App.savedVideoFilePathCurrent = ""
        val file = FloatingViewHelper.createSavedFileLocation()
        val movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
        assertEquals(File(movies, "Record Screen"), file.parentFile)
        // The name is the prefix, 8 digits, an underscore, 6 digits and .mp4.
        assertTrue(file.name, file.name.matches(Regex("RecordScreen_\\d{8}_\\d{6}\\.mp4")))
        // split segments of the same recording, and the name as the gallery cuts it
        assertEquals(file.path.removeSuffix(".mp4") + "_v2.mp4", FloatingViewHelper.getNextOutputFilePathFun())
        // Each call raises the suffix by one, so _v2 is followed by _v3, both built on the same
        // base path.
        assertEquals(file.path.removeSuffix(".mp4") + "_v3.mp4", FloatingViewHelper.getNextOutputFilePathFun())
        val shown = FileNameUtils.cutStringFromStart(file.name)
        // The shortened name starts with "..." and ends with the tail of the real name.
        assertTrue(shown, shown.startsWith("...") && file.name.endsWith(shown.removePrefix("...")))
        // These statics are cleared so later tests begin with no current recording.
        App.savedVideoFilePathCurrent = ""
        FloatingViewHelper.nextOutputFilePath = ""
    }

    @Test
    fun savedLanguageOrSystemLocale() {
        val before = Locale.getDefault()
        try {
            app.sharedPreferenceHelper.storeString(LanguageDialog.SELECTED_LANGUAGE_CODE, "vi")
            // A stored code of vi switches the app's configuration to Vietnamese.
            LocaleUtils.applyLocale(app)
            assertEquals("vi", app.resources.configuration.locales[0].language)
            app.sharedPreferenceHelper.storeString(LanguageDialog.SELECTED_LANGUAGE_CODE, LanguageDialog.DEFAULT_CODE)
            // The default code falls back to the system's first locale.
            LocaleUtils.applyLocale(app)
            assertEquals(Resources.getSystem().configuration.locales[0], app.resources.configuration.locales[0])
        } finally {
            // Changing the locale also changes the JVM default, which must be put back for other
            // tests.
            Locale.setDefault(before)
        }
    }

    @Test
    fun recordServiceIntents() {
        // The token extra identifies the consent intent after it has been nested in the service
        // intent.
        val consent = Intent("consent").putExtra("token", 7)
        ServiceUtils.startRecordService(app, RecordService.ACTION_RECORD, consent, isConsentGranted = true)
        val record = shadowOf(app).nextStartedService
        assertEquals(RecordService::class.java.name, record.component!!.className)
        assertEquals(RecordService.ACTION_RECORD, record.action)
        @Suppress("DEPRECATION")
        assertEquals(7, record.getParcelableExtra<Intent>(Constant.RECORD_SCREEN_INTENT_DATA)!!.getIntExtra("token", 0))
        // Without a timed value, no TIMED_RECORD extra is added.
        assertFalse(record.hasExtra("TIMED_RECORD"))

        ServiceUtils.startRecordService(app, "ACTION_TIMED_RECORD", timedRecord = 90_000L)
        val timed = shadowOf(app).nextStartedService
        assertEquals(90_000L, timed.getLongExtra("TIMED_RECORD", 0L))
        // Without a consent intent, no intent data is attached.
        assertFalse(timed.hasExtra(Constant.RECORD_SCREEN_INTENT_DATA))

        // With a null context nothing is started, and the call does not throw.
        ServiceUtils.startRecordService(null, RecordService.ACTION_RECORD)
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun exportReachesComposerWithTrimCropRotationAndStickers() {
        val source = File(app.cacheDir, "in.mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val out = File(app.cacheDir, "out.mp4")
        // Every terminal callback counts the latch down, so await returns on failure or cancel
        // too. Only completion sets result, which the equality check then catches.
        val done = CountDownLatch(1)
        var result = ""
        val render = RenderVideo(source.path, out.path)
        // The arguments are a trim from 1000 to 4000 ms, a 100x50 sticker bitmap, rotation 90, a
        // 1280x720 frame, a 640x360 crop and true, which the isMute check below ties to muting.
        render.exportVideoWithStickers(
            1000, 4000, Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888), 90,
            Size(1280, 720), Rect(0, 0, 640, 360), true,
            object : RenderVideo.ExportCallback {
                override fun onExportProgress(progress: Double) {}
                override fun onExportCancel() = done.countDown()
                override fun onExportCompleted(outputFilePath: String) {
                    result = outputFilePath
                    done.countDown()
                }
                override fun onExportFailed(errorMessage: Exception?) = done.countDown()
            })
        assertTrue(done.await(10, TimeUnit.SECONDS))
        assertEquals(out.path, result)
        assertTrue(out.exists())

        // The composer is a private field of RenderVideo, read by reflection.
        val composer = ReflectionHelpers.getField<Mp4Composer>(render, "composer")
        assertEquals(1000L, composer.trimStartMs)
        assertEquals(4000L, composer.trimEndMs)
        assertEquals(Rotation.ROTATION_90, composer.rotation)
        // the 640x360 crop turned a quarter: a 360x640 output, crop twice as large as the frame's fit
        assertEquals(360, composer.width)
        assertEquals(640, composer.height)
        // The scale matches 1280/640 = 720/360 = 2.
        assertEquals(2f, composer.fillModeCustomItem.scale)
        assertTrue(composer.isMute)
        // The 100x50 sticker bitmap comes out stretched to the 360x640 output size.
        val stickers = (composer.filter as GlWatermarkFilter).bitmap
        assertEquals(360, stickers.width)
        assertEquals(640, stickers.height)
    }
}
