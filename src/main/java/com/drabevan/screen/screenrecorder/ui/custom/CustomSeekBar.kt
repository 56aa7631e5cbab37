/*
 * Draws the standard seek bar shifted up by a quarter of its height, then a black wavy stroke
 * above it. The wave path is built once, on the first draw, from the width at that moment.
 */
package com.drabevan.screen.screenrecorder.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatSeekBar

class CustomSeekBar(context: Context, attrs: AttributeSet) : AppCompatSeekBar(context, attrs) {

    private val mPath = Path()
    private val mPaint = Paint()

    init {
        setLayerType(LAYER_TYPE_SOFTWARE,null)
        mPaint.isAntiAlias = true
    }

    /**
     * Starts at one third of the width on y = 0 and adds one rise and one fall per loop, each
     * length / 2 wide. For example, width 900 and length 200 start at x 300 and run 3 loops (i =
     * 0, 200, 400) to end at x 900.
     */
    private fun initPath(
        path: Path,
        length: Int, //length of a branch of the wave
        height: Int, //height of the wave
        screenWidth: Int
    ) {
        path.moveTo((screenWidth / 3).toFloat(), 0f)
        var i = 0
        while (i < screenWidth * 2 / 3) {
            path.rQuadTo((length / 4).toFloat(), -height.toFloat(), (length / 2).toFloat(), 0f)
            path.rQuadTo((length / 4).toFloat(), height.toFloat(), (length / 2).toFloat(), 0f)
            i += length
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.translate(0f, -(height / 4).toFloat())
        super.onDraw(canvas)
        if (mPath.isEmpty) {
            initPath(mPath, 200, 50, width)
        }
        // This adds to the earlier translate, so the path sits height / 2 + 50 pixels above the
        // view's top; for example, height 100 puts it at y = -100.
        canvas.translate(
            0f,
            -(height / 4).toFloat() - 50
        )
        mPaint.color = Color.BLACK
        mPaint.strokeWidth = 10f
        mPaint.style = Paint.Style.STROKE
        canvas.drawPath(mPath, mPaint)
    }
}
