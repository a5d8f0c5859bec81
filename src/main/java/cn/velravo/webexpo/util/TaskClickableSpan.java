package cn.velravo.webexpo.util;

import android.graphics.Color;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.util.LogUtil;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.velravo.webexpo.activity.TodoActivity;
import cn.velravo.webexpo.model.Task;

import com.google.gson.Gson;

/**
 * 任务提醒点击事件
 */
public class TaskClickableSpan extends ClickableSpan {

    private BaseActivity mActivity;
    private Task mTask;
    private boolean mClickable = false;

    public TaskClickableSpan(BaseActivity activity, Task task,boolean clickable) {
        this.mActivity = activity;
        this.mTask = task;
        this.mClickable = clickable;
    }

    @Override
    public void onClick(View widget) {
        LogUtil.d("devuser onClick ");
        Bundle localBundle = new Bundle();
        localBundle.putInt("type", 0);
        localBundle.putString("task",new Gson().toJson(mTask));
        this.mActivity.startActivityForResult(TodoActivity.class, localBundle,402);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // True draws blue with an underline; false draws red without changing the underline.
        if(mClickable) {
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(true);
        }else{
            ds.setColor(Color.RED);
        }
    }
}
