/*
 * A form that creates or edits one booth (a Catalog) for the current event. initViews reads an
 * optional "catalog" extra: a blank Catalog is used when it is absent, and otherwise the fields
 * are filled from values stored in hundredths or as 100 minus the entered discount. initEvents
 * requests the event's booth types, and onGetBoothTypeList caches them for the picker and shows
 * the one matching goodid. Saving validates the inputs, converts them back to stored units and
 * calls createBooth. onCreateBooth and the delete button return the Catalog to the caller with
 * RESULT_OK.
 */
package cn.velravo.webexpo.butler.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.CommonWheelUtils;
import antistatic.spinnerwheel.WheelUtils;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.callback.IBoothCallback;
import cn.velravo.webexpo.butler.callback.IBoothTypeCallback;
import cn.velravo.webexpo.butler.controller.BoothController;
import cn.velravo.webexpo.butler.controller.BoothTypeController;
import cn.velravo.webexpo.butler.model.BoothType;
import cn.velravo.webexpo.butler.model.Catalog;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 
 * @description 添加展位页面
 */
public class AddBoothActivity extends WebExpoActivity implements
		IBoothCallback, IBoothTypeCallback {
	@Bind(R.id.et_exhibition_hall_no)
	EditText etExhibitionHallNo;
	@Bind(R.id.tv_exhibit_position_type)
	TextView tvExhibitPositionType;
	@Bind(R.id.et_exhibit_position_area)
	EditText etExhibitPositionArea;
	@Bind(R.id.et_discount)
	EditText etDiscount;
	@Bind(R.id.et_deduction)
	EditText etDeduction;
	@Bind(R.id.tv_cancel)
	TextView tvCancel;
	@Bind(R.id.tv_submit)
	TextView tvSubmit;
	@Bind(R.id.ll_exhibit_position_type)
	LinearLayout llExhibitPositionType;
	@Bind(R.id.et_exhibit_position_length)
	EditText etExhibitPositionLength;
	@Bind(R.id.et_exhibit_position_width)
	EditText etExhibitPositionWidth;
	@Bind(R.id.et_exhibition_position_no)
	EditText etExhibitionPositionNo;
	@Bind(R.id.btn_delete)
	Button btnDelete;

	/**
	 * The booth being edited. Both exit paths return it under "result".
	 */
	private Catalog mCatalog;
	private BoothController mBoothController;
	private BoothTypeController mBoothTypeController;
	/**
	 * Stays null until onGetBoothTypeList succeeds; until then a tap on the type row does nothing.
	 */
	private ArrayList<BoothType> mBoothTypes;

	public AddBoothActivity() {
		// The activity serves as both context and callback, so results arrive in the
		// IBoothCallback and IBoothTypeCallback methods below.
		mBoothController = new BoothController(this, this);
		mBoothTypeController = new BoothTypeController(this, this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.addContentView(R.layout.activity_add_booth);
	}

	@Override
	protected void initViews() {
		super.initViews();

		// The right-hand top-bar action is handled in onRightClicked.
		mTopView.setRightText("保存");

		mCatalog = (Catalog) getIntent().getSerializableExtra("catalog");
		// 传过来的catalog
		LogUtil.d("catalog:" + new Gson().toJson(mCatalog));
		if (mCatalog == null) {
			mCatalog = new Catalog();
			setTitle("添加展位");
		} else {
			setTitle("修改展位");
			btnDelete.setVisibility(View.VISIBLE);

			etExhibitionPositionNo.setText(mCatalog.sn);
			etExhibitionHallNo.setText(mCatalog.hallno);
			// mCatalog.num是面积
			etExhibitPositionArea.setText(""
					+ Utility.formatDouble2(mCatalog.num / 100F));
			// memo是长x宽
			if (!TextUtils.isEmpty(mCatalog.memo)) {
				String[] split = mCatalog.memo.split("x");
				if (split.length == 2) {
					etExhibitPositionLength.setText(split[0]);
					etExhibitPositionWidth.setText(split[1]);
				}
			}

			// A stored discount of 85 is shown as 15. Zero leaves the field empty.
			if (mCatalog.discount != 0) {
				etDiscount.setText("" + (100 - mCatalog.discount));
			}
			// A stored deduction of 1250 is shown as formatDouble2(12.5).
			if (mCatalog.deduction != 0) {
				etDeduction
						.setText("" + Utility.formatDouble2(mCatalog.deduction / 100F));
			}
		}
	}

	@Override
	protected void initEvents() {
		super.initEvents();
		// Depends on MainTabActivity.sEvent already being set.
		mBoothTypeController.getBoothTypeList(MainTabActivity.sEvent.id);
	}

	/**
	 * The same label is used to match the current selection when the wheel opens.
	 */
	private String getBoothTypeContent(BoothType bt) {
		return bt.name + " " + bt.price + "(" + bt.currency + ")";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_exhibit_position_type:
			if (mBoothTypes != null) {
				String currText = tvExhibitPositionType.getText().toString();
				// Labels are built in list order, so a wheel index equals the index in mBoothTypes
				// that the save callback uses.
				String[] content = new String[mBoothTypes.size()];
				int x = 0;
				for (BoothType t : mBoothTypes) {
					content[x++] = getBoothTypeContent(t);
				}
				// "选择" is the unselected placeholder. In that case the wheel opens on the first
				// type.
				if (TextUtils.equals(currText, "选择")) {
					currText = content[0];
				}

				CommonWheelUtils.showWheelView(findViewById(R.id.root_container), content, Arrays.asList(content).indexOf(currText), new WheelUtils.OnWheelInfoSaveListener() {

	                    @Override
	                    public void onWheelInfoSave(String area, String city,  String zone) {
	                    }

	                    @Override
	                    public void onWheelInfoSave(int selectedItem, String selectedContent) {
	                        tvExhibitPositionType.setText(selectedContent);
	                        // goodid and type both hold the chosen booth type's id; the line takes
	                        // the type's name, price and unit.
	                        mCatalog.goodid=mBoothTypes.get(selectedItem).id;
	                        mCatalog.type=mCatalog.goodid;
	                        mCatalog.name=mBoothTypes.get(selectedItem).name;
	                        // The int cast drops any fractional part of the price.
	                        mCatalog.price=(int) mBoothTypes.get(selectedItem).price;
	                        mCatalog.pcs=mBoothTypes.get(selectedItem).pcs;

	                    }
	            });
			}
			break;
		// No server call happens here; the caller receives deleted=true with the catalog and
		// handles the removal.
		case R.id.btn_delete:
			showCustomToast("您已成功删除展位");
			Intent deletedIntent = new Intent();
			deletedIntent.putExtra("deleted", true);
			deletedIntent.putExtra("result", mCatalog);
			setResult(Activity.RESULT_OK, deletedIntent);
			finish();
			break;
		default:
			super.onClick(v);
		}
	}

	@Override
	public void onRightClicked(View rightV) {
		// The checks run in order: length and width, then type, then area. The first one that
		// fails shows its toast and nothing is sent.
		if (TextUtils.isEmpty(etExhibitPositionWidth.getText().toString())
				|| TextUtils.isEmpty(etExhibitPositionLength.getText()
						.toString())) {
			showCustomToast("请输入展位长宽");
		} else if (TextUtils.equals(tvExhibitPositionType.getText(), "选择")) {
			showCustomToast("请输入展位类型");
		} else if (TextUtils.isEmpty(etExhibitPositionArea.getText())) {
			showCustomToast("请输入展位面积");
		} else {

			mCatalog.sn = etExhibitionPositionNo.getText().toString();
			mCatalog.hallno = etExhibitionHallNo.getText().toString();

			// The two values are joined with "x", so initViews can split them back into the two
			// fields.
			mCatalog.memo = Utility.formatDouble2(Float.valueOf(etExhibitPositionLength.getText()
					.toString()))
					+ "x"
					+ Utility.formatDouble2(Float.valueOf(etExhibitPositionWidth
							.getText().toString()));
			// Area, length and width are stored as hundredths truncated to whole numbers, so 12.5
			// becomes "1250" and 0.129 becomes "12".
			mCatalog.area = ((long) (Double.valueOf(etExhibitPositionArea
					.getText().toString()) * 100)) + "";
			mCatalog.length = ((long) (Double.valueOf(etExhibitPositionLength
					.getText().toString()) * 100)) + "";
			mCatalog.width = ((long) (Double.valueOf(etExhibitPositionWidth
					.getText().toString()) * 100)) + "";

			// num保存展位面积
			mCatalog.num = Long.valueOf(mCatalog.area);
			// Set only when the value is nonzero after scaling (0.004 gives 0); otherwise the
			// deduction is cleared.
			mCatalog.deduction = 0;
			if (!TextUtils.isEmpty(etDeduction.getText().toString())
					&& (long) (Double.valueOf(etDeduction.getText().toString())
							* 100) != 0) {
				mCatalog.deduction = (int) (Double.valueOf(etDeduction.getText()
						.toString()) * 100);
			}

			// The entered value is read only when no deduction is set: 15 stores 85. Otherwise the
			// discount keeps whatever value the catalog already had.
			if (mCatalog.deduction == 0 && !TextUtils.isEmpty(etDiscount.getText().toString())) {
				mCatalog.discount = 100 - Integer.valueOf(etDiscount.getText().toString());
			}

			// The same call serves both adding and editing.
			mBoothController.createBooth(MainTabActivity.sEvent.id, mCatalog);
		}
	}

	@Override
	public void onCreateBooth(boolean result, String error) {
		if (!result) {
			// The fallback message uses the current title, so it reads as either the add or the
			// edit failure.
			showCustomToast(TextUtils.isEmpty(error) ? getTitle() + "失败" : error);
			return;
		}
		showCustomToast(getTitle() + "成功");
		Intent intentSuccess = new Intent();
		intentSuccess.putExtra("result", mCatalog);
		setResult(Activity.RESULT_OK, intentSuccess);
		finish();
	}

	/**
	 * Part of the callback interface; this screen does not use it.
	 */
	@Override
	public void onSetBoothType(boolean result, BoothType boothType, String error) {
	}

	@Override
	public void onGetBoothTypeList(boolean result,
			ArrayList<BoothType> boothTypes, String error) {
		if (result) {
			mBoothTypes = boothTypes;
			for (BoothType t : mBoothTypes) {
				// Matches the type already stored on the catalog so its label shows instead of the
				// placeholder.
				if (t.id == mCatalog.goodid) {
					tvExhibitPositionType.setText(getBoothTypeContent(t));
					break;
				}
			}
		}
	}

	@Override
	public void onGetBoothList(boolean result, ArrayList<Catalog> booths,
			String error) {
	}
}
