/*
 * Shows a weather dialog built from a JSON forecast that arrives as the intent extra "weather".
 * onCreate inflates the layout and binds the views. initEvents then calls handleWeather, which
 * writes today's date header and the city, and passes each of four daily forecast objects,
 * together with that day's views and a Calendar, to setWeather. The views must already be bound
 * when handleWeather runs, because setWeather writes into them directly.
 */
package cn.velravo.webexpo.dialog;

import android.os.Bundle;
import android.pattern.dialog.BaseDialogActivity;
import android.pattern.util.DateUtils;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherActivity extends BaseDialogActivity {

	@Bind(R.id.tv_date) TextView tvDate;

	@Bind(R.id.tv_location) TextView tvLocation;

	@Bind(R.id.iv_weather_today) ImageView ivWeatherToday;

	@Bind(R.id.tv_weather_today) TextView tvWeatherToday;

	@Bind(R.id.tv_temperature_today) TextView tvTemperatureToday;

	@Bind(R.id.iv_weather_day1) ImageView ivWeatherDay1;

	@Bind(R.id.tv_weather_day1) TextView tvWeatherDay1;

	@Bind(R.id.tv_temperature_day1) TextView tvTemperatureDay1;

	@Bind(R.id.tv_date_day1) TextView tvDateDay1;

	@Bind(R.id.iv_weather_day2) ImageView ivWeatherDay2;

	@Bind(R.id.tv_weather_day2) TextView tvWeatherDay2;

	@Bind(R.id.tv_temperature_day2) TextView tvTemperatureDay2;

	@Bind(R.id.tv_date_day2) TextView tvDateDay2;

	@Bind(R.id.iv_weather_day3) ImageView ivWeatherDay3;

	@Bind(R.id.tv_weather_day3) TextView tvWeatherDay3;

	@Bind(R.id.tv_temperature_day3) TextView tvTemperatureDay3;

	@Bind(R.id.tv_date_day3) TextView tvDateDay3;

	@Bind(R.id.tv_from) TextView tvFrom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_weather, false);

		// Binding has to come after setContentView, because the view lookups search the layout
		// that has just been inflated.
		ButterKnife.bind(this);
	}

	@Override
	protected void initViews() {
		super.initViews();
	}

	@Override
	protected void initEvents() {
		super.initEvents();

		handleWeather();
	}

	private void handleWeather() {
		// The header joins the yyyy-MM-dd date directly to the week name with no separator.
		tvDate
				.setText(Utility.getDateTimeByMillisecond(System.currentTimeMillis(),
						new SimpleDateFormat("yyyy-MM-dd"))
						+ DateUtils.getWeekOfDate(new Date()));

		// A single try surrounds all four days. The first failure ends parsing and is ignored,
		// leaving the views filled so far and the rest unchanged. Failures include a missing
		// extra, a missing key, fewer than four entries in f1, or a bad weather code thrown from
		// setWeather.
		try {
			JSONObject weatherObj = new JSONObject(getIntent().getStringExtra("weather"));

			String city = weatherObj.getJSONObject("c").getString("c3");
			tvLocation.setText(city);

			JSONArray f1JsonArray = weatherObj.getJSONObject("f").getJSONArray("f1");
			// 今天
			JSONObject day0JsonObject = f1JsonArray.getJSONObject(0);
			// Today passes a null date view, so the calendar's time is not read for the first
			// call.
			Calendar calendar = Calendar.getInstance();
			setWeather(day0JsonObject, ivWeatherToday, tvWeatherToday, tvTemperatureToday, null,
					calendar);
			// 明天
			JSONObject day1JsonObject = f1JsonArray.getJSONObject(1);
			// One day is 24*60*60*1000 = 86,400,000 ms, and three days is 259,200,000 ms. Both
			// stay within int range before being added to the long millisecond time.
			calendar.setTimeInMillis(System.currentTimeMillis() + 24 * 60 * 60 * 1000);
			setWeather(day1JsonObject, ivWeatherDay1, tvWeatherDay1, tvTemperatureDay1, tvDateDay1,
					calendar);
			// 后天
			JSONObject day2JsonObject = f1JsonArray.getJSONObject(2);
			calendar.setTimeInMillis(System.currentTimeMillis() + 24 * 60 * 60 * 1000 * 2);
			setWeather(day2JsonObject, ivWeatherDay2, tvWeatherDay2, tvTemperatureDay2, tvDateDay2,
					calendar);
			// 大后天
			JSONObject day3JsonObject = f1JsonArray.getJSONObject(3);
			calendar.setTimeInMillis(System.currentTimeMillis() + 24 * 60 * 60 * 1000 * 3);
			setWeather(day3JsonObject, ivWeatherDay3, tvWeatherDay3, tvTemperatureDay3, tvDateDay3,
					calendar);
		} catch (Exception e) {
		}
	}

	private void setWeather(JSONObject dayJsonObj, ImageView ivWeather, TextView tvWeather,
			TextView tvTemperature, TextView tvDate, Calendar calendar) {
		// The code from "fa" is preferred and "fb" is used when "fa" is empty. If a read throws,
		// weatherNo keeps "" or the "fa" value already read.
		String weatherNo = "";
		try {
			weatherNo = dayJsonObj.getString("fa");
			if (TextUtils.isEmpty(weatherNo)) {
				weatherNo = dayJsonObj.getString("fb");
			}
		} catch (Exception e) {
		}
		ivWeather.setImageResource(MainTabActivity.getWeatherResId(this, weatherNo));

		// The code is parsed and used as an index into weather_codes. An empty or non-numeric code
		// throws NumberFormatException, and an out-of-range code throws an index exception. Either
		// one propagates to handleWeather's catch.
		String weather = getResources().getStringArray(R.array.weather_codes)[Integer
				.valueOf(weatherNo)];

		tvWeather.setText(weather);

		// This is the method parameter, not the header field: it is null for today, so only the
		// following days get an MM/dd plus week line.
		if (tvDate != null) {
			String date = Utility.getDateTimeByMillisecond(calendar.getTimeInMillis(),
					new SimpleDateFormat("MM/dd"));
			String week = DateUtils.getWeekOfDate(calendar.getTime());
			tvDate.setText(date + " " + week);
		}

		// Each value is read in its own try, so if one key is missing the other is kept and the
		// missing one stays "".
		String fc = "";
		String fd = "";
		try {
			fc = dayJsonObj.getString("fc");
		} catch (Exception e) {
		}
		try {
			fd = dayJsonObj.getString("fd");
		} catch (Exception e) {
		}

		String temperature;
		// With fc empty only fd is shown, for example "25℃". Otherwise the lower value comes
		// first: fd="25" and fc="18" give "18-25℃", and fd="18" and fc="25" also give "18-25℃".
		if (TextUtils.isEmpty(fc)) {
			temperature = fd + "℃";
		} else {
			if (compareTemperature(fd, fc) > 0) {
				temperature = fc + "-" + fd + "℃";
			} else {
				temperature = fd + "-" + fc + "℃";
			}
		}
		tvTemperature.setText(temperature);
	}

	// Compares temperatures numerically, falling back to text order for non-numeric values
	private static int compareTemperature(String first, String second) {
		// Whitespace is trimmed before parsing, so " 5" and "-3" compare numerically and "-3"
		// sorts lower. An empty string makes the parse fail, and the comparison falls back to text
		// order.
		try {
			return Integer.compare(Integer.parseInt(first.trim()), Integer.parseInt(second.trim()));
		} catch (NumberFormatException e) {
			return first.compareTo(second);
		}
	}
}
