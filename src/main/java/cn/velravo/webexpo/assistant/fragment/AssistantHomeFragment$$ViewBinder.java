/*
 * Binds the assistant home screen's views to the fields of an AssistantHomeFragment and clears
 * them again. bind looks up each required view by its layout id and casts it to the field's type,
 * after the base binder has bound its own fields. unbind sets the same eleven fields back to null
 * after the base binder has cleared its own.
 */
package cn.velravo.webexpo.assistant.fragment;

import android.pattern.widget.RecyclerViewForScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.fragment.base.BasePdaScanFragment$$ViewBinder;

/**
 * The type parameter lets the inherited BasePdaScanFragment binding work with the same target
 * object, so one binder instance fills fields declared on both classes.
 */
public class AssistantHomeFragment$$ViewBinder<T extends AssistantHomeFragment> extends BasePdaScanFragment$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Base fields are bound first; the lookups below only touch fields declared in
        // AssistantHomeFragment.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted field description when the id is absent from the
        // inflated layout, and castView fails when the view's class does not match the field type,
        // so a layout edit that drops or retypes one of these views breaks binding at once.
        view = finder.findRequiredView(source, R.id.iv_event_cover, "field 'ivEventCover'");
        target.ivEventCover = finder.castView(view, R.id.iv_event_cover, "field 'ivEventCover'");
        view = finder.findRequiredView(source, R.id.tv_event_name, "field 'tvEventName'");
        target.tvEventName = finder.castView(view, R.id.tv_event_name, "field 'tvEventName'");
        view = finder.findRequiredView(source, R.id.tv_event_location, "field 'tvEventLocation'");
        target.tvEventLocation = finder.castView(view, R.id.tv_event_location, "field 'tvEventLocation'");
        view = finder.findRequiredView(source, R.id.tv_event_date, "field 'tvEventDate'");
        target.tvEventDate = finder.castView(view, R.id.tv_event_date, "field 'tvEventDate'");
        view = finder.findRequiredView(source, R.id.tv_guest_count, "field 'tvGuestCount'");
        target.tvGuestCount = finder.castView(view, R.id.tv_guest_count, "field 'tvGuestCount'");
        view = finder.findRequiredView(source, R.id.ll_guest_container, "field 'llGuestContainer'");
        target.llGuestContainer = finder.castView(view, R.id.ll_guest_container, "field 'llGuestContainer'");
        view = finder.findRequiredView(source, R.id.tv_product_count, "field 'tvProductCount'");
        target.tvProductCount = finder.castView(view, R.id.tv_product_count, "field 'tvProductCount'");
        view = finder.findRequiredView(source, R.id.ll_product_container, "field 'llProductContainer'");
        target.llProductContainer = finder.castView(view, R.id.ll_product_container, "field 'llProductContainer'");
        view = finder.findRequiredView(source, R.id.tv_worker_count, "field 'tvWorkerCount'");
        target.tvWorkerCount = finder.castView(view, R.id.tv_worker_count, "field 'tvWorkerCount'");
        view = finder.findRequiredView(source, R.id.ll_worker, "field 'llWorker'");
        target.llWorker = finder.castView(view, R.id.ll_worker, "field 'llWorker'");
        // The scanned-person list is bound as RecyclerViewForScrollView, so the layout must use
        // that exact widget class for the cast to succeed.
        view = finder.findRequiredView(source, R.id.rv_scanned_persons, "field 'rvScannedPersons'");
        target.rvScannedPersons = finder.castView(view, R.id.rv_scanned_persons, "field 'rvScannedPersons'");
    }

    /**
     * Runs from ButterKnife.unbind in the fragment's onDestroyView; clearing the references keeps
     * the fragment from holding onto a destroyed view tree.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.ivEventCover = null;
        target.tvEventName = null;
        target.tvEventLocation = null;
        target.tvEventDate = null;
        target.tvGuestCount = null;
        target.llGuestContainer = null;
        target.tvProductCount = null;
        target.llProductContainer = null;
        target.tvWorkerCount = null;
        target.llWorker = null;
        target.rvScannedPersons = null;
    }
}
