/*
 * Shows the images emitted by mainViewModel.liveDataImage in a five-column grid and lets the user
 * pick one as a sticker for the video. Tapping the grid's first cell or imChosePhoto opens a
 * system image picker through imageActivityResultLauncher. Tapping any other cell posts that
 * image's path at once. Both routes end by posting a path or URI string to
 * mainViewModel.addStickerVideo.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_video.sticker.photo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.data.model.MyFile
import com.drabevan.screen.screenrecorder.databinding.FragmentPhotoVideoBinding
import com.drabevan.screen.screenrecorder.ui.adapter.PhotoVideoAdapter
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingFragment
import com.drabevan.screen.screenrecorder.ui.main.MainActivity
import com.drabevan.screen.screenrecorder.utils.ViewHelper
import com.drabevan.screen.screenrecorder.utils.gone
import com.drabevan.screen.screenrecorder.utils.show

class PhotoFragment : BaseBindingFragment<FragmentPhotoVideoBinding, PhotoViewModel>() {
    override fun getLayoutId(): Int
        = R.layout.fragment_photo_video
    override fun getViewModel(): Class<PhotoViewModel>
        = PhotoViewModel::class.java

    override fun initView() {

    }

    override fun initData() {

    }

    override fun eventClick() {
        binding.imChosePhoto.setOnClickListener {
            ViewHelper.preventTwoClick(it, 200)
            openGallery()
        }
    }

    /**
     * Nullable because it is built only in onCreatedView; showImages reaches it through a safe
     * call, so a list that arrives before then never reaches the adapter.
     */
    private var photoVideoAdapter: PhotoVideoAdapter? = null
    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {
        photoVideoAdapter = PhotoVideoAdapter().apply {
            setListener(object : PhotoVideoAdapter.IClickPhoto {
                override fun clickImage(position: Int, path: String) {
                    // The first cell opens the system gallery instead of a listed image
                    if (position == 0) {
                        openGallery()
                    } else {
                        mainViewModel.addStickerVideo.postValue(path)
                    }
                }

            })
        }
        binding.rvPhoto.adapter = photoVideoAdapter
        binding.rvPhoto.layoutManager = GridLayoutManager(requireContext(), 5)
    }

    override fun observerData() {
        // Each call creates a new ImageListFunction and passes its invoke as the observer, so
        // every emitted list goes to showImages.
        mainViewModel.liveDataImage.observe(viewLifecycleOwner, ImageListFunction()::invoke)

    }

    private inner class ImageListFunction : (List<MyFile>?) -> Unit {
        override fun invoke(it: List<MyFile>?) {
            showImages(it)
        }

    }

    /**
     * A null list is ignored, leaving the grid, the empty view and the progress overlay unchanged.
     * For an empty list, llNoData is shown and rvPhoto is hidden; for a list of 3 it is the other
     * way round. Either way, the activity's flProgress is hidden.
     */
    private fun showImages(list: List<MyFile>?) {
        list?.let {
            photoVideoAdapter?.setData(it)
            binding.llNoData.show(it.size == 0)
            binding.rvPhoto.show(it.size > 0)
            (activity as MainActivity).binding.flProgress.gone()
        }
    }

    /**
     * Created as a field initializer, because registerForActivityResult must be called before the
     * fragment is started.
     */
    private val imageActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // There are no request codes
                val data: Intent? = result.data
                if (data != null) {
                    // The picked image's content URI is posted as a string; a cancelled pick, or a
                    // result with no Intent, posts nothing.
                    mainViewModel.addStickerVideo.postValue(data.data.toString())
                }
            }
        }

    private fun openGallery() {
        // ACTION_GET_CONTENT with an image MIME type asks an installed picker for an image and
        // returns its URI in the result handled by imageActivityResultLauncher.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"

        if (intent.resolveActivity(requireContext().packageManager) != null) {
            imageActivityResultLauncher.launch(intent)
        } else {
            val intentVideo = Intent(Intent.ACTION_GET_CONTENT)
            intentVideo.type = "image/*"
            imageActivityResultLauncher.launch(intentVideo)
        }
    }
}
