/*
 * Shows color swatches and marks one as chosen with a check view. The mark follows
 * clickedPosition. A tap moves it, and resetClick returns it to the first item; both refresh the
 * old and new cells. setSelected updates the Color models' isSelect flags separately, and binding
 * never reads those flags.
 */
package com.drabevan.screen.screenrecorder.ui.adapter

import android.view.View
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.data.model.Color
import com.drabevan.screen.screenrecorder.databinding.ItemColorBinding
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingAdapter
import com.drabevan.screen.screenrecorder.utils.ViewHelper

class ColorAdapter : BaseBindingAdapter<ItemColorBinding>() {
    private val listColor: ArrayList<Color> = ArrayList()
    private var onItemCLick: OnItemCLick? = null
    /**
     * Index of the marked swatch. It starts at 0, so the first color is marked before any tap.
     */
    private var clickedPosition: Int = 0

    interface OnItemCLick {
        fun onCLick(color: Color, position: Int)
    }

    override fun getSizeItem(): Int {
        return listColor.size
    }

    override fun getLayoutIdItem(): Int = R.layout.item_color

    override fun onBindViewHolderBase(holder: BaseHolder<ItemColorBinding>, position: Int) {
        val color = listColor[position]
        // parseColor throws IllegalArgumentException for a code it cannot read, so each code must
        // be a valid color string.
        holder.binding.imColor.setBackgroundColor(android.graphics.Color.parseColor(color.code))
        if (position == clickedPosition) {
            holder.binding.imChoseColor.visibility = View.VISIBLE
        } else {
            holder.binding.imChoseColor.visibility = View.INVISIBLE
        }
        holder.itemView.setOnClickListener {
            // Tapping the already marked cell does nothing, so the listener fires only on a
            // change.
            if (clickedPosition != position) {
                onItemCLick?.onCLick(listColor[position], position)

                ViewHelper.preventTwoClick(it, 300)
                // The old cell is refreshed before clickedPosition moves and the new one after, so
                // both redraw with the right mark. The payload is the index itself.
                notifyItemChanged(clickedPosition, clickedPosition)
                clickedPosition = position
                notifyItemChanged(position, position)
            }
        }
    }

    fun resetClick() {
        notifyItemChanged(clickedPosition, clickedPosition)
        clickedPosition = 0
        notifyItemChanged(clickedPosition, clickedPosition)
    }

    fun setDataColor(list: List<Color>) {
        listColor.clear()
        listColor.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnClickColor(onItemCLick: OnItemCLick?) {
        this.onItemCLick = onItemCLick
    }

    /**
     * Clears isSelect on selected entries whose code differs and sets it on matching ones,
     * stopping at the first entry already selected with that code. For codes A (selected), B, C
     * and the argument C, A is cleared, B is skipped and C is set. For A, the loop stops at once.
     */
    fun setSelected(color: String) {
        for (p in 0 until listColor.size) {
            if (listColor[p].isSelect) {
                if (color == listColor[p].code) {
                    break
                } else {
                    listColor[p].isSelect = false
                    notifyItemChanged(p, listColor[p])
                }
            } else {
                if (color == listColor[p].code) {
                    listColor[p].isSelect = true
                    notifyItemChanged(p, listColor[p])
                }
            }
        }
    }
}
