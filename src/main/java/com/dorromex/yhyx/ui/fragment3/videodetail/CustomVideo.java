/*
 * Adapts StandardGSYVideoPlayer in two ways. It hides mFullscreenButton once the views are set up.
 * It also replaces the completion state, so when playback ends the top container, start button and
 * thumbnail show again while the bottom controls stay hidden.
 */
package com.dorromex.yhyx.ui.fragment3.videodetail;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import moe.codeest.enviews.ENDownloadView;

public class CustomVideo extends StandardGSYVideoPlayer {
    public CustomVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CustomVideo(Context context) {
        super(context);
    }

    public CustomVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        // The parent init must run first so that mFullscreenButton is already assigned when it is
        // hidden.
        super.init(context);
        //隐藏全屏按钮
        mFullscreenButton.setVisibility(GONE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        Debuger.printfLog("changeUiToCompleteShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        // Visible only when mIfCurrentIsFullscreen and mNeedLockFull are both true. For example,
        // fullscreen with mNeedLockFull false gives GONE.
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
        // Runs after the visibility changes so the start button image matches the completed state.
        updateStartImage();
    }
}
