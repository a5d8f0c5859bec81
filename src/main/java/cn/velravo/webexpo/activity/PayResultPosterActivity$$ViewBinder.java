/*
 * Extends the base pay-result binder for the poster screen. After the base binds its views, this
 * binder adds eleven poster views, among them the background, logo, avatar, text fields, QR image
 * and two root layouts. unbind nulls those eleven fields after the base clears its own.
 */
package cn.velravo.webexpo.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class PayResultPosterActivity$$ViewBinder<T extends PayResultPosterActivity> extends BasePayResultActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binds first, so inherited views such as the top bar used by the activity are ready
    // together with these.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_background, "field 'ivBackground'");
    target.ivBackground = finder.castView(view, R.id.iv_background, "field 'ivBackground'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_corp, "field 'tvCorp'");
    target.tvCorp = finder.castView(view, R.id.tv_corp, "field 'tvCorp'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode'");
    target.ivQrcode = finder.castView(view, R.id.iv_qrcode, "field 'ivQrcode'");
    view = finder.findRequiredView(source, R.id.ll_poster_root, "field 'llPosterRoot'");
    target.llPosterRoot = finder.castView(view, R.id.ll_poster_root, "field 'llPosterRoot'");
    // This container is the area the activity screenshots when sharing, so it must enclose
    // everything meant to appear in the shared image.
    view = finder.findRequiredView(source, R.id.pay_result_root_container, "field 'payResultRootContainer'");
    target.payResultRootContainer = finder.castView(view, R.id.pay_result_root_container, "field 'payResultRootContainer'");
  }

  @Override public void unbind(T target) {
    // Only references are nulled, so calling the base first has no effect on the fields below.
    super.unbind(target);

    target.ivBackground = null;
    target.ivLogo = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvCorp = null;
    target.tvDate = null;
    target.tvAddress = null;
    target.ivQrcode = null;
    target.llPosterRoot = null;
    target.payResultRootContainer = null;
  }
}
