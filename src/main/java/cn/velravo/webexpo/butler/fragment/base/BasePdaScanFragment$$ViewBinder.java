/*
 * Attaches and detaches the scan-result text field of a BasePdaScanFragment through ButterKnife's
 * finder.
 */
package cn.velravo.webexpo.butler.fragment.base;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class BasePdaScanFragment$$ViewBinder<T extends BasePdaScanFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The optional lookup leaves etScanResult null when the layout lacks et_scan_result,
        // instead of failing.
        view = finder.findOptionalView(source, R.id.et_scan_result, null);
        target.etScanResult = finder.castView(view, R.id.et_scan_result, "field 'etScanResult'");
    }

    @Override
    public void unbind(T target) {
        // Unbinding drops the view reference.
        target.etScanResult = null;
    }
}
