/*
 * Builds the navigation directions for the four actions leaving the edit-video screen. Each
 * factory wraps one action id in an ActionOnlyNavDirections, so no arguments travel with any of
 * these navigations.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_video

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drabevan.screen.screenrecorder.R

/**
 * The private constructor leaves the companion factories as the only way to use this class.
 */
class EditVideoFragmentDirections private constructor() {
  companion object {
    fun actionEditVideoFragmentToEditImageFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_editVideoFragment_to_editImageFragment)

    fun actionEditVideoFragmentToEditVideoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_editVideoFragment_to_editVideoFragment)

    fun actionEditVideoFragmentToFragmentDetail(): NavDirections =
        ActionOnlyNavDirections(R.id.action_editVideoFragment_to_fragmentDetail)

    fun actionEditVideoFragmentToFragmentEditDone(): NavDirections =
        ActionOnlyNavDirections(R.id.action_editVideoFragment_to_fragmentEditDone)
  }
}
