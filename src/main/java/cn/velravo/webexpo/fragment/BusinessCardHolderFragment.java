/*
 * Lists saved business cards alphabetically, with a name search and a button to capture a new
 * card. Each onResume asks RoledexController for the list. onGetRoledexList then replaces the
 * adapter's contents and rebuilds the letter headers. Searching takes a snapshot of the full list
 * into mOriginList and filters that snapshot. Clearing the text or tapping cancel restores the
 * snapshot and drops it. An OK result from the detail screen (117) or the capture screen (113)
 * reloads the list.
 */
package cn.velravo.webexpo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.AlphabetAdapter;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.fragment.BaseAlphabetFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.BusinessCardActivity;
import cn.velravo.webexpo.activity.RoledexDetailActivity;
import cn.velravo.webexpo.callback.IRoledexCallback;
import cn.velravo.webexpo.controller.RoledexController;
import cn.velravo.webexpo.model.Roledex;

import com.google.gson.Gson;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Profile;

public class BusinessCardHolderFragment extends BaseAlphabetFragment implements IRoledexCallback {

    @Bind(R.id.search)
    EditText search;
    @Bind(R.id.cancel_search)
    TextView cancelSearch;
    @Bind(R.id.search_container)
    LinearLayout searchContainer;
    @Bind(R.id.capture_business_card)
    ImageView captureBusinessCard;

    private RoledexController mRoledexController;
    /**
     * The full list taken when the first search begins. Null means no search is active, and this
     * also controls whether the cancel button and the letter bar are shown.
     */
    private ArrayList<Roledex> mOriginList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_business_card_holder, container, false);
        // The fields are bound on mView before the base class's onCreateView runs.
        ButterKnife.bind(this, mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Each row shows the full name, and the company and title joined by a space. For example,
        // "Acme" and "Manager" give "Acme Manager".
        mAlphaAdapter = new AlphabetAdapter<Roledex>(mActivity, new ArrayList<Roledex>(), true) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.adapter_item_roledex, parent, false);
                }

                TextView tvName = (TextView) ViewHolder.get(convertView, R.id.tv_name);
                TextView tvCompany = (TextView) ViewHolder.get(convertView, R.id.tv_company);

                Roledex roledex = (Roledex) getItem(position);
                tvName.setText(roledex.fullname);
                tvCompany.setText(roledex.company + " " + roledex.title);

                return convertView;
            }
        };

        // Tapping a row sends that card as JSON under "key_contact" to the detail screen with
        // request code 117. onActivityResult uses that code to reload.
        mAlphaAdapter.setOnInViewClickListener(R.id.root_container, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object value) {
                Bundle bundle = new Bundle();
                bundle.putString("key_contact", new Gson().toJson(value));
                startActivityForResult(RoledexDetailActivity.class, bundle, 117);
            }
        });

        mListView.setAdapter(mAlphaAdapter);

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change to the text filters again, including the emptying done by
                // clearSearch.
                searchContacts(s.toString());
            }
        });

        cancelSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSearch();
            }
        });
    }

    public void searchContacts(String word) {
        // An empty query restores the snapshot and ends the search. With no snapshot there is
        // nothing to undo, so nothing happens.
        if (TextUtils.isEmpty(word)) {
            if (mOriginList != null) {
                mAlphaAdapter.clear();
                mAlphaAdapter.addAll(mOriginList);

                // Restores the list again and empties the field. By then mOriginList is null, so
                // any text callback this triggers does nothing.
                clearSearch();
            }
        } else {
            // Only the first non-empty query takes the snapshot. Later keystrokes filter that same
            // snapshot, so deleting letters widens the results again.
            if (mOriginList == null) {
                mOriginList = new ArrayList<Roledex>();
                mOriginList.addAll(mAlphaAdapter.getList());

                cancelSearch.setVisibility(View.VISIBLE);
                mRightLetter.setVisibility(View.GONE);
            }
            ArrayList<Roledex> searchList = new ArrayList<Roledex>();
            for (Roledex item :
                    mOriginList) {
                // The match is a case-sensitive substring test on the full name, and cards with no
                // name never match. For example, "Li" finds "Li Wei" but not "li wei".
                if (!TextUtils.isEmpty(item.fullname) && item.fullname.contains(word)) {
                    searchList.add(item);
                }
            }

            // The adapter shows only the matches, while the full list stays in mOriginList.
            mAlphaAdapter.clear();
            mAlphaAdapter.addAll(searchList);
        }
    }

    private void clearSearch() {
        if (mOriginList != null) {
            mAlphaAdapter.clear();
            mAlphaAdapter.addAll(mOriginList);
        }
        // Set to null before the field is emptied, so the text callback that follows sees no
        // active search.
        mOriginList = null;

        // Brings back the letter bar that the search hid, and hides the cancel button.
        mRightLetter.setVisibility(View.VISIBLE);
        cancelSearch.setVisibility(View.GONE);
        EditText view = (EditText) findViewById(R.id.search);
        if (view != null) {
            view.setText("");
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // onResume and onActivityResult both use this controller.
        mRoledexController = new RoledexController(mActivity, this);

        captureBusinessCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The capture screen is opened with "from" = 1 and request code 113.
                bundle.putInt("from", 1);
                startActivityForResult(BusinessCardActivity.class, bundle, 113);
            }
        });
    }

    @Override
    protected void init() {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume refreshes the cards whenever the fragment comes back into
        // view.
        mRoledexController.getRoledexList(false);
    }

    @Override
    public void onDeleteRoledex(boolean result, String message) {
    }

    @Override
    public void onUpdateBusinessCard(boolean result, Roledex roledex, String message) {

    }

    @Override
    public void onSearchOrganizationRoledex(boolean result, ArrayList<Profile> profiles, String message) {
    }

    @Override
    public void onSetRoledex(boolean result, Roledex roledex, String message) {
    }

    @Override
    public void onGetRoledexList(boolean result, ArrayList<Roledex> roledexList, String message) {
        // A successful load replaces every item instead of merging, then rebuilds the headers. A
        // failure only shows the message and leaves the list unchanged.
        if (result) {
            mAlphaAdapter.clear();
            mAlphaAdapter.addAll(roledexList);

            filledData();
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onGetOrganizationRoledexList(boolean success, ArrayList<Profile> roledexList, Pagination pagination, String message) {

    }

    @Override
    public void onGetUserList(boolean success, ArrayList<Profile> userList, Pagination pagination, String message) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. Any other result is ignored for every request code, and super
        // is not called.
        if (resultCode == mActivity.RESULT_OK) {
            switch (requestCode) {
                // Both the detail screen and the capture screen may have changed the cards, so
                // both reload the list.
                case 117:
                case 113:
                    mRoledexController.getRoledexList(false);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }
}
