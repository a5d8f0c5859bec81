// Stand-in for io.rong.imkit.fragment.ConversationFragment of the RongCloud IM SDK (no Maven
// registry serves it): the chat view of one conversation, given by the conversation Uri
// (rong://<package>/conversation/<type name>?targetId=<id>&title=<title>, see RongIM). It lists
// the conversation's messages (the stand-in RongIMClient loads them from the app's stand-in
// backend, which counts them as read) and sends what is typed in the box below. Built in code.
package io.rong.imkit.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * Shows one conversation as a message list above an input bar with a send button, all built in
 * code. setUri must be called before the view is created, because onViewCreated reads the target
 * id and the conversation type name from that Uri. The list starts from the newest 100 messages
 * that RongIMClient returns, reversed into oldest-first order in mMessages, which the inner
 * adapter draws with the current user's own messages on the right. Sending trims the text, ignores
 * it when empty, and on success appends the returned message and clears the box. Failures only
 * show a toast, and only while the fragment is attached.
 */
public class ConversationFragment extends Fragment {

    /** How many of the newest messages the view shows. */
    private static final int MESSAGE_COUNT = 100;

    private Uri mUri;
    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    private final List<Message> mMessages = new ArrayList<>();
    private MessageAdapter mAdapter;
    private EditText mInputView;

    public void setUri(Uri uri) {
        mUri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#EEEEEE"));

        ListView listView = new ListView(context);
        listView.setDivider(null);
        listView.setStackFromBottom(true);
        listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        mAdapter = new MessageAdapter();
        listView.setAdapter(mAdapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        inputBar.setBackgroundColor(Color.WHITE);
        int padding = dp(6);
        inputBar.setPadding(padding, padding, padding, padding);
        mInputView = new EditText(context);
        mInputView.setHint("请输入消息");
        inputBar.addView(mInputView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        inputBar.addView(sendButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTargetId = mUri.getQueryParameter("targetId");
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            if (type.getName().equals(mUri.getLastPathSegment())) {
                mConversationType = type;
            }
        }
        RongIMClient.getInstance().getLatestMessages(mConversationType, mTargetId, MESSAGE_COUNT,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        // The client gives the newest first; the view lists them oldest first.
                        Collections.reverse(messages);
                        mMessages.clear();
                        mMessages.addAll(messages);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        if (isAdded()) {
                            Toast.makeText(getActivity(), "消息加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void send() {
        String text = mInputView.getText().toString().trim();
        if (text.length() == 0) {
            return;
        }
        RongIMClient.getInstance().sendMessage(mConversationType, mTargetId, TextMessage.obtain(text),
                new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        mMessages.add(message);
                        mAdapter.notifyDataSetChanged();
                        mInputView.setText("");
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        if (isAdded()) {
                            Toast.makeText(getActivity(), "消息发送失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** One row per message: sender and time, then the text; own messages on the right. */
    private class MessageAdapter extends BaseAdapter {
        private final SimpleDateFormat mTimeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public Message getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).getMessageId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout row = (FrameLayout) convertView;
            TextView bubble;
            if (row == null) {
                row = new FrameLayout(parent.getContext());
                int padding = dp(8);
                row.setPadding(padding, dp(4), padding, dp(4));
                bubble = new TextView(parent.getContext());
                bubble.setPadding(padding, dp(6), padding, dp(6));
                bubble.setTextColor(Color.parseColor("#212121"));
                bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                bubble.setMaxWidth(getResources().getDisplayMetrics().widthPixels * 3 / 4);
                row.addView(bubble);
            } else {
                bubble = (TextView) row.getChildAt(0);
            }
            Message message = getItem(position);
            boolean mine = message.getSenderUserId().equals(RongIMClient.getInstance().getCurrentUserId());
            UserInfo sender = RongIM.getInstance().getUserInfo(message.getSenderUserId());
            String name = sender != null ? sender.getName() : message.getSenderUserId();

            SpannableStringBuilder text = new SpannableStringBuilder(name + "  "
                    + mTimeFormat.format(new Date(message.getSentTime())));
            text.setSpan(new StyleSpan(Typeface.BOLD), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new RelativeSizeSpan(0.8f), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.append('\n').append(((TextMessage) message.getContent()).getContent());
            bubble.setText(text);
            bubble.setBackgroundColor(Color.parseColor(mine ? "#C8E6C9" : "#FFFFFF"));
            bubble.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, mine ? Gravity.RIGHT : Gravity.LEFT));
            return row;
        }
    }
}
