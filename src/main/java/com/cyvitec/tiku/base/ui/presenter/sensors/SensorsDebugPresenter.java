/*
 * Shows the cached analytics events on a debug screen. On resume it registers a callback with the
 * SensorsCache singleton and then asks the cache for its list. The callback sorts each delivered
 * list newest first by saveTimestamp and passes it to the view. On stop it clears the callback, so
 * lists delivered after that no longer reach this presenter.
 */
package com.cyvitec.tiku.base.ui.presenter.sensors;

import com.cyvitec.tiku.base.ui.activity.sensors.SensorsDebugActivity;
import com.cyvitec.tiku.base.ui.contract.sensors.SensorsDebugContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.sensors.cache.SensorsCache;
import com.cyvitec.tiku.core.util.sensors.cache.SensorsEvent;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class SensorsDebugPresenter extends BaseQkPresenter<SensorsDebugContract.View,SensorsDebugActivity> implements SensorsDebugContract.Presenter {

    @Inject
    public SensorsDebugPresenter(){
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registering first means a callback is already in place when requestList is issued below.
        setCallback();
        getEventList();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Passing null drops the singleton's reference to the anonymous callback, and with it the
        // reference to this presenter that the callback holds.
        SensorsCache.getInstance().setCallback(null);

    }

    private void setCallback(){
        SensorsCache.getInstance().setCallback(new SensorsCache.SensorsCacheCallback() {
            @Override
            public void updateList(List<SensorsEvent> list) {
                // Sorts in place, so the list object handed over by the cache is reordered.
                // Timestamps 100, 300, 200 come out as 300, 200, 100. Equal timestamps return 0,
                // and Collections.sort is stable, so those events keep the cache's order.
                Collections.sort(list, new Comparator<SensorsEvent>() {
                    /*
                     * 返回负数           表示 p1 排在前面
                     * 返回正数           p2 排在前面
                     * 返回 0            表示不交换顺序
                     */
                    @Override
                    public int compare(SensorsEvent p1, SensorsEvent p2) {
                        if(p1.saveTimestamp>p2.saveTimestamp){
                            return -1;
                        }else if(p1.saveTimestamp<p2.saveTimestamp){
                            return 1;
                        }
                        return 0;
                    }

                });
                getView().setEventList(list);
            }
        });
    }

    @Override
    public void getEventList(){
        // Returns nothing. The view receives the list only through the callback installed in
        // setCallback.
        SensorsCache.getInstance().requestList();

    }

    public void clearCache(){
        SensorsCache.getInstance().clear();
    }
}
