/*
 * Lets the user pick a start and end time inside a video file, previews the file in an ExoPlayer,
 * and hands the chosen range back through the shared main view model. onCreatedView reads the path
 * and times from the arguments, sets up the trim view and its listener, then builds the player.
 * The listener callbacks and the button handlers keep the player position, the time label and the
 * trim view's progress drawing in step through the shared fields. Cancel and Done both release the
 * player before popping back, and Done posts the range first.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_video.trim

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.fragment.findNavController
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.common.models.MessageEvent
import com.drabevan.screen.screenrecorder.databinding.FragmentTrimVideoBinding
import com.drabevan.screen.screenrecorder.eventbus.EventOpen
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingFragment
import com.drabevan.screen.screenrecorder.utils.TimeUtils
import com.drabevan.screen.screenrecorder.utils.ViewHelper
import com.drabevan.screen.screenrecorder.utils.gone
import com.drabevan.screen.screenrecorder.utils.show
import com.trim.video.OnTrimVideoListener
import java.io.File
import timber.log.Timber

class TrimVideoFragment : BaseBindingFragment<FragmentTrimVideoBinding,TrimVideoViewModel>(){
    private var path = ""
    /**
     * End of the selected range, in the milliseconds that ExoPlayer.seekTo takes; onTimeSelected
     * replaces it, and Done may move mTimeStart relative to it.
     */
    private var mTimeEnd = 0
    private var mTimeStart = 0
    private var timeVideo  = 0
    /**
     * Last time written to the label; callbacks compare against it so that a repeated identical
     * time skips the label update and, while dragging, the seek.
     */
    private var timeRunCurrent  = 0
    /**
     * Set while the playhead is dragged; the pause handler reads it to choose startDrawProcessMove
     * and then clears it.
     */
    private var isMoveTimeVideo  = false
    private var exoPlayer: ExoPlayer? = null

    /**
     * Runs inside post, so the header changes apply on a later main-thread pass; the progress
     * overlay shown here stays up until onReady hides it.
     */
    private fun initViewHeader() {
        binding.viewHeader.root.post {
            binding.viewHeader.groupAction.show()
            binding.viewHeader.groupActionEdit.gone()
            binding.viewHeader.tvTitle.text = getString(R.string.trim)
            binding.viewHeader.ivUndo.gone()
            binding.flProgress.show()
        }
    }

    /**
     * Nulls the field after releasing, so every later exoPlayer?. call does nothing; a second
     * call, such as onDestroyView after Cancel or Done, only touches the views again.
     */
    private fun release(){
        exoPlayer?.stop()
        exoPlayer?.clearMediaItems()
        exoPlayer?.release()
        exoPlayer = null
        binding.playerView.clearFocus()
        binding.playerView.removeAllViews()
    }

    /**
     * Keeps timeRunCurrent and the label in step, since the duplicate checks in the listener
     * depend on the field.
     */
    private fun setTextTimeCurrent(time:Int){
        timeRunCurrent = time
        binding.tvTimeStartTrim.text = TimeUtils.formatDuration(time)
    }

    override fun initData() {
    }

    @SuppressLint("SetTextI18n")
    private fun setUpSimpleExoPlayer() {
        // Builds a fresh player each call, prepared but paused, from the file at path.
        exoPlayer = ExoPlayer.Builder(requireContext()).build()
        val mediaItem = MediaItem.fromUri(Uri.fromFile(File(path)))
        exoPlayer?.setMediaItem(mediaItem)
        exoPlayer?.prepare()
        exoPlayer?.playWhenReady = false

        binding.playerView.player = exoPlayer
        binding.viewTrim.disableDrawProcess()
        binding.viewTrim.stopTimeAnimation(true)
        // The total adds 5 ms before formatting, so a range of 2000 to 12000 formats 10005.
        binding.tvTotalTime.text = getString(R.string.total) + " " + TimeUtils.formatDuration((mTimeEnd - mTimeStart).toLong()+5)

    }

    override fun initView() {
    }

    override fun getViewModel(): Class<TrimVideoViewModel> = TrimVideoViewModel::class.java

    override fun observerData() {
        // Acts on the shared open-fragment event only while the current navigation destination is
        // this trim screen.
        mainViewModel.clickViewOpenFragment.observe(viewLifecycleOwner, FunctionObserver<EventOpen> { eventOpen ->
            findNavController().currentDestination?.also { inputDestination ->
                if (inputDestination.id == R.id.trimVideoFragment) {
                    showDialogConfirm(eventOpen, inputDestination)
                }
            }
        })
    }

    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {
        initViewHeader()
        // path stays empty when FILE_PATH_EDIT is missing, and then neither the trim view nor the
        // player is set up.
        arguments?.apply {
            getString("FILE_PATH_EDIT")?.let { path = it }
            timeVideo = getInt("TIME_VIDEO")
            mTimeStart = getInt("TIME_START_VIDEO")
            mTimeEnd = getInt("TIME_END_VIDEO")
        }
        if (path.isNotEmpty()) {
            binding.viewTrim.setVideo(path, mTimeEnd, mTimeStart, timeVideo)
            binding.viewTrim.setOnTrimVideoListener(object : OnTrimVideoListener{
                // Dragging pauses playback and seeks to the dragged time, and the icon shows the
                // paused state.
                override fun onMoveTime(time: Int) {
                    isMoveTimeVideo = true
                    if(time != timeRunCurrent){
                        setTextTimeCurrent(time)
                        binding.viewTrim.stopTimeAnimation(false)
                        exoPlayer?.pause()
                        exoPlayer?.seekTo(time.toLong())
                        binding.imPause.setImageResource(R.drawable.ic_pause_video_edit)
                    }
                }

                override fun onReady() {
                    binding.tvTimeStartTrim.text = TimeUtils.formatDuration(mTimeStart)
                    binding.flProgress.gone()
                }

                // Moving either handle pauses playback, stops the progress drawing and shows the
                // handle's time.
                override fun onTimeEndChanged(timeEnd: Int) {
                    binding.tvTimeStartTrim.text = TimeUtils.formatDuration(timeEnd)
                    exoPlayer?.pause()
                    binding.viewTrim.disableDrawProcess()
                }

                // Once playback reaches the range end, it rewinds: with end 12000, a tick at 12010
                // resets the label to mTimeStart, pauses and seeks back to it.
                override fun onTimeRun(time: Int) {
                    if(time != timeRunCurrent){
                        setTextTimeCurrent(time)
                    }
                    if(time >= mTimeEnd){
                        setTextTimeCurrent(mTimeStart)
                        exoPlayer?.pause()
                        exoPlayer?.seekTo(mTimeStart.toLong())
                        binding.viewTrim.stopTimeAnimation(true)
                        binding.imPause.setImageResource(R.drawable.ic_pause_video_edit)
                    }
                }

                @SuppressLint("SetTextI18n")
                override fun onTimeSelected(timeStart: Int, timeEnd: Int) {
                    isMoveTimeVideo = false
                    setTextTimeCurrent(timeStart)
                    mTimeStart = timeStart
                    mTimeEnd = timeEnd

                    binding.tvTotalTime.text = getString(R.string.total) + " " + TimeUtils.formatDuration((mTimeEnd - mTimeStart).toLong()+5)
                    exoPlayer?.seekTo(timeStart.toLong())
                    if(exoPlayer?.playWhenReady==true){
                        binding.imPause.setImageResource(R.drawable.ic_play_video)
                    }else{
                        binding.imPause.setImageResource(R.drawable.ic_pause_video_edit)
                    }
                }
                override fun onTimeStartChanged(timeStart: Int) {
                    binding.tvTimeStartTrim.text = TimeUtils.formatDuration(timeStart)
                    exoPlayer?.pause()
                    binding.viewTrim.disableDrawProcess()
                }
            })
            setUpSimpleExoPlayer()
        }
    }

    override fun eventClick() {
        // Always restarts playback and the progress drawing from the range start.
        binding.imStart.setOnClickListener {
            ViewHelper.preventTwoClick(it, 200)
            binding.viewTrim.stopTimeAnimation(true)
            binding.viewTrim.startDrawProcess()
            exoPlayer?.seekTo(mTimeStart.toLong())
            exoPlayer?.play()
            binding.imPause.setImageResource(R.drawable.ic_play_video)
        }

        // Toggles on playWhenReady; when resuming, currentPosition is read right after play() to
        // choose the drawing mode.
        binding.imPause.setOnClickListener {
            ViewHelper.preventTwoClick(it, 200)
            exoPlayer?.apply {
                if(playWhenReady){
                    pause()
                    binding.viewTrim.pauseDrawProcess()
                    binding.imPause.setImageResource(R.drawable.ic_pause_video_edit)
                }else{
                    this.play()
                    val currentPos = currentPosition
                    when {
                        // An exact match is needed: with mTimeStart 3000 and currentPosition 3000,
                        // drawing starts over; otherwise a drag wins, and failing that, drawing
                        // resumes.
                        mTimeStart == currentPos.toInt() -> {
                            binding.viewTrim.startDrawProcess()
                        }
                        isMoveTimeVideo -> {
                            binding.viewTrim.startDrawProcessMove()
                        }
                        else -> {
                            binding.viewTrim.resumeDrawProcess()
                        }
                    }
                    binding.imPause.setImageResource(R.drawable.ic_play_video)
                }
                isMoveTimeVideo = false
            }
        }
        binding.viewHeader.ivCancel.setOnClickListener {
            ViewHelper.preventTwoClick(it, 200)
            release()
            findNavController().popBackStack()
        }
        binding.viewHeader.ivDone.setOnClickListener {
            ViewHelper.preventTwoClick(it, 200)
            // When the formatted span reads "00:01", the start is set to exactly 1000 before the
            // end; for example, end 11500 gives start 10500.
            if(TimeUtils.formatDuration(mTimeEnd-mTimeStart)=="00:01"){
                mTimeStart = mTimeEnd - 1000
            }
            // Posted before release and popBackStack, so the range reaches the shared view model
            // even though this screen is leaving.
            mainViewModel.liveEventTrimVideo.postValue(MessageEvent(12,mTimeStart,mTimeEnd))
            Timber.e("jdoe mTimeStart: $mTimeStart / mTimeEnd: $mTimeEnd")
            release()
            findNavController().popBackStack()
        }

    }

    override fun getLayoutId(): Int = R.layout.fragment_trim_video



    /**
     * Frees the player when the view goes away, even without Cancel or Done.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        release()
    }

    /**
     * Pauses the player and the progress drawing together so that they stay in step, and the icon
     * shows the paused state.
     */
    override fun onPause() {
        super.onPause()
        Timber.e("rroe onPause:")
        exoPlayer?.pause()
        binding.viewTrim.pauseDrawProcess()
        binding.imPause.setImageResource(R.drawable.ic_pause_video_edit)
    }

    override fun onResume() {
        super.onResume()
        // On API 23 and below the player is released and rebuilt on each resume and then placed at
        // the range start.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            exoPlayer?.release()
            setUpSimpleExoPlayer()
            exoPlayer?.seekTo(mTimeStart.toLong())
        }
        if(!File(path).exists()){
            // A video file that has vanished pops this screen off the back stack, inclusive of
            // itself.
            findNavController().popBackStack(R.id.trimVideoFragment, true)
        }
    }
}
