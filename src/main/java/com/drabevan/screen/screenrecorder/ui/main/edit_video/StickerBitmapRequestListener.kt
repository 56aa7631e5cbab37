/*
 * Listens to a Glide bitmap load for a sticker in the edit-video fragment. A failed load shows an
 * image-error toast. A loaded bitmap is scaled with BitmapUtils and added to the fragment's
 * sticker view on the UI thread, and the view is then redrawn.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_video

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.utils.BitmapUtils

class StickerBitmapRequestListener internal constructor(private val fragment: EditVideoFragment) : RequestListener<Bitmap> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        fragment.apply {
            showToast(getString(R.string.image_error))
        }
        // Returning false leaves Glide to carry on with its normal failure handling on the target
        // after the toast.
        return false
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // runOnUiThread runs the block at once when already on the UI thread and otherwise queues
        // it there, so the sticker view is only changed on that thread.
        fragment.requireActivity().runOnUiThread {

                fragment.binding.stickerView.setTypeSticker()
                fragment.binding.stickerView.addSticker(
                    BitmapUtils.scaleBitmap(
                        fragment.requireActivity(),
                        resource
                    ),
                    fragment.requireActivity()
                )

                // Asks the view to redraw so the new sticker appears.
                fragment.binding.stickerView.invalidate()

        }
        // Returning false lets Glide also deliver the bitmap to its target as usual.
        return false
    }


}
