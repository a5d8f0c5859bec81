package cn.velravo.webexpo.fragment;

import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.util.ImageLoadOptions;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.callback.IFriendCallback;
import cn.velravo.webexpo.controller.FriendController;
import cn.velravo.webexpo.event.MessageReceivedEvent;
import cn.velravo.webexpo.util.Utils;

import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import network.user.model.Person;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 消息: the IM conversation list (a main tab, and the content of MessageActivity). A row shows the
 * partner's name and avatar (from the friend list), the newest message, its time and the unread
 * count; a tap opens the chat (ConversationActivity through RongIM). Reloads whenever it is shown
 * and whenever a message arrives.
 */
public class MessageFragment extends WebExpoFragment implements IFriendCallback {

    /**
     * The signed-in user's friends keyed by "" + Person.id, which is also their IM user id. The chat
     * screen reads names and avatars from it. Refilled on every load of this list.
     */
    public static HashMap<String, Person> mFriendMap = new HashMap<>();

    private ListView mListView;
    private TextView mNoContentView;
    private BaseListAdapter<Conversation> mAdapter;
    private FriendController mFriendController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_message, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mListView = (ListView) findViewById(R.id.list_view);
        mNoContentView = (TextView) findViewById(R.id.tv_no_content);
        mAdapter = new BaseListAdapter<Conversation>(mActivity, new ArrayList<Conversation>()) {
            private final SimpleDateFormat mTimeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.adapter_item_conversation, parent, false);
                }
                Conversation conversation = getItem(position);
                Person friend = mFriendMap.get(conversation.getTargetId());
                TextView nameView = android.pattern.adapter.ViewHolder.get(convertView, R.id.name);
                nameView.setText(friend != null ? Utils.getName(friend) : conversation.getTargetId());
                ImageView avatarView = android.pattern.adapter.ViewHolder.get(convertView, R.id.avatar);
                ImageLoader.getInstance().displayImage(friend != null ? friend.avatarurl : null, avatarView,
                        ImageLoadOptions.getOptions());
                TextView contentView = android.pattern.adapter.ViewHolder.get(convertView, R.id.tv_content);
                contentView.setText(((TextMessage) conversation.getLatestMessage()).getContent());
                TextView timeView = android.pattern.adapter.ViewHolder.get(convertView, R.id.tv_time);
                timeView.setText(mTimeFormat.format(new Date(conversation.getSentTime())));
                TextView unreadView = android.pattern.adapter.ViewHolder.get(convertView, R.id.tv_unread);
                unreadView.setText("" + conversation.getUnreadMessageCount());
                unreadView.setVisibility(conversation.getUnreadMessageCount() > 0 ? View.VISIBLE : View.GONE);
                return convertView;
            }
        };
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mFriendController = new FriendController(mActivity, this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation conversation = mAdapter.getItem(position);
                Person friend = mFriendMap.get(conversation.getTargetId());
                RongIM.getInstance().startPrivateChat(mActivity, conversation.getTargetId(),
                        friend != null ? Utils.getName(friend) : conversation.getTargetId());
            }
        });
        // Unregistered in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /** The main screen keeps its tabs added and shows one at a time: showing this tab refreshes it. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    private void refresh() {
        if (WebExpoApplication.getInstance().getUser_2() == null) {
            mAdapter.clear();
            mNoContentView.setVisibility(View.VISIBLE);
            return;
        }
        // The friends come first, so that the rows find their names; the conversations follow.
        mFriendController.getFriendList(false);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onEvent(MessageReceivedEvent e) {
        loadConversations();
    }

    private void loadConversations() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                mAdapter.clear();
                mAdapter.addAll(conversations);
                mNoContentView.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Without an IM session (not connected yet, or offline) there is nothing to list.
                mAdapter.clear();
                mNoContentView.setVisibility(View.VISIBLE);
            }
        }, Conversation.ConversationType.PRIVATE);
    }

    @Override
    public void onGetFriendList(boolean result, ArrayList<Person> list, String message) {
        if (result) {
            mFriendMap.clear();
            for (Person friend : list) {
                mFriendMap.put("" + friend.id, friend);
            }
        }
        loadConversations();
    }

    @Override
    public void onInviteFriend(boolean result, String invitee, String message) {
    }

    @Override
    public void onAcceptFriend(boolean result, String message) {
    }

    @Override
    public void onGetFriendInvitorList(boolean result, ArrayList<Person> list, String message) {
    }

    @Override
    public void onGetFriendship(boolean result, int ship, String message) {
    }

    @Override
    public void onDeleteFriend(boolean result, long friendId, String message) {
    }

    @Override
    public void onDeclineFriend(boolean result, String message) {
    }
}
