/*
 * Loads share details for the share screens. getShareDetail first checks the type and task id
 * locally, then asks ShareServiceApi for the Share and reports back to the view through
 * getShareDetailSuccess or getShareDetailFail. The service field is set by member injection after
 * construction, and a view must be attached because every branch, including the async callbacks,
 * calls getView().
 */
package com.cyvitec.tiku.libshare.presenter;

import android.text.TextUtils;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.Share;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.libshare.ShareActivity;
import com.cyvitec.tiku.libshare.api.ShareServiceApi;
import com.cyvitec.tiku.libshare.contract.ShareContract;

import javax.inject.Inject;

public class SharePresenter extends BaseQkPresenter<ShareContract.View, ShareActivity> implements ShareContract.Presenter {

    /**
     * Null inside the constructor; SharePresenter_MembersInjector sets it only after the instance
     * is built.
     */
    @Inject
    ShareServiceApi shareServiceApi;

    @Inject
    public SharePresenter() {
    }

    @Override
    public void getShareDetail(int type, String taskId, String messageId) {

        // Only types 0 to 3 inclusive pass; for example type 4 or -1 shows the toast, reports
        // failure and never reaches the service.
        if(type < 0 || type > 3 ){
            getView().showToastMsg("没有指定分享的类型");
            getView().getShareDetailFail();
            return ;
        }

        // type 2 is a task share and needs a task id
        if(type == 2 && TextUtils.isEmpty(taskId)){
            // TextUtils.isEmpty treats both null and the empty string as missing, so type 2 with
            // either is rejected here while other types may omit taskId.
            getView().showToastMsg("任务分享需要指定taskid");
            getView().getShareDetailFail();
            return ;
        }

        // The dialog shown here is hidden in both onError and onSuccess, so each completed request
        // closes it.
        getView().showLoadingDialog();
        // The int type is sent as its decimal string, e.g. 2 becomes "2", and the stream passes
        // through the view's lifecycle transformer before subscribing.
        shareServiceApi.getShareDetail(String.valueOf(type), taskId, messageId)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Share>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {

                        getView().hideLoadingDialog();
                        getView().showToastMsg(e.sMessage);
                        getView().getShareDetailFail();
                    }

                    @Override
                    protected void onSuccess(Result<Share> shareResult) {

                        getView().hideLoadingDialog();
                        // A successful response with a null res still counts as failure, but
                        // unlike the error path it shows no toast.
                        if(shareResult.res != null) {
                            getView().getShareDetailSuccess(shareResult.res);
                        }
                        else{
                            getView().getShareDetailFail();
                        }
                    }
                });


    }
}
