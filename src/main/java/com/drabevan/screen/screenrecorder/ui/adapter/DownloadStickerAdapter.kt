/*
 * Lists sticker packs, each with a thumbnail decoded from a string, a name, and a download icon
 * that reflects the Sticker's downloaded flag. Taps on the icon reach an IClickSticker listener
 * only for packs not yet downloaded.
 */
package com.drabevan.screen.screenrecorder.ui.adapter

import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.data.model.sticker.Sticker
import com.drabevan.screen.screenrecorder.databinding.ItemDownloadStickerBinding
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingAdapter
import com.drabevan.screen.screenrecorder.utils.BitmapUtils

class DownloadStickerAdapter :
    BaseBindingAdapter<ItemDownloadStickerBinding>() {
    private var iClickSticker: IClickSticker?=null
    private val listSticker: ArrayList<Sticker> = ArrayList()
    override fun getLayoutIdItem(): Int = R.layout.item_download_sticker

    override fun getSizeItem(): Int {
        return listSticker.size
    }

    override fun onBindViewHolderBase(
        holder: BaseHolder<ItemDownloadStickerBinding>,
        position: Int
    ) {
        // The thumbnail string is decoded again on every bind, on the thread doing the binding.
        holder.binding.imSticker.setImageBitmap(
            BitmapUtils.stringToBitMap(
                listSticker[position].thumbPackageSticker
            )
        )
        holder.binding.tvSticker.text = listSticker[position].namePackageSticker
        if (!listSticker[position].downloaded) {
            holder.binding.imDownload.setImageResource(R.drawable.ic_download_sticker)
        } else {
            holder.binding.imDownload.setImageResource(R.drawable.ic_download_done_sticker)
        }
        // The flag is read again at tap time. A pack marked downloaded after binding stops
        // triggering the listener even before its icon is redrawn.
        holder.binding.imDownload.setOnClickListener {
            if (!listSticker[position].downloaded) {
                iClickSticker?.onDownloadSticker(listSticker[position],position)
            }
        }
    }

    interface IClickSticker{
        fun onDownloadSticker(currentSticker: Sticker,position: Int)
    }


    /**
     * Replacing the list redraws every item.
     */
    fun setData(list: List<Sticker>) {
        listSticker.clear()
        listSticker.addAll(list)
        notifyDataSetChanged()
    }

    fun setDownloadSticker(iClickSticker: IClickSticker) {
        this.iClickSticker = iClickSticker
    }

}
