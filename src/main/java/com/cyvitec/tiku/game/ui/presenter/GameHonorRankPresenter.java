/*
 * Loads the honor ranking in pages for the view and splits a page into up to three leading entries
 * and the rest. getHonorRank requests 20 entries for a given skipSize and reports one outcome to
 * the view: a failure, an empty first page, an exhausted later page, or the page itself through
 * rankInfo. refreshComplete runs on both success and error. packageData removes items from the
 * same response list that packageTopData reads, so packageTopData has to run first on a response.
 */
package com.cyvitec.tiku.game.ui.presenter;

import android.app.Activity;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.game.api.GameServiceApi;
import com.cyvitec.tiku.game.ui.contract.GameHonorRankContract;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.myhome.HonorRankingItem;
import com.cyvitec.tiku.lib.entity.myhome.HonorRankingRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GameHonorRankPresenter extends BaseQkPresenter<GameHonorRankContract.View, Activity> implements GameHonorRankContract.Presenter {

    @Inject
    GameServiceApi myHomeServiceApi;

    @Inject
    public GameHonorRankPresenter() {
    }

    @Override
    public void attachView(GameHonorRankContract.View view, Activity context) {
        super.attachView(view, context);
    }

    @Override
    public void getHonorRank(final boolean isShowLoading, final int skipSize) {
        if (isShowLoading) getView().showLoadingView();
        // Offset and page size are both sent as strings, and the page size is always 20.
        myHomeServiceApi.getHonorRankingList(String.valueOf(skipSize), String.valueOf(20))
                .compose(getView().<Result<HonorRankingRes>>getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<HonorRankingRes>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        getView().refreshComplete();
                        // Only a call that showed the loading view swaps to the network error
                        // view, so other calls just end the refresh.
                        if (isShowLoading) getView().showNetErrView();
                    }

                    @Override
                    protected void onSuccess(Result<HonorRankingRes> response) {
                        getView().refreshComplete();
                        // skipSize 0 marks the first page: a missing or empty list there means no
                        // ranking at all, while on a later page it means the end was reached.
                        if (skipSize == 0) {
                            if (response.res == null || response.res.list == null || response.res.list.size() == 0) {
                                getView().showEmptyView();
                                return;
                            }
                        } else {
                            if (response.res == null || response.res.list == null || response.res.list.size() == 0) {
                                getView().noMoreData();
                                return;
                            }
                        }
                        // skipSize is passed along so the view knows which offset this page
                        // answers.
                        getView().rankInfo(skipSize, response.res);
                    }
                });
    }

    /**
     * Copies the first min(3, size) entries into a new list without touching the response; for
     * example 5 entries give items 0 to 2, 2 entries give both, and a list that
     * AppUtil.isEmptyColls treats as empty gives an empty list.
     */
    public List<HonorRankingItem> packageTopData(HonorRankingRes response) {
        List<HonorRankingItem> data = new ArrayList<>();

        if (!AppUtil.isEmptyColls(response.list)) {
            int count = 0;
            if (response.list.size() < 3) {
                count = response.list.size();
            } else {
                count = 3;

            }

            for (int i = 0; i < count; i++) {
                data.add(response.list.get(i));
            }
        }

        return data;
    }

    /**
     * Removes the first three entries from response.list in place, or all of them when there are
     * three or fewer, and returns that same list; for example 5 entries leave the last 2. A null
     * list throws at size().
     */
    public List<HonorRankingItem> packageData(HonorRankingRes response) {
        List<HonorRankingItem> data = response.list;

        if (data.size() > 3) {
            for (int i = 0; i < 3; i++) {
                data.remove(0);
            }
        } else {
            int size = data.size();
            for (int i = 0; i < size; i++) {
                data.remove(0);
            }
        }

        return data;
    }
}
