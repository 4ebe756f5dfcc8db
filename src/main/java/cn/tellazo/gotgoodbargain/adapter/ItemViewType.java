package cn.tellazo.gotgoodbargain.adapter;

public enum ItemViewType {
    CommonGoodsItemView(1),//商品卡片
    CommonGoodsTwoItemView(21),
    SendCircleEverydaySingleItemView(22),
    SendCircleEverydaySingleCommentItemView(23),
    FansOrderItemView(24),
    RedPackageItemView(25),//红包
    MyOrderItemView(14),//我的订单
    PanicBuyGoodsItemView(26),//限时抢购属性的ItemView
    FirstPageNavItemView(27),//金刚区
    NewGuideItemView(28),//新手教程
    FirstPageDaRenSayItemView(29),//达人说列表
    DaRenSayViewItemView(30),//大V号模块
    DaRenSayGoodsViewItemView(31),//大V分享的商品列表
    FirstPageHotSealItemView(6),//热推封面
    BigBrandItemView(32),//大牌精选
    SchoolRecommendItemView(33),
    AddressItemView(34),//地址
    VideoBuyGoodsItemView(35),//视频爆款
    CheckEverydayRecordItemView(36),//查看每日记录
    CheckEverydayTopItemView(37),//查看每日Top
    LiveGoodsTitleItemView(38),//正在直播标题
    LiveGoodsItemView(39),//正在直播商品
    LiveGoodsContentItemView(40),
    BalanceRecordItemView(41),//余额提现记录
    MainPageMessageItemView(8),//首页消息
    FirstPageOnePicItemView(2),//首页单图
    FirstPageFivePicItemView(3),//首页五图
    GrayGapItemView(4),//灰色GapItem
    FirstPageCrazyBuyItemView(5),//热销抢购控件
    FirstPageNewTitleItemView(7),//快报模块
    FirstPageXBannerItemView(9),//首页轮播图
    FirstPageSubTypesItemView(10),//首页子分类模块
    SearchCouponHotTypeItemView(11),//搜券热销分类
    SearchCouponGuessYouLikeItemView(12),//搜券猜你喜欢
    EarnRankingItemView(13),//收益排行
    MyTeamItemView(15),//我的团队
    FirstPageGoodsOrderSettingItemView(16),//推荐有好货模块设置
    RecommendWellSelectedItemView(17),//推荐商品
    RecommendVideoGoodsItemView(18),//推荐商品详情视频
    RecommendGoodsDetailTopItemView(19),//推荐商品详情顶部
    RecommendRelativeGoodsTitleItemView(20),//推荐商品详情相关商品title
    CommonGoodsTwoRoundRectangleItemView(42),//圆角矩形的分段商品展示
    UpgradeVipGoodsTitleItemView(43),//升级VIP获取分享专属福利title
    ShellWuYuListTypeItemView(44),//五愚列表类型
    ShellOrderItemView(45),//贝壳五愚列表item
    MyFansOrderItemView(46),//贝壳五愚我的粉丝订单
    ShellOrderDetailGoodsItemView(47),//贝壳五愚订单详情商品
    OrderDetailOrderMsgItemView(48),//贝壳订单详情  订单状态信息
    ExpressPointItemView(49),//物流进度
    CutPriceCurrentGoodsItemView(50),//砍价活动商品列表
    CutPriceGoodsItemView(51),//砍价主页商品列表
    CutPriceRecordItemView(52),//帮砍记录
    MyCutPriceGoodsItemView(53),//我的砍价
    AppraiseItemView(54),//商品评价
    ShellOrderSaleAfterItemView(55),//退款信息
    ShellOrderSaleAfterTipItemView(56),//退款提示
    NegotiationHistoryItemView(57),//协商历史
    CommonGoodsTwoNewItemView(61),//列表项，两列，商品新样式
    NewFishOneYuanBuyItemView(60),//新人一元购
    AllNetGoodsTitleItemView(61),//全网热销标题
    CommercialSchoolTypeItemView(62),//商学院课程分类
    CommercialSchoolClassItemView(63),//商学院课程
    FirstPageDouQuanItemView(64),//首页 豆券
    FirstPageOnePicNewItemView(65),//首页 单图
    DouQuanGoodsItemView(66),//豆券商品页面
    MyClassItemView(67),//我的课程
    EarnRecordItemView(68);//收益记录

    private Integer value;

    ItemViewType(Integer value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
