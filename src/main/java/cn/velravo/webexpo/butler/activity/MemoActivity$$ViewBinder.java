package cn.velravo.webexpo.butler.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class MemoActivity$$ViewBinder<T extends cn.velravo.webexpo.butler.activity.MemoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.left_words_count, "field 'leftWordsCount'");
    target.leftWordsCount = finder.castView(view, R.id.left_words_count, "field 'leftWordsCount'");
  }

  @Override
  public void unbind(T target) {
    // Drops the view references so the activity no longer holds the destroyed views.
    target.etContent = null;
    target.leftWordsCount = null;
  }
}
