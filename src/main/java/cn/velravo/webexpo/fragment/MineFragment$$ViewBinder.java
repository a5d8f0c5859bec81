/*
 * Binds MineFragment's view fields to the views of an inflated layout, and clears them again, on
 * top of what BaseMineFragment$$ViewBinder already binds. ButterKnife calls bind with a Finder and
 * the source view. Each field is looked up by its resource id and cast to the field's declared
 * type, and unbind sets the same fields back to null. The parent binder runs first in both
 * methods, so the base-class fields are handled before the ones listed here.
 */
package cn.velravo.webexpo.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

/**
 * Generic over T, so one binder serves MineFragment and any subclass of it. It writes T's fields
 * directly, so those fields cannot be private.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> extends BaseMineFragment$$ViewBinder<T> {
  /**
   * Fills the bound fields in the order they are declared. The first view that is missing, or has
   * the wrong type, stops binding with an exception from the Finder, and the fields after it stay
   * unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails instead of returning null when R.id.avatar is missing, and the quoted
    // text names the field in that error. castView then turns the View into the field's type, here
    // ImageView.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.job, "field 'job'");
    target.job = finder.castView(view, R.id.job, "field 'job'");
    // sExtendConnection is declared as a Switch, so the s_extend_connection view in the layout
    // must be a Switch or a subclass of it, or the cast fails.
    view = finder.findRequiredView(source, R.id.s_extend_connection, "field 'sExtendConnection'");
    target.sExtendConnection = finder.castView(view, R.id.s_extend_connection, "field 'sExtendConnection'");
    view = finder.findRequiredView(source, R.id.tv_current_level, "field 'tvCurrentLevel'");
    target.tvCurrentLevel = finder.castView(view, R.id.tv_current_level, "field 'tvCurrentLevel'");
    view = finder.findRequiredView(source, R.id.my_profile, "field 'myProfile'");
    target.myProfile = finder.castView(view, R.id.my_profile, "field 'myProfile'");
    view = finder.findRequiredView(source, R.id.tv_vip, "field 'tvVip'");
    target.tvVip = finder.castView(view, R.id.tv_vip, "field 'tvVip'");
    view = finder.findRequiredView(source, R.id.tv_upgrade_level, "field 'tvUpgradeLevel'");
    target.tvUpgradeLevel = finder.castView(view, R.id.tv_upgrade_level, "field 'tvUpgradeLevel'");
    view = finder.findRequiredView(source, R.id.authentication, "field 'authentication'");
    target.authentication = finder.castView(view, R.id.authentication, "field 'authentication'");
    view = finder.findRequiredView(source, R.id.tv_authentication_status, "field 'tvAuthenticationStatus'");
    target.tvAuthenticationStatus = finder.castView(view, R.id.tv_authentication_status, "field 'tvAuthenticationStatus'");
    view = finder.findRequiredView(source, R.id.my_order, "field 'myOrder'");
    target.myOrder = finder.castView(view, R.id.my_order, "field 'myOrder'");
    view = finder.findRequiredView(source, R.id.tv_meeting_record, "field 'tvMeetingRecord'");
    target.tvMeetingRecord = finder.castView(view, R.id.tv_meeting_record, "field 'tvMeetingRecord'");
    view = finder.findRequiredView(source, R.id.tv_signin_now, "field 'tvSigninNow'");
    target.tvSigninNow = finder.castView(view, R.id.tv_signin_now, "field 'tvSigninNow'");
    view = finder.findRequiredView(source, R.id.ll_not_signin_container, "field 'llNotSigninContainer'");
    target.llNotSigninContainer = finder.castView(view, R.id.ll_not_signin_container, "field 'llNotSigninContainer'");
    view = finder.findRequiredView(source, R.id.ll_level_container, "field 'llLevelContainer'");
    target.llLevelContainer = finder.castView(view, R.id.ll_level_container, "field 'llLevelContainer'");
    view = finder.findRequiredView(source, R.id.tv_extend_connection, "field 'tvExtendConnection'");
    target.tvExtendConnection = finder.castView(view, R.id.tv_extend_connection, "field 'tvExtendConnection'");
    view = finder.findRequiredView(source, R.id.my_favorite, "field 'myFavorite'");
    target.myFavorite = finder.castView(view, R.id.my_favorite, "field 'myFavorite'");
    view = finder.findRequiredView(source, R.id.tv_mine_leave_message, "field 'tvMineLeaveMessage'");
    target.tvMineLeaveMessage = finder.castView(view, R.id.tv_mine_leave_message, "field 'tvMineLeaveMessage'");
    view = finder.findRequiredView(source, R.id.ll_my_favorite_container, "field 'llMyFavoriteContainer'");
    target.llMyFavoriteContainer = finder.castView(view, R.id.ll_my_favorite_container, "field 'llMyFavoriteContainer'");
    view = finder.findRequiredView(source, R.id.tv_governance_website, "field 'tvGovernanceWebsite'");
    target.tvGovernanceWebsite = finder.castView(view, R.id.tv_governance_website, "field 'tvGovernanceWebsite'");
    view = finder.findRequiredView(source, R.id.ll_leave_message, "field 'llLeaveMessage'");
    target.llLeaveMessage = finder.castView(view, R.id.ll_leave_message, "field 'llLeaveMessage'");
    view = finder.findRequiredView(source, R.id.ll_order_container, "field 'llOrderContainer'");
    target.llOrderContainer = finder.castView(view, R.id.ll_order_container, "field 'llOrderContainer'");
  }

  /**
   * Drops the references to views so the fragment stops holding the destroyed layout. MineFragment
   * reaches this through ButterKnife.unbind in onDestroyView, and after that these fields read as
   * null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Every field set in bind is cleared here, so a field added to one method must also be added
    // to the other.
    target.avatar = null;
    target.name = null;
    target.job = null;
    target.sExtendConnection = null;
    target.tvCurrentLevel = null;
    target.myProfile = null;
    target.tvVip = null;
    target.tvUpgradeLevel = null;
    target.authentication = null;
    target.tvAuthenticationStatus = null;
    target.myOrder = null;
    target.tvMeetingRecord = null;
    target.tvSigninNow = null;
    target.llNotSigninContainer = null;
    target.llLevelContainer = null;
    target.tvExtendConnection = null;
    target.myFavorite = null;
    target.tvMineLeaveMessage = null;
    target.llMyFavoriteContainer = null;
    target.tvGovernanceWebsite = null;
    target.llLeaveMessage = null;
    target.llOrderContainer = null;
  }
}
