/*
 * Shows the people checked in by scanning access codes during an event, adding list display, sound
 * and counters to the decoding and caching of BasePdaScanFragment. Text entering etScanResult goes
 * to searchQr, either as soon as it changes (manual box unchecked) or through the keyboard's
 * search action. onDecode and onInvlideDecode receive the outcomes. A successful decode moves the
 * person to the top of the list and restores scan counts from the offline QR table. A failed one
 * shows a message or plays a warning sound.
 */
package cn.velravo.webexpo.butler.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.pattern.util.Utility;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.adapter.PersonAdapter;
import cn.velravo.webexpo.butler.GreenDaoManager;
import cn.velravo.webexpo.butler.fragment.base.BasePdaScanFragment;
import cn.velravo.webexpo.butler.model.ProjectLocal;
import cn.velravo.webexpo.butler.model.QrOffLine;
import cn.velravo.webexpo.butler.model.gen.QrOffLineDao;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;

import network.user.model.Person;

/**
 * 扫码核验Fragment
 */
public class PdaScanFragment extends BasePdaScanFragment {

	@Bind(R.id.rv_scanned_persons)
	RecyclerView rvScannedPersons;
	@Bind(R.id.cb_manually)
	CheckBox cbManually;
	@Bind(R.id.tv_total_count)
	TextView tvTotalCount;

	public PdaScanFragment() {}

	/**
	 * Packs eventId into the arguments bundle under the key "event_id".
	 */
	public static PdaScanFragment newInstance(long eventId) {
		PdaScanFragment fragment = new PdaScanFragment();
		Bundle args = new Bundle();
		args.putLong("event_id", eventId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// mView is inflated and bound before delegating to super, which returns it. Binding any
		// later would leave rvScannedPersons and the other bound fields null while they are being
		// set up.
		mView = inflater.inflate(R.layout.fragment_pda_scan, container, false);
		ButterKnife.bind(this, mView);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initViews() {
		super.initViews();
		if (getArguments() != null) {

		}

		// The adapter starts empty. onDecode fills it and clearContent empties it.
		mPersonAdapter = new PersonAdapter(mActivity, new ArrayList<Person>(), MainTabActivity.sEvent.id, "type_person", null, true);
		rvScannedPersons.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
		rvScannedPersons.setAdapter(mPersonAdapter);

		updateCheckInCount(); // 刷新签到总数

		// With the manual box unchecked, every non-empty change triggers searchQr, so the field
		// must receive the code in a single edit. Clearing it with setText("") in saveToCache and
		// clearContent produces an empty text that the check skips.
		etScanResult.addTextChangedListener(new TextWatcher() { @Override public void beforeTextChanged (CharSequence s, int start, int count, int after) {}
			@Override public void onTextChanged (CharSequence s, int start, int before, int count) {}
			@Override public void afterTextChanged (Editable editable) {
        Log.d("pda_scan", "afterTextChanged:"+editable.toString());
        if (!cbManually.isChecked() && !TextUtils.isEmpty(editable.toString())) {
					searchQr(editable.toString());
        }
			}
		});
		// The keyboard's search action submits the code in either mode. It returns true only when
		// a search ran. An empty field shows a prompt and returns false.
		etScanResult.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
				boolean result = false;
				if(actionId == EditorInfo.IME_ACTION_SEARCH) {
					String qrNo = textView.getText().toString();
					if (TextUtils.isEmpty(qrNo)) {
						showCustomToast("请输入门禁条码");
					} else {
						searchQr(qrNo);
						result = true;
						// 隐藏软键盘
						Utility.hideSoftInput(mActivity);
					}
				}
				return result;
			}
		});
	}

	@Override
	public void onInvlideDecode(String msg, String qrNo) {
		super.onInvlideDecode(msg, qrNo);
		denyAccess();
	}

	@Override
	protected void denyAccess() {
		// Each denial creates its own MediaPlayer and releases it in the completion listener, so
		// players do not accumulate across repeated failures.
		super.denyAccess();
		// 播放音频
		MediaPlayer mp = MediaPlayer.create(mActivity, R.raw.warning);
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer player) {
				player.release();
			}
		});
		mp.start();
	}

	@Override
	protected void initEvents() {
		super.initEvents();
	}

	@Override
	protected QrOffLine saveToCache(String qrCode, boolean isOffline, boolean isFailed) {
		// Clears the input before the base caching so the next scan starts on an empty field. The
		// resulting empty text is ignored by the watcher.
		if (etScanResult != null)
			etScanResult.setText("");
		return super.saveToCache(qrCode, isOffline, isFailed);
	}

	/**
	 * 清空内容
	 */
	public void clearContent() {
		// The null check lets this run before the views exist.
		if (etScanResult != null)
			etScanResult.setText("");
		mPersonAdapter.clear();
		updateCheckInCount();
	}

	/**
	 * 网络更新接待客人名单
	 */
	public void updateAssistantGuestList() {
		// Requests the reception list for the current event and the company stored in
		// MainTabActivity.
		mExhibitorController.getExhibitorReceptionList(MainTabActivity.sEvent.id, MainTabActivity.sCompanyId);
	}

	/**
	 * 刷新签到总数
	 */
	@Override
	protected void updateCheckInCount() {
		// Text is built from mCachedCount and mCachedTime. For example, count 3 and time 5 give
		// the people-count label, 3, a space, the times label and 5.
		ProjectLocal project = MainTabActivity.getCurrentProject();

		String text = getString(R.string.attendee_people_count) + mCachedCount + " " + getString(R.string.attendee_people_times) + mCachedTime;
		if (project != null) {
			tvTotalCount.setText(text);
		} else {
			tvTotalCount.setText(text);
		}
	}

	@Override
	protected void onDecode(boolean flag, Person p , String remark, String qr) {
		super.onDecode(flag, p , remark, qr);
		if (flag) { // 若找到对应门禁，则扫码成功
			// get(p) looks up an entry the adapter matches to p. If found, that existing object is
			// removed and reinserted at index 0, so a rescanned person appears once, at the top.
			Person personInList = mPersonAdapter.get(p);
			if (personInList == null) { // 列表没缓存对应信息，将解析后的用户信息更新到列表
				personInList = p;
			} else { // 存在的话，更新对应信息
				mPersonAdapter.remove(personInList);
			}

			mPersonAdapter.getList().add(0, personInList);

			QrOffLine qrOffLine = null;
			// 若之前查找过此离线码，扫码次数累计上去
			try {
				// unique() returns null when no row has this code. Any exception from the query,
				// such as more than one matching row, is swallowed and leaves qrOffLine null, so
				// the person's counts stay as they were.
				qrOffLine = GreenDaoManager.getInstance().getQrOfflineDao().queryBuilder()
						.where(QrOffLineDao.Properties.QrCode.eq(qr)).build().unique();
			} catch (Exception e) {}
			if (qrOffLine != null) {
				// Counts stored with the offline record replace the person's values, carrying
				// totals from earlier scans of this code.
				personInList.totalScanCount = qrOffLine.totalScanCount;
				personInList.offlineScanCount = qrOffLine.offlineScanCount;
			}
			// Outside the BUTLER style this scan is added to the total. For example, a stored
			// total of 2 shows as 3.
			if (Constants.APP_STYLE_2 != FlavorConstants.APP_STYLE.BUTLER) {
				personInList.totalScanCount ++;
			}
			updateCheckInCount();

			// One full refresh covers both the removal and the insertion at index 0.
			mPersonAdapter.notifyDataSetChanged();
		} else {
			// On failure, remark carries the message shown to the user.
			showCustomToast(remark);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinding after super nulls the three bound view fields.
		ButterKnife.unbind(this);
	}
}
