// Stand-in for JPush's cn.jpush.android.api.JPushInterface (push service, not rebuilt): there is
// no push server here, so an alias and tags are accepted as given and reported back as set.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }
}
