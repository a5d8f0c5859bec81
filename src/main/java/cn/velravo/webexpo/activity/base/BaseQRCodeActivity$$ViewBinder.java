/*
 * Assigns the activity's QR image and print-badge fields from the layout, and sets both back to
 * null on unbind.
 */
package cn.velravo.webexpo.activity.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class BaseQRCodeActivity$$ViewBinder<T extends BaseQRCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The QR image is looked up as optional, so a layout without it leaves the field null; the
    // print badge is required, and a layout without it fails the bind.
    view = (View) finder.findOptionalView(source, R.id.iv_admission_qrcode, null);
    target.ivAdmissionQRCode = (ImageView) finder.castView(view, R.id.iv_admission_qrcode, "field 'ivAdmissionQRCode'");
    view = (View) finder.findRequiredView(source, R.id.tv_print_badge, "field 'tvPrintBadge'");
    target.tvPrintBadge = (TextView) finder.castView(view, R.id.tv_print_badge, "field 'tvPrintBadge'");
  }

  @Override
  public void unbind(T target) {
    target.ivAdmissionQRCode = null;
    target.tvPrintBadge = null;
  }
}
