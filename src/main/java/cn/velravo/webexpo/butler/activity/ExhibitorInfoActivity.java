/*
 * Shows one exhibitor's company details and contact list, and can also show one booth order with
 * its salesperson. It starts from JSON Intent extras: "exhibitor" selects exhibitor mode, and
 * without it the "order" extra selects order mode, where the exhibitor is built from the order.
 * initViews builds this state, and initEvents then displays the company, so initEvents depends on
 * initViews having run first. onResume requests the contact list. The exhibitor and booth order
 * controller callbacks then fill the lists, and after a contact is added or removed they fetch the
 * list again. The menu items and click handlers open other screens with request codes, and
 * onActivityResult acts on the results.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.util.LogUtil;
import android.pattern.util.PixelUtil;
import android.pattern.util.Utility;
import android.pattern.widget.CommonDropDownWindow;
import android.pattern.widget.ListViewForScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.base.BaseExhibitorActivity;
import cn.velravo.webexpo.butler.adapter.ExhibitorContactAdapter;
import cn.velravo.webexpo.butler.callback.IBoothOrderCallback;
import cn.velravo.webexpo.butler.controller.BoothOrderController;
import cn.velravo.webexpo.butler.model.BoothOrder;
import cn.velravo.webexpo.butler.model.Catalog;
import cn.velravo.webexpo.callback.ICompanyCallback;
import cn.velravo.webexpo.controller.CompanyController;
import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.model.UserCompany;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.util.NetworkUtils;

/**
 * 展商信息
 */
public class ExhibitorInfoActivity extends BaseExhibitorActivity implements
		CommonDropDownWindow.OnDropDownItemClickListener, ICompanyCallback,
		IBoothOrderCallback
{

    /**
     * Each of these widget fields is filled by the view binder from the matching ID and set back
     * to null on unbind.
     */
    @Bind(R.id.iv_logo)ImageView ivLogo;
	@Bind(R.id.tv_company)TextView tvCompany;
	@Bind(R.id.tv_address)TextView tvAddress;
	@Bind(R.id.tv_exhibitor_contact)TextView tvExhibitorContact;
	@Bind(R.id.tv_sn)TextView tvSn;
	@Bind(R.id.iv_edit_order)ImageView ivEditOrder;
	@Bind(R.id.lv_booth_order)ListViewForScrollView lvBoothOrder;
	@Bind(R.id.tv_deal_amount)TextView tvDealAmount;
	@Bind(R.id.lv_exhibitor_contact_list)ListViewForScrollView lvExhibitorContactList;
	@Bind(R.id.tv_add_responsor)TextView tvAddResponsor;
	@Bind(R.id.tv_add_exhibition_order)TextView tvAddExhibitionOrder;
	@Bind(R.id.ll_address_container)LinearLayout llAddressContainer;
	@Bind(R.id.iv_saler_avatar)ImageView ivSalerAvatar;
	@Bind(R.id.tv_saler_name)TextView tvSalerName;
	@Bind(R.id.tv_saler_title)TextView tvSalerTitle;
	@Bind(R.id.tv_saler_cellphone)TextView tvSalerCellphone;
	@Bind(R.id.tv_saler_mail)TextView tvSalerMail;
	@Bind(R.id.ll_saler_container)LinearLayout llSalerContainer;
	@Bind(R.id.tv_abbrname)TextView tvAbbrname;
	@Bind(R.id.ll_abbrname_container)LinearLayout llAbbrnameContainer;
	@Bind(R.id.tv_email)TextView tvEmail;
	@Bind(R.id.ll_email_container)LinearLayout llEmailContainer;
	@Bind(R.id.tv_website)TextView tvWebsite;
	@Bind(R.id.ll_website_container)LinearLayout llWebsiteContainer;
	@Bind(R.id.ll_order_container)LinearLayout llOrderContainer;

	/**
	 * Holds the company shown on screen and the companyid used for every contact query. In order
	 * mode only company_zh and companyid are filled, both taken from the order.
	 */
	private Exhibitor mExhibitor;
	private CompanyController mCompanyController = new CompanyController(this,
			this);
	private CommonDropDownWindow mDropDownWindow;// 标题栏下拉框
	private ExhibitorContactAdapter mContactAdapter;// 展商联系人列表
	/**
	 * Non-null only in order mode. Its null state decides whether the add-responsor button can
	 * appear, and its catalog is completed by the detail request.
	 */
	private BoothOrder mBoothOrder;// 展位单
	private BaseListAdapter<Catalog> mOrderAdapter;// 展位订单列表

	/**
	 * 401 and 402 share one handler in onActivityResult; 403 has no case there and goes to the
	 * superclass.
	 */
	public static final int REQUEST_CODE_EDIT_EXHIBITOR = 400;
	public static final int REQUEST_CODE_ADD_EXHIBITOR_CONTACT = 401;
	public static final int REQUEST_CODE_ADD_EXHIBITOR_RESPONSOR = 402;
	public static final int REQUEST_CODE_ADD_EXHIBITION_ORDER = 403;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_exhibitor_info);
    }

    @Override
    protected void initViews()
    {
        super.initViews();

        setTitle("展商信息");

        //从Intent中读取展商对象，没有时按展位单构建
        mExhibitor = new Gson().fromJson(getIntent().getStringExtra("exhibitor"), Exhibitor.class);

        // The order fields are read right away without a null check, so the caller must supply
        // either "exhibitor" or "order".
        if (mExhibitor == null)
        {
            mExhibitor = new Exhibitor();

            mBoothOrder = new Gson().fromJson(getIntent().getStringExtra("order"),
                    BoothOrder.class);
            LogUtil.d("order:" + getIntent().getStringExtra("order"));

            // In order mode both add actions are hidden; later contact updates keep the responsor
            // button hidden too, because mBoothOrder stays non-null.
            tvAddResponsor.setVisibility(View.GONE);
            tvAddExhibitionOrder.setVisibility(View.GONE);

            mExhibitor.company_zh = mBoothOrder.company;
            mExhibitor.companyid = mBoothOrder.companyid;
            tvSn.setText(mBoothOrder.sn);

            // Amounts are held in hundredths, so a dealamount of 150050 shows as 1500.50.
            tvDealAmount.setText(Utility.formatDouble2(mBoothOrder.dealamount / 100.0));

            BoothOrderController boothOrderController = new BoothOrderController(
                    this, this);
            // The result arrives in onGetBoothOrderDetail, which fills mOrderAdapter and copies
            // the catalog into mBoothOrder.
            boothOrderController.getBoothOrderDetail(mBoothOrder.id);

            // The adapter starts empty; the rows come only from the detail response.
            mOrderAdapter = new BaseListAdapter<Catalog>(this,
                    new ArrayList<Catalog>())
            {
                @Override
                public View bindView(int i, View convertView, ViewGroup viewGroup)
                {
                    // Recycled rows are reused instead of inflated again, so every text view below
                    // must be set on each call to clear old values.
                    if (convertView == null)
                    {
                        convertView = mInflater.inflate(
                                R.layout.adapter_item_booth_order, viewGroup,
                                false);
                    }
                    Catalog item = getItem(i);
                    TextView tvBoothNo = ViewHolder.get(convertView,
                            R.id.tv_booth_no);
                    TextView tvBoothType = ViewHolder.get(convertView,
                            R.id.tv_booth_type);
                    TextView tvBoothAmount = ViewHolder.get(convertView,
                            R.id.tv_booth_amount);
                    TextView tvBoothDiscount = ViewHolder.get(convertView,
                            R.id.tv_booth_discount);

                    tvBoothNo.setText("展位号：" + item.sn);
                    tvBoothType.setText(item.name);
                    // The quantity is divided by 100 like the money fields, formatted with 3 as
                    // the second argument, and followed by item.pcs.
                    tvBoothAmount.setText(Utility.formatDouble(item.num / 100,
                            3) + item.pcs);
                    // A cash deduction takes precedence over a percentage discount. For example,
                    // deduction 2550 shows as 25.50, while deduction 0 with discount 85 shows
                    // "85%". When both are 0 the text is blanked, because a reused row would
                    // otherwise keep the previous item's discount.
                    if (item.deduction != 0)
                    {
                        tvBoothDiscount.setText("减现优惠: "
                                + Utility.formatDouble2(item.deduction / 100f));
                    }
                    else if (item.discount != 0)
                    {
                        tvBoothDiscount.setText("折扣优惠: " + item.discount + "%");
                    }
                    else
                    {
                        tvBoothDiscount.setText("");
                    }

                    return convertView;
                }
            };
            lvBoothOrder.setAdapter(mOrderAdapter);

            // The salesperson block is filled and made visible only when the order carries a sales
            // person.
            if (mBoothOrder.sales != null)
            {
                Person salesMan = mBoothOrder.sales;

                // realname is preferred, and fullname is used when realname is null or empty.
                if (!TextUtils.isEmpty(salesMan.realname))
                {
                    tvSalerName.setText(salesMan.realname);
                }
                else
                {
                    tvSalerName.setText(salesMan.fullname);
                }

                tvSalerTitle.setText(salesMan.title);
                tvSalerCellphone.setText(salesMan.cellphone);

                // The avatar size is 60dp converted to pixels for this device; gender is passed
                // along with the URL.
                NetworkUtils.displayAvatar(salesMan.avatarurl, salesMan.gender,
                        ivSalerAvatar, PixelUtil.dp2px(60));

                tvSalerMail.setText(salesMan.email);
                llSalerContainer.setVisibility(View.VISIBLE);
            }

        }

		// The right title button opens mDropDownWindow through onRightClicked.
		mTopView.setRightBackground(R.drawable.more_search);

		// The menu entries come from the exhibitor_menu string array, and their positions are the
		// cases handled in onDropDownItemClick.
		mDropDownWindow = new CommonDropDownWindow(this,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				Arrays.asList(getResources()
						.getStringArray(R.array.exhibitor_menu)),
				null);
		mDropDownWindow.setOnDropDownItemClickListener(this);

		mContactAdapter = new ExhibitorContactAdapter(this,
				new ArrayList<Person>());
		// The delete icon in a contact row removes that person by id. The outcome comes back in
		// onRemoveExhibitorContact, which fetches the list again on success.
		mContactAdapter.setOnInViewClickListener(R.id.iv_delete,
				new BaseListAdapter.OnInternalClickListener()
				{
					@Override
					public void onClick(View convertView, View clickedView,
							Integer position, Object value)
					{
						Person person = (Person) value;
						mExhibitorController.removeExhibitorContact(person.id);
                    }
                });
        lvExhibitorContactList.setAdapter(mContactAdapter);
    }

    @Override
    protected void initEvents()
    {
        super.initEvents();

        // The Chinese company record is preferred over the English one. If both are null, none of
        // the company views are filled.
        if (mExhibitor.company_zh != null)
        {
            displayCompanyInfo(mExhibitor.company_zh);
        }
        else if (mExhibitor.company_en != null)
        {
            displayCompanyInfo(mExhibitor.company_en);
        }
    }

    /**
     * Each optional row is hidden when its value is null or empty, and shown otherwise.
     */
    private void displayCompanyInfo(Company company)
    {
        // The logo falls back to the exhibition_logo drawable. The full name is set without an
        // emptiness check, unlike the optional rows below.
        NetworkUtils.displayPictureWithoutResize(company.logourl,
                R.drawable.exhibition_logo, ivLogo);
        tvCompany.setText(company.fullname);

        if (TextUtils.isEmpty(company.abbrname))
        {
            llAbbrnameContainer.setVisibility(View.GONE);
        }
        else
        {
            tvAbbrname.setText(company.abbrname);
            llAbbrnameContainer.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(company.address))
        {
            llAddressContainer.setVisibility(View.GONE);
        }
        else
        {
            tvAddress.setText(company.address);
            llAddressContainer.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(company.email))
        {
            llEmailContainer.setVisibility(View.GONE);
        }
        else
        {
            tvEmail.setText(company.email);
            llEmailContainer.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(company.urlsite))
        {
            llWebsiteContainer.setVisibility(View.GONE);
        }
        else
        {
            tvWebsite.setText(company.urlsite);
            llWebsiteContainer.setVisibility(View.VISIBLE);
        }
    }

	@Override
	public void onRightClicked(View rightView)
	{
		// The menu is anchored under the right title view with no offset.
		mDropDownWindow.showAsDropDown(rightView, 0, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The edited company is shown; a picked person is saved as contact (401) or manager (402).
		if (resultCode == RESULT_OK)
		{
			// Results other than RESULT_OK are dropped entirely; the superclass is not called for
			// them either.
			switch (requestCode)
			{
				case REQUEST_CODE_EDIT_EXHIBITOR:
					// The edited company comes back as a Serializable extra named "company", while
					// the menu sends it out as JSON. Only company_zh is replaced, so it is what
					// gets shown, even if it was null before.
					mExhibitor.company_zh = (Company) data.getSerializableExtra("company");
					displayCompanyInfo(mExhibitor.company_zh);
					break;
				case REQUEST_CODE_ADD_EXHIBITOR_CONTACT:
				case REQUEST_CODE_ADD_EXHIBITOR_RESPONSOR:
					Person person = (Person) data.getSerializableExtra("result");
					// The first argument is -1, and the event id comes from the static
					// MainTabActivity.sEvent. The role depends on the request code: 401 adds a
					// contact and 402 adds a manager. The reply arrives in onSetExhibitorContact.
					mExhibitorController.setExhibitorContact(-1, MainTabActivity.sEvent.id, mExhibitor.companyid, person.uid,
							requestCode == REQUEST_CODE_ADD_EXHIBITOR_CONTACT ? Utils.ROLE_CONTACTOR : Utils.ROLE_MANAGER);
					break;
				default:
					super.onActivityResult(requestCode, resultCode, data);
					break;
			}
		}
	}

	@Override
	public void onSetExhibitorContact(boolean success, String message)
	{
		if (success)
		{
			// On success the whole contact list is fetched again instead of inserting the new
			// person locally.
			updateExhibitorContacts();
		}
		else
		{
			showCustomToast(message);
		}
	}

	@Override
	public void onDropDownItemClick(int position)
	{
		// 0:编辑展商；1：添加展商联系人；3：查询参展人员
		Bundle bundle = new Bundle();
		// Position 2 and any other unlisted position fall to default and do nothing.
		switch (position)
		{
			case 0:
				// company_zh is serialized as JSON here; the edit screen's answer is read back in
				// onActivityResult.
				bundle.putString("company",
						new Gson().toJson(mExhibitor.company_zh));
				startActivityForResult(EditExhibitorActivity.class, bundle,
						REQUEST_CODE_EDIT_EXHIBITOR);
				break;
			case 1:
				// The person search is pre-filled with the exhibitor's company name in search
				// mode, and the selected person returns under request code 401.
				bundle.putString("word", AddBoothOrderActivity.getCompanyName(mExhibitor));
				bundle.putString("type", "type_search");
				startActivityForResult(PersonActivity.class, bundle,
						REQUEST_CODE_ADD_EXHIBITOR_CONTACT);
				break;
			case 3:
				bundle.putInt("scope", 1);
				bundle.putLong("companyid", mExhibitor.companyid);
				startActivity(WorkerActivity.class, bundle);
				break;
			default:
				break;
		}
	}

    @Override
    protected void onResume()
    {
        super.onResume();

        // onResume also runs after the first creation, so this single call covers both the first
        // load and later returns to the screen.
        updateExhibitorContacts();
    }

    private void updateExhibitorContacts()
    {
        // MainTabActivity.sEvent must be set before this screen runs, since its id is read on
        // every fetch.
        mExhibitorController.getExhibitorContactList(
                MainTabActivity.sEvent.id, mExhibitor.companyid);
    }

    @Override
    public void onClick(View v)
    {
        Bundle bundle = new Bundle();
        // Every branch receives the current exhibitor as JSON, including the salesperson branch,
        // which adds more keys.
        bundle.putString("exhibitor", new Gson().toJson(mExhibitor));

        switch (v.getId())
        {
            case R.id.iv_edit_order:
                // mBoothOrder carries the catalog completed by onGetBoothOrderDetail. In exhibitor
                // mode it is null, and Gson writes the string "null".
                bundle.putString("order", new Gson().toJson(mBoothOrder));
                startActivityForResult(AddBoothOrderActivity.class, bundle,
                        REQUEST_CODE_ADD_EXHIBITION_ORDER);
                break;

            case R.id.tv_add_responsor:
                startActivityForResult(AddExhibitorContactActivity.class, bundle,
                        REQUEST_CODE_ADD_EXHIBITOR_RESPONSOR);
                break;
            case R.id.tv_add_exhibition_order:
                startActivityForResult(AddBoothOrderActivity.class, bundle,
                        REQUEST_CODE_ADD_EXHIBITION_ORDER);
                break;
            case R.id.ll_saler_container:
                // The salesperson is passed as JSON under key_contact, together with the current
                // event id.
                bundle.putString("key_contact", new Gson().toJson(mBoothOrder.sales));
                LogUtil.d("sales:" + new Gson().toJson(mBoothOrder.sales));
                bundle.putLong("event_id", MainTabActivity.sEvent.id);
                startActivity(PersonDetailActivity.class, bundle);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onGetExhibitorContactList(boolean success,
                                          final ArrayList<Person> persons, String message)
    {
        if (success)
        {
            // The adapter is cleared first, so a repeated fetch replaces the list instead of
            // appending duplicates.
            mContactAdapter.clear();

            // Sorting is done in place on the received list, by plain String comparison of role. A
            // null role on the first argument of any comparison throws a NullPointerException.
            Collections.sort(persons, new Comparator<Person>()
            {
                @Override
                public int compare(Person p1, Person p2)
                {
                    return p1.role.compareTo(p2.role);
                }
            });

            mContactAdapter.addAll(persons);

            // The scan looks for at least one person whose role is exactly "manager";
            // TextUtils.equals also tolerates a null role here.
            boolean isManagerExit = false;

            for (Person person : persons)
            {
                if (TextUtils.equals(person.role, "manager"))
                {
                    isManagerExit = true;
                    break;
                }
            }

            // 没有负责人时才允许添加负责人
            if (!isManagerExit && mBoothOrder == null)
            {
                // The button appears only in exhibitor mode when no manager exists. Adding a
                // manager through it leads back here via onSetExhibitorContact, which hides it
                // again.
                tvAddResponsor.setVisibility(View.VISIBLE);
            }
            else
            {
                tvAddResponsor.setVisibility(View.GONE);
            }
        }
        else
        {
            showCustomToast(message);
        }
    }

    @Override
    public void onRemoveExhibitorContact(boolean success, String message)
    {
        if (success)
        {
            updateExhibitorContacts();
        }
        else
        {
            showCustomToast(message);
        }
    }

    /**
     * Saving booth orders and listing them are not used on this screen; these handlers only
     * satisfy IBoothOrderCallback and do nothing.
     */
    @Override
    public void onSetBoothOrder(boolean success, String message)
    {
    }

    @Override
    public void onGetBoothOrderList(boolean success,
                                    ArrayList<BoothOrder> boothOrderList, Pagination pagination,
                                    String message)
    {
    }

    @Override
    public void onGetBoothOrderDetail(boolean success, BoothOrder boothOrder,
                                      String message)
    {
        if (success)
        {
            LogUtil.d("detailorder:" + new Gson().toJson(boothOrder));
            // The catalog is also stored in mBoothOrder, so that the edit-order action sends the
            // complete order rather than the summary from the Intent.
            mOrderAdapter.addAll(boothOrder.catalog);
            mBoothOrder.catalog = boothOrder.catalog;
            // This is the same view as llOrderContainer, looked up again by ID; it becomes visible
            // only after the detail has loaded.
            findViewById(R.id.ll_order_container).setVisibility(View.VISIBLE);
        }
        else
        {
            showCustomToast(message);
        }
    }

	/**
	 * This callback ignores its result and takes no action.
	 */
	@Override
	public void onGetFollowExhibitorList(boolean success,
			ArrayList<BoothOrder> arrayList, Pagination pagination,
			String message)
	{

	}

	/**
	 * None of the ICompanyCallback handlers here update the screen; the company shown comes only
	 * from the Intent and from the edit result.
	 */
	@Override
	public void onGetCompanyList(boolean success,
			ArrayList<UserCompany> companyList, String message)
	{

	}

	@Override
	public void onSetCompany(boolean success, Company company, String message)
	{

	}

	@Override
	public void onCreateCompany(boolean success, Company company,
			String message)
	{

	}

	@Override
	public void onGetCompanyDetail(boolean success, Company company,
			String message)
	{

	}

	@Override
	public void onSearchCompany(boolean success,
			ArrayList<Company> companyList, String companyName, String message)
	{

	}

}
