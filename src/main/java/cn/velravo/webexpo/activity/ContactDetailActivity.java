/*
 * Shows one contact's details and offers actions on that contact, including deleting the friend.
 * The contact arrives as a JSON `Person` in the intent, and each detail row is filled only when
 * its field has text. Tapping a row calls, texts, emails, opens a private chat or opens the
 * business card screen. Deleting goes through a bottom popup and `FriendController`, which answers
 * through `onDeleteFriend`. On success that method broadcasts `DeleteFriendEvent`, removes the
 * chat conversation, then returns `RESULT_OK` with "cancel_friend" and closes. The flavor's app
 * style decides which controls are shown.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.pattern.widget.BottomPopupWindow;
import android.pattern.widget.ListViewForScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseFriendActivity;
import cn.velravo.webexpo.callback.IPersonCallback;
import cn.velravo.webexpo.controller.FriendController;
import cn.velravo.webexpo.event.DeleteFriendEvent;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;

import org.greenrobot.eventbus.EventBus;

public class ContactDetailActivity extends BaseFriendActivity implements IPersonCallback {

    /**
     * Intent extra key; its value must be a `Person` serialized to JSON with Gson.
     */
    public static final String KEY_CONTACT = "key_contact";
    @Bind(R.id.iv_avatar)
    public ImageView ivAvatar;
    @Bind(R.id.iv_name)
    public TextView ivName;
    @Bind(R.id.tv_mobile)
    public TextView tvMobile;
    @Bind(R.id.iv_message)
    public ImageView ivMessage;
    @Bind(R.id.iv_call)
    public ImageView ivCall;
    @Bind(R.id.ll_functions_container)
    public LinearLayout llFunctionsContainer;
    @Bind(R.id.ll_address_container)
    public LinearLayout llAddressContainer;
    @Bind(R.id.ll_website_container)
    public LinearLayout llWebsiteContainer;
    @Bind(R.id.tv_address)
    public TextView tvAddress;
    @Bind(R.id.tv_website)
    public TextView tvWebsite;
    @Bind(R.id.tv_email)
    public TextView tvEmail;
    @Bind(R.id.iv_email)
    public ImageView ivEmail;
    @Bind(R.id.tv_send_msg)
    public TextView tvSendMsg;
    /**
     * Decoded once in `initViews`; it stays null when the extra is absent, because Gson returns
     * null for a null JSON string.
     */
    protected Person mPerson;
    @Bind(R.id.tv_person_title)
    public TextView tvPersonTitle;
    @Bind(R.id.tv_company)
    public TextView tvCompany;
    @Bind(R.id.ll_email_container)
    public LinearLayout llEmailContainer;
    @Bind(R.id.iv_business_card)
    ImageView ivBusinessCard;
    @Bind(R.id.ll_business_card_container)
    LinearLayout llBusinessCardContainer;
    @Bind(R.id.tv_add_business_card)
    TextView tvAddBusinessCard;

    @Bind(R.id.tv_delete_contact)
    TextView tvDeleteContact;

    @Bind(R.id.tv_tag)
    TextView tvTag;

    @Bind(R.id.tv_memo)
    TextView tvMemo;

    @Bind(R.id.tv_note)
    TextView tvNote;

    @Bind(R.id.tv_add_to_target_audience)
    TextView tvAddToTargetAudience;

    @Bind(R.id.tv_add_to_target_exhibitor)
    TextView tvAddToTargetExhibitor;

    @Bind(R.id.ll_set_printer)
    LinearLayout llPrintBadge;

    @Bind(R.id.tv_add_to_sign_up_audience)
    TextView tvAddToSignUpAudience;

    @Bind(R.id.ll_add_sign_up_audience)
    LinearLayout llAddSignUpAudience;

    @Bind(R.id.tv_set_ticket)
    TextView tvSetTicket;

    @Bind(R.id.lv_attend_event_list)
    ListViewForScrollView lvAttendEventList;

    @Bind(R.id.ll_attend_event_container)
    LinearLayout llAttendEventContainer;

    @Bind(R.id.ll_butler_container)
    LinearLayout llButlerContainer;

    @Bind(R.id.ll_mobile_container)
    LinearLayout llMobileContainer;

    @Bind(R.id.tv_creator)
    protected TextView tvCreator;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_contact_detail);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("联系人信息");
        // The ASSISTANT style hides the whole function row and never gets the top-right "more"
        // icon; `onRightClicked` also returns early for this style, so it has no delete menu.
        if(Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.ASSISTANT){
            llFunctionsContainer.setVisibility(View.GONE);
        }else{
            mTopView.setRightBackground(R.drawable.open_more);
        }

        mPerson = new Gson().fromJson(getIntent().getStringExtra(KEY_CONTACT), Person.class);
        LogUtil.d("person : " + new Gson().toJson(mPerson));
        if(mPerson!=null) {

            // Viewing one's own entry (same id as the signed-in profile) hides the function row,
            // so a user cannot act on themself.
            if(MainTabActivity.sProfile.id == mPerson.id){
                findViewById(R.id.ll_functions_container).setVisibility(View.GONE);
            }
            updatePersonUI();
            LogUtil.d("carddev cuid:" + mPerson.cuid);
        }
    }

    /**
     * Each contact row is only ever switched to VISIBLE, never to GONE, so a row with an empty
     * field keeps whatever visibility the layout gives it.
     */
    protected void updatePersonUI() {
        if(null != mPerson){
            ImageLoader.getInstance().displayImage(mPerson.avatarurl, ivAvatar, ImageLoadOptions.getOptions());
            Utils.setNameView(ivName, mPerson);

            if(!TextUtils.isEmpty(mPerson.cellphone)){
                tvMobile.setText(mPerson.cellphone);
                llMobileContainer.setVisibility(View.VISIBLE);
            }
            if(!TextUtils.isEmpty(mPerson.email)){
                tvEmail.setText(mPerson.email);
                llEmailContainer.setVisibility(View.VISIBLE);
            }
            if(!TextUtils.isEmpty(mPerson.address)){
                tvAddress.setText(mPerson.address);
                llAddressContainer.setVisibility(View.VISIBLE);
            }
            if(!TextUtils.isEmpty(mPerson.url)){
                tvWebsite.setText(mPerson.url);
                llWebsiteContainer.setVisibility(View.VISIBLE);
            }
            tvPersonTitle.setText(mPerson.title);
            tvCompany.setText(mPerson.company);
            // BUTLER and ASSISTANT styles swap the in-app chat button for the add-business-card
            // button; every other style shows chat and hides the card button.
            if(Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER
                        || Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.ASSISTANT){
                tvSendMsg.setVisibility(View.GONE);
                tvAddBusinessCard.setVisibility(View.VISIBLE);
            }else{
                tvSendMsg.setVisibility(View.VISIBLE);
                tvAddBusinessCard.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onRightClicked(View view) {
        if(Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.ASSISTANT){
            return;
        }
        // The popup has a single red item, and the click ignores `position`. Any click deletes the
        // friend by id with type "UID", and this activity is passed as the callback so the answer
        // reaches `onDeleteFriend`.
        new BottomPopupWindow().popUpFromBottom(this, mRootView, "删除好友\"" + Utils.getName(mPerson)+"\"", new String[]{"删除"}, android.R.color.holo_red_light, new BottomPopupWindow.OnBottomPopupWindowItemClickedListener() {
            @Override
            public void OnBottomPopupWindowItemClicked(int position) {
                new FriendController(ContactDetailActivity.this, ContactDetailActivity.this).deleteFriend(mPerson.id, "UID");
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Handles this screen's own buttons, then always forwards the click to the base class,
        // including for ids matched here.
        switch (view.getId()){
            case R.id.iv_call:
                Utility.callPhone(this, mPerson.cellphone);
                break;
            case R.id.iv_message:
                Utility.sendMessage(this, mPerson.cellphone, "");
                break;
            case R.id.iv_email:
                Utility.sendEmail(this, mPerson.email, "", "");
                break;
            case R.id.tv_send_msg:
                // Chat opens only if the RongIM instance exists; the numeric person id is turned
                // into a string and used as the chat target id.
                if(RongIM.getInstance() != null)
                RongIM.getInstance().startPrivateChat(this, mPerson.id + "", Utils.getName(mPerson));
                break;
            case R.id.tv_add_business_card:
                Bundle bundle = new Bundle();
                bundle.putInt("from", 1);
                // Opens the business card screen with "from" = 1 and request code 113 so its
                // result can be matched later.
                startActivityForResult(BusinessCardActivity.class, bundle, 113);
                break;
        }
        super.onClick(view);
    }

    /**
     * These empty callbacks only satisfy `IPersonCallback`; of the person callbacks, this screen
     * acts only on the delete result.
     */
    @Override
    public void onGetPersonProfile(boolean result, Profile person, String errorMessage) {

    }

    @Override
    public void onGetPersonDetail(boolean result, Person person, String message) {

    }

    @Override
    public void onGetPersonList(boolean result, ArrayList<Profile> persons, Pagination pagination, String message) {

    }

    @Override
    public void onSearchPerson(boolean result, ArrayList<Profile> persons, Pagination pagination, String message) {

    }

    @Override
    public void onSetPerson(boolean result, Person person, String message) {

    }

    /**
     * Posts the event first so other screens refresh, then shows the toast, then removes the chat;
     * the screen closes only once that removal succeeds. On failure the server message is toasted
     * and the screen stays open.
     */
    @Override
    public void onDeleteFriend(boolean result, long id, String message) {
        if(result){
            EventBus.getDefault().post(new DeleteFriendEvent());
            showCustomToast("您已成功取消好友");
            removeConversation(id+"");
        }else{
            showCustomToast(message);
        }
    }

    /**
     * On success this sets `RESULT_OK` with "cancel_friend" = true and finishes. On error it only
     * logs, so the screen stays open even though the friend was already deleted on the server.
     */
    private void removeConversation(String targetId){
        RongIMClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                LogUtil.d("removeConversation success");

                Intent data = new Intent();
                data.putExtra("cancel_friend", true);
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtil.d("removeConversation failed");
            }
        });
    }

    @Override
    public void onFeedback(boolean result, String message) {

    }
}
