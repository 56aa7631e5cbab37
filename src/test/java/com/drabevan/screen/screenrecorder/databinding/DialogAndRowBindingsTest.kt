/*
 * Checks under Robolectric that dialog, floating-view and list-row layouts inflate into their
 * generated Binding classes, that adapters fill their rows with the expected formatted text, and
 * that the record service adds its button to the window manager and posts its notifications. Every
 * layout test goes through assertBindings, which inflates each layout in the app theme and fails
 * if the result is not the matching XxxBinding or if any public view field is null. The row tests
 * give each adapter a small data list and pass a position to the private row helper, which creates
 * and binds one ViewHolder; text then reads a TextView of that row by id. The service test depends
 * on prepareRecorder to clear what earlier tests left behind, and it resets
 * FloatingViewHelper.isInitFloatingViews at its end so the next test builds its floating views
 * again.
 */
package com.drabevan.screen.screenrecorder.databinding

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.common.models.OnboardModel
import com.drabevan.screen.screenrecorder.data.model.Color
import com.drabevan.screen.screenrecorder.data.model.Font
import com.drabevan.screen.screenrecorder.data.model.Music
import com.drabevan.screen.screenrecorder.data.model.MyFile
import com.drabevan.screen.screenrecorder.data.model.RatioCrop
import com.drabevan.screen.screenrecorder.data.model.sticker.Sticker
import com.drabevan.screen.screenrecorder.features.floating_view.FloatingViewHelper
import com.drabevan.screen.screenrecorder.service.RecordService
import com.drabevan.screen.screenrecorder.service.prepareRecorder
import com.drabevan.screen.screenrecorder.ui.adapter.ChoseFileAdapter
import com.drabevan.screen.screenrecorder.ui.adapter.ColorAdapter
import com.drabevan.screen.screenrecorder.ui.adapter.CropImageAdapter
import com.drabevan.screen.screenrecorder.ui.adapter.DownloadStickerAdapter
import com.drabevan.screen.screenrecorder.ui.adapter.FontAdapter
import com.drabevan.screen.screenrecorder.ui.adapter.ImageAdapter
import com.drabevan.screen.screenrecorder.ui.adapter.LanguageAdapter
import com.drabevan.screen.screenrecorder.ui.adapter.MusicAdapter
import com.drabevan.screen.screenrecorder.ui.adapter.OnBoardAdapter
import com.drabevan.screen.screenrecorder.ui.adapter.PhotoVideoAdapter
import com.drabevan.screen.screenrecorder.ui.adapter.StickerAdapter
import com.drabevan.screen.screenrecorder.ui.adapter.TitleStickerAdapter
import com.drabevan.screen.screenrecorder.ui.adapter.VideoAdapter
import com.drabevan.screen.screenrecorder.ui.adapter.VideoSettingsAdapter
import com.drabevan.screen.screenrecorder.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration

/** Dialogs, list rows, floating views and notifications inflate and bind through their Binding. */
@RunWith(RobolectricTestRunner::class)
class DialogAndRowBindingsTest {
    /**
     * The application Robolectric builds from the manifest, cast to App; the cast runs when each
     * test instance is constructed.
     */
    private val app = RuntimeEnvironment.getApplication() as App

    /**
     * On a failure assertBindings names the layout and either the class it produced or the view
     * field that came out null, so one message points to the broken XML.
     */
    @Test
    fun recordingDialogs() = assertBindings(R.layout.dialog_completed_record, R.layout.dialog_record_time_remaining,
        R.layout.dialog_confirm_remove_reservation_time, R.layout.dialog_tools_setting,
        R.layout.dialog_direction_tools_setting, R.layout.bottom_sheet_sound_settings, R.layout.bottom_sheet_timed_recording)

    @Test
    fun permissionDialogs() = assertBindings(R.layout.dialog_access_permission,
        R.layout.dialog_bottom_request_permission_style_1, R.layout.dialog_bottom_request_permission_style_2,
        R.layout.dialog_bottom_request_permission_style_3, R.layout.dialog_go_to_settings,
        R.layout.dialog_guide_record_permission, R.layout.dialog_request_overlays_permission,
        R.layout.dialog_request_start_in_background_permission)

    @Test
    fun fileAndSettingsDialogs() = assertBindings(R.layout.dialog_action_video, R.layout.dialog_delete,
        R.layout.dialog_save, R.layout.dialog_language, R.layout.dialog_rate_app, R.layout.dialog_set_count_down_time,
        R.layout.bottom_sheet_video_segment_size, R.layout.bottom_sheet_video_settings)

    @Test
    fun floatingViews() = assertBindings(R.layout.layout_record_floating, R.layout.layout_record_expanded_floating,
        R.layout.layout_brush_floating, R.layout.layout_screen_capture_floating, R.layout.layout_camera_tool,
        R.layout.layout_delete_floating, R.layout.layout_draw, R.layout.layout_region_recording,
        R.layout.layout_support_record)

    /** Creates and binds the row at position the way RecyclerView does. */
    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.Adapter<*>.row(position: Int): View {
        // createViewHolder and bindViewHolder need a typed adapter, so the star-projected receiver
        // is cast to a ViewHolder adapter before they are called.
        val adapter = this as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // RecyclerView.generateLayoutParams throws without a layout manager, so the parent gets
        // one before any row inflates against it.
        val parent = RecyclerView(themed()).apply { layoutManager = LinearLayoutManager(context) }
        // Asking the adapter for the view type of the position lets header and item rows of the
        // same adapter come out with their own layouts, as in VideoAdapter below.
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    /**
     * A missing id makes findViewById return null and the call ends in a NullPointerException, not
     * in an assertion message.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun galleryRows() {
        // Size 1536 bytes is 1536 / 1024 = 1.5, shown as "1.5 KB"; the 32-character name is
        // expected back cut down to its last 22 characters behind "...".
        val video = MyFile("/x/RecordScreen_05032024_142501.mp4", "RecordScreen_05032024_142501.mp4", 1536, 0L, "")
            .apply { duration = "00:05"; videoResolution = "1280x720" }
        // MyFile("Today", 0) is the header entry, so position 0 binds the tvTime header and
        // position 1 binds the video.
        val videos = VideoAdapter().apply { setData(listOf(MyFile("Today", 0), video)) }
        assertEquals("Today", videos.row(0).text(R.id.tvTime))
        val videoRow = videos.row(1)
        assertEquals("...en_05032024_142501.mp4", videoRow.text(R.id.tvTitle))
        assertEquals("1.5 KB", videoRow.text(R.id.tvSize))
        assertEquals("1280x720 (Portrait)", videoRow.text(R.id.tvResolution))
        val images = ImageAdapter().apply { setData(listOf(MyFile("Today", 0), MyFile("/x/a.jpg"))) }
        assertEquals("Today", images.row(0).text(R.id.tvTime))
        assertNotNull(images.row(1).findViewById(R.id.imImage))
        // ChoseFileAdapter is given the same video, so its duration field is the "00:05" set
        // above.
        val chose = ChoseFileAdapter(true).apply { setList(listOf(video)) }
        assertEquals("00:05", chose.row(0).text(R.id.tvDuration))
        // Position 1 binds the second model, the one built with true; its close button is expected
        // to sit the status bar height plus 20 below the top.
        val adPage = OnBoardAdapter().apply {
            setData(listOf(OnboardModel(R.drawable.onboard_step1), OnboardModel(R.drawable.onboard_step2, true)))
        }.row(1)
        assertEquals(Utils.getStatusBarHeight(app.resources) + 20,
            (adPage.findViewById<View>(R.id.imClose).layoutParams as ViewGroup.MarginLayoutParams).topMargin)
    }

    @Test
    fun editorAndSettingsRows() {
        // Each of these rows is checked through one text field that the adapter derives from its
        // model.
        assertEquals("1:1", CropImageAdapter().apply { setData(listOf(RatioCrop("1:1", true, R.drawable.ic_add_image))) }
            .row(0).text(R.id.tv_ratio))
        // The font row shows the asset path reduced to its file name without directory and
        // extension.
        assertEquals("DejaVuSansMono-Oblique",
            FontAdapter().apply { setDataFont(listOf(Font("file:///android_asset/fonts/DejaVuSansMono-Oblique.ttf", true))) }
                .row(0).text(R.id.tvFont))
        // The expectation reads 61_500 as milliseconds, that is 61 whole seconds or "01:01" with
        // the half second dropped, and 1536 bytes as "1.5 KB", joined by " / ".
        assertEquals("01:01 / 1.5 KB", MusicAdapter().apply { setData(listOf(Music("/m.mp3", "Song", 1536, 61_500, false, false))) }
            .row(0).text(R.id.tvContentMusic))
        assertEquals("Cats", DownloadStickerAdapter().apply { setData(listOf(Sticker().apply { namePackageSticker = "Cats" })) }
            .row(0).text(R.id.tvSticker))
        // These four rows assert nothing; binding them without an exception is the check.
        ColorAdapter().apply { setDataColor(listOf(Color("#FF0000", true))) }.row(0)
        PhotoVideoAdapter().apply { setData(listOf(MyFile("/x/a.jpg"))) }.row(0)
        StickerAdapter().apply { setData(listOf("/s/1.png")) }.row(0)
        TitleStickerAdapter().apply { setData(listOf("/s")) }.row(0)
        // LanguageAdapter and VideoSettingsAdapter build their lists themselves; position 1 of
        // each is expected to read "English" and "120FPS".
        assertEquals("English", LanguageAdapter(themed()).row(1).text(R.id.tv_language))
        assertEquals("120FPS", VideoSettingsAdapter("ADAPTER_FPS_TYPE").row(1).text(R.id.tv_content))
    }

    @Test
    fun recordButtonGoesIntoWindowManagerAndNotificationsApply() {
        prepareRecorder() // floating views and the window manager of an earlier test are let go
        // Only create runs on the controller; the start command is then sent by a direct
        // onStartCommand call with startId 1.
        val controller = Robolectric.buildService(RecordService::class.java).create()
        val service = controller.get()
        service.onStartCommand(Intent(app, RecordService::class.java).setAction(RecordService.ACTION_SHOW_RECORD_VIEW), 0, 1)
        val wm = app.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The record button overlay is found among the views Robolectric's window manager shadow
        // holds, by its iv_recording child.
        assertNotNull(Shadow.extract<ShadowWindowManagerImpl>(wm).views.firstOrNull { it.findViewById<View>(R.id.iv_recording) != null })

        // Advancing the main looper by 300 ms lets the notification that the start command posted
        // with a delay appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val manager = app.getSystemService(NotificationManager::class.java)
        // Both notification layouts are posted under id 999, so each later lookup sees whatever
        // layout was posted last.
        val main = shadowOf(manager).getNotification(999)
        // A RemoteViews only holds a description of its views; apply inflates it into real views
        // so the text can be read.
        assertEquals("Record", main.contentView.apply(app, FrameLayout(app)).text(R.id.tv_record))
        assertEquals("Exit", main.bigContentView.apply(app, FrameLayout(app)).text(R.id.tv_exit))
        // updateNotification is called without any recording started, and it is expected to switch
        // the content to the layout with the Pause button.
        service.updateNotification()
        val recording = shadowOf(manager).getNotification(999)
        assertEquals("Pause", recording.contentView.apply(app, FrameLayout(app)).text(R.id.tv_pause_resume))
        controller.destroy()
        // FloatingViewHelper keeps this flag in static state, so it is cleared here for the next
        // test's initFloatingViews to run again.
        FloatingViewHelper.isInitFloatingViews = false
    }
}
