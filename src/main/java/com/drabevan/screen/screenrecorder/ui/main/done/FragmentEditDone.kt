/*
 * Shows the saved recording or image at path, lets the user play it back, and lets them share it.
 * onCreatedView reads the path and registers back handling. onResume builds the preview once per
 * view and posts ItemRecordNew once per fragment instance, then leaves the screen if the file is
 * missing. .mp4 files play in an ExoPlayer whose imPause button toggles playback and hides two
 * seconds after play starts; other files load into imPreview through Glide. onDestroyView releases
 * the player, so a rebuilt view creates a new one.
 */
package com.drabevan.screen.screenrecorder.ui.main.done

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.upstream.DefaultAllocator
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.common.models.MessageEvent
import com.drabevan.screen.screenrecorder.databinding.FragmentDoneEditBinding
import com.drabevan.screen.screenrecorder.eventbus.EventOpen
import com.drabevan.screen.screenrecorder.eventbus.ItemRecordNew
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingFragment
import com.drabevan.screen.screenrecorder.ui.main.MainViewModel
import com.drabevan.screen.screenrecorder.utils.FileUtils
import com.drabevan.screen.screenrecorder.utils.ViewHelper
import com.drabevan.screen.screenrecorder.utils.gone
import com.drabevan.screen.screenrecorder.utils.inv
import com.drabevan.screen.screenrecorder.utils.isGone
import com.drabevan.screen.screenrecorder.utils.show
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.io.File

/**
 * binding, mainViewModel, handler and showToast are used here but not declared in this class.
 */
class FragmentEditDone : BaseBindingFragment<FragmentDoneEditBinding, MainViewModel>() {
    /**
     * Stays null until setUpSimpleExoPlayer builds it, and onDestroyView sets it back to null.
     */
    private var exoPlayer: ExoPlayer? = null
    private var backPressCallback: OnBackPressedCallback? = null

    /**
     * Lets the seek on first STATE_READY run once per prepare; it is reset just before prepare().
     */
    private var mIsVideoPrepared = false
    /**
     * Filled only for .mp4 files from FileUtils.getSizeVideo, then sent in ItemRecordNew.
     */
    var width = 0
    var height = 0
    /**
     * Cleared in onDestroyView, while isRecordPosted is not, so a rebuilt view redraws the preview
     * without posting again.
     */
    private var isVideoInit = false
    private var isRecordPosted = false
    private var path = ""

    /**
     * Read from the activity intent extra IS_NEW_INSTANCE, false when absent.
     */
    private var isNewInstance = false


    override fun getLayoutId(): Int {
        return R.layout.fragment_done_edit
    }


    override fun observerData() {
        // Acts only while this fragment is the current destination, so events arriving while it
        // sits in the back stack are ignored.
        mainViewModel.clickViewOpenFragment.observe(viewLifecycleOwner) { eventOpen: EventOpen ->

            findNavController().currentDestination?.let { currentDestination ->
                if (currentDestination.id == R.id.fragmentEditDone) {
                    Timber.e("Marek : fragmentEditDone")
                    navigationFragment(eventOpen, currentDestination)
                }
            }
        }
    }

    override fun getViewModel(): Class<MainViewModel> {
        return MainViewModel::class.java
    }

    override fun eventClick() {
        binding.btnShareIns.setOnClickListener {
            // Each share button throttles repeat taps for 800 ms, then passes path and a fixed
            // package name to FileUtils.shareFile.
            ViewHelper.preventTwoClick(it, 800)

            context?.let { it -> FileUtils.shareFile(it, path, "com.instagram.android") }
        }
        binding.btnShareFacebook.setOnClickListener {
            ViewHelper.preventTwoClick(it, 800)
            context?.let { it -> FileUtils.shareFile(it, path, "com.facebook.katana") }
        }

        binding.btnShareOther.setOnClickListener {
            ViewHelper.preventTwoClick(it, 800)

            // Passes an empty package name instead of a specific one.
            context?.let { it -> FileUtils.shareFile(it, path, "") }
        }
        binding.btnShareMess.setOnClickListener {
            ViewHelper.preventTwoClick(it, 800)

            context?.let { it -> FileUtils.shareFile(it, path, "com.facebook.orca") }
        }


        binding.imBack.setOnClickListener {
            ViewHelper.preventTwoClick(it, 500)
            onBackPress()
        }

        binding.clPreview.setOnClickListener {
            // A tap only reveals a hidden button. Removing the pending runnable first restarts the
            // 2000 ms countdown instead of queueing a second hide.
            if (binding.imPause.visibility == View.GONE) {
                binding.imPause.visibility = View.VISIBLE
                handler.removeCallbacks(runnableGone)
                handler.postDelayed(runnableGone, 2000)
            }
        }

        binding.imPause.setOnClickListener {
            // Pausing keeps the button visible and cancels the hide. Playing schedules it again,
            // and runnableGone then hides the button only if playback is still on.
            if (exoPlayer?.playWhenReady == true) {
                exoPlayer?.playWhenReady = false
                binding.imPause.setImageResource(R.drawable.ic_play_detail)
                handler.removeCallbacks(runnableGone)
                binding.imPause.show()
            } else {
                exoPlayer?.playWhenReady = true
                binding.imPause.setImageResource(R.drawable.ic_pause_detail)
                handler.removeCallbacks(runnableGone)
                handler.postDelayed(runnableGone, 2000)
            }
        }

    }

    override fun initView() {
    }

    override fun initData() {

    }

    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {
        activity?.intent?.let {
            isNewInstance = it.getBooleanExtra("IS_NEW_INSTANCE", false)
        }

        arguments?.let {
            // Falls back to App.instance.pathFileSave only when arguments exist but lack
            // OUTPUT_FILE; with no arguments, path keeps its initial value.
            path = it.getString("OUTPUT_FILE") ?: App.instance.pathFileSave
        }
        Log.d("Lorin", "onCreatedView: $path")


        backPress()
    }


    private fun backPress() {
        // Disables itself before navigating, so it cannot handle a second back press. Registering
        // with viewLifecycleOwner removes it when the view is destroyed.
        backPressCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                isEnabled = false
               onBackPress()
            }
        }
        backPressCallback?.let {
            activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                it
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops and clears before release. Nulling the field lets the null check in
        // setUpSimpleExoPlayer build a fresh player for the next view.
        if (exoPlayer != null) {
            exoPlayer?.stop()
            exoPlayer?.clearMediaItems()
        }
        exoPlayer?.release()
        exoPlayer = null
        isVideoInit = false

        binding.playerView.clearFocus()
        binding.playerView.removeAllViews()
    }

    override fun onPause() {
        super.onPause()
        // Pauses only if playing, switching to the play icon exactly as a tap on imPause would.
        if (exoPlayer?.playWhenReady == true) {
            exoPlayer?.pause()
            binding.imPause.setImageResource(R.drawable.ic_play_detail)
            if (binding.imPause.isGone) binding.imPause.show()
        }
    }

    private fun initPreviewVideo() {
        if (path.isNotEmpty() && !isVideoInit) {
            binding.tvTitle.text = File(path!!).name
            // The case-sensitive .mp4 suffix alone picks video or image handling.
            if (path!!.endsWith(".mp4")) {
                binding.clPreview.show()
                binding.imPreview.gone()
                val uri: Uri = Uri.parse(path)
                setUpSimpleExoPlayer(uri)
                binding.imPause.show()

                val videoSize = FileUtils.getSizeVideo(path!!)
                width = videoSize.width
                height = videoSize.height
            } else {
                binding.clPreview.inv()
                binding.imPreview.show()
                Glide.with(requireContext()).load(path).into(binding.imPreview)
                binding.imPause.gone()
            }

            // Width and height are only filled in the .mp4 branch, so for other files they keep
            // their earlier values, which start at 0. The file is announced once per screen, not
            // again when its view is rebuilt.
            if (!isRecordPosted) {
                EventBus.getDefault()
                    .post(
                        ItemRecordNew(
                            path!!.endsWith(".mp4"),
                            File(path!!).name,
                            width,
                            height,
                            path = path!!
                        )
                    )
                isRecordPosted = true
            }
            // This marks the preview as done, so later onResume calls on the same view do not
            // rebuild the player.
            isVideoInit = true
        }
    }

    override fun onResume() {
        super.onResume()
        // The preview is built before the existence check. A missing file pops this screen
        // (inclusive) and shows the error toast.
        initPreviewVideo()
        val file = File(path)
        if (!file.exists()) {
            findNavController().popBackStack(R.id.fragmentEditDone, true)
            showToast(getString(com.drabevan.screen.screenrecorder.R.string.error_file))
        }

    }


    private fun setUpSimpleExoPlayer(pathMedia: Uri) {
        if (exoPlayer == null) {
            // Buffers: 50*100 = 5000 ms minimum, 600*100 = 60000 ms maximum, 1500 ms before
            // playback starts and 5000 ms after a rebuffer. Memory is allocated in 64*1024 =
            // 65536-byte segments, and size thresholds are not overridden by time.
            val loadControl = DefaultLoadControl.Builder()
                .setAllocator(DefaultAllocator(true, 64 * 1024))
                .setTargetBufferBytes(-1).setBufferDurationsMs(50 * 100, 600 * 100, 15 * 100, 50 * 100)
                .setPrioritizeTimeOverSizeThresholds(false).build()

            val rendererFactory = DefaultRenderersFactory(requireActivity())

            exoPlayer =
                ExoPlayer.Builder(requireActivity(), rendererFactory).setLoadControl(loadControl)
                    .setHandleAudioBecomingNoisy(true).build()

            val mediaItem = MediaItem.fromUri(pathMedia)
            exoPlayer?.setMediaItem(mediaItem)
            binding.imPause.setImageResource(R.drawable.ic_play_detail)
            binding.imPause.show()

            // Starts paused with the play icon shown, so nothing plays until the user taps.
            exoPlayer?.playWhenReady = false


            binding.playerView.player = exoPlayer

            exoPlayer?.addListener(object : Player.Listener {

                override fun onPlayerStateChanged(
                    playWhenReady: Boolean, @Player.State playbackState: Int
                ) {
                    // When playback ends while playing, the player rewinds to 0 and pauses, and
                    // the play icon returns. The next tap then replays from the start.
                    if (playbackState == Player.STATE_ENDED) {
                        Timber.e("JRK : STATE_ENDED")

                        if (exoPlayer?.playWhenReady == true) {

                            exoPlayer?.playWhenReady = false
                            exoPlayer?.seekTo(0)
                            binding.imPause.setImageResource(R.drawable.ic_play_detail)
                            if (binding.imPause.isGone)
                                binding.imPause.show()
                        }
                    } else if (playbackState == Player.STATE_READY) {
                        // Seeks to 20 ms on the first READY only. The flag stops the seek from
                        // repeating when the player returns to READY after it.
                        if (!mIsVideoPrepared) {
                            mIsVideoPrepared = true
                            exoPlayer?.seekTo(20)
                        }
                    }
                }
            })
            mIsVideoPrepared = false
            exoPlayer?.prepare()
        }
    }

    private val runnableGone = Runnable {
        // Hides the button only while playing, so a stale runnable never hides it on a paused
        // video.
        if (exoPlayer != null && exoPlayer?.playWhenReady == true) {
            binding.imPause.gone()
        }
    }

     private fun onBackPress() {
         // postValue delivers asynchronously on the main thread. The event carries code 12 and
         // whether the file is .mp4, and then homeFragment is popped to but kept.
         mainViewModel.backAfterSave.postValue(
             MessageEvent(
                 12,
                 path.endsWith(".mp4")
             )
         )
         findNavController().popBackStack(R.id.homeFragment, false)
    }

}
