/*
 * Holds the host choices and the relative API paths. getBaseAppUrl and getBaseShareUrl both reload
 * the develop-mode preference into the global BaseApplication DEBUG flag before choosing a host.
 * Every API path constant starts with a slash, while the app hosts end without one.
 */
package cn.velravo.webexpo.util;

import android.pattern.BaseApplication;
import android.pattern.util.NetworkConfig;
import android.pattern.util.Preferences;
import android.text.TextUtils;

/**
 * Http请求参数管理
 */
public class HttpConfig extends NetworkConfig {
    /**
     * Production host, returned when no override is stored and develop mode is off.
     */
    public static final String ONLINE_BASE_APP_URL = "https://api.sample-host.example";
    /**
     * Development host over plain http, returned when develop mode is on and no override is
     * stored.
     */
    public static final String DEV_BASE_APP_URL = "http://devapi.sample-host.example";
    // Preferences key of a base URL (no trailing slash) that replaces the built-in hosts when set
    public static final String KEY_BASE_APP_URL = "key_base_app_url";

    // 全局请求标记
    public static final int ERROR_CODE_RELOGIN = 401;

    // 参展商
    public static final String API_EXHIBITOR_RECEPTION = "/v1/exhibitor/reception";
    /**
     * Collection endpoint: the reception path with /listing appended, the same suffix used
     * throughout the groups below.
     */
    public static final String API_EXHIBITOR_RECEPTION_LISTING = "/v1/exhibitor/reception/listing";

    // 获取地址
    public static String getBaseAppUrl() {
        // Side effect: on every call, this overwrites the global DEBUG flag with the stored
        // develop-mode preference, which is false when unset. Code that reads DEBUG afterwards
        // sees the latest setting.
        BaseApplication.getInstance().DEBUG = Preferences.getInstance().getBoolean("key_is_develop_mode", false);
        // An empty default stands for no override.
        String baseAppUrl = Preferences.getInstance().getString(KEY_BASE_APP_URL, "");
        // A stored override wins over both built-in hosts, even though DEBUG has already been
        // refreshed above.
        if (!TextUtils.isEmpty(baseAppUrl)) {
            return baseAppUrl;
        }
        if (BaseApplication.getInstance().DEBUG) {
            return DEV_BASE_APP_URL;
        }
        return ONLINE_BASE_APP_URL;
    }

    /**
     * Share hosts end with a slash, unlike the app hosts.
     */
    public static final String DEV_BASE_SHARE_URL = "http://devwx.sample-host.example/";
    public static final String ONLINE_BASE_SHARE_URL = "http://wx.sample-share.example/";

    public static String getBaseShareUrl() {
        // Does the same DEBUG refresh as getBaseAppUrl, but no override is read here, so
        // KEY_BASE_APP_URL never changes the share host.
        BaseApplication.getInstance().DEBUG = Preferences.getInstance().getBoolean("key_is_develop_mode", false);
        if (BaseApplication.getInstance().DEBUG) {
            return DEV_BASE_SHARE_URL;
        }
        // Only the develop-mode preference picks between the two share hosts.
        return ONLINE_BASE_SHARE_URL;
    }

    //---------------------------
    // API
    //---------------------------

    // 日程
    public static final String API_EVENT_FILE_LISTING = "/v1/event/file/listing";
    public static final String API_EVENT = "/v1/event";
    public static final String API_EVENT_LISTING = "/v1/event/listing";
    public static final String API_EVENT_PARTICIPANT = "/v1/event/participant";
    public static final String API_EVENT_PARTICIPANT_LISTING = "/v1/event/participant/listing";

    // 参展申请
    public static final String API_EXHIBITOR_APPLICATION = "/v1/exhibitor/application";
    public static final String API_EXHIBITOR_LISTING = "/v1/exhibitor/listing";
    public static final String API_BOOTH_LISTING = "/v1/booth/listing";

    // 展览参展人员
    public static final String API_EXHIBITOR_CONTACT = "/v1/exhibitor/contact";
    public static final String API_EXHIBITOR_CONTACT_LISTING = "/v1/exhibitor/contact/listing";
    /**
     * Single-booth path, the item counterpart of API_BOOTH_LISTING above.
     */
    public static final String API_BOOTH = "/v1/booth";

    // 用户
    public static final String API_USER_ACCOUNT = "/v1/user/account";
    public static final String API_DUES_LISTING = "/v1/dues/listing";
    public static final String API_USER_EVENT_AUTH = "/v1/user/event/auth";
    public static final String API_USER_EVENT_LISTING = "/v1/user/event/listing";
    public static final String API_USER_ORDER_LISTING = "/v1/user/order/listing";
    public static final String API_USER_COMPANY = "/v1/user/company";
    public static final String API_USER_COMPANY_LISTING = "/v1/user/company/listing";
    // 用户-人脉
    public static final String API_USER_LISTING = "/v1/user/listing";
    /**
     * Roledex paths for users sit under /v1/user.
     */
    public static final String API_USER_ROLEDEX = "/v1/user/roledex";
    public static final String API_USER_ROLEDEX_LISTING = "/v1/user/roledex/listing";

    // 组织
    public static final String API_ORGANIZATION_LISTING = "/v1/organization/listing";
    public static final String API_FANS_LISTING = "/v1/organization/fans/listing";
    /**
     * Resolves to /v1/roledex/listing, outside the /v1/organization prefix that the other paths in
     * this group use.
     */
    public static final String API_ORGANIZATION_ROLEDEX_LISTING = "/v1/roledex/listing";

    // 个人-单用户
    public static final String API_PERSON = "/v1/person";
    /**
     * The potential-person path mirrors API_PERSON under an extra /potential segment.
     */
    public static final String API_POTENTIAL_PERSON = "/v1/potential/person";
    // 个人-多用户
    public static final String API_PERSON_LISTING = "/v1/person/listing";
    public static final String API_POTENTIAL_PERSON_LISTING = "/v1/potential/person/listing";
    // 个人
    public static final String API_RECORD = "/v1/record";

    // 公司-单公司
    public static final String API_COMPANY = "/v1/company";
    /**
     * The potential-exhibitor path sits under /v1/potential, not under /v1/company like its
     * neighbour.
     */
    public static final String API_POTENTIAL_EXHIBITOR = "/v1/potential/exhibitor";

    // 公司-多公司
    public static final String API_COMPANY_LISTING = "/v1/company/listing";
    public static final String API_POTENTIAL_EXHIBITOR_LISTING = "/v1/potential/exhibitor/listing";

    // 产品
    public static final String API_PRODUCT = "/v1/product";
    public static final String API_PRODUCT_CATEGORY = "/v1/product/category";
    public static final String API_PRODUCT_LISTING = "/v1/product/listing";

    // 新闻
    public static final String API_NEWS = "/v1/article";
    public static final String API_NEWS_LISTING = "/v1/article/listing";

    // 搜索(新闻，展览）
    public static final String API_TAGS_PERSON = "/v1/tags/person";
    /**
     * Article search goes through a /tag segment, while exhibitor search does not.
     */
    public static final String API_SEARCH_ARTICLE = "/v1/search/tag/article";
    public static final String API_SEARCH_EXHIBITOR = "/v1/search/exhibitor";

    // 搜索	(云名片2)
    public static final String API_SEARCH_PERSON = "/v1/search/person";
    public static final String API_SEARCH_ORGANIZATION_ROLEDEX = "/v1/search/roledex";
    public static final String API_SEARCH_FANS = "/v1/search/organization/fans";
    public static final String API_SEARCH_COMPANY = "/v1/search/company";

    // 搜索(参会人员，产品)
    public static final String API_SEARCH_ATTENDEE = "/v1/search/attendee";
    public static final String API_SEARCH_PRODUCT = "/v1/search/product";

    // 微信
    public static final String API_QR = "/v1/qr";

    // 反馈
    public static final String API_FEEDBACK = "/v1/feedback";

    //票证
    public static final String API_ADMISSION = "/v1/admission";
    public static final String API_ADMISSION_LISTING = "/v1/admission/listing";

    // 购票订单相关
    public static final String API_TICKET = "/v1/ticket";
    public static final String API_ORDER = "/v1/order";
    public static final String API_ORDER_LISTING = "/v1/order/listing";
    /**
     * The catalog listing nests one level deeper under /v1/order.
     */
    public static final String API_ORDER_CATALOG_LISTING = "/v1/order/catalog/listing";
    public static final String API_TICKET_LISTING = "/v1/ticket/listing";

    // 展品配额订单信息
    public static final String API_BOOTH_ORDER = "/v1/bthorder";
    /**
     * Booth quota orders use the bthorder and bthtype segment names.
     */
    public static final String API_BTHORDER_LISTING = "/v1/bthorder/listing";
    public static final String API_BTHORDER_FOLLOW = "/v1/bthorder/follow";
    /**
     * This is the only path here that ends with a slash, so text appended directly lands in a new
     * segment under /v1/bthtype.
     */
    public static final String API_BOOTH_TYPE = "/v1/bthtype/";
    public static final String API_BOOTH_TYPE_LIST = "/v1/bthtype/listing";
    public static final String API_EMERGENCY_CODE = "/v1/exhibitor/emergcode";

    /**
     * These two charge paths differ only in the channel segment, pingpp or offline.
     */
    public static final String API_PAY_PINGPP = "/v1/pay/pingpp/charge";
    public static final String API_PAY_OFFLINE = "/v1/pay/offline/charge";

    //普通人现场注册
    public static final String API_ADMISSION_REGISTER = "/v1/admission/register";
    /**
     * Same register resource under version v2; only the version segment differs from the path
     * above.
     */
    public static final String API_ADMISSION_REGISTER_WITH_TICKET = "/v2/admission/register";

    // 收藏
    public static final String API_FAVORITES = "/v1/favorites";
    public static final String API_FAVORITES_LISTING = "/v1/favorites/listing";

    // 好友
    public static final String API_FRIEND = "/v1/friend";
    public static final String API_FRIEND_LISTING = "/v1/friend/listing";
    public static final String API_FRIEND_SHIP = "/v1/friend/ship";
    /**
     * Accepting and declining have separate paths rather than a status field on /v1/friend.
     */
    public static final String API_ACCEPT_FRIEND = "/v1/friend/accept";
    public static final String API_DECLINE_FRIEND = "/v1/friend/decline";
    public static final String API_FRIEND_INVITOR= "/v1/friend/invitor";

    // 笔记
    public static final String API_NOTES = "/v1/notes";
    public static final String API_NOTES_LISTING = "/v1/notes/listing";

    //打印机
    public static final String API_PRINTER_LISTING = "/v1/printer/listing";
    public static final String API_PRINTER_POOL = "/v1/printer/pool";

    //用户签到
    public static final String API_ATTENDEE_LISTING = "/v1/attendee/listing";
    /**
     * Check-in lives under /v1/admission, not /v1/attendee like the rest of this group.
     */
    public static final String API_ATTENDEE_CHECKIN = "/v1/admission/chkin";
    public static final String API_ATTENDEE_HOTELS = "/v1/attendee/hotels";
    public static final String API_ATTENDEE_TRAFFICS = "/v1/attendee/traffics";
    public static final String API_ATTENDEE_SEATS = "/v1/attendee/seats";
    public static final String API_ATTENDEE = "/v1/attendee";

    //推广员
    public static final String API_PROMOS = "/v1/promos";

    //U2P
    public static final String API_UTILITY_U2P = "/v1/utility/u2p";

    //工作人员（会务人员）
    public static final String API_WORKER = "/v1/worker";
    /**
     * Built from API_WORKER at compile time, so it evaluates to /v1/worker/listing and changes
     * with that constant.
     */
    public static final String API_WORKER_LISTING = API_WORKER + "/listing";
}
