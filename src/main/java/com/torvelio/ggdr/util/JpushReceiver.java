package com.torvelio.ggdr.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

/**
 * Takes JPush's custom messages (their extras as JSON: nickname, content, id, add_time and the
 * image under logo) and shows each through JpushNotifictionUtil.
 */
public class JpushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            return;
        }
        try {
            String extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            if (extra == null) {
                return;
            }
            JSONObject extras = new JSONObject(extra);
            JpushNotifictionUtil.set(context, extras.optString("logo"), extras);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
