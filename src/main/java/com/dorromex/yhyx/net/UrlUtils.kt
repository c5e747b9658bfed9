/*
 * Holds the addresses of the backend's HTTP endpoints as string properties of a plain class, and
 * has no methods. Most addresses are built when an instance is created, by appending a path to the
 * base address in APIHTTP. A few carry complete addresses on other hosts. Callers create an
 * instance and read a field to get the address they request. The fields are grouped by feature:
 * accounts, goods from several shopping platforms, merchants and their orders, payments and short
 * videos.
 */
package com.dorromex.yhyx.net

/**
 * Each instance computes and keeps its own copy of every string. A change to one of the var fields
 * on one instance therefore does not reach other instances.
 */
class UrlUtils {
    /**
     * Property initializers run in declaration order, so this base must stay above every field
     * that concatenates it. If it moved below them, those fields would be built before it has a
     * value.
     */
    val APIHTTP = "http://backend.example"

    // 首页轮播图
    val indexGoods = "http://videos.example/Api/IndexApi/indexGoods"
    /**
     * This is a full address on its own host and is not derived from APIHTTP. It is a var, so a
     * caller can point one instance elsewhere without affecting fields already built.
     */
    var indexCarousel = "https://carousel.example/Api/Ad/adList"
    // 发送验证码
    var send_code = APIHTTP + "/api/sms/send"

    // 推荐列表
    var recommend = APIHTTP + "/Api/index/postersList"

    // 邀请
    val invite = "$APIHTTP/home/index/invite"

    // 注册
    val register = "$APIHTTP/api/user/register"

    // 完善用户信息
    val perfectInfo = "$APIHTTP/api/user/perfectInfo"

    // 登录
    val login = "$APIHTTP/api/user/login"

    // 快捷登录
    val mobilelogin = "$APIHTTP/api/user/mobilelogin"

    // 忘记密码
    val resetpwd = "$APIHTTP/api/user/resetpwd"

    // 地址
    val area = "$APIHTTP/api/data/area"

    // 授权登录/授权绑定
    val third = "$APIHTTP/api/user/third"

    //新闻详情I 页第一个基础头数据
    val archivesList = "$APIHTTP/api/Archives/archivesList"

    //新闻详情W 页
    val archivesInfo = "$APIHTTP/index/Archives/archivesInfo"

    //新闻详情视频
    val archivesVideo = "$APIHTTP/index/Archives/archivesVideo"

    // 个人设置 - 修改绑定手机
    val changemobile = "$APIHTTP/api/user/changemobile"

    //공용

    /**全商品商品分类  (顶部导航)**/
    val getCategoryList = APIHTTP + "/api/Category/getCategoryList"
    /**
     * Each shopping platform has its own category endpoint. The path segments keep the server's
     * mixed casing, for example Zq_Jd beside zq_sn, so copy the spelling exactly when adding a
     * neighbour.
     */
    val getJdCategory = APIHTTP + "/api/Zq_Jd/getJdCategory"
    /**
     * The Suning category path uses the lowercase zq_sn segment, which is also used by snGoodsList
     * and snGoodsSearch.
     */
    val snGoodsClass = APIHTTP + "/api/zq_sn/snGoodsClass"
    /**
     * The Pinduoduo category path uses Zq_pd, while pddActivityInfo and getZqSsPdList further down
     * spell it zq_pd.
     */
    val getPdCategory = APIHTTP + "/api/Zq_pd/getPdCategory"
    /**
     * The Taobao category path uses lowercase zq_tb, while the Taobao list and search fields below
     * use Zq_tb.
     */
    val tbGoodsClass = APIHTTP + "/api/zq_tb/tbGoodsClass"

    /**广告 图列表**/
    val getAdsList = APIHTTP + "/api/Adszone/getAdsList"

    /**微信或者后台 对接 导航新建 分类**/
    val indexClassification = APIHTTP + "/api/Classification/index"

    /**首页,底部推荐列表**/
    val getIndexBottomTb = APIHTTP + "/api/Index/getIndexBottomTb"
    /**
     * The JD counterpart of getIndexBottomTb. The field name does not follow its path, which ends
     * in getIndexBottomJd.
     */
    val getJdlist        = APIHTTP + "/api/Index/getIndexBottomJd"

    /**京东**/
    val getJdAppGoodsList = APIHTTP + "/api/Zq_Jd/getJdAppGoodsList"
    /**
     * Search has its own endpoint beside the JD list endpoint rather than being a parameter of it.
     */
    val getJdAppSearch = APIHTTP + "/api/Zq_Jd/getJdAppSearch"

    /**苏宁**/
    val snGoodsList   = APIHTTP + "/api/zq_sn/snGoodsList"
    /**
     * This is the Suning search endpoint, which is separate from the Suning list endpoint in the
     * same way as the JD pair.
     */
    val snGoodsSearch = APIHTTP + "/api/zq_sn/snGoodsSearch"

    /**拼多多**/
    val getZqPdList = APIHTTP + "/api/Zq_pd/getZqPdList"

    /** 淘宝**/
    val tbGoodsInfo   = APIHTTP + "/api/Zq_tb/tbGoodsInfo"
    /**
     * The Taobao list and search endpoints share the Zq_tb segment with tbGoodsInfo.
     */
    val tbGoodsList   = APIHTTP + "/api/Zq_tb/tbGoodsList"
    /**
     * The Taobao search endpoint sits beside the list endpoint, giving the same list and search
     * pair as JD and Suning.
     */
    val tbGoodsSearch = APIHTTP + "/api/Zq_tb/tbGoodsSearch"


    /**拼多多底部推荐**/
    val getIndexBottomPdd = APIHTTP + "/api/Index/getIndexBottomPdd"

    /**苏宁推荐列表**/
    val getIndexBottomSn = APIHTTP + "/api/Index/getIndexBottomSn"

    /**商品列表**/

    val getProductList = APIHTTP + "/api/index/getProductList"

    /**获取商品详情**/
    val getProductInfo = APIHTTP + "/api/index/getProductInfo"

    /**获取软件分享链接**/
    val getShareLinks = APIHTTP + "/api/index/getShareLinks"

    /**创建订单**/
    val createOrder = APIHTTP + "/api/Order/createOrder"

    /**通知列表**/
    val noticeList = APIHTTP + "/api/index/noticeList"

    /**9.9包邮列表**/
    val freeTodayGoodsList = APIHTTP + "/api/free_today/goodsList"

    /**热门商品**/
    val getPddHotGoodsList = APIHTTP + "/api/Goods_Hot/getPddHotGoodsList"
    /**
     * Hot goods come as a list and detail pair for each platform, Pinduoduo and Taobao, all under
     * Goods_Hot.
     */
    val getTbHotGoodsList = APIHTTP + "/api/Goods_Hot/getTbHotGoodsList"
    /**
     * This is the Pinduoduo detail endpoint that goes with getPddHotGoodsList.
     */
    val getPddHotGoodsInfo = APIHTTP + "/api/Goods_Hot/getPddHotGoodsInfo"
    /**
     * This is the Taobao detail endpoint that goes with getTbHotGoodsList.
     */
    val getTbHotGoodsInfo = APIHTTP + "/api/Goods_Hot/getTbHotGoodsInfo"


    /**限时秒杀列表**/
    val flashSaleGoodsList = APIHTTP + "/api/flash_sale/goodsList"

    /**首页拆红包列表**/
    val freeOrderList = APIHTTP + "/api/free_order/freeOrderList"

    /**通告**/
    val notice = APIHTTP + "/api/notice/notice"

    /**淘宝分析淘口令**/
    val analysisTkl  = APIHTTP + "/index.php/Api/Zq_Tb/analysisTkl "

    /**申请提现**/
    val withdrawal = APIHTTP + "/api/free_order/withdrawal"

    /**低首拆红包首页**/
    val free_order_examine = APIHTTP + "/api/free_order/examine"

    /**公告详情**/
    val noticeInfo = APIHTTP + "/api/notice/noticeInfo"

    /**邀请统计**/
    val inviteStatistics = APIHTTP + "/api/user/inviteStatistics"

    /**商家搜索**/
    val search = APIHTTP + "/api/index/search"

    /**商品推荐列表**/
    val getProductRecommendList = APIHTTP + "/api/index/getProductRecommendList"

    //新闻详情
    val getMdArticle = APIHTTP + "/index/Archives/getMdArticle"

    /**商品收藏**/
    val goodsCollectionAdd = APIHTTP + "/api/goods_collection/collectionAdd"
    /**
     * These goods-collection endpoints live under goods_collection. The video-collection endpoints
     * further down reuse the bare names collectionAdd and collectionCancel, so the goods prefix is
     * what tells the two apart.
     */
    val goodsCollectionCancel = APIHTTP + "/api/goods_collection/collectionCancel"
    /**
     * This endpoint deletes, and the cancel endpoint above has a different path, so the two calls
     * are not interchangeable.
     */
    val goodsCollectionDel = APIHTTP + "/api/goods_collection/collectionDel"
    /**
     * This endpoint queries the collection type of a goods item, next to the add, cancel and
     * delete endpoints.
     */
    val goodsCollectionType = APIHTTP + "/api/goods_collection/goodsCollectionType"
    /**修改包邮库存**/
    val modifyStock = APIHTTP + "/api/free_today/modifyStock"

    /**搜索推荐**/
    val hotSearch = APIHTTP + "/api/index/hotSearch"

    /**获取个人信息**/
    val getUserInfo = APIHTTP + "/api/user/getUserInfo"
    /**淘宝授权**/
    val tbAuthCodeRequest = APIHTTP + "/api/Tb_Auth/tbAuthCodeRequest"

    /** 获取tips 信息**/
    val getTips = APIHTTP+"/index/Archives/getUserInfoSy?id=51"
    /** 更新信息**/
    val profile = APIHTTP +"/api/user/profile"
    /** 注销用户**/
    val cancel = APIHTTP +"/api/user/cancel"

    /**vip卡类型信息**/
    val shopVipCard = APIHTTP + "/api/user/shopVipCard"
    /**会员升级**/
    val memberUpgrade = APIHTTP + "/api/user/memberUpgrade"
    /**vip升级备注**/
    val vipCardLog = APIHTTP + "/api/user/vipCardLog"

    /**我的人脉**/
    val myTeam = APIHTTP + "/api/user/myTeam"
    /**
     * The team endpoints split upward and downward links. The superior is one path, and
     * subordinate and subordinates differ only by the final s.
     */
    val mySuperior = APIHTTP + "/api/user/mySuperior"
    /**
     * This is the singular subordinate path, one letter away from the next field.
     */
    val subordinate = APIHTTP + "/api/user/subordinate"
    /**
     * This plural path is a separate endpoint from subordinate above, not an alias for it.
     */
    val subordinates = APIHTTP + "/api/user/subordinates"

    /**客服标签**/
    val customerService = APIHTTP + "/api/user/customerService"

    /**银行卡**/
    val addBank = APIHTTP + "/api/user_bank/addBank"
    /**
     * Bank-card changes go to user_bank, the same group as addBank.
     */
    val modifyBank = APIHTTP + "/api/user_bank/modifyBank"
    /**
     * This endpoint reads the stored bank information from the same user_bank group.
     */
    val getUserBankInformation = APIHTTP + "/api/user_bank/getUserBankInformation"

    /**反馈**/
    val addFeedback = APIHTTP + "/api/feedback/addFeedback"

    /**修改密码**/
    val changePassword = APIHTTP + "/api/user/changePassword"


    /**充值订单**/
    val order = APIHTTP + "/api/recharge/order"
    /**
     * The recharge payment shares the recharge path with order above. Both are built as separate
     * fields.
     */
    val payRecharge = APIHTTP + "/api/recharge/pay"

    /**账单明细**/
    val accountLog = APIHTTP + "/api/user/accountLog"

    /**提现**/
    val withdrawAdd = APIHTTP + "/api/Withdraw/add"

    //获取版本号
    val getAndroidVersion: String = APIHTTP+"/api/Version/getAndroidVersion"

    /** 全部订单列表 userOrderList*/
    val getUserCenterOrderList = APIHTTP + "/api/order/getUserCenterOrderList"
    /** 余额*/
    val balance = APIHTTP + "/api/user/balance"

    /** 商品收藏列表*/
    val goodsCollectionList = APIHTTP + "/api/goods_collection/goodsCollectionList"

    /** 粉丝列表*/
    val fansList = APIHTTP + "/api/video_follow/fansList"

    /** 推广列表*/
    val spreadList = APIHTTP + "/api/spread/spreadList"

    /** 暂停推广*/
    val pauseSpread = APIHTTP + "/api/spread/pause"

    /** 我的作品列表*/
    val myWorkList = APIHTTP +"/api/short_video/myWorkList"

    /** 收益记录*/
    val getAccountLogList = APIHTTP +"/api/profit_log/getAccountLogList"

    /** 推广支付*/
    val paySpread = APIHTTP +"/api/spread/pay"

    /** 获得商户信息*/
    val shopInfo = APIHTTP +"/api/shop/shopInfo"

    /** 获得商户商品列表*/
    val shopGoodsList = APIHTTP +"/api/shop/shopGoodsList"

    /** 创建商户订单*/
    val addOrder = APIHTTP +"/api/shop_order/addOrder"

    /** 商户订单列表*/
    val orderList = APIHTTP +"/api/shop_order/orderList"

    /** 商品详情*/
    val goodsInfo = APIHTTP +"/api/shop/goodsInfo"


    /** 商户订单支付*/
    val pay = APIHTTP + "/api/shop_order/pay"

    /** 升级vip支付*/
    val payUserVip = APIHTTP + "/api/user_vip/pay"



    /** 用户vip充值*/
    val vipRecharge = APIHTTP + "/api/shop/vipRecharge"
    /** 用户作品列表*/
    val shopPersonalVideoList = APIHTTP + "/api/short_video/shopPersonalVideoList"
    /** 服务 APP下载二维码*/
    val shareInfo = APIHTTP + "/Api/UserQuestion/shareInfo"
    /** 短视频 分类 首页*/
    val typeList = APIHTTP + "/Api/video_type/typeList"
    /** 短视频 分类首页 视频列表*/
    val videoList = APIHTTP + "/Api/short_video/videoList"
    /** 视频播放*/
    val videoInfo = APIHTTP + "/Api/short_video/videoInfo"
    /** 服务视频播放*/
    val shopVideoInfo = APIHTTP + "/Api/short_video/shopVideoInfo"
    /** 视频点赞 / 取消点赞*/
    val fabulousAdd = APIHTTP + "/Api/video_fabulous/fabulousAdd"
    /**
     * The cancel endpoint for a video like sits in video_fabulous, the same group as fabulousAdd.
     */
    val fabulousCancel = APIHTTP + "/Api/video_fabulous/fabulousCancel"
    /** 视频收藏 / 取消收藏*/
    val collectionAdd = APIHTTP + "/Api/video_collection/collectionAdd"
    /**
     * This is the video-collection cancel endpoint, under video_collection and separate from
     * goodsCollectionCancel.
     */
    val collectionCancel = APIHTTP + "/Api/video_collection/collectionCancel"
    /** 关注 / 取消关注*/
    val followAdd = APIHTTP + "/Api/video_follow/followAdd"
    /**
     * Following a user's videos uses video_follow. Following a merchant uses shop_follow through
     * followAddShop and followCancelShop.
     */
    val followCancel = APIHTTP + "/Api/video_follow/followCancel"
    /** 用户视频评论列表*/
    val reviewList = APIHTTP + "/Api/video_review/reviewList"
    /** 添加评论*/
    val reviewAdd = APIHTTP + "/Api/video_review/reviewAdd"
    /** 评论点赞 / 取消评论点赞*/
    val reviewFabulousAdd = APIHTTP + "/Api/review_fabulous/fabulousAdd"
    /**
     * Likes on comments use review_fabulous. The path names repeat the video-like ones, so the
     * review prefix is what keeps the two apart.
     */
    val reviewFabulousCancel = APIHTTP + "/Api/review_fabulous/fabulousCancel"
    /** 视频发布*/
    val videoAdd = APIHTTP + "/Api/short_video/videoAdd"
    /** 视频编辑*/
    val videoEdit = APIHTTP + "/Api/short_video/videoEdit"

    /** 服务视频发布*/
    val addNearby = APIHTTP + "/Api/short_video/addNearby"
    /** 服务视频编辑*/
    val editNearby = APIHTTP + "/Api/short_video/editNearby"
    /** 用户评论回复*/
    val reviewComment = APIHTTP + "/Api/video_review/reviewComment"
    /**
     * This cancel endpoint sits under short_video, whereas reviewComment, reviewAdd and reviewList
     * sit under video_review.
     */
    val reviewCancel = APIHTTP + "/Api/short_video/reviewCancel"
    /** 服务首页 视频*/
    val personalVideoList = APIHTTP + "/Api/short_video/personalVideoList"
    /** 用户评论回复列表*/
    val commentList = APIHTTP + "/Api/video_review/commentList"
    /** 收藏视频列表*/
    val collectionList = APIHTTP + "/Api/video_collection/collectionList"
    /** 关注视频列表*/
    val fabulousList = APIHTTP + "/Api/video_follow/fabulousList"
    /** 关注服务列表*/
    val fabulousListShop = APIHTTP + "/Api/shop_follow/fabulousList"
    /** 新增订单*/
    val newOrder = APIHTTP + "/Api/shop_order/newOrder"
    /** 附近视频列表*/
    val nearbyList = APIHTTP + "/Api/short_video/nearbyList"

    /** 视频推广 视频列表*/
    val spreadVideoList = APIHTTP + "/Api/Spread/videoList"
    /** 视频推广 添加*/
    val spreadAdd = APIHTTP + "/Api/Spread/add"
    /** 视频推广 费用*/
    val promotionFee = APIHTTP + "/Api/Spread/promotionFee"

    /** 商户 添加关注*/
    val followAddShop = APIHTTP + "/Api/shop_follow/followAdd"
    /** 商户 取消关注*/
    val followCancelShop = APIHTTP + "/Api/shop_follow/followCancel"



    /**拼多多活动页 商品详情*/
    val pddActivityInfo = APIHTTP + "/api/zq_pd/pddActivityInfo"

    /** 拼多多秒杀列表*/
    val getZqSsPdList = APIHTTP + "/Api/zq_pd/getZqSsPdList"

    /** 淘宝活动页 商品详情*/
    val tbActivityInfo = APIHTTP + "/api/zq_tb/tbActivityInfo"

    /** 苏宁活动页 商品详情*/
    val snActivityInfo = APIHTTP + "/api/zq_sn/snActivityInfo"

    /** 京东活动页 商品详情*/
    val jdActivityInfo = APIHTTP + "/api/zq_jd/jdActivityInfo"

}
