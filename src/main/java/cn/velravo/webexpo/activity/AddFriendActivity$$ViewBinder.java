/*
 * Binds the seven views of the add-friend screen into the target activity's fields, then clears
 * them again. bind looks up each view by its resource id in the source through ButterKnife's
 * Finder and casts it to the field's type. unbind sets the same fields back to null, so both lists
 * must stay in step with the @Bind fields in the activity.
 */
package cn.velravo.webexpo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class AddFriendActivity$$ViewBinder<T extends AddFriendActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is a required one, so a layout that lacks any of these ids fails during binding
   * instead of leaving a field null; the quoted string names the field in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = (ImageView) finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name_view, "field 'nameView'");
    target.nameView = (TextView) finder.castView(view, R.id.name_view, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.add_friend_view, "field 'addFriendView'");
    target.addFriendView = (TextView) finder.castView(view, R.id.add_friend_view, "field 'addFriendView'");
    view = finder.findRequiredView(source, R.id.tv_chat, "field 'tvChat'");
    target.tvChat = (TextView) finder.castView(view, R.id.tv_chat, "field 'tvChat'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = (TextView) finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tv_person_title, "field 'tvPersonTitle'");
    target.tvPersonTitle = (TextView) finder.castView(view, R.id.tv_person_title, "field 'tvPersonTitle'");
    view = finder.findRequiredView(source, R.id.tv_signup_date, "field 'tvSignupDate'");
    target.tvSignupDate = (TextView) finder.castView(view, R.id.tv_signup_date, "field 'tvSignupDate'");
  }

  /**
   * Nulls every field that bind assigned, so the activity keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.nameView = null;
    target.addFriendView = null;
    target.tvChat = null;
    target.tvCompany = null;
    target.tvPersonTitle = null;
    target.tvSignupDate = null;
  }
}
