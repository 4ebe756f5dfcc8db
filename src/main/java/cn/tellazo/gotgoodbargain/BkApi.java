package cn.tellazo.gotgoodbargain;

/**
 * Store (bk_store) API URLs used by the after-sale form. They are built from AppConfig's apiHost
 * when this class is loaded, like the URLs in AppConfig; the ones AppConfig already has are the
 * same URLs.
 */
public class BkApi {

    /**
     * These copy AppConfig's values once, when this class is loaded. A later change to AppConfig's
     * fields is not seen here.
     */
    public static String bkStoreOrderDetailUrl = AppConfig.bkStoreOrderDetailUrl;
    public static String bkStoreServiceDetailUrl = AppConfig.bkStoreServiceDetailUrl;
    public static String qiniuTokenUrl = AppConfig.qiniuTokenUrl;

    /**
     * Submits an after-sale application (or its change).
     */
    public static String bkStoreServiceApplyUrl = AppConfig.apiHost + "/api/bk_store/service_apply.html";
}
