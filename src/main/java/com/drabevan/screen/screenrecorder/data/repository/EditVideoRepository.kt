/*
 * Adds an audio track to a video with FFmpeg, and when the audio is longer it first cuts the audio
 * to the video's length. The result goes to the success method of a ResultMixAudioVsVideo
 * listener, so setResultMixAudioVsVideo must be called before trimAudio. Both steps run
 * asynchronously: trimAudio returns at once, and the listener later gets either the new path or an
 * empty string. When the mix finishes and the video file still exists, the video is deleted, and
 * so is the audio if it lies in the cache.
 */
package com.drabevan.screen.screenrecorder.data.repository

import android.content.Context
import android.net.Uri

import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import com.drabevan.screen.screenrecorder.common.Constant
import com.drabevan.screen.screenrecorder.interface_.ResultMixAudioVsVideo
import com.drabevan.screen.screenrecorder.utils.FfmpegManager
import com.drabevan.screen.screenrecorder.utils.FileUtils

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import timber.log.Timber

class EditVideoRepository @Inject constructor() {

    /**
     * If this is read before the setter runs, the FFmpeg callback throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var resultMixAudioVsVideo: ResultMixAudioVsVideo

    fun setResultMixAudioVsVideo(resultMixAudioVsVideo: ResultMixAudioVsVideo) {
        this.resultMixAudioVsVideo = resultMixAudioVsVideo
    }

    private fun mixAudioAndVideo(
        context: Context,
        pathVideo: String,
        pathAudio: String,
        isVolumeVideo: Boolean
    ) {
        Timber.e("dev : mixAudioAndVideo $pathAudio / $pathVideo")
        val folder = File(Constant.pathMovie)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        // The output name has one-second resolution. The video being mixed was named the same way
        // and carries this very name when made within the same second; the mix then takes another
        // name rather than writing over its own input.
        val file = File(
            folder.absolutePath + File.separator + "RecordScreen_" + SimpleDateFormat(
                "ddMMyyyy_HHmmss",
                Locale.getDefault()
            ).format(
                Date()
            ) + ".mp4"
        ).let { if (it.absolutePath == File(pathVideo).absolutePath) File(it.path.removeSuffix(".mp4") + "_1.mp4") else it }

        // With isVolumeVideo set, the filter merges the video's own audio (0:a) with the new audio
        // into one stream, and -ac 2 downmixes it to two channels. This needs the video to have an
        // audio stream. The other branch has no -map options, so FFmpeg's default stream selection
        // decides which audio is kept, and that audio is encoded as AAC. Both branches copy the
        // video stream without re-encoding.
        val cmd =
            if (isVolumeVideo)
                arrayOf(
                    "-i",
                    pathVideo,
                    "-i",
                    pathAudio,
                    "-filter_complex",
                    "[0:a][1:a]amerge=inputs=2[a]",
                    "-ac",
                    "2",
                    "-map",
                    "0:v",
                    "-map",
                    "[a]",
                    "-c:v",
                    "copy",
                    file.absolutePath
                )
            else {
                arrayOf(
                    "-i",
                    pathVideo,
                    "-i",
                    pathAudio,
                    "-c:v",
                    "copy",
                    "-c:a",
                    "aac",
                    file.absolutePath
                )
            }
        FFmpeg.executeAsync(cmd) { _, returnCode ->
            if (returnCode == Config.RETURN_CODE_SUCCESS) {
                resultMixAudioVsVideo.success(file.absolutePath)
            } else {
                // A failed mix is also reported through success, with an empty path, so the
                // listener must treat an empty string as failure.
                resultMixAudioVsVideo.success("")
            }
            // The inputs are deleted only if the video file still exists, whether or not the mix
            // succeeded. The audio is deleted only when it is a trimmed file in the cache.
            val fileVideo = File(pathVideo)
            if (fileVideo.exists()) {
                FileUtils.deleteFile(context, Uri.parse(pathVideo), pathVideo)
                if (pathAudio.startsWith(context.cacheDir.absolutePath)) {
                    FileUtils.deleteFile(context, Uri.parse(pathAudio), pathAudio)
                }
            }
        }
    }

    /**
     * Takes the text after the last dot and lowercases it with the root locale. Only m4a maps to
     * itself; everything else maps to mp3, so song.WAV gives mp3 and A.M4A gives m4a.
     */
    private fun getAudioFileType(filePath: String): String {
        val fileExtension = filePath.substringAfterLast(".").lowercase(Locale.ROOT)
        return when (fileExtension) {
            "mp3" -> "mp3"
            "m4a" -> "m4a"
            else -> "mp3"
        }
    }

    /**
     * The trimmed copy goes into the cache dir, named by the current time in milliseconds, so it
     * falls under the cache check that later deletes it.
     */
    fun trimAudio(context: Context, path: String, pathVideo: String, isVolumeVideo: Boolean) {
        val dir = File(
            context.cacheDir,
            Calendar.getInstance().timeInMillis.toString() + ".m4a"
        )
        val audioTotalTime = com.drabevan.screen.screenrecorder.utils.TimeUtils.getDuration(pathVideo)
        // An audio track that is shorter than the video, or exactly as long, is mixed as is
        // without trimming. For example, 90 seconds of audio on a 60-second video is cut to its
        // first 60 seconds before mixing.
        if (com.drabevan.screen.screenrecorder.utils.TimeUtils.getDuration(path) <= audioTotalTime) {
            mixAudioAndVideo(context, pathVideo, path, isVolumeVideo)
        } else {
            // -y overwrites an existing output, and -ss 0 with -t keeps the audio from its start
            // up to the video's duration. -c:v copy only affects a video stream inside the audio
            // file, such as cover art.
            val cmd = arrayOf(
                "-y",
                "-i",
                path,
                "-ss",
                "0",
                "-t",
                com.drabevan.screen.screenrecorder.utils.TimeUtils.formatDuration(audioTotalTime),
                "-preset",
                "ultrafast",
                "-b:a",
                "128k",
                "-maxrate",
                "128k",
                "-c:v",
                "copy",
                dir.absolutePath
            )
            FfmpegManager.getInstance().execute(cmd) { _, returnCode ->
                if (returnCode == Config.RETURN_CODE_SUCCESS) {
                    mixAudioAndVideo(context, pathVideo, dir.absolutePath, isVolumeVideo)
                } else {
                    // When the trim fails, no mix runs, so the listener gets an empty string and
                    // the input video is left in place.
                    resultMixAudioVsVideo.success("")
                }
            }
        }
    }
}
