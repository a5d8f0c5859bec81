/*
 * Takes a scanned code, whether typed, returned by a scanner activity or passed to a decode
 * callback, and routes it to poster, emergency-code or QR handling. Each outcome is recorded in a
 * local GreenDao table of scanned codes. Online, decoding and check-in go through controllers that
 * report back to the callback methods here; offline, or without network, the code is only stored
 * in the table. The app style picks the branch: BUTLER validates the person's admission against
 * the schedule event and checks them in, while ASSISTANT records an exhibitor reception.
 * mCachedCount and mCachedTime mirror the table, and allowAccess, denyAccess and
 * updateCheckInCount are empty hooks for subclasses.
 */
package cn.velravo.webexpo.butler.fragment.base;

import android.app.Activity;
import android.content.Intent;
import android.pattern.BaseApplication;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.util.DateUtils;
import android.pattern.util.HttpRequest;
import android.pattern.util.LogUtil;
import android.pattern.util.Preferences;
import android.pattern.util.Utility;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.butler.GreenDaoManager;
import cn.velravo.webexpo.butler.callback.IUtilityCallback;
import cn.velravo.webexpo.butler.controller.UtilityController;
import cn.velravo.webexpo.butler.fragment.PdaScanFragment;
import cn.velravo.webexpo.butler.model.QrOffLine;
import cn.velravo.webexpo.butler.model.gen.QrOffLineDao;
import cn.velravo.webexpo.callback.IAttendeeCallback;
import cn.velravo.webexpo.callback.IEmergencyCodeCallback;
import cn.velravo.webexpo.callback.IExhibitorCallback;
import cn.velravo.webexpo.controller.AttendeeController;
import cn.velravo.webexpo.controller.EmergencyCodeController;
import cn.velravo.webexpo.controller.ExhibitorController;
import cn.velravo.webexpo.controller.QRController;
import cn.velravo.webexpo.ecb.aes.AESUtils;
import cn.velravo.webexpo.ecb.aes.MD5;
import cn.velravo.webexpo.fragment.base.BaseQRDecodeFragment;
import cn.velravo.webexpo.model.Attendee;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.model.Poster;
import cn.velravo.webexpo.util.HttpConfig;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.mobitide.common.api.API;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;

public class BasePdaScanFragment extends BaseQRDecodeFragment implements IAttendeeCallback, IUtilityCallback,
        IExhibitorCallback, IEmergencyCodeCallback {
    /**
     * Bound only when the layout contains et_scan_result and null otherwise, which is why searchQr
     * checks it first.
     */
    @Nullable
    @Bind(R.id.et_scan_result)
    public EditText etScanResult;
    /**
     * When true, decodes and emergency check-ins are stored in the table instead of being sent,
     * even if a network is available.
     */
    public boolean mIsOffline;
    /**
     * Each controller gets this fragment as its listener, so its results come back through the
     * callback methods of this class.
     */
    protected AttendeeController mAttendeeController = new AttendeeController(mActivity, this);
    protected ExhibitorController mExhibitorController = new ExhibitorController(mActivity, this);
    private UtilityController mUtilityController = new UtilityController(mActivity, this);
    private EmergencyCodeController mEmergencyCodeController = new EmergencyCodeController(mActivity, this);
    /**
     * Joined with STR_SALT and hashed by MD5 to form the key used by parseQrCodeByOffline.
     */
    private static final int ORGID = 1467721006;
    public static final String STR_SALT = "YOUR_SALT_HERE";
    /**
     * Static, so all instances and the static isValidTicket share it. It starts at the current
     * event id, and updateScheduleEventId replaces it with a saved schedule's id when one exists.
     */
    private static long mScheduleEventId = MainTabActivity.sEvent.id;
    /**
     * Number of rows in the offline table; saveToCache adds one only when it inserts a new row.
     */
    protected int mCachedCount;
    protected List<QrOffLine> mCachedQRList = new ArrayList<>();
    /**
     * updateInfo recomputes it from the table, and saveToCache adds one for each scan that is not
     * marked failed.
     */
    protected int mCachedTime;
    /**
     * Optional list of persons shown after a scan; every use checks it for null.
     */
    protected BaseRecyclerViewAdapter<Person> mPersonAdapter;

    @Override
    protected void initViews() {
        super.initViews();
        if (mIsOffline) {
            // Offline mode takes the company id saved in preferences, or 0 if none was stored.
            MainTabActivity.sCompanyId = Preferences.getInstance().getLong("company_id", 0L);
        }
        // Replaces the empty initial list, so later saveToCache calls add to the cached rows.
        mCachedQRList = Utils.getCachedQRList();
        mScheduleEventId = MainTabActivity.sEvent.id;
    }

    @Override
    public void updateInfo() {
        super.updateInfo();
        // The schedule is refreshed first, so later scans are validated against the current
        // selection.
        updateScheduleEventId();
        QrOffLineDao qrOfflineDao = GreenDaoManager.getInstance().getQrOfflineDao();
        // Reads every row so both counters are rebuilt from storage rather than from in-memory
        // values.
        List<QrOffLine> list = qrOfflineDao.queryBuilder().build().list();
        // mCachedCount is the number of stored codes, and mCachedTime is set to the sum of
        // their totalScanCount values.
        mCachedCount = list.size();
        mCachedTime = 0;
        for (QrOffLine qrOffLine : list) {
            mCachedTime += qrOffLine.totalScanCount;
        }
        // Subclasses redraw their counters in this hook once both values are set.
        updateCheckInCount();
    }

    /**
     * Uses the current event id unless the user's preferences hold a schedule as JSON, in which
     * case that event's id is used. isValidTicket treats -1 as no schedule chosen.
     */
    private static void updateScheduleEventId() {
        mScheduleEventId = MainTabActivity.sEvent.id;
        String scheduleStr = Preferences.getInstance(Utils.getUserName()).getString("schedule");
        if (!TextUtils.isEmpty(scheduleStr)) {
            mScheduleEventId = new Gson().fromJson(scheduleStr, EventItem.class).id;
        }
    }

    /**
     * Empties the input and gives it focus so the next scan starts clean, then handles the code.
     */
    public void searchQr(String qrCode) {
        if (etScanResult != null) {
            etScanResult.setText("");
            etScanResult.requestFocus();
        }
        // Sets the shared static base URL before handleQrCode sends any decode or check-in
        // request.
        HttpRequest.BASE_URL = HttpConfig.getBaseAppUrl();
        handleQrCode(qrCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not OK are dropped for every request code, so those never reach the
        // superclass.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request 1000 carries the scanned text in the QR_CODE extra.
                case 1000:
                    String scanResult = data.getStringExtra("QR_CODE");
                    LogUtil.d("alex scanResult:" + scanResult);
                    handleQrCode(scanResult);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    /**
     * 处理二维码
     *
     * @param scanResult
     */
    protected void handleQrCode(String scanResult) {
        // Clears the previously shown person before handling a new code.
        if (mPersonAdapter != null) {
            mPersonAdapter.clear();
        }
        // The order matters: poster links are tested first, then emergency numbers, and anything
        // else is decoded as a QR payload. For example, ".../event/item?id=12&qr=abc" decodes
        // "abc", and a poster link without a qr part shows an invalid-poster toast.
        if (isPoster(scanResult)) {
            Poster poster = getQRCodeFromPosterUrl(scanResult);
            if (poster == null || poster.qr == null) {
                showCustomToast("您的海报是无效的");
            } else {
                decodeQR(poster.qr);
            }
        } else if (Utils.isEmergencyNo(scanResult)) {
            LogUtil.d("alex isEmergencyNo:" + scanResult);
            checkInEmergencyCode(scanResult);
        } else {
            LogUtil.d("alex decodeQR:" + scanResult);
            decodeQR(scanResult);
        }
    }

    private void decodeQR(String qrCode) {
        // Needs both a network and online mode. Otherwise the code is stored with isOffline true
        // and isFailed false, so it still adds to mCachedTime.
        if (API.checkNet(mActivity) && !mIsOffline) {
            QRController qrController = new QRController(mActivity, this);
            // The progress bar is hidden on the PDA flavor, and the decode result comes back
            // through the decode callbacks below.
            qrController.decode(qrCode, showProgressBar());
        } else {
            saveToCache(qrCode, true, false);
            showCustomToast("已将本条码加入离线队列");
        }
    }

    /**
     * Uses the same online test as decodeQR. With an app style other than ASSISTANT or BUTLER,
     * nothing is sent and no toast appears.
     */
    protected void checkInEmergencyCode(String scanResult) {
        if (API.checkNet(mActivity) && !mIsOffline) {
            // Reception check-in uses the current event id. Guard check-in uses the schedule event
            // id and calls allowAccess once the server accepts the code.
            if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.ASSISTANT) {
                mEmergencyCodeController.checkinReceptionEmergencyCode(MainTabActivity.sEvent.id, MainTabActivity
                        .sCompanyId, scanResult);
            } else if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) {
                mEmergencyCodeController.checkinGuardEmergencyCode(mScheduleEventId, MainTabActivity.sCompanyId,
                        scanResult);
            }
        } else {
            // Offline, the emergency code is stored like an offline QR scan.
            saveToCache(scanResult, true, false);
            showCustomToast("已将本条码加入离线队列");
        }
    }


    /**
     * Splits on "&" and keeps the text after the first "=" of each matching part. For example,
     * ".../event/item?id=12&qr=abc" gives eventid 12 and qr "abc". An empty or non-numeric id makes
     * it return null, and qr stays null when no "qr=" part exists.
     */
    private Poster getQRCodeFromPosterUrl(String url) {
        if (TextUtils.isEmpty(url) || !isPoster(url))
            return null;
        String[] contents = url.split("&");
        Poster poster = null;
        for (String content : contents) {
            if (content.contains("/event/item?id=")) {
                if (poster == null) {
                    poster = new Poster();
                }
                try {
                    // split("=")[1] keeps only the text between the first and second '=', so
                    // "id=12" gives 12.
                    poster.eventid = Long.valueOf(content.split("=")[1]);
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    return null;
                }
            } else if (content.contains("qr=")) {
                if (poster == null) {
                    poster = new Poster();
                }
                poster.qr = content.split("=")[1];
            }
        }
        return poster;
    }

    /**
     * Any text that contains /event/item?id= counts as a poster link, wherever that text appears.
     */
    private boolean isPoster(String content) {
        return !TextUtils.isEmpty(content) && content.contains("/event/item?id=");
    }

    /**
     * Progress bars are shown on every flavor except the PDA one.
     */
    private boolean showProgressBar() {
        return Constants.APP_FLAVOR_2 != FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER_PDA;
    }

    /**
     * allowAccess runs before the check-in request is sent, so the access hook fires before the
     * server answers.
     */
    private void checkinAttendee(String qrCode, Person person) {
        allowAccess();
        mAttendeeController.checkinAttendee(mScheduleEventId, person, qrCode, showProgressBar());
    }

    /**
     * Static so it can be called without an instance. It reloads the schedule id first and shows a
     * toast when none is chosen. A ticket is valid only if the schedule id is in
     * admission.eventids. Then status 0 is valid, and status 1 is valid only for one specific
     * schedule event, where one ticket id always passes and other tickets pass if chkintime is
     * today.
     */
    public static boolean isValidTicket(Person person) {
        boolean isValid = false;
        updateScheduleEventId();
        if (mScheduleEventId == -1) {
            BaseApplication.showCustomToast("请选择您的日程");
        } else {
            LogUtil.d("scheduleEvent.id:" + mScheduleEventId + " admission eventIds:" + new Gson().toJson(person
                    .admission.eventids));
            // 判断一下参与人有没有eventid这一项
            if (person.admission.eventids == null || person.admission.eventids.size() == 0) {
                return false;
            }
            // 判断此人是否是参与此活动的参与者
            if (!person.admission.eventids.contains(mScheduleEventId)) {
                return false;
            }
            // Example: eventids [5] with schedule 5 and status 0 gives true, while the same person
            // with status 2 matches no case and gives false.
            switch (person.admission.status) {
                case 0:
                    isValid = true;
                    break;
                case 1:
                    if (mScheduleEventId == 1440859047) {
                        if (person.admission.ticketid == 1463799998) {
                            isValid = true;
                        } else {
                            if (Utility.isToday(person.admission.chkintime)) {
                                isValid = true;
                            }
                        }
                    }
                    break;
            }
        }

        return isValid;
    }

    /**
     * Shared by both decode callbacks; a Profile is passed where a Person is expected. BUTLER
     * either checks a valid ticket in, or denies access and logs a failed scan. ASSISTANT records
     * a reception for the current event and company. A failed decode shows the message and logs a
     * failed scan.
     */
    protected void onDecode(boolean success, Person person, String message, String qrCode) {
        if (success) {
            switch (Constants.APP_STYLE_2) {
                case BUTLER:
                    if (isValidTicket(person)) {
                        checkinAttendee(qrCode, person);
                    } else {
                        denyAccess();
                        saveToCache(qrCode, false, true);
                    }
                    break;
                case ASSISTANT:
                    mExhibitorController.addExhibitorReception(MainTabActivity.sEvent.id, MainTabActivity
                            .sCompanyId, person, qrCode, showProgressBar());
                    break;
            }
        } else {
            showCustomToast(message);
            saveToCache(qrCode, false, true);
            LogUtil.d("linalex fail decode");
        }
    }

    /**
     * Empty hook called when a scan or a guard emergency code is accepted.
     */
    protected void allowAccess() {

    }

    /**
     * Empty hook called when a ticket is refused.
     */
    protected void denyAccess() {

    }

    /**
     * Decrypts with AES using the MD5 of ORGID followed by STR_SALT as the key. On any exception
     * it toasts the message and returns the initial empty result.
     */
    private String parseQrCodeByOffline(String qrcode) {
        String decryptQrCode = "";
        try {
            decryptQrCode = AESUtils.Decrypt(qrcode, MD5.GetMD5Code("" + ORGID + STR_SALT));
            LogUtil.d("lin decryptQrCode:" + decryptQrCode);
        } catch (Exception e) {
            showCustomToast(e.getMessage());
            e.printStackTrace();
        }
        return decryptQrCode;
    }

    @Override
    public void onPersonDecode(boolean success, Person person, String message, String qrCode) {
        onDecode(success, person, message, qrCode);
    }

    @Override
    public void onUserDecode(boolean success, Profile profile, String message, String qrCode) {
        onDecode(success, profile, message, qrCode);
    }

    /**
     * An extension number from the decoder is checked in as an emergency code after the superclass
     * handles it.
     */
    @Override
    public void onExtNoDecode(String extNo) {
        super.onExtNoDecode(extNo);
        checkInEmergencyCode(extNo);
    }


    /**
     * On success the scan is logged as good, and the person's realname, or fullname when realname
     * is empty, is toasted. On failure the scan is logged as failed only if the ticket is invalid,
     * and the PDA screen then also denies access and shows the message.
     */
    @Override
    public void onCheckInAttendee(boolean success, Person person, String qrCode, String message) {
        if (success) {
            saveToCache(qrCode, false, false);
            if (person != null) {
                if (TextUtils.isEmpty(person.realname)) {
                    showCustomToast(person.fullname + " 已成功签到");
                } else {
                    showCustomToast(person.realname + " 已成功签到");
                }
                if (mPersonAdapter != null) {
                    // Clearing first leaves only the newly checked-in person in the list.
                    mPersonAdapter.clear();
                    mPersonAdapter.addWithoutDuplicate(person);
                    LogUtil.d("linqx remove and add person");
                }
            } else {
                showCustomToast("签到成功");
            }
        } else {
            saveToCache(qrCode, false, !isValidTicket(person));
            if (this instanceof PdaScanFragment && !isValidTicket(person)) {
                denyAccess();
                showCustomToast(message);
            }
        }

    }

    /**
     * Left empty because emergency results are handled by the guard and reception callbacks below.
     */
    @Override
    public void onCheckinEmergencyCode(boolean success, Person person, String emergencyCode, String message) {

    }

    /**
     * The attendee callbacks from here on ignore their results, and subclasses may override them.
     */
    @Override
    public void onUid2PersonId(boolean success, long personid, String qrCode, Person uid, String message) {

    }

    @Override
    public void onAddUserAttendee(boolean success, Attendee attendee, String message) {

    }

    @Override
    public void onDeleteUserAttendee(boolean success, String message) {

    }

    @Override
    public void onGetAttendeeHotelList(boolean success, ArrayList<Attendee> attendeeList, String message) {

    }

    @Override
    public void onGetAttendeeSeatList(boolean success, ArrayList<Attendee> attendeeList, String message) {

    }

    @Override
    public void onGetAttendeeTrafficList(boolean success, ArrayList<Attendee> attendeeList, String message) {

    }

    @Override
    public void onGetUserAttendeeList(boolean success, ArrayList<EventItem> eventItemArrayList, String message) {

    }

    @Override
    public void onSearchAttendee(boolean success, ArrayList<Attendee> attendeeList, Pagination mPagination,
                                 String message) {

    }

    @Override
    public void onGetAttendeeList(boolean success, ArrayList<Attendee> attendeeList, Pagination mPagination, int step,
                                  long companyId, int chkinCount, String message) {

    }

    @Override
    public void onGetAttendeeDetail(boolean success, Attendee attendee, String message) {

    }

    /**
     * 保存扫码记录
     *
     * @param qrCode
     * @param isOffline 离线或无网络时加入缓存
     * @param isFailed  扫码失败或票无效
     */
    protected QrOffLine saveToCache(String qrCode, boolean isOffline, boolean isFailed) {
        // Fetches the one row for this code, so a repeated scan updates that row instead of adding
        // another.
        QrOffLine qr = GreenDaoManager.getInstance().getQrOfflineDao().queryBuilder().where(QrOffLineDao.Properties
                .QrCode.eq
                (qrCode)).build().unique();
        if (qr == null) {
            // A new row is stamped with the current time and raises mCachedCount, which only grows
            // here.
            qr = new QrOffLine(null, qrCode, DateUtils.getDateTimeByMillisecond(System.currentTimeMillis()));
            GreenDaoManager.getInstance().getQrOfflineDao().insert(qr);
            mCachedCount++;
        }
        // Keeps each stored row in the in-memory list once.
        if (!mCachedQRList.contains(qr)) {
            mCachedQRList.add(qr);
        }
        // Example: scanning a code offline and then checking it in online gives totalScanCount 2,
        // offlineScanCount 1 and failedCount 0, and adds 2 to mCachedTime.
        qr.totalScanCount++;

        if (isOffline) {
            qr.offlineScanCount++;
        }
        if (isFailed) {
            qr.failedCount++;
        } else {
            mCachedTime++;
        }
        // A successful online scan resets failedCount, so the count covers failures since the last
        // success.
        if (!isFailed && !isOffline) {
            qr.failedCount = 0;
        }
        // The row is written back after every change, and the counter hook runs last so subclasses
        // see the new totals.
        GreenDaoManager.getInstance().getQrOfflineDao().update(qr);
        updateCheckInCount();
        return qr;
    }

    protected void updateCheckInCount() {

    }

    /**
     * allowAccess runs before the check-in is logged. A failure shows the message and logs a
     * failed scan.
     */
    @Override
    public void onCheckinGuardEmergencyCode(boolean success, Person person, String emergencyCode, String message) {
        if (success) {
            allowAccess();
            checkinEmergencyCode(emergencyCode, person);
        } else {
            showCustomToast(message);
            saveToCache(emergencyCode, false, true);
        }
    }

    @Override
    public void onCheckinReceptionEmergencyCode(boolean success, Person person, String emergencyCode, String message) {
        if (success) {
            checkinEmergencyCode(emergencyCode, person);
        } else {
            showCustomToast(message);
            saveToCache(emergencyCode, false, true);
        }
    }

    /**
     * Logs a good scan. BUTLER then replaces the person in the list by removing and re-adding
     * them, and ASSISTANT requests the reception list again.
     */
    private void checkinEmergencyCode(String emergencyCode, Person person) {
        showCustomToast("您已用应急码成功签到");
        saveToCache(emergencyCode, false, false);
        switch (Constants.APP_STYLE_2) {
            case BUTLER:
                if (mPersonAdapter != null && person != null) {
                    mPersonAdapter.remove(person);
                    mPersonAdapter.add(person);
                }
                break;
            case ASSISTANT:
                mExhibitorController.getExhibitorReceptionList(MainTabActivity.sEvent.id, MainTabActivity
                        .sCompanyId);
                break;
        }
    }

    /**
     * Exhibitor callbacks that scanning does not need are left empty.
     */
    @Override
    public void onApplyExhibitor(boolean success, Exhibitor exhibitor, String message) {

    }

    @Override
    public void onSearchExhibitor(boolean success, ArrayList<Exhibitor> exhibitorArrayList, Pagination mPagination,
                                  String message) {

    }

    @Override
    public void onGetExhibitorList(boolean success, ArrayList<Exhibitor> exhibitorArrayList, Pagination mPagination,
                                   String message) {

    }

    @Override
    public void onSetExhibitorContact(boolean success, String message) {

    }

    @Override
    public void onRemoveExhibitorContact(boolean success, String message) {

    }

    @Override
    public void onGetExhibitorContactList(boolean success, ArrayList<Person> personList, String message) {

    }

    /**
     * On success it toasts the person's name, requests the reception list again and logs a good
     * scan. On failure it shows the message and logs a failed scan.
     */
    @Override
    public void onAddExhibitorReception(boolean success, String qrCode, Person person, String message) {
        if (success) {
            showCustomToast("成功接待客户 " + Utils.getPersonName(person));
            mExhibitorController.getExhibitorReceptionList(MainTabActivity.sEvent.id, MainTabActivity.sCompanyId);
            saveToCache(qrCode, false, false);
        } else {
            showCustomToast(message);
            saveToCache(qrCode, false, true);
        }
    }

    /**
     * Replaces the list with the fetched persons, skipping duplicates. A failure keeps the old
     * list and shows the message.
     */
    @Override
    public void onGetExhibitorReceptionList(boolean success, ArrayList<Person> personList, Pagination mPagination,
                                            String message) {
        if (success) {
            if (mPersonAdapter != null) {
                mPersonAdapter.clear();
                mPersonAdapter.addAllWithoutDuplicate(personList);
            }
        } else {
            showCustomToast(message);
        }
    }
}
