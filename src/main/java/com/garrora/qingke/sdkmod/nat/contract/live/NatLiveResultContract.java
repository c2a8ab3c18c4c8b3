/*
 * Couples a presenter that requests live playback data by node id with a view that is told of
 * success, carrying a LiveBackInfo, or of an error.
 */
package com.garrora.qingke.sdkmod.nat.contract.live;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkmod.nat.entity.LiveBackInfo;

public interface NatLiveResultContract {

    interface View extends BaseQkView {
        void onGetNodeInfoSuccess(LiveBackInfo liveBackInfo);

        void onGetNodeInfoError();
    }


    interface Presenter {
        void getLiveBackPlayData(String nid);
    }
}
