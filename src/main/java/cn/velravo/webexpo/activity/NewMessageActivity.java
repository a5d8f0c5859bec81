/*
 * Lists the people who sent the user friend requests and lets the user accept each one. The JSON
 * list passed in the intent under "friend_list" decides which rows show as already accepted. The
 * request list itself is reloaded from FriendController on every onResume and after each
 * successful accept. Each list that loads is also saved as JSON in Preferences under
 * "invitor_list".
 */
package cn.velravo.webexpo.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.Preferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseFriendActivity;
import cn.velravo.webexpo.callback.IFriendCallback;
import cn.velravo.webexpo.controller.FriendController;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Person;

/**
 * 邀请人列表
 */
public class NewMessageActivity extends BaseFriendActivity implements IFriendCallback {

    @Bind(R.id.list_view)
    ListView listView;// 邀请列表

    private BaseListAdapter mAdapter;

    private FriendController mFriendController = new FriendController(this, this);

    /**
     * Persons read from the intent's friend_list extra. A row shows as accepted when this list
     * contains its person, so the match depends on Person.equals.
     */
    private List<Person> mFriendList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_new_message);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("好友请求列表");

        // The TypeToken keeps the List<Person> element type, so Gson builds Person objects instead
        // of generic maps.
        mFriendList = new Gson().fromJson(getIntent().getStringExtra("friend_list"), new TypeToken<List<Person>>() {
        }.getType());

        mAdapter = new BaseListAdapter<Person>(this, new ArrayList<Person>()) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                if (null == convertView) {
                    convertView = mInflater.inflate(R.layout.adapter_item_friend_invitor, parent, false);
                }

                ImageView ivAvatar = ViewHolder.get(convertView, R.id.iv_avatar);
                TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
                TextView tvAcceptFriend = ViewHolder.get(convertView, R.id.tv_accept_friend);

                Person friend = this.getItem(position);

                ImageLoader.getInstance().displayImage(friend.avatarurl, ivAvatar, ImageLoadOptions.getOptions());
                tvName.setText(friend.fullname);

                // Both branches set the text, background and text color because rows are recycled;
                // a reused accepted row would otherwise keep its gray look.
                if (mFriendList.contains(friend)) {
                    tvAcceptFriend.setText("已接受");
                    tvAcceptFriend.setBackgroundColor(Color.TRANSPARENT);
                    tvAcceptFriend.setTextColor(getResources().getColor(android.R.color.darker_gray));
                } else {
                    tvAcceptFriend.setText("接受");
                    tvAcceptFriend.setBackgroundResource(R.drawable.btn_add_friend);
                    tvAcceptFriend.setTextColor(Color.WHITE);
                }

                return convertView;
            }
        };
        // The accept button carries its own click listener, so only a tap on tv_accept_friend
        // sends the request, not a tap on the whole row.
        mAdapter.setOnInViewClickListener(R.id.tv_accept_friend, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object value) {
                Person item = (Person) value;
                // The numeric id becomes a string by concatenation; the result comes back in
                // onAcceptFriend.
                mFriendController.acceptFriend(item.id + "");
            }
        });

        listView.setAdapter(mAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the requests each time the screen returns to the front. This
        // call passes true, while the reload after an accept passes false.
        mFriendController.getFriendInvitorList(true);
    }

    @Override
    public void onGetFriendInvitorList(boolean isSuccess, ArrayList<Person> friendList, String msg) {
        if (isSuccess) {
            // On success the adapter's rows are replaced completely and the same list is stored in
            // Preferences. On failure the old rows stay and only a toast is shown.
            mAdapter.clear();
            mAdapter.addAll(friendList);

            Preferences.getInstance().putString("invitor_list", new Gson().toJson(friendList));
        } else {
            showCustomToast(msg);
        }
    }

    @Override
    public void onAcceptFriend(boolean isSuccess, String msg) {
        // The base class handles the result first; a successful accept then shows a toast and
        // reloads the request list.
        super.onAcceptFriend(isSuccess, msg);
        if (isSuccess) {
            showCustomToast("已接受好友邀请");
            mFriendController.getFriendInvitorList(false);
        } else {
            showCustomToast(msg);
        }
    }
}
