/*
 * Callback with one method for success and one for error.
 */
package com.drabevan.screen.screenrecorder.interface_

interface ResultDownloadSticker {
    fun success()
    fun error()
}
