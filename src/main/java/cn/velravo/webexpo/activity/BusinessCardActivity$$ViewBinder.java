/*
 * Binds the business-card screen's views. The parent binder runs first and binds the shared form
 * fields. Then this binder looks up eight views by resource id and stores them in the activity's
 * package-visible fields. unbind clears the same fields in the same order, parent first.
 * findRequiredView raises an error naming the field when an id is absent, so the layout must
 * contain every one of these ids.
 */
package cn.velravo.webexpo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseBusinessCardActivity$$ViewBinder;

public class BusinessCardActivity$$ViewBinder<T extends BusinessCardActivity> extends BaseBusinessCardActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The parent binder must run first so the base-class form fields are filled before this
        // screen's own views.
        super.bind(finder, target, source);

        View view;
        // Each pair first finds the view. castView then checks it against the field's declared
        // type, and the quoted description is used in any error message.
        view = finder.findRequiredView(source, R.id.iv_business_card, "field 'ivBusinessCard'");
        target.ivBusinessCard = finder.castView(view, R.id.iv_business_card, "field 'ivBusinessCard'");
        view = finder.findRequiredView(source, R.id.tv_begin_time, "field 'tvBeginTime'");
        target.tvBeginTime = finder.castView(view, R.id.tv_begin_time, "field 'tvBeginTime'");
        view = finder.findRequiredView(source, R.id.ll_begin_time_container, "field 'llBeginTimeContainer'");
        target.llBeginTimeContainer = finder.castView(view, R.id.ll_begin_time_container, "field 'llBeginTimeContainer'");
        view = finder.findRequiredView(source, R.id.tv_over_time, "field 'tvOverTime'");
        target.tvOverTime = finder.castView(view, R.id.tv_over_time, "field 'tvOverTime'");
        view = finder.findRequiredView(source, R.id.ll_over_time_container, "field 'llOverTimeContainer'");
        target.llOverTimeContainer = finder.castView(view, R.id.ll_over_time_container, "field 'llOverTimeContainer'");
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
        target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
        view = finder.findRequiredView(source, R.id.tv_take_camera, "field 'tvTakeCamera'");
        target.tvTakeCamera = finder.castView(view, R.id.tv_take_camera, "field 'tvTakeCamera'");
        view = finder.findRequiredView(source, R.id.ll_take_business_card_container, "field 'llTakeBusinessCardContainer'");
        target.llTakeBusinessCardContainer = finder.castView(view, R.id.ll_take_business_card_container, "field 'llTakeBusinessCardContainer'");
    }

    @Override
    public void unbind(T target) {
        // Base-class fields are cleared first. Then this screen's eight fields are set to null, so
        // the activity stops holding these views.
        super.unbind(target);

        target.ivBusinessCard = null;
        target.tvBeginTime = null;
        target.llBeginTimeContainer = null;
        target.tvOverTime = null;
        target.llOverTimeContainer = null;
        target.ivAvatar = null;
        target.tvTakeCamera = null;
        target.llTakeBusinessCardContainer = null;

    }
}
