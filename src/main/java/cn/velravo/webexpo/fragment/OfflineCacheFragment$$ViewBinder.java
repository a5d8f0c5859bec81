/*
 * Binds the OfflineCacheFragment's views by resource id. bind first lets the parent binder fill
 * the inherited fields, then looks up each required view in source, casts it to its field's type
 * and stores it on target. unbind first lets the parent clear its fields, then sets every field
 * bound here back to null. The two methods must stay in step: each field assigned in bind is
 * cleared in unbind.
 */
package cn.velravo.webexpo.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.fragment.base.BasePdaScanFragment$$ViewBinder;

public class OfflineCacheFragment$$ViewBinder<T extends OfflineCacheFragment> extends BasePdaScanFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so the fields declared by BasePdaScanFragment are bound before
    // this subclass's own views.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an exception if no view has this id, using the quoted field text
    // in its message, so a layout missing any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.lv_cache, "field 'lvCache'");
    target.lvCache = finder.castView(view, R.id.lv_cache, "field 'lvCache'");
    view = finder.findRequiredView(source, R.id.btn_upload_all, "field 'btnUploadAll'");
    target.btnUploadAll = finder.castView(view, R.id.btn_upload_all, "field 'btnUploadAll'");
    view = finder.findRequiredView(source, R.id.tv_uploaded, "field 'tvUploaded'");
    target.tvUploaded = finder.castView(view, R.id.tv_uploaded, "field 'tvUploaded'");
    view = finder.findRequiredView(source, R.id.tv_wait_upload, "field 'tvWaitUpload'");
    target.tvWaitUpload = finder.castView(view, R.id.tv_wait_upload, "field 'tvWaitUpload'");
    view = finder.findRequiredView(source, R.id.tv_upload_failed, "field 'tvUploadFailed'");
    target.tvUploadFailed = finder.castView(view, R.id.tv_upload_failed, "field 'tvUploadFailed'");
    view = finder.findRequiredView(source, R.id.mPullToLoadView, "field 'mPullToLoadView'");
    target.mPullToLoadView = finder.castView(view, R.id.mPullToLoadView, "field 'mPullToLoadView'");
    view = finder.findRequiredView(source, R.id.fail_notice, "field 'failNotice'");
    target.failNotice = finder.castView(view, R.id.fail_notice, "field 'failNotice'");
    view = finder.findRequiredView(source, R.id.load_failed_container, "field 'loadFailedContainer'");
    target.loadFailedContainer = finder.castView(view, R.id.load_failed_container, "field 'loadFailedContainer'");
    view = finder.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop'");
    target.ivBackTop = finder.castView(view, R.id.iv_back_top, "field 'ivBackTop'");
    view = finder.findRequiredView(source, R.id.tv_total_cache_count, "field 'tvTotalCacheCount'");
    target.tvTotalCacheCount = finder.castView(view, R.id.tv_total_cache_count, "field 'tvTotalCacheCount'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the references to the destroyed view tree; code that may run after
    // unbind has to null-check these fields.
    super.unbind(target);

    target.lvCache = null;
    target.btnUploadAll = null;
    target.tvUploaded = null;
    target.tvWaitUpload = null;
    target.tvUploadFailed = null;
    target.mPullToLoadView = null;
    target.failNotice = null;
    target.loadFailedContainer = null;
    target.ivBackTop = null;
    target.tvTotalCacheCount = null;
  }
}
