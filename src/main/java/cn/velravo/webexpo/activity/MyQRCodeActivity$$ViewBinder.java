/*
 * Binds MyQRCodeActivity's seven views on top of the base QR code activity's bindings. bind first
 * lets the parent binder fill the inherited fields, then finds each view here by id and casts it
 * into its field. unbind clears the parent's fields and these seven.
 */
package cn.velravo.webexpo.activity;

import android.pattern.widget.RecyclerViewForScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseQRCodeActivity$$ViewBinder;

public class MyQRCodeActivity$$ViewBinder<T extends MyQRCodeActivity> extends BaseQRCodeActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Calling the parent first keeps the base class's views bound as well; without it those
    // inherited fields would stay null.
    super.bind(finder, target, source);

    View view;
    // castView returns the field's own type, so tvAvatar receives an ImageView despite its name.
    // Each lookup fails if the layout lacks the id, and that failure names the field.
    view = finder.findRequiredView(source, R.id.tv_avatar, "field 'tvAvatar'");
    target.tvAvatar = finder.castView(view, R.id.tv_avatar, "field 'tvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tv_company_title, "field 'tvCompanyTitle'");
    target.tvCompanyTitle = finder.castView(view, R.id.tv_company_title, "field 'tvCompanyTitle'");
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode'");
    target.ivQrcode = finder.castView(view, R.id.iv_qrcode, "field 'ivQrcode'");
    view = finder.findRequiredView(source, R.id.rv_my_event, "field 'rvMyEvent'");
    target.rvMyEvent = finder.castView(view, R.id.rv_my_event, "field 'rvMyEvent'");
    view = finder.findRequiredView(source, R.id.ll_my_event_container, "field 'llMyEventContainer'");
    target.llMyEventContainer = finder.castView(view, R.id.ll_my_event_container, "field 'llMyEventContainer'");
  }

  @Override public void unbind(T target) {
    // Clears the base fields too, so neither level keeps a reference to views after unbinding.
    super.unbind(target);

    target.tvAvatar = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvCompanyTitle = null;
    target.ivQrcode = null;
    target.rvMyEvent = null;
    target.llMyEventContainer = null;
  }
}
