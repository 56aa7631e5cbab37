/*
 * Runs the app's main screen. It collects any missing storage permissions, and once read and write
 * access are both granted it starts the recording service, checks the notification and battery
 * settings, and asks the view model to load the image and video lists. Media-store observers and
 * EventBus messages set the isSizeVideoChange and isSizeImageChange flags, which onResume turns
 * into a reload through reloadData; from API 34 a media-count comparison can also trigger that
 * reload. Ad setup runs only for non-premium users, and it is triggered by connectivity, by
 * leaving the home destination, or by a billing result that reports no pro purchase. Observers,
 * the network receiver and the EventBus registration made in setupView are released in onDestroy,
 * while the service binding is released in onPause.
 */
package com.drabevan.screen.screenrecorder.ui.main

import android.Manifest
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.ContentResolver
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.drabevan.screen.screenrecorder.common.Constant
import com.renmerel.trueads.admob.ControlAds
import com.renmerel.trueads.applovin.ControlAdsMAX
import com.renmerel.trueads.applovin.interstitial.InterstitialAdApplovin
import com.renmerel.trueads.internetdetect.networkchecker.NetworkLiveData
import com.renmerel.trueads.multiads.InitMultiAdsListener
import com.renmerel.trueads.multiads.MultiAdsControl
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.App.Companion.instance
import com.drabevan.screen.screenrecorder.App.Companion.isPremiums
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.biling.BillingManager
import com.drabevan.screen.screenrecorder.biling.BillingModel
import com.drabevan.screen.screenrecorder.broadcast_receiver.ContentImageObserver
import com.drabevan.screen.screenrecorder.broadcast_receiver.ContentVideoObserver
import com.drabevan.screen.screenrecorder.broadcast_receiver.NetworkChangeReceiver
import com.drabevan.screen.screenrecorder.common.models.MessageEvent
import com.drabevan.screen.screenrecorder.databinding.ActivityMainBinding
import com.drabevan.screen.screenrecorder.eventbus.ItemRecordDelete
import com.drabevan.screen.screenrecorder.eventbus.ItemRecordNew
import com.drabevan.screen.screenrecorder.features.floating_view.FloatingViewHelper
import com.drabevan.screen.screenrecorder.service.RecordService
import com.drabevan.screen.screenrecorder.service.RecordService.Companion.ins
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingActivity
import com.drabevan.screen.screenrecorder.ui.dialog.DialogAccessPermission
import com.drabevan.screen.screenrecorder.ui.dialog.DialogBottomRequestPermission
import com.drabevan.screen.screenrecorder.ui.dialog.RequestStartInBackgroundPermissionDialog
import com.drabevan.screen.screenrecorder.utils.PermissionUtils
import com.drabevan.screen.screenrecorder.utils.ServiceUtils
import com.drabevan.screen.screenrecorder.utils.Utils
import com.drabevan.screen.screenrecorder.utils.XiaomiUtilities
import com.drabevan.screen.screenrecorder.utils.XiaomiUtils
import com.drabevan.screen.screenrecorder.utils.keyboardHelper.KeyboardHeightProvider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * Also serves as the billing listener handed to purchaseBilling and refreshPurchase, so purchase
 * results come back through onUpdatePurchased.
 */
class MainActivity : BaseBindingActivity<ActivityMainBinding, MainViewModel>(),
    BillingManager.OnBillingListener {
    private var keyboardHeightProvider: KeyboardHeightProvider? = null
    /**
     * Kept so that the resolver that registers both observers in setupView is the same one that
     * unregisters them in onDestroy.
     */
    private var contentResolver: ContentResolver? = null
    private var contentImageObserver: ContentImageObserver? = null
    private var contentVideoObserver: ContentVideoObserver? = null
    private var dialogAccessPermission: DialogAccessPermission? = null
    private var dialogBottomRequestPermission: DialogBottomRequestPermission? = null
    var mNavController: NavController? = null
    /**
     * Set by the MessageEvent handler when a video observer event arrives, and cleared by
     * reloadData after a reload.
     */
    private var isSizeVideoChange = false
    private var isSizeImageChange = false
    /**
     * These are the last media counts seen by checkChangeStorageLimitedAPI34. Because they start
     * at 0, the first check that finds any non-zero count reports a change.
     */
    var videoCount = 0
    var imageCount = 0
    /**
     * Starts as true, so the first onResume reacts only if record-audio permission is currently
     * missing.
     */
    private var isAudioPermissionGranted = true
    /**
     * Time in milliseconds of the last accepted showDialogRequest call, used to drop calls that
     * arrive within 1500 ms of it.
     */
    private var lastDialogRequestTime: Long = 0
    /**
     * True when the launching intent carried IS_NEW_INSTANCE. While it is true, media observer
     * events are ignored in onEvent.
     */
    private var isNewInstance = false
    /**
     * While false, dispatchTouchEvent consumes every touch; dispatchTouchEventRunnable sets it
     * back to true.
     */
    private var isDispatchTouchEvent = true
    var isShowBatteryOptimizations = false

    /**
     * True from the end of onResume until onStop. Observer-driven reloads happen only while it is
     * false, so only on the first resume after creation or after a stop.
     */
    private var isStartActivity = false

    private val mHandler = Handler(Looper.getMainLooper())
    private var mNetworkReceiver: BroadcastReceiver? = null
    private val dispatchTouchEventRunnable = Runnable { isDispatchTouchEvent = true }

    private val permissionsToRequest: MutableList<String> = ArrayList()

    /**
     * True between onServiceConnected and either onPause or a disconnect; onPause unbinds only
     * when it is set.
     */
    var mBound = false
    /**
     * Keeps the flag from the last camera event, so the permission callback knows whether to show
     * the camera view.
     */
    private var isShowCamera = false

    /**
     * On connect, stores the service instance from the local binder in RecordService.ins and then
     * asks it to promote itself to the foreground.
     */
    private val connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val binder: RecordService.LocalBinder = service as RecordService.LocalBinder
            ins = binder.service
            Timber.e("XYZ onServiceConnected")
            mBound = true
            bringServiceToForeground()
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            mBound = false
        }
    }

    /**
     * On Android O and later, calls setUpNotificationFirst only when the service reference exists
     * and the service is not already in the foreground, so a repeated connection does not set up
     * the notification twice.
     */
    private fun bringServiceToForeground() {
        if (VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val recordService = ins
            if (recordService != null && !recordService.isForeGroundService) {
                recordService.setUpNotificationFirst()
            }
        }
    }

    /**
     * Binds with BIND_IMPORTANT but without BIND_AUTO_CREATE, so the connection callback fires
     * only once the service has been started some other way.
     */
    fun bindWithService() {
        val serviceIntent = Intent(this, RecordService::class.java)
        bindService(serviceIntent, connection, BIND_IMPORTANT)
    }

    // While touches are blocked the event is consumed without being dispatched
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (!isDispatchTouchEvent) {
            true
        } else super.dispatchTouchEvent(ev)
    }

    /**
     * Blocks touches for time milliseconds. Removing the pending runnable first makes each call
     * restart the window. For example, a call with 500 followed 100 ms later by a call with 300
     * unblocks at 400 ms, not at 500 ms.
     */
    fun blockTouchEvents(time: Int) {
        isDispatchTouchEvent = false
        mHandler.removeCallbacks(dispatchTouchEventRunnable)
        mHandler.postDelayed(dispatchTouchEventRunnable, time.toLong())
    }

    override fun getViewModel(): Class<MainViewModel> {
        return MainViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * Skipped for premium users. Once every ad network reports initialization, it resets the
     * interstitial parameters, loads an interstitial manually and calls autoLoadsAds.
     */
    fun initAdAndLoadAds() {
        if (!isPremiums()) {
            instance.initAds(this, object : InitMultiAdsListener {
                override fun onLoadAdsOpen(message: String?) {
                }

                override fun onInitAllAdsCompleted(tag: Long, isNeedConfigByRemote: Boolean) {
                    InterstitialAdApplovin.resetParam(applicationContext)
                    MultiAdsControl.loadAdsInterstitialManual(instance)
                    autoLoadsAds()
                }
            })
        }
    }

    /**
     * Callback for the POST_NOTIFICATIONS request. The battery check runs whatever the outcome,
     * but the service is started only when the permission is granted.
     */
    private val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            RequestPermission()
        ) { isGranted: Boolean ->
            checkRequestBattery()
            if (isGranted) {
                startService()
            }
        }
    /**
     * Reads the real camera permission state instead of the callback value. On denial with no
     * rationale to show, it offers a dialog that leads to app settings; when a rationale is
     * possible, nothing further happens here.
     */
    private var cameraPermissionResultLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            RequestPermission()
        ) {
            if (Utils.checkPermissionCamera(this)) {
                if (isShowCamera) {
                    viewModel?.isShowCameraView?.value = true
                }
            } else {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle(R.string.permission_required)
                    builder.setMessage(getString(R.string.permissions_camera_is_required))
                    builder.setPositiveButton(
                        R.string.go_to_setting
                    ) { _, _ -> openSettings() }
                    builder.setNegativeButton(
                        R.string.cancel
                    ) { dialog, _ -> dialog.dismiss() }
                    builder.show()
                }
            }
        }

    /**
     * Registers NetworkChangeReceiver for connectivity changes only on API 23 and later. On older
     * versions nothing is registered, and unregisterNetworkChanges absorbs the resulting
     * IllegalArgumentException.
     */
    private fun registerNetworkBroadcast() {
        if (VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            registerReceiver(
                mNetworkReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
        }
    }

    private fun unregisterNetworkChanges() {
        try {
            unregisterReceiver(mNetworkReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * Copies IS_NEW_INSTANCE into App.MyLifecycleHandler. When storage is granted but battery
     * optimisation is still active, it asks again. Any DialogBottomRequestPermission that the
     * fragment manager restored is dismissed, and showDialogRequest creates a new one when needed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent != null) {
            isNewInstance = intent.getBooleanExtra("IS_NEW_INSTANCE", false)
            App.MyLifecycleHandler.newInstanceMain = isNewInstance
        }
        if (Utils.checkPermissionStorage(this) && !PermissionUtils.isIgnoringBatteryOptimizations(this)) {
            checkRequestBattery()
        }
        val fragment =
            supportFragmentManager.findFragmentByTag(DialogBottomRequestPermission::class.java.simpleName)
        if (fragment is DialogBottomRequestPermission) {
            fragment.dismissAllowingStateLoss()
        }
    }

    /**
     * The EventBus registration here is matched by the unregister in onDestroy. Both content
     * observers watch the external media URIs including descendant URIs (the true argument), and
     * they deliver their callbacks on main-looper handlers.
     */
    override fun setupView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        checkReadAndWriteExternalStoragePermission()
        keyboardHeightProvider = KeyboardHeightProvider(this)
        keyboardHeightProvider!!.addKeyboardListener(getKeyboardListener())
        contentImageObserver = ContentImageObserver(Handler(Looper.getMainLooper()))
        contentVideoObserver = ContentVideoObserver(Handler(Looper.getMainLooper()))
        mNetworkReceiver = NetworkChangeReceiver()
        contentResolver = getContentResolver()
        contentResolver?.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, contentImageObserver!!
        )
        contentResolver?.registerContentObserver(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, contentVideoObserver!!
        )
        // Must come after mNetworkReceiver is assigned above; otherwise a null receiver would be
        // registered.
        registerNetworkBroadcast()
        MultiAdsControl.configDelayInterstitial(application, true)
    }

    /**
     * Turns keyboard height changes into an EVENT_SHOW_KEYBOARD MessageEvent, so subscribers can
     * react without holding a reference to this activity.
     */
    private fun getKeyboardListener(): KeyboardHeightProvider.KeyboardListener {
        return object : KeyboardHeightProvider.KeyboardListener {
            override fun onHeightChanged(height: Int) {
                EventBus.getDefault().post(MessageEvent(Constant.EVENT_SHOW_KEYBOARD, height))
            }
        }
    }

    /**
     * Returns false at once when Utils.checkPermissionStorageLimitedAPI34 is true. Otherwise it
     * compares the current counts with the stored ones, stores the new values and returns true
     * only on a change. For example, with 3 videos and 5 images stored and 3 and 6 found now, it
     * returns true and stores 3 and 6; a second call with the same counts returns false.
     */
    private fun checkChangeStorageLimitedAPI34(): Boolean {
        if (Utils.checkPermissionStorageLimitedAPI34(this)) {
            return false
        }
        var countMediaPair = Utils.countMediaFiles(this)
        // A null count result becomes -1 and -1, so it registers as a change against any real
        // count but not against a previous null.
        if (countMediaPair == null) {
            countMediaPair = Pair(-1, -1)
        }
        val videoCount = countMediaPair.first
        val imageCount = countMediaPair.second
        if (videoCount == this.videoCount && imageCount == this.imageCount) {
            return false
        }
        this.videoCount = videoCount
        this.imageCount = imageCount

        return true
    }

    override fun onResume() {
        super.onResume()
        keyboardHeightProvider?.onResume()
        // On API 33 and later, with notifications enabled and storage granted, it makes sure
        // RecordService is running. Here checkServiceRunning gets false, whereas startService
        // passes true.
        if (VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && (instance.notificationManager.areNotificationsEnabled() && instance.isReadPermissionGranted() && instance.isWritePermissionGranted())) {
            val intent =
                Intent(this, RecordService::class.java)
            ServiceUtils.checkServiceRunning(this, intent, false)
        }
        Timber.e("tamsin " + isAudioPermissionGranted + " / " + instance.isRecordAudioPermissionGranted)
        // Acts only when record-audio permission has changed since the last resume. On loss, it
        // stores the mute volume type and announces ON_AUDIO_PERMISSION_DENIED through
        // appStringEvent.
        if (isAudioPermissionGranted != instance.isRecordAudioPermissionGranted) {
            isAudioPermissionGranted = instance.isRecordAudioPermissionGranted
            if (!isAudioPermissionGranted) {
                sharedPreferenceHelper.storeString(
                    "CHECKED_VOLUME_TYPE",
                    "TYPE_MUTE"
                )
                instance.appStringEvent.value = "ON_AUDIO_PERMISSION_DENIED"
            }
        }
        // Below API 34, a reload happens only on the first resume after a stop, and only when an
        // observer flagged a change. From API 34 the count comparison is evaluated first, on every
        // resume, so the stored counts stay current and can force a reload on their own. For
        // example, with isStartActivity true and no flags set, the reload depends only on whether
        // the counts changed.
        val isReload: Boolean = if (VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            !isStartActivity && (isSizeVideoChange || isSizeImageChange)
        } else {
            checkChangeStorageLimitedAPI34() || !isStartActivity && (isSizeVideoChange || isSizeImageChange)
        }
        reloadData(isReload)
        checkOverlay()
        // Set after the reload decision, so that later resumes without an intervening onStop (such
        // as returning from a dialog) skip observer-driven reloads.
        isStartActivity = true
    }

    override fun onStop() {
        super.onStop()
        isStartActivity = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets newInstanceMain only when this activity set it to true in onCreate.
        if (isNewInstance) {
            App.MyLifecycleHandler.newInstanceMain = false
        }
        if (contentResolver != null && contentImageObserver != null) {
            contentResolver!!.unregisterContentObserver(contentImageObserver!!)
        }
        if (contentResolver != null && contentVideoObserver != null) {
            contentResolver!!.unregisterContentObserver(contentVideoObserver!!)
        }
        unregisterNetworkChanges()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Skips the keyboard provider when the activity is finishing or destroyed.
        if (!isFinishing && !isDestroyed && keyboardHeightProvider != null) {
            keyboardHeightProvider!!.onPause()
        }

        // Limits the binding made by bindWithService to the next pause at most. The mBound check
        // avoids calling unbindService for a connection that is not held, which would throw.
        if (mBound) {
            unbindService(connection);
            mBound = false;
        }

    }

    override fun setupData() {
        viewModel?.mainActivityDialogEvent?.observe(this) { event: String ->
            when (event) {
                "ON_ALLOW_REQUEST_PERMISSION_CLICKED" -> {
                    // The launcher is annotated for API 23, and the permission list is only filled
                    // on API 23 and later.
                    if (permissionsToRequest.isNotEmpty() && VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        readAndWritePermissionLauncher.launch(
                            permissionsToRequest.toTypedArray()
                        )
                    }
                }
            }
        }

        // Every camera event launches the camera request. When the permission is already granted,
        // the contract returns the result without showing UI, and the callback shows the camera
        // view if it was requested.
        viewModel?.mainActivityCameraEvent?.observe(this) {
            isShowCamera = it
            cameraPermissionResultLauncher.launch(Manifest.permission.CAMERA)
        }

        // Initializes ads on the first connected network state seen while the MAX side is not yet
        // initialized.
        NetworkLiveData.get().observe(this) { state ->
            if (state != null && state.isConnected) {
                Timber.e("quill ")
                if (!ControlAdsMAX.adsInitialized) {
                    initAdAndLoadAds()
                }
            }
        }
        MultiAdsControl.configDelayInterstitial(instance, true)
        // The cast throws if nav_host_fragment does not hold a NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        mNavController = navHostFragment.navController
        // Going to any destination other than homeFragment triggers ad initialization while AdMob
        // is uninitialized; the home destination never does.
        mNavController?.addOnDestinationChangedListener { _: NavController?, destination: NavDestination, _: Bundle? ->
            if (!ControlAds.admobInitialized && destination.id != R.id.homeFragment) {
                Timber.e("quill ")
                initAdAndLoadAds()
            }
        }
    }

    /**
     * Handles the return from openSettings, which reuses READ_WRITE_STORAGE_REQUEST_CODE. A visit
     * to settings started from the camera dialog also lands here and re-checks storage.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == READ_WRITE_STORAGE_REQUEST_CODE) {
            if (instance.isReadPermissionGranted() && instance.isWritePermissionGranted()) {
                startServiceAndGetData()
            } else {
                showDialogPermission()
            }
        }
    }

    /**
     * With true, it refreshes the recorded and all-media lists for both videos and images and
     * clears both change flags. With false, it does nothing, so the flags stay set for a later
     * resume.
     */
    fun reloadData(isCheck: Boolean) {
        if (isCheck) {
            Timber.e("rowan: getVideoRecord 3")
            viewModel?.getVideoRecord(this@MainActivity)
            viewModel?.getAllVideo(this@MainActivity)
            viewModel?.getImageRecord(this@MainActivity)
            viewModel?.getAllImage(this@MainActivity)
            isSizeVideoChange = false
            isSizeImageChange = false
        }
    }

    /**
     * Opens this app's details page in system settings. Any exception, such as a missing settings
     * activity, is swallowed.
     */
    private fun openSettings() {
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivityForResult(intent, READ_WRITE_STORAGE_REQUEST_CODE)
        } catch (e: Exception) {
            // no-op
        }
    }

    /**
     * Takes color resource ids, not color values. On O and later, the light-navigation-bar flag is
     * set for light navigation colors and cleared for dark ones, and the other visibility flags
     * are left untouched.
     */
    fun setStatusBarColor(statusBarColor: Int, navigationBarColor: Int) {
        val window = window
        // finally change the color
        window.statusBarColor = ContextCompat.getColor(applicationContext, statusBarColor)
        window.navigationBarColor =
            ContextCompat.getColor(applicationContext, navigationBarColor)
        if (VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val decorView = window.decorView
            val flags = decorView.systemUiVisibility
            if (!Utils.isColorDark(ContextCompat.getColor(applicationContext, navigationBarColor))) {
                decorView.systemUiVisibility = (flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
            } else {
                decorView.systemUiVisibility = (flags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv())
            }
        }
    }

    /**
     * Adds only the permissions that are missing. API 33 and later request media images, video and
     * audio instead of READ_EXTERNAL_STORAGE, and WRITE_EXTERNAL_STORAGE is added whenever write
     * access is missing. No request is made here: DialogAccessPermission is shown, and the launch
     * happens when ON_ALLOW_REQUEST_PERMISSION_CLICKED arrives in setupData.
     */
    private fun checkReadAndWriteExternalStoragePermission() {
        if (VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!(instance.isWritePermissionGranted() && instance.isReadPermissionGranted())) {
                if (!instance.isReadPermissionGranted()) {
                    if (VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissionsToRequest.add(Manifest.permission.READ_MEDIA_IMAGES)
                        permissionsToRequest.add(Manifest.permission.READ_MEDIA_VIDEO)
                        permissionsToRequest.add(Manifest.permission.READ_MEDIA_AUDIO)
                    } else {
                        permissionsToRequest.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                    }
                }
                if (!instance.isWritePermissionGranted()) {
                    permissionsToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }

                if (permissionsToRequest.isNotEmpty()) {
                    showDialogPermission()
                }
            } else {
                startServiceAndGetData()
            }
        } else {
            startServiceAndGetData()
        }
    }

    /**
     * Reuses one dialog instance, and does not show it when it is already added or the activity is
     * finishing.
     */
    private fun showDialogPermission() {
        if (dialogAccessPermission == null) dialogAccessPermission = DialogAccessPermission()
        if (!dialogAccessPermission!!.isAdded && !isFinishing) dialogAccessPermission!!.show(supportFragmentManager, null)
    }

    /**
     * Decides by re-reading the app's permission checks, not the result map. If a rationale can
     * still be shown, the explanation dialog returns; otherwise the denial is treated as permanent
     * and the blocking settings dialog appears. From API 30, only READ_EXTERNAL_STORAGE is checked
     * for a rationale.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private val readAndWritePermissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        RequestMultiplePermissions()
    ) { result: Map<String, Boolean?> ->
        val appInstance = instance
        if (appInstance.isWritePermissionGranted() && appInstance.isReadPermissionGranted()) {
            startServiceAndGetData()
        } else {
            val isShouldRequestPermissionRationale: Boolean
            if (VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                isShouldRequestPermissionRationale = shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES)
                        || shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VIDEO)
                        || shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_AUDIO)
            } else if (VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                isShouldRequestPermissionRationale = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
            } else {
                isShouldRequestPermissionRationale =
                    shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                            || shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            if (isShouldRequestPermissionRationale) {
                showDialogPermission()
            } else {
                onPermissionDenied()
            }
        }
    }

    /**
     * Does nothing unless both read and write are granted. Below API 33 it runs the battery check
     * and starts the service directly; on 33 and later the notification permission step comes
     * first. It then dismisses the access dialog and loads images, videos and storage info.
     */
    private fun startServiceAndGetData() {
        if (instance.isReadPermissionGranted() && instance.isWritePermissionGranted()) {
            if (VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                checkRequestBattery()
                startService()
            } else {
                checkNotificationPermission()
            }
            if (dialogAccessPermission != null) {
                dialogAccessPermission!!.dismissAllowingStateLoss()
            }
            viewModel?.getImageRecord(this)
            viewModel?.getAllImage(this)
            viewModel?.getVideoRecord(this)
            viewModel?.getAllVideo(this)
            viewModel?.getInfoItemStorage(this)
            checkPermissionInXiaomiDevice()
        }
    }

    /**
     * The dialog cannot be cancelled, and the back key finishes the activity. The key listener
     * returns true for every key, so no key reaches the dialog's default handling.
     */
    private fun onPermissionDenied() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.permission_required)
        builder.setMessage(getString(R.string.permissions_is_required))
        builder.setPositiveButton(
            R.string.go_to_setting
        ) { _, _ -> openSettings() }
        builder.setCancelable(false)
        builder.setOnKeyListener { _: DialogInterface?, keyCode: Int, _: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish()
            }
            true
        }
        builder.show()
    }

    /**
     * Shows the start-in-background dialog when isMIUI is true and the custom permission check
     * fails.
     */
    private fun checkPermissionInXiaomiDevice() {
        if (XiaomiUtilities.isMIUI()) {
            val canStartInBackground = XiaomiUtilities.isCustomPermissionGranted(
                10021
            )
            // Request permission to start in background
            if (!canStartInBackground && !isFinishing) {
                RequestStartInBackgroundPermissionDialog().show(supportFragmentManager, null)
            }
        }
    }

    /**
     * Below API 33 notifications need no runtime permission, so the service starts at once. On 33
     * and later, POST_NOTIFICATIONS is requested only when notifications are off, and the launcher
     * callback starts the service on grant.
     */
    private fun checkNotificationPermission() {
        if (VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            startService()
        } else {
            if (!instance.notificationManager.areNotificationsEnabled()) {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                startService()
            }
        }
    }

    /**
     * When nameDevice equals the one checked name, only a dialog is shown, and only while battery
     * optimisation is still active. Every other device goes through requestBatteryOptimizations.
     */
    private fun checkRequestBattery() {
        if (XiaomiUtils.nameDevice == "Xiaomi_nabu") {
            if (!PermissionUtils.isIgnoringBatteryOptimizations(this)) {
                PermissionUtils.showDialogPermissionBattery(this)
            }
        } else {
            PermissionUtils.requestBatteryOptimizations(this)
        }
    }

    /**
     * Starts the service only below API 34, with the floating-views-state action. On O and later
     * this goes through ServiceUtils with true; before O it calls plain startService.
     */
    private fun startService() {
        if (VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val intent =
                Intent(this, RecordService::class.java)
            intent.action = "ACTION_CHECK_FLOATING_VIEWS_STATE"
            if (VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ServiceUtils.checkServiceRunning(this, intent, true)
            } else {
                startService(intent)
            }
        }
    }

    /**
     * With overlay permission, it stores the window manager in App.wm and initializes the floating
     * views. Without it, it clears App.wm, marks the floating views uninitialized and records the
     * screen size once, while the width is still 0. Before API 23 no overlay check is made. The
     * projection manager is created only if it is still null.
     */
    private fun checkOverlay() {
        if (VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(instance)) {
                val mWindowManager = getSystemService(WINDOW_SERVICE)
                App.wm = (if (mWindowManager is WindowManager) mWindowManager else null)

                FloatingViewHelper.initFloatingViews()
            } else {
                App.wm = null
                FloatingViewHelper.isInitFloatingViews = false
                if (FloatingViewHelper.screenWidth == 0) {
                    FloatingViewHelper.screenHeight = Utils.getHeightFullScreen(this)
                    FloatingViewHelper.screenWidth = Utils.getScreenWith(this)
                }
            }
        } else {
            val mWindowManager = getSystemService(WINDOW_SERVICE)
            App.wm = (if (mWindowManager is WindowManager) mWindowManager else null)
        }
        if (instance.mProjectionManager == null) {
            instance.initProjectionManager()
        }
    }

    /**
     * Marks the video or image lists as stale; the reload itself happens in onResume. Ignored when
     * this activity was launched as a new instance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
        if (!isNewInstance) {
            if (event.typeEvent == Constant.EVENT_OBSERVER_VIDEO) {
                Timber.e("rowan : EVENT_OBSERVER_VIDEO")
                isSizeVideoChange = true
            } else if (event.typeEvent == Constant.EVENT_OBSERVER_IMAGE) {
                Timber.e("rowan : EVENT_OBSERVER_IMAGE")
                isSizeImageChange = true
            }
        }
    }

    /**
     * Requires product details and an available billing client. A failure in either case shows the
     * same connection-error toast.
     */
    fun launchBillingPro(billingModel: BillingModel?) {
        if (billingModel?.productDetails != null) {
            if (instance.billingManager.checkBillingAvailable()) {
                instance.billingManager.purchaseBilling(this, billingModel, this)
            } else {
                Toast.makeText(this, getString(R.string.billing_error_connection), Toast.LENGTH_SHORT)
                    .show()
            }
        } else {
            Toast.makeText(this, getString(R.string.billing_error_connection), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * When billing is unavailable, it shows an error and starts the manager's exponential-backoff
     * retry. Otherwise the result arrives in onUpdatePurchased.
     */
    fun queryCheckPro() {
        if (instance.billingManager.checkBillingAvailable()) {
            instance.billingManager.refreshPurchase(true, this)
        } else {
            Toast.makeText(this, getString(R.string.billing_error_connection), Toast.LENGTH_SHORT)
                .show()
            instance.billingManager.retryBillingServiceConnectionWithExponentialBackoff()
        }
    }

    override fun onUpdatePurchased(isPro: Boolean, needShowMessage: Boolean, needReload: Boolean) {
        // Runs on the UI thread, since it shows toasts and makes ad and view model calls. A pro
        // result turns off foreground open ads; a non-pro result starts ad initialization again.
        runOnUiThread {
            if (needShowMessage) {
                Toast.makeText(
                    this,
                    if (isPro) getString(R.string.purchase_success) else getString(R.string.pro_restore_failed),
                    Toast.LENGTH_SHORT
                ).show()
            }
            if (needReload && isPro) {
                hideUpgradeDialog()
            }
            if (isPro) {
                MultiAdsControl.enableShowAdsOpenForeground(instance, false)
                instance.disableAdOpenForeground()
            } else {
                initAdAndLoadAds()
            }
        }
    }

    /**
     * Re-enables foreground open ads only when the manager does not report premium, then signals
     * the view model through liveEventBackClickBuy.
     */
    private fun hideUpgradeDialog() {
        if (!instance.billingManager.isPremium()) {
            MultiAdsControl.enableShowAdsOpenForeground(instance, true)
        }
        viewModel?.liveEventBackClickBuy?.postValue(true)
    }

    /**
     * Ignores calls within 1500 ms of the last accepted one, and rejected calls do not move that
     * time. For example, calls at 0 and 1000 ms show the dialog once, and a third call at 1600 ms
     * passes. The method returns early when storage, camera and video permissions are all granted.
     * isShowDialogPermissionHome is set even when the dialog is already showing.
     */
    fun showDialogRequest(isShowCamera: Boolean, isCurrentFirst: Boolean) {
        val now = System.currentTimeMillis()
        if (now - lastDialogRequestTime < 1500) return
        lastDialogRequestTime = now
        if (Utils.checkPermissionStorage(this)) {
            if (Utils.checkPermissionCameraAndVideo(
                    this@MainActivity
                )
            ) {
                return
            }
        }
        if (dialogBottomRequestPermission == null) {
            dialogBottomRequestPermission = DialogBottomRequestPermission()
        }
        if (!dialogBottomRequestPermission!!.isAdded && !isFinishing) {
            Timber.e("XYZ showDialogRequest")

            if (dialogBottomRequestPermission != null) {
                val bundle = Bundle()
                bundle.putBoolean("is_show_camera_view", isShowCamera)
                bundle.putBoolean("is_current_first", isCurrentFirst)
                dialogBottomRequestPermission!!.arguments = bundle
            }

            dialogBottomRequestPermission?.show(
                supportFragmentManager,
                DialogBottomRequestPermission::class.java.simpleName
            )

        }
        instance.isShowDialogPermissionHome = true

    }

    /**
     * Uses EventBus's default posting thread. The video lookup is delayed 200 ms through the
     * main-looper handler, while images are fetched immediately on the posting thread.
     */
    @Subscribe
    fun onEvent(itemRecordNew: ItemRecordNew) {
        if (itemRecordNew.isVideo) {
            mHandler.postDelayed({ viewModel?.getNewVideoFromPath(this@MainActivity, itemRecordNew.path, itemRecordNew.fileName, itemRecordNew.width, itemRecordNew.height) }, 200)
        } else {
            viewModel?.getNewImageFromPath(this@MainActivity, itemRecordNew.path, itemRecordNew.fileName)
        }
    }

    @Subscribe
    fun onEvent(itemRecordDelete: ItemRecordDelete) {
        Timber.e("tamsin isNewInstance $isNewInstance")

        // postValue delivers to observers on the main thread whichever thread posted the event.
        viewModel?.myFileDelete?.postValue(itemRecordDelete.file)
    }

    companion object {
        /**
         * Shared by openSettings and onActivityResult, so any return from settings re-checks
         * storage access.
         */
        private const val READ_WRITE_STORAGE_REQUEST_CODE = 2
    }
}
