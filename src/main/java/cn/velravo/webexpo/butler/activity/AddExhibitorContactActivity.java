/*
 * A search screen for customers to add as exhibitor contacts. Pressing the keyboard action reloads
 * from the first page. onRefresh resets paging and calls onLoadMore, which asks searchPerson for
 * the page at mStart using the box's text. onSearchPerson stores the next offset, marks the end
 * when pagination.next is -1, and appends results through addAllWithoutDuplicate. The other
 * IPersonCallback methods are left empty.
 */
package cn.velravo.webexpo.butler.activity;

import android.pattern.BaseListActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.adapter.PersonAdapter;
import cn.velravo.webexpo.callback.IPersonCallback;
import cn.velravo.webexpo.controller.PersonController;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;

//来自展商名录里面加联系人
public class AddExhibitorContactActivity extends BaseListActivity implements IPersonCallback {

	/**
	 * Built with this activity as both context and callback, so results come back to
	 * onSearchPerson.
	 */
	private PersonController mPersonController = new PersonController(this, this);

	@Override
	protected void initViews() {
		super.initViews();
		setTitle("搜索客户");
		search.setHint("搜索客户/手机号/姓名/公司");
		findViewById(R.id.in_search_container).setVisibility(View.VISIBLE);
		// Any editor action starts a fresh search, and returning true consumes it.
		search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				onRefresh();
				return true;
			}
		});
		
		// As PersonFragment's search type: rows are persons found by the search box's text, and a
		// tapped row goes back to the caller as "result".
		mAdapter=new PersonAdapter(this, new ArrayList(), MainTabActivity.sEvent.id, 
				"type_search", null);
	}

	@Override
	protected void initEvents() {
		super.initEvents();
	}

	@Override
	public void onRefresh() {
		resetLoadState();
		onLoadMore();
	}

	@Override
	public void onLoadMore() {
		// The second argument is always an empty string here; only the start offset and the box
		// text change.
		mPersonController.searchPerson(mStart, "", search.getText().toString());
	}

	@Override
	public void onSearchPerson(boolean result, ArrayList<Profile> persons, Pagination pagination, String message) {
		// Runs before the result check, so the loading state also ends on failure.
		onLoadfinished();
		if (result) {
			// On failure, mStart and isHasLoadedAll keep their old values.
			mStart = pagination.next;
			isHasLoadedAll = pagination.next == -1;
			mAdapter.addAllWithoutDuplicate(persons);
		}
	}

	@Override
	public void onGetPersonProfile(boolean result, Profile profile, String message) {
	}

	@Override
	public void onFeedback(boolean result, String message) {
	}

	@Override
	public void onGetPersonList(boolean result, ArrayList<Profile> persons, Pagination pagination, String message) {
	}

	@Override
	public void onSetPerson(boolean result, Person person, String message) {
	}

	@Override
	public void onGetPersonDetail(boolean result, Person person, String message) {
	}

}
