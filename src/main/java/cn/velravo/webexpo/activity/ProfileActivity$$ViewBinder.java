/*
 * Binds the profile screen's layout views into the activity's annotated fields and clears them
 * again. The bind method looks up each view by resource id in the given source and casts it to the
 * field's declared type. It works in pairs: an image view, then each text field followed by the
 * row container that holds it. The unbind method nulls the same fifteen fields so the target stops
 * holding view references.
 */
package cn.velravo.webexpo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

/**
 * Typed on the activity or a subclass, so the package-private fields of the activity can be
 * assigned directly.
 */
public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each value is cast and stored before the next
        // lookup overwrites it.
        View view;
        // Each lookup is a required binding, so a layout lacking the id fails here, with the
        // quoted field name in the error text.
        view = (View) finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
        target.avatar = (ImageView) finder.castView(view, R.id.avatar, "field 'avatar'");
        view = (View) finder.findRequiredView(source, R.id.avatar_container, "field 'avatarContainer'");
        target.avatarContainer = (LinearLayout) finder.castView(view, R.id.avatar_container, "field 'avatarContainer'");
        view = (View) finder.findRequiredView(source, R.id.tv_full_name, "field 'tvFullName'");
        target.tvFullName = (TextView) finder.castView(view, R.id.tv_full_name, "field 'tvFullName'");
        view = (View) finder.findRequiredView(source, R.id.name_container, "field 'nameContainer'");
        target.nameContainer = (LinearLayout) finder.castView(view, R.id.name_container, "field 'nameContainer'");
        view = (View) finder.findRequiredView(source, R.id.qr_code_container, "field 'qrCodeContainer'");
        target.qrCodeContainer = (LinearLayout) finder.castView(view, R.id.qr_code_container, "field 'qrCodeContainer'");
        view = (View) finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
        target.tvCompany = (TextView) finder.castView(view, R.id.tv_company, "field 'tvCompany'");
        view = (View) finder.findRequiredView(source, R.id.company_container, "field 'companyContainer'");
        target.companyContainer = (LinearLayout) finder.castView(view, R.id.company_container, "field 'companyContainer'");
        // The job field is bound to the tv_title id, and jobContainer below to title_container;
        // the field names and ids differ on purpose.
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvJob'");
        target.tvJob = (TextView) finder.castView(view, R.id.tv_title, "field 'tvJob'");
        view = (View) finder.findRequiredView(source, R.id.title_container, "field 'jobContainer'");
        target.jobContainer = (LinearLayout) finder.castView(view, R.id.title_container, "field 'jobContainer'");
        view = (View) finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
        target.tvMobile = (TextView) finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
        view = (View) finder.findRequiredView(source, R.id.mobile_container, "field 'mobileContainer'");
        target.mobileContainer = (LinearLayout) finder.castView(view, R.id.mobile_container, "field 'mobileContainer'");
        view = (View) finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
        target.tvEmail = (TextView) finder.castView(view, R.id.tv_email, "field 'tvEmail'");
        view = (View) finder.findRequiredView(source, R.id.email_container, "field 'emailContainer'");
        target.emailContainer = (LinearLayout) finder.castView(view, R.id.email_container, "field 'emailContainer'");
        view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = (View) finder.findRequiredView(source, R.id.address_container, "field 'addressContainer'");
        target.addressContainer = (LinearLayout) finder.castView(view, R.id.address_container, "field 'addressContainer'");
    }

    /**
     * Nulls exactly the fields set in bind, so a field added there must be cleared here too.
     */
    @Override
    public void unbind(T target) {
        target.avatar = null;
        target.avatarContainer = null;
        target.tvFullName = null;
        target.nameContainer = null;
        target.qrCodeContainer = null;
        target.tvCompany = null;
        target.companyContainer = null;
        target.tvJob = null;
        target.jobContainer = null;
        target.tvMobile = null;
        target.mobileContainer = null;
        target.tvEmail = null;
        target.emailContainer = null;
        target.tvAddress = null;
        target.addressContainer = null;
    }
}
