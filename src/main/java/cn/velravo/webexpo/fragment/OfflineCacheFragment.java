/*
 * Shows cached offline QR sign-in records and uploads them one at a time. initViews loads the
 * cache from Utils.getCachedQRList, shows up to 50 rows and fills the uploaded, waiting and failed
 * totals. The upload button calls uploadAll, which passes the first record needing upload to
 * handleQrCode. saveToCache adjusts that record's counts, refreshes the screen, writes the record
 * through the GreenDao DAO and calls uploadAll again, so each save drives the next step.
 * mScanFailedQRList records which entries failed during the current run so they are not picked
 * again.
 */
package cn.velravo.webexpo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.LogUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.SignInActivity;
import cn.velravo.webexpo.butler.GreenDaoManager;
import cn.velravo.webexpo.butler.fragment.base.BasePdaScanFragment;
import cn.velravo.webexpo.butler.model.QrOffLine;
import cn.velravo.webexpo.event.LogoutEvent;
import cn.velravo.webexpo.util.Utils;
import cn.velravo.webexpo.widget.PullToLoadViewLocal;

import com.mobitide.common.api.API;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线状态
 */
public class OfflineCacheFragment extends BasePdaScanFragment implements View.OnClickListener {

    @Bind(R.id.lv_cache)
    ListView lvCache;
    @Bind(R.id.btn_upload_all)
    Button btnUploadAll;
    @Bind(R.id.tv_uploaded)
    TextView tvUploaded;
    @Bind(R.id.tv_wait_upload)
    TextView tvWaitUpload;
    @Bind(R.id.tv_upload_failed)
    TextView tvUploadFailed;
    @Bind(R.id.mPullToLoadView)
    PullToLoadViewLocal mPullToLoadView;
    @Bind(R.id.fail_notice)
    TextView failNotice;
    @Bind(R.id.load_failed_container)
    LinearLayout loadFailedContainer;
    @Bind(R.id.iv_back_top)
    ImageView ivBackTop;
    @Bind(R.id.tv_total_cache_count)
    TextView tvTotalCacheCount;

    private List<QrOffLine> mCachedQRList;
    private BaseListAdapter<QrOffLine> mQrOffLineAdapter;

    private ArrayList<QrOffLine> mScanFailedQRList = new ArrayList<>();
    private boolean mContinueFetch = true;
    private int mTotalOfflineCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and bound before super.onCreateView is called, so the annotated
        // fields are already set when it runs.
        mView = inflater.inflate(R.layout.fragment_offline_cache, container, false);
        ButterKnife.bind(OfflineCacheFragment.this, mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // 缓存
        mCachedQRList = Utils.getCachedQRList();

        // The flag is set only when the fetched list holds exactly 800 entries. uploadAll then
        // reloads the cache once the current entries are done.
        mContinueFetch = mCachedQRList.size() == 800;
        mQrOffLineAdapter = new BaseListAdapter<QrOffLine>(mActivity, mCachedQRList) {

            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.adapter_item_offline_qr, parent, false);
                }
                QrOffLine item = getItem(position);
                TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
                TextView tvTotalScanCount = ViewHolder.get(convertView, R.id.tv_total_scan_count);
                TextView tvOfflineScanCount = ViewHolder.get(convertView, R.id.tv_offline_scan_count);
                TextView tvOfflineScanFailedCount = ViewHolder.get(convertView, R.id.tv_offline_scan_failed_count);

                tvName.setText("签到码:" + item.qrCode);
                tvTotalScanCount.setText("总签到次数:" + item.totalScanCount);
                tvOfflineScanCount.setText("离线签到次数:" + item.offlineScanCount);
                tvOfflineScanFailedCount.setText("签到失败次数:" + item.failedCount);
                return convertView;
            }

            @Override
            public int getCount() {
                // The list shows at most 50 rows, for example 50 of 120 records. The totals and
                // the upload loop still cover the whole list.
                return list.size() > 50 ? 50 : list.size();
            }
        };
        lvCache.setAdapter(mQrOffLineAdapter);

        updateTotalCount();

        // 缓存
        mTotalOfflineCount = Utils.getOfflineScanCount();
        tvTotalCacheCount.setText(mTotalOfflineCount + getString(R.string.waiting_upload_qr));
    }

    /**
     * 更新总数
     */
    private void updateTotalCount() {
        // A record counts as uploaded when total minus (failed plus offline) is above zero. For
        // example total 5, offline 2, failed 1 leaves 2 uploaded, so it counts only as an uploaded
        // person. With total 3 it leaves 0, so the record counts as both a waiting and a failed
        // person. Either way, 2 and 1 are added to the waiting and failed times.
        int peopleUploaded = 0, peopleWaitUpload = 0, peopleUploadFailed = 0;
        int timeUploaded = 0, timeWaitUpload = 0, timeUploadFailed = 0;
        for (QrOffLine item : mCachedQRList) {
            /* 已上传 */
            if (item.totalScanCount - (item.failedCount + item.offlineScanCount) > 0)
                peopleUploaded++;
            else {
                /* 等待上传 */
                if (item.offlineScanCount > 0)
                    peopleWaitUpload++;

                /* 上传失败 */
                if (item.failedCount > 0)
                    peopleUploadFailed++;
            }

            timeUploaded += item.totalScanCount - (item.failedCount + item.offlineScanCount);
            timeWaitUpload += item.offlineScanCount;
            timeUploadFailed += item.failedCount;
        }

        // The views may already be nulled by ButterKnife.unbind while saveToCache still calls this
        // method, hence the null checks.
        if (tvUploaded != null)
            tvUploaded.setText("人数：" + peopleUploaded + "\n人次：" + (timeUploaded));
        if (tvWaitUpload != null)
            tvWaitUpload.setText("人数：" + peopleWaitUpload + "\n人次：" + timeWaitUpload);
        if (tvUploadFailed != null)
            tvUploadFailed.setText("人数：" + peopleUploadFailed + "\n人次：" + timeUploadFailed);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        btnUploadAll.setOnClickListener(OfflineCacheFragment.this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields through the binder, matching the bind call in onCreateView.
        ButterKnife.unbind(this);
    }

    @SuppressWarnings("StringConcatenationMissingWhitespace")
    @Override
    public void onClick(View view) {
        // 上传数据
        switch (view.getId()) {
            case R.id.btn_upload_all: {
                // When the user is online and signed in, the upload starts. When the user is not
                // signed in, a login prompt appears whether online or not, and its OK result is
                // handled in onActivityResult. A signed-in user who is offline gets only a toast.
                if (API.checkNet(mActivity) && Utils.hasSignedIn()) {
                    // Clearing the list lets records that failed in an earlier run be retried.
                    mScanFailedQRList.clear();// 清空失败记录
                    uploadAll();
                } else if (!Utils.hasSignedIn()) {
                    ConfirmActivity.startActivity(OfflineCacheFragment.this, "您还没有登录，现在去登录？", "确定", "取消");
                } else
                    showCustomToast("请先连接网络");
            }
            break;
        }
    }

    /**
     * 上传数据
     */
    private void uploadAll() {
        if (API.checkNet(mActivity)) {
            // Only the first record that needs upload is sent. Its save calls back into uploadAll,
            // which moves the loop to the next record.
            for (QrOffLine model : mCachedQRList)
                if (needUpload(model)) {
                    handleQrCode(model.qrCode);
                    return;
                }

            // When no record needs upload, the cache is reloaded into the adapter and the scan
            // repeats while the flag is set. Otherwise the run ends with a dialog showing the
            // failure count, which is the size of mScanFailedQRList.
            if (mContinueFetch) {
                // 重新获取
                mCachedQRList = Utils.getCachedQRList();
                mContinueFetch = mCachedQRList.size() == 800;
                mQrOffLineAdapter.clear();
                mQrOffLineAdapter.addAll(mCachedQRList);
                uploadAll();
            } else {
                ConfirmActivity.startActivity(mActivity, "批量上传完毕, 失败次数:" + mScanFailedQRList.size());
            }
        } else
            showCustomToast("请检查网络链接");
    }

    /**
     * A record needs upload if it has pending offline scans, or has failures and nothing uploaded,
     * and it has not failed in this run (checked through QrOffLine's equals). For example offline
     * 0, failed 2, total 2 gives true, while total 3 gives false.
     */
    private boolean needUpload(QrOffLine model) {
        // 失败重现的不做处理了
        return (model.offlineScanCount > 0 ||
                (model.failedCount > 0 && (model.totalScanCount - model.offlineScanCount - model.failedCount == 0)))
                && !mScanFailedQRList.contains(model);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                // When the login prompt is confirmed, SignInActivity opens with key_show_main
                // false, a LogoutEvent is posted and the hosting activity finishes.
                case ConfirmActivity.ACTIVITY_REQUEST_CONFIRM:
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("key_show_main", false);
                    startActivity(SignInActivity.class, bundle);
                    EventBus.getDefault().post(new LogoutEvent());
                    // 退出
                    mActivity.finish();
                    break;

                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
    }

    @Override
    public void onInvlideDecode(String message, String result) {
        // An invalid decode is still saved as a successful non-scan result, so its pending offline
        // count drops and the upload loop moves on.
        super.onInvlideDecode(message, result);
        // 更新
        saveToCache(result, false, false);
    }

    @Override
    protected QrOffLine saveToCache(String result, boolean isScan, boolean isFailed) {
        LogUtil.d("peter " + "saveToCache");
        // A null from the parent returns before the try block, so uploadAll is not re-entered and
        // the loop stops there.
        QrOffLine model = super.saveToCache(result, isScan, isFailed);
        if (model == null) return null;
        try {
            if (isFailed) {
                // Each failed record is added only once. needUpload then skips it, so the loop
                // cannot pick the same record again.
                if (!mScanFailedQRList.contains(model)) { // 防止无限循环
                    mScanFailedQRList.add(model);
                }
            } else {
                // 更新剩余签到数
                if (!isScan) {
                    // A successful upload moves one scan out of the pending count. For example
                    // offline 2, total 5 becomes offline 1, total 4, and the on-screen waiting
                    // total drops by one.
                    if (model.offlineScanCount > 0) {
                        model.offlineScanCount--;
                        model.totalScanCount--;
                        if (tvTotalCacheCount != null)
                            tvTotalCacheCount.setText((--mTotalOfflineCount) + getString(R.string.waiting_upload_qr));
                    }
                }
            }
        } finally {
            // 继续上传
            uploadAll();
            // 刷新
            mQrOffLineAdapter.notifyDataSetChanged();
            // These steps run even if an exception is thrown above. The next upload is started
            // before the list, totals and database are refreshed for this record.
            updateTotalCount();
            // 更新数据库
            if (model != null)
                GreenDaoManager.getInstance().getQrOfflineDao().update(model);
        }
        return model;
    }
}
