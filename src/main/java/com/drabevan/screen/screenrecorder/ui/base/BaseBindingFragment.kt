/*
 * Gives data-binding fragments a shared base that creates a fragment-scoped view model and an
 * activity-scoped MainViewModel, inflates the binding, and then runs the subclass hooks in a fixed
 * order each time the view is created. The same base offers helpers for MediaStore delete
 * requests, the overlay and camera permission flows, ads that are skipped for premium users, a
 * single replaceable toast, a confirmation dialog, and navigation to detail, edit, home and
 * settings. Results that other screens need are posted to the shared MainViewModel, not returned.
 * The activity-result launchers are property initializers, so they are registered when the
 * fragment is constructed, before onCreate.
 */
package com.drabevan.screen.screenrecorder.ui.base

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import com.drabevan.screen.screenrecorder.common.Constant
import com.google.android.ads.nativetemplates.OnDecorationAds
import com.google.android.ads.nativetemplates.TemplateViewMultiAds
import com.renmerel.trueads.multiads.InterstitialAdsLiteListener
import com.renmerel.trueads.multiads.MultiAdsControl
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.common.models.MessageEvent
import com.drabevan.screen.screenrecorder.data.model.MyFile
import com.drabevan.screen.screenrecorder.eventbus.EventOpen
import com.drabevan.screen.screenrecorder.ui.dialog.DialogConfirm
import com.drabevan.screen.screenrecorder.ui.main.MainActivity
import com.drabevan.screen.screenrecorder.ui.main.MainViewModel
import com.drabevan.screen.screenrecorder.utils.Utils
import com.drabevan.screen.screenrecorder.utils.safeDelay

import androidx.fragment.app.Fragment

import timber.log.Timber

/**
 * B is the generated binding type for the layout from getLayoutId, and T is the view model class
 * returned by getViewModel.
 */
abstract class BaseBindingFragment<B : ViewDataBinding, T : BaseViewModel> :
    BaseFragment() {
    abstract fun getLayoutId(): Int

    /**
     * Assigned only in onCreateView, so reading it before the first inflate throws;
     * isCheckLInitBinding lets callers test for this first.
     */
    @Suppress("UNCHECKED_CAST")
    lateinit var binding: B

    lateinit var viewModel: T

    protected abstract fun getViewModel(): Class<T>

    /**
     * Becomes true only when needToKeepView returns true, after the first onViewCreated; while it
     * is true, onCreateView reuses the existing binding and skips initView.
     */
    private var loaded = false

    lateinit var mainViewModel: MainViewModel

    /**
     * Holds the last delete request built by deleteApi30; it is left unchanged when no new
     * PendingIntent is made.
     */
    var builder: IntentSenderRequest.Builder? = null

    /**
     * Check counter for mRunnable; it is reset to 0 before each overlay poll starts.
     */
    private var count = 0

    /**
     * Posts to the main thread; onDestroyView clears every pending callback on it.
     */
    val handler by lazy { Handler(Looper.getMainLooper()) }


    /**
     * The last toast created, kept so the next showToast can cancel it.
     */
    private var toast: Toast? = null

    /**
     * Reused by showDialogConfirm so a dialog that is already showing gets new text and is not
     * opened a second time.
     */
    private var dialogConfirmAction: DialogConfirm? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModelProvider owner decides the scope: this fragment here, so each fragment gets
        // its own view model.
        viewModel = ViewModelProvider(this)[getViewModel()]
        // Scoped to the activity, so all fragments in that activity share this instance and its
        // live data.
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When needToKeepView is false, loaded never becomes true, so the layout is inflated and
        // initView runs on every view creation.
        if (!loaded) {
            binding = DataBindingUtil.inflate(
                inflater,
                getLayoutId(),
                container,
                false
            )
            initView()
        }
        return binding.root
    }

    /**
     * onCreatedView runs on every creation, or only the first time when needToKeepView is true;
     * the status bar, click, data and observer hooks always run, in that order.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!needToKeepView()) {
            onCreatedView(view, savedInstanceState)
        } else {
            if (!loaded) {
                onCreatedView(view, savedInstanceState)
                loaded = true
            }
        }
        setStatusBarColor()
        eventClick()
        initData()
        observerData()
    }

    protected open fun setStatusBarColor() {
        // Hosts other than MainActivity get no status bar change unless a subclass overrides this.
        if (activity is MainActivity) {
            (activity as MainActivity).setStatusBarColor(R.color.color_FEF7EF, R.color.white)
        }
    }

    open fun needToKeepView(): Boolean {
        return false
    }

    protected abstract fun eventClick()

    protected abstract fun observerData()

    protected abstract fun initData()

    protected abstract fun initView()

    /**
     * Lets callers check the lateinit binding before using it, since reading it uninitialized
     * throws.
     */
    fun isCheckLInitBinding(): Boolean = ::binding.isInitialized

    protected open fun clickNavigationFromFloating() {}

    protected abstract fun onCreatedView(view: View?, savedInstanceState: Bundle?)

    /**
     * Each MyFile's uriContentResolver string is parsed into a Uri, and all of them go into one
     * system delete request; the outcome arrives in requestDelete.
     */
    fun deleteApi30(listDelete: List<MyFile>) {
        val uri = mutableListOf<Uri>()
        for (item in listDelete) {
            uri.add(Uri.parse(item.uriContentResolver))
        }
        // MediaStore.createDeleteRequest exists only from API 30, so on older versions no
        // PendingIntent is made and no new builder is set.
        val pi: PendingIntent? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            MediaStore.createDeleteRequest(requireActivity().contentResolver, uri)
        } else {
            null
        }
        if (pi != null) {
            builder = IntentSenderRequest.Builder(pi.intentSender)
        }
        // The request is launched only when builder holds a value; on API 30+ that is the one just
        // built from this call's files.
        if (builder != null) {
            requestDelete.launch(builder!!.build())
        }
    }


    private val requestDelete =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            // Posts true only for RESULT_OK; any other result, such as the user cancelling, posts
            // false.
            mainViewModel.liveDataDeleteFileDone.value = it.resultCode == Activity.RESULT_OK
        }

    protected open fun onOverlaysPermissionGranted() {

    }

    /**
     * Returns silently when the fragment has no activity, and any exception from launch is
     * swallowed, so in those cases onOverlaysPermissionGranted is never called.
     */
    @RequiresApi(23)
    protected fun requestOverlaysPermission() {
        val packageName = activity?.packageName ?: return
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:$packageName")
        )
        try {
            canDrawOverlaysResultLauncher.launch(intent)
        } catch (_: Exception) {
        }
    }


    private val canDrawOverlaysResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // On every version except API 26 the permission is checked once, and nothing happens
            // if it is not granted; on API 26 the check is handed to mRunnable's timed polling.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                if (Utils.canDrawOverlays(context)) {
                    // Request was granted
                    onOverlaysPermissionGranted()
                }
            } else {
                // Resetting count before posting gives this poll its full number of checks, even
                // if an earlier poll ended early.
                count = 0
                handler.post(mRunnable)
            }
        }

    // Polls the overlay permission a few times, since it may not be reported right away
    private val mRunnable = object : Runnable {
        // With count starting at 0, this checks up to 10 times, 100 ms apart (about 900 ms in
        // all), then stops. It also stops as soon as the permission shows as granted. count is
        // reset to 0 before each poll is posted, so every poll gets its full set of checks.
        override fun run() {
            if (Utils.canDrawOverlays(context)) {
                Timber.e("jdoe mRunnable onOverlaysPermissionGranted")
                onOverlaysPermissionGranted()
                // The granted path returns here and posts nothing more, so removeCallbacks only
                // drops any copy of this runnable still queued.
                handler.removeCallbacks(this)
                return
            }

            count++
            if (count >= 10) {
                handler.removeCallbacks(this)
            } else {
                handler.postDelayed(this, 100)
            }
        }
    }

    protected open fun onCameraPermissionGranted() {
        //Override by fragment when has permission
    }

    protected open fun onCameraPermissionDenied() {
        //Override by fragment when don't has permission, can display a dialog ask to allow
    }

    /**
     * The callback ignores the boolean the contract returns and checks the camera permission again
     * through Utils.
     */
    private val cameraPermissionResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()
        ) {
            if (Utils.checkPermissionCamera(context)) {
                onCameraPermissionGranted()
            } else {
                // When the system would still show a rationale, neither hook is called;
                // onCameraPermissionDenied fires only when shouldShowRequestPermissionRationale is
                // false, as it is after the user picks "don't ask again".
                if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    onCameraPermissionDenied()
                }
            }
        }

    protected fun requestCameraPermission() {
        cameraPermissionResultLauncher.launch(Manifest.permission.CAMERA)
    }

    protected fun shareFile(uriShare: Uri) {
        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.putExtra(Intent.EXTRA_STREAM, uriShare)
        share.type = "video/*"
        startActivity(Intent.createChooser(share, null))
    }

    protected open fun nextAfterFullScreen() {
        //Override by fragment when enable show ads
    }

    /**
     * Subclasses put the next step in nextAfterFullScreen; premium users reach it at once, and
     * others reach it only when the ad library calls onInterstitialAdsNextScreen.
     */
    protected fun showAdsFull(positionAdsName: String) {
        if (App.isPremiums()) {
            nextAfterFullScreen()
            return
        } else {
            requireActivity().let {
                MultiAdsControl.showInterstitialLite(
                    it,
                    positionAdsName,
                    false,
                    object : InterstitialAdsLiteListener {
                        override fun onInterstitialAdsNextScreen(adsType: Int) {
                            nextAfterFullScreen()
                        }

                        // The show-fully and prepare callbacks do nothing, so only the next-screen
                        // callback moves the flow on.
                        override fun onInterstitialAdsShowFully(adsType: Int) {}

                        override fun onPrepareShowInterstitialAds(adsType: Int) {
                        }
                    })
            }
        }
    }

    /**
     * Premium users get the template hidden with GONE; everyone else gets it made visible and then
     * filled by MultiAdsControl with the given unit ids.
     */
    protected fun loadAds(
        templateView: TemplateViewMultiAds,
        unitId: HashMap<String, String>
    ) {

        if (App.isPremiums()) {
            templateView.visibility = View.GONE
        } else {
            templateView.visibility = View.VISIBLE
            // The host activity must be an AppCompatActivity, since this cast throws otherwise.
            MultiAdsControl.showNativeAdNoMedia(
                requireActivity() as AppCompatActivity,
                unitId,
                templateView,
                null, null, object : OnDecorationAds {
                    override fun onDecoration(providerType: String?) {
                        // Called back with the provider type so the template can pick its matching
                        // native ad view.
                        templateView.getNativeAdView(providerType)
                    }
                }
            )
        }
    }

    /**
     * The first call shows at once; each later call cancels the previous toast, replaces it, and
     * shows the new one through safeDelay(600).
     */
    fun showToast(message: String) {
        if (toast == null) {
            toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
            toast?.show()
        } else {
            toast?.cancel()
            toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
            // The lambda reads the toast field when it runs, so if calls arrive close together,
            // their delayed shows all show the latest toast.
            safeDelay(600) { toast?.show() }
        }
    }

    /**
     * The dialog's first flag is false only when the current destination is editImageFragment; the
     * same flag goes to newInstance or to updateTextContent.
     */
    fun showDialogConfirm(eventOpen: EventOpen, currentDestination: NavDestination) {
        val bundle = Bundle()
        // A dialog that is added and showing only gets updated text, so repeated events never
        // stack a second dialog.
        if (dialogConfirmAction?.isAdded == true && dialogConfirmAction?.isShowing == true
        ) {
            dialogConfirmAction!!.updateTextContent(
                currentDestination.id != R.id.editImageFragment,
                eventOpen.typeAction
            )
        } else {
            dialogConfirmAction = if (currentDestination.id == R.id.editImageFragment) {
                DialogConfirm.newInstance(false, eventOpen.typeAction)
            } else {
                DialogConfirm.newInstance(true, eventOpen.typeAction)
            }
            // show is skipped when the fragment is detached or the activity is finishing, but the
            // listener below is still set.
            if (activity != null && !requireActivity().isFinishing) {
                dialogConfirmAction?.show(childFragmentManager, "")
            }
        }
        // The listener is replaced on every call, so a confirm uses the eventOpen, destination and
        // bundle from the latest call.
        dialogConfirmAction?.iClickDialogConfirm = object :
            DialogConfirm.IClickDialogConfirm {
            override fun onConfirm() {

                // Both the home and settings actions clear the stack back to a fresh home;
                // settings also posts navigationSettings so the home screen can go on from there.
                if (eventOpen.typeAction == Constant.ACTION_HOME) {
                    navigationToFragmentPopUpToHome(R.id.homeFragment)
                } else if (eventOpen.typeAction == Constant.ACTION_SETTINGS) {
                    navigationToFragmentPopUpToHome(R.id.homeFragment)
                    mainViewModel.navigationSettings.postValue(true)
                } else {
                    // RECORD_DETAIL passes the whole MyFile as a Serializable, while every other
                    // action passes only its path.
                    if (eventOpen.typeAction == Constant.RECORD_DETAIL) {
                        bundle.putSerializable("MY_FILE_DETAIL", eventOpen.myFile)
                    } else {
                        bundle.putString("FILE_PATH_EDIT", eventOpen.myFile.path)
                    }

                    // Each source screen has its own action ids. For example, on trimVideoFragment
                    // with EDIT_RECORD and isVideo false, the bundle holds FILE_PATH_EDIT and the
                    // app navigates with action_trimVideoFragment_to_editImageFragment.
                    // Destinations not listed here do nothing on confirm.
                    when (currentDestination.id) {
                        R.id.trimVideoFragment -> {
                            if (eventOpen.typeAction == Constant.RECORD_DETAIL) {
                                findNavController().navigate(
                                    R.id.action_trimVideoFragment_to_fragmentDetail,
                                    bundle
                                )
                            } else {
                                if (eventOpen.isVideo) {
                                    findNavController().navigate(
                                        R.id.action_trimVideoFragment_to_editVideoFragment,
                                        bundle
                                    )
                                } else {
                                    findNavController().navigate(
                                        R.id.action_trimVideoFragment_to_editImageFragment,
                                        bundle
                                    )
                                }
                            }
                        }

                        R.id.musicVideoFragment -> {
                            if (eventOpen.typeAction == Constant.RECORD_DETAIL) {
                                findNavController().navigate(
                                    R.id.action_musicVideoFragment_to_fragmentDetail, bundle
                                )
                            } else {
                                when {
                                    eventOpen.isVideo -> {
                                        findNavController().navigate(
                                            R.id.action_musicVideoFragment_to_editVideoFragment,
                                            bundle
                                        )
                                    }

                                    else -> {
                                        findNavController().navigate(
                                            R.id.action_musicVideoFragment_to_editImageFragment,
                                            bundle
                                        )
                                    }
                                }
                            }
                        }

                        R.id.cropVideoFragment -> {
                            if (eventOpen.typeAction == Constant.RECORD_DETAIL) {
                                findNavController().navigate(
                                    R.id.action_cropVideoFragment_to_fragmentDetail,
                                    bundle
                                )
                            } else {
                                if (eventOpen.isVideo) {
                                    findNavController().navigate(
                                        R.id.action_cropVideoFragment_to_editVideoFragment,
                                        bundle
                                    )
                                } else {
                                    findNavController().navigate(
                                        R.id.action_cropVideoFragment_to_editImageFragment,
                                        bundle
                                    )
                                }
                            }
                        }

                        R.id.downloadStickerFragment -> {
                            if (eventOpen.typeAction == Constant.RECORD_DETAIL) {
                                findNavController().navigate(
                                    R.id.action_downloadStickerFragment_to_fragmentDetail,
                                    bundle
                                )
                            } else {
                                if (eventOpen.isVideo) {
                                    findNavController().navigate(
                                        R.id.action_downloadStickerFragment_to_editVideoFragment,
                                        bundle
                                    )
                                } else {
                                    findNavController().navigate(
                                        R.id.action_downloadStickerFragment_to_editImageFragment,
                                        bundle
                                    )
                                }
                            }
                        }

                        R.id.editVideoFragment -> {
                            if (eventOpen.typeAction == Constant.RECORD_DETAIL) {
                                findNavController().navigate(
                                    R.id.action_editVideoFragment_to_fragmentDetail,
                                    bundle
                                )
                            } else {
                                when {
                                    eventOpen.isVideo -> {
                                        findNavController().navigate(
                                            R.id.action_editVideoFragment_to_editVideoFragment,
                                            bundle
                                        )
                                    }

                                    else -> {
                                        findNavController().navigate(
                                            R.id.action_editVideoFragment_to_editImageFragment,
                                            bundle
                                        )
                                    }
                                }
                            }

                        }

                        // Unlike the other branches, this one tests EDIT_RECORD, and every other
                        // action goes to the detail screen.
                        R.id.editImageFragment -> {
                            //maybe still on here, bundle for this case store path of image/video
                            if (eventOpen.typeAction == Constant.EDIT_RECORD) {
                                when {
                                    eventOpen.isVideo -> {
                                        findNavController().navigate(
                                            R.id.action_editImageFragment_to_editVideoFragment,
                                            bundle
                                        )

                                    }

                                    else -> {
                                        findNavController().navigate(
                                            R.id.action_editImageFragment_to_editImageFragment,
                                            bundle
                                        )
                                    }
                                }
                            } else {
                                //bundle for this case store file proccessed
                                findNavController().navigate(
                                    R.id.action_editImageFragment_to_fragmentDetail,
                                    bundle
                                )
                            }
                        }
                    }

                }

            }
        }

    }


    /**
     * Does the same routing as showDialogConfirm's confirm, but with no dialog, and uses
     * destination ids with animations instead of screen-specific action ids.
     */
    fun navigationFragment(
        eventOpen: EventOpen,
        currentDestination: NavDestination
    ) {
        val bundle = Bundle()
        if (eventOpen.typeAction == Constant.RECORD_DETAIL) {
            // open file after export file
            bundle.putSerializable("MY_FILE_DETAIL", eventOpen.myFile)
            navigationToFragmentWithAnimation(R.id.fragmentDetail, bundle)
        } else if (eventOpen.typeAction == Constant.EDIT_RECORD) {
            bundle.putString("FILE_PATH_EDIT", eventOpen.myFile.path)
            if (eventOpen.isVideo) {
                navigationToFragmentWithAnimation(R.id.editVideoFragment, bundle)
            } else {
                navigationToFragmentWithAnimation(R.id.editImageFragment, bundle)
            }
        } else if (eventOpen.typeAction == Constant.ACTION_HOME) {
            // When home is already current, posting MessageEvent(12, true) to backAfterSave stands
            // in for navigating, so no second home entry is pushed.
            if (currentDestination.id == R.id.homeFragment) {
                mainViewModel.backAfterSave.postValue(
                    MessageEvent(
                        12,
                        true
                    )
                )
            } else {
                navigationToFragmentPopUpToHome(R.id.homeFragment)
            }
        } else {
            if (currentDestination.id != R.id.homeFragment) {
                navigationToFragmentPopUpToHome(R.id.homeFragment)
            }
            mainViewModel.navigationSettings.postValue(true)
        }
    }

    /**
     * Uses empty NavOptions, so there is no animation and nothing is popped.
     */
    fun navigationToFragment(fragmentId: Int, bundle: Bundle? = null) {
        val navOptions = NavOptions.Builder()
        findNavController().navigate(fragmentId, bundle, navOptions.build())

    }

    /**
     * setPopUpTo(homeFragment, true) pops up to and including the home entry, whatever fragmentId
     * is. Navigating to homeFragment this way leaves one fresh home entry, with no duplicate on
     * the stack.
     */
    fun navigationToFragmentPopUpToHome(fragmentId: Int, bundle: Bundle? = null) {
        val navOptions: NavOptions = NavOptions.Builder()
            .setEnterAnim(R.anim.from_right)
            .setExitAnim(R.anim.to_left)
            .setPopEnterAnim(R.anim.from_left)
            .setPopExitAnim(R.anim.to_right)
            .setPopUpTo(R.id.homeFragment, true)
            .build()
        findNavController().navigate(fragmentId, bundle, navOptions)

    }

    /**
     * The animations match navigationToFragmentPopUpToHome, but nothing is popped, so the back
     * stack grows by one entry.
     */
    fun navigationToFragmentWithAnimation(fragmentId: Int, bundle: Bundle? = null) {
        val navOptions: NavOptions = NavOptions.Builder()
            .setEnterAnim(R.anim.from_right)
            .setExitAnim(R.anim.to_left)
            .setPopEnterAnim(R.anim.from_left)
            .setPopExitAnim(R.anim.to_right)
            .build()
        findNavController().navigate(fragmentId, bundle, navOptions)
    }

    /**
     * Replaces whatever is in the idView container of the child fragment manager; passing null
     * throws at the !! operator.
     */
    open fun addFragment(fragmentAdd: Fragment?, idView: Int) {
        val fragmentManager = childFragmentManager
        val transactionAdd = fragmentManager.beginTransaction()
        transactionAdd.replace(idView, fragmentAdd!!)
        transactionAdd.commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Passing null removes every pending callback and message, which stops an overlay poll in
        // progress and any pending toast show before the view is gone.
        handler.removeCallbacksAndMessages(null)
    }
}
