/*
 * Loads saved search history from the local JSON store one page at a time and turns it into rows
 * grouped by day, each group led by a header row. The lastPageDate field carries the last record's
 * day from one call to the next, so a day split across two pages gets only one header. Results
 * reach the view through searchRecList, or as an empty view, a no-more-data signal or a toast.
 * clearAllData wipes the same record type that loadData reads.
 */
package com.garrora.qingke.sdkmod.oth.ui.presenter.finder;

import android.text.TextUtils;

import com.garrora.qingke.sdkbas.bse.base.db.CommonDbFactory;
import com.garrora.qingke.sdkbas.bse.base.db.dao.gson.GsonDao;
import com.garrora.qingke.sdkbas.bse.base.db.entity.GsonEntity;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdklib.db.base.RequestCallBack;
import com.garrora.qingke.sdklib.som.util.TimeUtil;
import com.garrora.qingke.sdkmod.oth.entity.SearchLessRec;
import com.garrora.qingke.sdkmod.oth.ui.activity.finder.OthSearchHistoryActivity;
import com.garrora.qingke.sdkmod.oth.ui.contact.finder.OthSearchHistoryContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class OthSearchHistoryPresenter extends BaseQkPresenter<OthSearchHistoryContract.View, OthSearchHistoryActivity>
        implements OthSearchHistoryContract.Presenter {


    // Day of the last record of the latest loaded page, used to continue that day's group.
    private String lastPageDate;

    @Inject
    public OthSearchHistoryPresenter() {

    }

    @Override
    public void loadData(boolean isFirst, final int skip) {
        // Only the first load shows the full loading view; every callback below ends any refresh
        // with refreshComplete.
        if (isFirst) {
            getView().showLoadingView();
        }

        // gson type 1 = search history, page size 20
        CommonDbFactory.getInstance().getDao(GsonDao.class).loadData(1, skip, 20)
                .setCallback(new RequestCallBack<List<GsonEntity>>() {


                    @Override
                    public void onFailed(int i) {
                        // The callback can arrive after the screen has gone, so each branch checks
                        // for a detached view first.
                        if (getView() == null) return;
                        getView().refreshComplete();
                        getView().showToastMsg("load faild code=" + i);
                    }

                    @Override
                    public void onSuccess(final List<GsonEntity> list) {
                        if (getView() == null) return;
                        getView().refreshComplete();
                        // An empty first page means there is no history at all, while an empty
                        // later page only marks the end. Both cases return before the code below,
                        // which calls list.get(0) and needs a non-empty list.
                        if (skip == 0) {
                            if (list == null || list.size() == 0) {
                                getView().showEmptyView();
                                return;
                            }
                        } else {
                            if (list == null || list.size() == 0) {
                                getView().noMoreData();
                                return;
                            }
                        }
                        final List<SearchLessRec> lv = packageData(list);
                        // A later page that starts on the day the previous page ended continues
                        // that day's group, so its leading header is dropped.
                        String firstDate = TimeUtil.getFormatDate(list.get(0).timeMills, "yyyy-MM-dd");
                        // Example: page one ends on day D and page two holds D, D, E. packageData
                        // yields [header D, D, D, header E, E], the dates match, and index 0,
                        // which is always a header, is removed.
                        if (skip != 0 && TextUtils.equals(firstDate, lastPageDate)) {
                            lv.remove(0);
                        }
                        // This is set on every successful page, including the first. A skip of 0
                        // never reads it, so it needs no reset.
                        lastPageDate = TimeUtil.getFormatDate(list.get(list.size() - 1).timeMills, "yyyy-MM-dd");
                        getView().searchRecList(skip, lv);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        if (getView() == null) return;
                        getView().refreshComplete();
                        getView().showToastMsg("load onException " + throwable.getMessage());
                    }
                });
    }

    @Override
    public void clearAllData() {
        // Deletes all records of type 1, the type loadData pages through. Nothing here refreshes
        // the view.
        CommonDbFactory.getInstance().getDao(GsonDao.class).delAll(1);
    }


    /**
     * Groups records by their yyyy-MM-dd day in order of first appearance, using a LinkedHashMap,
     * so same-day records merge even when they are not adjacent. It then flattens the groups into
     * one list. Each group starts with a header labelled 今天 for the current day, or with the date
     * string otherwise. Example: records on days A, B, A give [header A, A, A, header B, B].
     */
    public List<SearchLessRec> packageData(List<GsonEntity> list) {

        Map<String, List<SearchLessRec>> linkedHashMap = new LinkedHashMap<>();
        String now_date = TimeUtil.getFormatDate(System.currentTimeMillis(), "yyyy-MM-dd");
        for (GsonEntity ge : list) {
            String tempDate = TimeUtil.getFormatDate(ge.timeMills, "yyyy-MM-dd");
            List<SearchLessRec> tempList = linkedHashMap.get(tempDate);
            if (tempList == null) {
                tempList = new ArrayList<>();
                if (TextUtils.equals(now_date, tempDate)) {
                    tempList.add(new SearchLessRec(true, "今天"));
                } else {
                    tempList.add(new SearchLessRec(true, tempDate));
                }
            }
            tempList.add(new SearchLessRec(ge));
            linkedHashMap.put(tempDate, tempList);
        }
        List<SearchLessRec> lv = new ArrayList<>();
        for (Map.Entry<String, List<SearchLessRec>> entry : linkedHashMap.entrySet()) {
            lv.addAll(entry.getValue());
        }
        return lv;
    }


}
