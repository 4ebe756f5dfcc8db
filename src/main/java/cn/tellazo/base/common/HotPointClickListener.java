/*
 * Passes the whole clicked HotPointBean to a single handler method.
 */
package cn.tellazo.base.common;

import cn.tellazo.gotgoodbargain.model.HotPointBean;

/**
 * 热点（入口、banner、分类等）点击
 */
public interface HotPointClickListener {

    void onHotPointClick(HotPointBean bean);
}
