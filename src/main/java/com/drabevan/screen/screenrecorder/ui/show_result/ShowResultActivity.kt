/*
 * Shows a completion dialog after a screen recording or screenshot is saved, and acts on that
 * dialog's buttons. handleAction reads the launch action and extras, sets isVideo, shows
 * CompletedRecordDialog and asks the view model to load the saved file; the view model's LiveData
 * later fills currentVideo or currentPhoto. observerData listens on App.instance.appStringEvent, a
 * string channel shared with the dialogs, and turns each click string into navigation, sharing or
 * deletion for the file that isVideo selects. onCreate sets the window type and orientation from
 * the launch extras, and onPause may relaunch the activity with the same extras while the dialog
 * still needs reshowing.
 */
package com.drabevan.screen.screenrecorder.ui.show_result

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.WindowManager

import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.common.Constant
import com.drabevan.screen.screenrecorder.data.model.MyFile
import com.drabevan.screen.screenrecorder.databinding.AcitivyServiceActionBinding
import com.drabevan.screen.screenrecorder.eventbus.EventOpen
import com.drabevan.screen.screenrecorder.eventbus.ItemRecordDelete
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingActivity
import com.drabevan.screen.screenrecorder.ui.dialog.CompletedRecordDialog
import com.drabevan.screen.screenrecorder.ui.dialog.DialogDelete
import com.drabevan.screen.screenrecorder.ui.main.MainActivity
import com.drabevan.screen.screenrecorder.ui.splash.SplashActivity
import com.drabevan.screen.screenrecorder.utils.Utils
import com.drabevan.screen.screenrecorder.utils.safeDelay

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class ShowResultActivity : BaseBindingActivity<AcitivyServiceActionBinding, ShowResultViewModel>() {

    override fun getLayoutId() = R.layout.acitivy_service_action

    override fun getViewModel() = ShowResultViewModel::class.java

    override fun setupData() {
    }

    /**
     * The launching intent is handled first, which shows the dialog and starts the load; the event
     * and result observers are attached after it.
     */
    override fun setupView(savedInstanceState: Bundle?) {
        handleAction(intent)
        observerData()
    }

    /**
     * Kept so restartThisActivity can check whether the dialog is still attached before
     * relaunching.
     */
    private var completedRecordDialog: CompletedRecordDialog? = null

    /**
     * Set by handleAction: true for ACTION_RECORD_DONE and false for ACTION_TAKE_A_PHOTO_DONE.
     * Every click branch uses it to choose between currentVideo and currentPhoto, and shareFile
     * uses it to choose the MIME type.
     */
    private var isVideo = true
    /**
     * Both fields hold an empty MyFile() until the view model's LiveData emits. They are replaced
     * but never cleared, and a null emission leaves them unchanged.
     */
    private var currentVideo = MyFile()
    private var currentPhoto = MyFile()

    /**
     * Starts MainActivity in a new task with IS_NEW_INSTANCE set. For MY_FILE_DETAIL it adds the
     * whole MyFile; for FILE_PATH_EDIT it adds only the path plus IS_VIDEO. Any other extra,
     * including the empty default, adds no payload. It does not finish this activity; the callers
     * do.
     */
    private fun goToMain(isVideo: Boolean = true, extra: String = "") {
        val myIntent = Intent(this, MainActivity::class.java)
        myIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        myIntent.putExtra("IS_NEW_INSTANCE", true)
        when (extra) {
            "MY_FILE_DETAIL" -> {
                if (isVideo) {
                    myIntent.putExtra("MY_FILE_DETAIL", currentVideo)
                } else {
                    myIntent.putExtra("MY_FILE_DETAIL", currentPhoto)
                }
            }
            "FILE_PATH_EDIT" -> {
                if (isVideo) {
                    myIntent.putExtra("FILE_PATH_EDIT", currentVideo.path)
                    myIntent.putExtra("IS_VIDEO", true)
                } else {
                    myIntent.putExtra("FILE_PATH_EDIT", currentPhoto.path)
                    myIntent.putExtra("IS_VIDEO", false)
                }
            }
        }
        startActivity(myIntent)
    }

    private fun handleAction(intent: Intent?) {
        intent?.let {
            when (it.action) {
                "ACTION_RECORD_DONE" -> {
                    Timber.e("NVQ ACTION_RECORD_DONE")

                    isVideo = true
                    // Missing extras become empty strings rather than null, so the dialog and the
                    // view model always receive non-null values.
                    val currentFilePath = it.getStringExtra("CURRENT_FILE_PATH") ?: ""
                    val mName = it.getStringExtra("FILE_NAME") ?: ""

                    // The dialog is shown only while the activity isn't finishing; the view model
                    // load below runs either way.
                    if (!isFinishing) {
                        completedRecordDialog = CompletedRecordDialog.newInstance(currentFilePath, true)
                        completedRecordDialog?.show(supportFragmentManager, CompletedRecordDialog::class.simpleName)
                    }

                    viewModel?.getSavedVideo(this, currentFilePath, mName, it.getStringExtra("VIDEO_DURATION") ?: "")
                }
                "ACTION_TAKE_A_PHOTO_DONE" -> {
                    isVideo = false
                    val currentFilePath = it.getStringExtra("CURRENT_FILE_PATH") ?: ""
                    val mName = it.getStringExtra("FILE_NAME") ?: ""

                    if (!isFinishing) {
                        completedRecordDialog = CompletedRecordDialog.newInstance(currentFilePath, false)
                        completedRecordDialog?.show(supportFragmentManager, CompletedRecordDialog::class.simpleName)
                    }

                    viewModel?.getSavedPhoto(this, currentFilePath, mName)
                }
            }

            // This is posted whenever the intent is non-null, whatever its action. observerData
            // has no branch for this string, so it only matters to other observers of the shared
            // event.
            App.instance.appStringEvent.value = "FINISH_SERVICE_ACTON_ACTIVITY"
        }
    }


    private fun observerData() {
        // Click results from CompletedRecordDialog and DialogDelete arrive here as strings on the
        // app-wide event, not as direct callbacks.
        App.instance.appStringEvent.observe(this) {
            when (it) {
                "CompletedRecordDialog_ON_CONTENT_CLICKED" -> {
                    // When the app isn't visible, the click goes through SplashActivity, which
                    // also finishes this activity. When the app is visible, it opens MainActivity
                    // if ads are visible and otherwise posts EventOpen on EventBus; it finishes in
                    // both of those cases.
                    if (!App.MyLifecycleHandler.isAppVisible()){
                        startSplashActivity(isVideo, "MY_FILE_DETAIL")
                    } else {
                        Timber.e("hoangld isAdsShow in app: ${App.MyLifecycleHandler.isAdsVisible()}")
                        if (App.MyLifecycleHandler.isAdsVisible()){
                            goToMain(isVideo, "MY_FILE_DETAIL")
                        } else {
                            EventBus.getDefault().post(EventOpen(Constant.RECORD_DETAIL, if (isVideo) currentVideo else currentPhoto, isVideo))
                        }
                        finish()
                    }
                }
                "CompletedRecordDialog_ON_EDIT_CLICKED" -> {
                    if (!App.MyLifecycleHandler.isAppVisible()){
                        startSplashActivity(isVideo, "FILE_PATH_EDIT")
                    } else {
                        if (App.MyLifecycleHandler.isAdsVisible()){
                            goToMain(isVideo, "FILE_PATH_EDIT")
                        } else {
                            EventBus.getDefault().post(EventOpen(Constant.EDIT_RECORD, if (isVideo) currentVideo else currentPhoto, isVideo))
                        }
                        finish()
                    }
                }
                "CompletedRecordDialog_ON_DELETE_CLICKED" -> {
                    // This only opens the confirmation dialog. Nothing is deleted until
                    // DialogDelete posts DialogDelete_ON_DELETE_CLICKED.
                    val tag = if (isVideo) "TYPE_VIDEO" else "TYPE_IMAGE"
                    DialogDelete.newInstance(tag).show(supportFragmentManager, null)
                }
                "CompletedRecordDialog_ON_SHARE_FILE_CLICKED" -> {
                    val uri = Uri.parse(if (isVideo) currentVideo.uriContentResolver else currentPhoto.uriContentResolver)
                    shareFile(uri)
                }
                "DialogDelete_ON_DELETE_CLICKED" -> {
                    Timber.e("hachung : ON_DELETE_CLICKED " + hashCode())
                    // Deletes the file by both its content URI and its path, posts
                    // ItemRecordDelete with the same MyFile, then closes the activity.
                    viewModel?.deleteFile(this, Uri.parse(if (isVideo) currentVideo.uriContentResolver else currentPhoto.uriContentResolver), if (isVideo) currentVideo.path else currentPhoto.path)
                    EventBus.getDefault().post(ItemRecordDelete(isVideo, if (isVideo) currentVideo else currentPhoto))
                    finish()
                }
                "FINISH_RESULT_ACTIVITY" -> {
                    finish()
                }
            }
        }

        // viewModel is asserted non-null here. These two observers fill the fields that the click
        // branches read.
        viewModel!!.recordedVideo.observe(this) {
            it?.let {
                this.currentVideo = it
            }
        }

        viewModel!!.capturedPhoto.observe(this) {
            it?.let {
                currentPhoto = it
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Timber.e("hoangld: ")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Check for version

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 on, the window uses the overlay type, so it can appear above other apps.
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        }
        // Maps key_degree_rotation as follows: 0 gives portrait, 1 landscape, 2 reverse portrait,
        // and any other value, such as 3, reverse landscape. A missing extra or a null intent
        // gives 0, which means portrait.
        val degree = intent?.getIntExtra("key_degree_rotation", 0) ?: 0

        // On exactly API 26 the requested orientation is left unchanged.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
           //keep current active
        } else {
            requestedOrientation = when (degree) {
                0 -> {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
                1 -> {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
                2 -> {
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                }
                else -> {
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                }
            }
        }


    }

    override fun onPause() {
        super.onPause()
        // The relaunch check is passed to safeDelay with 1000 ms, so it judges the activity's
        // state a second after the pause, not at the moment of pausing.
        safeDelay(1000L) {
            Timber.e("NVQ onPause result +++${this} ${isFinishing} // ${isDestroyed} // ${CompletedRecordDialog.needReshowDialog}  // ${completedRecordDialog?.isAdded}")

            restartThisActivity()
        }
    }

    /**
     * Relaunches only when the activity is still alive, CompletedRecordDialog.needReshowDialog is
     * set and the dialog is attached. The new intent copies the action, the file extras and the
     * flags, but takes the rotation from the current window, so the new instance's onCreate locks
     * to the present orientation. It is started from the application instance, and then this
     * instance finishes.
     */
    private fun restartThisActivity() {
        if (!isFinishing && !isDestroyed && CompletedRecordDialog.needReshowDialog && completedRecordDialog?.isAdded == true) {
            val intent = Intent(this, ShowResultActivity::class.java)
            intent.action = getIntent().action
            intent.putExtra("CURRENT_FILE_PATH", getIntent().getStringExtra("CURRENT_FILE_PATH"))
            intent.putExtra("FILE_NAME", getIntent().getStringExtra("FILE_NAME"))
            intent.putExtra("VIDEO_DURATION", getIntent().getStringExtra("VIDEO_DURATION"))
            intent.putExtra("key_degree_rotation", Utils.getDegreeRotationWindowManager(this))
            intent.flags = getIntent().flags
            App.instance.startActivity(intent)
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Sends the content URI with a MIME type chosen by isVideo and grants read permission so the
     * receiving app can open it; the chooser lets the user pick the target app.
     */
    private fun shareFile(uriShare: Uri) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_STREAM, uriShare)
        shareIntent.type = if (isVideo) "video/*" else "image/*"
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(shareIntent, "Chia sẻ video qua:"))
    }
    /**
     * Works like goToMain but targets SplashActivity, adds CLEAR_TOP, omits IS_NEW_INSTANCE and
     * finishes this activity itself.
     */
    private fun startSplashActivity(isVideo: Boolean = true, extra: String = "") {
        val splashIntent = Intent(this, SplashActivity::class.java)
        splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        when (extra) {
            "MY_FILE_DETAIL" -> {
                if (isVideo) {
                    splashIntent.putExtra("MY_FILE_DETAIL", currentVideo)
                } else {
                    splashIntent.putExtra("MY_FILE_DETAIL", currentPhoto)
                }
            }
            "FILE_PATH_EDIT" -> {
                if (isVideo) {
                    splashIntent.putExtra("FILE_PATH_EDIT", currentVideo.path)
                    splashIntent.putExtra("IS_VIDEO", true)
                } else {
                    splashIntent.putExtra("FILE_PATH_EDIT", currentPhoto.path)
                    splashIntent.putExtra("IS_VIDEO", false)
                }
            }
        }
        startActivity(splashIntent)

        finish()
    }

}
