// Stand-in for com.srx.widget.PullToLoadView from the PullToLoadView library (pull to refresh and
// load more on a RecyclerView), which no Maven registry serves. Only the members the app calls.
package com.srx.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A RecyclerView inside a SwipeRefreshLayout. Pulling down calls {@link PullCallback#onRefresh()};
 * reaching the last item calls {@link PullCallback#onLoadMore()} (when load more is enabled and
 * the callback is neither loading nor done) and shows a small progress bar at the bottom until
 * {@link #setComplete()}.
 */
public class PullToLoadView extends FrameLayout {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private ProgressBar mLoadMoreProgress;
    private PullCallback mPullCallback;
    private boolean mIsLoadMoreEnabled = false;
    /** true from onLoadMore until setComplete */
    private boolean mIsLoadingMore = false;

    public PullToLoadView(Context context) {
        this(context, null);
    }

    public PullToLoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mSwipeRefreshLayout.addView(mRecyclerView,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mLoadMoreProgress = new ProgressBar(context);
        mLoadMoreProgress.setVisibility(View.GONE);
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        addView(mLoadMoreProgress, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mPullCallback != null) {
                    mPullCallback.onRefresh();
                } else {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!mIsLoadMoreEnabled || mIsLoadingMore || mPullCallback == null
                        || mSwipeRefreshLayout.isRefreshing()
                        || mPullCallback.isLoading() || mPullCallback.hasLoadedAllItems()) {
                    return;
                }
                if (isLastItemVisible()) {
                    mIsLoadingMore = true;
                    mLoadMoreProgress.setVisibility(View.VISIBLE);
                    mPullCallback.onLoadMore();
                }
            }
        });
    }

    private boolean isLastItemVisible() {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= adapter.getItemCount() - 1;
        }
        return !mRecyclerView.canScrollVertically(1);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setPullCallback(PullCallback callback) {
        mPullCallback = callback;
    }

    public void isLoadMoreEnabled(boolean enabled) {
        mIsLoadMoreEnabled = enabled;
    }

    /**
     * First load: shows the refresh indicator and calls onRefresh().
     */
    public void initLoad() {
        if (mPullCallback != null) {
            mSwipeRefreshLayout.setRefreshing(true);
            mPullCallback.onRefresh();
        }
    }

    /**
     * The load asked for has finished: hides the indicators.
     */
    public void setComplete() {
        mIsLoadingMore = false;
        mLoadMoreProgress.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
