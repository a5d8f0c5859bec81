/*
 * Shows the items of the shared Cart (Cart.getInstance(Product.class)) in a list, with plus and
 * minus buttons per row and a bottom button that either settles or deletes. The title-bar right
 * button calls onRightClicked, which switches between normal mode and edit mode; in edit mode,
 * tapping a row toggles it in mDeleteArray and the bottom button removes those items. The adapter
 * starts empty and is filled only by removeExpiredOrder, which first drops cart entries that are
 * not in mProductList. submitOrder is an empty hook that the settle path calls when the cart holds
 * at least one unit.
 */
package cn.calbetor.shoppingcart.activity;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.util.ImageLoadOptions;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.calbetor.shoppingcart.R;
import cn.calbetor.shoppingcart.model.Cart;
import cn.calbetor.shoppingcart.model.Product;
import cn.calbetor.shoppingcart.model.Saleable;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/**
 * 购物车
 *
 * */
public class BaseShoppingCartActivity extends BaseActivity {


    /**
     * Reference list of currently valid products; removeExpiredOrder deletes every cart entry not
     * found here, so if it is still empty then the whole cart is emptied.
     */
    protected ArrayList<? extends Saleable> mProductList = new ArrayList<>();

    public LinearLayout llEmptyCart;
    public ListView lvSaleables;
    public TextView tvTotalPrice;
    public TextView tvSettlement;

    protected BaseListAdapter<Saleable> mAdapter;

    /**
     * Starts false (normal mode); onRightClicked flips it, and it decides both checkmark
     * visibility in rows and what the bottom button does.
     */
    private boolean mIsEditStatus;

    /* 购物车 */
    protected Cart mCart;

    /**
     * 要删除选项:
     */
    private ArrayList<Saleable> mDeleteArray = new ArrayList<Saleable>();

    public BaseShoppingCartActivity() {
        // The cart is fetched for Product, and the click listeners below cast row values to
        // Product accordingly.
        mCart = Cart.getInstance(Product.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_shopping_cart);
    }



    @Override
    protected void initViews() {
        setTitle("购物车");
        // The initial right-button label matches mIsEditStatus being false.
        mTopView.setRightText("编辑");

        llEmptyCart = (LinearLayout) findViewById(R.id.ll_empty_cart);
        lvSaleables = (ListView) findViewById(R.id.lv_saleables);
        tvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
        tvSettlement = (TextView) findViewById(R.id.tv_settlement);


        // Built with an empty list, so no rows appear until removeExpiredOrder copies the cart's
        // products in.
        mAdapter = new BaseListAdapter<Saleable>(this, new ArrayList<Saleable>()) {

            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                if (null == convertView) {
                    convertView = mInflater.inflate(R.layout.layout_shopping_cart_ticket_list_item, parent, false);
                }
                final Saleable saleable = getItem(position);
                TextView productNameView = ViewHolder.get(convertView, R.id.product_name);
                TextView totalPriceView = ViewHolder.get(convertView, R.id.total_price);
                TextView productCountView = ViewHolder.get(convertView, R.id.product_count);
                ImageView deleteItemVIew = ViewHolder.get(convertView, R.id.delete_item);
                ImageView ivLogo = ViewHolder.get(convertView, R.id.iv_logo);

                ImageLoader.getInstance().displayImage(saleable.getLogoUrl(), ivLogo, ImageLoadOptions.getOptions());

                // The checkmark image reflects selection by list membership, which depends on
                // Saleable equality; visibility is set separately below so selection survives mode
                // display changes.
                if (mDeleteArray.contains(saleable)) {
                    deleteItemVIew.setImageResource(R.drawable.duihao_ok);
                } else {
                    deleteItemVIew.setImageResource(R.drawable.duihao_buok);
                }
                if (mIsEditStatus) {
                    deleteItemVIew.setVisibility(View.VISIBLE);
                } else {
                    deleteItemVIew.setVisibility(View.GONE);
                }
                productNameView.setText(saleable.getName());
                // Row price comes from the cart's cost for that item, not from the product alone.
                totalPriceView.setText("¥" + mCart.getCost(saleable));
                productCountView.setText("数量:  " + mCart.getQuantity(saleable));
                return convertView;
            }
        };

        /**
         * 加号点击:在原有的购物车上加特定的数量
         */
        mAdapter.setOnInViewClickListener(R.id.add, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object value) {
                // The cast assumes every row item is a Product.
                Product product = (Product) value;
                mCart.add(product, 1);
                mAdapter.notifyDataSetChanged();
                updateTotalPriceView();
            }
        });
        /**
         * 减号点击:在原有的购物车上减去特定的数量
         */
        mAdapter.setOnInViewClickListener(R.id.reduce, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object value) {
                Product product = (Product) value;
                // Minus never goes below one unit: quantity 3 goes to 2 then 1, and further taps
                // do nothing; removing an item needs edit mode.
                if (mCart.getQuantity(product) != 1) {
                    mCart.remove(product, 1);
                    mAdapter.notifyDataSetChanged();
                    updateTotalPriceView();
                }
            }
        });

        mAdapter.setOnInViewClickListener(R.id.root_view, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object value) {
                // Row taps are ignored outside edit mode; inside it each tap toggles the item's
                // selection.
                if (mIsEditStatus) {
                    if (mDeleteArray.contains(value)) {
                        mDeleteArray.remove(value);
                    } else {
                        mDeleteArray.add((Saleable) value);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        lvSaleables.setAdapter(mAdapter);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_settlement) {
            if (mIsEditStatus) { // 编辑状态
                // Removing through the iterator lets items leave the adapter's list during the
                // loop; the cart entry is then removed entirely, not by quantity.
                Iterator<Saleable> iterator = mAdapter.getList().iterator();
                while (iterator.hasNext()) {
                    Saleable saleable = iterator.next();
                    if (mDeleteArray.contains(saleable)) {
                        iterator.remove();
                        mCart.remove(saleable);
                    }
                }
                // Leaving edit mode here refreshes the total, clears the selections and redraws
                // the list, which now lacks the deleted rows.
                onRightClicked(null);
            } else { // 结算

                // An empty cart is detected by total quantity, so settlement is offered only with
                // at least one unit.
                if (mCart.getTotalQuantity() == 0) {
                    showCustomToast("购物车是空的");
                } else {
                    submitOrder();
                }
            }
        } else {
            super.onClick(v);
        }

    }

    protected void submitOrder() {

    }

    @Override
    public void onRightClicked(View v) {
        mIsEditStatus = !mIsEditStatus;
        if (mIsEditStatus) {
            mTopView.setRightText("完成");
            tvTotalPrice.setVisibility(View.GONE);
            tvSettlement.setText("删除");
        } else {
            mTopView.setRightText("编辑");
            tvTotalPrice.setVisibility(View.VISIBLE);
            tvSettlement.setText("去结算");
            updateTotalPriceView();
            // Selections are discarded when leaving edit mode so they do not reappear on the next
            // edit.
            mDeleteArray.clear();
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 更新价格显示
     */
    protected void updateTotalPriceView() {
        // Emptiness is judged by the adapter's rows, not the cart; when empty the price text is
        // left unchanged.
        if (mAdapter.getCount() == 0) {
            llEmptyCart.setVisibility(View.VISIBLE);
            lvSaleables.setVisibility(View.GONE);
        } else {
            llEmptyCart.setVisibility(View.GONE);
            lvSaleables.setVisibility(View.VISIBLE);
            // The text ".00" is appended as is, so a total of 25 shows as "总计:  ¥25.00".
            tvTotalPrice.setText("总计:  ¥" + mCart.getTotalPrice() + ".00");
        }
    }

    /**
     * 从购物车中移除已不在商品列表中的商品
     */
    protected void removeExpiredOrder() {
        // Clearing first means the list is rebuilt only from what is left in the cart.
        mAdapter.clear();
        Set<Saleable> products = mCart.getProducts();
        for (Saleable sample : products) {
            if (!mProductList.contains(sample)) {
                mCart.remove(sample);
            }
        }

        if (mCart.getProducts().size() > 0) {
            // The cart's product set is copied into a list for the adapter.
            mAdapter.addAllWithoutDuplicate(new ArrayList<Saleable>(mCart.getProducts()));
        }
        updateTotalPriceView();
    }
}
