/*
 * Screen for creating or editing a booth order for one exhibitor in the current event. initViews
 * reads the exhibitor and an optional existing order from Intent extras as JSON, fills the form,
 * and keeps the order being built in mOrder. Wheel pickers and sub-screens started for a result
 * (booth editor, person search) change mOrder and the booth adapter. On submit, onClick checks the
 * required fields, assembleOrder copies the form into mOrder, and BoothOrderController sends it. A
 * successful reply shows a confirmation screen, and its OK result opens MainTabActivity. Money
 * amounts and booth areas are held as integers in hundredths.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.LogUtil;
import android.pattern.util.PixelUtil;
import android.pattern.util.Utility;
import android.pattern.widget.ListViewForScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.CommonWheelUtils;
import antistatic.spinnerwheel.WheelUtils;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.callback.IBoothCallback;
import cn.velravo.webexpo.butler.callback.IBoothOrderCallback;
import cn.velravo.webexpo.butler.controller.BoothController;
import cn.velravo.webexpo.butler.controller.BoothOrderController;
import cn.velravo.webexpo.butler.model.BoothOrder;
import cn.velravo.webexpo.butler.model.Catalog;
import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.model.Exhibitor;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.util.NetworkUtils;

public class AddBoothOrderActivity extends WebExpoActivity implements IBoothCallback, IBoothOrderCallback {

    /**
     * Request codes for the screens started for a result (500, 501, 502). onActivityResult
     * switches on them, so they must stay distinct from each other and from
     * ConfirmActivity.ACTIVITY_REQUEST_CONFIRM.
     */
    public static final int REQUEST_CODE_ADD_BOOTH = 0x000001f4;
    public static final int REQUEST_CODE_ADD_SALERS = 0x000001f5;
    public static final int REQUEST_CODE_ADD_ORDER_CONTACTOR = 0x000001f6;

    @Bind(R.id.tv_company)
    TextView tvCompany;

    @Bind(R.id.et_order_no)
    EditText etOrderNo;
    @Bind(R.id.tv_order_type)
    TextView tvOrderType;
    @Bind(R.id.tv_order_status)
    TextView tvOrderStatus;
    @Bind(R.id.tv_settlement_currency)
    TextView tvSettlementCurrency;

    @Bind(R.id.tv_add_exhibition_position)
    TextView tvAddExhibitionPosition;

    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_cellphone)
    TextView tvCellphone;
    @Bind(R.id.tv_mail)
    TextView tvMail;
    @Bind(R.id.iv_call)
    ImageView ivCall;
    @Bind(R.id.ll_exhibitor_contact_container)
    LinearLayout llExhibitorContactContainer;

    @Bind(R.id.tv_add_salers)
    TextView tvAddSalers;

    @Bind(R.id.et_order_discount)
    EditText etOrderDiscount;
    @Bind(R.id.et_deduction)
    EditText etDeduction;
    @Bind(R.id.tv_submit_order)
    TextView tvSubmitOrder;
    @Bind(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @Bind(R.id.ll_order_type_container)
    LinearLayout llOrderTypeContainer;
    @Bind(R.id.ll_order_status_container)
    LinearLayout llOrderStatusContainer;
    @Bind(R.id.ll_settlement_currency)
    LinearLayout llSettlementCurrency;

    @Bind(R.id.lv_booth)
    ListViewForScrollView lvBooth;
    /**
     * Holds the order's booths. This list is what the submit check counts and what assembleOrder
     * sends as mOrder.goods.
     */
    private BaseListAdapter<Catalog> mBoothAdapter;

    @Bind(R.id.iv_saler_avatar)
    ImageView ivSalerAvatar;
    @Bind(R.id.tv_saler_name)
    TextView tvSalerName;
    @Bind(R.id.tv_saler_title)
    TextView tvSalerTitle;
    @Bind(R.id.tv_saler_cellphone)
    TextView tvSalerCellphone;
    @Bind(R.id.tv_saler_mail)
    TextView tvSalerMail;
    @Bind(R.id.ll_saler_container)
    LinearLayout llSalerContainer;

    /**
     * Parsed from the "exhibitor" extra in initViews, whose code reads its fields directly. That
     * extra must therefore be present and valid JSON.
     */
    private Exhibitor mExhibitor;
    /**
     * The order being built or edited. Every picker and result handler writes into it, and it is
     * the object that gets submitted.
     */
    private BoothOrder mOrder;

    /**
     * This activity implements both callback interfaces. The replies handled below, such as
     * onGetBoothList and onSetBoothOrder, are those callbacks.
     */
    private BoothOrderController mOrderController = new BoothOrderController(this, this);
    private BoothController mBoothController = new BoothController(this, this);

    /**
     * Label arrays indexed by the integer codes in mOrder.type and mOrder.status, so a label's
     * position in its array is the stored code.
     */
    private String[] mOrderTypeArray;
    private String[] mOrderStatusArray;

    /**
     * Only sets the layout; the view setup happens in initViews.
     */
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        addContentView(R.layout.activity_add_booth_order);
    }

    /**
     * Parses the extras, fills the labels, configures the booth list, then chooses create or edit
     * mode. The order matters: the label arrays and mBoothAdapter must exist before
     * updateOrderViews indexes and fills them.
     */
    @Override
    protected void initViews() {
        super.initViews();

        setTitle("创建展位订单");

        mExhibitor = new Gson().fromJson(getIntent().getStringExtra("exhibitor"), Exhibitor.class);

        mOrderTypeArray = new String[]{"普通订单", "联合订单", "展团订单", "会员订单"};
        mOrderStatusArray = new String[]{"待处理", "预留", "确认", "签订合同", "现场确认", "合作方", "退展", "取消订单"};

        // Uses company_zh when present, otherwise company_en. When both are null, the text stays
        // as the layout set it.
        if (mExhibitor.company_zh != null) {
            tvCompany.setText(mExhibitor.company_zh.fullname);
        } else if (mExhibitor.company_en != null) {
            tvCompany.setText(mExhibitor.company_en.fullname);

        }

        // Hides the contact block when the exhibitor has no person.
        updateOrderContactorViews(mExhibitor.person);

        mBoothAdapter = new BaseListAdapter<Catalog>(this, new ArrayList<Catalog>()) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.adapter_item_booth, parent, false);
                }
                TextView tvSn = (TextView) ViewHolder.get(convertView, R.id.tv_sn);
                TextView tvBoothType = (TextView) ViewHolder.get(convertView, R.id.tv_booth_type);
                TextView tvArea = (TextView) ViewHolder.get(convertView, R.id.tv_area);
                TextView tvDeduction = (TextView) ViewHolder.get(convertView, R.id.tv_deduction);

                Catalog item = getItem(position);
                tvSn.setText(item.sn);
                tvBoothType.setText(item.name);
                // The area num is in hundredths of a square metre, so 1250 becomes 12.5 before
                // formatDouble2 formats it. The float cast is needed: integer division would turn
                // 1299 into 12 and drop the fraction.
                tvArea.setText(Utility.formatDouble2(((float) item.num) / 100) + "平米");
                // A cash deduction (also in hundredths) takes precedence over a percentage
                // discount. A booth with both shows only the deduction; one with neither shows an
                // empty line.
                if (item.deduction != 0) {
                    tvDeduction.setText("减现优惠: " + Utility.formatDouble2(((float) item.deduction) / 100));
                } else if (item.discount != 0) {
                    tvDeduction.setText("折扣优惠: " + item.discount + "%");
                } else {
                    tvDeduction.setText("");
                }

                return convertView;
            }
        };
        // Tapping a row opens AddBoothActivity with that Catalog for editing. The edited booth
        // comes back under REQUEST_CODE_ADD_BOOTH.
        mBoothAdapter.setOnInViewClickListener(R.id.ll_root_container, new BaseListAdapter.OnInternalClickListener() {

            @Override
            public void onClick(View v, View parentView, Integer position, Object value) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("catalog", (Catalog) value);
                startActivityForResult(AddBoothActivity.class, bundle, REQUEST_CODE_ADD_BOOTH);
            }
        });
        lvBooth.setAdapter(mBoothAdapter);

        // With no "order" extra, fromJson returns null and the screen is in create mode: a fresh
        // order takes the exhibitor's contact and company id. Otherwise the form is filled for
        // editing.
        mOrder = new Gson().fromJson(getIntent().getStringExtra("order"), BoothOrder.class);
        LogUtil.d("the order:" + new Gson().toJson(mOrder));
        if (mOrder == null) {
            mOrder = new BoothOrder();
            mOrder.person = mExhibitor.person;
            mOrder.companyid = mExhibitor.companyid;
        } else {
            updateOrderViews();
        }
    }

    /**
     * Fills the form from an existing mOrder. type and status index the label arrays directly, so
     * a code outside 0–3 or 0–7 throws ArrayIndexOutOfBoundsException. sales goes to
     * updateSalesPersonViews, which reads its fields, so an edited order is expected to have a
     * salesperson.
     */
    private void updateOrderViews() {
        tvSubmitOrder.setText("提交修改");
        if (mExhibitor.company_zh != null) {
            tvCompany.setText(mExhibitor.company_zh.fullname);
        }
        etOrderNo.setText(mOrder.sn);
        tvOrderType.setText(mOrderTypeArray[mOrder.type]);
        tvOrderStatus.setText(mOrderStatusArray[mOrder.status]);
        tvSettlementCurrency.setText(mOrder.currency);
        updateOrderContactorViews(mOrder.person);
        updateSalesPersonViews(mOrder.sales);
        // dealamount is in hundredths like the other amounts, so 123450 shows as 1234.50.
        tvOrderAmount.setText(Utility.formatDouble2(mOrder.dealamount / 100.0) + " " + mOrder.currency);
        if (mOrder.discount != 0) {
            // The field shows 100 minus the stored discount, the inverse of assembleOrder. A
            // stored 10 shows as 90, and typing 90 stores 10 again.
            etOrderDiscount.setText("" + (100 - mOrder.discount));
        }
        if (mOrder.deduction != 0) {
            // Turns hundredths back into typed form, so a stored 1250 shows as 12.5.
            etDeduction.setText("" + mOrder.deduction / 100.0);
        }
        // Loads the existing booths. In create mode the list starts empty.
        mBoothAdapter.addAll(mOrder.catalog);
    }

    /**
     * Hides the contact block when there is no person. Otherwise it fills the block, using
     * realname and falling back to fullname when realname is empty.
     */
    private void updateOrderContactorViews(Person person) {
        if (person == null) {
            llExhibitorContactContainer.setVisibility(View.GONE);
        } else {
            llExhibitorContactContainer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(person.realname)) {
                tvName.setText(person.realname);
            } else {
                tvName.setText(person.fullname);
            }
            tvTitle.setText(person.title);
            tvCellphone.setText(person.cellphone);
            NetworkUtils.displayAvatar(person.avatarurl, person.gender, ivAvatar, PixelUtil.dp2px(60));
            tvMail.setText(person.email);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled screen changes nothing. Unknown request codes
        // reach the superclass only in the OK case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ConfirmActivity.ACTIVITY_REQUEST_CONFIRM:
                    // 成功创建了展位订单 直接返回首页
                    this.startActivity(MainTabActivity.class);
                    break;
                case REQUEST_CODE_ADD_BOOTH: {
                    // 添加或编辑展位 已删除的展位不再加回列表
                    Catalog catalog = (Catalog) data.getSerializableExtra("result");
                    // The returned booth replaces a matching entry: remove drops it, then it is
                    // added back unless the editor set "deleted". Whether remove finds the old
                    // entry depends on how the adapter matches the returned Catalog.
                    mBoothAdapter.remove(catalog);
                    if (!data.getBooleanExtra("deleted", false)) {
                        mBoothAdapter.add(catalog);
                    }
                    break;
                }
                case REQUEST_CODE_ADD_SALERS: {
                    Person person = (Person) data.getSerializableExtra("result");
                    // salesuid is set from the chosen person so the Person and its uid stay in
                    // step.
                    mOrder.sales = person;
                    mOrder.salesuid = mOrder.sales.uid;
                    updateSalesPersonViews(person);
                    break;
                }
                case REQUEST_CODE_ADD_ORDER_CONTACTOR: {
                    Person person = (Person) data.getSerializableExtra("result");
                    // The chosen contact is stored on both the exhibitor and the order. The
                    // order's copy is the one submitted and checked on submit.
                    mExhibitor.person = person;
                    mOrder.person = person;
                    updateOrderContactorViews(person);
                    break;
                }
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Expects a non-null person, since it reads the person's fields directly. Showing the saler
     * card and hiding the add button keeps one tap target; both ids open the same search in
     * onClick.
     */
    private void updateSalesPersonViews(Person person) {
        if (!TextUtils.isEmpty(person.realname)) {
            tvSalerName.setText(person.realname);
        } else {
            tvSalerName.setText(person.fullname);
        }
        tvSalerTitle.setText(person.title);
        tvSalerCellphone.setText(person.cellphone);
        NetworkUtils.displayAvatar(person.avatarurl, person.gender, ivSalerAvatar, PixelUtil.dp2px(60));
        tvSalerMail.setText(person.email);

        llSalerContainer.setVisibility(View.VISIBLE);
        tvAddSalers.setVisibility(View.GONE);
    }

    /**
     * Builds the search word for the contact search. It tries company_zh first and uses company_en
     * only when that name is empty. For example, an empty abbrname with a fullname set returns the
     * fullname; when both companies are null the result is null.
     */
    public static String getCompanyName(Exhibitor exhibitor) {
        String name = getCompanyName(exhibitor.company_zh);
        if (TextUtils.isEmpty(name)) {
            name = getCompanyName(exhibitor.company_en);
        }
        return name;
    }

    private static String getCompanyName(Company company) {
        if (company == null) {
            return null;
        }
        if (!TextUtils.isEmpty(company.abbrname)) {
            return company.abbrname;
        }
        return company.fullname;
    }

    /**
     * A new Bundle is made per click, and only the person-search cases fill it.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_order_type_container:
                // The wheel opens at the current type code. On save it updates both the label and
                // mOrder.type, keeping the code equal to the label's index.
                CommonWheelUtils.showWheelView(findViewById(R.id.root_container), mOrderTypeArray, mOrder.type, new WheelUtils.OnWheelInfoSaveListener() {
                    @Override
                    public void onWheelInfoSave(int position, String wheelContent) {
                        tvOrderType.setText(wheelContent);
                        mOrder.type = position;
                    }

                    @Override
                    public void onWheelInfoSave(String wheelOneValue, String wheelTwoValue, String wheelThreeValue) {
                    }
                });
                break;
            case R.id.ll_order_status_container:
                CommonWheelUtils.showWheelView(findViewById(R.id.root_container), mOrderStatusArray, mOrder.status, new WheelUtils.OnWheelInfoSaveListener() {
                    @Override
                    public void onWheelInfoSave(int position, String wheelContent) {
                        tvOrderStatus.setText(wheelContent);
                        mOrder.status = position;
                    }

                    @Override
                    public void onWheelInfoSave(String wheelOneValue, String wheelTwoValue, String wheelThreeValue) {
                    }
                });
                break;
            case R.id.ll_settlement_currency:
                String currentContent = tvSettlementCurrency.getText().toString();
                String[] currencies = {"CNY", "USD",};
                // The wheel starts at the currency now shown. indexOf returns -1 when the text is
                // neither code, such as an empty label.
                CommonWheelUtils.showWheelView(findViewById(R.id.root_container), currencies, Arrays.asList(currencies).indexOf(currentContent), new WheelUtils.OnWheelInfoSaveListener() {
                    @Override
                    public void onWheelInfoSave(int position, String wheelContent) {
                        tvSettlementCurrency.setText(wheelContent);
                        mOrder.currency = wheelContent;
                    }

                    @Override
                    public void onWheelInfoSave(String wheelOneValue, String wheelTwoValue, String wheelThreeValue) {
                    }
                });
                break;
            case R.id.tv_add_exhibition_position: {
                // No Catalog is passed, so the booth editor starts a new booth.
                startActivityForResult(AddBoothActivity.class, REQUEST_CODE_ADD_BOOTH);
                break;
            }
            case R.id.ll_exhibitor_contact_container:
                // The search is pre-filled with the exhibitor's company name, with the
                // abbreviation preferred.
                String companyName = getCompanyName(mExhibitor);
                bundle.putString("word", companyName);
                bundle.putString("type", "type_search");
                startActivityForResult(PersonActivity.class, bundle, REQUEST_CODE_ADD_ORDER_CONTACTOR);
                break;
            case R.id.tv_add_salers:
            case R.id.ll_saler_container:
                bundle.putString("type", "type_search");
                startActivityForResult(PersonActivity.class, bundle, REQUEST_CODE_ADD_SALERS);
                break;
            case R.id.tv_submit_order:
                // The checks run in this order and stop at the first failure with its toast: order
                // number, order type, salesperson, then at least one booth.
                if (TextUtils.isEmpty(etOrderNo.getText().toString())) {
                    showCustomToast("请输入订单号");
                    return;
                }

                if (TextUtils.isEmpty(tvOrderType.getText().toString())) {
                    showCustomToast("请选择订单类型");
                    return;
                }

                if (mOrder.sales == null) {
                    showCustomToast("请选择销售人员");
                    return;
                }

                if (mBoothAdapter.getCount() == 0) {
                    showCustomToast("请添加至少一个展位");
                    return;
                }

                // 组装订单相关字段 优惠等
                assembleOrder();

                // 如果联系人没有企业 使用订单的企业
                if (mOrder.person != null && mOrder.person.companyid == 0) {
                    mOrder.person.companyid = mOrder.companyid;
                }
                // Submits under MainTabActivity.sEvent's id; the reply arrives in onSetBoothOrder.
                mOrderController.setBoothOrder(mOrder, mOrder.person, MainTabActivity.sEvent.id);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * Copies form input into mOrder just before submit. Amounts are kept in hundredths, so a
     * deduction of "12.5" becomes 1250 and "12.345" truncates to 1234. An empty deduction field
     * clears the deduction; other empty fields leave the value already in mOrder. Text that is not a number throws NumberFormatException, which
     * nothing here catches.
     */
    private void assembleOrder() {
        mOrder.sn = etOrderNo.getText().toString();
        mOrder.deduction = 0;
        if (!TextUtils.isEmpty(etDeduction.getText().toString())) {
            mOrder.deduction = (int) (Double.valueOf(etDeduction.getText().toString()) * 100);
        }
        // The discount is read only when no deduction was entered, and it is stored as 100 minus
        // the typed value, so typing 85 stores 15. When a deduction is entered, the discount
        // already in mOrder is kept.
        if (mOrder.deduction == 0 && !TextUtils.isEmpty(etOrderDiscount.getText().toString())) {
            mOrder.discount = 100 - Integer.valueOf(etOrderDiscount.getText().toString());
        }

        List<Catalog> list = mBoothAdapter.getList();
        for (Catalog catalog : list) {
            // Each booth's id is overwritten with its goodid, so the submitted list carries the
            // good's id in id.
            catalog.id = catalog.goodid;
        }
        mOrder.goods = list;
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // Requests the event's booth list. onGetBoothList only reports failures; a successful list
        // is not used by this screen.
        mBoothController.getBoothList(MainTabActivity.sEvent.id);
    }

    @Override
    public void onGetBoothList(boolean success, ArrayList<Catalog> catalogs, String text) {
        if (!success) {
            showCustomToast(text);
        }
    }

    @Override
    public void onCreateBooth(boolean success, String text) {

    }

    /**
     * On success, ConfirmActivity shows the message, and an OK result under
     * ACTIVITY_REQUEST_CONFIRM later opens MainTabActivity in onActivityResult. On failure, the
     * controller's text is shown as a toast.
     */
    @Override
    public void onSetBoothOrder(boolean success, String text) {
        if (success) {
            ConfirmActivity.startActivity(this, "成功创建展位订单！您可以在跟踪展商中查看订单情况。");
        } else {
            showCustomToast(text);
        }
    }

    @Override
    public void onGetFollowExhibitorList(boolean success, ArrayList<BoothOrder> orders, Pagination pagination, String text) {

    }

    @Override
    public void onGetBoothOrderList(boolean success, ArrayList<BoothOrder> orders, Pagination pagination, String text) {

    }

    @Override
    public void onGetBoothOrderDetail(boolean success, BoothOrder order, String text) {

    }

}
