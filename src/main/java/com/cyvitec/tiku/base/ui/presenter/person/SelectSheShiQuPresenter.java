/*
 * Loads the area rows from the static data service and turns them into a province → city →
 * district tree for the address picker view. getShengShiQu starts the request and reports request
 * errors to the view. Its map step hands the row list to splitAddressData, which builds the tree
 * on an IO thread and delivers it to getShengShiQuList on the main thread. Both chains are bound
 * to the view's lifecycle through getBindToLifecycle, so a view must be attached before
 * getShengShiQu is called.
 */
package com.cyvitec.tiku.base.ui.presenter.person;

import android.text.TextUtils;

import com.cyvitec.tiku.base.ui.activity.person.SelectSheShiQuActivity;
import com.cyvitec.tiku.base.ui.contract.person.SelectSheShiQuContract;
import com.cyvitec.tiku.core.api.StaticDataServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Area;
import com.cyvitec.tiku.lib.entity.PatternList;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 简述：地址选择器--省市区
 */

public class SelectSheShiQuPresenter extends BaseQkPresenter<SelectSheShiQuContract.View, SelectSheShiQuActivity> implements SelectSheShiQuContract.Presenter {


    /**
     * Set by the members injector after construction, so it is null until injection has run.
     */
    @Inject
    StaticDataServiceApi staticDataServiceApi;


    /**
     * Kept empty so the factory can construct the presenter first and inject its fields
     * afterwards.
     */
    @Inject
    public SelectSheShiQuPresenter() {
    }

    @Override
    public void getShengShiQu() {
        // The argument is passed to the service as is. The rows come back as a flat list in which
        // each row points at its parent through pid.
        staticDataServiceApi.getAreas("3")
                .compose(getView().<Result<PatternList<Area>>>getBindToLifecycle())
                .map(new Function<Result<PatternList<Area>>, Map<Area, ArrayList<Area>>>() {
                    @Override
                    public Map<Area, ArrayList<Area>> apply(Result<PatternList<Area>> result) throws Exception {
                        // The tree is built and delivered inside splitAddressData's own
                        // observable, so the view gets it from there and not from this chain's
                        // subscriber.
                        splitAddressData(result.res.list);
                        return new HashMap<Area, ArrayList<Area>>();
                    }
                }).subscribe(new BaseRxObserver<Map<Area, ArrayList<Area>>>() {
            @Override
            protected void onError(ResponeThrowable throwable) {
                // The view may already be detached when the error arrives, and returning here
                // avoids calling into a null view.
                if (getView() == null) {
                    return;
                }
                // Clears the loading dialog, lets the view switch to its network-error state, and
                // then shows the error text.
                getView().hideLoadingDialog();
                getView().networkError();
                getView().showToastMsg(throwable.getMessage());
            }

            @Override
            protected void onSuccess(Map<Area, ArrayList<Area>> data) {
            }
        });
    }

    /**
     * 把省市区的数据进行分割成集合
     */
    private void splitAddressData(final List<Area> addressList) {
        // The emitted tree maps each province to a list of one-entry maps, and each of those pairs
        // a city with its district list. For example, rows P{id 1, pid 0}, C{id 10, pid 1} and
        // D{id 100, pid 10} give {P: [{C: [D]}]}.
        Observable.create(new ObservableOnSubscribe<Map<Area, ArrayList<LinkedHashMap<Area, ArrayList<Area>>>>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<Area, ArrayList<LinkedHashMap<Area, ArrayList<Area>>>>> e) throws Exception {
                //Step 1:取省份数据
                //        获取pid  = 0的信息，就是！
                //        通过 id获取省的名字
                //        拿到省份id
                //Step 2：取市区数据
                //        拿到省份ID
                //        获取 pid == 省份id的数据，就是！
                //        拿到地区id
                //Step 3：以取区县数据
                //        获取 pid == 地区id 的数据，就是！
                //        分割数据
                Map<String, Area> temProvMap = new LinkedHashMap<String, Area>();//省临时集合
                // Keyed by city id and filled in the second pass. The third pass uses it to
                // recognise district rows, whose pid is a city id.
                Map<String, Area> temCityMap = new LinkedHashMap<String, Area>();//市临时集合
                // Being a LinkedHashMap, it keeps provinces in the order they appear in the input
                // list.
                Map<Area, ArrayList<LinkedHashMap<Area, ArrayList<Area>>>> orginMap = new LinkedHashMap<Area, ArrayList<LinkedHashMap<Area, ArrayList<Area>>>>();//要返回的真正的

                //拿到省级别，并且拿到省的Id
                for (Area item : addressList) {
                    // A pid of "0" marks a province. Each province gets an empty city list at
                    // once, so the later passes only ever append.
                    if ("0".equals(item.pid)) {
                        temProvMap.put(item.id, item);
                        orginMap.put(item, new ArrayList<LinkedHashMap<Area, ArrayList<Area>>>());
                    }
                }

                //拿到市、地区级别
                for (Area item : addressList) {
                    // Cities are matched in a pass of their own, after every province is known.
                    // This way a city row that comes before its province in the list is still
                    // placed.
                    if ("0".equals(item.pid)) {
                        continue;//省级别不执行
                    }
                    // Rows whose pid is not a province id get null here and are left for the
                    // district pass.
                    Area tempProv = temProvMap.get(item.pid);
                    if (tempProv != null && !TextUtils.isEmpty(tempProv.id) && tempProv.id.equals(item.pid)) {
                        // 市
                        ArrayList<LinkedHashMap<Area, ArrayList<Area>>> tempCityList = orginMap.get(tempProv);

                        if (tempCityList == null) {
                            tempCityList = new ArrayList<LinkedHashMap<Area, ArrayList<Area>>>();
                        }

                        // Each city gets its own one-entry map holding an empty district list,
                        // which the third pass fills in place.
                        LinkedHashMap<Area, ArrayList<Area>> valueMap = new LinkedHashMap<Area, ArrayList<Area>>();
                        valueMap.put(item, new ArrayList<Area>());

                        //mark it
                        temCityMap.put(item.id, item);

                        // Cities keep their input order within each province.
                        tempCityList.add(valueMap);
                        orginMap.put(tempProv, tempCityList);


                    }
                }

                //拿到地区级别
                for (Area item : addressList) {
                    if ("0".equals(item.pid)) {
                        continue;//省级别不执行
                    }
                    // A non-null match means the row is a city that has already been placed. Only
                    // rows whose parent is not a province continue.
                    Area proItem = temProvMap.get(item.pid);//这次匹配的是市的pid
                    if (proItem == null) {//只有等于null才是地区级别
                        Area areaItem = temCityMap.get(item.pid);//这次匹配的是地区的pid
                        // Rows whose parent is neither a province nor a recorded city are dropped
                        // from the tree.
                        if (areaItem == null) {
                            continue;
                        }
                        // areaItem is a city, so its pid is a province key. This fetches that
                        // province's city list, in which the city's map is searched for.
                        ArrayList<LinkedHashMap<Area, ArrayList<Area>>> cityList = orginMap.get(temProvMap.get(areaItem.pid));
                        // Scans the province's cities one by one, so each district costs a walk
                        // over its province's city list.
                        for (int i = 0; i < cityList.size(); i++) {
                            LinkedHashMap<Area, ArrayList<Area>> cityMap = cityList.get(i);
                            if (cityMap.get(areaItem) != null) {
                                for (Map.Entry<Area, ArrayList<Area>> entry : cityMap.entrySet()) {
                                    if (entry.getKey() != null) {
                                        if (entry.getKey().id.equals(item.pid)) {
                                            ArrayList<Area> districtList = entry.getValue();
                                            if (districtList == null) {
                                                districtList = new ArrayList<Area>();
                                            }
                                            // Appends to the list that is stored in the map, so
                                            // the tree is updated in place and districts keep
                                            // their input order.
                                            districtList.add(item);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                //数据放完后，就可以显示了
                if (e.isDisposed()) {
                    return;
                }
                // Emits the finished tree once.
                e.onNext(orginMap);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().<Map<Area, ArrayList<LinkedHashMap<Area, ArrayList<Area>>>>>getBindToLifecycle())
                .subscribe(new Consumer<Map<Area, ArrayList<LinkedHashMap<Area, ArrayList<Area>>>>>() {
                    @Override
                    public void accept(Map<Area, ArrayList<LinkedHashMap<Area, ArrayList<Area>>>> areaArrayListMap) throws Exception {
                        // This runs on the main thread because of observeOn, so the view's dialog
                        // and list are updated there.
                        getView().hideLoadingDialog();
                        getView().getShengShiQuList(areaArrayListMap);
                    }
                });
    }
}
