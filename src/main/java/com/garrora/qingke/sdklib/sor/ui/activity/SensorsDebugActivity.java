/*
 * Shows the analytics events recorded by the SDK as a list, with a detail panel that steps through
 * them one at a time. onCreate builds the title bar, list, empty/error layout and refresh
 * listeners, then creates the presenter, which delivers events through setEventList. Tapping a row
 * opens the detail panel at that position. Last and Next move an index that setTvDetails clamps
 * against maxSize. Back closes the panel before it closes the screen, and onResume and onStop are
 * passed on to the presenter.
 */
package com.garrora.qingke.sdklib.sor.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkbase.wdt.customview.EmptyQkLayout;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.SmartRefreshLayout;
import com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.api.RefreshLayout;
import com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.listener.OnLoadmoreListener;
import com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.listener.OnRefreshListener;
import com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.listener.OnRefreshLoadmoreListener;
import com.garrora.qingke.sdklib.som.util.date.DateUtils;
import com.garrora.qingke.sdklib.sor.R;
import com.garrora.qingke.sdklib.sor.cache.SensorsEvent;
import com.garrora.qingke.sdklib.sor.ui.adapter.SensorsEventListAdapter;
import com.garrora.qingke.sdklib.sor.ui.contract.SensorsDebugContract;
import com.garrora.qingke.sdklib.sor.ui.presenter.SensorDebugPresenter;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * sensors事件查看器
 */
public class SensorsDebugActivity extends Activity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, SensorsDebugContract.View {
    private TextView tvTitleBack;
    private TextView tvTitleTv;
    private TextView rightTv;
    //详情布局
    private RelativeLayout detailsLayout;
    private TextView tvDetailsBack;
    private TextView tvUserId;
    private TextView tvActivityName;
    private TextView tvEventName;
    private TextView tvEventTime;
    private TextView tvEventInfo;
    private TextView tvLast;
    private TextView tvNext;
    private View bottomLayout;
    //详情最新位置
    private int eventDetailsIndex = 0;
    //列表控件
    protected SmartRefreshLayout smartRefreshLayout;
    protected RecyclerView recyclerView;
    public EmptyQkLayout emptyQkLayout;
    /**
     * Holds the event list. setTvDetails reads events from it by position, so its contents and
     * maxSize must stay in step.
     */
    private SensorsEventListAdapter mAdapter;
    private SensorDebugPresenter presenter;
    //最大个数
    private int maxSize = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qksor_activity_sensors_debug);
        initView();
        // initSmartRefresh must run before initEmptyLayout, which wraps the recyclerView and
        // mAdapter it creates. It must also run before registListener, whose setters return early
        // while smartRefreshLayout is null. initData comes last, so the presenter's first result
        // finds every view ready.
        initSmartRefresh();
        initEmptyLayout();
        registListener();
        initData();
    }

    private void initView() {
        tvTitleBack = findViewById(R.id.tvTitleBack);
        tvTitleTv = findViewById(R.id.tvTitleTitle);
        rightTv = findViewById(R.id.tvTitleRight);
        tvTitleTv.setText("事件列表");
        rightTv.setText("清空事件");

        detailsLayout = findViewById(R.id.event_details_layout);
        tvDetailsBack = findViewById(R.id.tvDetailsBack);
        tvUserId = findViewById(R.id.tvUserId);
        tvActivityName = findViewById(R.id.tvActivityName);
        tvEventName = findViewById(R.id.tvEventName);
        tvEventTime = findViewById(R.id.tvEventTime);
        tvEventInfo = findViewById(R.id.tvEventInfo);
        bottomLayout = findViewById(R.id.bottomLayout);
        tvLast = findViewById(R.id.tvLast);
        tvNext = findViewById(R.id.tvNext);

        // All five buttons share this activity's onClick, which dispatches on the view id.
        tvTitleBack.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        tvDetailsBack.setOnClickListener(this);
        tvLast.setOnClickListener(this);
        tvNext.setOnClickListener(this);
    }


    private void initSmartRefresh() {

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new SensorsEventListAdapter();
        recyclerView.setHasFixedSize(true);
        //构造RecyclerView
        setDisableBothRefresh();
        mAdapter.bindToRecyclerView(recyclerView);
        // Row taps go to onItemClick, which opens the detail panel for that row.
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Order matters here: setOnLoadMoreListener runs last, so the final state is load-more enabled
     * and pull-to-refresh disabled, overriding setDisableBothRefresh and setOnPullDownListener.
     * Every registered handler body is empty, so neither gesture fetches anything.
     */
    private void registListener() {
        // 设置刷新事件监听
        setOnPullDownListener();
        setOnBothRefreshListener();
        setOnLoadMoreListener();
    }

    private void initEmptyLayout() {
        //错误状态事件
        emptyQkLayout = new EmptyQkLayout(this, recyclerView, mAdapter);
        // The error button asks the presenter for the list again. presenter is assigned in
        // initData, which onCreate runs before any tap can arrive.
        emptyQkLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                presenter.getEventList();
            }
        });
        //空数据布局
        emptyQkLayout.setEmptyLayoutId(R.layout.qksor_list_empty);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The presenter gets this activity as its view and reports results back through
        // setEventList.
        presenter = new SensorDebugPresenter(this);
        presenter.getEventList();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Lifecycle calls reach the presenter after the framework's own handling.
        presenter.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    /**
     * 设置下拉刷新
     */
    public void setOnPullDownListener() {
        // Each of these setters does nothing if called before initSmartRefresh has found the
        // layout.
        if (smartRefreshLayout == null) {
            return;
        }
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }
        });
    }

    /**
     * 加载更多
     */
    public void setOnLoadMoreListener() {
        if (smartRefreshLayout == null) {
            return;
        }
        smartRefreshLayout.setEnableLoadmore(true);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
            }
        });
    }

    /**
     * 刷新和加载更多
     */
    public void setOnBothRefreshListener() {
        if (smartRefreshLayout == null) {
            return;
        }
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }
        });
    }

    /**
     * 不允许刷新
     */
    public void setDisableBothRefresh() {
        if (smartRefreshLayout == null) {
            return;
        }
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setEnableRefresh(false);
    }

    @Override
    public void setEventList(List<SensorsEvent> events) {
        // maxSize keeps the list length that setTvDetails uses for clamping, and the title shows
        // the count, so 12 events gives 事件(12).
        maxSize = events.size();
        mAdapter.setNewData(events);
        tvTitleTv.setText("事件" + "(" + events.size() + ")");
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped position becomes the current detail index once both panels are visible.
        detailsLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        setTvDetails(position);
    }


    private void setTvDetails(int index) {
        eventDetailsIndex = index;
        // The index is clamped into 0..maxSize-1 and stored back. With 5 events, -1 becomes 0 and
        // 7 becomes 4, so Last or Next past either end stays on the edge event.
        if (eventDetailsIndex < 0) {
            eventDetailsIndex = 0;
        }
        if (eventDetailsIndex > maxSize - 1) {
            eventDetailsIndex = maxSize - 1;
        }
        SensorsEvent event = mAdapter.getItem(eventDetailsIndex);
        tvUserId.setText("UserId：" + event.uid);
        tvActivityName.setText("页面名：" + event.activityName);
        tvEventName.setText("事件名：" + event.eventName);
        // saveTimestamp is divided by 1000 before formatting, the same conversion the list rows
        // use, so both show the same time.
        tvEventTime.setText("时间：  " + DateUtils.getYMDHMS(event.saveTimestamp / 1000L));
        tvEventInfo.setText(jsonFormate(event.info));
        // At the ends the arrows hide: index 0 hides Last, the final index hides Next, and with a
        // single event (maxSize 1) both are hidden.
        if (maxSize == 0) {
            tvLast.setVisibility(View.INVISIBLE);
            tvNext.setVisibility(View.INVISIBLE);
        } else if (eventDetailsIndex == 0) {
            tvLast.setVisibility(View.INVISIBLE);
            tvNext.setVisibility(maxSize > 1 ? View.VISIBLE : View.INVISIBLE);
        } else if (eventDetailsIndex == maxSize - 1) {
            tvLast.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.INVISIBLE);
        } else {
            tvLast.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.VISIBLE);
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Every click is first reported to the Sensors Data SDK and then dispatched on the view
        // id.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        int id = view.getId();
        if (id == R.id.tvTitleBack) {
            finish();
        } else if (id == R.id.tvTitleRight) {
            //清空事件
            presenter.clearCache();
        } else if (id == R.id.tvDetailsBack) {
            detailsLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else if (id == R.id.tvLast) {
            // The index is moved here and then clamped by setTvDetails, which also writes it back
            // to eventDetailsIndex.
            --eventDetailsIndex;
            setTvDetails(eventDetailsIndex);
        } else if (id == R.id.tvNext) {
            ++eventDetailsIndex;
            setTvDetails(eventDetailsIndex);
        }
    }


    @Override
    public void onBackPressed() {
        // When the detail panel is open, Back only closes it. A second press finishes the
        // activity.
        if (detailsLayout.getVisibility() == View.VISIBLE) {
            detailsLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    /**
     * 格式化json
     */
    private String jsonFormate(String jsonStr) {
        // jsonStr must not be null, because startsWith would throw and only JSONException is
        // caught.
        String splitStr = System.getProperty("line.separator");
        try {
            // Text starting with { or [ is re-indented with 4 spaces. Any other text, or JSON that
            // fails to parse, passes through unchanged.
            if (jsonStr.startsWith("{")) {
                JSONObject json = new JSONObject(jsonStr);
                jsonStr = json.toString(4);
            } else if (jsonStr.startsWith("[")) {
                JSONArray array = new JSONArray(jsonStr);
                jsonStr = array.toString(4);
            }
        } catch (JSONException e) {
        }
        // The leading separator makes split return an empty first element, so the result starts
        // with a blank line, and each piece is rejoined with \n, including a trailing one. For
        // example, {"a":1} becomes \n{\n    "a": 1\n}\n.
        String[] split = (splitStr + jsonStr).split(splitStr);
        String result = "";
        for (String str : split) {
            result += str + "\n";
        }
        return result;
    }
}
