/*
 * Shows a ranking of poster shares for the current profile and event in the list that
 * BaseListActivity provides. Both refresh and load-more call getWechatPoster, which requests the
 * whole ranking from StatisticsService through the application's Retrofit instance. Each reply
 * replaces the adapter contents and marks everything as loaded, so there is no paging. The
 * empty-state text is toggled from the final item count.
 */
package cn.velravo.webexpo.butler.activity;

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
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.model.PostShareResult;
import cn.velravo.webexpo.model.PosterShare;
import cn.velravo.webexpo.service.StatisticsService;

import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PosterShareRankActivity extends BaseListActivity {

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("海报分享情况排名");

        // Each row shows the item's uid, share count and read count. Prefixing "" turns those
        // values into text before setText.
        mAdapter = new BaseRecyclerViewAdapter<PosterShare>(this, new ArrayList<PosterShare>()) {

            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                PosterShare item = getItem(position);

                TextView tvName = holder.get(R.id.tv_name);
                TextView tvPromos = holder.get(R.id.tv_promos);
                TextView tvPromosTimes = holder.get(R.id.tv_promos_times);
                tvName.setText("" + item.uid);
                tvPromos.setText("" + item.sharenum);
                tvPromosTimes.setText("" + item.readnum);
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
        // Refresh resets the load state before fetching, so the list can report loading again.
        resetLoadState();
        getWechatPoster();
    }

    @Override
    public void onLoadMore() {
        // Load-more sends the same full request as refresh, and its reply replaces the list rather
        // than appending to it.
        getWechatPoster();
    }

    private void getWechatPoster() {
        StatisticsService statisticsService = WebExpoApplication.retrofit.create(StatisticsService.class);
        // The request needs MainTabActivity.sProfile and sEvent to be set; their ids select whose
        // shares are ranked.
        Call<PostShareResult> call = statisticsService.getWechatPoster(NetworkConfig.getQueryMap(), MainTabActivity.sProfile.id, MainTabActivity.sEvent.id);
        call.enqueue(new Callback<PostShareResult>() {
            @Override
            public void onResponse(Call<PostShareResult> call, Response<PostShareResult> response) {
                onLoadfinished();
                // The ranking arrives in one response, so every reply, and also a failure, marks
                // the list fully loaded, stopping further load-more calls.
                isHasLoadedAll = true;
                LogUtil.d("PosterShare:" + new Gson().toJson(response.body()));
                // A null body, such as from an error status, leaves the old rows in place; the
                // empty text below still reflects whatever is shown.
                if (response.body() != null) {
                    mAdapter.clear();
                    mAdapter.addAllWithoutDuplicate(response.body().list);
                }
                if (mAdapter.getItemCount() == 0) {
                    tvNoContent.setVisibility(View.VISIBLE);
                    tvNoContent.setText("暂无数据");
                } else {
                    tvNoContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<PostShareResult> call, Throwable t) {
                // A failure only logs and ends the loading state; the rows and the empty text are
                // left unchanged.
                LogUtil.d("PosterShare t:" + t.getMessage());
                onLoadfinished();
                isHasLoadedAll = true;
            }
        });
    }
}
