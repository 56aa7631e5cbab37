/*
 * Reads and writes the device's shared media through MediaStore and the public Pictures and Movies
 * folders for a screen recorder. The image, video and audio queries turn cursor rows into MyFile
 * or Music objects. They drop rows whose file is missing or empty, or whose width, height or
 * duration is zero, and they read video dimensions with MediaMetadataRetriever when the store has
 * none. The record lists read only from the Record Screen subfolders that createFolder makes, and
 * they pass their newest-first results through getListRecordDate, which puts a day label ahead of
 * each run of same-day items. Other methods register a just-written photo or video, build a
 * content or FileProvider Uri for a path, delete store rows and write a bitmap to disk.
 */
package com.drabevan.screen.screenrecorder.data.repository

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.MediaStore.Audio.AudioColumns
import android.provider.MediaStore.Audio.Media
import android.util.Log

import androidx.core.content.FileProvider

import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.common.Constant
import com.drabevan.screen.screenrecorder.data.model.Music
import com.drabevan.screen.screenrecorder.data.model.MyFile
import com.drabevan.screen.screenrecorder.utils.FileUtils
import com.drabevan.screen.screenrecorder.utils.TimeUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import timber.log.Timber

/**
 * Injected with no dependencies and holding no fields, so every instance behaves the same. Callers
 * pass the Context used for content resolver access, except in queryMusic, which uses
 * App.appContext.
 */
class GalleryRepository @Inject constructor() {

    /**
     * Builds a flat list in which a label MyFile, made from a day text and 0, comes before each
     * run of consecutive items that share TimeUtils.getDay of lastModified. The label uses the
     * localized today or yesterday string when the day matches TimeUtils.timeToday or
     * timeYesterday, and the day value itself otherwise. Only neighbouring items are compared, so
     * the input must already be ordered by date. Days D1, D1, D2 give label D1, f1, f2, label D2,
     * f3, while D1, D2, D1 give three labels. Empty input returns an empty list.
     */
    private fun getListRecordDate(context: Context, fileData: List<MyFile>): List<MyFile> {
        val resultList = mutableListOf<MyFile>()
        Timber.e("jdoe fileData ${fileData.size}")
        if (fileData.isNotEmpty()) {
            // The first item always opens a group, so its label is added before the loop; inside
            // the loop that first item matches time and is only appended.
            var time = TimeUtils.getDay(fileData[0].lastModified)
            if (time == TimeUtils.timeToday) {
                resultList.add(MyFile(context.getString(R.string.today), 0))
            } else if (time == TimeUtils.timeYesterday) {
                resultList.add(MyFile(context.getString(R.string.yesterday), 0))
            } else {
                resultList.add(MyFile(time, 0))
            }
            fileData.forEach {
                // A new label is added only when the day differs from the previous item's, while
                // the item itself is appended on every pass.
                if (TimeUtils.getDay(it.lastModified) != time) {
                    time = TimeUtils.getDay(it.lastModified)
                    if (time == TimeUtils.timeToday) {
                        resultList.add(MyFile(context.getString(R.string.today), 0))
                    } else if (time == TimeUtils.timeYesterday) {
                        resultList.add(MyFile(context.getString(R.string.yesterday), 0))
                    } else {
                        resultList.add(MyFile(time, 0))
                    }
                }
                resultList.add(it)
            }
        }
        return resultList
    }

    /**
     * Makes a Record Screen folder under both public Pictures and public Movies, the folders that
     * getListImageRecord and getListVideoRecord filter on. mkdir creates one level only, so each
     * parent directory is created first. The boolean results are ignored, so a failed creation
     * goes unreported.
     */
    fun createFolder(){
        if (!Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).exists()) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdir()
        }
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path, "Record Screen")
        if (!folder.exists()) {
            folder.mkdir()
        }

        if (!Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).exists()) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).mkdir()
        }
        val folder2 = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).path, "Record Screen")
        if (!folder2.exists()) {
            folder2.mkdir()
        }
    }

    /**
     * Deletes the media store entries of the given files based on their file paths.
     * @param context calls contentResolver to delete the entries.
     * @param listFileDelete files to be deleted.
     */
    fun deleteFiles(context: Context, listFileDelete: List<MyFile>): Boolean {
        // Returns true once the loop finishes, because a failure for a single file is caught
        // inside it; false comes only from an exception outside that inner handler.
        try {
            // Iterates over a copy, so the caller's list can change during the call without
            // disturbing the loop.
            val tmpList = ArrayList<MyFile>()
            tmpList.addAll(listFileDelete)
            for (fileDelete in tmpList) {
                val file = File(fileDelete.path)
                file.apply {
                    try {
                        val resolver: ContentResolver = context.contentResolver
                        // Rows are matched on the text of the DATA column, so the canonical form
                        // is tried first, with the absolute path used when canonicalization throws
                        // an IOException.
                        val canonicalPath: String =
                            try {
                                this.canonicalPath
                            } catch (e: IOException) {
                                this.absolutePath
                            }
                        // The generic external Files table holds rows of every media type, so one
                        // delete covers images and videos alike.
                        val uri = MediaStore.Files.getContentUri("external")
                        var result: Int = resolver.delete(
                            uri,
                            MediaStore.MediaColumns.DATA + "=?",
                            arrayOf(canonicalPath)
                        )
                        // When no row matched the canonical path, for instance because a symbolic
                        // link or a ".." segment made the two forms differ, the absolute path is
                        // tried as a second selection. The retry is skipped when both strings are
                        // equal.
                        if (result == 0) {
                            val absolutePath = absolutePath
                            if (absolutePath != canonicalPath) {
                                resolver.delete(
                                    uri,
                                    MediaStore.MediaColumns.DATA + "=?",
                                    arrayOf(absolutePath)
                                )
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        Timber.e("asmith e: $e")
                        // If the resolver throws, the file is removed from disk with
                        // deleteRecursively instead, which also clears a directory's contents.
                        this.deleteRecursively()
                    }
                }
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.e("asmith ex: $e")
        }
        return false
    }

    /**
     * Lists every image in external storage, most recently modified first, keeping only rows whose
     * stored width and height are both nonzero; each MyFile gets only the path. The cursor is
     * dereferenced with !!, so a null query result throws NullPointerException to the caller.
     */
    fun getAllImage(context: Context): List<MyFile> {
        val images = arrayListOf<MyFile>()
        val collection =
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        val projection = arrayOf(
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT
        )

        val query = context.contentResolver.query(
            collection,
            projection,
            null,
            null,
            "${MediaStore.Images.Media.DATE_MODIFIED} DESC"
        )!!
        val columnPathIndex = query.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        val width = query.getColumnIndex(MediaStore.Images.Media.WIDTH)
        val height = query.getColumnIndex(MediaStore.Images.Media.HEIGHT)
        while (query.moveToNext()) {
            val path = query.getString(columnPathIndex)
            val widthValue = query.getInt(width)
            val heightValue = query.getInt(height)
            if (widthValue != 0 && heightValue != 0) {
                images.add(MyFile(path))
            }
        }
        query.close()
        return images
    }

    /**
     * Lists every video in external storage, most recently modified first, as a MyFile holding the
     * path and the formatted duration. Rows with a zero width, height or duration are read again
     * from the file through MediaMetadataRetriever. If the file still reports a zero, or reading
     * it throws, the row is skipped.
     */
    @SuppressLint("Range")
    fun getAllVideo(context: Context): List<MyFile> {
        Timber.e("RKT getAllVideo+++")
        val videos = mutableListOf<MyFile>()
        val projection = arrayOf(
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT
        )
        val cursor = context.contentResolver
            .query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                "${MediaStore.Video.Media.DATE_MODIFIED} DESC"
            )
        if (cursor != null) {

            try {
                val pathIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA)
                val durationIndex = cursor.getColumnIndex(MediaStore.Video.Media.DURATION)
                val widthIndex = cursor.getColumnIndex(MediaStore.Video.Media.WIDTH)
                val heightIndex = cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT)

                while (cursor.moveToNext()) {
                    val path = cursor.getString(pathIndex)
                    var durationVal = cursor.getLong(durationIndex)
                    val widthVal = cursor.getInt(widthIndex)
                    val heightVal = cursor.getInt(heightIndex)

                    var metaRetriever: MediaMetadataRetriever? = null
                    try {
                        // Metadata strings are parsed with toInt and toLong. A missing key becomes
                        // 0, and a non-numeric value throws into the catch, which drops the row.
                        if (widthVal == 0 || heightVal == 0 || durationVal == 0L) {
                            // get video resolution by try catch width height
                            metaRetriever = MediaMetadataRetriever()
                            metaRetriever.setDataSource(path)
                            val height =
                                metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                                    ?.toInt() ?: 0
                            val width =
                                metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                                    ?.toInt() ?: 0
                            val duration =
                                metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                                    ?.toLong() ?: 0
                            metaRetriever.release()
                            // Only the retrieved duration is kept; the retrieved width and height
                            // serve only to validate the file, since no dimension goes into the
                            // result.
                            if (width != 0 && height != 0 && duration != 0L) {
                                // get suitable width height duration for the saved file
                                durationVal = duration
                            } else continue // width, height or duration of file is 0 -> invalid
                        }

                        // Both sources give the duration in milliseconds before it is formatted
                        // into text.
                        val duration = TimeUtils.formatDuration(durationVal)

                        videos.add(MyFile(path, duration))
                    } catch (e: Exception) {
                        // invalid file
                        metaRetriever?.release()
                    }
                }
            } finally {
                // The finally block closes the cursor even when something outside the per-row
                // handler throws.
                cursor.close()
            }
        }
        return videos
    }

    /**
     * Produces a MyFile for a photo just saved at pathSave. Up to Android Q, a new MediaStore row
     * is inserted with DATA set to pathSave, and the Uri of that row is used. On later versions,
     * an existing row is looked up by that DATA value, and its _ID is appended to the images
     * content Uri. Returns null when the query gives no cursor or finds no matching row.
     */
    @SuppressLint("Range")
    fun getCapturedPhoto(context: Context, pathSave: String, displayName: String): MyFile? {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            val values = ContentValues()

            values.put(MediaStore.Images.Media.DATA, pathSave)

            val uri: Uri? =
                context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            // The third argument is an empty string here, in the slot where getRecordedVideo
            // passes its duration.
            return MyFile(pathSave, displayName, "", uri.toString())
        }
        var contentUri = MediaStore.Images.Media.getContentUri(
            MediaStore.VOLUME_EXTERNAL_PRIMARY
        )
        val projection = arrayOf(MediaStore.Images.Media._ID)
        val selection = MediaStore.Images.Media.DATA + " = ?"
        val selectionArgs = arrayOf(pathSave)
        val cursor =
            context.contentResolver.query(contentUri, projection, selection, selectionArgs, null)
                ?: return null

        cursor.use { c ->
            if (c.moveToFirst()) {
                // The id is read as an Int and then widened, giving the images external content
                // Uri followed by that id.
                val id = c.getInt(c.getColumnIndex(MediaStore.Images.Media._ID))
                contentUri =
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toLong())

                return MyFile(pathSave, displayName, "", contentUri.toString())
            }
        }
        return null
    }

    /**
     * Lists images whose DATA contains the Pictures/Record Screen path, newest first by
     * DATE_ADDED, and groups them into day sections through getListRecordDate. A row is kept only
     * when its path is non-null and names a regular, non-hidden file of nonzero length on disk.
     */
    @SuppressLint("Range")
    fun getListImageRecord(context: Context): List<MyFile> {
        val imageList = mutableListOf<MyFile>()

        val path =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + "Record Screen"
        val orderBy = "${MediaStore.Images.Media.DATE_ADDED} DESC"
        // The LIKE pattern has wildcards on both sides, so any DATA that contains the folder path
        // matches, including files in nested folders. The path text goes into the SQL directly
        // rather than as a selection argument.
        var selection = MediaStore.Images.Media.DATA + " LIKE '%" + path + "%'"
        // BUCKET_DISPLAY_NAME is requested only from Q on. The loop reads no values from it or
        // from the width and height columns.
        val cursor =
            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) arrayOf(
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATE_ADDED,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.WIDTH,
                    MediaStore.Images.Media.HEIGHT
                )
                else arrayOf(
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATE_ADDED,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.WIDTH,
                    MediaStore.Images.Media.HEIGHT
                ),
                selection,
                null,
                orderBy
            )
        if (cursor != null) {
            cursor.use { cursor ->
                val columnData: Int = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                val columnName: Int = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
                val columnSize: Int = cursor.getColumnIndex(MediaStore.Images.Media.SIZE)
                val columnTime: Int = cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED)
                val columnWidth: Int = cursor.getColumnIndex(MediaStore.Images.Media.WIDTH)
                val columnHeight: Int = cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT)
                Timber.e("jdoe cursor ${cursor.count}")
                while (cursor.moveToNext()) {
                    val filePath = cursor.getString(columnData)
                    val id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID))
                    val contentUri =
                        ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toLong())
                    if (filePath != null) {
                        val file = File(filePath)
                        if (file.isFile && !file.isHidden && file.length() > 0) {
                            val fileName = cursor.getString(columnName) ?: ""

                            val size = cursor.getLong(columnSize)
                            // DATE_ADDED is stored in seconds, so it is multiplied by 1000 to give
                            // milliseconds; for example, 1_700_000_000 becomes 1_700_000_000_000.
                            val date = cursor.getLong(columnTime)
                            imageList.add(
                                MyFile(
                                    filePath,
                                    fileName,
                                    size,
                                    date * 1000,
                                    contentUri.toString()
                                )
                            )
                        }
                    }
                }
            }
        }
        return getListRecordDate(context, imageList)
    }

    /**
     * Lists videos under Movies/Record Screen as MyFile items carrying a content Uri, date, size,
     * duration, resolution label and orientation, then groups them by day. A row is skipped when
     * its file is missing or is the one App.savedVideoFilePathCurrent names. It is also skipped
     * when width, height or duration is still zero after the metadata fallback, or when the size
     * is still zero after reading the file length.
     */
    fun getListVideoRecord(context: Context): List<MyFile> {
        val videos = mutableListOf<MyFile>()

        val projection = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATE_TAKEN,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT
        )
        // This sort only sets the cursor order; the final order comes from the sort by
        // lastModified after the loop.
        val sortOrder = "${MediaStore.Video.Media.DATE_TAKEN} DESC"

        val path =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString() + File.separator + "Record Screen"
        // Same two-sided LIKE match as the image list, here on the Movies subfolder path.
        var selection = MediaStore.Video.Media.DATA + " LIKE '%" + path + "%'"
        val cursor = context.contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            projection, selection, null, sortOrder
        )
        if (cursor != null) {

            try {
                val pathIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA)
                val nameIndex = cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)
                val sizeIndex = cursor.getColumnIndex(MediaStore.Video.Media.SIZE)
                val durationIndex = cursor.getColumnIndex(MediaStore.Video.Media.DURATION)
                val widthIndex = cursor.getColumnIndex(MediaStore.Video.Media.WIDTH)
                val heightIndex = cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT)
                val dateAddedCol = cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED)
                val dateTakenCol = cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN)
                val fileId = cursor.getColumnIndex(MediaStore.Video.Media._ID)

                while (cursor.moveToNext()) {
                    val path = cursor.getString(pathIndex)
                    // The existence check drops rows whose file is no longer on disk.
                    val file = File(path)
                    if (!file.exists()) {
                        continue
                    }
                    var durationVal = cursor.getLong(durationIndex)
                    var contentUri = ""
                    // From R on, items carry a content Uri built from _ID; before that, the raw
                    // path goes in the same field.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val id = cursor.getLong(fileId)
                        val uri = ContentUris.withAppendedId(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            id
                        )
                        contentUri = uri.toString()
                    } else {
                        contentUri = path
                    }

                    // skip the file that is currently being recorded
                    if (path == App.savedVideoFilePathCurrent) {
                        continue
                    }

                    var size = cursor.getLong(sizeIndex)
                    val dateTaken = cursor.getLong(dateTakenCol)
                    // DATE_TAKEN is preferred, with DATE_ADDED used when it is 0. A ten-digit
                    // value, from 1_000_000_000 to 9_999_999_999, is treated as seconds and
                    // scaled, so 1_700_000_000 becomes 1_700_000_000_000. A thirteen-digit
                    // millisecond value is left alone.
                    var date = if (dateTaken == 0L) cursor.getLong(dateAddedCol) else dateTaken
                    if (date in 1_000_000_000..9_999_999_999) date *= 1000

                    var widthVal = cursor.getInt(widthIndex)
                    var heightVal = cursor.getInt(heightIndex)

                    // Any zero field triggers a read of the file itself. All three values are
                    // overwritten from the file, and a missing key becomes 0.
                    if (widthVal == 0 || heightVal == 0 || durationVal == 0L) {
                        // get video resolution by try catch width height
                        var metaRetriever: MediaMetadataRetriever? = null
                        try {
                            metaRetriever = MediaMetadataRetriever()
                            metaRetriever.setDataSource(path)
                            heightVal =
                                metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                                    ?.toInt() ?: 0
                            widthVal =
                                metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                                    ?.toInt() ?: 0
                            durationVal =
                                metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                                    ?.toLong() ?: 0
                            metaRetriever.release()
                        } catch (e: Exception) {
                            metaRetriever?.release()
                            continue // invalid file
                        }
                    }

                    // Checked again after the fallback, so a file whose own metadata also reports
                    // a zero is dropped.
                    if (widthVal == 0 || heightVal == 0 || durationVal == 0L) {
                        continue // invalid file
                    }

                    // A zero size from the store is replaced by the length on disk, and a file
                    // that is still 0 bytes is dropped.
                    if (size == 0L) {
                        try {
                            size = File(path).length()
                        } catch (e: Exception) {
                            continue
                        }
                    }
                    if (size == 0L) continue // invalid file (empty)

                    val name = cursor.getString(nameIndex)

                    val myVideo =
                        MyFile(
                            path,
                            name,
                            size,
                            date,
                            contentUri
                        )
                    // The resolution label uses the shorter side: 1080x1920 is portrait and
                    // 1920x1080 is landscape, and both give 1080P. A square frame counts as
                    // landscape and uses its height.
                    val isPortrait = heightVal > widthVal
                    val resolution = if (isPortrait) widthVal else heightVal
                    myVideo.videoResolution = "${resolution}P"
                    myVideo.isPortrait = isPortrait
                    myVideo.duration = TimeUtils.formatDuration(durationVal)
                    videos.add(myVideo)
                }
            } finally {
                cursor.close()
            }
        }
        // Returning early skips the sort and the grouping for an empty result.
        if (videos.isEmpty()) {
            return videos
        }
        // Sorting newest first makes each day one consecutive run, which getListRecordDate needs
        // in order to add a single label per day.
        val sortedVideos = videos.sortedByDescending { it.lastModified }
        return getListRecordDate(context, sortedVideos)
    }

    /**
     * Same flow as getCapturedPhoto, for a video at pathSave: up to Q a row is inserted, and on
     * later versions the existing row is looked up by DATA. The caller's duration text goes into
     * the MyFile unchanged. Returns null when there is no cursor or no matching row.
     */
    @SuppressLint("Range")
    fun getRecordedVideo(
        context: Context,
        pathSave: String,
        duration: String,
        displayName: String
    ): MyFile? {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            val values = ContentValues()

            values.put(MediaStore.Video.Media.DATA, pathSave)

            val uri: Uri? =
                context.contentResolver.insert(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    values
                )
            return MyFile(pathSave, displayName, duration, uri.toString())
        }
        var contentUri = MediaStore.Video.Media.getContentUri(
            MediaStore.VOLUME_EXTERNAL_PRIMARY
        )
        val projection = arrayOf(MediaStore.Video.Media._ID)
        val selection = MediaStore.Video.Media.DATA + " = ?"
        val selectionArgs = arrayOf(pathSave)
        val cursor =
            context.contentResolver.query(contentUri, projection, selection, selectionArgs, null)
                ?: return null

        cursor.use { c ->
            if (c.moveToFirst()) {
                val id = c.getInt(c.getColumnIndex(MediaStore.Video.Media._ID))
                contentUri =
                    ContentUris.withAppendedId(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        id.toLong()
                    )
                return MyFile(pathSave, displayName, duration, contentUri.toString())
            }
        }
        return null
    }

    /**
     * Wraps FileProvider.getUriForFile with the authority packageName plus ".provider", which must
     * match a provider the app declares, with paths that cover the file. Any exception, such as a
     * file outside those paths, prints its stack trace and yields null.
     */
    fun getUriForFile(context: Context, path: String?): Uri? {
        val file = File(path)
        return try {
            FileProvider.getUriForFile(
                context,
                context.packageName + ".provider",
                file
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null // Can't get uri
        }
    }

    /**
     * Builds a MyFile for an image already written to path, stamped with the current time rather
     * than the file's own modification time. Returns null when the file is empty or absent, since
     * length() gives 0 for a missing file, when the lookup of a content Uri from R on finds
     * nothing, or when anything throws. Below R, the path fills the Uri field.
     */
    fun queryImageFromPath(context: Context, path: String, fileName: String): MyFile? {
        try {
            val lastModified = System.currentTimeMillis()
            val size = File(path).length()
            if (size <= 0) return null

            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val uriContentResolver =
                    FileUtils.getContentUriImageFromFilePath(
                        context,
                        path
                    )
                if (uriContentResolver != null) {
                    MyFile(
                        path,
                        fileName,
                        size,
                        lastModified,
                        uriContentResolver.toString()
                    )
                } else null
            } else {
                val file = MyFile(
                    path,
                    fileName,
                    size,
                    lastModified,
                    path
                )
                Log.d("Pbell", "queryImageFromPath: $file")
                file
            }
        } catch (e: java.lang.Exception) {
            Timber.e(e)
        }
        return null
    }

    /**
     * Lists audio tracks from external storage sorted by title, skipping tracks with zero
     * duration. The track whose path equals musicSelect is moved to the front with isPlay true,
     * while all others keep title order with isPlay false; none is marked selected. If several
     * rows share that path, each is inserted at index 0, so the last one found ends up first. A
     * null cursor gives an empty list.
     */
    fun queryMusic(musicSelect: String): List<Music> {
        val listMusic = mutableListOf<Music>()

        val audioProjection = arrayOf(
            AudioColumns.TITLE,
            AudioColumns.DATA,
            AudioColumns.SIZE,
            AudioColumns.DURATION
        )

        val sortOrder = "${AudioColumns.TITLE} ASC"
        // Uses App.appContext instead of a passed Context, which is why this method takes no
        // Context parameter.
        val cursor = App.appContext.contentResolver.query(
            Media.EXTERNAL_CONTENT_URI,
            audioProjection,
            null,
            null,
            sortOrder
        )

        cursor?.use { c ->
            val titleCol = c.getColumnIndexOrThrow(AudioColumns.TITLE)
            val pathCol = c.getColumnIndexOrThrow(AudioColumns.DATA)
            val sizeCol = c.getColumnIndexOrThrow(AudioColumns.SIZE)
            val durationCol = c.getColumnIndexOrThrow(AudioColumns.DURATION)

            while (c.moveToNext()) {
                val title = c.getString(titleCol)
                val path = c.getString(pathCol)
                val size = c.getLong(sizeCol)
                val duration = c.getLong(durationCol)

                if (duration == 0L) continue

                if (path == musicSelect) {
                    listMusic.add(0, Music(path, title, size, duration, isPlay = true, isSelect = false))
                }
                else {
                    listMusic.add(Music(path, title, size, duration, isPlay = false, isSelect = false))
                }
            }
        }
        return listMusic
    }

    /**
     * Builds a MyFile for a video at path using the width and height the caller supplies, not
     * values read from the file. Zero width or height, an empty or missing file, a missing content
     * Uri from R on, or any exception gives null. The duration comes from
     * TimeUtils.getDurationVideo on the path.
     */
    fun queryVideoFromPath(
        context: Context,
        path: String,
        fileName: String,
        width: Int,
        height: Int
    ): MyFile? {
        try {
            val lastModified = System.currentTimeMillis()

            Timber.e("asmith width: $width  /height: $height")
            var newWidth = width
            var newHeight = height
            if (newWidth == 0 || newHeight == 0) return null
            val size = File(path).length()
            Timber.e("asmith size: $size")
            if (size <= 0) return null
            // The whole if expression is returned after apply, so the resolution, orientation and
            // duration fields are filled only on a non-null MyFile.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val uriContentResolver =
                    FileUtils.getContentUriVideoFromFilePath(
                        context,
                        path
                    )
                Timber.e("asmith uriContentResolver: $uriContentResolver")
                if (uriContentResolver != null) {
                    MyFile(
                        path,
                        fileName,
                        size,
                        lastModified,
                        uriContentResolver.toString()
                    )
                } else null
            } else {
                MyFile(
                    path, fileName, size,
                    lastModified,
                    path
                )
            }?.apply {
                // newHeight becomes the shorter side: width 720 and height 1280 give portrait and
                // 720P, while 1280 by 720 gives landscape and also 720P.
                val isPortrait = newHeight > newWidth
                newHeight = if (isPortrait) newWidth else newHeight
                videoResolution = "${newHeight}P"
                this.isPortrait = isPortrait
                duration = TimeUtils.getDurationVideo(path)
                Timber.e("RKT duration $duration")
            }
        } catch (e: java.lang.Exception) {
            Timber.e(e)
        }
        return null
    }


    /**
     * Writes the bitmap as a PNG into Constant.pathImage, under a name built from the current
     * local time to the second. It then asks the media scanner to index the file, so MediaStore
     * queries can see it. Returns the absolute path, or an empty string if creating, writing or
     * broadcasting throws. Two saves within the same second produce the same name, and
     * FileOutputStream then truncates and overwrites the earlier file.
     */
    fun saveImage(context: Context,  bitmap: Bitmap): String {
        val myDir = File(Constant.pathImage)
        if (!myDir.exists()) {
            if (myDir.mkdirs()) Timber.e("")
        }
        var imagePath =
            myDir.absolutePath + File.separator + "RecordScreen_" + SimpleDateFormat(
                "ddMMyyyy_HHmmss", Locale.getDefault()
            ).format(Date()) + ".png"
        val file = File(imagePath)
        try {
            file.createNewFile()
            val out = FileOutputStream(file)
            // The quality value 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.close()
            // The scan request adds the file to MediaStore; it shows up in getListImageRecord only
            // when Constant.pathImage lies under the Pictures/Record Screen path.
            context.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(file)
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            imagePath = ""
        }
        return imagePath
    }
}
