/*
 * Stand-in for GSYVideoPlayer's GSYVideoManager (not served here): our own small replacement.
 * Remembers the player that is in full screen, so a back press can leave it first.
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.ref.WeakReference;

public class GSYVideoManager {
    private static WeakReference<StandardGSYVideoPlayer> fullscreenPlayer;

    public static void setFullscreenPlayer(StandardGSYVideoPlayer player) {
        fullscreenPlayer = player == null ? null : new WeakReference<>(player);
    }

    /** Leaves full screen if a player is in it; true when it did, so the back press is used up. */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer player = fullscreenPlayer == null ? null : fullscreenPlayer.get();
        fullscreenPlayer = null;
        if (player == null) return false;
        player.exitWindowFullscreen();
        return true;
    }
}
