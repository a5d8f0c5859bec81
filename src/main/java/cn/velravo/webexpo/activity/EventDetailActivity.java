/*
 * Shows one event, with its mode chosen by the intent's "title": "日程" is schedule mode, "购票" is
 * the ticket view, and any other title is the plain detail view. initViews seeds mEventItem from
 * the "event" JSON or the "event_id" extra and builds the adapters; initEvents reads mEventItem,
 * so it needs initViews to have run first. initEvents then asks the controllers for the detail,
 * files, attendees and sometimes tickets, and their callbacks fill the adapters. onGetEventDetail
 * hands the fresh item to updateEventUI, which replaces mEventItem and redraws the images, texts,
 * price and signup button. Favorite state is mirrored in Preferences, keyed by profile id and
 * event id.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.adapter.ViewHolder;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.LogUtil;
import android.pattern.util.PixelUtil;
import android.pattern.util.Preferences;
import android.pattern.widget.RecyclerViewForScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;

import cn.calbetor.shoppingcart.model.Product;
import cn.sharesdk.onekeyshare.ShareUtils;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.base.BaseEventActivity;
import cn.velravo.webexpo.adapter.AttendeeAdapter;
import cn.velravo.webexpo.adapter.TicketAdapter;
import cn.velravo.webexpo.callback.IAttendeeCallback;
import cn.velravo.webexpo.callback.IFavoriteCallback;
import cn.velravo.webexpo.callback.ITicketCallback;
import cn.velravo.webexpo.controller.AttendeeController;
import cn.velravo.webexpo.controller.EventController;
import cn.velravo.webexpo.controller.FavoriteController;
import cn.velravo.webexpo.controller.TicketController;
import cn.velravo.webexpo.model.Attendee;
import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventFile;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.EventParticipantBean;
import cn.velravo.webexpo.model.Promos;
import cn.velravo.webexpo.util.HttpConfig;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import network.user.model.Admission;
import network.user.model.Pagination;
import network.user.model.Person;
import network.user.util.NetworkUtils;

/**
 * 活动详情
 */
public class EventDetailActivity extends BaseEventActivity
        implements GestureDetector.OnGestureListener, View.OnTouchListener, IAttendeeCallback, IFavoriteCallback, ITicketCallback {
    @Bind(R.id.flipper)
    ViewFlipper flipper;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.tv_summary)
    TextView tvSummary;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.conference_cost)
    TextView conferenceCost;
    @Bind(R.id.share)
    ImageView share;
    @Bind(R.id.tv_signup)
    TextView tvSignup;
    @Bind(R.id.rv_file_list)
    RecyclerView rvFileList;
    @Bind(R.id.rv_ticket_list)
    RecyclerView rvTicketList;
    @Bind(R.id.ll_ticket_container)
    LinearLayout llTicketContainer;
    @Bind(R.id.tv_check_detail)
    TextView tvCheckDetail;
    @Bind(R.id.rv_attendee)
    RecyclerView rvAttendee;
    @Bind(R.id.ll_attendee)
    LinearLayout llAttendee;
    @Bind(R.id.iv_favorite)
    ImageView ivFavorite;
    @Bind(R.id.rv_schedule)
    ListView rvSchedule;    //日程
    @Bind(R.id.tv_meeting_schedule)
    TextView tvMeetingSchedule;
    @Bind(R.id.tv_meeting_company)
    TextView tvMeetingCompany;
    @Bind(R.id.tv_important_guest)
    TextView tvImportantGuest;
    @Bind(R.id.tv_meeting_signin)
    TextView tvMeetingSignin;
    @Bind(R.id.ll_meeting_container)
    LinearLayout llMeetingContainer;
    @Bind(R.id.tv_exhibition_ticket)
    TextView tvExhibitionTicket;
    @Bind(R.id.rv_exhibition_ticket_list)
    RecyclerViewForScrollView rvExhibitionTicketList;
    @Bind(R.id.ll_exhibition_ticket_container)
    LinearLayout llExhibitionTicketContainer;
    @Bind(R.id.tv_ticket)
    TextView tvTicket;
    @Bind(R.id.ll_detail_introduct_container)
    LinearLayout llDetailIntroductContainer;
    @Bind(R.id.ll_bottom_container)
    LinearLayout llBottomContainer;

    /**
     * Assigned in initViews, so it is still null until that runs.
     */
    private EventController mEventController;
    /**
     * The event currently shown. updateEventUI replaces it, and the click, share and favorite
     * handlers read whichever item is current at that moment.
     */
    private EventItem mEventItem;
    /**
     * Turns touches on the flipper into fling gestures. It is built in initViews, before startFlip
     * can attach the touch listener.
     */
    private GestureDetector mGestureDetector;

    private BaseRecyclerViewAdapter<EventFile> mFileAdapter;
    /**
     * Both ticket adapters are TicketAdapter instances made in initTicketAdapter. Which one
     * receives the event's ticketlist depends on the flavor and the title.
     */
    private BaseRecyclerViewAdapter<Admission.Ticket> mTicketAdapter;
    private BaseRecyclerViewAdapter<Admission.Ticket> mExhibitionTicketAdapter;

    private BaseRecyclerViewAdapter<Attendee> mAttendeeAdapter;
    private BaseListAdapter<EventItem> mScheduleAdapter;

    /**
     * Both controllers are built with this activity as their context and as their callback, so
     * their results come back to the on... methods below.
     */
    private FavoriteController mFavoriteController = new FavoriteController(this, this);
    private AttendeeController mAttendeeController = new AttendeeController(this, this);
    /**
     * Starts false and stays false unless a signed-in profile's preference or an add callback sets
     * it. The favorite click uses it to choose between remove and add.
     */
    private boolean mIsFavorited;

    // 存入活动内嘉宾列表, eventid-attendees
    private HashMap<Long, ArrayList<Attendee>> mAttendeesMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the base class's content method to inflate the layout, which holds every id that
        // the binder looks up.
        addContentView(R.layout.activity_event_detail);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The title set here decides the mode, because isSchedule and the "购票" checks later
        // compare getTitle() with fixed strings.
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            setTitle("活动详情");
        } else {
            setTitle(title);
        }

        mGestureDetector = new GestureDetector(this, this);
        mEventController = new EventController(this, this);

        initFileAdapter();

        // When the "event" extra is missing, the JSON string is null and Gson returns null, which
        // sends control to the else branch.
        mEventItem = new Gson().fromJson(getIntent().getStringExtra("event"), EventItem.class);
        // The ticket adapters are made once mEventItem is settled, because both receive the item
        // reference that is current at that point, and before updateEventUI fills them.
        if (mEventItem != null) {
            initTicketAdapter();
            updateEventUI(mEventItem);
        } else {
            mEventItem = new EventItem();
            // Only the id is known in this case, defaulting to 0 when absent. The screen stays
            // mostly blank until onGetEventDetail delivers the full item.
            mEventItem.id = getIntent().getLongExtra("event_id", 0);
            initTicketAdapter();
        }

        //参会嘉宾
        mAttendeeAdapter = new BaseRecyclerViewAdapter<Attendee>(this, new ArrayList<Attendee>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                Attendee item = getItem(position);

                ImageView ivAttendeeAvatar = holder.get(R.id.iv_attendee_avatar);
                TextView tvAttendeeName = holder.get(R.id.tv_attendee_name);
                TextView tvAttendeeTitle = holder.get(R.id.tv_attendee_title);
                TextView tvAttendeeCompany = holder.get(R.id.tv_attendee_company);
                // The company view is hidden, so the text set on it below never shows in this
                // list.
                tvAttendeeCompany.setVisibility(View.GONE);

                // Loads the avatar at 45 dp converted to pixels, passing gender along with the
                // URL.
                NetworkUtils.displayAvatar(item.avatarurl, item.gender, ivAttendeeAvatar, PixelUtil.dp2px(45));

                tvAttendeeName.setText(item.fullname);
                tvAttendeeTitle.setText(item.title);
                tvAttendeeCompany.setText(item.company);
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return getLayoutInflater().inflate(R.layout.adapter_item_attendee, parent, false);
            }

        };
        // A tap anywhere on a row opens AttendeeDetailActivity with that attendee serialized as
        // JSON under "attendee".
        mAttendeeAdapter.setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object value) {
                Bundle bundle = new Bundle();
                bundle.putString("attendee", new Gson().toJson(value));
                startActivity(AttendeeDetailActivity.class, bundle);
            }
        });
        rvAttendee.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvAttendee.setAdapter(mAttendeeAdapter);

        //日程
        mScheduleAdapter = new BaseListAdapter<EventItem>(this, new ArrayList<EventItem>()) {

            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                // Inflates a row only when no recycled view is offered, so scrolling reuses rows.
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.adapter_item_schedule, parent, false);
                }

                EventItem item = getItem(position);

                TextView tvTitle = ViewHolder.get(convertView, R.id.tv_title);
                TextView tvLocation = ViewHolder.get(convertView, R.id.tv_location);
                TextView dateView = ViewHolder.get(convertView, R.id.date);
                RecyclerView rvAttendee = ViewHolder.get(convertView, R.id.rv_schedule_attendee);

                // Each bind gives the row a fresh adapter, so the nested attendee list is rebuilt
                // from mAttendeesMap every time the row is drawn.
                AttendeeAdapter adapter = new AttendeeAdapter(EventDetailActivity.this, new ArrayList<Attendee>(), false);
                LinearLayoutManager manager = new LinearLayoutManager(EventDetailActivity.this, LinearLayoutManager.VERTICAL, false);
                rvAttendee.setLayoutManager(manager);
                rvAttendee.setAdapter(adapter);

                // On first draw there is no map entry for the sub-event, so a request goes out.
                // onGetAttendeeList stores the result under that event id and notifies this
                // adapter, and the rebind then finds the entry and fills the row.
                if (mAttendeesMap.get(item.id) != null) {
                    adapter.addAllWithoutDuplicate(mAttendeesMap.get(item.id));
                } else {
                    mAttendeeController.getAttendeeList(0, 0, 10, item.id);
                }

                tvTitle.setText(item.abbrname);
                tvLocation.setText(item.address);
                // The row shows a time range from opentime and closetime, while the header uses a
                // date range built from the same two fields.
                dateView.setText(Utils.getTimeString(item.opentime, item.closetime));

                return convertView;
            }
        };
        // Tapping a row title opens this same activity for the sub-event, passing it as the
        // "event" JSON.
        mScheduleAdapter.setOnInViewClickListener(R.id.tv_title, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object value) {
                Bundle bundle = new Bundle();
                bundle.putString("event", new Gson().toJson(value));
                startActivity(EventDetailActivity.class, bundle);
            }
        });
        rvSchedule.setAdapter(mScheduleAdapter);

        // Schedule mode turns the top-right button into share (handled by onRightClicked) and
        // hides the introduction and the bottom bar.
        if (isSchedule()) {
            mTopView.setRightBackground(R.drawable.fenxiang);
            llDetailIntroductContainer.setVisibility(View.GONE);
            llBottomContainer.setVisibility(View.GONE);
        }

        if (MainTabActivity.sProfile != null) {
            // The favorite flag is read from a Preferences file named by the profile id, under the
            // event id as key; for example, profile 42 and event 7 read key "7" in file "42".
            mIsFavorited = Preferences.getInstance(MainTabActivity.sProfile.id + "").getBoolean(mEventItem.id + "");
            if (mIsFavorited) {
                ivFavorite.setImageResource(R.drawable.shoucang_zhong);
            }
        }
    }

    @Override
    public void onRightClicked(View view) {
        shareToFriends();
    }

    /**
     * Compares the title set in initViews, so the result is fixed once that title is set.
     */
    private boolean isSchedule() {
        return TextUtils.equals("日程", getTitle());
    }

    /**
     * Package-level accessor that lets TicketClickListener read the current event when it builds
     * its bundle.
     */
    EventItem getEventItem() {
        return mEventItem;
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // Schedule mode asks for the detail through the two-argument overload, and
        // onGetEventDetail then fills the schedule list from its eventlist.
        if (isSchedule()) {
            mEventController.getEventDetail(mEventItem.id, 7);
        } else {
            mEventController.getEventDetail(mEventItem.id);
        }

        mEventController.getEventFileList(mEventItem.id);

        // Type 1 events shown under any title except "购票" get the meeting panel in place of the
        // attendee list. All other cases show the attendee list.
        if (mEventItem.type == 1 && !TextUtils.equals(getTitle(), "购票")) {
            llMeetingContainer.setVisibility(View.VISIBLE);
            llAttendee.setVisibility(View.GONE);
        } else {
            llMeetingContainer.setVisibility(View.GONE);
            llAttendee.setVisibility(View.VISIBLE);
        }

        // In schedule mode the attendees are loaded per row instead, so the single request for the
        // whole event is skipped here.
        if (!isSchedule()) {
            mAttendeeController.getAttendeeList(0, 0, 10, mEventItem.id);
        }

        if (TextUtils.equals(getTitle(), "购票")) {
            llAttendee.setVisibility(View.GONE);

            // Only the BIGDATA flavor relabels the ticket header and asks TicketController for a
            // ticket list; the reply lands in onGetTicketListing.
            if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.BIGDATA) {
                tvTicket.setText("论坛票");
                llExhibitionTicketContainer.setVisibility(View.VISIBLE);
                new TicketController(this, this).getTicketList(1440859047L, MainTabActivity.sProfile.id);
            }
        }
    }

    private void initFileAdapter() {
        mFileAdapter = new BaseRecyclerViewAdapter<EventFile>(this, new ArrayList<EventFile>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {

                TextView fileName = holder.get(R.id.file_name);
                TextView fileSize = holder.get(R.id.file_size);

                EventFile file = getItem(position);
                fileName.setText(file.filename);
                // The size is divided by 1024 and rounded half-up to two places; for example,
                // filesize 1536 gives 1.5 and is shown as "1.50KB".
                BigDecimal bd = new BigDecimal(file.filesize / (1024f)).setScale(2, BigDecimal.ROUND_HALF_UP);
                fileSize.setText(bd + "KB");
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_event_file, parent, false);
            }
        };

        // A tap on a file row opens PdfActivity with the file's URL under "fileurl".
        mFileAdapter.setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object value) {
                EventFile file = (EventFile) value;
                Bundle bundle = new Bundle();
                bundle.putString("fileurl", file.fileurl);
                startActivity(PdfActivity.class, bundle);
            }
        });

        rvFileList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvFileList.setAdapter(mFileAdapter);
    }

    private void initTicketAdapter() {
        final LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Both adapters receive the event reference current at this call; a later updateEventUI
        // assigns a new object and does not change what they hold.
        mTicketAdapter = new TicketAdapter(this, new ArrayList<Admission.Ticket>(), mEventItem);
        rvTicketList.setLayoutManager(manager);
        rvTicketList.setAdapter(mTicketAdapter);

        final LinearLayoutManager manager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mExhibitionTicketAdapter = new TicketAdapter(this, new ArrayList<Admission.Ticket>(), mEventItem);
        rvExhibitionTicketList.setLayoutManager(manager1);
        rvExhibitionTicketList.setAdapter(mExhibitionTicketAdapter);
    }

    private void startFlip() {
        // Fade animations are set before startFlipping so that the first automatic switch already
        // uses them.
        flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out));
        flipper.startFlipping();
        // The touch listener is attached only here, so swipes on the flipper work only once there
        // are at least two images.
        flipper.setOnTouchListener(this);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Passes every touch on the flipper to the gesture detector, which calls onFling below;
        // its return value tells the view whether the touch was consumed.
        return mGestureDetector.onTouchEvent(event);
    }

    private void updateEventUI(EventItem eventItem) {
        mEventItem = eventItem;
        // Clearing first keeps images from an earlier call from piling up when the detail response
        // redraws the screen.
        flipper.removeAllViews();

        // The logo, when present, becomes the first image, and the slider images follow in list
        // order; empty URLs are skipped.
        if (!TextUtils.isEmpty(eventItem.logourl)) {
            ImageView imageView = (ImageView) getLayoutInflater().inflate(R.layout.layout_image, flipper, false);
            Picasso
                    .with(this)
                    .load(eventItem.logourl)
                    .placeholder(R.drawable.default_img)
                    .centerCrop()
                    .fit()
                    .into(imageView);
            flipper.addView(imageView);
        }

        if (eventItem.sliderurls != null && eventItem.sliderurls.size() > 0) {
            for (String sliderUrl : eventItem.sliderurls) {
                LogUtil.d("evtlog sliderUrl:" + sliderUrl);
                if (!TextUtils.isEmpty(sliderUrl)) {
                    ImageView imageView = (ImageView) getLayoutInflater().inflate(R.layout.layout_image, flipper, false);
                    Picasso
                            .with(this)
                            .load(sliderUrl)
                            .placeholder(R.drawable.default_img)
                            .centerCrop()
                            .fit()
                            .into(imageView);
                    flipper.addView(imageView);
                }
            }
        }

        // With one image or none there is nothing to rotate, so flipping and swipes stay off.
        if (flipper.getChildCount() > 1) {
            startFlip();
        }

        tvTitle.setText(eventItem.fullname);
        tvSummary.setText(eventItem.summary);

        tvLocation.setText(eventItem.address);
        tvDate.setText(Utils.getDateString(eventItem.opentime, eventItem.closetime));

        // An expired event gets "已结束" and is made non-clickable. The ticket branch below leaves
        // that state alone, while the no-ticket branch overwrites it with "报名已关闭".
        if (Utils.isEventExpired(eventItem)) {
            tvSignup.setText("已结束");
            tvSignup.setEnabled(false);
            tvSignup.setClickable(false);
        }

        // A ticketlist that is null or empty falls to the else branch, which hides the ticket
        // section and closes signup.
        if (mEventItem.ticketlist != null && mEventItem.ticketlist.size() > 0) {
            LogUtil.d("evtlog ticketlist:" + mEventItem.ticketlist.size());
            llTicketContainer.setVisibility(View.VISIBLE);

            // In the BIGDATA flavor under the "购票" title the tickets fill the exhibition list; in
            // every other case they fill the main list.
            if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.BIGDATA && TextUtils.equals(getTitle(), "购票")) {
                mExhibitionTicketAdapter.addAllWithoutDuplicate(mEventItem.ticketlist);
            } else {
                mTicketAdapter.addAllWithoutDuplicate(mEventItem.ticketlist);
            }

            Admission.Ticket maxPriceTicket = Utils.getMaxPriceTicket(mEventItem);
            Admission.Ticket minimumPriceTicket = Utils.getMinimumPriceTicket(mEventItem);

            // For a single ticket at price 0, the cost reads "免费" and the ticket section is hidden
            // again. At price 5000 with name "A", it reads "A ￥50.0".
            if (mEventItem.ticketlist.size() == 1) {
                if (maxPriceTicket.price == 0) {
                    conferenceCost.setText("免费");
                    llTicketContainer.setVisibility(View.GONE);
                } else {
                    conferenceCost.setText(maxPriceTicket.name + " ￥" + maxPriceTicket.price / 100f);
                }
            } else {
                // With several tickets, the cost shows the lowest and highest prices divided by
                // 100; for example, 1000 and 5000 give "￥10.0-￥50.0".
                conferenceCost.setText("￥" + minimumPriceTicket.price / 100f + "-￥" + maxPriceTicket.price / 100f);
            }


            tvSignup.setVisibility(View.VISIBLE);
            // Signup is re-enabled only when the event has not expired, which undoes the dimmed
            // state the else branch may have set earlier.
            if (!Utils.isEventExpired(eventItem)) {
                tvSignup.setText("立即报名");
                tvSignup.setAlpha(1);
                tvSignup.setClickable(true);
            }
        } else {
            // A new Exception is passed so that the log line carries the call stack that reached
            // this branch.
            Log.d("evtlogs", "close baoming", new Exception());
            llTicketContainer.setVisibility(View.GONE);
            tvSignup.setText("报名已关闭");
            tvSignup.setAlpha(0.6f);
            tvSignup.setClickable(false);
        }
    }

    @Override
    public void onGetEventDetail(boolean result, EventItem activityItem, String message) {
        if (result) {
            updateEventUI(activityItem);

            if (isSchedule()) {
                LogUtil.d("evtlogs eventItem.eventlist:" + new Gson().toJson(activityItem.eventlist));
                // Only schedule mode shows sub-events. addAllWithoutDuplicate keeps repeated
                // detail responses from listing a sub-event twice.
                mScheduleAdapter.addAllWithoutDuplicate(activityItem.eventlist);
            }
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onGetEventFileList(boolean result, ArrayList<EventFile> files, String message) {
        if (result) {
            // Clearing before adding makes each response replace the list instead of appending to
            // it.
            mFileAdapter.clear();
            mFileAdapter.addAll(files);
        } else {
            showCustomToast(message);
        }
    }


    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float v, float v1) {
        Log.d("evt", "...onFling...");
        // Comparing start and end x decides the direction; for example, a fling from x 300 to x
        // 100 goes left and shows the next image. Equal x returns false, leaving the event
        // unconsumed.
        if (e1.getX() > e2.getX()) {  // 向左滑动
            flipper.showNext();
        } else if (e1.getX() < e2.getX()) {    // 向右滑动
            flipper.showPrevious();
        } else {
            return false;
        }
        return true;
    }

    private void shareToFriends() {
        // Sharing needs a signed-in user. Otherwise a confirm dialog opens, and onActivityResult
        // moves on to SignInActivity if the user confirms.
        if (WebExpoApplication.getInstance().getUser_2() == null) {
            ConfirmActivity.startActivity(this, "您还没有登录，现在去登录？", "确定", "取消");
        } else {
            // The link is the base share URL plus "event/item?id=" and the event id; for example,
            // id 15 gives "...event/item?id=15".
            ShareUtils.showShare(this, HttpConfig.getBaseShareUrl() + "event/item?id=" + mEventItem.id, mEventItem.fullname, mEventItem.summary, ShareUtils.getShareLogo(this), true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed ConfirmActivity.ACTIVITY_REQUEST_CONFIRM result acts, opening the
        // sign-in screen; any other result is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ConfirmActivity.ACTIVITY_REQUEST_CONFIRM:
                    startActivity(SignInActivity.class);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // Tapping the summary or "check detail" opens the full introduction, passing both the
            // content and the whole event as JSON.
            case R.id.tv_summary:
            case R.id.tv_check_detail:
                bundle.putString("content", mEventItem.content);
                bundle.putString("event", new Gson().toJson(mEventItem));
                startActivity(EventDetailIntroductionActivity.class, bundle);
                break;
            case R.id.iv_favorite:
                //点击收藏
                if (WebExpoApplication.getInstance().getUser_2() == null) {
                    ConfirmActivity.startActivity(this, "您还没有登录，现在去登录？", "确定", "取消");
                } else {
                    // The cached flag decides the action. The icon and the preference change only
                    // in the success callbacks, so a failed request leaves both as they were.
                    if (mIsFavorited) {
                        mFavoriteController.removeFavorite(mEventItem.id, 1);
                    } else {
                        mFavoriteController.addFavorite(mEventItem.id, 1, MainTabActivity.sEvent.id);
                    }
                }
                break;
            case R.id.tv_location:
                // The gps lat and lng go out under the keys "latitude" and "longtitude" (spelled
                // that way), which LocationActivity has to read back under the same names.
                bundle.putDouble("latitude", mEventItem.gps.lat);
                bundle.putDouble("longtitude", mEventItem.gps.lng);
                bundle.putString("address", mEventItem.address);
                startActivity(LocationActivity.class, bundle);
                break;
            case R.id.tv_meeting_schedule:
                bundle.putString("title", mEventItem.fullname);
                bundle.putLong("event_id", mEventItem.id);
                startActivity(EventScheduleActivity.class, bundle);
                break;
            case R.id.tv_meeting_company:
                bundle.putString("title", "参会企业");
                bundle.putLong("event_id", mEventItem.id);
                startActivity(ExhibitorListActivity.class, bundle);
                break;
            case R.id.tv_important_guest:
                bundle.putString("title", "参会嘉宾");
                bundle.putLong("event_id", mEventItem.id);
                startActivity(AttendeeActivity.class, bundle);
                break;
            case R.id.tv_meeting_signin:
                startActivity(MyQRCodeActivity.class);
                break;
            case R.id.share:
                shareToFriends();
                break;
            case R.id.tv_signup:
                if (WebExpoApplication.getInstance().getUser_2() == null) {
                    ConfirmActivity.startActivity(this, "您还没有登录，现在去登录？", "确定", "取消");
                } else {
                    // When the event has no tickets, a signed-in tap does nothing at all.
                    if (mEventItem.ticketlist != null && mEventItem.ticketlist.size() > 0) {
                        bundle.putString("event", new Gson().toJson(mEventItem));
                        startActivity(EnlistConfirmActivity.class, bundle);
                    }
                }
                break;

            default:
                // Any id not listed here is handled by the base activity.
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onGetAttendeeHotelList(boolean result, ArrayList<Attendee> hotelattendees, String message) {

    }

    @Override
    public void onGetAttendeeSeatList(boolean result, ArrayList<Attendee> seatattendees, String message) {

    }

    @Override
    public void onGetAttendeeTrafficList(boolean result, ArrayList<Attendee> trafficattendees, String message) {
    }

    @Override
    public void onGetUserAttendeeList(boolean result, ArrayList<EventItem> eventItems, String message) {

    }

    @Override
    public void onAddUserAttendee(boolean result, Attendee attendee, String message) {

    }

    @Override
    public void onDeleteUserAttendee(boolean result, String message) {

    }

    @Override
    public void onGetAttendeeList(boolean result, ArrayList<Attendee> attendees, Pagination pagination,
                                  int chktype, long eventid, int orderstatus, String message) {
        LogUtil.d("evtlogs  onGetAttendeeList");
        // A failed response is ignored and nothing is shown to the user.
        if (result) {
            if (isSchedule()) {
                LogUtil.d("evtlog isSchedule");
                // In schedule mode every response comes from a row request, so it is filed under
                // its eventid. The notify call rebinds the rows, which then read the map.
                mAttendeesMap.put(eventid, attendees);
                mScheduleAdapter.notifyDataSetChanged();
            } else {
                // The main list is replaced by the latest page. The section is only ever made
                // visible here, never hidden, so an empty result leaves it as initEvents set it.
                mAttendeeAdapter.clear();
                mAttendeeAdapter.addAll(attendees);
                LogUtil.d("evtlog mAttendeeAdapter:" + mAttendeeAdapter.getItemCount());
                if (mAttendeeAdapter.getItemCount() > 0) {
                    llAttendee.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onSearchAttendee(boolean result, ArrayList<Attendee> attendees, Pagination pagination, String message) {

    }

    @Override
    public void onCheckInAttendee(boolean result, Person attendee, String qrcode, String message) {

    }

    @Override
    public void onGetAttendeeDetail(boolean result, Attendee attendee, String message) {

    }


    @Override
    public void onRemoveFavorite(boolean result, String message) {
        // Only on success do the flag, the icon and the stored preference change together, so they
        // stay in step.
        if (result) {
            mIsFavorited = false;
            ivFavorite.setImageResource(R.drawable.shoucang_normal);
            Preferences.getInstance(MainTabActivity.sProfile.id + "").putBoolean(mEventItem.id + "", false);
        }
    }

    @Override
    public void onAddFavorite(boolean result, String message) {
        if (result) {
            mIsFavorited = true;
            ivFavorite.setImageResource(R.drawable.shoucang_zhong);
            Preferences.getInstance(MainTabActivity.sProfile.id + "").putBoolean(mEventItem.id + "", true);
        }
    }

    @Override
    public void onGetFavoriteExhibitorList(boolean result, ArrayList<Company> favoriteExhibitors, String message) {

    }

    @Override
    public void onGetFavoriteEventList(boolean result, ArrayList<EventItem> favoriteEvents, String message) {

    }

    @Override
    public void onGetFavoriteProductList(boolean result, ArrayList<Product> favoriteExhibitorProducts, String message) {

    }

    @Override
    public void onGetTicketListing(boolean result, ArrayList<Admission.Ticket> tickets, String message) {
        if (result) {
            // Tickets with status 0 are skipped, and the rest go into the main ticket list without
            // duplicates.
            for (Admission.Ticket ticket : tickets) {
                if (ticket.status != 0) {
                    mTicketAdapter.addWithoutDuplicate(ticket);
                }
            }
        }
    }

    @Override
    public void onGetTicketDetail(boolean result, Admission.Ticket ticket, String message) {

    }

    @Override
    public void onGetPromosDetail(boolean result, Promos promos, String message) {

    }

    @Override
    public void onGetEventList(boolean result, EventBean eventBean, String message) {
    }

    @Override
    public void onCreateOrModifyEvent(boolean result, EventItem eventItem, String message) {

    }

    @Override
    public void onGetEventParticipantList(boolean result, EventParticipantBean eventParticipantBean, String message) {
    }

    @Override
    public void onParticipantEvent(boolean result, String message) {
    }


}
