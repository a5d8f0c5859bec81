package cn.velravo.webexpo.butler.activity;

import android.pattern.BaseListActivity;

import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.adapter.PersonAdapter;

import java.util.ArrayList;

//来自展商名录里面加联系人
public class AddExhibitorContactActivity extends BaseListActivity {

	@Override
	protected void initViews() {
		super.initViews();
		setTitle("搜索客户");
		search.setHint("搜索客户/手机号/姓名/公司");
		
		// The adapter starts empty, and onRefresh and onLoadMore do nothing, so nothing here adds
		// rows.
		mAdapter=new PersonAdapter(this, new ArrayList(), MainTabActivity.sEvent.id, 
				"type_person", null);
	}

	@Override
	protected void initEvents() {
		super.initEvents();
	}

	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		
	}


}
