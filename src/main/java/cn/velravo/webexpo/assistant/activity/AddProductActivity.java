/*
 * Collects a new product from a form and submits it through the inherited product controller. The
 * logo picker, the picture grid, the category picker and the top bar's right action all write into
 * one shared Product. That Product is sent with the current company id and event id only after the
 * name and summary pass validation. onSetProduct receives the outcome: on success it closes the
 * screen with RESULT_OK, and otherwise it shows the returned message.
 */
package cn.velravo.webexpo.assistant.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.BitmapUtil;
import android.pattern.util.PhotoUtils;
import android.pattern.widget.RecyclerViewForScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.calbetor.shoppingcart.model.Product;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.ProductCategoryListActivity;
import cn.velravo.webexpo.activity.base.BaseProductActivity;

import com.pizidea.imagepicker.AndroidImagePicker;

import java.util.ArrayList;

public class AddProductActivity extends BaseProductActivity {

    public static final int REQUEST_CODE_ADD_PRODUCT = 444;

    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.et_product_name)
    EditText etProductName;
    @Bind(R.id.et_brand)
    EditText etBrand;
    @Bind(R.id.et_specifications)
    EditText etSpecifications;
    @Bind(R.id.et_price)
    EditText etPrice;
    @Bind(R.id.et_origin_price)
    EditText etOriginPrice;
    @Bind(R.id.et_price_unit)
    EditText etPriceUnit;
    @Bind(R.id.et_category)
    TextView etCategory;
    @Bind(R.id.et_summary)
    EditText etSummary;
    @Bind(R.id.rv_product_picture)
    RecyclerViewForScrollView rvProductPicture;

    /**
     * One product filled in step by step: coverurl when the logo is cropped, sliderurls on each
     * added picture, cateid when a category returns, and the text fields on save.
     */
    private Product mProduct = new Product();
    /**
     * Holds saved picture paths followed by one empty-string placeholder, which always sits last
     * and shows the add-picture tile.
     */
    private BaseRecyclerViewAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        addContentView(R.layout.activity_add_product);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("添加产品");
        mTopView.setRightText("保存");

        // 产品配图
        mAdapter = new BaseRecyclerViewAdapter<String>(this, new ArrayList<String>()) {

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_picture, parent, false);
            }

            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                ImageView ivPicture = (ImageView) holder.get(R.id.iv_picture);
                ivPicture.setVisibility(View.VISIBLE);
                // The last position is the placeholder. With seven items (six pictures plus the
                // placeholder) the tile is hidden, so no further pictures can be added from the
                // grid.
                if (position == mAdapter.getItemCount() - 1) {
                    ivPicture.setImageResource(R.drawable.ic_add_pic);
                    if (mAdapter.getItemCount() == 7) {
                        ivPicture.setVisibility(View.GONE);
                    }
                } else {
                    // Other positions hold file paths returned by PhotoUtils.savePhotoToSDCard,
                    // and each one is decoded from storage on every bind.
                    ivPicture.setImageBitmap(BitmapUtil.getBitmapFromSDcard(getItem(position)));
                }
            }
        };
        mAdapter.setOnInViewClickListener(R.id.iv_picture, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View itemView, Integer position, Object values) {
                // Only the placeholder tile opens the picker; taps on existing pictures do
                // nothing.
                if (position == mAdapter.getItemCount() - 1) {
                    AndroidImagePicker.getInstance().pickAndCrop(AddProductActivity.this, true, 120, new AndroidImagePicker.OnImageCropCompleteListener() {
                        @Override
                        public void onImageCropComplete(Bitmap bmp, float ratio) {
                            // Inserting at getItemCount() - 1 keeps the placeholder last, so with
                            // paths [a, ""] a new path b gives [a, b, ""].
                            mAdapter.getList().add(mAdapter.getItemCount() - 1, PhotoUtils.savePhotoToSDCard(bmp));
                            mAdapter.notifyDataSetChanged();
                            // sliderurls is rebuilt as a full copy of the list on each pick, and
                            // remove("") drops the placeholder, so [a, b, ""] becomes [a, b].
                            mProduct.sliderurls = new ArrayList<>(mAdapter.getList());
                            mProduct.sliderurls.remove("");
                        }
                    });
                }
            }
        });
        rvProductPicture.setLayoutManager(new GridLayoutManager(this, 3));
        rvProductPicture.setAdapter(mAdapter);
        // Seeds the placeholder after the adapter is attached, so the grid starts with only the
        // add tile.
        mAdapter.add("");
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onRightClicked(View v) {
        // Name and summary are required. The first empty one is reported and nothing is sent.
        if (TextUtils.isEmpty(etProductName.getText().toString())) {
            showCustomToast("产品名称不能为空");
        } else if (TextUtils.isEmpty(etSummary.getText().toString())) {
            showCustomToast("产品简介不能为空");
        } else {
            mProduct.name = etProductName.getText().toString();
            mProduct.brand = etBrand.getText().toString();
            mProduct.scale = etSpecifications.getText().toString();
            // Prices are stored in hundredths, so an entry of 12 becomes 1200. An empty field
            // leaves whatever mProduct already held.
            if (!TextUtils.isEmpty(etPrice.getText().toString())) {
                mProduct.price = Long.valueOf(etPrice.getText().toString()) * 100;
            }
            if (!TextUtils.isEmpty(etOriginPrice.getText().toString())) {
                mProduct.oprice = Long.valueOf(etOriginPrice.getText().toString()) * 100;
            }
            mProduct.pcs = etPriceUnit.getText().toString();
            mProduct.summary = etSummary.getText().toString();

            // The outcome comes back through onSetProduct. The company id and event id are read
            // from static fields of MainTabActivity.
            mProductController.setProduct(mProduct, MainTabActivity.sCompanyId, MainTabActivity.sEvent.id);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_logo:
                // 产品LOGO
                AndroidImagePicker.getInstance().pickAndCrop(this, false, 120, new AndroidImagePicker.OnImageCropCompleteListener() {
                    @Override
                    public void onImageCropComplete(Bitmap bmp, float ratio) {
                        Log.i(TAG, "=====onImageCropComplete (get bitmap=" + bmp.toString());
                        ivLogo.setImageBitmap(bmp);
                        // Only the saved file path is kept on the product; the bitmap itself is
                        // just shown in ivLogo.
                        mProduct.coverurl = PhotoUtils.savePhotoToSDCard(bmp);
                    }
                });
                break;
            case R.id.et_category:
                Bundle bundle = new Bundle();
                // The is_selecting flag is passed to the category list. A chosen category comes
                // back in onActivityResult under this request code.
                bundle.putBoolean("is_selecting", true);
                startActivityForResult(ProductCategoryListActivity.class, bundle, ProductCategoryListActivity.REQUEST_CODE_SELECT_PRODUCT_CATEGORY);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored for every request code, and in that case super
        // is never called.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ProductCategoryListActivity.REQUEST_CODE_SELECT_PRODUCT_CATEGORY:
                    // cateid falls back to -1 when the category_id extra is missing.
                    mProduct.cateid = data.getLongExtra("category_id", -1);
                    etCategory.setText(data.getStringExtra("category_name"));
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onSetProduct(boolean isSet, Product data, String msg) {
        // On success the screen closes with RESULT_OK for the caller. On failure msg is shown and
        // the form stays open for another save.
        if (isSet) {
            showCustomToast("添加产品成功！");
            setResult(RESULT_OK);
            finish();
        } else {
            showCustomToast(msg);
        }
    }
}
