/*
 * Loads one page of a finder column's videos at a time and hands it to a fragment view for
 * display. getColumnVideoList requests a fixed page size of 20, works out whether the page is the
 * last one, and passes the page through packageVideoList. That helper tags every item as a normal
 * row and, on the last page, appends a footer row carrying the page's bottom text. Both callbacks
 * end the loading dialog and the refresh indicator.
 */
package com.cyvitec.tiku.base.ui.presenter.finder;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.base.ui.contract.finder.FinderColumnListContract;
import com.cyvitec.tiku.core.api.FinderServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Page;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.finder.FinderVideoList;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import javax.inject.Inject;

public class FinderColumnVideoListPresenter extends BaseQkPresenter<FinderColumnListContract.View, Fragment> implements FinderColumnListContract.Presenter {

    @Inject
    FinderServiceApi finderServiceApi;

    @Inject
    public FinderColumnVideoListPresenter() {

    }

    @Override
    public void getColumnVideoList(boolean isUpdate, String seriesid, String sorttype, int skip) {
        // The loading dialog appears only when isUpdate is true; other calls rely on the view's
        // refresh indicator, which is cleared in both callbacks.
        if (isUpdate) {
            getView().showLoadingDialog();
        }
        // The page size of 20 sent here must match the 20 used in the last-page check below, or
        // the footer would appear on the wrong page.
        finderServiceApi.getFinderColumnList(seriesid, sorttype, String.valueOf(skip), String.valueOf(20))
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Page<FinderVideoList>>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().refreshComplete();
                        getView().showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<Page<FinderVideoList>> result) {
                        getView().hideLoadingDialog();
                        getView().refreshComplete();
                        // A null result or null page returns quietly after the indicators are
                        // cleared, and onColumnVideoList is not called.
                        if (result == null || result.res == null) {
                            return;
                        }
                        // skip is treated as a zero-based page index. With total 45, skip 1 gives
                        // 40, so there is more to load; skip 2 gives 60, so this is the last page.
                        boolean isLastPage = result.res.total <= (skip + 1) * 20;
                        getView().onColumnVideoList(skip, packageVideoList(result.res, isLastPage));
                    }
                });
    }

    /**
     * Changes the page it is given in place and returns that same object: items are set to type 2
     * and an optional type 1 footer is added at the end of its list.
     */
    private Page<FinderVideoList> packageVideoList(Page<FinderVideoList> videoList, boolean isLastPage) {
        Page<FinderVideoList> vlList = new Page<>();
        for (FinderVideoList res : videoList.list) {
            res.type = 2;
        }
        // On the last page, append a footer item showing the bottom text
        if (isLastPage && !TextUtils.isEmpty(videoList.bottom)) {
            FinderVideoList footer = new FinderVideoList();
            footer.type = 1;
            footer.title = videoList.bottom;
            // The footer is added to the server's list itself, so the view receives it as an
            // ordinary last item with its type set to 1.
            videoList.list.add(footer);
        }
        return videoList;
    }
}
