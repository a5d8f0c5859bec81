/*
 * Pops up a year, year-month or year-month-day picker built from three wheels and reports the
 * chosen parts as cleaned strings. Every overload funnels into the five-argument showWheelView. It
 * builds the year list and works out start indexes from the given values or today's date. It then
 * fills the wheels through WheelUtils.initWheelContent and hides the wheels the type does not use.
 * With isuntilnow set, an until-now entry heads the year list, and selecting it hides the month
 * and day wheels.
 */
package antistatic.spinnerwheel;

import android.content.res.Resources;
import android.pattern.BaseApplication;
import android.pattern.util.DateUtils;
import android.pattern.util.Utility;
import android.pattern.widget.ActionWindow;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 1 AbstractWheel tag means the current item position; <br>
 * 2 AbstractWheel current item position means the original item position.<br>
 * <br>
 * 时间选择滚轮
 */
public class DateWheelUtils {
	/**
	 * Selects which wheels stay visible: the year wheel always shows, and the month and day wheels
	 * are set GONE for the shorter types.
	 */
	public static final int WHEEL_TYPE_YEAR = 0;
	public static final int WHEEL_TYPE_YEAR_MONTH = 1;
	public static final int WHEEL_TYPE_YEAR_MONTH_DAY = 2;

	/**
	 * Defaults to year-month without the until-now entry.
	 */
	public static void showWheelView(View anchor, final WheelUtils.OnWheelInfoSaveListener listener, String[] values) {
		showWheelView(anchor, listener, WHEEL_TYPE_YEAR_MONTH, false, values);
	}

	public static void showWheelView(View anchor, final WheelUtils.OnWheelInfoSaveListener listener, boolean isuntilnow, String[] values) {
		showWheelView(anchor, listener, WHEEL_TYPE_YEAR_MONTH, isuntilnow, values);
	}

	public static void showWheelView(View anchor, final WheelUtils.OnWheelInfoSaveListener listener, boolean isuntilnow, String[] values, int wheel_type) {
		showWheelView(anchor, listener, wheel_type, isuntilnow, values);
	}

	/**
	 * 
	 * @param anchor
	 *            anchor view in the same window with the calling window
	 * @param listener
	 * @param wheel_type
	 *            {@link #WHEEL_TYPE_YEAR} {@link #WHEEL_TYPE_YEAR_MONTH} {@link #WHEEL_TYPE_YEAR_MONTH_DAY}
	 * @param isuntilnow
	 *            whether adding the term to the year list, and indicating user show the whole wheel or the true date
	 *            according to the @values
	 * @param values
	 *            it can provide a true date value for the wheel . depend on {@param wheel_type} and {@param
	 *            isuntilnow} . if it is null the wheel will use current date value.
	 */
	public static void showWheelView(View anchor, final WheelUtils.OnWheelInfoSaveListener listener, final int wheel_type, final boolean isuntilnow, String[] values) {
		final int item_count = 3;
		final String[] year_list;
		int firstIndex = 0;
		int secondIndex = 0;
		int thirdIndex = 0;
		Resources resources = BaseApplication.getInstance().getResources();
		int now_year = Integer.valueOf(Utility.getDateTimeByMillisecond(System.currentTimeMillis(), new SimpleDateFormat("yyyy")));

		ArrayList<String> year_content_list = new ArrayList<String>();
		if (isuntilnow)
			year_content_list.add(BaseApplication.getInstance().getString(R.string.until_now));
		final int year_count = 37;
		// With now_year = Y the entries run from Y down to Y - 36, each followed by 年; with
		// isuntilnow they sit at indexes 1 to 37.
		for (int i = 0; i < year_count; i++)
			year_content_list.add(now_year - i + "年");
		year_list = year_content_list.toArray(new String[year_content_list.size()]);

		final String[] month_list = resources.getStringArray(R.array.month_list);
		final String[] day_list = resources.getStringArray(R.array.day_list);

		// Index lookup is skipped only when isuntilnow is set and values is exactly the one
		// until-now label; the indexes then stay 0, which selects the until-now entry.
		if (values == null || values.length != 1 || !TextUtils.equals(values[0], BaseApplication.getInstance().getString(R.string.until_now)) || !isuntilnow) {
			// Missing parts fall back to today's date split on '-', so the yyyy-MM pattern yields
			// a year part and a two-digit month part.
			switch (wheel_type) {
			case WHEEL_TYPE_YEAR:
				if (values == null || values.length < 1)
					values = DateUtils.getDateTimeByMillisecond(System.currentTimeMillis(), new SimpleDateFormat("yyyy")).split("-");
				break;
			case WHEEL_TYPE_YEAR_MONTH:
				if (values == null || values.length < 2)
					values = DateUtils.getDateTimeByMillisecond(System.currentTimeMillis(), new SimpleDateFormat("yyyy-MM")).split("-");
				break;
			case WHEEL_TYPE_YEAR_MONTH_DAY:
				if (values == null || values.length < 3)
					values = DateUtils.getDateTimeByMillisecond(System.currentTimeMillis(), new SimpleDateFormat("yyyy-MM-dd")).split("-");
				break;
			}

			// Counts entries until one contains the year text; with no match the index ends at the
			// list length, and initWheelContent clamps it to the last entry.
			if (values.length >= 1) {
				for (String year : year_list) {
					if (year.contains(values[0]))
						break;
					else
						firstIndex++;
				}
			}
			if (values.length >= 2) {
				for (String month : month_list) {
					// Integer.valueOf drops a leading zero, so "03" is looked up as "3"; a
					// non-numeric part throws NumberFormatException.
					if (month.contains(Integer.valueOf(values[1]) + ""))
						break;
					else
						secondIndex++;
				}
			}
			if (values.length >= 3) {
				for (String day : day_list) {
					if (day.contains(Integer.valueOf(values[2]) + ""))
						break;
					else
						thirdIndex++;
				}
			}
		}

		final View convertView = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.layout_wheel_container, null);
		ViewGroup wheelragent = (ViewGroup) convertView.findViewById(R.id.wheel_root);
		LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.layout_three_wheel, wheelragent, true);

		final AbstractWheel firstWheel = (AbstractWheel) convertView.findViewById(R.id.first_wheel);
		final AbstractWheel secondWheel = (AbstractWheel) convertView.findViewById(R.id.second_wheel);
		final AbstractWheel thirdWheel = (AbstractWheel) convertView.findViewById(R.id.third_wheel);

		WheelUtils.initWheelContent(firstWheel, year_list, item_count, firstIndex);
		WheelUtils.initWheelContent(secondWheel, month_list, item_count, secondIndex);
		WheelUtils.initWheelContent(thirdWheel, day_list, item_count, thirdIndex);

		// hide month and day while the "until now" entry (position 0) is selected
		firstWheel.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
				if (isuntilnow && newValue == 0) {
					secondWheel.setVisibility(View.INVISIBLE);
					thirdWheel.setVisibility(View.INVISIBLE);
				} else {
					if (wheel_type != WHEEL_TYPE_YEAR)
						secondWheel.setVisibility(View.VISIBLE);
					if (wheel_type == WHEEL_TYPE_YEAR_MONTH_DAY)
						thirdWheel.setVisibility(View.VISIBLE);
				}

			}
		});

		// The change listener was added after the start item was set, so it does not cover the
		// start position, and this step hides the wheels for it.
		if (isuntilnow && firstIndex == 0) {
			secondWheel.setVisibility(View.INVISIBLE);
			thirdWheel.setVisibility(View.INVISIBLE);
		}

		// set show mode
		if (wheel_type == WHEEL_TYPE_YEAR || wheel_type == WHEEL_TYPE_YEAR_MONTH) {
			if (wheel_type == WHEEL_TYPE_YEAR)
				secondWheel.setVisibility(View.GONE);
			thirdWheel.setVisibility(View.GONE);
		}

		final ActionWindow wheelWindow = new ActionWindow(anchor, convertView);

		convertView.findViewById(R.id.wheel_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				wheelWindow.dismiss();
				// Tags are read from all three wheels even when they are hidden; a hidden wheel
				// still holds its start index, so the listener always gets three values.
				int first = (Integer) firstWheel.getTag();
				int second = (Integer) secondWheel.getTag();
				int third = (Integer) thirdWheel.getTag();
				if (listener != null) {
					listener.onWheelInfoSave(getCleanValue(year_list[first]), getCleanValue(month_list[second]), getCleanValue(day_list[third]));
				}
			}
		});
		convertView.findViewById(R.id.wheel_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (wheelWindow != null && wheelWindow.isShowing())
					wheelWindow.dismiss();
			}
		});
		wheelWindow.setAnimationStyle(R.style.Animations_FadeInAndOut);
		wheelWindow.popup();

	}

	/**
	 * Returns the until-now label unchanged; otherwise it drops the last character and pads a
	 * one-character remainder with a leading 0, e.g. "2024年" gives "2024".
	 */
	private static String getCleanValue(String value) {
		if (TextUtils.equals(value, BaseApplication.getInstance().getString(R.string.until_now)))
			return value;
		String returnstr = value.substring(0, value.length() - 1);
		if (returnstr.length() == 1)
			returnstr = "0" + returnstr;
		return returnstr;
	}

}
