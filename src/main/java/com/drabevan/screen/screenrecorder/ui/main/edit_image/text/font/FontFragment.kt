/*
 * Shows one RecyclerView either as a vertical font list or as an 8-column color grid, depending on
 * `type`. Fonts are loaded through FontViewModel, while colors and sticker changes come from the
 * shared mainViewModel. A tap highlights the item and publishes it to mainViewModel. When the
 * edited sticker changes, its font and color are read back so the matching items stay highlighted.
 * Only the adapter for the chosen mode is created; the other stays null, so its callbacks do
 * nothing.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_image.text.font

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.common.models.MessageEvent
import com.drabevan.screen.screenrecorder.data.model.Color
import com.drabevan.screen.screenrecorder.data.model.Font
import com.drabevan.screen.screenrecorder.databinding.LayoutFontBinding
import com.drabevan.screen.screenrecorder.ui.adapter.ColorAdapter
import com.drabevan.screen.screenrecorder.ui.adapter.FontAdapter
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingFragment
import com.xiaopo.flying.sticker.DialogDrawable
import com.xiaopo.flying.sticker.DrawableSticker
import timber.log.Timber

class FontFragment : BaseBindingFragment<LayoutFontBinding, FontViewModel>() {

    /**
     * Must be set before onCreatedView runs: only the exact value "TYPE_FONT" builds the font
     * list, and any other value, including the default empty string, builds the color grid.
     */
    var type = ""
    /**
     * Font path and color code of the current selection, kept so they can be reapplied whenever a
     * fresh list is handed to the adapter.
     */
    var font = ""
    var color = ""
    private var fontAdapter: FontAdapter? = null
    private var colorAdapter: ColorAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_font
    }

    override fun getViewModel(): Class<FontViewModel> {
        return FontViewModel::class.java
    }

    override fun initView() {

    }

    override fun initData() {
        viewModel.getListFont(requireContext())
    }

    override fun eventClick() {
    }

    override fun observerData() {
        viewModel.liveDataListFont.observe(viewLifecycleOwner, FunctionObserver(::onFontsChanged))
        mainViewModel.liveDataListColor.observe(viewLifecycleOwner, FunctionObserver(::onColorsChanged))
        mainViewModel.changeTextSticker.observe(viewLifecycleOwner, FunctionObserver(::onStickerChanged))
    }

    /**
     * Reapplying `font` after replacing the data keeps the highlight when the list arrives after
     * the sticker's font was read.
     */
    private fun onFontsChanged(list: List<Font>?) {
        list?.let {
            fontAdapter?.setDataFont(it)
            fontAdapter?.setSelected(font)
        }
    }

    private fun onColorsChanged(list: List<Color>?) {
        list?.let {
            colorAdapter?.setDataColor(it)
            colorAdapter?.setSelected(color)
        }
    }

    private fun onStickerChanged(messageEvent: MessageEvent?) {
        messageEvent?.sticker?.let {
            // Assumes the sticker is a DrawableSticker wrapping a DialogDrawable; any other
            // sticker kind makes these casts throw.
            font = ((messageEvent.sticker as DrawableSticker).drawable as DialogDrawable).font
            color = ((messageEvent.sticker as DrawableSticker).drawable as DialogDrawable).colorText
            colorAdapter?.setSelected(color)
            fontAdapter?.setSelected(font)
        }
    }

    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {
        if (type == "TYPE_FONT") {
            fontAdapter = FontAdapter()
            fontAdapter?.setClickFont(object : FontAdapter.IClickFont {
                override fun onClickFont(font: Font, position: Int) {
                    Timber.e("alexr font: ${font.path}")
                    fontAdapter!!.setSelected(font.path)
                    mainViewModel.changeTextFont.value = font
                }

            })
            val manager = LinearLayoutManager(requireContext())
            manager.orientation = LinearLayoutManager.VERTICAL
            binding.rvFont.layoutManager = manager
            binding.rvFont.adapter = fontAdapter
        } else {
            colorAdapter = ColorAdapter()
            colorAdapter?.setOnClickColor(object : ColorAdapter.OnItemCLick {
                override fun onCLick(color: Color, position: Int) {
                    colorAdapter?.setSelected(color.code)
                    mainViewModel.changeTextColor.value = color
                }

            })
            // Eight swatches per row.
            val manager = GridLayoutManager(requireContext(), 8)
            binding.rvFont.layoutManager = manager
            binding.rvFont.adapter = colorAdapter
        }
    }
}
