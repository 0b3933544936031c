/*
 * Builds every server endpoint by appending a fixed path to one base address that is read when the
 * class initializes, so all API and H5 URLs switch together when that base changes.
 */
package unnamed;

/**
 * The server's endpoints. The server's address is the setting {@code nianzhu.server} (a system
 * property), by default this machine.
 */
public class ApiUrls {
    /**
     * The property is read once, at class initialization; setting it afterwards does not change
     * BASE or any endpoint already built from it.
     */
    public static final String BASE = System.getProperty("nianzhu.server", "http://127.0.0.1:8765");

    /**
     * Because BASE comes from a method call, these are not compile-time constants, so callers read
     * them at run time instead of inlining them. A BASE ending in '/' would put '//' before every
     * path.
     */
    public static final String visitorLogin = BASE + "/api/user/visitor_login";
    public static final String ACCOUNT_VERIFY = BASE + "/api/user/verify";
    public static final String ACCOUNT_BIND = BASE + "/api/user/bind";
    public static final String BIND_URL = BASE + "/api/push/bind";
    public static final String UNBIND_URL = BASE + "/api/push/unbind";
    public static final String KNOCK_INFO = BASE + "/api/knock/info";
    public static final String PROVINCE_RANK = BASE + "/api/rank/province";
    public static final String SQUARE_MESSAGES = BASE + "/api/square/messages";
    public static final String SQUARE_GIFTS = BASE + "/api/square/gifts";
    public static final String SQUARE_SEND = BASE + "/api/square/send";
    public static final String REPORT_KNOCK_TIMES = BASE + "/api/knock/report";
    public static final String INVITATION_HOST = BASE + "/api/invite/host";
    public static final String HOME_DIALOG = BASE + "/api/home/dialog";
    public static final String musicList = BASE + "/api/music/list";
    public static final String checkUpdateUrl = BASE + "/api/app/check_update";
    public static final String BUSHI_LIST = BASE + "/api/bushi/list";
    public static final String ORDER_CREATE = BASE + "/api/order/create";
    public static final String ORDER_PAY = BASE + "/api/order/pay";
    public static final String ORDER_STATUS = BASE + "/api/order/status";
    public static final String POLLING = BASE + "/api/polling";
    public static final String REWARD_PAGE_URL = BASE + "/h5/reward.html";
    public static final String SKIN_LIST = BASE + "/api/skin/list";
}
