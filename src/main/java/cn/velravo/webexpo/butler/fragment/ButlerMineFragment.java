/*
 * Shows the butler variant of the personal page: account name, current project and schedule,
 * pending offline scans, and links to the related screens. Views are inflated and bound in
 * onCreateView and adjusted per app style in initViews. onResume refreshes them, reloading the
 * profile when online and rereading the selected project and schedule. Profile results come back
 * through onGetPersonProfile, because the fragment is the callback of both controllers. Loading
 * the current project also writes its key and secret into the global Constants, which other code
 * shares.
 */
package cn.velravo.webexpo.butler.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.pattern.util.LogUtil;
import android.pattern.util.Preferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.OfflineCacheActivity;
import cn.velravo.webexpo.activity.ScheduleActivity;
import cn.velravo.webexpo.butler.activity.BindExpoAccountActivity;
import cn.velravo.webexpo.butler.activity.BusinessCircleActivity;
import cn.velravo.webexpo.butler.activity.SwitchProjectActivity;
import cn.velravo.webexpo.butler.model.ProjectLocal;
import cn.velravo.webexpo.callback.IAccountCallback;
import cn.velravo.webexpo.controller.AccountController;
import cn.velravo.webexpo.controller.PersonController;
import cn.velravo.webexpo.fragment.BaseMineFragment;
import cn.velravo.webexpo.model.Account;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.mobitide.common.data.MDataAccess;

import flavor.constants.Constants;

import network.user.model.Profile;

public class ButlerMineFragment extends BaseMineFragment implements IAccountCallback,
        View.OnClickListener {
    @Bind(R.id.tv_signin_now)
    Button tvSigninNow;
    @Bind(R.id.ll_not_signin_container)
    LinearLayout llNotSigninContainer;

    @Bind(R.id.my_profile)
    LinearLayout myProfile;
    @Bind(R.id.my_business_circle)
    TextView myBusinessCircle;
    @Bind(R.id.tv_bind_webexpo_account)
    TextView tvBindWebexpoAccount;
    @Bind(R.id.tv_webexpo_account)
    TextView tvWebexpoAccount;
    @Bind(R.id.tv_project_switch)
    TextView tvProjectSwitch;
    @Bind(R.id.tv_current_project)
    TextView tvCurrentProject;
    @Bind(R.id.fl_project_switch_container)
    FrameLayout flProjectSwitchContainer;
    @Bind(R.id.tv_offline_cache)
    TextView tvOfflineCache;
    @Bind(R.id.tv_cache_count)
    TextView tvCacheCount;
    @Bind(R.id.fl_scan_cache_container)
    FrameLayout flScanCacheContainer;

    @Bind(R.id.ll_business_circle_container)
    LinearLayout llBusinessCircleContainer;
    @Bind(R.id.ll_webexpo_account_container)
    LinearLayout llWebexpoAccountContainer;
    @Bind(R.id.ll_project_switch_container)
    LinearLayout llProjectSwitchContainer;
    @Bind(R.id.ll_scan_cache_container)
    LinearLayout llScanCacheContainer;
    @Bind(R.id.ll_schedule_switch_container)
    LinearLayout llScheduleSwitchContainer;
    @Bind(R.id.tv_schedule_switch)
    TextView tvScheduleSwitch;
    @Bind(R.id.tv_current_schedule)
    TextView tvCurrentSchedule;


    private PersonController mPersonController;
    private AccountController mAccountController;

    public ButlerMineFragment() {
        // Both controllers get this fragment as their callback, so their results arrive in
        // onGetUserAccount and onGetPersonProfile.
        mPersonController = new PersonController(mActivity, this);
        mAccountController = new AccountController(mActivity, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // mView is inflated and bound before the base call, so the fields are in place when the
        // base class's onCreateView runs; that call's result is returned.
        mView = inflater.inflate(R.layout.fragment_butler_mine, container, false);
        ButterKnife.bind(this, mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Without a signed-in user, both the logout and name views read as a login prompt and no
        // project is loaded.
        if (WebExpoApplication.getInstance().getUser_2() == null) {
            mineLogout.setText(R.string.login);
            name.setText(R.string.login);
        } else {
            updateCurrentProject();
        }
        tvWebexpoAccount.setText(MDataAccess.getStringValueByKey("UserName"));


        // ASSISTANT hides the business circle, account and project rows. BUTLER shows the schedule
        // row only in PDA mode. Any other style keeps the layout's defaults.
        switch (Constants.APP_STYLE_2) {
            case ASSISTANT:
                llBusinessCircleContainer.setVisibility(View.GONE);
                llWebexpoAccountContainer.setVisibility(View.GONE);
                llProjectSwitchContainer.setVisibility(View.GONE);
                break;
            case BUTLER:
                if (Utils.isPdaMode()) {
                    llScheduleSwitchContainer.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }

        updateInfo();
    }

    /**
     * Reads the saved schedule from per-user preferences keyed by user name, using an empty name
     * when no one is signed in. Returns null when nothing is stored.
     */
    public static EventItem getCurrentSchedule() {
        EventItem scheduleEvent = null;
        String userName = "";
        if (WebExpoApplication.getInstance().getUser_2() != null)
            userName = WebExpoApplication.getInstance().getUser_2().userName;

        String scheduleString = Preferences.getInstance(userName).getString("schedule");
        if (!TextUtils.isEmpty(scheduleString)) {
            Gson gson = new Gson();
            // Gson rebuilds the EventItem from the stored JSON, so each call returns a new object.
            scheduleEvent = gson.fromJson(scheduleString, EventItem.class);
        }
        return scheduleEvent;
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // The account result goes to onGetUserAccount, which ignores it; the account name shown
        // comes from MDataAccess instead.
        mAccountController.getUserAccount();

        myBusinessCircle.setOnClickListener(this);
        findViewById(R.id.tv_offline_cache).setOnClickListener(this);
        findViewById(R.id.tv_project_switch).setOnClickListener(this);
        tvBindWebexpoAccount.setOnClickListener(this);
        // mine_logout and my_profile have no case in onClick, so their clicks fall through to the
        // base fragment.
        findViewById(R.id.mine_logout).setOnClickListener(this);
        findViewById(R.id.my_profile).setOnClickListener(this);
        findViewById(R.id.tv_schedule_switch).setOnClickListener(this);
    }

    @Override
    public void updateInfo() {
        // The count comes before a string resource: 3 pending scans give 3 followed by
        // waiting_upload_qr.
        int size = Utils.getOfflineScanCount();
        tvCacheCount.setText(size + getString(R.string.waiting_upload_qr));
        tvWebexpoAccount.setText(MDataAccess.getStringValueByKey("UserName"));
    }

    @Override
    public void onClick(final View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {

            case R.id.my_business_circle:
                startActivity(BusinessCircleActivity.class);
                break;
            case R.id.tv_bind_webexpo_account:
                startActivityForResult(BindExpoAccountActivity.class, BindExpoAccountActivity.REQUEST_CODE_BIND_VELRAVO_EXPO);
                break;
            case R.id.tv_project_switch:
                startActivity(SwitchProjectActivity.class);
                break;
            case R.id.tv_schedule_switch: {
                // Needs a signed-in user. The event comes from preferences keyed by the user's id,
                // not the user name that getCurrentSchedule uses, and falls back to
                // MainTabActivity.sEvent.id when none was saved.
                long eventId = Preferences.getInstance("" + WebExpoApplication.getInstance().getUser_2().id).getLong("butler_current_event", MainTabActivity.sEvent.id);
                LogUtil.d("kevin eventId:" + eventId);
                bundle.putLong("event_id", eventId);
                bundle.putBoolean("is_selecting", true);
                startActivity(ScheduleActivity.class, bundle);
            }
                break;
            case R.id.tv_offline_cache:
                startActivity(OfflineCacheActivity.class);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are dropped here and never reach the base fragment.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case BindExpoAccountActivity.REQUEST_CODE_BIND_VELRAVO_EXPO:
                    // The bind screen's result extra replaces the account text shown.
                    tvWebexpoAccount.setText(data.getStringExtra("result"));
                    break;

                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("kevin MainTabActivity.sProfile is null:" + (MainTabActivity.sProfile == null));
        // When offline, no profile request is made and the cached profile is not applied; the
        // project and cache count still refresh.
        if (!mIsOffline) {
            mPersonController.getPersonProfile(false);
            if (null != MainTabActivity.sProfile) {
                // The cached MainTabActivity.sProfile is shown at once while the new request is
                // pending.
                updateProfile(MainTabActivity.sProfile);
            }
        }

        updateCurrentProject();
        updateInfo();
    }

    @Override
    public void onGetUserAccount(boolean successful, Account account, String errorMsg) {
    }

    @Override
    public void onGetPersonProfile(boolean successful, Profile profile,
                                   String errorMsg) {
        if (successful) {
            WebExpoApplication.getInstance().mPersonProfile = profile;
            // name can be null once the views are unbound, since the reply may arrive after
            // onDestroyView.
            if (name != null) {
                // Status 100 puts ic_renzheng at the right of the name; any other status clears
                // all compound drawables.
                if (profile.status == 100) {
                    name.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_renzheng,
                            0);
                } else {
                    name.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, 0, 0);
                }
            }

        } else {
            // A failed request only shows the error message; the stored profile stays as it was.
            showCustomToast(errorMsg);
        }
    }

    @Override
    public void updateCurrentProject() {

        ProjectLocal localProjectInfo = MainTabActivity.getCurrentProject();
        if (localProjectInfo != null) {
            // This check guards calls made while views are unbound, since onDestroyView nulls
            // them; the globals below are still updated.
            if (tvCurrentProject != null) {
                tvCurrentProject.setText(localProjectInfo.social);
            }

            // These globals switch to the current project's key and secret, so any code that reads
            // Constants afterwards uses this project.
            Constants.APP_KEY = localProjectInfo.key;
            Constants.APP_SECRET = localProjectInfo.secret;
        }

        EventItem curSchedule = getCurrentSchedule();
        if (null != curSchedule) {
            if (tvCurrentSchedule != null) {
                tvCurrentSchedule.setText(curSchedule.abbrname);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed drops the references to the old layout.
        ButterKnife.unbind(this);
    }
}
