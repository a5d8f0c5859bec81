/*
 * Lists exhibitors of the current event under three tabs, target, tracked and signed, each with
 * its own adapter in mExhibitorAdapters and its own pagination in mPaginations; mAdapter points at
 * the list being shown. A refresh calls loadExhibitorList, which sends the request for the
 * selected tab or, in search mode, a keyword search. Each list callback passes its slot to
 * updateExhibitorList, which stores paging state and appends items. Submitting text in the search
 * box turns on search mode, whose results go into an exhibitor adapter, and the cancel button
 * returns to the selected tab's adapter and reloads it.
 */
package cn.velravo.webexpo.butler.fragment;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.util.Utility;
import android.pattern.widget.ExtendEditText;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.butler.adapter.ButlerExhibitorAdapter;
import cn.velravo.webexpo.butler.adapter.OrderExhibitorAdapter;
import cn.velravo.webexpo.butler.callback.IBoothOrderCallback;
import cn.velravo.webexpo.butler.callback.IPotentialExhibitorCallback;
import cn.velravo.webexpo.butler.controller.BoothOrderController;
import cn.velravo.webexpo.butler.controller.PotentialExhibitorController;
import cn.velravo.webexpo.butler.model.BoothOrder;
import cn.velravo.webexpo.controller.ExhibitorController;
import cn.velravo.webexpo.fragment.base.BaseExhibitorSearchFragment;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.widget.PullToLoadViewLocal;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;

/**
 * 企业页
 */

public class EnterpriseFragment extends BaseExhibitorSearchFragment implements IPotentialExhibitorCallback, IBoothOrderCallback,
		View.OnClickListener {
	/**
	 * These values are both tab positions and indexes into mExhibitorAdapters, mPaginations and
	 * mPageArray, so they must match the order the tabs are added in initViews.
	 */
	private static final int EXHIBITOR_TARGET = 0; // 目标展商
	private static final int EXHIBITOR_TRACK  = 1; // 跟踪展商
	private static final int EXHIBITOR_SIGN   = 2; // 签约展商

	@Bind(R.id.search)
	ExtendEditText	         search;
	@Bind(R.id.cancel_search)
	TextView	             cancelSearch;
	@Bind(R.id.search_container)
	LinearLayout	         searchContainer;
	@Bind(R.id.tl_top_bar_center)
	TabLayout	             tlTopBarCenter;
	@Bind(R.id.tv_exhibitor_count)
	TextView	             tvExhibitorCount;
	@Bind(R.id.mPullToLoadView)
	PullToLoadViewLocal mPullToLoadView;
	@Bind(R.id.fail_notice)
	TextView	             failNotice;
	@Bind(R.id.load_failed_container)
	LinearLayout	         loadFailedContainer;
	@Bind(R.id.iv_back_top)
	ImageView	             ivBackTop;
	/**
	 * Text of the last submitted search; read only in search mode.
	 */
	private   String                       mKeywords;
	private   PotentialExhibitorController mPotentialExhibitorController;
	/**
	 * Read once when the fragment object is built; a later change to MainTabActivity.sEvent is not
	 * seen here.
	 */
	private   EventItem                    mEvent                       = MainTabActivity.sEvent;
	private   BaseRecyclerViewAdapter[]    mExhibitorAdapters           = new BaseRecyclerViewAdapter[3];
	private   Pagination[]                 mPaginations                 = new Pagination[3];
	/**
	 * 是否在搜索模式下（使用搜索结果作为列表数据来源）
	 */
	public    boolean                      mIsInSearchMode              = false;

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_enterprise, container, false);
		ButterKnife.bind(this, mView);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initViews() {
		mTabCount = 3;
		// Slot 0 holds Exhibitor items and slots 1 and 2 hold BoothOrder items; getSearchList and
		// onSearchExhibitor tell them apart by adapter class.
		mExhibitorAdapters[EXHIBITOR_TARGET] = new ButlerExhibitorAdapter(mActivity, new ArrayList<Exhibitor>(), false);
		mExhibitorAdapters[EXHIBITOR_TRACK] = new OrderExhibitorAdapter(mActivity, new ArrayList<BoothOrder>(), false);
		mExhibitorAdapters[EXHIBITOR_SIGN] = new OrderExhibitorAdapter(mActivity, new ArrayList<BoothOrder>(), false);
		super.initViews();
		search.setHint("搜索公司名字");
		mPotentialExhibitorController = new PotentialExhibitorController(mActivity, this);
		String[] exhibitors = new String[]{"目标展商", "跟踪展商", "签约展商"};
		for (int i = 0; i < exhibitors.length; i++) {
			tlTopBarCenter.addTab(tlTopBarCenter.newTab().setText(exhibitors[i]));
		}
		tlTopBarCenter.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				int position = tab.getPosition();
				// The tab position picks both the adapter and the count, e.g. a stored total of 25
				// shows "共25家"; a tab with no successful load yet shows 0.
				mAdapter = mExhibitorAdapters[position];
				if (mPaginations[position] == null) {
					tvExhibitorCount.setText("共0家");
				} else {
					tvExhibitorCount.setText("共" + mPaginations[position].total + "家");
				}
				initPullLoadView();
			}

			@Override public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override public void onTabReselected(TabLayout.Tab tab) {

			}
		});
		// mAdapter starts as an exhibitor adapter outside mExhibitorAdapters; a tab selection or a
		// cancelled search replaces it with the tab's own adapter.
		mAdapter = new ButlerExhibitorAdapter(mActivity, new ArrayList<Exhibitor>(), false);
	}

	@Override
	protected void initEvents() {
		super.initEvents();
	}

	@Override
	protected void initSearchView() {
		searchView.setHint("搜索公司名字");
		cancelSearch.setOnClickListener(this);
		search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				// Only the search action is handled; empty text shows a toast and returns false,
				// leaving the event to default handling.
				if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
					mKeywords = v.getText().toString();
					if (TextUtils.isEmpty(mKeywords)) {
						showCustomToast("请输入搜索内容");
					} else {
						// Search mode is set before onRefresh so loadExhibitorList sends the
						// keyword search instead of the tab request.
						mIsInSearchMode = true;
						cancelSearch.setVisibility(View.VISIBLE);
						onRefresh();
						Utility.hideSoftInput(mActivity);
						handled = true;
					}
				}
				return handled;
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onRefresh() {
		// Load state in the base class is reset before the next request goes out.
		resetLoadState();
		loadExhibitorList();
	}

	@Override
	public void onGetBoothOrderList(boolean success, ArrayList<BoothOrder> boothOrders, Pagination pagination, String message) {
		// Booth orders fill the signed slot, potential exhibitors the target slot and followed
		// exhibitors the tracked slot.
		updateExhibitorList(EXHIBITOR_SIGN, success, boothOrders, pagination, message);
	}

	@Override
	public void onGetPotentialExhibitorList(boolean result, ArrayList<Exhibitor> exhibitors, Pagination pagination, String message) {
		updateExhibitorList(EXHIBITOR_TARGET, result, exhibitors, pagination, message);
	}

	@Override
	public void onGetFollowExhibitorList(boolean success, ArrayList<BoothOrder> boothOrders, Pagination pagination, String message) {
		updateExhibitorList(EXHIBITOR_TRACK, success, boothOrders, pagination, message);
	}

	private void updateExhibitorList(int exhibitorType,
	                                 boolean result, ArrayList exhibitors, Pagination pagination, String message) {
		// Runs before the result is checked, so it happens on failure too.
		onLoadfinished();
		if (result) {
			mPaginations[exhibitorType] = pagination;
			// The next value is kept per slot for that tab's next request, e.g. next 3 is what the
			// tab's next request sends; next -1 marks the list as fully loaded.
			mPageArray[exhibitorType] = pagination.next;
			if (pagination.next == -1) {
				isHasLoadedAll = true;
			}
			// Items for the selected tab go through mAdapter, and others go into that slot's
			// adapter, where they wait until the tab is chosen; the count label changes only for
			// the selected tab.
			if (exhibitorType == tlTopBarCenter.getSelectedTabPosition()) {
				mAdapter.addAll(exhibitors);
				tvExhibitorCount.setText("共" + pagination.total + "家");
			} else {
				mExhibitorAdapters[exhibitorType].addAll(exhibitors);
			}
		} else {
			showCustomToast(message);
		}
	}

	@Override protected ArrayList getSearchList(String word) {
		ArrayList searchList;
		// Exhibitor lists reuse the base search by pointing mExhibitors at the adapter's items
		// first.
		if (mAdapter instanceof ButlerExhibitorAdapter) {
			mExhibitors = (ArrayList<Exhibitor>) mAdapter.getList();
			searchList = super.getSearchList(word);
		} else {
			searchList = new ArrayList<>();
			List list = mAdapter.getList();
			for (Object object : list) {
				// Orders with no company name are skipped; the match is a case-sensitive substring
				// test, e.g. "ab" matches "xaby" but not "xAby".
				BoothOrder boothOrder = (BoothOrder) object;
				//按照公司名进行搜索
				if (!TextUtils.isEmpty(boothOrder.company.fullname)) {
					if (boothOrder.company.fullname.contains(word)) {
						searchList.add(boothOrder);
					}
				}
			}
		}
		return searchList;
	}

	/**
	 * Empty callbacks like this one, and those below, exist only because the implemented
	 * interfaces declare them.
	 */
	@Override public void onDeletePotentialExhibitor(boolean result, String message) {

	}

	@Override public void onAddPotentialExhibitor(boolean result, Exhibitor exhibitor, String message) {

	}

	private void loadExhibitorList() {
		// In search mode the keyword search runs whatever tab is selected; otherwise the selected
		// tab's request uses that tab's stored value from mPageArray.
		if (mIsInSearchMode) {
			new ExhibitorController(mActivity, this).searchExhibitor(mKeywords);
		} else {
			switch (tlTopBarCenter.getSelectedTabPosition()) {
				case EXHIBITOR_TARGET:
					mPotentialExhibitorController.getPotentialExhibitorList(mEvent.id, mPageArray[EXHIBITOR_TARGET]);
					break;
				case EXHIBITOR_TRACK:
					new BoothOrderController(mActivity, this).getFollowExhibitorList(mEvent.id, mPageArray[EXHIBITOR_TRACK]);
					break;
				case EXHIBITOR_SIGN:
					new BoothOrderController(mActivity, this).getBoothOrderListing(mEvent.id, 3,
					                                                               mPageArray[EXHIBITOR_SIGN]);
					break;
			}
		}
	}

	@Override public void onJudgePotentialExhibitor(boolean result, int potential, String message) {

	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.cancel_search:
				// Leaving search mode first makes onRefresh request the tab's list again.
				mIsInSearchMode = false;
				// The tab's own adapter comes back before its list reloads into it.
				mAdapter = mExhibitorAdapters[tlTopBarCenter.getSelectedTabPosition()];
				mRecyclerView.setAdapter(mAdapter);
				onRefresh();
				Utility.hideSoftInput(mActivity);
				findViewById(R.id.cancel_search).setVisibility(View.GONE);
				search.setText("");
				break;
		}
	}

	/**
	 * Search results replace the list in one go; pagination is not used. They are exhibitors, so
	 * on an order tab they are shown in an exhibitor adapter of their own.
	 */
	@Override
	public void onSearchExhibitor(boolean result, ArrayList<Exhibitor> exhibitors, Pagination pagination, String message) {
		if (result) {
			// Only the shown adapter is replaced; the tab adapters in mExhibitorAdapters keep
			// their items, ready for a cancelled search.
			if (!(mAdapter instanceof ButlerExhibitorAdapter)) {
				mAdapter = new ButlerExhibitorAdapter(mActivity, new ArrayList<Exhibitor>(), false);
				mRecyclerView.setAdapter(mAdapter);
			}
			mAdapter.clear();
			mAdapter.addAll(exhibitors);
		} else {
			showCustomToast(message);
		}

	}

	@Override public void onSetBoothOrder(boolean success, String message) {

	}

	@Override public void onGetBoothOrderDetail(boolean success, BoothOrder boothOrder, String message) {

	}
}
