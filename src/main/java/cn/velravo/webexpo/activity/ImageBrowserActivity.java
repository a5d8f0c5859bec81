/*
 * Shows the "photos" URLs as pages of a ViewPager and keeps the title at the current page's
 * position out of the total. The right button starts the camera and remembers the file path it is
 * given. A successful camera result sends that path back and closes the screen, and the path is
 * kept in the saved state so that it survives recreation of the activity while the camera is open.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.util.PhotoUtils;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import network.user.util.NetworkUtils;

/**
 * 图片浏览: pages through the pictures in "photos" (URLs). "更换" takes a new photo with the camera
 * and returns its local file path as "result" (RESULT_OK).
 */
public class ImageBrowserActivity extends WebExpoActivity {

	/** PhotoUtils.takePicture answers with this request code. */
	private static final int REQUEST_CODE_TAKE_PICTURE = 1;

	/**
	 * Never null after initViews; a missing extra becomes an empty list.
	 */
	private ArrayList<String> mPhotos;

	/** Where the camera writes the new photo. */
	private String mFilePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Restores the path when the activity was recreated while the camera ran, so the
			// result below still carries it.
			mFilePath = savedInstanceState.getString("file_path");
		}

		addContentView(R.layout.activity_image_browser);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("file_path", mFilePath);
	}

	@Override
	protected void initViews() {
		super.initViews();

		mTopView.setRightText("更换");

		mPhotos = getIntent().getStringArrayListExtra("photos");
		if (mPhotos == null) {
			// With no photos there are no pages and the title stays empty.
			mPhotos = new ArrayList<>();
		}
		List<View> views = new ArrayList<>();
		for (String url : mPhotos) {
			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// A missing URL shows the placeholder.
			NetworkUtils.displayPictureWithoutResize(url, R.drawable.default_img, imageView);
			views.add(imageView);
		}

		ViewPager vpPhotos = (ViewPager) findViewById(R.id.vp_photos);
		vpPhotos.setAdapter(new ViewPagerAdapter(views));
		vpPhotos.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateTitle(position);
			}
		});
		// The listener hears only later page changes, so the first page's title is set here.
		updateTitle(0);
	}

	/**
	 * "2/3" for the second of three pictures.
	 */
	private void updateTitle(int position) {
		// The empty case avoids a title such as "1/0".
		setTitle(mPhotos.isEmpty() ? "" : (position + 1) + "/" + mPhotos.size());
	}

	@Override
	public void onRightClicked(View v) {
		// Each tap replaces the path from any earlier tap.
		mFilePath = PhotoUtils.takePicture(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE_TAKE_PICTURE) {
			// A cancelled camera leaves the browser open and returns nothing.
			if (resultCode == RESULT_OK) {
				Intent result = new Intent();
				result.putExtra("result", mFilePath);
				setResult(RESULT_OK, result);
				finish();
			}
		} else {
			// Other request codes go to the base activity.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
