/*
 * Builds the edit menu screen, which decides whether to show a native ad slot and routes taps to
 * the next step. The ad area is hidden when ads are disabled for this screen's tag or the user is
 * premium. Otherwise it is tagged and loaded with ids from the AdMob and AppLovin arrays. The
 * video and image buttons both open the same file-chooser destination and differ only in the
 * TYPE_MEDIA string they pass. The third button opens a store listing for another app.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.renmerel.trueads.common.Common
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.databinding.FragmentEditBinding
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingFragment
import com.drabevan.screen.screenrecorder.ui.main.MainActivity

class EditFragment : BaseBindingFragment<FragmentEditBinding,EditViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_edit
    }

    override fun getViewModel(): Class<EditViewModel> {
        return EditViewModel::class.java
    }

    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {
        // Either condition alone hides the slot, so premium users never see it, even when ads are
        // enabled for the tag.
        if (Common.checkAdsIsDisable(
                requireContext().getString(R.string.tag_native_edit),"native") || App.isPremiums()
        ) {
            binding.viewAds.root.visibility = View.GONE
        } else {
            binding.viewAds.root.visibility = View.VISIBLE
            // Combines the AdMob and AppLovin id arrays for this screen into one map, which
            // loadAds receives along with the frame.
            val mapIdAdmobApplovin =
                Common.getMapIdAdmobApplovin(requireActivity(), R.array.admob_id_ads_native_edit,R.array.applovin_id_ads_native_edit)
            // The tag is set before loading, using the same string resource that the disable check
            // above uses.
            binding.viewAds.frAds.setTagAds(requireContext().getString(R.string.tag_native_edit))
            loadAds(binding.viewAds.frAds,mapIdAdmobApplovin)

        }
    }

    override fun initData() {

    }

    override fun initView() {

    }

    override fun observerData() {

    }

    override fun eventClick() {
        binding.editVideo.root.setOnClickListener {
            (activity as MainActivity).blockTouchEvents(300)
            val  bundle = Bundle()
            // The chooser tells video from image only by this value, so the key and value strings
            // must match what it reads.
            bundle.putString("TYPE_MEDIA","TYPE_VIDEO")
            navigationToFragmentWithAnimation(R.id.choseFileFragment,bundle)
        }
        binding.editImage.root.setOnClickListener {
            (activity as MainActivity).blockTouchEvents(300)
            val  bundle = Bundle()
            bundle.putString("TYPE_MEDIA","TYPE_IMAGE")
            navigationToFragmentWithAnimation(R.id.choseFileFragment,bundle)
        }
        binding.otherApp.root.setOnClickListener {
            (activity as MainActivity).blockTouchEvents(300)
                openMarket(getString(R.string.package_name_other_app))
        }
    }

    /**
     * Tries the market: scheme first and falls back to the web store URL only on
     * ActivityNotFoundException. An exception from the fallback is not caught, and nothing starts
     * when the fragment has no context.
     */
    private fun openMarket(applicationId: String) {
        try {
            context?.startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "market://details?id=" + applicationId
                    )
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            // No market app installed, fall back to the browser
            context?.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + applicationId)
                )
            )
        }
    }
}
