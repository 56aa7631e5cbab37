/*
 * Shows a list of Music entries with a title, a formatted duration and a readable size, and
 * forwards taps to an IClickMusic listener. setData replaces the whole list and rebinds every row.
 * Each entry's isSelect flag picks the add icon. Its isPlay flag decides whether the playing
 * animation and the tinted progress background appear.
 */
package com.drabevan.screen.screenrecorder.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.data.model.Music
import com.drabevan.screen.screenrecorder.databinding.ItemMusicVideoBinding
import com.drabevan.screen.screenrecorder.utils.StorageUtil
import com.drabevan.screen.screenrecorder.utils.TimeUtils
import com.drabevan.screen.screenrecorder.utils.ViewHelper

class MusicAdapter : RecyclerView.Adapter<MusicAdapter.MusicViewHolder>() {
    /**
     * This list is public and mutable, so after changing an entry's flags the caller must notify
     * the adapter for that row to be redrawn.
     */
    val listMusic = mutableListOf<Music>()
    private var iClickMusic: IClickMusic? = null

    class MusicViewHolder(var binding: ItemMusicVideoBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return listMusic.size
    }

    fun setData(list: List<Music>) {
        listMusic.clear()
        listMusic.addAll(list)
        notifyDataSetChanged()
    }

    fun setListenMusic(iClickMusic: IClickMusic) {
        this.iClickMusic = iClickMusic
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MusicViewHolder, position: Int) {
        val music = listMusic[position]
        holder.binding.tvTitle.text = music.title
        holder.binding.tvContentMusic.text =
            "${TimeUtils.formatDuration(music.duration)} / ${StorageUtil.readableFileSize(music.size)}"
        if (music.isSelect) {
            holder.binding.imAdd.setImageResource(R.drawable.ic_chose_music)
        } else {
            holder.binding.imAdd.setImageResource(R.drawable.ic_add_music)
        }
        // Both listeners capture the position argument at bind time. The index they report comes
        // from this row's last bind, not from the holder's current position.
        holder.binding.root.setOnClickListener {
            ViewHelper.preventTwoClick(it, 200)
            iClickMusic?.playMusic(music, position)
        }
        holder.binding.imAdd.setOnClickListener {
            ViewHelper.preventTwoClick(it, 200)
            iClickMusic?.onAddMusic(music, position)
        }
        // A playing row shows the animation on a fixed tinted background. Any other row hides the
        // animation with INVISIBLE, which keeps its space, and resets progress to 0, so a recycled
        // holder never keeps another track's progress.
        if (music.isPlay) {
            holder.binding.animationMusic.visibility = View.VISIBLE
            holder.binding.progressCircular.setBackgroundColor(Color.parseColor("#FDECD9"))
        } else {
            holder.binding.animationMusic.visibility = View.INVISIBLE
            holder.binding.progressCircular.setBackgroundColor(Color.TRANSPARENT)
            holder.binding.progressCircular.setCurrentProgress(0f)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicViewHolder {
        val itemBinding = ItemMusicVideoBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MusicViewHolder(itemBinding)
    }

    /**
     * playMusic fires for a tap anywhere on the row, and onAddMusic only for the add icon. Both
     * receive the entry and its bind-time position.
     */
    interface IClickMusic {
        fun playMusic(music: Music, position: Int)
        fun onAddMusic(music: Music, position: Int)
    }
}
