/*
 * Declares the app's HTTP API as a Retrofit interface. Each method binds one path, relative to the
 * Retrofit base URL, to a typed call, and Retrofit builds the request from the annotations. Most
 * methods POST form-encoded fields; a few are parameterless GETs. Every method returns an RxJava
 * Observable of BaseEntity wrapping the payload type, and callers subscribe to run the request and
 * then unwrap the payload. Account-bound calls pass a token string as an ordinary form field
 * rather than a header, and the interface keeps no state of its own. Several paths are bound to
 * more than one method; those methods differ in the fields they send or in the type the response
 * is parsed into.
 */
package com.veldator.dazhu.net;

import com.veldator.dazhu.entity.ActListEntity;
import com.veldator.dazhu.entity.Activities1Entity;
import com.veldator.dazhu.entity.ActivitiesTHEntity;
import com.veldator.dazhu.entity.ActivitiesZKEntity;
import com.veldator.dazhu.entity.BankEntity;
import com.veldator.dazhu.entity.BaseEntity;
import com.veldator.dazhu.entity.CityEntity;
import com.veldator.dazhu.entity.CouponListEntity;
import com.veldator.dazhu.entity.DZPhoneNumEntity;
import com.veldator.dazhu.entity.EvaluationListEntity;
import com.veldator.dazhu.entity.FindCacheEntity;
import com.veldator.dazhu.entity.HomeActivitiesEntity;
import com.veldator.dazhu.entity.HomeBannerEntity;
import com.veldator.dazhu.entity.HomeBoutiqueEntity;
import com.veldator.dazhu.entity.HomeCacheEntity;
import com.veldator.dazhu.entity.HomeNewEntity;
import com.veldator.dazhu.entity.HomePageEntity;
import com.veldator.dazhu.entity.HomeSearchEntity;
import com.veldator.dazhu.entity.HotelLocationListEntity;
import com.veldator.dazhu.entity.HotelRuzhuListEntity;
import com.veldator.dazhu.entity.IntegralEntity;
import com.veldator.dazhu.entity.JYjiluEntity;
import com.veldator.dazhu.entity.LoginEntity;
import com.veldator.dazhu.entity.MsgCountEntity;
import com.veldator.dazhu.entity.MyOtherInfoEntity;
import com.veldator.dazhu.entity.OrderDetailEntity;
import com.veldator.dazhu.entity.PositionEntity;
import com.veldator.dazhu.entity.PswEntity;
import com.veldator.dazhu.entity.QuestionEntity;
import com.veldator.dazhu.entity.RenzhengEntity;
import com.veldator.dazhu.entity.SetEmailEntity;
import com.veldator.dazhu.entity.SignInfEntity;
import com.veldator.dazhu.entity.ThemeEntity;
import com.veldator.dazhu.entity.UpdateVersionEntity;
import com.veldator.dazhu.entity.UserInfoEntity;
import com.veldator.dazhu.entity.VipmoneyEntity;
import com.veldator.dazhu.entity.WalletRecordEntity;
import com.veldator.dazhu.entity.WeekListEntity;
import com.veldator.dazhu.entity.YouhuiEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface RetrofitService {

    //用户登录
    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseEntity<LoginEntity>> login(@Field("mobile") String mobile,
                                              @Field("password") String password,
                                              @Field("clientType") String clientType,
                                              @Field("deviceId") String deviceId);


    //启动首页
    @GET("welcomeHome/getPhone")
    Observable<BaseEntity<DZPhoneNumEntity>> getDaZhuPhone();


    /**
     * Parameterless GET whose body is parsed as a list of CityEntity, the same element type
     * getCityData returns from another path, so one type handles both lists.
     */
    @GET("home/findhotCityList")
    Observable<BaseEntity<List<CityEntity>>> getHotCityData();

    //首页优惠活动

    @FormUrlEncoded
    @POST("homePageActivity/show")
    Observable<BaseEntity<HomeActivitiesEntity>> homePageActivity(@Field("token") String token);

    /**
     * Same response shape as getHotCityData; only the path differs, and no fields are sent.
     */
    @GET("home/findProvinceList")
    Observable<BaseEntity<List<CityEntity>>> getCityData();

    //首页

    @FormUrlEncoded
    @POST("home/homePage")
    Observable<BaseEntity<HomePageEntity>> getHomePage(@Field("hotelXcoordinate") String hotelXcoordinate,
                                             @Field("hotelYcoordinate") String hotelYcoordinate,
                                             @Field("cityNumber") String cityNumber,
                                             @Field("areaNumber") String areaNumber);
    /**
     * Overload of getHomePage with a single String, chosen by argument count. The path is the
     * same, but the payload is parsed as HomeBannerEntity instead of HomePageEntity. Calling the
     * four-argument form with null coordinates and a null areaNumber sends the same body,
     * cityNumber alone, because null fields are dropped. Only the Java type decides how that
     * response is read.
     */
    @FormUrlEncoded
    @POST("home/homePage")
    Observable<BaseEntity<HomeBannerEntity>> getHomePage(@Field("cityNumber") String cityNumber);

    /**
     * The payload is a list held directly in BaseEntity, while boutiqueHotel returns a single
     * HomeBoutiqueEntity for the same cityNumber input.
     */
    @FormUrlEncoded
    @POST("home/homePageNew")
    Observable<BaseEntity<List<HomeNewEntity>>> homePageNew(@Field("cityNumber") String cityNumber);

    /**
     * Single-object response for the given cityNumber; compare the list returned by homePageNew.
     */
    @FormUrlEncoded
    @POST("home/boutiqueHotel")
    Observable<BaseEntity<HomeBoutiqueEntity>> boutiqueHotel(@Field("cityNumber") String cityNumber);

    //搜索城市或酒店
    @FormUrlEncoded
    @POST("hotel/findHotelByContion")
    Observable<BaseEntity<List<HomeSearchEntity>>> findHotelByContion(@Field("hotelXcoordinate") String hotelXcoordinate,
                                                                      @Field("hotelYcoordinate") String hotelYcoordinate,
                                                                      @Field("page") int page,
                                                                      @Field("pageSize") int pageSize,
                                                                      @Field("hotelSearch") String hotelSearch,
                                                                      @Field("theme") String theme,
                                                                      @Field("type") String type,
                                                                      @Field("cityId") String cityId,
                                                                      @Field("positionName") String positionName,
                                                                      @Field("districtId") String districtId,
                                                                      @Field("jump") String jump,
                                                                      @Field("hotelSaleArg") String hotelSaleArg);
    //请求验证码
    @FormUrlEncoded
    @POST("user/getValiLongCode")
    Observable<BaseEntity<String>> getCode(@Field("mobile") String mobile,
                                                         @Field("type") String type);

    //注册
    @FormUrlEncoded
    @POST("user/register")
    Observable<BaseEntity<String>> register(@Field("mobile") String mobile,
                                            @Field("password") String password,
                                            @Field("code") String code,
                                            @Field("longitude") String longitude,
                                            @Field("latitude") String latitude,
                                            @Field("invitationCode") String invitationCode,
                                            @Field("deviceId") String deviceId);

    //用第三方登录
    @FormUrlEncoded
    @POST("user/loginByOther")
    Observable<BaseEntity<LoginEntity>> loginByThirdPart(@Field("openId") String openId,
                                                         @Field("openidType") String openidType,
                                                         @Field("nickName") String nickName,
                                                         @Field("headImg") String headImg,
                                                         @Field("clientType") String clientType,
                                                         @Field("deviceId") String deviceId);

    //忘记密码
    @FormUrlEncoded
    @POST("user/findPwd")
    Observable<BaseEntity<String>> forgetPsw(@Field("mobile") String mobile,
                                             @Field("password") String password,
                                             @Field("code") String code);

    //第三方注册
    @FormUrlEncoded
    @POST("user/registerByOther")
    Observable<BaseEntity<LoginEntity>> registerByOther(@Field("mobile") String mobile,
                                                        @Field("nickName") String nickName,
                                                        @Field("code") String code,
                                                        @Field("openId") String openId,
                                                        @Field("openidType") String openidType,
                                                        @Field("headImg") String headImg,
                                                        @Field("longitude") String longitude,
                                                        @Field("latitude") String latitude,
                                                        @Field("deviceId") String deviceId);

    /**
     * Second registerByOther overload. Both overloads take only Strings, so Java picks between
     * them by count: nine arguments or ten. This one sends password and invitationCode but no
     * deviceId. The nine-argument form sends deviceId but neither of the other two. Both are
     * parsed as LoginEntity.
     */
    @FormUrlEncoded
    @POST("user/registerByOther")
    Observable<BaseEntity<LoginEntity>> registerByOther(@Field("mobile") String mobile,
                                                        @Field("password") String password,
                                                        @Field("nickName") String nickName,
                                                        @Field("code") String code,
                                                        @Field("openId") String openId,
                                                        @Field("openidType") String openidType,
                                                        @Field("headImg") String headImg,
                                                        @Field("longitude") String longitude,
                                                        @Field("latitude") String latitude,
                                                        @Field("invitationCode") String invitationCode);

    /**
     * The int type field is sent as its decimal text, so 1 becomes type=1 in the body. All the
     * String fields, including the code and coordinates, pass through as given.
     */
    @FormUrlEncoded
    @POST("user/loginfast")
    Observable<BaseEntity<LoginEntity>> loginFast(@Field("longitude") String longitude,
                                                  @Field("latitude") String latitude,
                                                  @Field("mobile") String mobile,
                                                  @Field("code") String code,
                                                  @Field("type") int type,
                                                  @Field("clientType") String clientType,
                                                  @Field("deviceId") String deviceId);

    /**
     * The key type is a String here but an int in loginFast; on the wire both are plain text. The
     * int slide is sent the same way, so 0 becomes slide=0.
     */
    @FormUrlEncoded
    @POST("user/getValiCodeFastLogin")
    Observable<BaseEntity<String>> getValiCodeFastLogin(@Field("mobile") String mobile,@Field("slide") int slide, @Field("type") String type);

    /**
     * Despite the method name, it posts only the token to user/checkToken, and the payload is a
     * bare String inside BaseEntity.
     */
    @FormUrlEncoded
    @POST("user/checkToken")
    Observable<BaseEntity<String>> isBindPhoneNum(@Field("token") String token);

    //修改登录密码
    @FormUrlEncoded
    @POST("user/modifyLoginPwd")
    Observable<BaseEntity<String>> modifyLoginPwd(@Field("token") String token,
                                                  @Field("newPwd") String newPwd,
                                                  @Field("code") String code);

    //我的入住列表

    @FormUrlEncoded
    @POST("order/statusOrders")
    Observable<BaseEntity<List<HotelRuzhuListEntity>>> statusOrders(@Field("token") String token,@Field("type") int type, @Field("page") int page, @Field("pageSize") int pageSize);

    //可入住列表
    @FormUrlEncoded
    @POST("order/openLockHotel")
    Observable<BaseEntity<List<HotelRuzhuListEntity>>> getHotelRuzhuList(@Field("token") String token,@Field("page") int page, @Field("pageSize") int pageSize);

    //获取验证码
    @FormUrlEncoded
    @POST("user/getMsgCode4ModifyPwd")
    Observable<BaseEntity<String>> getMsgCode4ModifyPwd(@Field("token") String token);

    /**
     * Sends the token alone; no order identifier is part of this request.
     */
    @FormUrlEncoded
    @POST("order/preCancelOrder")
    Observable<BaseEntity<String>> preCancelOrder(@Field("token") String token);

    //获取用户信息

    @FormUrlEncoded
    @POST("user/getMyPageInfo")
    Observable<BaseEntity<MyOtherInfoEntity>> getMyPageInfo(@Field("token") String token);

    //得到酒店详情

    @FormUrlEncoded
    @POST("order/getkHotel")
    Observable<BaseEntity<List<HotelRuzhuListEntity>>> getHotel(@Field("token") String token,@Field("id") String id);

    //取消订单

    @FormUrlEncoded
    @POST("order/payCancel")
    Observable<BaseEntity<String>> payCancel(@Field("token") String token, @Field("orderCode") String orderCode,
                                             @Field("backMoneyContent") String backMoneyContent);

    //订单确认支付

    @FormUrlEncoded
    @POST("order/confirmOrder")
    Observable<BaseEntity<String>> orderPay(@Field("token") String token, @Field("orderCode") String orderCode,
                                            @Field("tranPwd") String tranPwd);

    //日历首页数据

    @FormUrlEncoded
    @POST("sign/findByYearMonth")
    Observable<BaseEntity<SignInfEntity>> findByYearMonth(@Field("token") String token, @Field("queryYearMonth") String queryYearMonth);


    //签到

    @FormUrlEncoded
    @POST("sign/signGit")
    Observable<BaseEntity<UserInfoEntity>> signGit(@Field("token") String token);

    /**
     * GET with no token or fields; the payload is parsed as QuestionEntity.
     */
    @GET("user/withdrawTips")
    Observable<BaseEntity<QuestionEntity>> withdrawTips();

    /**
     * Takes latitude before longitude, the reverse of the order register and registerByOther use.
     * Because both are Strings, swapped arguments still compile and are sent under the wrong keys.
     */
    @FormUrlEncoded
    @POST("user/setUserAddr")
    Observable<BaseEntity<String>> invitLocation(@Field("token") String token, @Field("latitude") String latitude,
                                                 @Field("longitude") String longitude);

    /**
     * Paged with page and pageSize, but the payload is one IntegralEntity rather than a list,
     * unlike most paged calls in this interface.
     */
    @FormUrlEncoded
    @POST("score/findScoreRecord")
    Observable<BaseEntity<IntegralEntity>> findScoreRecord(@Field("token") String token, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * Five-argument p2cPartnerCharge, selected by argument count. It sends money and orderCode.
     * The int type is turned into text like every other int field.
     */
    @FormUrlEncoded
    @POST("walletrecord/p2cPartnerCharge")
    Observable<BaseEntity<String>> p2cPartnerCharge(@Field("money") String money,@Field("token") String token,@Field("orderCode") String orderCode,
                                                    @Field("deviceId") String deviceId,@Field("type") int type);

    /**
     * Four-argument form for the same path. It sends tranPwd in place of money and orderCode, so
     * the two overloads never share a body shape.
     */
    @FormUrlEncoded
    @POST("walletrecord/p2cPartnerCharge")
    Observable<BaseEntity<String>> p2cPartnerCharge(@Field("token") String token,@Field("tranPwd") String tranPwd,
                                                    @Field("deviceId") String deviceId,@Field("type") int type);
    //获取银行信息

    @FormUrlEncoded
    @POST("moneycard/getcardDetail")
    Observable<BaseEntity<List<BankEntity>>> getCardDetail(@Field("token") String token);

    /**
     * Same path, same single token field and same return type as getCardDetail, so the two methods
     * send identical requests and parse identical results.
     */
    @FormUrlEncoded
    @POST("moneycard/getcardDetail")
    Observable<BaseEntity<List<BankEntity>>> getBankList(@Field("token") String token);

    //绑定

    @FormUrlEncoded
    @POST("moneycard/relationCard")
    Observable<BaseEntity<String>> relationBankCard(@Field("token") String token);

    /**
     * Six String fields in the order token, realName, idCard, bankCard, mobile, code. Arguments
     * passed in the wrong order still compile and land under the wrong keys.
     */
    @FormUrlEncoded
    @POST("user/saveRealNameAuthentication")
    Observable<BaseEntity<String>> renzheng(@Field("token") String token, @Field("realName") String realName,
                                            @Field("idCard") String idCard, @Field("bankCard") String bankCard,
                                            @Field("mobile") String mobile, @Field("code") String code);

    /**
     * Reads status back with the token alone; the payload is parsed as RenzhengEntity.
     */
    @FormUrlEncoded
    @POST("user/getRealNameAuthentication")
    Observable<BaseEntity<RenzhengEntity>> getRenzhengStatus(@Field("token") String token);

    /**
     * The int overload of showActivity; the String overload below uses the same path. Java picks
     * by the static type of the third argument. showActivity(1, 10, 2) parses ActListEntity, and
     * showActivity(1, 10, "2") parses WeekListEntity. Both send the same body: page=1,
     * pageSize=10, type=2.
     */
    @FormUrlEncoded
    @POST("homePageActivity/showActivity")
    Observable<BaseEntity<ActListEntity>> showActivity(@Field("page") int page, @Field("pageSize") int pageSize, @Field("type") int type);

    /**
     * Sends only the token and parses the payload as Activities1Entity.
     */
    @FormUrlEncoded
    @POST("welcomeHome/showWelImgs")
    Observable<BaseEntity<Activities1Entity>> showWelImgs(@Field("token") String token);

    /**
     * Sends the version string as given, with no token, and parses FindCacheEntity.
     */
    @FormUrlEncoded
    @POST("welcomeHome/cacheStatus")
    Observable<BaseEntity<FindCacheEntity>> cacheStatus(@Field("version") String version);

    /**
     * Both time values are sent exactly as the caller formats them; nothing here converts or
     * validates them.
     */
    @FormUrlEncoded
    @POST("home/cacheindex")
    Observable<BaseEntity<HomeCacheEntity>> cacheindex(@Field("lunboTime") String lunboTime, @Field("findTime") String findTime);

    //周

    @FormUrlEncoded
    @POST("homePageActivity/showActivity")
    Observable<BaseEntity<WeekListEntity>> showActivity(@Field("page") int page, @Field("pageSize") int pageSize, @Field("type") String type);

    //优惠券

    @FormUrlEncoded
    @POST("coupon/couponList")
    Observable<BaseEntity<List<YouhuiEntity>>> youhui(@Field("token") String token, @Field("shareStatus") String shareStatus);

    /**
     * The int status goes out as decimal text next to the paging fields; the payload is a list of
     * CouponListEntity.
     */
    @FormUrlEncoded
    @POST("coupon/userCouponList")
    Observable<BaseEntity<List<CouponListEntity>>> userCouponList(@Field("token") String token, @Field("status") int status,
                                                                  @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * Posts to coupon/saveCouponLog with the token and couponId; the payload is a bare String.
     */
    @FormUrlEncoded
    @POST("coupon/saveCouponLog")
    Observable<BaseEntity<String>> getYouhui(@Field("token") String token, @Field("couponId") String couponId);

    /**
     * The int overload of showHotel parses ActivitiesTHEntity. The String overload below parses
     * ActivitiesZKEntity from the same path. showHotel(3) and showHotel("3") both send saleType=3,
     * so the argument's Java type alone picks the parser.
     */
    @FormUrlEncoded
    @POST("hotel/showHotel")
    Observable<BaseEntity<ActivitiesTHEntity>> showHotel(@Field("saleType") int saleType);

    /**
     * Selected when saleType is passed as a String; see the int overload above.
     */
    @FormUrlEncoded
    @POST("hotel/showHotel")
    Observable<BaseEntity<ActivitiesZKEntity>> showHotel(@Field("saleType") String saleType);

    /**
     * The orderId is taken as a String, so no numeric conversion happens before sending.
     */
    @FormUrlEncoded
    @POST("order/logicalDelet")
    Observable<BaseEntity<String>> logicalDelet(@Field("token") String token, @Field("orderId") String orderId);

    /**
     * Sends page without pageSize, as do getJYjiluList and getDCLtxList; the payload is a list of
     * JYjiluEntity.
     */
    @FormUrlEncoded
    @POST("consumerecord/getList")
    Observable<BaseEntity<List<JYjiluEntity>>> getxiaofeiList(@Field("token") String token, @Field("page") int page);

    /**
     * Same field set and element type as getxiaofeiList, but a different path.
     */
    @FormUrlEncoded
    @POST("walletrecord/getrecordlist")
    Observable<BaseEntity<List<JYjiluEntity>>> getJYjiluList(@Field("token") String token, @Field("page") int page);

    /**
     * Third path returning JYjiluEntity lists, again with token and page only.
     */
    @FormUrlEncoded
    @POST("walletrecord/getwaitrecord")
    Observable<BaseEntity<List<JYjiluEntity>>> getDCLtxList(@Field("token") String token, @Field("page") int page);


    /**
     * Sends the card under the key id together with tranPwd; unbind uses the same path with the
     * key cardId.
     */
    @FormUrlEncoded
    @POST("moneycard/delCard")
    Observable<BaseEntity<String>> delCard(@Field("token") String token, @Field("id") String id,
                                           @Field("tranPwd") String tranPwd);


    /**
     * Two-argument getUserInfo, which sends token and mobile and no type field.
     */
    @FormUrlEncoded
    @POST("user/userDetail")
    Observable<BaseEntity<UserInfoEntity>> getUserInfo(@Field("token") String token,
                                                       @Field("mobile") String mobile);

    /**
     * Three-argument overload, chosen by count, that adds an int type sent as its decimal text; it
     * shares the path and payload type with the two-argument form.
     */
    @FormUrlEncoded
    @POST("user/userDetail")
    Observable<BaseEntity<UserInfoEntity>> getUserInfo(@Field("token") String token,
                                                       @Field("mobile") String mobile,
                                                       @Field("type") int type);

    /**
     * Token only; the payload is a bare String.
     */
    @FormUrlEncoded
    @POST("user/findInvitationCode")
    Observable<BaseEntity<String>> findInvitationCode(@Field("token") String token);

    /**
     * Parameterless GET parsed as UpdateVersionEntity.
     */
    @GET("version/VersionUp")
    Observable<BaseEntity<UpdateVersionEntity>> getVersion();

    /**
     * Paged with page and pageSize; the payload is a list of WalletRecordEntity.
     */
    @FormUrlEncoded
    @POST("walletrecord/getWalletRecord")
    Observable<BaseEntity<List<WalletRecordEntity>>> getWalletRecord(@Field("token") String token,@Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * Token only; the payload is parsed as VipmoneyEntity.
     */
    @FormUrlEncoded
    @POST("walletrecord/getP2cRechargeInfo")
    Observable<BaseEntity<VipmoneyEntity>> getP2cRechargeInfo(@Field("token") String token);

    /**
     * Returns SetEmailEntity, the same payload type bandInvitationCode uses.
     */
    @FormUrlEncoded
    @POST("user/updateUserEmail")
    Observable<BaseEntity<SetEmailEntity>> updateUserEmail(@Field("token") String token, @Field("userEmail") String userEmail);

    /**
     * Shares SetEmailEntity as its response type with updateUserEmail, though the path and fields
     * differ.
     */
    @FormUrlEncoded
    @POST("user/bandInvitationCode")
    Observable<BaseEntity<SetEmailEntity>> bandInvitationCode(@Field("token") String token, @Field("invitationCode") String invitationCode);


    //充值
    @FormUrlEncoded
    @POST("walletrecord/addmoney")
    Observable<BaseEntity<String>> charge(@Field("token") String token,
                                          @Field("moneyNum") double moneyNum,
                                          @Field("type") int payType,
                                          @Field("deviceId") String deviceId);

    /**
     * Five-argument charge, chosen by count, which adds refId. In both overloads moneyNum is a
     * double turned into text by Double.toString. For example, 100 is sent as 100.0, and amounts
     * of 10,000,000 or more use exponent form such as 1.0E7.
     */
    @FormUrlEncoded
    @POST("walletrecord/addmoney")
    Observable<BaseEntity<String>> charge(@Field("token") String token,
                                          @Field("moneyNum") double moneyNum,
                                          @Field("type") int payType,
                                          @Field("deviceId") String deviceId,
                                          @Field("refId")String refId);

    /**
     * Here moneyNum is a String, unlike the double in charge, so the caller's text is sent
     * unchanged, for example "100.00".
     */
    @FormUrlEncoded
    @POST("walletrecord/takerecord")
    Observable<BaseEntity<String>> tixian(@Field("token") String token, @Field("moneyNum") String moneyNum,
                                          @Field("id") String id, @Field("tranPwd") String tranPwd,
                                          @Field("type") int type);


    /**
     * The img value travels as an ordinary form field, so its whole text is URL-encoded into the
     * request body; there is no multipart part.
     */
    @FormUrlEncoded
    @POST("user/updateHeadImg")
    Observable<BaseEntity<String>> updateHeadImg(@Field("token") String token, @Field("img") String img,
                                                 @Field("fileName") String fileName);

    /**
     * birthDate and userSex are passed through as given strings; the updated record comes back as
     * UserInfoEntity.
     */
    @FormUrlEncoded
    @POST("user/updateWeizhuUser")
    Observable<BaseEntity<UserInfoEntity>> updateWeizhuUser(@Field("token") String token,
                                                            @Field("nickName") String nickName,
                                                            @Field("userSex") String userSex,
                                                            @Field("headImg") String headImg,
                                                            @Field("birthDate") String birthDate);

    /**
     * This five-argument form sends cardNumber, cardName and cardId.
     */
    @FormUrlEncoded
    @POST("moneycard/addCard")
    Observable<BaseEntity<String>> addBank(@Field("token") String token,
                                           @Field("cardNumber") String cardNumber,
                                           @Field("cardName") String cardName,
                                           @Field("cardId") String cardId,
                                           @Field("tranPwd") String  tranPwd);

    /**
     * Three-argument addBank. Its parameter named cardNumber is sent under the key bankCardNumber,
     * while the five-argument form uses the key cardNumber.
     */
    @FormUrlEncoded
    @POST("moneycard/addCard")
    Observable<BaseEntity<String>> addBank(@Field("token") String token,
                                           @Field("bankCardNumber") String cardNumber,
                                           @Field("tranPwd") String  tranPwd);


    /**
     * The key IdeCard is sent exactly as written, with this capitalization.
     */
    @FormUrlEncoded
    @POST("moneycard/valiUserData")
    Observable<BaseEntity<String>> valiUserData(@Field("token") String token,
                                           @Field("userName") String userName,
                                           @Field("IdeCard") String IdeCard,
                                           @Field("mobile") String mobile,
                                            @Field("code") String  code);

    /**
     * The new password goes under the key TranpPwd with a capital T, while setTransactionPsw and
     * checkTransactionPsw send it as tranpPwd.
     */
    @FormUrlEncoded
    @POST("moneycard/reseTranpPwd")
    Observable<BaseEntity<String>> forgetTransactionPsw(@Field("token") String token,
                                                        @Field("mobile") String mobile,
                                                        @Field("code") String code,
                                                        @Field("TranpPwd") String TranpPwd);

    /**
     * Sends the mobile alone, with no token.
     */
    @FormUrlEncoded
    @POST("moneycard/getTranpPwdCode")
    Observable<BaseEntity<String>> getTransactionCode(@Field("mobile") String mobile);

    /**
     * Sends the token and the password under the lower-case key tranpPwd.
     */
    @FormUrlEncoded
    @POST("moneycard/saveTranpPwd")
    Observable<BaseEntity<String>> setTransactionPsw(@Field("token") String token, @Field("tranpPwd") String tranpPwd);

    /**
     * Token only; the payload is parsed as PswEntity.
     */
    @FormUrlEncoded
    @POST("user/isTranPwd")
    Observable<BaseEntity<PswEntity>> isTranPwd(@Field("token") String token);

    /**
     * The current value comes first and the new one second. Both are Strings, so swapping them
     * compiles and sends each under the other's key.
     */
    @FormUrlEncoded
    @POST("moneycard/updateTranpPwd")
    Observable<BaseEntity<String>> changeTransactionCode(@Field("token") String token, @Field("tranpPwd") String tranpPwd,
                                                         @Field("newTranpPwd") String newTranpPwd);

    /**
     * Sends the token and tranpPwd; the payload is a bare String.
     */
    @FormUrlEncoded
    @POST("moneycard/checkTranpPwd")
    Observable<BaseEntity<String>> checkTransactionPsw(@Field("token") String token, @Field("tranpPwd") String tranpPwd);

    /**
     * Posts token, mobile and code to moneycard/reseCode.
     */
    @FormUrlEncoded
    @POST("moneycard/reseCode")
    Observable<BaseEntity<String>> checkTransactionCode(@Field("token") String token, @Field("mobile") String mobile,
                                                        @Field("code") String code);

    /**
     * Unlike delCard, no tranPwd is sent.
     */
    @FormUrlEncoded
    @POST("moneycard/delCard")
    Observable<BaseEntity<String>> unbind(@Field("token") String token, @Field("cardId") String cardId);

    /**
     * All five fields are Strings, including type, signStatus and openLockSwitch, so values such
     * as 1 must be passed as "1".
     */
    @FormUrlEncoded
    @POST("lock/openLockErWeiMa")
    Observable<BaseEntity<String>> openLockNew(@Field("token") String token, @Field("orderId") String orderId,
                                               @Field("type") String type, @Field("signStatus") String signStatus,
                                               @Field("openLockSwitch") String openLockSwitch);


    /**
     * money is a String and type is an int; both are sent as text to walletrecord/serviceCharge.
     */
    @FormUrlEncoded
    @POST("walletrecord/serviceCharge")
    Observable<BaseEntity<String>> askFee(@Field("token") String token, @Field("money") String money,
                                          @Field("type") int type);

    /**
     * Sends the token and recordId to walletrecord/cancelrecord.
     */
    @FormUrlEncoded
    @POST("walletrecord/cancelrecord")
    Observable<BaseEntity<String>> cancelTX(@Field("token") String token, @Field("recordId") String recordId);

    /**
     * Sends sessionId alone, with no token.
     */
    @FormUrlEncoded
    @POST("appShare/aliyunTouchCode")
    Observable<BaseEntity<String>> aliyunTouchCode(@Field("sessionId") String sessionId);

    /**
     * Token only; the payload is a bare String.
     */
    @FormUrlEncoded
    @POST("user/userStatus")
    Observable<BaseEntity<String>> checkUserStatus(@Field("token") String token);

    /**
     * The int orderStatus goes out as decimal text beside the token and orderId.
     */
    @FormUrlEncoded
    @POST("order/applyChangeHouse")
    Observable<BaseEntity<String>> huanf(@Field("token") String token, @Field("orderId") String orderId,
                                            @Field("orderStatus") int orderStatus);

    /**
     * The only method here that identifies the user by a userId field rather than a token.
     */
    @FormUrlEncoded
    @POST("userInfo/unreadPersonalMsgCount")
    Observable<BaseEntity<MsgCountEntity>> unreadPersonalMsgCount(@Field("userId") String userId);

    /**
     * The path has no leading segment such as order/, so it resolves directly under the base URL.
     * It sends the same three fields as huanf.
     */
    @FormUrlEncoded
    @POST("editOrderStatus")
    Observable<BaseEntity<String>> editOrderStatus(@Field("token") String token, @Field("orderId") String orderId,
                                                   @Field("orderStatus") int orderStatus);

    /**
     * Sends no token. If hotelName is null, that field is dropped and only the two coordinates are
     * sent.
     */
    @FormUrlEncoded
    @POST("hotel/findHouseListByMap")
    Observable<BaseEntity<List<HotelLocationListEntity>>> getHotelLocationList(@Field("hotelXcoordinate") String hotelXcoordinate,
                                                                               @Field("hotelYcoordinate") String hotelYcoordinate,
                                                                               @Field("hotelName") String hotelName);

    /**
     * orderStatus is an int, and the result is paged with page and pageSize into a list of
     * EvaluationListEntity.
     */
    @FormUrlEncoded
    @POST("order/evalateStatusOrders")
    Observable<BaseEntity<List<EvaluationListEntity>>> getEvaluationList(@Field("token") String token,
                                                                         @Field("orderStatus") int orderStatus,
                                                                         @Field("page") int page,
                                                                         @Field("pageSize") int pageSize);

    /**
     * This and getSearchThemes post the same three fields to the same path. Java cannot overload on
     * return type alone, hence two names. The method called must match the response shape the
     * server returns for the type value passed.
     */
    @FormUrlEncoded
    @POST("hotel/getSearchItem")
    Observable<BaseEntity<List<PositionEntity>>> getSearchPositions
            (@Field("token") String token, @Field("cityId") String cityId,
             @Field("type") int type);

    /**
     * Same request as getSearchPositions, parsed as ThemeEntity instead of PositionEntity.
     */
    @FormUrlEncoded
    @POST("hotel/getSearchItem")
    Observable<BaseEntity<List<ThemeEntity>>> getSearchThemes
            (@Field("token") String token,
             @Field("cityId") String cityId,
             @Field("type") int type);

    /**
     * Token plus orderId; the payload is a single OrderDetailEntity.
     */
    @FormUrlEncoded
    @POST("order/orderDetail")
    Observable<BaseEntity<OrderDetailEntity>> getOrderDetail(@Field("token") String token,
                                                             @Field("orderId") String orderId);
}
