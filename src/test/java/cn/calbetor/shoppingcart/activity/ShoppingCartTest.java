package cn.calbetor.shoppingcart.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.calbetor.shoppingcart.model.Cart;
import cn.calbetor.shoppingcart.model.Product;
import cn.velravo.webexpo.AppDriver;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.TestBackend;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.ShoppingCartActivity;
import server.Server;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCartTest {

    private static Product product(long id, long price) {
        Product product = new Product();
        product.id = id;
        product.name = "product " + id;
        product.price = price;
        return product;
    }

    @Test
    public void cartCostsInYuanAndDropsProductsTheEventNoLongerSells() throws Exception {
        Server server = TestBackend.start();
        try {
            // The event id is set after TestBackend.start, because start, through
            // AppDriver.device, replaces MainTabActivity.sEvent with a new EventItem.
            MainTabActivity.sEvent.id = 1440859047L;
            Cart cart = Cart.getInstance(Product.class);
            cart.add(product(3001, 129900), 2);  // sold at the event, 1299 yuan
            cart.add(product(9999, 100), 1);     // no longer sold

            ShoppingCartActivity screen = AppDriver.launch(ShoppingCartActivity.class, new Intent());
            TextView total = (TextView) screen.findViewById(R.id.tv_total_price);
            // Prices are in hundredths of a yuan, so 129900 is 1299 yuan and two of them make
            // 2598.00. Product 9999 adds nothing because the screen drops it.
            TestBackend.await(() -> total.getText().toString().equals("总计:  ¥2598.00"));
            assertEquals(1, cart.getProducts().size());

            ListView rows = (ListView) screen.findViewById(R.id.lv_saleables);
            View row = rows.getAdapter().getView(0, null, rows);
            assertEquals("¥2598", ((TextView) row.findViewById(R.id.total_price)).getText().toString());
            row.findViewById(R.id.reduce).performClick();
            row.findViewById(R.id.reduce).performClick(); // minus stops at one
            assertEquals(1, cart.getTotalQuantity());
            // Rebinding the same row view refreshes its total after the quantity went from 2 to 1.
            row = rows.getAdapter().getView(0, row, rows);
            assertEquals("¥1299", ((TextView) row.findViewById(R.id.total_price)).getText().toString());
        } finally {
            server.stop();
        }
    }
}
