/*
 * Shows a bottom-anchored picker for one profile field chosen by the integer "type" extra. Type 1
 * shows a two-item sex wheel. Type 2 asks the presenter for areas; when onAreasLoaded delivers a
 * province-to-city map, it builds linked province and city wheels. On confirm, the picked values
 * are compared with the current User, and the screen either closes or sends the changed fields
 * through modifyInfo. Scrolling flags suppress change handling mid-scroll, and the city wheel is
 * rebuilt whenever the province settles.
 */
package com.cyvitec.tiku.ui.activity.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.wheelview.OnWheelChangedListener;
import com.cyvitec.tiku.core.customview.wheelview.OnWheelScrollListener;
import com.cyvitec.tiku.core.customview.wheelview.WheelView;
import com.cyvitec.tiku.lib.entity.Area;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.manager.UserManager;
import com.cyvitec.tiku.ui.adapter.AreaWheelAdapter;
import com.cyvitec.tiku.ui.adapter.SexWheelAdapter;
import com.cyvitec.tiku.ui.presenter.ModifyInfoPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

public class ModifySexAreaActivity extends CompleteInfoActivity {


    @BindView(R.id.sexWheelView)
    WheelView sexWheelView;
    @BindView(R.id.wvProvince)
    WheelView wvProvince;
    @BindView(R.id.wvCity)
    WheelView wvCity;
    @BindView(R.id.llAreaContent)
    LinearLayout llAreaContent;
    @BindView(R.id.llSexAreaContent)
    LinearLayout llSexAreaContent;


    /**
     * cityAdapter is recreated on every province change, so it always belongs to the list the city
     * wheel currently shows.
     */
    SexWheelAdapter sexAdapter;
    AreaWheelAdapter provinceAdapter;
    AreaWheelAdapter cityAdapter;

    @Inject
    ModifyInfoPresenter presenter;

    User user;

    /**
     * True between scroll start and finish. Change events during that time are ignored, and the
     * finish handler applies the final selection once.
     */
    boolean sexScrolling;

    /**
     * Province-to-city map set in onAreasLoaded. It is null until areas arrive, which the confirm
     * click checks.
     */
    Map<Area, ArrayList<Area>> areaMap;

    boolean provinceScrolling;
    boolean cityScrolling;


    /**
     * Builds both area wheels. A province change outside a scroll, or the end of any province
     * scroll, rebuilds the city wheel from areaMap at index 0 and highlights the chosen province.
     */
    private void setupAreaWheels(int initProvince,final List<Area> provinceList, List<Area> cityList) {
        provinceAdapter = new AreaWheelAdapter(mContext, provinceList, 18, 16);
        wvProvince.setVisibleItems(3);
        wvProvince.setViewAdapter(provinceAdapter);
        wvProvince.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (!provinceScrolling) {
                    // provinceList is the list captured at setup, so wheel positions map back to
                    // the same areaMap keys the wheel was built from.
                    updateCityWheel(areaMap.get(provinceList.get(wheel.getCurrentItem())), 0);
                    provinceAdapter.setSelectedText(provinceAdapter.getItem(wheel.getCurrentItem()).name);
                }
            }
        });
        wvProvince.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                provinceScrolling = true;
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                provinceScrolling = false;
                updateCityWheel(areaMap.get(provinceList.get(wheel.getCurrentItem())), 0);
                provinceAdapter.setSelectedText(provinceAdapter.getItem(wheel.getCurrentItem()).name);
            }
        });
        wvProvince.setCurrentItem(initProvince);

        cityAdapter = new AreaWheelAdapter(mContext, cityList, 18, 16);
        wvCity.setVisibleItems(3);
        wvCity.setViewAdapter(cityAdapter);
        wvCity.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (!cityScrolling) {
                    cityAdapter.setSelectedText(cityAdapter.getItem(wheel.getCurrentItem()).name);
                }
            }
        });
        wvCity.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                cityScrolling = true;
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                cityScrolling = false;
                cityAdapter.setSelectedText(cityAdapter.getItem(wheel.getCurrentItem()).name);
            }
        });

        // The initial city is searched only within the initial province's list. A saved city id
        // not found there gives 0.
        wvCity.setCurrentItem(findCityIndex(cityList));
    }

    /**
     * context must be an Activity, because it is cast for the enter and exit transition.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ModifySexAreaActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.share_snack_in,R.anim.out_to_down);
    }



    /**
     * Builds a fresh adapter instead of updating the old one, then highlights and selects the
     * entry at index. index must lie within cityList, since cityList.get is called on it.
     */
    private void updateCityWheel(ArrayList<Area> cityList, int index) {
        cityAdapter = new AreaWheelAdapter(mContext, cityList, 18, 16);
        wvCity.setViewAdapter(cityAdapter);

        cityAdapter.setSelectedText(cityList.get(index).name);
        wvCity.setCurrentItem(index);
    }


    /**
     * The stored sex value is wheel position plus one. Sex 2 selects item 1, any other value
     * selects item 0, and with no user the wheel keeps its default.
     */
    private void setupSexWheel() {
        ArrayList<String> sexList = new ArrayList<>();
        sexList.add("男");
        sexList.add("女");
        sexAdapter = new SexWheelAdapter(mContext, sexList, 18, 16);
        sexWheelView.setVisibleItems(3);
        sexWheelView.setViewAdapter(sexAdapter);
        sexWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (!sexScrolling) {
                    sexAdapter.setSelectedText(sexAdapter.getItem(wheel.getCurrentItem()));
                }
            }
        });
        sexWheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                sexScrolling = true;
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                sexScrolling = false;
                sexAdapter.setSelectedText(sexAdapter.getItem(wheel.getCurrentItem()));
            }
        });
        if(user != null){
           if(user.sex == 2){
               sexWheelView.setCurrentItem(1);
           }else{
               sexWheelView.setCurrentItem(0);
           }
        }
    }

    @Override
    public void onAreasLoaded(Map<Area, ArrayList<Area>> areaMap) {
        llSexAreaContent.setVisibility(View.VISIBLE);
        this.areaMap = areaMap;
        List<Area> provinceList = new ArrayList<>();
        for (Map.Entry<Area, ArrayList<Area>> areaArrayListEntry : areaMap.entrySet()) {
            provinceList.add(areaArrayListEntry.getKey());
        }

        // For example, if user.proid matches the third key, initProvince is 2 and the city wheel
        // opens on that province's list.
        int initProvince = findProvinceIndex(provinceList);
        List<Area> cityList = areaMap.get(provinceList.get(initProvince));

        setupAreaWheels(initProvince,provinceList, cityList);
    }

    /**
     * Linear search by id. It returns 0 when there is no user, no saved province id or no match,
     * so the first province is the fallback.
     */
    public int findProvinceIndex(List<Area> provinceList){
        if(user == null || TextUtils.isEmpty(user.proid) ){
            return 0;
        }
        int currentProvince = 0;
       for(Area temp : provinceList){
           if(user.proid.equals(temp.id)){
               return currentProvince;
           }
           currentProvince ++;
       }
     return 0;
    }

    /**
     * Same search for the city id, also falling back to 0.
     */
    public int findCityIndex(List<Area> cityList){
        if(user == null || TextUtils.isEmpty(user.cityid) ){
            return 0;
        }
        int currentCity = 0;
        for(Area temp : cityList){
            if(user.cityid.equals(temp.id)){
                return currentCity;
            }
            currentCity ++;
        }
        return 0;
    }



    @Override
    public void onSaveSuccess() {
        // The content is hidden before finishing so the picker disappears with the exit
        // transition.
        llSexAreaContent.setVisibility(View.GONE);
        finish();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_modify_sex_area;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        if(getIntent()!= null){
            schoolType = getIntent().getIntExtra("type",0);
        }
        // The "type" extra decides the mode: 1 for sex and 2 for area.
        if(schoolType != 0 && savedInstanceState != null){
            schoolType = savedInstanceState.getInt("type",0);
        }
        presenter.attachView(this);
        user = UserManager.getInstance().getUser();
        // Type 1 hides the area block and fills the sex wheel at once. Type 2 hides the content
        // until onAreasLoaded makes it visible.
        if (schoolType == 1) {
            llAreaContent.setVisibility(View.GONE);
            setupSexWheel();
        } else if (schoolType == 2) {
            llSexAreaContent.setVisibility(View.GONE);
            sexWheelView.setVisibility(View.GONE);
            presenter.loadAreas(false);
        }
        Window window = getWindow();
        // The window is anchored to the bottom of the screen, so the picker sits at the bottom
        // edge.
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onLoadError() {
        finish();
    }

    @OnClick({R.id.tvCancel, R.id.tvComplete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                finish();
                break;
            case R.id.tvComplete:
                if (schoolType == 1) {
                    // Item index plus one is compared with user.sex. For example, item 1 with sex
                    // 2 is unchanged and closes without a request.
                    if(user!= null && sexWheelView.getCurrentItem()+1 == user.sex){
                        finish();
                    }else{
                        TreeMap<String, String> params = new TreeMap<>();
                        params.put("sex", String.valueOf(sexWheelView.getCurrentItem() + 1));
                        presenter.modifyInfo(params);
                    }
                } else if (schoolType == 2) {
                    // Confirm is ignored while either area wheel is still scrolling, so the
                    // positions read below have settled.
                    if (this.provinceScrolling || this.cityScrolling ) {
                        return;
                    }
                    // Without loaded areas there is nothing to read from the adapters, so the
                    // screen shows a message and closes.
                    if (areaMap == null || areaMap.size() == 0) {
                        showToastMsg("获取地铁失败，请重试");
                        finish();
                        return;
                    }
                    // Unchanged province and city ids close the screen. Otherwise both ids and a
                    // space-joined province and city name label are sent.
                    if(user != null
                            &&  provinceAdapter.getItem(wvProvince.getCurrentItem()).id.equals(user.proid)
                            && cityAdapter.getItem(wvCity.getCurrentItem()).id.equals(user.cityid)){
                        finish();
                    }else{
                        Area provinceArea = provinceAdapter.getItem(wvProvince.getCurrentItem());
                        Area cityArea = cityAdapter.getItem(wvCity.getCurrentItem());
                        TreeMap<String, String> params = new TreeMap<>();
                        params.put("proid", provinceArea.id);
                        params.put("cityid", cityArea.id);
                        params.put("subcity", provinceArea.name + " " + cityArea.name);
                        presenter.modifyInfo(params);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
