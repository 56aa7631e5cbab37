/*
 * Drives the image editor end to end under Robolectric with native graphics, so saved pixels can
 * be decoded and read back. The test opens the editor on a generated screenshot and applies three
 * tools in turn: the crop ratio at row 1, a typed text sticker, and a horizontal brush stroke.
 * Each tool is confirmed with the header's done button before the next one opens. It then saves
 * and takes the output path from the done screen's arguments. The decoded picture is checked for a
 * square shape and for a bright run of pixels at the stroke's height.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_image

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import androidx.core.os.bundleOf
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.common.Constant
import com.drabevan.screen.screenrecorder.ui.main.edit.EditTestSupport
import com.drabevan.screen.screenrecorder.ui.main.edit.EditTestSupport.idle
import com.drabevan.screen.screenrecorder.ui.main.edit.EditTestSupport.nav
import com.drabevan.screen.screenrecorder.ui.main.edit.EditTestSupport.screen
import com.drabevan.screen.screenrecorder.ui.main.edit.EditTestSupport.waitFor
import com.drabevan.screen.screenrecorder.ui.main.edit_image.crop.CropFragment
import com.drabevan.screen.screenrecorder.ui.main.edit_image.text.TextFragment
import com.xiaopo.flying.sticker.DialogDrawable
import com.xiaopo.flying.sticker.DrawableSticker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** A screenshot cropped 1:1, given a text and a brush stroke, is saved as a new image and the done screen opens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditImageSaveTest {
    @Test
    fun cropTextAndBrushSaveANewImageAndOpenTheDoneScreen() {
        // The source path goes to the editor and is later compared with the saved file, so saving
        // must write a new file rather than overwrite this one.
        val source = EditTestSupport.image("shot.png")
        val controller = EditTestSupport.startMain()
        val main = controller.get()
        nav(main).navigate(R.id.editImageFragment, bundleOf("FILE_PATH_EDIT" to source.path))
        idle()
        val editor = screen<EditImageFragment>(main)
        val b = editor.binding
        // The tools are touched only once the picture is shown and the main progress overlay is
        // hidden.
        waitFor("the image") { b.ivImage.drawable != null && !main.binding.flProgress.isShown }

        b.layoutFuncEditImage.tvCrop.performClick()
        // The crop panel and its list appear asynchronously, so the test polls until row 1 is
        // bound instead of clicking after a fixed delay.
        waitFor("the crop ratios") { tool<CropFragment>(editor)?.binding?.rvCropImage?.findViewHolderForAdapterPosition(1) != null }
        tool<CropFragment>(editor)!!.binding.rvCropImage.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // 1:1
        b.viewHeader.ivDone.performClick()
        idle(500)

        b.layoutFuncEditImage.tvText.performClick()
        waitFor("the text panel") { tool<TextFragment>(editor)?.binding?.editText?.isShown == true }
        idle(500)
        tool<TextFragment>(editor)!!.binding.editText.setText("Hello")
        idle()
        // `single()` fails on zero or several stickers, which proves that typing produced exactly
        // one text sticker.
        val text = b.stickerView.listSticker.single() as DrawableSticker
        assertEquals("Hello", (text.drawable as DialogDrawable).text)
        b.viewHeader.ivDone.performClick()
        idle(500)

        b.layoutFuncEditImage.tvBrush.performClick()
        idle(500)
        val view = b.drawingView
        // The stroke runs at 85 % of the view's height, the same fraction the test later uses to
        // pick the row to scan in the saved picture.
        val y = view.height * 0.85f
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.width * 0.1f, y, 0))
        // The moves go from x = 0.2w (i = 2) to 0.9w (i = 9), 10 ms apart, so the stroke spans
        // 0.1w to 0.9w and covers the middle half scanned later.
        for (i in 2..9) view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, view.width * 0.1f * i, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, view.width * 0.9f, y, 0))
        b.viewHeader.ivDone.performClick()
        idle(500)

        b.viewHeader.ivSave.performClick()
        waitFor("the done screen") { nav(main).currentDestination?.id == R.id.fragmentEditDone }
        val saved = File(nav(main).currentBackStackEntry!!.arguments!!.getString("OUTPUT_FILE")!!)
        assertNotEquals(source, saved)
        assertEquals(File(Constant.pathImage), saved.parentFile)
        val picture = saved.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // A 2-pixel tolerance allows for rounding, so a 1079x1080 result still passes.
        assertTrue("square after the 1:1 crop: ${picture.width}x${picture.height}", Math.abs(picture.width - picture.height) <= 2)
        val row = (picture.height * 0.85f).toInt()
        // Pixels in [w/4, 3w/4) on that row count as stroke when all three channels exceed 200.
        // With w = 1000 that is 500 pixels, and more than 333 (w/3) must match.
        val stroke = (picture.width / 4 until picture.width * 3 / 4).count { x ->
            picture.getPixel(x, row).let { Color.red(it) > 200 && Color.green(it) > 200 && Color.blue(it) > 200 }
        }
        assertTrue("the white brush stroke is in the saved image", stroke > picture.width / 3)
        controller.pause().stop().destroy()
    }

    /**
     * Returns the first child fragment of the editor with type T, or null when that tool is not
     * attached yet; the polling lambdas above rely on the null.
     */
    private inline fun <reified T> tool(editor: EditImageFragment): T? =
        editor.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
}
