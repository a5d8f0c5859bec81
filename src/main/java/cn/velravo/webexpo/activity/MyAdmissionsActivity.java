/*
 * Lists admissions for MainTabActivity's static sProfile and sEvent. The controller is built in
 * the constructor with this screen passed to it. initViews attaches an empty AdmissionAdapter, and
 * initEvents requests the list. Only onGetAdmissionList acts on results: it refills the adapter
 * and toggles the empty-state text.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.adapter.AdmissionAdapter;
import cn.velravo.webexpo.callback.IAdmissionCallback;
import cn.velravo.webexpo.controller.AdmissionController;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Admission;

/**
 * 入场凭证
 */
public class MyAdmissionsActivity extends WebExpoActivity implements IAdmissionCallback {

    @Bind(R.id.tv_no_content)
    TextView tvNoContent;
    @Bind(R.id.lv_admission)
    ListView lvAdmission;

    private AdmissionAdapter mAdapter;

    private AdmissionController mAdmissionController;

    public MyAdmissionsActivity() {
        super();
        mAdmissionController = new AdmissionController(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_my_admissions);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("入场凭证");

        // MainTabActivity.sProfile and sEvent must already be set here, because initEvents reads
        // the id of each.
        mAdapter = new AdmissionAdapter(this, MainTabActivity.sProfile, new ArrayList<Admission>(),
                MainTabActivity.sEvent);
        lvAdmission.setAdapter(mAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        mAdmissionController.getAdmissionList(0, MainTabActivity.sEvent.id, MainTabActivity.sProfile.id);
    }

    /**
     * This screen makes no create or register requests, so these three callbacks are left empty.
     */
    @Override
    public void onCreateAdmission(boolean success, Admission admission, String msg) {

    }

    @Override
    public void onRegisterAdmission(final boolean success, final Admission admission, final String msg) {

    }

    @Override
    public void onRegisterAdmissionWithTicket(boolean success, Admission admission, String msg) {

    }


    @Override
    public void onGetAdmissionList(final boolean success, final List<Admission> results, final String msg) {
        if (success) {
            // Clearing first makes each successful result replace the list rather than extend it.
            mAdapter.clear();
            mAdapter.addAllWithoutDuplicate(results);
            if (mAdapter.getCount() == 0) {
                tvNoContent.setVisibility(View.VISIBLE);
            } else {
                tvNoContent.setVisibility(View.GONE);
            }
        } else {
            // On failure the list and the empty-state text keep their previous state, and only the
            // message is shown.
            showCustomToast(msg);
        }
    }
}
