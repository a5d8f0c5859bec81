/*
 * Shows all exhibitors of one event, loaded in a single request and optionally indexed by letter.
 * The target event comes from the arguments or, when none is given, from the event currently held
 * by MainTabActivity. onRefresh asks ExhibitorController for the list, and onGetExhibitorList
 * fills the adapter and the count label, plus the letter index for the current event.
 */
package cn.velravo.webexpo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.adapter.ExhibitorAdapter;
import cn.velravo.webexpo.callback.IExhibitorCallback;
import cn.velravo.webexpo.controller.ExhibitorController;
import cn.velravo.webexpo.fragment.base.BaseExhibitorSearchFragment;
import cn.velravo.webexpo.model.Exhibitor;

import java.util.ArrayList;

import network.user.model.Pagination;

public class ExhibitorListFragment extends BaseExhibitorSearchFragment implements IExhibitorCallback {

    @Bind(R.id.tv_total_count)
    TextView tvTotalCount;

    private ExhibitorController mExhibitorController;
    private long mEventId = -1;

    public static ExhibitorListFragment newInstance(long mEventId) {
        ExhibitorListFragment fragment = new ExhibitorListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("event_id", mEventId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout goes into mView before delegating, so the superclass works on this fragment's
        // own layout.
        mView = inflater.inflate(R.layout.fragment_exhibitor_list, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();

        if (getArguments() != null) {
            mEventId = getArguments().getLong("event_id", -1);
        }

        // -1 means no id was given: the current event is used, and the search bar and the count
        // stay visible. A given id hides both, as when another event's exhibitors are opened.
        if (mEventId == -1) {
            mEventId = MainTabActivity.sEvent.id;
        } else {
            findViewById(R.id.search_container).setVisibility(View.GONE);
            findViewById(R.id.tv_total_count).setVisibility(View.GONE);
        }

        mExhibitorController = new ExhibitorController(mActivity, this);
        tvTotalCount = (TextView) findViewById(R.id.tv_total_count);

        mAdapter = new ExhibitorAdapter(mActivity, new ArrayList<Exhibitor>(), showAlphabet());

        if (!showAlphabet())
            findViewById(R.id.right_letter).setVisibility(View.GONE);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    /**
     * Returns true whenever the id equals the current event's id. So the default case always shows
     * the alphabet, and an explicit id shows it only if it matches that event.
     */
    private boolean showAlphabet() {
        return  mEventId == MainTabActivity.sEvent.id;
    }

    @Override
    public void onGetExhibitorList(boolean success, ArrayList<Exhibitor> exhibitions, Pagination pagination, String message) {
        onLoadfinished();
        // Set on every result, success or failure, because onRefresh fetches the whole list in one
        // call.
        isHasLoadedAll = true;
        if (success) {
            mActivity.showLoadingDialog("加载中...");
            tvTotalCount.setText("共" + exhibitions.size() + "家");

            mExhibitors = exhibitions;
            mAdapter.clear();
            // The contents are replaced, not appended, so a refresh never duplicates rows.
            mAdapter.addAll(exhibitions);

            if (showAlphabet())
                filledData();
            mActivity.dismissLoadingDialog();

        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onApplyExhibitor(boolean success, Exhibitor exhibition, String message) {

    }

    @Override
    public void onRefresh() {
        resetLoadState();
        // Every refresh sends the event id together with the same two -1 arguments.
        mExhibitorController.getExhibitorList(mEventId, -1, -1);
    }

}
