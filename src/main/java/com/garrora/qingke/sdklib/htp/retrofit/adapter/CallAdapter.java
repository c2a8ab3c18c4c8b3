/*
 * Turns a prepared Call into an Observable that decides when the call runs.
 */
package com.garrora.qingke.sdklib.htp.retrofit.adapter;

import io.reactivex.Observable;

/**
 * 把一次请求适配成Rx的Observable
 */
public interface CallAdapter<T> {

    Observable<T> adapt(Call<T> call);
}
