package cn.velravo.webexpo.activity;

import android.os.Bundle;

import cn.velravo.webexpo.R;

/**
 * 离线队列: hosts OfflineCacheFragment, which lists and uploads the codes scanned offline.
 */
public class OfflineCacheActivity extends WebExpoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_offline_cache);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("离线队列");
    }
}
