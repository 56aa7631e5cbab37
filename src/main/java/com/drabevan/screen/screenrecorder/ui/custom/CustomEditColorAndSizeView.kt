/*
 * Provides a brush settings panel with eight color swatches, a size slider, a preview line and a
 * close button, and reports each choice to one registered listener. On creation it restores the
 * saved size and color from shared preferences, marks the matching swatch and tints the slider.
 * Only after that does it wire the click and slider handlers. Nothing here writes the preferences
 * back; hosts receive color ints, hex strings and sizes through the interface and can push values
 * back through the public setters.
 */
package com.drabevan.screen.screenrecorder.ui.custom

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.databinding.LayoutSelectColorAndSizeDrawBinding
import com.drabevan.screen.screenrecorder.utils.gone
import com.drabevan.screen.screenrecorder.utils.isShow
import com.drabevan.screen.screenrecorder.utils.show

class CustomEditColorAndSizeView(private val mContext: Context, private val attrs: AttributeSet?) :
    ConstraintLayout(mContext, attrs) {
    lateinit var binding: LayoutSelectColorAndSizeDrawBinding

    /**
     * Null until setListener is called; every callback goes through ?. so events before that are
     * dropped.
     */
    private var inter: ICustomEditColorAndSizeView? = null

    /**
     * onSelectedColor gets both the resolved color int and its hex string; onProgressChange fires
     * on each slider change, and onStopTrackingTouch fires once when a drag ends.
     */
    interface ICustomEditColorAndSizeView {
        fun onSelectedColor(color: Int, colorString: String)
        fun onProgressChange(progress: Int)
        fun onStopTrackingTouch(progress: Int)
        fun onCloseClick()
    }


    init {
        // With attachToRoot true, the inflated views become children of this ConstraintLayout.
        binding = LayoutSelectColorAndSizeDrawBinding.inflate(LayoutInflater.from(context), this, true)


        val brushSizeSaved = App.instance.sharedPreferenceHelper.getIntWithDefault("BRUSH_SIZE_SAVED",25)
        // Runs before eventClick attaches the slider listener, so restoring the saved size does
        // not reach onProgressChange.
        binding.seekbarBrushSize.setProgress(brushSizeSaved)

        val brushColorSaved = App.instance.sharedPreferenceHelper.getStringWithDefault(
            "BRUSH_COLOR_SAVED",
            "#FFFFFF"
        )
        // Any string outside the seven listed, including "#BE38F3" sent by the magenta swatch,
        // falls to the else branch and marks magenta.
        val viewSelect = when(brushColorSaved) {
            "#FFFFFF" -> binding.ivCheckWhite
            "#000000" -> binding.ivCheckBlack
            "#1B7ADF" -> binding.ivCheckBlue
            "#E22400" -> binding.ivCheckRed
            "#FECB3E" -> binding.ivCheckYellow
            "#5E30EB" -> binding.ivCheckPurple
            "#0DBD49" -> binding.ivCheckGreen
            else -> binding.ivCheckMagenta
        }
        showSelect(viewSelect)

        // Color.parseColor throws IllegalArgumentException if the stored string is not a valid
        // color.
        setSeekBarColor(Color.parseColor(brushColorSaved))

        eventClick()
    }

    /**
     * Each swatch first sends its color to the listener, then moves the check mark; the hex
     * strings sent are the same ones the restore step in init matches against.
     */
    private fun eventClick() {
        binding.viewWhiteColor.setOnClickListener {
            inter?.onSelectedColor(ContextCompat.getColor(context, R.color.white), "#FFFFFF")
            showSelect(binding.ivCheckWhite)
        }

        binding.viewBlackColor.setOnClickListener {
            inter?.onSelectedColor(ContextCompat.getColor(context, R.color.black), "#000000")
            showSelect(binding.ivCheckBlack)
        }

        binding.viewRedColor.setOnClickListener {
            inter?.onSelectedColor(ContextCompat.getColor(context, R.color.color_E22400), "#E22400")
            showSelect(binding.ivCheckRed)
        }

        binding.viewBlueColor.setOnClickListener {
            inter?.onSelectedColor(ContextCompat.getColor(context, R.color.color_1B7ADF), "#1B7ADF")
            showSelect(binding.ivCheckBlue)
        }

        binding.viewYellowColor.setOnClickListener {
            inter?.onSelectedColor(ContextCompat.getColor(context, R.color.color_FECB3E), "#FECB3E")
            showSelect(binding.ivCheckYellow)
        }

        binding.viewPurpleColor.setOnClickListener {
            inter?.onSelectedColor(ContextCompat.getColor(context, R.color.color_5E30EB), "#5E30EB")
            showSelect(binding.ivCheckPurple)
        }

        binding.viewGreenColor.setOnClickListener {
            inter?.onSelectedColor(ContextCompat.getColor(context, R.color.color_0DBD49), "#0DBD49")
            showSelect(binding.ivCheckGreen)
        }

        binding.viewMagentaColor.setOnClickListener {
            inter?.onSelectedColor(ContextCompat.getColor(context, R.color.color_BE38F3), "#BE38F3")
            showSelect(binding.ivCheckMagenta)
        }

        binding.ivClose2.setOnClickListener {
            inter?.onCloseClick()
        }

        binding.seekbarBrushSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Also fires for programmatic changes, because fromUser is not checked.
                inter?.onProgressChange(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Reports only the final position once the drag ends.
                seekBar?.let { inter?.onStopTrackingTouch(it.progress) }
            }
        })
    }

    /**
     * Shows the given check icon, then calls gone on each of the other icons for which isShow is
     * true.
     */
    private fun showSelect(showView: View) {
        showView.show()
        listOf(binding.ivCheckWhite, binding.ivCheckBlack, binding.ivCheckRed, binding.ivCheckBlue, binding.ivCheckYellow, binding.ivCheckPurple, binding.ivCheckGreen, binding.ivCheckMagenta).filter { it != showView }.forEach {
            if(it.isShow()) it.gone()
        }
    }

    fun setListener(inter: ICustomEditColorAndSizeView) {
        this.inter = inter
    }

    fun setPreviewLineColor(color: Int) {
        binding.previewLine.setColor(color)
    }

    fun setPreviewLineSize(size: Int) {
        binding.previewLine.setSize(size)
    }

    fun setSeekBarColor(color: Int?) {
        // A null color falls back to Color.YELLOW. SRC_IN recolors the thumb drawable while
        // keeping its shape, and the progress tint colors the filled part of the track.
        binding.seekbarBrushSize.thumb.colorFilter = PorterDuffColorFilter(color ?: Color.YELLOW, PorterDuff.Mode.SRC_IN)
        binding.seekbarBrushSize.progressTintList = ColorStateList.valueOf(color?: Color.YELLOW)
    }
}
