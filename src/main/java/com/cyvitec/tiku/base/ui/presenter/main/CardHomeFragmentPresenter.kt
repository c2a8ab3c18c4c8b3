/*
 * Drives the card home fragment: it loads the home list, forwards user changes and decides when to
 * ask the view to refresh. Pay success, study-coin unlock and visitor login events from RxBus set
 * needRefresh, and onResume and onPause toggle uiIsShow. eventRefresh fires only when both are
 * true, so events received in the background wait for the next resume. attachView must come before
 * the other calls because every subscription and request binds to the view's lifecycle.
 */
package com.cyvitec.tiku.base.ui.presenter.main

import android.annotation.SuppressLint
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvitec.tiku.base.api.HomeServiceApi
import com.cyvitec.tiku.base.ui.contract.main.CardHomeContract
import com.cyvitec.tiku.base.ui.fragment.card.CardHomeFragment
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter
import com.cyvitec.tiku.core.util.TimeUtil
import com.cyvitec.tiku.lib.cache.UserInfoCache
import com.cyvitec.tiku.lib.entity.Result
import com.cyvitec.tiku.lib.entity.User
import com.cyvitec.tiku.lib.entity.card.CardHomeListRes
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver
import com.cyvitec.tiku.lib.util.rxbus.EvPaySuccessResult
import com.cyvitec.tiku.lib.util.rxbus.EvStudyCoinUnlock
import com.cyvitec.tiku.lib.util.rxbus.EvVisitorLoginResult
import com.cyvitec.tiku.lib.util.rxbus.RxBus
import io.reactivex.functions.Consumer
import java.util.Observable
import java.util.Observer
import javax.inject.Inject
import kotlin.jvm.JvmField

class CardHomeFragmentPresenter @Inject constructor()
    : BaseQkPresenter<CardHomeContract.View, CardHomeFragment>(), CardHomeContract.Presenter {
    @Inject
    @JvmField
    var homeServiceApi: HomeServiceApi? = null

    /**
     * 上次获取数据时间
     */
    private var saveRefreshTime: Long = 0L

    /**
     * True between onResume and onPause; together with needRefresh it gates eventRefresh.
     */
    private var uiIsShow = false
    //是否需要刷新
    private var needRefresh: Boolean = false

    @SuppressLint("CheckResult")
    override fun attachView(view: CardHomeContract.View, activity: CardHomeFragment) {
        // Each of the three subscriptions below is bound to the view's lifecycle, so they stop
        // when that lifecycle ends.
        super.attachView(view, activity)

        // 支付成功
        RxBus.getDefault().toObserverable(EvPaySuccessResult::class.java)
            .compose(this.view.getBindToLifecycle())
            .subscribe(object : Consumer<EvPaySuccessResult?> {
                override fun accept(result: EvPaySuccessResult?) {
                    needRefresh = true
                    eventRefresh()
                }

            })
        //学习币解锁
        RxBus.getDefault().toObserverable(EvStudyCoinUnlock::class.java)
            .compose(this.view.getBindToLifecycle())
            .subscribe(object : Consumer<EvStudyCoinUnlock?> {
                override fun accept(unlock: EvStudyCoinUnlock?) {
                    // Unlike the other two handlers, this one ignores the event unless both the
                    // view and the event are non-null.
                    if (this@CardHomeFragmentPresenter.view != null && unlock != null) {
                        needRefresh = true
                        eventRefresh()
                        return
                    }
                }

            })
        //游客登录成功
        RxBus.getDefault().toObserverable(EvVisitorLoginResult::class.java)
            .compose(this.view.getBindToLifecycle())
            .subscribe(object : Consumer<EvVisitorLoginResult?> {
                override fun accept(result: EvVisitorLoginResult?) {
                    needRefresh = true
                    eventRefresh()
                }

            })

    }

    override fun onResume() {
        super.onResume()
        uiIsShow = true
        // Resuming flushes any refresh flagged while paused; with no pending flag, resuming does
        // nothing here.
        eventRefresh()

    }

    override fun onPause() {
        super.onPause()
        uiIsShow = false
    }

    /**
     * A refresh runs only while resumed. A flagged event that arrives while paused leaves
     * needRefresh true until the screen resumes.
     */
    private fun eventRefresh() {
        if (uiIsShow && needRefresh) {
            // Clearing the flag first means events that piled up while paused produce one refresh
            // on resume, and a later resume with no new event produces none.
            needRefresh = false
            view.onEventRefresh(false)
        }
    }

    private val userInfoObserver: Observer = object : Observer {
        override fun update(o: Observable, `object`: Any?) {
            // Acts only when the notifier is a UserInfoCache.UserObservable carrying a non-null
            // user; the second update argument is ignored.
            val user = if (o is UserInfoCache.UserObservable) o.user else null
            if (user != null) {
                view?.onUserMsg(user)
            }
        }
    }

    /**
     * Because userInfoObserver is one fixed instance, calling with true and then with false hands
     * UserInfoCache the same object both times.
     */
    fun registerUserObserver(isRegister: Boolean) {
        UserInfoCache.getInstance().registerObservers(isRegister, userInfoObserver)
    }

    override fun getCardHomeInfo(showLoading: Boolean) {
        if (showLoading) {
            view.showLoadingDialog()
        }
        val observable = homeServiceApi?.getCardHomeInfo()?.compose(view.getBindToLifecycle())

        observable?.subscribe(object : BaseRxObserver<Result<CardHomeListRes>>() {

            override fun onError(e: ResponeThrowable) {
                // refreshComplete and hideLoadingDialog run on both outcomes, so the refresh
                // indicator and the dialog are ended whatever showLoading was.
                view?.refreshComplete()
                view?.hideLoadingDialog()
                view?.showToastMsg(e.sMessage)
            }

            override fun onSuccess(response: Result<CardHomeListRes>?) {
                view?.refreshComplete()
                view?.hideLoadingDialog()
                if (response?.res != null) {
                    view?.showCardHomeInfo(response.res!!)
                }
                // Recorded only on success; a failed load leaves the previous timestamp, which
                // starts at 0.
                saveRefreshTime = TimeUtil.currentTimeMillis()
            }
        })
    }


    override fun jumpToMineActivity() {
        // Tourist users are routed to login instead; everyone else gets the view's own jump.
        if (UserInfoCache.isTouristUser()) {
            ARouter.getInstance().build("/comn/gologin").navigation()
        } else {
            view.jumpToMineActivity()
        }
    }

}
