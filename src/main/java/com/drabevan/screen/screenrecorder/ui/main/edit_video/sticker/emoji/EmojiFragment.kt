/*
 * Shows the downloaded sticker packs as a title strip and the selected pack's stickers in a
 * five-column grid. The local sticker folders come from the shared mainViewModel and are kept only
 * if they match a pack name saved in preferences. Picking a pack asks EmojiViewModel to list that
 * pack's "sticker" subfolder, and liveDataListSticker then fills the grid. Tapping a sticker hands
 * its path back to mainViewModel. Both add buttons open the download screen.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_video.sticker.emoji

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.databinding.FragmentEmojiVideoBinding
import com.drabevan.screen.screenrecorder.ui.adapter.StickerAdapter
import com.drabevan.screen.screenrecorder.ui.adapter.TitleStickerAdapter
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingFragment
import com.drabevan.screen.screenrecorder.utils.show
import java.io.File
import timber.log.Timber

class EmojiFragment : BaseBindingFragment<FragmentEmojiVideoBinding, EmojiViewModel>(){
    private var stickerAdapter : StickerAdapter?=null
    private var titleStickerAdapter : TitleStickerAdapter?=null
    /**
     * Holds the downloaded pack names. It starts empty, so until onCreatedView loads it, no local
     * folder can match in updateStickerDownloadList.
     */
    private var listStickerDownload : List<String> = mutableListOf()


    private fun initStickerAdapter() {
        stickerAdapter = StickerAdapter()
        stickerAdapter?.setListener(object : StickerAdapter.IClickSticker {
            override fun addSticker(path: String) {
                // postValue can be called from any thread; the latest path goes through the shared
                // mainViewModel to whoever edits the video.
                mainViewModel.addStickerVideo.postValue(path)
            }

        })
        binding.rvEmoji.adapter = stickerAdapter
        val gridLayoutManager = GridLayoutManager(context,5)
        binding.rvEmoji.layoutManager = gridLayoutManager
    }


    private fun initTitleStickerAdapter(){
        titleStickerAdapter = TitleStickerAdapter()
        titleStickerAdapter?.setListener(object : TitleStickerAdapter.IClickTitleSticker{
            override fun onClickTitleSticker(sticker: String) {
                // For example, pack folder "/a/cats" lists the files of "/a/cats/sticker"; the
                // result comes back through liveDataListSticker.
                viewModel.getPathFromDir(sticker + File.separator+"sticker")
            }
        })
        binding.rvEmojiDowload.adapter = titleStickerAdapter
    }

    override fun getLayoutId(): Int = R.layout.fragment_emoji_video

    override fun getViewModel(): Class<EmojiViewModel> = EmojiViewModel::class.java

    override fun initData() {
        mainViewModel.getListStickerLocal(requireContext())

    }

    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {
        initTitleStickerAdapter()
        initStickerAdapter()
        // This is read once per view creation, so packs downloaded later show up only after the
        // view is recreated.
        listStickerDownload = App.instance.sharedPreferenceHelper.getListString("LIST_EMOJI_LOCAL")


    }

    override fun observerData() {
        // Each emission re-runs the filter against the pack names loaded so far.
        mainViewModel.liveDataStickerLocal.observe(viewLifecycleOwner,Observer(::updateStickerDownloadList))
        // A null list is ignored, so the grid keeps its previous stickers.
        viewModel.liveDataListSticker.observe(viewLifecycleOwner, Observer { stickerList -> stickerList?.let {
                stickerAdapter?.setData(it)
        } })
    }

    override fun initView() {

    }

    // Keeps the local sticker folders that match a downloaded pack and loads the first one
    private fun updateStickerDownloadList(listStickerLoc : List<String>?){
        listStickerLoc?.let {
            val listT : MutableList<String> =   mutableListOf()
            listStickerDownload.forEach {stickerDownload ->
                Timber.e("jdoe stickerDownload 2: $stickerDownload")
                it.forEach { sticker ->
                    Timber.e("jdoe sticker: $sticker")
                    // This is a suffix test: folder "/a/cats" matches the saved name "cats".
                    if (sticker.endsWith(stickerDownload)){
                        listT.add(sticker)
                    }
                }
            }
            if(listT.isNotEmpty()){
                // Preselects the first matched pack so the grid is filled without a tap.
                viewModel.getPathFromDir(listT[0]+ File.separator+"sticker")
            }
            titleStickerAdapter?.setData(listT)
            // The panel and the empty-state view get opposite flags, so exactly one of them is
            // shown.
            binding.clEmoji.show(listT.isNotEmpty())
            binding.llNoData.show(listT.isEmpty())
        }
    }

    override fun eventClick() {
        binding.imAddEmoji.setOnClickListener {
            findNavController().navigate(R.id.downloadStickerFragment)
        }

        binding.imChosePhoto.setOnClickListener {
            findNavController().navigate(R.id.downloadStickerFragment)
        }
    }
}
