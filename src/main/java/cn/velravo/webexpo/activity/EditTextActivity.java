/*
 * Edits one piece of text and returns it to the caller. The title and an optional hint come from
 * the intent, and the top bar's save button is enabled only while the field is non-empty. Tapping
 * save returns the text under result and finishes the activity.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import cn.velravo.webexpo.R;

/**
 * 通用文本编辑，编辑结果通过 "result" 返回
 */
public class EditTextActivity extends WebExpoActivity {
	/**
	 * Public request code for callers that start this screen for a result.
	 */
	public static final int REQUEST_CODE_EDIT_TEXT = 0x1f4;
	@Bind(R.id.et_content)
	EditText etContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_edit_text);
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitle(getIntent().getStringExtra("title"));

		String hint = getIntent().getStringExtra("hint");
		if (!TextUtils.isEmpty(hint)) {
			etContent.setHint(hint);
		}

		etContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (TextUtils.isEmpty(s.toString())) {
					mTopView.setRightEnabled(false);
				} else {
					mTopView.setRightEnabled(true);
				}
			}
		});

		mTopView.setRightText("保存");
		// The button starts disabled because the field begins empty, and the watcher above updates
		// it on every later edit.
		mTopView.setRightEnabled(false);
	}

	@Override
	protected void initEvents() {
		super.initEvents();
	}


	@Override
	public void onRightClicked(View v) {
		Intent data = new Intent();
		data.putExtra("result", etContent.getText().toString());

		setResult(RESULT_OK, data);
		finish();
	}
}
