/*
 * Backs a RecyclerView list that mixes date header rows and video rows, choosing each row's type
 * from the MyFile type field. The single listVideo list is the shared state: addItem, deleteVideo,
 * deleteAllItem, setData and reloadTimeVideo change it and then send the matching RecyclerView
 * notifications, and binding reads it by position. Video rows load a preview with Glide and, if
 * that fails, use a frame taken from the media file on a background thread. Taps, long presses,
 * selection and menu clicks go to the IClickVideo listener, and the isEdit flag switches video
 * rows between menu mode and selection mode.
 */
package com.drabevan.screen.screenrecorder.ui.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.common.Constant
import com.drabevan.screen.screenrecorder.data.model.MyFile
import com.drabevan.screen.screenrecorder.databinding.ItemTimeVideoBinding
import com.drabevan.screen.screenrecorder.databinding.ItemVideoBinding
import com.drabevan.screen.screenrecorder.utils.BitmapUtils
import com.drabevan.screen.screenrecorder.utils.FileNameUtils
import com.drabevan.screen.screenrecorder.utils.StorageUtil
import com.drabevan.screen.screenrecorder.utils.checkTime
import timber.log.Timber

class VideoAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order. Header and video entries share this list, so positions count both
     * kinds.
     */
    var listVideo: MutableList<MyFile> = mutableListOf()

    /**
     * Read at bind time and copied into each video row, so a change only reaches rows that are
     * rebound afterwards; setData resets it to false.
     */
    private var isEdit: Boolean = false
    /**
     * Null until setListener is called, so taps made before then do nothing because every call
     * goes through ?.
     */
    private var iClickVideo: IClickVideo? = null


    /**
     * Puts the new file at the top, so the newest entry shows first and every other row shifts
     * down by one.
     */
    fun addItem(myFile: MyFile) {
        listVideo.add(0, myFile)
        notifyItemInserted(0)
    }

    fun deleteAllItem() {
        Timber.e("devlog : clear")
        listVideo.clear()
        notifyDataSetChanged()
    }


    /**
     * Matches by path rather than by object, and if several entries share the path the last match
     * wins.
     */
    fun deleteVideo(video: MyFile) {
        var position: Int = -1
        listVideo.forEachIndexed { index, file ->
            if (file.path == video.path) {
                Timber.e("devlog path: ${file.path}")
                position = index
            }
        }
        if (position != -1) {
            listVideo.removeAt(position)
            notifyItemRemoved(position)
            // Rebinds the rows from the removed index onward, because each video row captured its
            // old position in its click handlers. For example, removing index 2 of 5 makes the row
            // that was at index 3 report 2 on its next click.
            notifyItemRangeChanged(position, itemCount)
        }
    }

    override fun getItemCount(): Int = listVideo.size

    /**
     * Feeds onCreateViewHolder and onBindViewHolder: TYPE_ITEM_TIME gives a header row and any
     * other value gives a video row.
     */
    override fun getItemViewType(position: Int): Int {
        return listVideo[position].type
    }


    class VideoViewHolder(var binding: ItemVideoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Remembers which file this recycled holder currently shows, so the late thumbnail
         * callback can tell whether its result still belongs here.
         */
        private var boundFile: MyFile? = null

        @SuppressLint("SetTextI18n")
        fun bind(
            fileData: MyFile,
            iClickVideo: IClickVideo?,
            pos: Int,
            isEdit: Boolean
        ) {
            boundFile = fileData
            Glide.with(itemView.context).load(fileData.path)
                .override(300, 300)
                .placeholder(R.drawable.indicator_0)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Fall back to a thumbnail extracted from the media file
                        Thread {
                            // Runs off the main thread, and the result comes back through post so
                            // the ImageView is only touched on the UI thread.
                            val bitmap = BitmapUtils.getThumbMedia(fileData.path)
                            binding.imPreview.post {
                                // Drops the result if the holder was rebound to a different path
                                // while the thread was running.
                                if (boundFile?.path != fileData.path) return@post
                                if (bitmap != null) {
                                    binding.imPreview.setImageBitmap(bitmap)
                                } else {
                                    binding.imPreview.setImageResource(R.drawable.ic_error_video)
                                }
                            }
                        }.start()
                        // Returning true tells Glide the failure is handled, so Glide does not
                        // apply its own error handling over the fallback image.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Returning false lets Glide set the loaded drawable on imPreview itself.
                        return false
                    }

                }).into(binding.imPreview)

            binding.tvTitle.text = FileNameUtils.cutStringFromStart(fileData.displayName)

            binding.tvDuration.text = fileData.duration

            binding.tvResolution.text =
                fileData.videoResolution + " (${if (fileData.isPortrait) itemView.context.getString(R.string.portrait) else itemView.context.getString(R.string.landscape)})"

            binding.tvSize.text = StorageUtil.readableFileSize(fileData.size)


            // In edit mode the menu icon is INVISIBLE, so it keeps its space, and the select icon
            // reflects isSelect. Outside edit mode the select icon is GONE.
            if (isEdit) {
                binding.imMenu.visibility = View.INVISIBLE
                binding.imSelect.visibility = View.VISIBLE
                binding.imSelect.setImageResource(if (fileData.isSelect) R.drawable.ic_selected else R.drawable.ic_no_select)
            } else {
                binding.imMenu.visibility = View.VISIBLE
                binding.imSelect.visibility = View.GONE
            }

            // The handlers capture fileData, pos and isEdit from this bind, so they keep those
            // values until the row is rebound.
            itemView.setOnClickListener {
                if (isEdit) {
                    // Passes the current isSelect, and the listener decides the new state.
                    iClickVideo?.onClickSelect(fileData.isSelect, pos)
                } else {
                    iClickVideo?.onClickVideo(fileData, pos)
                }
            }

            binding.imSelect.setOnClickListener {
                iClickVideo?.onClickSelect(fileData.isSelect, pos)
            }

            binding.imMenu.setOnClickListener { v ->
                if (v.checkTime()) {
                    val location = IntArray(2)
                    // Fills x and then y of the menu icon's top-left corner in window coordinates,
                    // which the listener gets for placing its menu.
                    binding.imMenu.getLocationInWindow(location)
                    val x = location[0]
                    val y = location[1]
                    iClickVideo?.onClickMenu(fileData, x, y)
                }
            }

            itemView.setOnLongClickListener {
                iClickVideo?.onLongClickVideo(
                    fileData,
                    pos
                )
                // Returning true consumes the long press, so the ordinary click does not also
                // fire.
                return@setOnLongClickListener true
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast is based on the holder's view type, which matches the class that
        // onCreateViewHolder built for that type.
        if (holder.itemViewType == Constant.TYPE_ITEM_TIME) {
            val timeVideoHolder = holder as TimeViewHolder
            timeVideoHolder.bind(listVideo[position])
        } else {
            (holder as VideoViewHolder).bind(listVideo[position], iClickVideo, position, isEdit)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == Constant.TYPE_ITEM_TIME) {
            val binding = ItemTimeVideoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return TimeViewHolder(binding)
        } else {
            val binding = ItemVideoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return VideoViewHolder(binding)
        }
    }

    class TimeViewHolder(var binding: ItemTimeVideoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            fileData: MyFile,
        ) {
            binding.tvTime.text = fileData.time
        }
    }


    // Removes time headers that have no videos following them
    fun reloadTimeVideo() {
        val listIndex = ArrayList<Int>()
        // Walks indices from last to first, so removing an entry never shifts an index still to be
        // checked. A header is dropped when it is last or the next row is also a header; for
        // example, [H, H, V, H] removes index 3 and then index 0.
        for (i in listVideo.reversed().indices.reversed()) {
            if (listVideo[i].type == Constant.TYPE_ITEM_TIME && (i == listVideo.lastIndex || listVideo[i.plus(1)].type == Constant.TYPE_ITEM_TIME)) {
                val index = listVideo.indexOf(listVideo[i])
                listVideo.removeAt(index)
                listIndex.add(index)
            }
        }

        // Notifies in the same descending order as the removals, so each reported index matches
        // the list as it was when that entry was removed.
        listIndex.forEach {
            notifyItemRemoved(it)
            notifyItemRangeChanged(it, itemCount)
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<MyFile>) {
        listVideo.clear()
        listVideo.addAll(list)
        isEdit = false
        notifyDataSetChanged()
    }

    fun setEdit(isEdit: Boolean) {
        this.isEdit = isEdit
        // Sends each row a change with its item as the payload. No payload overload is overridden,
        // so every row goes through the full bind and picks up the new isEdit.
        for (i in 0 until listVideo.size) {
            notifyItemChanged(i, listVideo[i])
        }
    }

    fun setListener(iClickVideo: IClickVideo) {
        this.iClickVideo = iClickVideo
    }

    interface IClickVideo {
        fun onClickVideo(fileData: MyFile, pos: Int)
        fun onLongClickVideo(fileData: MyFile, pos: Int)
        fun onClickSelect(isSelect: Boolean, pos: Int)
        fun onClickMenu(fileData: MyFile, posX: Int, posY: Int)
    }

}
