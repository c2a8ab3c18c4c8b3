/*
 * Declares empty Presenter and View interfaces for an order center screen.
 */
package com.cyvitec.tiku.base.ui.contract.order;

import com.cyvitec.tiku.core.base.contract.BaseQkView;

public interface OrderCenterContract {

    interface Presenter {
    }

    interface View extends BaseQkView {
    }
}
