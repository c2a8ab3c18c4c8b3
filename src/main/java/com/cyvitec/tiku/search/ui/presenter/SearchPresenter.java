/*
 * Records a submitted search query off the main thread: on the RxJava single-thread scheduler it
 * reports the query to the analytics helper and then stores it in the search history table.
 */
package com.cyvitec.tiku.search.ui.presenter;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.db.DbClient;
import com.cyvitec.tiku.lib.db.dao.SearchHisDao;
import com.cyvitec.tiku.search.api.SearchServiceApi;
import com.cyvitec.tiku.search.ui.activity.SearchActivity;
import com.cyvitec.tiku.search.ui.contract.SearchContract;

import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class SearchPresenter extends BaseQkPresenter<SearchActivity, SearchContract.View> implements SearchContract.Presenter {


    @Inject
    SearchServiceApi mApi;

    @Inject
    public SearchPresenter() {
    }

    @Override
    public void saveQuery(String query) {
        // The single scheduler runs its tasks one at a time in submission order, so quick
        // successive saves reach the history table in call order.
        Schedulers.single().scheduleDirect(() -> {
            SensorsDataAutoTrackHelper.trackTabHost(query);//神策数据埋点
            DbClient.getDao(SearchHisDao.class).addBeforeRemove(query);
        });
    }

}
