/*
 * Drives the create/edit address screen: it sends save requests, loads an existing address, and
 * relays area selections posted on the RxBus to the view. Each request shows a loading dialog and
 * composes the stream with the view's lifecycle transformer. It then hides the dialog first in
 * both outcomes, so the dialog is gone before any toast or early return. The view must be attached
 * when these methods are called, because getView() is used while building each chain.
 */
package com.cyvitec.tiku.libpay.ui.adapter;

import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.newentity.AddressEntity;
import com.cyvitec.tiku.lib.util.rxbus.EvSelectArea;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.libpay.ui.activity.CreateAddressActivity;
import com.cyvitec.tiku.libpay.ui.contract.CreateAddressContract;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

import javax.inject.Inject;

public class CreateAddressPresenter extends BaseQkPresenter<CreateAddressContract.View, CreateAddressActivity> implements CreateAddressContract.Presenter {

    /**
     * Assigned by the members injector after construction, so it is null until injection has run.
     */
    @Inject
    UserServiceApi userServiceApi;

    @Inject
    public CreateAddressPresenter() {
    }


    @Override
    public void addressAdd(TreeMap<String, String> params) {
        getView().showLoadingDialog();
        userServiceApi.addAddress(params)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(e.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<Void> response) {
                        getView().hideLoadingDialog();
                        // A null response still leaves the dialog hidden, but the success callback
                        // and toast are skipped.
                        if (response == null) return;
                        getView().onAddSuccess(response);
                        getView().showToastMsg("编辑收货地址成功");
                    }
                });
    }


    @Override
    public void getAddressDetail(String addresId) {
        getView().showLoadingDialog();
        userServiceApi.getAddress(addresId)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<AddressEntity>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(e.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<AddressEntity> response) {
                        getView().hideLoadingDialog();
                        // An empty payload is reported as a load failure instead of passing null
                        // on to getAdressSuccess.
                        if (response.res == null) {
                            getView().showToastMsg("获取地址信息失败");
                            return;
                        }
                        getView().getAdressSuccess(response.res);
                    }
                });
    }


    /**
     * Each call adds another RxBus subscription, passed through the view's lifecycle transformer.
     */
    public void registerAreaUpdate() {
        RxBus.getDefault().toObserverable(EvSelectArea.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new Consumer<EvSelectArea>() {
                    @Override
                    public void accept(EvSelectArea evSelectArea) throws Exception {
                        // Guards against events that arrive after the view has been detached.
                        if (getView() == null) return;
                        getView().updateArea(evSelectArea);
                    }
                });
    }
}
