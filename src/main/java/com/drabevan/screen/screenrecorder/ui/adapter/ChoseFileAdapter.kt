/*
 * Shows a list of MyFile entries as square thumbnails, each with an optional duration label, and
 * passes taps to an IClickFile listener. setList replaces the whole list and redraws it. Video
 * cells load through Glide. When Glide fails, they fall back to BitmapUtils.getThumbMedia on a
 * background thread and post the result back to the view. Image cells use Glide alone, with an
 * error drawable.
 */
package com.drabevan.screen.screenrecorder.ui.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.data.model.MyFile
import com.drabevan.screen.screenrecorder.databinding.ItemChoseFileBinding
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingAdapter
import com.drabevan.screen.screenrecorder.utils.BitmapUtils
import com.drabevan.screen.screenrecorder.utils.Utils
import com.drabevan.screen.screenrecorder.utils.ViewHelper
import com.drabevan.screen.screenrecorder.utils.gone

class ChoseFileAdapter(private val isVideo: Boolean) :
    BaseBindingAdapter<ItemChoseFileBinding>() {
    private var iClickFile: IClickFile? = null
    private val listChoseFile: ArrayList<MyFile> = ArrayList()
    /**
     * Square request size in pixels for 110 dp, so Glide sizes the loaded image to the cell rather
     * than to the source.
     */
    private var sizeThumb = Utils.dpToPx(110)

    fun isVideo(): Boolean {
        return isVideo
    }

    interface IClickFile {
        fun onClickFile(file: MyFile)
    }

    override fun getSizeItem(): Int {
        return listChoseFile.size
    }

    override fun getLayoutIdItem(): Int {
        return R.layout.item_chose_file
    }

    override fun onBindViewHolderBase(holder: BaseHolder<ItemChoseFileBinding>, position: Int) {
        val file = listChoseFile[position]
        // The selection mark is hidden on every bind, and nothing in this adapter shows it.
        holder.binding.imSelect.gone()
        if (isVideo) {
            Glide.with(holder.itemView.context)
                .load(file.path)
                .placeholder(R.drawable.indicator_0)
                .override(sizeThumb, sizeThumb)
                .listener(object : RequestListener<Drawable?> {
                    // Returning true tells Glide the failure is handled, so it is not passed on to
                    // the target. The cell keeps its placeholder until the fallback bitmap
                    // arrives.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        Thread {
                            val bitmap: Bitmap? = BitmapUtils.getThumbMedia(file.path, false)
                            // Posting moves the bitmap back to the view's thread, since the view
                            // may only be changed there.
                            holder.binding.imImage.post {
                                // The cell may have been recycled for another file meanwhile.
                                val current = listChoseFile.getOrNull(holder.adapterPosition)
                                // If adapterPosition is -1 because the holder is no longer bound,
                                // getOrNull yields null and the bitmap is dropped.
                                if (current?.path == file.path) {
                                    holder.binding.imImage.setImageBitmap(bitmap)
                                }
                            }
                        }.start()
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable?>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide put the drawable into the view as usual.
                        return false
                    }
                })
                .into(holder.binding.imImage)
        } else {
            Glide.with(holder.itemView.context)
                .load(file.path)
                .override(sizeThumb, sizeThumb)
                .placeholder(R.drawable.indicator_0)
                .error(R.drawable.ic_image_error)
                .into(holder.binding.imImage)
        }

        // An empty duration string hides the label for that file.
        if (file.duration.isNotEmpty()) {
            holder.binding.tvDuration.visibility = View.VISIBLE
            holder.binding.tvDuration.text = file.duration
        } else {
            holder.binding.tvDuration.gone()
        }

        holder.itemView.setOnClickListener {
            // The debounce call runs before the callback, with 500 as its argument.
            ViewHelper.preventTwoClick(it, 500)
            iClickFile?.onClickFile(file)
        }
    }

    fun setClick(iClickFile: IClickFile) {
        this.iClickFile = iClickFile
    }

    /**
     * Copies the references from list, so later changes to the caller's list do not reach the
     * adapter until setList is called again.
     */
    fun setList(list: List<MyFile>) {
        listChoseFile.clear()
        listChoseFile.addAll(list)
        notifyDataSetChanged()
    }
}
