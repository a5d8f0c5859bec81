/*
 * Screen for browsing customer tags, filtering them by text, and listing the people who carry a
 * chosen tag. initEvents asks TagController for the tags, and onGetPersonTags fills the tag grid
 * and keeps the full list in mAllTags for local filtering. Typing in the search box re-filters
 * that list and empties the person list. Tapping a tag asks PersonController for matching people,
 * and onSearchPerson shows them. With the "importing" extra set, a confirm dialog (request 400)
 * ends the screen and returns a search Command for the selected tag to the caller.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.Utility;
import android.pattern.widget.ExtendEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.adapter.PersonAdapter;
import cn.velravo.webexpo.butler.callback.ITagCallback;
import cn.velravo.webexpo.butler.controller.TagController;
import cn.velravo.webexpo.callback.IPersonCallback;
import cn.velravo.webexpo.controller.PersonController;
import cn.velravo.webexpo.model.Command;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;
import network.user.model.Tag;

public class PersonTagsActivity extends WebExpoActivity implements IPersonCallback, ITagCallback {
    /**
     * Both controllers receive the activity twice: once as context and once as the callback target
     * that gets onGetPersonTags and onSearchPerson.
     */
    private PersonController mPersonController = new PersonController(this, this);
    private TagController mTagController = new TagController(this, this);

    @Bind(R.id.search)
    ExtendEditText search;
    @Bind(R.id.cancel_search)
    TextView cancelSearch;
    @Bind(R.id.search_container)
    LinearLayout searchContainer;
    @Bind(R.id.tv_remind)
    TextView tvRemind;
    @Bind(R.id.rv_tags)
    RecyclerView rvTags;
    @Bind(R.id.tv_no_content)
    TextView tvNoContent;
    @Bind(R.id.rv_person)
    RecyclerView rvPerson;
    @Bind(R.id.tv_search_result)
    TextView tvSearchResult;
    @Bind(R.id.tv_import_persons)
    TextView tvImportPersons;
    @Bind(R.id.ll_import_container)
    LinearLayout llImportContainer;
    @Bind(R.id.tv_all_tag)
    TextView tvAllTag;


    /**
     * mAdapter shows the visible (possibly filtered) tags, mSelectedTag is the last tapped tag,
     * and mAllTags is the unfiltered list from the last successful load, null until then.
     */
    private BaseRecyclerViewAdapter<Tag> mAdapter;
    private Tag mSelectedTag;
    private BaseRecyclerViewAdapter mPersonAdapter;
    private boolean mIsImportingPersons;
    private ArrayList<Tag> mAllTags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_person_tag);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("客户标签");

        search.setHint("搜索标签");
        // The caller decides the mode. When "importing" is true, the import bar is shown, the
        // reminder text is hidden, and the person adapter later gets the "type_import_persons"
        // type.
        mIsImportingPersons = getIntent().getBooleanExtra("importing", false);

        if (mIsImportingPersons) {
            llImportContainer.setVisibility(View.VISIBLE);
            tvRemind.setVisibility(View.GONE);
        }

        // Cancelling hides the keyboard and the cancel button, then clears the text. Clearing
        // fires afterTextChanged, which restores the full tag list.
        findViewById(R.id.cancel_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.hideSoftInput(PersonTagsActivity.this);
                findViewById(R.id.cancel_search).setVisibility(View.GONE);
                search.setText("");
            }
        });

        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The cancel button appears only when the keyboard's search action is pressed; the
                // action itself triggers no search, because filtering already happens on each text
                // change.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    findViewById(R.id.cancel_search).setVisibility(View.VISIBLE);
                    return true;
                }
                return false;
            }
        });

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                findViewById(R.id.tv_all_tag).setVisibility(View.VISIBLE);
                rvTags.setVisibility(View.VISIBLE);
                mPersonAdapter.clear();
                // A non-empty query keeps tags whose name contains it, e.g. "VI" keeps "VIP" but
                // not "vip", since contains is case-sensitive. Tags with empty names are skipped.
                if (!TextUtils.isEmpty(editable.toString())) {
                    tvAllTag.setText("包含\"" + editable.toString() + "\"的标签");
                    mAdapter.clear();
                    if (mAllTags != null && mAllTags.size() > 0) {
                        // Filtering walks a copy, so mAllTags itself never changes while matches
                        // are added.
                        ArrayList<Tag> allTags = new ArrayList<>(mAllTags);
                        for (Tag tag : allTags) {
                            if (!TextUtils.isEmpty(tag.name) && tag.name.contains(editable.toString())) {
                                mAdapter.addWithoutDuplicate(tag);
                            }
                        }
                    }
                } else {
                    // An empty query lists every loaded tag again under the "all tags" heading.
                    tvAllTag.setText("所有标签");
                    mAdapter.clear();
                    mAdapter.addAllWithoutDuplicate(mAllTags);
                }
            }
        });

        // Tag cells only show the name; taps are handled by the in-view click listener on
        // R.id.tag_item below.
        mAdapter = new BaseRecyclerViewAdapter<Tag>(this, new ArrayList<Tag>()) {

            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                Tag item = getItem(position);

                TextView tvTag = holder.get(R.id.tag_item);
                tvTag.setText(item.name);
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.grid_item_tag, parent, false);
            }
        };

        mAdapter.setOnInViewClickListener(R.id.tag_item, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object value) {
                // Order after a tap: the person search starts first, then setText fires
                // afterTextChanged, which clears the person list and filters the grid down to tags
                // containing the chosen name. The search reply arrives later in onSearchPerson,
                // which fills the list and hides the grid when people are found.
                mSelectedTag = (Tag) value;
                mPersonController.searchPerson(0, mSelectedTag.name, null);
                search.setText(mSelectedTag.name);
                // Moves the cursor to the end of the inserted tag name.
                search.setSelection(mSelectedTag.name.length());
            }
        });

        // Tags are laid out three per row.
        rvTags.setLayoutManager(new GridLayoutManager(this, 3));
        rvTags.setAdapter(mAdapter);

        String type = "type_person";
        if (mIsImportingPersons) {
            type = "type_import_persons";
        }
        // The person list is tied to the current event from MainTabActivity.sEvent, so that event
        // must be set before this screen opens.
        mPersonAdapter = new PersonAdapter(this, new ArrayList(), MainTabActivity.sEvent.id, type, null);
        rvPerson.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvPerson.setAdapter(mPersonAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // The tag request starts once views exist, because the reply writes into mAdapter, which
        // initViews creates.
        mTagController.getTags();
    }

    @Override
    public void onGetPersonTags(boolean success, ArrayList<Tag> tags, Pagination pagination, String errMessage) {
        // On success the grid shows all tags and mAllTags points to the same list object. On
        // failure the old list stays and only a toast appears.
        if (success) {
            mAdapter.clear();
            mAdapter.addAll(tags);
            mAllTags = tags;
        } else {
            showCustomToast(errMessage);
        }

    }

    @Override
    public void onFeedback(boolean result, String errMessage) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_import_persons:
                // The confirm dialog opens only after a tag has been tapped and the tag grid isn't
                // empty. Its prompt counts the people currently listed, e.g. "确定导入12个客户？" for 12
                // rows.
                if (mSelectedTag != null && mAdapter.getItemCount() != 0)
                    ConfirmActivity.startActivity(PersonTagsActivity.this, "确定导入" + mPersonAdapter.getItemCount() + "个客户？", "确定", "取消", 400);
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is examined; other result codes return without reaching super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 400:
                    Intent intent = new Intent();
                    // The caller gets a Command describing the person search by the selected tag,
                    // not the people themselves, e.g. uri "/v1/search/person" with tag "VIP".
                    // mSelectedTag must be set, which the guard in onClick ensures for request
                    // 400.
                    Command method = new Command();
                    method.uri = "/v1/search/person";
                    method.param.put("tag", mSelectedTag.name);
                    intent.putExtra("method", method);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    @Override
    public void onSetPerson(boolean b, Person person, String errMessage) {

    }

    @Override
    public void onGetPersonDetail(boolean result, Person person, String errMessage) {

    }

    @Override
    public void onGetPersonList(boolean result, ArrayList<Profile> list, Pagination pagination, String errMessage) {

    }

    @Override
    public void onSearchPerson(boolean result, ArrayList<Profile> profiles, Pagination pagination, String errMessage) {
        // A successful search replaces the whole list. With a selected tag "VIP" and
        // pagination.total 12, both reminder views read "VIP 共12人".
        if (result) {
            mPersonAdapter.clear();
            mPersonAdapter.addAll(profiles);
            if (mSelectedTag != null) {
                tvRemind.setText(mSelectedTag.name + " 共" + pagination.total + "人");
                if (tvSearchResult != null) {
                    tvSearchResult.setText(tvRemind.getText().toString());
                }
            }
            // The tag grid and its heading are hidden only when at least one person matched, so an
            // empty result leaves the tags available to pick again.
            if (pagination.total > 0) {
                findViewById(R.id.tv_all_tag).setVisibility(View.GONE);
                rvTags.setVisibility(View.GONE);
            }
        } else {
            showCustomToast(errMessage);
        }

        // The empty-state text follows the list size after both success and failure, so a failed
        // search on an empty list still shows it.
        if (mPersonAdapter.getItemCount() == 0) {
            tvNoContent.setVisibility(View.VISIBLE);
        } else {
            tvNoContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSetPersonTags(boolean b, String errMessage) {

    }

    @Override
    public void onGetPersonProfile(boolean b, Profile person, String errMessage) {

    }
}
