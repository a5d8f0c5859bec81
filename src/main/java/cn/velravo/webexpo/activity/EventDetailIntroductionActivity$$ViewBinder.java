/*
 * Binds the activity's required webview view from the given source into the target's webview
 * field. unbind sets that field back to null so the view reference is dropped.
 */
package cn.velravo.webexpo.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class EventDetailIntroductionActivity$$ViewBinder<T extends EventDetailIntroductionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = (WebView) finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.webview = null;
  }
}
