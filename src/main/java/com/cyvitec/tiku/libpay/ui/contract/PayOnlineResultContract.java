/*
 * Declares empty view and presenter interfaces; the view adds nothing beyond BaseQkRyView.
 */
package com.cyvitec.tiku.libpay.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;

public interface PayOnlineResultContract {

    interface View extends BaseQkRyView{
    }

    interface Presenter {
    }

}
