/*
 * Turns each broadcast it receives into an EventNetworkChange posted on the default EventBus. The
 * event is tagged connect or disconnect according to Utils.isOnline for the given context.
 */
package com.drabevan.screen.screenrecorder.broadcast_receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drabevan.screen.screenrecorder.common.Constant;
import com.drabevan.screen.screenrecorder.eventbus.EventNetworkChange;
import com.drabevan.screen.screenrecorder.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The intent's action and extras are never read; connectivity is checked afresh from the
        // context on every broadcast.
        if (Utils.INSTANCE.isOnline(context)) {
            EventBus.getDefault().post(new EventNetworkChange(Constant.NETWORK_CHANGE_CONNECT));
        } else {
            EventBus.getDefault().post(new EventNetworkChange(Constant.NETWORK_CHANGE_DISCONNECT));
        }
    }
}
