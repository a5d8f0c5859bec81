package cn.velravo.webexpo.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class TodoActivity$$ViewBinder<T extends TodoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field in the quoted description when the
        // id is absent, so a layout lacking any of these three ids stops the bind.
        view = finder.findRequiredView(source, R.id.tv_handling, "field 'tvHandling'");
        target.tvHandling = finder.castView(view, R.id.tv_handling, "field 'tvHandling'");
        view = finder.findRequiredView(source, R.id.tv_add_todo, "field 'tvAddTodo'");
        target.tvAddTodo = finder.castView(view, R.id.tv_add_todo, "field 'tvAddTodo'");
        view = finder.findRequiredView(source, R.id.tv_handled, "field 'tvHandled'");
        target.tvHandled = finder.castView(view, R.id.tv_handled, "field 'tvHandled'");
    }

    @Override
    public void unbind(T target) {
        // Only these three references are released.
        target.tvHandling = null;
        target.tvAddTodo = null;
        target.tvHandled = null;
    }
}
