/*
 * Drives DrawingView with synthetic touch drags and checks the outcome by drawing the view into a
 * 200x200 bitmap and reading single pixels. It also checks the listener events recorded in calls.
 * Native graphics mode makes the canvas really paint, so a pixel is 0 where nothing was drawn.
 * setUp gives each test a fresh view with drawing on and a red shape of size 10.
 */
package com.drabevan.screen.screenrecorder.ui.custom.draw

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import com.drabevan.screen.screenrecorder.service.drag
import com.drabevan.screen.screenrecorder.ui.custom.draw.shape.ShapeType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DrawingViewTest {
    private lateinit var view: DrawingView
    /**
     * Listener events in arrival order. Tests compare the whole list, so a test clears it when
     * only the calls after some point matter.
     */
    private val calls = mutableListOf<String>()

    @Before
    fun setUp() {
        view = DrawingView(RuntimeEnvironment.getApplication()).apply {
            // Measuring and laying out at 200x200 gives the view a size before any touch. pixels()
            // renders at that same size.
            measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
            layout(0, 0, 200, 200)
            enableDrawing(true)
            // With size 10 on a line at y 100, the brush test expects y 102 to be covered and y
            // 120 to be left empty.
            currentShapeBuilder.withShapeColor(Color.RED).withShapeSize(10f)
            setBrushViewChangeListener(object : BrushViewChangeListener {
                override fun onViewAdd(drawingView: DrawingView) { calls += "add" }
                override fun onViewRemoved(drawingView: DrawingView, undo: Boolean) { calls += "removed $undo" }
                override fun onStartDrawing() { calls += "start" }
                override fun onStopDrawing() { calls += "stop" }
            })
        }
    }

    /**
     * Each call makes a fresh transparent bitmap, so 0 at a pixel means no shape reached it.
     */
    private fun pixels() = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    @Test
    fun brushStroke_showsInTheViewsPixels() {
        view.drag(20f to 100f, 60f to 100f, 100f to 100f, 180f to 100f)
        val pixels = pixels()
        assertEquals(Color.RED, pixels.getPixel(100, 100))
        assertEquals(Color.RED, pixels.getPixel(150, 102))
        assertEquals(0, pixels.getPixel(100, 120))
        // The stroke reports start on the press, stop on the lift, and only then add.
        assertEquals(listOf("start", "stop", "add"), calls)
    }

    @Test
    fun eachShapeType_isMadeFromADrag() {
        // A solid blue source for the blur shape, so the blurred area reads blue rather than the
        // red shape colour.
        val image = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        // shape, a pixel it covers, a pixel it leaves
        for ((type, covered, left) in listOf(
            Triple(ShapeType.Brush, 100 to 100, 100 to 60),
            Triple(ShapeType.Line, 100 to 100, 100 to 60),
            Triple(ShapeType.Rectangle, 40 to 100, 100 to 100),
            Triple(ShapeType.Oval, 100 to 40, 42 to 42),
            Triple(ShapeType.Arrow(), 146 to 92, 146 to 60),
            Triple(ShapeType.Blur(image), 100 to 100, 100 to 60),
            Triple(ShapeType.Png, 100 to 100, 100 to 60)
        )) {
            // Clears the view between types, so each check sees only the current shape.
            view.clearAll()
            view.currentShapeBuilder.withShapeType(type)
            // Rectangle and oval are dragged diagonally from 40,40 to 160,160. The rectangle
            // covers its left edge at 40,100 and leaves its centre empty. The oval covers its top
            // at 100,40 but not the corner at 42,42. The other types are dragged along y 100.
            if (type is ShapeType.Rectangle || type is ShapeType.Oval) view.drag(40f to 40f, 100f to 100f, 160f to 160f)
            else view.drag(40f to 100f, 100f to 100f, 160f to 100f)
            val pixels = pixels()
            val name = type.javaClass.simpleName
            // Here the covered pixel only needs some alpha. Its colour is checked per type below.
            assertNotEquals(name, 0, Color.alpha(pixels.getPixel(covered.first, covered.second)))
            assertEquals(name, 0, pixels.getPixel(left.first, left.second))
            when (type) {
                is ShapeType.Blur -> assertEquals(Color.BLUE, pixels.getPixel(100, 100))
                // The Png shape is expected to paint white or black, not the red shape colour.
                ShapeType.Png -> assertTrue(pixels.getPixel(100, 100) in listOf(Color.WHITE, Color.BLACK))
                else -> assertEquals(name, Color.RED, pixels.getPixel(covered.first, covered.second))
            }
        }
    }

    @Test
    fun undo_takesBackTheLastShapeOnly() {
        // Two strokes, at y 50 and at y 150.
        view.drag(20f to 50f, 100f to 50f, 180f to 50f)
        view.drag(20f to 150f, 100f to 150f, 180f to 150f)
        calls.clear()
        // The first undo removes only the later stroke and reports it with undo set to true. The
        // test expects the next undo to return false, yet the first stroke is gone after it.
        assertTrue(view.undo())
        assertEquals(listOf("removed true"), calls)
        assertEquals(Color.RED, pixels().getPixel(100, 50))
        assertEquals(0, pixels().getPixel(100, 150))
        assertFalse(view.undo())
        assertEquals(0, pixels().getPixel(100, 50))
    }

    @Test
    fun eraser_clearsWhatItCrosses() {
        // A wide stroke, so a vertical eraser drag clears the crossing at 100,100 while 40,100
        // stays red.
        view.currentShapeBuilder.withShapeSize(30f)
        view.drag(20f to 100f, 100f to 100f, 180f to 100f)
        view.brushEraser()
        view.drag(100f to 20f, 100f to 100f, 100f to 180f)
        val pixels = pixels()
        assertEquals(0, pixels.getPixel(100, 100))
        assertEquals(Color.RED, pixels.getPixel(40, 100))
        // a touch while drawing is off goes through
        view.enableDrawing(false)
        // With drawing off, onTouchEvent returns false and so does not consume the press.
        assertFalse(view.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5f, 5f, 0)))
    }
}
