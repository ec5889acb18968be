/*
 * Downloads an image on a background thread and, once it arrives, shows a custom-layout
 * notification filled from the push payload's fields. set starts the AsyncTask; doInBackground
 * fetches and decodes the bitmap; onPostExecute runs on the main thread and calls openNitifNews
 * only when the user is logged in and the image decoded. openNitifNews overwrites the static
 * mNotificationManager on each call and posts it, with the built notification, on EventBus.
 */
package com.torvelio.ggdr.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.NotificationIdNum;
import com.torvelio.ggdr.ui.me.activity.MyNewsActivity;
import com.yang.base.utils.string.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JpushNotifictionUtil {

    private static NotificationManager mNotificationManager;
    /**
     * Used both to create the channel and to build the notification on Android O and later, so the
     * two must match.
     */
    private static final String CHANNEL_ID_SERVICE_RUNNING = "GGDRAPP_ID";//消息渠道ID
    private static int NEWSPUAH = 100;

    /**
     * The image URL travels to doInBackground as params[0]; context and bundle are captured for
     * use after the download.
     */
    public static void set(final Context context, String imgurl, final JSONObject bundle) {
        AsyncTask<String, Void, Bitmap> asyncTask = new AsyncTask<String, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... params) {
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(params[0]);
                    conn = (HttpURLConnection) url.openConnection();
                    // Only the connect phase is bounded, to 6000 ms; no read timeout is set here.
                    conn.setConnectTimeout(6 * 1000);
                    conn.setDoInput(true);
                    conn.setUseCaches(false);
                    conn.connect();
                    // Any status other than 200 falls through to return null, so no notification
                    // is shown.
                    if (conn.getResponseCode() == 200) {
                        InputStream ins = conn.getInputStream();
                        try {
                            // decodeStream returns null for bytes it cannot decode, which
                            // onPostExecute also treats as "skip".
                            return BitmapFactory.decodeStream(ins);
                        } finally {
                            ins.close();
                        }
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The inner finally has already closed the stream; this releases the
                    // connection on every path, including exceptions.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                // The login state is read when the download finishes, not when set was called.
                if (SPConfig.isLogin() && bitmap != null) {
                    openNitifNews(context, bitmap, bundle);
                }
            }
        };
        asyncTask.execute(new String[]{imgurl});
    }

    private static void openNitifNews(Context context, Bitmap bitmap, JSONObject bundle) {
        // The application context serves system services and the RemoteViews package name, while
        // the caller's context builds the Intent and PendingIntent.
        Context context1 = context.getApplicationContext();
        String nickname = "";
        String content = "";
        String id = "";
        String add_time = null;
        // Each key is read only when present, so a missing key keeps just its own default below,
        // and add_time stays null when absent.
        try {
            if (bundle.has("nickname")) nickname = bundle.getString("nickname");
            if (bundle.has("content")) content = bundle.getString("content");
            if (bundle.has("id")) id = bundle.getString("id");
            if (bundle.has("add_time")) add_time = bundle.getString("add_time");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Empty strings get the same fallbacks as missing keys.
        if (StringUtil.isEmpty(nickname)) {
            nickname = "未设置";
        }
        if (StringUtil.isEmpty(content)) {
            content = "未输入内容";
        }
        // The id becomes the notification id via Integer.parseInt, so it must be a decimal integer
        // string; "42" gives id 42 and replaces any shown notification with id 42, and the
        // fallback "0" makes id-less pushes replace each other.
        if (StringUtil.isEmpty(id)) {
            id = "0";
        }
        NotificationManager notificationManager = (NotificationManager) context1
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The local manager is used to notify, while this static field is the one handed to
        // EventBus subscribers.
        mNotificationManager = (NotificationManager) context1.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(
                    CHANNEL_ID_SERVICE_RUNNING, "GGDRAPP_NAME", NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(mChannel);
            notification = (new Notification.Builder(context1.getApplicationContext(), CHANNEL_ID_SERVICE_RUNNING)).build();
        } else {
            notification = (new NotificationCompat.Builder(context1
                    .getApplicationContext())).build();
        }
        // The defaults and flags are changed on the already-built Notification object rather than
        // through the builder.
        notification.defaults = notification.defaults | Notification.DEFAULT_SOUND;
        notification.defaults = notification.defaults | Notification.DEFAULT_LIGHTS;
        // FLAG_AUTO_CANCEL removes the notification when it is tapped.
        notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
        notification.icon = R.mipmap.logo;
        RemoteViews remoteViews = new RemoteViews(context1.getPackageName(), R.layout.custom_push_notification);
        remoteViews.setImageViewBitmap(R.id.custom_push_notification_icon, bitmap);
        remoteViews.setTextViewText(R.id.custom_push_notification_title, nickname);
        // add_time can still be null here because, unlike the other fields, it has no fallback.
        remoteViews.setTextViewText(R.id.add_timetext, add_time);
        remoteViews.setTextViewText(R.id.custom_push_notification_text, content);
        Intent intent2 = new Intent(context, MyNewsActivity.class);
        intent2.putExtra("JPJump", "1");//打开订单消息
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent whose extras are replaced by the latest call.
        PendingIntent pIntent2 = PendingIntent.getActivity(context, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentView = remoteViews;
        notification.contentIntent = pIntent2;
        // 绑定一个唯一id 这个id非常重要，每个通知都以这个id作为唯一标示。
        // 所以显示的新消息，旧消息就会覆盖，如果你不想被覆盖。每个消息就分配属于自己的id
        // 这样所有的消息就不会被覆盖了。
        notificationManager.notify(Integer.parseInt(id), notification);
        EventBus.getDefault().post(new NotificationIdNum(notification, mNotificationManager));
    }
}
