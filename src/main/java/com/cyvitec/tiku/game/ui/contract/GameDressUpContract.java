/*
 * Pairs view callbacks for dress-up data, house coloring and house loading or unloading with an
 * empty presenter interface.
 */
package com.cyvitec.tiku.game.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkView;

public interface GameDressUpContract {

    interface View extends BaseQkView {
        void onGetDressUpData();

        void onColoringHouse(String colorId);

        void onLoadOrUnLoadHouse(int urlType, int serialNum, int id);
    }

    interface Presenter {

    }

}
