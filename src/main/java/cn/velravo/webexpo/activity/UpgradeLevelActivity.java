/*
 * Lets the user upgrade their membership level by buying one of the dues tiers listed on screen.
 * The tier list is fetched once in initEvents and the account on every resume; both replies arrive
 * through the callbacks, in either order, and the header text is only written once the profile and
 * the account are both present. Tapping a tier's upgrade button opens a payment popup. The chosen
 * channel is stored and an order is created, and when the order callback succeeds, payment starts
 * for that order with the stored channel. mAccount, mPayChannel and mDuesAdapter are the state
 * shared between these steps.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.util.PixelUtil;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BasePayActivity;
import cn.velravo.webexpo.callback.IAccountCallback;
import cn.velravo.webexpo.callback.IDuesCallback;
import cn.velravo.webexpo.callback.IOrderCallback;
import cn.velravo.webexpo.controller.AccountController;
import cn.velravo.webexpo.controller.DuesController;
import cn.velravo.webexpo.controller.OrderController;
import cn.velravo.webexpo.model.Account;
import cn.velravo.webexpo.model.Dues;
import cn.velravo.webexpo.model.Order;
import cn.velravo.webexpo.widget.PayPopupWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import network.user.util.NetworkUtils;

/**
 * 身份升级。
 */
public class UpgradeLevelActivity extends BasePayActivity implements IAccountCallback, IDuesCallback, IOrderCallback {

    @Bind(R.id.iv_avatar) ImageView ivAvatar;
    @Bind(R.id.iv_level_role) ImageView ivLevelRole;
    @Bind(R.id.tv_upgrade_remind) TextView tvUpgradeRemind;
    @Bind(R.id.lv_upgrade) ListView lvUpgrade;

    /**
     * Holds the tiers sorted by ascending price; it also serves as the lookup table for the
     * current level's name.
     */
    private BaseListAdapter<Dues> mDuesAdapter;

    /**
     * Stays null until the first successful account reply, and while it is null every upgrade
     * button is disabled.
     */
    private Account mAccount;

    /**
     * Written by the payment popup just before createOrder and read in onCreateOrder, so it always
     * carries the most recent selection.
     */
    private String mPayChannel;

    private AccountController mAccountController = new AccountController(this, this);
    private DuesController mDuesController = new DuesController(this, this);
    private OrderController mOrderController = new OrderController(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_upgrade_level);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("升级身份");

        mDuesAdapter = new BaseListAdapter<Dues>(this, new ArrayList<Dues>()) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.adapter_item_dues, parent, false);
                }

                Dues dues = getItem(position);
                TextView tvDuesName = ViewHolder.get(convertView, R.id.tv_dues_name);
                TextView tvDuesCost = ViewHolder.get(convertView, R.id.tv_dues_cost);
                TextView tvUpgrade = ViewHolder.get(convertView, R.id.tv_upgrade);
                tvDuesName.setText(dues.name);
                // Integer division by 100 drops any remainder: 19900 shows "￥199.0/年", and 19950
                // shows the same text.
                tvDuesCost.setText("￥" + dues.price / 100 + ".0/年");

                // 账户信息未加载时暂不允许升级
                if (mAccount == null || mAccount.level >= dues.level) {
                    tvUpgrade.setEnabled(false);
                    tvUpgrade.setAlpha(0.6F);
                } else {
                    tvUpgrade.setEnabled(true);
                    tvUpgrade.setAlpha(1.0F);
                }
                return convertView;
            }
        };
        // The adapter passes the row's Dues as value, so the popup and the order refer to the
        // tapped tier.
        mDuesAdapter.setOnInViewClickListener(R.id.tv_upgrade, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object value) {
                final Dues dues = (Dues) value;
                // Choosing a channel only records it and creates the order; the actual payment
                // waits for onCreateOrder.
                new PayPopupWindow().popUpFromBottom(UpgradeLevelActivity.this, mRootView, "成为" + dues.name, new IPaySelectCallback() {
                    @Override
                    public void onAliPaySelected() {
                        mPayChannel = "alipay";
                        createOrder(dues);
                    }

                    @Override
                    public void onWechatPaySelected() {
                        mPayChannel = "wx";
                        createOrder(dues);
                    }
                });
            }
        });
        lvUpgrade.setAdapter(mDuesAdapter);
    }

    /**
     * The name prefers realname, then fullname, and is otherwise empty, which leaves the first
     * line of the reminder blank.
     */
    private void updateUserInfo() {
        if (MainTabActivity.sProfile != null && mAccount != null) {
            String name = "";
            if (!TextUtils.isEmpty(MainTabActivity.sProfile.realname)) {
                name = MainTabActivity.sProfile.realname;
            } else if (!TextUtils.isEmpty(MainTabActivity.sProfile.fullname)) {
                name = MainTabActivity.sProfile.fullname;
            }
            tvUpgradeRemind.setText(name + "\n" + getCurrentLevelName());
        }
    }

    /**
     * Requires mAccount to be non-null, which the only caller checks. If the list has not loaded
     * yet or no tier matches the level, it falls back to "看客".
     */
    private String getCurrentLevelName() {
        List<Dues> duesList = mDuesAdapter.getList();
        for (Dues dues : duesList) {
            if (dues.level == mAccount.level) {
                return dues.name;
            }
        }
        return "看客";
    }

    /**
     * Subtracting prices orders tiers cheapest first: 100 against 300 gives -200, so the 100 tier
     * comes first.
     */
    private Comparator<Dues> mComparator = new Comparator<Dues>() {
        @Override
        public int compare(Dues lhs, Dues rhs) {
            return lhs.price - rhs.price;
        }
    };

    /**
     * Builds an order for one unit of the tapped tier with type 2, on behalf of the shared
     * profile.
     */
    private void createOrder(Dues dues) {
        Order orderBean = new Order();
        Order.Good good = new Order.Good();
        good.id = dues.id;
        good.num = 1;
        orderBean.goods.add(good);
        orderBean.type = 2;
        mOrderController.createOrder(orderBean, MainTabActivity.sProfile);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mDuesController.getDuesList();
        // Draws the shared profile's avatar at 60dp; sProfile is dereferenced here without a
        // check.
        NetworkUtils.displayAvatar(MainTabActivity.sProfile.avatarurl, MainTabActivity.sProfile.gender, ivAvatar, PixelUtil.dp2px(60));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading the account on every resume refreshes the level icon, the button states and
        // the reminder each time the screen returns.
        mAccountController.getUserAccount();
    }

    @Override
    public void onGetUserAccount(boolean success, Account accountBean, String info) {
        if (success) {
            mAccount = accountBean;
            // Only levels 0 and 1 set an icon; any other level keeps whatever image is already
            // shown.
            if (mAccount.level == 0) {
                ivLevelRole.setImageResource(R.drawable.role_icon);
            } else if (mAccount.level == 1) {
                ivLevelRole.setImageResource(R.drawable.role_icon_light);
            }
            // Re-binding the rows re-evaluates each button's enabled state against the new level.
            mDuesAdapter.notifyDataSetChanged();
            updateUserInfo();
        } else {
            showCustomToast(info);
        }
    }

    @Override
    public void onGetDuesList(boolean success, ArrayList<Dues> duesBeen, String info) {
        if (success) {
            mDuesAdapter.clear();
            // The incoming list is sorted in place before it is added, after the old rows are
            // cleared, so a repeated reply replaces the rows instead of adding duplicates.
            Collections.sort(duesBeen, mComparator);
            mDuesAdapter.addAll(duesBeen);
            updateUserInfo();
        } else {
            showCustomToast(info);
        }
    }

    @Override
    public void onCreateOrder(boolean success, Order orderBean, String info) {
        if (success) {
            mOrder = orderBean;
            // mOrder and mPayController come from BasePayActivity; the channel is whichever one
            // the popup stored last.
            mPayController.createPingppPay(mOrder.id, mPayChannel);
        } else {
            showCustomToast(info);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // No ids are handled here, so every click goes to the base class.
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * Implemented inline by the tier click handler, where each method stores its channel code and
     * then creates the order.
     */
    public interface IPaySelectCallback {
        void onAliPaySelected();
        void onWechatPaySelected();
    }

}
