/*
 * Tests video editing in two ways. The first test seeds device audio and image rows, then drives
 * the editor UI through trim, crop, rotate, music and a photo sticker, and saves. It then reads
 * the editor's RenderVideo and its composer by reflection to check the trim window, rotation,
 * output size, mute flag and sticker layer. It also checks the output path, its folder and the
 * last MediaStore insert. The second test calls EditVideoRepository.trimAudio directly and waits
 * on its success callback. The helper `drag` sends one down/move/up gesture, and `field` reads a
 * private field by name.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_video

import android.graphics.Color
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import com.daasuu.mp4compose.Rotation
import com.daasuu.mp4compose.composer.Mp4Composer
import com.daasuu.mp4compose.filter.GlWatermarkFilter
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.common.Constant
import com.drabevan.screen.screenrecorder.data.repository.EditVideoRepository
import com.drabevan.screen.screenrecorder.interface_.ResultMixAudioVsVideo
import com.drabevan.screen.screenrecorder.ui.main.edit.EditTestSupport
import com.drabevan.screen.screenrecorder.ui.main.edit.EditTestSupport.Media
import com.drabevan.screen.screenrecorder.ui.main.edit.EditTestSupport.idle
import com.drabevan.screen.screenrecorder.ui.main.edit.EditTestSupport.nav
import com.drabevan.screen.screenrecorder.ui.main.edit.EditTestSupport.screen
import com.drabevan.screen.screenrecorder.ui.main.edit.EditTestSupport.waitFor
import com.drabevan.screen.screenrecorder.ui.main.edit_video.crop.CropVideoFragment
import com.drabevan.screen.screenrecorder.ui.main.edit_video.music.MusicVideoFragment
import com.drabevan.screen.screenrecorder.ui.main.edit_video.sticker.photo.PhotoFragment
import com.drabevan.screen.screenrecorder.ui.main.edit_video.trim.TrimVideoFragment
import com.drabevan.screen.screenrecorder.utils.RenderVideo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import org.robolectric.util.ReflectionHelpers

/**
 * A video trimmed (2 s to 8 s), cropped 9:16, turned 90°, given music and a photo sticker is exported
 * through RenderVideo (on the Mp4Composer stand-in), mixed with the music, registered, and the done screen opens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditVideoExportTest {
    @Test
    fun trimCropRotateMusicAndStickerReachRenderVideoAndTheDoneScreen() {
        // The clip lasts 10 s, so handles at 20 % and 80 % of the track correspond to 2 s and 8 s.
        val video = EditTestSupport.media("clip.mp4", 1280, 720, 10_000)
        val song = EditTestSupport.media("song.mp3", durationMs = 30_000)
        val photo = EditTestSupport.image("photo.png", 200, 200)
        // Supplies one audio row pointing at the song file and one image row pointing at the
        // photo; the test later expects the music list and photo grid to show them.
        val controller = EditTestSupport.startMain(mapOf(
            "audio" to listOf(mapOf(MediaStore.Audio.AudioColumns.TITLE to "Song", MediaStore.Audio.AudioColumns.DATA to song.path,
                MediaStore.Audio.AudioColumns.SIZE to song.length(), MediaStore.Audio.AudioColumns.DURATION to 30_000L)),
            "images" to listOf(mapOf(MediaStore.Images.Media.DATA to photo.path, MediaStore.Images.Media.WIDTH to 200,
                MediaStore.Images.Media.HEIGHT to 200))))
        val main = controller.get()
        nav(main).navigate(R.id.editVideoFragment, bundleOf("FILE_PATH_EDIT" to video.path))
        idle()
        val editor = screen<EditVideoFragment>(main)
        val edit = editor.binding.layoutEditVideo
        idle(2000)

        // Trim: the start handle to 20 %, the end handle to 80 %
        edit.tvTrim.performClick()
        idle(500)
        val trim = screen<TrimVideoFragment>(main).binding
        val bar = trim.viewTrim
        // `edge` is 14 dp in pixels, and the drags treat the usable track as running from edge to
        // width − edge. With width 1000 px and density 1, 20 % lands at 14 + 972 × 0.2 ≈ 208.4.
        val edge = 14 * main.resources.displayMetrics.density
        drag(bar, edge, edge + (bar.width - 2 * edge) * 0.2f)
        // The end handle is grabbed at width − edge and pulled back to the 80 % point.
        drag(bar, bar.width - edge, edge + (bar.width - 2 * edge) * 0.8f)
        trim.viewHeader.ivDone.performClick()
        idle(500)

        // Crop at 9:16
        edit.tvCrop.performClick()
        // A lambda looks the crop fragment up on each call, so the polling below sees it once it
        // is attached instead of capturing a missing instance.
        val crop = { screen<CropVideoFragment>(main).binding }
        waitFor("the crop ratios") { crop().rvCropImage.findViewHolderForAdapterPosition(3) != null }
        crop().rvCropImage.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        crop().viewHeader.ivDone.performClick()
        idle(500)

        edit.tvRotate.performClick()
        idle()

        // Music from the device's audio
        edit.tvMusic.performClick()
        val music = { screen<MusicVideoFragment>(main).binding }
        waitFor("the music list") { music().rvMusic.findViewHolderForAdapterPosition(0) != null }
        // The tap goes to the row's add icon, not the row; the next assertion checks that this
        // returns navigation to the editor.
        music().rvMusic.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imAdd).performClick()
        idle(500)
        assertEquals(R.id.editVideoFragment, nav(main).currentDestination?.id)

        // A photo sticker
        edit.tvSticker.performClick()
        // The photo grid sits two levels down, as a child of one of the editor's child fragments,
        // so the search flattens one extra level; it yields null until the grid exists.
        val photos = { editor.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<PhotoFragment>().firstOrNull() }
        waitFor("the photo grid") { photos()?.binding?.rvPhoto?.findViewHolderForAdapterPosition(1) != null }
        photos()!!.binding.rvPhoto.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.imPreview).performClick()
        // The test waits for exactly one sticker before confirming, so the save includes it.
        waitFor("the sticker") { editor.binding.stickerView.listSticker.size == 1 }
        editor.binding.viewHeader.ivDone.performClick()
        idle()

        editor.binding.viewHeader.ivSave.performClick()
        waitFor("the done screen") { nav(main).currentDestination?.id == R.id.fragmentEditDone }

        // Reads the private `renderVideo` of the editor and then its `composer`, to inspect the
        // settings the export actually used.
        val composer = field<Mp4Composer>(field<RenderVideo>(editor, "renderVideo"), "composer")
        // A ±100 ms window absorbs the rounding between the pixel drag positions and milliseconds.
        assertTrue("trim start ${composer.trimStartMs}", composer.trimStartMs in 1900..2100)
        assertTrue("trim end ${composer.trimEndMs}", composer.trimEndMs in 7900..8100)
        assertEquals(Rotation.ROTATION_90, composer.rotation)
        assertEquals(720 to 404, composer.width to composer.height) // the 405x720 crop, turned
        assertTrue("the video's own sound gives way to the music", composer.isMute)
        val layer = (composer.filter as GlWatermarkFilter).bitmap
        // Samples every fourth pixel in both directions and passes on the first non-transparent
        // one, so a fully transparent layer fails.
        assertTrue("the sticker is drawn in the layer", (0 until layer.width step 4).any { x ->
            (0 until layer.height step 4).any { y -> Color.alpha(layer.getPixel(x, y)) != 0 } })

        val output = nav(main).currentBackStackEntry!!.arguments!!.getString("OUTPUT_FILE")!!
        assertEquals(App.instance.pathFileSave, output)
        assertTrue(File(output).exists())
        assertEquals(File(Constant.pathMovie), File(output).parentFile)
        // The last recorded MediaStore insert is the registration of the exported video.
        val row = Media.inserts.last()
        assertEquals("video/mp4", row.getAsString(MediaStore.Video.Media.MIME_TYPE))
        assertEquals("Movies/" + Constant.APP_FOLDER_NAME, row.getAsString(MediaStore.Video.Media.RELATIVE_PATH))
        controller.pause().stop().destroy()
    }

    /** Music no longer than the video is mixed as it is, and the user's own song file stays. */
    @Test
    fun musicNoLongerThanTheVideoIsMixedAndTheSongKept() {
        val video = EditTestSupport.media("clip.mp4", durationMs = 10_000)
        val song = EditTestSupport.media("song.mp3", durationMs = 5_000)
        var output: String? = null
        // The callback is set before `trimAudio` runs, because the result arrives only through it.
        EditVideoRepository().apply {
            setResultMixAudioVsVideo(object : ResultMixAudioVsVideo {
                override fun success(outPath: String) { output = outPath }
            })
            // The 5 s song against the 10 s video covers the case where the music is not longer
            // than the video.
            trimAudio(EditTestSupport.app, song.path, video.path, false)
        }
        // Polls until `success` stores the mixed file's path.
        waitFor("the mix") { output != null }
        assertTrue(File(output!!).exists())
        // The song file must still exist after mixing.
        assertTrue("the chosen song is not deleted", song.exists())
    }

    /**
     * Sends a down at `from`, a single move to `to` after 50 ms and an up at `to` after 100 ms,
     * all on the view's vertical centre. It then idles so the handlers run.
     */
    private fun drag(view: View, from: Float, to: Float) {
        val t = SystemClock.uptimeMillis()
        val y = view.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, y, 0))
        idle()
    }

    /**
     * The cast to T is unchecked, so a wrong type fails with a ClassCastException where the value
     * is used, not here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> field(owner: Any, name: String): T = ReflectionHelpers.getField(owner, name)
}
