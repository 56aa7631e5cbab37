package com.drabevan.screen.screenrecorder.ui.main.edit

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.common.Constant
import com.drabevan.screen.screenrecorder.ui.main.MainActivity
import com.drabevan.screen.screenrecorder.ui.main.MainScreens
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** Shared setup of the editing tests: media files and MediaStore rows, the main screen with media access, waiting. */
object EditTestSupport {
    val app get() = RuntimeEnvironment.getApplication()

    /** The MediaStore of the tests ("media"): the rows given per kind (video, images, audio); inserts are kept. */
    class Media : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor {
            val list = rows[uri.pathSegments.getOrNull(1)].orEmpty()
            val columns = projection ?: list.firstOrNull()?.keys?.toTypedArray() ?: arrayOf("_id")
            return MatrixCursor(columns).apply { list.forEach { row -> addRow(columns.map { row[it] }) } }
        }
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            inserts.add(values ?: ContentValues())
            return ContentUris.withAppendedId(uri, inserts.size.toLong())
        }
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0

        companion object {
            var rows = mapOf<String, List<Map<String, Any?>>>()
            val inserts = mutableListOf<ContentValues>()
        }
    }

    /** A video or audio file the device "can read": its metadata and its playback (MediaPlayer) are faked. */
    fun media(name: String, width: Int = 1280, height: Int = 720, durationMs: Int = 10_000): File {
        val file = File(app.getExternalFilesDir(null), name).apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "$width")
        ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "$height")
        ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "$durationMs")
        ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0")
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(file.path)), ShadowMediaPlayer.MediaInfo(durationMs, 0))
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(file)), ShadowMediaPlayer.MediaInfo(durationMs, 0))
        return file
    }

    /** A real PNG image, half red and half blue. */
    fun image(name: String, width: Int = 1080, height: Int = 1920): File {
        val picture = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until height) for (x in 0 until width) picture.setRGB(x, y, if (y < height / 2) 0xFF0000 else 0x0000FF)
        return File(app.getExternalFilesDir(null), name).apply { ImageIO.write(picture, "png", this) }
    }

    /** The main screen, started the way the launcher flow ends, with media access granted and these MediaStore rows. */
    fun startMain(rows: Map<String, List<Map<String, Any?>>> = emptyMap()): ActivityController<MainActivity> {
        Media.rows = rows
        Media.inserts.clear()
        Robolectric.setupContentProvider(Media::class.java, "media")
        // As on a device, the public folders (Constant.pathMovie, made once per class loader) lie in the external
        // storage; FileProvider reads its roots again, since its cache outlives a Robolectric test.
        ShadowEnvironment.setExternalStorageDirectory(File(Constant.pathMovie).parentFile!!.parentFile!!.toPath())
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        shadowOf(app).grantPermissions(*MainScreens.storagePermissions, Manifest.permission.POST_NOTIFICATIONS)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return controller
    }

    fun nav(activity: MainActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /** The fragment of the current destination. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> screen(activity: MainActivity): T = MainScreens.currentFragment(activity) as T

    /** Runs the main looper for ms of (fake) time. */
    fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Lets the main looper and the worker threads run until done holds (at most about 10 s of real time). */
    fun waitFor(what: String, done: () -> Boolean) {
        repeat(400) {
            idle(50)
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what")
    }
}
