/*
 * Robolectric tests of ConfirmActivity used the way a caller uses it. open starts the dialog from
 * a test sign-up screen through ConfirmActivity.startActivity, captures the intent started for a
 * result and builds the dialog from it. Each test then clicks a button or checks a view and
 * inspects the result the dialog set.
 */
package android.pattern.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.pattern.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.velravo.webexpo.TestSignUpActivity;

@RunWith(RobolectricTestRunner.class)
public class ConfirmActivityTest {

    /** Opens the dialog the way a screen does and returns the started dialog. */
    private ConfirmActivity open(String cancel) {
        TestSignUpActivity caller = Robolectric.setupActivity(TestSignUpActivity.class);
        Bundle extras = new Bundle();
        // An extra the dialog must hand back unchanged; the first test checks it on the result
        // intent.
        extras.putLong("personid", 42L);
        ConfirmActivity.startActivity(caller, "删除联系人?", "删除", cancel, 125, extras);
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        // Confirms the started intent targets ConfirmActivity before the dialog is built from it.
        assertEquals(ConfirmActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ConfirmActivity.class, started).setup().get();
    }

    @Test
    public void confirmReturnsOkWithTheCallersExtras() {
        ConfirmActivity dialog = open("取消");
        assertEquals("删除", ((android.widget.TextView) dialog.findViewById(R.id.tv_confirm)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertEquals(42L, shadowOf(dialog).getResultIntent().getLongExtra("personid", 0));
        assertEquals(true, dialog.isFinishing());
    }

    @Test
    public void cancelReturnsCanceled() {
        ConfirmActivity dialog = open("取消");
        dialog.findViewById(R.id.tv_cancel).performClick();

        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
        assertEquals(true, dialog.isFinishing());
    }

    @Test
    public void noCancelLabelHidesTheCancelButton() {
        ConfirmActivity dialog = open(null);
        // A null cancel label leaves the cancel button GONE rather than showing empty text.
        assertEquals(android.view.View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());
    }
}
