package com.drabevan.screen.screenrecorder.eventbus

/**
 * Posted by NetworkChangeReceiver: 13 when the device went online, 14 when it went offline.
 */
class EventNetworkChange(var type: Int)
