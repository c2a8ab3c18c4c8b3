/*
 * Declares the word-card view callback and the presenter request that loads cards for a node id.
 */
package com.garrora.qingke.sdkmod.spe.ui.contract

import com.garrora.qingke.sdkmod.spe.entity.EngReadBookBean

class EngWordCardContract {
    interface View : RecognizeContract.View {
        fun onGetWordCardsSucc(engReadBookBean: EngReadBookBean, credit: Int)
    }

    interface Presenter : RecognizeContract.Presenter {
        fun getWordCards(nodeId: String)
    }
}
