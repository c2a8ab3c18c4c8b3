/*
 * Declares a view and a presenter that add no methods of their own.
 */
package com.cyvitec.tiku.base.ui.contract.main;

import com.cyvitec.tiku.core.base.contract.BaseQkView;

public interface EmptyContract {
    interface View extends BaseQkView {
    }

    interface Presenter {

    }
}
