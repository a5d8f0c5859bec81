/*
 * Pops up a one-wheel picker in an ActionWindow anchored to the given view and reports the chosen
 * entry to the listener. The container layout is inflated first, and the single-wheel layout is
 * inflated into its root. WheelUtils.initWheelContent then fills the wheel, clamps the start
 * position and keeps the wheel's tag equal to the selected index. Confirm reads that tag back;
 * cancel only dismisses.
 */
package antistatic.spinnerwheel;

import android.pattern.BaseApplication;
import android.pattern.widget.ActionWindow;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 1 AbstractWheel tag means the current item position; 2 AbstractWheel current item position means the original item
 * position.<br>
 * <br>
 * 通用的滚轮
 *
 */
public class CommonWheelUtils {
    public static void showWheelView(View anchor, final String[] contentArray, int initpos, final WheelUtils.OnWheelInfoSaveListener listener) {
        View convertView = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.layout_wheel_container, null);
        final ActionWindow wheelWindow;
        ViewGroup wheelragent = (ViewGroup) convertView.findViewById(R.id.wheel_root);

        LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.layout_one_wheel, wheelragent, true);
        final AbstractWheel wheel = (AbstractWheel) convertView.findViewById(R.id.wheel);

        // Shows 2 rows at a time; an initpos outside the array is clamped, e.g. 10 on a 4-entry
        // array starts at index 3.
        WheelUtils.initWheelContent(wheel, contentArray, 2, initpos);

        wheelWindow = new ActionWindow(anchor, convertView);

        convertView.findViewById(R.id.wheel_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wheelWindow.dismiss();
                // The tag, not the wheel's current item, carries the selection; a null listener
                // just closes the picker.
                int position = (Integer) wheel.getTag();
                String value = contentArray[position];
                if (listener != null) {
                    listener.onWheelInfoSave(position, value);
                }
            }
        });

        convertView.findViewById(R.id.wheel_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wheelWindow.dismiss();
            }
        });

        wheelWindow.setAnimationStyle(R.style.Animations_FadeInAndOut);
        wheelWindow.popup();

    }
}
