/*
 * Adapts a Call into a cold Observable. Each subscription runs the call on the subscribing thread,
 * blocking it, then either emits the body and completes or emits an error.
 */
package com.garrora.qingke.sdklib.htp.rx2.adapter;

import com.garrora.qingke.sdklib.htp.retrofit.adapter.Call;
import com.garrora.qingke.sdklib.htp.retrofit.adapter.CallAdapter;
import com.garrora.qingke.sdklib.htp.retrofit.model.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

/**
 * 订阅时执行请求，发射转换后的响应体，失败时发射异常
 */
public class ObservableBody<T> implements CallAdapter<T> {

    @Override
    public Observable<T> adapt(final Call<T> call) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                // Registered before execute, so disposing while the call blocks cancels the OkHttp
                // request.
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() throws Exception {
                        call.cancel();
                    }
                });
                Response<T> response = call.execute();
                // After disposal nothing is emitted, so a failure caused by cancelling is not
                // reported as an undeliverable error.
                if (emitter.isDisposed()) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    emitter.onNext(response.body());
                    emitter.onComplete();
                } else if (response.isSuccessful()) {
                    // RxJava does not allow null items, so a successful null body becomes an
                    // error.
                    emitter.onError(new NullPointerException("response body is null"));
                } else {
                    emitter.onError(response.getException());
                }
            }
        });
    }
}
