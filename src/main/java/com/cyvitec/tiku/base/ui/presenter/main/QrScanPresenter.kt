/*
 * Sends a flash card unlock request for ScanQrCodeActivity and reports the outcome through
 * FlashCardContract.View. A loading dialog is shown first, then hidden on either outcome before
 * unlockSucceed or unlockFail is called.
 */
package com.cyvitec.tiku.base.ui.presenter.main

import com.cyvitec.tiku.base.api.HomeServiceApi
import com.cyvitec.tiku.base.ui.activity.common.ScanQrCodeActivity
import com.cyvitec.tiku.base.ui.contract.main.FlashCardContract
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter
import com.cyvitec.tiku.lib.entity.Result
import com.cyvitec.tiku.lib.entity.mine.FlashCardUnlockRes
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver
import javax.inject.Inject
import kotlin.jvm.JvmField

/**
 * @Description 扫描二维码paerenter类
 */
class QrScanPresenter @Inject constructor() : BaseQkPresenter<FlashCardContract.View, ScanQrCodeActivity>(), FlashCardContract.Presenter {

    @Inject
    @JvmField
    var homeService: HomeServiceApi? = null

    override fun attachView(view: FlashCardContract.View?, activity: ScanQrCodeActivity?) {
        super.attachView(view, activity)
    }

    override fun unlockFlashCard(cardId: String) {
        view?.showLoadingDialog()
        homeService?.unlockFlashCard(cardId)?.compose(view!!.getBindToLifecycle())?.subscribe(object : BaseRxObserver<Result<FlashCardUnlockRes>>() {
            override fun onError(e: ResponeThrowable) {
                view?.hideLoadingDialog()
                // On failure the server message is shown through the presenter's showToast, and
                // then the view is told through unlockFail.
                showToast(e.sMessage)
                view?.unlockFail()
            }

            override fun onSuccess(response: Result<FlashCardUnlockRes>?) {
                view?.hideLoadingDialog()
                // Success is reported whenever onSuccess runs, even if the response, its res or
                // the url is missing; a missing url is passed on as an empty string.
                view?.unlockSucceed(response?.res?.url ?: "")
            }

        })
    }

}
