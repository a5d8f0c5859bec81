/*
 * Lists the booth types of the current event and opens an editor screen to create or change one.
 * initEvents asks BoothTypeController for the list belonging to MainTabActivity.sEvent's id, and
 * onGetBoothTypeList either replaces the adapter contents or shows the error. Tapping a row passes
 * that BoothType to CreateBoothTypeActivity, and the top-right icon opens it with no booth type.
 * Any RESULT_OK coming back under the shared request code triggers a fresh list request.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.callback.IBoothTypeCallback;
import cn.velravo.webexpo.butler.controller.BoothTypeController;
import cn.velravo.webexpo.butler.dialog.CreateBoothTypeActivity;
import cn.velravo.webexpo.butler.model.BoothType;

import java.util.ArrayList;

public class BoothTypeManagementActivity extends WebExpoActivity implements IBoothTypeCallback {

    public static final int REQUEST_CODE_EXHIBITION_TYPE = 300;

    @Bind(R.id.lv_booth_type)
    ListView lvBoothType;

    private BaseListAdapter<BoothType> mAdapter;

    /**
     * The controller is given this activity, which implements IBoothTypeCallback, so list results
     * come back through onGetBoothTypeList below.
     */
    private BoothTypeController mBoothTypeController = new BoothTypeController(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_booth_type_management);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("展位类型管理");
        mTopView.setRightCompoundDrawables(R.drawable.friend_add, 0, 0, 0);

        mAdapter = new BaseListAdapter<BoothType>(this, new ArrayList<BoothType>()) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {

                // Rows are recycled: a new row is inflated only when no convertView is offered,
                // and ViewHolder.get then looks up the two text views inside it.
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.adapter_item_booth_type, parent, false);
                }

                BoothType type = getItem(position);

                TextView tvTypeName = (TextView) ViewHolder.get(convertView, R.id.tv_type_name);
                TextView tvTypeDetail = (TextView) ViewHolder.get(convertView, R.id.tv_type_detail);

                tvTypeName.setText(type.name);
                // The detail line joins price, currency, "/", base and pcs with no spacing; for
                // example price 100, currency CNY, base 9 and pcs m² read as 100CNY/9m².
                tvTypeDetail.setText(type.price + type.currency + "/" + type.base + type.pcs);

                return convertView;
            }
        };
        // Clicks inside a row's root_container deliver a values argument that is cast to BoothType
        // and sent to the editor as the "booth_type" extra.
        mAdapter.setOnInViewClickListener(R.id.root_container, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View rootView, Integer position, Object values) {
                BoothType boothType = (BoothType) values;
                Bundle bundle = new Bundle();
                bundle.putSerializable("booth_type", boothType);
                startActivityForResult(CreateBoothTypeActivity.class, bundle, REQUEST_CODE_EXHIBITION_TYPE);
            }
        });

        lvBoothType.setAdapter(mAdapter);
    }

    @Override
    public void onRightClicked(View rightView) {
        // Without a bundle the editor opens with no booth type; it uses the same request code as
        // editing, so both paths reload the list on success.
        startActivityForResult(CreateBoothTypeActivity.class, REQUEST_CODE_EXHIBITION_TYPE);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        mBoothTypeController.getBoothTypeList(MainTabActivity.sEvent.id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, including a cancelled editor, are ignored and never reach
        // the superclass.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_EXHIBITION_TYPE:
                    mBoothTypeController.getBoothTypeList(MainTabActivity.sEvent.id);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    @Override
    public void onSetBoothType(boolean result, BoothType boothType, String message) {

    }

    @Override
    public void onGetBoothTypeList(boolean result, ArrayList<BoothType> types, String message) {
        if (result) {
            // Clearing before adding makes each successful response replace the list, so a reload
            // after editing does not duplicate rows.
            mAdapter.clear();
            mAdapter.addAll(types);
        } else {
            showCustomToast(message);
        }
    }
}
