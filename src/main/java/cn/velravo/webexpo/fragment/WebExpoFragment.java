/*
 * A fragment with empty setup hooks that rewrites toast text. The invalid-password message is
 * replaced by an account-and-password mismatch message, the re-login message is dropped, and all
 * other messages go to the parent.
 */
package cn.velravo.webexpo.fragment;

import android.pattern.BaseFragment;
import android.text.TextUtils;

public class WebExpoFragment extends BaseFragment {
    @Override protected void initViews() {

    }

    @Override protected void initEvents() {
    }

    @Override protected void init() {
    }

    @Override public void showCustomToast(String message) {
        if (TextUtils.equals(message, "无效参数: 密码"))
            showCustomToast("错误：账号和密码不匹配");
        else if (TextUtils.equals(message, "请重新登录"))
            return;
        else
            super.showCustomToast(message);
    }
}
