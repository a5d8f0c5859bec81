/*
 * Shows a confirmation dialog whose message and button labels arrive as the intent extras
 * "content", "confirm" and "cancel", and reports the user's choice to the starting screen as an
 * activity result. The static startActivity overloads, called from an activity or a fragment, pack
 * those extras through getIntentData and start this screen for a result with a fade transition.
 * initViews then reads the extras to fill or hide the views. onClick ends the screen with
 * RESULT_OK, returning the original intent, or with RESULT_CANCELED.
 */
package android.pattern.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.BaseFragment;
import android.pattern.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Confirm Dialog
 */
public class ConfirmActivity extends BaseDialogActivity {

    /**
     * Default request code for the overloads that take none; callers match it in their result
     * handling.
     */
    public static final int ACTIVITY_REQUEST_CONFIRM = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm, false);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        tvContent.setText(getIntent().getStringExtra("content"));

        String cancel = getIntent().getStringExtra("cancel");
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
        if (tvCancel != null) {
            // A null cancel label hides the cancel text and its divider, leaving a single-button
            // dialog. The one-argument overloads pass null, so they get this. An empty string
            // keeps the layout's own text, and any other value replaces it.
            if (cancel == null) {
                tvCancel.setVisibility(View.GONE);
                findViewById(R.id.iv_divider).setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(cancel)) {
                tvCancel.setText(cancel);
            }
        }

        String confirm = getIntent().getStringExtra("confirm");
        // Both null and empty keep the layout's default confirm text; the overloads without labels
        // pass "".
        if (!TextUtils.isEmpty(confirm)) {
            TextView tvConfirm = (TextView) findViewById(R.id.tv_confirm);
            tvConfirm.setText(confirm);
        }
    }

    @Override
    protected void initEvents() {
    }

    @Override
    public void onClick(View view) {
        // library R ids are not constant, so no switch here
        int id = view.getId();
        if (id == R.id.btn_confirm || id == R.id.tv_confirm) {
            // Returning getIntent() hands back every extra, including any caller-supplied bundle
            // entries, so the caller can recover its context in the result.
            setResult(Activity.RESULT_OK, getIntent());
            finish();
        } else if (id == R.id.iv_close || id == R.id.tv_cancel) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else {
            // Any other clicked view falls through to the base dialog's handling.
            super.onClick(view);
        }
    }

    public static void startActivity(BaseActivity activity, String content) {
        startActivity(activity, content, "", null, ACTIVITY_REQUEST_CONFIRM);
    }

    public static void startActivity(BaseActivity activity, String content, String confirm, String cancel) {
        startActivity(activity, content, confirm, cancel, ACTIVITY_REQUEST_CONFIRM);
    }

    public static void startActivity(BaseActivity activity, String content, int requestCode) {
        startActivity(activity, content, "", null, requestCode);
    }

    public static void startActivity(BaseActivity activity, String content, String confirm, String cancel, int requestCode) {
        startActivity(activity, content, confirm, cancel, requestCode, null);
    }

    public static void startActivity(BaseActivity activity, String content, String confirm, String cancel, int requestCode, Bundle extras) {
        activity.startActivityForResult(ConfirmActivity.class, getIntentData(content, confirm, cancel, extras), requestCode);

        // Called right after starting the screen so the fade replaces the default transition for
        // this launch.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static Bundle getIntentData(String content, String confirm, String cancel, Bundle extras) {
        // A caller's extras bundle is modified in place, not copied; the three keys overwrite any
        // same-named entries already in it.
        Bundle bundle = extras;
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("content", content);
        bundle.putString("confirm", confirm);
        bundle.putString("cancel", cancel);
        return bundle;
    }

    public static Bundle getIntentData(String content, String confirm, String cancel) {
        return getIntentData(content, confirm, cancel, null);
    }

    public static void startActivity(BaseFragment fragment, String content, String confirm, String cancel) {
        ConfirmActivity.startActivity(fragment, content, confirm, cancel, ConfirmActivity.ACTIVITY_REQUEST_CONFIRM);
    }

    public static void startActivity(BaseFragment fragment, String content, String confirm, String cancel, int requestCode) {
        fragment.startActivityForResult(ConfirmActivity.class, getIntentData(content, confirm, cancel), requestCode);

        // The fragment variant takes no extra bundle and reaches the transition through
        // fragment.mActivity, so the fragment must be attached to an activity.
        fragment.mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
