/*
 * Both callbacks pass the whole AddressBean rather than a list position.
 */
package cn.tellazo.base.listener;

import cn.tellazo.gotgoodbargain.model.AddressBean;

/**
 * 收货地址条目的删除和设为默认
 */
public interface AddressActionListener {

    void onDeleteAddress(AddressBean address);

    void onEditAddress(AddressBean address);
}
