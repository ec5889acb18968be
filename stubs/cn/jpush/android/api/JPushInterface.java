// Stand-in for JPush's cn.jpush.android.api.JPushInterface (push service, not rebuilt): there is
// no push server here, so an alias and tags are accepted as given and reported back as set. A custom
// message reaches the app as JPush delivers it: a broadcast of ACTION_MESSAGE_RECEIVED with its
// extras as JSON under EXTRA_EXTRA.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }
}
