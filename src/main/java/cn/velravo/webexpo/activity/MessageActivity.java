/*
 * Shows the 消息 screen by inflating its layout and setting its title; initEvents adds nothing
 * beyond WebExpoActivity's own behavior.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;

import cn.velravo.webexpo.R;

/**
 * 消息
 */
public class MessageActivity extends WebExpoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_message);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("消息");
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }
}
