/*
 * Tests the exhibitor editor in the butler variant. From the exhibitors tab it opens an
 * exhibitor's info, picks 编辑 from the action bar's popup menu, changes the country through the
 * country picker and submits. It checks the region shown when the editor opens and that the
 * company handed back carries the picked country's code. The backend is started at the top and
 * stopped in a finally block.
 */
package cn.velravo.webexpo.butler.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.srx.widget.PullToLoadView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import cn.velravo.webexpo.AppDriver;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.TestBackend;
import cn.velravo.webexpo.activity.CountryActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.MainTabActivityTest;
import cn.velravo.webexpo.model.Company;
import flavors.FlavorConstants.APP_FLAVOR;
import flavors.FlavorConstants.APP_STYLE;
import server.Server;

@RunWith(RobolectricTestRunner.class)
public class EditExhibitorActivityTest {

    /** Clicks the view with the id in the row of the list that shows the text. */
    private static void clickRow(ListView list, String text, int id) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (AppDriver.texts(row).contains(text)) {
                row.findViewById(id).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void theCountryPickedInTheExhibitorEditorIsStoredWithItsCode() throws Exception {
        Server server = TestBackend.start();
        try {
            MainTabActivity main = MainTabActivityTest.signIn(APP_STYLE.BUTLER, APP_FLAVOR.EXHIBITION_BUTLER, "13800000002");
            // Tab 3 is enterprises, and the list is the recycler inside its PullToLoadView.
            RecyclerView exhibitors = ((PullToLoadView) MainTabActivityTest.tab(main, 3).findViewById(R.id.mPullToLoadView)).getRecyclerView();
            TestBackend.await(() -> AppDriver.texts(exhibitors).contains("星河智能家居有限公司"));
            // Opens the first listed exhibitor, which the wait above shows has loaded.
            exhibitors.getChildAt(0).findViewById(R.id.root_container).performClick();
            Activity info = AppDriver.next();
            assertTrue(info instanceof ExhibitorInfoActivity);
            info.findViewById(R.id.tv_actionbar_right).performClick();
            // The menu is a popup window, so it is reached through the application's latest popup
            // rather than through the activity's views.
            clickRow((ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                    .getContentView().findViewById(R.id.rv_dropdown_list), "编辑", R.id.tv_name);
            Activity editor = AppDriver.next();
            assertTrue(editor instanceof EditExhibitorActivity);
            // The city field shows the province and the city joined by a comma.
            assertEquals("浙江, 杭州市", ((TextView) editor.findViewById(R.id.et_city)).getText().toString());

            editor.findViewById(R.id.et_country).performClick();
            Activity picker = AppDriver.next();
            assertTrue(picker instanceof CountryActivity);
            clickRow((ListView) picker.findViewById(R.id.lv_country), "日本", R.id.root_container);
            // Returns the picker's result to the editor, as the system would when the picker
            // closes.
            Shadows.shadowOf(editor).receiveResult(picker.getIntent(), Shadows.shadowOf(picker).getResultCode(),
                    Shadows.shadowOf(picker).getResultIntent());
            editor.findViewById(R.id.tv_submit).performClick();
            // Submitting closes the editor once the save has gone through.
            TestBackend.await(editor::isFinishing);

            // the editor hands back the company as the server stored it
            Company saved = (Company) Shadows.shadowOf(editor).getResultIntent().getSerializableExtra("company");
            // JP belongs to the picked 日本.
            assertEquals("JP", saved.countrycode);
            // The county field is stored alongside the code, as 81 for this country.
            assertEquals(81, saved.county);
        } finally {
            server.stop();
        }
    }
}
