// Stand-in for io.rong.imkit.RongIM of the RongCloud IM SDK (no Maven registry serves it): the IM
// kit's entry point. It connects through the stand-in RongIMClient (which keeps the chat on the
// app's stand-in backend), keeps the user infos the chat screens show (the ones set or refreshed
// here, else the app's UserInfoProvider), reports the unread total, and opens a conversation the
// way the SDK does: an ACTION_VIEW intent for
// rong://<application package>/conversation/<type name>?targetId=<id>&title=<title>,
// which the app's conversation activity declares in its manifest intent filter.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    public interface UserInfoProvider {
        /** The info of the user, or null when the app has none. */
        UserInfo getUserInfo(String userId);
    }

    public interface OnReceiveUnreadCountChangedListener {
        /** The total of unread messages, each time it changes. */
        void onMessageIncreased(int count);
    }

    private static final RongIM sInstance = new RongIM();
    private static UserInfoProvider sUserInfoProvider;
    private static boolean sCacheUserInfo;

    private final Map<String, UserInfo> mUserInfoCache = new HashMap<>();
    private OnReceiveUnreadCountChangedListener mUnreadCountListener;
    private int mUnreadCount = -1;

    private RongIM() {
        RongIMClient.setUnreadCountObserver(new RongIMClient.UnreadCountObserver() {
            @Override
            public void onCountChanged(int count) {
                mUnreadCount = count;
                if (mUnreadCountListener != null) {
                    mUnreadCountListener.onMessageIncreased(count);
                }
            }
        });
    }

    public static RongIM getInstance() {
        return sInstance;
    }

    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        return RongIMClient.connect(token, callback);
    }

    /** @param isCacheUserInfo keep what the provider answers, so it is asked once per user */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        sUserInfoProvider = provider;
        sCacheUserInfo = isCacheUserInfo;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    /** The listener hears the current total at once when it is known, then every change. */
    public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener,
                                                       Conversation.ConversationType... types) {
        mUnreadCountListener = listener;
        if (listener != null && mUnreadCount >= 0) {
            listener.onMessageIncreased(mUnreadCount);
        }
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        refreshUserInfoCache(userInfo);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        mUserInfoCache.put(userInfo.getUserId(), userInfo);
    }

    /**
     * Stand-in only (the SDK keeps this in its user-info manager): the info the chat screens show
     * for the user, from the cache, else from the provider; null when neither knows the user.
     */
    public UserInfo getUserInfo(String userId) {
        UserInfo userInfo = mUserInfoCache.get(userId);
        if (userInfo == null && sUserInfoProvider != null) {
            userInfo = sUserInfoProvider.getUserInfo(userId);
            if (userInfo != null && sCacheUserInfo) {
                mUserInfoCache.put(userId, userInfo);
            }
        }
        return userInfo;
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public void disconnect() {
        mUnreadCount = -1;
        RongIMClient.getInstance().disconnect();
    }
}
