package android.pattern.dialog;

import android.pattern.BaseActivity;

/**
 * 对话框样式的Activity基类
 * <p/>
 * Subclasses show their layout with setContentView(layout, false), without the top bar; the
 * dialog look comes from the theme the manifest gives them.
 */
public abstract class BaseDialogActivity extends BaseActivity {

    @Override
    protected void initViews() {
    }

    @Override
    protected void initEvents() {
    }
}
