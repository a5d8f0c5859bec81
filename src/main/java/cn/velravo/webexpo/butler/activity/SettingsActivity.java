/*
 * Shows a settings screen with the app version and two entries that open other screens. The layout
 * is added in onCreate. initViews fills the version text and registers this activity as click
 * listener on the printer entry, and initEvents does the same for the booth type entry. onClick
 * then routes by view id to PrinterListActivity or BoothTypeManagementActivity.
 */
package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;
import android.pattern.util.Utility;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;

public class SettingsActivity extends WebExpoActivity implements View.OnClickListener {

    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.tv_exhibition_type_management)
    TextView tvExhibitionTypeManagement;
    @Bind(R.id.tv_set_printer)
    TextView tvSetPrinter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_settings);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("设置");

        // The label is the fixed prefix followed by whatever name Utility.getAppVersionName()
        // returns.
        tvVersion.setText("Version " + Utility.getAppVersionName());
        tvSetPrinter.setOnClickListener(this);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        tvExhibitionTypeManagement.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_set_printer:
                startActivity(PrinterListActivity.class);
                break;
            case R.id.tv_exhibition_type_management:
                startActivity(BoothTypeManagementActivity.class);
                break;
            // Clicks on views with any other id go to the inherited onClick, so handling in the
            // base class is kept.
            default:
                super.onClick(v);
                break;
        }

    }
}
