/*
 * Fetches paged plan rankings from two different services for a completion screen, and chooses
 * between an empty screen, the end of paging and a page of data. getPlanRank and
 * getTrainingFinishPlanList share the same callback logic. Both hide the loading dialog and end
 * refreshing, show an empty first page as an empty screen and an empty later page as the end of
 * paging, and otherwise pass the page and its start offset to planRank. setSort is a separate
 * helper that fills a ranking row's position badge.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.classes.ui.activity.ClassesCompleteActivity;
import com.cyvitec.tiku.classes.ui.contract.ClassesCompleteContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.classes.ClassesRankInfo;
import com.cyvitec.tiku.lib.entity.classes.PlanRankEntity;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import javax.inject.Inject;

public class ClassesCompletePresenter extends BaseQkPresenter<ClassesCompleteContract.View,ClassesCompleteActivity> implements ClassesCompleteContract.Presenter {

    @Inject
    StudyServiceApi serviceApi;
    @Inject
    UserServiceApi userServiceApi;

    @Inject
    public ClassesCompletePresenter(){}

    @Override
    public void getPlanRank(boolean isShowLoading,String planId,String pcid,int start) {
        // The dialog is shown only when asked for, but both callbacks hide it unconditionally.
        if (isShowLoading){
            getView().showLoadingDialog();
        }
        userServiceApi.getPlanRank(planId,pcid,start,20).
                compose(getView().getBindToLifecycle()).subscribe(new BaseRxObserver<Result<PlanRankEntity>>() {
            // On failure the view only leaves its loading and refresh states; no message is shown.
            @Override
            protected void onError(ResponeThrowable ex) {
                getView().hideLoadingDialog();
                getView().refreshComplete();
            }

            @Override
            protected void onSuccess(Result<PlanRankEntity> resultResult) {
                getView().hideLoadingDialog();
                getView().refreshComplete();
                if (resultResult == null){
                    return;
                }
                // start 0 is the first page. If it comes back empty, the empty view is shown only
                // for a visible load (isShowLoading); a silent refresh returns and leaves the
                // screen as it was.
                if (start == 0){
                    if (resultResult.res == null || resultResult.res.list == null || resultResult.res.list.size() == 0){
                        if(isShowLoading){
                            getView().showEmptyView();
                            getView().showEmpty();
                        }
                        return;
                    }
                }else {
                    // For a later page, for example start 20, an empty list is reported as
                    // noMoreData.
                    if (resultResult.res == null || resultResult.res.list == null || resultResult.res.list.size() == 0){
                        getView().noMoreData();
                        return;
                    }
                }
                getView().planRank(start,resultResult.res);
            }
        });
    }

    @Override
    public void getTrainingFinishPlanList(boolean isShowLoading, String cid, int start) {
        if (isShowLoading){
            getView().showLoadingDialog();
        }
        // Same flow as getPlanRank, but against the study service and keyed only by cid.
        serviceApi.getTrainingFinishPlanList(cid,start,20)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<PlanRankEntity>>() {
                    @Override
                    protected void onError(ResponeThrowable ex) {
                        getView().hideLoadingDialog();
                        getView().refreshComplete();
                    }

                    @Override
                    protected void onSuccess(Result<PlanRankEntity> resultResult) {
                        getView().hideLoadingDialog();
                        getView().refreshComplete();
                        if (resultResult == null){
                            return;
                        }
                        if (start == 0){
                            if (resultResult.res == null || resultResult.res.list == null || resultResult.res.list.size() == 0){
                                if(isShowLoading){
                                    getView().showEmptyView();
                                    getView().showEmpty();
                                }
                                return;
                            }
                        }else {
                            if (resultResult.res == null || resultResult.res.list == null || resultResult.res.list.size() == 0){
                                getView().noMoreData();
                                return;
                            }
                        }
                        getView().planRank(start,resultResult.res);
                    }
                });

    }

    @SuppressLint("SetTextI18n")
    public void setSort(View itemView, ClassesRankInfo item, int type) {
        // A null item leaves the row as it was.
        if (item == null) return;
        ImageView sort = itemView.findViewById(R.id.iv_sort_self);
        TextView tvSort = itemView.findViewById(R.id.tv_sort_self);
        // type 0 marks the row as unranked and shows a bold text label; any other type shows the
        // rank parsed from item.rank.
        if (type == 0) {
            sort.setVisibility(View.GONE);
            tvSort.setVisibility(View.VISIBLE);
            tvSort.setTextSize(14);
            tvSort.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvSort.setText("未上榜");
        } else {
            int mSort = AppUtil.string2Int(item.rank);
            // Ranks of 3 or less use a medal image: 1 and 2 have their own, and every other value
            // in that range uses the third.
            if (mSort <= 3) {
                sort.setVisibility(View.VISIBLE);
                tvSort.setVisibility(View.GONE);
                if (mSort == 1) {
                    sort.setImageResource(R.drawable.clas_ic_rank_01);
                } else if (mSort == 2) {
                    sort.setImageResource(R.drawable.clas_ic_rank_02);
                } else {
                    sort.setImageResource(R.drawable.clas_ic_rank_03);
                }
            } else {
                sort.setVisibility(View.GONE);
                tvSort.setVisibility(View.VISIBLE);
                // Text above 99 is capped, so 150 shows as 99+ and 42 shows as 42.
                if (mSort > 99) {
                    tvSort.setText("99+");
                } else {
                    tvSort.setText(String.valueOf(mSort));
                }
            }
        }
    }
}
