/*
 * Lists sticker images given as strings that Glide can load. setData replaces the list, and
 * tapping an item passes its string to the IClickSticker listener as the sticker to add.
 */
package com.drabevan.screen.screenrecorder.ui.adapter

import com.bumptech.glide.Glide
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.databinding.ItemStickerBinding
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingAdapter

class StickerAdapter : BaseBindingAdapter<ItemStickerBinding>() {
    private var iClickSticker: IClickSticker? = null
    private var listSticker: MutableList<String> = mutableListOf()

    override fun getLayoutIdItem(): Int
        = R.layout.item_sticker

    override fun getSizeItem(): Int
        = listSticker.size

    override fun onBindViewHolderBase(
        holder: BaseHolder<ItemStickerBinding>,
        position: Int
    ) {
        // The image is decoded at 300 pixels to keep grid cells light.
        Glide.with(holder.itemView.context)
            .load(listSticker[position])
            .override(300)
            .into(holder.binding.imgSticker)
        // The string is read from the list by the position captured at bind time, and nothing is
        // reported until setListener has been called.
        holder.itemView.setOnClickListener {
            iClickSticker?.addSticker(listSticker[position])
        }
    }

    fun setData(list: List<String>) {
        listSticker.clear()
        listSticker.addAll(list)
        notifyDataSetChanged()
    }

    fun setListener(iClickSticker: IClickSticker) {
        this.iClickSticker = iClickSticker
    }

    interface IClickSticker {
        fun addSticker(path: String)
    }

}
