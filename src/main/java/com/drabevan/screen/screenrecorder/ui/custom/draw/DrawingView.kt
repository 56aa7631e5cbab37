/*
 * Records finger drags as shapes on a stack and replays the whole stack on every draw. ACTION_DOWN
 * builds a shape and a paint from the current ShapeBuilder settings and pushes them at once, so
 * the shape in progress is drawn while the finger moves. ACTION_UP or CANCEL finishes that shape.
 * Undo pops the top of the stack and clearAll empties it, and both tell the listener.
 */
package com.drabevan.screen.screenrecorder.ui.custom.draw

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.drabevan.screen.screenrecorder.ui.custom.draw.shape.AbstractShape
import com.drabevan.screen.screenrecorder.ui.custom.draw.shape.BlurShape
import com.drabevan.screen.screenrecorder.ui.custom.draw.shape.BrushShape
import com.drabevan.screen.screenrecorder.ui.custom.draw.shape.LineShape
import com.drabevan.screen.screenrecorder.ui.custom.draw.shape.OvalShape
import com.drabevan.screen.screenrecorder.ui.custom.draw.shape.PngShape
import com.drabevan.screen.screenrecorder.ui.custom.draw.shape.RectangleShape
import com.drabevan.screen.screenrecorder.ui.custom.draw.shape.ShapeType
import java.util.Stack

/**
 * Transparent layer the finger draws on: each drag becomes one shape of currentShapeBuilder's
 * type, colour and size (or an eraser stroke after brushEraser). Touches pass through while
 * drawing is disabled.
 */
class DrawingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * Each shape keeps the paint it was started with, so later changes to size, colour or eraser
     * mode leave earlier shapes as they were drawn.
     */
    private class ShapeAndPaint(val shape: AbstractShape, val paint: Paint)

    /**
     * The bottom is the oldest shape. onDraw iterates from the bottom, so newer shapes paint over
     * older ones.
     */
    private val drawShapes = Stack<ShapeAndPaint>()
    /**
     * The shape under the finger, or null between gestures. It is also already on drawShapes.
     */
    private var currentShape: ShapeAndPaint? = null
    private var viewChangeListener: BrushViewChangeListener? = null
    private var isDrawingEnabled = false
    private var isErasing = false

    var currentShapeBuilder = ShapeBuilder()

    /** Turns drawing on or off; turning it on also leaves eraser mode. */
    fun enableDrawing(brushDrawMode: Boolean) {
        isDrawingEnabled = brushDrawMode
        isErasing = false
    }

    /** The next strokes clear what is under them, at the current size. */
    fun brushEraser() {
        isDrawingEnabled = true
        isErasing = true
    }

    fun setBrushViewChangeListener(listener: BrushViewChangeListener?) {
        viewChangeListener = listener
    }

    /** Removes the last shape; returns whether shapes remain to undo. */
    fun undo(): Boolean {
        if (drawShapes.isNotEmpty()) {
            drawShapes.pop()
            invalidate()
            // undo passes true to onViewRemoved, while clearAll passes false.
            viewChangeListener?.onViewRemoved(this, true)
        }
        // With two shapes, the first undo returns true and the second false. On an empty stack it
        // returns false and notifies no one.
        return drawShapes.isNotEmpty()
    }

    fun clearAll() {
        val hadShapes = drawShapes.isNotEmpty()
        drawShapes.clear()
        currentShape = null
        invalidate()
        // The listener is told only when something was actually removed.
        if (hadShapes) viewChangeListener?.onViewRemoved(this, false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A layer of its own, so eraser strokes clear only this view's drawing.
        val count = canvas.saveLayer(null, null)
        for (item in drawShapes) item.shape.draw(canvas, item.paint)
        canvas.restoreToCount(count)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets the touch reach the views below this one.
        if (!isDrawingEnabled) return false
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A null shape (a png before layout) returns false on DOWN, so the view gets none
                // of that gesture's later events.
                val item = createShape() ?: return false
                item.shape.startShape(x, y)
                currentShape = item
                drawShapes.push(item)
                viewChangeListener?.onStartDrawing()
            }

            MotionEvent.ACTION_MOVE -> currentShape?.shape?.moveShape(x, y)

            // Moving to the lift point first keeps the last finger position in the shape before it
            // is closed.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                currentShape?.let {
                    it.shape.moveShape(x, y)
                    it.shape.stopShape()
                    currentShape = null
                    viewChangeListener?.onStopDrawing()
                    viewChangeListener?.onViewAdd(this)
                }
            }
        }
        // Redraws on every event, including actions with no branch here, and claims them all.
        invalidate()
        return true
    }

    private fun createShape(): ShapeAndPaint? {
        val builder = currentShapeBuilder
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = builder.shapeSize
            color = builder.shapeColor
        }
        // The eraser keeps the chosen stroke width; its CLEAR mode ignores the colour.
        if (isErasing) {
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            return ShapeAndPaint(BrushShape(), paint)
        }
        val shape = when (val type = builder.shapeType) {
            is ShapeType.Arrow -> LineShape(type.pointerLocation, builder.shapeSize * 2 + 20f)
            ShapeType.Line -> LineShape()
            ShapeType.Rectangle -> RectangleShape()
            ShapeType.Oval -> OvalShape()
            is ShapeType.Blur -> BlurShape(type.bitmap)
            // The png pattern fills the whole view, so it needs a laid-out size.
            ShapeType.Png -> if (width > 0 && height > 0) PngShape(width, height) else return null
            else -> BrushShape()
        }
        return ShapeAndPaint(shape, paint)
    }
}
