package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;

/**
 * After-sale order row. Amounts and status codes arrive as Strings, and the status prefix groups
 * codes by whose turn it is.
 */
public class ShellOrderSaleAfterBean implements Serializable {
    public String id;
    /**
     * 最终实付的金额(不包含运费运费单独算)
     */
    public String pay_price;
    /**
     * 状态 1*:属于买家等待自己处理状态 2*:属于买家等待卖家处理状态 3*:属于卖家等待自己处理状态 4*:属于卖家等待买家处理状态 5*:结束 0*:关闭
     * 101:退款申请待处理 					|【退货退款】
     * 102:买家已撤销退款申请 				|【退货退款】;击不是右边关闭状态，而是关闭售后此次记录
     * 103:退货申请待处理 				 |【退货退款】
     * 104:退货申请待处理 				 |【换货】
     * 201:待买家补充售后信息 			  |【退款】
     * 202:卖家不同意协商，等待买家处理 	|【退款】
     * 203:待买家填写物流单号 			  |【退货退款】
     * 301:待卖家收货 							|【退货退款】
     * 401:卖家不同意退款，买家已提交退款申请 	|【退款】
     * 402:退货申请审核未通过 			 |【退货退款】
     * 500:售后成功 					  	|【退款】
     * 501:售后成功，退款中 				|【退货退款】
     * 601:换货审核未通过，待买家处理 		|【换货】
     * 602:待买家发货 						|【换货】
     * 603:待卖家收货（买家已发货） 			|【换货】
     * 604:换货成功（买家已发货） 			|【换货】
     * 0:售后关闭 							|【退货退款】
     */
    public String status;
    public String order_service_status_txt;
    /**
     * 售后的状态描述(不是关闭状态这个字段可能为空) 如果打款成功，那么是否到金额根据每个平台不同有差异(给用户看)，打款处理中(给用户看)
     */
    public String status_txt;
    /**
     * 逻辑同商品列表详情页面
     */
    public String type;
    public String benefit_uid;
    /**
     * 售后关闭时间
     */
    public String end_time;
    /**
     * 收益金钱
     */
    public String income_money;
    /**
     * 创建时间
     */
    public String create_at;
    /**
     * 退款单号
     */
    public String order_no;
    /**
     * array(标题 图片)
     */
    public ShellOrderDetailBean.ShellOrderGoodsBean goods;

    /**
     * Free-form message lines shown with the row. The array is null when absent.
     */
    public String[] order_msg;

    public String uid;
}
