/*
 * Stand-in for TextBannerView (not served here): our own small replacement, written from this app's
 * calls. One line of text at a time: setDatas sets the lines, startViewAnimator shows the next line
 * every 3 seconds (main looper, sliding up), stopViewAnimator stops it.
 */
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class TextBannerView extends ViewFlipper {

    private static final long INTERVAL = 3000;
    private static final long ANIMATION_DURATION = 300;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mRunning;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            if (getChildCount() > 1) {
                showNext();
            }
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    public void setDatas(List<String> datas) {
        removeAllViews();
        if (datas == null) {
            return;
        }
        for (String data : datas) {
            TextView line = new TextView(getContext());
            line.setText(data);
            line.setSingleLine(true);
            line.setEllipsize(TextUtils.TruncateAt.END);
            line.setGravity(Gravity.CENTER_VERTICAL);
            // Text size 14sp and colour #333333 are fixed in this stub, and the XML attributes go
            // only to ViewFlipper, while the library reads text size, colour, gravity, interval
            // and animation from the view's own attributes.
            line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            line.setTextColor(Color.parseColor("#333333"));
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setDisplayedChild(0);
    }

    public void startViewAnimator() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        mHandler.postDelayed(mNext, INTERVAL);
    }

    public void stopViewAnimator() {
        mRunning = false;
        mHandler.removeCallbacks(mNext);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopViewAnimator();
        super.onDetachedFromWindow();
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIMATION_DURATION);
        return animation;
    }
}
