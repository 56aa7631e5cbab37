/*
 * Feeds a RecyclerView with a flat list of MyFile entries, where each entry's type picks either a
 * time header row or an image thumbnail row. getItemViewType returns that type, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder passes the entry to TimeViewHolder or
 * ImageViewHolder. Every bound row shares the listImage list, the edit flag and the IClickImage
 * listener. The caller registers the listener with setListener and then gets taps, selection taps
 * and long presses with the row's current position. The removal helpers change listImage first and
 * then send the matching notify calls.
 */
package com.drabevan.screen.screenrecorder.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.common.Constant
import com.drabevan.screen.screenrecorder.data.model.MyFile
import com.drabevan.screen.screenrecorder.databinding.ItemChoseFileBinding
import com.drabevan.screen.screenrecorder.databinding.ItemTimeVideoBinding
import com.drabevan.screen.screenrecorder.utils.gone
import com.drabevan.screen.screenrecorder.utils.show
import timber.log.Timber

class ImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This list is public and mutable, so a caller that edits it directly must send its own notify
     * calls.
     */
    val listImage = mutableListOf<MyFile>()
    private var iClickImage: IClickImage? = null
    /**
     * When true, every image row shows its selection icon, and a row tap reports a selection
     * instead of opening the image. setData resets it to false.
     */
    private var isEdit = false

    interface IClickImage {
        fun onClickImage(fileData: MyFile, pos: Int)
        fun onClickSelect(isSelect: Boolean, pos: Int)
        fun onLongClickImage(fileData: MyFile, pos: Int)
    }

    /**
     * The entry is matched by path, not by object equality. If several entries share the path, the
     * last one found is removed, and at most one entry goes per call. With no match, the list and
     * the view are left untouched.
     */
    fun deleteImage(video: MyFile) {
        var index = -1
        listImage.forEachIndexed { i, myFile ->
            if (myFile.path == video.path) {
                index = i
                Timber.e("hachung path: ${myFile.path}")
            }
        }
        if (index != -1) {
            listImage.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun getItemCount(): Int {
        return listImage.size
    }

    // View type 0 is a time header row, anything else is an image row
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == Constant.TYPE_ITEM_TIME) {
            (holder as TimeViewHolder).bind(listImage[position])
        } else {
            (holder as ImageViewHolder).bind(
                listImage[position], iClickImage, position, isEdit
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == Constant.TYPE_ITEM_TIME) {
            val itemBinding = ItemTimeVideoBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
            TimeViewHolder(itemBinding)
        } else {
            val itemBinding = ItemChoseFileBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
            ImageViewHolder(itemBinding)
        }
    }

    fun deleteAllItem() {
        listImage.clear()
        notifyDataSetChanged()
    }

    /**
     * The model's type is returned unchanged, so onCreateViewHolder builds an image row for any
     * type other than Constant.TYPE_ITEM_TIME.
     */
    override fun getItemViewType(position: Int): Int {
        return listImage[position].type
    }

    // Removes time headers that are last in the list or directly followed by another header
    fun reloadTimeImage() {
        val listDeletePosition = mutableListOf<Int>()
        // Headers are judged against this untouched copy, so a header followed by a header that is
        // itself being removed still counts. Example: [T, I, T, T] drops index 3 (it is last) and
        // index 2 (the next entry is T), which leaves [T, I].
        val listCopy = ArrayList(listImage)
        // Walking from the end removes the higher indexes first, so each recorded index is still
        // valid when notifyItemRemoved is sent in that same descending order.
        for (i in listCopy.size - 1 downTo 0) {
            val myFile = listCopy[i]
            if (myFile.type == Constant.TYPE_ITEM_TIME && (i == listCopy.size - 1 || listCopy[i + 1].type == Constant.TYPE_ITEM_TIME)) {
                val index = listImage.indexOf(myFile)
                listImage.removeAt(index)
                listDeletePosition.add(index)
            }
        }
        listDeletePosition.forEach {
            notifyItemRemoved(it)
        }
    }

    class ImageViewHolder(var binding: ItemChoseFileBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            fileData: MyFile, iClickImage: IClickImage?, pos: Int, isEdit: Boolean
        ) {
            // Decoding is capped at 300 by 300. A placeholder shows while the image loads, and an
            // error drawable shows if the path fails.
            Glide.with(itemView.context).load(fileData.path).override(300, 300)
                .placeholder(R.drawable.indicator_0)
                .error(R.drawable.ic_image_error).into(binding.imImage)
            binding.tvDuration.visibility = View.GONE

            if (isEdit) {
                binding.imSelect.show()
            } else {
                binding.imSelect.gone()
            }
            binding.imSelect.setImageResource(if (fileData.isSelect) R.drawable.ic_selected_image else R.drawable.ic_no_select_image)

            itemView.setOnClickListener {
                // The position is read at click time instead of using pos, so it stays right after
                // earlier rows are removed. NO_POSITION means the row is no longer tied to data,
                // and the click is dropped.
                val currentPos = adapterPosition
                if (currentPos == RecyclerView.NO_POSITION) return@setOnClickListener
                if (isEdit) {
                    // The current isSelect value is sent before any change. The adapter never
                    // flips it, so the listener must update the model and refresh the row.
                    iClickImage?.onClickSelect(fileData.isSelect, currentPos)
                } else {
                    iClickImage?.onClickImage(fileData, currentPos)
                }
            }
            // Returns true in every case, so the long press is consumed even when it is ignored.
            itemView.setOnLongClickListener {
                val currentPos = adapterPosition
                if (currentPos == RecyclerView.NO_POSITION) return@setOnLongClickListener true
                iClickImage?.onLongClickImage(fileData, currentPos)
                true
            }
            binding.imSelect.setOnClickListener {
                val currentPos = adapterPosition
                if (currentPos == RecyclerView.NO_POSITION) return@setOnClickListener
                iClickImage?.onClickSelect(fileData.isSelect, currentPos)
            }
        }
    }

    class TimeViewHolder(var binding: ItemTimeVideoBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(fileData: MyFile) {
            binding.tvTime.text = fileData.time
        }
    }

    fun setData(list: List<MyFile>) {
        listImage.clear()
        listImage.addAll(list)
        isEdit = false
        notifyDataSetChanged()
    }

    /**
     * Each row is notified with a payload. No payload-aware bind is overridden, so every row gets
     * a full rebind that applies the new flag.
     */
    fun setEdit(isEdit: Boolean) {
        this.isEdit = isEdit
        for (i in 0 until listImage.size) {
            notifyItemChanged(i, listImage[i])
        }
    }

    fun setListener(iClickImage: IClickImage) {
        this.iClickImage = iClickImage
    }
}
