package com.drabevan.screen.screenrecorder.broadcast_receiver

import android.database.ContentObserver
import android.os.Handler
import com.drabevan.screen.screenrecorder.common.Constant
import com.drabevan.screen.screenrecorder.common.models.MessageEvent
import org.greenrobot.eventbus.EventBus

/**
 * Watches MediaStore videos; any change tells MainActivity to reload its video lists.
 */
class ContentVideoObserver(handler: Handler) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        EventBus.getDefault().post(MessageEvent(Constant.EVENT_OBSERVER_VIDEO))
    }
}
