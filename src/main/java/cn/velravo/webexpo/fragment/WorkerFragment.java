/*
 * Shows a searchable, paged list of workers for one company and scope, fetched through
 * WorkerController and drawn as person rows. initViews reads scope and company id from the
 * arguments that newInstance sets, builds the adapter and sends row clicks to a contact detail
 * screen. onRefresh and onLoadMore both go through getWorkerList, and the controller answers in
 * onGetWorkerList. That method records the next page for the current tab, marks the end when the
 * next page is -1, and appends the rows. A successful return from the add-worker screen triggers a
 * full refresh.
 */
package cn.velravo.webexpo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.fragment.BaseListFragment;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.Utility;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.ContactDetailActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.butler.activity.AddWorkerActivity;
import cn.velravo.webexpo.butler.callback.IWorkerCallback;
import cn.velravo.webexpo.butler.controller.WorkerController;
import cn.velravo.webexpo.butler.model.Worker;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import network.user.model.Pagination;

/**
 * 工作人员列表
 */
public class WorkerFragment extends BaseListFragment implements IWorkerCallback {
    private int scope;
    private long companyid;

    /**
     * Constructed with this fragment as the callback, so list results arrive in onGetWorkerList.
     */
    private WorkerController mWorkerController = new WorkerController(mActivity, this);

    public static WorkerFragment newInstance(int scope, long companyid) {

        // Scope and company id travel in the arguments bundle so they survive re-creation of the
        // fragment; initViews reads them back.
        WorkerFragment fragment = new WorkerFragment();
        Bundle args = new Bundle();
        args.putInt("scope", scope);
        args.putLong("companyid", companyid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // When arguments exist they overwrite whatever setData stored earlier, so setData only
        // takes effect if called after initViews or on a fragment without arguments.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            scope = bundle.getInt("scope");
            companyid = bundle.getLong("companyid");
        }

        findViewById(R.id.in_search_container).setVisibility(View.VISIBLE);
        search.setHint("搜索手机号／姓名");

        mAdapter = new BaseRecyclerViewAdapter<Worker>(mActivity, new ArrayList<Worker>()) {
            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_person, parent, false);
            }

            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                Worker friend = getItem(position);
                ImageView avatarView = holder.get(R.id.avatar);
                TextView nameView = holder.get(R.id.name);
                TextView tvCreateTime = holder.get(R.id.tv_create_time);
                TextView tvCompanyAndTitle = holder.get(R.id.tv_company_title);

                nameView.setText(friend.realname);
                tvCompanyAndTitle.setText(friend.exhibitor_zh.fullname);

                // ctime is multiplied by 1000 to give the milliseconds the formatter takes, e.g. 5
                // becomes 5000; the long literal keeps the product in long arithmetic.
                tvCreateTime.setText("创建时间：" + Utility.getDateTimeByMillisecond(friend.ctime * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
                ImageLoader.getInstance().displayImage(friend.avatarurl, avatarView, ImageLoadOptions.getOptions());
            }
        };

        mAdapter.setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object value) {
                // The clicked value is serialized to JSON under "key_contact" for the detail
                // screen to read.
                Bundle bundle = new Bundle();
                bundle.putString("key_contact", new Gson().toJson(value));
                startActivity(ContactDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are dropped here and never reach the superclass.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 300 is the request code used by addWorker, so a successful add reloads the list
                // from the first page.
                case AddWorkerActivity.EXHIBITOR_WORKER_ADD:
                    onRefresh();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    public void setData(int scope, long companyid) {
        this.scope = scope;
        this.companyid = companyid;
    }

    public void addWorker() {
        Bundle bundle = new Bundle();
        bundle.putLong("companyid", companyid);
        // Passes the company id to the add screen and starts it for a result; onActivityResult
        // refreshes the list when it returns OK.
        startActivityForResult(AddWorkerActivity.class, bundle, AddWorkerActivity.EXHIBITOR_WORKER_ADD);
    }

    @Override
    public void onAddWorker(boolean result, String message) {

    }

    @Override
    public void onGetWorkerList(boolean result,
                                ArrayList<Worker> workers,
                                Pagination pagination,
                                String message) {
        // Runs before the result check so the loading state ends on failure as well.
        onLoadfinished();

        if (result) {

            // The stored value is the page to request next for the current tab; getWorkerList
            // reads it back on the following load.
            this.mPageArray[this.mCurrentTabPosition] = pagination.next;

            if (pagination.next == -1) {
                isHasLoadedAll = true;
            }

            // 标题显示工作人员数量
            if (mActivity instanceof MainTabActivity && ((MainTabActivity) mActivity).mCurrentTabIndex == 2) {
                mActivity.setTitle("工作人员(" + pagination.total + "人)");
            }

            // Appends rather than replaces, so the list grows one page at a time.
            mAdapter.addAll(workers);
        }
    }

    @Override
    public void onLoadMore() {
        getWorkerList();
    }

    @Override
    public void onRefresh() {

        // Does nothing until the view exists and the fragment is attached, so an early or late
        // call is ignored; resetLoadState runs before the request so the fetch uses the reset page
        // state.
        if (null != mView && isAdded()) {
            resetLoadState();
            getWorkerList();
        }
    }

    private void getWorkerList() {
        // Requests the page stored for the current tab, filtered by scope, company id and the id
        // of the current event held in MainTabActivity.sEvent.
        mWorkerController.getWorkerList(
                mPageArray[mCurrentTabPosition],
                120,
                scope,
                companyid,
                MainTabActivity.sEvent.id
        );
    }
}
