/*
 * Builds the exhibitor home screen for the current event, which is read from and written back to
 * the static MainTabActivity.sEvent. After the layout is inflated and bound, initViews sets up the
 * banner, the function grid, the list of recommended exhibitors and live search, and initEvents
 * asks the controllers for event detail and the exhibitor list. The controllers answer through the
 * callback methods: onGetExhibitorList fills the list, onGetEventDetail redraws the event header,
 * and onGetNewsList fills the banner. The flavor constants choose among layout variants, and all
 * visible clicks go through onClick.
 */
package cn.velravo.webexpo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.pattern.widget.ExtendEditText;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.ApplyExhibitActivity;
import cn.velravo.webexpo.activity.CompanyActivity;
import cn.velravo.webexpo.activity.EventDetailActivity;
import cn.velravo.webexpo.activity.ExhibitorListActivity;
import cn.velravo.webexpo.activity.ForumActivity;
import cn.velravo.webexpo.activity.GuestSpeakerActivity;
import cn.velravo.webexpo.activity.LotteryActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.NewsDetailActivity;
import cn.velravo.webexpo.activity.ProductActivity;
import cn.velravo.webexpo.activity.RecruitActivity;
import cn.velravo.webexpo.activity.SignInActivity;
import cn.velravo.webexpo.adapter.AlphabetAdapter;
import cn.velravo.webexpo.adapter.ExhibitorAdapter;
import cn.velravo.webexpo.boothmap.BoothmapActivity;
import cn.velravo.webexpo.callback.IEventCallback;
import cn.velravo.webexpo.callback.INewsCallback;
import cn.velravo.webexpo.controller.EventController;
import cn.velravo.webexpo.controller.ExhibitorController;
import cn.velravo.webexpo.controller.NewsController;
import cn.velravo.webexpo.fragment.base.BaseExhibitorFragment;
import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventFile;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.EventParticipantBean;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.model.NewsBean;
import cn.velravo.webexpo.model.NewsItem;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import network.user.model.Pagination;

/**
 * 展商home
 */
public class ExhibitorFragment extends BaseExhibitorFragment implements View.OnClickListener, IEventCallback, INewsCallback {
    /**
     * Assigned by the generated view binder when the layout is bound and cleared again in
     * onDestroyView.
     */
    @Bind(R.id.search)
    ExtendEditText search;
    @Bind(R.id.cancel_search)
    TextView cancelSearch;
    @Bind(R.id.search_container)
    LinearLayout searchContainer;
    @Bind(R.id.abbrname)
    TextView abbrname;
    @Bind(R.id.date)
    TextView date;
    @Bind(R.id.tv_apply_visit)
    TextView tvApplyVisit;
    @Bind(R.id.tv_apply_exhibit)
    TextView tvApplyExhibit;
    @Bind(R.id.rv_top_gridview)
    RecyclerView rvTopGirdview;
    @Bind(R.id.tv_view_all)
    TextView tvViewAll;
    @Bind(R.id.list)
    RecyclerView list;
    /**
     * May stay null because the binder looks up this id as optional.
     */
    @Nullable
    @Bind(R.id.ll_main_ui)
    LinearLayout llMainUi;
    @Bind(R.id.banner)
    Banner mBanner;
    @Bind(R.id.tv_visit)
    TextView tvVisit;
    @Bind(R.id.tv_exhibition)
    TextView tvExhibition;
    @Bind(R.id.iv_lottery)
    ImageView ivLottery;
    @Bind(R.id.tv_lottery)
    TextView tvLottery;
    @Bind(R.id.ll_attend_exhibition_container)
    LinearLayout llAttendExhibitionContainer;
    @Bind(R.id.ll_exhibition_top_container)
    LinearLayout llExhibitionTopContainer;

    /**
     * Full, unfiltered result of the last successful exhibitor load, and the source that search
     * filters. It is null until the first load succeeds.
     */
    protected ArrayList<Exhibitor> mExhibitors;
    /**
     * Shows only the recommended exhibitors and is put back on the list whenever the search text
     * is empty.
     */
    private AlphabetAdapter<Exhibitor> mAdapter;
    private ExhibitorController mExhibitorController;
    private EventController mEventController;
    private NewsController mNewsController;
    /**
     * Kept so the banner click listener can turn a clicked position into a news item after the
     * callback has returned.
     */
    private NewsBean mNewsBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView must be set before binding because ButterKnife searches inside it; attachToRoot is
        // false because the fragment framework attaches the view itself.
        mView = inflater.inflate(R.layout.fragment_exhibitor, container, false);
        ButterKnife.bind(this, mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // In the IIEE flavor the lottery icon spins continuously, the search bar and event name
        // are hidden, and the alternative top container is shown.
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.IIEE) {
            Animation operatingAnim = AnimationUtils.loadAnimation(mActivity, R.anim.circle);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            ivLottery.startAnimation(operatingAnim);
            findViewById(R.id.search_container).setVisibility(View.GONE);
            llExhibitionTopContainer.setVisibility(View.VISIBLE);
            llAttendExhibitionContainer.setVisibility(View.GONE);
            abbrname.setVisibility(View.GONE);
        }
        mExhibitorController = new ExhibitorController(mActivity, ExhibitorFragment.this);
        search.setHint("搜索公司名字/展位号");
        // Adapter for the recommended list. The boolean passed to the AlphabetAdapter constructor
        // is false, as it is for the search adapter.
        mAdapter = new AlphabetAdapter<Exhibitor>(this.mActivity, new ArrayList<Exhibitor>(), false) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                final Exhibitor item = getItem(position);
                ImageView ivLogo = holder.get(R.id.iv_logo);
                TextView tvCompany = holder.get(R.id.tv_company);
                TextView tvCompanyEn = holder.get(R.id.tv_company_en);
                // The English name is set here only when company_en exists; the shared
                // logo-and-name helper below then receives the same views.
                if (item.company_en != null) {
                    tvCompanyEn.setText(item.company_en.fullname);
                }
                if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.IIEE) {
                    CardView cardView = holder.get(R.id.root_container);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) cardView.getLayoutParams();
                    // In IIEE the list becomes a two-column grid in initEvents, so even positions
                    // sit in the left column. For example, position 4 gets margins 0,1,1,1 and
                    // position 5 gets 1,1,0,1: the outer edges are flush and neighbours are 2 px
                    // apart.
                    if (position % 2 == 0) {
                        params.setMargins(0, 1, 1, 1);
                    } else {
                        params.setMargins(1, 1, 0, 1);
                    }
                    cardView.setLayoutParams(params);
                }
                Utils.setCompanyLogoAndName(item, tvCompany, tvCompanyEn, ivLogo);
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_exhibitor, parent, false);
            }
        };
        // A tap on a card serializes the tapped Exhibitor to JSON under "exhibitor" and opens
        // CompanyActivity with it.
        mAdapter.setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object value) { // item
                Bundle bundle = new Bundle();
                bundle.putString("exhibitor", new Gson().toJson(value));
                startActivity(CompanyActivity.class, bundle);
            }
        });
        // Vertical list by default; initEvents replaces this with a grid for IIEE.
        list.setLayoutManager(new LinearLayoutManager(this.mActivity, LinearLayoutManager.VERTICAL, false));
        list.setAdapter(mAdapter);


        // IIEE loads the banner from the news controller, and the result arrives in onGetNewsList.
        // Other flavors show a single banner item built from HomeFragment.sBannerUrl with an empty
        // title.
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.IIEE) {
            mNewsController = new NewsController(mActivity, this);
            mNewsController.getNewsList(0, 120, 2);
        } else {
            ArrayList<NewsItem> newsItems = new ArrayList<>();
            NewsItem newsItem = new NewsItem();
            newsItem.coverurl = HomeFragment.sBannerUrl;
            newsItem.title = "";
            newsItems.add(newsItem);
            Utils.updateBanner(newsItems, mBanner);
        }


        // All of these views share onClick, which branches on the view id.
        tvApplyExhibit.setOnClickListener(this);
        tvViewAll.setOnClickListener(this);
        tvApplyVisit.setOnClickListener(this);
        tvVisit.setOnClickListener(this);
        tvExhibition.setOnClickListener(this);
        findViewById(R.id.ll_lottery_container).setOnClickListener(this);


        // initEventUI fills the event header from whatever sEvent holds now, and onGetEventDetail
        // calls it again once fresh detail arrives.
        initEventUI();
        initSearchView();
        mBanner.setBackgroundResource(R.drawable.apply_exhibitor_banner);
        // CIEA gets a two-item function grid; every other flavor gets the six-item grid.
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.CIEA) {
            initCieaExhibitionUI();
        } else {
            initExhibitionUI();
        }
    }


    private void initCieaExhibitionUI() {
        rvTopGirdview.setVisibility(View.VISIBLE);
        // Labels and iconResources are parallel arrays indexed by position, so adding a label also
        // needs an icon at the same index.
        String[] functionArray = new String[]{"展品", "展位图"};
        BaseRecyclerViewAdapter<String> adapter = new BaseRecyclerViewAdapter<String>(mActivity, Arrays.asList(functionArray)) {
            private int[] iconResources = new int[]{R.drawable.ex_46, R.drawable.boothmap};

            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                TextView tvWord = holder.get(R.id.tv_word);
                tvWord.setText(getItem(position));
                tvWord.setCompoundDrawablesWithIntrinsicBounds(0, iconResources[position], 0, 0);
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mActivity.getLayoutInflater().inflate(R.layout.adapter_item_home_function, parent, false);
            }
        };
        // 功能列表item监听
        adapter.setOnInViewClickListener(R.id.tv_word, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            // Position 0 opens products and position 1 shows the exhibition location.
            public void onClick(View convertView, View clickedView, Integer position, Object value) {
                switch (position) {
                    case 0:
                        startActivity(ProductActivity.class);
                        break;
                    case 1:
                        Utils.viewExhibitionLocation(mActivity);
                        break;
                }
            }
        });
        // Two columns, so both functions fit on one row.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 2);
        rvTopGirdview.setLayoutManager(manager);
        rvTopGirdview.setAdapter(adapter);
    }

    private void initExhibitionUI() {
        // Labels come from a string array resource while icons are hard-coded below. bindView
        // indexes the icons by position, so the resource may hold at most six entries and its
        // order must match the icons.
        String[] functionArray = getResources().getStringArray(R.array.exhibition_functions);
        BaseRecyclerViewAdapter<String> adapter = new BaseRecyclerViewAdapter<String>(mActivity, Arrays.asList(functionArray)) {
            private int[] iconResources = new int[]{R.drawable.all_exhibitors, R.drawable.ex_46, R.drawable.event_ic,
                    R.drawable.community, R.drawable.boothmap, R.drawable.attendee};

            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                TextView tvWord = holder.get(R.id.tv_word);
                tvWord.setText(getItem(position));
                tvWord.setCompoundDrawablesWithIntrinsicBounds(0, iconResources[position], 0, 0);
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mActivity.getLayoutInflater().inflate(R.layout.adapter_item_home_function, parent, false);
            }
        };
        // 功能列表item监听
        adapter.setOnInViewClickListener(R.id.tv_word, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            public void onClick(View convertView, View clickedView, Integer position, Object value) {
                // The fixed position mapping relies on the order of exhibition_functions.
                switch (position) {
                    case 0:
                        startActivity(ExhibitorListActivity.class);
                        break;
                    case 1:
                        startActivity(ProductActivity.class);
                        break;
                    case 2:
                        startActivity(ForumActivity.class);
                        break;
                    case 3:
                        startActivity(RecruitActivity.class);
                        break;
                    case 4:
                        startActivity(BoothmapActivity.class);
                        break;
                    case 5:
                        startActivity(GuestSpeakerActivity.class);
                        break;
                }
            }
        });
        // Three columns, so the six functions fill two rows.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 3);
        rvTopGirdview.setLayoutManager(manager);
        rvTopGirdview.setAdapter(adapter);
    }

    private void initEventUI() {
        // sEvent may not be set yet, and tvApplyExhibit is null once unbind has run, so a late
        // onGetEventDetail after the view is destroyed returns here without touching views.
        if (MainTabActivity.sEvent != null && tvApplyExhibit != null) {
            abbrname.setText(MainTabActivity.sEvent.abbrname);
            // IIEE shows the apply-to-visit button in place of the date range; other flavors
            // format the date from opentime and closetime.
            if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.IIEE) {
                tvApplyVisit.setVisibility(View.VISIBLE);
            } else {
                date.setText(Utils.getDateString(MainTabActivity.sEvent.opentime, MainTabActivity.sEvent.closetime));
            }
            // For an expired event the apply button is relabelled with an ended label, turned red
            // and faded to 0.6 alpha. onClick also checks expiry, so the button does nothing.
            if (Utils.isEventExpired(MainTabActivity.sEvent)) {
                tvApplyExhibit.setText("已结束");
                tvApplyExhibit.setBackgroundColor(getResources().getColor(android.R.color.holo_red_light));
                tvApplyExhibit.setAlpha(0.6f);
            }
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Matches the even/odd margins in the list adapter, which assume two columns.
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.IIEE) {
            list.setLayoutManager(new GridLayoutManager(mActivity, 2));
        }
        mEventController = new EventController(mActivity, ExhibitorFragment.this);
        // Event detail is requested only when the cached event's type is -1; otherwise the cached
        // sEvent is used as it is.
        if (MainTabActivity.sEvent.type == -1) {
            mEventController.getEventDetail(MainTabActivity.sEvent.id);
        }
        // Requests the exhibitor list for the current event; the answer comes back through
        // onGetExhibitorList.
        mExhibitorController.getExhibitorList(MainTabActivity.sEvent.id, 0, 3000);
    }

    /**
     * The empty IEventCallback methods exist only to satisfy the interface; of the event
     * callbacks, this screen reacts only to event detail.
     */
    @Override
    public void onGetEventList(boolean success, EventBean activityBean, String errorStringId) {

    }

    @Override
    public void onGetEventDetail(boolean success, EventItem activityItem, String errorStringId) {
        // On success the static event is replaced, which every screen reading
        // MainTabActivity.sEvent sees, and the header is redrawn. Failures are ignored.
        if (success) {
            MainTabActivity.sEvent = activityItem;
            initEventUI();
        }
    }

    @Override
    public void onGetEventFileList(boolean success, ArrayList<EventFile> eventFileList, String errorStringId) {

    }

    @Override
    public void onGetEventParticipantList(boolean success, EventParticipantBean activityParticipantBean, String errorStringId) {

    }

    @Override
    public void onGetUserEventList(boolean success, ArrayList<EventItem> eventList, String errorStringId) {

    }

    @Override
    public void onParticipantEvent(boolean success, String errorStringId) {

    }

    @Override
    public void onCreateOrModifyEvent(boolean success, EventItem activityItem, String errorStringId) {

    }

    @Override
    public void onGetUserEventAuth(boolean success, ArrayList<cn.velravo.webexpo.model.Exhibitor> exhibitors, String message) {

    }

    @Override
    public void onClick(View view) {
        // One bundle is created per click, but only the visit branch fills it; the view-all branch
        // passes it empty.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_product:
                startActivity(ProductActivity.class);
                break;
            case R.id.tv_visit:
            case R.id.tv_apply_visit:
                bundle.putLong("event_id", MainTabActivity.sEvent.id);
                startActivity(EventDetailActivity.class, bundle);
                break;
            case R.id.tv_exhibition:
            case R.id.tv_apply_exhibit:
                // For an expired event the tap does nothing. Without a logged-in user a confirm
                // dialog is started from this fragment, and its result returns to
                // onActivityResult.
                if (!Utils.isEventExpired(MainTabActivity.sEvent)) {
                    if (WebExpoApplication.getInstance().getUser_2() == null) {
                        ConfirmActivity.startActivity(this, "您还没有登录，现在去登录？", "确定", "取消");
                    } else {
                        startActivity(ApplyExhibitActivity.class);
                    }
                }
                break;
            case R.id.ll_lottery_container:
                startActivity(LotteryActivity.class);
                break;
            case R.id.tv_view_all:
                startActivity(ExhibitorListActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. A confirmed login prompt opens SignInActivity with
        // key_show_main set to false, and other OK request codes go to the superclass.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ConfirmActivity.ACTIVITY_REQUEST_CONFIRM:
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("key_show_main", false);
                    startActivity(SignInActivity.class, bundle);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onGetExhibitorList(boolean success, ArrayList<Exhibitor> exhibitions, Pagination pagination, String message) {
        // mExhibitors keeps the full list so search can find any exhibitor, while the adapter gets
        // only entries with isrcmd equal to 1. For example, five exhibitors of which two have
        // isrcmd 1 show two rows, yet search still covers all five.
        if (success) {
            mActivity.showLoadingDialog("加载中...");
            mExhibitors = exhibitions;
            // The filter works on a copy because the iterator removes items, and removing them
            // from exhibitions would also shrink mExhibitors.
            ArrayList<Exhibitor> exhibitorList = new ArrayList<>();
            exhibitorList.addAll(exhibitions);
            Iterator<Exhibitor> iterator = exhibitorList.iterator();
            while (iterator.hasNext()) {
                Exhibitor next = iterator.next();
                if (next.isrcmd != 1) {
                    iterator.remove();
                }
            }
            // Clearing first means a reload replaces the list instead of appending to it.
            mAdapter.clear();
            mAdapter.addAll(exhibitorList);
            mActivity.dismissLoadingDialog();
            LogUtil.d("zhengzj exhibitorList count:" + mAdapter.getItemCount());
        } else {
            // On failure the existing list stays and the controller's message is shown.
            showCustomToast(message);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass so the generated unbind nulls the view fields last; later
        // callbacks must then null-check views.
        ButterKnife.unbind(this);
    }

    private void initSearchView() {
        // Filtering runs on every edit through afterTextChanged, so the list follows the text as
        // it is typed.
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                searchExhibitors(s.toString());
            }
        });
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                boolean result = false;
                // Filtering is already live, so the search key only hides the keyboard and
                // consumes the action; other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Utility.hideSoftInput(mActivity);
                    result = true;
                }
                return result;
            }
        });
        // A separate adapter keeps mAdapter's recommended list intact while results are shown, so
        // clearing the search only needs to swap the adapter back.
        mSearchAdapter = new ExhibitorAdapter(mActivity, new ArrayList<Exhibitor>(), false);
    }

    private AlphabetAdapter<Exhibitor> mSearchAdapter;

    /**
     * Empty text restores the recommended list. Otherwise each exhibitor is kept when its Chinese
     * full name or booth id contains the text as a case-sensitive substring; for example, "A1"
     * matches booth "A12". Before the first load mExhibitors is null and the list is left
     * unchanged.
     */
    private void searchExhibitors(String word) {
        if (TextUtils.isEmpty(word)) {
            list.setAdapter(mAdapter);
        } else {
            if (mExhibitors != null) {
                ArrayList<Exhibitor> searchList = new ArrayList<>();
                for (Exhibitor item : mExhibitors) {
                    if ((!TextUtils.isEmpty(item.company_zh.fullname) && item.company_zh.fullname.contains(word)) ||
                            (!TextUtils.isEmpty(item.boothid) && item.boothid.contains(word))) {
                        searchList.add(item);
                    }
                }
                mSearchAdapter.clear();
                mSearchAdapter.addAll(searchList);
                list.setAdapter(mSearchAdapter);
                LogUtil.d("zhengzj search count:" + mSearchAdapter.getItemCount());
            }
        }
    }

    @Override
    public void onGetNewsList(boolean result, NewsBean newsBean, int channel, String errorStringId) {
        // A null banner means the view was unbound before the response came back, so nothing is
        // drawn.
        if (result) {
            if (mBanner == null) {
                return;
            }
            mNewsBean = newsBean;
            Utils.updateBanner(newsBean.list, mBanner);
            mBanner.setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void OnBannerClick(int position) {
                    // In IIEE, banner position 2 opens a fixed page in the browser. Any other
                    // position is treated as one-based, so position 1 opens the first item of the
                    // stored news list.
                    if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.IIEE && position == 2) {
                        openBrowser("http://app.cyol.com/");
                    } else {
                        NewsItem newsItem = mNewsBean.list.get(position - 1);
                        Bundle bundle = new Bundle();
                        bundle.putString("news", new Gson().toJson(newsItem));
                        mActivity.startActivity(NewsDetailActivity.class, bundle);
                    }
                }
            });
        } else {
            // On failure the error string from the callback is shown and the banner keeps its
            // current content.
            showCustomToast(errorStringId);
        }
    }

    /**
     * Hands the URL to any app that handles the standard VIEW action and starts it from this
     * fragment.
     */
    private void openBrowser(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }

    /**
     * No-op; news detail is opened in NewsDetailActivity instead of being loaded here.
     */
    @Override
    public void onGetNewsDetail(boolean result, NewsItem newsItem, String errorStringId) {

    }
}
