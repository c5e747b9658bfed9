/*
 * Copies text to the system clipboard and reads it back, reaching the clipboard service through
 * the application held by Utils, so Utils.init must have run first.
 */
package com.dorromex.yhyx.util.utilcode;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Plain-text clipboard.
 */
public final class ClipboardUtils {
    private ClipboardUtils() {
    }

    public static void copyText(CharSequence text) {
        ClipboardManager cm = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static CharSequence getText() {
        ClipboardManager cm = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            // coerceToText turns a non-text item, such as a URI, into text; an empty clipboard or
            // a null result gives "".
            CharSequence text = clip.getItemAt(0).coerceToText(Utils.getApp());
            if (text != null) return text;
        }
        return "";
    }
}
