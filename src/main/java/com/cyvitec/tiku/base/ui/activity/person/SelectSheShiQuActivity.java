/*
 * Shows three linked WheelView columns filled from a three-level map that the presenter delivers,
 * and hands the chosen names back to the caller as an AddSchAddress in the result Intent. init
 * hides the content and starts the load. getShengShiQuList stores the map and calls initData,
 * which builds all three adapters from it. The second column lists the keys of the maps stored
 * under the selected top-level key, and the third lists the areas stored under the selected
 * second-level key. Moving the first wheel rebuilds the second and third columns; moving the
 * second rebuilds only the third.
 */
package com.cyvitec.tiku.base.ui.activity.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.injector.DaggerComActComponent;
import com.cyvitec.tiku.base.ui.adapter.person.AreaAdapter;
import com.cyvitec.tiku.base.ui.contract.person.SelectSheShiQuContract;
import com.cyvitec.tiku.base.ui.presenter.person.SelectSheShiQuPresenter;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.customview.wheelview.OnWheelChangedListener;
import com.cyvitec.tiku.core.customview.wheelview.OnWheelScrollListener;
import com.cyvitec.tiku.core.customview.wheelview.WheelView;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.lib.entity.AddSchAddress;
import com.cyvitec.tiku.lib.entity.Area;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

public class SelectSheShiQuActivity extends BaseQkActivity<SelectSheShiQuPresenter> implements SelectSheShiQuContract.View {

    @Inject
    SelectSheShiQuPresenter mPresenter;
    /**
     * Public request code for this screen; actionLaunch takes its request code as a parameter and
     * does not read this constant itself.
     */
    public static final int SELECT_ADDRESS_REQUEST_CODE = 400;

    /**
     * context must be an Activity, because it is cast for both startActivityForResult and
     * overridePendingTransition; any other Context throws ClassCastException. The transition call
     * comes right after the start call so that it applies to this screen's entrance.
     */
    public static void actionLaunch(Context context, int requestCode) {
        Intent intent = new Intent(context, SelectSheShiQuActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
        ((Activity) context).overridePendingTransition(R.anim.share_snack_in, R.anim.out_to_down);
    }

    /**
     * The second and third adapters are replaced by new instances in updateShiQu whenever an upper
     * wheel settles on a new item.
     */
    AreaAdapter shengAdapter;
    AreaAdapter shiAdapter;
    AreaAdapter quAdapter;

    @BindView(R.id.wvSheng) WheelView wvSheng;
    @BindView(R.id.wvShi) WheelView wvShi;
    @BindView(R.id.wvQu) WheelView wvQu;
    @BindView(R.id.llShengShiQuContent) LinearLayout llShengShiQuContent;

    @Override
    public int initContentView() {
        return R.layout.user_activity_select_she_shi_qu;
    }

    @Override
    public void initInjector() {
        DaggerComActComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void init() {
        // The view must be attached before getShengShiQu runs, because its outcome comes back
        // through getShengShiQuList or networkError.
        mPresenter.attachView(this,this);
        getWindow().setGravity(Gravity.BOTTOM);

        // The wheels stay invisible while loading and are only shown once getShengShiQuList has
        // data to fill them.
        llShengShiQuContent.setVisibility(View.INVISIBLE);
        showLoadingDialog();
        loadingBackFinshPage();
        mPresenter.getShengShiQu();
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public String getFuncName() {
        return "SelectSheShiQuActivity";
    }

    /**
     * Both buttons close the screen, but only tvComplete sets a result first, so cancelling leaves
     * the Activity's default result.
     */
    @OnClick({R.id.tvCancel, R.id.tvComplete})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvCancel) {
            finish();
        } else if (id == R.id.tvComplete) {
            setResultData();
            finish();
        }
    }

    /**
     * Dereferences all three adapters, so initData must have run first. Each name is read from the
     * item at its wheel's current position, and a null item becomes an empty name rather than an
     * exception.
     */
    private void setResultData() {
        AddSchAddress address = new AddSchAddress();
        Area sheng = shengAdapter.getItem(wvSheng.getCurrentItem());
        address.shengName = sheng != null ? sheng.name : "";
        Area shi = shiAdapter.getItem(wvShi.getCurrentItem());
        address.shiName = shi != null ? shi.name : "";
        Area qu = quAdapter.getItem(wvQu.getCurrentItem());
        address.quName = qu != null ? qu.name : "";

        Intent intent = new Intent();
        // The caller reads the chosen names back under this extra key.
        intent.putExtra("address", address);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void networkError() {
        finish();
    }

    /**
     * Each top-level Area maps to a list of maps. The keys of each inner map are second-level
     * Areas, and each value is the list of third-level Areas under that key.
     */
    Map<Area, ArrayList<LinkedHashMap<Area, ArrayList<Area>>>> data;

    @Override
    public void getShengShiQuList(Map<Area, ArrayList<LinkedHashMap<Area, ArrayList<Area>>>> data) {
        this.data = data;
        llShengShiQuContent.setVisibility(View.VISIBLE);
        initData();
    }

    /**
     * The first column follows the map's key iteration order. The other two columns are derived
     * from whatever items the wheels currently show.
     */
    private void initData() {
        ArrayList<Area> shengList = new ArrayList<>();
        shengList.addAll(data.keySet());

        shengAdapter = new AreaAdapter(mContext, shengList,
                18, 16);
        wvSheng.setVisibleItems(5);
        wvSheng.setViewAdapter(shengAdapter);
        // onChanged also fires while the wheel is still moving. The flag skips those calls, and
        // onScrollingFinished does a single rebuild once the wheel is at rest.
        wvSheng.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if(!shengScrolling) {
                    updateShiQu(true);
                }
            }
        });

        wvSheng.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
                shengScrolling = true;
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                shengScrolling = false;
                updateShiQu(true);
            }
        });

        shiAdapter = new AreaAdapter(mContext, getShiList(),
                18, 16);
        wvShi.setVisibleItems(5);
        wvShi.setViewAdapter(shiAdapter);
        wvShi.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if(!shiScrolling) {
                    updateShiQu(false);
                }
            }
        });

        wvShi.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
                shiScrolling = true;
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                shiScrolling = false;
                updateShiQu(false);
            }
        });

        quAdapter = new AreaAdapter(mContext, getQuList(),
                18, 16);
        wvQu.setVisibleItems(5);
        wvQu.setViewAdapter(quAdapter);
    }

    /**
     * Each flag is true between onScrollingStarted and onScrollingFinished of its own wheel.
     */
    boolean shengScrolling = false;
    boolean shiScrolling = false;

    /**
     * flag is true when the first wheel moved. The second column must be rebuilt and reset to
     * position 0 before the third is built, because getQuList reads wvShi's current item. The
     * reset also keeps an old index from pointing past a shorter new list. Empty lists skip
     * setCurrentItem.
     */
    private void updateShiQu(boolean flag){
        if(flag) {
            shiAdapter = new AreaAdapter(mContext, getShiList(), 18, 16);
            wvShi.setViewAdapter(shiAdapter);
            if(shiAdapter.getItemsCount() > 0) {
                wvShi.setCurrentItem(0);
            }
        }

        quAdapter = new AreaAdapter(mContext, getQuList(), 18, 16);
        wvQu.setViewAdapter(quAdapter);
        if(quAdapter.getItemsCount() > 0) {
            wvQu.setCurrentItem(0);
        }
    }

    /**
     * Example: if the selected key maps to [{A:…, B:…}, {C:…}], the result is [A, B, C].
     * LinkedHashMap keeps each map's insertion order. A key with no entry gives an empty list.
     */
    private ArrayList<Area> getShiList(){
        ArrayList<Area> shiList = new ArrayList<>();
        ArrayList<LinkedHashMap<Area, ArrayList<Area>>> shis = data.get(shengAdapter.getItem(wvSheng.getCurrentItem()));
        for(int i=0; shis != null && i<shis.size(); i++) {
            for (Map.Entry<Area, ArrayList<Area>> entry : shis.get(i).entrySet()) {
                shiList.add(entry.getKey());
            }
        }
        return shiList;
    }

    /**
     * Matches the selected second-level area by id, not by object identity. The break only leaves
     * the current inner map, so a matching key in a later map of the list adds its areas as well.
     */
    private ArrayList<Area> getQuList(){
        ArrayList<Area> quList = new ArrayList<>();
        ArrayList<LinkedHashMap<Area, ArrayList<Area>>> shis = data.get(shengAdapter.getItem(wvSheng.getCurrentItem()));
        if(shis != null) {
            Area shi = shiAdapter.getItem(wvShi.getCurrentItem());
            for (int i = 0; i < shis.size(); i++) {
                for (Map.Entry<Area, ArrayList<Area>> entry : shis.get(i).entrySet()) {
                    if (shi.id.equals(entry.getKey().id)) {
                        quList.addAll(entry.getValue());
                        break;
                    }
                }
            }
        }
        return quList;
    }
}
