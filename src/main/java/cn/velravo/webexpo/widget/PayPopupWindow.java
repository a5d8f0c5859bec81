/*
 * Builds and shows a payment choice sheet at the bottom of the screen, with a title, two payment
 * options and a cancel row. Each call inflates a fresh layout, creates a new PopupWindow and
 * overwrites the fields, so state from an earlier popup is replaced. The option rows pass the
 * choice to the callback and close the sheet; cancel and taps outside only close it.
 */
package cn.velravo.webexpo.widget;

import android.graphics.drawable.BitmapDrawable;
import android.pattern.BaseActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.UpgradeLevelActivity;

public class PayPopupWindow {
    private PopupWindow mBottomPopWindow;
    private View mRootView;
    private RelativeLayout mLayoutCancel;

    public void popUpFromBottom(BaseActivity activity, final View rootView, String title,
                                final UpgradeLevelActivity.IPaySelectCallback callback) {
        mRootView = rootView;
        View popLayout = activity.getLayoutInflater().inflate(R.layout.pop_layout_pay, null);
        TextView tvTitle = (TextView) popLayout.findViewById(R.id.tv_title);
        tvTitle.setText(title);

        TextView tvCallFirst = (TextView) popLayout.findViewById(R.id.tv_ali_pay);
        tvCallFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the callback runs while the sheet is still showing; the other option
                // dismisses first.
                callback.onAliPaySelected();
                // The listeners read mBottomPopWindow at click time, which works because it is
                // assigned further down, before the sheet is shown.
                mBottomPopWindow.dismiss();
            }
        });
        TextView tvCallSecond = (TextView) popLayout.findViewById(R.id.tv_wx_pay);
        tvCallSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomPopWindow.dismiss();
                callback.onWechatPaySelected();
            }
        });

        mLayoutCancel = (RelativeLayout) popLayout.findViewById(R.id.layout_cancel);
        mLayoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomPopWindow.dismiss();
            }
        });
        // The screen width and 600-pixel height given here are replaced by the MATCH_PARENT and
        // WRAP_CONTENT calls below.
        mBottomPopWindow = new PopupWindow(popLayout, BaseActivity.mScreenWidth, 600);
        mBottomPopWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Outside touches are consumed and close the sheet; all other events fall through
                // to the popup's normal handling.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    mBottomPopWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        mBottomPopWindow.setWidth(LayoutParams.MATCH_PARENT);// 宽度
        mBottomPopWindow.setHeight(LayoutParams.WRAP_CONTENT);// 高度
        mBottomPopWindow.setTouchable(true); // 设置popupwindow可点击
        mBottomPopWindow.setFocusable(true); // 获取焦点
        mBottomPopWindow.setOutsideTouchable(true); // 设置popupwindow外部可点击
        mBottomPopWindow.setBackgroundDrawable(new BitmapDrawable()); // 设置非null参数，点击外面才会消失
        // 设置popWindow出现和消失动画
        mBottomPopWindow.setAnimationStyle(R.style.Animations_GrowFromBottom);
        mBottomPopWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
    }
}
