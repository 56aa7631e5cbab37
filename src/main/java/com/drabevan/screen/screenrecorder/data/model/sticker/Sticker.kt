/*
 * Maps one JSON entry from the sticker service onto mutable fields, renaming its emoji keys. It
 * can also copy itself, so a caller can change the copy without touching the original.
 */
package com.drabevan.screen.screenrecorder.data.model.sticker

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Sticker {
    @SerializedName("id_emoji")
    @Expose
    var idSticker: Int = 0

    @SerializedName("name_emoji")
    @Expose
    var namePackageSticker: String = ""

    @SerializedName("link_emoji")
    @Expose
    var linkPackageSticker: String = ""

    @SerializedName("thumb_emoji")
    @Expose
    var thumbPackageSticker: String = ""

    /**
     * There is no SerializedName here, so Gson reads and writes this field under the key
     * downloaded.
     */
    @Expose
    var downloaded: Boolean = false

    /**
     * Copies every field one by one into a new instance. All the fields are Int, Boolean or
     * immutable String values, so the copy shares no mutable state with this object.
     */
    fun cloneValue(): Sticker {
        val new = Sticker()
        new.downloaded = this.downloaded
        new.thumbPackageSticker = this.thumbPackageSticker
        new.idSticker = this.idSticker
        new.linkPackageSticker = this.linkPackageSticker
        new.namePackageSticker = this.namePackageSticker
        return new
    }
}
