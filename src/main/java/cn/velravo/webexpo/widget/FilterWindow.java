/*
 * Shows a list of product categories in a popup anchored to the activity's toolbar and reports
 * which one was tapped. The constructor fixes the anchor and layout. initViews then fills the list
 * inside the inherited popup and content view, binding each row's name and wiring row taps to the
 * listener. A tap hands the category to the listener, if there is one, and always closes the
 * window.
 */
package cn.velravo.webexpo.widget;

import android.pattern.BaseActivity;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.widget.ActionWindow;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.model.ProductCategory;

import java.util.ArrayList;

public class FilterWindow extends ActionWindow {

    private BaseActivity mActivity;

    public FilterWindow(BaseActivity activity) {
        super(activity.findViewById(R.id.toolbar), R.layout.layout_filter);
        mActivity = activity;
    }

    public void initViews(ArrayList<ProductCategory> categoryList, final OnFilterClickedListener listener) {
        // Resize mode lets the window shrink when the soft keyboard appears, rather than being
        // covered by it.
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        BaseListAdapter<ProductCategory> lv = new BaseListAdapter<ProductCategory>(mActivity, categoryList) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                // A row is inflated only when no recycled view is offered; a reused row just gets
                // new text below.
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.adapter_item_filter, parent, false);
                }
                TextView mTvFilter = (TextView) ViewHolder.get(convertView, R.id.tv_filter);
                mTvFilter.setText(((ProductCategory) getItem(position)).name);
                return convertView;
            }
        };
        lv.setOnInViewClickListener(R.id.root_container, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View inViewItem, Integer position, Object valueObj) {
                // A null listener is allowed, and the window still dismisses.
                if (listener != null) {
                    listener.onFilterClicked((ProductCategory) valueObj);
                }
                dismiss();
            }
        });

        ListView mLvFilter = (ListView) mContentView.findViewById(R.id.lv_filter);
        mLvFilter.setAdapter(lv);
    }


    public interface OnFilterClickedListener {
        public void onFilterClicked(ProductCategory categoryObj);
    }
}
