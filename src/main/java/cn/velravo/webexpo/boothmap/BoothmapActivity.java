/*
 * Shows a hall map image scaled to the screen width, with one polygon overlay per hall built from
 * cached location data. Tapping a hall's bubble opens BoothmapDescActivity for that hall. onCreate
 * loads the hall-to-points map, the hall picture list and the map URL from caches keyed by the
 * stored "locId" value and the expo id. If any of these is missing it shows a toast and finishes.
 * Otherwise loadMap fetches the image asynchronously, and only once it arrives are the scale
 * factor set and the shapes added, so points and bitmap share the same scaling.
 */
package cn.velravo.webexpo.boothmap;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.util.BitmapUtil;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.boothmap.map.core.Bubble;
import cn.velravo.webexpo.boothmap.map.core.PolyShape;
import cn.velravo.webexpo.boothmap.map.core.Shape;
import cn.velravo.webexpo.fragment.HomeFragment;
import cn.velravo.webexpo.util.Utils;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.NaviPara;
import com.mobitide.common.data.MDataAccess;
import com.mobitide.common.log.CXLOG;
import com.mobitide.common.utils.MActivityUtil;
import com.mobitide.common.utils.MAsyncImageLoaderUtil;
import com.mobitide.common.utils.MFileUtil;
import com.mobitide.common.utils.MProgressDialogUtil;
import com.mobitide.common.utils.MStringUtil;
import com.mobitide.common.utils.MToastUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import common.exhibition.data.MGlobalStatic;

import cz.msebera.android.httpclient.util.EncodingUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BoothmapActivity extends WebExpoActivity {
	private cn.velravo.webexpo.boothmap.map.ImageMap mImageMap;
	/**
	 * Screen width divided by the image width, set once the image has loaded; it stays 1.0 until
	 * then. For example, a 1080-pixel-wide screen and a 2160-pixel-wide image give 0.5.
	 */
	private float SCALE_COEFFICIENT = 1.0f;// 缩放系数

	/**
	 * Keys are hall ids and each list holds that hall's outline points; onCreate replaces this map
	 * with the cached object, which may be null.
	 */
	private HashMap<String, ArrayList<BoothLocationBean>> boothHashMap = new HashMap<String, ArrayList<BoothLocationBean>>();// 展馆id，分区信息
	
	private HashMap<String, ArrayList<BoothLocationBean>> boothHashMapSmall = new HashMap<String, ArrayList<BoothLocationBean>>();

	ArrayList<HallPicBean> hallPicList = new ArrayList<HallPicBean>();
	private String userId;

	private String token;
	private String expoId;
	private MAsyncImageLoaderUtil mAsyncImageLoaderUtil;
	private String locUrl;
	private String locUrlSmall;

	/**
	 * True only when both the small-map cache and its URL are present.
	 */
	private boolean mIsHaveSmall = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.boothmap_activity);
		mTopView.setRightCompoundDrawables(0, 0, R.drawable.icon_ditu, 0);
		mAsyncImageLoaderUtil = new MAsyncImageLoaderUtil();

		findViews();
		buttonListen();
		expoId = HomeFragment.expoId;
		// The cache name is the stored "locId" value followed by expoId, and the stored object is
		// cast without a check.
		boothHashMap = (HashMap<String, ArrayList<BoothLocationBean>>) MFileUtil
				.readObject(MDataAccess.getStringValueByKey("locId") + expoId);
		if (boothHashMap != null) {
			Log.d("zhengzj", "boothHashMap size:" + boothHashMap.size());
		} else {
			Log.d("zhengzj", "boothHashMap is null");
		}
		boothHashMapSmall = (HashMap<String, ArrayList<BoothLocationBean>>) MFileUtil
				.readObject(MDataAccess.getStringValueByKey("locIdSmall")
						+ expoId);
		hallPicList = (ArrayList<HallPicBean>) MFileUtil
				.readObject("piclist" + MDataAccess.getStringValueByKey("locId")
						+ expoId);
		locUrl = MDataAccess.getStringValueByKey("locUrl");
		locUrlSmall = MDataAccess.getStringValueByKey("locUrlSmall");
		// The main map, the picture list and a valid locUrl are all required; the small-map data
		// is optional.
		if (boothHashMap == null || hallPicList == null
				|| MStringUtil.isOK(locUrl) == false) {
			MToastUtil.show("展位图数据有误，请退出程序重新加载");
			finish();
		} else {
			if (boothHashMapSmall != null && MStringUtil.isOK(locUrlSmall)) {
				mIsHaveSmall = true;
			} else {
				mIsHaveSmall = false;
			}
			loadMap();
			findViewById(R.id.tv_guide).setVisibility(View.GONE);

		}
	}

	@Override
	public void onRightClicked(View view) {
		Utils.viewExhibitionLocation(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_guide:
			// 导航
			startNavigate();
			break;
		default:
			super.onClick(view);
			break;
		}
	}

	/**
	 * Launches AMap navigation to a fixed latitude and longitude. openAMapNavi throws
	 * AMapException when navigation can't be opened, and the toast then tells the user the map app
	 * isn't installed.
	 */
	private void startNavigate() {
		NaviPara naviPara = new NaviPara();

		getResources().getStringArray(
				R.array.location_coordinate);

		naviPara.setTargetPoint(new LatLng(Double.valueOf(39.999894),
				Double.valueOf(116.390432)));
		// 设置导航策略， 这里是 避免拥堵
		naviPara.setNaviStyle(4);
		try {
			AMapUtils.openAMapNavi(naviPara, getApplicationContext());
		} catch (AMapException e) {
			Toast.makeText(this, "未安装高德地图", Toast.LENGTH_SHORT).show();
		}
	}

	private void findViews() {
		mImageMap = (cn.velravo.webexpo.boothmap.map.ImageMap) findViewById(R.id.boothmap_image);
	}

	private void buttonListen() {
		setTitle(R.string.boothmap_title);
		// -1 is the default when no position extra was passed. Any other value indexes
		// home_function_listname and overrides the default title.
		int position = getIntent().getIntExtra("position", -1);
		if (position != -1) {
			setTitle(getResources().getStringArray(
					R.array.home_function_listname)[position]);
		}

	}

	/**
	 * Always returns an empty string; hall names actually come from getHallCNameByEString.
	 */
	public String getHallCName(String ename) {
		return "";
	}

	private void loadMap() {
		// The progress dialog is cancelled in both the failure and the completion callback.
		MProgressDialogUtil.show(this);
		mAsyncImageLoaderUtil.loadImageAsync(locUrl,
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						super.onLoadingFailed(imageUri, view, failReason);
						MProgressDialogUtil.cancel();
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view, loadedImage);

						// Multiplies by 1.0f to force float division. For example, 1080 / 2160 =
						// 0.5, so a 2160x1600 image is resized to 1080x800.
						SCALE_COEFFICIENT = BaseActivity.mScreenWidth * 1.0f
								/ loadedImage.getWidth();
						loadedImage = BitmapUtil.getResizedBitmap(loadedImage,
								loadedImage.getWidth() * SCALE_COEFFICIENT,
								loadedImage.getHeight() * SCALE_COEFFICIENT);
						mImageMap.setMapBitmap(loadedImage);

						// Has to run after SCALE_COEFFICIENT is set, because addPoint multiplies
						// every coordinate by it.
						for (Map.Entry<String, ArrayList<BoothLocationBean>> map : boothHashMap
								.entrySet()) {
							addPoint(map.getKey(), map.getValue());
						}

						LayoutInflater inflater = getLayoutInflater();
						View v = inflater.inflate(R.layout.popup, null);
						// One inflated bubble view is handed over, and onDisplay receives the
						// shape it is shown for.
						mImageMap.setBubbleView(v, true,
								new Bubble.RenderDelegate() {
									@Override
									public void onDisplay(final Shape shape,
											View bubbleView) {
										// The bubble is the screen width minus MAP_POPUP_SPACE
										// wide and MAP_POPUP_SPACE tall.
										bubbleView.getLayoutParams().width = MGlobalStatic.sScreenWidth - MGlobalStatic.MAP_POPUP_SPACE;
										bubbleView.getLayoutParams().height = MGlobalStatic.MAP_POPUP_SPACE;
										shape.setSelected(true);
										TextView name = (TextView) bubbleView
												.findViewById(R.id.name);
										// The shape's tag is looked up as an English hall name in
										// hallPicList; when nothing matches, the label is empty.
										name.setText(getHallCNameByEString(hallPicList, shape.tag.toString()));
										bubbleView
												.setOnClickListener(new View.OnClickListener() {

													@Override
													public void onClick(
															View v) {
														// The description screen receives the tag as hallId,
														// the Chinese title, the map URL and from = -1.
														Bundle bundle = new Bundle();
														bundle.putString(
																"hallId",
																shape.tag
																		.toString());
														bundle.putString(
																"title",
																getHallCNameByEString(
																		hallPicList,
																		shape.tag
																				.toString()));
														bundle.putString(
																"locUrl",
																locUrl);
														bundle.putInt(
																"from", -1);
														String key = shape.tag
																.toString();
														CXLOG.d("keyt is "
																+ key);

														MActivityUtil
																.startActivity(
																		BoothmapActivity.this,
																		BoothmapDescActivity.class,
																		bundle);
													}
												});
									}
								});
						MProgressDialogUtil.cancel();
					}
				});
	}

	/**
	 * 根據英文名字獲取中文名字
	 * @param hallPicList
	 * @param ename
	 * @return
	 */
	public static String getHallCNameByEString(ArrayList<HallPicBean> hallPicList,String ename){
		// A linear scan where the first match wins; when no bean matches, the result is an empty
		// string.
		String name = "";
		for (HallPicBean bean : hallPicList) {
			if (ename.equals(bean.HallEName)) {
				name = bean.HallCName;
				break;
			}
		}
		return name;
	}
	
	private String getHallEnNameByHallId(String id) {
		// If the id isn't in hallPicList, the polygon is created with an empty name.
		String name = "";
		for (HallPicBean bean : hallPicList) {
			if (id.equals(bean.HallID)) {
				name = bean.HallEName;
				break;
			}
		}
		return name;
	}

	/**
	 * 添加多边形点集
	 * 
	 * @param key
	 *            String 展馆id
	 * @param beanList
	 *            ArrayList<BoothLocationBean>
	 */

	private void addPoint_origin(final String key,
			final ArrayList<BoothLocationBean> beanList) {
		// Same as addPoint, except that it also rejects an empty key and does not mark the shape
		// selected.
		if (beanList != null && MStringUtil.isOK(key)
				&& beanList.size() != 0) {
			Collections.sort(beanList, new BoothLocationComparator());
			String hallNo = getHallEnNameByHallId(key);
			PolyShape black = new PolyShape(hallNo, Color.RED);
			int coordSize = beanList.size();

			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < coordSize; i++) {
				sb.append(beanList.get(i).LX + "," + beanList.get(i).LY + ",");
			}
			String strCoord = sb.toString();
			strCoord = strCoord.substring(0, strCoord.length() - 1);
			String[] strArray = strCoord.split(",");

			float[] valuseF = new float[strArray.length];

			for (int i = 0; i < strArray.length; i++) { // 将string数组转换成float数组
				valuseF[i] = Float.parseFloat(strArray[i]) * SCALE_COEFFICIENT;
			}

			black.setValues(valuseF);
			mImageMap.addShape(black);
		}
	}

	/**
	 * Turns one hall's points into a flat float array x0,y0,x1,y1,… scaled by SCALE_COEFFICIENT,
	 * and adds it as a red PolyShape.
	 */
	private void addPoint(final String key,
			final ArrayList<BoothLocationBean> beanList) {
		if (beanList == null || beanList.size() == 0) {
			return;
		}
		// Sorts the cached list in place, which fixes the order of the polygon's vertices.
		Collections.sort(beanList, new BoothLocationComparator());
		String hallNo = getHallEnNameByHallId(key);
		PolyShape black = new PolyShape(hallNo, Color.RED);
		int coordSize = beanList.size();

		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < coordSize; i++) {
			sb.append(beanList.get(i).LX + "," + beanList.get(i).LY + ",");
		}
		String strCoord = sb.toString();
		// Drops the trailing comma so split gives exactly two values per point. For example,
		// (10,20),(30,40) become "10,20,30,40", which yields 4 floats, and at scale 0.5 these are
		// 5,10,15,20.
		strCoord = strCoord.substring(0, strCoord.length() - 1);
		String[] strArray = strCoord.split(",");

		float[] valuseF = new float[strArray.length];

		for (int i = 0; i < strArray.length; i++) { // 将string数组转换成float数组
			// A non-numeric LX or LY throws NumberFormatException here.
			valuseF[i] = Float.parseFloat(strArray[i]) * SCALE_COEFFICIENT;
		}

		black.setValues(valuseF);
		black.setSelected(true);
		mImageMap.addShape(black);
	}

	/**
	 * Puts the point whose iOrder is 1 first, then the rest in descending iOrder. For example,
	 * orders 3,1,4,2 sort to 1,4,3,2.
	 */
	public class BoothLocationComparator implements
			Comparator<BoothLocationBean> {
		@Override
		public int compare(BoothLocationBean o1, BoothLocationBean o2) {
			if (Integer.parseInt(o2.iOrder) == 1) {
				return 1;
			} else if (Integer.parseInt(o1.iOrder) == 1) {
				return -1;
			} else {
				return Integer.parseInt(o2.iOrder) - Integer.parseInt(o1.iOrder);
			}
		}
	}

	public class BoothLocationHallIdComparator implements
			Comparator<BoothLocationBean> {
		@Override
		public int compare(BoothLocationBean o1, BoothLocationBean o2) {
			// Orders beans by HallID in descending numeric order; a non-numeric id throws
			// NumberFormatException.
			return Integer.parseInt(o2.HallID) - Integer.parseInt(o1.HallID);
		}
	}

	/**
	 * Prints every hall id and its point list to standard output.
	 */
	public void logMap() {
		Iterator<Map.Entry<String, ArrayList<BoothLocationBean>>> entries = boothHashMap
				.entrySet().iterator();
		while (entries.hasNext()) {
			Map.Entry<String, ArrayList<BoothLocationBean>> entry = entries
					.next();
			System.out.println("key  " + entry.getKey());
			System.out.println("value  "
					+ String.valueOf(boothHashMap.get(entry.getKey())));
		}
	}

	/**
	 * Reads the whole file as UTF-8, sizing the buffer from available(). Any exception is printed
	 * rather than rethrown, so a failure before decoding returns an empty string.
	 */
	public String readFileSdcardFile(String fileName) throws IOException {
		String res = "";
		try {
			FileInputStream fin = new FileInputStream(fileName);
			int length = fin.available();
			byte[] buffer = new byte[length];
			fin.read(buffer);
			res = EncodingUtils.getString(buffer, "utf-8");
			fin.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
