/*
 * Connects the loading text and the failure panel of BasePayResultActivity by id, casting each to
 * its declared type, and nulls both fields on unbind. A missing view makes binding fail, with the
 * field named in the message.
 */
package cn.velravo.webexpo.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class BasePayResultActivity$$ViewBinder<T extends cn.velravo.webexpo.activity.BasePayResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_pay_loading, "field 'tvPayLoading'");
    target.tvPayLoading = (TextView) finder.castView(view, R.id.tv_pay_loading, "field 'tvPayLoading'");
    view = finder.findRequiredView(source, R.id.ll_pay_failed, "field 'llPayFailed'");
    target.llPayFailed = (LinearLayout) finder.castView(view, R.id.ll_pay_failed, "field 'llPayFailed'");
  }

  @Override public void unbind(T target) {
    target.tvPayLoading = null;
    target.llPayFailed = null;
  }
}
