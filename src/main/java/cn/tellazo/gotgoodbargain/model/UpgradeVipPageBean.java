/*
 * Bundles what one VIP upgrade page holds: advs and nav_btn entries as HotPointBean lists, equity
 * items, goods, an equity page link or rich text, and the user.
 */
package cn.tellazo.gotgoodbargain.model;

import java.util.ArrayList;

public class UpgradeVipPageBean {

    /**
     * Every field, sort included, is a string, so ordering by sort needs a numeric parse first.
     */
    public static class VipEquity{
        public String id;
        public String img;
        public String title;
        public String describe;
        public String sort;
        public String is_deleted;
        public String create_at;
        public String status;
    }

    public ArrayList<HotPointBean> advs;
    public ArrayList<HotPointBean> nav_btn;
    public ArrayList<VipEquity> vip_equity;
    public ArrayList<GoodsBean> vip_goods;
    //会员权益页面链接
    public String vip_equity_url;
    //富文本内容
    public String vip_equity_rich;

    public UserInfoBean user;
}
