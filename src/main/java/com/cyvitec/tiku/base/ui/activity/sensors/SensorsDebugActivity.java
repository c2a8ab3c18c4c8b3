/*
 * Shows a debug list of cached SensorsEvent records and a details overlay for one record, with
 * previous/next stepping. The presenter passes the list to setEventList, which also sets maxSize.
 * Clicking an item opens the overlay at that position, and tvLast/tvNext move eventDetailsIndex
 * one step through setTvDetails, which clamps it to 0..maxSize-1. The title bar's right text asks
 * the presenter to clear its cache. Back first closes an open overlay and finishes the activity
 * only when the overlay is already hidden.
 */
package com.cyvitec.tiku.base.ui.activity.sensors;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.R2;
import com.cyvitec.tiku.base.injector.DaggerComActComponent;
import com.cyvitec.tiku.base.ui.adapter.sensors.SensorsEventListAdapter;
import com.cyvitec.tiku.base.ui.contract.sensors.SensorsDebugContract;
import com.cyvitec.tiku.base.ui.presenter.sensors.SensorsDebugPresenter;
import com.cyvitec.tiku.core.base.activity.BaseQkRyActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.util.date.DateUtils;
import com.cyvitec.tiku.core.util.sensors.cache.SensorsEvent;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/common/sensors")
public class SensorsDebugActivity extends BaseQkRyActivity<SensorsDebugPresenter, SensorsEventListAdapter> implements SensorsDebugContract.View, BaseQuickAdapter.OnItemClickListener {
    @BindView(R2.id.event_details_layout)
    RelativeLayout detailsLayout;
    @BindView(R2.id.tvDetailsBack)
    TextView tvDetailsBack;
    @BindView(R2.id.tvUserId)
    TextView tvUserId;
    @BindView(R2.id.tvActivityName)
    TextView tvActivityName;
    @BindView(R2.id.tvEventName)
    TextView tvEventName;
    @BindView(R2.id.tvEventTime)
    TextView tvEventTime;
    @BindView(R2.id.tvEventInfo)
    TextView tvEventInfo;
    @BindView(R2.id.bottomLayout)
    View bottomLayout;
    @BindView(R2.id.tvLast)
    TextView tvLast;
    @BindView(R2.id.tvNext)
    TextView tvNext;

    /**
     * eventDetailsIndex is the adapter position shown in the overlay. maxSize is the size of the
     * last list given to setEventList and serves as the upper bound for that index.
     */
    private int eventDetailsIndex = 0;
    private int maxSize = 0;

    @Override
    protected int initContentView() {
        return R.layout.activity_sensors_debug;
    }


    @Override
    public void initInjector() {
        DaggerComActComponent
                .builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build()
                .inject(this);
    }


    @Override
    protected void init() {
        presenter.attachView(this, this);
        initSmartRefresh(R.id.smartRefreshLayout);
        initRecyclerView(R.id.recyclerView);
        setCenterText("事件列表");
        setOnBack();
        setTitleRightText("清空事件");
        // The title-right click only calls presenter.clearCache. Any refresh of the list must come
        // back through setEventList.
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                presenter.clearCache();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The adapter is created here, so setEventList and setTvDetails, which both use mAdapter,
        // depend on init having run first.
        mAdapter = new SensorsEventListAdapter();
        recyclerView.setHasFixedSize(true);
        setDisableBothRefresh();
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void setEventList(List<SensorsEvent> list) {
        // maxSize is updated together with the adapter data, so the clamping in setTvDetails
        // matches the items the adapter holds.
        this.maxSize = list.size();
        mAdapter.setNewData(list);
        // The title shows the count. For example, a list of 3 events gives "事件(3)".
        setCenterText("事件(" + list.size() + ")");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        detailsLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        setTvDetails(position);
    }

    /**
     * The requested index is clamped before the lookup. With maxSize 5, a request for 5 becomes 4,
     * and a request for -1 becomes 0.
     */
    private void setTvDetails(int index) {
        this.eventDetailsIndex = index;
        if (eventDetailsIndex < 0) {
            eventDetailsIndex = 0;
        }
        if (eventDetailsIndex >= maxSize) {
            eventDetailsIndex = maxSize - 1;
        }
        SensorsEvent sensorsEvent = mAdapter.getItem(eventDetailsIndex);
        tvUserId.setText("UserId：" + sensorsEvent.uid);
        tvActivityName.setText("页面名：" + sensorsEvent.activityName);
        tvEventName.setText("事件名：" + sensorsEvent.eventName);
        tvEventTime.setText("时间：  " + DateUtils.getYMDHMS(sensorsEvent.saveTimestamp / 1000));
        tvEventInfo.setText(jsonFormate(sensorsEvent.info));

        if (maxSize == 0) {
            tvLast.setVisibility(View.INVISIBLE);
            tvNext.setVisibility(View.INVISIBLE);
            return;
        }
        // Button visibility is chosen from the requested index, not the clamped one. For maxSize 1
        // and index 0, both buttons are hidden. For maxSize 3, index 0 shows only next, index 2
        // shows only previous, and index 1 shows both.
        if (index == 0) {
            tvLast.setVisibility(View.INVISIBLE);
            tvNext.setVisibility(maxSize > 1 ? View.VISIBLE : View.INVISIBLE);

        } else if (index == maxSize - 1) {
            tvLast.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.INVISIBLE);
        } else {
            tvLast.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R2.id.tvDetailsBack, R2.id.tvLast, R2.id.tvNext})
    public void onViewClicked(View view) {
        int i = view.getId();
        // Hiding the overlay leaves eventDetailsIndex unchanged. The next item click sets it again
        // anyway.
        if (i == R.id.tvDetailsBack) {
            detailsLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else if (i == R.id.tvLast) {
            // The pre-decrement and pre-increment change the field before the call, so from index
            // 2 tvLast requests 1 and tvNext requests 3. setTvDetails then stores the clamped
            // value.
            setTvDetails(--eventDetailsIndex);
        } else if (i == R.id.tvNext) {
            setTvDetails(++eventDetailsIndex);
        }
    }


    @Override
    public void onBackPressed() {
        // While the overlay is visible, back only closes the overlay and its bottom bar, and the
        // activity stays open.
        if (detailsLayout.getVisibility() == View.VISIBLE) {
            detailsLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    // Pretty-prints JSON text; anything else is kept as is. Every line ends with '\n'.
    private String jsonFormate(String jsonStr) {
        // The platform line separator is used below as the split pattern.
        String LINE_SEPARATOR = System.getProperty("line.separator");
        String json = "";
        try {
            // Only text that begins with { or [ is parsed. toString(4) indents each nesting level
            // by four spaces. If parsing fails, the raw text is kept.
            if (jsonStr.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(jsonStr);
                json = jsonObject.toString(4);
            } else if (jsonStr.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(jsonStr);
                json = jsonArray.toString(4);
            } else {
                json = jsonStr;
            }

        } catch (JSONException e) {
            json = jsonStr;
        }
        // The leading separator makes the first piece empty, so the result starts with a blank
        // line. split drops trailing empty pieces, and the loop appends '\n' to each piece. For
        // example, "a\nb" splits into "", "a" and "b", which gives "\na\nb\n".
        String arrJson[] = (LINE_SEPARATOR + json).split(LINE_SEPARATOR);
        json = "";
        for (String str : arrJson) {
            json += str + '\n';
        }
        return json;

    }


    @Override
    public String getFuncName() {
        return "神策debug";
    }
}
