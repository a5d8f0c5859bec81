/*
 * Lets a listener observe every touch event the pull-to-load view considers intercepting, without
 * changing the outcome, since the result always comes from the superclass.
 */
package cn.velravo.webexpo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.srx.widget.PullToLoadView;

public class PullToLoadViewLocal extends PullToLoadView {
    public PullToLoadViewLocal(Context context) {
        super(context);
    }

    public PullToLoadViewLocal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToLoadViewLocal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    OnPullEventListener onPullEventListener;

    public interface OnPullEventListener {
        void pullEvent(MotionEvent event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The listener is optional and sees the event before the superclass decides, so it can
        // track gestures even when the view passes them on to its children.
        if (onPullEventListener != null)
            onPullEventListener.pullEvent(event);
        return super.onInterceptTouchEvent(event);
    }

    public void setOnPullEventListener(OnPullEventListener onPullEventListener) {
        this.onPullEventListener = onPullEventListener;
    }
}
