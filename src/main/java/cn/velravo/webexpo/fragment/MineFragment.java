/*
 * Shows the user's own page: identity verification status, membership level, and a switch for the
 * extend-connection setting stored in Preferences. initViews sets up the labels, listeners and
 * per-flavor layout. onResume asks PersonController for the profile, and onGetPersonProfile caches
 * it in WebExpoApplication and updates the status line. For the EXHIBITION_COMMUNITY flavor,
 * initEvents starts a chain: the dues list comes back first, then the account is requested, and
 * onGetUserAccount matches the account's level against that list. The cached profile's status,
 * where 100 means verified, gates both the switch and the level upgrade.
 */
package cn.velravo.webexpo.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.Preferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.UpgradeLevelActivity;
import cn.velravo.webexpo.callback.IAccountCallback;
import cn.velravo.webexpo.callback.IDuesCallback;
import cn.velravo.webexpo.controller.AccountController;
import cn.velravo.webexpo.controller.DuesController;
import cn.velravo.webexpo.controller.PersonController;
import cn.velravo.webexpo.model.Account;
import cn.velravo.webexpo.model.Dues;
import cn.velravo.webexpo.util.Utils;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;

import network.user.model.Profile;

public class MineFragment extends BaseMineFragment implements IAccountCallback, IDuesCallback {

    /**
     * Preferences key for the extend-connection flag. When the key is absent it reads as true (see
     * initViews), and each unverified profile result writes false.
     */
    public final static String KEY_EXTEND_CONNECTION = "key_extend_connection";
    @Bind(R.id.avatar)
    ImageView           avatar;
    @Bind(R.id.name)
    TextView            name;
    @Bind(R.id.job)
    TextView            job;
    @Bind(R.id.s_extend_connection)
    Switch              sExtendConnection;
    @Bind(R.id.tv_current_level)
    TextView            tvCurrentLevel;
    @Bind(R.id.my_profile)
    LinearLayout        myProfile;
    @Bind(R.id.tv_vip)
    TextView            tvVip;
    @Bind(R.id.tv_upgrade_level)
    TextView            tvUpgradeLevel;
    @Bind(R.id.authentication)
    TextView            authentication;
    @Bind(R.id.tv_authentication_status)
    TextView            tvAuthenticationStatus;
    @Bind(R.id.my_order)
    TextView            myOrder;
    @Bind(R.id.tv_meeting_record)
    TextView            tvMeetingRecord;
    @Bind(R.id.tv_signin_now)
    Button              tvSigninNow;
    @Bind(R.id.ll_not_signin_container)
    LinearLayout        llNotSigninContainer;
    @Bind(R.id.ll_level_container)
    LinearLayout        llLevelContainer;
    @Bind(R.id.tv_extend_connection)
    TextView            tvExtendConnection;
    @Bind(R.id.my_favorite)
    TextView            myFavorite;
    @Bind(R.id.tv_mine_leave_message)
    TextView            tvMineLeaveMessage;
    @Bind(R.id.ll_my_favorite_container)
    LinearLayout        llMyFavoriteContainer;
    @Bind(R.id.tv_governance_website)
    TextView            tvGovernanceWebsite;
    @Bind(R.id.ll_leave_message)
    LinearLayout        llLeaveMessage;
    @Bind(R.id.ll_order_container)
    LinearLayout        llOrderContainer;
    /**
     * Each controller is given this fragment as its callback, so results come back through the
     * on... methods below.
     */
    private PersonController mPersonController = new PersonController(mActivity, this);
    private AccountController mAccountController = new AccountController(mActivity, this);
    private DuesController mDuesController = new DuesController(mActivity, this);
    /**
     * Filled by onGetDuesList and read by onGetUserAccount, which maps the account's numeric level
     * to a display name.
     */
    private ArrayList<Dues> mDuesList;
    /**
     * The status label's colors from the layout, captured before any red is applied, so that the
     * verified and under-review states can restore them.
     */
    private ColorStateList mDefaultStatusColors;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView is assigned and bound before the base class's onCreateView runs, so the bound
        // fields are already set when it executes.
        mView = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // This must run before any onGetPersonProfile result sets the label red, or the red would
        // be captured as the default.
        mDefaultStatusColors = tvAuthenticationStatus.getTextColors();

        // With no user signed in, the logout button and the name field both show the login text
        // instead.
        if(WebExpoApplication.getInstance().getUser_2() == null) {
            mineLogout.setText(R.string.login);
            name.setText(R.string.login);
        }

        Preferences preferences = Preferences.getInstance();
        boolean extendConnection = preferences.getBoolean(KEY_EXTEND_CONNECTION, true);
        sExtendConnection.setChecked(extendConnection);
        // A toggle has three outcomes. With no user signed in, the change is reverted and sign-in
        // opens. Turning the switch on while the cached profile's status is not 100 (for example
        // 1) shows a toast and forces the switch off. Every other change, including turning it off
        // or any change while no profile is cached yet, is saved to Preferences.
        sExtendConnection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checkOn) {
                if(WebExpoApplication.getInstance().getUser_2() == null) {
                    sExtendConnection.setChecked(!checkOn);
                    Utils.signIn(mActivity, false);
                } else if(checkOn && WebExpoApplication.getInstance().mPersonProfile != null && WebExpoApplication.getInstance().mPersonProfile.status != 100) {
                    showCustomToast("您的身份认证尚未审核通过");
                    sExtendConnection.setChecked(false);
                } else {
                    Preferences.getInstance().putBoolean(KEY_EXTEND_CONNECTION, checkOn);
                }
            }
        });

        // Tapping the level follows the same gating: sign-in when no user is signed in, a confirm
        // dialog when the profile is not verified, and the upgrade screen otherwise.
        tvCurrentLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(WebExpoApplication.getInstance().getUser_2() == null) {
                    Utils.signIn(mActivity, false);
                } else if(WebExpoApplication.getInstance().mPersonProfile != null && WebExpoApplication.getInstance().mPersonProfile.status != 100) {
                    ConfirmActivity.startActivity(MineFragment.this, "升级身份需要先进行身份验证", "OK", null);
                } else {
                    mActivity.startActivity(UpgradeLevelActivity.class);
                }
            }
        });

        // 按产品区分配置展示参数
        switch ( Constants.APP_FLAVOR ) {
            case BIGDATA:
            case REFRIGERATION:
            case CHINAMED:
            case IIEE:
                authentication.setCompoundDrawablesWithIntrinsicBounds(R.drawable.identify, 0, R.drawable.ic_arrow_right, 0);
                tvExtendConnection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.app_extention, 0, 0, 0);
                myOrder.setCompoundDrawablesWithIntrinsicBounds(R.drawable.my_order, 0, R.drawable.ic_arrow_right, 0);
                tvMeetingRecord.setCompoundDrawablesWithIntrinsicBounds(R.drawable.record, 0, R.drawable.ic_arrow_right, 0);
                tvMineLeaveMessage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.my_order, 0, R.drawable.ic_arrow_right, 0);

                tvGovernanceWebsite.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                tvGovernanceWebsite.getPaint().setAntiAlias(true);//抗锯齿

                myFavorite.setCompoundDrawablesWithIntrinsicBounds(R.drawable.iv_favorite, 0, R.drawable.ic_arrow_right, 0);
                // Hides the order section for all four flavors above. The second switch shows it
                // again for BIGDATA, so that switch has to run after this one.
                llOrderContainer.setVisibility(View.GONE);
            default:
                break;
            // 以下展会需要隐藏掉 我收藏的 和 我的留言
            case EXPOPLUS:
            case EXHIBITION_COMMUNITY:
                llMyFavoriteContainer.setVisibility(View.GONE);
                llLeaveMessage.setVisibility(View.GONE);
                break;
        }

        // Per-flavor overrides applied after the common setup. For example, BIGDATA first has its
        // order section hidden above, then shown here, and its leave-message row hidden.
        switch ( Constants.APP_FLAVOR ) {
            case IIEE:
                tvGovernanceWebsite.setVisibility(View.VISIBLE);
                break;
            case BIGDATA:
                llLeaveMessage.setVisibility(View.GONE);
                tvMeetingRecord.setText(R.string.mine_events);
                llOrderContainer.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Only the EXHIBITION_COMMUNITY flavor shows the level row, and it fetches dues only when
        // a user is signed in, so the level label stays unchanged otherwise.
        if(Constants.APP_FLAVOR == FlavorConstants.APP_FLAVOR.EXHIBITION_COMMUNITY) {
            findViewById(R.id.ll_level_container).setVisibility(View.VISIBLE);
            if(WebExpoApplication.getInstance().getUser_2() != null) {
                mDuesController.getDuesList();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The profile is requested on every resume, so the verification status reflects any change
        // made on another screen.
        mPersonController.getPersonProfile(false);
    }

    @Override
    public void onGetPersonProfile(boolean isSuccess, Profile profile, String message) {
        if (isSuccess) {
            // Cached on the application so the switch and level listeners can check its status
            // without another request.
            WebExpoApplication.getInstance().mPersonProfile = profile;

            // Looked up through the view each time rather than through the bound field. A null
            // result or a null name means the views are gone, for example after onDestroyView
            // unbinds them. In that case only the preference is updated.
            TextView tvAuthenticationStatus = (TextView) findViewById(R.id.tv_authentication_status);
            if (tvAuthenticationStatus == null || name == null) {
                if (profile.status != 100) Preferences.getInstance().putBoolean(KEY_EXTEND_CONNECTION, false);
                return;
            }
            // Status mapping: 100 is verified, 1 is under review, 2 is rejected, and any other
            // value means not applied. Every non-100 status stores false for the extend-connection
            // flag.
            if (profile.status == 100) {
                tvAuthenticationStatus.setText("已认证");
                tvAuthenticationStatus.setTextColor(mDefaultStatusColors);
                name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_renzheng, 0);
            } else if (profile.status == 1) {
                tvAuthenticationStatus.setText("审核中");
                tvAuthenticationStatus.setTextColor(mDefaultStatusColors);
                Preferences.getInstance().putBoolean(KEY_EXTEND_CONNECTION, false);
            } else if (profile.status == 2) {
                tvAuthenticationStatus.setText("审核未通过");
                tvAuthenticationStatus.setTextColor(Color.RED);
                Preferences.getInstance().putBoolean(KEY_EXTEND_CONNECTION, false);
            } else {
                tvAuthenticationStatus.setText("未申请");
                tvAuthenticationStatus.setTextColor(Color.RED);
                Preferences.getInstance().putBoolean(KEY_EXTEND_CONNECTION, false);
            }

            // Removes the verified badge that an earlier verified result may have set on the name.
            if( profile.status != 100 && name != null) {
                name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which is why the profile callback checks name before
        // using it.
        ButterKnife.unbind(this);
    }

    @Override
    public void onGetDuesList(boolean isSuccess, ArrayList<Dues> dueList, String message) {
        if (isSuccess) {
            // The list is stored before the account request is made, because onGetUserAccount
            // needs it to resolve the level.
            mDuesList = dueList;
            mAccountController.getUserAccount();
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onGetUserAccount(boolean isSuccess, Account account, String message) {
        if (isSuccess) {
            // With no dues loaded, the level label and VIP tag are left as they are.
            if(mDuesList == null || mDuesList.size() == 0) return;

            // The first dues entry whose level equals the account's wins. For example, account
            // level 2 with a dues entry of level 2 shows that entry's name and the VIP tag. With
            // no match, the label falls back to the default text and the tag is hidden.
            for (Dues dues : mDuesList) {
                if(dues.level == account.level) {
                    tvCurrentLevel.setText(dues.name);
                    tvVip.setVisibility(View.VISIBLE);
                    return;
                }
            }
            tvCurrentLevel.setText("看客");
            tvVip.setVisibility(View.GONE);
        } else {
            showCustomToast(message);
        }
    }
}
