/*
 * Requests the reward box for a lesson node and reports it to the view. getCourseReward shows the
 * loading dialog, puts lessonid and nodeid into one TreeMap, sends that map as POST parameters
 * together with a KY-UKEY header computed by RequestHeaderUtil.postSign from the same map, and
 * parses the reply into a Result of AiRewardEntity. The request runs on an I/O thread and its
 * callbacks on the main thread. Both an error and a reply without data end in networkDataFail, so
 * the view always gets a failure signal when no box arrives.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.htp.util.RequestHeaderUtil;
import com.garrora.qingke.sdkmod.rn.RnUrl;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiRewardEntity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnAiCourseRewardActivity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.contract.RnAiCourseRewardContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

import javax.inject.Inject;

public class RnAiCourseRewardPresenter extends BaseQkPresenter<RnAiCourseRewardContract.View, RnAiCourseRewardActivity>
        implements RnAiCourseRewardContract.Presenter {

    @Inject
    public RnAiCourseRewardPresenter() {

    }


    @Override
    public void getCourseReward(String stringId, String secondStringId) {
        getView().showLoadingDialog();
        // A TreeMap keeps its keys sorted, and this single map feeds both params and postSign, so
        // the header is computed from exactly the entries that are sent; any new parameter has to
        // be put in before postSign runs.
        TreeMap treeMap = new TreeMap();
        treeMap.put("lessonid",stringId);
        treeMap.put("nodeid",secondStringId);
        QkOkhttp.<Result<AiRewardEntity>>post(RnUrl.get_box)
                .params(treeMap)
                .headers("KY-UKEY", RequestHeaderUtil.postSign(treeMap))
                .converter(new JsonConvert<Result<AiRewardEntity>>(new TypeToken<Result<AiRewardEntity>>(){}.getType()))
                .adapt(new ObservableBody<Result<AiRewardEntity>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<AiRewardEntity>>() {
                    @Override
                    protected void onSuccess(Result<AiRewardEntity> courseRewardEntityResult) {
                        getView().hideLoadingDialog();
                        // The box is passed on only when both res and res.box are present; the
                        // return keeps the failure steps below from running after a good reply.
                        if (courseRewardEntityResult.res != null && courseRewardEntityResult.res.box!=null){
                            getView().courseRewardList(courseRewardEntityResult.res.box);
                            return;
                        }
                        // An empty reply is handled like a failed request: a fixed message is
                        // toasted and networkDataFail is called.
                        getView().showToastMsg("服务器没有返回数据");
                        getView().networkDataFail();
                    }

                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.getMessage());
                        // networkDataFail follows the toast on this path as well, so the view
                        // handles both kinds of failure in one place.
                        getView().networkDataFail();
                    }
                });

    }
}
