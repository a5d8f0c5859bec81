/*
 * Adds local text search over exhibitors to the alphabet list. Each edit of the search field
 * filters mExhibitors by company name or booth id into a separate search adapter, which is then
 * swapped into the RecyclerView. Clearing the field puts the main adapter back. Search works only
 * on what has been placed in mExhibitors; the exhibitor and event callbacks here have empty
 * bodies.
 */
package cn.velravo.webexpo.fragment.base;

import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.adapter.AlphabetAdapter;
import cn.velravo.webexpo.adapter.ExhibitorAdapter;
import cn.velravo.webexpo.callback.IEventCallback;
import cn.velravo.webexpo.callback.IExhibitorCallback;
import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventFile;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.EventParticipantBean;
import cn.velravo.webexpo.model.Exhibitor;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;

public class BaseExhibitorSearchFragment extends BaseAlphabetFragment implements
        IExhibitorCallback, IEventCallback {

    @Bind(R.id.cancel_search)
    public TextView cancelSearch;
    @Bind(R.id.search_container)
    public LinearLayout searchContainer;
    @Bind(R.id.search)
    public EditText searchView;
    /**
     * Holds search results apart from mAdapter, so searching leaves the main list's data
     * untouched.
     */
    private AlphabetAdapter<Exhibitor> mSearchAdapter;
    /**
     * The source every search runs over; it is not read from mAdapter.
     */
    protected ArrayList<Exhibitor> mExhibitors = new ArrayList<>();

    @Override
    protected void initViews() {
        super.initViews();
        // Looked up after super.initViews and before initSearchView, which needs the field set.
        searchView = (EditText) findViewById(R.id.search);
        initSearchView();
    }

    @Override
    public void onSetExhibitorContact(boolean result, String message) {

    }

    @Override
    public void onRemoveExhibitorContact(boolean result, String message) {

    }

    protected void initSearchView() {

        searchView.setHint("搜索公司名字/展位号");
        searchView.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Filters on every edit, not only when the search key is pressed.
                        searchExhibitors(s.toString());
                    }
                }
        );

        searchView.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                        // The search key only hides the keyboard and consumes the action; other
                        // actions return false for default handling.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            Utility.hideSoftInput(mActivity);
                            return true;
                        }
                        return false;
                    }
                }
        );

        mSearchAdapter = new ExhibitorAdapter(mActivity, new ArrayList<Exhibitor>(), false);
    }

    private void searchExhibitors(String word) {
        // An empty query restores the main adapter rather than showing an empty result list.
        if (TextUtils.isEmpty(word)) {
            mRecyclerView.setAdapter(mAdapter);
        } else {
            // Cleared before refilling so results do not pile up across keystrokes.
            mSearchAdapter.clear();
            mSearchAdapter.addAll(getSearchList(word));
            mRecyclerView.setAdapter(mSearchAdapter);
            LogUtil.d("tester search count:" + mSearchAdapter.getItemCount());
        }
    }

    protected ArrayList getSearchList(String word) {

        ArrayList<Exhibitor> searchList = new ArrayList<>();
        for (Exhibitor item : mExhibitors) {
            // Case-sensitive substring match on the Chinese full name or the booth id, skipping
            // empty fields; e.g. "A1" matches booth "A12" but "a1" does not.
            if ((!TextUtils.isEmpty(item.company_zh.fullname) && item.company_zh.fullname.contains(word))
                    || (!TextUtils.isEmpty(item.boothid) && item.boothid.contains(word))) {
                searchList.add(item);
            }
        }
        return searchList;
    }

    @Override
    public void onGetExhibitorList(boolean result, ArrayList<Exhibitor> exhibition, Pagination pagination, String message) {

    }

    @Override
    public void onGetExhibitorContactList(boolean result, ArrayList<Person> persons, String message) {

    }

    @Override
    public void onGetExhibitorReceptionList(boolean result, ArrayList<Person> persons, Pagination pagination, String message) {

    }

    @Override
    public void onAddExhibitorReception(boolean result, String qrCode, Person person, String message) {

    }

    @Override
    public void onApplyExhibitor(boolean result, Exhibitor exhibition, String message) {

    }

    @Override
    public void onSearchExhibitor(boolean result, ArrayList<Exhibitor> personList, Pagination pagination, String message) {

    }

    @Override
    public void onGetEventList(boolean success, EventBean activityBean, String message) {

    }

    @Override
    public void onCreateOrModifyEvent(boolean success, EventItem activityItem, String message) {

    }

    @Override
    public void onGetEventDetail(boolean result, EventItem activityItem, String message) {

    }

    @Override
    public void onGetUserEventList(boolean result, ArrayList<EventItem> activityList, String message) {

    }

    @Override
    public void onGetEventFileList(boolean result, ArrayList<EventFile> eventFileList, String message) {

    }

    @Override
    public void onGetEventParticipantList(boolean result, EventParticipantBean activityParticipantBean, String message) {

    }

    @Override
    public void onParticipantEvent(boolean result, String message) {

    }

    @Override
    public void onGetUserEventAuth(boolean result, ArrayList<Exhibitor> exhibitor, String message) {

    }

}
