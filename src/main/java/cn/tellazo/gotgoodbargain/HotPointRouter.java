package cn.tellazo.gotgoodbargain;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.gotgoodbargain.activity.BigBrandActivity;
import cn.tellazo.gotgoodbargain.activity.CheckEveryDayActivity;
import cn.tellazo.gotgoodbargain.activity.CommercialSchoolListActivity;
import cn.tellazo.gotgoodbargain.activity.CutPriceActivity;
import cn.tellazo.gotgoodbargain.activity.CutPriceDetailActivity;
import cn.tellazo.gotgoodbargain.activity.EveryDayRedPackageActivity;
import cn.tellazo.gotgoodbargain.activity.GoodsDetailActivity;
import cn.tellazo.gotgoodbargain.activity.GoodsListTypeOneActivity;
import cn.tellazo.gotgoodbargain.activity.GoodsListTypeTwoActivity;
import cn.tellazo.gotgoodbargain.activity.HotSaleRankingActivity;
import cn.tellazo.gotgoodbargain.activity.LiveGoodsDetailActivity;
import cn.tellazo.gotgoodbargain.activity.LiveGoodsListActivity;
import cn.tellazo.gotgoodbargain.activity.LoginActivity;
import cn.tellazo.gotgoodbargain.activity.NewFishMustSeeActivity;
import cn.tellazo.gotgoodbargain.activity.NewFishOneYuanBuyActivity;
import cn.tellazo.gotgoodbargain.activity.SearchActivity;
import cn.tellazo.gotgoodbargain.activity.ServiceCodeActivity;
import cn.tellazo.gotgoodbargain.activity.SubTypeActivity;
import cn.tellazo.gotgoodbargain.activity.TextActivity;
import cn.tellazo.gotgoodbargain.activity.WebViewActivity;
import cn.tellazo.gotgoodbargain.activity.login.RegisterActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.AddressListActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.BePartenerActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.FinaceReportActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.GrowthValueActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.MessageCenterActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.MyCollectionActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.MyFansActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.MyTeamActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.NewGuideActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.PostBillActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.QuestionListActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.RedPackageActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.ShellOrderMainActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.WithdrawActivity;
import cn.tellazo.gotgoodbargain.model.HotPointBean;
import cn.tellazo.gotgoodbargain.model.UserInfoBean;

/**
 * Opens the screen a hot point (banner, nav button, pushed message, web page jump) names.
 *
 * The screen is chosen by link_type; href carries the screen's argument and title its title:
 * <pre>
 *  1  web page, href is the URL                  WebViewActivity (url, title)
 *  2  goods, href is the goods id                GoodsDetailActivity (id, type: bean.type or "1")
 *  3  invite code, href is the code              RegisterActivity (ivCode), only when logged out
 *  4  platform list, href "tb", "jd" or "pdd"    GoodsListTypeOneActivity (type)
 *  5  theme list, href "tqg", "jhs" or "ump"     GoodsListTypeTwoActivity (type)
 *  6  category, href is the category id          SubTypeActivity (id, title, keyword = title)
 *  7  search, href is the keyword               SearchActivity (keyword)
 *  8  big brands                                 BigBrandActivity
 *  9  hot-sale ranking                           HotSaleRankingActivity
 * 10  live coupons                               LiveGoodsListActivity
 * 11  one live goods, href is its id             LiveGoodsDetailActivity (id)
 * 12  cut price                                  CutPriceActivity
 * 13  one cut price, href is its id              CutPriceDetailActivity (id)
 * 14  local page, local_url_path is the URL      WebViewActivity (url, title, isLocalUrl)
 * 15  daily check-in                             CheckEveryDayActivity
 * 16  every-day red package                      EveryDayRedPackageActivity
 * 17  invite red packages                        RedPackageActivity
 * 18  newcomer one-yuan buy                      NewFishOneYuanBuyActivity
 * 19  newcomer must-see, href is its id          NewFishMustSeeActivity (id, title)
 * 20  my team                                    MyTeamActivity
 * 21  my fans                                    MyFansActivity
 * 22  earnings report                            FinaceReportActivity
 * 23  withdraw                                   WithdrawActivity
 * 24  store orders                               ShellOrderMainActivity
 * 25  messages                                   MessageCenterActivity
 * 26  questions                                  QuestionListActivity
 * 27  service code                               ServiceCodeActivity
 * 28  partner application                        BePartenerActivity
 * 29  post bill robots                           PostBillActivity
 * 30  growth value                               GrowthValueActivity
 * 31  my favourites                              MyCollectionActivity
 * 32  new guide                                  NewGuideActivity (title)
 * 33  business school                            CommercialSchoolListActivity
 * 34  text page, href is the text                TextActivity (content)
 * </pre>
 * A bean whose type is "subType" (a category cell) opens SubTypeActivity with its id and title.
 * need_login "1" asks a logged-out user to log in first (LoginActivity with the bean as "jumper",
 * which opens it after login). A null bean, an unknown link_type or a missing href opens nothing.
 */
public class HotPointRouter {

    private static final String TAG = "HotPointRouter";

    public static void openHotPoint(ActivityNavigator navigator, HotPointBean bean) {
        // A null navigator or bean opens nothing and logs nothing.
        if (navigator == null || bean == null) {
            return;
        }

        // Category cells are checked before link_type and need_login. So they open even without a
        // link_type, and they never ask for login. A subType bean that has a link_type goes
        // through the switch instead, and there its type "subType" reaches case 2 unchanged.
        if ("subType".equals(bean.type) && TextUtils.isEmpty(bean.link_type)) {
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.id);
            bundle.putString("title", bean.title);
            bundle.putString("keyword", bean.title);
            navigator.jumpActivity(SubTypeActivity.class, bundle, false);
            return;
        }

        if (TextUtils.isEmpty(bean.link_type)) {
            AppLogger.logError(TAG, "hot point without link_type: " + bean);
            return;
        }

        // The login check comes before the switch. So a logged-out user is sent to login even for
        // a link_type that would open nothing. The whole bean goes as "jumper", so HotPointBean
        // has to stay Serializable.
        if ("1".equals(bean.need_login) && !isLogined()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("jumper", bean);
            navigator.jumpActivity(LoginActivity.class, bundle, false);
            return;
        }

        Bundle bundle = new Bundle();
        // title goes into every bundle, whatever the target, including targets that take no title.
        bundle.putString("title", bean.title);
        Class<? extends Activity> target = null;
        // link_type is known to be non-empty here. A switch on a null String would throw
        // NullPointerException.
        switch (bean.link_type) {
            case "1":
                if (!TextUtils.isEmpty(bean.href)) {
                    bundle.putString("url", bean.href);
                    target = WebViewActivity.class;
                }
                break;
            case "2":
                if (!TextUtils.isEmpty(bean.href)) {
                    bundle.putString("id", bean.href);
                    // An empty type falls back to "1". Any other type, including "subType", is
                    // passed on as it is.
                    bundle.putString("type", TextUtils.isEmpty(bean.type) ? "1" : bean.type);
                    target = GoodsDetailActivity.class;
                }
                break;
            case "3":
                // There is no href check here. A logged-out user reaches registration even with a
                // null or empty code. A logged-in user gets nothing, and the bean falls into the
                // log below.
                if (!isLogined()) {
                    bundle.putString("ivCode", bean.href);
                    target = RegisterActivity.class;
                }
                break;
            case "4":
                if (!TextUtils.isEmpty(bean.href)) {
                    bundle.putString("type", bean.href);
                    target = GoodsListTypeOneActivity.class;
                }
                break;
            case "5":
                if (!TextUtils.isEmpty(bean.href)) {
                    bundle.putString("type", bean.href);
                    target = GoodsListTypeTwoActivity.class;
                }
                break;
            case "6":
                if (!TextUtils.isEmpty(bean.href)) {
                    bundle.putString("id", bean.href);
                    // The title doubles as the search keyword, as on the subType path above.
                    bundle.putString("keyword", bean.title);
                    target = SubTypeActivity.class;
                }
                break;
            case "7":
                // Unlike the other href cases, search opens even when href is empty, with a null
                // or empty keyword.
                bundle.putString("keyword", bean.href);
                target = SearchActivity.class;
                break;
            case "8":
                target = BigBrandActivity.class;
                break;
            case "9":
                target = HotSaleRankingActivity.class;
                break;
            case "10":
                target = LiveGoodsListActivity.class;
                break;
            case "11":
                if (!TextUtils.isEmpty(bean.href)) {
                    bundle.putString("id", bean.href);
                    target = LiveGoodsDetailActivity.class;
                }
                break;
            case "12":
                target = CutPriceActivity.class;
                break;
            case "13":
                if (!TextUtils.isEmpty(bean.href)) {
                    bundle.putString("id", bean.href);
                    target = CutPriceDetailActivity.class;
                }
                break;
            case "14":
                // This case reads local_url_path, not href, and marks the URL as local for
                // WebViewActivity.
                if (!TextUtils.isEmpty(bean.local_url_path)) {
                    bundle.putString("url", bean.local_url_path);
                    bundle.putBoolean("isLocalUrl", true);
                    target = WebViewActivity.class;
                }
                break;
            case "15":
                target = CheckEveryDayActivity.class;
                break;
            case "16":
                target = EveryDayRedPackageActivity.class;
                break;
            case "17":
                target = RedPackageActivity.class;
                break;
            case "18":
                target = NewFishOneYuanBuyActivity.class;
                break;
            case "19":
                // href is not checked here either, so the id may be null or empty.
                bundle.putString("id", bean.href);
                target = NewFishMustSeeActivity.class;
                break;
            case "20":
                target = MyTeamActivity.class;
                break;
            case "21":
                target = MyFansActivity.class;
                break;
            case "22":
                target = FinaceReportActivity.class;
                break;
            case "23":
                target = WithdrawActivity.class;
                break;
            case "24":
                target = ShellOrderMainActivity.class;
                break;
            case "25":
                target = MessageCenterActivity.class;
                break;
            case "26":
                target = QuestionListActivity.class;
                break;
            case "27":
                target = ServiceCodeActivity.class;
                break;
            case "28":
                target = BePartenerActivity.class;
                break;
            case "29":
                target = PostBillActivity.class;
                break;
            case "30":
                target = GrowthValueActivity.class;
                break;
            case "31":
                target = MyCollectionActivity.class;
                break;
            case "32":
                target = NewGuideActivity.class;
                break;
            case "33":
                target = CommercialSchoolListActivity.class;
                break;
            case "34":
                if (!TextUtils.isEmpty(bean.href)) {
                    bundle.putString("content", bean.href);
                    target = TextActivity.class;
                }
                break;
            default:
                break;
        }

        // target stays null in these cases: an unknown link_type, an empty href or local_url_path
        // in the guarded cases, or case 3 while logged in. The bean is then logged and no screen
        // opens.
        if (target == null) {
            AppLogger.logError(TAG, "hot point not opened: " + bean);
            return;
        }
        // Every jump in openHotPoint passes false; openAddress is the only caller that passes
        // true.
        navigator.jumpActivity(target, bundle, false);
    }

    /**
     * Opens the shipping address list from the my-center address entry. The list needs a
     * logged-in user.
     */
    public static void openAddress(ActivityNavigator navigator, HotPointBean bean) {
        if (navigator == null || bean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", bean.title);
        navigator.jumpActivity(AddressListActivity.class, bundle, true);
    }

    /**
     * A user object with an empty token counts as logged out, the same as no user at all. Both
     * need_login and case 3 rely on this.
     */
    private static boolean isLogined() {
        UserInfoBean user = GotGoodBargainApplication.getUserInfo();
        return user != null && !TextUtils.isEmpty(user.token);
    }
}
