/*
 * Empty contract that pairs a view limited to the base view methods with a presenter marker
 * interface.
 */
package com.garrora.qingke.sdkbas.bse.base.contract;

public interface CommonContract {

    interface View extends BaseQkView {

    }

    interface Presenter {

    }
}
