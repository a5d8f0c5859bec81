/*
 * Shows the signed-in user's avatar, name and title, and handles taps on the profile row and on
 * the logout button. initViews fills the header from MainTabActivity.sProfile unless the fragment
 * is offline. updateProfile keeps the profile and draws it only while the fragment is attached.
 * onClick sends signed-out users to sign in. Signed-in users either open ProfileActivity with the
 * kept profile as JSON or start logout. The person callbacks are empty here.
 */
package cn.velravo.webexpo.fragment;

import android.os.Bundle;
import android.pattern.activities.LogoutActivity;
import android.pattern.util.PixelUtil;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.ProfileActivity;
import cn.velravo.webexpo.callback.IPersonCallback;
import cn.velravo.webexpo.util.CircleTransformation;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;

/**
 * 我的
 */
public class BaseMineFragment extends WebExpoFragment implements IPersonCallback, View.OnClickListener {

    @Bind(R.id.avatar)
    public ImageView avatar;
    @Bind(R.id.name)
    public TextView name;
    @Bind(R.id.job)
    public TextView job;
    @Bind(R.id.mine_logout)
    public TextView mineLogout;

    /**
     * Holds the last profile given to updateProfile. onClick serializes it for ProfileActivity and
     * ignores the tap when it is null.
     */
    public Profile mProfile;

    /**
     * When true, initViews does not fill the header from the main tab's profile.
     */
    public boolean mIsOffline = false;// 在线离线标志位

    @Override
    protected void initViews() {
        super.initViews();
        if (MainTabActivity.sProfile != null && !mIsOffline) {
            updateProfile(MainTabActivity.sProfile);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mineLogout.setOnClickListener(this);
        // The profile row is found by id, because it has no bound field.
        findViewById(R.id.my_profile).setOnClickListener(this);
    }

    /**
     * An empty hook that does nothing here.
     */
    public void updateCurrentProject() {

    }

    public void updateProfile(Profile profileBean) {
        // The profile is kept even when the fragment is not attached. A later tap can still open
        // it, but the views stay as they were until updateProfile is called again while attached.
        mProfile = profileBean;

        if (isAdded()) {
            // 60dp is converted to pixels and used as both width and height, so the center-cropped
            // square can be drawn as a circle.
            int avatarSize = PixelUtil.dp2px(60);
            // With an empty avatar URL no load is started, and the image view keeps whatever it
            // showed before.
            if (!TextUtils.isEmpty(profileBean.avatarurl)) {
                Picasso.with(mActivity).load(profileBean.avatarurl)
                        .placeholder(R.drawable.ic_user)
                        .resize(avatarSize, avatarSize).centerCrop()
                        .transform(new CircleTransformation())
                        .into(avatar);
            }

            name.setText(profileBean.fullname);
            job.setText(profileBean.title);
            mineLogout.setText(R.string.logout);
        }
    }

    @Override
    public void onSearchPerson(boolean result, ArrayList<Profile> persons,
                               Pagination pagination, String message) {

    }

    @Override
    public void onGetPersonList(boolean result, ArrayList<Profile> persons,
                                Pagination pagination, String message) {

    }

    @Override
    public void onGetPersonProfile(boolean result, Profile person, String message) {

    }

    @Override
    public void onFeedback(boolean result, String message) {

    }

    @Override
    public void onSetPerson(boolean result, Person person, String message) {
    }

    @Override
    public void onGetPersonDetail(boolean result, Person person, String message) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_profile:
                // A user counts as signed out when there is no user or when the user's id is -1.
                if (WebExpoApplication.getInstance().getUser_2() == null ||
                        WebExpoApplication.getInstance().getUser_2().id == -1) {
                    Utils.signIn(mActivity, true);
                } else {
                    // The user is signed in but no profile has arrived yet, so the tap does
                    // nothing.
                    if (mProfile != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("profile", new Gson().toJson(mProfile));
                        startActivity(ProfileActivity.class, bundle);
                    }
                }
                break;
            case R.id.mine_logout:
                // Logout uses the same signed-out test. The result for request 120 goes to the
                // hosting activity, not to this fragment.
                if (WebExpoApplication.getInstance().getUser_2() == null ||
                        WebExpoApplication.getInstance().getUser_2().id == -1) {
                    Utils.signIn(mActivity, true);
                } else {
                    // 退出登录
                    mActivity.startActivityForResult(LogoutActivity.class, 120);
                }
                break;
        }
    }
}
