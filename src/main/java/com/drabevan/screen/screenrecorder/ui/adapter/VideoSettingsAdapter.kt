/*
 * Shows a row of options for one capture setting, either frame rate, bitrate or resolution, chosen
 * by the adapterType string. The init block builds the option labels once. setSelectedItem marks
 * the saved option and a tap moves the mark, both through selectedPos, which bind compares with
 * each row's adapter position to colour that row. A tap reports its label through the click
 * lambda, and while App.instance says recording is on, the tap is refused with a toast instead.
 */
package com.drabevan.screen.screenrecorder.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.databinding.ItemVideoSettingBinding
import com.drabevan.screen.screenrecorder.utils.Utils
import com.drabevan.screen.screenrecorder.utils.WidthHeightScreen

class VideoSettingsAdapter(private val adapterType: String, context: Context? = null) :
    RecyclerView.Adapter<VideoSettingsAdapter.ViewHolder>() {

    /**
     * Receives the tapped label exactly as shown, such as "60FPS" or the auto text.
     */
    private var onItemClickListener: ((String) -> Unit)? = null
    /**
     * -1 means nothing is selected yet, so no row matches its adapter position until
     * setSelectedItem or a tap sets it.
     */
    private var selectedPos: Int = -1
    lateinit var list: ArrayList<String>

    init {
        when (adapterType) {
            "ADAPTER_FPS_TYPE" -> {
                // The auto entry is index 0 in both the FPS and quality lists, and uses the
                // literal "Auto" when no context is given.
                list = arrayListOf(
                    (context?.getString(R.string.auto) ?: "Auto"),
                    "120FPS",
                    "90FPS",
                    "60FPS",
                    "50FPS",
                    "40FPS",
                    "30FPS",
                    "25FPS",
                    "20FPS",
                    "15FPS",
                )
            }

            "ADAPTER_QUALITY_TYPE" -> {
                list = arrayListOf(
                    (context?.getString(R.string.auto) ?: "Auto"),
                    "16Mbps",
                    "14Mbps",
                    "12Mbps",
                    "10Mbps",
                    "8Mbps",
                    "6Mbps",
                    "4Mbps",
                    "2Mbps",
                    "1Mbps",
                )
            }

            "ADAPTER_RESOLUTION_TYPE" -> {
                context?.let {
                    // Picks the list from the w value: 1080 or more adds "1080p" on top for seven
                    // entries, while for example 720 gives the six entries from "720p" down.
                    val height = WidthHeightScreen(it, null).w
                    list = if (height >= 1080) {
                        arrayListOf(
                            "1080p",
                            "720p",
                            "640p",
                            "540p",
                            "480p",
                            "360p",
                            "240p",
                        )
                    } else {
                        arrayListOf(
                            "720p",
                            "640p",
                            "540p",
                            "480p",
                            "360p",
                            "240p",
                        )
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = list.size

    fun setOnItemClickListener(listener: ((String) -> Unit)) {
        this.onItemClickListener = listener
    }

    /**
     * Selection matches the item whose leading number is the saved value, so 2 selects "2Mbps",
     * not "12Mbps". Example: 60 selects "60FPS" at index 3.
     */
    fun setSelectedItem(selectedItem: Int) {
        // For resolution, the current selection stays as it is when nothing matches, and a row is
        // notified only on a match.
        if (adapterType == "ADAPTER_RESOLUTION_TYPE") {
            list.forEachIndexed { index, item ->
                if (item.takeWhile { it.isDigit() } == selectedItem.toString()) {
                    selectedPos = index
                    notifyItemChanged(index, index)
                    return
                }
            }
        } else {
            // For FPS and quality, a value with no matching label falls back to index 0, the auto
            // entry; for example, 0 or 100 both select it.
            selectedPos = 0
            for (index in list.indices) {
                if (list[index].takeWhile { it.isDigit() } == selectedItem.toString()) {
                    selectedPos = index
                    break
                }
            }
            notifyItemChanged(selectedPos, selectedPos)
        }
    }

    inner class ViewHolder(private val binding: ItemVideoSettingBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: String) {
            binding.tvContent.text = item
            val backgroundDrawable =
                ContextCompat.getDrawable(binding.root.context, R.drawable.bg_solid_color_f88e0e_radius_40)
            val backgroundNoSelectDrawable =
                ContextCompat.getDrawable(binding.root.context, R.drawable.bg_solid_color_fdf3e7_radius_40)

            val noSelectTextColor = ContextCompat.getColor(binding.root.context, R.color.color_F5B061)
            val selectTextColor = Color.WHITE

            // Compares with the holder's current adapter position, so the highlight follows the
            // row and not the recycled holder.
            binding.tvContent.background =
                if (selectedPos == adapterPosition) backgroundDrawable else backgroundNoSelectDrawable
            binding.tvContent.setTextColor(if (selectedPos == adapterPosition) selectTextColor else noSelectTextColor)

            binding.tvContent.setOnClickListener {
                if (!App.instance.isRecordingValue) {
                    onItemClickListener?.invoke(item)
                    // Paints the tapped row at once. The old row is only queued for rebind, and by
                    // then selectedPos already points to the new row, so the old row draws
                    // unselected.
                    binding.tvContent.background = backgroundDrawable
                    binding.tvContent.setTextColor(selectTextColor)

                    notifyItemChanged(selectedPos, selectedPos)
                    selectedPos = adapterPosition
                } else {
                    // While recording, the tap changes nothing and the listener is not called.
                    Utils.showToast(
                        binding.root.context,
                        binding.root.context.getString(R.string.you_can_only_edit_it_while_not_recording)
                    )
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binds by position into list. With no payload overload, the payloads from
        // notifyItemChanged still lead here.
        holder.bind(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemVideoSettingBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }
}
