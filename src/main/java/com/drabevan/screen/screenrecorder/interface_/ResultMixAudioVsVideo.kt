/*
 * Single-method callback that receives an output path string on success.
 */
package com.drabevan.screen.screenrecorder.interface_

interface ResultMixAudioVsVideo {
    fun success(outPath: String)
}
