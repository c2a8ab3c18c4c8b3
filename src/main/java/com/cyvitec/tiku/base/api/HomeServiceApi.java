/*
 * Wraps the Retrofit HomeService, turning caller arguments into query maps or signed maps and
 * passing them on. Every method returns the service Observable with subscribeOn(Schedulers.io())
 * and observeOn(AndroidSchedulers.mainThread()), so request work runs on the IO pool and observers
 * get results on the Android main thread. Several read calls build a HashMap and leave out empty
 * values, while the methods that sign their arguments fill a TreeMap and pass it to
 * RequestHeaderUtil.postSign, so the signing input has a key order that does not depend on put
 * order. The only state is the service proxy created in the constructor.
 */
package com.cyvitec.tiku.base.api;

import android.text.TextUtils;

import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.card.CardDetailRes;
import com.cyvitec.tiku.lib.entity.card.CardHomeListRes;
import com.cyvitec.tiku.lib.entity.daiytasks.BeforeLoginEntity;
import com.cyvitec.tiku.lib.entity.daiytasks.DTReceiveResultRes;
import com.cyvitec.tiku.lib.entity.daiytasks.DailyNewGoodsWrapper;
import com.cyvitec.tiku.lib.entity.daiytasks.DailyTasksNewRes;
import com.cyvitec.tiku.lib.entity.daiytasks.GoodsListBean;
import com.cyvitec.tiku.lib.entity.daiytasks.SignInBean;
import com.cyvitec.tiku.lib.entity.home.HomeVipReceivedRes;
import com.cyvitec.tiku.lib.entity.home.course.HomeCourseCloumnRes;
import com.cyvitec.tiku.lib.entity.home.culture.HomeCultureListMoreDataRes;
import com.cyvitec.tiku.lib.entity.home.culture.HomeCultureListRes;
import com.cyvitec.tiku.lib.entity.home.culture.HomeCultureMenuTitleRes;
import com.cyvitec.tiku.lib.entity.home.culture.HomeCultureRecommendRes;
import com.cyvitec.tiku.lib.entity.home.culture.VipCourseListRes;
import com.cyvitec.tiku.lib.entity.home.culture.VipCourseLoadMoreRes;
import com.cyvitec.tiku.lib.entity.home.home.HomeVideoCompRes;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeStudyRes;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeSyncRes;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeTeachingBookRes;
import com.cyvitec.tiku.lib.entity.home.home.newhome.TeachingBookSave;
import com.cyvitec.tiku.lib.entity.home.home.newhome.recom.HomeRecomRes;
import com.cyvitec.tiku.lib.entity.mine.FlashCardUnlockRes;
import com.cyvitec.tiku.lib.entity.mine.MineCourseRes;
import com.cyvitec.tiku.lib.entity.mine.MineSubjectRes;
import com.cyvitec.tiku.lib.entity.mine.MineTrainRes;
import com.cyvitec.tiku.lib.entity.mine.MineVipCourseWrapper;
import com.cyvitec.tiku.lib.entity.mine.VipPinRes;
import com.cyvitec.tiku.lib.entity.studycoin.CoinOfMine;
import com.cyvitec.tiku.lib.entity.task.PunchCardDetailsEntity;
import com.cyvitec.tiku.lib.service.HomeService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class HomeServiceApi {

    /**
     * Retrofit proxy created once in the constructor; every method below delegates to it.
     */
    HomeService service;

    @Inject
    public HomeServiceApi(Retrofit retrofit) {
        // Dagger supplies the Retrofit instance, and create builds a HomeService implementation
        // from its annotated interface, so base URL and converters come from that Retrofit.
        service = retrofit.create(HomeService.class);
    }

    public Observable<Result<HomeStudyRes>> getHomeInfoWithGrade(String grade, String book, String rcid) {
        // Each argument is added only when non-empty; TextUtils.isEmpty treats null and "" alike,
        // so getHomeInfoWithGrade("3", "", null) sends a map holding only grade=3.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(grade)) {
            map.put("grade", grade);
        }
        if (!TextUtils.isEmpty(book)) {
            map.put("book", book);
        }
        if (!TextUtils.isEmpty(rcid)){
            map.put("rcid", rcid);
        }
        // subscribeOn moves the request to the IO scheduler and observeOn delivers the Result on
        // the main thread; the same pair ends every method in this class.
        return service.getHomeInfoWithGrade(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<HomeRecomRes>> getHomeRecomInfo(String grade,String book,String rcid){
        // Unlike getHomeInfoWithGrade, the three values go to the service as separate arguments
        // with no emptiness check.
        return service.getHomeRecomInfo(grade,book,rcid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<HomeVideoCompRes>> getHomeVideoCompInfo(String grade,String book ){
        return service.getHomeVideoCompInfo(grade,book).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取我的中心课程
     */
    public Observable<Result<MineCourseRes>> getMineCourse(int page, String grade, String book, String tab, String course_type) {
        // All five keys are always put, even when a String argument is null or empty; page is
        // turned into text by concatenation, so page 2 becomes "2".
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("grade", grade);
        map.put("book", book);
        map.put("tab", tab);
        map.put("course_type", course_type);
        return service.getMineCourse(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取我闪卡
     */
    public Observable<Result<MineCourseRes>> getFlashCards( String grade ,  String tab, String course_type) {
        // Same pattern as getMineCourse without paging: grade, tab and course_type are always put,
        // whatever their values.
        Map<String, String> map = new HashMap<>();
        map.put("grade", grade);
        map.put("tab",  tab);
        map.put("course_type", course_type);
        return service.getFlashCards(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<FlashCardUnlockRes>> unlockFlashCard(String id) {
        // The id is forwarded as given; nothing is signed here, unlike postMissionReceive.
        return service.unlockFlashCard(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取我的特训
     */
    public Observable<Result<MineTrainRes>> getMineTrain(int page, String grade) {
        // grade and page are both always sent; page 1 becomes the string "1".
        Map<String, String> map = new HashMap<>();
        map.put("grade", grade);
        map.put("page", page + "");
        return service.getMineTrain(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取我的中心科目
     */
    public Observable<Result<MineSubjectRes>> getMineSubject() {
        return service.getMineSubject().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }
    /**
     * Counterpart of getMineSubject for the flash-card subject list; no arguments are sent.
     */
    public Observable<Result<MineSubjectRes>> getFlashCardsSubject() {
        return service.getFlashCardsSubject().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    public Observable<Result<MineVipCourseWrapper>> getMineVipCourse()
    {
        return service.getMineVipCourse().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 获取w文化课程列表信息
     */
    public Observable<Result<VipCourseListRes>> createVipCourseList() {
        return service.createVipCourseList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 文化课程更多数据
     */
    public Observable<Result<VipCourseLoadMoreRes>> createVipCourseListLoadMore(String type, String cid, String offset) {
        // type, cid and offset stay strings here, while getCultureCourseList takes cid and offset
        // as ints.
        return service.createVipCourseListLoadMore(type, cid, offset).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<HomeVipReceivedRes>> vipReceive(String data) {
        // The data string is forwarded unchanged; nothing in this class parses or signs it.
        return service.vipReceive(data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //列表页列栏请求
    public Observable<Result<HomeCourseCloumnRes>> getHomeColumnList(String tag, String book, String rcid) {
        // tag, book and rcid are forwarded without the emptiness checks used in
        // getHomeInfoWithGrade.
        return service.getHomeColumnList(tag, book, rcid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<DTReceiveResultRes>> postMissionReceive(String id) {
        // TreeMap keeps keys in ascending order, so RequestHeaderUtil.postSign sees them in a
        // fixed order; the map and the sign computed from it go to the service together.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("id", id);
        return service.postMissionReceive(map, RequestHeaderUtil.postSign(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<PunchCardDetailsEntity>> getPunchCardDetails(String date){
        // The date string goes to getPunchCardData as given, while postPunchCard wraps the same
        // kind of value in a signed TreeMap.
        return service.getPunchCardData(date).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<Result> postPunchCard(String date){
        TreeMap<String, String> map = new TreeMap<>();
        map.put("date", date);
        // The Result type is raw here, so observers get no typed payload from this call.
        return service.postPunchCard(map, RequestHeaderUtil.postSign(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<CoinOfMine>> getCoinOfMineData(){
        return service.getCoinOfMineData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<HomeCultureMenuTitleRes>> getCultureCourseMenuTitle(){
        return service.getCultureCourseMenuTitle().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<HomeCultureListRes>> getCultureCourseList(String id,int cid,int offset){
        // cid and offset arrive as ints and are passed on without conversion, in the order id,
        // cid, offset.
        return service.getCultureCourseList(id,cid,offset).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<HomeCultureRecommendRes>> getRecommendCultureList(String gradeId){
        return service.getRecommendCultureList(gradeId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<Result<HomeCultureRecommendRes.RecommendGoodsLayout>> getCultureDetailList(String gradeId){
        return service.getCultureDetailList(gradeId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<HomeCultureListMoreDataRes>> getCultureCommonMoreData(String tag,String type ,int cid,int page){
        // tag and type are strings and cid and page are ints, passed to the service in that order.
        return service.getCultureCommonMoreData(tag,type,cid,page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<HomeSyncRes>> getHomeInfo(String grade){
        Map<String, String> map = new HashMap<>();
        // grade is left out when null or empty, in which case the service receives an empty map.
        if(!TextUtils.isEmpty(grade)){
            map.put("grade",grade);
        }
        return service.getHomeInfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<CardHomeListRes>> getCardHomeInfo(){
        return  service.getCardHomeInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<CardDetailRes>> getCardDetailInfo(String gid){
        // Signed like postMissionReceive: a one-key TreeMap holding gid is both the map argument
        // and the input to postSign.
        TreeMap<String,String> map = new TreeMap();
        map.put("gid",gid);
        return  service.getCardDetailInfo(map,RequestHeaderUtil.postSign(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<HomeTeachingBookRes>> getTeachingBookList(String grade){
        Map<String, String> map = new HashMap<>();
        // Same optional-grade rule as getHomeInfo: there is no grade key when the argument is null
        // or empty.
        if (!TextUtils.isEmpty(grade)) {
            map.put("grade", grade);
        }
        return  service.getTeachingBookList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //存储教材版本接口
    public Observable<Result<TeachingBookSave>> postSaveTeachingBook(String grade, String params){
        // With two keys the TreeMap order is grade then params by string comparison, whatever
        // order they are put in.
        TreeMap<String,String> map = new TreeMap();
        map.put("grade",grade);
        map.put("params",params);
        return  service.postSaveTeachingBook(map,RequestHeaderUtil.postSign(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //停止训练营页面显示
    public Observable<Result<Void>> postStopShowCamp(String campid){
        // Signed the same way as the other signed methods, with campid as the only key.
        TreeMap<String,String> map = new TreeMap();
        map.put("campid",campid);
        // Result<Void> gives observers no payload, only the Result wrapper itself.
        return  service.postStopShowCamp(map,RequestHeaderUtil.postSign(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //判断共练营是购买状态
    public Observable<Result<VipPinRes>> getVipPinState(){
        return  service.getVipPinState().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<Result<DailyTasksNewRes>> getMissionNewData(String grade){
        // grade is passed straight through, with no emptiness check.
        return service.getMissionNewData(grade).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<GoodsListBean>> getGoodsList(){
        return service.getGoodsList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<DailyNewGoodsWrapper>> getTaskGoodsList(){
        // Delegates to the service's getTaskGoodList, whose name differs from this wrapper's
        // getTaskGoodsList.
        return service.getTaskGoodList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<SignInBean>> signIn(){
        return service.signIn().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<Result<BeforeLoginEntity>> getBeforeLogin(){
        // The flag passed to the service is fixed at false, so callers cannot choose it.
        return service.getBeforeLogin(false).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
