/*
 * Retrofit service definition for the shop backend: each abstract method becomes an HTTP call
 * built from its annotations, and returns an RxJava Observable that performs the request once
 * subscribed and emits the decoded reply. Almost every action goes to one app.php script, with the
 * controller and action chosen by the c and a query parameters in the annotation path. Most calls
 * POST form fields taken from a caller-built map; several GETs pack their whole payload into one
 * route query value, and uploads send a multipart body. Every reply is typed as BaseBean around a
 * page-specific bean, except the last method, which decodes its bean directly.
 */
package com.torvelio.ggdr.api;

import com.google.gson.JsonElement;
import com.torvelio.ggdr.BeanNull;
import com.torvelio.ggdr.ui.bond.bean.BondBean;
import com.torvelio.ggdr.ui.bond.bean.ReturnBondBean;
import com.torvelio.ggdr.ui.business.bean.BusinessCouponBean;
import com.torvelio.ggdr.ui.business.bean.BusinessDetailsBean;
import com.torvelio.ggdr.ui.business.bean.BusinessInformationBean;
import com.torvelio.ggdr.ui.business.bean.BusinessListBean;
import com.torvelio.ggdr.ui.business.bean.CommodityDetailsBean;
import com.torvelio.ggdr.ui.business.bean.CommodityDetailsCateBean;
import com.torvelio.ggdr.ui.business.bean.CommodityReviewsBean;
import com.torvelio.ggdr.ui.business.bean.ConfirmOrderBean;
import com.torvelio.ggdr.ui.business.bean.ConfirmOrderResultBean;
import com.torvelio.ggdr.ui.business.bean.RecommendItemlistBean;
import com.torvelio.ggdr.ui.business.bean.ShopCouponBean;
import com.torvelio.ggdr.ui.business.bean.ShoppingCartNumberBean;
import com.torvelio.ggdr.ui.business.bean.ZFBWeChatBean;
import com.torvelio.ggdr.ui.businessManage.bean.AfterSaleDetailsBean;
import com.torvelio.ggdr.ui.businessManage.bean.AllOrderDetailsBean;
import com.torvelio.ggdr.ui.businessManage.bean.ChooseLogisticsBean;
import com.torvelio.ggdr.ui.businessManage.bean.CouponInfoBean;
import com.torvelio.ggdr.ui.businessManage.bean.CouponManageBean;
import com.torvelio.ggdr.ui.businessManage.bean.EvaluateManageBean;
import com.torvelio.ggdr.ui.businessManage.bean.FreightInfoBean;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsBean;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsClassBean;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsDetailsBean;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsModelBean;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsSpecBean;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsSpecDetailsBean;
import com.torvelio.ggdr.ui.businessManage.bean.MeasurementBean;
import com.torvelio.ggdr.ui.businessManage.bean.OrderBean;
import com.torvelio.ggdr.ui.businessManage.bean.ProductReportBean;
import com.torvelio.ggdr.ui.businessManage.bean.PropertyByModelBean;
import com.torvelio.ggdr.ui.businessManage.bean.QiNiuTokenBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.bean.RulesBean;
import com.torvelio.ggdr.ui.businessManage.bean.SeeLogisticsBean;
import com.torvelio.ggdr.ui.businessManage.bean.ShopDataBean;
import com.torvelio.ggdr.ui.businessManage.bean.TimeScreenBean;
import com.torvelio.ggdr.ui.ease.ChatMessageBean;
import com.torvelio.ggdr.ui.entrance.bean.WelcomeBean;
import com.torvelio.ggdr.ui.home.bean.ClassificationBean;
import com.torvelio.ggdr.ui.home.bean.CommodityClassificationBean;
import com.torvelio.ggdr.ui.home.bean.HomeBean;
import com.torvelio.ggdr.ui.home.bean.PlatformBulletinBean;
import com.torvelio.ggdr.ui.home.bean.SearchAllBean;
import com.torvelio.ggdr.ui.integralMall.bean.ExchangeRecordBean;
import com.torvelio.ggdr.ui.integralMall.bean.FillOrderBean;
import com.torvelio.ggdr.ui.integralMall.bean.IntegralDetailsBean;
import com.torvelio.ggdr.ui.integralMall.bean.IntegralMallBean;
import com.torvelio.ggdr.ui.integralMall.bean.IntegralOrderBean;
import com.torvelio.ggdr.ui.integralMall.bean.MineIntegralBean;
import com.torvelio.ggdr.ui.login.bean.AuthLoginBean;
import com.torvelio.ggdr.ui.login.bean.BingMobileBean;
import com.torvelio.ggdr.ui.login.bean.CheckRegBean;
import com.torvelio.ggdr.ui.login.bean.LoginBean;
import com.torvelio.ggdr.ui.me.bean.AboutUsBean;
import com.torvelio.ggdr.ui.me.bean.AllOrderBean;
import com.torvelio.ggdr.ui.me.bean.ApplicationDrawbackBean;
import com.torvelio.ggdr.ui.me.bean.BankCardBean;
import com.torvelio.ggdr.ui.me.bean.BankCardListBean;
import com.torvelio.ggdr.ui.me.bean.CitysBean;
import com.torvelio.ggdr.ui.me.bean.EditAddressBean;
import com.torvelio.ggdr.ui.me.bean.InviteFriendsBean;
import com.torvelio.ggdr.ui.me.bean.MeBean;
import com.torvelio.ggdr.ui.me.bean.MeCouponBean;
import com.torvelio.ggdr.ui.me.bean.MoneyListBean;
import com.torvelio.ggdr.ui.me.bean.MyCollectionBusinessBean;
import com.torvelio.ggdr.ui.me.bean.MyCollectionGoodsBean;
import com.torvelio.ggdr.ui.me.bean.MyEvaluationBean;
import com.torvelio.ggdr.ui.me.bean.MyTeamBean;
import com.torvelio.ggdr.ui.me.bean.MyWalletBean;
import com.torvelio.ggdr.ui.me.bean.NewsBean;
import com.torvelio.ggdr.ui.me.bean.OrderDetailsBean;
import com.torvelio.ggdr.ui.me.bean.OrderEvaluateBean;
import com.torvelio.ggdr.ui.me.bean.PurseDetailsBean;
import com.torvelio.ggdr.ui.me.bean.ReceivingAddressBean;
import com.torvelio.ggdr.ui.me.bean.RefundAfterSaleBean;
import com.torvelio.ggdr.ui.me.bean.RefundAfterSaleDetailsBean;
import com.torvelio.ggdr.ui.me.bean.RefundReasonBean;
import com.torvelio.ggdr.ui.me.bean.SignBean;
import com.torvelio.ggdr.ui.shoppingcart.bean.ShopingCarBean;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.torvelio.ggdr.ui.templateUse.bean.WelfareBean;
import com.yang.base.bean.BaseBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 网络接口
 */
public interface ApiService {


    /**
     * Interface fields are implicitly public static final, so each base address here is a
     * compile-time constant that other classes read as ApiService.BASE_URL_BIANMING and the like,
     * and that annotation values may reference. No method in this interface names one of these
     * bases; which one a call uses is decided by the Retrofit builder that creates the
     * implementation. Two instances built from different bases therefore send the same relative
     * method to different hosts, and a method whose path only exists on one server fails on the
     * other.
     */
    String BASE_URL_BIANMING = "http://services.example/bianmin/";
    /**
     * Relative annotation paths are resolved against the base URL by standard URL rules. Every
     * relative path here starts with app.php and has no leading slash, so the last directory of
     * the base is kept: a base ending in /x/ turns app.php?m=App&c=user&a=login into
     * /x/app.php?m=App&c=user&a=login. A leading slash on a path would replace the base's whole
     * path and drop that directory, so new endpoints keep the same slash-free form to land beside
     * the existing ones.
     */
    String BASE_URL = "http://shop.example/htgg/";//接口
    /**
     * Retrofit's builder throws IllegalArgumentException when given a base URL whose path does not
     * end in a slash; this value, like the two above, ends with one. With a host-only base like
     * this, a relative path such as app.php?m=App&c=main&a=about resolves directly under the host
     * root, so the same method reaches a different location than it would under a base that
     * carries a directory.
     */
    String BASE_URL_HTTP = "http://data.shop.example/";
    String OTHER_URL = "app.php?m=App&c=api&a=processing";//固定接口
    /**
     * Constant message text exposed to callers; nothing in this interface reads it, and no
     * annotation or method refers to it, so any use happens in the classes that import it. Being a
     * compile-time constant, its value is copied into those classes when they are compiled, so
     * changing the text here only takes effect in them after they are rebuilt too.
     */
    String LOGIN_FAIL = "请登录";
    String REQUEST_DATA = "requestData";

//=======================================================公共======================================================================

    /**
     * 关于我们
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=main&a=about")
    Observable<BaseBean<AboutUsBean>> getAboutAs(@FieldMap Map<String, Object> map);


    /**
     * 注册验证码
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=user&a=send_code")
    Observable<BaseBean<UseBean>> send_code(@FieldMap Map<String, Object> map);

    /**
     * 注册
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=user&a=register")
    Observable<BaseBean<UseBean>> register(@FieldMap Map<String, Object> map);

    /**
     * 忘记密码
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=user&a=forget_password")
    Observable<BaseBean<UseBean>> forget_password(@FieldMap Map<String, Object> map);


    /**
     * 检测是否已注册
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Main&a=checkReg")
    Observable<BaseBean<CheckRegBean>> checkReg(@FieldMap Map<String, Object> map);


    /**
     * 标签列表
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Main&a=getItemCate")
    Observable<BaseBean<ClassificationBean>> getItemCate(@FieldMap Map<String, Object> map);


    /**
     * 搜索记录
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Main&a=search_record")
    Observable<BaseBean<SearchAllBean>> search_record(@FieldMap Map<String, Object> map);

    /**
     * 热门搜索
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Main&a=home_search")
    Observable<BaseBean<CommodityClassificationBean>> home_goods_search(@FieldMap Map<String, Object> map);

    /**
     * 热门搜索(商家)
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Main&a=home_search")
    Observable<BaseBean<BusinessListBean>> home_business_search(@FieldMap Map<String, Object> map);

    /**
     * 删除搜索记录
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Main&a=delSerach")
    Observable<BaseBean<UseBean>> delSerach(@FieldMap Map<String, Object> map);

    /**
     * 系统公告
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=main&a=getAppNotice")
    Observable<BaseBean<PlatformBulletinBean>> getAppNotice(@FieldMap Map<String, Object> map);

    /**
     * 获取商品分类
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=item&a=getItemCates")
    Observable<BaseBean<CommodityDetailsCateBean>> getItemCates(@FieldMap Map<String, Object> map);

    //=======================================================公共======================================================================
    //=======================================================登录======================================================================
    /**
     * 授权登录到商城服务器
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=user&a=auth_login")
    Observable<BaseBean<AuthLoginBean>> auth_login(@FieldMap Map<String, Object> data);

    /**
     * 授权登录绑定手机号
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=user&a=auth_bind_mobile")
    Observable<BaseBean<BingMobileBean>> auth_bind_mobile(@FieldMap Map<String, Object> data);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<LoginBean>> login(@Field(REQUEST_DATA) String data);

    /**
     * Overload of login chosen at compile time by argument type: a Map selects this form-map
     * variant at the user login action, a String selects the one above that posts to the
     * processing action. Each map entry becomes one form field, with the key as name and the
     * value's toString() as text. Retrofit rejects a null map, null key or null value with
     * IllegalArgumentException while building the request, which with the RxJava adapter reaches
     * the subscriber as an error, so absent entries are left out rather than put as null. Both
     * overloads decode into LoginBean.
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=user&a=login")
    Observable<BaseBean<LoginBean>> login(@FieldMap Map<String, Object> data);


    @FormUrlEncoded
    @POST("app.php?m=App&c=user&a=out_line")
    Observable<BaseBean<BeanNull>> getOutLine(@Field("key") String key);

    /**
     * 获取城市列表
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Main&a=getcitys")
    Observable<BaseBean<CitysBean>> getmCitys(@FieldMap Map<String, Object> data);

    /**
     * 商城服務器登入OA作業系統
     */
    @FormUrlEncoded
    @POST("http://192.168.1.65:8088/jrapi/authService/login.do")
    Observable<BaseBean<LoginBean>> oaLogin(@FieldMap Map<String, String> data);

    /**
     * 上传头像
     */

    @POST(OTHER_URL)
    Observable<BaseBean<LoginBean>> uploadAvatar(@Body MultipartBody Body);

    /**
     * 发送聊天消息
     */

    @FormUrlEncoded
    @POST("app.php?m=App&c=Main&a=send_message")
    Observable<BaseBean<BeanNull>> getSendOutMessage(@FieldMap Map<String, Object> data);

    /**
     * 获取聊天记录
     */

    @FormUrlEncoded
    @POST("app.php?m=App&c=Main&a=chat")
    Observable<BaseBean<BeanNull>> getChatState(@FieldMap Map<String, Object> data);

    /**
     * 获取聊天头像记录
     */

    @FormUrlEncoded
    @POST("app.php?m=App&c=user&a=get_shop_avatar")
    Observable<BaseBean<ChatMessageBean>> getChatMessage(@FieldMap Map<String, Object> data);
    //=======================================================登录======================================================================

    //=======================================================首页======================================================================
    /**
     * 首页
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Main&a=getHome")
    Observable<BaseBean<HomeBean>> getHome(@FieldMap Map<String, Object> data);


    //=======================================================商家======================================================================

    /**
     * 活动
     *
     * @param map
     * @return
     */

    @FormUrlEncoded
    @POST("app.php?m=App&c=item&a=getShopCoupon")
    Observable<BaseBean<BusinessCouponBean>> getShopCoupon(@FieldMap Map<String, Object> map);

    /**
     * 信息
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=item&a=getShopDetail")
    Observable<BaseBean<BusinessInformationBean>> getShopDetail(@FieldMap Map<String, Object> map);

    /**
     * 获取商品详情推荐
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=item&a=getRecommendItemlist")
    Observable<BaseBean<RecommendItemlistBean>> getRecommendItemlist(@FieldMap Map<String, Object> map);

    /**
     * 商家店铺优惠券
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Main&a=getCouponList")
    Observable<BaseBean<ShopCouponBean>> getShopCoupons(@FieldMap Map<String, Object> map);

    /**
     * 商家详情
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=item&a=getShop")
    Observable<BaseBean<BusinessDetailsBean>> getShop(@FieldMap Map<String, Object> map);

    /**
     * 收藏
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Personal&a=createCollect")
    Observable<BaseBean<UseBean>> createCollect(@FieldMap Map<String, Object> map);

    /**
     * 获取商家列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Item&a=getItemHome")
    Observable<BaseBean<BusinessListBean>> getItemHome(@FieldMap Map<String, Object> map);

    //=======================================================商家======================================================================


    //=======================================================商品详情或者属性======================================================================


    /**
     * 商品详情
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=item&a=itemDetail")
    Observable<BaseBean<CommodityDetailsBean>> itemDetail(@FieldMap Map<String, Object> map);


    /**
     * 商城分类
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Item&a=getSearchItems")
    Observable<BaseBean<CommodityClassificationBean>> getSearchItems(@FieldMap Map<String, Object> map);

    //=======================================================商品详情或者属性======================================================================
    //=======================================================购物车======================================================================

    /**
     * 获取购物车
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=ShopingCart&a=getShopingCart")
    Observable<BaseBean<ShopingCarBean>> getShopingCart(@FieldMap Map<String, Object> map);


    /**
     * 添加购物车
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=ShopingCart&a=addShopingCart")
    Observable<BaseBean<ShoppingCartNumberBean>> addShopingCart(@FieldMap Map<String, Object> map);

    /**
     * 修改购物车数量
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=ShopingCart&a=addShopingCartNums")
    Observable<BaseBean<UseBean>> addShopingCartNums(@FieldMap Map<String, Object> map);

    /**
     * 修改订单总价
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=order&a=edit_total_money")
    Observable<BaseBean<JsonElement>> getModify(@FieldMap Map<String, Object> map);

    /**
     * 删除购物车
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=ShopingCart&a=delShopingCart")
    Observable<BaseBean<UseBean>> delShopingCart(@FieldMap Map<String, Object> map);

    //=======================================================购物车======================================================================

    //=======================================================确认订单======================================================================
    /**
     * 商品确认订单信息
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Order&a=getSubmitOrder")
    Observable<BaseBean<ConfirmOrderBean>> getConfirmOrderDetails(@FieldMap Map<String, Object> map);

    /**
     * 确认订单
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Order&a=confirmOrder")
    Observable<BaseBean<ResultBean>> confirmOrder(@FieldMap Map<String, Object> map);

    /**
     * 提交订单
     *
     * @param route
     * @return
     */
    @GET("app.php?m=App&c=Order&a=createOrder")
    Observable<BaseBean<ConfirmOrderResultBean>> confirmOrder(@Query("route") String route);

    /**
     * 提交付款
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=order&a=payOrder")
    Observable<BaseBean<ZFBWeChatBean>> paymentProcessingOrderLogic(@FieldMap Map<String, Object> map);


    /**
     * 提交酬金
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=user&a=pay_fare")
    Observable<BaseBean<ZFBWeChatBean>> getPay_fare(@FieldMap Map<String, Object> map);

    //=======================================================确认订单======================================================================

    //=======================================================个人信息======================================================================
    /**
     * 查看用户信息
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=user&a=user_index")
    Observable<BaseBean<MeBean>> user_index(@FieldMap Map<String, Object> map);

    /**
     * 修改用户信息
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Personal&a=set")
    Observable<BaseBean<UseBean>> set(@FieldMap Map<String, Object> map);

    /**
     * 修改登录密码
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Personal&a=set_pwd")
    Observable<BaseBean<UseBean>> set_pwd(@FieldMap Map<String, Object> map);

    /**
     * 修改支付密码
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Personal&a=set_zfpwd")
    Observable<BaseBean<UseBean>> set_zfpwd(@FieldMap Map<String, Object> map);


    /**
     * 用户签到
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=user&a=sign")
    Observable<BaseBean<SignBean>> getSign(@FieldMap Map<String, Object> map);


    /**
     * 资金
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=user&a=get_list")
    Observable<BaseBean<MoneyListBean>> getmMoneyList(@FieldMap Map<String, Object> map);


    /**
     * 商家换货发货
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=indent&a=shop_send_delivery")
    Observable<BaseBean<ResultBean>> exchangeDelivery(@FieldMap Map<String, Object> map);

    //=======================================================个人信息======================================================================


    //=======================================================评论======================================================================
    /**
     * 删除收藏商品
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Personal&a=delCollects")
    Observable<BaseBean<UseBean>> delCollects(@FieldMap Map<String, Object> map);


    /**
     * 用户取消收藏
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Personal&a=cancelCollects")
    Observable<BaseBean<UseBean>> cancelCollects(@FieldMap Map<String, Object> map);


    /**
     * 商品评价
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Personal&a=getCommodityEvaluation")
    Observable<BaseBean<CommodityReviewsBean>> getCommodityEvaluation(@FieldMap Map<String, Object> map);


    /**
     * 我的评价
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Personal&a=getEvaluates")
    Observable<BaseBean<MyEvaluationBean>> getEvaluates(@FieldMap Map<String, Object> map);

    /**
     * 收藏商品
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Personal&a=getCollects")
    Observable<BaseBean<MyCollectionGoodsBean>> getGoodsCollects(@FieldMap Map<String, Object> map);


    /**
     * 收藏商家
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Personal&a=getCollects")
    Observable<BaseBean<MyCollectionBusinessBean>> getBusinessCollects(@FieldMap Map<String, Object> map);

    /**
     * 收货地址
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Personal&a=getAddress")
    Observable<BaseBean<ReceivingAddressBean>> getAddress(@FieldMap Map<String, Object> map);

    /**
     * 添加地址
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Personal&a=setAddress")
    Observable<BaseBean<EditAddressBean>> setAddress(@FieldMap Map<String, Object> map);

    /**
     * 订单评价
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Order&a=get_Order_Evaluation_Page_Information")
    Observable<BaseBean<OrderEvaluateBean>> getEvaluateOrder(@FieldMap Map<String, Object> map);

    @GET("app.php?m=App&c=Personal&a=createEvaluate")
    Observable<BaseBean<ResultBean>> evaluateOrder(@Query("route") String route);

    /**
     * 优惠券
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Main&a=getCouponLists")
    Observable<BaseBean<MeCouponBean>> getCouponLists(@FieldMap Map<String, Object> map);


    /**
     * 创建优惠券
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Main&a=createCoupon")
    Observable<BaseBean<UseBean>> createCoupon(@FieldMap Map<String, Object> map);

    /**
     * 获取订单列表
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=order&a=getOrderLists")
    Observable<BaseBean<AllOrderBean>> getAllOrder(@FieldMap Map<String, Object> map);

    /**
     * 删除订单
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=order&a=delOrder")
    Observable<BaseBean<ResultBean>> deleteOrder(@FieldMap Map<String, Object> map);

    /**
     * 退款售后
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Order&a=getRefundLists")
    Observable<BaseBean<RefundAfterSaleBean>> getRefundAfterSale(@FieldMap Map<String, Object> map);


    /**
     * 申请退款原因
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Order&a=getRefundReason")
    Observable<BaseBean<RefundReasonBean>> getRefundReason(@FieldMap Map<String, Object> map);

    /**
     * 申請退款
     *
     * @param route
     * @return
     */
    @GET("app.php?m=App&c=Order&a=createRefund")
    Observable<BaseBean<ResultBean>> applicationDrawback(@Query("route") String route);

    /**
     * 取消退款
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Order&a=cancelRefund")
    Observable<BaseBean<ResultBean>> cancelRefundOrder(@FieldMap Map<String, Object> map);

    /**
     * 退款售后详情
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Order&a=getRefundDetail")
    Observable<BaseBean<RefundAfterSaleDetailsBean>> getRefundAfterSaleDetails(@FieldMap Map<String, Object> map);

    /**
     * 退换货物流
     * refundLogistics
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Order&a=refundLogistics")
    Observable<BaseBean<ResultBean>> refundLogistics(@FieldMap Map<String, Object> map);

    /**
     * 申请售后信息
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Order&a=get_the_information_of_the_post_sale_application")
    Observable<BaseBean<ApplicationDrawbackBean>> getApplicationDrawback(@FieldMap Map<String, Object> map);

    /**
     * 公告
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Main&a=getOrderNotice")
    Observable<BaseBean<NewsBean>> getOrderNotice(@FieldMap Map<String, Object> map);

    /**
     * 取消订单
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Order&a=cancelOrder")
    Observable<BaseBean<ResultBean>> cancelOrder(@FieldMap Map<String, Object> map);

    /**
     * 订单详情
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=order&a=getOrderDetail")
    Observable<BaseBean<OrderDetailsBean>> getOrderDetails(@FieldMap Map<String, Object> map);

    /**
     * 确认收货
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=indent&a=confirm_delivery")
    Observable<BaseBean<ResultBean>> confirmDelivery(@FieldMap Map<String, Object> map);


    /**
     * 积分订单确认收货
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=IntegralOrder&a=confirm")
    Observable<BaseBean<ResultBean>> affirmCollect(@FieldMap Map<String, Object> map);
    //=======================================================评论======================================================================


    //=======================================================商家管理======================================================================
    //--------------------商品管理--------------------

    //=======================================================商品管理======================================================================
    /**
     * 商品分组
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=goods&a=goods_class")
    Observable<BaseBean<GoodsClassBean>> getGoodsClass(@FieldMap Map<String, Object> map);

    /**
     * 商品列表
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=goods&a=goods_list")
    Observable<BaseBean<GoodsBean>> getGoods(@FieldMap Map<String, Object> map);

    /**
     * 计量单位
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=goods&a=unit_list")
    Observable<BaseBean<MeasurementBean>> getMeasurementUnit(@FieldMap Map<String, Object> map);

    /**
     * 商品上下架
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=goods&a=set_goods_show")
    Observable<BaseBean<ResultBean>> getGrounding(@FieldMap Map<String, Object> map);

    /**
     * 添加商品
     *
     * @return
     */
    @GET("app.php?m=App&c=goods&a=add_goods")
    Observable<BaseBean<ResultBean>> addGoods(@Query("route") String route);

    /**
     * 编辑商品
     *
     * @return
     */
    @GET("app.php?m=App&c=goods&a=edit_goods")
    Observable<BaseBean<ResultBean>> editGoods(@Query("route") String route);

    /**
     * 删除商品
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=goods&a=delete_goods")
    Observable<BaseBean<ResultBean>> deleteGoods(@FieldMap Map<String, Object> map);

    /**
     * 商品规格
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=goods&a=goods_property_list")
    Observable<BaseBean<GoodsSpecBean>> getGoodsSpec(@FieldMap Map<String, Object> map);

    /**
     * 添加商品规格
     *
     * @param route
     * @return
     */
    @GET("app.php?m=App&c=goods&a=add_goods_property")
    Observable<BaseBean<ResultBean>> addGoodsSpec(@Query("route") String route);

    /**
     * 编辑商品规格
     *
     * @param route
     * @return
     */
    @GET("app.php?m=App&c=goods&a=edit_goods_property")
    Observable<BaseBean<ResultBean>> editGoodsSpec(@Query("route") String route);


    /**
     * 删除商品规格
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=goods&a=delete_goods_property")
    Observable<BaseBean<ResultBean>> deleteGoodsSpec(@FieldMap Map<String, Object> map);

    /**
     * 商品规格详情
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=goods&a=goods_property_info")
    Observable<BaseBean<GoodsSpecDetailsBean>> getGoodsSpecDetails(@FieldMap Map<String, Object> map);

    /**
     * 商品详情
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=goods&a=goods_info")
    Observable<BaseBean<GoodsDetailsBean>> getGoodsDetails(@FieldMap Map<String, Object> map);

    /**
     * 规格模板列表
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=goods&a=model_list")
    Observable<BaseBean<GoodsModelBean>> getGoodsModel(@FieldMap Map<String, Object> map);

    /**
     * 根据规格模板获取规格
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=goods&a=get_property_by_model")
    Observable<BaseBean<PropertyByModelBean>> getPropertyByModel(@FieldMap Map<String, Object> map);

    /**
     * 添加商品规格模板
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=goods&a=add_goods_model")
    Observable<BaseBean<ResultBean>> addGoodsModel(@FieldMap Map<String, Object> map);

    /**
     * 删除商品模板
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=goods&a=delete_goods_model")
    Observable<BaseBean<ResultBean>> deleteGoodsModel(@FieldMap Map<String, Object> map);

    /**
     * 获取七牛云token
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=img&a=get_qiniu_token")
    Observable<BaseBean<QiNiuTokenBean>> getQiNiuToken(@FieldMap Map<String, Object> map);
    //=======================================================商品管理======================================================================
    //--------------------订单管理--------------------
    //=======================================================订单管理======================================================================

    /**
     * 订单列表
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=indent&a=indent_list")
    Observable<BaseBean<OrderBean>> getOrderList(@FieldMap Map<String, Object> map);

    /**
     * 查看物流
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=indent&a=check_the_logistics")
    Observable<BaseBean<SeeLogisticsBean>> getSeeLogistics(@FieldMap Map<String, Object> map);

    /**
     * 商家确定发货
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=indent&a=send_delivery")
    Observable<BaseBean<ResultBean>> orderDelivery(@FieldMap Map<String, Object> map);

    /**
     * 获取物流公司
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=indent&a=logistics_company")
    Observable<BaseBean<ChooseLogisticsBean>> getChooseLogistics(@FieldMap Map<String, Object> map);


    /**
     * 获取订单详情
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=indent&a=indent_detail")
    Observable<BaseBean<AllOrderDetailsBean>> getAllOrderDetails(@FieldMap Map<String, Object> map);

    /**
     * 商家拒绝退款
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=indent&a=refund_refuse")
    Observable<BaseBean<ResultBean>> refuseReason(@FieldMap Map<String, Object> map);


    /**
     * 获取售后详情
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=indent&a=refund_detail")
    Observable<BaseBean<AfterSaleDetailsBean>> getAfterSaleDetails(@FieldMap Map<String, Object> map);


    /**
     * 同意退款
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=indent&a=refund_pass")
    Observable<BaseBean<ResultBean>> refundPass(@FieldMap Map<String, Object> map);


    /**
     * 订单统计
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=statement&a=order_statement")
    Observable<BaseBean<TimeScreenBean>> getOrderReport(@FieldMap Map<String, Object> map);

    /**
     * 商品统计
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=statement&a=goods_statement")
    Observable<BaseBean<ProductReportBean>> getProductReport(@FieldMap Map<String, Object> map);

    /**
     * 运费设置
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=store&a=freight_set")
    Observable<BaseBean<ResultBean>> doFreightSuccess(@FieldMap Map<String, Object> map);

    /**
     * 运费
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=store&a=freight_info")
    Observable<BaseBean<FreightInfoBean>> getFreightInfo(@FieldMap Map<String, Object> map);
    //=======================================================订单管理======================================================================
    //--------------------财务管理--------------------
    //=======================================================店铺提现======================================================================

    /**
     * 商家店铺数据
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=store&a=shop_index")
    Observable<BaseBean<ShopDataBean>> getShopData(@FieldMap Map<String, Object> map);

    /**
     * 保存商家店铺数据
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=store&a=shop_setting")
    Observable<BaseBean<ResultBean>> saveShopData(@FieldMap Map<String, Object> map);

    /**
     * 商家钱包
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=store&a=shop_wallet")
    Observable<BaseBean<MyWalletBean>> shop_wallet(@FieldMap Map<String, Object> map);

    /**
     * 余额明细
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=store&a=balance_detail")
    Observable<BaseBean<PurseDetailsBean>> getBanlanceDetails(@FieldMap Map<String, Object> map);

    /**
     * 提现规则
     *
     * @return
     */
    @POST("app.php?m=App&c=store&a=get_withdraw_rule")
    Observable<BaseBean<RulesBean>> cashWithdrawalrule();

    /**
     * 提现
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=store&a=apply_withdraw")
    Observable<BaseBean<ResultBean>> cashWithdrawal(@FieldMap Map<String, Object> map);

    //=======================================================店铺提现======================================================================
    //=======================================================银行卡======================================================================

    /**
     * 保存商家银行卡数据
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=store&a=save_bank_card")
    Observable<BaseBean<ResultBean>> addBankCard(@FieldMap Map<String, Object> map);

    /**
     * 银行列表
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=store&a=bank_list")
    Observable<BaseBean<BankCardListBean>> getBankCard(@FieldMap Map<String, Object> map);

    /**
     * 我的银行卡列表
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=store&a=user_bank_list")
    Observable<BaseBean<BankCardBean>> getMineBankCard(@FieldMap Map<String, Object> map);

    /**
     * 删除银行卡
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=store&a=delete_bank_card")
    Observable<BaseBean<ResultBean>> deleteBankCard(@FieldMap Map<String, Object> map);

    //=======================================================银行卡======================================================================
    //--------------------评论管理--------------------
    //=======================================================评论管理======================================================================

    /**
     * 评论列表
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=evaluate&a=evaluate_list")
    Observable<BaseBean<EvaluateManageBean>> getEvaluateData(@FieldMap Map<String, Object> map);

    /**
     * 回复评论
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=evaluate&a=evaluate_reply")
    Observable<BaseBean<ResultBean>> evaluate(@FieldMap Map<String, Object> map);
    //=======================================================评论管理======================================================================

    //--------------------优惠券，商家优惠券--------------------
    //=======================================================商家优惠券======================================================================

    /**
     * 添加优惠券
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=store&a=save_coupon")
    Observable<BaseBean<ResultBean>> addCoupon(@FieldMap Map<String, Object> map);

    /**
     * 优惠券列表
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=store&a=coupon_list")
    Observable<BaseBean<CouponManageBean>> getCouponManage(@FieldMap Map<String, Object> map);

    /**
     * 优惠券详情
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=store&a=coupon_info")
    Observable<BaseBean<CouponInfoBean>> getCouponInfo(@FieldMap Map<String, Object> map);
    //=======================================================商家优惠券======================================================================

//=======================================================商家======================================================================
    /**
     * 商家申请
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Store&a=apply_shop")
    Observable<BaseBean<BeanNull>> addBusinessCooperation(@FieldMap Map<String, Object> map);

    /**
     * 获取保证金
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Store&a=get_pay_deposit")
    Observable<BaseBean<BondBean>> getPay_deposit(@FieldMap Map<String, Object> map);

    /**
     * 查询店铺保证金信息
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Store&a=get_bond_info")
    Observable<BaseBean<ReturnBondBean>> getReturnBond(@FieldMap Map<String, Object> map);

    /**
     * 退款保证金
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Store&a=return_deposit")
    Observable<BaseBean<JsonElement>> getReturnMargin(@FieldMap Map<String, Object> map);


    //--------------------积分商城--------------------

    /**
     * 积分商城
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=IntegralMall&a=getIntegralMalls")
    Observable<BaseBean<IntegralMallBean>> getIntegralMall(@FieldMap Map<String, Object> map);

    /**
     * 积分订单详情
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=IntegralOrder&a=getIntegralOrderDetail")
    Observable<BaseBean<IntegralOrderBean>> getIntegralOrder(@FieldMap Map<String, Object> map);

    /**
     * 积分 填写订单
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=IntegralMall&a=getOrderPage")
    Observable<BaseBean<FillOrderBean>> getFillOrder(@FieldMap Map<String, Object> map);


    /**
     * 积分商城详情
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=IntegralMall&a=getIntegralMallDetails")
    Observable<BaseBean<IntegralDetailsBean>> getIntegralDetails(@FieldMap Map<String, Object> map);

    /**
     * 积分商城兑换记录
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=IntegralOrder&a=getIntegralOrder")
    Observable<BaseBean<ExchangeRecordBean>> getExchangeRecord(@FieldMap Map<String, Object> map);

    /**
     * 我的积分记录
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=IntegralMall&a=getIntegralRecord")
    Observable<BaseBean<MineIntegralBean>> getMineIntegral(@FieldMap Map<String, Object> map);

    /**
     * 积分商城添加订单
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=IntegralOrder&a=setIntegralExchange")
    Observable<BaseBean<ResultBean>> fillOrder(@FieldMap Map<String, Object> map);


    /**
     * Posts the caller's map to the Personal my_team action and decodes the reply as MyTeamBean.
     * As with every call here, nothing is sent until the returned Observable is subscribed, and
     * each subscription executes its own copy of the call, so subscribing twice for one screen
     * load issues two posts and may deliver two results. Sharing one subscription among several
     * observers needs an operator such as share on the caller's side.
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Personal&a=my_team")
    Observable<BaseBean<MyTeamBean>> getMyTeamList(@FieldMap Map<String, Object> map);

    /**
     * Shares the Personal controller with getMyTeamList and with the collection, address and
     * settings calls; only the a parameter in the path tells the server which action runs. The
     * path is a plain string checked by nothing at compile time, so a mistyped action name still
     * compiles and only shows up as an unexpected server reply. The reply is decoded as
     * InviteFriendsBean, and the map's contents are passed through unchanged, one form field per
     * entry.
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Personal&a=my_invite")
    Observable<BaseBean<InviteFriendsBean>> getInviteFriends(@FieldMap Map<String, Object> map);


    /**
     * Posts to the Main remark action and decodes the reply as UseBean, the same general result
     * type used by registration, send_code, forget_password, collecting, address edits and the
     * cart changes. Because many actions share this one bean, a change to UseBean's fields affects
     * how every one of those replies is read, not just this call's. Like the other form-map calls,
     * a null value inside the map is rejected while the request is built.
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=Main&a=remark")
    Observable<BaseBean<UseBean>> remark(@FieldMap Map<String, Object> map);


    @FormUrlEncoded
    @POST("app.php?m=App&c=Main&a=getBootStartPage")
    Observable<BaseBean<WelcomeBean>> getBootStartPage(@FieldMap Map<String, Object> map);

    /**
     * 上传文件
     */
    @POST("http://192.168.1.65:8088/jrapi/fileService/upload.do")
    Observable<BaseBean<LoginBean>> fileUpload(@Body MultipartBody body);


    @GET("http://gank.io/api/data/福利/{pagesize}/{page}")
    Observable<WelfareBean> getWelfare(@Path("page") String page,@Path("pagesize") String pagesize);
}
