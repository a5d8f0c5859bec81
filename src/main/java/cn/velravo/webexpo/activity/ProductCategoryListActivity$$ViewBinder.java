/*
 * Connects ProductCategoryListActivity's four view fields to their views by id, and clears them
 * again. bind looks up each required view through the finder, casts it to the field's type and
 * assigns it; the quoted field names label the error if a view is missing. unbind sets all four
 * fields back to null so the activity no longer holds the views.
 */
package cn.velravo.webexpo.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class ProductCategoryListActivity$$ViewBinder<T extends ProductCategoryListActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup and cast pair must match the @Bind id on the matching activity field.
        view = finder.findRequiredView(source, R.id.tv_no_content, "field 'tvNoContent'");
        target.tvNoContent = finder.castView(view, R.id.tv_no_content, "field 'tvNoContent'");
        view = finder.findRequiredView(source, R.id.lv_product_type, "field 'lvProductType'");
        target.lvProductType = finder.castView(view, R.id.lv_product_type, "field 'lvProductType'");
        view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
        view = finder.findRequiredView(source, R.id.ll_product_container, "field 'llProductContainer'");
        target.llProductContainer = finder.castView(view, R.id.ll_product_container, "field 'llProductContainer'");
    }

    @Override
    public void unbind(T target) {
        target.tvNoContent = null;
        target.lvProductType = null;
        target.gridView = null;
        target.llProductContainer = null;
    }
}
