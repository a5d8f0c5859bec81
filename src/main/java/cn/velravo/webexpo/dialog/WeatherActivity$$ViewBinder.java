/*
 * Connects the 18 view fields of a WeatherActivity to views in its inflated layout, matched by
 * resource id, using ButterKnife's binder interface. ButterKnife.bind(this) in
 * WeatherActivity.onCreate reaches this class through ButterKnife's naming convention and calls
 * bind, which looks up each view and assigns it to its field. unbind later clears the same fields.
 * Every field set in bind is cleared in unbind, so a new field has to be added to both methods.
 */
package cn.velravo.webexpo.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

/**
 * The bound T extends WeatherActivity lets the binder assign the activity's package-private fields
 * directly, and it also accepts subclasses of the activity.
 */
public class WeatherActivity$$ViewBinder<T extends WeatherActivity> implements ButterKnife.ViewBinder<T> {

	/**
	 * Views are resolved one at a time in declaration order. If an id is missing, the lookup
	 * throws, which leaves the earlier fields assigned and the later ones unset. The quoted text
	 * passed with each id is used only to name the field in that error message.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// One local variable is reused for every lookup, holding the found view until it is cast
		// to the field's type.
		View view;
		// findRequiredView fails instead of returning null when the layout has no view with this
		// id, so a field bound here is never left null after bind returns normally.
		view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
		// castView checks that the found view has the field's type. On a mismatch it reports the
		// id and the field description, rather than throwing a bare ClassCastException.
		target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
		view = (View) finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
		target.tvLocation =
				(TextView) finder.castView(view, R.id.tv_location, "field 'tvLocation'");
		view = (View) finder.findRequiredView(source, R.id.iv_weather_today, "field 'ivWeatherToday'");
		target.ivWeatherToday =
				(ImageView) finder.castView(view, R.id.iv_weather_today, "field 'ivWeatherToday'");
		view = (View) finder.findRequiredView(source, R.id.tv_weather_today, "field 'tvWeatherToday'");
		target.tvWeatherToday =
				(TextView) finder.castView(view, R.id.tv_weather_today, "field 'tvWeatherToday'");
		view = (View) finder.findRequiredView(source, R.id.tv_temperature_today, "field 'tvTemperatureToday'");
		target.tvTemperatureToday =
				(TextView) finder.castView(view, R.id.tv_temperature_today, "field 'tvTemperatureToday'");
		view = (View) finder.findRequiredView(source, R.id.iv_weather_day1, "field 'ivWeatherDay1'");
		target.ivWeatherDay1 =
				(ImageView) finder.castView(view, R.id.iv_weather_day1, "field 'ivWeatherDay1'");
		view = (View) finder.findRequiredView(source, R.id.tv_weather_day1, "field 'tvWeatherDay1'");
		target.tvWeatherDay1 =
				(TextView) finder.castView(view, R.id.tv_weather_day1, "field 'tvWeatherDay1'");
		view = (View) finder.findRequiredView(source, R.id.tv_temperature_day1, "field 'tvTemperatureDay1'");
		target.tvTemperatureDay1 =
				(TextView) finder.castView(view, R.id.tv_temperature_day1, "field 'tvTemperatureDay1'");
		view = (View) finder.findRequiredView(source, R.id.tv_date_day1, "field 'tvDateDay1'");
		target.tvDateDay1 = (TextView) finder.castView(view, R.id.tv_date_day1, "field 'tvDateDay1'");
		view = (View) finder.findRequiredView(source, R.id.iv_weather_day2, "field 'ivWeatherDay2'");
		target.ivWeatherDay2 =
				(ImageView) finder.castView(view, R.id.iv_weather_day2, "field 'ivWeatherDay2'");
		view = (View) finder.findRequiredView(source, R.id.tv_weather_day2, "field 'tvWeatherDay2'");
		target.tvWeatherDay2 =
				(TextView) finder.castView(view, R.id.tv_weather_day2, "field 'tvWeatherDay2'");
		view = (View) finder.findRequiredView(source, R.id.tv_temperature_day2, "field 'tvTemperatureDay2'");
		target.tvTemperatureDay2 =
				(TextView) finder.castView(view, R.id.tv_temperature_day2, "field 'tvTemperatureDay2'");
		view = (View) finder.findRequiredView(source, R.id.tv_date_day2, "field 'tvDateDay2'");
		target.tvDateDay2 = (TextView) finder.castView(view, R.id.tv_date_day2, "field 'tvDateDay2'");
		view = (View) finder.findRequiredView(source, R.id.iv_weather_day3, "field 'ivWeatherDay3'");
		target.ivWeatherDay3 =
				(ImageView) finder.castView(view, R.id.iv_weather_day3, "field 'ivWeatherDay3'");
		view = (View) finder.findRequiredView(source, R.id.tv_weather_day3, "field 'tvWeatherDay3'");
		target.tvWeatherDay3 =
				(TextView) finder.castView(view, R.id.tv_weather_day3, "field 'tvWeatherDay3'");
		view = (View) finder.findRequiredView(source, R.id.tv_temperature_day3, "field 'tvTemperatureDay3'");
		target.tvTemperatureDay3 =
				(TextView) finder.castView(view, R.id.tv_temperature_day3, "field 'tvTemperatureDay3'");
		view = (View) finder.findRequiredView(source, R.id.tv_date_day3, "field 'tvDateDay3'");
		target.tvDateDay3 = (TextView) finder.castView(view, R.id.tv_date_day3, "field 'tvDateDay3'");
		view = (View) finder.findRequiredView(source, R.id.tv_from, "field 'tvFrom'");
		target.tvFrom = (TextView) finder.castView(view, R.id.tv_from, "field 'tvFrom'");
	}

	/**
	 * Nulls all 18 references so the activity no longer holds views from its destroyed layout.
	 * Calling bind again fills them in again.
	 */
	@Override
	public void unbind(T target) {
		target.tvDate = null;
		target.tvLocation = null;
		target.ivWeatherToday = null;
		target.tvWeatherToday = null;
		target.tvTemperatureToday = null;
		target.ivWeatherDay1 = null;
		target.tvWeatherDay1 = null;
		target.tvTemperatureDay1 = null;
		target.tvDateDay1 = null;
		target.ivWeatherDay2 = null;
		target.tvWeatherDay2 = null;
		target.tvTemperatureDay2 = null;
		target.tvDateDay2 = null;
		target.ivWeatherDay3 = null;
		target.tvWeatherDay3 = null;
		target.tvTemperatureDay3 = null;
		target.tvDateDay3 = null;
		target.tvFrom = null;
	}
}
