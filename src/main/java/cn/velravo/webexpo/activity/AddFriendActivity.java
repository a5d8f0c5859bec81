/*
 * Shows a profile passed in as JSON and lets the user invite that person as a friend or, if they
 * are already friends, open a private chat. initViews parses the "contact" extra and fills in the
 * views. initEvents then asks FriendController for the friendship status, and onGetFriendship
 * reveals either the add button or the chat button. A click on add sends an invite by QR code when
 * a "qr_code" extra was given, and by user id otherwise. The activity is its own FriendController
 * callback, so every result comes back through the IFriendCallback methods, and a successful
 * invite closes the screen with RESULT_OK.
 */
package cn.velravo.webexpo.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.pattern.util.DateUtils;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.LogUtil;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseFriendActivity;
import cn.velravo.webexpo.callback.IFriendCallback;
import cn.velravo.webexpo.controller.FriendController;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import io.rong.imkit.RongIM;

import java.util.ArrayList;

import network.user.model.Person;
import network.user.model.Profile;

/**
 *  扫描后添加好友
 */
public class AddFriendActivity extends BaseFriendActivity implements IFriendCallback {

    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(R.id.name_view)
    TextView nameView;
    @Bind(R.id.add_friend_view)
    TextView addFriendView;
    @Bind(R.id.tv_chat)
    TextView tvChat;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.tv_person_title)
    TextView tvPersonTitle;
    @Bind(R.id.tv_signup_date)
    TextView tvSignupDate;

    /**
     * Parsed from the "contact" extra in initViews; its id drives the status lookup, the invite
     * and the chat, so initEvents and onClick depend on initViews having run first.
     */
    private Profile mFriend;

    /**
     * The "qr_code" extra, which may be absent; a non-empty value switches the invite from
     * id-based to QR-based.
     */
    private String mQRCode;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_add_friend);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("用户信息");
        mFriend = new Gson().fromJson(getIntent().getStringExtra("contact"), Profile.class);
        mQRCode = getIntent().getStringExtra("qr_code");
        ImageLoader.getInstance().displayImage(mFriend.avatarurl, avatar, ImageLoadOptions.getOptions());
        nameView.setText(mFriend.fullname);
        tvCompany.setText(mFriend.company);
        tvPersonTitle.setText(mFriend.title);
        // ctime is scaled from seconds to milliseconds, and the long literal keeps the product in
        // long arithmetic: for example, 1500000000 becomes 1500000000000.
        tvSignupDate.setText(DateUtils.getDateTimeByMillisecond(mFriend.ctime * 1000L));

        // Only the SILK flavor recolours the two action texts black; other flavors keep the
        // layout's colours.
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.SILK) {
            addFriendView.setTextColor(Color.BLACK);
            tvChat.setTextColor(Color.BLACK);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Queries the relationship by user id; the answer arrives asynchronously in
        // onGetFriendship, which decides which action button becomes visible.
        new FriendController(this, this).getFrindship("UID", "" + mFriend.id);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.add_friend_view:
                // For example, a "qr_code" of null or "" falls through to the "UID" invite with
                // the profile id; any other value is sent as a "QR" invite.
                if (!TextUtils.isEmpty(mQRCode)) {
                    new FriendController(this, this).inviteFriend("QR", mQRCode);
                } else {
                    new FriendController(this, this).inviteFriend("UID", "" + mFriend.id);
                }
                return;
            case R.id.tv_chat:
                // Starts the chat only when the RongIM instance exists; otherwise the tap does
                // nothing.
                if (RongIM.getInstance() != null) {
                    RongIM.getInstance().startPrivateChat(this, "" + mFriend.id, mFriend.fullname);
                }
                return;
            default:
                // Any other view id is passed to the base class's handler.
                super.onClick(v);
        }
    }

    /**
     * 接受好友邀请回调
     *
     * @param success true/false
     * @param msg     消息
     */
    @Override
    public void onAcceptFriend(final boolean success, final String msg) {

    }

    /**
     * 拒绝好友邀请回调
     *
     * @param success true/false
     * @param msg     消息
     */
    @Override
    public void onDeclineFriend(final boolean success, final String msg) {

    }

    /**
     * 删除好友回调
     *
     * @param success true/false
     * @param friendId  被删除好友 id
     * @param msg     消息
     */
    @Override
    public void onDeleteFriend(final boolean success, long friendId, final String msg) {

    }

    /**
     * 获取好友列表回调
     *
     * @param success    true/false
     * @param friendList 好友列表
     * @param msg        消息
     */
    @Override
    public void onGetFriendList(final boolean success, final ArrayList<Person> friendList, final String msg) {

    }

    /**
     * 获取与个人的关系回调
     *
     * @param success   true/false
     * @param ship  关系
     * @param msg       消息
     */
    @Override
    public void onGetFriendship(final boolean success, final int ship, final String msg) {
        // A successful lookup with status exactly 100 shows the chat button, and any other status
        // shows the add button. A failed lookup changes neither, so both keep the visibility that
        // the layout gives them.
        LogUtil.d("dev ship:" + ship + " success:" + success);
        if (success) {
            if (ship != 100) {
                findViewById(R.id.add_friend_view).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.tv_chat).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 添加好友回调
     *
     * @param success true/false
     * @param friendId  邀请的用户
     * @param msg     消息
     */
    @Override
    public void onInviteFriend(final boolean success, final String friendId, final String msg) {
        // On success, RESULT_OK tells the caller that the invite went out before the screen
        // closes; on failure the server message is shown and the screen stays open for a retry.
        if (success) {
            showCustomToast("邀请好友成功");
            setResult(RESULT_OK);
            finish();
        } else {
            showCustomToast(msg);
        }
    }

}
