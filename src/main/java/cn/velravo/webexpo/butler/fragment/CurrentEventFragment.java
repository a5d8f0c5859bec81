/*
 * Shows a dashboard for the currently selected event: a list whose first row is a header of event
 * details and counters, followed by that event's schedule items. resetLoadState adds a placeholder
 * for the header, and bindHeadView captures the header's views into fields on first bind. Only
 * after that can updateInfo fill them, request the schedule through EventController and fetch
 * counters from StatisticsService. Results return through the implemented callback interfaces,
 * several of which have empty bodies. Clicks on header areas open list, scan or account screens
 * for MainTabActivity.sEvent.id, and the mNeedUpdateEvent flag decides when a refresh actually
 * runs.
 */
package cn.velravo.webexpo.butler.fragment;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.DateUtils;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.LogUtil;
import android.pattern.util.NetworkConfig;
import android.pattern.util.Utility;
import android.pattern.widget.ExtendEditText;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.AttendeeActivity;
import cn.velravo.webexpo.activity.ExhibitorListActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.butler.activity.BindExpoAccountActivity;
import cn.velravo.webexpo.butler.activity.EventMeetingInfoActivity;
import cn.velravo.webexpo.butler.activity.PdaScanActivity;
import cn.velravo.webexpo.butler.activity.PersonActivity;
import cn.velravo.webexpo.butler.activity.WorkerActivity;
import cn.velravo.webexpo.butler.callback.IPotentialPersonCallback;
import cn.velravo.webexpo.butler.callback.IWorkerCallback;
import cn.velravo.webexpo.butler.controller.PotentialPersonController;
import cn.velravo.webexpo.butler.controller.WorkerController;
import cn.velravo.webexpo.butler.fragment.base.BasePdaScanFragment;
import cn.velravo.webexpo.butler.model.Catalog;
import cn.velravo.webexpo.butler.model.PotentialPerson;
import cn.velravo.webexpo.butler.model.Worker;
import cn.velravo.webexpo.callback.IEventCallback;
import cn.velravo.webexpo.callback.IOrderCallback;
import cn.velravo.webexpo.callback.IQRCallback;
import cn.velravo.webexpo.callback.IRoledexCallback;
import cn.velravo.webexpo.controller.EventController;
import cn.velravo.webexpo.controller.OrderController;
import cn.velravo.webexpo.controller.RoledexController;
import cn.velravo.webexpo.model.Attendee;
import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventFile;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.EventParticipantBean;
import cn.velravo.webexpo.model.EventStats;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.model.Order;
import cn.velravo.webexpo.model.OrderDetail;
import cn.velravo.webexpo.model.Roledex;
import cn.velravo.webexpo.service.StatisticsService;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.mobitide.common.data.MDataAccess;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CurrentEventFragment extends BasePdaScanFragment implements IRoledexCallback, IPotentialPersonCallback
        , View.OnClickListener, IWorkerCallback, IEventCallback, IQRCallback, IOrderCallback {

    /**
     * Set by the matching view binder in onCreateView and nulled again by ButterKnife.unbind in
     * onDestroyView.
     */
    @Bind(R.id.search)
    ExtendEditText search;
    @Bind(R.id.cancel_search)
    TextView cancelSearch;
    @Bind(R.id.tv_no_content)
    TextView tvNoContent;
    /**
     * This and the header fields below stay null until bindHeadView runs for the header row.
     * updateInfo checks tvEventName for that reason, and the async callbacks that write counters
     * start only after that check has passed.
     */
    private TextView tvMakeCertificationCount;


    private TextView tvSeat;
    private TextView tvHotel;
    private TextView tvTraffic;
    private TextView tvAttendGuest;
    private TextView tvSignIn;
    private TextView tvExhibitorCount;
    private TextView tvExhibitorList;

    private TextView tvAttendGuestCount;
    private TextView tvTicketCount;
    private TextView tvSignInCount;
    private TextView tvSignUpCount;
    private TextView tvStaffCount;
    private TextView tvTargetPersonCount;

    private LinearLayout llTicketContainer;
    private LinearLayout llMakeCertificationContainer;

    private TextView tvEventName;
    private TextView tvEventLocation;
    private TextView tvEventDate;
    private ImageView ivEventCover;
    /**
     * Loaded from resources in initViews; onGetUserList uses its third entry as a map key.
     */
    private String[] mCustomerTypes;
    /**
     * Last statistics body received, or null if none arrived or the call failed; the ticket list
     * screen gets it as JSON.
     */
    private EventStats mEventStats;
    /**
     * Starts true so the first header bind triggers updateInfo. updateInfo clears it once its
     * requests are started and sets it back to true whenever it bails out; resetLoadState also
     * sets it.
     */
    private boolean mNeedUpdateEvent = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated into the inherited mView and bound before the superclass runs;
        // the superclass's return value becomes the fragment's view.
        mView = inflater.inflate(R.layout.fragment_base_list, container, false);
        ButterKnife.bind(this, mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        search.setHint("搜索客户／手机号／姓名／公司");
        mCustomerTypes = getResources().getStringArray(R.array.customer_type_list);

        // Position 0 is always treated as the header, so index 0 must hold a placeholder
        // EventItem, which resetLoadState adds. Real schedule items start at index 1.
        mAdapter = new BaseRecyclerViewAdapter<EventItem>(mActivity, new ArrayList<EventItem>()) {

            private static final int TYPE_HEAD = 0;
            private static final int TYPE_ITEM = 1;

            @Override
            public int getItemViewType(int position) {
                if (position == 0) {
                    return TYPE_HEAD;
                } else {
                    return TYPE_ITEM;
                }
            }

            // Makes the header be wired and updateInfo attempted only once per adapter. Later
            // rebinds of position 0 do nothing, so the header fields keep pointing at the first
            // bound header views.
            private boolean mIsHeadBinded;

            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                int type = getItemViewType(position);
                if (type == TYPE_HEAD) {
                    if (!mIsHeadBinded) {
                        bindHeadView(holder);
                        mIsHeadBinded = true;
                    }
                } else {
                    EventItem item = getItem(position);
                    ImageView picView = holder.get(R.id.picture);
                    TextView abbrnameView = holder.get(R.id.abbrname);
                    TextView locationView = holder.get(R.id.location);
                    TextView dateView = holder.get(R.id.date);
                    TextView timeView = holder.get(R.id.time);
                    abbrnameView.setText(item.abbrname);

                    // opentime is in seconds, so it is multiplied by 1000L in long arithmetic to
                    // get milliseconds for Date and the formatter.
                    String week = DateUtils.getWeekOfDate(new Date(item.opentime * 1000L)) + "\n";
                    String time = Utility.getDateTimeByMillisecond(item.opentime * 1000L, new SimpleDateFormat("HH:mm"));
                    // The hour is read back from the HH:mm text to pick a suffix. For example,
                    // 09:30 gives 9 and the morning suffix, 12:15 gives noon, and 14:00 gives
                    // afternoon. The weekday goes on a first line and this time on a second.
                    int hour = Integer.valueOf(time.split(":")[0]);
                    if (hour < 12) {
                        time += " 上午";
                    } else if (hour == 12) {
                        time += " 中午";
                    } else {
                        time += " 下午";
                    }
                    time = week + time;
                    timeView.setText(time);


                    ImageLoader.getInstance().displayImage(item.logourl, picView,
                            ImageLoadOptions.getOptions());
                    locationView.setText(item.address);
                    dateView.setText(Utils.getDateString(item.opentime, item.closetime));
                }
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                if (viewType == TYPE_HEAD) {
                    return mActivity.getLayoutInflater().inflate(R.layout.layout_head_current_event, parent, false);
                } else {
                    return mActivity.getLayoutInflater().inflate(R.layout.adapter_item_day_schedule, parent, false);
                }
            }
        };
        // Tapping a row's root view opens the meeting info screen, passing the clicked value as
        // JSON under the key event.
        mAdapter.setOnInViewClickListener(R.id.root, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object value) {
                Bundle bundle = new Bundle();
                bundle.putString("event", new Gson().toJson(value));
                startActivity(EventMeetingInfoActivity.class, bundle);
            }
        });
    }

    @Override
    protected void resetLoadState() {
        super.resetLoadState();

        mNeedUpdateEvent = true;
        // Re-adds the empty EventItem that stands in for the header. It is meant to land at
        // position 0, which holds only if the adapter is empty after the superclass reset.
        mAdapter.add(new EventItem());
    }

    /**
     * Captures the header's views into fields and routes their clicks to onClick. It then calls
     * updateInfo if a refresh is pending, because updateInfo refuses to run while tvEventName is
     * still null.
     */
    protected void bindHeadView(RecyclerViewHolder holder) {
        tvSeat = holder.get(R.id.tv_seat);
        tvHotel = holder.get(R.id.tv_hotel);
        tvTraffic = holder.get(R.id.tv_traffic);
        tvAttendGuest = holder.get(R.id.tv_attend_guest);
        tvSignIn = holder.get(R.id.tv_sign_in);
        llTicketContainer = holder.get(R.id.ll_ticket_container);
        llMakeCertificationContainer = holder.get(R.id.ll_make_certification_container);
        tvExhibitorList = holder.get(R.id.tv_exhibitor_list);

        tvTicketCount = holder.get(R.id.tv_ticket_count);
        tvStaffCount = holder.get(R.id.tv_staff_count);
        tvAttendGuestCount = holder.get(R.id.tv_attend_guest_count);
        tvTargetPersonCount = holder.get(R.id.tv_target_person_count);
        tvSignInCount = holder.get(R.id.tv_sign_in_count);
        tvSignUpCount = holder.get(R.id.tv_sign_up_count);
        tvMakeCertificationCount = holder.get(R.id.tv_make_certification_count);

        tvEventName = holder.get(R.id.tv_event_name);
        tvEventLocation = holder.get(R.id.tv_event_location);
        tvEventDate = holder.get(R.id.tv_event_date);

        ivEventCover = holder.get(R.id.iv_event_cover);

        tvExhibitorCount = holder.get(R.id.tv_exhibitor_count);

        tvSeat.setOnClickListener(this);
        tvHotel.setOnClickListener(this);
        tvTraffic.setOnClickListener(this);
        tvAttendGuest.setOnClickListener(this);
        tvSignIn.setOnClickListener(this);
        llTicketContainer.setOnClickListener(this);
        llMakeCertificationContainer.setOnClickListener(this);
        tvExhibitorList.setOnClickListener(this);
        holder.get(R.id.tv_staff_worker).setOnClickListener(this);
        holder.get(R.id.tv_target_person).setOnClickListener(this);
        holder.get(R.id.ll_sign_up_container).setOnClickListener(this);
        holder.get(R.id.ll_sign_in_container).setOnClickListener(this);

        LogUtil.d("peter mNeedUpdateEvent tvEventName != null:" + (tvEventName != null));
        if (mNeedUpdateEvent) {

            LogUtil.d("peter mNeedUpdateEvent mNeedUpdateEvent:" + mNeedUpdateEvent);
            updateInfo();
        }

    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        LogUtil.d("peter onRefresh");
        updateInfo();

    }

    @Override
    public void updateInfo() {

        super.updateInfo();
        // Skips when there is no view, no selected event, no bound header, no pending refresh, or
        // an event id of -1. Every skip sets the flag to true, so the next call, for example from
        // bindHeadView, can proceed.
        if (mView == null || MainTabActivity.sEvent == null || tvEventName == null || !mNeedUpdateEvent || MainTabActivity.sEvent.id == -1) {
            mNeedUpdateEvent = true;
            LogUtil.d("peter event/listing CurrentEventFragment updateInfo false");
            return;
        }
        // Requests the schedule list for the selected event; the numeric arguments are passed as
        // given, and the reply arrives in onGetEventList.
        mEventController.getEventList(0, 120, 0, MainTabActivity.sEvent.id);
        ImageLoader.getInstance().displayImage(MainTabActivity.sEvent.logourl, ivEventCover,
                ImageLoadOptions.getOptions());
        LogUtil.d("peter event/listing CurrentEventFragment updateInfo true"
                + " sEvent.id:" + MainTabActivity.sEvent.id);
        tvEventName.setText(MainTabActivity.sEvent.fullname);
        tvEventLocation.setText(MainTabActivity.sEvent.address);
        tvEventDate.setText(Utils.getDateString(MainTabActivity.sEvent.opentime, MainTabActivity.sEvent.closetime));
        // 获取活动状态
        StatisticsService statisticsService = WebExpoApplication.retrofit.create(StatisticsService.class);
        Call<EventStats> call = statisticsService.getEventStatus(NetworkConfig.getQueryMap(),MainTabActivity.sEvent.id);
        call.enqueue(new Callback<EventStats>() {
            @Override
            public void onResponse(Call<EventStats> call, Response<EventStats> response) {
                // Retrofit gives a null body for a non-success response; in that case the error
                // body text is shown as a toast. A failure to read it is ignored, as is a network
                // failure in onFailure, so the previous counter text stays.
                mEventStats = response.body();
                LogUtil.d("peter mEventStats:" + new Gson().toJson(mEventStats) );
                if (mEventStats != null) {
                    tvTicketCount.setText("" + mEventStats.num.order);
                    tvStaffCount.setText("" + mEventStats.num.worker);
                    tvAttendGuestCount.setText("" + mEventStats.num.guest);
                    tvTargetPersonCount.setText("" + mEventStats.num.pontential.person);
                    tvSignInCount.setText("" + mEventStats.num.chkin);
                    tvSignUpCount.setText("" + mEventStats.num.register);
                    tvMakeCertificationCount.setText("" + mEventStats.num.badge);

                } else {
                    try {
                        showCustomToast(response.errorBody().string());
                    } catch (IOException e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<EventStats> call, Throwable t) {

            }
        });
        // Cleared only after both requests are started. A later call therefore counts as a skip
        // that re-arms the flag rather than fetching again.
        mNeedUpdateEvent = false;
    }

    @Override
    public void onGetExhibitorList(boolean success, ArrayList<Exhibitor> exhibition, Pagination pagination, String message) {
        if (success) {
            // The exhibitor counter shows the pagination total, not the size of the returned page.
            tvExhibitorCount.setText(pagination.total + "");
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the view binder's unbind so the search, cancel and empty-content fields no longer
        // reference the destroyed views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onCheckInAttendee(boolean success, Person person, String qrCode, String message) {
        super.onCheckInAttendee(success, person, qrCode, message);
        if (success) {
            // Bumps the shown sign-in count by one without refetching, so text 41 becomes 42. The
            // view must hold a plain integer, as written by the stats callback or
            // onGetAttendeeList, for Integer.valueOf to parse.
            tvSignInCount.setText("" + (Integer.valueOf(tvSignInCount.getText().toString()) + 1));
        }
    }

    @Override
    public void onClick(View view) {
        // A fresh Bundle per click carries the extras. Most targets get the selected event id,
        // scope 0 and a type string that chooses which list PersonActivity shows.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_ticket_container:
                // 出票 -> 用户列表
                bundle.putString("type", "type_ticket");
                bundle.putLong("event_id", MainTabActivity.sEvent.id);
                bundle.putInt("scope", 0);
                // Only the ticket list also receives the statistics. If none have loaded, Gson
                // serializes the null as the text null.
                bundle.putString("event_stats",new Gson().toJson(mEventStats));
                startActivity(PersonActivity.class, bundle);
                break;
            case R.id.ll_sign_up_container:
                bundle.putString("type", "type_sign_up");
                bundle.putLong("event_id", MainTabActivity.sEvent.id);
                bundle.putInt("scope", 0);
                startActivity(PersonActivity.class, bundle);
                break;
            case R.id.ll_sign_in_container:
                // 签到 -> 签到列表
                bundle.putString("type", "type_sign_in");
                bundle.putLong("event_id", MainTabActivity.sEvent.id);
                bundle.putInt("scope", 0);
                startActivity(PersonActivity.class, bundle);
                break;
            case R.id.ll_make_certification_container:
                // 证件制作 -> 已制作证件列表
                bundle.putString("type", "type_badge");
                bundle.putLong("event_id", MainTabActivity.sEvent.id);
                bundle.putInt("scope", 0);
                startActivity(PersonActivity.class, bundle);
                break;
            case R.id.tv_seat:
                // 座席统计
                bundle.putString("type", "type_seat");
                bundle.putLong("event_id", MainTabActivity.sEvent.id);
                bundle.putInt("scope", 0);
                startActivity(PersonActivity.class, bundle);
                break;
            case R.id.tv_hotel:
                // 酒店统计
                bundle.putString("type", "type_hotel");
                bundle.putLong("event_id", MainTabActivity.sEvent.id);
                bundle.putInt("scope", 0);
                startActivity(PersonActivity.class, bundle);
                break;
            case R.id.tv_traffic:
                // 车导统计
                bundle.putString("type", "type_traffic");
                bundle.putLong("event_id", MainTabActivity.sEvent.id);
                bundle.putInt("scope", 0);
                startActivity(PersonActivity.class, bundle);
                break;
            case R.id.tv_sign_in:
                // Without a stored UserId, the account binding screen opens first. Otherwise PDA
                // mode opens the dedicated scan screen with the event id, and other modes start
                // the QR scanner from this fragment.
                if (TextUtils.isEmpty(MDataAccess.getStringValueByKey("UserId"))) {
                    startActivity(BindExpoAccountActivity.class);
                } else {
                    if (Utils.isPdaMode()) {
                        bundle.putLong("event_id", MainTabActivity.sEvent.id);
                        startActivity(PdaScanActivity.class, bundle);
                    } else {
                        Utils.startQRScan(this); // 扫码
                    }
                }
                break;
            case R.id.tv_attend_guest:
                // 参会嘉宾
                bundle.putString("title", "参会嘉宾(" + tvAttendGuestCount.getText() + "人)");
                bundle.putLong("event_id", MainTabActivity.sEvent.id);
                bundle.putInt("scope", 0);
                bundle.putInt("type", 10);
                startActivity(AttendeeActivity.class, bundle);
                break;
            case R.id.tv_target_person:
                // 潜在客户
                bundle.putString("type", "type_target_person");
                // Unlike the other list targets, this one is given no event id or scope.
                startActivity(PersonActivity.class, bundle);
                break;
            case R.id.tv_staff_worker:
                startActivity(WorkerActivity.class);
                break;
            case R.id.tv_exhibitor_list:
                bundle.putLong("event_id", MainTabActivity.sEvent.id);
                startActivity(ExhibitorListActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetAttendeeList(boolean success, ArrayList<Attendee> attendees, Pagination pagination, int type, long eventid, int chkin, String message) {
        if (success) {
            // The type value picks which counter receives the total: 0 for sign-in, 10 for guests,
            // 1000 for sign-up. Other types and failed calls change nothing.
            switch (type) {
                case 0:
                    tvSignInCount.setText("" + pagination.total);
                    break;
                case 10:
                    tvAttendGuestCount.setText("" + pagination.total);
                    break;
                case 1000:
                    tvSignUpCount.setText("" + pagination.total);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onGetOrganizationRoledexList(boolean success, ArrayList<Profile> profileList, Pagination pagination, String message) {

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
    public void onSearchOrganizationRoledex(boolean success, ArrayList<Profile> profileList, String message) {

    }

    @Override
    public void onGetUserList(boolean success, ArrayList<Profile> profiles, Pagination pagination, String message) {
        if (success) {
            // Stores the total under the third customer type name, so the resource array needs at
            // least three entries.
            mCustomerCountMap.put(mCustomerTypes[2], pagination.total);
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
        if (result) {
            // Shows the total count of potential persons across all pages from the pagination
            // data.
            tvTargetPersonCount.setText("" + pagination.total);
        }
    }

    /**
     * These initializers run when the fragment object is constructed, before any lifecycle
     * callback. Each controller therefore receives whatever mActivity holds at that moment, and
     * each reports back to this fragment through its callback interface.
     */
    private WorkerController mWorkerController = new WorkerController(mActivity, this);
    private OrderController mOrderController = new OrderController(mActivity, this);
    private RoledexController mRoledexController = new RoledexController(mActivity, this);
    private EventController mEventController = new EventController(mActivity, this);
    private PotentialPersonController mTargetPersonController = new PotentialPersonController(mActivity, this);
    /**
     * Filled by onGetUserList and keyed by customer type name.
     */
    private HashMap<String, Integer> mCustomerCountMap = new HashMap<>();

    @Override
    public void onGetWorkerList(boolean result, ArrayList<Worker> workers, Pagination pagination, String message) {
        if (result) {
            // Shows the pagination total as the staff count, so it reflects all workers and not
            // just the returned page.
            tvStaffCount.setText("" + pagination.total);
        }
    }

    @Override
    public void onCreateOrModifyEvent(boolean success, EventItem activityItem, String message) {

    }

    @Override
    public void onGetEventList(boolean success, EventBean activityBean, String message) {
        // Marks loading finished and flags the list as fully loaded after this single response,
        // which can hold at most the page size passed in updateInfo.
        onLoadfinished();
        isHasLoadedAll = true;

        if (success) {
            // On failure nothing is added and the header placeholder stays as the only row.
            mAdapter.addAllWithoutDuplicate(activityBean.list);
        }

        LogUtil.d("peter onGetEventList:" + mAdapter.getItemCount());
        // A count of 1 means only the header placeholder is present, so the no-data message shows;
        // this check runs whether or not the call succeeded.
        if (mAdapter.getItemCount() <= 1) {
            tvNoContent.setVisibility(View.VISIBLE);
            tvNoContent.setText("暂无数据");
        } else {
            tvNoContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetEventDetail(boolean success, EventItem activityItem, String message) {

    }

    @Override
    public void onGetEventParticipantList(boolean success, EventParticipantBean activityParticipantBean, String message) {

    }

    @Override
    public void onGetUserEventList(boolean success, ArrayList<EventItem> eventList, String message) {
    }

    @Override
    public void onParticipantEvent(boolean success, String message) {

    }

    @Override
    public void onGetEventFileList(boolean success, ArrayList<EventFile> eventFileList, String message) {

    }

    @Override
    public void onJudgePotentialPerson(boolean result, int potential, String message) {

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
        if (success) {
            // The ticket counter takes the order total, which replaces the order number from the
            // statistics call if this reply arrives later.
            tvTicketCount.setText("" + pagination.total);
        }
    }

    @Override
    public void onGetUserEventAuth(boolean success, ArrayList<Exhibitor> exhibitors, String message) {

    }

    @Override
    public void onAddWorker(boolean result, String message) {

    }

    @Override
    public void onGetAttendeeDetail(boolean success, Attendee attendee, String message) {

    }
}
