/*
 * Wraps the JSON array under the key Items as a list of Sticker, which is empty until Gson fills
 * it.
 */
package com.drabevan.screen.screenrecorder.data.model.sticker

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StickerList {
    @Expose
    @SerializedName("Items")
    var stickerList: ArrayList<Sticker> = ArrayList()
}
