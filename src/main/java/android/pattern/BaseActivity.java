package android.pattern;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.pattern.bean.BaseUser;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.DownloadManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.util.ArrayList;

import butterknife.ButterKnife;

/**
 * Activity基类
 * <p/>
 * The default layout (R.layout.activity_base) holds the top bar and a content area under it:
 * {@link #addContentView(int)} and {@link #setContentView(int)} put a layout there, while
 * {@link #setContentView(int, boolean)} with false shows a layout without the top bar.
 * ButterKnife binding, {@link #initViews()} and {@link #initEvents()} run once from
 * onPostCreate, so they see every layout added in onCreate. Clicks reach {@link #onClick(View)}
 * through android:onClick="onClick" in the layouts.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static final int REQUEST_CODE_PERMISSIONS = 0x50;

    /**
     * 屏幕宽度(px)
     */
    public static int mScreenWidth;

    protected String TAG = getClass().getSimpleName();

    /**
     * 顶部栏
     */
    public TopView mTopView;

    /**
     * 布局的根View
     */
    protected View mRootView;

    protected DialogFragment mNoNetDialog;

    /* 下载 */
    protected String mFilename;
    protected DownloadManager mDownloadManager;
    protected long mFileDownLoadedSize;
    protected long mFileTotalSize;

    /**
     * Main-thread handler. Also receives the DownloadManager messages; msg.obj carries the total
     * size on start and the bytes received so far while downloading.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == DownloadManager.MSG_DOWNLOAD_STARTED) {
                mFileTotalSize = (Long) msg.obj;
                handleDownloadStarted();
            } else if (msg.what == DownloadManager.MSG_DOWNLOADING) {
                mFileDownLoadedSize = (Long) msg.obj;
                handleDownloading();
            } else if (msg.what == DownloadManager.MSG_DOWNLOAD_COMPLETED) {
                handleDownloadCompleted();
            } else {
                super.handleMessage(msg);
            }
        }
    };

    /**
     * 内容区域(顶部栏下方), null until the default layout is set
     */
    private ViewGroup mContentContainer;

    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.getInstance().addActivity(this);
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the subclass onCreate, so every addContentView call is done before binding.
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        BaseApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 初始化界面
     */
    protected abstract void initViews();

    /**
     * 初始化事件
     */
    protected abstract void initEvents();

    /* 布局 */

    /**
     * Shows the layout under the top bar.
     */
    @Override
    public void setContentView(int layoutResID) {
        setContentView(layoutResID, true);
    }

    /**
     * @param showTopBar false shows the layout alone, without the top bar (dialogs, own toolbars)
     */
    public void setContentView(int layoutResID, boolean showTopBar) {
        if (showTopBar) {
            addContentView(layoutResID);
        } else {
            super.setContentView(layoutResID);
            mRootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
    }

    /**
     * Puts the layout into the content area under the top bar. A later call replaces the content
     * of an earlier one, so a subclass may swap in its own layout after its base class added one.
     */
    public void addContentView(int layoutResID) {
        if (mContentContainer == null) {
            super.setContentView(R.layout.activity_base);
            mRootView = findViewById(R.id.ll_base_root);
            mContentContainer = (ViewGroup) findViewById(R.id.fl_base_content);
            mTopView = new TopView(this);
            setSupportActionBar(mTopView.mToolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            mTopView.mTitleView.setText(getTitle());
        }
        mContentContainer.removeAllViews();
        getLayoutInflater().inflate(layoutResID, mContentContainer, true);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mTopView != null) {
            mTopView.mTitleView.setText(title);
        }
    }

    /* 点击事件 */

    /**
     * Top bar: back finishes, the right button goes to {@link #onRightClicked(View)}. Subclasses
     * handle their own ids and pass the rest here.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_actionbar_back) {
            finish();
        } else if (id == R.id.tv_actionbar_right) {
            onRightClicked(v);
        }
    }

    /**
     * 顶部栏右侧按钮点击
     *
     * @param v the right view of the top bar
     */
    public void onRightClicked(View v) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login question ("现在去登录？") comes back here when the screen did not handle it.
        if (requestCode == ConfirmActivity.ACTIVITY_REQUEST_CONFIRM && resultCode == RESULT_OK
                && !hasSignedIn()) {
            Intent loginIntent = BaseApplication.getInstance().getLoginIntent();
            if (loginIntent != null) {
                startActivity(loginIntent);
            }
        }
    }

    private boolean hasSignedIn() {
        BaseUser user = BaseApplication.getInstance().getUser_2();
        return user != null && user.id != -1;
    }

    /* 提示 */

    public void showCustomToast(String text) {
        BaseApplication.showCustomToast(text);
    }

    public void showCustomToast(int resId) {
        showCustomToast(getString(resId));
    }

    public void showLoadingDialog() {
        showLoadingDialog(getString(R.string.pattern_loading));
    }

    public void showLoadingDialog(String message) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.setMessage(message);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void dismissAlertDialog() {
        if (mNoNetDialog != null) {
            mNoNetDialog.dismiss();
            mNoNetDialog = null;
        }
    }

    public void hideSoftInputView() {
        View focusView = getCurrentFocus();
        if (focusView != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 显示加载失败界面
     */
    public void showLoadFaiedUI(String notice) {
        View failedContainer = findViewById(R.id.load_failed_container);
        if (failedContainer != null) {
            failedContainer.setVisibility(View.VISIBLE);
        }
        TextView failedNotice = (TextView) findViewById(R.id.fail_notice);
        if (failedNotice != null) {
            failedNotice.setText(notice);
        }
    }

    public void hideLoadFailedUI() {
        View failedContainer = findViewById(R.id.load_failed_container);
        if (failedContainer != null) {
            failedContainer.setVisibility(View.GONE);
        }
    }

    /* 跳转 */

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle extras, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    /* 登录 */

    public void autoLogin() {
        autoLogin(true);
    }

    /**
     * Called when the server asks for a new sign-in (code 401). Opens the application's login
     * screen; subclasses that can sign in by themselves override it.
     */
    public void autoLogin(boolean showProgress) {
        Intent loginIntent = BaseApplication.getInstance().getLoginIntent();
        if (loginIntent != null) {
            startActivity(loginIntent);
        }
    }

    public void loginSuccess() {
    }

    public void loginFailure(String info, boolean isHiddenSignIn) {
        if (!isHiddenSignIn) {
            showCustomToast(info);
        }
    }

    /**
     * 申请相机与存储权限(未授予的)
     */
    protected void requestPermissions() {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ArrayList<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]),
                    REQUEST_CODE_PERMISSIONS);
        }
    }

    /**
     * 裁剪后的图片已保存
     */
    protected void onCroppedPhotoSaved(String path) {
    }

    /* 下载 */

    protected void handleDownloadStarted() {
    }

    protected void handleDownloading() {
    }

    protected void handleDownloadCompleted() {
    }

    /**
     * 顶部栏 (R.layout.activity_base): back on the left, title in the middle, right views, tabs
     * under the bar.
     */
    public static class TopView {

        public Toolbar mToolbar;
        public TextView mLeftView;
        public TextView mTitleView;
        /** 右侧按钮 */
        public TextView mRightView;
        /** 右侧按钮的容器 (also holds R.id.tv_right) */
        public View mRightLayout;
        public TabLayout mTabLayout;
        private View mGrayLine;

        TopView(BaseActivity activity) {
            mToolbar = (Toolbar) activity.findViewById(R.id.toolbar);
            mLeftView = (TextView) activity.findViewById(R.id.tv_actionbar_back);
            mTitleView = (TextView) activity.findViewById(R.id.tv_actionbar_title);
            mRightView = (TextView) activity.findViewById(R.id.tv_actionbar_right);
            mRightLayout = activity.findViewById(R.id.ll_actionbar_right);
            mTabLayout = (TabLayout) activity.findViewById(R.id.tl_actionbar_tabs);
            mGrayLine = activity.findViewById(R.id.iv_actionbar_gray_line);
        }

        public TextView getRightView() {
            return mRightView;
        }

        private void showRightView() {
            mRightLayout.setVisibility(View.VISIBLE);
            mRightView.setVisibility(View.VISIBLE);
        }

        public void setRightText(String text) {
            mRightView.setText(text);
            showRightView();
        }

        public void setRightBackground(int resId) {
            mRightView.setBackgroundResource(resId);
            showRightView();
        }

        public void setRightCompoundDrawables(int left, int top, int right, int bottom) {
            mRightView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
            showRightView();
        }

        public void setRightEnabled(boolean enabled) {
            mRightView.setEnabled(enabled);
        }

        /**
         * false hides the back button (screens that must not be left this way)
         */
        public void setLeftEnabled(boolean enabled) {
            mLeftView.setEnabled(enabled);
            mLeftView.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        }

        /**
         * Tabs under the top bar, spread over the width. The first tab starts selected; the
         * listener hears only later changes.
         */
        public void setTabLayout(String[] tabs, TabLayout.OnTabSelectedListener listener) {
            showTabs(tabs, listener);
            mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }

        /**
         * Segmented tabs: kept together in the middle under the title.
         */
        public void setSegmentedTab(String[] tabs, TabLayout.OnTabSelectedListener listener) {
            showTabs(tabs, listener);
            mTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        }

        private void showTabs(String[] tabs, TabLayout.OnTabSelectedListener listener) {
            mTabLayout.clearOnTabSelectedListeners();
            mTabLayout.removeAllTabs();
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
            for (String tab : tabs) {
                mTabLayout.addTab(mTabLayout.newTab().setText(tab));
            }
            mTabLayout.addOnTabSelectedListener(listener);
            mTabLayout.setVisibility(View.VISIBLE);
        }

        public void hideActionBar() {
            mToolbar.setVisibility(View.GONE);
            mGrayLine.setVisibility(View.GONE);
        }
    }
}
