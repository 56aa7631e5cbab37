/*
 * Lists sticker categories as thumbnails and highlights the selected one. Each entry is a folder
 * path, and its thumbnail is the file thumbnail.png inside that folder. A tap moves the selection
 * through setID, which redraws only the old and new cells, and then reports the entry to the
 * IClickTitleSticker listener.
 */
package com.drabevan.screen.screenrecorder.ui.adapter

import com.bumptech.glide.Glide
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.databinding.ItemTitleStickerBinding
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingAdapter
import timber.log.Timber

class TitleStickerAdapter : BaseBindingAdapter<ItemTitleStickerBinding>() {
    /**
     * Index of the highlighted entry; it starts at 0, so the first entry is highlighted before any
     * tap.
     */
    private var id = 0

    private var iClickTitleSticker: IClickTitleSticker? = null
    private var listSticker: MutableList<String> = mutableListOf()

    /**
     * Redraws only the old and the new selection. The new one must be a valid index, because
     * listSticker[...] throws otherwise; an old one outside the list is skipped.
     */
    private fun setID(id: Int) {
        val prev = this.id
        this.id = id
        if (prev >= 0 && prev < listSticker.size) notifyItemChanged(prev, listSticker[prev])
        notifyItemChanged(id, listSticker[id])
    }

    override fun getLayoutIdItem(): Int
        = R.layout.item_title_sticker

    override fun getSizeItem(): Int
        = listSticker.size

    override fun onBindViewHolderBase(
        holder: BaseHolder<ItemTitleStickerBinding>,
        position: Int
    ) {
        Timber.e("jdoe title : " + listSticker[position] + "/thumbnail.png")
        // For an entry "a/b", Glide loads "a/b/thumbnail.png".
        Glide.with(holder.itemView.context)
            .load(listSticker[position] + "/thumbnail.png")
            .into(holder.binding.imgTitleSticker)

        // Both branches set a background, so a recycled view never keeps the highlight from
        // another position.
        if (id == position) {
            holder.binding.imgTitleSticker.setBackgroundResource(R.drawable.bg_round_rect_color);
        } else {
            holder.binding.imgTitleSticker.setBackgroundColor(holder.itemView.context.resources.getColor(R.color.crystal))
        }


        holder.itemView.setOnClickListener {
            // Tapping the entry that is already selected skips the redraw but still notifies the
            // listener.
            if (id != position) setID(position)
            iClickTitleSticker?.onClickTitleSticker(listSticker[position])
        }
    }

    /**
     * The selection index is not reset here, so it can point past the end of a shorter new list;
     * setID then skips redrawing that stale index.
     */
    fun setData(list: List<String>) {
        listSticker.clear()
        listSticker.addAll(list)
        notifyDataSetChanged()
    }

    fun setListener(iClickTitleSticker: IClickTitleSticker) {
        this.iClickTitleSticker = iClickTitleSticker
    }

    interface IClickTitleSticker {
        fun onClickTitleSticker(sticker: String)
    }

}
