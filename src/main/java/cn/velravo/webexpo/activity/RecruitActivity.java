/*
 * Shows a list of news items on the recruit screen. The news controller loads the items when
 * events are set up. Its callback replaces the adapter contents and shows the empty-state text
 * when the list is empty. A tap on a row hands the row's item, as JSON, to the news detail screen.
 * The article search callback fills the list the same way; neither callback appends.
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
import cn.velravo.webexpo.callback.INewsCallback;
import cn.velravo.webexpo.controller.ArticalController;
import cn.velravo.webexpo.controller.NewsController;
import cn.velravo.webexpo.model.NewsBean;
import cn.velravo.webexpo.model.NewsItem;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import network.user.util.NetworkUtils;

public class RecruitActivity extends WebExpoActivity implements IArticalCallback, INewsCallback {

    @Bind(R.id.lv_lottery)
    ListView lvLottery;

    @Bind(R.id.tv_no_content)
    TextView tvNoContent;

    private BaseListAdapter<NewsItem> mAdapter;

    private ArticalController mArticalController;

    private NewsController mNewsController;

    /**
     * Both controllers are built when the object is constructed, before onCreate, and take the
     * activity as both context and callback.
     */
    public RecruitActivity() {
        mArticalController = new ArticalController(this, this);
        mNewsController = new NewsController(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_recruit);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("招聘");

        mAdapter = new BaseListAdapter<NewsItem>(this, new ArrayList<NewsItem>()) {

            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                // A recycled row view is reused; otherwise the news item layout is inflated
                // without attaching it to the parent.
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.adapter_item_home_news, parent, false);
                }
                NewsItem news = getItem(position);
                ImageView picView = (ImageView) ViewHolder.get(convertView, R.id.picture);
                TextView textView = (TextView) ViewHolder.get(convertView, R.id.abbrname);
                ImageView ivAuthorAvatar = (ImageView) ViewHolder.get(convertView, R.id.iv_author_avatar);
                TextView tvAuthorName = (TextView) ViewHolder.get(convertView, R.id.tv_author_name);
                TextView tvDate = (TextView) ViewHolder.get(convertView, R.id.tv_date);
                TextView tvSummary = (TextView) ViewHolder.get(convertView, R.id.tv_summary);

                // Cover picture and summary are hidden in every row. The picture is still loaded
                // and the summary text is still set, but neither is shown.
                picView.setVisibility(View.GONE);
                tvSummary.setVisibility(View.GONE);

                textView.setText(news.title);
                tvSummary.setText(news.summary);

                NetworkUtils.displayPicture(news.coverurl, picView);
                NetworkUtils.displayPicture(news.authoravatarurl, R.drawable.ic_launcher, ivAuthorAvatar, PixelUtil.dp2px(40.0f));
                tvAuthorName.setText(news.authorname);
                // ctime is in seconds. Multiplying by 1000L gives milliseconds as a long, so the
                // product cannot overflow int, and it is shown as month/day.
                tvDate.setText(Utility.getDateTimeByMillisecond(news.ctime * 1000L, new SimpleDateFormat("MM/dd")));

                return convertView;
            }
        };

        // Listens on each row's root view; the value passed to the listener is serialized with
        // Gson and sent under the "news" key.
        mAdapter.setOnInViewClickListener(R.id.root, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View parent, Integer position, Object values) {
                Bundle bundle = new Bundle();
                bundle.putString("news", new Gson().toJson(values));
                startActivity(NewsDetailActivity.class, bundle);
            }
        });

        lvLottery.setAdapter(mAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // Loads the list once per setup. The result arrives through onGetNewsList.
        mNewsController.getNewsList(0, 120, 3);
    }

    @Override
    public void onSearchArticle(boolean result, ArrayList<NewsItem> list,
                                String message) {
        // On success the list is replaced and the empty-state text is toggled by the new count. On
        // failure the old rows stay and the message is shown as a toast.
        if (result) {
            mAdapter.clear();
            mAdapter.addAll(list);
            if (mAdapter.getCount() == 0)
                tvNoContent.setVisibility(View.VISIBLE);
            else
                tvNoContent.setVisibility(View.GONE);
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onGetNewsList(boolean result, NewsBean newsBean, int channel, String message) {
        // Same replace-and-toggle logic as onSearchArticle, but it reads the list from the
        // returned NewsBean; the channel argument is not used.
        if (result) {
            mAdapter.clear();
            mAdapter.addAll(newsBean.list);
            if (mAdapter.getCount() == 0)
                tvNoContent.setVisibility(View.VISIBLE);
            else
                tvNoContent.setVisibility(View.GONE);
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onGetNewsDetail(boolean result, NewsItem newsItem, String message) {

    }
}
