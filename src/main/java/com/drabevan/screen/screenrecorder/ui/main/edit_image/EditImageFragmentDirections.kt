/*
 * Provides navigation directions from the image-edit screen. Each factory wraps a fixed action id
 * in ActionOnlyNavDirections, so no arguments travel with the navigation. The private constructor
 * leaves the companion functions as the only entry points.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_image

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drabevan.screen.screenrecorder.R

class EditImageFragmentDirections private constructor() {
  companion object {
    /**
     * Points at an action that leads back to this same fragment.
     */
    fun actionEditImageFragmentToEditImageFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_editImageFragment_to_editImageFragment)

    fun actionEditImageFragmentToEditVideoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_editImageFragment_to_editVideoFragment)

    fun actionEditImageFragmentToFragmentDetail(): NavDirections =
        ActionOnlyNavDirections(R.id.action_editImageFragment_to_fragmentDetail)

    fun actionEditImageFragmentToFragmentEditDone(): NavDirections =
        ActionOnlyNavDirections(R.id.action_editImageFragment_to_fragmentEditDone)
  }
}
