package android.pattern.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

/**
 * 操作弹框: a full-width popup holding a content view, shown either at the bottom of the anchor's
 * window (popup) or below a view (dropDown). It takes focus, and a touch outside closes it.
 */
public class ActionWindow {

    protected PopupWindow mPopWindow;
    protected View mContentView;
    private View mAnchor;

    public ActionWindow(View anchor, View contentView) {
        mAnchor = anchor;
        mContentView = contentView;
        mPopWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setOutsideTouchable(true);
        // A background is needed for outside touches to close the window.
        mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Inflates layoutResId with the anchor's context as the content view.
     */
    public ActionWindow(View anchor, int layoutResId) {
        this(anchor, LayoutInflater.from(anchor.getContext()).inflate(layoutResId, null));
    }

    /**
     * Shows the window at the bottom of the anchor's window.
     */
    public void popup() {
        mPopWindow.showAtLocation(mAnchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows the window right below anchor, moved down by yOffset pixels.
     */
    public void dropDown(View anchor, int yOffset) {
        mPopWindow.showAsDropDown(anchor, 0, yOffset);
    }

    public void dismiss() {
        mPopWindow.dismiss();
    }

    public boolean isShowing() {
        return mPopWindow.isShowing();
    }

    public void setAnimationStyle(int animationStyle) {
        mPopWindow.setAnimationStyle(animationStyle);
    }
}
