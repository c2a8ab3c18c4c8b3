/*
 * Shows a bottom-anchored picker with three wheels for province, city and district, and returns
 * the chosen items as an AddSchAddress result. AreaPresenter loads the area tree; onAreasLoaded
 * stores it and builds the wheels, the content stays invisible until then, and a load error closes
 * the screen. Each wheel's choices come from the wheel to its left: changing the province rebuilds
 * the city and district wheels, and changing the city rebuilds only the district wheel. The
 * complete button writes the three current items as the result before finishing, and cancel
 * finishes without setting one.
 */
package com.cyvitec.tiku.ui.activity.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.wheelview.OnWheelChangedListener;
import com.cyvitec.tiku.core.customview.wheelview.OnWheelScrollListener;
import com.cyvitec.tiku.core.customview.wheelview.WheelView;
import com.cyvitec.tiku.lib.entity.AddSchAddress;
import com.cyvitec.tiku.lib.entity.Area;
import com.cyvitec.tiku.ui.adapter.AreaWheelAdapter;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.view.AreaView;
import com.cyvitec.tiku.ui.presenter.AreaPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

public class SelectSheShiQuActivity extends BaseTitleLoadActivity implements AreaView {


    @Inject
    AreaPresenter presenter;
    @BindView(R.id.llShengShiQuContent)
    LinearLayout llShengShiQuContent;
    @BindView(R.id.wvSheng)
    WheelView wvSheng;
    @BindView(R.id.wvShi)
    WheelView wvShi;
    @BindView(R.id.wvQu)
    WheelView wvQu;

    AreaWheelAdapter provinceAdapter;
    AreaWheelAdapter cityAdapter;
    AreaWheelAdapter districtAdapter;
    /**
     * True while the user drags that wheel; rebuilding is then deferred until the drag ends.
     */
    boolean provinceScrolling;
    boolean cityScrolling;


    /**
     * Tree keyed by province; each province maps to a list of maps from city to its districts.
     * getCityList and getDistrictList read it together with the current wheel positions.
     */
    Map<Area, ArrayList<LinkedHashMap<Area, ArrayList<Area>>>> areaMap;

    /**
     * These hold the ids passed in at start as strings; submitAddress overwrites them with the
     * chosen ids, and onSaveInstanceState stores any that are non-empty.
     */
    String shiId;
    String shengId;
    String quId;


    /**
     * context must be an Activity because the result is requested with startActivityForResult, and
     * the slide animation is applied to that caller's transition.
     */
    public static void start(Context context, int requestCode, int shengId, int shiId, int quId) {
        Intent intent = new Intent(context, SelectSheShiQuActivity.class);
        intent.putExtra("shengId", shengId);
        intent.putExtra("shiId", shiId);
        intent.putExtra("quId", quId);
        ((Activity) context).startActivityForResult(intent, requestCode);
        ((Activity) context).overridePendingTransition(R.anim.share_snack_in, R.anim.out_to_down);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_select_she_shi_qu;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        presenter.attachView(this);
        Intent intent = getIntent();
        if (intent != null) {
            shengId = idExtra(intent, "shengId");
            shiId = idExtra(intent, "shiId");
            quId = idExtra(intent, "quId");
        }
        // Anchors the window to the bottom edge; INVISIBLE hides the content but keeps its space
        // until the areas arrive.
        getWindow().setGravity(Gravity.BOTTOM);
        llShengShiQuContent.setVisibility(View.INVISIBLE);
        presenter.loadAreas();

    }

    /**
     * Reads the extra whatever type it was stored as and converts it to text, so an int id 12 from
     * start becomes "12"; a missing extra or bundle gives null.
     */
    private static String idExtra(Intent intent, String key) {
        Bundle extras = intent.getExtras();
        Object value = extras != null ? extras.get(key) : null;
        return value != null ? String.valueOf(value) : null;
    }

    /**
     * The city wheel is rebuilt first because getDistrictList reads its current item, so the new
     * city adapter must be set and reset to index 0 before the districts are built. Passing false
     * keeps the city wheel and rebuilds only the districts. An empty list leaves the wheel's
     * current index as it was.
     */
    private void refreshCityAndDistrict(boolean reflashCity) {
        if (reflashCity) {
            cityAdapter = new AreaWheelAdapter(mContext, getCityList(), 18, 16);
            wvShi.setViewAdapter(cityAdapter);
            if (cityAdapter.getItemsCount() > 0) {
                wvShi.setCurrentItem(0);
            }
        }
        districtAdapter = new AreaWheelAdapter(mContext, getDistrictList(), 18, 16);
        wvQu.setViewAdapter(districtAdapter);
        if (districtAdapter.getItemsCount() > 0) {
            wvQu.setCurrentItem(0);
        }
    }

    /**
     * A wheel with no item at its current index contributes an empty name and id.
     */
    private void submitAddress() {
        AddSchAddress addSchAddress = new AddSchAddress();
        Area shengItem = provinceAdapter.getItem(wvSheng.getCurrentItem());
        addSchAddress.shengName = shengItem != null ? shengItem.name : "";
        Area shiItem = cityAdapter.getItem(wvShi.getCurrentItem());
        addSchAddress.shiName = shiItem != null ? shiItem.name : "";
        Area quItem = districtAdapter.getItem(wvQu.getCurrentItem());
        addSchAddress.quName = quItem != null ? quItem.name : "";
        shengId = shengItem != null ? shengItem.id : "";
        addSchAddress.shengId = shengId;
        shiId = shiItem != null ? shiItem.id : "";
        addSchAddress.shiId = shiId;
        quId = quItem != null ? quItem.id : "";
        addSchAddress.quId = quId;

        Intent intent = new Intent();
        intent.putExtra("address", addSchAddress);
        // Only the result is set here; onClick finishes the activity right after.
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * The order matters: the province adapter comes first because getCityList reads it, then the
     * cities, then the districts, which read the city wheel.
     */
    private void setupWheels() {

        //省级联动
        ArrayList<Area> provinceList = new ArrayList<>();
        // Province order follows the key order of the map given to onAreasLoaded.
        provinceList.addAll(areaMap.keySet());
        provinceAdapter = new AreaWheelAdapter(mContext, provinceList, 18, 16);

        wvSheng.setVisibleItems(5);
        wvSheng.setViewAdapter(provinceAdapter);

        wvSheng.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // During a drag the rebuild is skipped here and done once in onScrollingFinished
                // instead of for every item passed.
                if (!provinceScrolling) {
                    refreshCityAndDistrict(true);
                }
            }
        });
        wvSheng.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingFinished(WheelView wheel) {
                provinceScrolling = false;
                refreshCityAndDistrict(true);
            }

            @Override
            public void onScrollingStarted(WheelView wheel) {
                provinceScrolling = true;
            }
        });


        cityAdapter = new AreaWheelAdapter(mContext, getCityList(), 18, 16);
        wvShi.setVisibleItems(5);
        wvShi.setViewAdapter(cityAdapter);
        wvShi.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (!cityScrolling) {
                    refreshCityAndDistrict(false);
                }
            }
        });
        wvShi.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                cityScrolling = true;
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                cityScrolling = false;
                refreshCityAndDistrict(false);
            }
        });


        districtAdapter = new AreaWheelAdapter(mContext, getDistrictList(), 18, 16);
        wvQu.setVisibleItems(5);
        wvQu.setViewAdapter(districtAdapter);
    }

    /**
     * Collects the city keys of every map in the current province's list, in list order and then
     * entry order; an unknown province gives an empty list.
     */
    private ArrayList<Area> getCityList() {
        ArrayList<Area> list = new ArrayList<>();
        Area provinceRoot = provinceAdapter.getItem(wvSheng.getCurrentItem());
        ArrayList<LinkedHashMap<Area, ArrayList<Area>>> listMap = areaMap.get(provinceRoot);
        for (int i = 0; listMap != null && i < listMap.size(); i++) {
            LinkedHashMap<Area, ArrayList<Area>> areaMap = listMap.get(i);
            Iterator<Map.Entry<Area, ArrayList<Area>>> entries = areaMap.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<Area, ArrayList<Area>> entry = entries.next();
                list.add(entry.getKey());
            }
        }
        return list;
    }

    /**
     * Matches the current city by id, not by object, and adds its districts. break ends only the
     * scan of one map, so the remaining maps in the list are still searched. Example: with cities
     * A and B in one map and the city wheel on B, B's districts are returned.
     */
    private ArrayList<Area> getDistrictList() {
        ArrayList<Area> list = new ArrayList<>();

        Area provinceRoot = provinceAdapter.getItem(wvSheng.getCurrentItem());
        ArrayList<LinkedHashMap<Area, ArrayList<Area>>> listMap = areaMap.get(provinceRoot);
        if (listMap != null) {
            Area cityRoot = cityAdapter.getItem(wvShi.getCurrentItem());
            for (int i = 0; i < listMap.size(); i++) {
                LinkedHashMap<Area, ArrayList<Area>> areaMap = listMap.get(i);
                Iterator<Map.Entry<Area, ArrayList<Area>>> entries = areaMap.entrySet().iterator();
                while (entries.hasNext()) {
                    Map.Entry<Area, ArrayList<Area>> entry = entries.next();
                    Area key = entry.getKey();
                    if (cityRoot.id.equals(key.id)) {
                        list.addAll(entry.getValue());
                        break;
                    }
                }
            }
        }
        return list;
    }

    @Override
    public void onLoadError() {
        finish();
    }

    @Override
    public void onAreasLoaded(Map<Area, ArrayList<LinkedHashMap<Area, ArrayList<Area>>>> areaMap) {
        // The tree is stored before setupWheels, which reads it.
        this.areaMap = areaMap;
        llShengShiQuContent.setVisibility(View.VISIBLE);
        setupWheels();
    }

    @OnClick({R.id.tvCancel, R.id.tvComplete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                finish();
                break;
            case R.id.tvComplete:
                submitAddress();
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Null or empty ids are not written.
        if (!TextUtils.isEmpty(shengId)) {
            outState.putString("shengId", shengId);
        }
        if (!TextUtils.isEmpty(shiId)) {
            outState.putString("shiId", shiId);
        }
        if (!TextUtils.isEmpty(quId)) {
            outState.putString("quId", quId);
        }
        super.onSaveInstanceState(outState);
    }
}
