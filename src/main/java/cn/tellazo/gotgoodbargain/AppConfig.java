/*
 * Keeps the app's settings as static fields, filled once in declaration order when the class
 * initializes: first the API host from a system property, then each endpoint string joined to it,
 * then local picture paths under external storage. The two helper methods read their own
 * properties on every call, so the upload zone and the detail host can change after the class has
 * loaded. A field built from another one, such as tempPicPath or WEB_PAGE_URL, must stay below it,
 * because a simple-name forward reference in a static initializer does not compile.
 */
package cn.tellazo.gotgoodbargain;

import android.os.Environment;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;

/**
 * App-wide settings: the API host, the API URLs, the app version and the local folders.
 *
 * The host comes from the system property "gotgoodbargain.apiHost" (e.g.
 * "http://127.0.0.1:8080"), falling back to the default host. Every URL below is built from
 * apiHost when this class is loaded, so the property must be set before AppConfig is first used.
 * The fields are static and not final, so they can be assigned at run time.
 */
public class AppConfig {

    /**
     * System property that names the API host, without a trailing slash.
     */
    private static final String API_HOST_PROPERTY = "gotgoodbargain.apiHost";

    /**
     * The host used when the property is not set.
     */
    private static final String DEFAULT_HOST = "http://devhost.example";

    /**
     * The API host: the property "gotgoodbargain.apiHost" if set, else the default host.
     */
    public static String getDefaultHost() {
        // getProperty returns null when the property is unset, so the default host applies unless
        // something sets the property before AppConfig loads.
        String host = System.getProperty(API_HOST_PROPERTY);
        // A blank or whitespace-only value counts as unset, so the property can never produce an
        // empty host.
        if (host == null || host.trim().isEmpty()) {
            return DEFAULT_HOST;
        }
        // Surrounding spaces are removed, but a trailing slash is not, and it would put "//api" in
        // every URL below.
        return host.trim();
    }

    /**
     * Resolved once here, and each URL field copies its value at initialization; assigning apiHost
     * later changes none of them, so each URL must be assigned as well.
     */
    public static String apiHost = getDefaultHost();

    /**
     * The picture upload settings: when the system property "gotgoodbargain.uploadHost" names an
     * upload host (host:port), a fixed zone over it, without https; else the SDK's own zone.
     */
    public static Configuration.Builder uploadConfig(Configuration.Builder builder) {
        // Unlike apiHost, this is read on every call, so setting the property at any time before a
        // builder is configured takes effect.
        String host = System.getProperty("gotgoodbargain.uploadHost");
        if (host == null || host.trim().isEmpty()) {
            // With no upload host, the builder comes back untouched and keeps whatever zone the
            // SDK or the caller chose.
            return builder;
        }
        // Adds two settings to the caller's builder and returns it, keeping the settings already
        // on it; the one-element array makes the trimmed host the zone's only upload address.
        return builder.zone(new FixedZone(new String[]{host.trim()})).useHttps(false);
    }

    /**
     * The Taobao detail service with its scheme: the system property
     * "gotgoodbargain.taobaoDetailHost" if set, else h5api.m.taobao.com over the given scheme.
     */
    public static String taobaoDetailHost(String scheme) {
        String host = System.getProperty("gotgoodbargain.taobaoDetailHost");
        if (host == null || host.trim().isEmpty()) {
            // The scheme is joined with "://", so "https" gives an https URL to the built-in host.
            return scheme + "://h5api.m.taobao.com";
        }
        // An override is returned as it is and the scheme argument is ignored, so the property
        // value must carry its own scheme.
        return host.trim();
    }

    /**
     * App version sent with every request ("vsn").
     */
    public static String appVersion = AppBuildConfig.VERSION_NAME;

    /**
     * Folder for saved pictures, downloads and logs, ending with "/".
     */
    public static String imageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/gotgoodbargain/images/";

    /**
     * The picture taken or cropped last (e.g. a new head picture before upload).
     */
    public static String tempPicPath = imageDir + "temp_pic.jpg";

    /**
     * Rich-text web pages; the caller appends "type=..." (e.g. "type=zcxy" the user agreement).
     */
    public static String richIndexUrl = apiHost + "/api/rich/index.html?";
    /**
     * Copies richIndexUrl's value at initialization, after which the two fields are independent;
     * like richIndexUrl it ends with "?", so callers append parameters directly.
     */
    public static String WEB_PAGE_URL = richIndexUrl;

    /**
     * Account endpoints under /api/user/; each is apiHost joined to a fixed path with no query
     * string.
     */
    public static String loginUrl = apiHost + "/api/user/login.html";
    public static String registerUrl = apiHost + "/api/user/register.html";
    public static String logoutUrl = apiHost + "/api/user/logout.html";
    public static String loginRecordUrl = apiHost + "/api/user/login_record.html";
    public static String userIndexUrl = apiHost + "/api/user/index.html";
    public static String userInfoSaveUrl = apiHost + "/api/user/info_save.html";
    public static String resetPwdUrl = apiHost + "/api/user/reset_pwd.html";
    public static String bindPhoneUrl = apiHost + "/api/user/bind_phone.html";
    public static String changePhoneUrl = apiHost + "/api/user/change_phone.html";
    public static String checkPhoneUrl = apiHost + "/api/user/check_phone.html";
    public static String checkIvcodeOrPhoneUrl = apiHost + "/api/user/check_ivcode_or_phone.html";
    public static String setPayPwdUrl = apiHost + "/api/user/set_pay_pwd.html";
    public static String checkPayPwdUrl = apiHost + "/api/user/check_pay_pwd.html";
    public static String updateDeviceTokenUrl = apiHost + "/api/user/update_device_token.html";
    public static String myExpUrl = apiHost + "/api/user/my_exp.html";
    public static String vipRecordUrl = apiHost + "/api/user/vip_record.html";
    public static String tbOauthUrl = apiHost + "/api/user/tb_oauth.html";
    /**
     * The /api/sms/ send and check_code endpoints sit apart from check_phone under /api/user/
     * above.
     */
    public static String smsSendUrl = apiHost + "/api/sms/send.html";
    public static String checkSmsCodeUrl = apiHost + "/api/sms/check_code.html";
    /**
     * This token endpoint follows apiHost, whereas uploadConfig takes its upload host from a
     * separate property, so the two are set independently.
     */
    public static String qiniuTokenUrl = apiHost + "/api/qiniu/token.html";
    /**
     * indexUrl and todayNewsUrl below share the /api/index/ prefix.
     */
    public static String settingUrl = apiHost + "/api/setting/index.html";
    public static String indexUrl = apiHost + "/api/index/index.html";
    public static String todayNewsUrl = apiHost + "/api/index/today_news.html";
    /**
     * Three endpoints under /api/cate/.
     */
    public static String cateUrl = apiHost + "/api/cate/index.html";
    public static String cateAdvUrl = apiHost + "/api/cate/adv.html";
    public static String cateGoodsUrl = apiHost + "/api/cate/goods.html";
    /**
     * Endpoints under /api/goods/; hotSellingUrl also uses this prefix, though it comes after
     * searchHistoryUrl, which is under /api/search/.
     */
    public static String goodsDetailUrl = apiHost + "/api/goods/detail.html";
    public static String goodsSearchUrl = apiHost + "/api/goods/search.html";
    public static String goodsShareUrl = apiHost + "/api/goods/share.html";
    public static String goodsFavoriteUrl = apiHost + "/api/goods/favorite.html";
    public static String myGoodsFavoriteUrl = apiHost + "/api/goods/my_favorite.html";
    public static String goodsUrlConvertUrl = apiHost + "/api/goods/url_convert.html";
    public static String searchHistoryUrl = apiHost + "/api/search/history.html";
    public static String hotSellingUrl = apiHost + "/api/goods/hot_selling.html";
    /**
     * Each channel has its own /api/<channel>/index.html; in this group only jd and pdd also have
     * a buy endpoint.
     */
    public static String tbUrl = apiHost + "/api/tb/index.html";
    public static String hqgUrl = apiHost + "/api/hqg/index.html";
    public static String jhsUrl = apiHost + "/api/jhs/index.html";
    public static String by9k9Url = apiHost + "/api/by9k9/index.html";
    public static String jdIndexUrl = apiHost + "/api/jd/index.html";
    public static String jdBuyUrl = apiHost + "/api/jd/buy.html";
    public static String pddIndexUrl = apiHost + "/api/pdd/index.html";
    public static String pddBuyUrl = apiHost + "/api/pdd/buy.html";
    /**
     * The fast_buy, fq, douyin and hdk groups each use their own prefix; fqGoodsUrl and
     * fqGoodsListUrl are different paths, goods and goods_list.
     */
    public static String fastBuyCateUrl = apiHost + "/api/fast_buy/cate.html";
    public static String fastBuyGoodsLinkUrl = apiHost + "/api/fast_buy/goods_link.html";
    public static String fqGoodsUrl = apiHost + "/api/fq/goods.html";
    public static String fqGoodsListUrl = apiHost + "/api/fq/goods_list.html";
    public static String fqGoodsAliasUrl = apiHost + "/api/fq/goods_alias.html";
    public static String douyinGoodsAltUrl = apiHost + "/api/douyin/goods.html";
    public static String hdkTalentCatUrl = apiHost + "/api/hdk/talent_cat.html";
    public static String hdkVideoBuyUrl = apiHost + "/api/hdk/video_buy.html";
    /**
     * Shares the /api/brand/ prefix with BIG_BRANDS_PAGE and BIG_BRAND_DETAIL near the end of the
     * class.
     */
    public static String bigBrandListUrl = apiHost + "/api/brand/list.html";
    /**
     * The coupon_live endpoints share one prefix; new_user_action here is separate from the
     * /api/new_user/ pair below.
     */
    public static String couponLiveIndexUrl = apiHost + "/api/coupon_live/index.html";
    public static String couponLiveDetailUrl = apiHost + "/api/coupon_live/detail.html";
    public static String couponLiveFreeRecordUrl = apiHost + "/api/coupon_live/free_record.html";
    public static String couponLiveLikeUrl = apiHost + "/api/coupon_live/like.html";
    public static String couponLiveNewUserActionUrl = apiHost + "/api/coupon_live/new_user_action.html";
    public static String buyNewUserGoodsUrl = apiHost + "/api/new_user/buy_goods.html";
    public static String newUserCourseUrl = apiHost + "/api/new_user/course.html";
    /**
     * business_school and commercial_school are different prefixes, so these two lists are not
     * interchangeable; apiHostPrefixThree at the end also uses commercial_school.
     */
    public static String businessSchoolListUrl = apiHost + "/api/business_school/list.html";
    public static String commercialSchoolListUrl = apiHost + "/api/commercial_school/list.html";
    /**
     * Endpoints under /api/bargain/, with paths index, detail, create, self, reset and my.
     */
    public static String bargainIndexUrl = apiHost + "/api/bargain/index.html";
    public static String bargainDetailUrl = apiHost + "/api/bargain/detail.html";
    public static String createBargainUrl = apiHost + "/api/bargain/create.html";
    public static String selfBargainUrl = apiHost + "/api/bargain/self.html";
    public static String resetBargainUrl = apiHost + "/api/bargain/reset.html";
    public static String myBargainUrl = apiHost + "/api/bargain/my.html";
    /**
     * Endpoints under /api/signin/, with paths index, reg, sign_in and record.
     */
    public static String signinIndexUrl = apiHost + "/api/signin/index.html";
    public static String signinRegUrl = apiHost + "/api/signin/reg.html";
    public static String signinSignInUrl = apiHost + "/api/signin/sign_in.html";
    public static String signinRecordUrl = apiHost + "/api/signin/record.html";
    /**
     * receive and receive_alt are distinct paths, so swapping the two receive fields changes which
     * endpoint is called.
     */
    public static String inviteWelfareIndexUrl = apiHost + "/api/invite_welfare/index.html";
    public static String inviteWelfarePageUrl = apiHost + "/api/invite_welfare/page.html";
    public static String receiveInviteWelfareUrl = apiHost + "/api/invite_welfare/receive.html";
    public static String receiveInviteWelfareAltUrl = apiHost + "/api/invite_welfare/receive_alt.html";
    public static String upgradePageUrl = apiHost + "/api/upgrade/page.html";
    /**
     * /api/fans/ and /api/my_fans/ are separate prefixes.
     */
    public static String orderIndexUrl = apiHost + "/api/order/index.html";
    public static String orderGetBackUrl = apiHost + "/api/order/get_back.html";
    public static String fansOrderUrl = apiHost + "/api/fans/order.html";
    public static String myFansIndexUrl = apiHost + "/api/my_fans/index.html";
    public static String myFansListsUrl = apiHost + "/api/my_fans/lists.html";
    /**
     * cash and cash_account below are separate prefixes.
     */
    public static String teamCateUrl = apiHost + "/api/team/cate.html";
    public static String teamListUrl = apiHost + "/api/team/list.html";
    public static String moneyListUrl = apiHost + "/api/money/list.html";
    public static String moneyRecordUrl = apiHost + "/api/money/record.html";
    public static String incomeReportUrl = apiHost + "/api/income/report.html";
    public static String cashIndexUrl = apiHost + "/api/cash/index.html";
    public static String cashSaveUrl = apiHost + "/api/cash/save.html";
    public static String cashAccountCheckUrl = apiHost + "/api/cash_account/check.html";
    public static String cashAccountSaveUrl = apiHost + "/api/cash_account/save.html";
    /**
     * Endpoints under /api/address/, with paths index, info, save, del and set_default.
     */
    public static String addressIndexUrl = apiHost + "/api/address/index.html";
    public static String addressInfoUrl = apiHost + "/api/address/info.html";
    public static String addressSaveUrl = apiHost + "/api/address/save.html";
    public static String addressDelUrl = apiHost + "/api/address/del.html";
    public static String addressSetDefaultUrl = apiHost + "/api/address/set_default.html";
    /**
     * The message, often_problem, view and cooperate endpoints each have a single path.
     */
    public static String messageIndexUrl = apiHost + "/api/message/index.html";
    public static String oftenProblemUrl = apiHost + "/api/often_problem/index.html";
    public static String viewSaveUrl = apiHost + "/api/view/save.html";
    public static String cooperateSaveUrl = apiHost + "/api/cooperate/save.html";
    /**
     * Endpoints under /api/robot/, with apply and change_enabled beside index.
     */
    public static String robotIndexUrl = apiHost + "/api/robot/index.html";
    public static String applyRobotUrl = apiHost + "/api/robot/apply.html";
    public static String robotChangeEnabledUrl = apiHost + "/api/robot/change_enabled.html";
    /**
     * The bk_store endpoints cover goods, orders and services under one prefix; orders and
     * services each have list, detail and cancel paths.
     */
    public static String bkStoreGoodsUrl = apiHost + "/api/bk_store/goods.html";
    public static String bkStoreOrderPayUrl = apiHost + "/api/bk_store/order_pay.html";
    public static String bkStoreOrderListUrl = apiHost + "/api/bk_store/order_list.html";
    public static String bkStoreOrderDetailUrl = apiHost + "/api/bk_store/order_detail.html";
    public static String bkStoreOrderExpressUrl = apiHost + "/api/bk_store/order_express.html";
    public static String bkStoreCancelOrderUrl = apiHost + "/api/bk_store/cancel_order.html";
    public static String bkStoreReceiveOrderUrl = apiHost + "/api/bk_store/receive_order.html";
    public static String bkStoreServiceListUrl = apiHost + "/api/bk_store/service_list.html";
    public static String bkStoreServiceDetailUrl = apiHost + "/api/bk_store/service_detail.html";
    public static String bkStoreServiceSendUrl = apiHost + "/api/bk_store/service_send.html";
    public static String bkStoreCancelServiceUrl = apiHost + "/api/bk_store/cancel_service.html";

    /**
     * My center page (user, earnings, banners): the user index.
     */
    public static String MY_CENTER_URL = userIndexUrl;

    /**
     * These have upper-case names but are built like the rest at initialization, so they can be
     * assigned and stay tied to the host chosen at startup, like the camel-case fields.
     */
    public static String BIG_BRANDS_PAGE = apiHost + "/api/brand/index.html";
    public static String BIG_BRAND_DETAIL = apiHost + "/api/brand/detail.html";

    /**
     * Customer-service list (a JSON array of ServiceBean), read with GET.
     */
    public static String SERVICE_LIST_URL = apiHost + "/api/service/list.html";

    /**
     * Business school classes (a JSON array of CommercialSchoolClassBean).
     */
    public static String apiHostPrefixThree = apiHost + "/api/commercial_school/class_list.html";
}
