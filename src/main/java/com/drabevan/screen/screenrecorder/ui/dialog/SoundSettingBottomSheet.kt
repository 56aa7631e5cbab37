/*
 * Shows a bottom sheet where the user picks mic, internal sound or both in CustomSoundSettingView;
 * every pick requests RECORD_AUDIO. The permission result, or the state found on return from the
 * app's system settings page, is passed back to the view as granted or not. When the permission is
 * denied and no rationale should be shown, an alert offers to open the settings page instead. The
 * sheet is kept expanded and, in landscape, drawn 500dp wide and centred; an "ON_SCREEN_ROTATE"
 * string on App.appStringEvent redoes this layout. The sheet also posts its own strings to
 * appStringEvent, and on close posts one more there and one on EventBus.
 */
package com.drabevan.screen.screenrecorder.ui.dialog

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.databinding.BottomSheetSoundSettingsBinding
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingBottomSheetDialogFragment
import com.drabevan.screen.screenrecorder.ui.custom.CustomSoundSettingView
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class SoundSettingBottomSheet : BaseBindingBottomSheetDialogFragment<BottomSheetSoundSettingsBinding>() {
    /**
     * Assigned in registerRecordAudio, called from onCreatedView. requestAudioPermission touches
     * it, so it must not run before that point.
     */
    private lateinit var audioPermissionLauncher: ActivityResultLauncher<String>
    /**
     * Registered when the fragment is constructed. The result code is ignored; on return from the
     * settings page the permission is checked again through App.
     */
    private val settingsResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (App.instance.isRecordAudioPermissionGranted) {
            binding.cvRoot.updateUiAfterRequestPermission(isGranted = true)
        } else {
            binding.cvRoot.updateUiAfterRequestPermission(isGranted = false)
        }
    }
    /**
     * Assigned in the dialog's show listener. The rotation observer checks isInitialized before
     * using it.
     */
    lateinit var sheet: FrameLayout

    override fun getLayoutId(): Int {
        return R.layout.bottom_sheet_sound_settings
    }

    companion object {
        /**
         * Strings posted to App.appStringEvent so that other observers can react to this sheet's
         * actions.
         */
        const val ON_OPEN_SETTINGS = "ON_OPEN_SETTINGS"
        const val ON_SHOW_DIALOG_ASK_PERMISSION = "ON_SHOW_DIALOG_ASK_PERMISSION"
        const val UPDATE_VOLUME_VALUE = "UPDATE_VOLUME_VALUE"
    }

    override fun initView() {

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet container can only be looked up after the dialog is shown, so this work runs
        // in the show listener. The local sheet is copied into the field below.
        dialog.setOnShowListener {
            val d = it as BottomSheetDialog
            val sheet = d.findViewById<FrameLayout?>(com.google.android.material.R.id.design_bottom_sheet)
            sheet?.let { layout ->
                val bottomSheetBehavior = BottomSheetBehavior.from(layout)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                setLayoutBottomSheet(layout)
                this.sheet = layout
            }
        }
        return dialog
    }

    private fun observeRotateScreen() {
        // Tied to viewLifecycleOwner, so the observer stops when this fragment's view is
        // destroyed.
        App.instance.appStringEvent.observe(viewLifecycleOwner) {
            Timber.e("XYZ onScreenRotate")
            if (it == "ON_SCREEN_ROTATE") {
                // The sheet is only known once the dialog has been shown
                if (this::sheet.isInitialized) {
                    setLayoutBottomSheet(sheet)
                }
            }
        }
    }

    /**
     * Example in landscape with density 2.75 on a screen 2400 px wide: width = 1375 px, and each
     * margin = (2400 - 1375) / 2 = 512 px, with integer division dropping the odd pixel. Portrait
     * restores full width and zero margins.
     */
    private fun setLayoutBottomSheet(it: FrameLayout) {
        val params = it.layoutParams as ViewGroup.MarginLayoutParams
        val dm: DisplayMetrics = resources.displayMetrics
        val screenWidth: Int = dm.widthPixels
        val orientation: Int = resources.configuration.orientation
        if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.width = (500 * dm.density).toInt()
            params.leftMargin = (screenWidth - params.width) / 2
            params.rightMargin = (screenWidth - params.width) / 2

        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.leftMargin = 0
            params.rightMargin = 0
        }
        it.layoutParams = params

        // Expanded and draggable are set again on each call, both after show and after rotation.
        val behaviour = BottomSheetBehavior.from(it)
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        behaviour .isDraggable = true
    }

    private fun openSettings() {
        context?.let { context ->
            val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri: Uri = Uri.fromParts("package", context.packageName, null)
            settingsIntent.data = uri
            settingsResultLauncher.launch(settingsIntent)
            // Posted right after the settings screen is launched, before its result arrives.
            App.instance.appStringEvent.value = ON_OPEN_SETTINGS
        }
    }

    private fun registerRecordAudio() {
        // The callback ignores the granted boolean it receives and reads
        // App.isRecordAudioPermissionGranted instead.
        audioPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (App.instance.isRecordAudioPermissionGranted) {
                binding.cvRoot.updateUiAfterRequestPermission(isGranted = true)
            } else {
                // After a denial, a false rationale usually means the system will not show the
                // prompt again, so the user is sent toward the settings page.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                    showDialogOpenSettings()
                    App.instance.appStringEvent.value = ON_SHOW_DIALOG_ASK_PERMISSION
                } else {
                    binding.cvRoot.updateUiAfterRequestPermission(isGranted = false)
                }
            }
        }
    }

    private fun requestAudioPermission() {
        audioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        // Posted on every request, whether or not the system actually shows a prompt.
        App.instance.appStringEvent.value = ON_SHOW_DIALOG_ASK_PERMISSION
    }

    private fun showDialogOpenSettings() {
        context?.let {
            // Tells "Go to setting" apart from any other way of closing the alert. Only those
            // other ways reset the view to not granted here; after the settings route,
            // settingsResultLauncher reports the outcome.
            var isGoToSettingsClicked = false
            AlertDialog.Builder(it).apply {
                setTitle(R.string.permission_required)
                setMessage(getString(R.string.audio_permission_is_required))
                setPositiveButton(getString(R.string.go_to_setting)) { dialog, _ ->
                    isGoToSettingsClicked = true
                    openSettings()
                    dialog.dismiss()
                }
                setNegativeButton(R.string.cancel) { dialog, _ ->
                    binding.cvRoot.updateUiAfterRequestPermission(isGranted = false)
                    dialog.dismiss()
                }
                setOnDismissListener {
                    if (!isGoToSettingsClicked) {
                        binding.cvRoot.updateUiAfterRequestPermission(false)
                    }
                }
                show()
            }
        }
    }

    override fun eventClick() {
        // All three choices lead to the same permission request; only the result handling differs
        // by case.
        binding.cvRoot.setListener(object : CustomSoundSettingView.OnCheckChangeListener {
            override fun onMicChecked() {
                requestAudioPermission()
            }

            override fun onInternalSoundChecked() {
                requestAudioPermission()
            }

            override fun onInternalSoundAndMicChecked() {
                requestAudioPermission()
            }
        })
    }

    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {
        registerRecordAudio()
        observeRotateScreen()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Both events are posted before super.onDismiss, so their listeners run while this
        // fragment is still being dismissed.
        App.instance.appStringEvent.value = UPDATE_VOLUME_VALUE
        EventBus.getDefault().post("OPEN_TOOLS_SETTINGS")
        super.onDismiss(dialog)
    }

}
