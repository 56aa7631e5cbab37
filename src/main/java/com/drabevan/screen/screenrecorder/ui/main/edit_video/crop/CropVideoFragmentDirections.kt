/*
 * Navigation directions out of the crop screen. Each companion function wraps one action id in an
 * ActionOnlyNavDirections that carries no arguments, ready for NavController.navigate. The private
 * constructor means the class is used only through its companion.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_video.crop

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drabevan.screen.screenrecorder.R

class CropVideoFragmentDirections private constructor() {
  companion object {
    fun actionCropVideoFragmentToFragmentDetail(): NavDirections =
        ActionOnlyNavDirections(R.id.action_cropVideoFragment_to_fragmentDetail)

    fun actionCropVideoFragmentToEditVideoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_cropVideoFragment_to_editVideoFragment)

    fun actionCropVideoFragmentToEditImageFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_cropVideoFragment_to_editImageFragment)
  }
}
