/*
 * Hosts the main screen: a four-page ViewPager2 driven by a bottom navigation bar, a floating
 * record control, and a banner ad. Record, pause, resume and stop taps become actions sent through
 * ServiceUtils.startRecordService. State comes back through App.instance.isRecording and
 * App.instance.recordEvent, and cross-screen requests arrive through mainViewModel LiveData and
 * EventBus. Before recording starts, a notification check runs on API 33+, then a one-time guide
 * dialog, then the MediaProjection consent launcher. Launch-intent extras can send the user
 * straight to the detail, edit or settings screens.
 */
package com.drabevan.screen.screenrecorder.ui.main.home

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.drabevan.screen.screenrecorder.common.Constant
import com.renmerel.trueads.common.Common
import com.renmerel.trueads.multiads.MultiAdsControl
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.common.models.RecordEvent
import com.drabevan.screen.screenrecorder.data.model.MyFile
import com.drabevan.screen.screenrecorder.databinding.FragmentHomeBinding
import com.drabevan.screen.screenrecorder.eventbus.EventOpen
import com.drabevan.screen.screenrecorder.ui.adapter.MainViewPagerAdapter
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingFragment
import com.drabevan.screen.screenrecorder.ui.dialog.GoToSettingsDialog
import com.drabevan.screen.screenrecorder.ui.dialog.GuideRecordPermissionDialog
import com.drabevan.screen.screenrecorder.ui.main.MainActivity
import com.drabevan.screen.screenrecorder.utils.ServiceUtils
import com.drabevan.screen.screenrecorder.utils.Utils
import com.drabevan.screen.screenrecorder.utils.checkTime
import com.drabevan.screen.screenrecorder.utils.gone
import com.drabevan.screen.screenrecorder.utils.isGone
import com.drabevan.screen.screenrecorder.utils.isShow
import com.drabevan.screen.screenrecorder.utils.show
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

class HomeFragment : BaseBindingFragment<FragmentHomeBinding, HomeViewModel>() {
    /**
     * Pager indices for the first two pages; the listener below also uses 2 for edit and 3 for
     * settings, so the adapter's page order must match.
     */
    companion object {
        const val POS_PAGE_VIDEO = 0
        const val POS_PAGE_IMAGE = 1
    }

    /**
     * Created in initView; eventClick and the observers read the pager it backs, so initView must
     * run before them.
     */
    private lateinit var adapter: MainViewPagerAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun getViewModel(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    /**
     * Re-posts the current recordEvent only when it differs from a default RecordEvent(), so
     * observers of recordEvent receive the live recording state again.
     */
    override fun initData() {
        setIvRecordState(App.instance.isRecordingValue)
        App.instance.recordEvent.value?.let {
            if (it != RecordEvent()) {
                App.instance.recordEvent.postValue(it)
            }
        }
    }

    override fun initView() {
        adapter = MainViewPagerAdapter(childFragmentManager, lifecycle)
        binding.viewPager.apply {
            // A limit of 4 keeps all four pages alive, and with swiping disabled the bottom bar is
            // the only way to change pages.
            offscreenPageLimit = 4
            setUserInputEnabled(false)
            adapter = this@HomeFragment.adapter
        }
        // The pause/resume button appears only on API 24 (N) and up.
        binding.ivPauseResume.show(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
    }

    /**
     * Wires the bottom bar, the record controls and the back-press callback; the record controls
     * act on currentRecordState, which only the recordEvent observer updates.
     */
    override fun eventClick() {
        binding.bnvMain.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.videoFragment -> {
                    binding.viewPager.setCurrentItem(POS_PAGE_VIDEO, false)
                    return@setOnItemSelectedListener true
                }

                R.id.imageFragment -> {
                    binding.viewPager.setCurrentItem(POS_PAGE_IMAGE, false)
                    return@setOnItemSelectedListener true
                }

                R.id.editFragment -> {
                    binding.viewPager.setCurrentItem(2, false)
                    return@setOnItemSelectedListener true
                }

                // The interstitial is requested only when arriving from another page, so
                // reselecting settings while on page 3 shows no ad.
                R.id.settingFragment -> {
                    if (binding.viewPager.currentItem != 3) {
                        showAdsFull(getString(R.string.tag_interstitial_tab_setting))
                    }
                    binding.viewPager.setCurrentItem(3, false)
                    return@setOnItemSelectedListener true
                }
            }
            // Any other item id, such as recorderFragment, is not accepted as a selection.
            false
        }
        // Paused sends ACTION_RESUME; RECORDING or RECORD_RESUME sends ACTION_PAUSE; an empty or
        // RECORD_STOP state sends nothing.
        binding.ivPauseResume.setOnClickListener {
            if (currentRecordState == "RECORD_PAUSE") {
                ServiceUtils.startRecordService(
                    activity, "ACTION_RESUME"
                )
            } else if (currentRecordState == "RECORD_RESUME" || currentRecordState == "RECORDING") {
                ServiceUtils.startRecordService(
                    activity, "ACTION_PAUSE"
                )
            }
        }
        binding.ivStop.setOnClickListener {
            // The stop action is sent only when checkTime on the tapped view returns true.
            if (it.checkTime()) {
                ServiceUtils.startRecordService(
                    activity, "ACTION_STOP"
                )
            }
        }
        // The start flow runs only when checkTime(1000L) on the view passes.
        binding.ivRecord.setOnClickListener {
            if (it.checkTime(1000L)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On API 33+, if notifications are off and no request has been made yet, the
                    // settings dialog is shown once and the flag is set, so the next tap goes
                    // straight to checkFirstTime.
                    if (!(App.instance.notificationManager.areNotificationsEnabled() || App.instance.isRequestNotificationPermission)) {
                        if (!App.instance.isRequestNotificationPermission) {
                            if (activity?.isFinishing == false) {
                                App.instance.isRequestNotificationPermission = true
                                GoToSettingsDialog.newInstance(
                                    "GoToSettingsDialog_TYPE_REQUEST_IN_HOME_FRAGMENT"
                                ).show(childFragmentManager, null)
                            }
                        }
                    } else {
                        checkFirstTime()
                    }
                } else {
                    checkFirstTime()
                }
            }
        }
        backPress()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Kept so the clickResultBackPressToHome observer can disable the same callback before it
     * re-dispatches back.
     */
    private var backPressCallback: OnBackPressedCallback? = null

    /**
     * Only the string sent after the settings dialog's capture-permission request is handled; it
     * resumes the start flow at checkFirstTime, and any other string is ignored.
     */
    @Subscribe
    fun onEvent(event: String) {
        when (event) {
            "GoToSettingsDialog_EVENT_REQUEST_CAPTURE_SCREEN_PERMISSION_IN_HOME_FRAGMENT" -> {
                Timber.e("alexk EVENT_NOTIFICATION_PERMISSION_GRANTED")
                checkFirstTime()
            }
        }
    }

    @Subscribe
    fun onEventOpen(eventOpen: EventOpen) {
        Timber.e("mariat onEventOpen: ")
        mainViewModel.clickViewOpenFragment.postValue(eventOpen)
    }

    /**
     * Reads one-shot routing data from the host activity's intent; the extra is removed, or the
     * action cleared, after use so the same navigation is not repeated when the view is recreated.
     */
    private fun checkGoToDetailFragment() {
        (getActivity() as MainActivity?)?.let {
            it.intent?.let { intent ->
                if (intent.getSerializableExtra("MY_FILE_DETAIL") != null) {
                    val myFile: MyFile = intent.getSerializableExtra("MY_FILE_DETAIL") as MyFile
                    val bundle = Bundle()
                    bundle.putSerializable("MY_FILE_DETAIL", myFile)
                    navigationToFragmentWithAnimation(R.id.fragmentDetail, bundle)
                    it.intent.removeExtra("MY_FILE_DETAIL")
                } else if (intent.getStringExtra("FILE_PATH_EDIT") != null) {
                    val path: String = intent.getStringExtra("FILE_PATH_EDIT").toString()
                    Timber.e("mariat checkGoToDetailFragment: $path ")
                    // IS_VIDEO defaults to true, so an intent without it opens the video editor.
                    val isVideo = intent.getBooleanExtra("IS_VIDEO", true)
                    val bundle = Bundle()
                    bundle.putString("FILE_PATH_EDIT", path)
                    val fragmentDestination: Int =
                        if (isVideo) R.id.editVideoFragment else R.id.editImageFragment
                    navigationToFragmentWithAnimation(fragmentDestination, bundle)
                    it.intent.removeExtra("FILE_PATH_EDIT")
                } else if (intent.action == "ACTION_SETTINGS") {
                    binding.bnvMain.selectedItemId = R.id.settingFragment
                    binding.viewPager.setCurrentItem(3, false)
                    intent.action = null
                }
            }
        }
    }

    /**
     * Registered against viewLifecycleOwner, so the callback is removed when the view is
     * destroyed.
     */
    private fun backPress() {
        val onBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val position = binding.viewPager.currentItem
                    // On the video or image page, back is not consumed here directly; the page
                    // type is posted as "TYPE_VIDEO" or "TYPE_IMAGE" for observers of
                    // clickBackPressToPage.
                    if (position == POS_PAGE_VIDEO || position == POS_PAGE_IMAGE) {
                        mainViewModel.clickBackPressToPage.postValue(
                            if (position == POS_PAGE_VIDEO) "TYPE_VIDEO"
                            else "TYPE_IMAGE"
                        )
                    } else {
                        // Disabling first stops the dispatcher from calling this callback again,
                        // so the re-dispatched back press goes to the next handler.
                        isEnabled = false
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        backPressCallback = onBackPressedCallback
        activity?.onBackPressedDispatcher?.apply {
            addCallback(viewLifecycleOwner, onBackPressedCallback)
        }
    }


    /**
     * Hiding the bar, for example while selecting videos, also hides the record card and switches
     * status bar colours; the card is touched only when a recording is active.
     */
    private fun updateBottomNavigation(isGone: Boolean) {
        if (isGone) {
            binding.bnvMain.visibility = View.GONE
            if (checkRecordIsRunning()) {
                binding.cvRecord.gone()
            }
            if (activity is MainActivity) {
                (activity as MainActivity).setStatusBarColor(
                    R.color.color_F88E0E, R.color.white
                )
            }
        } else {
            binding.bnvMain.visibility = View.VISIBLE
            if (checkRecordIsRunning()) {
                binding.cvRecord.show()
            }
            if (activity is MainActivity) {
                (activity as MainActivity).setStatusBarColor(
                    R.color.color_FEF7EF, R.color.white
                )
            }
        }
    }

    /**
     * Prevents stacking a second guide dialog after repeated consent denials; it is reset when the
     * dialog posts its denied event.
     */
    private var isShowGuideRecordPermission = false

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment reaches STARTED.
     */
    private val recordScreenResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            Timber.e("JRP recordScreenResultLauncher 4")
            // On consent, the returned projection data is passed to the service with
            // ACTION_RECORD.
            App.instance.isFirstRecord = false
            ServiceUtils.startRecordService(
                activity,
                "ACTION_RECORD",
                result.data,
                false,
                0L,
                false,
                true
            )
        } else {
            Timber.e("JRP recordScreenResultLauncher 5")
            // On denial, the guide dialog (argument false) is shown once, unless the activity is
            // finishing.
            if (!isShowGuideRecordPermission && activity?.isFinishing == false) {
                GuideRecordPermissionDialog.newInstance(
                    false
                ).show(childFragmentManager, null)
                isShowGuideRecordPermission = true
            }
        }
    }

    /**
     * The first call shows the guide dialog and returns; its OK button later calls
     * requestPermissionScreenCapture through mainActivityDialogEvent. If the activity is
     * finishing, the preference stays true and the flow falls through.
     */
    private fun checkFirstTime() {
        if (sharedPreferenceHelper.getBoolean(
                "IS_FIRST_TIME_ASK_RECORD_PERMISSION", true
            )
        ) {
            if (activity?.isFinishing == false) {
                GuideRecordPermissionDialog.newInstance(
                    true
                ).show(childFragmentManager, null)
                sharedPreferenceHelper.storeBoolean(
                    "IS_FIRST_TIME_ASK_RECORD_PERMISSION", false
                )
                return
            }
        }
        // A stored recordScreenIntent lets recording start without a new prompt below API 34; on
        // API 34+ consent is requested every time.
        if (App.instance.recordScreenIntent == null) {
            requestPermissionScreenCapture()
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                requestPermissionScreenCapture()
            } else {
                ServiceUtils.startRecordService(
                    activity,
                    "ACTION_RECORD"
                )
            }
        }
    }

    /**
     * Does nothing when mProjectionManager is null or the helper returns no intent.
     */
    private fun requestPermissionScreenCapture() {
        App.instance.mProjectionManager?.let {
            Utils.createScreenCaptureIntentWithApi34Check(it)?.let { intent ->
                recordScreenResultLauncher.launch(intent)
            }
        }
    }


    /**
     * Mirrors the last RecordEvent.typeEvent; it is empty until the first event, so
     * checkRecordIsRunning is false at first.
     */
    private var currentRecordState = ""
    private fun checkRecordIsRunning(): Boolean {
        return currentRecordState.isNotEmpty() && currentRecordState != "RECORD_STOP"
    }

    /**
     * While recording, the button shows recorder_icon2 and is disabled, so a second start cannot
     * be sent.
     */
    private fun setIvRecordState(isRecording: Boolean) {
        binding.ivRecord.setImageResource(
            if (isRecording) {
                R.drawable.recorder_icon2
            } else {
                R.drawable.recorder_icon
            }
        )
        binding.ivRecord.isEnabled = !isRecording
    }

    /**
     * Connects every LiveData source to the UI; all observers use viewLifecycleOwner, so they stop
     * when the view is destroyed.
     */
    override fun observerData() {
        mainViewModel.liveDataSelectVideo.observe(viewLifecycleOwner) { isGone ->
            isGone?.let { updateBottomNavigation(it) }
        }

        App.instance.isRecording.observe(
            viewLifecycleOwner
        ) { isRecording ->
            setIvRecordState(isRecording)
        }

        // Both drawables are fetched once, so the reference comparison in the RECORDING branch can
        // detect an icon that is already set.
        val pauseDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_pause_home)
        val resumeDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_resume_home)
        App.instance.recordEvent.observe(viewLifecycleOwner) {
            currentRecordState = it.typeEvent
            // The record card reappears on any event only while the bottom bar is visible, so it
            // stays hidden while the bar is hidden.
            if (binding.cvRecord.isGone && binding.bnvMain.isShow()) {
                binding.cvRecord.show()
            }
            // Counts colons to size the timer: "01:02:03" has 2 and gets 100dp, "02:03" has 1 and
            // gets 70dp; width is set only when it changes.
            var colonCount = 0
            for (i in 0 until it.time.length) {
                if (it.time[i] == ':') {
                    colonCount++
                }
            }
            if (colonCount == 2) {
                if (binding.tvTime.width != Utils.dpToPx(100)) {
                    binding.tvTime.width = Utils.dpToPx(100)
                }
            } else {
                if (binding.tvTime.width != Utils.dpToPx(70)) {
                    binding.tvTime.width = Utils.dpToPx(70)
                }
            }
            binding.tvTime.text = it.time
            when (it.typeEvent) {
                "RECORD_STOP" -> {
                    binding.cvRecord.gone()
                }

                "RECORDING" -> {
                    if (binding.tvTime.animation != null) {
                        binding.tvTime.clearAnimation()
                    }
                    if (binding.ivPauseResume.drawable != pauseDrawable) {
                        binding.ivPauseResume.setImageDrawable(pauseDrawable)
                    }
                }

                "RECORD_RESUME" -> {
                    binding.ivPauseResume.setImageDrawable(pauseDrawable)
                    if (binding.tvTime.animation != null) {
                        binding.tvTime.clearAnimation()
                    }
                }

                "RECORD_PAUSE" -> {
                    // Paused shows the resume icon and blinks the timer; RECORDING and
                    // RECORD_RESUME clear that animation and restore the pause icon.
                    binding.ivPauseResume.setImageDrawable(resumeDrawable)
                    Utils.startBlinkingAnimation(binding.tvTime)
                }
            }
        }
        mainViewModel.mainActivityDialogEvent.observe(
            viewLifecycleOwner
        ) { event ->
            when (event) {
                "GuideRecordPermissionDialog_OK_BUTTON_CLICKED" -> {
                    requestPermissionScreenCapture()
                }

                "GuideRecordPermissionDialog_ON_RECORD_PERMISSION_DENIED" -> {
                    isShowGuideRecordPermission = false
                }
            }
        }
        // The update is posted to the pager so it runs on a later main-thread pass; isAdded guards
        // against the fragment being removed by then.
        mainViewModel.backAfterSave.observe(
            viewLifecycleOwner
        ) { messageEvent ->
            messageEvent?.let {
                binding.viewPager.post {
                    if (isAdded) {
                        try {
                            if (messageEvent.typeEvent == Constant.AFTER_SAVE) {
                                if (messageEvent.isVideo) {
                                    binding.viewPager.currentItem = POS_PAGE_VIDEO
                                    // Setting selectedItemId also fires the item-selected
                                    // listener, which moves the pager the same way.
                                    binding.bnvMain.selectedItemId = R.id.videoFragment
                                } else {
                                    binding.viewPager.currentItem = POS_PAGE_IMAGE
                                    binding.bnvMain.selectedItemId = R.id.imageFragment
                                }
                                updateBottomNavigation(false)
                                mainViewModel.reloadUIHome.postValue(true)
                            }
                        } catch (e: Exception) {

                        }
                    }
                }
                // Posting null consumes the event so it is not replayed to a new observer; the let
                // above skips the null value.
                mainViewModel.backAfterSave.postValue(null)
            }
        }
        // A reply to the back press posted from pages 0 or 1 disables the callback and
        // re-dispatches, so the activity or navigation handles back.
        mainViewModel.clickResultBackPressToHome.observe(
            viewLifecycleOwner
        ) {
            backPressCallback?.isEnabled = false
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        mainViewModel.clickViewOpenFragment.observe(viewLifecycleOwner) {
            findNavController().currentDestination?.let { currentFragment ->
                if (currentFragment.id == R.id.homeFragment) {
                    navigationFragment(it, currentFragment)
                }
            }
        }

        mainViewModel.navigationEdit.observe(viewLifecycleOwner) { messageEvent ->
            if (messageEvent.typeEvent == Constant.EVENT_NAVIGATION_EDIT) {
                val bundle = Bundle()
                bundle.putString("FILE_PATH_EDIT", messageEvent.myFile.path)
                // A non-empty duration marks the file as a video, which opens the video editor;
                // otherwise the image editor opens.
                if (messageEvent.myFile.duration.isNotEmpty()) {
                    navigationToFragmentWithAnimation(R.id.editVideoFragment, bundle)
                } else {
                    navigationToFragmentWithAnimation(R.id.editImageFragment, bundle)
                }
            }
        }
        mainViewModel.navigationSettings.observe(viewLifecycleOwner) {
            if (it) {
                binding.viewPager.post {
                    if (isAdded) {
                        updateBottomNavigation(false)
                        // Selecting the settings item runs the listener, which shows the
                        // interstitial and moves to page 3; it is skipped when already there.
                        if (binding.viewPager.currentItem != 3) {
                            binding.bnvMain.selectedItemId = R.id.settingFragment
                        }
                        mainViewModel.reloadUIHome.postValue(true)
                    }
                }
            }
        }

    }

    /**
     * Routing from the launch intent runs here, then the storage/permission dialog is shown if it
     * was never shown or storage permission is missing.
     */
    override fun onCreatedView(
        view: View?, savedInstanceState: Bundle?
    ) {
        disableMenuTooltip()
        checkGoToDetailFragment()
        if (!App.instance.isShowDialogPermissionHome || !Utils.checkPermissionStorage(
                requireActivity()
            )
        ) {
            (requireActivity() as MainActivity).showDialogRequest(
                isShowCamera = false,
                isCurrentFirst = true
            )
        }
        loadAdsBanner()
    }

    /**
     * Long-click listeners that return true consume the long press on four items, and the recorder
     * item is made non-clickable.
     */
    private fun disableMenuTooltip() {
        val itemVideo = binding.bnvMain.findViewById<View>(R.id.videoFragment)
        val itemImage = binding.bnvMain.findViewById<View>(R.id.imageFragment)
        val itemRecorder = binding.bnvMain.findViewById<View>(R.id.recorderFragment)
        val itemEdit = binding.bnvMain.findViewById<View>(R.id.editFragment)
        val itemSetting = binding.bnvMain.findViewById<View>(R.id.settingFragment)
        itemRecorder.isClickable = false
        itemVideo.setOnLongClickListener { true }
        itemImage.setOnLongClickListener { true }
        itemEdit.setOnLongClickListener { true }
        itemSetting.setOnLongClickListener { true }
    }

    /**
     * Premium users get no banner. The map passes resource entry names, not the string values,
     * under the "admob" and "applovin" keys, along with the collapsible native id configuration.
     */
    private fun loadAdsBanner() {
        if (App.isPremiums()) {
            binding.bannerContainer.visibility = View.GONE
        } else {
            binding.bannerContainer.visibility = View.VISIBLE
            val idBannerAdmob = resources.getResourceEntryName(R.string.admob_id_ads_banner_home)
            val idBannerApplovin = resources.getResourceEntryName(R.string.applovin_id_ads_banner_home)
            val mapIdAd = HashMap<String, String>()
            mapIdAd["admob"] = idBannerAdmob
            mapIdAd["applovin"] = idBannerApplovin

            val configIdCollapsible = Common.getMapIdAdmobApplovin(
                requireActivity(),
                R.array.admob_id_ads_native_home_collapsible,
                R.array.applovin_id_ads_native_home_collapsible
            )
            MultiAdsControl.setupAdsBanner(
                requireActivity(),
                binding.bannerContainer, mapIdAd, configIdCollapsible, true, Common.enableAdsBannerCollapsible()
            )
        }
    }
}
