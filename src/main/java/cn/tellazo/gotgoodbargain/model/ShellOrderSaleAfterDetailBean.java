/*
 * Groups the parts of one after-sale detail: the order amounts, the after-sale record with its
 * negotiation history, a goods entry reused from ShellOrderDetailBean, and a service address. Each
 * part is a nested Serializable class held in one public field, and each field stays null if
 * nothing is assigned to it.
 */
package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ShellOrderSaleAfterDetailBean implements Serializable {

    /**
     * Unlike the string amounts in the other order beans, these are doubles, so they can be used
     * in arithmetic directly, and an unset one reads as 0.0.
     */
    public static class OrderInfoBean implements Serializable {
        /**
         * 商品价格
         */
        public double goods_price;
        /**
         * 优惠券金额
         */
        public double coupon_money;
        /**
         * 实付的金额(商品价格减去优惠券金额)
         */
        public double pay_price;
    }

    public static class OrderAddressBean implements Serializable {
        public String name;
        public String phone;
        public String addr;
    }

    /**
     * One step of the history list, a time string and its text, kept in list order.
     */
    public static class NegotiationHistoryBean implements Serializable {
        public String time;
        public String txt;
    }

    /**
     * status is a string whose first digit picks the group in the comment below, so status 201
     * falls in group 2; money and create_time are strings too and need parsing before use.
     */
    public static class SaleAfterInfo implements Serializable {
        public String id;
        /**
         * 订单状态
         * 1*:属于买家等待自己处理状态
         * 2*:属于买家等待卖家处理状态
         * 3*:属于卖家等待自己处理状态
         * 4*:属于卖家等待买家处理状态
         * 5*:结束
         * 0*:关闭
         */
        public String status;
        /**
         * 状态文字描述
         */
        public String status_txt;
        /**
         * 退款单号
         */
        public String refund_no;
        /**
         * 订单号
         */
        public String order_no;
        /**
         * 退款原因
         */
        public String reason;
        /**
         * 问题描述
         */
        public String remarks;
        /**
         * 金额
         */
        public String money;
        /**
         * 商家拒绝退款原因
         */
        public String refuse_reason;
        /**
         * 创建时间
         */
        public String create_time;
        /**
         * 问题描述说明文字
         */
        public String[] desc_arr;
        /**
         * 状态头像
         */
        public String status_logo;
        /**
         * 状态说明文字
         */
        public String status_tip;
        /**
         * 成交历史
         */
        public ArrayList<NegotiationHistoryBean> history;
    }

    /**
     * The four top-level parts of the detail; any of them may be null when not assigned.
     */
    public OrderInfoBean order;
    public SaleAfterInfo order_service;
    public ShellOrderDetailBean.ShellOrderGoodsBean goods;
    public OrderAddressBean service_address;

}
