/*
 * Shows a list of strings as a drop-down popup, with one row per string and an optional icon to
 * the left of its text. Each constructor inflates the popup layout, hands it to the base class
 * with the given size, then calls setup. Setup builds an adapter over the caller's list and binds
 * it to the list view. Tapping a row's text reports its index to the registered
 * OnDropDownItemClickListener, if any, and then closes the popup. The listener is read at click
 * time, so it can be set any time before a tap.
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
 * 通用下拉列表弹框
 * <p/>
 * {@link android.pattern.widget.CommonDropDownWindow}
 * <p/>
 * {@link android.pattern.widget.CommonPopupListWindow}
 */
public class CommonDropDownWindow extends BasePopupWindow {

    /**
     * 列表
     */
    private ListView lvDropDownList;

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
    private OnDropDownItemClickListener mListener;

    /**
     * 创建通用列表显示弹框
     *
     * @param mContext
     * @param width        弹框宽度 具体查看 {@link android.view.ViewGroup.LayoutParams#WRAP_CONTENT}等值
     * @param height       弹框高度
     * @param dropDownList 弹框列表数据，每一个项显示为单一一行
     * @param drawableInts 弹框列表数据对应文本前面的图片资源ID数据
     */
    public CommonDropDownWindow(Context mContext, int width, int height, List<String> dropDownList,
                                int[] drawableInts) {
        // The layout is inflated with a null parent, so its root gets no layout params from a
        // parent, and the popup's size comes only from width and height.
        super(LayoutInflater.from(mContext).inflate(R.layout.pop_layout_common_drop_down, null),
                width, height);
        // Uses the default row layout. A row layout passed to the other constructor must contain a
        // TextView with id tv_name, because bindView looks that view up.
        setup(mContext, width, height, dropDownList, drawableInts, R.layout.adapter_item_drop_down);
    }

    /**
     * 创建通用列表显示弹框
     *
     * @param mContext
     * @param width        弹框宽度 具体查看 {@link android.view.ViewGroup.LayoutParams#WRAP_CONTENT}等值
     * @param height       弹框高度
     * @param dropDownList 弹框列表数据，每一个项显示为单一一行
     * @param drawableInts 弹框列表数据对应文本前面的图片资源ID数据
     */
    public CommonDropDownWindow(Context mContext, int width, int height, List<String> dropDownList,
                                int[] drawableInts, int adapterItemLayout) {
        super(LayoutInflater.from(mContext).inflate(R.layout.pop_layout_common_drop_down, null),
                width, height);
        setup(mContext, width, height, dropDownList, drawableInts, adapterItemLayout);
    }

    /**
     * <p/>
     * 初始化弹框各参数
     */
    private void setup(Context mContext, int width, int height, List<String> dropDownList,
                       final int[] drawableInts, final int adapterItemLayout) {
        this.mContext = mContext;
        this.mDropDownList = dropDownList;

        setAnimationStyle(R.style.Popup_Animation_Alpha);

        // 列表配置
        lvDropDownList = (ListView) findViewById(R.id.rv_dropdown_list);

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

                TextView tvName = (TextView) ViewHolder.get(convertView, R.id.tv_name);
                tvName.setText(item);
                // When icons are given, drawableInts is indexed by row position, so it needs at
                // least as many entries as the list has items; for example, five strings need five
                // ids. Null gives text-only rows.
                if (drawableInts != null)
                    tvName.setCompoundDrawablesWithIntrinsicBounds(drawableInts[position], 0, 0, 0);

                return convertView;
            }
        };
        mAdapter.setOnInViewClickListener(R.id.tv_name,
                new BaseListAdapter.OnInternalClickListener() {
                    @Override
                    public void onClick(View v, View iv, Integer position, Object values) {
                        // The listener may be unset, but the popup is dismissed after every tap
                        // either way.
                        if (mListener != null) {
                            mListener.onDropDownItemClick(position);
                        }
                        dismiss();
                    }
                });
        lvDropDownList.setAdapter(mAdapter);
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
    public void updateDropDownItemContent(int position, String content) {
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
    public interface OnDropDownItemClickListener {
        /**
         * 弹框点击
         *
         * @param position 点击的子项列表的下标
         */
        void onDropDownItemClick(int position);
    }

    /**
     * 设置弹框列表子项点击事件
     *
     * @param listener 下拉列表的点击事件
     */
    public void setOnDropDownItemClickListener(OnDropDownItemClickListener listener) {
        this.mListener = listener;
    }

}
