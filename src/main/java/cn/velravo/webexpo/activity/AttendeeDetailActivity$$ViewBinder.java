/*
 * Connects the seven view fields of AttendeeDetailActivity to the views with matching ids found
 * through source, and clears them on unbind. bind looks each view up by id and casts it to the
 * field's type. The text passed with each call names the field in the error raised when a view is
 * missing or has the wrong type. unbind sets every bound field back to null, so the activity no
 * longer refers to its views.
 */
package cn.velravo.webexpo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class AttendeeDetailActivity$$ViewBinder<T extends cn.velravo.webexpo.activity.AttendeeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so a layout without iv_attendee_avatar
    // stops binding at this first field.
    view = finder.findRequiredView(source, R.id.iv_attendee_avatar, "field 'ivAttendeeAvatar'");
    target.ivAttendeeAvatar = (ImageView) finder.castView(view, R.id.iv_attendee_avatar, "field 'ivAttendeeAvatar'");
    view = finder.findRequiredView(source, R.id.tv_attendee_name, "field 'tvAttendeeName'");
    target.tvAttendeeName = (TextView) finder.castView(view, R.id.tv_attendee_name, "field 'tvAttendeeName'");
    view = finder.findRequiredView(source, R.id.tv_attendee_company, "field 'tvAttendeeCompany'");
    target.tvAttendeeCompany = (TextView) finder.castView(view, R.id.tv_attendee_company, "field 'tvAttendeeCompany'");
    view = finder.findRequiredView(source, R.id.tv_about_attendee, "field 'tvAboutAttendee'");
    target.tvAboutAttendee = (TextView) finder.castView(view, R.id.tv_about_attendee, "field 'tvAboutAttendee'");
    view = finder.findRequiredView(source, R.id.tv_event_subject, "field 'tvEventSubject'");
    target.tvEventSubject = (TextView) finder.castView(view, R.id.tv_event_subject, "field 'tvEventSubject'");
    view = finder.findRequiredView(source, R.id.tv_event_date, "field 'tvEventDate'");
    target.tvEventDate = (TextView) finder.castView(view, R.id.tv_event_date, "field 'tvEventDate'");
    view = finder.findRequiredView(source, R.id.tv_event_address, "field 'tvEventAddress'");
    target.tvEventAddress = (TextView) finder.castView(view, R.id.tv_event_address, "field 'tvEventAddress'");
  }

  /**
   * Clears the same seven fields that bind set; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.ivAttendeeAvatar = null;
    target.tvAttendeeName = null;
    target.tvAttendeeCompany = null;
    target.tvAboutAttendee = null;
    target.tvEventSubject = null;
    target.tvEventDate = null;
    target.tvEventAddress = null;
  }
}
