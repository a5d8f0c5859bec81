/*
 * Order confirmation screen for the product cart. It lists the cart, fills the contact fields from
 * the signed-in profile and shows the cart total. Tapping settlement checks name, phone and
 * address, builds the order request from the cart and the profile, and sends it through the
 * inherited order controller. onCreateOrder then opens the payment screen with the new order.
 * MainTabActivity.sProfile must already be set, because both initViews and the click handler read
 * its fields directly.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.util.LogUtil;
import android.pattern.widget.ListViewForScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.calbetor.shoppingcart.model.Cart;
import cn.calbetor.shoppingcart.model.Product;
import cn.calbetor.shoppingcart.model.Saleable;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseOrderActivity;
import cn.velravo.webexpo.adapter.ProductOrderAdapter;
import cn.velravo.webexpo.model.Order;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Profile;

public class SubmitProductOrderActivity extends BaseOrderActivity {
    @Bind(R.id.lv_orders)
    ListViewForScrollView lvOrders;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_cellphone)
    EditText etCellphone;
    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.tv_settlement)
    TextView tvSettlement;
    @Bind(R.id.ll_submit_container)
    LinearLayout llSubmitContainer;

    /**
     * The adapter holds a copy of the cart's products taken in initViews, and nothing here
     * refreshes it afterwards.
     */
    private BaseListAdapter<Saleable> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_submit_order);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("提交订单");
        // The list shows a snapshot of the Product cart taken at this point; the same cart
        // instance is read again on submit.
        mAdapter = new ProductOrderAdapter(this, new ArrayList<Saleable>(Cart.getInstance(Product.class).getProducts()), getResources().getColor(android.R.color.holo_red_light));
        lvOrders.setAdapter(mAdapter);

        etName.setText(MainTabActivity.sProfile.fullname);
        etCellphone.setText(MainTabActivity.sProfile.cellphone);
        etAddress.setText(MainTabActivity.sProfile.address);
        tvTotalPrice.setText("¥" + Cart.getInstance(Product.class).getTotalPrice() + ".00");
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_settlement:
                // The checks run in field order and stop at the first empty field, so each tap
                // shows only one prompt.
                String name = etName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    showCustomToast("请输入联系人");
                    return;
                }
                String cellphone = etCellphone.getText().toString();
                if (TextUtils.isEmpty(cellphone)) {
                    showCustomToast("请输入联系电话");
                    return;
                }
                String address = etAddress.getText().toString();
                if (TextUtils.isEmpty(address)) {
                    showCustomToast("请输入邮寄地址");
                    return;
                }
                // The cart is read again on each click, not taken from the adapter's copy. Each
                // product's id and quantity go into goods.
                List<Order.Good> goods = new ArrayList<>();
                for (Saleable saleable : Cart.getInstance(Product.class).getProducts()) {
                    Order.Good good = new Order.Good();
                    good.id = saleable.getId();
                    good.num = Cart.getInstance(Product.class).getQuantity(saleable);
                    goods.add(good);
                }

                Profile profile = MainTabActivity.sProfile;

                // Name, phone and address come from the edited fields, while email, title, company
                // and telephone come unchanged from the stored profile. goods is sent as the Gson
                // JSON of the Good list.
                RequestParams params = HttpConfig.getSystemParams();
                params.put("type", 1);
                params.put("goods", new Gson().toJson(goods));
                params.put("realname", name);
                params.put("email", profile.email);
                params.put("cellphone", cellphone);
                params.put("title", profile.title);
                params.put("corp", profile.company);
                params.put("address", address);
                params.put("telephone", profile.telephone);

                LogUtil.d("createOrder:" + params.toString());

                // The server's answer arrives in onCreateOrder below.
                mOrderController.createOrder(params);
                break;
            default:
                super.onClick(v);
        }
    }

    @Override
    public void onCreateOrder(boolean isSucceed, Order orderBean, String message) {
        // The created order goes to the payment screen as JSON under the order key; this activity
        // is not finished here.
        if (isSucceed) {
            Bundle bundle = new Bundle();
            bundle.putString("order", new Gson().toJson(orderBean));
            startActivity(PayProductOrderActivity.class, bundle);
        } else {
            showCustomToast(message);
        }
    }
}
