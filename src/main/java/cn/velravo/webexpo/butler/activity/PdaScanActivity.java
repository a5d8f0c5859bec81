package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.pattern.BaseApplication;
import android.pattern.util.LogUtil;
import android.pattern.util.Preferences;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.OfflineCacheActivity;
import cn.velravo.webexpo.activity.base.BaseRongIMActivity;
import cn.velravo.webexpo.butler.callback.IProjectCallback;
import cn.velravo.webexpo.butler.controller.ProjectController;
import cn.velravo.webexpo.butler.fragment.ButlerMineFragment;
import cn.velravo.webexpo.butler.fragment.PdaScanFragment;
import cn.velravo.webexpo.butler.model.Project;
import cn.velravo.webexpo.callback.IDrawerCallBack;
import cn.velravo.webexpo.callback.IEventCallback;
import cn.velravo.webexpo.controller.EventController;
import cn.velravo.webexpo.event.LogoutEvent;
import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.widget.MyActionBarDrawerToggle;

import com.loopj.android.http.RequestParams;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import network.user.callback.IProfileCallback;
import network.user.controller.ProfileController;
import network.user.model.Profile;
import network.user.model.User;
import network.user.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Host screen for PDA scan mode. The drawer holds ButlerMineFragment and the main container holds
 * PdaScanFragment. Project, event and profile results arrive here. With the "offline" extra all
 * network loading is skipped.
 */
public class PdaScanActivity extends BaseRongIMActivity implements  IDrawerCallBack,
        IProjectCallback , IEventCallback, IProfileCallback  {


    private PdaScanFragment mPdaScanFragment;


    private long mFirstPressBackTime;//点击返回的时间

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @Bind(R.id.vNavigation)
    NavigationView vNavigation;

    @Bind(R.id.mainLi)
    LinearLayout mainLi;

    NavigationView mNavView;
    private EventController mEventController = new EventController(this,this);//活动
    private boolean mIsOffline;

    /**
     * 初始化布局
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind has to come after the layout is set, since it looks the views up in it.
        setContentView(R.layout.activity_pda_scan,false);
        ButterKnife.bind(this);
    }


    @Override
    protected void initViews() {
        super.initViews();
        LogUtil.d("peter InitViews");
        setSupportActionBar(toolbar);
        mIsOffline = getIntent().getBooleanExtra("offline",false);
        mNavView  = (NavigationView)findViewById(R.id.vNavigation);


        // This fragment is declared in the layout, not added in code. It gets the offline flag
        // before the drawer can open and call it.
        mMineFragment = (ButlerMineFragment) getSupportFragmentManager().findFragmentById(R.id.nav_fragment_container);
        mMineFragment.mIsOffline = mIsOffline;


        setTitle("PDA扫码");
        //抽屉布局
        MyActionBarDrawerToggle dt = new MyActionBarDrawerToggle(this, this, drawerLayout,
                toolbar, 0, 0) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Refreshes the drawer content every time it opens.
                mMineFragment.updateInfo();
            }
        };

        drawerLayout.setDrawerListener(dt);
        //初始化状态
        dt.syncState();
        // With no "event_id" extra, the current shared event's id is used.
        mPdaScanFragment = PdaScanFragment.newInstance(getIntent().getLongExtra("event_id", MainTabActivity.sEvent.id));
        mPdaScanFragment.mIsOffline = mIsOffline;
        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        trx.add(R.id.fragment_container, mPdaScanFragment);
        // Commits even after state has been saved, instead of throwing. In that case the fragment
        // add can be lost on restore.
        trx.commitAllowingStateLoss();
        // Attached now, so loginSuccess (from initEvents) can use it.
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public void setMarginPixel(float pixel) {
        // The factor scales the drawer width. For example, a 600 px drawer and 0.5 move the
        // content 300 px.
        int naviWidth =  mNavView.getMeasuredWidth();

        mainLi.setTranslationX((int)(naviWidth * pixel));
    }

    @Override
    public void finish() {
        // Clears the shared static event, profile and company, so the next screen does not inherit
        // this session's values.
        MainTabActivity.sEvent = new EventItem();
        MainTabActivity.sProfile = null;
        MainTabActivity.sCompanyId= 0;

        super.finish();
        LogUtil.d("peter finish");

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_offline_queue,menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            case R.id.menu_offline_queue:

                startActivity(OfflineCacheActivity.class);

                return true;
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onNewIntent(Intent intent) {

        // finish() runs first, so the statics are reset before the new instance starts.
        if(intent.getBooleanExtra("restart",false)){
            finish();
            startActivity(PdaScanActivity.class);
        }else {

            if(intent.getBooleanExtra("clear",false)){
                mPdaScanFragment.clearContent();
            }
            String scanResult = intent.getStringExtra("value");

            // Puts the scanned value into the field and moves the cursor to its end.
            mPdaScanFragment.etScanResult.setText(scanResult);

            mPdaScanFragment.etScanResult.setSelection(mPdaScanFragment.etScanResult.length());
            // Refreshes the drawer after each scan.
            mMineFragment.updateInfo();
        }

    }

    //界面状态相关事件

    /**
     * 初始化事件
     *
     */
    @Override
    protected void initEvents() {
        super.initEvents();

        // Needed to receive LogoutEvent. It is unregistered in onDestroy.
        EventBus.getDefault().register(this);

        if(mIsOffline) {
            // Offline mode installs a blank User and goes straight to loginSuccess without
            // checking an account.
            WebExpoApplication.getInstance().setUser(new User());
        }
        if (BaseApplication.getInstance().getUser_2()!=null||mIsOffline) {
            LogUtil.d("pda loginSuccess");
            loginSuccess();

        }else if(NetworkUtils.hasValidAccount()){
            // With no current user and no stored account, nothing is loaded.
            autoLogin(true);
        }
    }







    @Override
    public void loginSuccess() {
        super.loginSuccess();

        // Profile, projects and event are fetched only when online.
        if(!mIsOffline) {
            //设置邮箱及头像
            new ProfileController(this, this).getProfile(false);//联网刷新数据

            //得到项目列表
            new ProjectController(this, this).getProjectList();

            //获取活动
            MainTabActivity.getCurrentEvent(mEventController);
        }

            //get current project ID
            if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) {

                // The selected project is read from preferences keyed by the user id, so each user
                // keeps their own choice. This runs offline too.
                MainTabActivity.mSelectedProject = Preferences.getInstance("" + WebExpoApplication.getInstance().getUser_2().id).getString("butler_current_project");
                LogUtil.d("zheng mSelectedProject:"+MainTabActivity.mSelectedProject + " mIsOffline:" + mIsOffline);


                mMineFragment.updateCurrentProject();
                mPdaScanFragment .updateInfo();


            }
    }

    @Subscribe
    public void onEvent(LogoutEvent event){
        // Logout closes this screen, and finish() clears the shared statics.
        finish();
    }


    /**
     * 销毁
     *
     */
    @Override
    protected void onDestroy() {

        // Unregistered before super.onDestroy, matching the register in initEvents.
        EventBus.getDefault().unregister(this);


        super.onDestroy();
    }
//项目部分的回调函数
    @Override
    public void onGetProjectList(boolean success, HashMap<String, Project> projectHashMap, String message) {

        LogUtil.d("onGetProjectList:"+success);
        if(success){

            //用户首次登陆，设置一个默认项目
            if(TextUtils.isEmpty(MainTabActivity.mSelectedProject)&&!projectHashMap.isEmpty()){
                // On first login the first key of a HashMap is chosen. HashMap iteration order is
                // unspecified, so which project becomes the default is arbitrary.
                MainTabActivity.mSelectedProject = projectHashMap.keySet().iterator().next();


                mMineFragment.updateCurrentProject();
            }

            // The shared map is replaced even when the result is empty.
            MainTabActivity.mProjectHashMap = projectHashMap;

            LogUtil.d("onGetProjectList: "+success);


        }else {
            showCustomToast(message);
        }
    }
//项目部分的回调函数结束

    @Override
    public void onGetEventDetail(boolean success, EventItem activityItem, String message) {
        if (success) {
            LogUtil.d("event/detail onGetEventDetail success:" + success + " message:" + message);
            MainTabActivity.sEvent = activityItem;
            LogUtil.d("zhengzj onGetEventDetail sEvent.id:"+MainTabActivity.sEvent.id);
            // Only the ASSISTANT flavor goes on to fetch exhibitor rights once the event is known.
            if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.ASSISTANT) {
                mEventController.getUserEventAuth(MainTabActivity.sEvent.id);
            }
        }

    }

    @Override
    public void onGetEventList(boolean success, EventBean activityBean, String message) {

        LogUtil.d("zhengzj event/listing onGetEventList success:" + success + " message:" + message);

        if (success) {
            if(activityBean.list!=null&&activityBean.list.size()>0) {
                // The first listed event becomes current. A null or empty list leaves the current
                // event unchanged.
                MainTabActivity.sEvent = activityBean.list.get(0);
                LogUtil.d("zhengzj onGetEventList sEvent.id:"+MainTabActivity.sEvent.id);

                if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.ASSISTANT) {
                    mEventController.getUserEventAuth(MainTabActivity.sEvent.id);
                }
                LogUtil.d("event/listing onGetEventDetail MainTabActivity.sEvent.type:" + MainTabActivity.sEvent.type + "MainTabActivity.sEvent.id:" + MainTabActivity.sEvent.id);

            }
        }


    }

    @Override
    public void onGetUserEventAuth(boolean success, ArrayList<Exhibitor> exhibitors, String message) {
        if (success) {
            if(exhibitors!=null&&exhibitors.size()>0) {
                // The first exhibitor's company id is kept in memory and also stored under
                // "company_id". A null or empty list changes nothing.
                MainTabActivity.sCompanyId = exhibitors.get(0).companyid;
                Preferences.getInstance().putLong("company_id", MainTabActivity.sCompanyId);

                LogUtil.d("peter MainTabActivity.sCompanyId:"+MainTabActivity.sCompanyId);
                mPdaScanFragment.updateAssistantGuestList();
            }
        } else {
            showCustomToast(message);
        }

    }

    @Override
    public void onGetProfile(boolean success, Profile profileBean, String message) {
        if (success) {
            MainTabActivity.sProfile = profileBean;

                // Registers the profile's id, name and avatar as the current chat user.
                UserInfo currentUserInfo = new UserInfo(MainTabActivity.sProfile.id + "",MainTabActivity.sProfile.fullname,TextUtils.isEmpty(MainTabActivity.sProfile.avatarurl) ? null : Uri.parse(MainTabActivity.sProfile.avatarurl));
                RongIM.getInstance().setCurrentUserInfo(currentUserInfo);

            //用登录的个人信息更新个人
            mMineFragment.updateProfile(profileBean);

        }
    }

    @Override
    public void onSetProfile(boolean success, Profile profileBean, RequestParams params, String message) {

    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. A press at t=0 shows the toast, t=1500 exits, and
        // t=2500 would toast again. The time starts at 0, so the first press always toasts.
        if (mFirstPressBackTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            showCustomToast("再按一次退出程序");
        }
        //记录本次按下返回键的时间
        mFirstPressBackTime = System.currentTimeMillis();
    }
}
