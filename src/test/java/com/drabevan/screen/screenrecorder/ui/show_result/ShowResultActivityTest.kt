/*
 * Opens ShowResultActivity the way a finished recording would and drives its
 * CompletedRecordDialog. Edit starts SplashActivity with the file and finishes the activity.
 * Delete confirms through DialogDelete, removes the file and posts an ItemRecordDelete on
 * EventBus. A subscriber object registered in setUp and unregistered in tearDown collects those
 * events into deleted.
 */
package com.drabevan.screen.screenrecorder.ui.show_result

import android.content.Intent
import android.os.Environment
import android.view.View
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.eventbus.ItemRecordDelete
import com.drabevan.screen.screenrecorder.service.RecordService
import com.drabevan.screen.screenrecorder.service.idle
import com.drabevan.screen.screenrecorder.service.waitUntil
import com.drabevan.screen.screenrecorder.ui.dialog.CompletedRecordDialog
import com.drabevan.screen.screenrecorder.ui.dialog.DialogDelete
import com.drabevan.screen.screenrecorder.ui.splash.SplashActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShowResultActivityTest {
    private lateinit var app: App
    /**
     * This list fills only through bus's subscriber, so its size counts the delete events posted
     * during the test.
     */
    private val deleted = mutableListOf<ItemRecordDelete>()
    private val bus = object {
        @Subscribe
        fun onEvent(item: ItemRecordDelete) {
            deleted += item
        }
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as App
        // no screen of the app is open (the count outlives a test)
        ReflectionHelpers.setField(App.MyLifecycleHandler, "started", 0)
        // Registration happens after the reset, so events from this test reach deleted.
        EventBus.getDefault().register(bus)
    }

    @After
    fun tearDown() = EventBus.getDefault().unregister(bus)

    /** RecordService's stop hands the finished recording over like this. */
    private fun showResult(file: File): ActivityController<ShowResultActivity> {
        val controller = Robolectric.buildActivity(
            ShowResultActivity::class.java,
            Intent(app, ShowResultActivity::class.java).setAction(RecordService.ACTION_RECORD_DONE)
                .putExtra(RecordService.CURRENT_FILE_PATH, file.path).putExtra(RecordService.FILE_NAME, file.name)
                .putExtra(RecordService.VIDEO_DURATION, "00:05")
        ).setup()
        // Twenty rounds of 10 ms sleep plus idle, about 200 ms in total, let background work post
        // its result before the popup is looked up.
        repeat(20) { Thread.sleep(10); idle() }
        return controller
    }

    private fun ShowResultActivity.popupClick(id: Int) {
        // The popup is found by its class's simple name as tag. The cast fails if it was never
        // shown.
        val popup = supportFragmentManager.findFragmentByTag(CompletedRecordDialog::class.simpleName) as CompletedRecordDialog
        popup.requireView().findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun resultPopup_editsOrDeletesTheRecording() {
        // The file sits under Movies/Record Screen, and its 16 bytes only make it exist on disk.
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Record Screen/RecordScreen_01012026_100000.mp4")
        file.parentFile!!.mkdirs()
        file.writeBytes(ByteArray(16))

        val edit = showResult(file)
        edit.get().popupClick(R.id.iv_edit)
        val editor = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, editor.component!!.className)
        assertEquals(file.path, editor.getStringExtra("FILE_PATH_EDIT"))
        assertTrue(editor.getBooleanExtra("IS_VIDEO", false))
        // Choosing edit finishes the result screen.
        assertTrue(edit.get().isFinishing)
        edit.pause().stop().destroy()

        // A second activity reuses the same file, which still exists after the edit path.
        val delete = showResult(file).get()
        delete.popupClick(R.id.iv_delete)
        val confirm = delete.supportFragmentManager.fragments.filterIsInstance<DialogDelete>().single()
        confirm.requireView().findViewById<View>(R.id.tvDelete).performClick()
        idle()
        // Deletion may finish after idle, so the test polls for the file to disappear before
        // checking the event.
        waitUntil { !file.exists() }
        // single also proves exactly one delete event was posted.
        assertEquals(file.path, deleted.single().file.path)
        assertTrue(delete.isFinishing)
    }
}
