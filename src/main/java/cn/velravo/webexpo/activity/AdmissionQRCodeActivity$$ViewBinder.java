/*
 * Binds the thirteen views of the admission QR screen into the activity's fields, layered on top
 * of the base QR screen's own binder. bind first lets the parent binder fill the inherited fields,
 * then looks up each view here by its resource id, casting eleven to TextView or ImageView and the
 * two containers to LinearLayout. unbind clears the parent's fields first and then nulls these
 * same thirteen fields, so both lists have to match the @Bind fields of AdmissionQRCodeActivity.
 */
package cn.velravo.webexpo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseQRCodeActivity$$ViewBinder;

/**
 * Extends the parent binder rather than implementing ViewBinder directly, so the inherited fields
 * of BaseQRCodeActivity are bound by the same call.
 */
public class AdmissionQRCodeActivity$$ViewBinder<T extends AdmissionQRCodeActivity> extends BaseQRCodeActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent's fields are bound before this class's own, so the whole target is populated once
    // this method returns.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = (ImageView) finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_company_and_title, "field 'tvCompanyAndTitle'");
    target.tvCompanyAndTitle = (TextView) finder.castView(view, R.id.tv_company_and_title, "field 'tvCompanyAndTitle'");
    view = finder.findRequiredView(source, R.id.tv_summary, "field 'tvSummary'");
    target.tvSummary = (TextView) finder.castView(view, R.id.tv_summary, "field 'tvSummary'");
    view = finder.findRequiredView(source, R.id.tv_generate_poster, "field 'tvGeneratePoster'");
    target.tvGeneratePoster = (TextView) finder.castView(view, R.id.tv_generate_poster, "field 'tvGeneratePoster'");
    view = finder.findRequiredView(source, R.id.tv_share_num, "field 'tvShareNum'");
    target.tvShareNum = (TextView) finder.castView(view, R.id.tv_share_num, "field 'tvShareNum'");
    view = finder.findRequiredView(source, R.id.tv_read_num, "field 'tvReadNum'");
    target.tvReadNum = (TextView) finder.castView(view, R.id.tv_read_num, "field 'tvReadNum'");
    view = finder.findRequiredView(source, R.id.tv_account_num, "field 'tvAccountNum'");
    target.tvAccountNum = (TextView) finder.castView(view, R.id.tv_account_num, "field 'tvAccountNum'");
    view = finder.findRequiredView(source, R.id.tv_event_name, "field 'tvEventName'");
    target.tvEventName = (TextView) finder.castView(view, R.id.tv_event_name, "field 'tvEventName'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    // The two containers are cast to LinearLayout, so the matching fields and layout views must
    // keep that type or the cast fails.
    view = finder.findRequiredView(source, R.id.ll_qr_container, "field 'llQrContainer'");
    target.llQrContainer = (LinearLayout) finder.castView(view, R.id.ll_qr_container, "field 'llQrContainer'");
    view = finder.findRequiredView(source, R.id.ll_poster_container, "field 'llPosterContainer'");
    target.llPosterContainer = (LinearLayout) finder.castView(view, R.id.ll_poster_container, "field 'llPosterContainer'");
  }

  @Override public void unbind(T target) {
    // Clears the inherited fields through the parent binder first, and then the subclass fields
    // below.
    super.unbind(target);

    target.avatar = null;
    target.name = null;
    target.tvCompanyAndTitle = null;
    target.tvSummary = null;
    target.tvGeneratePoster = null;
    target.tvShareNum = null;
    target.tvReadNum = null;
    target.tvAccountNum = null;
    target.tvEventName = null;
    target.tvDate = null;
    target.tvAddress = null;
    target.llQrContainer = null;
    target.llPosterContainer = null;
  }
}
