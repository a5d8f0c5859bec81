/*
 * Shows a person's admission QR code for an event and lets them send their badge to a printer
 * found by scanning that printer's QR code. Start-up loads the admission list; the first admission
 * is drawn, and its attendee detail decides whether the print button shows as available or as
 * already issued. With no admission in the REFRIGERATION flavor, it fetches tickets and registers
 * an admission, which is then shown the same way. Tapping print starts a scan whose code yields an
 * event id and printer serial; the printer list is matched by serial and the admission is queued
 * on that printer.
 */
package cn.velravo.webexpo.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.pattern.util.LogUtil;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.zalbevik.qrcode.utils.QRCodeUtil;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.butler.callback.IPrinterCallback;
import cn.velravo.webexpo.butler.controller.PrinterController;
import cn.velravo.webexpo.butler.model.Printer;
import cn.velravo.webexpo.callback.IAdmissionCallback;
import cn.velravo.webexpo.callback.IAttendeeCallback;
import cn.velravo.webexpo.callback.ITicketCallback;
import cn.velravo.webexpo.controller.AdmissionController;
import cn.velravo.webexpo.controller.AttendeeController;
import cn.velravo.webexpo.controller.TicketController;
import cn.velravo.webexpo.model.Attendee;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.Promos;
import cn.velravo.webexpo.util.Utils;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Admission;
import network.user.model.Pagination;
import network.user.model.Person;

public class BaseQRCodeActivity extends BaseEventActivity implements
        IAdmissionCallback, IPrinterCallback, ITicketCallback, IAttendeeCallback {

    /**
     * Starts a scan on tap; the attendee, registration and print-queue callbacks show, disable or
     * hide it.
     */
    @Bind(R.id.tv_print_badge)
    protected TextView tvPrintBadge;

    /**
     * Optional in the layout, so every QR draw checks it for null first.
     */
    @Nullable
    @Bind(R.id.iv_admission_qrcode)
    ImageView ivAdmissionQRCode;

    /**
     * Person whose admission is shown; its id goes into every admission, attendee and ticket
     * request here.
     */
    protected Person mPerson;

    protected AdmissionController mAdmissionController = new AdmissionController(this, this);

    private TicketController mTicketController = new TicketController(this, this);

    private PrinterController mPrinterController = new PrinterController(this, this);

    private AttendeeController mAttendeeController = new AttendeeController(this, this);

    /**
     * Read from the static MainTabActivity.sEvent when the activity object is built, so that event
     * must already be set; a scanned printer code later overwrites it.
     */
    private long mEventId = MainTabActivity.sEvent.id;

    private String mPrinterSn;

    /**
     * First listed admission or the one just registered; the printer match needs it and reports no
     * printer while it is null.
     */
    private Admission mAdmission;

    @Override
    protected void initViews() {
        super.initViews();

        // The key_contact extra wins; without it the global profile is used.
        mPerson = (Person)this.getIntent().getSerializableExtra("key_contact");
        if( mPerson == null ){
            mPerson = MainTabActivity.sProfile;
        }

    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // Loads the person's admissions for the event; onGetAdmissionList carries the flow on.
        mAdmissionController.getAdmissionList(0, mEventId, mPerson.id);
    }

      @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_print_badge:
                // onActivityResult reads the scan's QR_CODE extra under request code 1000.
                Utils.startQRScan(this);
                break;

            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * 取得摄像头返回的 Activity 结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if( resultCode == Activity.RESULT_OK ){
            switch (requestCode) {
                case 1000:
                    String result = data.getStringExtra("QR_CODE");
                    LogUtil.d("qrCode:" + result);
                    // The scanned code carries both the event id and the printer serial; the new
                    // event id is used by later requests, and an empty serial skips the printer
                    // lookup.
                    mEventId = Long.valueOf(Utils.getEventIdFromQrCode(result));
                    mPrinterSn = Utils.getPrinterSnFromQrCode(result);
                    if( !TextUtils.isEmpty(mPrinterSn) ) {
                        mPrinterController.getPrinterList();
                    }
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    @Override
    public void onCreateAdmission(boolean result, Admission admission, String message) {

    }

    @Override
    public void onRegisterAdmission(boolean result, Admission admission, String message) {

    }

    @Override
    public void onGetAdmissionList(boolean result, List<Admission> admissions, String message) {
        if( result ){
            // Only the first admission is used. With none, a ticket is fetched and registered only
            // in the REFRIGERATION flavor; other flavors show nothing more.
            if( admissions.size() > 0 ) {
                mAdmission = admissions.get(0);
                if( ivAdmissionQRCode != null ) {
                    QRCodeUtil.displayQRCode(this, mAdmission.qr, ivAdmissionQRCode);
                }

                // The attendee detail decides whether the badge was already issued.
                mAttendeeController.getAttendeeDetail(mEventId, mPerson.id);
            } else {
                if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.REFRIGERATION){
                    mTicketController.getTicketList(mEventId, mPerson.id);
                }
            }
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onGetAttendeeList(boolean result, ArrayList<Attendee> attendees, Pagination pagination, int type, long eventid, int chkin, String message) {

    }

    @Override
    public void onSearchAttendee(boolean result, ArrayList<Attendee> attendees, Pagination pagination, String message) {

    }

    @Override
    public void onDeleteUserAttendee(boolean result, String message) {

    }

    @Override
    public void onGetAttendeeDetail(boolean result, Attendee attendee, String message) {
        if( result ){
            tvPrintBadge.setVisibility(View.VISIBLE);
            // A badge count above 0 keeps the button visible but recolors it, disables it and dims
            // it to half opacity, so it cannot be tapped.
            if( attendee.badge > 0 ) {
                tvPrintBadge.setText("已取票");
                tvPrintBadge.setBackgroundResource(R.drawable.btn_yellow_rectangle_selector);
                tvPrintBadge.setEnabled(false);
                tvPrintBadge.setAlpha(0.5f);
            }
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onAddUserAttendee(boolean result, Attendee attendee, String message) {

    }

    @Override
    public void onCheckInAttendee(boolean result, Person person, String result_str, String message) {

    }

    @Override
    public void onGetUserAttendeeList(boolean result, ArrayList<EventItem> userAttendees, String message) {

    }

    @Override
    public void onGetAttendeeSeatList(boolean result, ArrayList<Attendee> attendees, String message) {

    }

    @Override
    public void onGetAttendeeTrafficList(boolean result, ArrayList<Attendee> attendees, String message) {

    }

    @Override
    public void onGetAttendeeHotelList(boolean result, ArrayList<Attendee> attendees, String message) {

    }

    /**
     * Queues the current admission on the first printer whose sn equals the scanned serial,
     * returning at once. A null list, a null admission or no matching serial all fall through to
     * the not-found toast.
     */
    @Override
    public void onGetPrinterList(boolean result, ArrayList<Printer> printers, String message) {
        if( result ) {
            if( printers != null && mAdmission != null ){
                for( Printer printer: printers ) {
                    if( TextUtils.equals(printer.sn, mPrinterSn)) {
                        mPrinterController.addToPrinterPool(printer.id, mAdmission.id);
                        return;
                    }
                }
            }
            showCustomToast("没有找到匹配的打印机");
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onAddToPrinterPool(boolean result, String message) {
        if( result ){
            showCustomToast("打印机正在打印中, 请稍候...");
            // Hiding the button once the print is queued keeps this screen from sending a second
            // request.
            tvPrintBadge.setVisibility(View.GONE);
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onGetTicketListing(boolean result, ArrayList<Admission.Ticket> tickets, String message) {
        // The first ticket is the fallback, and the loop prefers one named as the exhibition
        // ticket; an empty list or failed request only shows the message.
        if( result && tickets.size() > 0 ){
            Admission.Ticket ticket = tickets.get(0);
            for( Admission.Ticket t: tickets ){
                if( TextUtils.equals(t.name, "展览票") ){
                    ticket = t;
                    break;
                }
            }
            mAdmissionController.registerAdmissionWithTicket(mPerson.id, mEventId, ticket.id, 0, "");
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onGetTicketDetail(boolean result, Admission.Ticket ticket, String message) {

    }

    @Override
    public void onRegisterAdmissionWithTicket(boolean result, Admission admission, String message) {
        // A new registration replaces mAdmission and shows the print button directly, without the
        // attendee-detail check.
        if( result ){
            mAdmission = admission;
            if( ivAdmissionQRCode != null ) {
                QRCodeUtil.displayQRCode(this, mAdmission.qr, ivAdmissionQRCode);
            }
            tvPrintBadge.setVisibility(View.VISIBLE);
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onGetPromosDetail(boolean result, Promos promos, String message) {

    }
}
