/*
 * Shows an event's attendees in a paged list with an optional alphabet index. initViews reads the
 * arguments that newInstance stores, and an event id of -1 falls back to the main tab's current
 * event. Each onResume calls onRefresh, which resets the load state and asks AttendeeController
 * for the page stored for the current tab. The controller answers through onGetAttendeeList, which
 * keeps the next page, flags the end of the data, merges the new attendees and rebuilds the letter
 * headers. The other IAttendeeCallback methods here are empty.
 */
package cn.velravo.webexpo.fragment;

import android.os.Bundle;
import android.pattern.util.LogUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.adapter.AttendeeAdapter;
import cn.velravo.webexpo.callback.IAttendeeCallback;
import cn.velravo.webexpo.controller.AttendeeController;
import cn.velravo.webexpo.fragment.base.BaseAlphabetFragment;
import cn.velravo.webexpo.model.Attendee;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.widget.PhoneCallPopupWindow;

import com.google.gson.Gson;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;

public class AttendeeFragment extends BaseAlphabetFragment implements IAttendeeCallback {
    /**
     * -1 means no event was given, and initViews then replaces it with MainTabActivity.sEvent.id.
     */
    private long mEventId = -1;
    private int mScope;
    /**
     * Matches the default of 10 that initViews uses when it reads the "type" argument.
     */
    private int mType = 10;

    private AttendeeController mAttendeeController;

    /**
     * The keys "event_id", "scope" and "type" must stay in step with the reads in initViews.
     * Passing -1 as eventId makes the fragment show the main tab's current event.
     */
    public static AttendeeFragment newInstance(long eventId, int scope, int type) {
        AttendeeFragment attendeeFragment = new AttendeeFragment();

        Bundle bundle = new Bundle();
        bundle.putLong("event_id", eventId);
        bundle.putInt("scope", scope);
        bundle.putInt("type", type);
        attendeeFragment.setArguments(bundle);

        return attendeeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is stored in mView first, and the view that is returned comes from the base
        // class's onCreateView.
        mView = inflater.inflate(R.layout.fragment_attendee, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The index is used only for the main tab's current event and when the app style is not
     * BUTLER. For example, a list for some other event id is shown without letters. The value is
     * worked out on each call, so a later change to sEvent changes the result.
     */
    private boolean showAlphabet() {
        return mEventId == MainTabActivity.sEvent.id && Constants.APP_STYLE_2 != FlavorConstants.APP_STYLE.BUTLER;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // With no arguments the field defaults stay: event -1, scope 0 and type 10.
        if (getArguments() != null) {
            mEventId = getArguments().getLong("event_id", -1);
            mScope = getArguments().getInt("scope", 0);
            mType = getArguments().getInt("type", 10);
        }

        if (mEventId == -1) {
            mEventId = MainTabActivity.sEvent.id;
        }

        // The controller reports back through this fragment's IAttendeeCallback methods.
        mAttendeeController = new AttendeeController(mActivity, this);

        // The letter bar is hidden whenever the adapter below is built without alphabet headers,
        // so the two always agree.
        if (!showAlphabet()) {
            findViewById(R.id.right_letter).setVisibility(View.GONE);
        }
        // 显示字母头
        mAdapter = new AttendeeAdapter(mActivity, new ArrayList<Attendee>(), showAlphabet());

        findViewById(R.id.tv_contact_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each tap from the phone_call_info array, shown from
                // root_view and given the main tab's profile.
                final PhoneCallPopupWindow popupWindow =
                        new PhoneCallPopupWindow(mActivity, R.array.phone_call_info);
                popupWindow.popUpFromBottom(findViewById(R.id.root_view), MainTabActivity.sProfile);
            }
        });

        // The contact bar is shown only for the IIEE and CHINAMED flavors. Every other flavor
        // keeps the layout's own visibility.
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.IIEE ||
                Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.CHINAMED) {
            findViewById(R.id.ll_contact_container).setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads every time the fragment resumes.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Unlike onLoadMore, a refresh calls resetLoadState before it sends the request.
        resetLoadState();
        getAttendeeList();
    }

    @Override
    public void onLoadMore() {
        // Asks for the page saved from the previous response.
        getAttendeeList();
    }

    private void getAttendeeList() {
        // Sends the page value stored at the current tab position, together with scope, type and
        // event id.
        mAttendeeController.getAttendeeList(mPageArray[mCurrentTabPosition], mScope, mType, mEventId);
    }

    @Override
    public void onGetAttendeeList(boolean result, ArrayList<Attendee> attendees,
                                  Pagination pagination, int type, long eventId, int scope, String message) {
        LogUtil.d("dev onGetAttendeeList");
        // The load is marked finished whether or not the request succeeded. A failed result
        // changes nothing else.
        onLoadfinished();
        if (result) {
            if (attendees.size() > 0) {
                LogUtil.d("dev attendee:" + new Gson().toJson(attendees.get(0)));
            }
            // Example: next = 3 is saved, so the following onLoadMore asks for page 3. When next
            // is -1, or there is no pagination at all, isHasLoadedAll is set.
            if (pagination != null) {
                mPageArray[mCurrentTabPosition] = pagination.next;
            }

            if (pagination == null || mPageArray[mCurrentTabPosition] == -1) {
                isHasLoadedAll = true;
            }

            // The adapter is not cleared first, even on a refresh. New attendees are added only if
            // they are not already present.
            mAdapter.addAllWithoutDuplicate(attendees);

            // The letter headers are rebuilt only when the alphabet index is in use.
            if (showAlphabet()) {
                filledData();
            }
        }
    }


    /**
     * This callback and those below it are left empty, because the fragment only uses list
     * results.
     */
    @Override
    public void onDeleteUserAttendee(boolean result, String message) {
    }

    @Override
    public void onAddUserAttendee(boolean result, Attendee attendee, String message) {
    }

    @Override
    public void onSearchAttendee(boolean result, ArrayList<Attendee> attendees, Pagination pagination, String message) {
    }

    @Override
    public void onGetAttendeeDetail(boolean result, Attendee attendee, String message) {
    }


    @Override
    public void onGetAttendeeHotelList(boolean result, ArrayList<Attendee> sharedHotels, String message) {
    }

    @Override
    public void onGetAttendeeSeatList(boolean result, ArrayList<Attendee> seats, String message) {
    }

    @Override
    public void onGetAttendeeTrafficList(boolean result, ArrayList<Attendee> members, String message) {
    }

    @Override
    public void onGetUserAttendeeList(boolean result, ArrayList<EventItem> eventItems, String message) {
    }

    @Override
    public void onCheckInAttendee(boolean success, Person person, String personid, String message) {
    }
}
