/*
 * Fetches sticker data and files from the network and lists sticker files already on disk.
 * download sends a request through the injected StickerApi and reports the outcome to the listener
 * passed to setResultDownload, so that listener must be set first. loadSticker fills the app-wide
 * App.listStickerApi from four categories on first use and returns that same list on later calls.
 * getListStickerLocal and getPathFromDir only read directories and return file paths. unzipSticker
 * expands a zip archive into a target directory and then deletes the archive.
 */
package com.drabevan.screen.screenrecorder.data.repository

import android.content.Context
import android.graphics.BitmapFactory

import com.google.gson.JsonObject
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.data.model.sticker.Sticker
import com.drabevan.screen.screenrecorder.data.model.sticker.StickerList
import com.drabevan.screen.screenrecorder.data.remote.StickerApi
import com.drabevan.screen.screenrecorder.interface_.ResultDownloadSticker
import com.drabevan.screen.screenrecorder.utils.BitmapUtils
import com.drabevan.screen.screenrecorder.utils.FileUtils
import com.drabevan.screen.screenrecorder.utils.InternetConnection

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.util.ArrayList
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

import javax.inject.Inject

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class StickerRepository @Inject constructor(var stickerApi: StickerApi){
    /**
     * Listener for download outcomes. It is lateinit, so calling download before setResultDownload
     * throws UninitializedPropertyAccessException as soon as a result is reported, including the
     * immediate offline error.
     */
    private lateinit var resultDownload : ResultDownloadSticker

    fun setResultDownload(resultDownload: ResultDownloadSticker) {
        this.resultDownload = resultDownload
    }

    /**
     * When offline, error() is reported at once and no request is made; success() is reported only
     * after the body has been written to the file, error() when there is no body to write (an
     * answer other than 2xx) or writing fails.
     */
    fun download(context: Context, sticker: Sticker, file: File) {
        if (InternetConnection.checkConnection(context)) {
            stickerApi.downloadFile(sticker.linkPackageSticker)
                .enqueue(object : Callback<ResponseBody?> {
                    override fun onResponse(
                        call: Call<ResponseBody?>,
                        response: Response<ResponseBody?>
                    ) {
                        val isSuccess = FileUtils.writeResponseBodyToDisk(response.body(), file)
                        Timber.e("devtag isSuccess : $isSuccess")
                        if (isSuccess) {
                            resultDownload.success()
                        } else {
                            resultDownload.error()
                        }
                    }
                    // Retrofit calls this for transport failures such as a timeout or no route.
                    // HTTP error codes arrive in onResponse instead.
                    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                        Timber.e("devtag : onFailure")
                        resultDownload.error()
                    }
                })
        }
        else resultDownload.error()
    }

    /**
     * Returns the path of every entry in filesDir/record_screen/sticker, directories included,
     * with no check on file extension. A missing directory makes listFiles return null, which
     * gives an empty list.
     */
    fun getListStickerLocal(context: Context) : List<String> {
        val dir = File(context.filesDir.toString() + File.separator + "record_screen/sticker")
        val listImage = arrayListOf<String>()
        dir.listFiles()?.forEach{
            listImage.add(it.path)
        }
        return listImage
    }

    /**
     * Lists image files directly inside path. It creates the directory if absent, so a new
     * category yields an empty list. Matching is case-sensitive, so a.PNG is left out. Any
     * exception is printed, and the paths gathered so far are returned.
     */
    fun getPathFromDir(path: String): List<String> {
        val listImageSticker: MutableList<String> =
            ArrayList()
        try {
            val currentCategoryDir = File(path)
            if (!currentCategoryDir.exists()) {
                currentCategoryDir.mkdirs()
            }
            currentCategoryDir.listFiles()?.forEach {
                val path = it.path
                if (path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(
                        ".gif"
                    )
                ) {
                    listImageSticker.add(it.path)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return listImageSticker
    }

    /**
     * Goes to the network only while the shared list is empty and a connection exists. Otherwise
     * it returns the cached list as is, which is still empty when offline on first use. Exceptions
     * from the API call or a thumbnail download are not caught here and reach the caller.
     */
    suspend fun loadSticker(context: Context): List<Sticker> {
        Timber.e("devtag isEmpty: ${App.listStickerApi.isEmpty()}")
        if (App.listStickerApi.isEmpty() && InternetConnection.checkConnection(context)) {
            // i runs 1, 2, 4, 5, so the categories requested are sticker_1000, sticker_2000,
            // sticker_4000 and sticker_5000.
            for (i in 1 until 6) {
                if (i == 3) continue
                val data = JsonObject()
                data.addProperty("category_emoji", "sticker_" + i * 1000)
                Timber.e("devtag : ")
                val response: StickerList = stickerApi.getSticker(data)
                response.stickerList.forEach { it ->
                    val bitmap = URL(it.thumbPackageSticker).openConnection()
                        .getInputStream().use { stream -> BitmapFactory.decodeStream(stream) }
                    // The thumbnail URL is overwritten with the string BitmapUtils.bitMapToString
                    // makes from the downloaded image. Later readers of this field get that
                    // string, not the URL it was fetched from.
                    it.thumbPackageSticker = BitmapUtils.bitMapToString(bitmap)
                    var isAdd = false
                    // A linear scan on idSticker keeps one entry per id. A sticker returned in two
                    // categories, or twice in one response, is added once, and the first copy
                    // wins.
                    for (sticker in App.listStickerApi) {
                        if (sticker.idSticker == it.idSticker) {
                            isAdd = true
                        }
                    }
                    Timber.e("devtag isAdd: $isAdd")
                    if (!isAdd) {
                        App.listStickerApi.add(it)
                    }
                }
            }
        }
        return App.listStickerApi
    }

    @Throws(IOException::class)
    fun unzipSticker(zipFile: File, targetDirectory: File) {
        val dir = File(targetDirectory.absolutePath)
        if (!dir.isDirectory) {
            dir.mkdirs()
        }
        val zipInputStream = ZipInputStream(BufferedInputStream(FileInputStream(zipFile)))
        try {
            var count: Int
            val buffer = ByteArray(8192)
            // The trailing separator makes the prefix test exact. With target /a/sticker, an entry
            // resolving to /a/sticker2/x fails startsWith("/a/sticker/") and is skipped.
            val targetPath = targetDirectory.canonicalPath + File.separator
            while (true) {
                val ze: ZipEntry = zipInputStream.nextEntry ?: break
                val file = File(targetDirectory, ze.name)
                // skip entries that would be written outside the target directory
                if (!file.canonicalPath.startsWith(targetPath)) continue
                val dir = if (ze.isDirectory) file else file.parentFile
                // Directory entries are created themselves. File entries get their parent created,
                // because an archive need not contain separate directory entries.
                if (!dir!!.isDirectory && !dir.mkdirs()) throw FileNotFoundException("Failed to ensure directory: " + dir.absolutePath)
                if (ze.isDirectory) continue
                val `fout` = FileOutputStream(file)
                try {
                    while (zipInputStream.read(buffer).also { count = it } != -1) `fout`.write(
                        buffer,
                        0,
                        count
                    )
                } finally {
                    `fout`.close()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        } finally {
            zipInputStream.close()
            // The archive is deleted whether extraction succeeds or throws, so a failed unzip
            // cannot be retried from the same file.
            zipFile.delete()
        }
    }


}
