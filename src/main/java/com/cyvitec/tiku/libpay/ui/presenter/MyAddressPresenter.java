/*
 * Presenter for the user's address book. It lists, deletes and sets the default address through
 * UserServiceApi, tying each request to the view's lifecycle transformer and reporting results
 * back to the view. Listing and deletion take the current user id from UserInfoCache. Setting the
 * default takes a caller-built map and shows no loading state.
 */
package com.cyvitec.tiku.libpay.ui.presenter;

import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.Page;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.newentity.AddressEntity;
import com.cyvitec.tiku.libpay.ui.activity.MyAddressActivity;
import com.cyvitec.tiku.libpay.ui.contract.MyAddressContract;

import java.util.TreeMap;

import javax.inject.Inject;

public class MyAddressPresenter extends BaseQkPresenter<MyAddressContract.View, MyAddressActivity> implements MyAddressContract.Presenter {

    @Inject
    UserServiceApi userServiceApi;

    @Inject
    public MyAddressPresenter() {
    }

    @Override
    public void getMyAddressList(boolean isShowLoadingView) {
        if(isShowLoadingView){
            getView().showLoadingView();
        }
        // The list always belongs to the user UserInfoCache reports as current at call time.
        userServiceApi.getMyAddressList(UserInfoCache.getInstance().getCurrUid())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Page<AddressEntity>>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().refreshComplete();
                        if(isShowLoadingView){
                            getView().showNetErrView();
                        }
                    }

                    @Override
                    protected void onSuccess(Result<Page<AddressEntity>> result) {
                        getView().refreshComplete();
                        // A null result, a null res, or a list AppUtil.isEmptyColls reports empty
                        // all end in the empty view. The list is never paged, so there is no
                        // no-more-data case here.
                        if (result == null || result.res == null || AppUtil.isEmptyColls(result.res.list)){
                            getView().showEmptyView();
                            return;
                        }
                        getView().addressList(result.res.list);
                    }
                });
    }

    @Override
    public void addressDel(boolean isShowLoadingView, final String addressId, final int position) {
        if (isShowLoadingView){
            getView().showLoadingView();
        }
        // The current user id is sent along with the address id.
        userServiceApi.addressDel(UserInfoCache.getInstance().getCurrUid(), addressId)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        // The failure message comes from getMessage and is shown first, followed
                        // by refreshComplete and then the dialog hide, which happens only when the
                        // flag was set.
                        getView().showToastMsg(throwable.getMessage());
                        getView().refreshComplete();
                        if (isShowLoadingView){
                            getView().hideLoadingDialog();
                        }
                    }

                    @Override
                    protected void onSuccess(Result<Void> result) {
                        getView().refreshComplete();
                        // On success the dialog is hidden whatever the flag was.
                        getView().hideLoadingDialog();
                        if (result == null ){
                            return;
                        }
                        // position and addressId are returned unchanged so the view can remove the
                        // matching row, say position 2, without reloading the list.
                        getView().addressDelSuccess(position, addressId);
                    }
                });
    }

    @Override
    public void setAddressDefault(TreeMap<String, String> map) {

        // The map is sent as given; this method adds nothing to it, so the caller must include
        // every field the request needs.
        userServiceApi.setAddressDef(map)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        // A failure only shows a toast from sMessage, because no loading state was
                        // set up here that would need clearing.
                        getView().showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<Void> result) {
                        if (result == null ){
                            return;
                        }
                        // The view is told about the result first, and then the fixed success
                        // toast is shown.
                        getView().onAddressDefaultSuccess(result);
                        getView().showToastMsg("设置默认成功");
                    }
                });
    }
}
