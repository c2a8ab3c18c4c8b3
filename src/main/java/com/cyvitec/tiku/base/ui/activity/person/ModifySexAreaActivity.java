/*
 * A picker screen anchored to the bottom of the window. Depending on the type extra, the user
 * picks a sex on one wheel, or a province, city and district on three linked wheels. For type 1
 * the sex wheel is filled locally, and Complete sends the choice through presenter.updateTalUser.
 * For types 2 and 3, init asks the presenter for areas, and areasMaps later receives the city and
 * district maps, builds the wheels and preselects the cached user's current values. Scrolling the
 * province wheel reloads the city and district wheels, and scrolling the city wheel reloads the
 * districts. On Complete, type 2 sends the picked ids to presenter.updateRemoteUser and type 3
 * posts an EvSelectArea on RxBus, while an unchanged choice just closes the screen.
 */
package com.cyvitec.tiku.base.ui.activity.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.user.fusion.entity.TalAccReq;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.injector.DaggerComActComponent;
import com.cyvitec.tiku.base.ui.adapter.person.AreaAdapter;
import com.cyvitec.tiku.base.ui.adapter.person.GradeAdapter;
import com.cyvitec.tiku.base.ui.adapter.person.SexAdapter;
import com.cyvitec.tiku.base.ui.presenter.person.CompleteInfoPresenter;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.customview.wheelview.OnWheelChangedListener;
import com.cyvitec.tiku.core.customview.wheelview.OnWheelScrollListener;
import com.cyvitec.tiku.core.customview.wheelview.WheelView;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.Area;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.newentity.AreaWrap;
import com.cyvitec.tiku.lib.util.rxbus.EvSelectArea;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Route(path = "/person/modifysexarea")
public class ModifySexAreaActivity extends CompleteInfo_2Activity<CompleteInfoPresenter, GradeAdapter> {


    /**
     * Mode selector: 1 edits the sex, 2 edits the user's area remotely, and 3 picks an area and
     * posts it as an event. It is set by the ARouter injector and again by bundleData.
     */
    @Autowired(name = "type")
    public int type;

    @BindView(R.id.sexWheelView)
    WheelView sexWheelView;
    @BindView(R.id.wvProvince)
    WheelView wvProvince;
    @BindView(R.id.wvCity)
    WheelView wvCity;
    @BindView(R.id.wvDistrict)
    WheelView wvDistrict;
    @BindView(R.id.llSexAreaContent)
    LinearLayout llSexAreaContent;
    @BindView(R.id.llAreaContent)
    LinearLayout llAreaContent;

    SexAdapter sexAdapter;
    /**
     * True while the sex wheel is being dragged; the change listener skips selection updates until
     * the scroll-finished callback applies the final item.
     */
    boolean isScrolling;
    AreaAdapter provinceAdapter;
    AreaAdapter cityAdapter;
    AreaAdapter districtAdapter;
    /**
     * Maps each province to its cities and is filled by areasMaps; it stays null until the
     * presenter delivers areas, which onClick checks before reading the wheels.
     */
    Map<Area, ArrayList<Area>> maps;
    /**
     * Maps each city to its districts; a missing or empty entry leaves the district wheel without
     * a usable adapter.
     */
    Map<Area, ArrayList<Area>> districtMap;
    /**
     * Set while the province or city wheel is scrolling; onClick ignores Complete meanwhile,
     * because the dependent wheels are only rebuilt when the scroll finishes.
     */
    boolean provScrolling, cityScrolling;

    /**
     * Cached user snapshot taken in init, used to preselect the wheels and to detect unchanged
     * choices; it may be null, and every use checks that.
     */
    User user;

    /**
     * Starts this screen with the given type and applies the slide transition. ctx must be an
     * Activity, because the cast for overridePendingTransition throws ClassCastException
     * otherwise, after the start has already been requested.
     */
    public static void actionLaunch(Context ctx,int type){
        Intent intent = new Intent(ctx,ModifySexAreaActivity.class);
        intent.putExtra("type",type);
        ctx.startActivity(intent);
        ((Activity)ctx).overridePendingTransition(R.anim.share_snack_in, R.anim.out_to_down);
    }

    @Override
    public int initContentView() {
        return R.layout.user_activity_modify_sex_area;
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        if (getIntent() != null){
            type = getIntent().getIntExtra("type",0);
        }
        // The intent extra wins; saved state is consulted only when the extra yielded 0. For
        // example, an intent without the extra and a saved type of 2 gives 2.
        if (type == 0 && savedInstanceState != null){
            type = savedInstanceState.getInt("type",0);
        }
    }

    @Override
    protected void init() {
        presenter.attachView(this,this);
        user = UserInfoCache.getInstance().getUser();
        // Type 1 hides the area block and fills the sex wheel at once. Types 2 and 3 hide the
        // whole content block until areasMaps shows it again. Any other value loads nothing.
        if (type == 1){
            llAreaContent.setVisibility(View.GONE);
            initSexData();
        }else if (type == 2 || type == 3){
            llSexAreaContent.setVisibility(View.GONE);
            sexWheelView.setVisibility(View.GONE);
            presenter.getAreas(false);
        }
        getWindow().setGravity(Gravity.BOTTOM);

    }



    private void initSexData(){
        ArrayList<String> data = new ArrayList<>();
        // Item 0 and item 1 stand for sex codes 1 and 2, because onClick sends currentItem + 1.
        data.add("男");data.add("女");
        sexAdapter = new SexAdapter(mContext,data,18,16);
        sexWheelView.setVisibleItems(3);
        sexWheelView.setViewAdapter(sexAdapter);
        sexWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // During a drag, the final value is applied by onScrollingFinished instead, so
                // intermediate positions are not selected.
                if (!isScrolling) {
                    sexAdapter.setSelectedValue(sexAdapter.getItem(wheel
                            .getCurrentItem()));
                }
            }
        });
        sexWheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                isScrolling = true;
            }
            @Override
            public void onScrollingFinished(WheelView wheel) {
                isScrolling = false;
                sexAdapter.setSelectedValue(sexAdapter.getItem(wheel
                        .getCurrentItem()));
            }
        });
        // Preselects from the cached sex: code 2 selects item 1, and any other code selects item
        // 0. Without a cached user, the wheel keeps its default position.
        if (user != null)
        if (user.sex == 2){
            sexWheelView.setCurrentItem(1);
        }else{
            sexWheelView.setCurrentItem(0);
        }
    }

    @Override
    public void initInjector() {
        // Builds the Dagger component on top of the application's component and injects this
        // activity, which supplies presenter; the application must be a QkBaseApplication or the
        // cast fails.
        DaggerComActComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent()).build().inject(this);
    }


    @OnClick({R.id.tvCancel, R.id.tvComplete})
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        switch (view.getId()) {
            case R.id.tvCancel:
                finish();
                break;
            case R.id.tvComplete:
                if (type == 1){
                    // An unchanged sex closes the screen without sending a request. For example,
                    // cached sex 2 with the wheel on item 1 gives 1 + 1 == 2.
                    if (user != null && sexWheelView.getCurrentItem() + 1 == user.sex){
                        finish();
                        return;
                    }
                    TalAccReq.EditUserInfoReq req = new TalAccReq.EditUserInfoReq();
                    req.sex = String.valueOf(sexWheelView.getCurrentItem() + 1);
                    presenter.updateTalUser(req);
                }else if (type == 2 || type == 3){
                    // A wheel still settling would leave the city or district adapters out of step
                    // with the province, so the tap is ignored.
                    if (provScrolling || cityScrolling){
                        return;
                    }

                    // Without loaded area data the wheels have no adapters to read, so the screen
                    // shows an error toast and closes.
                    if (maps == null || maps.size() == 0){
                        showToastMsg("获取地铁失败，请重试");
                        finish();
                        return;
                    }

                    // The chosen city has no districts; the screen stays open so another city can
                    // be picked.
                    if (districtAdapter == null){
                        showToastMsg("无区县信息，无法完成操作");
                        return;
                    }
                    // Only type 2 compares against the cached user, and nothing is sent when all
                    // three ids match. A null cached id never equals a picked id, so the update
                    // goes ahead.
                    if (type == 2 && user != null && provinceAdapter.getItem(wvProvince.getCurrentItem()).id.equals(user.proid)
                            && cityAdapter.getItem(wvCity.getCurrentItem()).id.equals(user.cityid)
                            && districtAdapter.getItem(wvDistrict.getCurrentItem()).id.equals(user.areaid)){
                        finish();
                    }else{
                        final Area prov = provinceAdapter.getItem(wvProvince.getCurrentItem());
                        final Area city = cityAdapter.getItem(wvCity.getCurrentItem());
                        final Area dis = districtAdapter.getItem(wvDistrict
                                .getCurrentItem());
                        // Type 3 only reports the selection to EvSelectArea subscribers and leaves
                        // the user record untouched.
                        if (type == 3){
                            RxBus.getDefault().post(new EvSelectArea(prov,city,dis));
                            finish();
                        }else{
                            // Request keys are sorted by name in the TreeMap. subcity joins the
                            // three names with single spaces, so provinces P, city C and district
                            // D give "P C D".
                            TreeMap<String, String> args = new TreeMap<>();
                            args.put("proid", prov.id);
                            args.put("cityid", city.id);
                            args.put("areaid", dis.id);
                            args.put("subcity", prov.name + " " + city.name + " " + dis.name);
                            presenter.updateRemoteUser(args);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void areasMaps(AreaWrap maps) {
        llSexAreaContent.setVisibility(View.VISIBLE);
        // The parameter shadows the field, hence the explicit this.maps here and below.
        this.maps = maps.cityMap;
        districtMap = maps.districtmap;
        List<Area> prov = new ArrayList<>();
        for (Map.Entry<Area, ArrayList<Area>> entry : this.maps.entrySet()) {
            prov.add(entry.getKey());
        }
        int cur = getProvinIndex(prov);
        // cur falls back to 0 when the cached province is not found, so at least one province is
        // needed.
        setProvinceCity(cur, prov, this.maps.get(prov.get(cur)));
    }



    /**
     * Creates the adapters and scroll listeners for all three wheels. tempCity is the initial
     * province's city list and must be non-empty, because the district lookup reads its current
     * item.
     */
    private void setProvinceCity(int cur, final List<Area> prov, List<Area> tempCity) {
        provinceAdapter = new AreaAdapter(mContext,prov,18,16);
        wvProvince.setVisibleItems(3);
        wvProvince.setViewAdapter(provinceAdapter);
        // After a province scroll settles, the city wheel is rebuilt at index 0 and the districts
        // of that first city are loaded; get(0) relies on every province having at least one city.
        wvProvince.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                provScrolling = true;
            }
            @Override
            public void onScrollingFinished(WheelView wheel) {
                provScrolling = false;
                updateCites(maps.get(prov.get(wheel.getCurrentItem())), 0);
                Area key = prov.get(wheel.getCurrentItem());
                Area city = maps.get(key).get(0);
                updateDistrict(districtMap.get(city), 0);
                provinceAdapter.setSelectedValue(provinceAdapter
                        .getItem(wheel.getCurrentItem()).name);
            }
        });
        wvProvince.setCurrentItem(cur);

        cityAdapter = new AreaAdapter(mContext, tempCity, 18, 16);
        wvCity.setVisibleItems(3);
        wvCity.setViewAdapter(cityAdapter);
        wvCity.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                cityScrolling = true;
            }
            @Override
            public void onScrollingFinished(WheelView wheel) {
                cityScrolling = false;
                updateDistrict(districtMap.get(cityAdapter.getItem(wheel.getCurrentItem())), 0);
                cityAdapter.setSelectedValue(cityAdapter.getItem(wheel.getCurrentItem()).name);
            }
        });
        // Preselects the cached city, or index 0 when it is not found.
        wvCity.setCurrentItem(getCityIndex(tempCity));

        List<Area> tempDis = districtMap.get(tempCity.get(wvCity.getCurrentItem()));
        // With no districts, districtAdapter is not assigned here and the district wheel gets no
        // adapter, so onClick refuses to complete.
        if (tempDis == null || tempDis.isEmpty()){
            return;
        }
        districtAdapter = new AreaAdapter(mContext, tempDis, 18, 16);
        wvDistrict.setVisibleItems(3);
        wvDistrict.setViewAdapter(districtAdapter);
        wvDistrict.setCurrentItem(getDistrictIndex(tempDis));
    }

    /**
     * Linear search for the cached province id that returns its position, or 0 when there is no
     * user, no id or no match. For example, ids [A, B, C] with proid B gives 1.
     */
    public int getProvinIndex(List<Area>  prov){
        if (user != null && !TextUtils.isEmpty(user.proid)){
            int index = 0;
            for (Area bean : prov) {
                if (user.proid.equals(bean.id)) {
                    return index;
                } else {
                    index++;
                }
            }
        }
        return 0;
    }

    /**
     * Same search against the cached city id, over a city list.
     */
    public int getCityIndex(List<Area>  prov){
        if (user != null && !TextUtils.isEmpty(user.cityid)){
            int index = 0;
            for (Area bean : prov) {
                if (user.cityid.equals(bean.id)) {
                    return index;
                } else {
                    index++;
                }
            }
        }
        return 0;
    }

    /**
     * Same search against the cached district id, over a district list.
     */
    public int getDistrictIndex(List<Area>  dis){
        if (user != null && !TextUtils.isEmpty(user.areaid)){
            int index = 0;
            for (Area bean : dis) {
                if (user.areaid.equals(bean.id)) {
                    return index;
                } else {
                    index++;
                }
            }
        }
        return 0;
    }


    /**
     * Updates the city wheel
     */
    private void updateCites(ArrayList<Area> citesTemp, int cur) {
        // Replaces the adapter rather than updating it. cur must be a valid index into a non-empty
        // list, because get(cur) runs before the wheel is positioned.
        cityAdapter = new AreaAdapter(mContext, citesTemp, 18, 16);
        wvCity.setViewAdapter(cityAdapter);
        cityAdapter.setSelectedValue(citesTemp.get(cur).name);
        wvCity.setCurrentItem(cur);
    }

    /**
     * Updates the district wheel
     */
    private void updateDistrict(ArrayList<Area> districtsTemp, int cur) {
        // An empty or missing list empties the district wheel and clears districtAdapter.
        if (districtsTemp == null || districtsTemp.isEmpty()){
            districtAdapter = null;
            wvDistrict.setViewAdapter(new AreaAdapter(mContext, new ArrayList<Area>(), 18, 16));
            return;
        }
        // Assigning districtAdapter keeps onClick reading the same list the district wheel shows.
        districtAdapter = new AreaAdapter(mContext, districtsTemp, 18, 16);
        wvDistrict.setViewAdapter(districtAdapter);
        districtAdapter.setSelectedValue(districtsTemp.get(cur).name);
        wvDistrict.setCurrentItem(cur);
    }



    @Override
    public void modifyUserInfoSucc(User user) {
        super.modifyUserInfoSucc(user);
        llSexAreaContent.setVisibility(View.GONE);
        finish();
    }

    @Override
    public void getAreaFail() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getFuncName(){
        return "ModifySexAreaActivity";
    }
}
