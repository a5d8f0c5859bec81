/*
 * Assigns a LotteryActivity's list and empty-state text views, found by id, to its fields, and
 * nulls them again on unbind.
 */
package cn.velravo.webexpo.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class LotteryActivity$$ViewBinder<T extends LotteryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookups are required, so a layout missing either id fails here, and the quoted field name
   * is named in that failure.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_no_content, "field 'tvNoContent'");
    target.tvNoContent = finder.castView(view, R.id.tv_no_content, "field 'tvNoContent'");
    view = finder.findRequiredView(source, R.id.lv_lottery, "field 'lvLottery'");
    target.lvLottery = finder.castView(view, R.id.lv_lottery, "field 'lvLottery'");
  }

  @Override public void unbind(T target) {
    target.tvNoContent = null;
    target.lvLottery = null;
  }
}
