/*
 * Shows the booth floor-plan layout, with a map icon on the right of the title bar. Tapping that
 * icon opens LocationActivity with fixed coordinates, a title and a venue address packed in a
 * Bundle.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.view.View;

import cn.velravo.webexpo.R;

public class FloorplanActivity extends WebExpoActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		addContentView(R.layout.activity_floorplan);
	}

	@Override
	protected void initViews() {
		super.initViews();

		setTitle("展位图");
		
		mTopView.setRightCompoundDrawables(0, 0, R.drawable.icon_ditu, 0);
	}
	
	/**
	 * The bundle keys are used exactly as written here, including "longtitude".
	 */
	@Override
	public void onRightClicked(View view) {
		Bundle bundle = new Bundle();
		bundle.putDouble("longtitude", 120.23841857910156);
		bundle.putDouble("latitude", 30.238603591918945);
		bundle.putString("title", "展位图");
		bundle.putString("address", "杭州国际会展中心\n中国国际丝绸博览会暨中国国际女装展览会\n2016.10.14-16");
		startActivity(LocationActivity.class, bundle);
	}

	@Override
	protected void initEvents() {
		super.initEvents();

	}
	

	/**
	 * This and the lifecycle overrides below only delegate to the superclass.
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
