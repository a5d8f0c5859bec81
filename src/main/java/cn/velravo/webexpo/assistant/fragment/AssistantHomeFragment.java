/*
 * Shows the current event's cover, name, place and dates together with three counters: received
 * guests, workers and products. updateInfo starts three network requests, and the counters are
 * filled in later by the matching callbacks. If updateInfo runs before the view exists or while no
 * event is set, it raises a flag, and initViews repeats the update once the views are ready.
 * Tapping a counter row opens the QR scanner, the product list or the worker screen.
 */
package cn.velravo.webexpo.assistant.fragment;

import android.os.Bundle;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.LogUtil;
import android.pattern.widget.RecyclerViewForScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.calbetor.shoppingcart.model.Product;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.adapter.PersonAdapter;
import cn.velravo.webexpo.assistant.activity.ProductListActivity;
import cn.velravo.webexpo.butler.activity.WorkerActivity;
import cn.velravo.webexpo.butler.callback.IWorkerCallback;
import cn.velravo.webexpo.butler.controller.WorkerController;
import cn.velravo.webexpo.butler.fragment.base.BasePdaScanFragment;
import cn.velravo.webexpo.butler.model.Worker;
import cn.velravo.webexpo.callback.IProductCallback;
import cn.velravo.webexpo.controller.ProductController;
import cn.velravo.webexpo.model.ProductCategory;
import cn.velravo.webexpo.util.Utils;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;

/**
 * Acts as its own listener for clicks, worker results and product results, so every callback lands
 * on the views bound below.
 */
public class AssistantHomeFragment extends BasePdaScanFragment implements IWorkerCallback, IProductCallback, View.OnClickListener {
    @Bind(R.id.iv_event_cover)
    ImageView ivEventCover;
    @Bind(R.id.tv_event_name)
    TextView tvEventName;
    @Bind(R.id.tv_event_location)
    TextView tvEventLocation;
    @Bind(R.id.tv_event_date)
    TextView tvEventDate;
    @Bind(R.id.tv_guest_count)
    TextView tvGuestCount;
    @Bind(R.id.ll_guest_container)
    LinearLayout llGuestContainer;
    @Bind(R.id.tv_product_count)
    TextView tvProductCount;
    @Bind(R.id.ll_product_container)
    LinearLayout llProductContainer;
    @Bind(R.id.tv_worker_count)
    TextView tvWorkerCount;
    @Bind(R.id.ll_worker)
    LinearLayout llWorker;
    @Bind(R.id.rv_scanned_persons)
    RecyclerViewForScrollView rvScannedPersons;

    /**
     * True when an updateInfo call had to be skipped; initViews checks it and runs the update
     * again.
     */
    private boolean mNeedUpdateInfo;
    /**
     * Both controllers report back to this fragment through the IWorkerCallback and
     * IProductCallback methods below.
     */
    private WorkerController mWorkerController = new WorkerController(mActivity, this);
    private ProductController mProductController = new ProductController(mActivity, this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // mView is assigned and the fields are bound before the super call, so the base class gets
        // the inflated layout with the views already set.
        mView = inflater.inflate(R.layout.fragment_assistant_home, container, false);
        ButterKnife.bind(this, mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Runs the update that was skipped because updateInfo was called before the view existed.
        if (mNeedUpdateInfo) {
            updateInfo();
        }

        // The adapter starts with an empty list and is attached with a vertical layout, so the
        // scanned-person list is ready to receive rows.
        mPersonAdapter = new PersonAdapter(mActivity, new ArrayList<Person>(), MainTabActivity.sEvent.id, "type_person", null, true);
        rvScannedPersons.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rvScannedPersons.setAdapter(mPersonAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        llWorker.setOnClickListener(this);
        llProductContainer.setOnClickListener(this);
        llGuestContainer.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references set in onCreateView, using the generated binder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_guest_container:
                // The scanned visitor is received in handleQrCode (BasePdaScanFragment).
                Utils.startQRScan(this);
                break;
            case R.id.ll_product_container:
                // Each row opens a full screen; the counters here are only summaries.
                startActivity(ProductListActivity.class);
                break;
            case R.id.ll_worker:
                startActivity(WorkerActivity.class);
                break;
        }
    }

    @Override
    public void updateInfo() {
        // The base update runs even when the checks below fail and this fragment defers its own
        // work.
        super.updateInfo();
        // Both the layout and the event are needed, because every call below reads views or sEvent
        // fields.
        if (mView != null && MainTabActivity.sEvent != null) {
            // fetch guests, workers and products for the counters
            mExhibitorController.getExhibitorReceptionList(MainTabActivity.sEvent.id, MainTabActivity.sCompanyId);
            // Only pagination.total is read from these responses in the callbacks below, so the
            // list items are ignored and just the totals become the counters.
            mWorkerController.getWorkerList(0, 1, 1, MainTabActivity.sCompanyId, MainTabActivity.sEvent.id);
            mProductController.getProductList(0, 3, MainTabActivity.sCompanyId, -1, MainTabActivity.sEvent.id);

            // Any exception from loading the image is swallowed so the name, place and date below
            // are still filled in.
            try {
                if (ivEventCover != null) {
                    // display event cover image.
                    ImageLoader.getInstance().displayImage(MainTabActivity.sEvent.logourl, ivEventCover, ImageLoadOptions.getOptions());
                }
            } catch (Exception e) {
            }

            LogUtil.d("event/listing CurrentEventFragment updateInfo");
            tvEventName.setText(MainTabActivity.sEvent.fullname);
            tvEventLocation.setText(MainTabActivity.sEvent.address);
            tvEventDate.setText(Utils.getDateString(MainTabActivity.sEvent.opentime, MainTabActivity.sEvent.closetime));

            // Clearing the flag stops initViews from repeating an update that has already run.
            mNeedUpdateInfo = false;
        } else {
            mNeedUpdateInfo = true;
        }
    }

    // IExhibitorCallback ------------
    @Override
    public void onGetExhibitorReceptionList(boolean success, ArrayList<Person> persons, Pagination pagination, String message) {
        // The base class handles the received list first; this override only adds the guest total.
        super.onGetExhibitorReceptionList(success, persons, pagination, message);
        if (success) {
            // Appending an empty string turns the total into text, e.g. a total of 12 is shown as
            // "12".
            tvGuestCount.setText(pagination.total + "");
        }
    }

    // IWorkerCallback ------------
    @Override
    public void onGetWorkerList(boolean result, ArrayList<Worker> workers, Pagination pagination, String message) {
        // On failure the previous count stays on screen, and no message is shown.
        if (result) {
            tvWorkerCount.setText(pagination.total + "");
        }
    }

    /**
     * Not used by this screen, which never adds workers.
     */
    @Override
    public void onAddWorker(boolean result, String message) {

    }

    // IProductCallback ------------
    @Override
    public void onGetProductList(boolean success, ArrayList<Product> products, Pagination pagination, String message) {
        if (success) {
            tvProductCount.setText(pagination.total + "");
        }
    }

    /**
     * The product callbacks below are left empty; only onGetProductList feeds the product counter.
     */
    @Override
    public void onGetProductCategoryList(boolean success, ArrayList<ProductCategory> productCategories, Pagination pagination, String message) {

    }

    @Override
    public void onSearchProduct(boolean success, ArrayList<Product> products, String message) {

    }

    @Override
    public void onGetProductDetail(boolean success, Product product, String message) {

    }

    @Override
    public void onSetProduct(boolean success, Product product, String message) {

    }
}
