/*
 * Shows a person's admissions as a list and handles three row actions: tapping a row opens a QR
 * screen, the delete icon asks the user to confirm voiding the admission, and the print icon
 * queues the admission on a remote printer. The constructor registers the click handlers, then
 * creates a PrinterController with this adapter as its callback and requests the printer list. The
 * list reply arrives in onGetPrinterList and the print reply in onAddToPrinterPool. Whether the
 * build's app style is BUTLER decides which QR screen opens and whether the print and delete icons
 * are hidden.
 */
package cn.velravo.webexpo.butler.adapter;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.BaseApplication;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.LogUtil;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.AdmissionQRCodeActivity;
import cn.velravo.webexpo.butler.callback.IPrinterCallback;
import cn.velravo.webexpo.butler.controller.PrinterController;
import cn.velravo.webexpo.butler.model.Printer;
import cn.velravo.webexpo.dialog.ShowQrActivity;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import network.user.model.Admission;
import network.user.model.Person;

/**
 * 与会人参与场次列表
 */
public class AdmissionAdapter extends BaseListAdapter<Admission> implements IPrinterCallback {

    /**
     * The person whose admissions are listed; every row shows this person's company and title, and
     * in BUTLER style the QR screen is built from this person's QR value.
     */
    private Person mPerson;
    private EventItem mEvent;
    private BaseActivity mActivity;
    /**
     * Starts as the locally stored printer. onGetPrinterList may replace it with the matching
     * server entry, and while it is null the print icon shows a setup prompt instead of printing.
     */
    private Printer mPrinter = Utils.getPrinter();
    /**
     * Created at the end of the constructor. The print handler uses it only when clicked, which
     * happens after construction.
     */
    private PrinterController mPrinterController;

    public AdmissionAdapter(final BaseActivity activity, Person person,
                            List<Admission> admissions, EventItem event) {
        super(activity, admissions);
        mActivity = activity;
        mPerson = person;
        mEvent = event;
        // In BUTLER style the QR screen receives the person's QR, the person object and the event
        // as JSON. Otherwise it receives only the QR of the tapped admission.
        setOnInViewClickListener(R.id.root_container, new OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object event) {
                LogUtil.d("tester event:" + new Gson().toJson(event));
                Admission admission = (Admission) event;
                Bundle bundle = new Bundle();
                if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) {
                    bundle.putString("qrcode", String.valueOf(mPerson.qr));
                    bundle.putSerializable("key_contact", mPerson);
                    bundle.putString("title", "二维码");
                    bundle.putString("summary", "入场凭证, 换取胸卡");
                    bundle.putString("event", new Gson().toJson(mEvent));
                    activity.startActivity(AdmissionQRCodeActivity.class, bundle);
                } else {
                    bundle.putString("qr_code", admission.qr);
                    activity.startActivity(ShowQrActivity.class, bundle);
                }
            }
        });
        setOnInViewClickListener(R.id.iv_delete_ticket, new OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object event) {
                Bundle bundle = new Bundle();
                // The tapped admission is serialized to JSON into the bundle given to the
                // confirmation screen, together with request code 125.
                bundle.putString("admission", new Gson().toJson(event));
                ConfirmActivity.startActivity(mActivity, "作废凭证?", "确定", "取消", 125, bundle);
            }
        });
        setOnInViewClickListener(R.id.iv_print, new OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object event) {
                Admission admission = (Admission) event;
                // With no stored printer, the user is told to pick one in Settings and nothing is
                // queued. Otherwise the printer id and the admission id are sent, and the outcome
                // comes back through onAddToPrinterPool.
                if (mPrinter == null) {
                    ConfirmActivity
                            .startActivity(mActivity, "请先在\"设置\"中设置远程连接的打印机!", 123);
                    return;
                }
                mPrinterController.addToPrinterPool(mPrinter.id, admission.id);
            }
        });

        // The adapter is its own IPrinterCallback, so the list request on the next line reports
        // back through onGetPrinterList.
        mPrinterController = new PrinterController(mActivity, this);
        mPrinterController.getPrinterList();
    }

    @Override
    public View bindView(int i, View view, ViewGroup viewGroup) {
        View convertView;
        // Reuses the recycled row when one is given and inflates a new one only when view is null.
        if (view == null) {
            convertView = mInflater.inflate(R.layout.adapter_item_admission, viewGroup, false);
        } else {
            convertView = view;
        }
        TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
        TextView tv_title = ViewHolder.get(convertView, R.id.tv_title);
        TextView tv_ticket = ViewHolder.get(convertView, R.id.tv_ticket);
        TextView tv_date = ViewHolder.get(convertView, R.id.tv_date);
        Admission admision = getItem(i);
        tv_name.setText(admision.realname);
        tv_title.setText(mPerson.company + " " + mPerson.title);
        // ticket holds JSON text, which is parsed into Admission.Ticket to show its name; a null
        // ticket shows an empty string.
        tv_ticket.setText(admision.ticket == null ? "" : new Gson().fromJson(admision.ticket, Admission.Ticket.class).name);
        tv_date.setText(Utils.getDateString(admision.ctime));
        // Outside BUTLER style, print and delete are hidden and the used marker appears only when
        // status is 1. In BUTLER style these views are left as the layout set them.
        if (Constants.APP_STYLE_2 != FlavorConstants.APP_STYLE.BUTLER) {
            ViewHolder.get(convertView, R.id.iv_print).setVisibility(View.GONE);
            ViewHolder.get(convertView, R.id.iv_delete_ticket).setVisibility(View.GONE);
            ViewHolder.get(convertView, R.id.iv_used).setVisibility(admision.status == 1 ? View.VISIBLE : View.GONE);
        }
        return convertView;
    }

    @Override
    public void onGetPrinterList(boolean succ, ArrayList<Printer> array, String msg) {
        // On success, takes the list entry whose sn equals the stored printer's sn, so later print
        // requests use that entry's id. With no stored printer or no match, mPrinter is unchanged.
        // A failure or a null list shows msg as a toast.
        if (succ && array != null) {
            if (mPrinter != null) {
                for (Printer p : array) {
                    if (TextUtils.equals(p.sn, mPrinter.sn)) {
                        mPrinter = p;
                        break;
                    }
                }
            }
        } else {
            BaseApplication.showCustomToast(msg);
        }
    }

    @Override
    public void onAddToPrinterPool(boolean succ, String msg) {
        // Success only tells the user that printing is in progress; failure shows the returned
        // message.
        if (succ) {
            BaseApplication.showCustomToast("打印机正在打印中, 请稍候...");
        } else {
            BaseApplication.showCustomToast(msg);
        }
    }

}
