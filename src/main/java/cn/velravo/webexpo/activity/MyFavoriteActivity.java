/*
 * Shows the user's favorite events, exhibitors and products in one ListView, using three adapters
 * that share one row layout and are swapped in as the list's adapter. initViews builds the
 * adapters and, in the exhibition style, a segmented tab bar where the tab position plus one is
 * the favorite type (1 event, 2 exhibitor, 3 product). initEvents asks the FavoriteController for
 * type 1. Results come back through the IFavoriteCallback list methods, which refill the matching
 * adapter and update the empty hint only for the adapter on screen. Tapping a row sends the item
 * as JSON to its detail activity.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.calbetor.shoppingcart.model.Product;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.callback.IFavoriteCallback;
import cn.velravo.webexpo.controller.FavoriteController;
import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;

import network.user.util.NetworkUtils;

/**
 * 我的收藏
 */
public class MyFavoriteActivity extends WebExpoActivity implements IFavoriteCallback {

    @Bind(R.id.lv_favorites)
    ListView lvFavorites;// 列表
    @Bind(R.id.tv_no_content)
    TextView tvNoContent;// 无收藏时的文字提示

    /**
     * Takes this activity as both arguments; the activity implements IFavoriteCallback, whose list
     * methods below are where the favorites come back.
     */
    private FavoriteController mFavoriteController = new FavoriteController(this, this);
    /**
     * Each type keeps its own adapter and list, so switching tabs shows the last loaded items at
     * once while a new request is running.
     */
    private BaseListAdapter<Product> mProductAdapter;
    private BaseListAdapter<EventItem> mEventAdapter;
    private BaseListAdapter<Company> mExhibitorAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_my_favorite);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The order of these labels must match the type numbers in the tab listener: the first tab
        // is type 1, events.
        String[] favoriteList = getResources().getStringArray(R.array.favorite_list);

        // Only the exhibition style gets tabs. Other styles show a plain title and stay on the
        // event adapter set at the end of this method, because nothing else switches it.
        if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.EXHIBITION) {// 展会APP
            mTopView.setSegmentedTab(favoriteList, new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tab positions 0 to 2 become types 1 to 3. For example, the third tab
                    // (position 2) gives 3, which selects the product adapter.
                    int favoriteType = tab.getPosition() + 1;
                    switch (favoriteType) {
                        case 1:
                            lvFavorites.setAdapter(mEventAdapter);
                            break;
                        case 2:
                            lvFavorites.setAdapter(mExhibitorAdapter);
                            break;
                        case 3:
                            lvFavorites.setAdapter(mProductAdapter);
                            break;
                    }
                    // The adapter is swapped before the request, so when the callback for this
                    // type arrives its adapter is already on screen and the empty hint is updated.
                    mFavoriteController.getFavoriteList(0, favoriteType);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } else {
            setTitle("我的收藏");
        }

        // Reuses convertView when one is given and otherwise inflates the shared favorite row. It
        // then fetches the row's image and name views by id and fills them from the product's
        // cover url and name.
        mProductAdapter = new BaseListAdapter<Product>(this, new ArrayList<Product>()) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.adapter_item_favorite, parent, false);
                }

                Product product = getItem(position);
                ImageView ivAvatar = ViewHolder.get(convertView, R.id.iv_avatar);
                TextView tvName = ViewHolder.get(convertView, R.id.tv_name);

                NetworkUtils.displayPicture(product.coverurl, ivAvatar);
                tvName.setText(product.name);
                return convertView;
            }

        };
        // A click on the row's root container serializes the clicked value with Gson and passes it
        // under the "product" key, so the detail screen must read that same key.
        mProductAdapter.setOnInViewClickListener(R.id.root_container, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object value) {
                Bundle bundle = new Bundle();
                bundle.putString("product", new Gson().toJson(value));
                startActivity(ProductDetailActivity.class, bundle);
            }
        });

        // Same row layout as the products, but it shows the event's logo url and full name.
        mEventAdapter = new BaseListAdapter<EventItem>(this, new ArrayList<EventItem>()) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.adapter_item_favorite, parent, false);
                }

                EventItem eventItem = getItem(position);
                ImageView ivAvatar = ViewHolder.get(convertView, R.id.iv_avatar);
                TextView tvName = ViewHolder.get(convertView, R.id.tv_name);

                NetworkUtils.displayPicture(eventItem.logourl, ivAvatar);
                tvName.setText(eventItem.fullname);
                return convertView;
            }

        };
        // Events go to EventDetailActivity as JSON under the "event" key.
        mEventAdapter.setOnInViewClickListener(R.id.root_container, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object value) {
                Bundle bundle = new Bundle();
                bundle.putString("event", new Gson().toJson(value));
                startActivity(EventDetailActivity.class, bundle);
            }
        });

        // Exhibitor rows hand both the logo and the name to Utils.setCompanyLogoAndName instead of
        // setting them here.
        mExhibitorAdapter = new BaseListAdapter<Company>(this, new ArrayList<Company>()) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.adapter_item_favorite, parent, false);
                }

                Company exhibitor = getItem(position);
                ImageView ivAvatar = ViewHolder.get(convertView, R.id.iv_avatar);
                TextView tvName = ViewHolder.get(convertView, R.id.tv_name);

                Utils.setCompanyLogoAndName(exhibitor, tvName, ivAvatar);
                return convertView;
            }

        };
        // Exhibitors open CompanyActivity, with the item passed as JSON under the "company" key.
        mExhibitorAdapter.setOnInViewClickListener(R.id.root_container, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object value) {
                Bundle bundle = new Bundle();
                bundle.putString("company", new Gson().toJson(value));
                startActivity(CompanyActivity.class, bundle);
            }
        });

        // Events are shown first, matching the first tab and the type 1 request in initEvents.
        lvFavorites.setAdapter(mEventAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Only events (type 1) load at start; the other types load when their tab is selected.
        mFavoriteController.getFavoriteList(0, 1);
    }

    /**
     * This screen neither adds nor removes favorites, so these two results are left unhandled.
     */
    @Override
    public void onAddFavorite(boolean isSuccess, String msg) {

    }

    @Override
    public void onRemoveFavorite(boolean isSuccess, String msg) {

    }

    @Override
    public void onGetFavoriteEventList(boolean isSuccess, ArrayList<EventItem> favorites, String msg) {
        // On failure the adapter keeps its previous items, so the hint below reflects the old data
        // rather than an empty list.
        if (isSuccess) {
            mEventAdapter.clear();
            mEventAdapter.addAll(favorites);
        }

        // tvNoContent is shared by all three lists, so the hint only follows the list that is
        // currently displayed.
        if (lvFavorites.getAdapter() != mEventAdapter) {
            return;
        }
        if (mEventAdapter.getCount() == 0) {
            tvNoContent.setVisibility(View.VISIBLE);
        } else {
            tvNoContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetFavoriteExhibitorList(boolean isSuccess, ArrayList<Company> favorites, String msg) {
        // Same pattern as the event callback: refill only on success, then touch the hint only if
        // the exhibitor list is the one showing.
        if (isSuccess) {
            mExhibitorAdapter.clear();
            mExhibitorAdapter.addAll(favorites);
        }

        if (lvFavorites.getAdapter() != mExhibitorAdapter) {
            return;
        }
        if (mExhibitorAdapter.getCount() == 0) {
            tvNoContent.setVisibility(View.VISIBLE);
        } else {
            tvNoContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetFavoriteProductList(boolean isSuccess, ArrayList<Product> favorites, String msg) {
        // Products follow the same rule. A product result that arrives after the user has switched
        // tabs still refills mProductAdapter but leaves the hint alone.
        if (isSuccess) {
            mProductAdapter.clear();
            mProductAdapter.addAll(favorites);
        }

        if (lvFavorites.getAdapter() != mProductAdapter) {
            return;
        }
        if (mProductAdapter.getCount() == 0) {
            tvNoContent.setVisibility(View.VISIBLE);
        } else {
            tvNoContent.setVisibility(View.GONE);
        }
    }
}
