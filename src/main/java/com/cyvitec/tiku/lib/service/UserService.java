/*
 * Declares the HTTP endpoints for user, login, account, class, coupon, address and order features
 * as a Retrofit interface, whose implementation Retrofit generates at runtime. Each method maps
 * one relative path, resolved against the client's base URL, to an RxJava Observable, and the
 * request is sent only when that Observable is subscribed. Most responses are decoded into a
 * Result wrapper around the payload type, while the two WeChat calls decode bare token and user
 * objects from a full URL. Form posts send their parameters through a field map, and many calls
 * also carry a KY-UKEY header and a checkCookie header, which are handled outside this interface.
 */
package com.cyvitec.tiku.lib.service;

import com.cyvitec.tiku.lib.entity.AuthAccount;
import com.cyvitec.tiku.lib.entity.BncEntity;
import com.cyvitec.tiku.lib.entity.JoinClassEntity;
import com.cyvitec.tiku.lib.entity.Page;
import com.cyvitec.tiku.lib.entity.PatternList;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.WxToken;
import com.cyvitec.tiku.lib.entity.WxUser;
import com.cyvitec.tiku.lib.entity.classes.PlanRankEntity;
import com.cyvitec.tiku.lib.entity.message.UserMsgEntity;
import com.cyvitec.tiku.lib.entity.mine.MineRes;
import com.cyvitec.tiku.lib.entity.rank.ClassRankEntity;
import com.cyvitec.tiku.lib.entity.studycoin.LearnCoinUnlockEntity;
import com.cyvitec.tiku.lib.entity.update.UpdateEntity;
import com.cyvitec.tiku.lib.entity.update.UpdateStateEntity;
import com.cyvitec.tiku.lib.entity.wxlive.WxLiveParam;
import com.cyvitec.tiku.lib.newentity.AddressEntity;
import com.cyvitec.tiku.lib.newentity.AlreadBuyCourse;
import com.cyvitec.tiku.lib.newentity.ClassResEntity;
import com.cyvitec.tiku.lib.newentity.CouponEntity;
import com.cyvitec.tiku.lib.newentity.CutInfo;
import com.cyvitec.tiku.lib.newentity.HomePowerRes;
import com.cyvitec.tiku.lib.newentity.HomeTrainDialogEntity;
import com.cyvitec.tiku.lib.newentity.InviteRecordRes;
import com.cyvitec.tiku.lib.newentity.PowerIntroRes;
import com.cyvitec.tiku.lib.newentity.PowerList;
import com.cyvitec.tiku.lib.newentity.WeixinFocusRes;
import com.cyvitec.tiku.lib.newentity.order.OrderListEntity;
import com.cyvitec.tiku.lib.newentity.order.RefundState;
import com.cyvitec.tiku.lib.newentity.shopping.ShoppingCartNumEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Methods hold no state and do not depend on one another, so any order between them, such as
 * requesting a code before logging in with it, is up to the callers. A new method needs exactly
 * one HTTP method annotation, and any Field or FieldMap parameter also needs FormUrlEncoded, or
 * Retrofit throws when the method is first called.
 */
public interface UserService {
    /**
     * The boolean checkCookie is sent as the header text "true" or "false", and a GET with no body
     * needs no form encoding.
     */
    @GET("user/logout")
    Observable<Result<Void>> logout(@Header("checkCookie") boolean checkCookie);

    /**
     * Each map entry becomes one form body field, and Retrofit rejects a null map, key or value; a
     * null KY-UKEY string leaves that header out entirely.
     */
    @FormUrlEncoded
    @POST("user/check/sendcode")
    Observable<Result<Void>> sendCode(@FieldMap Map<String, String> map, @Header("KY-UKEY") String str, @Header("checkCookie") boolean checkCookie);

    /**
     * Shares the map-plus-two-headers shape of sendCode but yields the logged-in User inside
     * Result; which keys the map holds is decided by callers.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<Result<User>> login(@FieldMap Map<String, String> fieldMap, @Header("KY-UKEY") String str, @Header("checkCookie") boolean checkCookie);

    /**
     * Posts to the device login path rather than user/login, yet decodes the same User payload.
     */
    @FormUrlEncoded
    @POST("user/login/device")
    Observable<Result<User>> touristLogin(@FieldMap Map<String, String> map, @Header("KY-UKEY") String str, @Header("checkCookie") boolean checkCookie);

    @FormUrlEncoded
    @POST("user/bind")
    Observable<Result<Void>> bindWeixin(@FieldMap Map<String, String> fieldMap, @Header("KY-UKEY") String str);

    /**
     * The version is appended as a single query parameter, and a null version drops it from the
     * URL instead of sending it empty.
     */
    @GET("user/info/my")
    Observable<Result<User>> getUserMsg(@Query("version") String version);

    /**
     * Unlike the form posts, QueryMap places every entry in the URL query while still attaching
     * KY-UKEY; null keys or values in the map are rejected.
     */
    @GET("user/info/get")
    Observable<Result<User>> getUserMsgByUid(@QueryMap Map<String, String> queryMap, @Header("KY-UKEY") String str);

    @FormUrlEncoded
    @POST("user/scores/add")
    Observable<Result<HomePowerRes>> addPower(@FieldMap Map<String, String> fieldMap, @Header("KY-UKEY") String str);

    @GET("user/bnc/get")
    Observable<Result<BncEntity>> getBncDetail();

    @FormUrlEncoded
    @POST("misc/school/add")
    Observable<Result<Void>> setUserSchool(@FieldMap Map<String, String> fieldMap, @Header("KY-UKEY") String str);

    /**
     * Uses a raw Result with no type argument, so callers get the payload with no compile-time
     * type; unbindWexin below has the same shape.
     */
    @FormUrlEncoded
    @POST("user/weixin/bind")
    Observable<Result> bindWechat(@FieldMap Map<String, String> map, @Header("KY-UKEY") String str);

    @FormUrlEncoded
    @POST("user/weixin/unbind")
    Observable<Result> unbindWexin(@FieldMap Map<String, String> fieldMap, @Header("KY-UKEY") String str);

    @FormUrlEncoded
    @POST("user/weixin/get")
    Observable<Result<AuthAccount>> getWeixinInfo(@FieldMap Map<String, String> map, @Header("KY-UKEY") String str);

    @GET("user/info/live")
    Observable<Result<WxLiveParam>> getWxLiveUserParams();

    @FormUrlEncoded
    @POST("user/info/add")
    Observable<Result<Void>> updateUserInfo(@FieldMap Map<String, String> map, @Header("KY-UKEY") String str);

    @FormUrlEncoded
    @POST("shop/classes/join")
    Observable<Result<JoinClassEntity>> joinClass(@FieldMap Map<String, String> fieldMap, @Header("KY-UKEY") String str);

    @GET("shop/classes")
    Observable<Result<ClassResEntity>> getClass(@Query("gid") String gid, @Query("tid") String tid);

    /**
     * The grade list arrives as one String payload, which callers must parse themselves.
     */
    @GET("home/index/grade")
    Observable<Result<String>> getGradeList();

    @FormUrlEncoded
    @POST("user/scores/unlock")
    Observable<Result<LearnCoinUnlockEntity>> learnCoinUnlock(@FieldMap Map<String, String> fieldMap, @Header("KY-UKEY") String str);

    @FormUrlEncoded
    @POST("user/scores/nodeunlock")
    Observable<Result<LearnCoinUnlockEntity>> homeCoinUnlock(@FieldMap Map<String, String> fieldMap, @Header("KY-UKEY") String str);

    @GET("user/weixin/subscribe")
    Observable<Result<WeixinFocusRes>> getWeixinSubscribe(@Query("mid") String mid);

    @GET("user/invite/users")
    Observable<Result<InviteRecordRes>> getInviteRecord();

    @GET("user/push/camps")
    Observable<Result<HomeTrainDialogEntity>> getHomeTrain(@Query("grade") String params);

    @GET("user/course/get")
    Observable<Result<MineRes>> getMineInfo(@QueryMap Map<String, String> map);

    @GET("user/scores/task")
    Observable<Result<PowerIntroRes>> getPowerIntro(@Query("cid") String cid, @Query("gid") String gid);

    /**
     * Marked Deprecated; the plats/order/orderlist call myOrderList also pages orders, and here
     * psize and skip are passed as strings.
     */
    @Deprecated
    @GET("shop/order/list")
    Observable<Result<PatternList<AlreadBuyCourse>>> orderList(@Query("psize") String psize, @Query("skip") String skip);

    @FormUrlEncoded
    @POST("user/loginzt/codelogin")
    Observable<Result<User>> byTalCodeLoginMyServer(@FieldMap Map<String, String> map, @Header("KY-UKEY") String str, @Header("checkCookie") boolean checkCookie);

    @FormUrlEncoded
    @POST("user/loginzt/sendcode")
    Observable<Result<Void>> sendMyServerToTalCode(@FieldMap Map<String, String> map, @Header("KY-UKEY") String str, @Header("checkCookie") boolean checkCookie);

    @FormUrlEncoded
    @POST("user/loginzt/uidLogin")
    Observable<Result<User>> uidLogin(@FieldMap Map<String, String> map, @Header("KY-UKEY") String str, @Header("checkCookie") boolean checkCookie);

    @FormUrlEncoded
    @POST("user/loginzt/login")
    Observable<Result<User>> autchRegisterOrLogin(@FieldMap Map<String, String> map, @Header("KY-UKEY") String str, @Header("checkCookie") boolean checkCookie);

    @FormUrlEncoded
    @POST("user/loginzt/open")
    Observable<Result<User>> checkAuthIsBindPhone(@FieldMap Map<String, String> map, @Header("KY-UKEY") String str, @Header("checkCookie") boolean checkCookie);

    @FormUrlEncoded
    @POST("user/loginzt/phone")
    Observable<Result<User>> bindPhone(@FieldMap Map<String, String> map, @Header("KY-UKEY") String str);

    /**
     * skip and psize are ints, converted to their decimal text, so skip 20 with psize 10 requests
     * ...&skip=20&psize=10.
     */
    @GET("classes/studyplan/users")
    Observable<Result<PlanRankEntity>> getPlanRank(@Query("gid") String gid, @Query("classesid") String classesid, @Query("skip") int skip, @Query("psize") int psize);

    @GET("shop/classes/rank")
    Observable<Result<ClassRankEntity>> getClassRank(@Query("gid") String gid, @Query("id") String id, @Query("skip") int skip, @Query("psize") int psize);

    @GET("user/scores/get")
    Observable<Result<HomePowerRes>> getHomePower();

    @GET("user/scores/list")
    Observable<Result<PatternList<PowerList>>> getPowerList(@Query("psize") String psize, @Query("skip") String skip);

    @FormUrlEncoded
    @POST("user/msg/add")
    Observable<Result<Void>> getUserMessageAttach(@FieldMap Map<String, String> map, @Header("KY-UKEY") String str);

    /**
     * Pages messages with int skip and psize like getPlanRank, but the payload is a Page rather
     * than a PatternList.
     */
    @GET("user/msg/list")
    Observable<Result<Page<UserMsgEntity>>> getUserMessageList(@Query("skip") int skip, @Query("psize") int psize);

    /**
     * Sends couponid as one form field through Field and attaches no KY-UKEY header, unlike the
     * address calls below.
     */
    @FormUrlEncoded
    @POST("shop/coupon/acquire")
    Observable<Result<Void>> fetchCoupon(@Field("couponid") String couponid);

    /**
     * The address list, get, add, delete and set-default calls all post a form map with KY-UKEY
     * and differ only in path and payload.
     */
    @FormUrlEncoded
    @POST("misc/addr/list")
    Observable<Result<Page<AddressEntity>>> getMyAddressList(@FieldMap Map<String, String> params, @Header("KY-UKEY") String ukey);

    @FormUrlEncoded
    @POST("misc/addr/get")
    Observable<Result<AddressEntity>> getAddress(@FieldMap Map<String, String> params, @Header("KY-UKEY") String ukey);

    @FormUrlEncoded
    @POST("misc/addr/add")
    Observable<Result<Void>> addAddress(@FieldMap Map<String, String> params, @Header("KY-UKEY") String ukey);

    @FormUrlEncoded
    @POST("misc/addr/del")
    Observable<Result<Void>> addressDel(@FieldMap Map<String, String> params, @Header("KY-UKEY") String ukey);

    @FormUrlEncoded
    @POST("misc/addr/setdef")
    Observable<Result<Void>> setAddrDef(@FieldMap Map<String, String> params, @Header("KY-UKEY") String ukey);

    /**
     * Paging values are strings here, so callers format numbers themselves, for example "10" and
     * "0".
     */
    @GET("shop/coupon/list")
    Observable<Result<PatternList<CouponEntity>>> getCouponList(@Query("psize")String size, @Query("skip") String skip);

    @GET("shop/coupon/newcouponlist")
    Observable<Result<PatternList<CouponEntity>>> getNewCouponList(@Query("psize")String size, @Query("skip") String skip);

    /**
     * Takes five query parameters; any null one is dropped from the URL rather than sent as an
     * empty value.
     */
    @GET("shop/coupon/listbygid")
    Observable<Result<PatternList<CutInfo>>> getPayCouponList(@Query("usetype")String usetype, @Query("gid") String gid,@Query("psize") String size, @Query("skip") String skip, @Query("ispin") String ispin);

    @GET("shop/interest/list")
    Observable<Result<PatternList<CutInfo>>> getInterestList(@Query("gid") String gid,@Query("psize") String size, @Query("skip") String skip, @Query("ispin") String ispin);

    /**
     * A bare GET with a Url parameter uses the full address passed in instead of the base URL, and
     * the body is decoded straight into WxToken with no Result wrapper.
     */
    @GET
    Observable<WxToken> wechatLogin(@Url String url, @QueryMap Map<String, String> map, @Header("checkCookie") boolean checkCookie);

    /**
     * Follows the same full-URL pattern as wechatLogin, with the map supplying the query string,
     * and decodes into WxUser.
     */
    @GET
    Observable<WxUser> wechatUserInfo(@Url String url, @QueryMap Map<String, String> map, @Header("checkCookie") boolean checkCookie);

    /**
     * The only call here whose Result holds a plain List instead of a paged wrapper.
     */
    @FormUrlEncoded
    @POST("plats/user/coupon/usable")
    Observable<Result<List<CutInfo>>> userCouponUsable(@FieldMap Map<String, String> params, @Header("KY-UKEY") String ukey);

    /**
     * Orders come from the plats path, with type, psize and skip all sent as query strings.
     */
    @GET("plats/order/orderlist")
    Observable<Result<PatternList<OrderListEntity>>> myOrderList(@Query("type")String type, @Query("psize") String size, @Query("skip") String skip);

    /**
     * A GET to the same path that applyRefund posts to; it sends ordersn in the query and expects
     * no payload.
     */
    @GET("plats/refund/order/apply")
    Observable<Result<Void>> refundOrder(@Query("ordersn")String ordersn);

    /**
     * Takes no parameters, and like queryUpdate it relies only on whatever the shared client
     * attaches.
     */
    @GET("rebuild/user/primary")
    Observable<Result<UpdateStateEntity>> primaryUpdate();

    @GET("rebuild/user/query")
    Observable<Result<UpdateEntity>> queryUpdate();

    @GET("plats/user/myinfo")
    Observable<Result<ShoppingCartNumEntity>> getShopCartNum(@Query("grade") String grade);

    /**
     * Posts to user/likes/add with the same parameters as doLike, so the two calls are identical
     * at the HTTP level.
     */
    @FormUrlEncoded
    @POST("user/likes/add")
    Observable<Result<Void>> goodYwUser(@FieldMap Map<String, String> params, @Header("KY-UKEY") String ukey);

    @FormUrlEncoded
    @POST("user/likes/add")
    Observable<Result<Void>> doLike(@FieldMap Map<String, String> params, @Header("KY-UKEY") String ukey);

    /**
     * Uses the same path as refundOrder, but as a form POST with KY-UKEY, and returns a
     * RefundState payload.
     */
    @FormUrlEncoded
    @POST("plats/refund/order/apply")
    Observable<Result<RefundState>> applyRefund(@FieldMap Map<String, String> params, @Header("KY-UKEY") String ukey);
}
