/*
 * Static helpers shared across the app's screens. They read the signed-in user from the
 * application singleton, turn epoch-second timestamps into display strings, and pick prices from
 * an event's ticket list. Other helpers fill company name and logo views, and launch the sign-in,
 * QR scan, booth map and location screens with the extras those screens read. Others query the
 * greenDAO offline-QR table, search the static friend and project lists held by ContactsFragment
 * and MainTabActivity, and store a Printer as JSON in per-user preferences. The Exhibitor
 * overloads of setCompanyLogoAndName read company_zh and company_en, so they show nothing until
 * those fields are set, for example by assembleCompanyInfo.
 */
package cn.velravo.webexpo.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.pattern.BaseActivity;
import android.pattern.BaseApplication;
import android.pattern.BaseFragment;
import android.pattern.util.LogUtil;
import android.pattern.util.PixelUtil;
import android.pattern.util.Preferences;
import android.pattern.util.Utility;
import android.pattern.widget.GlideImageLoader;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.CaptureActivity;
import cn.velravo.webexpo.activity.LocationActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.SignInActivity;
import cn.velravo.webexpo.boothmap.BoothmapDescActivity;
import cn.velravo.webexpo.butler.GreenDaoManager;
import cn.velravo.webexpo.butler.activity.PdaScanActivity;
import cn.velravo.webexpo.butler.model.Printer;
import cn.velravo.webexpo.butler.model.ProjectLocal;
import cn.velravo.webexpo.butler.model.QrOffLine;
import cn.velravo.webexpo.butler.model.gen.QrOffLineDao;
import cn.velravo.webexpo.fragment.ContactsFragment;
import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.model.NewsItem;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mobitide.common.utils.MActivityUtil;
import com.youth.banner.Banner;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import network.user.model.Admission;
import network.user.model.Person;
import network.user.util.NetworkUtils;

public class Utils {
    /**
     * User type codes are not contiguous (0, 1, 2, 10, 50, 1000), so code must compare against
     * these constants rather than use them as indexes.
     */
    public static final int TYPE_AUDIENCE = 0;
    public static final int TYPE_TEMPORARY = 1;
    public static final int TYPE_EXHIBITION_WORKER = 2;
    public static final int TYPE_WORKER = 50;
    public static final int TYPE_ATTEND_GUEST = 10;
    public static final int TYPE_ALL = 1000;

    public static final String ROLE_MANAGER = "manager";
    public static final String ROLE_CONTACTOR = "contactor";

    public static final String BUTLER_CURRENT_EVENT = "butler_current_event";
    public static final String BUTLER_CURRENT_PROJECT = "butler_current_project";

    public static final String PREFERENCE_KEY_INVITOR_LIST = "invitor_list";

    /**
     * Row cap for getCachedQRList: only the 800 rows with the highest OfflineScanCount are
     * returned.
     */
    public static final int MAX_CACHE_COUNT = 800;

    /**
     * Maps a ticket status code to a fixed display label. Codes 0, 1 and -1 each have their own
     * label, and every other code, including unknown positive values, gets the default label.
     */
    public static String getTicketStatus(int status) {
        String str = null;
        switch (status) {
            case 0:
                str = "有效";
                break;
            case 1:
                str = "已使用";
                break;
            case -1:
                str = "已废弃";
                break;
            default:
                str = "无效";
                break;
        }
        return str;
    }

    /**
     * Returns an empty string rather than null when no user exists, but a user whose userName is
     * null still yields null.
     */
    public static String getUserName() {
        String name = "";
        if (WebExpoApplication.getInstance().getUser_2() != null) {
            name = WebExpoApplication.getInstance().getUser_2().userName;
        }
        return name;
    }

    /**
     * Builds a path inside a FriendAppraise folder on external storage. The folder is created when
     * canExecute reports false, which includes when it does not exist yet; the named file itself
     * is not created.
     */
    @SuppressWarnings("UnnecessaryLocalVariable")
    public static String getPath(String name) {
        File appDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/FriendAppraise");
        if (!appDir.canExecute()) {
            appDir.mkdirs();
        }

        File file = new File(appDir, name);
        String filePath = file.toString();

        return filePath;
    }

    /**
     * Returns 0 when there is no user, while hasSignedIn treats an id of -1 as signed out, so a
     * nonzero result here does not by itself prove a sign-in.
     */
    public static long getUserId() {
        return WebExpoApplication.getInstance().getUser_2() != null ? WebExpoApplication.getInstance().getUser_2().id : 0;
    }

    /**
     * Inputs are seconds and are multiplied by 1000 for the millisecond formatter. Only the open
     * time carries the year, giving "yyyy年MM月dd日 HH:mm-MM月dd日 HH:mm" once filled in.
     */
    public static String getDateString(long opentimeSeconds, long closetimeSeconds) {
        String dateStr = Utility.getDateTimeByMillisecond(opentimeSeconds * 1000, new SimpleDateFormat("yyyy年MM月dd日 HH:mm")) + "-"
                + Utility.getDateTimeByMillisecond(closetimeSeconds * 1000, new SimpleDateFormat("MM月dd日 HH:mm"));
        return dateStr;
    }

    public static String getDateString(long timeSeconds) {
        String dateStr = Utility.getDateTimeByMillisecond(timeSeconds * 1000, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        return dateStr;
    }

    /**
     * Only hours and minutes are kept, so the date of both ends is dropped.
     */
    public static String getTimeString(long opentimeSeconds, long closetimeSeconds) {
        String dateStr = Utility.getDateTimeByMillisecond(opentimeSeconds * 1000, new SimpleDateFormat("HH:mm")) + "-"
                + Utility.getDateTimeByMillisecond(closetimeSeconds * 1000, new SimpleDateFormat("HH:mm"));
        return dateStr;
    }

    /**
     * Defaults to month-day hour:minute. When the timestamp's calendar date in the device time
     * zone equals today's, the result becomes the today prefix plus HH:mm.
     */
    public static String getTime(long timeSeconds) {
        String timeStr = Utility.getDateTimeByMillisecond(timeSeconds * 1000, new SimpleDateFormat("MM-dd HH:mm"));

        String timeDateStr = Utility.getDateTimeByMillisecond(timeSeconds * 1000, new SimpleDateFormat("yyyy-MM-dd"));
        String todayDateStr = Utility.getDateTimeByMillisecond(System.currentTimeMillis(), new SimpleDateFormat("yyyy-MM-dd"));

        // Dates compare as full yyyy-MM-dd strings, so the same month and day in another year is
        // not taken for today.
        if (TextUtils.equals(timeDateStr, todayDateStr)) {
            timeStr = "今天" + " " + Utility.getDateTimeByMillisecond(timeSeconds * 1000, new SimpleDateFormat("HH:mm"));
        }
        return timeStr;
    }

    /**
     * A string of only whitespace counts as empty, as does null.
     */
    public static boolean isStringNotEmpty(String str) {
        return str != null && !"".equals(str.trim());
    }

    /**
     * Keeps the first ticket as a seed and replaces it only on a strictly higher price, so among
     * equal top prices the earliest in the list wins. Returns null for a null or empty list;
     * eventItem itself must not be null.
     */
    public static Admission.Ticket getMaxPriceTicket(EventItem eventItem) {
        Admission.Ticket ticket = null;
        if (eventItem.ticketlist != null && eventItem.ticketlist.size() > 0) {
            for (Admission.Ticket item : eventItem.ticketlist) {
                if (ticket == null) {
                    ticket = item;
                    continue;
                }
                if (item.price > ticket.price) {
                    ticket = item;
                }
            }
        }
        return ticket;
    }

    /**
     * Same walk as getMaxPriceTicket with the comparison reversed: the earliest of equal lowest
     * prices wins, and the result is null for a null or empty list.
     */
    public static Admission.Ticket getMinimumPriceTicket(EventItem eventItem) {
        Admission.Ticket ticket = null;
        if (eventItem.ticketlist != null && eventItem.ticketlist.size() > 0) {
            for (Admission.Ticket item : eventItem.ticketlist) {
                if (ticket == null) {
                    ticket = item;
                    continue;
                }
                if (item.price < ticket.price) {
                    ticket = item;
                }
            }
        }
        return ticket;
    }

    /**
     * Adds every ticket's price once into an int and widens it to long on return; a null or empty
     * list gives 0.
     */
    public static long getTotalPrice(EventItem eventItem) {
        int totalPrice = 0;
        if (eventItem.ticketlist != null && eventItem.ticketlist.size() > 0) {
            for (Admission.Ticket item : eventItem.ticketlist) {
                totalPrice += item.price;
            }
        }
        return totalPrice;
    }

    /**
     * Does nothing when item is null; otherwise loads logourl through NetworkUtils.displayPicture
     * and shows fullname.
     */
    public static void setCompanyLogoAndName(Company item, TextView tvCompany, ImageView ivLogo) {
        if (item != null) {
            NetworkUtils.displayPicture(item.logourl, ivLogo);
            tvCompany.setText(item.fullname);
        }
    }

    /**
     * Prefers the Chinese company record and uses the English one only when company_zh is null.
     * When both are null, the views keep whatever they showed before.
     */
    public static void setCompanyLogoAndName(Exhibitor item, TextView tvCompany, ImageView ivLogo) {
        if (item.company_zh != null) {
            NetworkUtils.displayPictureWithoutResize(item.company_zh.logourl, R.drawable.default_img, ivLogo);
            tvCompany.setText(item.company_zh.fullname);
        } else if (item.company_en != null) {
            NetworkUtils.displayPictureWithoutResize(item.company_en.logourl, R.drawable.default_img, ivLogo);
            tvCompany.setText(item.company_en.fullname);
        }
    }

    /**
     * The logo follows the same zh-then-en preference, but each name view is decided on its own. A
     * name view is shown only when its record exists with a non-empty fullname, and is set GONE
     * otherwise.
     */
    public static void setCompanyLogoAndName(Exhibitor item, TextView tvCompany, TextView tvCompanyEn, ImageView ivLogo) {
        if (item.company_zh != null) {
            NetworkUtils.displayPictureWithoutResize(item.company_zh.logourl, R.drawable.default_img, ivLogo);
        } else if (item.company_en != null) {
            NetworkUtils.displayPictureWithoutResize(item.company_en.logourl, R.drawable.default_img, ivLogo);
        }
        if (item.company_zh != null && !TextUtils.isEmpty(item.company_zh.fullname)) {
            tvCompany.setText(item.company_zh.fullname);
            tvCompany.setVisibility(View.VISIBLE);
        } else {
            tvCompany.setVisibility(View.GONE);
        }
        if (item.company_en != null && !TextUtils.isEmpty(item.company_en.fullname)) {
            tvCompanyEn.setText(item.company_en.fullname);
            tvCompanyEn.setVisibility(View.VISIBLE);
        } else {
            tvCompanyEn.setVisibility(View.GONE);
        }
    }

    /**
     * Derives the hall from the booth id: the text before the first "-", or else the text before
     * the first "G". For example, "5-A12" gives "Hall 5" and "3G20" gives "Hall 3"; an id with
     * neither character is used whole. A null or empty id opens nothing.
     */
    public static void viewBoothMap(Activity activity, String boothid) {
        if (!TextUtils.isEmpty(boothid)) {
            Bundle extras = new Bundle();
            extras.putInt("from", -1);
            if (boothid.contains("-")) {
                extras.putString("hallId", "Hall " + boothid.split("-")[0]);
            } else {
                extras.putString("hallId", "Hall " + boothid.split("G")[0]);
            }
            MActivityUtil.startActivity(activity, BoothmapDescActivity.class, extras);
        }
    }

    public static final int FAVORITE_TYPE_EVENT = 1;
    public static final int FAVORITE_TYPE_EXHIBITOR = 2;
    public static final int FAVORITE_TYPE_PRODUCT = 3;

    public static final int SCOPE_ALL = 0;
    public static final int SCOPE_ONGOING = 1;
    public static final int SCOPE_FINISHED = 2;
    public static final int SCOPE_FIRST = -2;
    public static final int FAVORITE_TYPE_NEWS = 4;

    /**
     * Reads longitude and latitude from the first two entries of location_coordinate, in that
     * order; a non-numeric entry throws NumberFormatException. The bundle key is spelled
     * "longtitude", so a reader must use that exact spelling.
     */
    public static void viewExhibitionLocation(BaseActivity activity) {
        Bundle extras = new Bundle();
        String[] coordinate = activity.getResources().getStringArray(R.array.location_coordinate);

        extras.putDouble("longtitude", Double.valueOf(coordinate[0]));
        extras.putDouble("latitude", Double.valueOf(coordinate[1]));
        extras.putString("title", "");
        extras.putString("address", activity.getString(R.string.exhibition_address));

        activity.startActivity(LocationActivity.class, extras);
    }

    /**
     * Compares the current time in seconds with closetime, also in seconds. A null event or a
     * closetime of 0 counts as not expired, and the event expires only strictly after closetime.
     */
    public static boolean isEventExpired(EventItem eventItem) {
        if (eventItem == null) return false;
        if (eventItem.closetime == 0) return false;
        long now = System.currentTimeMillis() / 1000;
        if (now > eventItem.closetime) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens SignInActivity for a result with request code 122 and passes finishSelf as
     * key_show_main. Even when finishSelf is true, only a MainTabActivity or PdaScanActivity
     * caller is finished; any other caller stays on the back stack.
     */
    public static void signIn(BaseActivity activity, boolean finishSelf) {
        Bundle extras = new Bundle();
        extras.putBoolean("key_show_main", finishSelf);
        activity.startActivityForResult(SignInActivity.class, extras, 122);

        if (finishSelf) {
            if (activity instanceof MainTabActivity || activity instanceof PdaScanActivity) {
                activity.finish();
            }
        }
    }

    /**
     * A user object with id -1 counts as signed out, the same as no user at all.
     */
    public static boolean hasSignedIn() {
        return BaseApplication.getInstance().getUser_2() != null && BaseApplication.getInstance().getUser_2().id != -1;
    }

    /**
     * Adds every fragment to fragment_container hidden, in one transaction, then shows the first,
     * so mFragments must be non-empty. Later tab switches only hide and show and never re-add, so
     * each fragment keeps its state. Tab positions index mFragments directly, so tabs and
     * mFragments must match one to one. commitAllowingStateLoss lets this run after state is
     * saved, at the risk of losing the transaction on restore.
     */
    public static void updateActionBarTabUI(final BaseActivity activity, String[] tabs, final Fragment[] mFragments) {
        FragmentTransaction trx = activity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            trx.add(R.id.fragment_container, mFragments[i]);
            trx.hide(mFragments[i]);
        }
        trx.show(mFragments[0]);
        trx.commitAllowingStateLoss();

        activity.mTopView.setTabLayout(tabs, new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FragmentTransaction trx = activity.getSupportFragmentManager().beginTransaction();
                // Hides every fragment other than the one at the selected position.
                for (int i = 0; i < mFragments.length; i++) {
                    if (i != tab.getPosition()) {
                        trx.hide(mFragments[i]);
                    }
                }
                trx.show(mFragments[tab.getPosition()]);
                trx.commitAllowingStateLoss();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @SuppressWarnings("deprecation")
    public static void updateBanner(ArrayList<NewsItem> newsList, Banner banner) {
        ArrayList<String> newsPictureList = new ArrayList<>();
        ArrayList<String> newsTitleList = new ArrayList<>();
        for (NewsItem item : newsList) {
            newsPictureList.add(item.coverurl);
            newsTitleList.add(item.title);
            LogUtil.d("zhengzjs item.coverurl:" + item.coverurl
                    + " screenwidth:" + BaseActivity.mScreenWidth + " 1dp:" + PixelUtil.dp2px(1)
            );
        }

        // A single picture gets no indicator
        if (newsPictureList.size() <= 1) {
            banner.setBannerStyle(0);
        } else {
            banner.setBannerStyle(3);
        }

        // The banner auto-advances every 5000 ms.
        banner.setDelayTime(5000);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(newsPictureList);
        banner.setBannerTitles(newsTitleList);
        // start runs last, so the banner is built from the style, loader, images and titles set
        // above.
        banner.start();
    }

    /**
     * Linear search of ContactsFragment's static friend list, comparing each numeric id as a
     * decimal string. Returns the first match or null; for example, "007" never matches an id of
     * 7.
     */
    public static Person getFriend(String userId) {
        Person finalFriend = null;
        for (Person friend : ContactsFragment.sFriendList) {
            if (TextUtils.equals("" + friend.id, userId)) {
                finalFriend = friend;
                break;
            }
        }
        return finalFriend;
    }

    /**
     * Picks the badge view by flavor: IIEE, REFRIGERATION and CHINAMED use new_message_tab_2, and
     * all other flavors use new_message. The badge shows a positive count and is hidden for 0 or
     * below. The view must be in the current layout, or the call throws on null.
     */
    public static TextView updateUnreadImMessageCount(BaseActivity context, int unreadCount) {
        TextView newMsgView;
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.IIEE
                || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.REFRIGERATION
                || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.CHINAMED
                ) {
            newMsgView = (TextView) context.findViewById(R.id.new_message_tab_2);
        } else {
            newMsgView = (TextView) context.findViewById(R.id.new_message);
        }
        if (unreadCount > 0) {
            newMsgView.setVisibility(View.VISIBLE);
            newMsgView.setText(unreadCount + "");
        } else {
            newMsgView.setVisibility(View.GONE);
        }
        return newMsgView;
    }

    /**
     * realname wins when non-empty; otherwise fullname is shown, even when it is empty or null.
     */
    public static void setNameView(TextView tvName, Person person) {
        if (!TextUtils.isEmpty(person.realname)) {
            tvName.setText(person.realname);
        } else {
            tvName.setText(person.fullname);
        }
    }

    /**
     * Same choice as setNameView, returned as a string instead of set on a view.
     */
    public static String getName(Person person) {
        return !TextUtils.isEmpty(person.realname) ? person.realname : person.fullname;
    }

    /**
     * Puts a space after every tag, trailing space included, so ["a","b"] gives "a b ". A null
     * list gives an empty string, and a null entry appends "null ".
     */
    public static String getTags(ArrayList<String> tagList) {
        String tags = "";
        if (tagList == null) return "";
        for (String tag : tagList) {
            tags += tag + " ";
        }
        return tags;
    }

    /**
     * Request code 1000 identifies the scan result in the caller's onActivityResult.
     */
    public static void startQRScan(Activity activity) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        activity.startActivityForResult(intent, 1000);
    }

    /**
     * Starting from the fragment rather than its activity routes the result to the fragment's own
     * onActivityResult, under the same code 1000.
     */
    public static void startQRScan(BaseFragment fragment) {
        Intent intent = new Intent(fragment.mActivity, CaptureActivity.class);
        fragment.startActivityForResult(intent, 1000);
    }

    /**
     * 转换公司信息各国语言
     */
    public static void assembleCompanyInfo(Exhibitor exhibitor) {
        // Only a JSON object is handled; a null or non-object company leaves both language fields
        // untouched. "zh-cn" and "en" are parsed independently, so both may be set. When neither
        // key exists, the whole object is read as the Chinese company.
        if (exhibitor.company != null && exhibitor.company.isJsonObject()) {
            JsonObject companyJsonObj = exhibitor.company.getAsJsonObject();
            if (companyJsonObj.has("zh-cn")) {
                exhibitor.company_zh = new Gson().fromJson(companyJsonObj.get("zh-cn"), Company.class);
            }
            if (companyJsonObj.has("en")) {
                exhibitor.company_en = new Gson().fromJson(companyJsonObj.get("en"), Company.class);
            }
            if (!companyJsonObj.has("zh-cn") && !companyJsonObj.has("en")) {
                exhibitor.company_zh = new Gson().fromJson(companyJsonObj, Company.class);
                LogUtil.d("assembleCompanyInfo to default zh-cn");
            }
        }
    }

    /**
     * Sorted by OfflineScanCount descending before the MAX_CACHE_COUNT limit, so the lowest-count
     * rows are the ones left out once the table holds more than 800.
     */
    public static List<QrOffLine> getCachedQRList() {
        QrOffLineDao qrOffLineDao = GreenDaoManager.getInstance().getQrOfflineDao();
        List<QrOffLine> qrOfflineList = qrOffLineDao.queryBuilder()
                .limit(Utils.MAX_CACHE_COUNT)
                .orderDesc(QrOffLineDao.Properties.OfflineScanCount)
                .build().list();
        return qrOfflineList;
    }

    /**
     * Loads every row with OfflineScanCount above 0 and returns the list size as the count.
     */
    public static int getOfflineScanCount() {
        QrOffLineDao qrOffLineDao = GreenDaoManager.getInstance().getQrOfflineDao();
        List<QrOffLine> qrOfflineList = qrOffLineDao.queryBuilder().where(QrOffLineDao.Properties.OfflineScanCount.gt(0)).build().list();
        return qrOfflineList.size();
    }

    /**
     * Matches orgid, written as a decimal string, against social_id in MainTabActivity's static
     * project list. Returns the first match or null.
     */
    public static ProjectLocal getProject(long orgid) {
        ProjectLocal finalProject = null;
        for (ProjectLocal project : MainTabActivity.mLocalProjects) {
            if (TextUtils.equals(project.social_id, "" + orgid)) {
                finalProject = project;
                break;
            }
        }
        return finalProject;
    }

    /**
     * The preferences instance is chosen by the current user's id, so each user keeps a separate
     * printer. A user object must exist or this throws.
     */
    public static Printer getPrinter() {
        String printerJson = Preferences.getInstance("" + WebExpoApplication.getInstance().getUser_2().id).getString("printer");
        return new Gson().fromJson(printerJson, Printer.class);
    }

    /**
     * Writes under the same per-user "printer" key that getPrinter reads back.
     */
    public static void savePrinter(Printer printer) {
        Preferences.getInstance("" + WebExpoApplication.getInstance().getUser_2().id).putString("printer", new Gson().toJson(printer));
    }

    /**
     * True only for the two PDA flavors.
     */
    public static boolean isPdaMode() {
        return Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER_PDA
                || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.REFRIGERATION_ASSISTANT_PDA
                ;
    }

    public static String getEventIdFromQrCode(String url) {
        String eventId = "";
        try {
            eventId = url.split("\\?")[0].split("//")[1];
        } catch (Exception e) {

        }
        return eventId;
    }

    /**
     * Returns the piece after the first "n="; for example, "x?sn=AB12" gives "AB12". A missing
     * "n=" or a null url gives an empty string, and a later "n=" cuts the result short.
     */
    public static String getPrinterSnFromQrCode(String url) {
        String if_sn = "";
        try {
            if_sn = url.split("n=")[1];
        } catch (Exception e) {

        }
        return if_sn;
    }

    public static final int ORDER_TYPE_TICKET = 0;
    public static final int ORDER_TYPE_PRODUCT = 1;

    public static final int ORDER_STATUS_PAY_OFFLINE = 4;
    public static final int ORDER_STATUS_PAYED = 100;

    /**
     * Status codes skip 1, which is SATAUS_RESERVED, declared at the end of the class.
     */
    public static final int STATUS_PENGDING = 0;
    public static final int STATUS_CONFIRM = 2;
    public static final int STATUS_SIGNED = 3;
    public static final int STATUS_FACED = 4;
    public static final int STATUS_CANCEL = -1;
    public static final int STATUS_PARTNER = 5;
    public static final int STATUS_REVOKE = -2;


    public static final int NEWS_CHANNEL_TOP = 1;
    public static final int NEWS_CHANNEL_EXHIBITION = 2;
    public static final int NEWS_CHANNEL_INDUSTRY = 3;
    public static final int NEWS_CHANNEL_EXHIBITOR = 4;

    /**
     * Counts as an emergency number only when non-empty and shorter than 10 characters: "12345" is
     * one, and "1234567890" is not.
     */
    public static boolean isEmergencyNo(String orderNo) {
        if (!TextUtils.isEmpty(orderNo) && orderNo.length() < 10) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same rule as getName: realname when non-empty, otherwise fullname.
     */
    public static String getPersonName(Person person) {
        return !TextUtils.isEmpty(person.realname) ? person.realname : person.fullname;
    }

    public static final int SATAUS_RESERVED = 1;
}
