/*
 * Drives the overlays the record service adds to the window manager: the record button, its
 * expanded panel and delete target, the brush and screen-capture views, and the drawing layer.
 * Before each test prepareRecorder gives a fresh App and RecordServiceDriver sends the service
 * actions; the resulting views are found among overlays() by a child id and handled with tap, drag
 * and idle. Results are checked in three places: which views the window manager holds,
 * app.floatingViewsState, and the shared preferences the views save to. FloatingViewHelper keeps
 * its views in static fields, so the drawing test clears isInitFloatingViews and rebuilds them to
 * see what a fresh start reads back.
 */
package com.drabevan.screen.screenrecorder.features.floating_view

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.service.RecordService
import com.drabevan.screen.screenrecorder.service.RecordServiceDriver
import com.drabevan.screen.screenrecorder.service.drag
import com.drabevan.screen.screenrecorder.service.idle
import com.drabevan.screen.screenrecorder.service.overlays
import com.drabevan.screen.screenrecorder.service.prepareRecorder
import com.drabevan.screen.screenrecorder.service.tap
import com.drabevan.screen.screenrecorder.ui.custom.draw.DrawingView
import com.drabevan.screen.screenrecorder.ui.service_action.ServiceActionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class FloatingViewsTest {
    private lateinit var app: App
    private lateinit var service: RecordServiceDriver

    @Before
    fun setUp() {
        app = prepareRecorder()
        service = RecordServiceDriver(app)
    }

    /**
     * Returns the first overlay root that contains the id, or null, so a test shows that a view is
     * gone by comparing with null.
     */
    private fun overlay(id: Int): View? = overlays().firstOrNull { it.findViewById<View>(id) != null }

    /**
     * A missing key and a false entry both count as not showing; the !! fails the test if the
     * LiveData has no value yet.
     */
    private fun state(key: String) = app.floatingViewsState.value!![key] == true

    @Test
    fun recordButton_opensThePanelAndGoesAwayOnTheDeleteTarget() {
        // the main screen asks the service to restore the floating views; the first time the button shows
        service.send(RecordService.ACTION_CHECK_FLOATING_VIEWS_STATE)
        val button = overlay(R.id.iv_main)!!
        assertTrue(state("IS_RECORD_FLOATING_VIEW_SHOWING"))

        // A tap swaps the collapsed button for the expanded panel, which the next line checks in
        // both directions.
        button.tap()
        assertTrue(overlay(R.id.ctl_root_right) != null && overlay(R.id.iv_main) == null)
        // The tool settings button starts ServiceActionActivity from the application context, so
        // the started intent is read from the app's shadow.
        FloatingViewHelper.recordExpandedFloatingView!!.binding.ivToolSettingRight.performClick()
        val tools = shadowOf(app).nextStartedActivity
        assertEquals(ServiceActionActivity::class.java.name, tools.component!!.className)
        assertEquals("ACTION_TOOLS", tools.action)
        idle(1000)
        // The === check expects the same View instance to come back after the panel closes, not a
        // newly inflated button.
        assertTrue(overlay(R.id.iv_main) === button && overlay(R.id.ctl_root_right) == null)

        // The drag runs in window coordinates, from the button's window position to the top-left
        // corner of the delete target's bounds.
        val at = button.layoutParams as WindowManager.LayoutParams
        val target = FloatingViewHelper.deleteFloatingView!!.deleteViewBounds
        button.drag(at.x.toFloat() to at.y.toFloat(), target.left.toFloat() to target.top.toFloat())
        idle(1000)
        assertTrue(overlay(R.id.iv_main) == null)
        assertFalse(state("IS_RECORD_FLOATING_VIEW_SHOWING"))
        // The default passed here is true, so this only passes if false was actually written to
        // the preferences.
        assertFalse(app.sharedPreferenceHelper.getBoolean("IS_RECORD_FLOATING_VIEW_SHOWING", true))
    }

    @Test
    fun floatingViews_hideShowAndFollowTheRotation() {
        // Three show actions are expected to give exactly three overlays, one for each view.
        for (action in listOf(
            RecordService.ACTION_SHOW_RECORD_VIEW, RecordService.ACTION_SHOW_BRUSH_FLOATING_VIEW,
            RecordService.ACTION_SHOW_SCREEN_CAPTURE_VIEW
        )) service.send(action)
        val views = overlays()
        assertEquals(3, views.size)
        for (key in listOf("IS_RECORD_FLOATING_VIEW_SHOWING", "IS_BRUSH_FLOATING_VIEW_SHOWING", "IS_SCREEN_CAPTURE_FLOATING_VIEW_SHOWING"))
            assertTrue(key, state(key))

        // a detail screen hides them and shows them again when it closes
        service.send(RecordService.ACTION_HIDE_FLOATING_VIEWS)
        // Hiding keeps the views in the window manager and only changes their visibility, so the
        // same list is checked again after showing.
        assertTrue(views.none { it.visibility == View.VISIBLE })
        service.send(RecordService.ACTION_SHOW_FLOATING_VIEWS)
        assertTrue(views.all { it.visibility == View.VISIBLE })

        val button = overlay(R.id.iv_main)!!
        val portraitX = (button.layoutParams as WindowManager.LayoutParams).x
        // The landscape qualifier changes the resources, and the service receives the new
        // configuration through a direct onConfigurationChanged call.
        RuntimeEnvironment.setQualifiers("+land")
        service.controller!!.get().onConfigurationChanged(Configuration(app.resources.configuration))
        idle(300)
        val landscapeX = (button.layoutParams as WindowManager.LayoutParams).x
        assertNotEquals(portraitX, landscapeX)
        // In landscape the button is expected against the right edge: its x is endWidth minus its
        // own width.
        assertEquals(FloatingViewHelper.endWidth - button.layoutParams.width, landscapeX)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun drawOverTheScreen_withTheSavedColourAndSize() {
        service.send(RecordService.ACTION_SHOW_BRUSH_FLOATING_VIEW)
        // The brush view is the only overlay, and tapping it opens the drawing layer.
        overlays().single().tap()
        val draw = overlay(R.id.drawing_view)!!
        val drawing = draw.findViewById<DrawingView>(R.id.drawing_view)

        // the colour and size panel
        draw.findViewById<View>(R.id.iv_draw).performClick()
        // single fails if neither panel or both panels are shown, so exactly one of the two
        // variants must be visible.
        val panel = listOf(R.id.ctl_draw, R.id.ctl_draw2).map { draw.findViewById<View>(it) }.single { it.isShown }
        panel.findViewById<View>(R.id.view_white_color).performClick()
        val seekBar = panel.findViewById<SeekBar>(R.id.seekbar_brush_size)
        seekBar.progress = 30
        // Setting progress in code does not reach onStopTrackingTouch, so it is called by hand the
        // way releasing the thumb would call it; the saved size is checked right after.
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        assertEquals("#FFFFFF", app.sharedPreferenceHelper.getStringWithDefault("BRUSH_COLOR_SAVED", ""))
        assertEquals(30, app.sharedPreferenceHelper.getIntWithDefault("BRUSH_SIZE_SAVED", 0))

        // the next time the service builds its views, they start with the saved brush
        FloatingViewHelper.isInitFloatingViews = false
        // With the flag cleared, initFloatingViews builds new view objects that read the saved
        // brush settings.
        FloatingViewHelper.initFloatingViews()
        FloatingViewHelper.drawFloatingView!!.showDrawView()
        idle()
        val freshDraw = overlays().last { it.findViewById<View>(R.id.drawing_view) != null }
        val fresh = freshDraw.findViewById<DrawingView>(R.id.drawing_view)
        // A width above 100 shows the new drawing view has been laid out, which the stroke and
        // pixel reads below depend on.
        assertTrue(fresh !== drawing && fresh.width > 100)
        val freshPanel = freshDraw.findViewById<View>(R.id.ctl_draw)
        assertEquals(View.VISIBLE, freshPanel.findViewById<View>(R.id.iv_check_white).visibility)
        assertEquals(View.GONE, freshPanel.findViewById<View>(R.id.iv_check_magenta).visibility)
        // A stroke along y = 100 from x 20 to 100; white at 13 pixels off the line and transparent
        // (0) at 17 fits a 30-pixel stroke centred on the line, covering y 85 to 115.
        fresh.drag(20f to 100f, 60f to 100f, 100f to 100f)
        val pixels = Bitmap.createBitmap(fresh.width, fresh.height, Bitmap.Config.ARGB_8888)
        fresh.draw(Canvas(pixels))
        assertEquals(ContextCompat.getColor(app, R.color.white), pixels.getPixel(60, 100))
        assertEquals(ContextCompat.getColor(app, R.color.white), pixels.getPixel(60, 100 + 13))
        assertEquals(0, pixels.getPixel(60, 100 + 17))
    }
}
