/*
 * Shows one saved recording, either playing a video in ExoPlayer with its own play/pause overlay,
 * time labels and percentage seekbar, or showing an image through Glide. initView reads the MyFile
 * argument and picks the mode, eventClick wires the controls, and observerData reacts to delete,
 * edit and navigation events on the shared mainViewModel. While the video plays, a runnable
 * reposts itself on the handler to copy the player position into the labels and seekbar, and a
 * second runnable hides the overlay 2 seconds after playback starts. The player is built once per
 * view and released in onDestroyView, while onResume and onStop ask the record service to hide and
 * then show its floating views.
 */
package com.drabevan.screen.screenrecorder.ui.main.detail

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Size
import android.view.View
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.upstream.DefaultAllocator
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.common.Constant
import com.drabevan.screen.screenrecorder.common.models.DeleteEvent
import com.drabevan.screen.screenrecorder.common.models.MessageEvent
import com.drabevan.screen.screenrecorder.data.model.MyFile
import com.drabevan.screen.screenrecorder.databinding.FragmentDetailBinding
import com.drabevan.screen.screenrecorder.eventbus.EventOpen
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingFragment
import com.drabevan.screen.screenrecorder.ui.dialog.DialogActionVideo
import com.drabevan.screen.screenrecorder.ui.dialog.DialogDelete
import com.drabevan.screen.screenrecorder.utils.FileNameUtils
import com.drabevan.screen.screenrecorder.utils.FileUtils
import com.drabevan.screen.screenrecorder.utils.ServiceUtils
import com.drabevan.screen.screenrecorder.utils.TimeUtils
import com.drabevan.screen.screenrecorder.utils.ViewHelper
import com.drabevan.screen.screenrecorder.utils.gone
import com.drabevan.screen.screenrecorder.utils.isGone
import com.drabevan.screen.screenrecorder.utils.show
import java.io.File
import java.net.URLConnection
import kotlin.math.roundToLong
import timber.log.Timber

class FragmentDetail : BaseBindingFragment<FragmentDetailBinding, DetailViewModel>() {
    /**
     * Created only for files with a duration, in setUpSimpleExoPlayer, and set back to null in
     * onDestroyView, so every use checks it first.
     */
    private var exoPlayer: ExoPlayer? = null
    var fileData: MyFile? = null
    /**
     * Last known playback position in ms, written by the polling runnable and by seekbar drags.
     */
    private var timeCurrent = 0L
    /**
     * Video length in ms; it stays 0 until STATE_READY or the polling runnable reads it from the
     * player.
     */
    private var timeDurationVideo = 0L
    private var backPressCallback: OnBackPressedCallback? = null
    private var isNewInstance: Boolean = false
    /**
     * Once a playback error has been reported, the overlay button only shows the error toast and
     * never restarts playback.
     */
    private var isVideoError: Boolean = false
    /**
     * Set when this fragment starts a delete, so a delete-done status only closes this screen
     * after its own request.
     */
    private var isDeleteRequested: Boolean = false
    private var dialogActionVideo: DialogActionVideo? = null
    /**
     * Reposts itself with no delay while playWhenReady is true, so the labels track the player on
     * every pass of the message loop. The seekbar gets a percentage: for example, 30000 ms of
     * 120000 ms gives progress 25. Once the position reaches the duration, it ends playback and
     * stops polling.
     */
    private val runnableCurrentTimeVideo: Runnable = object : Runnable {
        override fun run() {
            if (exoPlayer != null) {
                timeCurrent = exoPlayer!!.currentPosition
                if (timeDurationVideo == 0L) {
                    timeDurationVideo = exoPlayer!!.duration
                }
                if (timeCurrent < timeDurationVideo) {
                    binding.tvStartVideo.text = TimeUtils.formatDuration(timeCurrent)
                    binding.seekbarVideo.progress =
                        (timeCurrent.toFloat() / timeDurationVideo * 100).toInt()
                    if (exoPlayer!!.playWhenReady) {
                        binding.imPause.setImageResource(R.drawable.ic_pause_detail)
                        handler.post(this)
                    }
                } else {
                    endVideo()
                    handler.removeCallbacks(this)
                }
            }
        }
    }

    /**
     * Hides the overlay button only if the video is still playing, so a paused video keeps its
     * play button visible.
     */
    var runnableGone: Runnable = Runnable {
        if (exoPlayer?.playWhenReady == true) {
            binding.imPause.gone()
        }
    }

    /**
     * The callback is tied to viewLifecycleOwner, so it is removed with the view.
     */
    private fun backPress() {
        backPressCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Disabling the callback first makes the dispatcher call in onBackPress go to the
                // next handler instead of back into this one.
                this.isEnabled = false
                onBackPress()
            }
        }.also {
            this.activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,it)
        }
    }

    /**
     * Pauses playback, shows the play icon and rewinds if the position is at the end, so the next
     * tap starts from 00:00.
     */
    private fun endVideo() {
        exoPlayer?.playWhenReady = false
        binding.imPause.setImageResource(R.drawable.ic_play_detail)
        if (binding.imPause.isGone) {
            binding.imPause.show()
        }
        reloadVideoIfEnd()
    }

    /**
     * The MIME type is guessed from the name's extension only. An unknown type gives null, and the
     * exception from startsWith is caught, so the result is false.
     */
    private fun isVideoImageFile(path: String?): Boolean {
        return try {
            val mimeType = URLConnection.guessContentTypeFromName(path)
            mimeType.startsWith("video/") || mimeType.startsWith("image/")
        } catch (ex: Exception) {
            false
        }
    }

    private fun onBackPress() {
        activity?.onBackPressedDispatcher?.onBackPressed()
        // Posts MessageEvent(AFTER_SAVE, true) for an .mp4 path and false for any other path. It posts
        // null when the file or its path is null.
        mainViewModel.backAfterSave.postValue(fileData?.path?.endsWith(".mp4")
            ?.let { MessageEvent(Constant.AFTER_SAVE, it) })
    }

    /**
     * Each removeCallbacks before postDelayed leaves only one pending hide, so the button
     * disappears 2000 ms after the latest play, not an earlier one.
     */
    private fun playVideo() {
        exoPlayer!!.playWhenReady = true
        binding.imPause.setImageResource(R.drawable.ic_pause_detail)
        handler.removeCallbacks(runnableGone)
        handler.post(runnableCurrentTimeVideo)
        handler.postDelayed(runnableGone, 2000)
    }

    // Rewinds to the start when playback has ended or is within 10 ms of the end
    private fun reloadVideoIfEnd() {
        if (exoPlayer != null) {
            // The 10 ms margin treats near-end positions as ended: with a duration of 5000,
            // position 4995 passes because 4995 >= 4990.
            if (exoPlayer!!.playbackState == Player.STATE_ENDED || exoPlayer!!.currentPosition >= exoPlayer!!.duration - 10 || exoPlayer!!.currentPosition > exoPlayer!!.duration) {
                binding.tvStartVideo.text = "00:00"
                binding.seekbarVideo.progress = 0
                exoPlayer?.seekTo(0L)
            }
        }
    }

    // Files with a duration are shown as videos, all others as images
    @OptIn(UnstableApi::class)
    private fun setUpMyFileData(it: MyFile) {
        fileData = it
        // A non-empty duration string selects video mode; null or empty selects image mode.
        if (it.duration?.isNotEmpty() == true) {
            var size: Size? = null
            if (fileData?.path != null) {
                size = FileUtils.getSizeVideo(fileData?.path!!)
            }
            // A width or height of 0 from FileUtils.getSizeVideo means the video can't be shown,
            // so the user gets a toast and this destination is popped.
            if (size?.width == 0 || size?.height == 0) {
                showToast(getString(R.string.video_error))
                findNavController().popBackStack(R.id.fragmentDetail, true)
            }
            binding.photoView.gone()
            binding.clVideo.show()
            // The null check keeps a second setup call from building another player while one
            // exists.
            if (exoPlayer == null) {
                val pathMedia: Uri = Uri.parse(fileData?.path)
                setUpSimpleExoPlayer(pathMedia)
            }
        } else {
            binding.photoView.show()
            binding.clVideo.gone()
            Glide.with(requireContext()).asBitmap().load(it.path).into(binding.photoView)
        }
        binding.tvTitle.text = FileNameUtils.cutStringFromStart(it.displayName)
    }

    /**
     * Buffers at least 5 s and at most 60 s, needs 1.5 s to start and 5 s after a rebuffer. With
     * the byte target unset, DefaultLoadControl works out the byte budget itself, and because time
     * is not prioritized, reaching that byte budget stops buffering even below 5 s.
     */
    @OptIn(UnstableApi::class)
    private fun setUpSimpleExoPlayer(pathMedia: Uri) {
        val loadControl = DefaultLoadControl.Builder()
            .setAllocator(DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE))
            .setTargetBufferBytes(C.LENGTH_UNSET)
            .setBufferDurationsMs(
                5000,
                60000,
                1500,
                5000
            )
            .setPrioritizeTimeOverSizeThresholds(false)
            .build()
        val renderersFactory = DefaultRenderersFactory(requireActivity())
        exoPlayer = ExoPlayer.Builder(requireActivity(), renderersFactory).setLoadControl(loadControl)
            .setHandleAudioBecomingNoisy(true).build()
        val item = MediaItem.fromUri(pathMedia)
        exoPlayer?.setMediaItem(item)
        exoPlayer?.volume = 1.0f
        // With playWhenReady already true, playback starts as soon as prepare finishes.
        exoPlayer?.playWhenReady = true
        binding.playerView.player = exoPlayer
        exoPlayer?.addListener(object : Player.Listener {
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                Timber.e("tracer1 onPlaybackStateChanged ${playbackState}")
                // The duration is read here because it is known once the player is ready, and the
                // same step starts polling and the 2 s hide timer.
                if (playbackState == Player.STATE_READY) {
                    timeDurationVideo = exoPlayer?.duration!!
                    binding.tvEndVideo.text = TimeUtils.formatDuration(timeDurationVideo + 5)
                    handler.post(runnableCurrentTimeVideo)
                    handler.removeCallbacks(runnableGone)
                    handler.postDelayed(runnableGone, 2000)
                }
            }

            // Errors are handled only while playback was requested. The player is paused and
            // rewound, polling stops, and isVideoError blocks later play attempts.
            override fun onPlayerError(error: PlaybackException) {
                if (exoPlayer?.playWhenReady == true) {
                    isVideoError = true
                    exoPlayer?.pause()
                    handler.removeCallbacks(runnableCurrentTimeVideo)
                    handler.removeCallbacks(runnableGone)
                    exoPlayer?.seekTo(0L)
                    binding.imPause.setImageResource(R.drawable.ic_play_detail)
                    if (binding.imPause.isGone) {
                        binding.imPause.show()
                    }
                    showToast(getString(R.string.video_error))
                }
            }
        })

        // Posting prepare to the view's queue makes it run after the current setup pass instead of
        // inside it.
        binding.playerView.post {
            exoPlayer?.prepare()
        }

    }

    override fun eventClick() {
        binding.imBack.setOnClickListener {
            ViewHelper.preventTwoClick(it, 200)
            onBackPress()
        }
        binding.imMenu.setOnClickListener {
            ViewHelper.preventTwoClick(it, 200)
            // The button's window coordinates are passed to the dialog through setPos, together
            // with the file.
            val location = IntArray(2)
            binding.imMenu.getLocationInWindow(location)
            val x = location[0]
            val y = location[1]
            // After recreation the dialog may already be attached under its class-name tag, so
            // that instance is reused instead of adding a second one.
            if (dialogActionVideo == null) {
                val fragment = childFragmentManager.findFragmentByTag(DialogActionVideo::class.java.name)
                dialogActionVideo = if (fragment is DialogActionVideo) {
                    fragment
                } else {
                    DialogActionVideo()
                }
            }
            dialogActionVideo?.setPos(x.toFloat(), y.toFloat(), fileData!!)
            // The dialog is shown only while the activity is not finishing and the dialog is not
            // already added, which keeps a double tap from showing it twice.
            if (this@FragmentDetail.activity?.isFinishing == false && (dialogActionVideo?.isAdded != true)) {
                dialogActionVideo?.show(
                    childFragmentManager,
                    DialogActionVideo::class.java.name
                )
            }
        }

        binding.imPause.setOnClickListener {
            if (isVideoError) {
                showToast(getString(R.string.video_error))
            } else {
                if (exoPlayer != null) {
                    if (exoPlayer!!.playWhenReady) {
                        exoPlayer?.playWhenReady = false
                        binding.imPause.setImageResource(R.drawable.ic_play_detail)
                    } else {
                        // This uses the same end test as reloadVideoIfEnd, so play after the end
                        // starts again from 0.
                        if (exoPlayer!!.playbackState == Player.STATE_ENDED || exoPlayer!!.currentPosition >= exoPlayer!!.duration - 10 || exoPlayer!!.currentPosition > exoPlayer!!.duration) {
                            binding.tvStartVideo.text = "00:00"
                            binding.seekbarVideo.progress = 0
                            exoPlayer?.seekTo(0L)
                        }
                        playVideo()
                    }
                }
            }
        }

        // A tap on the video area brings the hidden button back and restarts the 2000 ms hide
        // timer.
        binding.flVideo.setOnClickListener {
            if (binding.imPause.visibility == View.GONE) {
                binding.imPause.visibility = View.VISIBLE
                handler.removeCallbacks(runnableGone)
                handler.postDelayed(runnableGone, 2000)
            }
        }

        binding.seekbarVideo.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, p1: Int, fromUser: Boolean) {
                if (fromUser) {
                    // The seekbar percentage becomes ms: 25 of a 120000 ms video gives 30000. The
                    // result is clamped to between 0 and the duration before seeking.
                    timeCurrent = (timeDurationVideo.toFloat() / 100 * p1).roundToLong()
                    if (timeCurrent > timeDurationVideo) {
                        timeCurrent = timeDurationVideo
                    } else if (timeCurrent < 0) {
                        timeCurrent = 0L
                    }
                    exoPlayer?.seekTo(timeCurrent)
                    binding.tvStartVideo.text = TimeUtils.formatDuration(timeCurrent)
                }
            }

            // Playback pauses while the thumb is dragged, so the position doesn't move under the
            // user.
            override fun onStartTrackingTouch(p0: SeekBar?) {
                binding.imPause.setImageResource(R.drawable.ic_play_detail)
                exoPlayer?.pause()
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
                // Playback resumes on release unless the thumb was left exactly at the end.
                if (timeCurrent != timeDurationVideo) {
                    playVideo()
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_detail
    }

    override fun getViewModel(): Class<DetailViewModel> {
        return DetailViewModel::class.java
    }

    override fun initData() {

    }

    /**
     * The file comes from the "MY_FILE_DETAIL" serializable argument. The back callback is
     * registered after that setup, whether or not a file was present.
     */
    override fun initView() {
        this.activity?.intent?.let {
            isNewInstance = it.getBooleanExtra("IS_NEW_INSTANCE", false)
        }
        this.arguments?.getSerializable("MY_FILE_DETAIL")?.let {
            fileData = it as MyFile
            setUpMyFileData(fileData!!)
        }
        backPress()
    }

    override fun observerData() {
        mainViewModel.showDialogDelete.observe(viewLifecycleOwner) { clickItemEvent ->
            if (clickItemEvent.typeEvent == Constant.SHOW_DIALOG_DELETE) {
                // The delete dialog is told whether it deletes a video or an image, using the same
                // duration test as setUpMyFileData.
                DialogDelete.newInstance(
                    if (fileData?.duration?.isNotEmpty() == true)
                        "TYPE_VIDEO"
                    else
                        "TYPE_IMAGE"
                )
                    .show(childFragmentManager, null)
            }
        }

        mainViewModel.navigationEdit.observe(viewLifecycleOwner) { clickItemEvent ->
            if (clickItemEvent.typeEvent == Constant.EVENT_NAVIGATION_EDIT) {
                // The edit screen gets only the file path; the destination is video or image
                // editing, again by duration.
                val bundle = Bundle()
                bundle.putString("FILE_PATH_EDIT", fileData?.path)
                if (fileData?.duration?.isNotEmpty() == true) {
                    navigationToFragmentWithAnimation(R.id.editVideoFragment, bundle)
                } else {
                    navigationToFragmentWithAnimation(R.id.editImageFragment, bundle)
                }
            }
        }

        // Only the file shown here goes in the list. On API 30 and above the delete goes through
        // deleteApi30, on older versions through mainViewModel.deleteFile. Posting a false
        // DeleteEvent afterwards resets the shared event so it does not act again.
        mainViewModel.liveEventDelete.observe(viewLifecycleOwner) { liveEvent ->
            if (liveEvent.isDelete) {
                isDeleteRequested = true
                val list = arrayListOf<MyFile>()
                fileData?.let { list.add(it) }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    deleteApi30(list)
                } else {
                    context?.let { context ->
                        mainViewModel.deleteFile(context, list)
                    }
                }
                mainViewModel.liveEventDelete.postValue(DeleteEvent(false, ""))
            }
        }

        mainViewModel.liveDataDeleteFileDone.observe(viewLifecycleOwner) { status ->
            if (status && isDeleteRequested) {
                // The deleted file is published before popping, so observers of myFileDelete can
                // learn which file went away.
                mainViewModel.myFileDelete.postValue(fileData)
                findNavController().popBackStack(R.id.fragmentDetail, true)
            }
        }

        mainViewModel.clickViewOpenFragment.observe(viewLifecycleOwner) { eventOpen: EventOpen ->
            val currentFragment = findNavController().currentDestination
            currentFragment?.let {
                if (it.id == R.id.fragmentDetail) {
                    Timber.e("devlog : fragmentDetail")
                    navigationFragment(eventOpen, it)
                }
            }
        }
    }

    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {

    }

    /**
     * The player is stopped, cleared and released, then set to null, so the runnables and
     * listeners do nothing afterwards.
     */
    override fun onDestroyView() {
        Timber.e("devlog : onDestroyView")
        super.onDestroyView()
        exoPlayer?.apply {
            stop()
            clearMediaItems()
        }
        exoPlayer?.release()
        exoPlayer?.setVideoSurface(null)
        exoPlayer = null
        binding.playerView.apply {
            clearFocus()
            removeAllViews()
        }
    }

    override fun onPause() {
        Timber.e("devlog : onPause")
        super.onPause()
        if (exoPlayer?.playWhenReady == true) {
            handler.removeCallbacks(runnableCurrentTimeVideo)
            handler.removeCallbacks(runnableGone)
            // The positions are compared as formatted text, so two values in the same displayed
            // second, such as both showing "01:30", count as the end and go through endVideo.
            // Other positions just pause and show the play button.
            if (TimeUtils.formatDuration(timeCurrent) == TimeUtils.formatDuration(timeDurationVideo)) {
                endVideo()
            } else {
                exoPlayer?.pause()
                binding.imPause.setImageResource(R.drawable.ic_play_detail)
                if (binding.imPause.isGone) {
                    binding.imPause.show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Floating views are hidden while this screen is in front; onStop shows them again.
        ServiceUtils.startRecordService(
            activity,
            "ACTION_HIDE_FLOATING_VIEWS",
            null,
            false,
            0L,
            false
        )
        // The screen closes only when the path is set, no file exists there, and the name is not
        // recognized as a video or image type.
        if (fileData?.path != null && !File(fileData?.path!!).exists() && !isVideoImageFile(fileData?.path)) {
            showToast(getString(R.string.video_error))
            findNavController().popBackStack(R.id.fragmentDetail, true)
        }
    }

    override fun onStop() {
        Timber.e("devlog : onStop")
        super.onStop()
        ServiceUtils.startRecordService(
            activity,
            "ACTION_SHOW_FLOATING_VIEWS",
            null,
            false,
            0L,
            false
        )
    }
}
