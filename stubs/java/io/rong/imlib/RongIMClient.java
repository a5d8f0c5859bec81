// Stand-in for io.rong.imlib.RongIMClient of the RongCloud IM SDK (no Maven registry serves it):
// the IM connection. There is no RongCloud service here; the stand-in keeps the chat on the app's
// stand-in backend (stubs/server, paths /v1/rong/...), at the same base URL as the app
// (HttpConfig.getBaseAppUrl()), signed with the token the app gets from /v1/rong/token.
// connect checks the token and starts a poll that hands each new incoming message to the
// OnReceiveMessageListener; requests run on one worker thread, callbacks on the main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import cn.velravo.webexpo.util.HttpConfig;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

public class RongIMClient {

    public enum ErrorCode {
        UNKNOWN(-1, "Unknown error."),
        RC_NET_CHANNEL_INVALID(30001, "Not connected."),
        RC_NET_UNAVAILABLE(30002, "Network is unavailable."),
        RC_CONN_USER_OR_PASSWD_ERROR(31004, "Token incorrect.");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        /** The server does not know the token (it expired or belongs to no user). */
        public abstract void onTokenIncorrect();
    }

    public interface OnReceiveMessageListener {
        /** @param left how many messages of the same batch follow this one */
        boolean onReceived(Message message, int left);
    }

    /**
     * Stand-in only (the SDK's IMKit learns this over its own channel): told the total of the user's
     * unread messages whenever a reply of the server shows that it changed. RongIM listens here.
     */
    public interface UnreadCountObserver {
        void onCountChanged(int count);
    }

    /** How often the stand-in asks the server for new messages. */
    private static final long POLL_MILLIS = 2000;

    private static final RongIMClient sInstance = new RongIMClient();
    private static final Handler sMain = new Handler(Looper.getMainLooper());
    private static OnReceiveMessageListener sReceiveMessageListener;
    private static UnreadCountObserver sUnreadCountObserver;

    private final ScheduledExecutorService mWorker = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "RongIMClient stand-in");
            thread.setDaemon(true);
            return thread;
        }
    });
    private volatile String mBaseUrl;
    private volatile String mToken;
    private volatile String mUserId;
    /** Id of the newest message to this user that has been handed on (worker thread). */
    private volatile long mLastId;
    private int mUnreadCount = -1;
    private ScheduledFuture<?> mPoll;

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return sInstance;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        sReceiveMessageListener = listener;
    }

    public static void setUnreadCountObserver(UnreadCountObserver observer) {
        sUnreadCountObserver = observer;
    }

    /** Ends the current session, if any, and opens one for the token. */
    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        sInstance.disconnect();
        final String baseUrl = HttpConfig.getBaseAppUrl();
        sInstance.mWorker.execute(new Runnable() {
            @Override
            public void run() {
                final JSONObject reply = fetch(baseUrl, "GET", "/v1/rong/conversation/listing", params(token));
                sMain.post(new Runnable() {
                    @Override
                    public void run() {
                        int code = reply == null ? -1 : reply.optInt("code", -1);
                        if (reply == null) {
                            callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
                        } else if (code == 401) {
                            callback.onTokenIncorrect();
                        } else if (code != 0) {
                            callback.onError(ErrorCode.UNKNOWN);
                        } else {
                            sInstance.open(baseUrl, token, reply);
                            callback.onSuccess(sInstance.mUserId);
                        }
                    }
                });
            }
        });
        return sInstance;
    }

    private void open(String baseUrl, final String token, JSONObject reply) {
        mBaseUrl = baseUrl;
        mToken = token;
        mUserId = reply.optString("userid");
        mLastId = reply.optLong("lastid");
        noteUnreadCount(reply);
        mPoll = mWorker.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                poll(token);
            }
        }, POLL_MILLIS, POLL_MILLIS, TimeUnit.MILLISECONDS);
    }

    /** Asks for the messages to this user newer than the last one handed on (worker thread). */
    private void poll(final String token) {
        Map<String, String> params = params(token);
        params.put("since", String.valueOf(mLastId));
        final JSONObject reply = fetch(mBaseUrl, "GET", "/v1/rong/message/listing", params);
        if (reply == null || reply.optInt("code", -1) != 0 || !token.equals(mToken)) {
            return;
        }
        final List<Message> received = messages(reply.optJSONArray("list"), mUserId);
        mLastId = Math.max(mLastId, reply.optLong("lastid"));
        sMain.post(new Runnable() {
            @Override
            public void run() {
                if (!token.equals(mToken)) {
                    return;
                }
                noteUnreadCount(reply);
                for (int i = 0; i < received.size(); i++) {
                    if (sReceiveMessageListener != null) {
                        sReceiveMessageListener.onReceived(received.get(i), received.size() - 1 - i);
                    }
                }
            }
        });
    }

    public void disconnect() {
        if (mPoll != null) {
            mPoll.cancel(false);
            mPoll = null;
        }
        mToken = null;
        mUserId = null;
        mUnreadCount = -1;
    }

    /** The signed-in IM user's id, or null when not connected. */
    public String getCurrentUserId() {
        return mUserId;
    }

    /** Newest conversation first. */
    public void getConversationList(final ResultCallback<List<Conversation>> callback,
                                    Conversation.ConversationType... types) {
        request("GET", "/v1/rong/conversation/listing", new LinkedHashMap<String, String>(), callback, new Reply() {
            @Override
            public void onReply(JSONObject reply) {
                List<Conversation> conversations = new ArrayList<>();
                JSONArray list = reply.optJSONArray("list");
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject row = list.optJSONObject(i);
                    Message latest = message(row.optJSONObject("latest"), mUserId);
                    Conversation conversation = new Conversation();
                    conversation.setConversationType(Conversation.ConversationType.PRIVATE);
                    conversation.setTargetId(row.optString("target"));
                    conversation.setUnreadMessageCount(row.optInt("unread"));
                    conversation.setLatestMessage(latest.getContent());
                    conversation.setSentTime(latest.getSentTime());
                    conversations.add(conversation);
                }
                callback.onSuccess(conversations);
            }
        });
    }

    /** The newest count messages of the conversation, newest first; the ones to this user count as read now. */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count,
                                  final ResultCallback<List<Message>> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("target", targetId);
        params.put("num", String.valueOf(count));
        request("GET", "/v1/rong/message/listing", params, callback, new Reply() {
            @Override
            public void onReply(JSONObject reply) {
                List<Message> messages = messages(reply.optJSONArray("list"), mUserId);
                Collections.reverse(messages);
                callback.onSuccess(messages);
            }
        });
    }

    /** Sends a text message (the only kind the stand-in carries) to the conversation's target. */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            final ResultCallback<Message> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("target", targetId);
        params.put("content", ((TextMessage) content).getContent());
        request("POST", "/v1/rong/message", params, callback, new Reply() {
            @Override
            public void onReply(JSONObject reply) {
                callback.onSuccess(message(reply, mUserId));
            }
        });
    }

    /** Takes the conversation off this user's list (the other side keeps it). */
    public void removeConversation(Conversation.ConversationType type, String targetId,
                                   final ResultCallback<Boolean> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("target", targetId);
        request("DELETE", "/v1/rong/conversation", params, callback, new Reply() {
            @Override
            public void onReply(JSONObject reply) {
                callback.onSuccess(true);
            }
        });
    }

    // ---- the wire ---------------------------------------------------------------------------------

    private interface Reply {
        /** A reply with code 0, on the main thread. */
        void onReply(JSONObject reply);
    }

    /** Runs a call of the session on the worker; a failure goes to the callback's onError. */
    private void request(final String method, final String path, final Map<String, String> params,
                         final ResultCallback<?> callback, final Reply onReply) {
        final String token = mToken, baseUrl = mBaseUrl;
        if (token == null) {
            sMain.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID);
                }
            });
            return;
        }
        params.put("token", token);
        mWorker.execute(new Runnable() {
            @Override
            public void run() {
                final JSONObject reply = fetch(baseUrl, method, path, params);
                sMain.post(new Runnable() {
                    @Override
                    public void run() {
                        int code = reply == null ? -1 : reply.optInt("code", -1);
                        if (reply == null) {
                            callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
                        } else if (code == 401) {
                            callback.onError(ErrorCode.RC_CONN_USER_OR_PASSWD_ERROR);
                        } else if (code != 0) {
                            callback.onError(ErrorCode.UNKNOWN);
                        } else {
                            if (token.equals(mToken)) {
                                noteUnreadCount(reply);
                            }
                            onReply.onReply(reply);
                        }
                    }
                });
            }
        });
    }

    /** Main thread: tells the observer when the reply's "unread" total differs from the last one. */
    private void noteUnreadCount(JSONObject reply) {
        if (!reply.has("unread")) {
            return;
        }
        int count = reply.optInt("unread");
        if (count != mUnreadCount) {
            mUnreadCount = count;
            if (sUnreadCountObserver != null) {
                sUnreadCountObserver.onCountChanged(count);
            }
        }
    }

    private static Map<String, String> params(String token) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("token", token);
        return params;
    }

    /** The server's messages ({id, uid (sender), target, content, ctime in seconds}). */
    private static List<Message> messages(JSONArray list, String me) {
        List<Message> messages = new ArrayList<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            messages.add(message(list.optJSONObject(i), me));
        }
        return messages;
    }

    private static Message message(JSONObject m, String me) {
        String sender = m.optString("uid"), target = m.optString("target");
        Message message = new Message();
        message.setMessageId(m.optInt("id"));
        message.setConversationType(Conversation.ConversationType.PRIVATE);
        message.setSenderUserId(sender);
        // The target of a message is the other side of its conversation.
        message.setTargetId(sender.equals(me) ? target : sender);
        message.setContent(TextMessage.obtain(m.optString("content")));
        message.setSentTime(m.optLong("ctime") * 1000);
        return message;
    }

    /** One HTTP call (worker thread): the JSON reply, or null when there is none. */
    private static JSONObject fetch(String baseUrl, String method, String path, Map<String, String> params) {
        HttpURLConnection connection = null;
        try {
            StringBuilder query = new StringBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                query.append(query.length() > 0 ? "&" : "").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
            boolean form = method.equals("POST");
            connection = (HttpURLConnection) new URL(baseUrl + path + (form ? "" : "?" + query)).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (form) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(query.toString().getBytes("UTF-8"));
                out.close();
            }
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return new JSONObject(body.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
