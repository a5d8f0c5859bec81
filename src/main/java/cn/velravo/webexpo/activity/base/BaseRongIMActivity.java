package cn.velravo.webexpo.activity.base;

import android.content.Intent;
import android.pattern.util.HttpRequest;
import android.pattern.util.LogUtil;
import android.text.TextUtils;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.butler.fragment.ButlerMineFragment;
import cn.velravo.webexpo.event.LogoutEvent;
import cn.velravo.webexpo.event.MessageReceivedEvent;
import cn.velravo.webexpo.util.HttpConfig;
import cn.velravo.webexpo.util.Utils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Base of the main screens (MainTabActivity, PdaScanActivity). It holds their "mine" fragment and
 * owns the IM session: after sign-in it fetches the IM token, connects RongIM, posts a
 * MessageReceivedEvent for every batch of received messages and shows the unread total in the
 * screen's badge, when its layout has one.
 */
public class BaseRongIMActivity extends BaseEventActivity {

    /**
     * Set by the subclass from its layout or tabs.
     */
    protected ButlerMineFragment mMineFragment;

    /**
     * The screen whose sign-in opened the current IM session; its destruction closes the session,
     * unless a newer screen has opened one since.
     */
    private static BaseRongIMActivity sImSessionOwner;

    @Override
    public void loginSuccess() {
        super.loginSuccess();
        // Offline (PDA) mode signs in no account, so there is no IM user either.
        if (TextUtils.isEmpty(WebExpoApplication.getInstance().getUser_2().token)) {
            return;
        }
        HttpRequest.get(HttpConfig.API_RONG_CLOUD_TOKEN, HttpConfig.getSystemParams(),
                new HttpRequest.HttpResponseHandler(this, false) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        if (HttpConfig.isHttpResultSuccess(BaseRongIMActivity.this, response)) {
                            sImSessionOwner = BaseRongIMActivity.this;
                            RongIM.connect(response.optString("token"), mConnectCallback);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 120 && resultCode == RESULT_OK) {
            // 退出登录 (LogoutActivity, started by the mine fragment from either host): drop the
            // user and show the sign-in screen.
            WebExpoApplication.getInstance().setUser(null);
            WebExpoApplication.getInstance().mPersonProfile = null;
            EventBus.getDefault().post(new LogoutEvent());
            Utils.signIn(this, true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (sImSessionOwner == this) {
            sImSessionOwner = null;
            RongIM.getInstance().disconnect();
        }
        super.onDestroy();
    }

    private final RongIMClient.ConnectCallback mConnectCallback = new RongIMClient.ConnectCallback() {
        @Override
        public void onSuccess(String userId) {
            LogUtil.d("RongIM connected as " + userId);
            // Signed out before the IM answered: the session is no one's.
            if (WebExpoApplication.getInstance().getUser_2() == null) {
                RongIM.getInstance().disconnect();
                return;
            }
            // The IM user id, read back when a conversation caches the signed-in user's info.
            WebExpoApplication.getInstance().getUser_2().userid = userId;
            RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
                @Override
                public boolean onReceived(Message message, int left) {
                    // One event per batch: each one makes an open chat reload all its messages.
                    if (left == 0) {
                        EventBus.getDefault().post(new MessageReceivedEvent());
                    }
                    return false;
                }
            });
            RongIM.getInstance().setOnReceiveUnreadCountChangedListener(new RongIM.OnReceiveUnreadCountChangedListener() {
                @Override
                public void onMessageIncreased(int count) {
                    // Only the main tabs have the badge; the PDA screen has none.
                    if (findViewById(R.id.new_message) != null || findViewById(R.id.new_message_tab_2) != null) {
                        Utils.updateUnreadImMessageCount(BaseRongIMActivity.this, count);
                    }
                }
            }, Conversation.ConversationType.PRIVATE);
        }

        @Override
        public void onTokenIncorrect() {
            LogUtil.d("RongIM token incorrect");
        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
            LogUtil.d("RongIM connect failed: " + errorCode.getMessage());
        }
    };
}
