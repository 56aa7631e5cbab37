/*
 * Reports the total and free bytes of device storage as a Storage, built with the available size
 * first and the total second. Below Android O it reads block counts of external storage through
 * StatFs. From O on it asks StorageStatsManager about the first volume that StorageManager lists.
 */
package com.drabevan.screen.screenrecorder.data.repository

import android.app.usage.StorageStatsManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.storage.StorageManager
import android.os.storage.StorageVolume

import com.drabevan.screen.screenrecorder.data.model.Storage
import com.drabevan.screen.screenrecorder.utils.StorageUtil

import java.io.IOException
import java.util.UUID

import javax.inject.Inject

class StorageRepository @Inject constructor() {

    fun getInfoItemStorage(context: Context): Storage? {
        // Only IOException, which the StorageStatsManager queries can throw, becomes a null
        // result. Other exceptions propagate to the caller.
        return try {
                val totalSize: Long
                val availableSize: Long
                if (Build.VERSION.SDK_INT< Build.VERSION_CODES.O) {
                    // Without external storage, both sizes are reported as 0 rather than null.
                    if (StorageUtil.externalMemoryAvailable()) {
                        val stat = StatFs(Environment.getExternalStorageDirectory().path)
                        val blockSize = stat.blockSizeLong
                        val totalBlocks = stat.blockCountLong
                        // Example: 1,000,000 blocks of 4096 bytes give a total of 4,096,000,000
                        // bytes.
                        totalSize = totalBlocks * blockSize
                        val availableBlocks = stat.availableBlocksLong
                        availableSize = availableBlocks * blockSize
                    } else {
                        totalSize = 0L
                        availableSize = 0L
                    }
                }
                else {
                    val stats = context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
                    val manager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                    val storageVolumes: List<*> = manager.storageVolumes
                    // Index 0 is the volume measured. A volume without a UUID is mapped to
                    // UUID_DEFAULT, which StorageStatsManager treats as the primary internal
                    // storage.
                    val storageInfo = storageVolumes[0] as StorageVolume
                    val UUID_DEFAULT = StorageManager.UUID_DEFAULT
                    val uuid: UUID =
                        if (storageInfo.uuid==null) UUID_DEFAULT else UUID.fromString(
                            storageInfo.uuid
                        )
                    totalSize = stats.getTotalBytes(uuid)
                    availableSize = stats.getFreeBytes(uuid)
                }
                Storage(availableSize, totalSize)
            }
            catch (e: IOException) {
                e.printStackTrace()
                null
            }
    }
}
