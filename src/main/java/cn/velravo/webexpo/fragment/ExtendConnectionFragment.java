/*
 * Lists organisation contacts page by page, lets the user send a friend invitation from each row,
 * and offers keyword search with a way back to the paged list. RoledexController supplies pages
 * and search results, FriendController sends invitations, and the results come back through the
 * callback methods. The label a row shows depends on three sources: the host
 * ExtendConnectionActivity's friend list, a preferences store of sent invitations, and
 * ContactsFragment's shared friend list. While a search is active, mOriginList holds a snapshot of
 * the paged list.
 */
package cn.velravo.webexpo.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.fragment.BaseListFragment;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.Preferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.AddFriendActivity;
import cn.velravo.webexpo.activity.ExtendConnectionActivity;
import cn.velravo.webexpo.callback.IFriendCallback;
import cn.velravo.webexpo.callback.IRoledexCallback;
import cn.velravo.webexpo.controller.FriendController;
import cn.velravo.webexpo.controller.RoledexController;
import cn.velravo.webexpo.model.Roledex;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;

/**
 * 全部粉丝
 */

public class ExtendConnectionFragment extends BaseListFragment implements IRoledexCallback, IFriendCallback {

    private RoledexController mRoledexController;
    private FriendController mFriendController;

    /**
     * Name of the preferences store for sent invitations. initViews prefixes it with the app name,
     * so an app name of "Expo" gives "Expo_invite".
     */
    private String KEY_INVITE = "_invite";
    /**
     * Non-null only while a search is active; it holds the rows that were shown before the first
     * search keyword.
     */
    private ArrayList<Person> mOriginList;

    @Override
    protected void initViews() {

        // Page numbering for this list starts at 0. The value is set before super.initViews() so
        // that it is in place during the base setup.
        INIT_PAGE_NUMBER = 0;
        super.initViews();

        KEY_INVITE = getString(R.string.app_name) + KEY_INVITE;

        mAdapter = new BaseRecyclerViewAdapter<Profile>(mActivity, new ArrayList<Profile>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                Profile profile = getItem(position);

                ImageView avatarView = (ImageView) holder.get(R.id.avatar);
                TextView nameView = (TextView) holder.get(R.id.name);
                TextView addFriendView = (TextView) holder.get(R.id.add_friend);
                TextView tvCompanyAndTitle = (TextView) holder.get(R.id.tv_company_title);

                nameView.setText(profile.fullname);
                tvCompanyAndTitle.setText(profile.company + "  " + profile.title);

                // The checks run in order: the host activity's friend list, then the invitation
                // store keyed by the profile id as text, then isFriend. The first match greys the
                // button, and only rows that match none keep the active add_friend label. The host
                // must be ExtendConnectionActivity, or this cast throws.
                if (((ExtendConnectionActivity) ExtendConnectionFragment.this.mActivity).mFriendList.contains(profile)) {
                    addFriendView.setText("已添加");
                    addFriendView.setBackgroundColor(Color.TRANSPARENT);
                    addFriendView.setTextColor(Color.DKGRAY);
                } else {
                    boolean hasInvited = Preferences.getInstance(KEY_INVITE).getBoolean("" + profile.id);
                    if (hasInvited) {
                        addFriendView.setText("已邀请");
                        addFriendView.setBackgroundColor(Color.TRANSPARENT);
                        addFriendView.setTextColor(Color.DKGRAY);
                    } else if (isFriend(profile)) {
                        addFriendView.setText("已添加");
                        addFriendView.setBackgroundColor(Color.TRANSPARENT);
                        addFriendView.setTextColor(Color.DKGRAY);
                    } else {
                        addFriendView.setText(R.string.add_friend);
                        addFriendView.setBackgroundResource(R.drawable.btn_accent_empty_rectangle_selector);
                        addFriendView.setTextColor(getResources().getColor(R.color.colorAccent));
                    }
                }
                ImageLoader.getInstance().displayImage(profile.avatarurl, avatarView, ImageLoadOptions.getOptions());
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_extend_connection, parent, false);
            }
        };

        mAdapter.setOnInViewClickListener(R.id.add_friend, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object value) {
                // The decision rests on the button's current label: only a row still showing the
                // add_friend string sends an invitation, so taps on greyed rows do nothing.
                boolean hasInvited = TextUtils.equals(((TextView) clickedView).getText(), getString(R.string.add_friend));
                if (hasInvited) {
                    Profile profile = (Profile) value;
                    mFriendController.inviteFriend("UID", "" + profile.id);
                }
            }
        });

        mAdapter.setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object value) {
                Bundle bundle = new Bundle();
                // The whole row item is passed to AddFriendActivity as JSON under "contact".
                bundle.putString("contact", new Gson().toJson(value));
                startActivity(AddFriendActivity.class, bundle);
            }
        });
        mRoledexController = new RoledexController(mActivity, this);
        mFriendController = new FriendController(mActivity, this);
    }

    /**
     * Returns true if the profile is already flagged, or if its id is found in
     * ContactsFragment.sFriendList. A match is written back to profile.isFriend, so later binds
     * skip the scan. A null or empty shared list gives false.
     */
    private boolean isFriend(Profile friend) {
        boolean isFriend = false;
        if (!friend.isFriend) {
            if (! (ContactsFragment.sFriendList == null 
                    || ContactsFragment.sFriendList.isEmpty())) {
                for (Person person : ContactsFragment.sFriendList) {
                    if (person.id == friend.id) {
                        isFriend = true;
                        friend.isFriend = true;
                        break;
                    }
                }
            } 
        } else {
            isFriend = true;
        }
        return isFriend;
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    /**
     * An empty keyword acts only while a search is active, and then restores the list. A non-empty
     * keyword takes the snapshot on the first search only: searching "a" and then "ab" keeps the
     * rows from before "a", and clearing restores them.
     */
    public void searchFans(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            if (mOriginList != null) {
                clearSearch();
            }
        } else {
            if (mOriginList == null) {
                mOriginList = new ArrayList<>();
                mOriginList.addAll(mAdapter.getList());
            }
            mRoledexController.searchOrganizationRoledex(0, keyword);
        }
    }

    /**
     * Restores the snapshot, then sets mOriginList to null to mark the search as ended, and lets
     * the host activity reset its own search state.
     */
    private void clearSearch() {
        mAdapter.clear();
        mAdapter.addAll(mOriginList);
        mOriginList = null;
        ((ExtendConnectionActivity) mActivity).clearSearch();
    }


    @Override
    public void onRefresh() {
        resetLoadState();
        getFansList();
    }

    @Override
    public void onLoadMore() {
        getFansList();
    }

    private void getFansList() {
        // Both onRefresh and onLoadMore arrive here. The page requested depends only on the value
        // stored in mPageArray for the current tab.
        mRoledexController.getOrganizationRoledexList(mPageArray[mCurrentTabPosition], 120);
    }

    @Override
    public void onGetOrganizationRoledexList(boolean success, ArrayList<Profile> profileList, Pagination pagination, String message) {
        updateOrganizationRoledexList(success, profileList, pagination, message);
    }

    @Override
    public void onSearchOrganizationRoledex(boolean success, ArrayList<Profile> profileList, String message) {
        // Search results replace the rows instead of adding to them, while mOriginList keeps the
        // earlier list.
        if (success) {
            mAdapter.clear();
            mAdapter.addAll(profileList);
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onDeleteRoledex(boolean success, String message) { 

    }

    @Override
    public void onGetRoledexList(boolean success, ArrayList<Roledex> roledexList, String message) {

    }

    @Override
    public void onSetRoledex(boolean success, Roledex roledex, String message) {

    }

    /**
     * When pagination is present, its next page number is stored. A next value of -1, or no
     * pagination at all, marks the list as complete. For example, next 3 asks for page 3 on the
     * next load-more, and next -1 stops. Rows are added while skipping duplicates, so a repeated
     * page does not show twice.
     */
    private void updateOrganizationRoledexList(boolean success, ArrayList<Profile> profileList, Pagination pagination, String message) {
        onLoadfinished();

        if (success) {
            if (pagination != null) {
                mPageArray[mCurrentTabPosition] = pagination.next;
            }
            if (mPageArray[mCurrentTabPosition] == -1 || pagination == null) {
                isHasLoadedAll = true;
            }
            mAdapter.addAllWithoutDuplicate(profileList);
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onAcceptFriend(boolean success, String message) { 
    }

    @Override
    public void onDeclineFriend(boolean success, String message) { 
    }

    @Override
    public void onDeleteFriend(boolean success, long id, String message) { 
    }

    @Override
    public void onGetFriendList(boolean success, ArrayList<Person> personList, String message) { 
    }

    @Override
    public void onGetFriendship(boolean success, int friendship, String message) { 
    }

    @Override
    public void onInviteFriend(boolean success, String user, String message) {

        if (success) {
            showCustomToast("您已发送验证申请");
            // Records the invitation under the user string from the response, then rebinds all
            // rows; bindView reads this store using the profile id as text.
            Preferences.getInstance(KEY_INVITE).putBoolean(user, true);
            mAdapter.notifyDataSetChanged();
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onGetFriendInvitorList(boolean success, ArrayList<Person> personList, String message) {
        
    }

    @Override
    public void onGetUserList(boolean sucess, ArrayList<Profile> profileList, Pagination pagination, String message) {
        
    }

    @Override
    public void onUpdateBusinessCard(boolean success, Roledex roledex, String message) {
        
    }
}
