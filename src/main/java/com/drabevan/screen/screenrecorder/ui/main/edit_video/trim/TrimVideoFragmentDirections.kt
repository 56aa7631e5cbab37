/*
 * Supplies argument-free NavDirections for the three navigation actions that leave the trim
 * screen, each wrapping one action id in ActionOnlyNavDirections. The private constructor leaves
 * the companion functions as the only way in.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_video.trim

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drabevan.screen.screenrecorder.R

class TrimVideoFragmentDirections private constructor() {
  companion object {
    fun actionTrimVideoFragmentToEditImageFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_trimVideoFragment_to_editImageFragment)

    fun actionTrimVideoFragmentToEditVideoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_trimVideoFragment_to_editVideoFragment)

    fun actionTrimVideoFragmentToFragmentDetail(): NavDirections =
        ActionOnlyNavDirections(R.id.action_trimVideoFragment_to_fragmentDetail)
  }
}
