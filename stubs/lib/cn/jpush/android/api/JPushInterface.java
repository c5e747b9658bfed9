/*
 * Stand-in for JPush (not served here): our own small replacement, a plain stand-in: there is no
 * push service here. The alias the app sets is kept in SharedPreferences (file "jpush", key
 * "alias"; removed by deleteAlias) so it can be checked; notifications come only from
 * JCommonService.deliver.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

public class JPushInterface {
    private static final String PREFS = "jpush";
    private static final String KEY_ALIAS = "alias";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        if (context == null) return;
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        if (context == null) return;
        prefs(context).edit().remove(KEY_ALIAS).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
