/*
 * Connects the nine view fields of AuthenticationActivity, two ImageViews, two LinearLayouts and
 * five TextViews, to the views with matching ids found through source, and clears them on unbind.
 * Each view is looked up by id and cast to the field's declared type. The text passed with each
 * call names the field in the error raised when the view is missing or has the wrong type. unbind
 * sets every field back to null so the activity no longer holds its views.
 */
package cn.velravo.webexpo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class AuthenticationActivity$$ViewBinder<T extends cn.velravo.webexpo.activity.AuthenticationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The first failed lookup stops binding, so fields after it stay unset.
    view = finder.findRequiredView(source, R.id.iv_upload_bc, "field 'ivUploadBc'");
    target.ivUploadBc = (ImageView) finder.castView(view, R.id.iv_upload_bc, "field 'ivUploadBc'");
    view = finder.findRequiredView(source, R.id.tv_select_bc, "field 'tvSelectBc'");
    target.tvSelectBc = (TextView) finder.castView(view, R.id.tv_select_bc, "field 'tvSelectBc'");
    view = finder.findRequiredView(source, R.id.not_authenticated_container, "field 'notAuthenticatedContainer'");
    target.notAuthenticatedContainer = (LinearLayout) finder.castView(view, R.id.not_authenticated_container, "field 'notAuthenticatedContainer'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = (TextView) finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_bzcard, "field 'ivBzcard'");
    target.ivBzcard = (ImageView) finder.castView(view, R.id.iv_bzcard, "field 'ivBzcard'");
    view = finder.findRequiredView(source, R.id.authenticating_container, "field 'authenticatingContainer'");
    target.authenticatingContainer = (LinearLayout) finder.castView(view, R.id.authenticating_container, "field 'authenticatingContainer'");
    view = finder.findRequiredView(source, R.id.tv_reselect_bc, "field 'tvReselectBc'");
    target.tvReselectBc = (TextView) finder.castView(view, R.id.tv_reselect_bc, "field 'tvReselectBc'");
  }

  /**
   * Clears the same nine fields that bind set; adding a field to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.ivUploadBc = null;
    target.tvSelectBc = null;
    target.notAuthenticatedContainer = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvTitle = null;
    target.ivBzcard = null;
    target.authenticatingContainer = null;
    target.tvReselectBc = null;
  }
}
