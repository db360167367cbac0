/*
 * Declares the shop server's HTTP endpoints as a Retrofit interface: each method maps one relative
 * path to a call whose reply is converted into Response of the payload type and delivered as an
 * RxJava Observable. Most calls are form posts whose fields are plain strings, with the token
 * passed as a form field rather than a header. A few are parameterless GETs, and one posts a raw
 * JSON body. Several paths are shared by two methods that send different field sets.
 */
package com.ralrivia.shop.network.request;

import com.ralrivia.shop.bean.AddRemoveGoodsBean;
import com.ralrivia.shop.bean.AddTrolleyBean;
import com.ralrivia.shop.bean.AddressBean;
import com.ralrivia.shop.bean.AreaBean;
import com.ralrivia.shop.bean.BrandListBean;
import com.ralrivia.shop.bean.CartShopBean;
import com.ralrivia.shop.bean.GoodsClass;
import com.ralrivia.shop.bean.GoodsDetailBean;
import com.ralrivia.shop.bean.GoodsList;
import com.ralrivia.shop.bean.HomeBean;
import com.ralrivia.shop.bean.Homeadpic;
import com.ralrivia.shop.bean.LoginBean;
import com.ralrivia.shop.bean.LogisticsBean;
import com.ralrivia.shop.bean.OrderCartListBean;
import com.ralrivia.shop.bean.PersonnalBean;
import com.ralrivia.shop.bean.ScListBean;
import com.ralrivia.shop.bean.UpdateBean;
import com.ralrivia.shop.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface Request {
    /**
     * Ends with a slash so that the relative paths below, none of which start with one, resolve
     * under shopping/ rather than replacing it when this string serves as the base URL.
     */
    public static final String HOST = "https://m.store.example/shopping/";

    /**
     * Neither this nor the other GET calls carry parameters; the Observable issues no request
     * until it is subscribed.
     */
    @GET("appIndex.htm")
    Observable<Response<List<HomeBean>>> getList();

    @GET("indexAdv.htm")
    Observable<Response<List<Homeadpic>>> getadList();

    /**
     * FormUrlEncoded sends each Field as a name=value pair in an x-www-form-urlencoded body;
     * Retrofit rejects such a method unless it has at least one Field.
     */
    @FormUrlEncoded
    @POST("app/index_goodsclass.htm")
    Observable<Response<List<GoodsClass>>> ordetype(@Field("pid") String pid);//一级分类

    /**
     * Unlike the form calls, the caller assembles the whole body here; these headers declare that
     * body and the expected reply as JSON.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"

    })
    @POST("validateRegisterCode.htm")
    Observable<Response<String>> validcode(@Body RequestBody body);

    /**
     * All four values go as text; passing null for a field omits it from the form rather than
     * sending an empty value.
     */
    @FormUrlEncoded
    @POST("appUserRegister.htm")
    Observable<Response<LoginBean>> register(@Field("userName") String userName,@Field("password") String password,@Field("telphone") String telphone,@Field("telphoneCode") String telphoneCode);//注册

    @FormUrlEncoded
    @POST("checkUserNameExist.htm")
    Observable<Response<String>> userNameExist(@Field("userName") String userName);//检查用户名是否存在

    @FormUrlEncoded
    @POST("appLogin.htm")
    Observable<Response<LoginBean>> login(@Field("userName") String userName,@Field("password") String password);//登录

    /**
     * The token travels as an ordinary form field here and in most api/ paths below, not as an
     * authorization header.
     */
    @FormUrlEncoded
    @POST("api/buyerCentra.htm")
    Observable<Response<PersonnalBean>> buyerCentra(@Field("token") String token);//个人信息

    @FormUrlEncoded
    @POST("api/api_goods_cart.htm")
    Observable<Response<List<CartShopBean>>> goods_cart(@Field("token") String token);//查询购物车内容

    @FormUrlEncoded
    @POST("appSendSms.htm")
    Observable<Response<String>> getRegisterCode(@Field("telphone") String telphone,@Field("type") String type);//根据手机号获取验证码

    @FormUrlEncoded
    @POST("app/load_area.htm")
    Observable<Response<List<AreaBean>>> getarea(@Field("pid") String pid);//根据pid查询下级城市

    /**
     * Only the Field names reach the server, so the Java parameter order here matters to callers
     * alone.
     */
    @FormUrlEncoded
    @POST("api/order_creat.htm")
    Observable<Response<String>> create_orderid(@Field("goodsIds") String goodsIds,@Field("token") String token,@Field("storeIds") String storeIds,@Field("addr_id") String addr_id,@Field("transports") String transports,@Field("ship_prices") String ship_prices,@Field("msgs") String msgs);//创建订单

    @FormUrlEncoded
    @POST("api/aliPayApp.htm")
    Observable<Response<String>> paygoods(@Field("token") String token,@Field("orderId") String orderId);//支付

    @FormUrlEncoded
    @POST("api/order.htm")
    Observable<Response<OrderCartListBean>> apiorder(@Field("order_status") String order_status,@Field("token") String token);//查询相关订单

    /**
     * order_cancel and quxiaoorder both act on an order by id but hit different paths: this one
     * sends the state_info fields, the other return_count.
     */
    @FormUrlEncoded
    @POST("api/order_cancel.htm")
    Observable<Response<String>> order_cancel(@Field("token") String token,@Field("id") String id,@Field("state_info") String state_info,@Field("other_state_info") String other_state_info);//取消订单

    @FormUrlEncoded
    @POST("api/order_quxiao.htm")
    Observable<Response<String>> quxiaoorder(@Field("token") String token,@Field("id") String id,@Field("return_count") String return_count);//取消订单

    /**
     * Sends the same three fields as quxiaoorder, only to the return-apply path.
     */
    @FormUrlEncoded
    @POST("api/order_return_apply_save.htm")
    Observable<Response<String>> returnorder(@Field("token") String token,@Field("id") String id,@Field("return_count") String return_count);//申请退货

    @FormUrlEncoded
    @POST("api/query_ship.htm")
    Observable<Response<List<LogisticsBean>>> logisticslist(@Field("token") String token,@Field("id") String id);//查询物流

    /**
     * Posts only token and address; app_jiesuan2 on its own path adds goods_ids and sc_ids, and
     * both replies convert to ScListBean.
     */
    @FormUrlEncoded
    @POST("api/app_jiesuan.htm")
    Observable<Response<ScListBean>> app_jiesuan(@Field("token") String token,@Field("address_id") String address_id);//结算

    @FormUrlEncoded
    @POST("api/address_save.htm")
    Observable<Response<String>> saveaddress(@Field("token") String token,@Field("trueName") String trueName,@Field("mobile") String mobile,@Field("area_id") String area_id,@Field("area_info") String area_info,@Field("zip") String zip);//保存收货地址

    /**
     * Same path as saveaddress; the extra id field is the only difference in what is sent.
     */
    @FormUrlEncoded
    @POST("api/address_save.htm")
    Observable<Response<String>> updateaddress(@Field("token") String token,@Field("trueName") String trueName,@Field("mobile") String mobile,@Field("area_id") String area_id,@Field("area_info") String area_info,@Field("zip") String zip,@Field("id") String id);//修改收货地址

    @FormUrlEncoded
    @POST("api/app_jiesuan2.htm")
    Observable<Response<ScListBean>> app_jiesuan2(@Field("token") String token,@Field("address_id") String address_id,@Field("goods_ids") String goods_ids,@Field("sc_ids") String sc_ids);//结算

    /**
     * The new password is sent twice, as new_password and new_password1, alongside password, all
     * as form text.
     */
    @FormUrlEncoded
    @POST("api/api_add_pay_password_goods_cart.htm")
    Observable<Response<String>> update_paypwd(@Field("token") String token,@Field("new_password") String new_password,@Field("new_password1") String new_password1,@Field("password") String password);//修改支付密码

    /**
     * Paging and sorting values are strings, so callers pass page numbers as text such as "1".
     */
    @FormUrlEncoded
    @POST("app/app_search.htm")
    Observable<Response<GoodsList>> searchgoods(@Field("keyword") String keyword,@Field("type") String type,@Field("currentPage") String currentPage,@Field("goods_type") String goods_type,@Field("orderBy") String orderBy);//搜索商品

    @FormUrlEncoded
    @POST("app/goods_list.htm")
    Observable<Response<GoodsList>> searchidgoods(@Field("id") String id,@Field("goods_type") String goods_type,@Field("currentPage") String currentPage);//根据id查询商品列表
    @FormUrlEncoded
    @POST("app/show_goods_detaile.htm")
    Observable<Response<GoodsDetailBean>> goodsdetail(@Field("id") String id);//查询商品详情
    @FormUrlEncoded
    @POST("app/brand_goods.htm")
    Observable<Response<GoodsList>> getbranddetail(@Field("id") String id,@Field("currentPage") String currentPage);//查询品牌商品
    /**
     * Shares its path with add_goods_cart below.
     */
    @FormUrlEncoded
    @POST("api/api_add_remove_goods_cart.htm")
    Observable<Response<AddRemoveGoodsBean>> remove_goods_cart(@Field("token") String token,@Field("store_id") String store_id,@Field("gc_id") String gc_id,@Field("num") String num);//修改购物车商品数量
    @FormUrlEncoded
    @POST("api/api_remove_goods_cart.htm")
    Observable<Response<AddRemoveGoodsBean>> apiremove_goods_cart(@Field("token") String token,@Field("store_id") String store_id,@Field("gc_id") String gc_id);//从购物车移除商品
    @FormUrlEncoded
    @POST("api/add_goods_cart.htm")
    Observable<Response<AddTrolleyBean>> addtrolley(@Field("token") String token,@Field("id") String id,@Field("count") String count,@Field("price") String price,@Field("gsp") String gsp);//添加到购物车
    @GET("app/brandList.htm")
    Observable<Response<BrandListBean>> brandlist();//品牌
    @FormUrlEncoded
    @POST("api/address.htm")
    Observable<Response<List<AddressBean>>> addresslist(@Field("token") String token);//收货地址列表
    /**
     * Top-level areas come from this GET; getarea above fetches the next level for a given pid.
     */
    @GET("app/areas.htm")
    Observable<Response<List<AreaBean>>> getfirstarea();//查询第一等级的城市
    /**
     * The Field name keeps the spelling mulitId, which is what the server receives.
     */
    @FormUrlEncoded
    @POST("api/address_del.htm")
    Observable<Response<String>> address_del(@Field("mulitId") String mulitId,@Field("token") String token);//删除收货地址
    /**
     * The Java parameter version is sent under the name version1.
     */
    @FormUrlEncoded
    @POST("api/update_versions.htm")
    Observable<Response<UpdateBean>> checkversion(@Field("token") String token, @Field("version1") String version, @Field("machine") String machine);//检查更新
    /**
     * Unlike the neighbouring api/ paths, this GET sends no token.
     */
    @GET("api/getPublicKey.htm")
    Observable<Response<String>> getkey();//获取公钥
    @FormUrlEncoded
    @POST("api/app_user_address.htm")
    Observable<Response<AddressBean>> app_user_address(@Field("token") String token);//默认收货地址
    @FormUrlEncoded
    @POST("api/appQuit.htm")
    Observable<Response<String>> appout(@Field("token") String token);//退出登录
    /**
     * The type field is the only thing separating this call from remove_goods_cart in what reaches
     * the server.
     */
    @FormUrlEncoded
    @POST("api/api_add_remove_goods_cart.htm")
    Observable<Response<AddRemoveGoodsBean>> add_goods_cart(@Field("token") String token,@Field("store_id") String store_id,@Field("gc_id") String gc_id,@Field("num") String num,@Field("type") String type);//添加购物车接口
}
