/*
 * Crop screen for a video. It reads a file path and rotation from its arguments and sizes the crop
 * view to a placeholder view once that view is laid out. It then loads the video, restoring any
 * crop rectangle kept in App.cropRectVideo. Taps on the ratio list switch the crop view between a
 * fixed and a free aspect ratio and store the choice in ratioCrop, which also follows
 * typeCropVideo from the shared mainViewModel. Done stores the rectangle in App, posts it and the
 * ratio to mainViewModel, then pops back; Cancel pops back without posting.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_video.crop

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.data.model.RatioCrop
import com.drabevan.screen.screenrecorder.databinding.FragmentCropVideoBinding
import com.drabevan.screen.screenrecorder.ui.adapter.CropImageAdapter
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingFragment
import com.drabevan.screen.screenrecorder.ui.custom.CropVideoView2
import com.drabevan.screen.screenrecorder.utils.ViewHelper
import com.drabevan.screen.screenrecorder.utils.gone
import com.drabevan.screen.screenrecorder.utils.show
import java.io.File
import timber.log.Timber

class CropVideoFragment : BaseBindingFragment<FragmentCropVideoBinding, CropVideoViewModel>() {

    private var path = ""
    private var rotate = 0
    /**
     * Width and height parts of the selected ratio as strings, so "16:9" is held as ["16", "9"];
     * null means free cropping.
     */
    private var ratioCrop: List<String>? = null
    private var cropImageAdapter: CropImageAdapter? = null

    override fun getViewModel(): Class<CropVideoViewModel>
        = CropVideoViewModel::class.java

    override fun getLayoutId(): Int
        = R.layout.fragment_crop_video

    override fun observerData() {
        // When the ratio list arrives, the adapter is filled and the selection is rebuilt from
        // ratioCrop, so a ratio chosen earlier is applied to the crop view again. Each part must
        // parse as an integer, or toInt throws.
        mainViewModel.liveDataListRatioCrop.observe(viewLifecycleOwner) { t ->
            t?.let {
                cropImageAdapter?.setData(it)
                Timber.e("devuser ratioCrop $ratioCrop")
                if (ratioCrop != null) {
                    cropImageAdapter?.setSelected(ratioCrop!![0] + ":" + ratioCrop!![1])
                    binding.cropVideo.setFixedAspectRatio(true)
                    ratioCrop?.let { ratioParts ->
                        binding.cropVideo.setAspectRatio(ratioParts[0].toInt(), ratioParts[1].toInt())
                    }
                } else {
                    cropImageAdapter?.setSelected("Free")
                    binding.cropVideo.setFixedAspectRatio(false)
                }
            }
        }

        mainViewModel.typeCropVideo.observe(viewLifecycleOwner) { t ->
            if (t != null) {
                // List equality compares elements, so re-selecting is skipped when the shared
                // value matches the ratio already held here.
                if (t != ratioCrop) {
                    cropImageAdapter?.setSelected(t[0] + ":" + t[1])
                }
            } else {
                cropImageAdapter?.setSelected("Free")
            }
            // ratioCrop follows the shared value, so a later Done posts the same ratio back unless
            // the user picks another.
            ratioCrop = t
            Timber.e("devuser ratioCrop $ratioCrop")
        }

        // The event is acted on only while the crop screen is the current destination, so the
        // confirm dialog is raised from this screen alone.
        mainViewModel.clickViewOpenFragment.observe(viewLifecycleOwner) { event ->
            findNavController().currentDestination?.let { currentDestination ->
                if(currentDestination.id == R.id.cropVideoFragment) {
                    showDialogConfirm(event,currentDestination)
                }
            }
        }
    }

    override fun eventClick() {
        binding.imStart.setOnClickListener {
            ViewHelper.preventTwoClick(it, 200)
            binding.cropVideo.reStartVideo()
        }

        binding.imPause.setOnClickListener {
            ViewHelper.preventTwoClick(it, 200)
            binding.cropVideo.setPlayPauseVideo()
        }

        binding.viewHeader.ivCancel.setOnClickListener {
            ViewHelper.preventTwoClick(it, 600)
            findNavController().popBackStack()
        }

        binding.viewHeader.ivDone.setOnClickListener {
            ViewHelper.preventTwoClick(it, 200)
            // The rectangle is kept in App as well as posted, so setUpSimpleExoPlayer can restore
            // it the next time this screen opens.
            App.cropRectVideo = binding.cropVideo.getRectCrop()
            mainViewModel.liveDataCropVideo.postValue(binding.cropVideo.getRectCrop())
            mainViewModel.typeCropVideo.postValue(ratioCrop)
            findNavController().popBackStack()
        }
    }

    override fun initView() {
        initViewHeader()
    }

    private fun initViewHeader() {
        binding.viewHeader.root.post {
            binding.viewHeader.groupAction.show()
            binding.viewHeader.groupActionEdit.gone()
            binding.viewHeader.tvTitle.text = getString(R.string.crop)
            binding.viewHeader.ivUndo.gone()
        }
    }

    override fun initData() {
        mainViewModel.getListRatio()
    }

    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {
        // Cleared before arguments are read and observers fire, so a ratio held by an earlier view
        // is not reused; the typeCropVideo observer then sets it from the shared value.
        ratioCrop = null
        arguments?.let {
            it.getString("FILE_PATH_EDIT")?.let { filePath ->
                path = filePath
            }
            rotate = it.getInt("ROTATE_VIDEO")

            if (path.isNotEmpty()) {
                // Posted so the placeholder has been measured and its width and height are not
                // zero when they cap the crop view. The video loads only after that.
                binding.vMaxSizeVideo.post {
                    binding.cropVideo.setSizeMax(binding.vMaxSizeVideo.width, binding.vMaxSizeVideo.height)
                    setUpSimpleExoPlayer()
                }
            }
        }

        cropImageAdapter = CropImageAdapter()
        cropImageAdapter?.setListen(object : CropImageAdapter.IClickCrop {
            override fun onClick(ratioCrop: RatioCrop, position: Int) {
                cropImageAdapter?.setSelected(ratioCrop.ratio)
                if (ratioCrop.ratio == "Free") {
                    binding.cropVideo.setFixedAspectRatio(false)
                    this@CropVideoFragment.ratioCrop = null
                } else {
                    // For example, "4:3" splits to ["4", "3"], which gives setAspectRatio(4, 3).
                    this@CropVideoFragment.ratioCrop = ratioCrop.ratio.split(":")
                    binding.cropVideo.setFixedAspectRatio(true)
                    this@CropVideoFragment.ratioCrop?.let {
                        binding.cropVideo.setAspectRatio(it[0].toInt(), it[1].toInt())
                    }
                }
            }

        })
        binding.rvCropImage.adapter = cropImageAdapter
    }


    private fun setUpSimpleExoPlayer() {
        binding.cropVideo.setPath(path, rotate)
        if (App.cropRectVideo != null) {
            binding.cropVideo.setRectCrop(App.cropRectVideo)
        }
        binding.cropVideo.setListenerVideo(object :CropVideoView2.IListenerVideo{
            override fun onPause() {
                binding.imPause.apply {
                    setImageResource(R.drawable.ic_pause_video_edit)
                }
            }

            override fun onPlay() {
                binding.imPause.apply {
                    setImageResource(R.drawable.ic_play_video)
                }
            }

        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Called after super, so the crop view's player is released whenever this fragment's view
        // is torn down.
        binding.cropVideo.release()
    }

    override fun onPause() {
        super.onPause()
        binding.cropVideo.setPauseVideo()
        // Uses the same icon that the listener's onPause callback sets.
        binding.imPause.setImageResource(R.drawable.ic_pause_video_edit)
    }

    override fun onResume() {
        super.onResume()
        // If the source file is gone when the screen comes back, this destination pops itself,
        // inclusive, off the back stack.
        if (!File(path).exists())
            findNavController().popBackStack(R.id.cropVideoFragment, true)
    }
}
