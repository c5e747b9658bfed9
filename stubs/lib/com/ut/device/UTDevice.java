/*
 * Stand-in for the UTDID device-id SDK (not served): a stable random id kept in the app's
 * preferences, one per installation.
 */
package com.ut.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UTDevice {
    public static String getUtdid(Context context) {
        if (context == null) return "";
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences("utdid", Context.MODE_PRIVATE);
        String id = sp.getString("utdid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("utdid", id).apply();
        }
        return id;
    }
}
