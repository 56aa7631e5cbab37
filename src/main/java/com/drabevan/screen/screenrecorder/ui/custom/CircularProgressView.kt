/*
 * Draws a ring-shaped progress indicator: a full background circle in one color, with a second arc
 * over it whose length follows the progress percentage. Colors are fixed in the constructor, and
 * the paints are built once from the strokeWidth attribute. Each onDraw recomputes the circle's
 * bounds from the current width, then draws both arcs.
 */
package com.drabevan.screen.screenrecorder.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.utils.Utils

class CircularProgressView : View {
    companion object {
        const val PERCENTAGE_DIVIDER = 100.0
        const val ARC_FULL_ROTATION_DEGREE = 360
        const val PERCENTAGE_VALUE_HOLDER = "percentage"
    }


    private lateinit var fillArcPaint: Paint
    private lateinit var parentArcPaint: Paint
    private val ovalSpace = RectF()

    private var currentProgress: Int = 0
    private val parentArcColor: Int
    private val fillArcColor: Int

    private val attrs: AttributeSet?

    private val sweepAngle: Float
        get() {
            // Maps 0..100 to 0..360 degrees; for example, 25 gives 25 / 100.0 * 360 = 90. Values
            // are not clamped, so anything over 100 gives more than 360.
            return (currentProgress / PERCENTAGE_DIVIDER * ARC_FULL_ROTATION_DEGREE).toFloat()
        }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        this.attrs = attrs

        parentArcColor = if (context == null) Color.BLUE else ContextCompat.getColor(context, R.color.color_FDD39F)
        fillArcColor = if (context == null) Color.WHITE else ContextCompat.getColor(context, R.color.color_F88E0E)

        // Must run after attrs is assigned, because it reads the stroke width from attrs and
        // creates the lateinit paints that onDraw uses.
        initPaint()
    }


    private fun initPaint() {
        val attributes =
            context.theme.obtainStyledAttributes(attrs, R.styleable.CircularProgressView, 0, 0)
        val strokeWidth = attributes.getDimension(
            R.styleable.CircularProgressView_strokeWidth,
            Utils.dpToPx(6f)
        )
        attributes.recycle()

        parentArcPaint = Paint().apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            isDither = true
            color = parentArcColor
            setStrokeWidth(strokeWidth)
            strokeCap = Paint.Cap.ROUND
        }

        fillArcPaint = Paint().apply {
            style = Paint.Style.STROKE
            isDither = true
            isAntiAlias = true
            color = fillArcColor
            setStrokeWidth(strokeWidth)
            strokeCap = Paint.Cap.ROUND
        }
    }

    private fun setSpace() {
        val centerX = width / 2.0f
        val centerY = height / 2.0f
        val radius: Float
        // Despite its name, this value is a radius: half the width less half of 6dp, so a 6dp
        // stroke centered on the path stays inside the view. For example, width 200 with
        // dpToPx(6f) = 18 gives 91. Height is not used, so the circle follows the width only, and
        // the inset stays at 6dp whatever strokeWidth initPaint read.
        val diameter = ((width - Utils.dpToPx(6f)) / 2)
        radius = diameter
        ovalSpace.set(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius
        )
    }

    override fun onDraw(canvas: Canvas) {
        setSpace()
        canvas.drawArc(ovalSpace, 0f, 360f, false, parentArcPaint)

        // Starts at -90 degrees, the top of the circle, and sweeps clockwise over the background
        // ring.
        canvas.drawArc(ovalSpace, -90f, sweepAngle, false, fillArcPaint)
    }

    fun setProgress(progress: Int) {
        // Redraws only when the value actually changes.
        if (currentProgress != progress) {
            currentProgress = progress
            invalidate()
        }
    }
}
