/*
 * Carries an action code to subscribers, optionally with a file and video flag; after the
 * one-argument constructor, reading myFile throws.
 */
package com.drabevan.screen.screenrecorder.eventbus

import com.drabevan.screen.screenrecorder.data.model.MyFile

class EventOpen {
    var typeAction: Int
    lateinit var myFile: MyFile
    var isVideo: Boolean = false

    constructor(typeAction: Int, myFile: MyFile, isVideo: Boolean) {
        this.typeAction = typeAction
        this.myFile = myFile
        this.isVideo = isVideo
    }
    constructor(typeAction: Int) {
        this.typeAction = typeAction
    }
}
