/*
 * Lists discount codes for the signed-in profile in a recycler list supplied by the base list
 * screen. Each row shows a code's title, the code string and its use count against its maximum.
 * Refresh and load-more both fetch the full list through a Retrofit service. Each response
 * replaces the adapter contents and marks loading as complete, so there is never a second page.
 */
package cn.velravo.webexpo.activity;

import android.pattern.BaseListActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.LogUtil;
import android.pattern.util.NetworkConfig;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.model.Promos;
import cn.velravo.webexpo.model.PromosResult;
import cn.velravo.webexpo.service.StatisticsService;

import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class PromosStatisticsActivity extends BaseListActivity {
    @Override
    protected void initViews() {
        super.initViews();

        setTitle("折扣码");

        // Starts empty; rows are filled only by getPromosList.
        mAdapter = new BaseRecyclerViewAdapter<Promos>(this, new ArrayList<Promos>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                Promos item = getItem(position);
                TextView tvName = (TextView) holder.get(R.id.tv_name);
                TextView tvPromos = (TextView) holder.get(R.id.tv_promos);
                TextView tvPromosTimes = (TextView) holder.get(R.id.tv_promos_times);
                tvName.setText(item.title);
                tvPromos.setText(item.scode);
                // Shows usage as used over maximum. For example, usenum 3 and maxnum 10 display as
                // "3/10".
                tvPromosTimes.setText(item.usenum + "/" + item.maxnum);
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_promos, parent, false);
            }
        };
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onRefresh() {
        // Clears the "loaded all" state before fetching, so that a refresh still runs after the
        // previous fetch set isHasLoadedAll.
        resetLoadState();
        getPromosList();
    }

    @Override
    public void onLoadMore() {
        // Fetches the same full list as a refresh; the request sends no page parameter.
        getPromosList();
    }

    private void getPromosList() {
        StatisticsService statisticsService = WebExpoApplication.retrofit.create(StatisticsService.class);
        // Needs MainTabActivity.sProfile to be set already, because its id selects whose codes are
        // listed.
        Call<PromosResult> call = statisticsService.getPromosList(NetworkConfig.getQueryMap(), MainTabActivity.sProfile.id);
        call.enqueue(new retrofit2.Callback<PromosResult>() {

            @Override
            public void onResponse(Call<PromosResult> call, Response<PromosResult> response) {
                onLoadfinished();
                // The service returns everything at once, so further load-more calls are blocked
                // once any response arrives.
                isHasLoadedAll = true;
                LogUtil.d("promoses:" + new Gson().toJson(response.body()));
                if (response.body() != null) {
                    // The contents are replaced, not appended; a null body leaves the previous
                    // rows in place.
                    mAdapter.clear();
                    mAdapter.addAllWithoutDuplicate(response.body().list);
                }
                // The empty-state text is decided by the adapter count after the update, so a null
                // body over existing rows keeps them visible.
                if (mAdapter.getItemCount() == 0) {
                    tvNoContent.setVisibility(View.VISIBLE);
                    tvNoContent.setText("暂无优惠码数据");
                } else {
                    tvNoContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<PromosResult> call, Throwable t) {
                LogUtil.d("promoses t:" + t.getMessage());
                // On failure, loading stops and is marked complete, but the rows and the
                // empty-state view are left unchanged.
                onLoadfinished();
                isHasLoadedAll = true;
            }
        });
    }
}
