package com.drabevan.screen.screenrecorder.utils

import com.arthenica.mobileffmpeg.ExecuteCallback
import com.arthenica.mobileffmpeg.FFmpeg
import timber.log.Timber

/** One entry point for ffmpeg commands; each runs asynchronously and reports its return code. */
class FfmpegManager private constructor() {

    /** Starts cmd; callback gets (executionId, returnCode). Returns the execution id. */
    fun execute(cmd: Array<String>, callback: ExecuteCallback): Long {
        Timber.d("ffmpeg ${cmd.joinToString(" ")}")
        return FFmpeg.executeAsync(cmd, callback)
    }

    companion object {
        private val instance = FfmpegManager()

        @JvmStatic
        fun getInstance(): FfmpegManager = instance
    }
}
