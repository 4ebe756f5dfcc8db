/*
 * Declares one callback per order action, accept, cancel, pay, confirm, refund, ship and receive,
 * each given the ShellOrderInfoBean it acts on.
 */
package cn.tellazo.gotgoodbargain.order;

import cn.tellazo.gotgoodbargain.model.ShellOrderInfoBean;

public interface ShellOrderActionListener {
    void acceptOrderInfo(ShellOrderInfoBean info);
    void cancelOrderInfo(ShellOrderInfoBean info);
    void payOrderInfo(ShellOrderInfoBean info);

    void confirmOrderInfo(ShellOrderInfoBean info);

    void refundOrderInfo(ShellOrderInfoBean info);
    void shipOrderInfo(ShellOrderInfoBean info);
    void receiveOrderInfo(ShellOrderInfoBean info);
}
