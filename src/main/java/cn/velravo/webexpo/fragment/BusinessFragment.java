/*
 * Business tab with a four-column grid of fixed entries, booth and product, plus a link to
 * business circles. initViews builds two Business items, each with a label and a drawable, and
 * shows them through a BaseRecyclerViewAdapter. A tap on an item is routed by its position, so the
 * list order and the click switch must match. The circles text opens BusinessCircleActivity, and
 * the bound views are released in onDestroyView.
 */
package cn.velravo.webexpo.fragment;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.EnterpriseActivity;
import cn.velravo.webexpo.activity.ProductCategoryListActivity;
import cn.velravo.webexpo.butler.activity.BusinessCircleActivity;

import java.util.ArrayList;

public class BusinessFragment extends WebExpoFragment implements View.OnClickListener {

    @Bind(R.id.rv_business)
    RecyclerView rvBusiness;
    @Bind(R.id.tv_business_circles)
    TextView tvBusinessCircles;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_business, container, false);
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();

        rvBusiness = (RecyclerView) findViewById(R.id.rv_business);

        // The order items are added in decides their positions: 0 is booth and 1 is product. The
        // click switch below depends on these positions.
        ArrayList<Business> businesses = new ArrayList<>();
        Business business = new Business();
        business.item = "展位";
        business.resId = R.drawable.booth;
        businesses.add(business);

        Business business1 = new Business();
        business1.item = "产品";
        business1.resId = R.drawable.product;
        businesses.add(business1);

        BaseRecyclerViewAdapter<Business> adapter = new BaseRecyclerViewAdapter<Business>(mActivity, businesses) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                // Each cell's image and label are looked up through the holder.
                ImageView ivPicture = (ImageView) holder.get(R.id.iv_picture);
                TextView tvBusinessName = (TextView) holder.get(R.id.tv_business_name);

                Business business = getItem(position);
                ivPicture.setImageResource(business.resId);
                tvBusinessName.setText(business.item);
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_grid_business, parent, false);
            }
        };

        // Clicks on a cell's ll_root_container are passed on along with that cell's position.
        adapter.setOnInViewClickListener(R.id.ll_root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object value) {
                // Any position other than 0 or 1 does nothing.
                switch (position) {
                    case 0: // 展位
                        startActivity(EnterpriseActivity.class);
                        break;
                    case 1: // 产品
                        startActivity(ProductCategoryListActivity.class);
                        break;
                }
            }
        });

        rvBusiness.setAdapter(adapter);

        // Four spans per row, so the two items fill only half of the first row.
        rvBusiness.setLayoutManager(new GridLayoutManager(mActivity, 4));
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        findViewById(R.id.tv_business_circles).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_business_circles:
                startActivity(BusinessCircleActivity.class);
                break;
        }
    }

    /**
     * One grid entry: a drawable resource id and its label.
     */
    private static class Business {
        public int resId;
        public String item;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound fields are cleared once the view is destroyed.
        ButterKnife.unbind(this);
    }
}
