/*
 * Shows a list of lottery news items fetched through ArticalController. The controller is built in
 * the constructor with this screen passed to it. initViews sets up the adapter and row click
 * handling, and initEvents starts the search. onSearchArticle replaces the list contents and
 * toggles the empty-state text. Tapping a row opens NewsDetailActivity with the item serialized to
 * JSON.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.util.PixelUtil;
import android.pattern.util.Utility;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.callback.IArticalCallback;
import cn.velravo.webexpo.controller.ArticalController;
import cn.velravo.webexpo.model.NewsItem;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import network.user.util.NetworkUtils;

/**
 * 资讯抽奖
 */
public class LotteryActivity extends WebExpoActivity implements IArticalCallback {

    @Bind(R.id.tv_no_content)
    TextView tvNoContent;
    @Bind(R.id.lv_lottery)
    ListView lvLottery;

    private ArticalController mArticalController;
    private BaseListAdapter<NewsItem> mAdapter;

    public LotteryActivity() {
        super();
        // Created at construction, before onCreate runs, so it already exists when initEvents
        // calls searchLottery.
        mArticalController = new ArticalController(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_lottery);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("抽奖活动");

        mAdapter = new BaseListAdapter<NewsItem>(this, new ArrayList<NewsItem>()) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                // A row is inflated only when the list offers no recycled view; otherwise the
                // recycled row is rebound with the new item.
                if (convertView == null) convertView = mInflater.inflate(R.layout.adapter_item_home_news, parent, false);
                NewsItem news = getItem(position);

                // 缓存 ViewHolder
                ImageView picView = ViewHolder.get(convertView, R.id.picture);
                TextView textView = ViewHolder.get(convertView, R.id.abbrname);
                ImageView ivAuthorAvatar = ViewHolder.get(convertView, R.id.iv_author_avatar);
                TextView tvAuthorName = ViewHolder.get(convertView, R.id.tv_author_name);
                TextView tvDate = ViewHolder.get(convertView, R.id.tv_date);
                TextView tvSummary = ViewHolder.get(convertView, R.id.tv_summary);

                // 视图数据绑定
                textView.setText(news.title);
                tvSummary.setText(news.summary);
                NetworkUtils.displayPicture(news.coverurl, picView);
                // The avatar uses the launcher icon as its fallback image and also receives 40dp
                // converted to pixels for the current screen density.
                NetworkUtils.displayPicture(news.authoravatarurl, R.drawable.ic_launcher, ivAuthorAvatar, PixelUtil
                        .dp2px(40f));
                tvAuthorName.setText(news.authorname);
                // Multiplying by the long literal 1000l makes the product a long. If ctime were an
                // int, 1,500,000,000 times 1000 would overflow int arithmetic. The result is
                // formatted as month/day only.
                tvDate.setText(Utility.getDateTimeByMillisecond(news.ctime * 1000l, new SimpleDateFormat("MM/dd")));

                return convertView;
            }
        };
        // Clicks on a row's root view deliver the bound item as value. It is passed on as Gson
        // JSON under the key news, so that key and NewsItem's field names shape what
        // NewsDetailActivity receives.
        mAdapter.setOnInViewClickListener(R.id.root, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object value) {
                Bundle bundle = new Bundle();
                bundle.putString("news", new Gson().toJson(value));
                startActivity(NewsDetailActivity.class, bundle);
            }
        });
        lvLottery.setAdapter(mAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        mArticalController.searchLottery(0, 10);
    }

    @Override
    public void onSearchArticle(final boolean success, final ArrayList<NewsItem> newsItems, final String msg) {
        if (success) {
            // Clearing before adding makes each successful result replace the rows instead of
            // appending to them.
            mAdapter.clear();
            mAdapter.addAll(newsItems);
            if (mAdapter.getCount() == 0) {
                tvNoContent.setVisibility(View.VISIBLE);
            } else {
                tvNoContent.setVisibility(View.GONE);
            }
        } else {
            // On failure the current rows and the empty-state visibility stay as they were, and
            // only the message is shown.
            showCustomToast(msg);
        }
    }
}
