/*
 * Shows one paged list of event attendees, with the kind chosen by the intent's title extra.
 * initViews builds a recycler adapter for the rows and opens a contact detail screen when a row is
 * tapped. onRefresh and onLoadMore call getCustomerList, which maps the title to an
 * AttendeeController request for the current event. The reply arrives in onGetAttendeeList, which
 * advances the paging cursor mStart, appends the rows and switches between the list and the
 * empty-state UI.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.BaseListActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.Utility;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.callback.IAttendeeCallback;
import cn.velravo.webexpo.controller.AttendeeController;
import cn.velravo.webexpo.model.Attendee;
import cn.velravo.webexpo.model.EventItem;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;

/**
 * 嘉宾列表：包括 参会嘉宾、注册来宾、展商工作人员
 */
public class CustomerActivity extends BaseListActivity implements IAttendeeCallback {
	private String[] mCustomerTypes;
	private int mType;
	private AttendeeController mAttendeeController = new AttendeeController(this, this);

	@Override
	protected void initViews() {
		super.initViews();

		setTitle(getIntent().getStringExtra("title"));

		mCustomerTypes = getResources().getStringArray(R.array.customer_type_list);

		mAdapter = new BaseRecyclerViewAdapter<Attendee>(this, new ArrayList<Attendee>()) {
			@Override
			public void bindView(RecyclerViewHolder holder, int position) {
				Attendee friend = getItem(position);

				ImageView avatarView = holder.get(R.id.avatar);
				TextView nameView = holder.get(R.id.name);
				TextView tvCompanyAndTitle = holder.get(R.id.tv_company_title);
				TextView tvSignUpTime = holder.get(R.id.tv_sign_up_time);

				nameView.setText(friend.fullname);
				tvCompanyAndTitle.setText(friend.company + "  " + friend.title);
				// ctime is multiplied by 1000L, so the millisecond value passed to the formatter
				// is computed as a long; for example, 2 becomes 2000.
				tvSignUpTime.setText("注册时间: " + Utility.getDateTimeByMillisecond(friend.ctime * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
				ImageLoader.getInstance().displayImage(friend.avatarurl, avatarView, ImageLoadOptions.getOptions());
			}

			@Override
			public View createView(ViewGroup parent, int viewType) {
				return mInflater.inflate(R.layout.adapter_item_customer, parent, false);
			}
		};

		mAdapter.setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
			@Override
			public void onClick(View v, View parentV, Integer position, Object values) {
				Bundle extras = new Bundle();
				// The clicked item is passed to ContactDetailActivity as JSON under key_contact,
				// with request code 114.
				extras.putString("key_contact", new Gson().toJson(values));
				startActivityForResult(ContactDetailActivity.class, extras, 114);
			}
		});
	}

	@Override
	protected void initEvents() {
		super.initEvents();
	}

	@Override
	public void onRefresh() {
		// Refresh calls resetLoadState before fetching, while onLoadMore fetches with mStart as
		// the last reply left it.
		resetLoadState();
		getCustomerList();
	}

	@Override
	public void onLoadMore() {
		getCustomerList();
	}

	private void getCustomerList() {
		// the displayed title gets the total count appended, so use the original title from the intent
		String title = getIntent().getStringExtra("title");
		// A missing title ends the call. A title that matches none of the three cases also sends
		// no request, so no callback arrives.
		if (title == null) {
			return;
		}
		switch (title) {
			case "注册来宾":
				// The three cases differ only in the fourth argument (0, 10 or 2). Every request
				// uses mStart and the id of the static MainTabActivity.sEvent.
				mAttendeeController.getAttendeeList(mStart, 0x78, 0, 0, MainTabActivity.sEvent.id);
				break;
			case "参会嘉宾":
				mAttendeeController.getAttendeeList(mStart, 0x78, 0, 10, MainTabActivity.sEvent.id);
				break;
			case "展商工作人员":
				mAttendeeController.getAttendeeList(mStart, 0x78, 0, 2, MainTabActivity.sEvent.id);
				break;
		}
	}

	/**
	 * Only onGetAttendeeList is handled in this class; this method and the other callback methods
	 * have empty bodies.
	 */
	@Override
	public void onCheckInAttendee(boolean result, Person person, String qrCode, String message) {

	}

	@Override
	public void onGetAttendeeList(boolean result, ArrayList<Attendee> attendees, Pagination pagination, int type, long eventId, int checkedIn, String message) {
		// onLoadfinished runs first, on success and failure alike.
		onLoadfinished();
		if (result) {
			// Only the first page (mStart still 0) sets the title, and it starts from the intent's
			// value so the count is not appended twice. For example, 注册来宾 with a total of 35
			// becomes 注册来宾(35人).
			if (mStart == 0) {
				setTitle(getIntent().getStringExtra("title") + "(" + pagination.total + "人)");
			}
			// The server's next offset becomes the cursor for the following load, and -1 marks the
			// last page and sets isHasLoadedAll.
			mStart = pagination.next;

			if (mStart == -1) {
				isHasLoadedAll = true;
			}

			mAdapter.addAllWithoutDuplicate(attendees);
		}

		// This check also runs after a failure, so a failed first load shows the empty-data
		// message, while a failed later page keeps the rows already shown.
		if (mAdapter.getItemCount() == 0) {
			showLoadFaiedUI("暂无相关数据");
		} else {
			hideLoadFailedUI();
		}
	}

	@Override
	public void onSearchAttendee(boolean result, ArrayList<Attendee> attendees, Pagination pagination, String message) {

	}

	@Override
	public void onGetAttendeeDetail(boolean result, Attendee attendee, String message) {

	}

	@Override
	public void onAddUserAttendee(boolean result, Attendee attendee, String message) {

	}

	@Override
	public void onDeleteUserAttendee(boolean result, String message) {

	}

	@Override
	public void onGetAttendeeHotelList(boolean result, ArrayList<Attendee> attendeeItems, String message) {

	}

	@Override
	public void onGetAttendeeSeatList(boolean result, ArrayList<Attendee> attendeeItems, String message) {

	}

	@Override
	public void onGetAttendeeTrafficList(boolean result, ArrayList<Attendee> attendeeItems, String message) {

	}

	@Override
	public void onGetUserAttendeeList(boolean result, ArrayList<EventItem> eventItems, String message) {

	}
}
