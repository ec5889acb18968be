/*
 * Wraps a request code, the app version code, the current time and the business data into one JSON
 * string using Gson.
 */
package com.yang.base.utils.request;

import android.content.Context;

import com.google.gson.Gson;
import com.yang.base.base.BaseApp;

import java.util.HashMap;
import java.util.Map;

/**
 * 组装统一接口(requestData)的请求数据：接口编号、版本号、时间戳和业务参数，转为JSON
 */
public class PacketUtil {

    public static String getRequestData(Context context, String code, Map<String, Object> data) {
        Map<String, Object> packet = new HashMap<>();
        packet.put("code", code);
        packet.put("version", BaseApp.getVersionCode(context));
        // Milliseconds since the epoch, sent as text.
        packet.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // A null data map becomes an empty object, so the JSON always carries a data field.
        packet.put("data", data == null ? new HashMap<String, Object>() : data);
        return new Gson().toJson(packet);
    }
}
