/*
 * Lets the user pick a live class time from a two-column grid and hands the chosen LiveClassTime
 * to the CallBack. The constructor only stores the list and callback. The views, the adapter and
 * the confirm handler are created in onCreate, which runs when the dialog is first shown. The
 * selection lives in LiveClassTimeAdapter and is read back through getSelectTime.
 */
package com.garrora.qingke.sdkmod.com.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.garrora.qingke.sdkbase.wdt.customview.recyclerview.GridSpaceItemDecoration;
import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.sys.ScreenUtil;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.entity.LiveClassTime;
import com.garrora.qingke.sdkmod.com.widget.dialog.adapter.LiveClassTimeAdapter;

import java.util.List;

/**
 * 地图页面的直播时间选择
 */
public class MapLiveTimeSelectorDialog extends BaseDialog {
    private RecyclerView recyclerView;
    private LiveClassTimeAdapter adapter;
    private Button liveBtn;
    private CallBack callback;
    private List<LiveClassTime> liveClassTimes;

    public MapLiveTimeSelectorDialog(Context context, List<LiveClassTime> liveClassTimes, CallBack callback) {
        super(context,0);
        this.callback = callback;
        this.liveClassTimes = liveClassTimes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qkcom_dialog_live_time_selector);
        // Back press and outside taps cannot close this dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        liveBtn = (Button) findViewById(R.id.btnConfirm);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),2);
        // Adds 16dp horizontal and vertical gaps between grid items; the span count given here
        // must match the GridLayoutManager's 2 columns.
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(2, ScreenUtil.dip2px(getContext(),16), ScreenUtil.dip2px(getContext(),16),false));
        adapter = new LiveClassTimeAdapter(liveClassTimes);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        liveBtn.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            // With no selection, a toast prompts the user to pick a class time; otherwise the
            // selection goes to the callback if one is set. This handler never dismisses the
            // dialog itself.
            if (adapter.getSelectTime() == null){
                MessageToast.showToast("还未选择直播上课时间哦~");
            }else {
                if (callback != null){
                    callback.onClick(adapter.getSelectTime());
                }
            }
        });
    }

    public interface CallBack {
        void onClick(LiveClassTime liveClassTime);
    }
}
