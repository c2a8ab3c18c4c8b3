/*
 * Loads the end-of-session ranking for a room and question, passes it to the view, and then lets
 * the user open a reward box based on that result. getSettlementRankingInfo posts signed
 * parameters and runs the request on the io scheduler. On the main thread it hands the view the
 * user list, the box animation paths and the reward, then caches the whole response in
 * rankingInfo. showBoxGift reads only that cached response, so it can open a box only after a
 * request has succeeded.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.presenter;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.retrofit.request.PostRequest;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.htp.util.RequestHeaderUtil;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdkmod.rn.RnUrl;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.LiveAnswerUser;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.LiveSettlementRankingInfo;
import com.garrora.qingke.sdkmod.rn.ui.ailive.activity.RnLiveSettlementRankingActivity;
import com.garrora.qingke.sdkmod.rn.ui.ailive.contract.RnLiveSettlementRankingContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

public class RnLiveSettlementRankingPresenter extends BaseQkPresenter<RnLiveSettlementRankingContract.View, RnLiveSettlementRankingActivity> implements RnLiveSettlementRankingContract.Presenter{

    /**
     * Last successful response; it stays null until onSuccess runs, and showBoxGift checks for
     * that before opening a reward.
     */
    private LiveSettlementRankingInfo rankingInfo;


    @Inject
    public RnLiveSettlementRankingPresenter() {
    }

    /**
     * Only delegates to the base class; the view must be attached before either presenter call,
     * since both call getView() without a null check at the start.
     */
    public void attachView(RnLiveSettlementRankingContract.View view, RnLiveSettlementRankingActivity activity) {
        super.attachView(view, activity);
    }


    @Override
    public void getSettlementRankingInfo(String roomid, String questionid, String token) {
        // The dialog is shown before the request and hidden in both onError and onSuccess.
        getView().showLoadingDialog();

        // A TreeMap keeps the keys sorted. The same map is sent as params and also signed by
        // RequestHeaderUtil.postSign for the KY-UKEY header, so any new parameter must go into the
        // map before those calls.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("nodeid", roomid);
        treeMap.put("platform", "1");
        treeMap.put("packetid", questionid);
        treeMap.put("lessonid", token);
        PostRequest postRequest = QkOkhttp.post(RnUrl.AILIVE_REWARD)
                .params(treeMap)
                .headers("KY-UKEY", RequestHeaderUtil.postSign(treeMap))
                .converter(new JsonConvert<Result<LiveSettlementRankingInfo>>(new TypeToken<Result<LiveSettlementRankingInfo>>() {
                }.getType()));

        Observable<Result<LiveSettlementRankingInfo>> observable = postRequest.adapt(new ObservableBody<Result<LiveSettlementRankingInfo>>());
        // The view's lifecycle binding ties the subscription to the view, and both callbacks still
        // return early if the view has since detached.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<LiveSettlementRankingInfo>>() {
                    @Override
                    protected void onError(ResponeThrowable responeThrowable) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        getView().showToastMsg(responeThrowable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<LiveSettlementRankingInfo> liveSettlementRankingInfoResult) {
                        if (getView() == null) {
                            return;
                        }

                        getView().hideLoadingDialog();

                        if(liveSettlementRankingInfoResult != null){
                            // A null or empty list is replaced by a new empty ArrayList, so
                            // onUpdateRankingInfo always gets a non-null list.
                            List<LiveAnswerUser> userList = liveSettlementRankingInfoResult.res.list;
                            if(!AppUtil.isEmptyColls(userList)){
                                getView().onUpdateRankingInfo(userList);
                            } else {
                                getView().onUpdateRankingInfo(new ArrayList<LiveAnswerUser>());
                            }

                            // The same rank picks both the image folder and the JSON file of the
                            // box animation; for example, rank 15 gives the SilverBox pair.
                            getView().onUpdateBoxUIState(packLottieImage(liveSettlementRankingInfoResult.res.rank), packLottieJson(liveSettlementRankingInfoResult.res.rank));
                            getView().onUpdateBoxState(liveSettlementRankingInfoResult.res.reward);
                            getView().onCreateSettlementRankingInfo(liveSettlementRankingInfoResult.res);
                            // Cached after all view updates, and from then on showBoxGift can open
                            // this reward.
                            rankingInfo = liveSettlementRankingInfoResult.res;
                        }
                    }
                });
    }


    @Override
    public void showBoxGift(){
        // If no request has succeeded, or the response has no reward, the user gets a toast and
        // neither box callback fires.
        if(rankingInfo == null || rankingInfo.reward == null){
            getView().showToastMsg("无法领取");
            return;
        }

        // The reward id goes to the view first, and then the full reward object is shown.
        getView().onShowBoxGiftBefore(rankingInfo.reward.id);

        getView().onShowBoxGift(rankingInfo.reward);

    }

    /**
     * 前50名则显示铜宝箱，前20名则显示银宝箱，前10则显示金宝箱
     */
    private String packLottieImage(int rank){
        // Ranks below 11, including zero or negatives, give the GoldBox folder, 11 to 20 give the
        // SilverBox folder, and every other rank gives the BronzeBox folder.
        if(rank < 11){
            return "lottie/sdkmod/rn/ailive/lottie/GoldBox/images";
        } else  if(rank >= 11 && rank <= 20){
            return "lottie/sdkmod/rn/ailive/lottie/SilverBox/images";
        } else if (rank >= 21 && rank <= 50){
            return "lottie/sdkmod/rn/ailive/lottie/BronzeBox/images";
        }
        return "lottie/sdkmod/rn/ailive/lottie/BronzeBox/images";
    }

    /**
     * Ranks below 11 give GoldBox, 11 to 20 give SilverBox, 21 to 50 give BronzeBox, and all
     * higher ranks give the WoodenBox file.
     */
    private String packLottieJson(int rank){
        if(rank < 11){
            return "lottie/sdkmod/rn/ailive/lottie/GoldBox/GoldBox.json";
        } else if(rank >= 11 && rank <= 20) {
            return "lottie/sdkmod/rn/ailive/lottie/SilverBox/SilverBox.json";
        } else if (rank >= 21 && rank <= 50){
            return "lottie/sdkmod/rn/ailive/lottie/BronzeBox/BronzeBox.json";
        }
        return "lottie/sdkmod/rn/ailive/lottie/WoodenBox/WoodenBox.json";
    }

}
