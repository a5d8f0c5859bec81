/*
 * Binds TagActivity's etTag input, llNewTagsContainer grid and rvTags list to the views with ids
 * et_tag, ll_new_tags_container and rv_tags. Each lookup fails with the field description if the
 * view is missing, and the cast must match the field's declared type. unbind sets all three fields
 * to null.
 */
package cn.velravo.webexpo.butler.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class TagActivity$$ViewBinder<T extends TagActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_tag, "field 'etTag'");
    target.etTag = finder.castView(view, R.id.et_tag, "field 'etTag'");
    view = finder.findRequiredView(source, R.id.ll_new_tags_container, "field 'llNewTagsContainer'");
    target.llNewTagsContainer = finder.castView(view, R.id.ll_new_tags_container, "field 'llNewTagsContainer'");
    view = finder.findRequiredView(source, R.id.rv_tags, "field 'rvTags'");
    target.rvTags = finder.castView(view, R.id.rv_tags, "field 'rvTags'");
  }

  @Override
  public void unbind(T target) {
    target.etTag = null;
    target.llNewTagsContainer = null;
    target.rvTags = null;
  }
}
