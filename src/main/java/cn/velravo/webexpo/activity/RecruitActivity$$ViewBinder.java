/*
 * Binds the recruit screen's empty-state text view and its list view into the activity, and nulls
 * both on unbind.
 */
package cn.velravo.webexpo.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class RecruitActivity$$ViewBinder<T extends RecruitActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both bindings are required, so the layout must contain tv_no_content and lv_lottery.
        view = (View) finder.findRequiredView(source, R.id.tv_no_content, "field 'tvNoContent'");
        target.tvNoContent = (TextView) finder.castView(view, R.id.tv_no_content, "field 'tvNoContent'");
        view = (View) finder.findRequiredView(source, R.id.lv_lottery, "field 'lvLottery'");
        target.lvLottery = (ListView) finder.castView(view, R.id.lv_lottery, "field 'lvLottery'");
    }

    @Override
    public void unbind(T target) {
        target.tvNoContent = null;
        target.lvLottery = null;
    }
}
