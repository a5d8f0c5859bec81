package android.pattern;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment基类
 * <p/>
 * Subclasses inflate their layout into mView in onCreateView and then return
 * super.onCreateView(...), which binds the view and runs init(), initViews() and initEvents().
 */
public abstract class BaseFragment extends Fragment {

    public BaseActivity mActivity;
    protected Context mContext;
    protected View mView;
    /**
     * 屏幕宽度(px)
     */
    protected int mScreenWidth;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = (BaseActivity) context;
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ButterKnife.bind(this, mView);
        init();
        initViews();
        initEvents();
        return mView;
    }

    protected abstract void init();

    /**
     * 初始化界面
     */
    protected abstract void initViews();

    /**
     * 初始化事件
     */
    protected abstract void initEvents();

    /**
     * Refreshes what the fragment shows from the host's current state; the host calls it when that
     * state changes (e.g. the current event or project).
     */
    public void updateInfo() {
    }

    public View findViewById(int id) {
        return mView.findViewById(id);
    }

    public void showCustomToast(String text) {
        BaseApplication.showCustomToast(text);
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(mActivity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /**
     * The result comes back to this fragment's onActivityResult.
     */
    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle extras, int requestCode) {
        Intent intent = new Intent(mActivity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }
}
