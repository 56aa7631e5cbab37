/*
 * Describes one media file entry as a Serializable object, so an instance can be written out and
 * restored whole. All fields are mutable and start empty or zero. Each secondary constructor first
 * runs the empty primary one, then overwrites only the fields it takes, so every field it skips
 * keeps its default.
 */
package com.drabevan.screen.screenrecorder.data.model

import java.io.Serializable

class MyFile() : Serializable {
    var path = ""
    var duration = ""

    // thoi gian tao
    var lastModified: Long = 0L
    var time = ""
    var type = 0
    var displayName = ""
    var size: Long = 0
    var videoResolution = ""
    var uriContentResolver = ""

    // Select item
    var isSelect = false

    var isPortrait = true

    override fun toString(): String {
        return "MyFile(path='$path', duration=$duration, lastModified=$lastModified, type=$type, time='$time', displayName='$displayName', size=$size, videoResolution='$videoResolution', uriContentResolver='$uriContentResolver', isSelect=$isSelect)"
    }


    /**
     * Sets type to 1, while the display-name-and-duration constructor below leaves type at 0.
     */
    constructor(path: String, duration: String) : this() {
        this.path = path
        this.duration = duration
        type = 1
    }

    constructor(path: String) : this() {
        this.path = path
        type = 1
    }

    /**
     * Leaves type, size and lastModified at 0.
     */
    constructor(path: String, displayName: String, duration: String, uriContentResolver: String):this() {
        this.path = path
        this.duration = duration
        this.uriContentResolver = uriContentResolver
        this.displayName = displayName
    }

    constructor(path: String, displayName: String, size: Long, lastModified: Long, uriContentResolver: String): this(){
        this.path = path
        this.displayName = displayName
        this.size = size
        this.lastModified = lastModified
        this.uriContentResolver = uriContentResolver
        type = 1
        isSelect = false
    }

    /**
     * Fills only time and type, so path, displayName and uriContentResolver stay empty.
     */
    constructor(time: String, type: Int): this(){
        this.time = time
        this.type = type
    }

}
