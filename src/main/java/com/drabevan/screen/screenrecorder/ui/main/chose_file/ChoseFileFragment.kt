/*
 * Lets the user pick an image or a video to edit, based on the TYPE_MEDIA argument read in
 * onCreatedView. That type chooses the title, which list is visible, the empty-state text and
 * icon, and which shared list in mainViewModel is observed. Both lists share one grid adapter, and
 * a tap opens the video or image editor depending on whether the file has a duration. The
 * activity's progress overlay is shown while waiting for data and hidden once a list arrives or
 * the view is destroyed. onResume rechecks storage permission and reloads data once access is
 * granted.
 */
package com.drabevan.screen.screenrecorder.ui.main.chose_file

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.data.model.MyFile
import com.drabevan.screen.screenrecorder.databinding.FragmentChoseFileBinding
import com.drabevan.screen.screenrecorder.eventbus.EventOpen
import com.drabevan.screen.screenrecorder.ui.adapter.ChoseFileAdapter
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingFragment
import com.drabevan.screen.screenrecorder.ui.main.MainActivity
import com.drabevan.screen.screenrecorder.utils.Utils
import com.drabevan.screen.screenrecorder.utils.ViewHelper
import com.drabevan.screen.screenrecorder.utils.gone
import com.drabevan.screen.screenrecorder.utils.isShow
import com.drabevan.screen.screenrecorder.utils.show
import timber.log.Timber

class ChoseFileFragment : BaseBindingFragment<FragmentChoseFileBinding, ChoseFileViewModel>() {
    /**
     * Created only once per fragment instance, so it survives view recreation and is reattached to
     * the new RecyclerViews.
     */
    private var choseFileAdapter: ChoseFileAdapter? = null
    /**
     * Stays empty when there are no arguments, and then onCreatedView sets nothing up.
     */
    private var type = ""
    private fun initAdapter() {
        if (choseFileAdapter == null) {
            // The flag is true only for the exact "TYPE_VIDEO" value, so any other non-empty type
            // builds an image-mode adapter.
            choseFileAdapter = ChoseFileAdapter(type == "TYPE_VIDEO")
        }
        choseFileAdapter?.setClick(object : ChoseFileAdapter.IClickFile {
            override fun onClickFile(file: MyFile) {
                val bundle = Bundle()
                bundle.putString("FILE_PATH_EDIT", file.path)
                // Files with a non-empty duration count as videos. The path travels to either
                // editor under "FILE_PATH_EDIT".
                if (file.duration.isNotEmpty()) navigationToFragmentWithAnimation(
                    R.id.editVideoFragment,
                    bundle
                )
                else navigationToFragmentWithAnimation(R.id.editImageFragment, bundle)
            }
        })
        // The same adapter is attached to both lists, and only the one matching the type is
        // visible.
        binding.rvListImage.adapter = choseFileAdapter
        binding.rvListImage.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvListVideo.adapter = choseFileAdapter
        binding.rvListVideo.layoutManager = GridLayoutManager(requireContext(), 3)
    }

    override fun initView() {

    }

    override fun eventClick() {
        binding.imBack.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.tvAllow.setOnClickListener { v ->
            ViewHelper.preventTwoClick(v, 500)
            // Opens this app's system settings page so the user can grant storage access. onResume
            // picks up the result.
            context?.let { context ->
                val appSettingsIntent =
                    Intent(ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", context.packageName, null)
                    }
                startActivity(appSettingsIntent)
            }
        }

    }

    /**
     * Reads type, so it relies on onCreatedView having set it first.
     */
    override fun observerData() {
        Timber.e("sam type: $type")
        // Any value other than "TYPE_IMAGE", including an empty one, observes the video list.
        if (type == "TYPE_IMAGE") {
            mainViewModel.liveDataImage.observe(viewLifecycleOwner) {
                showImages(it)
            }
        } else {
            mainViewModel.liveDataVideo.observe(viewLifecycleOwner) {
                showVideos(it)
            }
        }
        // The event LiveData is shared through mainViewModel, so handleOpenEvent filters out
        // events that arrive while another screen is current.
        mainViewModel.clickViewOpenFragment.observe(viewLifecycleOwner) {
            handleOpenEvent(it)
        }
    }

    override fun initData() {
    }

    private fun showImages(list: MutableList<MyFile>?) {
        // A null list is ignored and the progress overlay stays visible.
        if (list != null) {
            choseFileAdapter?.setList(list)
            (activity as MainActivity).binding.flProgress.gone()
            // The empty-state text is shown only for an empty list, for example 0 items shows it
            // and 3 hides it.
            binding.tvNoData.show(list.size == 0)
            Timber.e("alex liveDataImage ${binding.tvNoData.visibility}")
        }

    }

    private fun showVideos(list: MutableList<MyFile>?) {
        if (list != null) {
            choseFileAdapter?.setList(list)
            (activity as MainActivity).binding.flProgress.gone()
            binding.tvNoData.show(list.size == 0)
        }

    }

    private fun handleOpenEvent(eventOpen: EventOpen) {
        val navController: NavController = findNavController()
        navController.currentDestination?.let {
            // Navigates only while this fragment is the current destination.
            if (it.id == R.id.choseFileFragment) {
                Timber.e("alex : choseFileFragment")
                navigationFragment(eventOpen, it)
            }
        }
    }

    override fun getViewModel(): Class<ChoseFileViewModel> {
        return ChoseFileViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_chose_file
    }

    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {
        arguments?.let {
            // A missing key yields the string "null" through toString, which is non-empty and
            // takes the video branch.
            type = it.getString("TYPE_MEDIA").toString()
        }
        Timber.e("alex type: $type")
        if (type.isNotEmpty()) {
            (activity as MainActivity).binding.flProgress.show()
            initAdapter()
            if (type == "TYPE_IMAGE") {
                binding.tvTitle.text = getText(R.string.image)
                binding.rvListImage.show()
                binding.rvListVideo.gone()
                binding.tvNoData.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_no_data),
                    null,
                    null
                )
                binding.tvNoData.text = getString(R.string.there_is_no_images)
            } else {
                binding.tvTitle.text = getText(R.string.video)
                binding.rvListVideo.show()
                binding.rvListImage.gone()
                binding.tvNoData.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_no_video),
                    null,
                    null
                )
                binding.tvNoData.text = getString(R.string.there_is_no_video)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as MainActivity).binding.flProgress.gone()
    }

    override fun onResume() {
        super.onResume()
        // Without permission the allow button stays visible.
        if (!Utils.checkPermissionStorageLimitedAPI34(requireContext())) {
            binding.tvAllow.visibility = View.VISIBLE
        } else {
            // A visible button means access was missing before, so hiding it and reloading data
            // happens once, on the first resume after permission is granted.
            if (binding.tvAllow.isShow()) {
                binding.tvAllow.visibility = View.GONE
                (activity as? MainActivity)?.reloadData(true)
            }
        }
    }
}
