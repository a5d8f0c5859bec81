package flavors;

/**
 * The variants the app is built in: the customer flavor and the style of app.
 */
public class FlavorConstants {

    public enum APP_FLAVOR {
        BIGDATA,
        CHINAMED,
        CIEA,
        EXHIBITION_BUTLER,
        /** 管家, 手持扫描设备 */
        EXHIBITION_BUTLER_PDA,
        EXHIBITION_COMMUNITY,
        /** expoplus: 购物车只在本地 */
        EXPOPLUS,
        IIEE,
        NUANTONG,
        REFRIGERATION,
        /** 助手, 手持扫描设备 */
        REFRIGERATION_ASSISTANT_PDA,
        SILK
    }

    public enum APP_STYLE {
        /** 展商助手 */
        ASSISTANT,
        /** 展会管家 */
        BUTLER,
        /** 社区 */
        COMMUNITY,
        /** 展会APP (观众) */
        EXHIBITION
    }
}
