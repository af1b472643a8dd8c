/* Stand-in for MaterialRefreshLayout (com.cjj; not served by any registry reachable here): a
 * FrameLayout around a list. A pull-down on the list at its top, or autoRefresh(), calls onRefresh;
 * with load-more on, reaching the list's last item calls onRefreshLoadMore once until
 * finishRefreshLoadMore(). A small spinner shows at the top while refreshing and at the bottom
 * while loading more. */
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 下拉刷新、上拉加载更多的列表容器。
 */
public class MaterialRefreshLayout extends FrameLayout {
    /**
     * How far, in touch slops, the finger must pull down to start a refresh.
     */
    private static final int PULL_SLOPS = 4;

    private final int mTouchSlop;
    private final ProgressBar mRefreshProgress;
    private final ProgressBar mLoadMoreProgress;
    private MaterialRefreshListener mListener;
    private AbsListView mListView;
    private boolean mLoadMore;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private float mDownY;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshProgress = newProgress(context);
        mLoadMoreProgress = newProgress(context);
    }

    private static ProgressBar newProgress(Context context) {
        ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(GONE);
        return progress;
    }

    /**
     * Finds the list among the inflated children and adds the spinners above it.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mListView = findList(this);
        if (mListView != null) {
            mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                        loadMore();
                    }
                }
            });
        }
        addView(mRefreshProgress, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        addView(mLoadMoreProgress, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    private static AbsListView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof AbsListView) {
                return (AbsListView) child;
            }
            if (child instanceof ViewGroup) {
                AbsListView list = findList((ViewGroup) child);
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        mListener = listener;
    }

    /**
     * Starts a refresh as if the user had pulled down.
     */
    public void autoRefresh() {
        mRefreshing = true;
        mRefreshProgress.setVisibility(VISIBLE);
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    /**
     * Ends the refresh and hides its spinner.
     */
    public void finishRefresh() {
        mRefreshing = false;
        mRefreshProgress.setVisibility(GONE);
    }

    /**
     * Ends the load-more, so the next arrival at the last item loads more again.
     */
    public void finishRefreshLoadMore() {
        mLoadingMore = false;
        mLoadMoreProgress.setVisibility(GONE);
    }

    /**
     * Turns loading more at the list's end on or off.
     */
    public void setLoadMore(boolean loadMore) {
        mLoadMore = loadMore;
    }

    private void loadMore() {
        if (!mLoadMore || mLoadingMore || mRefreshing) {
            return;
        }
        mLoadingMore = true;
        mLoadMoreProgress.setVisibility(VISIBLE);
        if (mListener != null) {
            mListener.onRefreshLoadMore(this);
        }
    }

    /**
     * Takes over the gesture once the finger pulls down far enough on a list at its top, and
     * refreshes.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                boolean atTop = mListView == null || !mListView.canScrollVertically(-1);
                // The refresh starts as soon as the pull passes four touch slops, with no header
                // dragged along; the com.cjj layout shows a header that follows the finger.
                if (!mRefreshing && atTop && ev.getY() - mDownY > PULL_SLOPS * mTouchSlop) {
                    autoRefresh();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Consumes the rest of a pull that started a refresh.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mRefreshing || super.onTouchEvent(event);
    }
}
