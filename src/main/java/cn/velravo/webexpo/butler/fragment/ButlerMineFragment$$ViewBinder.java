/*
 * Binds ButlerMineFragment's own views on top of the fields that BaseMineFragment$$ViewBinder
 * handles. The fragment gets rows for sign-in, business circle, account binding, project
 * switching, offline scan cache and schedule switching. bind first lets the parent binder fill the
 * inherited fields, then looks up each own view by id in the source and casts it to the field's
 * declared type. unbind reverses this: the parent clears its fields, then these nineteen are
 * nulled.
 */
package cn.velravo.webexpo.butler.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.fragment.BaseMineFragment$$ViewBinder;

public class ButlerMineFragment$$ViewBinder<T extends ButlerMineFragment> extends BaseMineFragment$$ViewBinder<T> {
  /**
   * Every lookup is required. If the inflated layout lacks an id, or the view there cannot be cast
   * to the field's type, ButterKnife fails with a message naming the quoted field, so layout ids
   * and field types must be changed together.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so inherited fields are set before this subclass binds its
    // own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_signin_now, "field 'tvSigninNow'");
    // The field is declared as a Button, so the view under tv_signin_now must be one.
    target.tvSigninNow = finder.castView(view, R.id.tv_signin_now, "field 'tvSigninNow'");
    view = finder.findRequiredView(source, R.id.ll_not_signin_container, "field 'llNotSigninContainer'");
    target.llNotSigninContainer = finder.castView(view, R.id.ll_not_signin_container, "field 'llNotSigninContainer'");
    view = finder.findRequiredView(source, R.id.my_profile, "field 'myProfile'");
    target.myProfile = finder.castView(view, R.id.my_profile, "field 'myProfile'");
    view = finder.findRequiredView(source, R.id.my_business_circle, "field 'myBusinessCircle'");
    target.myBusinessCircle = finder.castView(view, R.id.my_business_circle, "field 'myBusinessCircle'");
    view = finder.findRequiredView(source, R.id.tv_bind_webexpo_account, "field 'tvBindWebexpoAccount'");
    target.tvBindWebexpoAccount = finder.castView(view, R.id.tv_bind_webexpo_account, "field 'tvBindWebexpoAccount'");
    view = finder.findRequiredView(source, R.id.tv_webexpo_account, "field 'tvWebexpoAccount'");
    target.tvWebexpoAccount = finder.castView(view, R.id.tv_webexpo_account, "field 'tvWebexpoAccount'");
    view = finder.findRequiredView(source, R.id.tv_project_switch, "field 'tvProjectSwitch'");
    target.tvProjectSwitch = finder.castView(view, R.id.tv_project_switch, "field 'tvProjectSwitch'");
    view = finder.findRequiredView(source, R.id.tv_current_project, "field 'tvCurrentProject'");
    target.tvCurrentProject = finder.castView(view, R.id.tv_current_project, "field 'tvCurrentProject'");
    view = finder.findRequiredView(source, R.id.fl_project_switch_container, "field 'flProjectSwitchContainer'");
    target.flProjectSwitchContainer = finder.castView(view, R.id.fl_project_switch_container, "field 'flProjectSwitchContainer'");
    view = finder.findRequiredView(source, R.id.tv_offline_cache, "field 'tvOfflineCache'");
    target.tvOfflineCache = finder.castView(view, R.id.tv_offline_cache, "field 'tvOfflineCache'");
    view = finder.findRequiredView(source, R.id.tv_cache_count, "field 'tvCacheCount'");
    target.tvCacheCount = finder.castView(view, R.id.tv_cache_count, "field 'tvCacheCount'");
    view = finder.findRequiredView(source, R.id.fl_scan_cache_container, "field 'flScanCacheContainer'");
    target.flScanCacheContainer = finder.castView(view, R.id.fl_scan_cache_container, "field 'flScanCacheContainer'");
    view = finder.findRequiredView(source, R.id.ll_business_circle_container, "field 'llBusinessCircleContainer'");
    target.llBusinessCircleContainer = finder.castView(view, R.id.ll_business_circle_container, "field 'llBusinessCircleContainer'");
    view = finder.findRequiredView(source, R.id.ll_webexpo_account_container, "field 'llWebexpoAccountContainer'");
    target.llWebexpoAccountContainer = finder.castView(view, R.id.ll_webexpo_account_container, "field 'llWebexpoAccountContainer'");
    // ll_project_switch_container and fl_project_switch_container are separate ids bound to
    // separate fields; the fragment sets visibility on the ll row.
    view = finder.findRequiredView(source, R.id.ll_project_switch_container, "field 'llProjectSwitchContainer'");
    target.llProjectSwitchContainer = finder.castView(view, R.id.ll_project_switch_container, "field 'llProjectSwitchContainer'");
    view = finder.findRequiredView(source, R.id.ll_scan_cache_container, "field 'llScanCacheContainer'");
    target.llScanCacheContainer = finder.castView(view, R.id.ll_scan_cache_container, "field 'llScanCacheContainer'");
    // The schedule switch container is bound like every other row; the fragment decides later
    // whether it shows.
    view = finder.findRequiredView(source, R.id.ll_schedule_switch_container, "field 'llScheduleSwitchContainer'");
    target.llScheduleSwitchContainer = finder.castView(view, R.id.ll_schedule_switch_container, "field 'llScheduleSwitchContainer'");
    view = finder.findRequiredView(source, R.id.tv_schedule_switch, "field 'tvScheduleSwitch'");
    target.tvScheduleSwitch = finder.castView(view, R.id.tv_schedule_switch, "field 'tvScheduleSwitch'");
    view = finder.findRequiredView(source, R.id.tv_current_schedule, "field 'tvCurrentSchedule'");
    target.tvCurrentSchedule = finder.castView(view, R.id.tv_current_schedule, "field 'tvCurrentSchedule'");
  }

  /**
   * Only the fields are cleared, not the views. Until the next bind these fields are null, which
   * is why the fragment guards some of them against null.
   */
  @Override public void unbind(T target) {
    // The parent clears its inherited fields first, mirroring the order used in bind.
    super.unbind(target);

    target.tvSigninNow = null;
    target.llNotSigninContainer = null;
    target.myProfile = null;
    target.myBusinessCircle = null;
    target.tvBindWebexpoAccount = null;
    target.tvWebexpoAccount = null;
    target.tvProjectSwitch = null;
    target.tvCurrentProject = null;
    target.flProjectSwitchContainer = null;
    target.tvOfflineCache = null;
    target.tvCacheCount = null;
    target.flScanCacheContainer = null;
    target.llBusinessCircleContainer = null;
    target.llWebexpoAccountContainer = null;
    target.llProjectSwitchContainer = null;
    target.llScanCacheContainer = null;
    target.llScheduleSwitchContainer = null;
    target.tvScheduleSwitch = null;
    target.tvCurrentSchedule = null;
  }
}
