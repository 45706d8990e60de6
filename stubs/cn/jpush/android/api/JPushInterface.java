// Stand-in for the JPush SDK's JPushInterface. There is no push service here: init does nothing,
// setAliasAndTags answers success (code 0) with the alias and tags it was given, and nothing is ever pushed.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    public static void init(Context context) {
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }
}
