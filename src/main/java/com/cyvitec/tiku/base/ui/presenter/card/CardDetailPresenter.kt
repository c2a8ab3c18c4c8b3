/*
 * Loads one card's detail for CardDetailActivity and closes that activity when a payment succeeds.
 * attachView must run first, since it sets the view whose lifecycle binding both the event
 * subscription and the request use. Results go back through CardDetailContract.View.
 */
package com.cyvitec.tiku.base.ui.presenter.card

import android.annotation.SuppressLint
import com.cyvitec.tiku.base.api.HomeServiceApi
import com.cyvitec.tiku.base.ui.activity.card.CardDetailActivity
import com.cyvitec.tiku.base.ui.contract.main.CardDetailContract
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter
import com.cyvitec.tiku.lib.entity.Result
import com.cyvitec.tiku.lib.entity.card.CardDetailRes
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver
import com.cyvitec.tiku.lib.util.rxbus.EvPaySuccessResult
import com.cyvitec.tiku.lib.util.rxbus.RxBus
import javax.inject.Inject
import kotlin.jvm.JvmField

class CardDetailPresenter @Inject constructor()
    : BaseQkPresenter<CardDetailContract.View, CardDetailActivity>(), CardDetailContract.Presenter {

    /**
     * Injected by the DI graph; while it is null, getCardDetailInfo subscribes to nothing.
     */
    @JvmField
    @Inject
    var homeServiceApi: HomeServiceApi? = null

    @SuppressLint("CheckResult")
    override fun attachView(view: CardDetailContract.View, activity: CardDetailActivity) {
        super.attachView(view, activity)
        // Any EvPaySuccessResult posted on RxBus finishes the activity, and the subscription is
        // bound to the view's lifecycle so it stops when that lifecycle ends.
        RxBus.getDefault().toObserverable(EvPaySuccessResult::class.java)
            .compose(this.view.getBindToLifecycle())
            .subscribe {
                activity.finish()
            }
    }

    override fun getCardDetailInfo(showLoading: Boolean, id: String) {
        if (showLoading) {
            view.showLoadingDialog()
        }
        val observable = homeServiceApi?.getCardDetailInfo(id)?.compose(view.getBindToLifecycle())

        observable?.subscribe(object : BaseRxObserver<Result<CardDetailRes>>() {

            override fun onError(e: ResponeThrowable) {
                view?.hideLoadingDialog()
                view?.showToastMsg(e.sMessage)
            }

            override fun onSuccess(response: Result<CardDetailRes>?) {
                // The dialog is hidden on both outcomes even when showLoading was false; a
                // response with a null res only hides it and shows nothing.
                view?.hideLoadingDialog()
                if (response?.res != null) {
                    view?.showCardDetailInfo(response.res!!)
                }
            }
        })
    }

}
