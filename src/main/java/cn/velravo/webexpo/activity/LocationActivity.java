package cn.velravo.webexpo.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.velravo.webexpo.R;

/**
 * 位置: shows the place given by "latitude", "longtitude" (spelled so by every caller), "title" and
 * "address"; navigation goes to the device's map app through a geo: intent.
 */
public class LocationActivity extends WebExpoActivity {

	private double mLatitude;
	private double mLongitude;
	private String mTitle;
	private String mAddress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addContentView(R.layout.activity_location);
	}

	@Override
	protected void initViews() {
		super.initViews();

		mLatitude = getIntent().getDoubleExtra("latitude", 0);
		mLongitude = getIntent().getDoubleExtra("longtitude", 0);
		mTitle = getIntent().getStringExtra("title");
		mAddress = getIntent().getStringExtra("address");

		setTitle(TextUtils.isEmpty(mTitle) ? "位置" : mTitle);
		((TextView) findViewById(R.id.tv_address)).setText(mAddress);
		((TextView) findViewById(R.id.tv_coordinate)).setText("经度: " + mLongitude + "  纬度: " + mLatitude);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_navigation:
				navigate();
				break;
			default:
				super.onClick(v);
				break;
		}
	}

	/**
	 * geo:lat,lng?q=lat,lng(label) puts a marker with the label at the place.
	 */
	private void navigate() {
		String label = TextUtils.isEmpty(mTitle) ? mAddress : mTitle;
		String point = mLatitude + "," + mLongitude;
		String uri = "geo:" + point + "?q=" + point;
		if (!TextUtils.isEmpty(label)) {
			uri += "(" + Uri.encode(label) + ")";
		}
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
		} catch (ActivityNotFoundException e) {
			showCustomToast("没有可用的地图应用");
		}
	}
}
