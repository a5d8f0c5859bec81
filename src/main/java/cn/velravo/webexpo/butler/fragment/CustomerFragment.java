/*
 * Shows one row per customer type with a count beside it, and opens a list of that type when its
 * label is tapped. initViews fills the rows from a string array resource. initEvents sends three
 * attendee-list requests and one user-list request. The success callbacks put each pagination
 * total into mCustomerCountMap under a type label and redraw the visible rows. The callbacks index
 * mCustomerTypes, so they depend on initViews having loaded it first.
 */
package cn.velravo.webexpo.butler.fragment;

import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.widget.ExtendEditText;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.CustomerActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.callback.IAttendeeCallback;
import cn.velravo.webexpo.callback.IRoledexCallback;
import cn.velravo.webexpo.controller.AttendeeController;
import cn.velravo.webexpo.controller.RoledexController;
import cn.velravo.webexpo.fragment.WebExpoFragment;
import cn.velravo.webexpo.model.Attendee;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.Roledex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;

/**
 * 客户页
 */

public class CustomerFragment extends WebExpoFragment implements IAttendeeCallback, IRoledexCallback {
	@Bind(R.id.search)
	ExtendEditText	    search;
	@Bind(R.id.cancel_search)
	TextView	        cancelSearch;
	@Bind(R.id.search_container)
	LinearLayout	    searchContainer;
	@Bind(R.id.lv_customer)
	ListView	        lvCustomer;
	@Bind(R.id.fab_add_person)
	FloatingActionButton fabAddPerson;
	/**
	 * Labels from R.array.customer_type_list, which are also the keys of mCustomerCountMap; the
	 * callbacks read indexes 0 to 3, so the array needs at least four entries.
	 */
	private String[] mCustomerTypes;

	/**
	 * Both controllers report back to this fragment through the callback interfaces it implements.
	 */
	private AttendeeController mAttendeeController = new AttendeeController(mActivity, this);
	private RoledexController  mRoledexController  = new RoledexController(mActivity, this);
	/**
	 * Maps a type label to its total count; a label with no entry has not had a successful reply
	 * yet.
	 */
	private HashMap<String, Integer> mCustomerCountMap = new HashMap<>();

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_customer, container, false);
		ButterKnife.bind(this, mView);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override protected void initViews() {
		super.initViews();
		search.setHint("搜索客户／手机号／姓名／公司");
		fabAddPerson.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
			}
		});
		mCustomerTypes = getResources().getStringArray(R.array.customer_type_list);
		BaseListAdapter<String> adapter = new BaseListAdapter<String>(mActivity, Arrays.asList(mCustomerTypes)) {
			@Override public View bindView(int position, View convertView, ViewGroup parent) {
				// A recycled row is reused; a new one is inflated only when none is passed in.
				if (convertView == null) {
					convertView = mInflater.inflate(R.layout.adapter_item_customer_type, parent, false);
				}
				TextView tvCustomerType = ViewHolder.get(convertView, R.id.tv_customer_type);
				TextView tvCount = ViewHolder.get(convertView, R.id.tv_count);
				String item = getItem(position);
				tvCustomerType.setText(item);
				// The count is written only once its label has an entry, e.g. a stored total of 12
				// shows as "12".
				if (mCustomerCountMap.get(item) != null) {
					tvCount.setText(mCustomerCountMap.get(item) + "");
				}
				return convertView;
			}
		};
		// Tapping a type label opens CustomerActivity with that label as "title"; value is cast to
		// String, so it must be the row's label.
		adapter.setOnInViewClickListener(R.id.tv_customer_type, new BaseListAdapter.OnInternalClickListener() {
			@Override public void onClick(View convertView, View clickedView, Integer position, Object value) {
				Bundle bundle = new Bundle();
				bundle.putString("title", (String) value);
				startActivity(CustomerActivity.class, bundle);
			}
		});
		lvCustomer.setAdapter(adapter);
	}

	@Override protected void initEvents() {
		super.initEvents();
		// The fourth arguments 0, 10 and 2 are the type values onGetAttendeeList switches on;
		// MainTabActivity.sEvent must be set before this runs, or reading its id throws
		// NullPointerException.
		mAttendeeController.getAttendeeList(0, 1, 0, 0, MainTabActivity.sEvent.id);
		mAttendeeController.getAttendeeList(0, 1, 0, 10, MainTabActivity.sEvent.id);
		mAttendeeController.getAttendeeList(0, 1, 0, 2, MainTabActivity.sEvent.id);
		// Its total fills the label at index 2, which no attendee type covers.
		mRoledexController.getUserList(0, 1);
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound views. Later callbacks touch the list only while it is still bound.
		ButterKnife.unbind(this);
	}

	/**
	 * Stores the total under the label for its type; other types are ignored. On failure the
	 * previous count stays. Visible rows are rebound so the count shows.
	 */
	@Override public void onGetAttendeeList(boolean success, ArrayList<Attendee> attendees, Pagination pagination, int type,
	                                        long eventid, int chkin, String message) {
		if (success) {
			// Type 0 goes to label 0, type 10 to label 1 and type 2 to label 3; e.g. type 10 with
			// total 7 stores 7 under mCustomerTypes[1]. A successful reply must carry a non-null
			// pagination.
			switch (type) {
				case 10:
					mCustomerCountMap.put(mCustomerTypes[1], pagination.total);
					break;
				case 0:
					mCustomerCountMap.put(mCustomerTypes[0], pagination.total);
					break;
				case 2:
					mCustomerCountMap.put(mCustomerTypes[3], pagination.total);
					break;
				default:
					break;
			}
			refreshCounts();
		}
	}

	@Override public void onGetUserList(boolean success, ArrayList<Profile> profiles, Pagination pagination, String message) {
		if (success) {
			mCustomerCountMap.put(mCustomerTypes[2], pagination.total);
			refreshCounts();
		}
	}

	private void refreshCounts() {
		// invalidateViews redraws the visible rows through bindView, which reads the new counts
		// from the map.
		if (lvCustomer != null) {
			lvCustomer.invalidateViews();
		}
	}

	/**
	 * This and the callbacks below do nothing; they are here only because the two callback
	 * interfaces declare them.
	 */
	@Override public void onGetOrganizationRoledexList(boolean success, ArrayList<Profile> profileList, Pagination pagination,
	                                                   String message) {

	}

	@Override public void onGetRoledexList(boolean success, ArrayList<Roledex> roledexList, String message) {

	}

	@Override public void onDeleteRoledex(boolean success, String message) {

	}

	@Override public void onSetRoledex(boolean success, Roledex roledex, String message) {

	}

	@Override public void onSearchOrganizationRoledex(boolean success, ArrayList<Profile> profileList, String message) {

	}

	@Override public void onDeleteUserAttendee(boolean success, String message) {

	}

	@Override public void onAddUserAttendee(boolean success, Attendee attendee, String message) {

	}

	@Override public void onGetAttendeeHotelList(boolean success, ArrayList<Attendee> hotels, String message) {

	}

	@Override public void onGetAttendeeSeatList(boolean success, ArrayList<Attendee> seats, String message) {

	}

	@Override public void onGetAttendeeTrafficList(boolean success, ArrayList<Attendee> traffics, String message) {

	}

	@Override
	public void onGetUserAttendeeList(boolean success, ArrayList<EventItem> eventItems, String message) {

	}

	@Override public void onSearchAttendee(boolean result, ArrayList<Attendee> attendees, Pagination pagination, String message) {

	}

	@Override
	public void onGetAttendeeDetail(boolean success, Attendee attendee, String message) {

	}

	@Override
	public void onCheckInAttendee(boolean success, Person person, String qrCode, String message) {

	}

	@Override public void onUpdateBusinessCard(boolean success, Roledex roledex, String message) {

	}
}
