/*
 * Empty contract that pairs a view with only the base view methods with a presenter marker
 * interface.
 */
package com.garrora.qingke.sdkbas.bse.base.contract.empty;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;

public interface EmptyContract {

    interface View extends BaseQkView {

    }

    interface Presenter {

    }
}
