/*
 * Shows a two-tab sticker picker for video editing, with a ViewPager fed by
 * EditStickerVideoPagerAdapter and linked to a TabLayout. onCreatedView wires the pager and tabs
 * first, then setTabView gives the first two tabs icons and tints them orange and white. A
 * selection listener then keeps the selected tab's icon orange and unselected ones white. The
 * sticker container's height is set in a posted task.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_video.sticker

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import com.google.android.material.tabs.TabLayout
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.databinding.FragmentStickerVideoBinding
import com.drabevan.screen.screenrecorder.ui.adapter.EditStickerVideoPagerAdapter
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingFragment
import com.drabevan.screen.screenrecorder.utils.Utils

import timber.log.Timber

class StickerVideoFragment :
    BaseBindingFragment<FragmentStickerVideoBinding, StickerVideoViewModel>() {

    /**
     * Created in onCreatedView and kept only so the pager has its adapter.
     */
    private var mEditStickerVideoPagerAdapter: EditStickerVideoPagerAdapter? = null
    /**
     * Must run after setupWithViewPager, because that call rebuilds the tabs from the adapter and
     * would drop icons set earlier.
     */
    private fun setTabView() {
        binding.tabLayout.getTabAt(0)?.setIcon(
            AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.ic_gallery
            )
        )
        binding.tabLayout.getTabAt(1)?.setIcon(
            AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.ic_sticker_video
            )
        )
        val tabOne = binding.tabLayout.getTabAt(0)
        val tabTwo = binding.tabLayout.getTabAt(1)
        if (tabOne != null) {
            // The !! assumes setIcon above gave this tab an icon; the first tab starts in the
            // selected colour.
            tabOne.icon!!.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_F88E0E
                ), PorterDuff.Mode.SRC_IN
            )
        }
        if (tabTwo != null) {
            tabTwo.icon!!.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                ), PorterDuff.Mode.SRC_IN
            )
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_sticker_video

    override fun getViewModel(): Class<StickerVideoViewModel> = StickerVideoViewModel::class.java

    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {
        // Posted so the height is applied after the view is attached, overriding the layout's own
        // height with 279 dp converted to pixels.
        binding.clSticker.post {
            binding.clSticker.layoutParams.height = Utils.dpToPx(279f).toInt()
            binding.clSticker.requestLayout()
        }
        // childFragmentManager makes the page fragments children of this fragment.
        mEditStickerVideoPagerAdapter = EditStickerVideoPagerAdapter(childFragmentManager)
        binding.vpStickerVideo.setAdapter(mEditStickerVideoPagerAdapter)
        binding.tabLayout.setupWithViewPager(binding.vpStickerVideo)
        setTabView()
        // Re-tints icons on every selection change so that only the current tab shows orange.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                Timber.e("jdoe : onTabSelected")
                tab.icon!!.setColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.color_F88E0E),
                    PorterDuff.Mode.SRC_IN
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                Timber.e("jdoe : onTabSelected")
                tab.icon!!.setColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.white),
                    PorterDuff.Mode.SRC_IN
                )
            }

            // Reselecting a tab re-applies the selected colour, so its tint stays the same.
            override fun onTabReselected(tab: TabLayout.Tab) {
                tab.icon!!.setColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.color_F88E0E),
                    PorterDuff.Mode.SRC_IN
                )
            }
        })
    }

    /**
     * getTabAt returns null for an out-of-range position, so such calls select nothing.
     */
    fun setTab(position: Int) {
        binding.tabLayout.getTabAt(position)?.select()
    }

    /**
     * These base-class hooks are left empty because this fragment's setup happens in
     * onCreatedView.
     */
    override fun initData() {
    }

    override fun observerData() {

    }

    override fun initView() {

    }

    override fun eventClick() {

    }
}
