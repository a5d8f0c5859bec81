/*
 * Shows one paged list whose rows depend on a type string taken from the arguments: customers,
 * registered or checked-in attendees, badge holders, potential persons, contacts, orders, or
 * hotel, traffic and seat allocations. initViews reads the type, event id, scope and keywords and
 * picks the adapter. onRefresh resets paging and adds a header placeholder, and then getPersonList
 * calls the controller request that fits the type and the search mode. Each controller answers
 * through a callback, which stores the next page in mPageArray, marks the end when it is -1,
 * updates titles and appends rows. The header row, bound by bindHeadView, holds the search box and
 * shortcut links, and onActivityResult either refreshes the list or hands a search command back to
 * the caller.
 */
package cn.velravo.webexpo.butler.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.fragment.BaseListFragment;
import android.pattern.util.LogUtil;
import android.pattern.util.PixelUtil;
import android.pattern.util.Utility;
import android.pattern.widget.ExtendEditText;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.AttendeeActivity;
import cn.velravo.webexpo.activity.BusinessCardActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.adapter.PersonAdapter;
import cn.velravo.webexpo.butler.activity.PersonActivity;
import cn.velravo.webexpo.butler.activity.PersonTagsActivity;
import cn.velravo.webexpo.butler.adapter.OrderAdapter;
import cn.velravo.webexpo.butler.callback.IPotentialPersonCallback;
import cn.velravo.webexpo.butler.controller.PotentialPersonController;
import cn.velravo.webexpo.butler.model.Catalog;
import cn.velravo.webexpo.butler.model.PotentialPerson;
import cn.velravo.webexpo.callback.IAttendeeCallback;
import cn.velravo.webexpo.callback.IOrderCallback;
import cn.velravo.webexpo.callback.IPersonCallback;
import cn.velravo.webexpo.callback.IRoledexCallback;
import cn.velravo.webexpo.controller.AttendeeController;
import cn.velravo.webexpo.controller.OrderController;
import cn.velravo.webexpo.controller.PersonController;
import cn.velravo.webexpo.controller.RoledexController;
import cn.velravo.webexpo.dialog.BusinessCardParseActivity;
import cn.velravo.webexpo.model.Attendee;
import cn.velravo.webexpo.model.Command;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.Order;
import cn.velravo.webexpo.model.OrderDetail;
import cn.velravo.webexpo.model.Roledex;
import cn.velravo.webexpo.widget.PullToLoadViewLocal;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;

public class PersonFragment extends BaseListFragment
        implements IAttendeeCallback, IPersonCallback, IPotentialPersonCallback, View.OnClickListener, IRoledexCallback, PersonAdapter.IBindHeadViewCallback, IOrderCallback {
    /**
     * Each type key is read from the "type" argument and drives the switches in initViews,
     * bindHeadView, getPersonList and onGetAttendeeList.
     */
    public static final String TYPE_PERSON = "type_person";
    public static final String TYPE_SIGN_UP = "type_sign_up";
    public static final String TYPE_SIGN_IN = "type_sign_in";
    public static final String TYPE_BADGE = "type_badge";
    public static final String TYPE_TRAFFIC = "type_traffic";
    public static final String TYPE_HOTEL = "type_hotel";
    public static final String TYPE_SEAT = "type_seat";
    public static final String TYPE_ROLEDEX = "type_roledex";

    /**
     * Allocated types load a whole list in one response through the traffic, hotel or seat request
     * of the attendee controller, and the matching onGetAttendee...List callback answers them.
     */
    public static final String TYPE_TRAFFIC_ALLOCATED = "type_traffic_allocated";
    public static final String TYPE_HOTEL_ALLOCATED = "type_hotel_allocated";
    public static final String TYPE_SEAT_ALLOCATED = "type_seat_allocated";

    /**
     * Search and import both run person search with mKeywords; import also shows the import row
     * and can return the keywords to the caller.
     */
    public static final String TYPE_SEARCH = "type_search";

    public static final String TYPE_IMPORT_PERSONS = "type_import_persons";

    public static final String TYPE_POTENTIAL_PERSON = "type_target_person";
    public static final String TYPE_ORDER = "type_ticket";

    /**
     * Each controller is given the fragment as its callback, so the replies to its requests arrive
     * in the interface methods below.
     */
    private PersonController mPersonController = new PersonController(mActivity, this);
    private AttendeeController mAttendeeController = new AttendeeController(mActivity, this);
    private PotentialPersonController mTargetPersonController = new PotentialPersonController(mActivity, this);
    private RoledexController mRoledexController = new RoledexController(mActivity, this);
    private OrderController mOrderController = new OrderController(mActivity, this);
    /**
     * Search text, taken from the "word" argument or the search box; it is passed to the search
     * requests and to the allocated-list requests.
     */
    private String mKeywords = "";
    private String mType = TYPE_PERSON;
    /**
     * Passed unchanged as the scope argument of getAttendeeList.
     */
    private int mScope = 0;
    /**
     * Stays -1 until initViews reads the argument; newInstance defaults it to the id of
     * MainTabActivity.sEvent.
     */
    private long mEventId = -1;

    //headView
    ExtendEditText search;
    /**
     * Header-row views are assigned only in bindHeadView and stay null until the adapter binds the
     * header, so code that can run earlier checks them for null.
     */
    LinearLayout searchContainer;
    LinearLayout llConnectionContainer, llTagSearchContainer, llImportantAttendeeContainer;
    LinearLayout llPersonContainer;
    private LinearLayout llImportContainer;
    TextView tvPersonTitle;
    TextView cancelSearch;
    private TextView tvImportPersons;
    private TextView tvSearchResult;
    /**
     * 联系人人数
     */
    private int mPersonCount = -1;
    /**
     * 是否处于搜索模式
     */
    public boolean mIsInSearchMode;
    /**
     * These fields are filled by the generated view binder in onCreateView and set to null in
     * onDestroyView.
     */
    @Bind(R.id.fail_notice)
    TextView failNotice;
    @Bind(R.id.load_failed_container)
    LinearLayout loadFailedContainer;
    @Bind(R.id.fab_add_person)
    FloatingActionButton fabAddPerson;
    @Bind(R.id.mPullToLoadView)
    PullToLoadViewLocal mPullToLoadView;
    @Bind(R.id.iv_back_top)
    ImageView ivBackTop;

    /**
     * Copies the extras of the launching intent into arguments. A missing type or word is stored
     * as null, scope defaults to 0 and event id to the current event.
     */
    public static PersonFragment newInstance(Intent intent) {
        PersonFragment fragment = new PersonFragment();
        Bundle args = new Bundle();
        args.putString("type", intent.getStringExtra("type"));
        args.putLong("event_id", intent.getLongExtra("event_id", MainTabActivity.sEvent.id));
        args.putInt("scope", intent.getIntExtra("scope", 0));
        args.putString("word", intent.getStringExtra("word"));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and the @Bind fields are filled before super.onCreateView, whose
        // return value becomes the fragment's view.
        mView = inflater.inflate(R.layout.fragment_person, container, false);
        ButterKnife.bind(this, mView);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A null type falls back to TYPE_PERSON, because Bundle.getString with a default also
        // returns the default for a null value. "word" has no default and can stay null.
        if (getArguments() != null) {
            mType = getArguments().getString("type", TYPE_PERSON);
            mEventId = getArguments().getLong("event_id", -1);
            mScope = getArguments().getInt("scope", 0);
            mKeywords = getArguments().getString("word");
        }
        // PersonAdapter is the default adapter; only TYPE_ORDER swaps in OrderAdapter, whose list
        // gets no header placeholder (see resetLoadState).
        mAdapter = new PersonAdapter(mActivity, new ArrayList<>(), mEventId, mType, this);
        switch (mType) {
            case TYPE_HOTEL:
            case TYPE_TRAFFIC:
            case TYPE_SEAT:
                // For these types the right view of the top bar is styled as a "已分配" button with
                // white text and 6 dp padding on each side.
                mActivity.mTopView.getRightView().setBackgroundResource(R.drawable.btn_accent_rectangle_selector);
                mActivity.mTopView.setRightText("已分配");
                mActivity.mTopView.getRightView().setTextColor(Color.WHITE);
                int sixPx = PixelUtil.dp2px(6);
                mActivity.mTopView.getRightView().setPadding(sixPx, sixPx, sixPx, sixPx);
                break;
            case TYPE_PERSON:
                break;
            case TYPE_BADGE:
                mActivity.setTitle("制证人员");
                break;
            case TYPE_TRAFFIC_ALLOCATED:
            case TYPE_HOTEL_ALLOCATED:
            case TYPE_SEAT_ALLOCATED:
                break;
            case TYPE_ORDER:
                mActivity.setTitle("票务订单");
                mAdapter = new OrderAdapter(mActivity, new ArrayList<>());
                break;
            case TYPE_SEARCH:
            case TYPE_IMPORT_PERSONS:
                mActivity.setTitle("搜索客户");
                break;
            case TYPE_POTENTIAL_PERSON:
            case TYPE_SIGN_UP:
            case TYPE_SIGN_IN:
            default:
                break;
        }
    }

    @Override
    public void bindHeadView(RecyclerViewHolder holder) {
        search = holder.get(R.id.search);
        cancelSearch = holder.get(R.id.cancel_search);
        searchContainer = holder.get(R.id.search_container);
        llConnectionContainer = holder.get(R.id.ll_connection_container);
        llTagSearchContainer = holder.get(R.id.ll_tag_search_container);
        llImportantAttendeeContainer = holder.get(R.id.ll_important_attendee_container);
        tvPersonTitle = holder.get(R.id.tv_person_title);
        llPersonContainer = holder.get(R.id.ll_person_container);
        llImportContainer = holder.get(R.id.ll_import_container);
        tvImportPersons = holder.get(R.id.tv_import_persons);
        tvSearchResult = holder.get(R.id.tv_search_result);

        // Every click listener here is the fragment itself; onClick dispatches on the view id.
        llConnectionContainer.setOnClickListener(this);
        llTagSearchContainer.setOnClickListener(this);
        llImportantAttendeeContainer.setOnClickListener(this);
        fabAddPerson.setOnClickListener(this);
        tvImportPersons.setOnClickListener(this);

        // Only TYPE_PERSON shows the customer section and the add button, and only
        // TYPE_IMPORT_PERSONS shows the import row; every other type keeps the layout's
        // visibility.
        switch (mType) {
            case TYPE_PERSON:
                llPersonContainer.setVisibility(View.VISIBLE);
                fabAddPerson.setVisibility(View.VISIBLE);
                break;
            case TYPE_IMPORT_PERSONS:
                llImportContainer.setVisibility(View.VISIBLE);
                break;
            case TYPE_BADGE:
            case TYPE_TRAFFIC_ALLOCATED:
            case TYPE_HOTEL_ALLOCATED:
            case TYPE_SEAT_ALLOCATED:
                break;
            case TYPE_SEARCH:
                break;
            case TYPE_SIGN_UP:
            case TYPE_SIGN_IN:
            case TYPE_POTENTIAL_PERSON:
                break;
            default:
                break;
        }
        // Restores the count when the first page arrived before the header was bound; for example,
        // a total of 35 shows 全部客户(35人).
        if (mPersonCount != -1) {
            tvPersonTitle.setText("全部客户(" + mPersonCount + "人)");
        }
        /*搜索框*/
        search.setHint("搜索客户／手机号／姓名／公司");

        cancelSearch.setOnClickListener(this);
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action is handled. Empty text shows a toast and returns
                // false, which leaves the event to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKeywords = v.getText().toString();
                    if (TextUtils.isEmpty(mKeywords)) {
                        showCustomToast("请输入搜索内容");
                    } else {
                        startSearch();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Switches later loads to the search requests and reloads from the first page. The cancel
     * button appears only when the header's search box holds text, so a search started from the
     * "word" argument before the header exists shows no cancel button.
     */
    private void startSearch() {
        mIsInSearchMode = true;
        if (search != null && !TextUtils.isEmpty(search.getText())) {
            cancelSearch.setVisibility(View.VISIBLE);
        }
        onRefresh();
        Utility.hideSoftInput(mActivity);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        if (!TextUtils.isEmpty(mKeywords)) {
            startSearch();
        }
    }

    @Override
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.ll_connection_container:
                bundle = new Bundle();
                bundle.putString("type", TYPE_ROLEDEX);
                startActivity(PersonActivity.class, bundle);
                break;
            case R.id.fab_add_person:
                bundle = new Bundle();
                bundle.putString("title", "添加客户");
                // The result of request 126 is handled in onActivityResult.
                startActivityForResult(BusinessCardParseActivity.class, bundle, 126);
                break;
            case R.id.tv_import_persons:
                // The item count includes the header placeholder, so with 5 items the dialog
                // offers to import 4 customers. With only the header, or with no keywords, nothing
                // happens; request 400 returns through onActivityResult.
                if (mAdapter.getItemCount() > 1 && !TextUtils.isEmpty(mKeywords)) {
                    ConfirmActivity.startActivity(this, "确定导入" + (mAdapter.getItemCount() - 1) + "个客户？", "确定", "取消", 400);
                }
                break;
            case R.id.ll_tag_search_container:
                startActivity(PersonTagsActivity.class);
                break;
            case R.id.ll_important_attendee_container:
                bundle = new Bundle();
                bundle.putString("title", "重要嘉宾");
                startActivity(AttendeeActivity.class, bundle);
                break;
            case R.id.cancel_search:
                // Leaves search mode and reloads the normal list before clearing the box;
                // mKeywords keeps its last value.
                mIsInSearchMode = false;
                onRefresh();
                Utility.hideSoftInput(mActivity);
                findViewById(R.id.cancel_search).setVisibility(View.GONE);
                search.setText("");
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK for request 126 opens BusinessCardActivity with from=2
        // as request 127. Every other non-OK result is ignored, including a declined import (400).
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == 126) {
                Bundle bundle = new Bundle();
                bundle.putInt("from", 2);
                startActivityForResult(BusinessCardActivity.class, bundle, 127);
            }
            return;
        }


        switch (requestCode) {
            // A successful add from either screen reloads the list from its start.
            case 126:
            case 127:
                onRefresh();
                break;
            case 400:
                // On a confirmed import, the launching activity receives a Command for the person
                // search endpoint carrying the current keywords, and then this activity finishes.
                Intent intent = new Intent();
                Command method = new Command();
                method.uri = "/v1/search/person";
                method.param.put("word", mKeywords);
                intent.putExtra("method", method);
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }


    @Override
    protected void resetLoadState() {
        super.resetLoadState();
        switch (mType) {
            case TYPE_ORDER:
                //订单列表没有头部
                break;
            default:
                //头部占位项
                mAdapter.add(new Object());
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The reset has to come first so that the header placeholder is in place and the new
        // results are appended after it.
        resetLoadState();
        getPersonList();
    }

    @Override
    public void onLoadMore() {
        getPersonList();
    }

    /**
     * 按类型加载列表数据，搜索模式下改用搜索接口
     */
    private void getPersonList() {
        // The page number comes from mPageArray at mCurrentTabPosition, which each paged callback
        // updates. Each request's reply arrives in the callback for that controller call, such as
        // getAttendeeList in onGetAttendeeList.
        switch (mType) {
            case TYPE_PERSON:
                if (mIsInSearchMode) {
                    // Customer search is answered by onSearchPerson and the plain list by
                    // onGetPersonList; both pass their results to updatePersonList.
                    mPersonController.searchPerson(mPageArray[mCurrentTabPosition], "", mKeywords);
                } else {
                    mPersonController.getPersonList(mPageArray[mCurrentTabPosition]);
                }
                break;
            case TYPE_SIGN_UP: // 注册签到
                if (mIsInSearchMode) {
                    mAttendeeController.searchAttendee(mPageArray[mCurrentTabPosition], 0, mEventId, mKeywords);
                } else {
                    mAttendeeController.getAttendeeList(mPageArray[mCurrentTabPosition], 120, mScope, 1000, mEventId);
                }
                break;
            case TYPE_SIGN_IN:
                if (mIsInSearchMode) {
                    mAttendeeController.searchAttendee(mPageArray[mCurrentTabPosition], 0, mEventId, mKeywords);
                } else {
                    mAttendeeController.getAttendeeList(mPageArray[mCurrentTabPosition], 120, mScope, 1000, mEventId, 100, 1);
                }
                break;
            case TYPE_BADGE:
                // The badge list has no search branch and loads the attendee list even in search
                // mode.
                mAttendeeController.getAttendeeList(mPageArray[mCurrentTabPosition], 120, mScope, 1000, mEventId, 0, 1);
                break;
            case TYPE_TRAFFIC:
            case TYPE_HOTEL:
            case TYPE_SEAT:
                if (mIsInSearchMode)
                    mAttendeeController.searchAttendee(mPageArray[mCurrentTabPosition], 0, mEventId, mKeywords);
                else
                    mAttendeeController.getAttendeeList(mPageArray[mCurrentTabPosition], 120, mScope, 1000, mEventId);
                break;
            case TYPE_POTENTIAL_PERSON:
                // In search mode, potential persons use person search, answered by onSearchPerson
                // rather than by onGetPotentialPersonList.
                if (mIsInSearchMode)
                    mPersonController.searchPerson(mPageArray[mCurrentTabPosition], "", mKeywords);
                else
                    mTargetPersonController.getPotentialPersonList(mPageArray[mCurrentTabPosition], 120, mEventId);
                break;
            case TYPE_TRAFFIC_ALLOCATED:
                // Allocated lists ignore mPageArray and filter by mKeywords even outside search
                // mode.
                mAttendeeController.getTrafficList(mEventId, mKeywords);
                break;
            case TYPE_HOTEL_ALLOCATED:
                mAttendeeController.getHotelList(mEventId, mKeywords);
                break;
            case TYPE_SEAT_ALLOCATED:
                mAttendeeController.getSeatList(mEventId, mKeywords);
                break;
            case TYPE_ROLEDEX:
                if (mIsInSearchMode) {
                    // Contact search takes no page number, unlike the paged contact list.
                    mRoledexController.searchOrganizationRoledex(120, mKeywords);
                } else
                    mRoledexController.getOrganizationRoledexList(mPageArray[mCurrentTabPosition], 120);
                break;
            case TYPE_SEARCH:
            case TYPE_IMPORT_PERSONS:
                // Search and import always query with mKeywords, whatever mIsInSearchMode holds.
                mPersonController.searchPerson(mPageArray[mCurrentTabPosition], "", mKeywords);
                break;
            case TYPE_ORDER:
                // Orders have no search branch.
                mOrderController.getOrderList(mPageArray[mCurrentTabPosition], 120, mEventId);
                break;
        }
    }

    @Override
    public void onGetPersonList(boolean result, ArrayList<Profile> persons, Pagination pagination, String message) {
        LogUtil.d("zheng onGetPersonList result:" + result);
        updatePersonList(result, persons, pagination);
    }

    @Override
    public void onSearchPerson(boolean result, ArrayList<Profile> persons, Pagination pagination, String message) {
        updatePersonList(result, persons, pagination);
        // The search count lives in the header row, so it is written only once the header is
        // bound; for example, a total of 12 shows 搜索到12个客户.
        if (result && tvSearchResult != null)
            tvSearchResult.setText("搜索到" + pagination.total + "个客户");
    }

    /**
     * Ends the loading state, and on success stores the next page, flags the end when next is -1,
     * caches the total for bindHeadView and appends only the rows the adapter does not already
     * hold. On failure the rows and page number are unchanged, so the next load-more asks for the
     * same page.
     */
    private void updatePersonList(boolean result, ArrayList<Profile> persons, Pagination pagination) {
        onLoadfinished();
        if (result) {
            mPageArray[mCurrentTabPosition] = pagination.next;
            if (pagination.next == -1) {
                isHasLoadedAll = true;
            }
            mPersonCount = pagination.total;
            //head view 可能还没有创建
            if (tvPersonTitle != null)
                tvPersonTitle.setText("全部客户(" + pagination.total + "人)");
            mAdapter.addAllWithoutDuplicate(persons);
        }
    }


    /**
     * Empty bodies: replies to these callbacks leave the list and titles unchanged.
     */
    @Override
    public void onGetPersonProfile(boolean success, Profile profile, String message) {

    }
    @Override
    public void onFeedback(boolean success, String message) {

    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the five @Bind fields; the header fields keep their references.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onGetAttendeeList(boolean success, ArrayList<Attendee> attendees, Pagination pagination, int type, long eventid, int chkin, String message) {
        onLoadfinished();
        if (success) {
            mPageArray[mCurrentTabPosition] = pagination.next;
            if (pagination.next == -1) {
                isHasLoadedAll = true;
            }
            switch (mType) {
                case TYPE_HOTEL:
                case TYPE_TRAFFIC:
                case TYPE_SEAT:
                case TYPE_SIGN_UP:
                    mActivity.setTitle("注册来宾(" + pagination.total + "人)");
                    break;
                case TYPE_SIGN_IN:
                    mActivity.setTitle("来宾签到(" + pagination.total + "人)");
                    break;
                case TYPE_BADGE:
                    mActivity.setTitle("制证人员(" + pagination.total + "人)");
                    break;
            }
            mAdapter.addAll(attendees);
        }
    }


    @Override
    public void onAddPotentialPerson(boolean result, Profile person, String message) {

    }


    @Override
    public void onDeletePotentialPerson(boolean result, String message) {

    }


    @Override
    public void onGetPotentialPersonList(boolean result, ArrayList<PotentialPerson> persons, Pagination pagination, String message) {
        onLoadfinished();
        if (result) {
            mPageArray[mCurrentTabPosition] = pagination.next;

            if (pagination.next == -1) {
                isHasLoadedAll = true;
            }
            mActivity.setTitle("目标观众(" + pagination.total + "人)");
            mAdapter.addAll(persons);
        }
    }

    @Override
    public void onGetAttendeeSeatList(boolean success, ArrayList<Attendee> seats, String message) {
        onLoadfinished();
        // The seat list arrives in one response, so loading ends even on failure and load-more
        // never retries. On success the list, emptied to its header by onRefresh, takes them all.
        isHasLoadedAll = true;
        if (success) {
            mActivity.setTitle("已分座位(" + seats.size() + "人)");
            mAdapter.addAll(seats);
        } else
            showCustomToast(message);
    }


    @Override
    public void onGetAttendeeHotelList(boolean success, ArrayList<Attendee> hotels, String message) {
        onLoadfinished();
        // Same whole-list handling as seats: set loaded-all regardless of success and add the
        // contents after the header.
        isHasLoadedAll = true;
        if (success) {
            mActivity.setTitle("已分酒店(" + hotels.size() + "人)");
            mAdapter.addAll(hotels);
        } else
            showCustomToast(message);
    }


    @Override
    public void onGetAttendeeTrafficList(boolean success, ArrayList<Attendee> traffics, String message) {
        // Same whole-list handling as the seat and hotel lists.
        onLoadfinished();
        isHasLoadedAll = true;
        if (success) {
            mActivity.setTitle("已分交通(" + traffics.size() + "人)");
            mAdapter.addAll(traffics);
        } else showCustomToast(message);
    }


    @Override
    public void onJudgePotentialPerson(boolean result, int potential, String message) {

    }


    @Override
    public void onSetPerson(boolean success, Person person, String message) {

    }

    @Override
    public void onDeleteUserAttendee(boolean success, String message) {

    }
    @Override
    public void onAddUserAttendee(boolean success, Attendee attendee, String message) {

    }

    @Override
    public void onSearchOrganizationRoledex(boolean success, ArrayList<Profile> profileList, String message) {

    }

    @Override
    public void onGetOrganizationRoledexList(boolean success, ArrayList<Profile> profileList, Pagination pagination, String message) {

        onLoadfinished();
        if (success) {
            if (pagination != null){
                mPageArray[mCurrentTabPosition] = pagination.next;
                mActivity.setTitle("人脉用户(" + pagination.total + "人)");
            }


            if (mPageArray[mCurrentTabPosition] == -1 || pagination == null) isHasLoadedAll = true;

            mAdapter.addAllWithoutDuplicate(profileList);
        } else showCustomToast(message);
    }

    @Override
    public void onGetRoledexList(boolean success, ArrayList<Roledex> roledexList, String message) {

    }

    @Override
    public void onDeleteRoledex(boolean success, String message) {

    }

    @Override
    public void onSetRoledex(boolean success, Roledex roledex, String message) {

    }

    @Override
    public void onGetUserList(boolean success, ArrayList<Profile> profiles, Pagination pagination, String message) {

    }

    @Override
    public void onGetPersonDetail(boolean success, Person person, String message) {

    }

    @Override
    public void onGetUserAttendeeList(boolean success, ArrayList<EventItem> eventItems, String message) {

    }

    @Override
    public void onSearchAttendee(boolean result, ArrayList<Attendee> attendees, Pagination pagination, String message) {
        onLoadfinished();
        if (result) {
            mPageArray[mCurrentTabPosition] = pagination.next;
            if (pagination.next == -1) {
                isHasLoadedAll = true;
            }
            mAdapter.addAll(attendees);
        }
    }

    @Override
    public void onCheckInAttendee(boolean success, Person person, String qrCode, String message) {

    }

    @Override
    public void onUpdateBusinessCard(boolean success, Roledex roledex, String message) {

    }

    @Override
    public void onCreateOrder(boolean success, Order orderBean, String message) {

    }

    @Override
    public void onGetOrderCatalogList(boolean success, ArrayList<Catalog> orderList, String message) {

    }

    @Override
    public void onGetOrderDetail(boolean success, OrderDetail orderDetailBean, String message) {

    }

    @Override
    public void onGetUserOrderList(boolean success, ArrayList<OrderDetail> list, Pagination pagination, String message) {

    }

    @Override
    public void onGetOrderList(boolean success, ArrayList<Order> list, Pagination pagination, String message) {
        onLoadfinished();
        if (success) {
            mPageArray[mCurrentTabPosition] = pagination.next;
            if (pagination.next == -1) {
                isHasLoadedAll = true;
            }
            LogUtil.d("onGetOrderList");
            mAdapter.addAll(list);
        } else showCustomToast(message);
    }


    @Override
    public void onGetAttendeeDetail(boolean success, Attendee attendee, String message) {

    }
}
