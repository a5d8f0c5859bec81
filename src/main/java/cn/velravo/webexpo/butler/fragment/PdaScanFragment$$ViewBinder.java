/*
 * Wires PdaScanFragment's three view fields to their layout views through ButterKnife, on top of
 * whatever the base binder binds, and nulls them again on unbind.
 */
package cn.velravo.webexpo.butler.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.fragment.base.BasePdaScanFragment$$ViewBinder;

public class PdaScanFragment$$ViewBinder<T extends PdaScanFragment> extends BasePdaScanFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Calling super first binds the fields the base class declares. findRequiredView fails with an
    // error naming the field if an id is missing from the layout.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rv_scanned_persons, "field 'rvScannedPersons'");
    target.rvScannedPersons = finder.castView(view, R.id.rv_scanned_persons, "field 'rvScannedPersons'");
    view = finder.findRequiredView(source, R.id.cb_manually, "field 'cbManually'");
    target.cbManually = finder.castView(view, R.id.cb_manually, "field 'cbManually'");
    view = finder.findRequiredView(source, R.id.tv_total_count, "field 'tvTotalCount'");
    target.tvTotalCount = finder.castView(view, R.id.tv_total_count, "field 'tvTotalCount'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the references after the base unbind lets the detached views be released along with
    // the fragment's layout.
    target.rvScannedPersons = null;
    target.cbManually = null;
    target.tvTotalCount = null;
  }
}
