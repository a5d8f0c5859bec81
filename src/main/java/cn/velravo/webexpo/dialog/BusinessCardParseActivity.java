/*
 * Dialog-styled screen that takes a photo of a business card, lets the user check the parsed
 * fields, and then either picks an existing contact or creates a new one. On confirm it reads the
 * form into mPerson; with a phone number it searches for matching people first and continues in
 * onSearchPerson, and without one it goes straight to creating the contact.
 */
package cn.velravo.webexpo.dialog;

import android.os.Bundle;
import android.pattern.util.PhotoUtils;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.BusinessCardActivity;
import cn.velravo.webexpo.activity.base.BaseBusinessCardActivity;
import cn.velravo.webexpo.butler.activity.ChoosePersonActivity;

import com.google.gson.Gson;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Profile;

public class BusinessCardParseActivity extends BaseBusinessCardActivity {

	@Bind(R.id.tv_confirm) TextView tvConfirm;
	@Bind(R.id.tv_cancel) TextView tvCancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_card_parse, false);
		ButterKnife.bind(this);
	}

	@Override
	protected void initViews() {
		super.initViews();
		// Starts the camera as soon as the views are set up, and keeps the returned path for
		// passing on later.
		filePath = PhotoUtils.takePicture(this);
	}

	@Override
	protected void initEvents() {
		super.initEvents();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_cancel:
				this.setResult(RESULT_CANCELED);
				finish();
				break;
			case R.id.tv_confirm:
				mPerson = getRoledexData();
				// An empty phone skips the search; a phone that is present must pass matchPhone,
				// or a toast is shown and the dialog stays open.
				if (!TextUtils.isEmpty(mPerson.cellphone)) {
					if (!Utility.matchPhone(mPerson.cellphone)) {
						showCustomToast("请输入有效手机号");
						return;
					}
					// The outcome arrives asynchronously in onSearchPerson.
					mPersonController.searchPerson(0, null, mPerson.cellphone);
				} else {
					createPerson();
				}
				break;
			default:
				super.onClick(view);
				break;
		}
	}

	private void createPerson() {
		Bundle b = new Bundle();
		// camera=false is set on the bundle, and the collected fields go across as JSON of mPerson
		// under key_contact.
		b.putBoolean("camera", false);
		b.putString("key_contact", new Gson().toJson(mPerson));
		startActivity(BusinessCardActivity.class, b);
		finish();
	}

	@Override
	public void onSearchPerson(boolean result, ArrayList<Profile> list, Pagination pagination, String message) {
		if (result) {
			// Any match opens the chooser with the list and the photo path; this screen then
			// closes at once instead of waiting for request code 400.
			if (list != null && list.size() > 0) {
				Bundle b = new Bundle();
				b.putSerializable("persons", list);
				b.putString("filePath", filePath);
				startActivityForResult(ChoosePersonActivity.class, b, 400);
				finish();
				return;
			}
		} else {
			// A failed search shows its message and then falls through, like an empty result, to
			// creating a new contact.
			showCustomToast(message);
		}
		createPerson();
	}
}
