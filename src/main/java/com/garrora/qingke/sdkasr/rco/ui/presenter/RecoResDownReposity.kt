/*
 * Turns a callback-based HTTP GET into a suspend call. requestGetTemplate sends type as the "type"
 * parameter to the template_getbytype URL and parses the JSON body into Result<Template>. It
 * subscribes on the Rx io scheduler and resumes the waiting coroutine from the observer callbacks.
 */
package com.garrora.qingke.sdkasr.rco.ui.presenter

import com.google.gson.reflect.TypeToken
import com.garrora.qingke.sdkasr.rco.RnCoreUrl
import com.garrora.qingke.sdkasr.rco.entity.Template
import com.garrora.qingke.sdklib.htp.QkOkhttp
import com.garrora.qingke.sdklib.htp.entity.Result
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody

import io.reactivex.schedulers.Schedulers

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

class RecoResDownReposity {
    /**
     * The anonymous TypeToken subclass keeps the generic Result<Template> type that erasure would
     * drop, so JsonConvert receives the full nested type.
     */
    suspend fun requestGetTemplate(type : Int) : Result<Template> = suspendCancellableCoroutine { cont ->
        QkOkhttp.get<Result<Template>>(RnCoreUrl.template_getbytype)
            .params("type", type.toString())
            .converter(JsonConvert(object : TypeToken<Result<Template>>() {}.type))
            .adapt(ObservableBody())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseRxObserver<Result<Template>>(){
                // Hands the parsed result back to requestGetTemplate's caller.
                override fun onSuccess(response: Result<Template>) {
                    cont.resume(response);
                }
                // The caller sees this exception thrown from the suspend call.
                override fun onError(e: ResponeThrowable) {
                    cont.resumeWithException(e);
                }
            })
    }

}
