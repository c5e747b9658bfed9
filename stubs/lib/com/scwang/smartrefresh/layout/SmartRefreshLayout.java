/*
 * Stand-in for SmartRefreshLayout 1.1.x (not served here): our own small replacement, written from
 * this app's calls.
 *
 * A ViewGroup around one content view (its first child that is not a header or footer). The header
 * comes from the default header creator (else a line of text) and floats at the top while pulling
 * and refreshing; the footer comes from the default footer creator (else ClassicsFooter) and shows
 * below the content, which moves up, while loading more.
 *
 * Refresh starts by autoRefresh() (the listener is called from the main looper) or by pulling down
 * while the content is at its top. Load more starts by autoLoadMore() (main looper too), by pulling
 * up while the content is at its end, or when a RecyclerView content (or the first RecyclerView
 * inside it) is scrolled to its end. finishRefresh()/finishLoadMore() end the states;
 * setEnableRefresh/setEnableLoadMore turn each off (then autoRefresh/autoLoadMore do nothing).
 * In a Robolectric test: srl.autoRefresh() or srl.autoLoadMore(), then idle the main looper
 * (shadowOf(getMainLooper()).idle()); isRefreshing()/isLoading() tell the state.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayDeque;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = -1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private final int mTriggerDistance;

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private int[] mPrimaryColors;
    private RecyclerView mWatchedList;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mRefreshPosted;
    private boolean mLoadMorePosted;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private float mDownY;
    private int mDragMode = DRAG_NONE;
    private float mPull;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // This trigger distance is a fixed 70 dp, whatever the header's height; the library
        // compares the pull with the header height times its trigger rate instead.
        mTriggerDistance = (int) (70 * getResources().getDisplayMetrics().density);
    }

    // ---- listeners and switches ----

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorIds) {
        int[] colors = new int[primaryColorIds.length];
        for (int i = 0; i < primaryColorIds.length; i++) {
            colors[i] = getResources().getColor(primaryColorIds[i], getContext().getTheme());
        }
        mPrimaryColors = colors;
        if (mHeader != null) {
            mHeader.setPrimaryColors(colors);
        }
        if (mFooter != null) {
            mFooter.setPrimaryColors(colors);
        }
        return this;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoading() {
        return mLoading;
    }

    // ---- refresh and load more ----

    /** Starts a refresh as a finished pull would; the listener runs from the main looper. */
    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshing || mRefreshPosted) {
            return false;
        }
        mRefreshPosted = true;
        // The refresh starts on the next main-looper turn with no animation; the library's
        // autoRefresh first animates the header down and calls the listener only when that
        // animation ends.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mRefreshPosted = false;
                if (mEnableRefresh && !mRefreshing) {
                    startRefresh();
                }
            }
        });
        return true;
    }

    /** Starts loading more as reaching the end would; the listener runs from the main looper. */
    @Override
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mLoading || mRefreshing || mLoadMorePosted) {
            return false;
        }
        mLoadMorePosted = true;
        // As with autoRefresh, no footer animation runs before the listener here, unlike the
        // library.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLoadMorePosted = false;
                if (mEnableLoadMore && !mLoading && !mRefreshing) {
                    startLoadMore();
                }
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The refresh ends at once and the header is hidden within this call; the library's
        // finishRefresh() waits briefly and plays the header's finish animation before it goes
        // back to idle.
        mRefreshing = false;
        showHeader(false, 0);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        // Loading also ends at once here; the library ends it through the footer's finish
        // animation.
        mLoading = false;
        showFooter(false);
        return this;
    }

    private void startRefresh() {
        // Here a refresh ends a running load more, and autoRefresh does not check mLoading either;
        // the library starts a refresh only from its idle state, so it refuses while loading.
        if (mLoading) {
            finishLoadMore();
        }
        mRefreshing = true;
        showHeader(true, 0);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            // With no listener, the refresh ends at once; the library stays refreshing and
            // finishes after 3000 ms.
            finishRefresh();
        }
    }

    private void startLoadMore() {
        // With no load-more listener, nothing starts and mLoading stays false; the library enters
        // loading anyway and finishes after 2000 ms.
        if (mLoadMoreListener == null) {
            return;
        }
        mLoading = true;
        showFooter(true);
        mLoadMoreListener.onLoadMore(this);
    }

    // ---- parts ----

    private void ensureParts() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mHeader == null && child instanceof RefreshHeader) {
                mHeader = (RefreshHeader) child;
            } else if (mFooter == null && child instanceof RefreshFooter) {
                mFooter = (RefreshFooter) child;
            }
        }
        if (mHeader == null) {
            mHeader = sHeaderCreator != null
                    ? sHeaderCreator.createRefreshHeader(getContext(), this) : new StateTextHeader(getContext());
            addView(mHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (mPrimaryColors != null) {
                mHeader.setPrimaryColors(mPrimaryColors);
            }
        }
        if (mFooter == null) {
            mFooter = sFooterCreator != null
                    ? sFooterCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
            addView(mFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (mPrimaryColors != null) {
                mFooter.setPrimaryColors(mPrimaryColors);
            }
        }
        mHeader.getView().setVisibility(mRefreshing ? VISIBLE : GONE);
        mFooter.getView().setVisibility(mLoading ? VISIBLE : GONE);
        watchList();
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof RefreshHeader) && !(child instanceof RefreshFooter)) {
                return child;
            }
        }
        return null;
    }

    /** The view whose scrolling decides "at the top" and "at the end". */
    private View getScrollTarget() {
        View content = getContent();
        if (content == null) {
            return null;
        }
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(content);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view instanceof RecyclerView) {
                RecyclerView.LayoutManager manager = ((RecyclerView) view).getLayoutManager();
                if (manager == null || manager.canScrollVertically()) {
                    return view;
                }
                continue; // a sideways list is not what the pull is about
            }
            if (view instanceof AbsListView || view instanceof ScrollView
                    || view instanceof NestedScrollView || view instanceof WebView) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return content;
    }

    /** A RecyclerView content loads more when it is scrolled to its end. */
    private void watchList() {
        View target = getScrollTarget();
        if (!(target instanceof RecyclerView) || target == mWatchedList) {
            return;
        }
        mWatchedList = (RecyclerView) target;
        mWatchedList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1) && mLoadMoreListener != null) {
                    autoLoadMore();
                }
            }
        });
    }

    private void showHeader(boolean visible, float pull) {
        if (mHeader == null) {
            return;
        }
        View view = mHeader.getView();
        view.setVisibility(visible ? VISIBLE : GONE);
        if (visible && !mRefreshing) {
            // follows the finger until the pull is far enough
            float shown = Math.min(pull, mTriggerDistance) / mTriggerDistance;
            view.setTranslationY(-view.getHeight() * (1 - shown));
        } else {
            view.setTranslationY(0);
        }
        mHeader.onRefreshing(mRefreshing);
    }

    private void showFooter(boolean visible) {
        View content = getContent();
        if (mFooter == null) {
            return;
        }
        View view = mFooter.getView();
        view.setVisibility(visible ? VISIBLE : GONE);
        mFooter.onLoading(mLoading);
        if (content != null) {
            content.setTranslationY(visible ? -footerHeight(view) : 0);
        }
    }

    private int footerHeight(View footer) {
        if (footer.getMeasuredHeight() == 0) {
            footer.measure(MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 1), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        return footer.getMeasuredHeight();
    }

    // ---- touch: pull down to refresh, pull up to load more ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragMode = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                return startDrag(ev.getY() - mDownY);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragMode = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragMode == DRAG_NONE) {
                    startDrag(dy);
                }
                mPull = Math.abs(dy) / 2;
                if (mDragMode == DRAG_DOWN) {
                    showHeader(true, mPull);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean far = mPull >= mTriggerDistance && ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (mDragMode == DRAG_DOWN) {
                    if (far) {
                        startRefresh();
                    } else if (!mRefreshing) {
                        showHeader(false, 0);
                    }
                } else if (mDragMode == DRAG_UP && far) {
                    startLoadMore();
                }
                mDragMode = DRAG_NONE;
                mPull = 0;
                return true;
            default:
                return true;
        }
    }

    private boolean startDrag(float dy) {
        if (mRefreshing || mLoading) {
            return false;
        }
        View target = getScrollTarget();
        if (target == null) {
            return false;
        }
        if (dy > mTouchSlop && mEnableRefresh && !target.canScrollVertically(-1)) {
            mDragMode = DRAG_DOWN;
            return true;
        }
        if (dy < -mTouchSlop && mEnableLoadMore && mLoadMoreListener != null && !target.canScrollVertically(1)) {
            mDragMode = DRAG_UP;
            return true;
        }
        return false;
    }

    // ---- layout ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureParts();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacksAndMessages(null);
        mRefreshPosted = false;
        mLoadMorePosted = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        View content = getContent();
        int width = 0;
        int height = 0;
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            width = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int measuredWidth = resolveSize(Math.max(width + padH, getSuggestedMinimumWidth()), widthMeasureSpec);
        int measuredHeight = resolveSize(Math.max(height + padV, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
        int partWidth = MeasureSpec.makeMeasureSpec(Math.max(measuredWidth - padH, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != content && child.getVisibility() != GONE) {
                child.measure(partWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mWatchedList == null || mWatchedList.getLayoutManager() == null
                || !mWatchedList.getLayoutManager().canScrollVertically()) {
            watchList(); // the list may have got its layout manager since
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        View content = getContent();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == content) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            } else if (mFooter != null && child == mFooter.getView()) {
                child.layout(left, bottom - child.getMeasuredHeight(), left + child.getMeasuredWidth(), bottom);
            } else {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}
