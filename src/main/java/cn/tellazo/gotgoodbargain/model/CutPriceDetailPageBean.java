/*
 * Groups one CutPriceGoodsBean with a list of bargain records and two lyggz strings; each record
 * has headimg, nickname, create_at and bargain_money strings.
 */
package cn.tellazo.gotgoodbargain.model;

import java.util.ArrayList;

public class CutPriceDetailPageBean {
    public CutPriceMainPageBean.CutPriceGoodsBean bargain;
    public ArrayList<CutPriceRecordBean> bargain_record;
    public String lyggz_url;
    public String lyggz_rich;

    public static class CutPriceRecordBean {
        public String headimg;
        public String nickname;
        public String create_at;
        public String bargain_money;
        /**
         * Defaults to true on each new record until set.
         */
        public boolean showBottomLine = true;
    }
}
