/*
 * Wraps the UserService interface that Retrofit implements, so the rest of the app gets
 * ready-to-subscribe RxJava Observables for login, account binding, profile, address, coupon,
 * message, order and update requests. Most methods build a sorted TreeMap of form fields. They
 * pass both that map and RequestHeaderUtil.postSign(map) to the matching UserService call, then
 * set threading: work runs on Schedulers.io(), and most streams also deliver results on the
 * Android main thread. The two WeChat methods instead call the public WeChat OAuth endpoints by
 * absolute URL with an unsigned HashMap. No state is kept besides the single UserService proxy, so
 * methods can be called in any order, and a request goes out each time a caller subscribes.
 */
package com.cyvitec.tiku.core.api;

import android.text.TextUtils;
import android.util.Base64;

import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.lib.Config;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.AuthAccount;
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
import com.cyvitec.tiku.lib.entity.studycoin.LearnCoinUnlockEntity;
import com.cyvitec.tiku.lib.entity.update.UpdateEntity;
import com.cyvitec.tiku.lib.entity.update.UpdateStateEntity;
import com.cyvitec.tiku.lib.entity.wxlive.WxLiveParam;
import com.cyvitec.tiku.lib.newentity.AddressEntity;
import com.cyvitec.tiku.lib.newentity.ClassResEntity;
import com.cyvitec.tiku.lib.newentity.CouponEntity;
import com.cyvitec.tiku.lib.newentity.CutInfo;
import com.cyvitec.tiku.lib.newentity.HomePowerRes;
import com.cyvitec.tiku.lib.newentity.HomeTrainDialogEntity;
import com.cyvitec.tiku.lib.newentity.InviteRecordRes;
import com.cyvitec.tiku.lib.newentity.PowerList;
import com.cyvitec.tiku.lib.newentity.WeixinFocusRes;
import com.cyvitec.tiku.lib.newentity.order.OrderListEntity;
import com.cyvitec.tiku.lib.newentity.order.RefundState;
import com.cyvitec.tiku.lib.newentity.shopping.ShoppingCartNumEntity;
import com.cyvitec.tiku.lib.service.UserService;
import com.cyvitec.tiku.util.SignUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class UserServiceApi {

    /**
     * Proxy built once in the constructor and shared by every method; this class never reassigns
     * it.
     */
    UserService userService;

    /**
     * Dagger supplies the Retrofit instance. create() turns the UserService interface into a
     * working proxy whose base URL, converters and call adapter all come from that Retrofit, so
     * the Observable return types rely on it having an RxJava2 call adapter.
     */
    @Inject
    public UserServiceApi(Retrofit retrofit ) {
        this.userService = retrofit.create(UserService.class);
    }

    /**
     * Starts from RequestHeaderUtil's common POST fields and adds the login code and client id.
     * deviceid is added only when non-empty, so a null or "" device id leaves the key absent
     * rather than sending a blank value.
     */
    public Observable<Result<User>> byTalCodeLoginMyServer(String code,String clientId,String deviceId){
        TreeMap<String, String> map = RequestHeaderUtil.getPostCommParm();
        map.put("code",code);
        map.put("clientid",clientId);
        if (!TextUtils.isEmpty(deviceId)){
            map.put("deviceid",deviceId);
        }
        // postSign runs as an argument before the request is built and sees the map only as it
        // stands here, so every field must already be put by this point.
        return userService.byTalCodeLoginMyServer(map, RequestHeaderUtil.postSign(map), false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * authAccount must be non-null: each open* field is read from it without a check, so null
     * throws a NullPointerException before any request is built.
     */
    public Observable<Result<User>> checkAuthIsBindPhone(AuthAccount authAccount, String clientId, String deviceId){
        TreeMap<String, String> map = RequestHeaderUtil.getPostCommParm();
        map.put("opentoken",authAccount.opentoken);
        map.put("openexptime",authAccount.openexptime);
        map.put("openid",authAccount.openid);
        map.put("opentype",authAccount.opentype);
        map.put("openuname",authAccount.openuname);
        map.put("openpic",authAccount.openpic);
        map.put("clientid",clientId);
        if (!TextUtils.isEmpty(deviceId)){
            map.put("deviceid",deviceId);
        }
        return userService.checkAuthIsBindPhone(map, RequestHeaderUtil.postSign(map), false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes the same account payload as checkAuthIsBindPhone, but here it is optional. With a null
     * authAccount only the phone login fields are sent; with one present, isbind=1 and all six
     * open* fields are added.
     */
    public Observable<Result<User>> autchRegisterOrLogin(AuthAccount authAccount ,String phone, String code, String clientId, String deviceId,String isoperator){
        TreeMap<String, String> map = RequestHeaderUtil.getPostCommParm();
        map.put("code",code);
        // The phone is sent Base64-encoded with Base64.DEFAULT, which appends a newline, so "123"
        // becomes "MTIz\n". A null phone throws here.
        map.put("phone",Base64.encodeToString(phone.getBytes(),Base64.DEFAULT));
        map.put("clientid",clientId);
        if (!TextUtils.isEmpty(deviceId)){
            map.put("deviceid",deviceId);
        }
        // Only the exact string "1" selects operator login, which adds isoperator and type 2.
        // null, "0" or any other value sends type 8 and omits isoperator.
        if (TextUtils.equals(isoperator,"1")){
            map.put("isoperator",isoperator);
            map.put("type","2");//开通运营商快捷登录
        }else {
            map.put("type","8");
        }
        if (authAccount!=null){
            map.put("isbind","1");
            map.put("opentoken",authAccount.opentoken);
            map.put("openexptime",authAccount.openexptime);
            map.put("openid",authAccount.openid);
            map.put("opentype",authAccount.opentype);
            map.put("openuname",authAccount.openuname);
            map.put("openpic",authAccount.openpic);
        }
        return userService.autchRegisterOrLogin(map, RequestHeaderUtil.postSign(map),false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     *
     * @param phone
     * @param type  参考：UserConst.AUTHCODE_TYPE_LOGIN
     * @return
     */
    public Observable<Result<Void>> sendCode(String phone, String type){
        // Unlike the login calls, this map starts empty, so none of the common POST fields are
        // included, and the phone goes in as plain text, not Base64.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("phone",phone);
        params.put("type",type);
        return userService.sendCode(params, RequestHeaderUtil.postSign(params),false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<Void>> sendMyServerToTalCode(String phone, String type,String clientId,String deviceId){
        TreeMap<String, String> params = new TreeMap<>();
        // Base64.DEFAULT output ends in a newline, and that newline is part of the value put in
        // the map and signed.
        params.put("phone",Base64.encodeToString(phone.getBytes(),Base64.DEFAULT));
        params.put("type",type);
        params.put("clientid",clientId);
        if (!TextUtils.isEmpty(deviceId)){
            params.put("deviceid",deviceId);
        }
        return userService.sendMyServerToTalCode(params, RequestHeaderUtil.postSign(params),false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Calls the WeChat OAuth token endpoint directly, using the app id and secret from SignUtil
     * and grant_type authorization_code. The map is a plain HashMap and no postSign value is
     * passed.
     */
    public Observable<WxToken> wechatLogin(String code){
        Map<String, String> map = new HashMap<>();
        map.put("code",code);
        map.put("appid",SignUtil.getWeixinAppId());
        map.put("secret",SignUtil.getWeixinAppSecret());
        map.put("grant_type","authorization_code");
        // There is no observeOn, so the WxToken is delivered on an io thread, and callers that
        // touch views must switch threads themselves.
        return userService.wechatLogin("https://api.weixin.qq.com/sns/oauth2/access_token",map,false)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Needs the access token and openid taken from a wechatLogin result. Like wechatLogin, it is
     * unsigned and emits off the main thread.
     */
    public Observable<WxUser> wechatUserInfo(String token,String openId){
        Map<String, String> map = new HashMap<>();
        map.put("access_token",token);
        map.put("openid",openId);
        return userService.wechatUserInfo("https://api.weixin.qq.com/sns/userinfo",map,false)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Passes Config.talModifyVersion, converted to a string, as the only argument. It is read at
     * call time, so changes to that static value affect later requests.
     */
    public Observable<Result<User>> getUserMsg(){
        return userService.getUserMsg(String.valueOf(Config.talModifyVersion))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 用户退出接口
     * @return
     */
    public Observable<Result<Void>> logout() {
        	return userService.logout(false)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The caller builds and owns params, which is signed and sent exactly as given. With no
     * observeOn, the result arrives on an io thread.
     */
    public Observable<Result<Void>> updateUserInfo(TreeMap<String, String> params) {
        	return userService.updateUserInfo(params, RequestHeaderUtil.postSign(params))
                    .subscribeOn(Schedulers.io());
    }

    /**
     *
     * @param phone
     * @param code
     * @param type "1"表示是改绑新手机号，"2"表示默认绑定新手机号码
     * @return
     */
    public Observable<Result<User>> bindPhone(String phone,String code,String type,String clientId,String deviceId) {
        // Starts from an empty map, so no common POST fields are sent. The phone is Base64-encoded
        // as in autchRegisterOrLogin, and deviceid is dropped when empty.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("phone",Base64.encodeToString(phone.getBytes(),Base64.DEFAULT));
        params.put("code",code);
        params.put("type",type);
        params.put("clientid",clientId);
        if (!TextUtils.isEmpty(deviceId)){
            params.put("deviceid",deviceId);
        }
        return userService.bindPhone(params,RequestHeaderUtil.postSign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /***
     *
     * @param uid
     * @param uname
     * @param openid    微信接口返回的openId
     * @param openuname   微信接口返回的微信名
     * @param openpic   openuname对应的用户头像
     * @param opentoken
     * @param openexptime
     * @return
      */
    public Observable<Result> bindWechat(String uid,
                                         String uname,
                                         String openid,
                                         String openuname,
                                         String openpic,
                                         String opentoken,
                                         String openexptime) {
        // state is always sent as "1". All other values go in exactly as passed, including nulls,
        // which a TreeMap accepts as values.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid",uid);
        params.put("uname",uname);
        params.put("openid",openid);
        params.put("openuname",openuname);
        params.put("openpic",openpic);
        params.put("state","1");
        params.put("opentoken",opentoken);
        params.put("openexptime",openexptime);
        return userService.bindWechat(params,RequestHeaderUtil.postSign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the login calls, deviceid is put unconditionally, so a null or empty device id is
     * still placed in the map under that key. The request goes to UserService.unbindWexin.
     */
    public Observable<Result> unbindWechat(String uid,String code,String clientId,String deviceId) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid",uid);
        params.put("code",code);
        params.put("clientid",clientId);
        params.put("deviceid",deviceId);
        return userService.unbindWexin(params,RequestHeaderUtil.postSign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<AuthAccount>> getWeixinInfo(String uid) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid",uid);
        return userService.getWeixinInfo(params,RequestHeaderUtil.postSign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * gid is sent under the key gdid, not gid. name is always put, even when null or empty, while
     * every other field is dropped when null or empty.
     */
    public Observable<Result<Void>> setUserSchool(String name,String addr,String gid,String proname,
                                                  String cityname,String areaname,String grade) {
        TreeMap<String, String> params = new TreeMap<>();
        if (!TextUtils.isEmpty(gid)){
            params.put("gdid",gid);
        }
        params.put("name",name);
        if (!TextUtils.isEmpty(addr)){
            params.put("addr",addr);
        }
        if (!TextUtils.isEmpty(proname)){
            params.put("proname",proname);
        }
        if (!TextUtils.isEmpty(cityname)){
            params.put("cityname",cityname);
        }
        if (!TextUtils.isEmpty(areaname)){
            params.put("areaname",areaname);
        }
        if (!TextUtils.isEmpty(grade)){
            params.put("grade",grade);
        }
        // There is no observeOn, so the result arrives on an io thread.
        return userService.setUserSchool(params,RequestHeaderUtil.postSign(params))
                .subscribeOn(Schedulers.io());
    }

    public Observable<Result<ClassResEntity>> getClass(String gid, String grade) {
        // gid and grade go straight to UserService, with no map and no postSign value.
        return userService.getClass(gid,grade)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<Void>> addAddress(TreeMap<String, String> params) {
        // params is signed and sent as the caller built it, so the caller decides which address
        // fields go in.
        return userService.addAddress(params,RequestHeaderUtil.postSign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<AddressEntity>> getAddress(String id) {
        TreeMap<String, String> params = new TreeMap<>();
        // The uid is whatever UserInfoCache holds as the current user when this runs, not a
        // parameter. clientid is the same fixed constant used by the other address calls.
        params.put("uid", UserInfoCache.getInstance().getCurrUid());
        params.put("id", id);
        params.put("clientid", "132201");
        return userService.getAddress(params,RequestHeaderUtil.postSign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<Void>> setAddressDef(TreeMap<String, String> params) {
        return userService.setAddrDef(params,RequestHeaderUtil.postSign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<Page<AddressEntity>>> getMyAddressList(String uid) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid",uid);
        params.put("clientid", "132201");
        return userService.getMyAddressList(params,RequestHeaderUtil.postSign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /***
     * 如果id为空则说明要删除所有地址
     * id不为空则删除当前id的地址
     * @return
     */
    public Observable<Result<Void>> addressDel(String uid,String id) {
        // id is put even when null or empty, which by the doc above asks the server to delete
        // every address, so an empty id must only be passed on purpose.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid",uid);
        params.put("id",id);
        params.put("clientid", "132201");
        return userService.addressDel(params,RequestHeaderUtil.postSign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取引流用户注册的积分私信
     * @param type 3:需要记积分的   4： 不需要记积分的
     * @return
     */
    public Observable<Result<PatternList<PowerList>>> getPowerList(String uid,String type) {
        return userService.getPowerList(uid, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /***
     * 获取邀请记录
     * @return
     */
    public Observable<Result<InviteRecordRes>> getInviteRecord() {
        return userService.getInviteRecord()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /***
     * 获取是否关注过微信
     * @return
     */
    public Observable<Result<WeixinFocusRes>> getWeixinSubscribe(String uid) {
        return userService.getWeixinSubscribe(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /***
     * 首页攻略弹出的接口
     * @return
     */
    public Observable<Result<HomePowerRes>> getHomePower() {
        return userService.getHomePower()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     *
     * @param type 0:认识同学 1:使用攻略
     * @return
     */
    public Observable<Result<HomeTrainDialogEntity>> getHomeTrain(String type) {
        return userService.getHomeTrain(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /***
     * cmd:
     * 0: 点击红点
     * 1: 认识同学看视频
     * 2： 使用攻略看视频
     * @return
     */
    public Observable<Result<HomePowerRes>> addPower(String uid,String cmd) {
        // The map holds only uid and cmd, with no common POST fields.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid",uid);
        params.put("cmd",cmd);
        return userService.addPower(params,RequestHeaderUtil.postSign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取开学季优惠券
     * @param uid
     * @param type
     * @return
     */
    public Observable<Result<PatternList<CouponEntity>>> getCouponList(String uid, String type){
        return userService.getCouponList(uid, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取支付可使用的优惠券
     * @param uid
     * @param type
     * @param goods
     * @return
     */
    public Observable<Result<PatternList<CutInfo>>> getPayCouponList(String uid, String type, String goods, String state, String sate) {
        return userService.getPayCouponList(uid,type,goods,state,sate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<PatternList<CutInfo>>> getInterestList(String uid, String type, String state, String sate) {
        return userService.getInterestList(uid,type,state,sate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询用户新赠送的优惠券
     * @param uid
     * @param type
     * @return
     */
    public Observable<Result<PatternList<CouponEntity>>> getNewCouponList(String uid, String type) {
        return userService.getNewCouponList(uid,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /***
     * 仅供领取新的赠送优惠券使用
     * 如果要领取就传递id
     * @return
     */
    public Observable<Result<Void>> fetchCoupon(String couponId) {
        return userService.fetchCoupon(couponId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /***
     * 已经有手机号绑定了微信
     * @return
     */
    public Observable<Result<Void>> bindWeixin(String openId,String openType,String openToken,
                                     String openExpTime,String openUname,String uid) {
        // Compared with bindWechat, this sends opentype but no openpic, uname or state, and it
        // starts from an empty map.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("openid",openId);
        params.put("opentype",openType);
        params.put("opentoken",openToken);
        params.put("openexptime",openExpTime);
        params.put("openuname",openUname);
        params.put("uid",uid);
        return userService.bindWeixin(params,RequestHeaderUtil.postSign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<PatternList<OrderListEntity>>>myOrderList(String uid,String status,String page) {
        // page is a String here, while getPlanRank and getUserMessageList take int paging values.
        return userService.myOrderList(uid,status,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /***
     *  加入答疑群
     * @return
     */
    @Deprecated
    public Observable<Result<JoinClassEntity>> joinClass(String gid) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("gid",gid);
        return userService.joinClass(params,RequestHeaderUtil.postSign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 拉取学习榜单
     *
     * @param page
     * @param pageSize
     * @param cmd      0: 日 1：周
     * @param cid
     * @return
     */
    public Observable<Result<PlanRankEntity>> getPlanRank(String cmd, String cid, int page, int pageSize) {
        // Arguments follow the UserService call's order, with cmd and cid first and paging last,
        // even though the doc lists page first.
        return userService.getPlanRank(cmd, cid, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /***
     * 精华中普通难度题目免费使用一道
     * @param tid
     * @param gid
     * @param iscourse
     * @return
     */
    public Observable<Result<LearnCoinUnlockEntity>> learnCoinUnlock(String tid, String gid, String iscourse) {
        // All three values are put even if null or empty; unlike homeCoinUnlock, nothing is
        // filtered.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("tid",tid);
        params.put("gid",gid);
        params.put("iscourse",iscourse);
        return userService.learnCoinUnlock(params,RequestHeaderUtil.postSign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<MineRes>> getMineInfo(String grade) {
        TreeMap<String, String> map = new TreeMap<>();
        // A non-empty grade is sent as grade; otherwise isfirst=1 is sent instead, so the two keys
        // never appear together. This map is passed without a postSign value.
        if(!TextUtils.isEmpty(grade)){
            map.put("grade",grade);
        } else {
            map.put("isfirst", "1");
        }
        return userService.getMineInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<String>> getGradeList() {
        return userService.getGradeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<Page<UserMsgEntity>>> getUserMessageList(int page,int pageSize) {
        return userService.getUserMessageList(page,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<Void>> getUserMessageAttach(String id) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("id",id);
        // Sends a signed map that holds only the message id.
        return userService.getUserMessageAttach(params,RequestHeaderUtil.postSign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Carries the same three fields as goodYwUser plus touid, and all four are put even when null.
     */
    public Observable<Result<Void>> doLike(String type,String oid,String operate,String touid) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("type",type);
        params.put("oid",oid);
        params.put("operate",operate);
        params.put("touid",touid);
        return userService.doLike(params,RequestHeaderUtil.postSign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<Void>> goodYwUser(String type,String  oid,String operate) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("type",type);
        params.put("oid",oid);
        params.put("operate",operate);
        return userService.goodYwUser(params,RequestHeaderUtil.postSign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 攻略使用精华个数   //type=0 是分享获取的
     *                   type=1 是花币获取的
     * @return
     */
    public Observable<Result<LearnCoinUnlockEntity>> homeCoinUnlock(String cid,String tid, String oid,
                                                                    String otype,String nid,String type) {
        TreeMap<String, String> params = new TreeMap<>();
        // Each of the six fields is added only when non-empty, so if all are empty an empty map is
        // signed and sent. For example, cid="5", type="1" and the rest null sends just cid and
        // type.
        if(!TextUtils.isEmpty(cid)) {
            params.put("cid",cid);
        }
        if(!TextUtils.isEmpty(tid)) {
            params.put("tid",tid);
        }
        if(!TextUtils.isEmpty(oid)) {
            params.put("oid",oid);
        }
        if(!TextUtils.isEmpty(otype)) {
            params.put("otype",otype);
        }
        if(!TextUtils.isEmpty(nid)) {
            params.put("nid",nid);
        }
        if(!TextUtils.isEmpty(type)) {
            params.put("type",type);
        }
        return userService.homeCoinUnlock(params,RequestHeaderUtil.postSign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //访客登录的
    public Observable<Result<User>> touristLogin(){
        // Sends only RequestHeaderUtil's common POST fields, with no user data. There is no
        // observeOn, so results arrive on an io thread.
        TreeMap<String, String> map = RequestHeaderUtil.getPostCommParm();
        return userService.touristLogin(map, RequestHeaderUtil.postSign(map), false)
                .subscribeOn(Schedulers.io());
    }

    public Observable<Result<WxLiveParam>> getWxLiveUserParams(){
        // This call and the two update queries below take no arguments, and because they lack
        // observeOn they emit on an io thread.
        return userService.getWxLiveUserParams()
                .subscribeOn(Schedulers.io());
    }

    public Observable<Result<UpdateEntity>> queryUpdate(){
        return userService.queryUpdate()
                .subscribeOn(Schedulers.io());
    }

    public Observable<Result<UpdateStateEntity>> primaryUpdate(){
        return userService.primaryUpdate()
                .subscribeOn(Schedulers.io());
    }

    public Observable<Result<User>> uidLogin(String uid, String clientId, String deviceId){
        // The map starts empty, so no common POST fields are sent, and deviceid is put
        // unconditionally, as in unbindWechat.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid",uid);
        params.put("clientid",clientId);
        params.put("deviceid",deviceId);
         return userService.uidLogin(params,RequestHeaderUtil.postSign(params), false)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<Result<RefundState>> applyRefund(String ordersn){
        // Declared as Map but built as a TreeMap, so the keys still reach postSign in sorted
        // order.
        Map<String, String> params = new TreeMap<>();
        params.put("ordersn",ordersn);
        return userService.applyRefund(params,RequestHeaderUtil.postSign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<List<CutInfo>>> userCouponUsable(String chooseGoods,String useType ){
        Map<String, String> params = new TreeMap<>();
        // The Java parameter names are sent as lowercase keys choosegoods and usetype.
        params.put("choosegoods",chooseGoods);
        params.put("usetype",useType);
        return userService.userCouponUsable(params,RequestHeaderUtil.postSign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<Result<ShoppingCartNumEntity>> getShopCartNum(String uid) {
        return userService.getShopCartNum(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
