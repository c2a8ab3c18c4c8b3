/*
 * Wraps a Retrofit-created PayService so the shop, course-card, coin-store, VIP and shopping-cart
 * screens get Observables that already have schedulers set. Read calls pass their arguments
 * straight to the service. Write calls first build a TreeMap of form fields, pass it to
 * RequestHeaderUtil.postSign, and send the map together with the returned signature. Most methods
 * subscribe on the IO scheduler and observe on the Android main thread, but a few leave the
 * delivery thread to the caller. The single service proxy is created once in the constructor and
 * shared by every call.
 */
package com.cyvitec.tiku.libpay.api;

import android.text.TextUtils;

import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.lib.entity.PatternList;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.newentity.Goods;
import com.cyvitec.tiku.lib.newentity.PayOfflineGrade;
import com.cyvitec.tiku.lib.newentity.PayResult;
import com.cyvitec.tiku.lib.newentity.order.OrderDetailEntity;
import com.cyvitec.tiku.lib.newentity.pay.card.CourseCardActiveResult;
import com.cyvitec.tiku.lib.newentity.pay.card.CourseCardResult;
import com.cyvitec.tiku.lib.newentity.pay.card.CourseCardVerifyResult;
import com.cyvitec.tiku.lib.newentity.pay.vip.VipGoodsDetailRes;
import com.cyvitec.tiku.lib.newentity.pay.vip.VipListEntity;
import com.cyvitec.tiku.lib.newentity.shopping.OrderCreateInfoEntity;
import com.cyvitec.tiku.lib.newentity.shopping.OrderPrepareInfoEntity;
import com.cyvitec.tiku.lib.newentity.shopping.ShoppingCartComputeInfo;
import com.cyvitec.tiku.lib.newentity.shopping.ShoppingListEntity;
import com.cyvitec.tiku.lib.service.PayService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * 支付服务接口
 */
public class PayServiceApi {

  /**
   * Retrofit proxy for the endpoint interface; it is assigned only in the constructor, so every
   * method below reuses the same instance.
   */
  PayService service;

  /**
   * Built through dependency injection; the Retrofit instance passed in supplies the base URL and
   * converters that every call here uses.
   */
  @Inject
  public PayServiceApi(Retrofit retrofit) {
    service = retrofit.create(PayService.class);
  }

  /**
   * 获取付费课程列表
   */
  public Observable<Result<PatternList<Goods>>> getGoodList(String grade, String psize, String page) {
    // The request runs on the IO scheduler and results arrive on the main thread, so subscribers
    // may update views directly in onNext.
    return service.getGoodList(grade, psize, page)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * 获取课卡年级列表
   */
  public Observable<Result<PatternList<PayOfflineGrade>>> getCourseGradeList() {
    // No observeOn is applied here, so emissions arrive on the IO thread and a subscriber that
    // touches the UI must switch threads itself.
    return service.getCourseGradeList().subscribeOn(Schedulers.io());
  }

  /**
   * 验证课卡
   */
  public Observable<Result<CourseCardVerifyResult>> courseNumberVerify(String code) {
    return service.courseNumberVerify(code)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * 获取课卡详情
   */
  public Observable<Result<CourseCardResult>> getCourseCardDetail(String code) {
    return service.getCourseCardDetail(code)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * 课卡激活
   */
  public Observable<Result<CourseCardActiveResult>> courseActive(String code, String gids) {
    // TreeMap keeps its keys sorted, so postSign and the form body both see the fields in key
    // order, here code before gids.
    Map<String, String> data = new TreeMap<>();
    data.put("code", code);
    // gids is optional: with null or "" the key is left out rather than sent empty, so postSign
    // then receives only code.
    if (!TextUtils.isEmpty(gids)) {
      data.put("gids", gids);
    }
    String sign = RequestHeaderUtil.postSign(data);
    return service.courseActive(data, sign)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Fetches goods detail by id; pin is forwarded unchanged.
   */
  public Observable<Result<Goods>> getGoodsDetail(String id, String pin) {
    return service.getGoodsDetail(id, pin)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * 请求用乐币兑换课程的详情
   *
   * @param gid             课程id
   * @param ispin           课程是否需要拼团
   * @param use_scores      积分
   * @param specialActivity 列表来源
   * @param skuId           规格id
   */
  public Observable<Result<Goods>> getGoodsDetailForCoinStore(String gid, String ispin, int use_scores, String specialActivity, String skuId) {
    // Every field is put even when its value is null; use_scores is sent as decimal text, so 30
    // becomes "30".
    Map<String, String> data = new TreeMap<>();
    data.put("gid", gid);
    data.put("ispin", ispin);
    data.put("use_scores", String.valueOf(use_scores));
    data.put("special_activity_id", specialActivity);
    data.put("sku_id", skuId);
    String sign = RequestHeaderUtil.postSign(data);
    return service.getGoodsDetailForCoinStore(data, sign)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Reuses the same goods-detail service call as getGoodsDetail, with patternid in place of pin.
   */
  public Observable<Result<Goods>> getOrderDetail(String gid, String patternid) {
    return service.getGoodsDetail(gid, patternid)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * 获取下单价格
   */
  public Observable<Result<Goods>> getOrderPrice(String gid, String discountId, String couponId, String interestId, String bid, int unlock) {
    // Price quote only: the optional ids go through untouched, unlike orderPay, which replaces
    // empty ones with "".
    return service.getOrderPrice(gid, discountId, couponId, interestId, bid, unlock)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * 下单支付
   */
  public Observable<Result<PayResult>> orderPay(String gid, String discountId, String address, int unlock, String couponid, String interestid, String bid, String is_pin, String ptype, String interzone, String srcid) {
    // Optional ids are normalised so that each key is always present. Null or "" becomes "", so a
    // null couponid is sent as couponid="".
    Map<String, String> data = new TreeMap<>();
    data.put("gid", gid);
    data.put("aid", TextUtils.isEmpty(discountId) ? "" : discountId);
    data.put("address", TextUtils.isEmpty(address) ? "" : address);
    data.put("bid", TextUtils.isEmpty(bid) ? "" : bid);
    data.put("unlock", String.valueOf(unlock));
    data.put("interestid", TextUtils.isEmpty(interestid) ? "" : interestid);
    data.put("couponid", TextUtils.isEmpty(couponid) ? "" : couponid);
    data.put("is_pin", TextUtils.isEmpty(is_pin) ? "" : is_pin);
    // ptype is put exactly as given, without the empty check applied to the fields above.
    data.put("ptype", ptype);
    // srcid and interzone are added only when non-empty, so absent values appear neither in the
    // form nor in the input to postSign.
    if (!TextUtils.isEmpty(srcid)) data.put("srcid", srcid);
    if (!TextUtils.isEmpty(interzone)) data.put("interzone", interzone);
    String sign = RequestHeaderUtil.postSign(data);
    return service.orderPay(data, sign)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * 商品支付请求(乐币兑换课程)
   *
   * @param is_pin          是否需要拼团
   * @param ptype           支付类型
   * @param specialActivity 列表来源
   * @param use_scores      积分使用数量
   * @param skuId           规格id
   */
  public Observable<Result<PayResult>> orderPayForCoinStore(String bid, String aid,
                                                            String address, String gid,
                                                            String interestid, int unlock,
                                                            String couponid, String is_pin,
                                                            String ptype, String interzone,
                                                            String specialActivity, int use_scores,
                                                            String skuId, String srcid) {
    // Follows the same field rules as orderPay and adds the coin-store fields special_activity_id,
    // use_scores and sku_id, which are put even when null.
    Map<String, String> data = new TreeMap<>();
    data.put("gid", gid);
    data.put("aid", TextUtils.isEmpty(aid) ? "" : aid);
    data.put("address", TextUtils.isEmpty(address) ? "" : address);
    data.put("bid", TextUtils.isEmpty(bid) ? "" : bid);
    data.put("unlock", String.valueOf(unlock));
    data.put("interestid", TextUtils.isEmpty(interestid) ? "" : interestid);
    data.put("couponid", TextUtils.isEmpty(couponid) ? "" : couponid);
    data.put("is_pin", TextUtils.isEmpty(is_pin) ? "" : is_pin);
    data.put("ptype", ptype);
    data.put("special_activity_id", specialActivity);
    data.put("use_scores", String.valueOf(use_scores));
    data.put("sku_id", skuId);
    if (!TextUtils.isEmpty(srcid)) data.put("srcid", srcid);
    if (!TextUtils.isEmpty(interzone)) data.put("interzone", interzone);
    String sign = RequestHeaderUtil.postSign(data);
    return service.orderPayForCoinStore(data, sign)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * 乐币支付
   */
  public Observable<Result<Void>> coinPay(String ordersn) {
    // Coin payment sends only the order number, signed the same way as the other form posts.
    Map<String, String> data = new TreeMap<>();
    data.put("ordersn", ordersn);
    String sign = RequestHeaderUtil.postSign(data);
    return service.coinPay(data, sign)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }


  /**
   * 获取订单详情
   */
  public Observable<Result<OrderDetailEntity>> getOrderDetail(String ordersn) {
    // This one-argument overload fetches an existing order by its number, unlike the two-argument
    // getOrderDetail, which reads goods.
    return service.getOrderDetail(ordersn)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * 订单免费领取
   */
  public Observable<Result<Void>> orderZeroPay(String ordersn) {
    // Sends the same signed ordersn form as coinPay, but to the free-claim call.
    Map<String, String> data = new TreeMap<>();
    data.put("ordersn", ordersn);
    String sign = RequestHeaderUtil.postSign(data);
    return service.orderZeroPay(data, sign)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * 获取vip课程列表
   */
  public Observable<Result<VipListEntity>> getVipGoodsList() {
    return service.getVipGoodsList()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * 获取vip课程详情
   */
  public Observable<Result<VipGoodsDetailRes>> getVipGoodsDetail(String id, String patternid) {
    return service.getVipGoodsDetail(id, patternid)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());

  }

  /**
   * 请求vip下单
   *
   * @param is_pin    拼团
   * @param paymentId 支付类型
   */
  public Observable<Result<PayResult>> orderVipPay(String discountId, String address, String gid, String interestId, String is_pin, String paymentId) {
    // Form keys differ from the parameter names: discountId is sent as aid and interestId as
    // discountid. Unlike in orderPay, gid is also blanked when it is empty.
    Map<String, String> data = new TreeMap<>();
    data.put("aid", TextUtils.isEmpty(discountId) ? "" : discountId);
    data.put("address", TextUtils.isEmpty(address) ? "" : address);
    data.put("gid", TextUtils.isEmpty(gid) ? "" : gid);
    data.put("discountid", TextUtils.isEmpty(interestId) ? "" : interestId);
    data.put("is_pin", TextUtils.isEmpty(is_pin) ? "" : is_pin);
    data.put("ptype", paymentId);
    String sign = RequestHeaderUtil.postSign(data);
    return service.orderVipPay(data, sign)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * 获取购物车列表
   */
  public Observable<Result<ShoppingListEntity>> getShoppingList() {
    // No scheduler is applied, so the request runs on whichever thread subscribes and its results
    // stay on that thread.
    return service.getShoppingList();
  }

  /**
   * 删除购物车里面的课程
   *
   * @param cartIds 需要删除的课程
   */
  public Observable<Result<Object>> deleteCourses(String cartIds) {
    // cartIds is sent as a single cartid value, exactly as given.
    TreeMap<String, String> data = new TreeMap<>();
    data.put("cartid", cartIds);
    String sign = RequestHeaderUtil.postSign(data);
    // Only subscribeOn is applied, so callers receive the result on the IO thread.
    return service.deleteCourses(data, sign)
        .subscribeOn(Schedulers.io());
  }

  /**
   * 计算购物车价格结果
   *
   * @param skuId    规格ID
   * @param couponId 优惠券id
   */
  public Observable<Result<ShoppingCartComputeInfo>> shoppingCartCompute(String skuId, String couponId) {
    // Both values are put even when null; the sorted map places couponid before skuid.
    TreeMap<String, String> data = new TreeMap<>();
    data.put("couponid", couponId);
    data.put("skuid", skuId);
    String sign = RequestHeaderUtil.postSign(data);
    return service.shoppingCartCompute(data, sign)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Creates an order from the chosen goods. No observeOn is applied, so results arrive on the IO
   * thread.
   */
  public Observable<Result<OrderCreateInfoEntity>> OrderCreate(String choosegoods, String couponid, String aid, String address, String ptype) {
    TreeMap<String, String> data = new TreeMap<>();
    data.put("choosegoods", choosegoods);
    // couponid and aid are skipped only when null, so "" is still sent, while address below is
    // skipped for both null and "". For example, couponid "" with address "" sends couponid but no
    // address.
    if (couponid != null) {
      data.put("couponid", couponid);
    }
    if (aid != null) {
      data.put("aid", aid);
    }
    if (!TextUtils.isEmpty(address)) {
      data.put("address", address);
    }
    data.put("ptype", ptype);

    String sign = RequestHeaderUtil.postSign(data);
    return service.OrderCreate(data, sign)
        .subscribeOn(Schedulers.io());
  }

  /**
   * No signature is computed for this call, and results arrive on the IO thread.
   */
  public Observable<Result<OrderPrepareInfoEntity>> orderPrepare(String ordersn) {
    return service.orderPrepare(ordersn)
        .subscribeOn(Schedulers.io());
  }
}
