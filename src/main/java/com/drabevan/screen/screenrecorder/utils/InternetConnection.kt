package com.drabevan.screen.screenrecorder.utils

import android.content.Context

object InternetConnection {

    fun checkConnection(context: Context): Boolean = Utils.isOnline(context)
}
