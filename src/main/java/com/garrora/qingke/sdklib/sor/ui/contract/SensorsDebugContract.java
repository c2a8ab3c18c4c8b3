/*
 * Declares the view and presenter roles for a debug screen: the presenter fetches sensor events
 * and the view receives the resulting list.
 */
package com.garrora.qingke.sdklib.sor.ui.contract;

import com.garrora.qingke.sdklib.sor.cache.SensorsEvent;

import java.util.List;

public interface SensorsDebugContract {
  interface View {

    void setEventList(List<SensorsEvent> sensorsEventList);
  }

  interface Presenter {

    void getEventList();
  }
}
