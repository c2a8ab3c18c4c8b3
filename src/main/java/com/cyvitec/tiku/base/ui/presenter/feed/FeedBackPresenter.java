/*
 * Checks feedback text and contact details locally, then submits them through commonServiceApi. A
 * failed check shows a toast and returns before any request is made. Only input that passes all
 * three checks shows the loading dialog and is sent.
 */
package com.cyvitec.tiku.base.ui.presenter.feed;

import android.text.TextUtils;

import com.cyvitec.tiku.base.ui.activity.feed.AddFeedBackActivity;
import com.cyvitec.tiku.base.ui.contract.feed.FeedBackContract;
import com.cyvitec.tiku.core.api.CommonServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class FeedBackPresenter extends BaseQkPresenter<FeedBackContract.View, AddFeedBackActivity> {

    @Inject
    CommonServiceApi commonServiceApi;

    @Inject
    public FeedBackPresenter() {

    }


    public void addFeedBack(String feedContext, String contactData) {
        // TextUtils.isEmpty treats both null and zero-length text as empty.
        if (TextUtils.isEmpty(feedContext)) {
            getView().showToastMsg("输入你想和产品经理说的话");
            return;
        }
        // String.length counts UTF-16 units, so 1000 passes and 1001 is rejected.
        if (feedContext.length() > 1000) {
            getView().showToastMsg("最多一1000个字符哦");
            return;
        }
        // The limit is 25 units: a 25-unit contact passes, a 26-unit one stops here.
        if (contactData.length() > 25) {
            getView().showToastMsg("您输入的联系方式过长");
            return;
        }
        getView().showLoadingDialog();
        // Callbacks are observed on the main thread and bound to the view's lifecycle.
        commonServiceApi.addFeedback(feedContext, contactData)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<Void> entity) {
                        // Nothing is shown if the view detached while the request was in flight.
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        getView().showToastMsg("非常感谢你宝贵的意见");
                        getView().addFeedBackSuccess();
                    }
                });
    }
}
