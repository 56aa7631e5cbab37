/*
 * Lets the user choose a sound source in cvSound, and backs every choice with the RECORD_AUDIO
 * permission. Each of the view's three check callbacks starts the permission request. The result
 * of that request, or of a trip to the app's system settings page, goes back to cvSound through
 * updateUiAfterRequestPermission. The last checked volume type is kept across recreation in the
 * saved-state bundle and is passed to the view when access is granted. Navigation events from
 * mainViewModel are handled only while this fragment is the current destination.
 */
package com.drabevan.screen.screenrecorder.ui.main.sound_setting

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.databinding.FragmentSoundSettingBinding
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingFragment
import com.drabevan.screen.screenrecorder.ui.custom.CustomSoundSettingView
import timber.log.Timber

class SoundSettingFragment : BaseBindingFragment<FragmentSoundSettingBinding, SoundSettingViewModel>() {
    companion object {
        /**
         * Bundle key under which onSaveInstanceState stores cvSound's checked volume type and
         * onCreatedView reads it back.
         */
        private const val CHECKED_VOLUME_TYPE = "CHECKED_VOLUME_TYPE"
    }

    /**
     * Stays null until onCreatedView registers it, so requestAudioPermission does nothing if a
     * check fires earlier.
     */
    private var audioPermissionLauncher: ActivityResultLauncher<String>? = null
    /**
     * Volume type restored from saved state, or empty when there was none; it is passed to cvSound
     * only after a successful grant.
     */
    private var checkedType: String = ""

    /**
     * On return from settings the result code is ignored and the permission is read again from
     * App.instance, because the user may have changed it on that page.
     */
    @SuppressLint("InlinedApi")
    private val settingsResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result: ActivityResult ->
            if (App.instance.isRecordAudioPermissionGranted) {
                binding.cvSound.updateUiAfterRequestPermission(true)
            } else {
                binding.cvSound.updateUiAfterRequestPermission(false)
            }
        }

    private fun openSettings() {
        context?.let {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // Builds a package URI from this app's package name, so the details screen opens for
            // this app.
            val uri = Uri.fromParts("package", it.packageName, null)
            intent.data = uri
            settingsResultLauncher.launch(intent)
        }
    }

    private fun requestAudioPermission() {
        audioPermissionLauncher?.launch(Manifest.permission.RECORD_AUDIO)
    }

    private fun showDialogOpenSettings() {
        context?.let {
            // Set by the positive button so that the dismiss listener, which also runs after a
            // button click, leaves the UI unchanged while the user is sent to settings.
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
                    binding.cvSound.updateUiAfterRequestPermission(false)
                    dialog.dismiss()
                }
                // Covers a back press or an outside tap; after Cancel, this repeats the same false
                // update the button already made.
                setOnDismissListener {
                    if (!isGoToSettingsClicked) {
                        binding.cvSound.updateUiAfterRequestPermission(false)
                    }
                }
                show()
            }
        }
    }

    override fun eventClick() {
        binding.ivBack.setOnClickListener {
            findNavController().popBackStack()
        }
        // All three sound choices need microphone access, so each one only requests RECORD_AUDIO;
        // the view's state is set later in the permission callback.
        binding.cvSound.setListener(object : CustomSoundSettingView.OnCheckChangeListener {
            override fun onInternalSoundAndMicChecked() {
                requestAudioPermission()
            }

            override fun onInternalSoundChecked() {
                requestAudioPermission()
            }

            override fun onMicChecked() {
                requestAudioPermission()
            }
        })
    }

    override fun getLayoutId() = R.layout.fragment_sound_setting

    override fun getViewModel(): Class<SoundSettingViewModel>
        = SoundSettingViewModel::class.java

    override fun initData() {}

    override fun initView() {}

    override fun observerData() {
        // The destination check means this fragment acts on the event only when it is the current
        // navigation destination.
        mainViewModel.clickViewOpenFragment.observe(viewLifecycleOwner) { eventOpen ->
            findNavController().currentDestination?.let { currentDes ->
                if (currentDes.id == R.id.soundSettingFragment) {
                    Timber.e("msmith : soundSettingFragment")
                    navigationFragment(eventOpen, currentDes)
                }
            }
        }
        App.instance.appStringEvent.observe(viewLifecycleOwner) {
            // A denial posted on App.instance.appStringEvent resets the view's checked volume
            // type.
            if (it == "ON_AUDIO_PERMISSION_DENIED") {
                binding.cvSound.initCheckedVolumeType()
            }
        }
    }

    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            checkedType = it.getString(CHECKED_VOLUME_TYPE, "")
        }
        Timber.e("jdoe initView audioPermissionLauncher == null: ${audioPermissionLauncher == null}")
        // The grant is read from App.instance rather than from the callback's argument, and the
        // restored checkedType goes to the view only on success.
        audioPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { isGranted ->
            when {
                App.instance.isRecordAudioPermissionGranted -> {
                    binding.cvSound.updateUiAfterRequestPermission(true, checkedType)
                }

                // Example: after a permanent denial, shouldShowRequestPermissionRationale returns
                // false, so the dialog offering settings appears; a denial that still allows
                // asking again just reports false to the view.
                !shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO) -> {
                    Timber.e("jdoe showDialogOpenSettings")
                    showDialogOpenSettings()
                }

                else -> {
                    binding.cvSound.updateUiAfterRequestPermission(false)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.cvSound.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the view's current type, not checkedType, so a selection made since the last
        // restore is kept.
        outState.putString(CHECKED_VOLUME_TYPE, binding.cvSound.checkedVolumeType)
    }
}
