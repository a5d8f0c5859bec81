/*
 * Binds the meeting-info fragment's annotated view fields to its inflated layout. bind first lets
 * the base PDA-scan binder fill its own fields, then finds each required view by id and casts it
 * into the matching field. The quoted description names the field in the error raised when a
 * required view is missing. unbind reverses this, first through the base binder and then by
 * nulling each field.
 */
package cn.velravo.webexpo.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.fragment.base.BasePdaScanFragment$$ViewBinder;

/**
 * 事件活动页片段注入映射
 */

public class EventMeetingInfoFragment$$ViewBinder<T extends EventMeetingInfoFragment> extends BasePdaScanFragment$$ViewBinder<T> {
  /**
   * Called from ButterKnife.bind in the fragment's onCreateView, with the inflated layout as
   * source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    // One local variable is reused for each lookup; only the cast result is kept in the target.
    View view;
    view = finder.findRequiredView(source, R.id.mPullToLoadView, "field 'mPullToLoadView'");
    target.mPullToLoadView = finder.castView(view, R.id.mPullToLoadView, "field 'mPullToLoadView'");
    view = finder.findRequiredView(source, R.id.fail_notice, "field 'failNotice'");
    target.failNotice = finder.castView(view, R.id.fail_notice, "field 'failNotice'");
    view = finder.findRequiredView(source, R.id.load_failed_container, "field 'loadFailedContainer'");
    target.loadFailedContainer = finder.castView(view, R.id.load_failed_container, "field 'loadFailedContainer'");
    view = finder.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop'");
    target.ivBackTop = finder.castView(view, R.id.iv_back_top, "field 'ivBackTop'");
    view = finder.findRequiredView(source, R.id.rv_event, "field 'rvEvent'");
    target.rvEvent = finder.castView(view, R.id.rv_event, "field 'rvEvent'");
    view = finder.findRequiredView(source, R.id.tv_ticket_count, "field 'tvTicketCount'");
    target.tvTicketCount = finder.castView(view, R.id.tv_ticket_count, "field 'tvTicketCount'");
    view = finder.findRequiredView(source, R.id.ll_ticket_container, "field 'llTicketContainer'");
    target.llTicketContainer = finder.castView(view, R.id.ll_ticket_container, "field 'llTicketContainer'");
    view = finder.findRequiredView(source, R.id.tv_sign_up_count, "field 'tvSignUpCount'");
    target.tvSignUpCount = finder.castView(view, R.id.tv_sign_up_count, "field 'tvSignUpCount'");
    view = finder.findRequiredView(source, R.id.ll_sign_up_container, "field 'llSignUpContainer'");
    target.llSignUpContainer = finder.castView(view, R.id.ll_sign_up_container, "field 'llSignUpContainer'");
    view = finder.findRequiredView(source, R.id.tv_badge_count, "field 'tvBadgeCount'");
    target.tvBadgeCount = finder.castView(view, R.id.tv_badge_count, "field 'tvBadgeCount'");
    view = finder.findRequiredView(source, R.id.ll_badge_container, "field 'llBadgeContainer'");
    target.llBadgeContainer = finder.castView(view, R.id.ll_badge_container, "field 'llBadgeContainer'");
    view = finder.findRequiredView(source, R.id.tv_sign_in_count, "field 'tvSignInCount'");
    target.tvSignInCount = finder.castView(view, R.id.tv_sign_in_count, "field 'tvSignInCount'");
    view = finder.findRequiredView(source, R.id.ll_sign_in_container, "field 'llSignInContainer'");
    target.llSignInContainer = finder.castView(view, R.id.ll_sign_in_container, "field 'llSignInContainer'");
    view = finder.findRequiredView(source, R.id.tv_access_control, "field 'tvAccessControl'");
    target.tvAccessControl = finder.castView(view, R.id.tv_access_control, "field 'tvAccessControl'");
    view = finder.findRequiredView(source, R.id.tv_check_more, "field 'tvCheckMore'");
    target.tvCheckMore = finder.castView(view, R.id.tv_check_more, "field 'tvCheckMore'");
    view = finder.findRequiredView(source, R.id.tv_set_as_current_project, "field 'tvSetAsCurrentProject'");
    target.tvSetAsCurrentProject = finder.castView(view, R.id.tv_set_as_current_project, "field 'tvSetAsCurrentProject'");
  }

  /**
   * Called through ButterKnife.unbind in onDestroyView. Nulling the fields stops the fragment from
   * holding views of the destroyed layout between onDestroyView and the next onCreateView.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.mPullToLoadView = null;
    target.failNotice = null;
    target.loadFailedContainer = null;
    target.ivBackTop = null;
    target.rvEvent = null;
    target.tvTicketCount = null;
    target.llTicketContainer = null;
    target.tvSignUpCount = null;
    target.llSignUpContainer = null;
    target.tvBadgeCount = null;
    target.llBadgeContainer = null;
    target.tvSignInCount = null;
    target.llSignInContainer = null;
    target.tvAccessControl = null;
    target.tvCheckMore = null;
    target.tvSetAsCurrentProject = null;
  }
}
