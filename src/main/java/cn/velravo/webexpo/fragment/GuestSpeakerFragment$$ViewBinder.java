/*
 * Attaches the contact label and the root layout of the guest speaker screen to the fragment's
 * fields by id, failing if either is missing. unbind sets both to null so that destroyed views are
 * not kept.
 */
package cn.velravo.webexpo.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class GuestSpeakerFragment$$ViewBinder<T extends cn.velravo.webexpo.fragment.GuestSpeakerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_contact_us, "field 'tvContactUs'");
    target.tvContactUs = finder.castView(view, R.id.tv_contact_us, "field 'tvContactUs'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'");
  }

  @Override public void unbind(T target) {
    target.tvContactUs = null;
    target.rootView = null;
  }
}
