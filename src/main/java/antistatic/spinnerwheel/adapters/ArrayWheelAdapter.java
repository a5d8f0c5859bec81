package antistatic.spinnerwheel.adapters;

import android.content.Context;
import android.util.TypedValue;

/**
 * Wheel items taken from an array; each item is shown as its toString().
 */
public class ArrayWheelAdapter<T> {

	private static final int DEFAULT_TEXT_SIZE = 18;

	private final Context mContext;
	private final T[] mItems;
	private int mTextSize = DEFAULT_TEXT_SIZE;

	public ArrayWheelAdapter(Context context, T[] items) {
		mContext = context;
		mItems = items;
	}

	/**
	 * @param textSize item text size in sp
	 */
	public void setTextSize(int textSize) {
		mTextSize = textSize;
	}

	/**
	 * Item text size in pixels.
	 */
	public float getTextSizePx() {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSize,
				mContext.getResources().getDisplayMetrics());
	}

	public int getItemsCount() {
		return mItems == null ? 0 : mItems.length;
	}

	public CharSequence getItemText(int index) {
		if (index < 0 || index >= getItemsCount() || mItems[index] == null) {
			return "";
		}
		return mItems[index].toString();
	}
}
