/*
 * Shows a list of person cards in a RecyclerView, optionally with a header row, and sends taps to
 * allocation dialogs, detail screens, or back to the calling activity as a result. Both
 * constructors go through init, which stores the mode string, puts a placeholder Person at index 0
 * when a header callback is given, and registers two click handlers that switch on the mode.
 * getItemViewType uses the same callback check, so the placeholder slot and the header view type
 * stay in step. bindView turns each item into a Person, unwrapping PotentialPerson, then fills the
 * name, allocation button, check box and sign-in fields by mode and app flavor.
 */
package cn.velravo.webexpo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.ContactDetailActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.butler.activity.ChoosePersonActivity;
import cn.velravo.webexpo.butler.activity.PersonDetailActivity;
import cn.velravo.webexpo.butler.dialog.HotelDialogActivity;
import cn.velravo.webexpo.butler.dialog.SeatDialogActivity;
import cn.velravo.webexpo.butler.dialog.TrafficDialogActivity;
import cn.velravo.webexpo.butler.fragment.base.BasePdaScanFragment;
import cn.velravo.webexpo.butler.model.PotentialPerson;
import cn.velravo.webexpo.butler.model.ProjectLocal;
import cn.velravo.webexpo.model.Attendee;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import network.user.model.Person;

/**
 * 名片列表
 */
public class PersonAdapter extends BaseRecyclerViewAdapter {
  /**
   * View type for position 0 when a header callback exists; createView inflates
   * layout_person_header for it and adapter_item_person for anything else.
   */
  private final static int VIEW_HEADER = 0;
  private final static int VIEW_ITEM = 1;
  /**
   * Request code of the seat, hotel and traffic dialogs; PersonActivity reloads the list when one
   * stored its value.
   */
  public final static int REQUEST_CODE_ALLOCATE = 600;
  /**
   * Mode string that both click handlers and bindView switch on; the constructors overwrite this
   * default, and it must not be null because switching on a null String throws
   * NullPointerException.
   */
  private String mType = "type_person";
  private long mEventId;
  private ProjectLocal mCurrentProject;
  /**
   * Non-null means the list has a header: init inserts the placeholder item and getItemViewType
   * reports position 0 as VIEW_HEADER.
   */
  private IBindHeadViewCallback mCallback;
  /**
   * Set after the first header bind so the callback fills the header only once, even when later
   * notifyDataSetChanged calls bind position 0 again.
   */
  private boolean mIsHeadBinded;
  /**
   * Read by setCheckStatus on every row bind; change it through showCheckbox so all rows are
   * rebound.
   */
  private boolean mShowCheckBox;
  private boolean mShowScanCount;
  private BaseActivity mActivity;


  /**
   * Same as the six-argument form with showScanCount false.
   */
  public PersonAdapter(BaseActivity context, final ArrayList list, final long eventId,
      String type, IBindHeadViewCallback callback) {
    super(context, list);
    init(context, eventId, type, callback, false);
  }

  public PersonAdapter(BaseActivity context, final ArrayList list, final long eventId,
      String type, IBindHeadViewCallback callback, boolean showScanCount) {
    super(context, list);
    init(context, eventId, type, callback, showScanCount);
  }

  private void init(BaseActivity context, final long eventId, String type,
      IBindHeadViewCallback callback, boolean showScanCount) {
    mActivity = context;
    mEventId = eventId;
    mCallback = callback;
    // The blank Person is the header's data slot; it shifts every real item down by one, which is
    // why the header check in getItemViewType uses the same mCallback test.
    if (mCallback != null) {
      list.add(0, new Person());
    }

    mShowScanCount = showScanCount;

    this.mType = type;
    // Sends the tapped item as JSON plus the event id to the dialog that matches the mode; modes
    // other than the six allocation types do nothing here. The hosting activity receives the
    // result under REQUEST_CODE_ALLOCATE.
    setOnInViewClickListener(R.id.btn_allocation,
        new BaseRecyclerViewAdapter.OnInternalClickListener() {
          @Override
          public void onClick(View v, View internalView, Integer position, Object values) {
            Bundle bundle = new Bundle();
            bundle.putString("key_contact", new Gson().toJson(getItem(position)));
            bundle.putLong("event_id", mEventId);
            switch (mType) {
              case "type_seat":
              case "type_seat_allocated":
                mActivity.startActivityForResult(SeatDialogActivity.class, bundle, REQUEST_CODE_ALLOCATE);
                break;
              case "type_hotel":
              case "type_hotel_allocated":
                mActivity.startActivityForResult(HotelDialogActivity.class, bundle, REQUEST_CODE_ALLOCATE);
                break;
              case "type_traffic":
              case "type_traffic_allocated":
                mActivity.startActivityForResult(TrafficDialogActivity.class, bundle, REQUEST_CODE_ALLOCATE);
                break;
            }
          }
        });

    /**
     * 点击详情界面
     */
    setOnInViewClickListener(R.id.root_container, new OnInternalClickListener() {
      @Override
      public void onClick(View v, View internalView, Integer position, Object object) {
        Intent data = new Intent();
        // Search and import modes hand the tapped Person back as the "result" extra and close the
        // screen; every other mode opens a detail screen chosen by app style.
        switch (mType) {
          case "type_search":
          case "type_import_persons":
            data.putExtra("result", (Person) object);
            mActivity.setResult(Activity.RESULT_OK, data);
            mActivity.finish();
            break;
          default:
            Bundle bundle = new Bundle();
            bundle.putString("key_contact", new Gson().toJson(getItem(position)));
            bundle.putLong("event_id", mEventId);
            if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.ASSISTANT) {
              mActivity.startActivity(ContactDetailActivity.class, bundle);
            } else {
              mActivity.startActivity(PersonDetailActivity.class, bundle);
            }
        }
      }
    });
    // 获得当前项目信息
    mCurrentProject = MainTabActivity.getCurrentProject();
  }

  /**
   * Rebinds every row so setCheckStatus shows or hides each box.
   */
  public void showCheckbox(boolean isShow) {
    this.mShowCheckBox = isShow;
    notifyDataSetChanged();
  }

  @Override
  public View createView(ViewGroup parent, int viewType) {
    switch (viewType) {
      case VIEW_HEADER:
        return mInflater.inflate(R.layout.layout_person_header, parent, false);
      default:
        return mInflater.inflate(R.layout.adapter_item_person, parent, false);
    }
  }

  @Override
  public void bindView(RecyclerViewHolder holder, int position) {
    int viewType = getItemViewType(position);
    switch (viewType) {
      case VIEW_HEADER:
        // Later binds of position 0 leave the header as the callback first set it up.
        if (!mIsHeadBinded) {
          if (mCallback != null) {
            mCallback.bindHeadView(holder);
          }
          mIsHeadBinded = true;
        }
        break;
      default:
        Person friend = null; // 要绑定的名片
        // Potential users wrap their Person, so the card data is read from the wrapped object.
        if (getItem(position) instanceof PotentialPerson) { // 潜在用户
          friend = ((PotentialPerson) getItem(position)).person;
        } else { // 管家APP内部名片
          friend = (Person) getItem(position);
        }
        ImageView avatarView = holder.get(R.id.avatar);
        TextView nameView = holder.get(R.id.name);
        TextView tvCreateTime = holder.get(R.id.tv_create_time);
        TextView tvCompanyAndTitle = holder.get(R.id.tv_company_title);
        Button btnAllocation = holder.get(R.id.btn_allocation);

        /*** 名片和表 模块的Views **/
        TextView tvSignInCount = holder.get(R.id.tv_sign_in_count);
        TextView tvSource = holder.get(R.id.tv_source);
        TextView tvCertNo = holder.get(R.id.tv_cert_no);
        CheckBox cbSelect = holder.get(R.id.cb_select);
        TextView tvSignInStatus = holder.get(R.id.tv_sign_in_status);

        Utils.setNameView(nameView, friend);

        // The seat, hotel and traffic modes cast the item to Attendee, so those lists must hold
        // Attendee items.
        switch (mType) {
          case "type_seat":
          case "type_seat_allocated":
            btnAllocation.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(((Attendee) friend).seatno)) {
              btnAllocation.setText("座: 未分配");
            } else {
              btnAllocation.setText("座: " + ((Attendee) friend).seatno);
            }
            break;
          case "type_hotel":
          case "type_hotel_allocated":
            btnAllocation.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(((Attendee) friend).hotel)) {
              btnAllocation.setText("住: 未分配");
            } else {
              btnAllocation.setText("住: " + ((Attendee) friend).hotel);
            }
            break;
          case "type_traffic":
          case "type_traffic_allocated":
            btnAllocation.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(((Attendee) friend).traffic)) {
              btnAllocation.setText("车: 未分配");
            } else {
              btnAllocation.setText("车: " + ((Attendee) friend).traffic);
            }
            break;
          default:
            // Only non-allocation modes make the source visible here; this branch does not change
            // the allocation button's visibility.
            tvSource.setVisibility(View.VISIBLE);
            break;
        }

        setCheckStatus(cbSelect, friend);

        if (friend.app != null) {
          tvSource.setText(friend.app.name);
        } else {
          tvSource.setText("");
        }
        String company = friend.company;
        String title = friend.title;
        tvCompanyAndTitle.setText(company + "  " + title);

        // ctime is in seconds; the 1000L literal makes the product a long in milliseconds, so a
        // ctime of 60 becomes 60000 ms.
        tvCreateTime.setText("创建时间：" + Utility.getDateTimeByMillisecond(friend.ctime * 1000L,
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));

        ImageLoader.getInstance()
            .displayImage(friend.avatarurl, avatarView, ImageLoadOptions.getOptions());

        /** 显示表、名片 签到次数模块 **/
        if (friend.admission != null) {
          tvSignInCount.setText("签到次数:" + friend.admission.chkin);
          // The check-in time line is appended only when chkintime is non-zero; otherwise only the
          // count shows.
          if (friend.admission.chkintime != 0) {
            tvSignInCount.append("\n签到时间:" + Utility.getDateTimeByMillisecond(
                friend.admission.chkintime * 1000L));
          }
        } else {
          tvSignInCount.setText("");
        }

        // Assistant style and the PDA flavor hide both create time and source, overriding what the
        // mode switch set.
        if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.ASSISTANT
            || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER_PDA) {
          // 隐藏创建时间
          tvCreateTime.setVisibility(View.GONE);
          // 隐藏来源
          tvSource.setVisibility(View.GONE);
        }
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER_PDA) {
          tvSignInCount.setVisibility(View.VISIBLE);
          tvSignInStatus.setVisibility(View.VISIBLE);
        }

        // Runs after the flavor checks, so the choose-person screen shows the create time even in
        // flavors that hide it.
        if (mActivity instanceof ChoosePersonActivity) {
          tvCreateTime.setVisibility(View.VISIBLE);
        }

        // PDA模式下显示证件号
        if (friend.admission != null && !TextUtils.isEmpty(friend.admission.certno)
            && Utils.isPdaMode()) {
          tvCertNo.setText("身份证号：" + friend.admission.certno);
          tvCertNo.setVisibility(View.VISIBLE);
        } else {
          tvCertNo.setVisibility(View.GONE);
        }

        // Hides the status by default, undoing the PDA branch above; it is shown again below only
        // when admission data exists.
        tvSignInStatus.setVisibility(View.GONE);

        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER_PDA
            && friend.admission != null) {
          tvSignInStatus.setVisibility(View.VISIBLE);
          // Blue for a valid ticket, red otherwise, as decided by
          // BasePdaScanFragment.isValidTicket.
          if (BasePdaScanFragment.isValidTicket(friend)) {
            tvSignInStatus.setText("有效票");
            tvSignInStatus.setTextColor(Color.BLUE);
          } else {
            tvSignInStatus.setText("无效票");
            tvSignInStatus.setTextColor(Color.RED);
          }
        }
    }
  }

  /**
   * Removing the listener before setChecked stops a recycled box's old listener from firing for
   * the previous row's Person. A change clears checked on every list item before setting this one,
   * so at most one Person stays checked and unchecking leaves none; all rows are then rebound.
   */
  private void setCheckStatus(CheckBox cbSelect, final Person person) {
    if (mShowCheckBox) {
      cbSelect.setVisibility(View.VISIBLE);
      cbSelect.setOnCheckedChangeListener(null);
      cbSelect.setChecked(person.checked);
      cbSelect.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          for (Object object : list) {
            ((Person) object).checked = false;
          }
          person.checked = isChecked;
          notifyDataSetChanged();
        }
      });
    } else {
      cbSelect.setVisibility(View.GONE);
    }
  }

  /**
   * 获取指定位置的item类型
   */
  @Override
  public int getItemViewType(int position) {
    // Position 0 is the header only while a callback exists; every other position is a card.
    return position == 0 && mCallback != null ? VIEW_HEADER : VIEW_ITEM;
  }

  /**
   * 绑定头部布局
   */
  public interface IBindHeadViewCallback {
    /**
     * Called once, on the first bind of the header row, with that row's holder.
     */
    public void bindHeadView(RecyclerViewHolder holder);
  }
}
