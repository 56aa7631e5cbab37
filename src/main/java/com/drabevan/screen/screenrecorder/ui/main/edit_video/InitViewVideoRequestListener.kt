/*
 * Listens to a Glide drawable load for the edit-video preview. If the load fails, it builds a
 * thumbnail from the media at path on a new thread and posts it to the fragment's preview
 * ImageView. If the load succeeds, Glide shows the drawable itself.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_video

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.drabevan.screen.screenrecorder.utils.BitmapUtils

class InitViewVideoRequestListener internal constructor(private val path : String,private val fragment: EditVideoFragment) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {

        // Fall back to a thumbnail extracted from the media file, built off the main thread
        Thread{
            val bitmap = BitmapUtils.getThumbMedia(path)
            // post runs the setImageBitmap call on the view's UI thread, because the bitmap was
            // made on a background thread and views may only be changed on the UI thread.
            fragment.binding.layoutEditVideo.imPreviewVideo.post {

                fragment.binding.layoutEditVideo.imPreviewVideo.setImageBitmap(bitmap)
            }
        }.start()

        // Returning true tells Glide the failure is handled, so Glide does not apply its own error
        // drawable to the target.
        return true

    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {

        // Returning false lets Glide put the drawable on the target as usual.
        return false
    }


}
