/*
 * Binds the person-detail screen's extra views to its fields, and releases them again. It runs
 * after the parent binder has filled the fields shared with the rolodex detail screen. bind looks
 * each view up by resource id, casts it to the declared field type and stores it on the target.
 * unbind first lets the parent clear its own fields and then sets every field bound here back to
 * null. For a screen to work, bind has to run before any of these fields is read.
 */
package cn.velravo.webexpo.butler.activity;

import android.pattern.widget.ListViewForScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.RoledexDetailActivity$$ViewBinder;

/**
 * T is bounded by PersonDetailActivity, so this binder can also bind subclasses of that activity,
 * and it inherits the binding of the parent screen's fields.
 */
public class PersonDetailActivity$$ViewBinder<T extends cn.velravo.webexpo.butler.activity.PersonDetailActivity>
        extends RoledexDetailActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first, so fields that PersonDetailActivity inherits are filled
        // before the fields declared on it.
        super.bind(finder, target, source);

        View view;
        // Each field takes two steps: findRequiredView makes ButterKnife report an error when the
        // layout lacks the id, and castView reports an error when the view is not of the field's
        // type; the quoted field name is used in those messages.
        view = (View) finder.findRequiredView(source, R.id.ll_butler_container, "field 'llButlerContainer'");
        target.llButlerContainer = (LinearLayout) finder.castView(view, R.id.ll_butler_container, "field 'llButlerContainer'");
        view = (View) finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
        target.tvTag = (TextView) finder.castView(view, R.id.tv_tag, "field 'tvTag'");
        view = (View) finder.findRequiredView(source, R.id.tv_memo, "field 'tvMemo'");
        target.tvMemo = (TextView) finder.castView(view, R.id.tv_memo, "field 'tvMemo'");
        view = (View) finder.findRequiredView(source, R.id.tv_note, "field 'tvNote'");
        target.tvNote = (TextView) finder.castView(view, R.id.tv_note, "field 'tvNote'");
        view = (View) finder.findRequiredView(source, R.id.tv_add_to_target_audience, "field 'tvAddToTargetAudience'");
        target.tvAddToTargetAudience = (TextView) finder.castView(view, R.id.tv_add_to_target_audience, "field 'tvAddToTargetAudience'");
        view = (View) finder.findRequiredView(source, R.id.tv_add_to_target_exhibitor, "field 'tvAddToTargetExhibitor'");
        target.tvAddToTargetExhibitor = (TextView) finder.castView(view, R.id.tv_add_to_target_exhibitor, "field 'tvAddToTargetExhibitor'");
        // The field named llPrintBadge holds the view with id ll_set_printer, which is the same id
        // the activity's click handler uses to start printer selection.
        view = (View) finder.findRequiredView(source, R.id.ll_set_printer, "field 'llPrintBadge'");
        target.llPrintBadge = (LinearLayout) finder.castView(view, R.id.ll_set_printer, "field 'llPrintBadge'");
        view = (View) finder.findRequiredView(source, R.id.ll_add_sign_up_audience, "field 'llAddSignUpAudience'");
        target.llAddSignUpAudience = (LinearLayout) finder.castView(view, R.id.ll_add_sign_up_audience, "field 'llAddSignUpAudience'");
        view = (View) finder.findRequiredView(source, R.id.tv_add_to_sign_up_audience, "field 'tvAddToSignUpAudience'");
        target.tvAddToSignUpAudience = (TextView) finder.castView(view, R.id.tv_add_to_sign_up_audience, "field 'tvAddToSignUpAudience'");
        // ListViewForScrollView is a custom list type from android.pattern.widget, so the cast
        // fails if the layout declares a plain ListView under this id.
        view = (View) finder.findRequiredView(source, R.id.lv_attend_event_list, "field 'lvAttendEventList'");
        target.lvAttendEventList = (ListViewForScrollView) finder.castView(view, R.id.lv_attend_event_list, "field 'lvAttendEventList'");
        view = (View) finder.findRequiredView(source, R.id.ll_attend_event_container, "field 'llAttendEventContainer'");
        target.llAttendEventContainer = (LinearLayout) finder.castView(view, R.id.ll_attend_event_container, "field 'llAttendEventContainer'");
        view = (View) finder.findRequiredView(source, R.id.tv_set_ticket, "field 'tvSetTicket'");
        target.tvSetTicket = (TextView) finder.castView(view, R.id.tv_set_ticket, "field 'tvSetTicket'");
        view = (View) finder.findRequiredView(source, R.id.tv_printer, "field 'tvPrinter'");
        target.tvPrinter = (TextView) finder.castView(view, R.id.tv_printer, "field 'tvPrinter'");
        view = (View) finder.findRequiredView(source, R.id.tv_extno, "field 'tvExtno'");
        target.tvExtno = (TextView) finder.castView(view, R.id.tv_extno, "field 'tvExtno'");
        view = (View) finder.findRequiredView(source, R.id.ll_add_extno, "field 'llAddExtno'");
        target.llAddExtno = (LinearLayout) finder.castView(view, R.id.ll_add_extno, "field 'llAddExtno'");
    }

    @Override
    public void unbind(T target) {
        // The parent unbinds its own fields before this level clears the ones it bound.
        super.unbind(target);

        // Setting the fields back to null drops the activity's references to its views once they
        // are unbound.
        target.llButlerContainer = null;
        target.tvTag = null;
        target.tvMemo = null;
        target.tvNote = null;
        target.tvAddToTargetAudience = null;
        target.tvAddToTargetExhibitor = null;
        target.llPrintBadge = null;
        target.llAddSignUpAudience = null;
        target.tvAddToSignUpAudience = null;
        target.lvAttendEventList = null;
        target.llAttendEventContainer = null;
        target.tvSetTicket = null;
        target.tvPrinter = null;
        target.tvExtno = null;
        target.llAddExtno = null;
    }
}
