/*
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served here): our own small
 * replacement, a plain video view with no decoder. It shows the cover (thumb view), a start button,
 * top and bottom bars and a loading ring. The start button takes it from normal to playing
 * (onPrepared is called on the callback, the cover is hidden), then toggles pause / play; the
 * button shows the state. Nothing is decoded, so playback only ends through onAutoCompletion().
 * Full screen is a flag (the view stays where it is); release() returns to the normal state.
 */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import moe.codeest.enviews.ENDownloadView;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;

    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected ImageView mLockScreen;
    protected View mStartButton;
    protected View mLoadingProgressBar;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ViewGroup mThumbImageViewLayout;
    protected ProgressBar mBottomProgressBar;
    protected TextView mTitleTextView;
    protected View mThumbImageView;

    protected boolean mIfCurrentIsFullscreen;
    protected boolean mNeedLockFull;
    protected boolean mLockCurScreen;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mTitle;
    protected VideoAllCallBack mVideoAllCallBack;
    protected LockClickListener mLockClickListener;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Builds the player's views. */
    protected void init(Context context) {
        setBackgroundColor(0xFF000000);

        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(0x66000000);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        top.addView(mBackButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(0xFFFFFFFF);
        mTitleTextView.setSingleLine(true);
        top.addView(mTitleTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        mTopContainer = top;
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40), Gravity.TOP));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        bottom.setBackgroundColor(0x66000000);
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        bottom.addView(mFullscreenButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        mBottomContainer = bottom;
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40), Gravity.BOTTOM));

        mBottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mBottomProgressBar.setMax(100);
        addView(mBottomProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(2), Gravity.BOTTOM));

        ImageView start = new ImageView(context);
        start.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
        mStartButton = start;
        addView(start, new LayoutParams(dp(60), dp(60), Gravity.CENTER));

        mLoadingProgressBar = new ENDownloadView(context);
        addView(mLoadingProgressBar, new LayoutParams(dp(48), dp(48), Gravity.CENTER));

        mLockScreen = new ImageView(context);
        mLockScreen.setImageResource(android.R.drawable.ic_lock_lock);
        // A tap only flips the lock flag, dims or brightens the icon and tells the listener; the
        // library's lock also hides the controls and blocks touches while locked.
        mLockScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mLockCurScreen = !mLockCurScreen;
                mLockScreen.setAlpha(mLockCurScreen ? 1f : 0.5f);
                if (mLockClickListener != null) mLockClickListener.onClick(v, mLockCurScreen);
            }
        });
        addView(mLockScreen, new LayoutParams(dp(40), dp(40), Gravity.CENTER_VERTICAL | Gravity.START));

        changeUiToNormal();
    }

    /**
     * cacheWithPlay is ignored here, unlike the library, which can cache the video while it plays.
     */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
        mTitleTextView.setText(title);
        release();
    }

    public void setThumbImageView(View view) {
        if (view == null) return;
        mThumbImageViewLayout.removeAllViews();
        mThumbImageView = view;
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setLockClickListener(LockClickListener listener) {
        mLockClickListener = listener;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /** The player in use: full screen is shown in this same view, so it is always this one. */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    protected void clickStartIcon() {
        switch (mCurrentState) {
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_AUTO_COMPLETE:
                startPlayLogic();
                break;
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume(false);
                break;
            default:
                break;
        }
    }

    protected void startPlayLogic() {
        mCurrentState = CURRENT_STATE_PREPAREING;
        changeUiToPreparingShow();
        // Playing starts on the next turn of the main looper rather than when a decoder is ready;
        // release() before then removes the post, and the state check drops it if another call
        // moved the state on.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mCurrentState != CURRENT_STATE_PREPAREING) return;
                mCurrentState = CURRENT_STATE_PLAYING;
                changeUiToPlayingShow();
                if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mUrl, mTitle, StandardGSYVideoPlayer.this);
            }
        });
    }

    public void onVideoPause() {
        if (mCurrentState != CURRENT_STATE_PLAYING) return;
        mCurrentState = CURRENT_STATE_PAUSE;
        changeUiToPauseShow();
    }

    /**
     * seek is ignored here; in the library a true value seeks back to the saved position on
     * resume.
     */
    public void onVideoResume(boolean seek) {
        if (mCurrentState != CURRENT_STATE_PAUSE) return;
        mCurrentState = CURRENT_STATE_PLAYING;
        changeUiToPlayingShow();
    }

    /** Playback reached its end (no decoder here, so only when this is called). */
    public void onAutoCompletion() {
        if (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PAUSE) return;
        mCurrentState = CURRENT_STATE_AUTO_COMPLETE;
        // The bottom bar moves only here and in release(), to 100 and to 0; nothing else reports
        // progress, while the library moves it with playback.
        mBottomProgressBar.setProgress(100);
        changeUiToCompleteShow();
        if (mVideoAllCallBack != null) mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        mCurrentState = CURRENT_STATE_NORMAL;
        mBottomProgressBar.setProgress(0);
        changeUiToNormal();
    }

    /**
     * context, actionBar and statusBar are ignored and nothing is returned, unlike the library,
     * which builds a full-screen player in the window, hides the bars as asked and returns it.
     */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (mIfCurrentIsFullscreen) return;
        mIfCurrentIsFullscreen = true;
        GSYVideoManager.setFullscreenPlayer(this);
        setViewShowState(mLockScreen, mNeedLockFull ? VISIBLE : GONE);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, this);
    }

    /** Leaves full screen; called by GSYVideoManager.backFromWindowFull. */
    public void exitWindowFullscreen() {
        if (!mIfCurrentIsFullscreen) return;
        mIfCurrentIsFullscreen = false;
        mLockCurScreen = false;
        setViewShowState(mLockScreen, GONE);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
    }

    /** Landscape enters full screen, portrait leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        // orientationUtils is not used here.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (mIfCurrentIsFullscreen) {
            GSYVideoManager.backFromWindowFull(activity);
        }
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    protected void changeUiToNormal() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        updateStartImage();
    }

    protected void changeUiToPreparingShow() {
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        updateStartImage();
    }

    protected void changeUiToPlayingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        updateStartImage();
    }

    protected void changeUiToPauseShow() {
        changeUiToPlayingShow();
    }

    protected void changeUiToCompleteShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        updateStartImage();
    }
}
