/*
 * Reads and clears the system clipboard through the application-wide instance, so callers need no
 * Context of their own. getContents returns the text of the primary clip's first item, or an empty
 * string, and never returns null. clearContents overwrites the primary clip with an empty
 * plain-text clip.
 */
package com.dorromex.yhyx.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.dorromex.yhyx.MyApplication;

/**
 * 剪切板工具类
 */
public class ClipBoardUtil {

    //获取剪切板内容

    public static String getContents() {
        ClipboardManager clipboard = (ClipboardManager) MyApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        String text = "";
        if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemCount() > 0) {
            // A clip item with no text gives getText() null, which is treated as empty text.
            CharSequence clipText = clipboard.getPrimaryClip().getItemAt(0).getText();
            text = clipText == null ? "" : clipText.toString();
            if (!TextUtils.isEmpty(text)) {
                return text;
            } else {
                return "";
            }
        }
        // This line is reached when the service is missing, there is no primary clip, or the clip
        // has no items, so the empty string set above is returned.
        return text;
    }

    public static void clearContents() {

        ClipboardManager clipboard = (ClipboardManager) MyApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            try {
                ClipData clipdata = clipboard.getPrimaryClip();
                clipboard.setPrimaryClip(clipdata);
                // An empty label and empty text replace whatever the clip held. An exception from
                // either set call is printed and not rethrown.
                clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
