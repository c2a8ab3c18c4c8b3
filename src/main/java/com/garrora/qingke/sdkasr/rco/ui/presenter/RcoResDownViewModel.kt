/*
 * ViewModel that asks the repository for a Template of a given type inside BaseViewModel's launch.
 * It puts a success text or the error's sMessage into toastMessage.
 */
package com.garrora.qingke.sdkasr.rco.ui.presenter

import com.garrora.qingke.sdkasr.rco.entity.Template
import com.garrora.qingke.sdkbas.bse.base.contract.BaseViewModel
import com.garrora.qingke.sdklib.htp.entity.Result
import com.garrora.qingke.sdklib.som.util.Logger

class RcoResDownViewModel : BaseViewModel(){

    private val recoResDownRepository: RecoResDownReposity by lazy { RecoResDownReposity() }


    fun requestGetTemplate(type : Int) {
        launch({
            // Suspends until the repository's Rx callback resumes it. A ResponeThrowable from the
            // repository is thrown here instead of a value being returned.
            val result: Result<Template>  = recoResDownRepository.requestGetTemplate(type)
            var thread = Thread.currentThread()
            Logger.i("RcoResDownViewModel", "onsuccess thread=${thread.name}")

            toastMessage.setValue("请求成功");
        },{
            toastMessage.setValue(it.sMessage)
            val thread = Thread.currentThread()
            Logger.i("RcoResDownViewModel", "onerror thread=${thread.name}")

        })
    }
}
