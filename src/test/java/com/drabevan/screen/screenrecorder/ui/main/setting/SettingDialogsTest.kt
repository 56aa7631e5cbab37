/*
 * Drives the settings tab of MainActivity through the MainScreens helpers. `settings()` launches
 * the activity once per test, selects the settings tab and returns the fragment tagged "f3".
 * Dialogs open through `open`, which waits out the tap throttle and returns the single attached
 * dialog of the requested type. The tests check saved preferences, row text, toasts, started
 * intents and services. `tearDown` clears the recording flag and closes the screens, and the
 * language test restores the locale in `finally`, so no state carries into the next test.
 */
package com.drabevan.screen.screenrecorder.ui.main.setting

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.service.RecordService
import com.drabevan.screen.screenrecorder.service.drag
import com.drabevan.screen.screenrecorder.ui.dialog.DirectionRecordDialog
import com.drabevan.screen.screenrecorder.ui.dialog.LanguageDialog
import com.drabevan.screen.screenrecorder.ui.dialog.RateAppDialog
import com.drabevan.screen.screenrecorder.ui.dialog.SetCountDownTimeDialog
import com.drabevan.screen.screenrecorder.ui.dialog.VideoSegmentSizeBottomSheet
import com.drabevan.screen.screenrecorder.ui.dialog.VideoSettingsBottomSheet
import com.drabevan.screen.screenrecorder.ui.main.MainActivity
import com.drabevan.screen.screenrecorder.ui.main.MainScreens
import com.drabevan.screen.screenrecorder.ui.main.sound_setting.SoundSettingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/** The settings tab's dialogs: recording settings, language, rating; each checked for what it saves or posts. */
@RunWith(RobolectricTestRunner::class)
class SettingDialogsTest {
    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * This is a getter, so every use reads the helper from the app again.
     */
    private val prefs get() = app.sharedPreferenceHelper
    /**
     * Stays null until the first `settings()` call, which makes the launch happen once per test.
     */
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        app.isRecordingValue = false
        MainScreens.closeAll()
    }

    private fun main() = controller!!.get()

    private fun settings(): SettingFragment {
        // Only the first call installs the media store, grants storage and launches; later calls
        // reuse the activity and just reselect the tab.
        if (controller == null) {
            MainScreens.installMediaStore()
            MainScreens.grantStorage()
            controller = MainScreens.launch(MainActivity::class.java)
        }
        val home = MainScreens.home(main())
        home.binding.bnvMain.findViewById<View>(R.id.settingFragment).performClick()
        MainScreens.settle()
        // The cast fails if the fragment tagged "f3" is not a SettingFragment.
        return home.childFragmentManager.findFragmentByTag("f3") as SettingFragment
    }

    /** The settings entries take one tap per half second (wall clock). */
    private fun tapGate() {
        // Sleeping is needed because settling the looper does not move the wall clock; 550 ms
        // clears the half second with 50 ms to spare.
        Thread.sleep(550)
        MainScreens.settle(600)
    }

    /**
     * `single()` fails when no dialog of type T, or more than one, is attached after the tap.
     */
    private inline fun <reified T : DialogFragment> SettingFragment.open(entry: View): T {
        tapGate()
        entry.performClick()
        MainScreens.settle()
        return childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /**
     * Only bound rows are searched, because `mapNotNull` skips unbound positions; `single` fails
     * if the label is missing or repeated.
     */
    private fun RecyclerView.row(label: String): TextView =
        (0 until adapter!!.itemCount).mapNotNull { findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.tv_content) }
            .single { it.text == label }

    /**
     * A row counts as selected when its label text is white.
     */
    private fun RecyclerView.selected(): List<String> =
        (0 until adapter!!.itemCount).mapNotNull { findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.tv_content) }
            .filter { it.currentTextColor == Color.WHITE }.map { it.text.toString() }

    /** Resolution, quality and fps are saved, shown on the row, and checked again when the sheet reopens. */
    @Test
    fun videoSettingsSheetSavesResolutionQualityAndFps() {
        val settings = settings()
        assertEquals("720p, Auto, Auto", settings.binding.tvVideoConfig.text.toString())
        var sheet = settings.open<VideoSettingsBottomSheet>(settings.binding.viewClickVideoSettings)
        sheet.binding.rvResolution.row("480p").performClick()
        // The quality and fps lists are shown only after tapping their headers, so each header is
        // tapped before picking from its list.
        sheet.binding.viewClickQuality.performClick()
        MainScreens.settle()
        sheet.binding.rvQuality.row("2Mbps").performClick()
        sheet.binding.viewClickFps.performClick()
        MainScreens.settle()
        sheet.binding.rvFps.row("20FPS").performClick()
        // The default of 0 makes a missing key fail the check instead of passing on a default
        // value.
        assertEquals(listOf(480, 2, 20), listOf("RESOLUTION_SAVED", "QUALITY_SAVED", "FPS_SAVED").map { prefs.getIntWithDefault(it, 0) })
        // The row under the entry is updated once the sheet is cancelled and the looper has
        // settled.
        sheet.requireDialog().cancel()
        MainScreens.settle()
        assertEquals("480p, 2Mbps, 20FPS", settings.binding.tvVideoConfig.text.toString())

        // The type comes from `var sheet`, so this reopens a VideoSettingsBottomSheet.
        sheet = settings.open(settings.binding.viewClickVideoSettings)
        assertEquals(listOf("480p"), sheet.binding.rvResolution.selected())
        sheet.binding.viewClickQuality.performClick()
        MainScreens.settle()
        assertEquals(listOf("2Mbps"), sheet.binding.rvQuality.selected())
        sheet.binding.viewClickFps.performClick()
        MainScreens.settle()
        assertEquals(listOf("20FPS"), sheet.binding.rvFps.selected())
    }

    /** Orientation, countdown, segment size and the three switches are saved and shown. */
    @Test
    fun orientationCountdownSegmentSizeAndSwitchesAreSaved() {
        val settings = settings()
        val direction = settings.open<DirectionRecordDialog>(settings.binding.viewClickOrientation)
        assertTrue(direction.binding.rbAuto.isChecked)
        direction.binding.vHorizontal.performClick()
        MainScreens.settle()
        assertEquals("DIRECTION_LANDSCAPE", prefs.getString("DIRECTION_SAVED"))
        assertEquals(main().getString(R.string.landscape), settings.binding.tvOrientationConfig.text.toString())
        // The dialog's static showing flag must be cleared once a choice is made.
        assertFalse(DirectionRecordDialog.isShowing)

        val countdown = settings.open<SetCountDownTimeDialog>(settings.binding.viewClickCountDown)
        assertTrue(countdown.binding.rb3s.isChecked)
        countdown.binding.rbOff.performClick()
        MainScreens.settle()
        assertEquals("COUNT_DOWN_OFF", prefs.getString("COUNT_DOWN_TIME_SAVED"))
        assertEquals(main().getString(R.string.off), settings.binding.tvCountDownTime.text.toString())
        // Picking a countdown option closes the dialog by itself.
        assertFalse(countdown.isAdded)

        val segment = settings.open<VideoSegmentSizeBottomSheet>(settings.binding.viewClickVideoSegmentSize)
        val bar = segment.binding.seekbarSize
        drag(bar, 0.5f)
        assertTrue(bar.progress > 0)
        assertEquals(bar.progress, prefs.getIntWithDefault("VIDEO_SEGMENT_SIZE", 0))
        // The label is 2.0 + progress × 0.1 GB, so progress 10 reads "3.0GB".
        assertEquals("%.1fGB".format(2.0 + bar.progress * 0.1), segment.binding.tvCurrentSize.text.toString())
        segment.binding.ivDone.performClick()
        MainScreens.settle()
        assertFalse(segment.isAdded)

        // Each switch is tapped once, and the countdown view is then expected to be gone.
        with(settings.binding) {
            cbHideFloating.performClick()
            cbKeepRecording.performClick()
            cbShareOneApp.performClick()
            assertEquals(View.GONE, viewCountdown.visibility)
        }
        assertTrue(app.isHideFloatingDuringRecord)
        assertFalse(app.condition)
        assertTrue(prefs.getBoolean("IS_SHARE_SCREEN_ONE_APP", false))
    }

    /** While recording the entries and the choices inside open dialogs are refused and nothing is saved. */
    @Test
    fun recordingSettingsAreRefusedWhileRecording() {
        val settings = settings()
        val refused = main().getString(R.string.you_can_only_edit_it_while_not_recording)
        // All three dialogs are opened before recording starts, so the refusal of choices inside
        // already-open dialogs can be tested.
        val sheet = settings.open<VideoSettingsBottomSheet>(settings.binding.viewClickVideoSettings)
        val direction = settings.open<DirectionRecordDialog>(settings.binding.viewClickOrientation)
        val segment = settings.open<VideoSegmentSizeBottomSheet>(settings.binding.viewClickVideoSegmentSize)
        app.isRecordingValue = true

        sheet.binding.rvResolution.row("480p").performClick()
        direction.binding.vVertical.performClick()
        drag(segment.binding.seekbarSize, 0.8f)
        MainScreens.settle(700)
        assertEquals(refused, ShadowToast.getTextOfLatestToast())
        // Each assertion checks the value against its default, so any change saved while recording
        // shows up as a failure.
        assertEquals(720, prefs.getIntWithDefault("RESOLUTION_SAVED", 720))
        assertEquals("DIRECTION_AUTO", prefs.getStringWithDefault("DIRECTION_SAVED", "DIRECTION_AUTO"))
        assertTrue(direction.binding.rbAuto.isChecked)
        assertEquals(0, segment.binding.seekbarSize.progress)
        assertEquals(0, prefs.getIntWithDefault("VIDEO_SEGMENT_SIZE", 0))
        // The dialogs are dismissed before the loop, so its check that none are open proves the
        // entries opened nothing.
        listOf(sheet, direction, segment).forEach { it.dismiss() }
        MainScreens.settle()

        for (entry in with(settings.binding) { listOf(viewClickVideoSettings, viewClickOrientation, viewClickVideoSegmentSize) }) {
            // Resets the toast record on each pass, so a toast from the previous entry cannot
            // satisfy the check.
            ShadowToast.reset()
            tapGate()
            entry.performClick()
            MainScreens.settle(700)
            assertEquals(refused, ShadowToast.getTextOfLatestToast())
            assertTrue(settings.childFragmentManager.fragments.none { it is DialogFragment })
        }
    }

    /** After a rotation, the mic denied for good still offers the app's settings; cancelling goes back to mute. */
    @Test
    fun soundScreenAfterRotationOffersTheSettingsForADeniedMic() {
        val settings = settings()
        tapGate()
        settings.binding.viewClickSoundSettings.performClick()
        MainScreens.settle()
        // Recreating the activity sends the mic request through a new activity instance, which is
        // why `main()` is read again afterwards.
        controller!!.recreate()
        MainScreens.settle()
        val sound = (MainScreens.currentFragment(main()) as SoundSettingFragment).binding.cvSound.binding
        sound.cbMic.performClick()
        MainScreens.settle()
        val request = shadowOf(main()).lastRequestedPermission
        // Feeds a denial straight back for the request the shadow recorded, with the code and
        // permissions unchanged.
        main().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        MainScreens.settle()
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(main().getString(R.string.audio_permission_is_required), alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The negative button is the cancel path, which must leave mute checked and the mic
        // unchecked.
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        MainScreens.settle()
        assertFalse(sound.cbMic.isChecked)
        assertTrue(sound.cbMute.isChecked)
    }

    /** No stars is refused; a good rating opens the store listing and the rate row goes for good. */
    @Test
    fun rateDialogAsksForStarsThenOpensTheStore() {
        val settings = settings()
        val rate = settings.open<RateAppDialog>(settings.binding.tvRateApp)
        // Submitting with no stars must show the toast and keep the dialog open.
        rate.binding.btnSubmit.performClick()
        MainScreens.settle()
        assertEquals(main().getString(R.string.please_rate_5_stars), ShadowToast.getTextOfLatestToast())
        assertTrue(rate.isAdded)

        rate.binding.simpleRatingBar.rating = 5f
        // Captures the intent started while the block runs; `!!` fails if nothing was started.
        val store = MainScreens.lastStartedBy {
            tapGate()
            rate.binding.btnSubmit.performClick()
        }!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.drabevan.screen.screenrecorder", store.dataString)
        assertFalse(rate.isAdded)
        assertEquals(View.GONE, settings.binding.tvRateApp.visibility)
        assertTrue(prefs.getBoolean("IS_RATED_APP", false))
    }

    /** A language picked is saved, the recreated screen shows it with the dialog closed, the service is told; Auto goes back. */
    @Test
    fun languageDialogSavesAndAppliesTheLocale() {
        val before = Locale.getDefault()
        // `pick` opens the dialog, waits for the row to bind and taps it. It then calls
        // `settings()` again, because choosing a language recreates the activity and the old
        // fragment is stale.
        fun pick(position: Int): SettingFragment {
            val settings = settings()
            val list = settings.open<LanguageDialog>(settings.binding.tvLanguage).binding.rvLanguage
            MainScreens.waitUntil("the language rows") { list.findViewHolderForAdapterPosition(position) != null }
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            MainScreens.settle()
            return settings()
        }
        try {
            settings()
            val old = main()
            val shadowApp = shadowOf(app)
            // Drains the services started so far, so the check below sees only the ones started by
            // the pick.
            while (shadowApp.nextStartedService != null) continue
            // The assertions expect row 2 to be Vietnamese.
            var settings = pick(2)

            assertEquals("vi", prefs.getString(LanguageDialog.SELECTED_LANGUAGE_CODE))
            assertNotSame(old, main())
            assertEquals("Ngôn ngữ", settings.binding.tvLanguage.text.toString())
            assertTrue(settings.childFragmentManager.fragments.none { it is LanguageDialog })
            assertEquals("vi", app.resources.configuration.locales[0].language)
            // The sequence stops at the first null, that is, once the started services have been
            // read.
            val told = generateSequence { shadowApp.nextStartedService }.toList()
            assertTrue(told.any { it.component?.className == RecordService::class.java.name && it.action == "ACTION_LANGUAGE_CHANGED" })

            // The test expects row 0 to be Auto, which stores the default code and brings back the
            // English label.
            settings = pick(0)
            assertEquals(LanguageDialog.DEFAULT_CODE, prefs.getString(LanguageDialog.SELECTED_LANGUAGE_CODE))
            assertEquals("Language", settings.binding.tvLanguage.text.toString())
        } finally {
            // Restores the default language and locale even when an assertion fails, so later
            // tests do not run in Vietnamese.
            prefs.storeString(LanguageDialog.SELECTED_LANGUAGE_CODE, LanguageDialog.DEFAULT_CODE)
            Locale.setDefault(before)
        }
    }

    /** The user's finger on the seek bar: down and up at the given fraction of its width. */
    private fun drag(bar: SeekBar, fraction: Float) {
        // The point is the fraction of the track between the paddings, at half height. With width
        // 500 and 20 px padding on each side, 0.5 gives x = 20 + 460 × 0.5 = 250.
        val at = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * fraction to bar.height / 2f
        // The same point is passed as both the start and the end of the gesture.
        bar.drag(at, at)
        MainScreens.settle()
    }
}
