/*
 * Shows the signed-in user's friends in an alphabet-indexed list with a search box, a popup for
 * adding friends by search or QR scan, and entry points to connections and new messages. Friend
 * and profile data come from FriendController and PersonController. Their results return through
 * the IFriendCallback and IPersonCallback methods here and are pushed into mAlphaAdapter.
 * Searching filters a snapshot held in mOriginList, and clearSearch leaves that mode by nulling
 * the snapshot and restoring the header views. Screens started for a result report back through
 * onActivityResult, keyed by request code, which may reload the list or send an invitation.
 */
package cn.velravo.webexpo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.AlphabetAdapter;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.fragment.BaseAlphabetFragment;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.Preferences;
import android.pattern.util.Utility;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.AuthenticationActivity;
import cn.velravo.webexpo.activity.CaptureActivity;
import cn.velravo.webexpo.activity.ContactDetailActivity;
import cn.velravo.webexpo.activity.ExtendConnectionActivity;
import cn.velravo.webexpo.activity.NewMessageActivity;
import cn.velravo.webexpo.activity.SearchFriendActivity;
import cn.velravo.webexpo.callback.IFriendCallback;
import cn.velravo.webexpo.callback.IPersonCallback;
import cn.velravo.webexpo.controller.FriendController;
import cn.velravo.webexpo.controller.PersonController;
import cn.velravo.webexpo.dialog.ContactPopupWindow;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;

public class ContactsFragment extends BaseAlphabetFragment implements ContactPopupWindow.OnContactPopupItemClickListener, IFriendCallback, IPersonCallback {

    private View mHeaderViewSearch;
    private View mHeaderViewTool;
    private View mHeaderViewInvite;
    private EditText searchView;
    private TextView mSearchWordView;
    /**
     * Latest text from the search box, kept so the invite button can send it as the invitee
     * identifier.
     */
    private String mSearchWord;
    private FriendController mFriendController;
    private ContactPopupWindow mAddFriendPopupWindow;
    /**
     * Public and static, so the last successfully loaded friend list can be read outside this
     * fragment; onGetFriendList replaces it wholesale and search never filters it.
     */
    public static ArrayList<Person> sFriendList;
    /**
     * Snapshot of the full adapter list taken when a search starts; null means no search is
     * active, which is how searchContacts and clearSearch tell the two modes apart.
     */
    private ArrayList<Person> mOriginList;
    private TextView cancelSearchView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_contacts, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // With no signed-in user the not-signed-in container is shown; initEvents and onResume
        // skip their friend requests under the same check.
        if (WebExpoApplication.getInstance().getUser_2() == null) {
            findViewById(R.id.ll_not_signin_container).setVisibility(View.VISIBLE);
        }
        mAddFriendPopupWindow = new ContactPopupWindow(mActivity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mAddFriendPopupWindow.setOnContactPopupItemClickListner(this);

        // The attendee entry is hidden for the COMMUNITY app style and for the IIEE flavor.
        if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.COMMUNITY || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.IIEE) {
            findViewById(R.id.ll_attendee_container).setVisibility(View.GONE);
        }

        // Rows show each Person's fullname and avatar, inflating a new row only when the list
        // offers no recycled convertView.
        mAlphaAdapter = new AlphabetAdapter<Person>(mActivity, new ArrayList<Person>(), true) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                Person friend = this.getItem(position);

                if (null == convertView) {
                    convertView = mInflater.inflate(R.layout.adapter_item_contact, parent, false);
                }
                TextView nameView = android.pattern.adapter.ViewHolder.get(convertView, R.id.name);
                nameView.setText(friend.fullname);
                ImageView avatarView = android.pattern.adapter.ViewHolder.get(convertView, R.id.avatar);
                ImageLoader.getInstance().displayImage(friend.avatarurl, avatarView, ImageLoadOptions.getOptions());

                return convertView;
            }
        };

        // Tapping a row serializes its Person with Gson under key_contact and starts the detail
        // screen with request code 114; onActivityResult reloads the friends when that screen
        // returns cancel_friend as true.
        mAlphaAdapter.setOnInViewClickListener(R.id.root, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View v, Integer position, Object values) {
                Bundle bundle = new Bundle();
                bundle.putString("key_contact", new Gson().toJson(values));
                startActivityForResult(ContactDetailActivity.class, bundle, 114);
            }
        });
        mHeaderViewTool = findViewById(R.id.ll_header_tool);
        mHeaderViewSearch = findViewById(R.id.search_container);
        mHeaderViewInvite = findViewById(R.id.ll_header_invite);

        mListView.setAdapter(mAlphaAdapter);
    }


    @Override
    protected void initEvents() {
        super.initEvents();
        mFriendController = new FriendController(mActivity, this);
        mSearchWordView = (TextView)findViewById(R.id.searchWord);
        final TextView tvInvite = ((TextView) findViewById(R.id.tv_invite));
        tvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the current search text as an ID invitation; the watcher below enables
                // this button only when that text matches an email or phone pattern.
                mFriendController.inviteFriend("ID", mSearchWord);
            }
        });
        searchView = (EditText)findViewById(R.id.search);
        searchView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Every edit refilters the list and mirrors the text into mSearchWordView,
                        // so typing "an" narrows the list at once and shows "an" as the invite
                        // target.
                        mSearchWord = s.toString();
                        searchContacts(mSearchWord);
                        mSearchWordView.setText(mSearchWord);
                        // Activated and enabled are set together so the button's look and
                        // clickability stay in step.
                        if (Utility.matchEmail(mSearchWord) || Utility.matchPhone(mSearchWord)) {
                            tvInvite.setActivated(true);
                            tvInvite.setEnabled(true);
                        } else {
                            tvInvite.setActivated(false);
                            tvInvite.setEnabled(false);
                        }
                    }
                }
        );
        cancelSearchView = (TextView) findViewById(R.id.cancel_search);
        cancelSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty word restores the snapshot, hides the keyboard and resets the search
                // UI; if no search was started it does nothing.
                searchContacts("");
            }
        });

        findViewById(R.id.connection_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until onResume has loaded the profile. A status other than 100
                // opens a confirmation dialog, whose OK result arrives in onActivityResult under
                // ConfirmActivity.ACTIVITY_REQUEST_CONFIRM and opens AuthenticationActivity.
                if (WebExpoApplication.getInstance().mPersonProfile == null) {
                    return;
                }
                if(WebExpoApplication.getInstance().mPersonProfile.status != 100) {
                    ConfirmActivity.startActivity(ContactsFragment.this, "请先完成您的身份验证", "验证", "取消");
                } else {
                    Bundle bundle = new Bundle();
                    // The list passed on is whatever the adapter currently holds, so during a
                    // search it is the filtered subset rather than mOriginList.
                    bundle.putString("friend_list", new Gson().toJson(mAlphaAdapter.getList()));
                    startActivity(ExtendConnectionActivity.class, bundle);
                }
            }
        });
        findViewById(R.id.new_message_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("friend_list", new Gson().toJson(mAlphaAdapter.getList()));
                startActivity(NewMessageActivity.class, bundle);
                // Opening the messages screen hides the new-message dot that
                // onGetFriendInvitorList may have shown.
                findViewById(R.id.iv_new_message).setVisibility(View.GONE);

            }
        });
        if (WebExpoApplication.getInstance().getUser_2() != null) {
            mFriendController.getFriendInvitorList(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Friends and invitors are refetched on every resume so changes made on other screens
        // appear. The profile is fetched only while none is cached in the application;
        // onGetPersonProfile stores it and updates the banner when it arrives.
        if (WebExpoApplication.getInstance().getUser_2() != null) {
            mFriendController.getFriendList(false);
            mFriendController.getFriendInvitorList(false);
            if(WebExpoApplication.getInstance().mPersonProfile == null) {
                PersonController personController = new PersonController(mActivity, this);
                personController.getPersonProfile(false);
            } else {
                updateAuthenticationUI();
            }
        }
    }

    @Override
    public void onGetPersonProfile(boolean success, Profile personProfile, String message) {
        // A failed profile load is ignored. mPersonProfile stays null, so the next resume tries
        // again and the connection entry stays inert.
        if(success) {
            WebExpoApplication.getInstance().mPersonProfile = personProfile;
            updateAuthenticationUI();
        }
    }

    /**
     * Requires mPersonProfile to be non-null; both callers reach this only after that holds.
     */
    private void updateAuthenticationUI() {
        TextView tvNeedAuthentication = (TextView) findViewById(R.id.tv_need_authentication);
        if(WebExpoApplication.getInstance().mPersonProfile.status != 100) {
            tvNeedAuthentication.setVisibility(View.VISIBLE);
        } else {
            tvNeedAuthentication.setVisibility(View.GONE);
        }
    }
    @Override
    protected void init() {
    }

    /**
     * An empty word leaves search mode by restoring mOriginList into the adapter. A non-empty word
     * snapshots the adapter on the first keystroke and then always filters that snapshot, so
     * shortening the word widens the results again.
     */
    public void searchContacts(String word) {
        if (TextUtils.isEmpty(word)) {
            if (mOriginList != null) {
                mAlphaAdapter.clear();
                mAlphaAdapter.addAll(mOriginList);
                mActivity.hideSoftInputView();
                clearSearch();
            }

        } else {
            // Only the first non-empty word takes the snapshot and swaps the tool header and
            // letter index for the invite header and cancel button; later words reuse the
            // snapshot.
            if (mOriginList == null) {
                mOriginList = new ArrayList<>();
                mOriginList.addAll(mAlphaAdapter.getList());
                mHeaderViewInvite.setVisibility(View.VISIBLE);
                cancelSearchView.setVisibility(View.VISIBLE);
                mHeaderViewTool.setVisibility(View.GONE);

                mRightLetter.setVisibility(View.GONE);
            }
            ArrayList<Person> searchList = new ArrayList<>();
            for (Person item : mOriginList) {
                // A person is kept if fullname, email or cellphone contains the word as a
                // case-sensitive substring, and empty fields never match. For word "138", a friend
                // with cellphone "13800000000" is kept, while word "ann" does not match fullname
                // "Ann".
                if ((TextUtils.isEmpty(item.fullname) || !item.fullname.contains(word)) && (TextUtils.isEmpty(item.email) || !item.email.contains(word)) && (TextUtils.isEmpty(item.cellphone) || !item.cellphone.contains(word))) {
                    continue;
                }
                searchList.add(item);
            }

            mAlphaAdapter.clear();
            mAlphaAdapter.addAll(searchList);
        }
    }

    @Override
    public void onAcceptFriend(boolean success, String message) {
        if (success) {
            // An accepted request changes the friend set, so the list is fetched again; failures
            // show the server message.
            mFriendController.getFriendList(false);
        } else {
            showCustomToast(message);
        }
    }

    /**
     * Decline, delete and friendship results need no handling in this list.
     */
    @Override
    public void onDeclineFriend(boolean success, String message) {

    }

    @Override
    public void onDeleteFriend(boolean success, long f_id, String message) {

    }

    @Override
    public void onGetFriendList(boolean success, ArrayList<Person> friendList, String message) {
        if (success) {
            // Search mode is reset before the new data is loaded. clearSearch's setText fires the
            // watcher, but mOriginList is already null, so that nested searchContacts call does
            // nothing and cannot overwrite the fresh list.
            clearSearch();
            sFriendList = friendList;
            mAlphaAdapter.clear();
            mAlphaAdapter.addAll(friendList);
            filledData();
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onGetFriendship(boolean success, int frendship, String message) {

    }

    @Override
    public void onInviteFriend(boolean success, String value, String message) {
        if (success) {
            // On success the list is refreshed and a fixed confirmation toast is shown; on failure
            // the server message is shown instead.
            mFriendController.getFriendList(false);
        }
        showCustomToast(success ? "邀请已发送!" : message);
    }

    @Override
    public void onAddFriend(View v) {
        startActivityForResult(SearchFriendActivity.class, 100);
    }

    @Override
    public void onScanFriend(View v) {
        // The scanner's result returns with request code 1000, and its QR_CODE extra is sent as a
        // QR invitation.
        Intent intent = new Intent(mActivity, CaptureActivity.class);
        startActivityForResult(intent, 1000);
    }

    public void showContactAddPopupWindow(final View view) {
        // Shows the add-friend popup directly under the anchor view with no offset; its items call
        // back into onAddFriend and onScanFriend through the listener set in initViews.
        mAddFriendPopupWindow.showAsDropDown(view, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancelled scan, is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 114:
                    boolean cancelFriend = data.getBooleanExtra("cancel_friend", false);
                    if(cancelFriend) {
                        mFriendController.getFriendList(false);
                    }
                    break;
                case ConfirmActivity.ACTIVITY_REQUEST_CONFIRM:
                    startActivity(AuthenticationActivity.class);
                    break;
                case 1000:
                    String qrCode = data.getStringExtra("QR_CODE");

                    mFriendController.inviteFriend("QR", qrCode);
                    break;
                default:
                    break;
            }
        }
    }

    private void clearSearch() {
        // The snapshot is nulled before the search text is cleared. setText("") triggers
        // afterTextChanged and so searchContacts(""), and with the snapshot gone that re-entry
        // does nothing instead of restoring the list a second time.
        mOriginList = null;
        mHeaderViewTool.setVisibility(View.VISIBLE);
        mHeaderViewInvite.setVisibility(View.GONE);
        cancelSearchView.setVisibility(View.GONE);
        mRightLetter.setVisibility(View.VISIBLE);
        EditText searchView = (EditText) findViewById(R.id.search);
        if (searchView != null) {
            searchView.setText("");
        }
    }

    @Override
    public void onGetFriendInvitorList(boolean success, ArrayList<Person> invitors, String message) {
        if(success) {
            // A null or empty invitor list leaves the dot as it was. Otherwise the new list is
            // serialized with Gson and compared as a string with the stored invitor_list
            // preference; any difference shows the dot and a match hides it.
            if(invitors != null && invitors.size() != 0) {
                String historyInvitorList = Preferences.getInstance().getString("invitor_list");
                if (!TextUtils.equals(historyInvitorList, new Gson().toJson(invitors))) {
                    findViewById(R.id.iv_new_message).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.iv_new_message).setVisibility(View.GONE);
                }
            }

        }else {
            showCustomToast(message);
        }
    }
    /**
     * Only onGetPersonProfile is used from IPersonCallback; the remaining person callbacks have no
     * work here.
     */
    @Override
    public void onFeedback(boolean success, String message) {

    }

    @Override
    public void onGetPersonList(boolean result, ArrayList<Profile> personProfiles, Pagination page, String message) {

    }

    @Override
    public void onSearchPerson(boolean result, ArrayList<Profile> personProfiles, Pagination page, String message) {

    }

    @Override
    public void onGetPersonDetail(boolean result, Person profile, String message) {

    }

    @Override
    public void onSetPerson(boolean result, Person profile, String message) {

    }
}
