package cn.velravo.webexpo.activity;

import static cn.velravo.webexpo.activity.MainTabActivityTest.signIn;
import static cn.velravo.webexpo.activity.MainTabActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.velravo.webexpo.AppDriver;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.TestBackend;
import cn.velravo.webexpo.model.Order;
import flavors.FlavorConstants.APP_FLAVOR;
import flavors.FlavorConstants.APP_STYLE;
import server.Server;

/** Jobs of the attendee app that start from the exhibition home (展会 tab). */
@RunWith(RobolectricTestRunner.class)
public class AttendeeJobsTest {

    private Server server;

    /**
     * Each test gets a fresh server and a reset device, so the cart, user and event from an
     * earlier test do not carry over.
     */
    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Waits until some shown TextView's text ends with the given text, since texts ends each one
     * with "|". It returns the window's root for later taps and checks.
     */
    private static View shows(Activity screen, String text) throws InterruptedException {
        View root = screen.getWindow().getDecorView();
        TestBackend.await(() -> AppDriver.texts(root).contains(text + "|"));
        return root;
    }

    @Test
    public void aCompanyOpenedFromTheExhibitorListShowsItsOwnProductsOnly() throws Exception {
        View exhibition = tab(signIn(APP_STYLE.EXHIBITION, APP_FLAVOR.SILK, "13800000001"), 1);
        TestBackend.await(() -> AppDriver.texts(exhibition).contains("云帆科技有限公司|"));
        AppDriver.tap(exhibition, "云帆科技有限公司");
        View company = shows(AppDriver.next(), "云帆智能手表S1");
        // Another company's product must not appear on this company's page.
        assertFalse(AppDriver.texts(company).contains("星河智能音箱"));
    }

    @Test
    public void theCartTotalFollowsPlusAndMinusAndTheOrderHoldsEachQuantity() throws Exception {
        AppDriver.tap(tab(signIn(APP_STYLE.EXHIBITION, APP_FLAVOR.SILK, "13800000001"), 1), "展品");
        Activity products = AppDriver.next();
        AppDriver.tap(shows(products, "云帆智能手表S1"), "云帆智能手表S1");
        AppDriver.next().findViewById(R.id.tv_add_to_shopping_cart).performClick();
        // The search runs on the product list screen opened earlier; the IME_ACTION_SEARCH editor
        // action triggers it as the keyboard's search key would.
        EditText search = (EditText) products.findViewById(R.id.search);
        search.setText("音箱");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.tap(shows(products, "星河智能音箱"), "星河智能音箱");
        // Buying the speaker now opens the cart, which holds the speaker and the watch added
        // before.
        AppDriver.next().findViewById(R.id.tv_buy_now).performClick();

        Activity cart = AppDriver.next();
        TextView total = (TextView) cart.findViewById(R.id.tv_total_price);
        // One watch and one speaker make 1698 yuan. The later totals fix the watch at 1299 and the
        // speaker at 399.
        TestBackend.await(() -> total.getText().toString().equals("总计:  ¥1698.00"));
        // Row 0 is the watch, the product added first; each plus on it raises the total by 1299.
        View watch = ((ListView) cart.findViewById(R.id.lv_saleables)).getChildAt(0);
        watch.findViewById(R.id.add).performClick();
        watch.findViewById(R.id.add).performClick();
        // Three watches and one speaker: 3 × 1299 + 399 = 4296.
        assertEquals("总计:  ¥4296.00", total.getText().toString());
        watch.findViewById(R.id.reduce).performClick();
        // Two watches and one speaker: 2 × 1299 + 399 = 2997.
        assertEquals("总计:  ¥2997.00", total.getText().toString());

        cart.findViewById(R.id.tv_settlement).performClick();
        // Settling the cart opens a screen with its own settlement button. The screen after that
        // receives the order as a JSON "order" extra.
        AppDriver.next().findViewById(R.id.tv_settlement).performClick();
        Order<Order.Good> order = new Gson().fromJson(AppDriver.next().getIntent().getStringExtra("order"),
                new TypeToken<Order<Order.Good>>() { }.getType());
        assertEquals(2, order.goods.get(0).num);  // watches
        assertEquals(1, order.goods.get(1).num);  // speaker
        assertEquals(299700, order.amount);       // 2997 yuan
    }

    @Test
    public void theCompanyOpenedFromAProductShowsItsAddress() throws Exception {
        AppDriver.tap(tab(signIn(APP_STYLE.EXHIBITION, APP_FLAVOR.SILK, "13800000001"), 1), "展品");
        Activity products = AppDriver.next();
        AppDriver.tap(shows(products, "云帆智能手表S1"), "云帆智能手表S1");
        Activity product = AppDriver.next();
        AppDriver.tap(product.getWindow().getDecorView(), "查看企业");
        TextView address = (TextView) AppDriver.next().findViewById(R.id.tv_company_address);
        // The address arrives with the company reply, so the test waits for the text before
        // checking that the view is shown.
        TestBackend.await(() -> address.getText().toString().equals("地址: 深圳市南山区科技园"));
        assertEquals(View.VISIBLE, address.getVisibility());
    }

    @Test
    public void recruitingListsTheJobPostingOnly() throws Exception {
        AppDriver.tap(tab(signIn(APP_STYLE.EXHIBITION, APP_FLAVOR.SILK, "13800000001"), 1), "招聘");
        View recruit = shows(AppDriver.next(), "招聘：展会志愿者");
        // A post that is not a job must be left out of the recruiting list.
        assertFalse(AppDriver.texts(recruit).contains("智博会将于一月开幕"));
    }
}
