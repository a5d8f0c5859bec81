// Stand-in for com.srx.widget.PullCallback from the PullToLoadView library (pull to refresh and
// load more on a RecyclerView), which no Maven registry serves. Only the members the app calls.
package com.srx.widget;

/**
 * Callbacks of {@link PullToLoadView}.
 */
public interface PullCallback {

    /** Scrolled to the end of the list: load the next page. */
    void onLoadMore();

    /** Pulled down, or {@link PullToLoadView#initLoad()}: load the first page again. */
    void onRefresh();

    /** While true no load more is asked for. */
    boolean isLoading();

    /** When true no load more is asked for. */
    boolean hasLoadedAllItems();
}
