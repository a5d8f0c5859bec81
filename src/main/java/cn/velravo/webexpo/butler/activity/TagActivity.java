/*
 * Edits the tags of the contact passed in the key_contact extra. Chosen tags are TextViews in
 * llNewTagsContainer placed before its last child, the etTag input, so inserts use index
 * childCount - 1 and removal uses childCount - 2. Tags come from the contact's existing list, from
 * taps on the suggestion grid filled through TagController.getTags, or from typing and pressing
 * Done; delete on an empty input removes the newest. Save collects the chosen tags into a JSON
 * array sent with the contact id through setTags, and onSetPersonTags closes the screen on
 * success.
 */
package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.callback.ITagCallback;
import cn.velravo.webexpo.butler.controller.TagController;

import com.google.gson.Gson;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Tag;

public class TagActivity extends WebExpoActivity implements ITagCallback {

    /**
     * This activity is passed twice and implements ITagCallback, whose two methods at the end
     * receive the controller's results.
     */
    private TagController mTagController = new TagController(this, this);

    @Bind(R.id.et_tag)
    EditText etTag;
    @Bind(R.id.ll_new_tags_container)
    GridLayout llNewTagsContainer;
    @Bind(R.id.rv_tags)
    RecyclerView rvTags;

    private BaseRecyclerViewAdapter<Tag> mAdapter;
    private Person mPerson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_tag);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("标签");

        mTopView.setRightText("保存");

        // The caller must supply a Person in this extra; its tags are read in the loop right
        // below.
        mPerson = (Person) getIntent().getSerializableExtra("key_contact");

        // The last child of the container is the input field; tags go before it
        for (String tag : mPerson.tags) {
            TextView tvTag = (TextView) getLayoutInflater().inflate(R.layout.grid_selected_tag, llNewTagsContainer, false);
            tvTag.setText(tag);
            // With only the input present the first tag goes to index 0, the next to 1, and so on,
            // e.g. [input] becomes [a, input] then [a, b, input], keeping list order.
            llNewTagsContainer.addView(tvTag, llNewTagsContainer.getChildCount() - 1);
        }

        // Starts empty; onGetPersonTags fills it once the request made in initEvents returns.
        mAdapter = new BaseRecyclerViewAdapter<Tag>(this, new ArrayList<Tag>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                Tag item = getItem(position);

                TextView tvTagName = (TextView) holder.get(R.id.tag_item);
                tvTagName.setText(item.name);
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.grid_item_tag, parent, false);
            }

        };
        // A tapped suggestion is appended as a chosen tag; nothing checks the container first, so
        // tapping the same suggestion again adds the same text again.
        mAdapter.setOnInViewClickListener(R.id.tag_item, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentV, Integer position, Object value) {
                TextView tvTag = (TextView) getLayoutInflater().inflate(R.layout.grid_selected_tag, llNewTagsContainer, false);
                Tag tag = (Tag) value;
                tvTag.setText(tag.name);
                llNewTagsContainer.addView(tvTag, llNewTagsContainer.getChildCount() - 1);
            }
        });
        // Suggestions are laid out three per row.
        rvTags.setLayoutManager(new GridLayoutManager(this, 3));
        rvTags.setAdapter(mAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        etTag.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Done action adds a tag; empty text shows a toast and returns false,
                // leaving the action to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String content = v.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        showCustomToast("请输入标签内容");
                        return handled;
                    }

                    TextView tvTag = (TextView) getLayoutInflater().inflate(R.layout.grid_selected_tag, llNewTagsContainer, false);
                    tvTag.setText(content);
                    llNewTagsContainer.addView(tvTag, llNewTagsContainer.getChildCount() - 1);

                    // Clearing the input also runs afterTextChanged, which removes the input's
                    // background.
                    etTag.setText("");
                    handled = true;
                }
                return handled;
            }
        });
        etTag.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The tag background shows only while the input has text; resource 0 removes it.
                if (s.length() > 0) {
                    etTag.setBackgroundResource(R.drawable.edit_tag_bg);
                } else {
                    etTag.setBackgroundResource(0);
                }
            }
        });
        etTag.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the delete key on an empty input is consumed. Other keys return false so the
                // EditText still receives them.
                boolean handled = false;
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // Delete on an empty input removes the last added tag
                    if (TextUtils.isEmpty(etTag.getText().toString())) {
                        handled = true;
                        // Both key down and key up are consumed while the input is empty, but only
                        // ACTION_DOWN removes, so one press removes one tag; with 3 children,
                        // index 1, the newest tag, is removed, and with only the input left
                        // nothing happens.
                        if (event.getAction() == KeyEvent.ACTION_DOWN && llNewTagsContainer.getChildCount() > 1) {
                            llNewTagsContainer.removeViewAt(llNewTagsContainer.getChildCount() - 2);
                        }
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
        });

        // Results of this request arrive in onGetPersonTags.
        mTagController.getTags();
    }

    @Override
    public void onRightClicked(View v) {
        ArrayList<String> tags = new ArrayList<>();
        // Every child but the last, the input, is read as a tag, e.g. tags a and b become the JSON
        // array ["a","b"].
        if (llNewTagsContainer.getChildCount() > 1) {
            for (int i = 0; i < llNewTagsContainer.getChildCount() - 1; i++) {
                TextView tv = (TextView) llNewTagsContainer.getChildAt(i);
                tags.add(tv.getText().toString());
            }
        }
        // An empty list is never sent; the user gets a toast instead.
        if (tags.size() == 0) {
            showCustomToast("请输入至少一个标签");
            return;
        }
        mTagController.setTags(new Gson().toJson(tags), mPerson.id);
    }

    @Override
    public void onGetPersonTags(boolean success, ArrayList<Tag> tags, Pagination pagination, String msg) {
        // On failure the grid keeps its current suggestions.
        if (success) {
            mAdapter.clear();
            mAdapter.addAll(tags);
        }
    }

    @Override
    public void onSetPersonTags(boolean success, String msg) {
        // On failure msg is shown and the screen stays open so the user can save again.
        if (success) {
            showCustomToast("成功添加标签");
            finish();
        } else {
            showCustomToast(msg);
        }
    }
}
