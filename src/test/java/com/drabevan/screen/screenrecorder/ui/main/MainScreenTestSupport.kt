package com.drabevan.screen.screenrecorder.ui.main

import android.Manifest
import android.app.PendingIntent
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.ui.main.home.HomeFragment
import com.drabevan.screen.screenrecorder.ui.main.video.VideoFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/**
 * Test side of the device for the main-screen tests: MediaStore (the "media" provider) as an
 * in-memory table over files the test writes, the runtime permission grants, and MainActivity
 * started the way SplashActivity starts it.
 */
class TestMediaStore : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, media_type INTEGER, _data TEXT," +
                " _display_name TEXT, _size INTEGER, date_added INTEGER, date_modified INTEGER, datetaken INTEGER," +
                " duration INTEGER, width INTEGER, height INTEGER, bucket_display_name TEXT)"
        )
        return true
    }

    // content://media/external/video/media[/id], .../images/media[/id], .../file
    private fun where(uri: Uri, selection: String?): String? {
        val parts = mutableListOf<String>()
        when (uri.pathSegments.getOrNull(1)) {
            "video" -> parts += "media_type = 3"
            "images" -> parts += "media_type = 1"
        }
        uri.lastPathSegment?.toLongOrNull()?.let { parts += "_id = $it" }
        selection?.let { parts += "($it)" }
        return parts.joinToString(" AND ").ifEmpty { null }
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        db.query("files", projection, where(uri, selection), args, null, null, sort)

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val row = ContentValues(values)
        row.put("media_type", if (uri.pathSegments.getOrNull(1) == "video") 3 else 1)
        return Uri.withAppendedPath(uri, db.insert("files", null, row).toString())
    }

    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int =
        db.delete("files", where(uri, selection), args)

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int = 0

    override fun getType(uri: Uri): String? = null

    /** The system's delete confirmation (MediaStore.createDeleteRequest) is a plain PendingIntent here. */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? =
        if (method == "create_delete_request") Bundle().apply {
            putParcelable("result", PendingIntent.getActivity(context, 1, Intent("test.DELETE_REQUEST"), PendingIntent.FLAG_IMMUTABLE))
        } else null


    private var added = 0

    // each row is a second older than the one added before it, so the order within a day is known
    private fun add(dir: String, name: String, daysAgo: Int, video: Boolean): File {
        val folder = File(Environment.getExternalStoragePublicDirectory(dir), "Record Screen").apply { mkdirs() }
        val file = File(folder, name).apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val time = System.currentTimeMillis() - daysAgo * 86_400_000L - 1000L * added++
        db.insert("files", null, ContentValues().apply {
            put("media_type", if (video) 3 else 1)
            put("_data", file.absolutePath)
            put("_display_name", name)
            put("_size", file.length())
            put("date_added", time / 1000)
            put("date_modified", time / 1000)
            put("datetaken", time)
            put("duration", if (video) 5000 else 0)
            put("width", 720)
            put("height", 1280)
        })
        return file
    }

    fun addVideo(name: String, daysAgo: Int = 0) = add(Environment.DIRECTORY_MOVIES, name, daysAgo, true)
    fun addImage(name: String, daysAgo: Int = 0) = add(Environment.DIRECTORY_PICTURES, name, daysAgo, false)
}

object MainScreens {
    private val started = mutableListOf<ActivityController<*>>()

    fun installMediaStore(): TestMediaStore =
        Robolectric.setupContentProvider(TestMediaStore::class.java, "media")

    /** What the user allows in the permission prompts: media read access and the camera. */
    val storagePermissions = arrayOf(
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO
    )

    fun grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*storagePermissions, Manifest.permission.CAMERA)
    }

    /** Starts the screen; closeAll destroys it after the test. */
    fun <T : android.app.Activity> launch(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { started += it; settle() }

    fun <T : android.app.Activity> start(type: Class<T>, intent: Intent? = null): T = launch(type, intent).get()

    fun startMain(intent: Intent? = null): MainActivity = start(MainActivity::class.java, intent)

    /** Destroys what the test started, so nothing stays registered on EventBus for the next test. */
    fun closeAll() {
        started.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        started.clear()
    }

    /** Lets posted work, frames and the view models' IO loads run for a while. */
    fun settle(ms: Long = 200) {
        repeat((ms / 20).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(2)
        }
    }

    fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(250) {
            if (condition()) return
            settle(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** The last screen the action started (share sheets and the like), earlier ones dropped. */
    fun lastStartedBy(action: () -> Unit): Intent? {
        val shadow = shadowOf(RuntimeEnvironment.getApplication())
        while (shadow.nextStartedActivity != null) continue
        action()
        settle()
        var last: Intent? = null
        while (true) last = shadow.nextStartedActivity ?: return last
    }

    fun destination(activity: MainActivity): Int? = activity.mNavController?.currentDestination?.id

    /** The screen shown for the current destination (navigation commits its transaction later). */
    fun currentFragment(activity: MainActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.apply { executePendingTransactions() }.primaryNavigationFragment

    fun home(activity: MainActivity): HomeFragment = currentFragment(activity) as HomeFragment

    /** The gallery page of the home pager: 0 videos, 1 images. */
    fun page(activity: MainActivity, position: Int): VideoFragment =
        home(activity).childFragmentManager.findFragmentByTag("f$position") as VideoFragment

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
