/*
 * Binds the feedback screen's three required views into the target: the content box, the
 * remaining-words counter and the submit button. unbind clears all three.
 */
package cn.velravo.webexpo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = (EditText) finder.castView(view, R.id.et_content, "field 'etContent'");
    view = (View) finder.findRequiredView(source, R.id.left_words_count, "field 'leftWordsCount'");
    target.leftWordsCount = (TextView) finder.castView(view, R.id.left_words_count, "field 'leftWordsCount'");
    view = (View) finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = (Button) finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
  }

  /**
   * Each bound field is reset to null.
   */
  @Override public void unbind(T target) {
    target.etContent = null;
    target.leftWordsCount = null;
    target.btnSubmit = null;
  }
}
