/*
 * Holds the server endpoint paths and H5 page addresses as public static strings, plus one helper
 * that appends a login token to an address. The URL_ values are relative paths with no leading
 * slash, written to follow BASE_URL, while every H5_URL_ value is already a full address joined to
 * BASE_H5, most of them ending in a from=native query. getUrlWithToken reads the token from a
 * LoginUtils instance and adds it as one more query parameter, so it expects an address that
 * already has a query part.
 */
package com.veldator.dazhu.net;

import com.veldator.dazhu.utils.LoginUtils;

/**
 * Endpoint paths and H5 page addresses. Base reads the dazhu.base system property when this class
 * loads, so it and the values built from it by concatenation are not compile-time constants: set
 * the property before the class is first used.
 */
public class ApiConstants {
    /**
     * When the property is unset, the default host is used, and it carries no trailing slash,
     * which is why both prefixes below begin with "/app.api". With a property value of X, BASE_URL
     * becomes X/app.api/api/ and BASE_H5 becomes X/app.api/h5/.
     */
    private static  final  String  Base =System.getProperty("dazhu.base", "https://prepub.hotel-app.example");
    /**
     * Ends with a slash, so appending a relative path needs no separator: BASE_URL + URL_LOGIN
     * ends in /app.api/api/user/login.
     */
    public static final String BASE_URL = Base+"/app.api/api/";
    /**
     * Every H5_ page address below is built from this field during static initialization, in
     * declaration order. Because these values are not compile-time constants, a field that read
     * BASE_H5 above this line would see null and build an address starting with "null", so new
     * page addresses must stay below it.
     */
    public static final String BASE_H5 = Base+"/app.api/h5/";
    //注册
    public static final String URL_REGISTER = "user/register";
    //登录
    public static final String URL_LOGIN = "user/login";
    //注册验证码
    public static final String URL_REGISTER_CODE = "user/getValiLongCode";
    //登录验证码
    public static final String URL_FASTLOGIN_CODE = "user/getValiCodeFastLogin";
    //手机快捷登录
    public static final String URL_LOGINFAST = "user/loginfast";
    //第三方登录
    public static final String URL_LOGINBYOTHER = "user/loginByOther";
    //第三方注册
    public static final String URL_REGISTERBYOTHER = "user/registerByOther";
    //第三方是否绑定手机号
    public static final String URL_ISBINDPHONENUM = "user/checkToken";
    //手机绑定邀请码
    public static final String URL_BANDINVITATIONCODE = "user/bandInvitationCode";
    //token加密阿里云授权码
    public static final String URL_ALIYUNTOUCHCODE = "appShare/aliyunTouchCode";
    //获取邀请码
    public static final String URL_USER_FINDINVITATIONCODE = "user/findInvitationCode";
    //修改订单状态
    public static final String URL_EDITORDERSTATUS = "editOrderStatus";

    //获取企业客服电话
    public static final String URL_GETPHONE = "welcomeHome/getPhone";
    //首页
    public static final String URL_HOME_PAGE = "home/homePage";
    /**
     * A second home-page path beside URL_HOME_PAGE under the same home/ prefix. The two are
     * separate constants, so each request can pick either one.
     */
    public static final String URL_HOMEPAGENEW = "home/homePageNew";
    //首页热门城市
    public static final String URL_HOT_CITYS = "home/findhotCityList";
    //首页所有城市
    public static final String URL_CITYS = "home/findProvinceList";
    //首页搜索
    public static final String URL_HOME_HOTEL_LIST = "home/findHotelList";
    /**
     * These two hotel/ paths join to BASE_URL in the same way as the home/ paths above.
     */
    public static final String URL_HOTEL_FINDHOTELBYCONTION = "hotel/findHotelByContion";
    public static final String URL_HOTEL_GETSEARCHITEM = "hotel/getSearchItem";
    //首页精选酒店
    public static final String URL_HOME_BOUTIQUEHOTEL = "home/boutiqueHotel";
    /**
     * Shares the homePageActivity/ prefix with URL_SHOWACTIVITY further down, but names a
     * different action.
     */
    public static final String URL_HOME_HOMEPAGEACTIVITY = "homePageActivity/show";

    //详情页酒店信息
    public static final String URL_HOTEL_SHOWHOTEL = "hotel/showHotel";
    //查询房态
    public static final String URL_GETHOTEL = "order/getkHotel";
    //打开智能锁
    public static final String URL_OPENLOCKEWM = "lock/openLockErWeiMa";
   //入住的酒店
    public static final String URL_HOTEL_RUZHU_LIST = "order/openLockHotel";
    /**
     * Sits under the hotel/ prefix even though the constant name starts with URL_HOME.
     */
    public static final String URL_HOME_HOTEL_LOCATION_LIST = "hotel/findHouseListByMap";

    //订单相关
    //订单确认
    public static final String URL_ORDERPAY = "order/confirmOrder";
    //全部订单
    public static final String URL_STATUSORDERS = "order/statusOrders";
    //待评价订单
    public static final String URL_EVALATESTATUSORDERS = "order/evalateStatusOrders";
    //删除订单、取消订单
    public static final String URL_PAYCANCEL = "order/payCancel";
    //预取消订单
    public static final String URL_PRECANCELORDER = "order/preCancelOrder";
    //申请换房
    public static final String URL_HUANF = "order/applyChangeHouse";
    //订单详情
    public static final String URL_ORDERDETAIL = "order/orderDetail";
    //删除订单
    public static final String URL_LOGICALDELET = "order/logicalDelet";

    /**
     * A relative user/ path like the login and register paths, so it also joins straight onto
     * BASE_URL.
     */
    public static final String URL_USERWITHDRAWTIPS = "user/withdrawTips";

    //充值地址
    public static final String URL_CHARGE = "walletrecord/addmoney";
    //钱包记录
    public static final String URL_GETWALLETRECORD = "walletrecord/getWalletRecord";

    //个人中心
    public static final String URL_USER_GETMYPAGEINFO = "user/getMyPageInfo";
    //个人信息
    public static final String URL_USER_DETAIL = "user/userDetail";
    //意见反馈
    public static final String H5_URL_REQUIREMENTS = BASE_H5+"pages/feedback/requirements.html?from=native";
    //更新用户信息
    public static final String URL_USER_UPDATEWEIZHUUSER = "user/updateWeizhuUser";
    //更新头像
    public static final String URL_USER_UPDATEHEADIMG = "user/updateHeadImg";
    //获取登录密码验证码
    public static final String URL_GETMSGCODE4MODIFYPWD = "user/getMsgCode4ModifyPwd";
    //修改登录密码
    public static final String URL_MODIFYLOGINPWD = "user/modifyLoginPwd";
    //更新邮箱
    public static final String URL_UPDATEUSEREMAIL = "user/updateUserEmail";
    //未读消息
    public static final String URL_UNREADPERSONALMSGCOUNT = "userInfo/unreadPersonalMsgCount";

    //找回密码
    public static final String URL_FINDPSW = "user/findPwd";

    /**
     * The score/ and sign/ paths that follow are relative and carry no query string.
     */
    public static final String URL_FINDSCORERECORD = "score/findScoreRecord";
    //按年月查询签到
    public static final String URL_FINDBYYEARMONTH = "sign/findByYearMonth";
    //签到
    public static final String URL_SIGNGIT = "sign/signGit";


    //活动邀请
    public static final String H5_URL_INVITE =BASE_H5+"invitePrize.html?from=native";
    //活动详情
    public static final String H5_URL_INVITEDETAILS=BASE_H5+"invitedetails.html?from=native";
    /**
     * Like the other page addresses, these two end in "?from=native", so getUrlWithToken can add
     * its token with "&".
     */
    public static final String H5_URL_ACTIVITYDETAILS=BASE_H5+"activityDetails.html?from=native";
    /**
     * Built from BASE_H5 at class load, as the other page addresses are, so it reflects the
     * property value read at that time.
     */
    public static final String H5_URL_AD_PAGE=BASE_H5+"adPage.html?from=native";
    //签到记录
    public static final String H5_URL_SIGNIN=BASE_H5+"signIn.html?from=native";
    // 查看客栈详情
    public static final String H5_URL_HOTEL_DETAIL=BASE_H5+"grogshop.html?from=native";
    // 换房
    public static final String H5_URL_HUANF=BASE_H5+"grogshop.html?from=native";
    // 查看搜索
    public static final String H5_URL_HOTEL_SEARCH=BASE_H5+"searchList.html?from=native";
    //留言
    public static final String H5_URL_MESSAGELIST=BASE_H5+"messageList.html?from=native";
    // 修改用户信息
    public static final String H5_URL_UPDATEPUSER=BASE_H5+"updateUser.html?from=native";
    // 关于我们
    public static final String H5_URL_ABOUT=BASE_H5+"about.html?from=native";
    // 我的优惠券
    public static final String H5_URL_MYCOUPON=BASE_H5+"myCoupon.html?from=native";
    // 我的收藏
    public static final String H5_URL_MYCOLLECTION=BASE_H5+"myCollection.html?from=native";
    // 浏览历史
    public static final String H5_URL_HISTORY=BASE_H5+"history.html?from=native";
    // 分享
    public static final String H5_URL_SHARE=BASE_H5+"share.html";
    // 评价
    public static final String H5_URL_EVALUATION=BASE_H5+"evaluation.html?from=native&goback=goback";
    // 我的评价
    public static final String H5_URL_EVALUATIONLIST=BASE_H5+"evaluationList.html?from=native&goback=goback";
    // 全部订单列表
    public static final String H5_URL_ORDERLIST=BASE_H5+"orderList.html?from=native";
    // 待付款订单列表
    public static final String H5_URL_PAYORDERLIST=BASE_H5+"payOrderList.html?from=native";
    // 使用入住人
    public static final String H5_URL_INPEOPLELIST=BASE_H5+"inPeopleList.html?from=native";
    // 优惠券列表
    public static final String H5_URL_YOUHUI=BASE_H5+"coupon.html?from=native";
    // 优惠券详情
    public static final String H5_URL_YOUHUI_DETAIL=BASE_H5+"couponDetail.html?from=native";
    // 缓存数据
    public static final String H5_HOTEL_CACHEINDEX="home/cacheindex";
    // h5注册协议
    public static final String H5_XIEYI=BASE_H5+"protocol.html?from=native";
    // 入驻协议
    public static final String H5_URL_MERCHANTSRESISTER=BASE_H5+"merchantsRegister.html?from=native";
    // 优惠券领取
    public static final String URL_YOUHUI_GET="coupon/saveCouponLog";
    // 优惠券列表
    public static final String URL_YOUHUI="coupon/couponList";

    // 订单列表详情
    public static final String H5_URL_ORDER_DETAILS=BASE_H5+"orderDetails.html?from=native";
    // 已取消订单
    public static final String H5_URL_ORDER_DETAILS_CANCEL=BASE_H5+"orderDetails_cancel.html?from=native";
    // 已完成订单
    public static final String H5_URL_ORDER_DETAILS_FULFILL=BASE_H5+"orderDetails_fulfill.html?from=native";
    // 待评价订单
    public static final String H5_URL_ORDER_DETAILS_PJ=BASE_H5+"orderDetails_pj.html?from=native";
    // 待办理订单-待入住
    public static final String H5_URL_ORDER_DETAILS_WAITCHECKIN=BASE_H5+"orderDetails_waitcheckin.html?from=native";
    // 待办理订单-待付款
    public static final String H5_URL_ORDER_DETAILS_WAITPAY=BASE_H5+"orderDetails_waitpay.html?from=native";
    // 已经办理-入住中
    public static final String H5_URL_ORDER_DETAILS_CHECKINING=BASE_H5+"orderDetails_checkining.html?from=native";
    // 已经办理-退房中
    public static final String H5_URL_ORDER_DETAILS_CHECKOUTING=BASE_H5+"orderDetails_checkOuting.html?from=native";

    // 退房
    public static final String H5_URL_TUIFANG=BASE_H5+"checkOut.html?from=native";
    // 我的退款进度
    public static final String URL_TIXIAN_DAICHULI="walletrecord/getwaitrecord";
    // 提现
    public static final String URL_TIXIAN="walletrecord/takerecord";
    // 提现取消
    public static final String URL_TX_CANCEL="walletrecord/cancelrecord";
    // 电子钱包消费记录
    public static final String URL_XIAOFEIJILU="consumerecord/getList";
    // 电子钱包提现记录
    public static final String URL_TIXIANJILU="walletrecord/getrecordlist";
    // 重置交易密码
    public static final String URL_FORGETTRANSACTION="moneycard/reseTranpPwd";
    // 验证码
    public static final String URL_GETCODE="moneycard/getTranpPwdCode";
    // 校验交易密码验证码
    public static final String URL_CHECKTRANSACTIONCODE="moneycard/reseCode";

    // 银行列表
    public static final String URL_BANKLIST="moneycard/getcardDetail";
    // 卡详情
    public static final String URL_CARDDETAIL="moneycard/getcardDetail";

    // 添加银行卡
    public static final String URL_ADDBANK="moneycard/addCard";
    // 解绑银行卡
    public static final String URL_UNBIND="moneycard/delCard";
    // 是否设置交易密码
    public static final String URL_USER_ISTRANPWD="user/isTranPwd";
    // 验证交易密码
    public static final String URL_CHECKTRANSACTIONPSW="moneycard/checkTranpPwd";
    // 修改交易密码
    public static final String URL_CHANGETRANSACTIONPSW="moneycard/updateTranpPwd";
    // 设置交易密码
    public static final String URL_SETTRANSACTION="moneycard/saveTranpPwd";
    // 版本更新
    public static final String URL_VERSION="version/VersionUp";
      /**
       * These three lines keep their own trailing comments. They are relative paths for BASE_URL,
       * split between the moneycard/ and walletrecord/ prefixes.
       */
      public static final String URL_USER_VALIUSERDATA="moneycard/valiUserData"; //校验用户信息
      public static final String URL_P2CPARTNERCHARGE="walletrecord/p2cPartnerCharge"; //充值验证码
       public static final String URL_GETP2CRECHARGEINFO="walletrecord/getP2cRechargeInfo"; //充值成功返回码
    //banner活动
     public static final String URL_SHOWACTIVITY="homePageActivity/showActivity";

    /**
     * A page address ending in a from=native query, so it can be passed to getUrlWithToken.
     */
    public static final String H5_URL_CALCELORDER = BASE_H5+"checkPage.html?from=native";

    /**
     * 获取url  并拼接token
     */
    public static String getUrlWithToken(LoginUtils loginUtils, String url){
        // Adds the token with "&", so url must already hold a "?" query part. For example,
        // H5_URL_ABOUT with an empty token gives …/about.html?from=native&token=empty, and with
        // token abc it gives …&token=abc. getToken is called twice: once for the check and once
        // for the value. The reassignment only changes the local reference, so the constant passed
        // in keeps its value.
        url+="&token="+("".equals(loginUtils.getToken())?"empty":loginUtils.getToken());
        return url;
    }
    //其他
    //活动入口
     public static final String URL_WELCOMEHOME_CACHESTATUS = "welcomeHome/cacheStatus";
    //活动图片
    public static final String URL_WELCOMEHOME_SHOWWELIMGS= "welcomeHome/showWelImgs";


}
