/*
 * Shows a list of action strings as a popup with a separate cancel view, with one row per string
 * and an optional icon to the left of its text. Each constructor inflates the popup layout, passes
 * it to the base class with the given size, then calls setup. Setup stores the view that opened
 * the popup, builds an adapter over the caller's list and binds it to the list view. Tapping a
 * row's text passes that stored view and the row index to the OnPopupItemClickListener, if one is
 * set, and then dismisses the popup. Tapping cancel only dismisses it.
 */
package android.pattern.widget;

import android.content.Context;
import android.pattern.BasePopupWindow;
import android.pattern.R;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * 通用上拉列表弹框
 * <p/>
 * {@link android.pattern.widget.CommonDropDownWindow}
 * <p/>
 * {@link android.pattern.widget.CommonPopupListWindow}
 */
public class CommonPopupListWindow extends BasePopupWindow {

    /**
     * 操作列表
     */
    private ListView lvAction;

    /**
     * 弹框列表
     */
    private List<String> mDropDownList;
    /**
     * 通用列表适配器
     */
    private BaseListAdapter mAdapter;

    /**
     * 下拉框点击事件监听
     */
    private OnPopupItemClickListener mListener;

    /**
     * 记录触发上拉列表弹框的事件View，点击子项时回传给监听器
     */
    private View mClickedView;

    /**
     * 创建通用列表显示弹框
     *
     * @param mContext
     * @param clickedView  触发上拉列表弹框的点击事件的View
     * @param width        弹框宽度 具体查看 {@link android.view.ViewGroup.LayoutParams#WRAP_CONTENT}等值
     * @param height       弹框高度
     * @param dropDownList 弹框列表数据，每一个项显示为单一一行
     * @param drawableInts 弹框列表数据对应文本前面的图片资源ID数据
     */
    public CommonPopupListWindow(Context mContext, View clickedView, int width, int height,
                                 List<String> dropDownList, int[] drawableInts) {
        // The layout is inflated with a null parent, so its root gets no layout params from a
        // parent, and the popup's size comes only from width and height.
        super(LayoutInflater.from(mContext).inflate(R.layout.pop_layout_common_popup_list, null),
                width, height);
        // Uses the default row layout. A row layout passed to the other constructor must contain a
        // TextView with id tv_action, because bindView looks that view up.
        setup(mContext, clickedView, width, height, dropDownList, drawableInts,
                R.layout.layout_action_window_popup_list_item);
    }

    /**
     * 创建通用列表显示弹框
     *
     * @param mContext
     * @param clickedView  触发上拉列表弹框的点击事件的View
     * @param width        弹框宽度 具体查看 {@link android.view.ViewGroup.LayoutParams#WRAP_CONTENT}等值
     * @param height       弹框高度
     * @param dropDownList 弹框列表数据，每一个项显示为单一一行
     * @param drawableInts 弹框列表数据对应文本前面的图片资源ID数据
     */
    public CommonPopupListWindow(Context mContext, View clickedView, int width, int height,
                                 List<String> dropDownList, int[] drawableInts,
                                 int adapterItemLayout) {
        super(LayoutInflater.from(mContext).inflate(R.layout.pop_layout_common_popup_list, null),
                width, height);
        setup(mContext, clickedView, width, height, dropDownList, drawableInts, adapterItemLayout);
    }

    /**
     * <p/>
     * 初始化弹框各参数
     */
    private void setup(Context mContext, View clickedView, int width, int height,
                       List<String> dropDownList, final int[] drawableInts,
                       final int adapterItemLayout) {
        this.mContext = mContext;
        // Kept only so the click callback can hand it back to the listener as the first argument,
        // unchanged, and null if the caller passed null.
        this.mClickedView = clickedView;
        this.mDropDownList = dropDownList;

        setAnimationStyle(R.style.Popup_Animation_Alpha);

        // 列表配置
        lvAction = (ListView) findViewById(R.id.lv_action);

        // 列表初始化
        mAdapter = new BaseListAdapter<String>(this.mContext, mDropDownList) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused as it is. A new row is inflated only when none is
                // offered, with attachToRoot false so that the list view adds the row itself.
                if (convertView == null) {
                    convertView = mInflater.inflate(
                            adapterItemLayout, parent, false);
                }
                String item = getItem(position);

                TextView tvAction = (TextView) ViewHolder.get(convertView, R.id.tv_action);
                tvAction.setText(item);
                // When icons are given, drawableInts is indexed by row position, so it must have
                // at least as many entries as there are strings; for example, three actions need
                // three ids. Null gives text-only rows.
                if (drawableInts != null)
                    tvAction.setCompoundDrawablesWithIntrinsicBounds(drawableInts[position], 0, 0, 0);

                return convertView;
            }
        };
        mAdapter.setOnInViewClickListener(R.id.tv_action,
                new BaseListAdapter.OnInternalClickListener() {
                    @Override
                    public void onClick(View v, View iv, Integer position, Object values) {
                        // The listener may be unset, but the popup is dismissed after every row
                        // tap either way.
                        if (mListener != null) {
                            mListener.onPopupItemClick(mClickedView, position);
                        }
                        dismiss();
                    }
                });
        (findViewById(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout must contain a view with id tv_cancel. Tapping it closes the popup
                // without calling the item listener.
                dismiss();
            }
        });
        lvAction.setAdapter(mAdapter);
    }

    /**
     * Left empty because all views and listeners are wired in setup, which the constructors call.
     */
    @Override
    public void initViews() {

    }

    @Override
    public void initEvents() {

    }

    /**
     * Replaces the string at position in the adapter's list. Any exception from set, such as one
     * for an out-of-range position, is caught and printed instead of being passed to the caller.
     */
    public void updatePopupItemContent(int position, String content) {
        try {
            mAdapter.getList().set(position, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init() {

    }

    /**
     * 弹框列表子项点击事件回调
     */
    public interface OnPopupItemClickListener {
        /**
         * 弹框点击
         *
         * @param v        触发上拉列表弹框的点击事件的View
         * @param position 点击的子项列表的下标
         */
        void onPopupItemClick(View v, int position);
    }

    /**
     * 设置弹框列表子项点击事件
     *
     * @param listener 下拉列表的点击事件
     */
    public void setOnPopupItemClickListener(OnPopupItemClickListener listener) {
        this.mListener = listener;
    }

}
