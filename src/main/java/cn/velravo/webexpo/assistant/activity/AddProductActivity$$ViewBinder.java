/*
 * Binds the ten annotated views of AddProductActivity for ButterKnife. bind looks each view up by
 * id in the source and stores it in the matching field of the target. unbind clears those same
 * fields. bind must run once the layout with these ids is in place, because every lookup is
 * required.
 */
package cn.velravo.webexpo.assistant.activity;

import android.pattern.widget.RecyclerViewForScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class AddProductActivity$$ViewBinder<T extends AddProductActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from the
        // layout. castView then converts the found View to the field's declared type, for example
        // EditText for etProductName or TextView for etCategory.
        view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
        target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
        view = finder.findRequiredView(source, R.id.et_product_name, "field 'etProductName'");
        target.etProductName = finder.castView(view, R.id.et_product_name, "field 'etProductName'");
        view = finder.findRequiredView(source, R.id.et_brand, "field 'etBrand'");
        target.etBrand = finder.castView(view, R.id.et_brand, "field 'etBrand'");
        view = finder.findRequiredView(source, R.id.et_specifications, "field 'etSpecifications'");
        target.etSpecifications = finder.castView(view, R.id.et_specifications, "field 'etSpecifications'");
        view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
        target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
        view = finder.findRequiredView(source, R.id.et_origin_price, "field 'etOriginPrice'");
        target.etOriginPrice = finder.castView(view, R.id.et_origin_price, "field 'etOriginPrice'");
        view = finder.findRequiredView(source, R.id.et_price_unit, "field 'etPriceUnit'");
        target.etPriceUnit = finder.castView(view, R.id.et_price_unit, "field 'etPriceUnit'");
        view = finder.findRequiredView(source, R.id.et_category, "field 'etCategory'");
        target.etCategory = finder.castView(view, R.id.et_category, "field 'etCategory'");
        view = finder.findRequiredView(source, R.id.et_summary, "field 'etSummary'");
        target.etSummary = finder.castView(view, R.id.et_summary, "field 'etSummary'");
        // The layout must declare a RecyclerViewForScrollView under rv_product_picture, or the
        // cast to the field type fails.
        view = finder.findRequiredView(source, R.id.rv_product_picture, "field 'rvProductPicture'");
        target.rvProductPicture = finder.castView(view, R.id.rv_product_picture, "field 'rvProductPicture'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the target's references to the views, so any field read
        // after unbind is null.
        target.ivLogo = null;
        target.etProductName = null;
        target.etBrand = null;
        target.etSpecifications = null;
        target.etPrice = null;
        target.etOriginPrice = null;
        target.etPriceUnit = null;
        target.etCategory = null;
        target.etSummary = null;
        target.rvProductPicture = null;
    }
}
