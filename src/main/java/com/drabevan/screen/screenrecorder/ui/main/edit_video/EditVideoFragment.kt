/*
 * Edits one video file and saves the result as a new mp4. The video plays in a TextureVideoView
 * inside a trim window, and the user can rotate, crop, trim, add music and place text or sticker
 * overlays on a StickerView. Crop, trim and music come back from other screens as one-shot
 * mainViewModel values, which this fragment reads and then resets to null. Saving goes through
 * showAdsFull; nextAfterFullScreen then posts nextScreen, and isSaveVideo decides whether a render
 * starts or the screen pops. A render captures the overlay bitmap, exports through RenderVideo,
 * optionally mixes music through the view model, inserts a MediaStore row and navigates to the
 * done screen.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_video

import android.content.ContentValues
import android.graphics.Rect
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Size
import android.view.View
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.common.Constant
import com.drabevan.screen.screenrecorder.common.models.MessageEvent
import com.drabevan.screen.screenrecorder.databinding.FragmentEditVideoBinding
import com.drabevan.screen.screenrecorder.databinding.LayoutEditTextBinding
import com.drabevan.screen.screenrecorder.interface_.ResultMixAudioVsVideo
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingFragment
import com.drabevan.screen.screenrecorder.ui.custom.TextureVideoView
import com.drabevan.screen.screenrecorder.ui.dialog.DialogSave
import com.drabevan.screen.screenrecorder.ui.main.edit_image.text.TextFragment
import com.drabevan.screen.screenrecorder.ui.main.edit_video.sticker.StickerVideoFragment
import com.drabevan.screen.screenrecorder.utils.FileUtils
import com.drabevan.screen.screenrecorder.utils.RenderVideo
import com.drabevan.screen.screenrecorder.utils.TimeUtils
import com.drabevan.screen.screenrecorder.utils.Utils
import com.drabevan.screen.screenrecorder.utils.ViewHelper
import com.drabevan.screen.screenrecorder.utils.gone
import com.drabevan.screen.screenrecorder.utils.inv
import com.drabevan.screen.screenrecorder.utils.isShow
import com.drabevan.screen.screenrecorder.utils.show
import com.drabevan.screen.screenrecorder.utils.showKeyboard
import com.xiaopo.flying.sticker.DialogDrawable
import com.xiaopo.flying.sticker.DrawableSticker
import com.xiaopo.flying.sticker.Sticker
import com.xiaopo.flying.sticker.StickerView
import timber.log.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The base class provides binding, viewModel, mainViewModel, the shared handler, showAdsFull and
 * the lifecycle hooks (initData, initView, eventClick, observerData) that are overridden below.
 */
class EditVideoFragment : BaseBindingFragment<FragmentEditVideoBinding, EditVideoViewModel>() {
    private var isNewInstance = false
    private var currentSticker: Sticker? = null
    private var dialogDrawable: DialogDrawable? = null
    /**
     * This is the source video path, taken from the FILE_PATH_EDIT argument in initViewVideo. It
     * is the playback source and the render input, and it is handed to the crop and trim screens.
     */
    private var path = ""
    private var dialogSave: DialogSave? = null
    /**
     * When nextScreen fires after a full-screen ad, true starts a render and false pops the back
     * stack. The save button sets it to true, and the back and cancel paths set it to false.
     */
    private var isSaveVideo = false
    /**
     * This flag and isSaveVideoFailed let onResume finish a render that completed or failed while
     * the fragment was in the background.
     */
    private var isSaveVideoDone = false
    private var isSaveVideoFailed = false
    /**
     * These are the pixel dimensions read from the file. A zero width or height aborts editing in
     * initViewVideo, and the value is passed unchanged to the export.
     */
    private var sizeVideoOrigin = Size(0, 0)

    private var textFragment: TextFragment? = null
    private var stickerVideoFragment: StickerVideoFragment? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * An empty string means no music. Any other value mutes the video's own sound, drives
     * mediaPlayer during preview and triggers audio mixing after export.
     */
    private var pathMusic = ""
    /**
     * This is the rotation in degrees. The rotate button cycles it through 0, 90, 180 and 270.
     */
    private var ratote = 0
    /**
     * All three times are in milliseconds, in the units of TextureVideoView positions. At prepare,
     * timeEndTrim becomes the full duration unless a trim was applied.
     */
    private var timeCurrent: Long = 0
    private var timeStartTrim: Long = 0
    private var timeEndTrim: Long = 0
    /**
     * This is the last list posted on typeCropVideo. It is forwarded to the crop screen and
     * cleared when rotation posts null.
     */
    private var ratioCrop: List<String>? = null
    /**
     * The value is "" for the main panel, "TEXT_VIDEO" for text editing or "STICKER_VIDEO" for the
     * sticker picker. It decides what back, done and sticker taps do.
     */
    private var currentEdit = ""
    private var isTrimVideo = false
    private var isEditCrop = false
    private var isPauseMedia = false
    /**
     * This holds the last seekbar progress. The polling loop uses it as a floor so the bar never
     * moves backward during a run, and it is reset to 0 whenever playback starts.
     */
    private var progressTimeVideo = 0
    /**
     * runnableLoading sets this after 1500 ms. Until then, onVideoPause leaves the loading overlay
     * visible.
     */
    private var isLoading = false
    private var timeDurationVideo: Long = 0
    /**
     * This is the highest export progress shown so far. Lower values that arrive later are
     * ignored, so the percentage never drops.
     */
    private var currentProgressTemp = 0.0
    /**
     * It starts as the full frame (0, 0, width, height) and is replaced by the crop screen's
     * result.
     */
    private var rectCrop: Rect = Rect(0, 0, 0, 0)
    private var isShowEditText = false
    private var renderVideo: RenderVideo? = null
    /**
     * onCreatedView posts this with a 1500 ms delay and onDestroy removes it.
     */
    private var runnableLoading = Runnable {
        binding.flProgress.gone()
        binding.overlayView.gone()
        isLoading = true
    }

    /**
     * This runnable polls the player and maps the position into the trim window. For example, with
     * start 2000, end 12000 and position 7000, the label shows formatDuration(5000) and the bar
     * shows (5000 / 10000 * 100) = 50. When the position reaches the end, the loop pauses the
     * video and the music, pins the bar to 100 and rewinds to the trim start.
     */
    private val runnableCurrentTimeVideo: Runnable = object : Runnable {
        override fun run() {
            timeCurrent = binding.viewVideo.textureVideoView.currentPosition.toLong()
            Timber.e("NVQ runnableCurrentTimeVideo $timeCurrent // $timeStartTrim // $timeEndTrim")
            if (timeCurrent < timeEndTrim) {
                // Positions before the trim start show zero instead of a negative time.
                val durationStart = if (timeCurrent < timeStartTrim) {
                    "00:00"
                } else {
                    TimeUtils.formatDuration(timeCurrent - timeStartTrim)
                }
                binding.layoutEditVideo.tvStartVideo.text = durationStart
                var currentProgress =
                    ((timeCurrent - timeStartTrim).toFloat() / (timeEndTrim - timeStartTrim) * 100).toInt()
                // The progress is clamped to the previous value so that a position read slightly
                // behind the last one cannot pull the bar back.
                if (currentProgress < progressTimeVideo) {
                    currentProgress = progressTimeVideo
                }
                progressTimeVideo = currentProgress
                binding.layoutEditVideo.seekbarVideo.progress = currentProgress
                if (binding.viewVideo.textureVideoView.isPlaying) {
                    // The loop re-posts itself only while the video plays, every 100 ms for
                    // windows longer than 5 s and every 30 ms otherwise. Once it stops,
                    // onVideoPlay starts it again.
                    handler.postDelayed(this, if (timeEndTrim - timeStartTrim > 5000) 100 else 30)
                } else {
                    Timber.e("NVQ isPlaying = false")
                }
            } else {
                Timber.e("NVQ isPlaying = false")
                binding.viewVideo.textureVideoView.pause()
                binding.layoutEditVideo.seekbarVideo.progress = 100
                binding.layoutEditVideo.tvStartVideo.text =
                    TimeUtils.formatDuration(timeEndTrim - timeStartTrim)
                if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                    mediaPlayer?.pause()
                }
                handler.removeCallbacks(this)
                // Rewinding here means the next play press starts from the window start. Because
                // imPause checks timeCurrent against timeEndTrim, this path resumes rather than
                // restarts.
                timeCurrent = timeStartTrim
                binding.viewVideo.textureVideoView.seekTo(timeCurrent.toInt())
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_edit_video
    }

    override fun getViewModel(): Class<EditVideoViewModel> {
        return EditVideoViewModel::class.java
    }

    /**
     * stickerViewClickListener returns without wiring anything if the binding is not yet
     * initialised.
     */
    override fun eventClick() {
        initClickEdit()
        initClickEditText()
        initClickHeader()
        stickerViewClickListener()
    }

    private fun initClickHeader() {
        // Done clears the sticker selection and returns to the main edit panel from any sub-panel.
        binding.viewHeader.ivDone.setOnClickListener {
            binding.stickerView.removeHandling()
            showEditVideo()
        }
        binding.viewHeader.ivBack.setOnClickListener {
            ViewHelper.preventTwoClick(it, 200)
            checkBackPress()
        }

        binding.viewHeader.ivSave.setOnClickListener {
            // Save is ignored while the loading overlay is visible. The render itself starts only
            // after the interstitial flow posts nextScreen.
            if (!binding.flProgress.isShow()) {
                ViewHelper.preventTwoClick(it, 1000)
                loadAdsInter()
            }
        }
        // This runs only during a render. clProgressSave is visible then, so the dialog opens in
        // TYPE_RENDER_VIDEO mode.
        binding.imCancelRender.setOnClickListener {
            ViewHelper.preventTwoClick(it, 200)
            showDialogSave()
        }
    }


    /**
     * isSaveVideo must be set before showAdsFull so that the nextScreen observer renders instead
     * of popping.
     */
    private fun loadAdsInter() {
        isSaveVideo = true
        val tag = requireContext().getString(R.string.tag_interstitial_save_edit_video)
        showAdsFull(tag)
    }

    /**
     * The callback is tied to viewLifecycleOwner, so it is removed with the view. Back first
     * closes an open edit panel and only then follows the header back rules.
     */
    private fun backPress() {
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (currentEdit.isNotEmpty()) {
                    binding.stickerView.removeHandling()
                    showEditVideo()
                } else {
                    checkBackPress()
                }
            }
        }
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, callback)
    }

    private fun checkBackPress() {
        // With no rotation, no stickers, no trim, no crop and no music there is nothing to lose.
        // Back then leaves directly through the interstitial, unless a render is running. Any edit
        // opens the save dialog instead.
        if (ratote == 0 && binding.stickerView.listSticker.isEmpty() && !isTrimVideo && !isEditCrop && pathMusic.isEmpty()) {
            if (binding.clProgressSave.isShow()) {
                showDialogSave()
            } else {
                if (binding.viewVideo.textureVideoView.isPlaying) {
                    // Polling is stopped before leaving so that it does not touch views after they
                    // are gone.
                    handler.removeCallbacks(runnableCurrentTimeVideo)
                }
                isSaveVideo = false
                val tag = requireContext().getString(R.string.tag_interstitial_back_edit_video)
                showAdsFull(tag)
            }
        } else {
            showDialogSave()
        }
    }

    private fun stickerViewClickListener() {
        if (!isCheckLInitBinding()) return

        // A tapped text sticker (a DialogDrawable) enters text mode if it is not already active
        // and selects that sticker. Any other sticker switches the view to sticker type and closes
        // the current panel, unless the sticker picker is open.
        binding.stickerView.setOnStickerClickListener { p0 ->
            if (checkCurrent(p0)) {
                if (currentEdit != "TEXT_VIDEO") {
                    transactionFragment(null)
                    binding.stickerView.setTypeText()
                    binding.layoutEditVideo.llEditText.show()
                    binding.layoutEditVideo.llAction.inv()
                    updateUi(getString(R.string.text), true)
                    currentEdit = "TEXT_VIDEO"
                }
                initEditText(p0)
            } else {
                binding.stickerView.setTypeSticker()
                if (currentEdit != "STICKER_VIDEO") {
                    showEditVideo()
                }
            }
        }
        // A tap outside every sticker clears the selection and returns to the main panel.
        binding.stickerView.setClickOutSite {
            binding.stickerView.removeHandling()
            showEditVideo()
            initEditText(null)
        }
        binding.stickerView.setClickEdit(object : StickerView.ClickEdit {
            override fun clickOutside() {
                transactionFragment(null)
                initEditText(null)
                currentEdit = ""
                binding.stickerView.removeHandling()
            }

            // Deleting while in text mode also leaves text mode, which removes empty text stickers
            // through showEditVideo.
            override fun delete() {
                if (currentEdit == "TEXT_VIDEO") {
                    binding.stickerView.removeHandling()
                    showEditVideo()
                }
            }

            override fun edit(sticker: Sticker?) {
                sticker?.let {
                    editTextVideo(it, true)
                    isShowEditText = true
                }
            }

        })
        binding.stickerView.setClickDown { }
    }

    /**
     * This is true only for a DrawableSticker whose drawable is a DialogDrawable, meaning a text
     * sticker. A non-null sticker of any other class fails the unchecked cast.
     */
    private fun checkCurrent(sticker: Sticker?): Boolean {
        if (sticker != null && (sticker as DrawableSticker).drawable != null) {
            return (sticker.drawable is DialogDrawable)
        }
        return false
    }

    /**
     * This returns to the main edit panel from any mode. In text mode it first removes every text
     * sticker whose text is empty, so an added but never typed text is dropped. It always clears
     * currentEdit and the selection, and hides the keyboard when the text fragment's edit field
     * exists.
     */
    private fun showEditVideo() {
        updateUi(getString(R.string.edit_video), false)
        transactionFragment(null)
        if (currentEdit == "TEXT_VIDEO") {
            binding.stickerView.removeHandling()
            val sticker = binding.stickerView.listSticker
            for (item in sticker) {
                if (checkCurrent(item)) {
                    val drawableSticker = item as DrawableSticker
                    if ((drawableSticker.drawable as DialogDrawable).text.isEmpty()) {
                        binding.stickerView.removeSticker(item)
                    }
                }
            }
            binding.layoutEditVideo.llEditText.gone()
            binding.layoutEditVideo.llAction.show()
        } else {
            // isShowEditText is reset only outside text mode.
            isShowEditText = false
        }
        currentEdit = ""
        initEditText(null)
        textFragment?.let {
            (it.binding as LayoutEditTextBinding?)?.editText?.let { editText ->
                Utils.hideSoftKeyboard(requireActivity(), editText)
            }
        }
    }

    /**
     * These buttons act on currentSticker, which initEditText sets when a text sticker is selected
     * and clears otherwise.
     */
    private fun initClickEditText() {
        binding.layoutEditVideo.tvEditText.setOnClickListener {
            ViewHelper.preventTwoClick(it, 500)
            currentSticker?.let { p0 ->
                editTextVideo(p0, true)
                isShowEditText = true
            }
        }
        binding.layoutEditVideo.tvAddText.setOnClickListener {
            ViewHelper.preventTwoClick(it, 500)
            // Each Add creates a new DialogDrawable. It becomes the target that
            // liveEventTextChange writes into, and the text fragment receives it through
            // ADD_TEXT_STICKER.
            dialogDrawable = DialogDrawable(requireContext())
            binding.stickerView.setTypeText()
            binding.stickerView.addSticker(dialogDrawable!!)
            currentSticker = DrawableSticker(dialogDrawable)
            mainViewModel.changeTextSticker.postValue(
                MessageEvent(
                    Constant.ADD_TEXT_STICKER, currentSticker as DrawableSticker?
                )
            )
            // One TextFragment instance is created lazily and reused for every text edit.
            if (textFragment == null) textFragment = TextFragment()
            transactionFragment(textFragment)
        }
        binding.layoutEditVideo.tvDeleteText.setOnClickListener {
            ViewHelper.preventTwoClick(it, 500)
            if (currentSticker != null) {
                binding.stickerView.deleteSticker()
                binding.stickerView.removeHandling()
                showEditVideo()
            }
        }
        binding.layoutEditVideo.tvDuplicate.setOnClickListener {
            ViewHelper.preventTwoClick(it, 500)
            if (currentSticker != null && (currentSticker as DrawableSticker).drawable != null && (currentSticker as DrawableSticker).drawable is DialogDrawable) {
                // Duplication is refused once the view holds more than 25 stickers. For example,
                // 25 stickers can still grow to 26, but 26 cannot.
                if (binding.stickerView.listSticker.size > 25) {
                    showToast(getString(R.string.cannot_be_duplicated_please_try_again))
                } else {
                    binding.stickerView.dupSticker(
                        currentSticker as DrawableSticker
                    )
                    // The original sticker is re-selected after the copy is made, so the buttons
                    // stay enabled.
                    initEditText(currentSticker)

                }
            }
        }
    }

    /**
     * This only acts in text mode. A null sticker clears the selection and greys the edit,
     * duplicate and delete buttons. A non-null sticker enables them and syncs the text fragment to
     * that sticker without opening it.
     */
    private fun initEditText(sticker: Sticker?) {
        if (currentEdit == "TEXT_VIDEO") {
            if (sticker == null) {
                currentSticker = null
                ViewHelper.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.color_4F4F4F
                    ),
                    binding.layoutEditVideo.tvEditText,
                    binding.layoutEditVideo.tvDuplicate,
                    binding.layoutEditVideo.tvDeleteText
                )
            } else {
                ViewHelper.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.white
                    ),
                    binding.layoutEditVideo.tvEditText,
                    binding.layoutEditVideo.tvDuplicate,
                    binding.layoutEditVideo.tvDeleteText
                )
                editTextVideo(sticker, false)
            }
        }
    }


    /**
     * The isShowEditText parameter shadows the field. When true, the method posts
     * EDIT_TEXT_STICKER and opens the text fragment, provided it has been created. When false, the
     * sticker's DialogDrawable becomes the target for text changes and CHANGE_TEXT_STICKER is
     * posted.
     */
    private fun editTextVideo(sticker: Sticker, isShowEditText: Boolean) {
        currentSticker = sticker
        if ((sticker as DrawableSticker).drawable != null) {
            if (isShowEditText) {
                if (sticker.drawable is DialogDrawable) {
                    mainViewModel.changeTextSticker.postValue(
                        MessageEvent(
                            Constant.EDIT_TEXT_STICKER, currentSticker as DrawableSticker?
                        )
                    )
                }
                if (textFragment != null) {
                    updateUi(getString(R.string.text), true)
                    transactionFragment(textFragment)
                    // currentEdit becomes text mode here only when a text fragment already exists.
                    currentEdit = "TEXT_VIDEO"
                }
            } else {
                if (sticker.drawable is DialogDrawable) {
                    dialogDrawable = sticker.drawable as DialogDrawable
                    mainViewModel.changeTextSticker.postValue(
                        MessageEvent(
                            Constant.CHANGE_TEXT_STICKER, currentSticker as DrawableSticker?
                        )
                    )
                }
            }
        }
    }

    private fun initClickEdit() {
        binding.layoutEditVideo.tvCrop.setOnClickListener {
            // The crop screen receives the ratio list through typeCropVideo and the path and
            // rotation through the bundle. Its result returns through liveDataCropVideo.
            mainViewModel.typeCropVideo.postValue(ratioCrop)
            val bundle = Bundle()
            bundle.putString("FILE_PATH_EDIT", path)
            bundle.putInt("ROTATE_VIDEO", ratote)
            navigationToFragment(R.id.cropVideoFragment, bundle)
        }
        binding.layoutEditVideo.tvText.setOnClickListener {
            binding.layoutEditVideo.llEditText.show()
            binding.layoutEditVideo.llAction.inv()
            updateUi(getString(R.string.text), true)
            // Text mode only switches the panel and pauses playback here. No fragment opens until
            // a text is added or edited.
            currentEdit = "TEXT_VIDEO"

            initEditText(null)
            reloadMedia()
        }
        binding.layoutEditVideo.tvSticker.setOnClickListener {
            if (stickerVideoFragment == null) stickerVideoFragment = StickerVideoFragment()
            transactionFragment(stickerVideoFragment)
            updateUi(getString(R.string.emoji), true)
            currentEdit = "STICKER_VIDEO"
        }
        binding.layoutEditVideo.tvRotate.setOnClickListener {
            // The rotation steps by 90 and wraps from 270 back to 0. Posting null clears ratioCrop
            // through its observer, and setLayoutSticker swaps the overlay's width and height for
            // 90 and 270.
            if (ratote == 270) {
                ratote = 0
            } else {
                ratote += 90
            }
            binding.viewVideo.setRotate(ratote)
            mainViewModel.typeCropVideo.postValue(null)
            setLayoutSticker()
            reloadMedia()
        }
        binding.layoutEditVideo.tvMusic.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("FILE_PATH_MUSIC", pathMusic)
            navigationToFragment(R.id.musicVideoFragment, bundle)
        }
        binding.layoutEditVideo.tvTrim.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("FILE_PATH_EDIT", path)
            // The times are passed as Int milliseconds. The trim screen's result returns through
            // liveEventTrimVideo.
            bundle.putInt("TIME_VIDEO", timeDurationVideo.toInt())
            bundle.putInt("TIME_START_VIDEO", timeStartTrim.toInt())
            bundle.putInt("TIME_END_VIDEO", timeEndTrim.toInt())
            navigationToFragment(R.id.trimVideoFragment, bundle)
        }
        binding.layoutEditVideo.imPause.setOnClickListener {
            progressTimeVideo = 0
            if (binding.viewVideo.textureVideoView.isPlaying) {
                binding.viewVideo.textureVideoView.pause()
            } else {
                Timber.e("NVQ timeCurrent: $timeCurrent /timeDurationVideo: $timeDurationVideo")
                // A position equal to the trim end restarts the window from its start. Any other
                // position resumes from timeCurrent.
                if (timeCurrent == timeEndTrim) {
                    restartVideo()
                } else {
                    binding.viewVideo.textureVideoView.play(timeCurrent.toInt())
                }
            }
        }
        binding.layoutEditVideo.imStart.setOnClickListener {
            progressTimeVideo = 0
            restartVideo()
        }
        binding.layoutEditVideo.seekbarVideo.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
                // Only user drags (p2) move timeCurrent. For example, with start 2000, end 12000
                // and progress 30, timeCurrent is 10000 * 30 / 100 + 2000 = 5000 and the label
                // shows formatDuration(3000).
                if (p2) {
                    progressTimeVideo = p1
                    timeCurrent = (timeEndTrim - timeStartTrim) * p1 / 100 + timeStartTrim
                    binding.layoutEditVideo.tvStartVideo.text =
                        TimeUtils.formatDuration(timeCurrent - timeStartTrim)
                }
            }

            // Pausing and stopping the polling loop at drag start keeps it from overwriting the
            // dragged progress.
            override fun onStartTrackingTouch(p0: SeekBar?) {
                if (binding.viewVideo.textureVideoView.isPlaying) {
                    handler.removeCallbacks(runnableCurrentTimeVideo)
                    binding.viewVideo.textureVideoView.pause()
                    binding.layoutEditVideo.imPause.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(), R.drawable.ic_pause_video_edit
                        )
                    )
                }
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
                // The seek happens only when the drag ends, using the last computed timeCurrent.
                binding.viewVideo.textureVideoView.seekTo(timeCurrent.toInt())
            }
        })
    }

    /**
     * The music rewinds to 0 because onVideoPlay aligns the music position with the offset from
     * the trim start.
     */
    private fun restartVideo() {
        timeCurrent = timeStartTrim
        mediaPlayer?.seekTo(0)
        mediaPlayer?.start()
        binding.viewVideo.textureVideoView.play(timeCurrent.toInt())
    }

    private fun showDialogSave() {
        // While a render is running, the dialog offers to abandon it. Otherwise it offers to save
        // the edits or discard them.
        dialogSave = if (binding.clProgressSave.isShow()) {
            DialogSave.newInstance("TYPE_RENDER_VIDEO")
        } else {
            DialogSave.newInstance("TYPE_VIDEO")
        }
        dialogSave?.iClickDialogSave = object : DialogSave.IClickDialogSave {
            override fun onCancel() {
                // Discard only applies while the edit layout is visible, and it leaves through the
                // interstitial with isSaveVideo false.
                if (binding.clEditVideo.isShow()) {
                    if (binding.viewVideo.textureVideoView.isPlaying) {
                        handler.removeCallbacks(runnableCurrentTimeVideo)
                    }
                    isSaveVideo = false
                    val tag = requireContext().getString(R.string.tag_interstitial_back_edit_video)
                    showAdsFull(tag)
                }
            }

            override fun onSave() {
                // During a render, Save in this dialog cancels the export and leaves. Otherwise it
                // releases the player and starts rendering immediately, without an interstitial.
                if (binding.clProgressSave.isShow()) {
                    if (binding.viewVideo.textureVideoView.isPlaying) {
                        handler.removeCallbacks(runnableCurrentTimeVideo)
                    }
                    renderVideo?.cancelRenderVideo()
                    isSaveVideo = false
                    val tag = requireContext().getString(R.string.tag_interstitial_back_edit_video)
                    showAdsFull(tag)
                } else {
                    releasePlayer()
                    renderVideo()
                }
            }
        }
        dialogSave?.show(childFragmentManager, "")
    }


    /**
     * This only pauses the video and, if it is playing, the music.
     */
    private fun reloadMedia() {
        binding.viewVideo.textureVideoView.pause()
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer?.pause()
        }
    }

    /**
     * The first call swaps the edit layout for the progress layout and titles it with the output
     * file name. Each call then shows the fraction as a whole percentage, for example 0.42 as "42
     * %".
     */
    private fun progressSaveVideo(pathFile: String, progress: Double = 0.0) {
        currentProgressTemp = progress
        if (!binding.clProgressSave.isShow()) {
            binding.clEditVideo.gone()
            binding.clProgressSave.show()
            binding.tvTitle.text = File(pathFile).name
        }
        binding.tvProgress.text = "${(progress * 100).toInt()} %"
    }

    /**
     * This is posted 600 ms after nextScreen when saving, and onDestroy removes it if it is still
     * pending.
     */
    private var runnableRender = Runnable {
        releasePlayer()
        renderVideo()
    }

    /**
     * The output name carries a timestamp and goes into Constant.pathMovie, which is created if it
     * is missing. The path is stored in App.instance.pathFileSave so that the progress, cancel,
     * error and onResume paths all find the same file. The sticker overlay is captured once as a
     * bitmap when the export starts.
     */
    private fun renderVideo() {
        isSaveVideoDone = false
        currentProgressTemp = 0.0
        //create output folder
        val file = File(Constant.pathMovie)
        if (!file.exists()) {
            file.mkdirs()
        }
        val pathVideo =
            "${file.absolutePath}${File.separator}RecordScreen_${SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(Date())}.mp4"
        App.instance.pathFileSave = pathVideo
        progressSaveVideo(App.instance.pathFileSave)
        renderVideo = RenderVideo(path, pathVideo)
        renderVideo?.exportVideoWithStickers(
            timeStartTrim.toInt(),
            timeEndTrim.toInt(),
            binding.stickerView.createBitmap(),
            ratote,
            sizeVideoOrigin,
            rectCrop,
            (pathMusic.isNotEmpty()),
            object : RenderVideo.ExportCallback {
                override fun onExportProgress(progress: Double) {
                    // Export progress is capped at 0.99, so 100 % appears only when intentPreview
                    // passes 1.0 after the file is registered.
                    val mProgress = if (progress > 0.99f) {
                        0.99
                    } else progress
                    // Progress is applied on the UI thread and only when it rises above what is
                    // already shown.
                    activity?.runOnUiThread {
                        if (mProgress > currentProgressTemp) {
                            progressSaveVideo(App.instance.pathFileSave, mProgress)
                        }
                    }
                }

                override fun onExportCancel() {
                    // A cancelled export deletes the partial output file.
                    deleteFileError(App.instance.pathFileSave)
                }

                override fun onExportCompleted(outputFilePath: String) {
                    // With music, the export output is mixed by the view model and the result
                    // arrives in resultMixAudioVsVideo. Without music, the file is registered
                    // directly.
                    if (pathMusic.isNotEmpty()) {
                        context?.let {
                            viewModel.mixAudioVsVideo(it, outputFilePath, pathMusic)
                        }
                    } else {
                        activity?.runOnUiThread {
                            if (isAdded) {
                                dialogSave?.dismissAllowingStateLoss()
                            }
                            intentPreview(outputFilePath)
                        }
                    }
                }

                override fun onExportFailed(errorMessage: Exception?) {
                    activity?.runOnUiThread {
                        // The failure flag is set before saveVideoError so that onResume can
                        // repeat the error handling if the pop cannot happen now.
                        isSaveVideoFailed = true
                        saveVideoError()
                    }
                }

            })

    }

    /**
     * initData registers this with the view model. An empty outPath counts as a failed mix, and a
     * non-empty one replaces pathFileSave with the mixed file.
     */
    private var resultMixAudioVsVideo = object : ResultMixAudioVsVideo {
        override fun success(outPath: String) {
            if (outPath.isNotEmpty()) {
                App.instance.pathFileSave = outPath
                intentPreview(outPath)
            } else {
                isSaveVideoFailed = true
                saveVideoError()
            }
        }
    }

    /**
     * The file is deleted only if it exists and the fragment still has a context.
     */
    private fun deleteFileError(pathFile: String) {
        if (File(pathFile).exists()) {
            val context = context
            if (context != null) {
                mainViewModel.deleteFile(context, Uri.parse(pathFile), pathFile)
            }
        }
    }


    /**
     * Null returns to the main edit controls, hides the fragment container and removes only the
     * text fragment. A non-null fragment replaces the container's content and pauses playback. The
     * text fragment also hides the sticker edit icon.
     */
    private fun transactionFragment(clFragment: Fragment?) {
        if (clFragment == null) {
            binding.layoutEditVideo.root.show()
            binding.clEdit.gone()
            childFragmentManager.beginTransaction().apply {
                textFragment?.let {
                    remove(it)
                }
            }.commit()

            setShowHideIconEditSticker(true)
        } else {
            if (clFragment is TextFragment) {
                setShowHideIconEditSticker(false)
            }
            binding.layoutEditVideo.root.inv()
            binding.clEdit.show()
            childFragmentManager.beginTransaction().apply {
                replace(binding.clEdit.id, clFragment, null)
            }.commit()
            reloadMedia()
        }
    }

    private fun setShowHideIconEditSticker(isShow: Boolean) {
        binding.stickerView.setShowHideIconEditSticker(isShow)
    }

    /**
     * The listener is installed before setDataSource, and it links player events to the seekbar,
     * labels, music player and overlay layout. A missing path or file ends editing through
     * videoError.
     */
    private fun setUpSimpleExoPlayer() {
        if (path.isNotEmpty() && File(path).exists()) {
            binding.flProgress.show()
            binding.viewVideo.setRectCrop(rectCrop)
            binding.viewVideo.textureVideoView.setListener(object :
                TextureVideoView.MediaPlayerListener {
                override fun onRotate() {
                    binding.viewVideo.setRotate(ratote)
                }

                // At the end of the file, the player stops, the UI is pinned to the full window
                // and the position rewinds to the trim start, the same as the polling loop's end
                // branch.
                override fun onVideoEnd() {
                    binding.viewVideo.textureVideoView.stop()
                    handler.removeCallbacks(runnableCurrentTimeVideo)
                    binding.layoutEditVideo.imPause.setImageResource(R.drawable.ic_pause_video_edit)
                    binding.layoutEditVideo.seekbarVideo.progress = 100
                    binding.layoutEditVideo.tvStartVideo.text =
                        TimeUtils.formatDuration(timeEndTrim - timeStartTrim)
                    if (pathMusic.isNotEmpty()) {
                        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                            mediaPlayer?.pause()
                        }
                    }
                    timeCurrent = timeStartTrim
                    binding.viewVideo.textureVideoView.seekTo(timeCurrent.toInt())
                }

                override fun onVideoError() {

                }

                override fun onVideoPause() {
                    // The loading overlay is hidden on pause only after runnableLoading has set
                    // isLoading.
                    if (binding.flProgress.isShow() && isLoading) {
                        binding.flProgress.gone()
                        binding.overlayView.gone()
                    }
                    if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                        mediaPlayer?.pause()
                    }
                    binding.layoutEditVideo.imPause.setImageResource(R.drawable.ic_pause_video_edit)
                }

                override fun onVideoPlay() {
                    // Each start resets the progress floor and restarts polling. The video's own
                    // sound is enabled only when no music is set.
                    progressTimeVideo = 0
                    handler.post(runnableCurrentTimeVideo)
                    binding.viewVideo.textureVideoView.setVolume(pathMusic.isEmpty())
                    if (pathMusic.isNotEmpty()) {
                        if (mediaPlayer != null && !mediaPlayer!!.isPlaying) {
                            // The music starts at the video's offset into the trim window. For
                            // example, a position of 7000 with a start of 2000 plays the music
                            // from 5000.
                            mediaPlayer?.seekTo((timeCurrent - timeStartTrim).toInt())
                            mediaPlayer?.start()
                        }
                    }
                    binding.layoutEditVideo.imPause.setImageResource(R.drawable.ic_play_video)
                }

                override fun onVideoPrepared() {
                    Timber.e("NVQ : onVideoPrepared")
                    // Without a trim, the window becomes the whole file and the current position
                    // is kept. With a trim, the position jumps to the trim start.
                    timeDurationVideo = binding.viewVideo.textureVideoView.duration.toLong()
                    if (!isTrimVideo) {
                        timeCurrent = (binding.viewVideo.textureVideoView.currentPosition).toLong()
                        timeEndTrim = timeDurationVideo
                    } else {
                        timeCurrent = timeStartTrim
                        binding.viewVideo.textureVideoView.seekTo(timeCurrent.toInt())
                    }
                    // Playing and then pausing at once leaves the frame at timeCurrent on screen
                    // without continuing playback.
                    binding.viewVideo.textureVideoView.play(timeCurrent.toInt())
                    binding.viewVideo.textureVideoView.pause()
                    binding.layoutEditVideo.tvEndVideo.text =
                        TimeUtils.formatDuration(timeEndTrim - timeStartTrim + 5)

                    binding.layoutEditVideo.imPause.setImageResource(R.drawable.ic_pause_video_edit)
                    setLayoutSticker()
                }

                override fun onVideoSizeChange() {
                    setLayoutSticker()
                }

            })
            Timber.e("NVQ path: $path")
            binding.viewVideo.textureVideoView.setDataSource(path)
        } else {
            videoError()
        }
    }

    /**
     * true shows the in-panel header group (groupAction) and hides groupActionEdit. false does the
     * reverse. Either way, the cancel icon is hidden and the title is set.
     */
    private fun updateUi(title: String, isShow: Boolean) {
        binding.viewHeader.groupAction.show(isShow)
        binding.viewHeader.groupActionEdit.show(!isShow)
        binding.viewHeader.ivCancel.gone()
        binding.viewHeader.tvTitle.text = title
    }

    override fun initData() {
        mainViewModel.getListColor()
        viewModel.setResultMixAudioVsVideo(resultMixAudioVsVideo)

        binding.viewHeader.ivCancel.gone()
        backPress()
    }

    /**
     * The flag is read from the hosting activity's intent, and false is the default.
     */
    override fun initView() {
        activity?.let {
            it.intent?.let {
                isNewInstance = it.getBooleanExtra("IS_NEW_INSTANCE", false)
            }
        }
    }

    override fun needToKeepView(): Boolean {
        return true
    }

    /**
     * Posting nextScreen hands the decision to its observer, which renders or pops depending on
     * isSaveVideo.
     */
    override fun nextAfterFullScreen() {
        super.nextAfterFullScreen()
        viewModel.nextScreen.postValue(true)
    }

    override fun observerData() {
        // Several observers here reset their LiveData to null or false after handling it. This
        // stops a re-subscription from replaying an old result, because LiveData redelivers its
        // last value.
        mainViewModel.liveDataPathMusic.observe(viewLifecycleOwner) { path ->
            if (path != null) {
                pathMusic = path
                Timber.Forest.e("NVQ pathMusic: $pathMusic")
                if (pathMusic.isNotEmpty()) {
                    // The new MediaPlayer is prepared synchronously, replacing any previous one.
                    // If any step throws, the music is discarded and pathMusic returns to empty.
                    try {
                        mediaPlayer?.stop()
                        mediaPlayer?.release()
                        mediaPlayer = MediaPlayer()
                        val uri: Uri = Uri.parse(pathMusic)
                        mediaPlayer?.setDataSource(requireContext(), uri)
                        mediaPlayer?.prepare()
                    } catch (e: Exception) {
                        Timber.Forest.e("NVQ e: $e")
                        mediaPlayer?.release()
                        mediaPlayer = null
                        pathMusic = ""
                    }
                } else {
                    mediaPlayer?.stop()
                    mediaPlayer?.release()
                    mediaPlayer = null
                }
                mainViewModel.liveDataPathMusic.postValue(null)
            }
        }
        mainViewModel.addStickerVideo.observe(viewLifecycleOwner) {
            // The bitmap loads off the main thread. StickerBitmapRequestListener receives the result.
            Glide.with(requireContext()).asBitmap().load(it).addListener(StickerBitmapRequestListener(this@EditVideoFragment)).submit()
        }
        // Colour, font and alignment changes apply only when the selected sticker is a text
        // sticker, and each one redraws the sticker view.
        mainViewModel.changeTextColor.observe(viewLifecycleOwner) {
            if (checkCurrent(currentSticker)) {
                (((currentSticker as DrawableSticker).drawable) as DialogDrawable).setColorText(
                    it.code
                )
                binding.stickerView.invalidate()
            }

        }
        mainViewModel.changeTextFont.observe(viewLifecycleOwner) {
            if (checkCurrent(currentSticker)) {
                (((currentSticker as DrawableSticker).drawable) as DialogDrawable).setFontText(
                    Utils.getTypeFace(
                        requireContext(), it.path
                    )
                )
                (((currentSticker as DrawableSticker).drawable) as DialogDrawable).setFont(it.path)
                binding.stickerView.invalidate()
            }

        }
        mainViewModel.changeTextAlign.observe(viewLifecycleOwner) {
            if (checkCurrent(currentSticker)) {
                (((currentSticker as DrawableSticker).drawable) as DialogDrawable).setAlign(it)
                binding.stickerView.invalidate()
            }

        }
        // Typed text goes to dialogDrawable, which is the last added text or the last one synced
        // through editTextVideo. It is not necessarily currentSticker.
        mainViewModel.liveEventTextChange.observe(viewLifecycleOwner) {
            dialogDrawable?.let { drawable ->
                drawable.setText(it)
            }
            binding.stickerView.invalidate()
        }
        // A back request from the text editor closes the panel only if the fragment container is
        // showing. The flag is reset synchronously with value instead of postValue.
        mainViewModel.liveEventBackEditText.observe(viewLifecycleOwner) {
            if (it) {
                if (binding.clEdit.isShow()) {
                    binding.stickerView.removeHandling()
                    showEditVideo()
                }
                mainViewModel.liveEventBackEditText.value = false
            }
        }
        mainViewModel.liveDataCropVideo.observe(viewLifecycleOwner) {
            if (it != null) {
                // Any crop result marks the video as edited, which makes back ask before leaving.
                isEditCrop = true
                rectCrop = it
                mainViewModel.liveDataCropVideo.postValue(null)
            }
        }
        mainViewModel.liveEventTrimVideo.observe(viewLifecycleOwner) {
            if (it != null) {
                // The trim bounds take effect at the next onVideoPrepared. isTrimVideo stops
                // prepare from resetting the end to the full duration.
                isTrimVideo = true
                timeStartTrim = it.timeStart.toLong()
                timeEndTrim = it.timeEnd.toLong()
                Timber.e("NVQ timeStartTrim: $timeStartTrim")
                mainViewModel.liveEventTrimVideo.postValue(null)
            }
        }
        mainViewModel.typeCropVideo.observe(viewLifecycleOwner) { list ->
            ratioCrop = list
        }
        viewModel.nextScreen.observe(viewLifecycleOwner) {
            if (it) {
                // This observer runs after the full-screen ad flow.
                if (isSaveVideo) {
                    handler.postDelayed(runnableRender, 600)
                } else {
                    findNavController().popBackStack()
                }

                viewModel.nextScreen.value = false
            }
        }
        mainViewModel.clickViewOpenFragment.observe(viewLifecycleOwner) { eventOpen ->
            val currentDestination = findNavController().currentDestination
            currentDestination?.let {
                // A request to open another fragment is confirmed only while this screen is the
                // current destination.
                if (it.id == R.id.editVideoFragment) {
                    showDialogConfirm(eventOpen, it)
                }
            }
        }
    }
    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {
        // The previous save path and the crop rectangle held on App are cleared before a new file
        // is loaded.
        App.instance.pathFileSave = ""
        binding.viewHeader.tvTitle.text = getString(R.string.edit_video)
        arguments?.let {
            App.cropRectVideo = null
            initViewVideo(it.getString("FILE_PATH_EDIT").toString())
        }
        // The loading overlay is hidden after 1500 ms whether or not the video is ready.
        handler.postDelayed(runnableLoading, 1500)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending runnables are removed so that a render or UI change cannot run after
        // destruction. The music player is fully released here, not just paused.
        handler.removeCallbacks(runnableRender)
        handler.removeCallbacks(runnableLoading)
        mediaPlayer?.release()
        mediaPlayer = null
        renderVideo?.cancelRenderVideo()
    }

    /**
     * The sticker overlay is sized to the displayed video and centred on it, with width and height
     * swapped for quarter turns. For example, a displayed size of 600 by 300 at 90 degrees gives a
     * 300 by 600 overlay.
     */
    private fun setLayoutSticker() {
        val widthScale = binding.viewVideo.getWidthScaleVideoShow()
        val heightScale = binding.viewVideo.getHeightScaleVideoShow()
        val layoutParams: ConstraintLayout.LayoutParams = if (ratote == 90 || ratote == 270) {
            ConstraintLayout.LayoutParams(heightScale, widthScale)
        } else {
            ConstraintLayout.LayoutParams(widthScale, heightScale)
        }
        layoutParams.startToStart = R.id.viewVideo
        layoutParams.topToTop = R.id.viewVideo
        layoutParams.bottomToBottom = R.id.viewVideo
        layoutParams.endToEnd = R.id.viewVideo
        Timber.e("NVQ setLayoutSticker $widthScale // $heightScale")
        binding.stickerView.layoutParams = layoutParams
    }

    /**
     * The file must exist and report non-zero dimensions before any player or overlay setup. The
     * crop starts as the full frame.
     */
    private fun initViewVideo(path: String) {
        this.path = path
        val myFile = File(path)
        if (myFile.exists()) {
            sizeVideoOrigin = FileUtils.getSizeVideo(path)

            if (sizeVideoOrigin.width == 0 || sizeVideoOrigin.height == 0) {
                videoError()
                return
            }
            isTrimVideo = false
            // A 300 by 300 thumbnail is loaded into the preview image, and
            // InitViewVideoRequestListener receives the result.
            Glide.with(requireContext()).load(myFile).override(300, 300)
                .listener(InitViewVideoRequestListener(path, this@EditVideoFragment)).into(binding.layoutEditVideo.imPreviewVideo)

            // Posting waits for layout, so vMaxSizeVideo has measured width and height when the
            // maximum video size is set.
            binding.vMaxSizeVideo.post {
                binding.viewVideo.setSizeMax(binding.vMaxSizeVideo.width, binding.vMaxSizeVideo.height)
            }
            rectCrop = Rect(0, 0, sizeVideoOrigin.width, sizeVideoOrigin.height)
            binding.viewVideo.setRectOrigin(rectCrop)
            setUpSimpleExoPlayer()
            transactionFragment(null)
        } else {
            videoError()
        }
    }

    private fun videoError() {
        showToast(getString(R.string.video_error))
        // The pop is inclusive, so this screen is also removed.
        findNavController().popBackStack(R.id.editVideoFragment, true)
    }

    /**
     * The finished file is registered in MediaStore with its trim length as the duration. From
     * Android Q onward it uses a relative Movies path, and earlier versions use the absolute DATA
     * path. Only a successful insert triggers the media scan, sets the done flags and navigates.
     * An exception marks the save as failed on the UI thread.
     */
    private fun intentPreview(dst: String) {
        try {
            activity?.runOnUiThread {
                progressSaveVideo(App.instance.pathFileSave, 1.0)
            }
            val context = context
            if (context != null) {
                val values = ContentValues()
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put(
                        MediaStore.Video.Media.RELATIVE_PATH, "Movies/" + Constant.APP_FOLDER_NAME
                    )
                    values.put(MediaStore.Video.Media.DURATION, timeEndTrim - timeStartTrim)
                } else {
                    values.put(MediaStore.Video.Media.DURATION, timeEndTrim - timeStartTrim)
                    values.put(MediaStore.Video.Media.DATA, dst)
                }
                if (context.contentResolver.insert(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values
                    ) != null
                ) {
                    FileUtils.scanFileMedia(context, dst)
                    isSaveVideo = true
                    isSaveVideoDone = true
                    saveVideoDone(dst)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            activity?.runOnUiThread {
                isSaveVideoDone = false
                isSaveVideoFailed = true
                saveVideoError()
            }
        }
    }

    /**
     * The output path reaches the done screen as OUTPUT_FILE.
     */
    private fun saveVideoDone(dst: String) {
        Timber.Forest.e("NVQ saveVideoDone $dst")
        val bundle = Bundle()
        bundle.putString("OUTPUT_FILE", dst)
        findNavController().navigate(
            R.id.action_editVideoFragment_to_fragmentEditDone, bundle
        )
    }

    /**
     * The output file is deleted and a toast is shown. The screen pops only while it is added and
     * visible; otherwise the failure flag lets onResume run this again.
     */
    private fun saveVideoError() {
        deleteFileError(App.instance.pathFileSave)
        showToast(getString(R.string.save_videos_error))
        if (isAdded && isVisible) {
            findNavController().popBackStack(R.id.editVideoFragment, true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releasePlayer()
    }

    /**
     * Polling stops only if the video is playing, the video view is released, and the music is
     * paused but kept for reuse.
     */
    private fun releasePlayer() {
        if (binding.viewVideo.textureVideoView.isPlaying) {
            handler.removeCallbacks(runnableCurrentTimeVideo)
        }
        binding.viewVideo.textureVideoView.release()
        mediaPlayer?.pause()
    }

    /**
     * isPauseMedia tells onResume to rebuild the player that was released here.
     */
    override fun onStop() {
        Timber.e("NVQ :  onStop()")
        super.onStop()
        isPauseMedia = true
        binding.viewVideo.textureVideoView.release()
    }

    /**
     * If the progress layout is showing, a render that finished or failed in the background is
     * completed now. Otherwise the player is rebuilt after onStop, and the keyboard reopens in
     * text mode when the text fragment reports tab 0 selected.
     */
    override fun onResume() {
        super.onResume()
        if (binding.clProgressSave.isShow()) {
            if (isSaveVideoDone) {
                saveVideoDone(App.instance.pathFileSave)
            } else if (isSaveVideoFailed) {
                saveVideoError()
            }
        } else {
            if (isPauseMedia) {
                setUpSimpleExoPlayer()
                isPauseMedia = false
            }
            if (textFragment != null && textFragment?.getTabSelected() == 0 && currentEdit == "TEXT_VIDEO") {
                requireActivity().showKeyboard()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        binding.viewVideo.textureVideoView.pause()
        mediaPlayer?.pause()
        // The save dialog is dismissed allowing state loss because this runs during pause.
        dialogSave?.dismissAllowingStateLoss()
    }
}
