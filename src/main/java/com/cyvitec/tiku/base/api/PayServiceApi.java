/*
 * Wraps the Retrofit PayService for order detail lookups: the constructor builds the service proxy
 * from the injected Retrofit, and getOrderDetail forwards the order id.
 */
package com.cyvitec.tiku.base.api;

import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.newentity.order.NewOrderDetailEntity;
import com.cyvitec.tiku.lib.service.PayService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class PayServiceApi {

  PayService service;

  @Inject
  public PayServiceApi(Retrofit retrofit) {
    service=retrofit.create(PayService.class);
  }

  public Observable<Result<NewOrderDetailEntity>> getOrderDetail(String orderId){
    // Request work runs on the IO scheduler and the Result is delivered on the main thread.
    return service.getNewOrderDetail(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

}
