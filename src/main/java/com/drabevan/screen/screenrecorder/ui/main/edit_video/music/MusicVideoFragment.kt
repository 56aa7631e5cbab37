/*
 * Lists music tracks for a video edit, plays one track at a time, and hands the chosen file path
 * back through mainViewModel.liveDataPathMusic before popping the back stack. The adapter's list
 * carries per-track isPlay and isSelect flags; originalMusicList holds the full set that search
 * filters from. When a track starts, runMedia reposts itself through handler and draws the
 * progress of the row at playPosition. Search, onPause, track completion and reaching the duration
 * all go through pauseMedia, and onDestroyView releases the player. A path can also come from the
 * system audio picker through uriMusicActivityResultLauncher.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_video.music

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.SearchView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.data.model.Music
import com.drabevan.screen.screenrecorder.databinding.FragmentMusicVideoBinding
import com.drabevan.screen.screenrecorder.ui.adapter.MusicAdapter
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingFragment
import com.drabevan.screen.screenrecorder.utils.FileUtils
import com.drabevan.screen.screenrecorder.utils.ViewHelper
import com.drabevan.screen.screenrecorder.utils.hideKeyboard
import com.drabevan.screen.screenrecorder.utils.show
import java.io.File
import java.io.IOException
import java.util.Locale
import timber.log.Timber

class MusicVideoFragment : BaseBindingFragment<FragmentMusicVideoBinding, MusicVideoViewModel>() {
    /**
     * Full unfiltered track list, refilled by each liveDataMusic emission; search filters from it,
     * so it must not be replaced by the filtered list.
     */
    private val originalMusicList: MutableList<Music> = mutableListOf()
    private lateinit var musicAdapter: MusicAdapter
    /**
     * Recreated for every track start and set to null after release, so every use goes through a
     * safe call.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Length of the playing track, taken from Music.duration; runMedia divides currentPosition by
     * it, so both must use the same unit.
     */
    private var timeDurationMedia = 0
    private var musicSelect = ""
    /**
     * Adapter row of the playing track, or -1 for none; the progress loop only draws when it is
     * not -1.
     */
    private var playPosition = -1
    /**
     * Read through the adapter each time, so it reflects the filtered list after a search; reading
     * it before onCreatedView assigns musicAdapter throws, since that field is lateinit.
     */
    private val listMusic: List<Music>
        get() = musicAdapter.listMusic

    override fun initData() = Unit

    // Updates the playing item's progress on every frame until the track reaches its duration
    private var runMedia: Runnable = object : Runnable {
        override fun run() {
            // A null player stops the loop, because nothing reposts the runnable in that case.
            val currentTime = mediaPlayer?.currentPosition
            if (currentTime != null) {
                if (currentTime < timeDurationMedia) {
                    // The row may be scrolled off screen, so drawing is skipped until a holder
                    // exists, but the loop keeps running.
                    if (playPosition != -1 && binding.rvMusic.findViewHolderForLayoutPosition(
                            playPosition
                        ) != null
                    ) {
                        val holder = binding.rvMusic.findViewHolderForLayoutPosition(playPosition) as MusicAdapter.MusicViewHolder
                        with(holder.binding) {
                            // For example, 15000 of a 60000 duration gives 25 percent.
                            progressCircular.setCurrentProgress(
                                currentTime.toFloat() / timeDurationMedia * 100,
                            )
                            progressCircular.setBackgroundColor(Color.parseColor("#FDECD9"))
                            val animationMusic = holder.binding.animationMusic
                            animationMusic.show()
                        }
                    }
                    // Reposts with no delay, so the loop keeps running until the position reaches
                    // the duration or a stop removes the callbacks.
                    handler.post(this)
                } else {
                    Timber.e("jdoe : removeCallbacks")
                    pauseMedia()
                }
            }

        }
    }

    private fun initViewHeader() {
        // Posted to run after the header view is laid out.
        binding.viewHeader.root.post {
            binding.viewHeader.tvTitle.text = getString(R.string.music)
            binding.viewHeader.ivSave.setImageResource(R.drawable.ic_folder_music)
        }
    }

    /**
     * Stops the progress loop before pausing, so no update redraws a row after its flag is
     * cleared.
     */
    private fun pauseMedia() {
        handler.removeCallbacks(runMedia)
        mediaPlayer?.pause()
        // Only rows whose flag changes get a notify, with the item as payload, which avoids a full
        // rebind.
        repeat(listMusic.size) {
            if (listMusic[it].isPlay) {
                listMusic[it].isPlay = false
                musicAdapter.notifyItemChanged(it, listMusic[it])
            }
        }
        // Clears flags on the full list too, since the filtered list may not hold every playing
        // entry.
        originalMusicList.forEach {
            if (it.isPlay) {
                it.isPlay = false
            }
        }
    }

    private fun releseMediaPlay() {
        // Stop, reset and release run in that order on an existing player; the field is then
        // nulled so later safe calls do nothing.
        mediaPlayer?.apply {
            stop()
            reset()
            release()
        }
        mediaPlayer = null
    }

    override fun initView() {
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {

        initViewHeader()
        musicAdapter = MusicAdapter()
        musicAdapter.setListenMusic(object : MusicAdapter.IClickMusic {
            override fun onAddMusic(music: Music, position: Int) {
                // A missing file gives a toast instead of a selection.
                if (File(music.path).exists()) {
                    listMusic[position].isSelect = !music.isSelect
                    // Unselecting posts an empty path, and the screen pops either way.
                    musicSelect = if (listMusic[position].isSelect) music.path else ""
                    mainViewModel.liveDataPathMusic.postValue(musicSelect)
                    findNavController().popBackStack()
                } else {
                    showToast(getString(R.string.not_play_song))
                }

            }

            override fun playMusic(music: Music, position: Int) {

                if (File(music.path).exists()) {
                    // A second tap on the playing row stops it by releasing the player and
                    // redrawing that row.
                    if (listMusic[position].isPlay) {
                        releseMediaPlay()
                        listMusic[position].isPlay = false
                        mediaPlayer?.pause()
                        musicAdapter.notifyItemChanged(position, listMusic[position])
                        handler.removeCallbacks(runMedia)
                    } else {

                        try {

                            // Walks the whole list, so every other row is cleared and redrawn; if
                            // two entries share the path, the player is rebuilt for each and
                            // playPosition ends on the last.
                            repeat(listMusic.size) {
                                if (music.path == listMusic[it].path) {
                                    releseMediaPlay()
                                    mediaPlayer = MediaPlayer()
                                    mediaPlayer?.setDataSource(
                                        requireContext(),
                                        Uri.fromFile(File(music.path))
                                    )
                                    // Synchronous prepare, so an unreadable file throws
                                    // IOException here before any flag is set for that row.
                                    mediaPlayer?.prepare()
                                    listMusic[it].isPlay = true
                                    playPosition = it
                                    timeDurationMedia = music.duration.toInt()
                                    // The loop is posted before start, so its first run may see
                                    // position 0.
                                    handler.postDelayed(runMedia, 1)
                                    mediaPlayer?.start()
                                } else {
                                    listMusic[it].isPlay = false
                                    musicAdapter.notifyItemChanged(it, listMusic[it])
                                }
                            }
                        } catch (e: IOException) {
                            Timber.e(e)
                            // The player never got prepared, so it is released without a stop.
                            mediaPlayer?.release()
                            mediaPlayer = null
                            showToast(getString(R.string.not_play_song))
                        }
                    }
                    // Set after either branch; when the player was just released it is null and no
                    // listener is added.
                    mediaPlayer?.let { mediaPlayer ->
                        mediaPlayer.setOnCompletionListener {
                            Timber.e("jdoe end: ")
                            pauseMedia()
                        }
                    }
                }
                else{
                    showToast(getString(R.string.not_play_song))
                }
            }
        })

        binding.rvMusic.adapter = musicAdapter

        arguments?.let {
            // A missing key yields the text null rather than an empty string, because toString is
            // called on a nullable value.
            musicSelect = it.getString("FILE_PATH_MUSIC").toString()
            viewModel.getMusic(musicSelect)
        }

        // Returning false leaves the touch to the list, so scrolling still works while the
        // keyboard hides.
        binding.rvMusic.setOnTouchListener { view, motionEvent ->
            requireActivity().hideKeyboard()
            false
        }

    }

    /**
     * Registered as a property initializer so registration happens while the fragment is created,
     * as the Activity Result API requires.
     */
    private val uriMusicActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result != null && result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                data?.let {
                    val uri = it.data
                    uri?.let {
                        // Only a true result from FileUtils.getMusicFileSize passes the picked
                        // path back; a result with no Intent at all does nothing.
                        if (FileUtils.getMusicFileSize(requireContext(), it)) {
                            mainViewModel.liveDataPathMusic.postValue(FileUtils.getMusicPath(uri))
                            findNavController().popBackStack()
                        } else {
                            showToast(getString(R.string.format_not_supported))
                        }
                    } ?: showToast(getString(R.string.format_not_supported))
                }
            }
        }

    override fun getLayoutId(): Int {
        return R.layout.fragment_music_video
    }

    override fun eventClick() {


        binding.viewHeader.ivBack.setOnClickListener { view ->
            ViewHelper.preventTwoClick(view, 200)
            findNavController().popBackStack()
        }

        binding.viewHeader.ivSave.setOnClickListener { view ->
            ViewHelper.preventTwoClick(view, 200)
            // Asks any app that can pick from external audio media; the catch covers the case
            // where none can handle it.
            val uriMusicIntent = Intent(
                Intent.ACTION_PICK,
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            )

            try {
                uriMusicActivityResultLauncher.launch(uriMusicIntent)
            } catch (exp: java.lang.Exception) {
                exp.printStackTrace()
                showToast(getString(R.string.no_activity_found_to_handle_this_event))
            }
        }

        // Implements both the platform and AppCompat listener interfaces so the same object fits
        // either SearchView type.
        binding.searchView.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener,
            androidx.appcompat.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // Case-insensitive title match with Locale.ROOT, so lowercasing does not depend on
                // the device language.
                if (newText != null && newText.isNotEmpty()) {
                    val dataSearch: MutableList<Music> = mutableListOf()
                    for (music in originalMusicList) {
                        if (music.title.lowercase(Locale.ROOT)
                                .contains(newText.lowercase(Locale.ROOT))
                        ) {
                            dataSearch.add(music)
                        }
                    }
                    musicAdapter.setData(dataSearch)
                    binding.tvNoData.show(dataSearch.size == 0)
                    // Playback stops on every query change because the row at playPosition may now
                    // hold a different track.
                    pauseMedia()
                } else {
                    // An empty or null query restores the full list.
                    musicAdapter.setData(originalMusicList)
                    binding.tvNoData.show(originalMusicList.size == 0)
                    pauseMedia()
                }
                // Returning false leaves the change open to default handling.
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                requireActivity().hideKeyboard()
                binding.searchView.clearFocus()
                // Returning true marks the submit as handled once the keyboard is hidden and focus
                // is cleared.
                return true
            }

        })
    }

    override fun observerData() {
        // Null emissions are ignored; a list replaces both originalMusicList and the adapter data,
        // and an empty list shows the no-data view.
        viewModel.liveDataMusic.observe(viewLifecycleOwner) {
            if (it != null) {
                originalMusicList.clear()
                originalMusicList.addAll(it)
                musicAdapter.setData(it)
                binding.tvNoData.show(it.size == 0)
            }
        }

        mainViewModel.clickViewOpenFragment.observe(viewLifecycleOwner) { event ->
            val currentDestination = findNavController().currentDestination
            currentDestination?.let {
                // Acts only while this screen is the current destination, so other screens do not
                // answer the same event.
                if (it.id == R.id.musicVideoFragment) {
                    showDialogConfirm(event, it)
                }
            }
        }
    }


    override fun getViewModel(): Class<MusicVideoViewModel> {
        return MusicVideoViewModel::class.java
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen pauses playback and clears all play flags; the player itself stays
        // until onDestroyView.
        pauseMedia()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing here frees the player when the view goes away.
        releseMediaPlay()
    }

}
