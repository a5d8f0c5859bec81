/*
 * Shows the profile held in MainTabActivity.sProfile: a round avatar, a QR code drawn from its qr
 * value, the name, company and job title, and a list of the user's events. initViews fills the
 * profile views and attaches a vertical adapter to the event RecyclerView. initEvents asks
 * EventController for the event list. onGetUserEventList adds the results and hides the whole
 * event section when there are none.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.PixelUtil;
import android.pattern.widget.RecyclerViewForScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.zalbevik.qrcode.utils.QRCodeUtil;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseQRCodeActivity;
import cn.velravo.webexpo.controller.EventController;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.util.CircleTransformation;
import cn.velravo.webexpo.util.Utils;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 我的二维码
 */
public class MyQRCodeActivity extends BaseQRCodeActivity {

    @Bind(R.id.tv_avatar)
    ImageView tvAvatar;// 头像
    @Bind(R.id.tv_name)
    TextView tvName;// 姓名
    @Bind(R.id.tv_company)
    TextView tvCompany;// 公司
    @Bind(R.id.tv_company_title)
    TextView tvCompanyTitle;// 职位

    @Bind(R.id.iv_qrcode)
    ImageView ivQrcode;// 二维码
    @Bind(R.id.rv_my_event)
    RecyclerViewForScrollView rvMyEvent;// 参与的展览会列表
    @Bind(R.id.ll_my_event_container)
    LinearLayout llMyEventContainer;// 含有展览会列表的容器

    private BaseRecyclerViewAdapter<EventItem> mAdapter;

    /**
     * Receives this activity in both arguments; the list comes back through onGetUserEventList
     * below.
     */
    private EventController mEventController = new EventController(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_my_qr_code);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("我的二维码");

        displayAvatar();// 头像
        QRCodeUtil.displayQRCode(this, MainTabActivity.sProfile.qr, ivQrcode);// 二维码
        tvName.setText(MainTabActivity.sProfile.fullname);
        tvCompany.setText(MainTabActivity.sProfile.company);
        tvCompanyTitle.setText(MainTabActivity.sProfile.title);

        // createView inflates adapter_item_my_event for each row. bindView sets the full name, a
        // date string built from the open and close times, and the short name.
        mAdapter = new BaseRecyclerViewAdapter<EventItem>(this, new ArrayList<EventItem>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                EventItem item = getItem(position);

                TextView tvEventTitle = holder.get(R.id.tv_event_title);
                TextView tvEventDate = holder.get(R.id.tv_event_date);
                TextView tvEventName = holder.get(R.id.tv_event_name);

                tvEventTitle.setText(item.fullname);
                tvEventDate.setText(Utils.getDateString(item.opentime, item.closetime));
                tvEventName.setText(item.abbrname);
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_my_event, parent, false);
            }
        };
        // The RecyclerView cannot lay out rows without a layout manager, so a vertical
        // LinearLayoutManager is set before the adapter.
        rvMyEvent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvMyEvent.setAdapter(mAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mEventController.getUserEventList(0);
    }

    @Override
    public void onGetUserEventList(boolean isSuccess, ArrayList<EventItem> evenList, String msg) {
        // On failure the message is shown as a toast and the adapter keeps what it already had.
        if (isSuccess) {
            mAdapter.addAllWithoutDuplicate(evenList);
        } else {
            showCustomToast(msg);
        }

        // The container hides whenever the adapter is empty, including after a failed first load.
        if (mAdapter.getItemCount() == 0) {
            llMyEventContainer.setVisibility(View.GONE);
        } else {
            llMyEventContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示头像
     */
    private void displayAvatar() {
        // 100 dp converted to pixels. Picasso resizes the image to this square and center-crops
        // it, and the circle transform then makes it round.
        int avatarSize = PixelUtil.dp2px(100);
        // With a null or empty url Picasso is never called, so the ImageView keeps whatever the
        // layout gives it.
        if (!TextUtils.isEmpty(MainTabActivity.sProfile.avatarurl)) {
            Picasso.with(this)
                    .load(MainTabActivity.sProfile.avatarurl)
                    .placeholder(R.drawable.ic_user)
                    .resize(avatarSize, avatarSize)
                    .centerCrop()
                    .transform(new CircleTransformation())
                    .into(tvAvatar);
        }
    }
}
