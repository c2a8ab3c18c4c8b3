/*
 * Pairs the card home view with its presenter: the presenter loads the home list and decides the
 * profile jump, and the view shows results, user updates and refresh requests.
 */
package com.cyvitec.tiku.base.ui.contract.main

import com.cyvitec.tiku.core.base.contract.BaseQkRyView
import com.cyvitec.tiku.lib.entity.User
import com.cyvitec.tiku.lib.entity.card.CardHomeListRes

interface CardHomeContract {

    interface View: BaseQkRyView {

        fun showCardHomeInfo(res: CardHomeListRes)

        fun onUserMsg(user: User)

        fun onEventRefresh(showLoading: Boolean)

        fun jumpToMineActivity()
    }

    interface Presenter {

        fun getCardHomeInfo(showLoading: Boolean)

        fun jumpToMineActivity()
    }
}
