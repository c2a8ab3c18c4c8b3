/*
 * Loads a user's achievement summary and single achievement details from the study service, and
 * flattens the summary into one list of typed rows. packageHeaderData yields a type 1 header row,
 * and packageData yields, for each class, a type 2 row followed by type 3 rows for its
 * achievements. Both network methods show a loading dialog and hide it on success and on error,
 * and need an attached view to compose with its lifecycle.
 */
package com.cyvitec.tiku.game.ui.presenter.achieve;

import android.app.Activity;

import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.game.ui.contract.achieve.AchieveTotalContract;
import com.cyvitec.tiku.lib.entity.AchievementEntity;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.achieve.AchieveTotal;
import com.cyvitec.tiku.lib.entity.achieve.AchieveTotalClass;
import com.cyvitec.tiku.lib.entity.achieve.AchieveTotalEntity;
import com.cyvitec.tiku.lib.entity.achieve.AchieveTotalRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AchieveTotalPresenter extends BaseQkPresenter<AchieveTotalContract.View, Activity> implements AchieveTotalContract.Presenter {

    @Inject
    StudyServiceApi studyServiceApi;

    @Inject
    public AchieveTotalPresenter() {
    }

    @Override
    public void getAchieve(String id) {
        // getView is used without a null check here, so this must be called while a view is
        // attached.
        getView().showLoadingDialog();
        studyServiceApi.getAchieveTotal(id)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<AchieveTotalRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<AchieveTotalRes> achieveTotalRes) {
                        getView().hideLoadingDialog();
                        // A null result or body ends after hiding the dialog, so onAchieve only
                        // ever receives a non-null summary.
                        if (achieveTotalRes == null || achieveTotalRes.res == null) {
                            return;
                        }
                        getView().onAchieve(achieveTotalRes.res);
                    }
                });
    }

    @Override
    public void getAchiveDetail(String aid) {
        getView().showLoadingDialog();
        studyServiceApi.getAchieveDetail(aid)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<AchievementEntity>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        // The view is checked first because the response can come back after it
                        // has detached.
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<AchievementEntity> achievementEntityResult) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        // The dialog is hidden before the body check, so an empty response still
                        // clears it.
                        if (achievementEntityResult == null || achievementEntityResult.res == null) {
                            return;
                        }
                        getView().onAchieveSuccess(achievementEntityResult.res);
                    }
                });
    }

    /**
     * For class A with two achievements and class B with one, the rows come out as A, A1, A2, B,
     * B1: five rows, each class row directly before its items.
     */
    public List<AchieveTotalEntity> packageData(AchieveTotalRes res) {
        List<AchieveTotalEntity> list = new ArrayList<>();
        // res.list and every class's list must be non-null, as both loops iterate them without a
        // check.
        for (AchieveTotalClass atc : res.list) {
            AchieveTotalEntity achieveTotalEntity = new AchieveTotalEntity();
            achieveTotalEntity.cid = atc.cid;
            achieveTotalEntity.cname = atc.cname;
            achieveTotalEntity.done_nums = atc.done_nums;
            achieveTotalEntity.all_nums = atc.all_nums;
            // Type 2 marks a class row; it carries the class id, name and counts but no title, pic
            // or id.
            achieveTotalEntity.type = 2;
            list.add(achieveTotalEntity);
            for (AchieveTotal at : atc.list) {
                AchieveTotalEntity entity = new AchieveTotalEntity();
                entity.title = at.title;
                entity.progress = at.progress;
                entity.tname = at.tname;
                entity.pic = at.pic;
                // Type 3 marks an achievement row, which carries the achievement's own id but no
                // counts.
                entity.type = 3;
                entity.id = at.id;
                list.add(entity);
            }
        }
        return list;
    }

    /**
     * Copies only the summary counts, rank and user fields; the class list is left to packageData.
     */
    public AchieveTotalEntity packageHeaderData(AchieveTotalRes entity) {
        AchieveTotalEntity atEntity = new AchieveTotalEntity();
        // Type 1 keeps this row apart from the class (2) and achievement (3) rows it sits beside.
        atEntity.type = 1;
        atEntity.done_nums = entity.done_nums;
        atEntity.all_nums = entity.all_nums;
        atEntity.rank = entity.rank;
        atEntity.uid = entity.uid;
        atEntity.uname = entity.uname;
        atEntity.onpic = entity.onpic;
        return atEntity;
    }

}
