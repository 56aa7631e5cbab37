/*
 * Mutable carrier tagged by an integer typeEvent, where each secondary constructor sets typeEvent
 * plus one payload group and leaves the other fields at their defaults.
 */
package com.drabevan.screen.screenrecorder.common.models

import com.drabevan.screen.screenrecorder.data.model.MyFile
import com.xiaopo.flying.sticker.Sticker

class MessageEvent {
    var typeEvent = 0
    var value = 0
    var sticker: Sticker? = null
    var typeDelete = ""
    /**
     * Set only by the MyFile constructor; reading it after any other constructor throws
     * UninitializedPropertyAccessException.
     */
    lateinit var myFile: MyFile
    var uri = ""
    var isVideo = false

    var timeStart: Int = 0
    var timeEnd: Int = 0

    constructor(typeEvent: Int) {
        this.typeEvent = typeEvent
    }

    /**
     * The second Int is stored in value, which toString labels transparent.
     */
    constructor(typeEvent: Int, transparent: Int) {
        this.typeEvent = typeEvent
        this.value = transparent
    }

    constructor(typeEvent: Int, myFile: MyFile) {
        this.typeEvent = typeEvent
        this.myFile = myFile
    }

    constructor(typeEvent: Int, isVideo: Boolean) {
        this.typeEvent = typeEvent
        this.isVideo = isVideo
    }

    constructor(typeEvent: Int, sticker: Sticker?) {
        this.typeEvent = typeEvent
        this.sticker = sticker
    }

    constructor(typeEvent: Int, typeDelete: String) {
        this.typeEvent = typeEvent
        this.typeDelete = typeDelete
    }

    constructor(typeEvent: Int, timeStart: Int, timeEnd: Int) {
        this.typeEvent = typeEvent
        this.timeStart = timeStart
        this.timeEnd = timeEnd
    }


    /**
     * Checks isInitialized before reading myFile, so printing does not throw when no MyFile was
     * given; isVideo and the time fields are left out.
     */
    override fun toString(): String {
        return "MessageEvent(typeEvent=$typeEvent, transparent=$value, sticker=$sticker, typeDelete='$typeDelete', myFile=${if (::myFile.isInitialized) myFile else null}, uri='$uri')"
    }
}
