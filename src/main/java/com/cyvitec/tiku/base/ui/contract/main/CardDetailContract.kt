/*
 * Declares the two sides of the card detail screen: the presenter loads a card by id and the view
 * receives the result.
 */
package com.cyvitec.tiku.base.ui.contract.main

import com.cyvitec.tiku.core.base.contract.BaseQkView
import com.cyvitec.tiku.lib.entity.card.CardDetailRes

interface CardDetailContract {

    interface View: BaseQkView {

        fun showCardDetailInfo(res: CardDetailRes)
    }

    interface Presenter {
        fun getCardDetailInfo(showLoading: Boolean, id: String)
    }
}
