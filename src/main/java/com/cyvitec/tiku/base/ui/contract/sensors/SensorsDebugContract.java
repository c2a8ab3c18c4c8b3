/*
 * Declares the Presenter and View pair for a debug screen that requests a list of SensorsEvent
 * records and shows it.
 */
package com.cyvitec.tiku.base.ui.contract.sensors;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.core.util.sensors.cache.SensorsEvent;

import java.util.List;

public interface SensorsDebugContract {
    interface Presenter {
        void getEventList();
    }

    interface View extends BaseQkView {
        void setEventList(List<SensorsEvent> event);
    }
}
