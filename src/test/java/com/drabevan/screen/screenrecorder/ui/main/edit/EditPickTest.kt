/*
 * Selects the Edit tab and, for each of its two cards, checks that the card opens
 * ChoseFileFragment with the matching grid. Tapping the one file there opens its editor with
 * FILE_PATH_EDIT set to that path, and the test then pops back to home for the next card. The
 * MediaStore rows handed to startMain are what the picker lists: one video row and one image row,
 * keyed by the path segment the test provider matches on.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit

import android.provider.MediaStore
import android.view.View
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.ui.main.chose_file.ChoseFileFragment
import com.drabevan.screen.screenrecorder.ui.main.edit.EditTestSupport.idle
import com.drabevan.screen.screenrecorder.ui.main.edit.EditTestSupport.nav
import com.drabevan.screen.screenrecorder.ui.main.edit.EditTestSupport.screen
import com.drabevan.screen.screenrecorder.ui.main.edit.EditTestSupport.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The Edit tab opens the picker for videos or images, and a picked file opens its editor. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditPickTest {
    @Test
    fun editTabOpensThePickerAndThePickedFileItsEditor() {
        // The video's metadata and playback are faked by path, and the image is a real PNG file.
        val video = EditTestSupport.media("clip.mp4")
        val image = EditTestSupport.image("shot.png")
        val controller = EditTestSupport.startMain(mapOf(
            "video" to listOf(mapOf(MediaStore.Video.Media.DATA to video.path, MediaStore.Video.Media.DURATION to 10_000L,
                MediaStore.Video.Media.WIDTH to 1280, MediaStore.Video.Media.HEIGHT to 720)),
            "images" to listOf(mapOf(MediaStore.Images.Media.DATA to image.path, MediaStore.Images.Media.WIDTH to 1080,
                MediaStore.Images.Media.HEIGHT to 1920))))
        val main = controller.get()
        // Setting the selected item switches tabs just as a tap does.
        main.findViewById<BottomNavigationView>(R.id.bnv_main).selectedItemId = R.id.editFragment
        idle()

        // Each triple holds the card, the file its picker should list, and the editor that file
        // should open.
        for ((card, file, editor) in listOf(Triple(R.id.editVideo, video, R.id.editVideoFragment),
                Triple(R.id.editImage, image, R.id.editImageFragment))) {
            main.findViewById<View>(card).performClick()
            idle()
            assertEquals(R.id.choseFileFragment, nav(main).currentDestination?.id)
            val grid = screen<ChoseFileFragment>(main).binding.let { if (card == R.id.editVideo) it.rvListVideo else it.rvListImage }
            // The grid fills from a background load, so waitFor also lets worker threads run.
            waitFor("the picker's grid") { grid.findViewHolderForAdapterPosition(0) != null }
            // One MediaStore row per kind gives exactly one cell.
            assertEquals(1, grid.adapter!!.itemCount)
            grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            idle()
            assertEquals(editor, nav(main).currentDestination?.id)
            // The editor receives the picked file's path as its argument.
            assertEquals(file.path, nav(main).currentBackStackEntry?.arguments?.getString("FILE_PATH_EDIT"))
            // Pops back to home and keeps home itself, so the next card is on screen.
            nav(main).popBackStack(R.id.homeFragment, false)
            // Gives the pop time to finish before the next card is tapped.
            idle(1000)
        }
        controller.pause().stop().destroy()
    }
}
