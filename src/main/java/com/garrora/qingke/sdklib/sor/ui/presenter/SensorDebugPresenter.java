/*
 * Connects the shared SensorsCache singleton to a debug view. On resume it registers a callback
 * that sorts each delivered event list newest first and passes it to the view, then asks the cache
 * for a list. On stop it clears the callback, so the view gets no further lists until the next
 * resume.
 */
package com.garrora.qingke.sdklib.sor.ui.presenter;

import com.garrora.qingke.sdklib.sor.cache.SensorsCache;
import com.garrora.qingke.sdklib.sor.cache.SensorsEvent;
import com.garrora.qingke.sdklib.sor.ui.contract.SensorsDebugContract;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SensorDebugPresenter implements SensorsDebugContract.Presenter {

  private SensorsDebugContract.View view;

  public SensorDebugPresenter(SensorsDebugContract.View view) {
    this.view = view;
  }
  private void setCallback() {
    SensorsCache.getInstance().setCallback(new SensorsCache.SensorsCacheCallback() {
      @Override
      public void updateList(List<SensorsEvent> sensorsEventList) {
        // newest first
        Collections.sort(sensorsEventList, new Comparator<SensorsEvent>() {
          @Override
          public int compare(SensorsEvent o1, SensorsEvent o2) {
            // Descending order by saveTimestamp: events saved at 9 and 5 come out as 9 then 5, and
            // equal stamps return 0.
            return (o1.saveTimestamp > o2.saveTimestamp) ? -1
                : (o1.saveTimestamp < o2.saveTimestamp) ? 1 : 0;
          }
        });
        view.setEventList(sensorsEventList);
      }
    });
  }

  @Override
  public void getEventList() {
    SensorsCache.getInstance().requestList();
  }

  /**
   * setCallback runs first so that updateList is in place when the cache is asked for a list.
   */
  public void onResume() {
    setCallback();
    getEventList();
  }

  /**
   * Setting the cache callback to null detaches this presenter, which still holds its view
   * reference.
   */
  public void onStop() {
    SensorsCache.getInstance().setCallback(null);
  }

  public void clearCache() {
    SensorsCache.getInstance().clear();
  }
}
