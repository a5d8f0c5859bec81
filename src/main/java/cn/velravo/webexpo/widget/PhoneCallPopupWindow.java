/*
 * Offers a bottom sheet for reaching a fixed contact by phone or email, with all contact details
 * read once from a string-array resource. The constructor caches a title, two numbers, a mail
 * account and a mail title, and popUpFromBottom builds a new layout and popup from them on each
 * call. Tapping a number opens the dialer prefilled with it, and tapping email hands the stored
 * account and title to Utility.sendEmail. Every choice, the cancel row and any outside tap close
 * the sheet.
 */
package cn.velravo.webexpo.widget;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.pattern.BaseActivity;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velravo.webexpo.R;

import network.user.model.Profile;

public class PhoneCallPopupWindow {
    private PopupWindow mBottomPopWindow;
    private View mRootView;
    private RelativeLayout mLayoutCancel;
    private BaseActivity mActivity;
    private String mTitle;
    private String mMobile1;
    private String mMobile2;
    private String mMailAccount;
    private String mMailTitle;

    /**
     * The array must hold at least five items, in the order title, first number, second number,
     * mail account, mail title; a shorter array throws ArrayIndexOutOfBoundsException here.
     */
    public PhoneCallPopupWindow(BaseActivity activity, int phoneCallInfoArrayRes){
        mActivity = activity;
        String[] strs = mActivity.getResources().getStringArray(phoneCallInfoArrayRes);
        mTitle = strs[0];
        mMobile1 = strs[1];
        mMobile2 = strs[2];
        mMailAccount = strs[3];
        mMailTitle = strs[4];
    }

    public void popUpFromBottom(final View rootView, Profile profile) {
        mRootView = rootView;
        View popLayout = mActivity.getLayoutInflater().inflate(R.layout.pop_phone_call_layout_call, null);
        TextView tvTitle = (TextView) popLayout.findViewById(R.id.tv_title);
        tvTitle.setText(mTitle);

        TextView tvCallFirst = (TextView) popLayout.findViewById(R.id.tv_mobile1);
        tvCallFirst.setText(mMobile1);
        tvCallFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // has to place the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mMobile1));
                mActivity.startActivity(intent);
                mBottomPopWindow.dismiss();
            }
        });
        TextView tvCallSecond = (TextView) popLayout.findViewById(R.id.tv_mobile2);
        tvCallSecond.setText(mMobile2);
        tvCallSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mMobile2));
                mActivity.startActivity(intent);
                mBottomPopWindow.dismiss();
            }
        });
        // TextUtils.equals also treats two nulls as equal. Identical numbers would list the same
        // entry twice, so the second row and its divider are hidden and only one number row
        // remains.
        if (TextUtils.equals(mMobile1, mMobile2)) {
            tvCallSecond.setVisibility(View.GONE);
            popLayout.findViewById(R.id.iv_mobile2_divider).setVisibility(View.GONE);
        }
        TextView tvSendEmail = (TextView) popLayout.findViewById(R.id.tv_send_email);
        tvSendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.sendEmail(mActivity, mMailAccount, mMailTitle, "");
                mBottomPopWindow.dismiss();
            }
        });
        mLayoutCancel = (RelativeLayout) popLayout.findViewById(R.id.layout_cancel);
        mLayoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomPopWindow.dismiss();
            }
        });
        // The screen width and 600-pixel height are overridden by the size calls below, so the
        // sheet spans the width and fits its content.
        mBottomPopWindow = new PopupWindow(popLayout, mActivity.mScreenWidth, 600);
        mBottomPopWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Outside touches are consumed and dismiss the sheet; other events are left to the
                // popup.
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
