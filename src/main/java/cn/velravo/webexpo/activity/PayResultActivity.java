/*
 * Shows the result of a ticket or product payment, building on BasePayResultActivity, which calls
 * updateTicketPayResult, updateProductPayResult and onGetOrderDetail. A successful ticket payment
 * sets RESULT_OK and shows the admission id as a QR code. A product payment shows the order number
 * and amount and turns the top-right button into a share button. On the first share tap the
 * product is fetched through ProductController; after that, the cached mProduct is used. Its cover
 * image is then loaded and saved, and the share sheet opens with a link built from the product id
 * and order id.
 */
package cn.velravo.webexpo.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.LogUtil;
import android.pattern.util.PhotoUtils;
import android.pattern.util.Utility;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.zalbevik.qrcode.utils.QRCodeUtil;
import cn.calbetor.shoppingcart.model.Product;
import cn.sharesdk.onekeyshare.ShareUtils;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.callback.IProductCallback;
import cn.velravo.webexpo.controller.ProductController;
import cn.velravo.webexpo.model.OrderDetail;
import cn.velravo.webexpo.model.ProductCategory;
import cn.velravo.webexpo.util.HttpConfig;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

import network.user.model.Admission;
import network.user.model.Pagination;

/**
 * 摘要：活动、票务支付结果
 */
public class PayResultActivity extends BasePayResultActivity implements IProductCallback {

    @Bind(R.id.tv_cost)
    TextView tvCost;
    @Bind(R.id.iv_qrcode)
    ImageView ivQrcode;
    @Bind(R.id.ll_ticket_pay_success)
    LinearLayout llTicketPaySuccess;
    @Bind(R.id.tv_order_no)
    TextView tvOrderNo;
    @Bind(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @Bind(R.id.ll_product_pay_success)
    LinearLayout llProductPaySuccess;
    @Bind(R.id.tv_back_to_main_ui)
    TextView tvBackToMainUi;

    /**
     * Reports back through the IProductCallback methods below, of which only onGetProductDetail
     * acts.
     */
    private ProductController mProductController = new ProductController(this, this);
    /**
     * Null until a product-detail request succeeds, then reused so later share taps skip the
     * request.
     */
    private Product mProduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_pay_result);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    protected void updateTicketPayResult(boolean success, Admission admission, String errorMsg) {
        super.updateTicketPayResult(success, admission, errorMsg);
        if (success) {
            // Tells the calling screen the ticket payment succeeded.
            setResult(Activity.RESULT_OK);
            /* 显示入场二维码 */
            QRCodeUtil.displayQRCode(this, String.valueOf(admission.id), ivQrcode);

            llTicketPaySuccess.setVisibility(View.VISIBLE);
        } else {
            // llPayFailed belongs to the base screen; the error message is also shown as a toast.
            llPayFailed.setVisibility(View.VISIBLE);
            showCustomToast(errorMsg);
        }
    }

    @Override
    protected void updateProductPayResult() {
        super.updateProductPayResult();
        setResult(Activity.RESULT_OK);

        tvOrderNo.setText(mOrderDetail.id + "");
        // dealamount is divided by 100 before formatting, e.g. 12345 gives 123.45.
        tvPayAmount.setText("¥ " + Utility.formatDouble2(mOrderDetail.dealamount / 100f));

        // The share icon appears only after a product payment, and onRightClicked also checks the
        // order type before sharing.
        mTopView.setRightBackground(R.drawable.icon_share_red);
        llProductPaySuccess.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRightClicked(View v) {
        // Sharing applies only when an order detail is loaded and its type is 1; any other tap
        // does nothing.
        if (mOrderDetail != null && mOrderDetail.type == 1) {
            if (mProduct == null) {
                // The first tap only fetches the product; onGetProductDetail then calls
                // shareToFriends itself.
                mProductController.getProductDetail(mProductId);
            } else {
                shareToFriends();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_to_main_ui: {
                startActivity(MainTabActivity.class);
            }
            break;

            default: {
                super.onClick(v);
            }
            break;
        }
    }

    @Override
    public void onGetOrderDetail(boolean success, OrderDetail orderDetail, String errorMsg) {
        super.onGetOrderDetail(success, orderDetail, errorMsg);
        // Only paystatus 100 changes the text; a failed request or any other status leaves tvCost
        // as laid out.
        if (success && orderDetail.paystatus == 100) {
            if (orderDetail.dealamount == 0) {
                tvCost.setText("您已成功报名活动！");
            } else {
                // Amount is shown in hundredths as a float with no rounding to two places, e.g.
                // 2000 prints "20.0".
                tvCost.setText("您已成功支付" + (orderDetail.dealamount / 100f) + "元!");
            }
        }
    }

    /**
     * Needs a logged-in user; without one it asks the user to log in through ConfirmActivity and
     * shares nothing.
     */
    private void shareToFriends() {
        if (WebExpoApplication.getInstance().getUser_2() == null) {
            ConfirmActivity.startActivity(this, "您还没有登录，现在去登录？", "确定", "取消");
        } else {


            /* 加载图片后调用分享 */
            ImageLoader.getInstance().loadImage(mProduct.coverurl, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                // Sharing happens only here, after the bitmap is saved to a file, because
                // ShareUtils takes an image path. The failure and cancel callbacks are empty, so a
                // cover that cannot load opens no share sheet.
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    String imgPath = PhotoUtils.savePhotoToSDCard(loadedImage);
                    ShareUtils.showShare(PayResultActivity.this, getShareUrl(), mProduct.name, mProduct.name, imgPath, true);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });

            // Runs as soon as the load is started, not after it finishes.
            LogUtil.d("zheng:" + mProduct.coverurl);
        }
    }

    /**
     * 分享微信分享链接
     */
    private String getShareUrl() {
        // 返回商品分享地址
        return HttpConfig.getBaseShareUrl() + "product/item?id=" +
                mProductId + "&orderid=" + mOrderDetail.id;
    }

    /**
     * Left empty; IProductCallback requires it but this screen never requests product lists.
     */
    @Override
    public void onGetProductList(boolean success, ArrayList<Product> productList, Pagination pagination, String errorMsg) {

    }

    @Override
    public void onGetProductDetail(boolean success, Product product, String errorMsg) {
        // Caches the product so later share taps go straight to shareToFriends.
        if (success) {
            mProduct = product;
            shareToFriends();
        } else {
            showCustomToast(errorMsg);
        }
    }

    @Override
    public void onGetProductCategoryList(boolean success, ArrayList<ProductCategory> productCategories, Pagination pagination, String errorMsg) {

    }

    @Override
    public void onSearchProduct(boolean success, ArrayList<Product> resultList, String errorMsg) {

    }

    @Override
    public void onSetProduct(boolean success, Product product, String errorMsg) {

    }
}
