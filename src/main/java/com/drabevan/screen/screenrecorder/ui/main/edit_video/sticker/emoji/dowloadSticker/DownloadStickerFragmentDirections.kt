/*
 * Builds argument-free navigation actions from the download sticker screen to the detail, edit
 * video and edit image destinations. With the constructor private, the companion's factory methods
 * are the only way to get them, and each returns a new ActionOnlyNavDirections.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_video.sticker.emoji.dowloadSticker

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drabevan.screen.screenrecorder.R

public class DownloadStickerFragmentDirections private constructor() {
  public companion object {
    public fun actionDownloadStickerFragmentToFragmentDetail(): NavDirections =
        ActionOnlyNavDirections(R.id.action_downloadStickerFragment_to_fragmentDetail)

    public fun actionDownloadStickerFragmentToEditVideoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_downloadStickerFragment_to_editVideoFragment)

    public fun actionDownloadStickerFragmentToEditImageFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_downloadStickerFragment_to_editImageFragment)
  }
}
