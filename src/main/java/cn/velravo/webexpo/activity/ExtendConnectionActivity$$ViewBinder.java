/*
 * Binds the six required views of the extend-connection screen into the activity's fields: the
 * search box, the switch, the "extend my connection" text, the switch container, the cancel-search
 * text and the connection container. unbind clears each of them.
 */
package cn.velravo.webexpo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class ExtendConnectionActivity$$ViewBinder<T extends ExtendConnectionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required and then cast to the field's declared type. The id and
   * field name strings are passed along to both calls.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The pattern repeats once per field: find the view by id, then cast and assign it. Adding a
    // field means adding another such pair here and a matching null in unbind.
    view = (View) finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = (EditText) finder.castView(view, R.id.search, "field 'search'");
    view = (View) finder.findRequiredView(source, R.id.s_extend_connection, "field 'sExtendConnection'");
    target.sExtendConnection = (Switch) finder.castView(view, R.id.s_extend_connection, "field 'sExtendConnection'");
    view = (View) finder.findRequiredView(source, R.id.tv_extend_my_connection, "field 'tvExtendMyConnection'");
    target.tvExtendMyConnection = (TextView) finder.castView(view, R.id.tv_extend_my_connection, "field 'tvExtendMyConnection'");
    view = (View) finder.findRequiredView(source, R.id.ll_switch_container, "field 'llSwitchContainer'");
    target.llSwitchContainer = (LinearLayout) finder.castView(view, R.id.ll_switch_container, "field 'llSwitchContainer'");
    view = (View) finder.findRequiredView(source, R.id.cancel_search, "field 'cancelSearch'");
    target.cancelSearch = (TextView) finder.castView(view, R.id.cancel_search, "field 'cancelSearch'");
    view = (View) finder.findRequiredView(source, R.id.ll_connection_container, "field 'llConnectionContainer'");
    target.llConnectionContainer = (LinearLayout) finder.castView(view, R.id.ll_connection_container, "field 'llConnectionContainer'");
  }

  /**
   * All six fields are nulled, so the target keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.search = null;
    target.sExtendConnection = null;
    target.tvExtendMyConnection = null;
    target.llSwitchContainer = null;
    target.cancelSearch = null;
    target.llConnectionContainer = null;
  }
}
