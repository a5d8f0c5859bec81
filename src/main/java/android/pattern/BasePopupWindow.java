package android.pattern;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow基类
 * <p/>
 * The constructor runs initViews(), initEvents() and init() on the given content. The window
 * takes focus and closes on a touch outside it.
 */
public abstract class BasePopupWindow extends PopupWindow {

    protected Context mContext;

    public BasePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height, true);
        mContext = contentView.getContext();
        // A background is needed for outside touches to dismiss the window.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        initViews();
        initEvents();
        init();
    }

    public View findViewById(int id) {
        return getContentView().findViewById(id);
    }

    public abstract void initViews();

    public abstract void initEvents();

    public abstract void init();
}
