/*
 * Shows a full-screen overlay window for drawing over the screen, with a toolbar the user can drag
 * (ctlFunction) that picks the tool, undoes strokes, takes a capture, and opens one of two colour
 * and size panels. The constructor inflates the layout, builds the window params, places the
 * toolbar and wires every listener. After that, showDrawView attaches binding.root to App.wm,
 * removeDrawView clears the drawing and detaches it, and updateParams refits it to a new screen
 * size. Tool buttons share lastClickBtn, so only one shows its highlighted icon. The undo button's
 * tint and its press icon share isEmptyUndoList. currentColor and currentSize are read from
 * preferences and pushed into the DrawingView's shape builder.
 */
package com.drabevan.screen.screenrecorder.features.floating_view

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.databinding.LayoutDrawBinding
import com.drabevan.screen.screenrecorder.ui.custom.CustomEditColorAndSizeView
import com.drabevan.screen.screenrecorder.ui.custom.draw.BrushViewChangeListener
import com.drabevan.screen.screenrecorder.ui.custom.draw.DrawingView
import com.drabevan.screen.screenrecorder.ui.custom.draw.shape.ShapeType
import com.drabevan.screen.screenrecorder.utils.Utils
import com.drabevan.screen.screenrecorder.utils.ViewHelper
import com.drabevan.screen.screenrecorder.utils.gone
import com.drabevan.screen.screenrecorder.utils.isShow
import com.drabevan.screen.screenrecorder.utils.show
import com.drabevan.screen.screenrecorder.utils.updateLayout
import timber.log.Timber

/**
 * The only constructor takes the callback and uses the application context, so this view cannot be
 * inflated from XML.
 */
@SuppressLint("ViewConstructor")
class DrawFloatingView(
    private val inter: IDrawFloatingView
) : ConstraintLayout(App.instance.applicationContext) {
    /**
     * Inflated without a parent. binding.root, not this ConstraintLayout, is what gets added to
     * and removed from the window manager.
     */
    private var binding: LayoutDrawBinding = LayoutDrawBinding.inflate(LayoutInflater.from(context))

    /**
     * Assigned in initView, which init calls, before any other use.
     */
    private lateinit var drawViewParam: WindowManager.LayoutParams
    /**
     * Stays 0 only until eventClickDrawView loads the saved colour.
     */
    private var currentColor: Int = 0
    private var currentSize: Float = 25f
    /**
     * Raw screen coordinates from ACTION_DOWN. Each ACTION_MOVE adds its offset from them to
     * initialX/initialY.
     */
    private var startX = 0f
    private var startY = 0f
    private var initialX = 0
    private var initialY = 0
    /**
     * The selected tool button. Its icon is the "2" variant until setImageLastClickBtn puts the
     * plain icon back.
     */
    private lateinit var lastClickBtn: View
    /**
     * True while the undo button is greyed. It also stops the press listener from swapping that
     * button's icon.
     */
    private var isEmptyUndoList = true

    /**
     * Runs after the property initializers, so binding already exists.
     */
    init {
        initView()
    }

    private fun initView() {
        drawViewParam = Utils.createLayoutParams(true)
        drawViewParam.gravity = Gravity.START or Gravity.TOP
        // The window covers the whole screen so that strokes can be drawn anywhere.
        drawViewParam.width = FloatingViewHelper.screenWidth
        drawViewParam.height = FloatingViewHelper.screenHeight

        // Brush is the default selection, matching the setShape(Brush) call in eventClickDrawView.
        lastClickBtn = binding.ivBrush
        binding.ctlDraw.binding.viewArrowTop.show()
        binding.ctlDraw2.binding.viewArrowBottom.show()

        // setShowLocation greys the undo button before the listeners that can re-tint it are
        // registered.
        setShowLocation()
        eventClickDrawView()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun eventClickDrawView() {
        // Color.parseColor throws on a malformed stored string. The default is white.
        currentColor = Color.parseColor(
            App.instance.sharedPreferenceHelper.getStringWithDefault(
                "BRUSH_COLOR_SAVED", "#FFFFFF"
            )
        )
        currentSize = App.instance.sharedPreferenceHelper.getIntWithDefault("BRUSH_SIZE_SAVED", 25)
            .toFloat()
        setShape(ShapeType.Brush, currentColor, currentSize)

        // Closing removes the whole overlay and brings back the brush floating view, if one
        // exists.
        binding.ivClose.setOnClickListener {
            removeDrawView()
            FloatingViewHelper.brushFloatingView?.showBrushFloatingView()
        }
        // Tapping the tool that is already selected does nothing. Otherwise: highlight the new
        // icon, apply its shape, restore the previous icon, then record the new selection.
        binding.ivBrush.setOnClickListener {
            if (lastClickBtn != it) {
                binding.ivBrush.setImageResource(R.drawable.ic_brush_draw2)
                setShape(ShapeType.Brush, currentColor, currentSize)
                setImageLastClickBtn(lastClickBtn, binding)
                lastClickBtn = binding.ivBrush
            }
        }

        binding.ivRectangle.setOnClickListener {
            if (lastClickBtn != it) {
                binding.ivRectangle.setImageResource(R.drawable.ic_rectangle_draw2)
                setShape(ShapeType.Rectangle, currentColor, currentSize)
                setImageLastClickBtn(lastClickBtn, binding)
                lastClickBtn = binding.ivRectangle
            }
        }
        binding.ivCircle.setOnClickListener {
            if (lastClickBtn != it) {
                binding.ivCircle.setImageResource(R.drawable.ic_circle_draw2)
                setShape(ShapeType.Oval, currentColor, currentSize)
                setImageLastClickBtn(lastClickBtn, binding)
                lastClickBtn = binding.ivCircle
            }
        }
        // Eraser goes through brushEraser instead of setShape. Picking any other tool later calls
        // setShape again, which re-enables drawing.
        binding.ivEraser.setOnClickListener {
            if (lastClickBtn != it) {
                binding.ivEraser.setImageResource(R.drawable.ic_eraser_draw2)
                binding.drawingView.brushEraser()
                setImageLastClickBtn(lastClickBtn, binding)
                lastClickBtn = binding.ivEraser
            }
        }
        binding.ivRollback.setOnClickListener {
            // Grey out the rollback button once there is nothing left to undo
            if (!binding.drawingView.undo()) {
                binding.ivRollback.setColorFilter(
                    ContextCompat.getColor(
                        context, R.color.color_979797
                    ), PorterDuff.Mode.MULTIPLY
                )
                // While this is true, the press listener leaves the undo icon alone until a new
                // stroke finishes.
                isEmptyUndoList = true
            }
        }

        binding.drawingView.setBrushViewChangeListener(object : BrushViewChangeListener {
            override fun onViewAdd(drawingView: DrawingView) {

            }

            override fun onStartDrawing() {}

            // The first finished stroke after the list empties re-tints the undo button white. A
            // MULTIPLY filter with white leaves the icon's own colours unchanged.
            override fun onStopDrawing() {
                if (isEmptyUndoList) {
                    isEmptyUndoList = false
                    binding.ivRollback.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
                }
            }

            override fun onViewRemoved(drawingView: DrawingView, undo: Boolean) {

            }
        })

        binding.ivArrow.setOnClickListener {
            if (lastClickBtn != it) {
                binding.ivArrow.setImageResource(R.drawable.ic_arrow_draw2)
                setShape(ShapeType.Arrow(), currentColor, currentSize)
                setImageLastClickBtn(lastClickBtn, binding)
                lastClickBtn = binding.ivArrow
            }
        }
        // Opens a colour and size panel only if neither panel is showing. It prefers ctlDraw and
        // shifts the toolbar up by 163.5dp to make room. For example, at density 2 the shift is
        // 327px: a toolbar at y=500 moves to 173 and ctlDraw opens, but at y=200 the result would
        // be -127, so ctlDraw2 opens instead and the toolbar stays put.
        binding.ivDraw.setOnClickListener {
            if (!binding.ctlDraw.isShow()) {
                val newYOfCtlFunction = binding.ctlFunction.y - Utils.dpToPx(163.5f)
                Timber.e("drawlog ${binding.ctlDraw.height} / ${Utils.pxToDp(binding.ctlDraw.height)}")
                if (newYOfCtlFunction >= 0) {
                    Timber.e("drawlog ivDraw $newYOfCtlFunction")
                    binding.ctlDraw.show()
                    binding.ctlDraw2.gone()

                    binding.ctlFunction.y = newYOfCtlFunction
                } else {
                    binding.ctlDraw2.show()
                    binding.ctlDraw.gone()
                }
            }
        }
        // The click is passed to the owner through inter once ViewHelper.preventTwoClick has run
        // on the button.
        binding.ivCamera.setOnClickListener {
            ViewHelper.preventTwoClick(it, 800)
            inter.onScreenCaptureClicked()
        }
        binding.ivBlur.setOnClickListener {
            if (lastClickBtn != it) {
                binding.ivBlur.setImageResource(R.drawable.ic_blur_draw2)
                // The blur button selects ShapeType.Png with the current colour and size.
                setShape(ShapeType.Png, currentColor, currentSize)
                setImageLastClickBtn(lastClickBtn, binding)
                lastClickBtn = binding.ivBlur
            }
        }

        // The undo, capture and panel buttons are not tools, so they are not tracked in
        // lastClickBtn. They only swap icons while pressed.
        actionWhenHoverBtn(
            binding.ivRollback, R.drawable.ic_rollback_draw2, R.drawable.ic_rollback_draw
        )
        actionWhenHoverBtn(
            binding.ivCamera, R.drawable.ic_camera_draw2, R.drawable.ic_camera_draw
        )
        actionWhenHoverBtn(
            binding.ivDraw, R.drawable.ic_draw2, R.drawable.ic_draw
        )

        // Each panel is both the receiver and the panel its own close button hides.
        binding.ctlDraw.eventButtonChangeColorAndSize(binding.ctlDraw)
        binding.ctlDraw2.eventButtonChangeColorAndSize(binding.ctlDraw2)

        // Returning true on ACTION_DOWN claims the gesture, so the following MOVE events come to
        // this listener.
        binding.ctlFunction.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = event.rawX
                    startY = event.rawY
                    initialX = view.x.toInt()
                    initialY = view.y.toInt()
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    val deltaX = event.rawX - startX
                    val deltaY = event.rawY - startY

                    // The toolbar stays inside x ∈ [0, endWidth − width] and y ∈ [statusBarHeight,
                    // endHeight − height]. For example, with endWidth 1080 and width 400, maxX is
                    // 680, so initialX 600 plus deltaX 200 is clamped from 800 to 680.
                    // coerceAtLeast(0) covers a toolbar wider than the area.
                    val maxX =
                        (FloatingViewHelper.endWidth - view.width).coerceAtLeast(0)
                    val minX = 0
                    val newX = (initialX + deltaX).toInt().coerceIn(minX, maxX)

                    val maxY = (FloatingViewHelper.endHeight - view.height).coerceAtLeast(0)
                    val minY = FloatingViewHelper.statusBarHeight
                    val newY = (initialY + deltaY).toInt().coerceIn(minY, maxY)

                    view.x = newX.toFloat()
                    view.y = newY.toFloat()
                    true
                }
                else -> true
            }
        }
    }

    /**
     * Implemented by the owner, which handles the screen capture.
     */
    interface IDrawFloatingView {
        fun onScreenCaptureClicked()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun actionWhenHoverBtn(iv: ImageView, drawableHover: Int, drawableNotHover: Int) {
        // Returning false lets the button's click listener still receive the tap.
        iv.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The undo button only gets the pressed icon while there is something to undo.
                    if (iv != binding.ivRollback || iv == binding.ivRollback && !isEmptyUndoList) {
                        iv.setImageResource(drawableHover)
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (iv != binding.ivRollback || iv == binding.ivRollback && !isEmptyUndoList) {
                        iv.setImageResource(drawableNotHover)
                    }
                }
            }

            false
        }
    }

    /**
     * Puts the toolbar 214dp from the right end and 124dp from the bottom, greys the undo button
     * and hides both panels. It runs on construction and on every showDrawView.
     */
    private fun setShowLocation() {
        binding.ctlFunction.x = FloatingViewHelper.endWidth - Utils.dpToPx(214f)
        binding.ctlFunction.y = FloatingViewHelper.endHeight - Utils.dpToPx(124f)
        binding.ivRollback.setColorFilter(
            ContextCompat.getColor(
                context, R.color.color_979797
            ), PorterDuff.Mode.MULTIPLY
        )
        isEmptyUndoList = true
        if (binding.ctlDraw.isShow()) {
            binding.ctlDraw.gone()
        }
        if (binding.ctlDraw2.isShow()) {
            binding.ctlDraw2.gone()
        }
    }

    /**
     * A non-null window token means binding.root is currently attached to a window.
     */
    fun isShowing(): Boolean {
        return binding.root.windowToken != null
    }

    /**
     * The drawing is cleared before removal, so the next showDrawView starts on a blank surface.
     * Failures are only logged.
     */
    fun removeDrawView() {
        if (binding.root.windowToken != null) {
            try {
                binding.drawingView.clearAll()
                App.wm?.removeView(binding.root)
            } catch (e: Exception) {
                Timber.e("drawlog $e")
                e.printStackTrace()
            }
        }
    }

    /**
     * Affects only the toolbar. The drawing surface stays in the window.
     */
    fun show(isShow: Boolean) {
        binding.ctlFunction.show(isShow)
    }

    /**
     * Does nothing if already attached. Each show resets the toolbar position, the undo state and
     * the tool back to brush before adding the window.
     */
    fun showDrawView() {
        if (binding.root.windowToken == null) {
            try {
                setShowLocation()
                if (lastClickBtn != binding.ivBrush) {
                    binding.ivBrush.setImageResource(R.drawable.ic_brush_draw2)
                    setShape(ShapeType.Brush, currentColor, currentSize)
                    setImageLastClickBtn(lastClickBtn, binding)
                    lastClickBtn = binding.ivBrush
                }
                App.wm?.addView(binding.root, drawViewParam)

                // Runs after this overlay is added, so the record floating view is removed and
                // added again after it.
                FloatingViewHelper.recordFloatingView?.removeAndAddView()
            } catch (e: Exception) {
                Timber.e("drawlog $e")
                e.printStackTrace()
            }
        }
    }

    /**
     * New sizes are always stored. They are applied right away only if the view is attached;
     * otherwise the next addView uses them.
     */
    fun updateParams() {
        drawViewParam.width = FloatingViewHelper.screenWidth
        drawViewParam.height = FloatingViewHelper.screenHeight
        binding.ctlFunction.x = FloatingViewHelper.endWidth - Utils.dpToPx(214f)
        binding.ctlFunction.y = FloatingViewHelper.endHeight - Utils.dpToPx(124f)
        if (binding.ctlDraw.isShow()) binding.ctlDraw.gone()
        if (binding.ctlDraw2.isShow()) binding.ctlDraw2.gone()

        if (binding.root.windowToken != null) {
            App.wm?.updateLayout(binding.root, drawViewParam)
        }
    }

    /**
     * Restores the plain icon of the previous selection. A view that is not listed is left
     * unchanged.
     */
    private fun setImageLastClickBtn(lastClick: View,  binding: LayoutDrawBinding) {
        if (lastClick == binding.ivBrush) binding.ivBrush.setImageResource(R.drawable.ic_brush_draw)
        else if (lastClick == binding.ivRectangle) binding.ivRectangle.setImageResource(R.drawable.ic_rectangle_draw)
        else if (lastClick == binding.ivCircle) binding.ivCircle.setImageResource(R.drawable.ic_circle_draw)
        else if (lastClick == binding.ivEraser) binding.ivEraser.setImageResource(R.drawable.ic_eraser_draw)
        else if (lastClick == binding.ivArrow) binding.ivArrow.setImageResource(R.drawable.ic_arrow_draw)
        else if (lastClick == binding.ivDraw) binding.ivDraw.setImageResource(R.drawable.ic_draw)
        else if (lastClick == binding.ivBlur) binding.ivBlur.setImageResource(R.drawable.ic_blur_draw)
    }

    private fun CustomEditColorAndSizeView.eventButtonChangeColorAndSize(lineChange: CustomEditColorAndSizeView) {
        // Inside this extension an unqualified binding would resolve to the panel's own binding
        // property, so the outer one is captured here.
        val binding = this@DrawFloatingView.binding
        this.setListener(object : CustomEditColorAndSizeView.ICustomEditColorAndSizeView {
            override fun onCloseClick() {
                if (lineChange.isShow()) {
                    lineChange.gone()
                    // Only the ctlDraw path moved the toolbar up, so only closing ctlDraw moves it
                    // back down 163.5dp from wherever it now sits.
                    if(this@eventButtonChangeColorAndSize == binding.ctlDraw) binding.ctlFunction.y = binding.ctlFunction.y + Utils.dpToPx(163.5f)
                }
            }

            // The colour goes to the shape builder and to both panels so they agree. The stored
            // value is the panel's colour text, not the int.
            override fun onSelectedColor(color: Int, sharePrefColorText: String) {
                currentColor = color
                binding.drawingView.currentShapeBuilder.withShapeColor(currentColor)
                binding.ctlDraw.setPreviewLineColor(currentColor)
                binding.ctlDraw2.setPreviewLineColor(currentColor)

                binding.ctlDraw.setSeekBarColor(currentColor)
                binding.ctlDraw2.setSeekBarColor(currentColor)
                App.instance.sharedPreferenceHelper.storeString(
                    "BRUSH_COLOR_SAVED", sharePrefColorText
                )
            }

            // Size is applied live while the slider moves but saved only when tracking stops.
            override fun onProgressChange(progress: Int) {
                currentSize = progress.toFloat()
                binding.drawingView.currentShapeBuilder.withShapeSize(currentSize)
                binding.ctlDraw.setPreviewLineSize(progress)
                binding.ctlDraw2.setPreviewLineSize(progress)
            }

            override fun onStopTrackingTouch(progress: Int) {
                App.instance.sharedPreferenceHelper.storeInt(
                    "BRUSH_SIZE_SAVED", progress
                )
            }

        })
    }

    /**
     * Each tool selection re-applies type, colour and size, so the builder always matches
     * currentColor and currentSize.
     */
    private fun setShape(shapeType: ShapeType, color: Int, size: Float) {
        binding.drawingView.enableDrawing(true)
        binding.drawingView.currentShapeBuilder.withShapeType(shapeType)
        binding.drawingView.currentShapeBuilder.withShapeColor(color)
        binding.drawingView.currentShapeBuilder.withShapeSize(size)
    }
}
