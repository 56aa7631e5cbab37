/*
 * Shows a grid of photo thumbnails whose first cell is always an "add image" entry. setData
 * inserts that entry ahead of the given files, so list index 0 is the add cell and index n is the
 * file passed at n - 1. A click on any cell reports its position and path to the IClickPhoto
 * listener.
 */
package com.drabevan.screen.screenrecorder.ui.adapter

import com.bumptech.glide.Glide
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.data.model.MyFile
import com.drabevan.screen.screenrecorder.databinding.ItemPhotoVideoBinding
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingAdapter
import com.drabevan.screen.screenrecorder.utils.ViewHelper

class PhotoVideoAdapter : BaseBindingAdapter<ItemPhotoVideoBinding>() {
    private var iClickPhoto: IClickPhoto? = null
    private var listPhoto: MutableList<MyFile> = mutableListOf()

    override fun getLayoutIdItem(): Int
        = R.layout.item_photo_video

    override fun getSizeItem(): Int
        = listPhoto.size

    override fun onBindViewHolderBase(
        holder: BaseHolder<ItemPhotoVideoBinding>,
        position: Int
    ) {
        // Position 0 always gets the add icon instead of a Glide load, because setData puts the
        // placeholder entry there.
        if(position == 0){
            holder.binding.imPreview.setImageResource(R.drawable.ic_add_image)
        }else{
            // Glide decodes each thumbnail at 200 pixels and shows indicator_0 until the image is
            // ready.
            Glide.with(holder.itemView)
                .load(listPhoto[position].path)
                .override(200)
                .placeholder(R.drawable.indicator_0)
                .into(holder.binding.imPreview)
        }

        holder.binding.imPreview.setOnClickListener {
            // The clicked view is first passed to preventTwoClick with a value of 200.
            ViewHelper.preventTwoClick(it, 200)
            // The position is the one captured at bind time. A click on cell 0 reports 0 together
            // with the path of the placeholder entry.
            iClickPhoto?.clickImage(position, listPhoto[position].path)
        }

    }

    fun setData(list: List<MyFile>) {
        listPhoto.clear()
        // The first item is the "add image" entry
        listPhoto.add(0, MyFile("Select"))
        // For a list of 3 files, getSizeItem returns 4 and the files occupy positions 1 to 3.
        listPhoto.addAll(list)
        notifyDataSetChanged()
    }

    fun setListener(iClickPhoto: IClickPhoto) {
        this.iClickPhoto = iClickPhoto
    }

    interface IClickPhoto {
        fun clickImage(position: Int, path: String)
    }

}
