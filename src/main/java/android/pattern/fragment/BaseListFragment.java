/*
 * Base for list screens built on a PullToLoadView, which wraps a RecyclerView with pull-to-refresh
 * and load-more. onCreateView inflates the shared list layout unless mView is already set.
 * initViews finds the views and allocates per-tab page and status arrays sized by mTabCount; it
 * must run before initEvents, which wires the layout manager, adapter and this fragment as
 * PullCallback, then triggers the first load. Subclasses supply mAdapter and fetch data in the
 * callbacks; the pull view polls isLoading and hasLoadedAllItems. resetLoadState and
 * onLoadfinished bracket a load, and runEnterAnimation staggers item entry.
 */
package android.pattern.fragment;

import android.os.Bundle;
import android.pattern.BaseFragment;
import android.pattern.R;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.widget.RecycleViewDivider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.TextView;

import com.srx.widget.PullCallback;
import com.srx.widget.PullToLoadView;

/**
 * BaseListFragment
 */
public abstract class BaseListFragment extends BaseFragment implements PullCallback {

    /**
     * Starting page for every tab, both at setup and after a reset; it is static and non-final, so
     * a change affects all list fragments.
     */
    public static int INIT_PAGE_NUMBER = 1;
    //recycler view
    protected PullToLoadView mPullToLoadView;
    protected RecyclerView mRecyclerView;
    protected BaseRecyclerViewAdapter mAdapter;
    protected LinearLayoutManager mManager;

    //当前列表的页码
    protected int[] mPageArray;
    protected int[] mStatusArray;
    //加载过程是否都加载过了
    protected boolean isLoading;
    protected boolean isHasLoadedAll;
    protected EditText search;
    protected TextView tvNoContent;
    /**
     * Must be set before initViews, since the page and status arrays are sized from it then;
     * mCurrentTabPosition must stay below it.
     */
    protected int mTabCount = 2;
    protected int mCurrentTabPosition;

    private boolean animateItems = true;
    private int lastAnimatedPosition = -1;
    private int animateCount = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A subclass can supply its own layout by assigning mView before this runs; otherwise the
        // shared layout is inflated once and reused.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_base_list, container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        mPullToLoadView = (PullToLoadView) findViewById(R.id.mPullToLoadView);
        search = (EditText) findViewById(R.id.search);
        tvNoContent = (TextView) findViewById(R.id.tv_no_content);

        mPageArray = new int[mTabCount];
        mStatusArray = new int[mTabCount];
        for (int i = 0; i < mTabCount; i++) {
            mPageArray[i] = INIT_PAGE_NUMBER;
        }
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initEvents() {
        initPullLoadView();
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return isHasLoadedAll;
    }

    /**
     * 初始化
     */
    protected void initPullLoadView() {
        // The recycler view comes from the pull view, so initViews must already have found
        // mPullToLoadView. The callback is registered before initLoad, so the first load reaches
        // this fragment.
        mRecyclerView = mPullToLoadView.getRecyclerView();
        //设置下拉刷新和加载更多支持
        mPullToLoadView.isLoadMoreEnabled(true);

        // Overridable hook that must assign mManager, which is used on the next line; the default
        // is a vertical, non-reversed list.
        initLayoutManager();

        mRecyclerView.setLayoutManager(mManager);
        // The adapter and divider are attached only if mAdapter is set by now; an adapter assigned
        // later has to be set on mRecyclerView by the subclass.
        if (mAdapter != null) {
            mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL));
            mRecyclerView.setAdapter(mAdapter);
        }
        //设置下拉刷新的监听
        mPullToLoadView.setPullCallback(this);
        //初始化内容
        mPullToLoadView.initLoad();
    }

    protected void initLayoutManager() {
        mManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
    }


    /**
     * Stops the pull view's refresh or load indicator and clears isLoading, so the next scroll to
     * the bottom can trigger load-more again.
     */
    protected void onLoadfinished() {
        mPullToLoadView.setComplete();
        isLoading = false;
    }

    /**
     * 重置加载状态
     */
    protected void resetLoadState() {
        // Only the current tab's page goes back to INIT_PAGE_NUMBER; other tabs keep their page
        // numbers.
        if (mPageArray != null) {
            mPageArray[mCurrentTabPosition] = INIT_PAGE_NUMBER;
        }
        if (mAdapter != null) {
            mAdapter.clear();
        }
        // isLoading is set true so the pull view won't start a load-more while the first page is
        // fetched again; onLoadfinished must be called afterwards to clear it.
        isLoading = true;
        isHasLoadedAll = false;
        if (mActivity != null) {
            mActivity.hideLoadFailedUI();
        }
    }

    protected void runEnterAnimation(View view, int position) {
        // Each position animates at most once; positions at or before the last animated one, such
        // as when scrolling back up, appear without animation.
        if (!animateItems || position <= lastAnimatedPosition) {
            return;
        }
        lastAnimatedPosition = position;
        view.setTranslationY(160);
        view.setAlpha(0.f);
        view.animate()
                .translationY(0).alpha(1.f)
                .setInterpolator(new DecelerateInterpolator(3.f))
                .setDuration(700)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (animateCount > 0) {
                            animateCount--;
                        }
                    }
                })
                .setStartDelay(animateCount * 150);
        // animateCount counts animations not yet finished, and each new one is delayed by 150 ms
        // times that count. For example, three items bound together start at 0, 150 and 300 ms,
        // and their end actions count back down to zero.
        animateCount++;
    }
}
