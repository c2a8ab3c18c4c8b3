/*
 * Presenter for the new-word screen. When attached, it listens on the RxBus for EvStudySingleWord
 * events and passes each one to the view. courseStudyInfo marks each word in the first dict group
 * as studied or not, based on the ids saved in the course record, before giving the course to the
 * view. subStudyProCompl passes the reward on without the StudyRec.
 */
package com.garrora.qingke.sdkmod.moe.ui.presenter.word;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.rxbus.RxBusObserver;
import com.garrora.qingke.sdkmod.moe.entity.Dict;
import com.garrora.qingke.sdkmod.moe.entity.MoeCourseInfo;
import com.garrora.qingke.sdkmod.moe.ui.contract.word.CheSynNewWordContract;
import com.garrora.qingke.sdkmod.moe.ui.presenter.base.CheSynBaseCourseStudyPresenter;
import com.garrora.qingke.sdkmod.moe.util.EvStudySingleWord;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import javax.inject.Inject;

public class CheSynNewWordPresenter extends CheSynBaseCourseStudyPresenter<CheSynNewWordContract.View> {

    @Inject
    public CheSynNewWordPresenter() {

    }

    @Override
    public void attachView(CheSynNewWordContract.View view, Object o) {
        super.attachView(view, o);
        // The subscription starts after super.attachView, so getView() already returns the
        // attached view. The subscription is bound to the view's lifecycle, and its Disposable is
        // added to the inherited disposables collection.
        RxBus.getDefault().toObserverable(EvStudySingleWord.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new RxBusObserver<EvStudySingleWord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(EvStudySingleWord evStudySingleWord) {
                        getView().studyDictId(evStudySingleWord);
                    }
                });
    }

    @Override
    public void courseStudyInfo(MoeCourseInfo moeCourseInfo) {
        // Data is usable only when there is at least one dict group and its list is non-empty.
        // Otherwise the view gets loadDataFail and a toast.
        if (moeCourseInfo.resource != null && moeCourseInfo.resource.dict != null &&
                moeCourseInfo.resource.dict.size() != 0 && moeCourseInfo.resource.dict.get(0).list != null &&
                moeCourseInfo.resource.dict.get(0).list.size() != 0) {
            // The map works as a set of the ids in the record, and duplicate ids collapse into one
            // key.
            HashMap<String, String> resourceDictMap = new HashMap<>();
            if (moeCourseInfo.record != null && moeCourseInfo.record.dictids != null && moeCourseInfo.record.dictids.ids != null) {
                for (String dictId : moeCourseInfo.record.dictids.ids) {
                    resourceDictMap.put(dictId, dictId);
                }
            }
            // When the record holds no ids, each dict keeps the state it arrived with instead of
            // being reset. For example, with ids {"a"} and dicts a and b, a gets state 1 and b
            // gets state 0.
            if (resourceDictMap.size() > 0) {
                for (Dict dict : moeCourseInfo.resource.dict.get(0).list) {
                    if (!TextUtils.isEmpty(resourceDictMap.get(dict.id))) {
                        dict.state = 1;
                    } else {
                        dict.state = 0;
                    }
                }
            }
            getView().courseStudyInfo(moeCourseInfo);
        } else {
            getView().loadDataFail();
            getView().showToastMsg("没有返回数据");
        }
    }

    @Override
    public void subStudyProCompl(boolean isCallBack, StudyRec entity, @Nullable RewardRes rewardRes) {
        // The StudyRec is dropped, and the view receives only the callback flag and the nullable
        // reward.
        getView().subStudyProCompl(isCallBack, rewardRes);
    }
}
