package com.cyvitec.tiku.classes.ui.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.cyvitec.tiku.classes.ui.contract.TurnTableContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.classes.GetGiftRes;
import com.cyvitec.tiku.lib.entity.classes.TurnEntity;
import com.cyvitec.tiku.lib.entity.classes.TurnList;
import com.cyvitec.tiku.lib.entity.classes.TurnTableRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads the turntable's rewards, requests a draw result, and maps that result to an index.
 */
public class TurnTablePresenter extends BaseQkPresenter<TurnTableContract.View, Activity> implements TurnTableContract.Presenter {

    @Inject
    StudyServiceApi studyServiceApi;

    @Inject
    public TurnTablePresenter() {
    }

    @Override
    public void getTurnInfo(String rewardId) {
        getView().showLoadingDialog();
        studyServiceApi.getTurnInfo(rewardId).compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<TurnTableRes>>() {
                    @Override
                    protected void onError(ResponeThrowable responeThrowable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(responeThrowable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<TurnTableRes> turnTablePub) {
                        getView().hideLoadingDialog();
                        if (turnTablePub != null && turnTablePub.res != null) {
                            getView().onTurnInfo(turnTablePub.res);
                        }
                    }
                });
    }

    @Override
    public void getTurnResult(String actvityId, String userId, String lastId) {
        // The third argument is always "1" here.
        studyServiceApi.getGift(actvityId, userId, "1", lastId).compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<GetGiftRes>>() {
                    @Override
                    protected void onError(ResponeThrowable responeThrowable) {
                        getView().hideLoadingDialog();
                        getView().onTurnResultError(responeThrowable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<GetGiftRes> getGiftResult) {
                        getView().hideLoadingDialog();
                        if (getGiftResult != null && getGiftResult.res != null) {
                            getView().onTurnResult(getGiftResult.res);
                        }
                    }
                });
    }


    /**
     * Converts each reward to a TurnEntity and, when there are more than four, puts a "-1" entry
     * at position 4. Example: 8 rewards give 9 entries, with rewards 4 to 7 moved to positions 5
     * to 8.
     */
    public List<TurnEntity> packageRewardList(TurnTableRes turnTablePro) {
        List<TurnEntity> rewardList = new ArrayList<>();
        // Null input or an empty list gives an empty list.
        if (turnTablePro == null || AppUtil.isEmptyColls(turnTablePro.list)) {
            return rewardList;
        }
        for (TurnList rewardList2 : turnTablePro.list) {
            rewardList.add(new TurnEntity(rewardList2.id, rewardList2.title, rewardList2.pic));
        }
        if (!AppUtil.isEmptyColls(rewardList) && rewardList.size() > 4) {
            rewardList.add(4, new TurnEntity("-1", "点击抽奖", ""));
        }
        return rewardList;
    }

    /**
     * Finds where the gift's id sits in _gifts and converts that position through a fixed table.
     * Returns -1 for a null gift, an id not found, position 4, or any position past 8.
     */
    public int getTurnIndex(GetGiftRes _GiftResult, List<TurnEntity> _gifts) {
        if (_GiftResult == null) {
            return -1;
        }
        // Concatenation gives the id's text form for comparison with TurnEntity.id.
        String str = _GiftResult.id + "";
        int j = -1;
        // The loop never breaks, so if several entries share the id the last one wins; null
        // entries are skipped.
        for (int i = 0; i < _gifts.size(); i++) {
            TurnEntity _gift = _gifts.get(i);
            if (_gift != null) {
                if (TextUtils.equals(str, _gift.id)) {
                    j = i;
                }
            }
        }
        // Example: position 3 gives 0, position 5 gives 4, position 8 gives 5.
        if (j == 0) {
            return 1;
        } else if (j == 1) {
            return 2;
        } else if (j == 2) {
            return 3;
        } else if (j == 3) {
            return 0;
        } else if (j == 5) {
            return 4;
        } else if (j == 6) {
            return 7;
        } else if (j == 7) {
            return 6;
        } else if (j == 8) {
            return 5;
        }
        return -1;
    }
}
