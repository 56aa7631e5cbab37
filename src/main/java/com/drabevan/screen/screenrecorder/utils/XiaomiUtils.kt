package com.drabevan.screen.screenrecorder.utils

import android.os.Build

object XiaomiUtils {

    /** Maker and device code name, e.g. "Xiaomi_nabu". */
    val nameDevice: String
        get() = "${Build.MANUFACTURER}_${Build.DEVICE}"
}
