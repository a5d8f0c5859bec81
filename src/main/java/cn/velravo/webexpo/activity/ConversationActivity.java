/*
 * Hosts a RongIM `ConversationFragment` for the conversation URI carried in the intent, taking the
 * title and peer id from that URI's query parameters. It registers a user-info provider that looks
 * people up in `MessageFragment.mFriendMap`. It also pushes the peer's and the current user's name
 * and avatar into the RongIM cache up front. Each `MessageReceivedEvent` rebuilds the fragment,
 * and `onDestroy` removes the event subscription and the provider.
 */
package cn.velravo.webexpo.activity;

import android.net.Uri;
import android.os.Bundle;
import android.pattern.util.LogUtil;
import android.util.Log;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.event.MessageReceivedEvent;
import cn.velravo.webexpo.fragment.MessageFragment;
import cn.velravo.webexpo.util.Utils;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import network.user.model.Person;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConversationActivity extends WebExpoActivity {
    private ConversationFragment mFragment;

    private Uri mUri;
    private String mTargetId;
    private String mTargetIds;
    private Conversation.ConversationType mConversationType;

    /**
     * The conversation type defaults to private chat.
     */
    public ConversationActivity() {
        mConversationType = Conversation.ConversationType.PRIVATE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.conversation);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Needs a data URI on the intent; "title" and "targetId" are read from its query string.
        setTitle(getIntent().getData().getQueryParameter("title"));
        mTargetId = getIntent().getData().getQueryParameter("targetId");

    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // build chat session fragment
        enterFragment();
        // Registered after the fragment is built and before the caches are filled; `onDestroy`
        // unregisters it to keep the pairing balanced.
        EventBus.getDefault().register(this);
        RongIM.setUserInfoProvider(mUserInfoProvider, true);

        // 缓存聊天者信息
        cacheUserInfo(mTargetId);
        // 缓存自己的信息
        cacheUserInfo(WebExpoApplication.getInstance().getUser_2().userid);
    }

    /**
     * Looks in the friend map first and falls back to `Utils.getFriend`; if both miss, nothing is
     * cached. A null avatar URL becomes a null `Uri` instead of being parsed.
     */
    private void cacheUserInfo(String userId) {
        Person person = MessageFragment.mFriendMap.get(userId);
        if(null == person){// 如果没有，另行查找
            person = Utils.getFriend(userId);
        }
        if(null != person){
            UserInfo userInfo = new UserInfo(userId, person.fullname, person.avatarurl == null ? null : Uri.parse(person.avatarurl));
            // 将信息放入缓存中
            RongIM.getInstance().refreshUserInfoCache(userInfo);
        }
    }

    @Subscribe
    public void onEvent(MessageReceivedEvent e) {
        LogUtil.d("devuser MessageReceivedEvent");
        // Each event replaces the fragment with a brand-new one for the same URI.
        enterFragment();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Clearing the provider stops the SDK from calling into this finished activity's anonymous
        // provider.
        RongIM.setUserInfoProvider(null, true);
        super.onDestroy();
    }

    private void enterFragment() {

        mFragment = new ConversationFragment();
        // The commit only schedules the transaction, so `setUri` runs before the fragment is
        // attached. `commitAllowingStateLoss` lets the event-driven rebuild run even after the
        // activity state is saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.conversation, mFragment).commitAllowingStateLoss();
        mFragment.setUri(getIntent().getData());
    }

    /**
     * Unlike `cacheUserInfo`, this checks only the friend map with no fallback. It returns null
     * for unknown ids, which gives the SDK no info for that user.
     */
    protected RongIM.UserInfoProvider mUserInfoProvider = new RongIM.UserInfoProvider() {
        @Override
        public UserInfo getUserInfo(String s) {
            Log.d("devuser", "usrid: " + s);
            Person person = MessageFragment.mFriendMap.get(s);
            if (person == null) {
                return null;
            }
            return new UserInfo(s, person.fullname, person.avatarurl == null ? null : Uri.parse(person.avatarurl));
        }

    };

}
