/*
 * Groups three event classes, each carrying its payload in a public field set by its constructor:
 * a registration money amount as a double, a cut-price goods item whose cut button was clicked,
 * and the name of a page to refresh.
 */
package cn.tellazo.gotgoodbargain.model;

public class EventBusEvents {

    public static class RegistSuccessEvent {
        public double money;

        public RegistSuccessEvent(double money) {
            this.money = money;
        }
    }

    public static class CutPriceGoodsCutBtnClickedEvent {
        public CutPriceMainPageBean.CutPriceGoodsBean goods;

        public CutPriceGoodsCutBtnClickedEvent(CutPriceMainPageBean.CutPriceGoodsBean goodsBean) {
            this.goods = goodsBean;
        }
    }

    public static class RefreshPageEvent {
        public String pageName;

        public RefreshPageEvent(String pageName) {
            this.pageName = pageName;
        }
    }
}
