/*
 * Shows a paged news list with an optional banner of top news above it, choosing request shapes
 * from build flavor and style constants. newInstance stores a channel, initViews reads it and
 * builds the adapter, and onRefresh or onLoadMore call getNewsList, which issues one or two
 * NewsController requests whose replies all arrive in onGetNewsList. That callback splits replies
 * into banner items kept in mTopNews and list items added to the adapter, advances the per-tab
 * page index, and redraws the banner. The banner only updates once bindHeadView has bound it.
 * Search results from onSearchArticle replace the list contents.
 */
package cn.velravo.webexpo.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.fragment.BaseListFragment;
import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.EventDetailActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.NewsDetailActivity;
import cn.velravo.webexpo.callback.IArticalCallback;
import cn.velravo.webexpo.callback.INewsCallback;
import cn.velravo.webexpo.controller.ArticalController;
import cn.velravo.webexpo.controller.NewsController;
import cn.velravo.webexpo.model.NewsBean;
import cn.velravo.webexpo.model.NewsItem;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import flavor.constants.Constants;

import flavors.FlavorConstants.APP_FLAVOR;
import flavors.FlavorConstants.APP_STYLE;

import java.util.ArrayList;
import java.util.List;

import network.user.util.NetworkUtils;

public class NewsFragment extends BaseListFragment implements INewsCallback, IArticalCallback
{
    /**
     * Stores the channel in the arguments bundle; initViews reads it back and falls back to 1 when
     * it is absent.
     */
    public static NewsFragment newInstance(int channel)
    {
        NewsFragment fragment = new NewsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("channel", channel);
        fragment.setArguments(bundle);

        return fragment;
    }

    protected ArticalController mArticalController;
    protected ImageView ivBackTop;
    protected int mBackShowCount = 4;
    protected int mChannel = 1;
    protected Banner mBanner;
    /**
     * Banner items. Null means none are held yet: for the NUANTONG flavor this makes getNewsList
     * fetch them before any list page, and resetLoadState sets it back to null.
     */
    protected ArrayList<NewsItem> mTopNews;

    protected List<NewsItem> mOriginNewsList = new ArrayList<>();


    @Override protected void initViews()
    {
        // Page numbering for this list starts at 0. It is assigned before the base initialization
        // runs and is reused when the NUANTONG flow resets the page index.
        INIT_PAGE_NUMBER = 0;
        super.initViews();

        if (getArguments() != null)
        {
            mChannel = getArguments().getInt("channel", 1);
        }

        ivBackTop = (ImageView) findViewById(R.id.iv_back_top);

        mAdapter = new BaseRecyclerViewAdapter<NewsItem>(mActivity, new ArrayList<>())
        {
            @Override public void bindView(RecyclerViewHolder holder, int position)
            {
                NewsItem news = getItem(position);

                ImageView picView = holder.get(R.id.picture);
                TextView abbrName = holder.get(R.id.abbrname);
                TextView tvSummary = holder.get(R.id.tv_summary);

                abbrName.setText(news.title);
                tvSummary.setText(news.summary);

                NetworkUtils.displayPicture(news.coverurl, picView);
            }

            @Override public View createView(ViewGroup parent, int viewType)
            {
                return mActivity.getLayoutInflater().inflate(R.layout.adapter_item_news, parent, false);
            }
        };
        // Tapping an item's root serializes the bound item to JSON and passes it to the news
        // detail screen under the key news.
        mAdapter.setOnInViewClickListener(R.id.root, new BaseRecyclerViewAdapter.
                OnInternalClickListener()
        {
            @Override public void onClick(View convertView, View clickedView, Integer position, Object value)
            {
                Bundle bundle = new Bundle();
                bundle.putString("news", new Gson().toJson(value));
                mActivity.startActivity(NewsDetailActivity.class, bundle);
            }
        });

        ivBackTop.setOnClickListener(new View.OnClickListener()
        {
            @SuppressLint("NewApi")
            @Override public void onClick(View v)
            {
                // Scrolls back to the first item and hides the button again.
                mRecyclerView.smoothScrollToPosition(0);
                ivBackTop.setVisibility(View.GONE);
            }
        });

        mArticalController = new ArticalController(mActivity, this);
    }

    /**
     * Only updates the banner when bindHeadView has already bound it and the activity is not
     * finishing; otherwise the update is dropped and only logged.
     */
    protected void flipNews(ArrayList<NewsItem> newsList)
    {
        if (mBanner != null && !mActivity.isFinishing())
        {
            Utils.updateBanner(newsList, mBanner);
        }
        else
        {
            LogUtil.d("zhengzjs mBanner is null:" + (mBanner == null));
        }
    }

    @Override protected void initEvents()
    {
        super.initEvents();
    }

    @Override public void onGetNewsList(boolean result, NewsBean newsBean, int channel, String message)
    {
        // Runs before the result is checked, so failed replies also end the load.
        onLoadfinished();
        if (result)
        {
            // The server's next page index is stored per tab; -1 means there are no further pages.
            // Banner replies carry their own pagination and leave the list's page index untouched.
            boolean isBannerReply = Constants.APP_FLAVOR_2 != APP_FLAVOR.NUANTONG && channel == 1 &&
                    (Constants.APP_STYLE_2 == APP_STYLE.COMMUNITY ||
                    Constants.APP_FLAVOR_2 == APP_FLAVOR.REFRIGERATION ||
                    Constants.APP_FLAVOR_2 == APP_FLAVOR.BIGDATA ||
                    Constants.APP_FLAVOR_2 == APP_FLAVOR.CHINAMED);
            if (!isBannerReply)
            {
                mPageArray[mCurrentTabPosition] = newsBean.pagination.next;
            }
            // Also checked for banner replies, so it reads the index left by the last list reply.
            if (mPageArray[mCurrentTabPosition] == -1)
            {
                isHasLoadedAll = true;
            }

            if (Constants.APP_FLAVOR_2 == APP_FLAVOR.NUANTONG)
            {
                // NUANTONG fetches banner items first. The first successful reply becomes
                // mTopNews, the page index just taken from it is reset to the initial value, and
                // getNewsList runs again; with mTopNews now set, it takes one of its later
                // branches.
                if (mTopNews == null)
                {
                    LogUtil.d("zheng mTopNews == null");
                    mTopNews = new ArrayList<NewsItem>();
                    mTopNews.addAll(newsBean.list);
                    mPageArray[mCurrentTabPosition] = INIT_PAGE_NUMBER;
                    getNewsList();
                }
                else
                {
                    mAdapter.addAllWithoutDuplicate(newsBean.list);
                }
            }
            else if (isBannerReply)
            {
                // Each banner reply replaces the held banner items rather than appending to them.
                mTopNews = new ArrayList<NewsItem>();
                mTopNews.addAll(newsBean.list);
            }
            else
            {
                mAdapter.addAllWithoutDuplicate(newsBean.list);
                // HomeFragment lists get an empty NewsItem appended after each batch.
                if (this instanceof HomeFragment)
                {
                    mAdapter.add(new NewsItem());
                }
            }

            // Outside NUANTONG, HomeFragment stops paging after its first successful reply,
            // whatever next index the server returned.
            if (Constants.APP_FLAVOR_2 != APP_FLAVOR.NUANTONG && this instanceof HomeFragment)
            {
                isHasLoadedAll = true;
            }
        }
        else
        {
            showCustomToast(message);
        }

        // Also runs after a failure, so the banner is redrawn with whatever banner items are still
        // held.
        if (mTopNews != null)
        {
            flipNews(mTopNews);
        }
    }

    /**
     * Every branch requests the current tab's page index. Branches that issue two requests send
     * the same index to both, and onGetNewsList tells the replies apart only by the channel value
     * it receives. Each request asks for 10 items except the second COMMUNITY request, which asks
     * for 5.
     */
    private void getNewsList()
    {
        if (Constants.APP_FLAVOR_2 == APP_FLAVOR.NUANTONG && mTopNews == null)
        {
            new NewsController(mActivity, this).getNewsList(mPageArray[mCurrentTabPosition], 10, mChannel, 1);
        }
        else if (Constants.APP_STYLE_2 == APP_STYLE.COMMUNITY)
        {
            new NewsController(mActivity, this).getNewsList(mPageArray[mCurrentTabPosition], 10, mChannel, -1);
            new NewsController(mActivity, this).getNewsList(mPageArray[mCurrentTabPosition], 5, 0, 1);
        }
        else if (Constants.APP_FLAVOR_2 == APP_FLAVOR.IIEE)
        {
            LogUtil.d("peter mChannel:" + mChannel);
            new NewsController(mActivity, this).getNewsList(mPageArray[mCurrentTabPosition], 10, mChannel, -1);
        }
        else if (Constants.APP_FLAVOR_2 == APP_FLAVOR.REFRIGERATION ||
                Constants.APP_FLAVOR_2 == APP_FLAVOR.CHINAMED ||
                Constants.APP_FLAVOR_2 == APP_FLAVOR.BIGDATA)
        {
            // mChannel is not used here; fixed channel values are sent instead.
            new NewsController(mActivity, this).getNewsList(mPageArray[mCurrentTabPosition], 10, 1, -1);
            if (Constants.APP_FLAVOR_2 == APP_FLAVOR.CHINAMED)
            {
                new NewsController(mActivity, this).getNewsList(mPageArray[mCurrentTabPosition], 10, 0, 1);
            }
            else
            {
                new NewsController(mActivity, this).getNewsList(mPageArray[mCurrentTabPosition], 10, 2, 1);
            }
        }
        else
        {
            // 新闻
            new NewsController(mActivity, this).getNewsList(mPageArray[mCurrentTabPosition], 10, 0, 1);
        }
    }


    /**
     * Clearing mTopNews makes the NUANTONG flow fetch banner items again. HomeFragment re-adds its
     * empty trailing item after the base reset.
     */
    @Override protected void resetLoadState()
    {
        super.resetLoadState();
        mTopNews = null;
        if (this instanceof HomeFragment)
        {
            mAdapter.add(new NewsItem());
        }
    }

    /**
     * The reset runs before the fetch so the banner state starts over.
     */
    @Override public void onRefresh()
    {
        resetLoadState();
        getNewsList();
    }

    @Override public void onLoadMore()
    {
        getNewsList();
    }

    @Override public void onGetNewsDetail(boolean result, NewsItem newsItem, String message)
    {

    }

    /**
     * On success the list is replaced by the results; on failure the current items stay. Either
     * way the empty-state view follows the adapter count, and the keyboard is hidden.
     */
    @Override public void onSearchArticle(boolean success, ArrayList<NewsItem> newsItems, String message)
    {
        if (success)
        {
            mAdapter.clear();
            mAdapter.addAllWithoutDuplicate(newsItems);
        }
        else
        {
            showCustomToast(message);
        }
        if (mAdapter.getItemCount() == 0)
        {
            findViewById(R.id.tv_no_content).setVisibility(View.VISIBLE);
        }
        else
        {
            findViewById(R.id.tv_no_content).setVisibility(View.GONE);
        }
        Utility.hideSoftInput(mActivity);
    }

    protected void bindHeadView(RecyclerViewHolder holder)
    {
        // Keeps the header's banner so that later replies can update it through flipNews.
        mBanner = holder.get(R.id.banner);
        mBanner.setOnBannerClickListener(new OnBannerClickListener()
        {
            @Override public void OnBannerClick(int position)
            {
                LogUtil.d("setOnBannerClickListener");

                // IIEE banner taps do nothing. Exhibition-style builds other than REFRIGERATION
                // and CHINAMED open the shared event from MainTabActivity instead of a news item.
                if (Constants.APP_FLAVOR_2 == APP_FLAVOR.IIEE)
                {
                }
                else if (Constants.APP_STYLE_2 == APP_STYLE.EXHIBITION && Constants.APP_FLAVOR_2 != APP_FLAVOR
                        .REFRIGERATION &&
                        Constants.APP_FLAVOR_2 != APP_FLAVOR.CHINAMED)
                {
                    LogUtil.d("setOnBannerClickListener EXHIBITION");
                    Bundle bundle = new Bundle();
                    bundle.putString("event", new Gson().toJson(MainTabActivity.sEvent));
                    startActivity(EventDetailActivity.class, bundle);
                }
                else
                {
                    if (mTopNews == null)
                    {
                        return;
                    }
                    // Banner positions are one ahead of mTopNews indices: position 1 opens item 0.
                    NewsItem newsItem = mTopNews.get(position - 1);
                    Bundle bundle = new Bundle();
                    bundle.putString("news", new Gson().toJson(newsItem));
                    mActivity.startActivity(NewsDetailActivity.class, bundle);
                }
            }
        });
    }
}
