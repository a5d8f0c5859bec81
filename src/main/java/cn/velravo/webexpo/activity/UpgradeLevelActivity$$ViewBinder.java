/*
 * Binds the upgrade screen's avatar, level icon, reminder text and tier list to the activity's
 * fields by resource id, and clears those fields again on unbind.
 */
package cn.velravo.webexpo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class UpgradeLevelActivity$$ViewBinder<T extends cn.velravo.webexpo.activity.UpgradeLevelActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found in source by id and then cast to the field's type; the quoted field name is
   * the text used in the error ButterKnife raises when a required view is absent or of the wrong
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.iv_level_role, "field 'ivLevelRole'");
    target.ivLevelRole = finder.castView(view, R.id.iv_level_role, "field 'ivLevelRole'");
    view = finder.findRequiredView(source, R.id.tv_upgrade_remind, "field 'tvUpgradeRemind'");
    target.tvUpgradeRemind = finder.castView(view, R.id.tv_upgrade_remind, "field 'tvUpgradeRemind'");
    view = finder.findRequiredView(source, R.id.lv_upgrade, "field 'lvUpgrade'");
    target.lvUpgrade = finder.castView(view, R.id.lv_upgrade, "field 'lvUpgrade'");
  }

  /**
   * Drops every bound reference so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.ivLevelRole = null;
    target.tvUpgradeRemind = null;
    target.lvUpgrade = null;
  }
}
