/*
 * Shows the 参与会议 screen by inflating its layout and setting its title; initEvents adds nothing
 * beyond WebExpoActivity's own behavior.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;

import cn.velravo.webexpo.R;

/**
 * 参与会议
 */
public class MeetingRecordActivity extends WebExpoActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_meeting_record);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("参与会议");
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }
}
