/*
 * Holds one order record: its ids, paid price, income, status, status text, creation time and
 * type, all kept as strings, plus one nested goods entry with quantity, retail and coupon prices,
 * title, image and spec. Both classes are Serializable, so an instance can travel whole in an
 * Intent or Bundle.
 */
package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;

public class ShellOrderInfoBean implements Serializable {
    public String uid;
    public String service_id;
    /**
     * 订单id
     */
    public String order_no;
    /**
     * 最终商品实付金额
     */
    public String pay_price;
    /**
     * 如果是自购并且已完成那么这个值为收益金额(如果为负数表示不下单领优惠券)，否则为0
     */
    public String income_money;
    /**
     * 状态
     * 注意 4:退款成功 5:售后订单
     */
    public String status;
    public String status_txt;
    /**
     * 创建时间
     */
    public String create_at;
    /**
     * 逻辑同商品列表详情页面
     */
    public String type;
    public String service_status;
    public String benefit_uid;

    /**
     * The single goods entry of this order; it stays null until assigned.
     */
    public ShellGoodsBean goods;

    /**
     * Prices and quantity here are strings, so they must be parsed before any arithmetic.
     */
    public static class ShellGoodsBean implements Serializable {
        public String goods_id;
        /**
         * 购买数量
         */
        public String number;
        /**
         * 零售价
         */
        public String market_price;
        /**
         * 券后价
         */
        public String selling_price;
        /**
         * 标题
         */
        public String goods_title;
        /**
         * 图片
         */
        public String goods_logo;
        /**
         * 商品规格
         */
        public String goods_spec;
        public String type_logo;
    }
}
