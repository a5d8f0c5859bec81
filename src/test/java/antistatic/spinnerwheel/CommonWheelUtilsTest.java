/*
 * Checks the single-column wheel popup of CommonWheelUtils. The popup is shown over a test
 * screen's window and one of its buttons is clicked without turning the wheel. The test then reads
 * what the save listener received, as "position:value", or null when the listener was never
 * called.
 */
package antistatic.spinnerwheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import cn.velravo.webexpo.TestSignUpActivity;

@RunWith(RobolectricTestRunner.class)
public class CommonWheelUtilsTest {

    /** Shows the single wheel at initpos, taps the button and returns what was saved. */
    private String tapUnmoved(int initpos, int button) {
        TestSignUpActivity screen = Robolectric.setupActivity(TestSignUpActivity.class);
        // A one-slot array lets the anonymous listener hand its result out; it stays null unless
        // the single-item save callback runs.
        final String[] saved = new String[1];
        CommonWheelUtils.showWheelView(screen.getWindow().getDecorView(), new String[]{"RMB", "USD"}, initpos,
                new WheelUtils.OnWheelInfoSaveListener() {
                    @Override
                    public void onWheelInfoSave(int position, String value) {
                        saved[0] = position + ":" + value;
                    }

                    @Override
                    public void onWheelInfoSave(String year, String month, String day) {
                    }
                });
        // The wheel is taken as the newest popup Robolectric recorded for the application, so no
        // other popup may open after showWheelView.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(button).performClick();
        // Both buttons must dismiss the popup.
        assertFalse(popup.isShowing());
        return saved[0];
    }

    @Test
    public void confirmingSavesTheStartItem() {
        assertEquals("1:USD", tapUnmoved(1, R.id.wheel_confirm));
    }

    @Test
    public void cancellingClosesTheWheelWithoutSaving() {
        assertNull(tapUnmoved(1, R.id.wheel_cancel));
    }

    @Test
    public void aLabelNotInTheListStartsAtTheFirstItem() {
        // callers pass indexOf(label), -1 when the label is not among the items
        assertEquals("0:RMB", tapUnmoved(-1, R.id.wheel_confirm));
    }
}
