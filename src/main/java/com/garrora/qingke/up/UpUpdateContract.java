/*
 * Pairs the screen's callbacks for an upgrade-status query with the presenter call that starts
 * one.
 */
package com.garrora.qingke.up;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.update.UpdateEntity;

public class UpUpdateContract {
    public interface View extends BaseQkView {
        void onQuerySuccess(UpdateEntity result);
        void onQueryFailure();
    }
    public interface Presenter {
        void queryUpdate();
    }
}
