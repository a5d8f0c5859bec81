package cn.zalbevik.qrcode.decoding;

import cn.zalbevik.qrcode.view.ViewfinderView;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * Shows the points zxing finds while looking for a code on the viewfinder.
 */
final class ViewfinderResultPointCallback implements ResultPointCallback {

    private final ViewfinderView mViewfinderView;

    ViewfinderResultPointCallback(ViewfinderView viewfinderView) {
        mViewfinderView = viewfinderView;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        if (mViewfinderView != null) {
            mViewfinderView.addPossibleResultPoint(point);
        }
    }
}
