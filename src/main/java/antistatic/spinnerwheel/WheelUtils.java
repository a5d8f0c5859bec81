package antistatic.spinnerwheel;

import android.pattern.BaseApplication;

import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

public class WheelUtils {

	public static void initWheelContent(AbstractWheel wheel, String[] values, int visibleItems, int originPos) {
		originPos = Math.max(0, Math.min(originPos, values.length - 1)); // a label not in the list gives -1 or length
		wheel.setVisibleItems(visibleItems);
		// The tag is set directly because the listener is added only after setCurrentItem, so the
		// initial position never reaches it.
		wheel.setTag(originPos);
		ArrayWheelAdapter<String> provinceAdapter = new ArrayWheelAdapter<String>(BaseApplication.getInstance(), values);
		provinceAdapter.setTextSize(18);
		wheel.setViewAdapter(provinceAdapter);
		wheel.setCurrentItem(originPos);

		// keep the tag in sync with the selected position
		wheel.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
				// Callers read the tag as the selected index when the popup is confirmed.
				wheel.setTag(newValue);
			}
		});
	}

	/**
	 * 确定后调用接口
	 * 
	 */
	public static interface OnWheelInfoSaveListener {
		/**
		 * Called with the selected position and value of a single wheel.
		 */
		public void onWheelInfoSave(int position, String value);

		/**
		 * Called with the cleaned year, month and day values of the date wheel.
		 */
		public void onWheelInfoSave(String year, String month, String day);

	}
}
