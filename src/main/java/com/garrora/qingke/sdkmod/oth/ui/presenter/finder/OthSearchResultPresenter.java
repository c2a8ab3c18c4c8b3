/*
 * Presenter for a photo-search result screen. It turns a page id, or a local image that is
 * uploaded first, into a server search request, then sorts the response into one of three view
 * outcomes: several candidates to choose from, a known course with no items, or a grouped item
 * list. localCameraResult applies the same branching to a SearchResult the caller already holds.
 * attachView subscribes to photo-taken and payment-success bus events, and both of them ask the
 * view to refresh. Course node lookups and unlocks are separate requests, and a successful unlock
 * updates the scores before the view is told.
 */
package com.garrora.qingke.sdkmod.oth.ui.presenter.finder;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkbas.bse.base.db.CommonDbFactory;
import com.garrora.qingke.sdkbas.bse.base.db.dao.gson.GsonDao;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkbas.bse.util.PowerUtil;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvPaySuccessResult;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.rxbus.RxBusObserver;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdkmod.com.entity.ComUploadImg;
import com.garrora.qingke.sdkmod.com.rxbus.EvTakePicResult;
import com.garrora.qingke.sdkmod.com.util.QkUploadImgUtil;
import com.garrora.qingke.sdkmod.oth.base.OtherUrl;
import com.garrora.qingke.sdkmod.oth.entity.FinderCourse;
import com.garrora.qingke.sdkmod.oth.entity.Found;
import com.garrora.qingke.sdkmod.oth.entity.SearchResult;
import com.garrora.qingke.sdkmod.oth.entity.SearchResultItem;
import com.garrora.qingke.sdkmod.oth.entity.SearchResultPackItem;
import com.garrora.qingke.sdkmod.oth.entity.SupportBook;
import com.garrora.qingke.sdkmod.oth.ui.activity.finder.OthSearchResultActivity;
import com.garrora.qingke.sdkmod.oth.ui.contact.finder.OthSearchResultContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

public class OthSearchResultPresenter extends BaseQkPresenter<OthSearchResultContract.View,OthSearchResultActivity> implements OthSearchResultContract.Presenter{

    /**
     * Also used as the upload tag: upLoadImg registers uploads under it, so onFinsh can cancel
     * this screen's uploads by passing the same TAG to cancelUploadImage.
     */
    private static final String TAG = "OthSearchResultPresenter";

    @Inject
    public OthSearchResultPresenter(){

    }

    @Override
    public void onFinsh() {
        super.onFinsh();
        //取消本页面的图片上传任务
        QkUploadImgUtil.getInstance().cancelUploadImage(TAG);
    }

    @Override
    public void attachView(OthSearchResultContract.View view, OthSearchResultActivity activity) {
        // The two subscriptions below are composed with the view's lifecycle binder, and their
        // disposables are also recorded in the shared disposables set. Each event only triggers
        // onRefreshData; no field of the event payload is read.
        super.attachView(view, activity);
        //拍照完了之后的码层的回调
        RxBus.getDefault().toObserverable(EvTakePicResult.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new RxBusObserver<EvTakePicResult>(){
                    @Override
                    public void onNext(EvTakePicResult evCropResult) {
                        super.onNext(evCropResult);
                        // An event can arrive after the view is detached, so the view is checked
                        // before it is refreshed.
                        if(getView()==null){
                            return;
                        }
                        getView().onRefreshData();
                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is kept in the presenter's disposables, in addition to
                        // the lifecycle binding above.
                        disposables.add(d);
                    }
                });
        //支付完成之后，更新一下列表
        RxBus.getDefault().toObserverable(EvPaySuccessResult.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new RxBusObserver<EvPaySuccessResult>(){
                    @Override
                    public void onNext(EvPaySuccessResult evPaySuccessResult) {
                        super.onNext(evPaySuccessResult);
                        if(getView()==null){
                            return;
                        }
                        getView().onRefreshData();
                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }
                });

    }

    /**
     * A page id takes priority. When both arguments are set, only reqSearchResult("", pageId) runs
     * and no upload happens. When both are empty, nothing happens at all: no loading view and no
     * view callback.
     */
    @Override
    public void takeCameraSearch(String imgUrl,String pageId) {
        //有pageId就直接查服务器的数据，否则先上传图片
        if(!TextUtils.isEmpty(pageId)){
            reqSearchResult("",pageId);
        }else if(!TextUtils.isEmpty(imgUrl)){
            upLoadImg(imgUrl);
        }
    }

    /**
     * 上传码层返回的图片，成功后再查询搜索结果
     */
    private void upLoadImg(String imgUrl){
        // The upload carries the literal "ailab" and TAG. On success the returned path becomes
        // picurl with an empty page id. On failure only a toast is shown, because the loading view
        // has not been shown yet at this point.
        QkUploadImgUtil.getInstance().uploadImage(imgUrl, "ailab", TAG, new QkUploadImgUtil.UploadImageCallback() {
            @Override
            public void uploadSuccess(ComUploadImg comUploadImg) {
                reqSearchResult(comUploadImg.path,"");
            }

            @Override
            public void uploadFailure(String errMsg) {
                if(getView()!=null){
                    getView().showToastMsg(errMsg);
                }
            }
        });
    }

    /**
     * 根据图片url或pageId去查询找题的结果
     */
    private void reqSearchResult(String imgUrl,String pageId){
        // Requires an attached view: getView() is dereferenced here and in compose below without a
        // null check.
        getView().showLoadingView();
        // picurl is always sent, even as an empty string when searching by page id, while pageid
        // is added only when it is non-empty. For example, ("", "p1") sends {pageid=p1,
        // picurl=""}, and the TreeMap keeps the keys in sorted order.
        TreeMap<String,String> params = new TreeMap<>();
        params.put("picurl",imgUrl);
        if(!TextUtils.isEmpty(pageId)){
            params.put("pageid",pageId);
        }
        QkOkhttp.get(OtherUrl.SEARCH_FIND)
                .params(params)
                .converter(new JsonConvert<Result<SearchResult>>(new TypeToken<Result<SearchResult>>() {}.getType()))
                .adapt(new ObservableBody<Result<SearchResult>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<SearchResult>>() {
                    @Override
                    protected void onError(ResponeThrowable responeThrowable) {
                        // The failure path hides the loading dialog, shows the error message and
                        // switches to the network error view.
                        if(getView()==null){
                            return;
                        }
                        getView().hideLoadingDialog();
                        getView().showToastMsg(responeThrowable.getMessage());
                        getView().showNetErrView();
                    }

                    @Override
                    protected void onSuccess(Result<SearchResult> searchResultResult) {
                        if(getView()==null){
                            return;
                        }
                        // The order of the checks decides the outcome. A null res gives an empty
                        // not-found list. A non-empty list gives the candidate chooser. Only
                        // otherwise is the result grouped and shown.
                        getView().refreshComplete();
                        if(searchResultResult.res==null){
                            getView().onCourseNotFind(new ArrayList<>());
                            return;
                        }
                        if(!AppUtil.isEmptyColls(searchResultResult.res.list)){
                            //说明找题找到多了,这里显示用户选择界面
                            getView().onCourseNotFind(searchResultResult.res.list);
                            return;
                        }
                        //保存一下搜索记录
                        if(!TextUtils.isEmpty(imgUrl)){
                            // Only image searches are recorded. Page id searches pass imgUrl as
                            // "", so they skip saving.
                            saveSearchRec(searchResultResult.res.info);
                        }
                        //先获得一下课程id
                        String courseId = "";
                        // courseId stays "" when info is null. It is passed to packageData, where
                        // it is copied into each item's packetid and matched against "1", "2" and
                        // "3" for the practice tags.
                        if(searchResultResult.res.info!=null){
                            courseId = String.valueOf(searchResultResult.res.info.cid);
                        }
                        List<SearchResultPackItem> packItems = packageData(courseId,searchResultResult.res);
                        // Header items count toward packItems, so the size is 0 only when all
                        // three sections are empty. With info null and no items, control falls
                        // through to onSearchResult with a null info and an empty list, and the
                        // analytics value becomes "无".
                        if(searchResultResult.res.info!=null && packItems.size()==0){
                            //当课程有，但是课程没有对应的线的时候走这里，当课程都没有的时候不走这里
                            getView().onCourseNoLine(searchResultResult.res.info,searchResultResult.res);
                            sensorsEvent("否",searchResultResult.res.info.cid+"");
                            return;
                        }
                        //查询到结果有结果，直接把搜索到的页面等信息回调出去。
                        getView().onSearchResult(searchResultResult.res.info,packItems,searchResultResult.res);
                        // 查看按钮点击有结果，什么课程
                        sensorsEvent("是",searchResultResult.res.info!=null ? searchResultResult.res.info.cid+"" : "无");
                    }
                });
    }
    /**
     * 反馈
     */
    @Override
    public void feedBackProblem(String pageId) {
        // The response body is Result<Void>, so success only hides the dialog and shows a fixed
        // toast. Unlike reqSearchResult, these callbacks call getView() without a null check.
        getView().showLoadingDialog();
        QkOkhttp.get(OtherUrl.SEARCH_FEEDBACK)
                .params("pageid", pageId)
                .converter(new JsonConvert<Result<Void>>(new TypeToken<Result<Void>>() {
                }.getType()))
                .adapt(new ObservableBody<Result<Void>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable responeThrowable) {
                        getView().showToastMsg(responeThrowable.getMessage());
                        getView().hideLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(Result<Void> voidResult) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg("反馈成功");
                    }
                });
    }


    /**
     * 获取课程节点信息
     */
    @Override
    public void getCourseInfo(String courseId, String topicId, String nodeId) {
        // No loading indicator is shown here, but both callbacks call hideLoadingDialog. An error
        // calls onCourseInfoFail without a toast.
        QkOkhttp.get(OtherUrl.SEARCH_NODE)
                .params("lessonid", courseId)
                .params("topicid", topicId)
                .params("nid", nodeId)
                .converter(new JsonConvert<Result<FinderCourse>>(new TypeToken<Result<FinderCourse>>() {}.getType()))
                .adapt(new ObservableBody<Result<FinderCourse>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<FinderCourse>>() {
        @Override
        protected void onError(ResponeThrowable responeThrowable) {
            getView().hideLoadingDialog();
            //这里错误的时候不提示
            getView().onCourseInfoFail();
        }
        @Override
        protected void onSuccess(Result<FinderCourse> finderCourseResult) {
            getView().hideLoadingDialog();
            if(finderCourseResult.res==null){
                getView().onCourseInfoFail();
                getView().showToastMsg("获取数据失败");
                return;
            }
            // The three request ids are passed back unchanged alongside the result.
            getView().onCourseInfo(finderCourseResult.res,courseId,topicId,nodeId);
        }
    });
    }

    /**
     * 解锁，只回调解锁成功或者解锁失败
     */
    @Override
    public void courseUnlock(FinderCourse finderCourse, String courseId, String topicId, String nodeId) {
        getView().showLoadingDialog();
        // Sends the same three ids as getCourseInfo plus the fixed type "1". The FinderCourse
        // argument is not sent; it is only handed back through onUnlockSuccess.
        QkOkhttp.get(OtherUrl.SEARCH_UNLOCK)
                .params("lessonid", courseId)
                .params("topicid", topicId)
                .params("nid", nodeId)
                .params("type", "1")
                .converter(new JsonConvert<Result<Found>>(new TypeToken<Result<Found>>() {}.getType()))
                .adapt(new ObservableBody<Result<Found>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Found>>() {
        @Override
        protected void onError(ResponeThrowable responeThrowable) {
            getView().hideLoadingDialog();
            getView().showToastMsg(responeThrowable.getMessage());
            getView().onUnlockFail();
        }
        @Override
        protected void onSuccess(Result<Found> foundResult) {
            getView().hideLoadingDialog();
            // A null res only shows a toast. onUnlockFail is reached only from onError.
            if(foundResult.res==null){
                getView().showToastMsg("解锁失败");
                return;
            }
            //需要更新一下积分
            PowerUtil.updateScores(String.valueOf(foundResult.res.scores));
            // Scores are stored through PowerUtil, as a string, before the view hears of the
            // unlock.
            getView().onUnlockSuccess(finderCourse,nodeId);
        }
    });
    }

    @Override
    public void localCameraResult(SearchResult searchResult) {
        // A null result is treated as nothing found, the same as a null res from the server.
        if(searchResult==null){
            // 查看按钮点击无结果，什么课程都是无
            sensorsEvent("否","无");
            //当课程都没有的时候都走这里，
            getView().onCourseNotFind(new ArrayList<>());
            return;
        }
        if(!AppUtil.isEmptyColls(searchResult.list)){
            //说明找题找到多了,这里显示用户选择界面
            getView().onCourseNotFind(searchResult.list);
            return;
        }
        //先获得一下课程id
        String courseId = "";
        if(searchResult.info!=null){
            courseId = String.valueOf(searchResult.info.cid);
        }
        List<SearchResultPackItem> packItems = packageData(courseId,searchResult);
        // Same branching as the server path in reqSearchResult, but without saveSearchRec and
        // without refreshComplete.
        if(searchResult.info!=null && packItems.size()==0){
            //当课程有，但是课程没有对应的线的时候走这里，当课程都没有的时候不走这里
            getView().onCourseNoLine(searchResult.info,searchResult);
            if(searchResult.info!=null){
                sensorsEvent("否",searchResult.info.cid+"");
            }else{
                sensorsEvent("否","无");
            }

            return;
        }
        //查询到结果有结果，直接把搜索到的页面等信息回调出去。
        getView().onSearchResult(searchResult.info,packItems,searchResult);
        // 查看按钮点击有结果，什么课程
        sensorsEvent("是",searchResult.info!=null ? searchResult.info.cid+"" : "无");
    }

    /**
     * 保存搜过的课程
     */
    private void saveSearchRec(SupportBook searchBook){
        if(searchBook==null){
            return;
        }
        // The book is serialized to JSON with GsonUtil and saved under the book's id with the
        // literal 1. A null book is ignored.
        CommonDbFactory.getInstance().getDao(GsonDao.class).saveOrUpdateGson(searchBook.id,1, GsonUtil.GsonString(searchBook));
    }
    /**
     * 整理数据，本界面显得
     */
    private List<SearchResultPackItem> packageData(String topicId,SearchResult searchResult){

        // Each non-empty section adds a header item, then its items with type 1, 2 or 3. For
        // example, prep with 2 items, review empty and doquestion with 1 item gives [header
        // "本讲教学视频", 1, 1, header "拓展练习", 3], which has size 5. A null or all-empty result gives an
        // empty list.
        List<SearchResultPackItem> packageList = new ArrayList<>();
        if(searchResult==null){
            return packageList;
        }
        if(searchResult.prep!=null && searchResult.prep.size()>0){
            packageList.add(new SearchResultPackItem(true,"本讲教学视频"));
            setItemType(packageList,searchResult.prep,1,topicId);
        }
        if(searchResult.review!=null && searchResult.review.size()>0){
            packageList.add(new SearchResultPackItem(true,"本讲复习"));
            setItemType(packageList,searchResult.review,2,topicId);
        }
        if(searchResult.doquestion!=null && searchResult.doquestion.size()>0){
            packageList.add(new SearchResultPackItem(true,"拓展练习"));
            setItemType(packageList,searchResult.doquestion,3,topicId);
            // setTagLabels scans the whole list, but it changes only type 3 items.
            setTagLabels(topicId,packageList);
        }
        return packageList;
    }

    /**
     * 拓展闯关的数据，少一个标签的域，那么我们需要自己加上该有的标签域
     */
    private void setTagLabels(String topicId,List<SearchResultPackItem> dataList){
        for(SearchResultPackItem packItem:dataList){
            // Only items with an empty tag are filled, so existing tags are kept. Ids other than
            // "1", "2" and "3", including "" when info is null, leave the tag empty.
            if(packItem.getItemType()== 3 && packItem.t!=null && TextUtils.isEmpty(packItem.t.tag)){
                if(TextUtils.equals(topicId,"2")){
                    packItem.t.tag = "4,5";
                }else if(TextUtils.equals(topicId,"3")){
                    packItem.t.tag = "6,7";
                }else if(TextUtils.equals(topicId,"1")){
                    packItem.t.tag = "8,9";
                }
            }
        }
    }

    /**
     * 修改数据类型
     */
    private void setItemType(List<SearchResultPackItem> packageList, List<SearchResultItem> resultItems, int itemType, String courseId){
        // This changes the caller's SearchResultItem objects in place: each packetid is
        // overwritten with courseId before the item is wrapped.
        for(SearchResultItem item:resultItems){
            item.packetid = courseId;
            packageList.add(new SearchResultPackItem(itemType,item));
        }
    }

    /**
     * 神策埋点参数
     */
    private void sensorsEvent(String hasResult,String goodsSubject){
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("has_result", hasResult);
        map.put("goods_subject", goodsSubject);
    }

    /**
     * 神策埋点参数
     */
    public void PhotoSearchClick(String clickedItem){
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("clicked_item", clickedItem);
    }

}
