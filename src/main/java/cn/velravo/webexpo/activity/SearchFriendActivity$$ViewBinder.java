/*
 * Generated ButterKnife binding code for SearchFriendActivity. bind looks up six views by id in
 * the source, casts each to its field's type and assigns it, and unbind sets the same six fields
 * back to null. It implements ViewBinder directly rather than extending another binder, so no
 * parent binding runs before or after.
 */
package cn.velravo.webexpo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class SearchFriendActivity$$ViewBinder<T extends SearchFriendActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // Every lookup is required, so a layout lacking any of these ids makes binding fail with
        // the quoted field name in the message.
        view = finder.findRequiredView(source, R.id.search, "field 'search'");
        target.search = finder.castView(view, R.id.search, "field 'search'");
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.cancel_search, "field 'cancelSearch'");
        target.cancelSearch = finder.castView(view, R.id.cancel_search, "field 'cancelSearch'");
        view = finder.findRequiredView(source, R.id.search_container, "field 'searchContainer'");
        target.searchContainer = finder.castView(view, R.id.search_container, "field 'searchContainer'");
        view = finder.findRequiredView(source, R.id.ll_invite_scan, "field 'llInviteScan'");
        target.llInviteScan = finder.castView(view, R.id.ll_invite_scan, "field 'llInviteScan'");
        view = finder.findRequiredView(source, R.id.ll_invite_wechat, "field 'llInviteWechat'");
        target.llInviteWechat = finder.castView(view, R.id.ll_invite_wechat, "field 'llInviteWechat'");
    }

    @Override public void unbind(T target) {

        // Nulling the fields after unbind drops the activity's references to its views.
        target.search = null;
        target.listView = null;
        target.cancelSearch = null;
        target.searchContainer = null;
        target.llInviteScan = null;
        target.llInviteWechat = null;
    }
}
