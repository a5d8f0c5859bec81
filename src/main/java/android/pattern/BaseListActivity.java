/*
 * Base activity for paged lists shown in a PullToLoadView and its RecyclerView. onCreate adds the
 * default list layout unless a subclass turns mUseDefaultLayout off, initViews looks up the views,
 * and initEvents sets the layout manager, divider, adapter and callback, then starts the first
 * load. The isLoading and isHasLoadedAll flags answer the PullCallback queries; resetLoadState
 * clears the adapter and starts a fresh load state, and onLoadfinished ends the pull animation and
 * clears the loading flag.
 */
package android.pattern;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.widget.RecycleViewDivider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.srx.widget.PullCallback;
import com.srx.widget.PullToLoadView;

public abstract class BaseListActivity extends BaseActivity implements PullCallback {

    /**
     * Must be assigned by the subclass before initEvents runs, because initPullLoadView attaches
     * and notifies it without a null check.
     */
    protected BaseRecyclerViewAdapter mAdapter;
    /**
     * Read by the PullToLoadView through isLoading(); set true in resetLoadState and false in
     * onLoadfinished.
     */
    protected boolean isLoading = false;
    /**
     * Subclasses set this once the last page arrives; hasLoadedAllItems reports it so more loading
     * stops.
     */
    protected boolean isHasLoadedAll = false;
    /**
     * 标识是否是GridView
     */
    protected boolean mIsGridView = false;
    /**
     * 标识是否使用默认R.layout.fragment_base_list布局
     */
    protected boolean mUseDefaultLayout = true;
    /**
     * pulllistview总布局
     */
    protected PullToLoadView mPullToLoadView;
    protected RecyclerView mRecyclerView;
    /**
     * 偏移量
     */
    protected int mStart;

    protected EditText search;
    protected TextView tvNoContent;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // Read after super.onCreate, so a subclass must set mUseDefaultLayout in a field
        // initializer or before it calls super.onCreate.
        if (mUseDefaultLayout)
            addContentView(R.layout.fragment_base_list);

    }

    /**
     * 初始化界面(为了继承使用)
     */
    @Override
    protected void initViews() {
        mPullToLoadView = (PullToLoadView) findViewById(R.id.mPullToLoadView);
        mRecyclerView = mPullToLoadView.getRecyclerView();
        search = (EditText) findViewById(R.id.search);
        tvNoContent = (TextView) findViewById(R.id.tv_no_content);
        View actionbarLine = findViewById(R.id.iv_actionbar_gray_line);
        // The gray action-bar line is shown only when the current layout contains it.
        if (actionbarLine != null)
            actionbarLine.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化事件(为了继承使用, 不推荐)
     */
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

    private void initPullLoadView() {
        mPullToLoadView.isLoadMoreEnabled(true);
        if (mIsGridView) {
            // Two columns in grid mode.
            GridLayoutManager manager = new GridLayoutManager(this, 2);
            //设置管理器
            mRecyclerView.setLayoutManager(manager);
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(manager);
        }
        // The vertical divider is added in both grid and list modes.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mPullToLoadView.setPullCallback(this);
        // Called after setPullCallback so that the first load reaches this activity's callback.
        mPullToLoadView.initLoad();
    }

    /**
     * 获取数据完成调用onLoadfinished()
     */
    protected void onLoadfinished() {
        mPullToLoadView.setComplete();
        isLoading = false;
    }

    protected void resetLoadState() {
        // Clears the items, resets the offset to 0, marks a load as running and hides any earlier
        // failure UI.
        mAdapter.clear();
        mStart = 0;
        isLoading = true;
        isHasLoadedAll = false;
        hideLoadFailedUI();
    }


}
