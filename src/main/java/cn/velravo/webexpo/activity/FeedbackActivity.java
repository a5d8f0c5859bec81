/*
 * Lets the user submit a feedback message through PersonController. A text watcher keeps a
 * countdown of how many of 300 characters are left. Submit rejects empty input, and otherwise
 * hands the text to the controller. The result comes back through onFeedback, which closes the
 * screen on success. The other IPersonCallback methods are empty because this screen only calls
 * feedback.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.callback.IPersonCallback;
import cn.velravo.webexpo.controller.PersonController;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;

public class FeedbackActivity extends WebExpoActivity implements IPersonCallback {

	@Bind(R.id.et_content)
	EditText etContent;
	
	@Bind(R.id.left_words_count)
	TextView leftWordsCount;
	
	@Bind(R.id.btn_submit)
	Button btnSubmit;
	
	//人脉， 用户 controller
	private PersonController mPersonController = new PersonController(this, this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		addContentView(R.layout.activity_feedback);
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		
		setTitle("我要留言");
	}
	
	
	@Override
	protected void initEvents() {
		super.initEvents();
		
		TextWatcher textWatcher = new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String txtContent = s.toString();
				// The countdown is 300 minus the current length; for example, 280 characters gives
				// 20, and 305 gives -5.
				int leftCount = 300 - txtContent.length();
				leftWordsCount.setText("您还可以写" + leftCount + "字哦！");
			}
		};
		etContent.addTextChangedListener(textWatcher);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_submit:
				// Only empty text is rejected; whitespace-only input is still sent.
				if (TextUtils.isEmpty(etContent.getText().toString())) {
					showCustomToast("您还没有输入内容");
					break;
				}
				
				// The result is delivered later through onFeedback rather than returned here.
				mPersonController.feedback(etContent.getText().toString());
				break;
			default:
				super.onClick(view);
		}
	}

	@Override
	public void onFeedback(boolean result, String message) {
		if (result) {
			showCustomToast("留言成功");
			finish();
		} else {
			showCustomToast(message);
		}
	}

	/**
	 * Empty implementation, because this screen never requests person details.
	 */
	@Override
	public void onGetPersonDetail(boolean result, Person person, String message) {
	}

	@Override
	public void onGetPersonProfile(boolean result, Profile profile, String message) {
	}

	@Override
	public void onSetPerson(boolean result, Person person, String message) {
	}

	@Override
	public void onSearchPerson(boolean result, ArrayList<Profile> customers,
			Pagination pagination, String message) {
	}

	@Override
	public void onGetPersonList(boolean result, ArrayList<Profile> customers,
			Pagination pagination, String message) {
	}
}
