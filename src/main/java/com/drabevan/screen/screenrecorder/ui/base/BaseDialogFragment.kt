package com.drabevan.screen.screenrecorder.ui.base

import androidx.fragment.app.DialogFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt entry point under the app's centred dialogs (BaseBindingDialogFragment).
 */
@AndroidEntryPoint(DialogFragment::class)
abstract class BaseDialogFragment : Hilt_BaseDialogFragment() {

    /** True while the dialog's window is on screen. */
    val isShowing: Boolean
        get() = dialog?.isShowing == true
}
