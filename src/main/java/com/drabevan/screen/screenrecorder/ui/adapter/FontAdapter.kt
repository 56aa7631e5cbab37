/*
 * Lists fonts as labels drawn in their own typeface and passes taps to an IClickFont listener.
 * Selected labels are colored color_F88E0E and the rest white. Each bind derives both the label
 * and the asset path from the Font's path. setSelected changes the isSelect flags and refreshes
 * the changed items.
 */
package com.drabevan.screen.screenrecorder.ui.adapter

import android.graphics.Color
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.data.model.Font
import com.drabevan.screen.screenrecorder.databinding.ItemFontBinding
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingAdapter
import com.drabevan.screen.screenrecorder.utils.ViewHelper

class FontAdapter : BaseBindingAdapter<ItemFontBinding>() {
    private val listFont: ArrayList<Font> = ArrayList()
    private var iClickFont: IClickFont? = null

    override fun getLayoutIdItem(): Int = R.layout.item_font

    override fun getSizeItem(): Int {
        return listFont.size
    }

    override fun onBindViewHolderBase(holder: BaseHolder<ItemFontBinding>, position: Int) {
        val itemFont = listFont[position]
        val path = itemFont.path
        val nameFont = path.split("/")[path.split("/").size - 1]
        val fontName = nameFont.split(".")[0]
        holder.binding.tvFont.text = fontName
        // Stripping the prefix leaves bold.ttf, which loads as fonts/bold.ttf. A path without that
        // prefix is appended whole. createFromAsset throws if the asset does not exist.
        val patchFont = path.replace("file:///android_asset/fonts/", "")
        val typeface =
            Typeface.createFromAsset(holder.itemView.context.assets, "fonts/${patchFont}")
        holder.binding.tvFont.typeface = typeface
        if (itemFont.isSelect) {
            holder.binding.tvFont.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.color_F88E0E
                )
            )
        } else {
            holder.binding.tvFont.setTextColor(Color.WHITE)
        }

        holder.itemView.setOnClickListener {
            ViewHelper.preventTwoClick(it, 300)
            iClickFont?.onClickFont(itemFont, position)
        }
    }

    interface IClickFont {
        fun onClickFont(font: Font, position: Int)
    }

    fun setClickFont(iClickFont: IClickFont) {
        this.iClickFont = iClickFont
    }

    fun setDataFont(list: List<Font>) {
        listFont.clear()
        listFont.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Stops at the first entry already selected with this path. Before that, it clears other
     * selected entries and selects matching ones, refreshing each one it changes.
     */
    fun setSelected(path: String) {
        for (p in 0 until listFont.size) {
            if (listFont[p].isSelect) {
                if (path == listFont[p].path) {
                    break
                } else {
                    listFont[p].isSelect = false
                    notifyItemChanged(p, listFont[p])
                }
            } else {
                if (path == listFont[p].path) {
                    listFont[p].isSelect = true
                    notifyItemChanged(p, listFont[p])
                }
            }
        }
    }
}
