/*
 * Lets the user find friends by searching a phone number or name, by scanning a QR code, or by
 * sharing an app download invitation. Pressing the keyboard's search action sends the text to
 * SearchController, whose callback fills a list of Person rows. Tapping a row opens
 * AddFriendActivity for that person under request 100, and a successful result from it closes this
 * screen. The scan entry starts CaptureActivity under request 1000 and hands the returned code to
 * QRController. Both invitation entries are hidden once a search returns rows.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.Utility;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.sharesdk.onekeyshare.ShareUtils;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseQRDecodeActivity;
import cn.velravo.webexpo.callback.ISearchCallback;
import cn.velravo.webexpo.controller.QRController;
import cn.velravo.webexpo.controller.SearchController;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import network.user.model.Person;

/**
 * 添加好友
 */
public class SearchFriendActivity extends BaseQRDecodeActivity implements ISearchCallback {
    @Bind(R.id.search)
    EditText search;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.cancel_search)
    TextView cancelSearch;
    @Bind(R.id.search_container)
    LinearLayout searchContainer;
    @Bind(R.id.ll_invite_scan)
    LinearLayout llInviteScan;
    @Bind(R.id.ll_invite_wechat)
    LinearLayout llInviteWechat;
    /**
     * Holds Person items. It starts empty and its whole contents are replaced by each successful
     * search.
     */
    private BaseListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_search_friend);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("添加好友");
        search.setHint("搜索手机号或姓名");
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean ret = false;
                // Only the search IME action starts a query; returning false for any other action
                // leaves it to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A new SearchController is made for each query with this activity as its
                    // callback, so results arrive in onGetUserSearchResult; the text is sent as
                    // typed, even when empty.
                    new SearchController(SearchFriendActivity.this, SearchFriendActivity.this).searchUsers(v.getText()
                            .toString());
                    ret = true;
                }

                return ret;
            }
        });

        mAdapter = new BaseListAdapter<Person>(this, new ArrayList<Person>()) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                Person friend = getItem(position);

                // A recycled convertView is reused, and only a null one is inflated before
                // ViewHolder.get looks up its child views.
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.adapter_item_contact, parent, false);
                }

                TextView name = (TextView) ViewHolder.get(convertView, R.id.name);
                name.setText(friend.fullname);

                ImageView avatar = (ImageView) ViewHolder.get(convertView, R.id.avatar);
                ImageLoader.getInstance().displayImage(friend.avatarurl, avatar, ImageLoadOptions.getOptions());

                return convertView;
            }

        };
        // The listener is registered on each row's root view, and the value handed to it is
        // serialized with Gson under "contact".
        mAdapter.setOnInViewClickListener(R.id.root, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View internalView, Integer position, Object value) {
                Bundle args = new Bundle();
                args.putString("contact", new Gson().toJson(value));
                startActivityForResult(AddFriendActivity.class, args, 100);
            }
        });

        listView.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {        //如果操作成功
            switch (requestCode) {
                // A successful add in AddFriendActivity ends this screen as well.
                case 100:
                    finish();
                    break;
                case 1000:
                    // The scanned text arrives in the QR_CODE extra and is decoded by a new
                    // QRController that is given this activity in both arguments.
                    String codeData = data.getStringExtra("QR_CODE");

                    new QRController(this, this).decode(codeData);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_invite_scan:
                Intent intent = new Intent(this, CaptureActivity.class);
                startActivityForResult(intent, 1000);
                break;
            case R.id.ll_invite_wechat:
                // The invitation link is built from the app's own package name, and the title
                // quotes the app name from resources.
                ShareUtils.showShare(this, "http://a.app.qq.com/o/simple.jsp?pkgname=" + Utility.getPackageName(this),
                        "我邀请你使用\"" + getString(R.string.app_name) + "\"APP", getString(R.string.share_download_app_desc),
                        ShareUtils.getShareLogo(this), true);
                break;
            default:
                // Only ids other than the two invite entries reach the parent's click handling.
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onGetUserSearchResult(boolean isSuccess, ArrayList<Person> userList, String message) {
        // On success the list is replaced by userList. An empty result clears the list but leaves
        // the invite entries as they were.
        if (isSuccess) {
            mAdapter.clear();
            mAdapter.addAll(userList);
            // The invite entries are hidden only when rows exist, and nothing in this class shows
            // them again.
            if (mAdapter.getCount() > 0) {
                llInviteScan.setVisibility(View.GONE);
                llInviteWechat.setVisibility(View.GONE);
            }
        } else {
            showCustomToast(message);
        }
    }
}
