/*
 * Bottom sheet with three tabs, resolution, quality and FPS, each backed by its own list built
 * from VideoSettingsAdapter. Tapping a tab calls updateUi, which shows that tab's list and hides
 * the other two. Tapping a list item turns its label into an int and saves it at once. initData
 * reads the saved values, or their defaults, and marks them as selected in each adapter. On
 * dismiss, RELOAD_DATA is posted to mainViewModel.mainActivityDialogEvent.
 */
package com.drabevan.screen.screenrecorder.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.databinding.BottomSheetVideoSettingsBinding
import com.drabevan.screen.screenrecorder.ui.adapter.VideoSettingsAdapter
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingBottomSheetDialogFragment
import com.drabevan.screen.screenrecorder.utils.gone
import com.drabevan.screen.screenrecorder.utils.show

class VideoSettingsBottomSheet : BaseBindingBottomSheetDialogFragment<BottomSheetVideoSettingsBinding>() {

    private var selectedResolution: Int = 0
    private var selectedQuality: Int = 0

    private var selectedFps: Int = 0

    override fun getLayoutId(): Int = R.layout.bottom_sheet_video_settings

    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {
    }
    /**
     * Created in initView and used by eventClick and initData, so initView must run before either
     * of them.
     */
    private lateinit var resolutionAdapter: VideoSettingsAdapter
    private lateinit var qualityAdapter: VideoSettingsAdapter
    private lateinit var fpsAdapter: VideoSettingsAdapter

    override fun eventClick() {
        binding.viewClickResolution.setOnClickListener {
            updateUi(binding.viewClickResolution, binding.viewClickFps, binding.viewClickQuality, binding.rvResolution,  binding.rvFps, binding.rvQuality)
        }
        binding.viewClickQuality.setOnClickListener {
            updateUi(binding.viewClickQuality, binding.viewClickFps, binding.viewClickResolution, binding.rvQuality, binding.rvFps, binding.rvResolution)
        }
        binding.viewClickFps.setOnClickListener {
            updateUi(binding.viewClickFps, binding.viewClickQuality, binding.viewClickResolution, binding.rvFps, binding.rvQuality, binding.rvResolution)
        }
        qualityAdapter.setOnItemClickListener {
            // "Auto" is stored as 9
            selectedQuality = if (it == "Auto") 9 else it.replace("Mbps", "").toInt()
            App.instance.sharedPreferenceHelper.storeInt("QUALITY_SAVED", selectedQuality)
        }
        resolutionAdapter.setOnItemClickListener {
            // "1080p" becomes 1080.
            selectedResolution = it.replace("p", "").toInt()
            App.instance.sharedPreferenceHelper.storeInt("RESOLUTION_SAVED", selectedResolution)
        }
        fpsAdapter.setOnItemClickListener {
            // "Auto" is stored as 24
            selectedFps = if (it == "Auto") 24 else it.replace("FPS", "").toInt()
            App.instance.sharedPreferenceHelper.storeInt("FPS_SAVED", selectedFps)
        }
    }

    /**
     * A disabled tab view marks the active tab, so the clicked view is disabled and the other two
     * are enabled again.
     */
    private fun updateUi(viewClicked: View, otherView1: View, otherView2: View,  showRv: RecyclerView, hideRv1: RecyclerView, hideRv2: RecyclerView) {
        viewClicked.isEnabled = false
        if (!otherView1.isEnabled) otherView1.isEnabled = true
        if (!otherView2.isEnabled) otherView2.isEnabled = true
        showRv.show()
        hideRv2.gone()
        hideRv1.gone()
    }

    override fun initData() {
        // The defaults 9 and 24 below match the values stored for "Auto" in quality and FPS.
        selectedResolution =  App.instance.sharedPreferenceHelper.getIntWithDefault("RESOLUTION_SAVED", 720)
        selectedQuality =  App.instance.sharedPreferenceHelper.getIntWithDefault("QUALITY_SAVED", 9)
        selectedFps =  App.instance.sharedPreferenceHelper.getIntWithDefault("FPS_SAVED", 24)
        // Each adapter gets the stored int, not the label text, to highlight its current item.
        fpsAdapter.setSelectedItem(selectedFps)
        resolutionAdapter.setSelectedItem(selectedResolution)
        qualityAdapter.setSelectedItem(selectedQuality)
    }

    override fun initView() {
        // Only the resolution adapter is given a context.
        resolutionAdapter = VideoSettingsAdapter("ADAPTER_RESOLUTION_TYPE", context)
        qualityAdapter = VideoSettingsAdapter("ADAPTER_QUALITY_TYPE")
        fpsAdapter = VideoSettingsAdapter("ADAPTER_FPS_TYPE")
        binding.rvResolution.adapter = resolutionAdapter
        binding.rvQuality.adapter = qualityAdapter
        binding.rvFps.adapter = fpsAdapter
        // Marks resolution as the initially active tab, matching updateUi's use of a disabled view
        // for the current tab.
        binding.viewClickResolution.isEnabled = false
    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Notifies observers of the shared view model that settings may have changed and should be
        // reloaded.
        mainViewModel.mainActivityDialogEvent.value = RELOAD_DATA
    }

    companion object {
        const val RELOAD_DATA = "VideoSettingsBottomSheet_RELOAD_DATA"
    }
}
