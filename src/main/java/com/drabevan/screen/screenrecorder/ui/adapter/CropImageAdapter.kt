/*
 * Lists crop ratios as icon-and-label items and passes taps to an IClickCrop listener. Selected
 * items are tinted with color_F88E0E and the rest white. A tap changes nothing here. Highlighting
 * changes only when setSelected updates the RatioCrop models' isSelect flags and refreshes the
 * affected items.
 */
package com.drabevan.screen.screenrecorder.ui.adapter

import androidx.core.content.ContextCompat
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.data.model.RatioCrop
import com.drabevan.screen.screenrecorder.databinding.ItemCropImageBinding
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingAdapter

class CropImageAdapter :
    BaseBindingAdapter<ItemCropImageBinding>() {
    /**
     * Set only when setSelected meets an item already selected with the requested ratio. A newly
     * selected item leaves it unchanged.
     */
    private var posSelected: Int = 0
    private val listRatio: ArrayList<RatioCrop> = ArrayList()
    private var iClickCrop: IClickCrop? = null

    override fun getLayoutIdItem(): Int = R.layout.item_crop_image

    override fun getSizeItem(): Int {
        return listRatio.size
    }

    override fun onBindViewHolderBase(
        holder: BaseHolder<ItemCropImageBinding>,
        position: Int
    ) {
        val ratioCrop = listRatio[position]
        holder.binding.imRatio.setImageResource(ratioCrop.resourceIcon)
        holder.binding.tvRatio.text = ratioCrop.ratio

        // Icon and label get the same color, chosen only by isSelect.
        if (ratioCrop.isSelect) {
            holder.binding.imRatio.setColorFilter(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.color_F88E0E
                )
            )
            holder.binding.tvRatio.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.color_F88E0E
                )
            )
        } else {
            holder.binding.imRatio.setColorFilter(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.white
                )
            )
            holder.binding.tvRatio.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.white
                )
            )
        }


        holder.binding.root.setOnClickListener {
            // The position passed is the one from bind time.
            iClickCrop?.onClick(ratioCrop, position)
        }
    }

    interface IClickCrop {
        fun onClick(ratioCrop: RatioCrop, position: Int)
    }

    fun setData(list: List<RatioCrop>) {
        listRatio.clear()
        listRatio.addAll(list)
        notifyDataSetChanged()
    }

    fun setListen(iClickCrop: IClickCrop) {
        this.iClickCrop = iClickCrop
    }

    /**
     * Walks the list, clearing isSelect on selected items whose ratio differs and setting it on
     * unselected matches, and stops at the first item already selected with that ratio. A null
     * argument matches only items whose ratio is null. Example: for 1:1 (selected), 4:3 and 16:9,
     * asking for 16:9 clears 1:1 and selects 16:9.
     */
    fun setSelected(ratio: String?) {
        for (p in 0 until listRatio.size) {
            if (listRatio[p].isSelect) {
                if (listRatio[p].ratio == ratio) {
                    posSelected = p
                    break
                } else {
                    listRatio[p].isSelect = false
                    notifyItemChanged(p, listRatio[p])
                }
            } else {
                if (listRatio[p].ratio == ratio) {
                    listRatio[p].isSelect = true
                    notifyItemChanged(p, listRatio[p])
                }
            }
        }
    }
}
