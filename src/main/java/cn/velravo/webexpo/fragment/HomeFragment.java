package cn.velravo.webexpo.fragment;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.PixelUtil;
import android.pattern.util.Utility;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.NewsDetailActivity;
import cn.velravo.webexpo.boothmap.HallMapModule;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.NewsItem;

import com.google.gson.Gson;
import com.mobitide.common.data.MDataAccess;
import com.mobitide.common.http.async.RequestParams;
import com.mobitide.common.net.HttpResponse;
import com.mobitide.common.net.RequestDataHandler;
import com.mobitide.common.utils.MFileUtil;

import flavor.constants.Constants;

import flavors.FlavorConstants.APP_FLAVOR;
import flavors.FlavorConstants.APP_STYLE;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import network.user.util.NetworkUtils;

/**
 * 首页: the news list of NewsFragment with the banner as its first row and the article search in
 * the list's search bar. The rows NewsFragment adds without an id are the banner row (first after
 * a reset) and the end of each loaded page. Where the news feed gives no banner list (mTopNews),
 * the banner shows the current event's pictures.
 */
public class HomeFragment extends NewsFragment {

    /**
     * First picture of the home banner (the current event's); ExhibitorFragment shows it too.
     */
    public static String sBannerUrl;
    /**
     * Expo id of the bound expo account; the booth map reads its cached data under this id.
     */
    public static String expoId;

    private static final int TYPE_NEWS = 0;
    private static final int TYPE_HEAD = 1;
    private static final int TYPE_PAGE_END = 2;

    private TextView cancelSearch;

    @Override
    protected void initViews() {
        super.initViews();
        expoId = MDataAccess.getStringValueByKey("ExpoId");
        loadBoothMap();
        // Sets sBannerUrl for the exhibition tab, made next; the banner row binds later.
        showBanner();

        mAdapter = new BaseRecyclerViewAdapter<NewsItem>(mActivity, new ArrayList<NewsItem>()) {
            @Override
            public int getItemViewType(int position) {
                if (getItem(position).id != 0) {
                    return TYPE_NEWS;
                }
                return position == 0 ? TYPE_HEAD : TYPE_PAGE_END;
            }

            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                switch (getItemViewType(position)) {
                    case TYPE_HEAD:
                        bindHeadView(holder);
                        showBanner();
                        break;
                    case TYPE_NEWS:
                        NewsItem news = getItem(position);

                        ImageView picView = holder.get(R.id.picture);
                        TextView abbrName = holder.get(R.id.abbrname);
                        TextView tvSummary = holder.get(R.id.tv_summary);

                        abbrName.setText(news.title);
                        tvSummary.setText(news.summary);

                        NetworkUtils.displayPicture(news.coverurl, picView);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                if (viewType == TYPE_HEAD) {
                    return mActivity.getLayoutInflater().inflate(R.layout.layout_home_header, parent, false);
                }
                if (viewType == TYPE_PAGE_END) {
                    View pageEnd = new View(mActivity);
                    pageEnd.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PixelUtil.dp2px(8)));
                    return pageEnd;
                }
                return mActivity.getLayoutInflater().inflate(R.layout.adapter_item_news, parent, false);
            }
        };
        mAdapter.setOnInViewClickListener(R.id.root, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object value) {
                Bundle bundle = new Bundle();
                bundle.putString("news", new Gson().toJson(value));
                mActivity.startActivity(NewsDetailActivity.class, bundle);
            }
        });

        // 资讯搜索
        findViewById(R.id.in_search_container).setVisibility(View.VISIBLE);
        search.setHint("搜索资讯");
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchArticle(textView.getText().toString());
                    return true;
                }
                return false;
            }
        });
        cancelSearch = (TextView) findViewById(R.id.cancel_search);
        cancelSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelSearch();
            }
        });
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // The back-to-top button shows once the list is scrolled past mBackShowCount rows.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (mManager.findFirstVisibleItemPosition() > mBackShowCount) {
                    ivBackTop.setVisibility(View.VISIBLE);
                } else {
                    ivBackTop.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Loads the expo's booth map (its picture, halls and their outlines) from the mobitide service
     * and keeps it where BoothmapActivity reads it.
     */
    private void loadBoothMap() {
        RequestParams params = new RequestParams();
        params.put("Method", "ExpoInterface;WebExpoTecInterface.ExpoInterface;GetHallMap");
        params.put("ExpoID", expoId);
        new HttpResponse(mActivity).get(HallMapModule.class, params, false, false, new RequestDataHandler() {
            @Override
            public void onSuccess(Object data) {
                HallMapModule map = (HallMapModule) data;
                MDataAccess.saveValueByKey("locId", map.locId);
                MDataAccess.saveValueByKey("locUrl", map.locUrl);
                MFileUtil.writeObject(map.locId + expoId, map.locations);
                MFileUtil.writeObject("piclist" + map.locId + expoId, map.halls);
            }
        });
    }

    /**
     * The current event changed (MainTabActivity): redraws the event banner.
     */
    public void updateInfo() {
        if (mBanner != null) {
            showBanner();
        }
    }

    private void searchArticle(String word) {
        if (TextUtils.isEmpty(word)) {
            cancelSearch();
            return;
        }
        // The results replace the list (onSearchArticle); no further pages are loaded under them.
        isHasLoadedAll = true;
        cancelSearch.setVisibility(View.VISIBLE);
        mArticalController.searchArticle(0, 120, word);
    }

    private void cancelSearch() {
        search.setText("");
        cancelSearch.setVisibility(View.GONE);
        tvNoContent.setVisibility(View.GONE);
        Utility.hideSoftInput(mActivity);
        onRefresh();
    }

    private boolean showsEventBanner() {
        return Constants.APP_STYLE_2 != APP_STYLE.COMMUNITY
                && Constants.APP_FLAVOR_2 != APP_FLAVOR.NUANTONG
                && Constants.APP_FLAVOR_2 != APP_FLAVOR.REFRIGERATION
                && Constants.APP_FLAVOR_2 != APP_FLAVOR.BIGDATA
                && Constants.APP_FLAVOR_2 != APP_FLAVOR.CHINAMED;
    }

    private void showBanner() {
        if (showsEventBanner()) {
            EventItem event = MainTabActivity.sEvent;
            // Nothing to show before the current event has loaded.
            if (event.id == -1) {
                return;
            }
            List<String> pictures = event.sliderurls;
            if (pictures == null || pictures.isEmpty()) {
                pictures = Collections.singletonList(event.logourl);
            }
            ArrayList<NewsItem> bannerList = new ArrayList<>();
            for (String picture : pictures) {
                NewsItem item = new NewsItem();
                item.coverurl = picture;
                item.title = event.abbrname;
                bannerList.add(item);
            }
            sBannerUrl = bannerList.get(0).coverurl;
            flipNews(bannerList);
        } else if (mTopNews != null) {
            flipNews(mTopNews);
        }
    }
}
