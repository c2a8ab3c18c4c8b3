/*
 * Claims an award for a pack through ClassServiceApi.getAwards, using the given type and code. On
 * success it shows a confirmation toast and opens the returned url in a web view when one is
 * present. It then tells the view the award was claimed and posts EvGetGiftSuccessRefresh on RxBus
 * so other subscribed pages can refresh.
 */
package com.cyvitec.tiku.classes.ui.presenter

import android.app.Activity
import android.text.TextUtils
import com.cyvitec.tiku.classes.api.ClassServiceApi
import com.cyvitec.tiku.classes.ui.contract.PlanOtherawardsContract
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter
import com.cyvitec.tiku.lib.entity.Result
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanOtherawards
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver
import com.cyvitec.tiku.lib.util.rxbus.EvGetGiftSuccessRefresh
import com.cyvitec.tiku.lib.util.rxbus.RxBus
import javax.inject.Inject

class PlanOtherawardsPresenter @Inject constructor(): BaseQkPresenter<PlanOtherawardsContract.View, Activity>(), PlanOtherawardsContract.Presenter {

    //region inject
    @Inject
    lateinit var classServiceApi: ClassServiceApi
    //endregion inject

    override fun getAwards(packId: String, type: String, code: String) {
        view.showLoadingDialog()
        classServiceApi.getAwards(packId,type,code)
                .compose(getView().getBindToLifecycle())
                .subscribe(object :BaseRxObserver<Result<ClassesPlanOtherawards>>(){
                    override fun onError(e: ResponeThrowable?) {
                        getView().hideLoadingDialog()
                        getView().showToastMsg(e?.sMessage)
                    }

                    override fun onSuccess(response: Result<ClassesPlanOtherawards>?) {
                        getView().hideLoadingDialog()
                        getView().showToastMsg("领取成功")
                        // The web view opens only when the result is non-null and its url is
                        // non-empty; otherwise the flow continues without it.
                        if (response?.res!=null&&!TextUtils.isEmpty(response?.res?.url)) {
                            getView().goWebView(response?.res?.url!!)
                        }
                        // onGetAwards and the refresh event both run whether or not a url was
                        // returned, after any web view has been opened.
                        getView().onGetAwards()
                        //rxbus 刷新页面
                        RxBus.getDefault().post(EvGetGiftSuccessRefresh())
                    }
                })
    }
}
