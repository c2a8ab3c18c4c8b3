/*
 * Lets the user pick a province and then a city on two linked wheels while completing a profile,
 * writes both into the passed CompleteUserInfo and moves on to school selection. The presenter
 * loads the area map and calls onAreasLoaded, which keeps the map, builds the province list from
 * its keys, sets up both wheels and then shows the next button. Settling the province wheel
 * rebuilds the city wheel from the map. Per-wheel scrolling flags suppress highlight updates while
 * a wheel moves, and they block the next button until it stops.
 */
package com.cyvitec.tiku.ui.activity.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.EmptyStateView;
import com.cyvitec.tiku.core.customview.wheelview.OnWheelChangedListener;
import com.cyvitec.tiku.core.customview.wheelview.OnWheelScrollListener;
import com.cyvitec.tiku.core.customview.wheelview.WheelView;
import com.cyvitec.tiku.lib.entity.Area;
import com.cyvitec.tiku.lib.entity.CompleteUserInfo;
import com.cyvitec.tiku.ui.adapter.AreaWheelAdapter;
import com.cyvitec.tiku.ui.presenter.ModifyInfoPresenter;
import com.cyvitec.tiku.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 完善信息选择地区
 */
public class SelectAreaActivity extends CompleteInfoActivity {

    /**
     * Attached in initUiAndData and detached in onDestroy; loadAreas answers through
     * onAreasLoaded.
     */
    @Inject
    ModifyInfoPresenter presenter;

    @BindView(R.id.wvProvince)
    WheelView wvProvince;
    @BindView(R.id.wvCity)
    WheelView wvCity;

    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.llAreaContent)
    LinearLayout llAreaContent;
    @BindView(R.id.btnGradeNext)
    Button btnGradeNext;
    @BindView(R.id.llAreaContainer)
    LinearLayout llAreaContainer;

    /**
     * Profile being built, read from the "completeUserInfoMap" extra or saved state; onClick fills
     * in the area fields and hands it to SelectSchoolActivity.
     */
    CompleteUserInfo userInfo2;
    AreaWheelAdapter provinceAdapter;
    AreaWheelAdapter cityAdapter;

    /**
     * Maps each province to its cities; null until onAreasLoaded runs, and read again each time
     * the province wheel settles.
     */
    Map<Area, ArrayList<Area>> areaMap;

    /**
     * Each flag is true between that wheel's onScrollingStarted and onScrollingFinished; while it
     * is set, onChanged skips its update and onClick ignores taps.
     */
    boolean provinceScrolling;
    boolean cityScrolling;

    /**
     * The key matches the one initUiAndData and onSaveInstanceState use.
     */
    public static void start(Context context, CompleteUserInfo userInfo) {
        Intent intent = new Intent(context, SelectAreaActivity.class);
        intent.putExtra("completeUserInfoMap", userInfo);
        context.startActivity(intent);
    }

    /**
     * Swaps in a fresh adapter for the new city list and resets the wheel to its first row; the
     * highlighted name comes from areas[index], and callers pass 0 so it matches that row. An
     * empty list throws on get.
     */
    private void updateCityWheel(ArrayList<Area> areas, int index) {
        cityAdapter = new AreaWheelAdapter(mContext, areas, 18, 16);
        // 不更新省的滚轮
        wvCity.setViewAdapter(cityAdapter);
        wvCity.setCurrentItem(0);
        cityAdapter.setSelectedName(areas.get(index).name);
    }

    /**
     * 初始化省市滚轮
     *
     * @param provinces 所有省
     * @param cities    第一个省下的市
     */
    private void setupWheels(final List<Area> provinces, List<Area> cities) {
        // 初始化省和市的wheelView
        provinceAdapter = new AreaWheelAdapter(mContext, provinces, 18, 16);

        // 设置可见条目数量
        wvProvince.setVisibleItems(5);
        wvProvince.setViewAdapter(provinceAdapter);
        // 添加change事件
        wvProvince.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (!provinceScrolling) {
                    // The provinces list is the same one given to provinceAdapter, so the wheel
                    // index picks the matching key in areaMap.
                    ArrayList<Area> cities = areaMap.get(provinces.get(wheel.getCurrentItem()));
                    updateCityWheel(cities, 0);
                    provinceAdapter.setSelectedName(provinceAdapter.getArea(wheel.getCurrentItem()).name);
                }
            }
        });
        // 添加滚动监听事件
        wvProvince.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                provinceScrolling = true;
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // The flag is cleared before the update so later onChanged calls are handled
                // again; the settled province is highlighted and its first city is selected.
                provinceScrolling = false;
                provinceAdapter.setSelectedName(provinceAdapter.getArea(wheel.getCurrentItem()).name);
                ArrayList<Area> cities = areaMap.get(provinces.get(wheel.getCurrentItem()));
                updateCityWheel(cities, 0);
            }
        });
        // Highlights the first province, matching the cities argument, which belongs to that
        // province.
        provinceAdapter.setSelectedName(provinceAdapter.getArea(0).name);

        // 设置city wheel
        cityAdapter = new AreaWheelAdapter(mContext, cities, 18, 16);
        wvCity.setViewAdapter(cityAdapter);

        wvCity.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (!cityScrolling) {
                    cityAdapter.setSelectedName(cityAdapter.getArea(wheel.getCurrentItem()).name);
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
                cityAdapter.setSelectedName(cityAdapter.getArea(wheel.getCurrentItem()).name);
            }
        });
        // Throws if the first province has no cities.
        cityAdapter.setSelectedName(cities.get(0).name);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_select_area;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle mSavedInstanceState) {
        StatusBarUtil.setColor(this,
                ContextCompat.getColor(mContext, R.color.blue_31c27c));
        // The intent extra takes precedence; saved state is read only when the extra is missing.
        if (getIntent() != null)
            userInfo2 = getIntent().getParcelableExtra("completeUserInfoMap");
        if (userInfo2 == null) {
            if (mSavedInstanceState != null) {
                userInfo2 = mSavedInstanceState.getParcelable("completeUserInfoMap");
            }
        }

        // Wraps the content in an empty or error state view whose retry reloads the areas.
        stateView = new EmptyStateView(mContext, llAreaContainer, llAreaContent);
        stateView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadAreas(true);
            }
        });

        presenter.attachView(this);
        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
        tvTitleBack.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvTitleTitle.setText(R.string.complete_info);
        presenter.loadAreas(true);
    }

    @OnClick(R.id.btnGradeNext)
    public void onClick() {
        // While a wheel still moves, its current item may not match the highlighted name, so the
        // tap is dropped.
        if (provinceScrolling || cityScrolling) {
            return;
        }
        Area province = provinceAdapter.getArea(wvProvince.getCurrentItem());
        Area city = cityAdapter.getArea(wvCity.getCurrentItem());
        userInfo2.proid = province.id;
        userInfo2.cityid = city.id;
        // Joins the two names with one space, e.g. province "A" and city "B" give "A B".
        userInfo2.subcity = province.name + " " + city.name;
        SelectSchoolActivity.start(mContext, userInfo2, 1);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored under the same key the intent uses, so initUiAndData finds it either way after
        // recreation.
        if (userInfo2 != null) {
            outState.putParcelable("completeUserInfoMap", userInfo2);
            outState.setClassLoader(getClass().getClassLoader());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAreasLoaded(final Map<Area, ArrayList<Area>> areaMap) {
        // Province order follows the map's entry-set iteration order, and both wheels index into
        // this list; an empty map makes provinces.get(0) throw.
        this.areaMap = areaMap;
        List<Area> provinces = new ArrayList<>();
        for (Map.Entry<Area, ArrayList<Area>> area : areaMap.entrySet()) {
            provinces.add(area.getKey());
        }
        setupWheels(provinces, areaMap.get(provinces.get(0)));
        // The button appears only once both adapters exist, which onClick depends on.
        btnGradeNext.setVisibility(View.VISIBLE);
    }
}
