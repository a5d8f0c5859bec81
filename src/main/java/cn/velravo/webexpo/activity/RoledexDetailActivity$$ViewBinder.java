/*
 * Generated ButterKnife binding code for RoledexDetailActivity. bind looks up the three views this
 * activity adds on top of ContactDetailActivity, casts each one and stores it in the activity's
 * field, and unbind clears those fields again. The parent binder runs first in both directions, so
 * the inherited fields are handled before these three.
 */
package cn.velravo.webexpo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class RoledexDetailActivity$$ViewBinder<T extends RoledexDetailActivity> extends ContactDetailActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so all
        // three ids must be in the bound layout.
        view = finder.findRequiredView(source, R.id.iv_business_card, "field 'ivBusinessCard'");
        target.ivBusinessCard = finder.castView(view, R.id.iv_business_card, "field 'ivBusinessCard'");
        view = finder.findRequiredView(source, R.id.tv_delete_contact, "field 'tvDeleteContact'");
        target.tvDeleteContact = finder.castView(view, R.id.tv_delete_contact, "field 'tvDeleteContact'");
        view = finder.findRequiredView(source, R.id.ll_business_card_container, "field 'llBusinessCardContainer'");
        target.llBusinessCardContainer = finder.castView(view, R.id.ll_business_card_container, "field 'llBusinessCardContainer'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.ivBusinessCard = null;
        target.tvDeleteContact = null;
        target.llBusinessCardContainer = null;
    }
}
