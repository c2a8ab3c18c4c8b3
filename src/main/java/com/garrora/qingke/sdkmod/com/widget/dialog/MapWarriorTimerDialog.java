/*
 * Shows a non-cancelable countdown for a challenge level, with a list of WarriorLessonBean items
 * below it. getInstance builds the dialog through the constructor, which only stores the elapsed
 * time, the list and the listener. onCreate inflates the layout, sizes the list container, binds
 * MathWarriorTimerAdapter and starts the CountDownTimer. Each tick redraws the remaining minutes
 * and seconds, onFinish dismisses, and dismiss cancels the timer so no ticks run after closing.
 * Tapping a row passes this dialog and the tapped bean to MathWarriorTimerListener without
 * dismissing.
 */
package com.garrora.qingke.sdkmod.com.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import com.garrora.qingke.sdklib.som.util.sys.ScreenUtil;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.ui.entity.WarriorLessonBean;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

/**
 * 地图页的挑战关卡倒计时查看
 */
public class MapWarriorTimerDialog extends BaseDialog implements View.OnClickListener {
    private MathWarriorTimerAdapter adapter;
    private ImageView ivCloseDialog;
    private TextView tvWarriorTimer;
    private RecyclerView recyclerView;
    private CountDownTimer countDownTimer;
    private Context mContext;
    private List<WarriorLessonBean> warriorLessonBeanList;
    private LinearLayout llItemContainer;
    private MathWarriorTimerListener mathWarriorTimerListener;

    /**
     * Elapsed milliseconds of the 30-minute window, which startCountTime subtracts from that
     * window.
     */
    private long countTime;

    public static MapWarriorTimerDialog getInstance(Context context, long timer, List<WarriorLessonBean> list, MathWarriorTimerListener listener) {
        MapWarriorTimerDialog mapWarriorTimerDialog = new MapWarriorTimerDialog(context,timer,list,listener);
        // Back press and outside taps are disabled, leaving the close image and the end of the
        // timer as the ways out.
        mapWarriorTimerDialog.setCancelable(false);
        mapWarriorTimerDialog.setCanceledOnTouchOutside(false);
        return mapWarriorTimerDialog;
    }

    public MapWarriorTimerDialog(Context mContext,long countTime,List<WarriorLessonBean> warriorLessonBeanList, MathWarriorTimerListener listener){
        super(mContext, R.style.dialog_half_transparent_style_no_float);
        this.mathWarriorTimerListener = listener;
        this.mContext = mContext;
        this.warriorLessonBeanList = warriorLessonBeanList;
        this.countTime = countTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qkcom_dialog_map_warrior_timer);
        ivCloseDialog = (ImageView)findViewById(R.id.ivCloseDialog);
        tvWarriorTimer = (TextView)findViewById(R.id.tvWarriorTimer);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        llItemContainer = (LinearLayout) findViewById(R.id.llItemContainer);

        ivCloseDialog.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        ViewGroup.LayoutParams layoutParams = llItemContainer.getLayoutParams();
        // Three or more rows get a fixed 250dp container so the RecyclerView scrolls inside it;
        // fewer rows let the container wrap its content.
        if (warriorLessonBeanList.size() >= 3){
            layoutParams.height = ScreenUtil.dip2px(mContext,250);
        }else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        llItemContainer.setLayoutParams(layoutParams);

        // The adapter is created and attached only once per instance; later calls just hand it the
        // list again.
        if (adapter == null){
            adapter = new MathWarriorTimerAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setdData(warriorLessonBeanList);
        }else {
            adapter.setdData(warriorLessonBeanList);
        }
        startCountTime();
    }

    private void startCountTime(){
        // left is the remaining time in seconds, truncated by integer division. For example,
        // countTime 600000 ms gives (1800000 - 600000) / 1000 = 1200 s, so the timer runs for
        // 1200000 ms in 1-second steps. If countTime is 30 minutes or more, left is zero or
        // negative, and CountDownTimer finishes at once, which dismisses the dialog.
        long temp = 30 * 60 * 1000;
        long left = (temp - countTime)/1000;
        // A one-element array lets the anonymous timer change the count, because captured locals
        // must be effectively final.
        final long[] cooling = {left};
        // A timer that already exists is never replaced, so repeated calls do not start a second
        // countdown.
        if (null == countDownTimer) {
            countDownTimer = new CountDownTimer(cooling[0]*1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The count is decremented before it is displayed and stops at zero. Because
                    // the first tick arrives right after start, a 1200 s countdown first shows
                    // 1199 s.
                    if (cooling[0] > 0){
                        cooling[0]--;
                    }
                    setCountTime(cooling[0]);
                }

                @Override
                public void onFinish() {
                    dismiss();
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * Zero or negative values are not drawn, so the text keeps its last shown value until onFinish
     * dismisses. Minutes come from a UTC "mm" format of the milliseconds and seconds from "ss";
     * for example 1199 s is 1199000 ms, which gives "19 : 59".
     */
    private void setCountTime(long time) {
        if (time > 0) {
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("mm");
            simpleDateFormat1.setTimeZone(TimeZone.getTimeZone("UTC"));
            String times1 = simpleDateFormat1.format(time * 1000);
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("ss");
            String times2 = simpleDateFormat2.format(time * 1000);
            tvWarriorTimer.setText(String.format("%s : %s",times1,times2));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        int viewId = v.getId();
        if (viewId == R.id.ivCloseDialog){
            dismiss();
        }
    }

    class MathWarriorTimerAdapter extends RecyclerView.Adapter<MathWarriorTimerAdapter.ViewHolder> {
        private List<WarriorLessonBean> warriorLessonBeanList;

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.qkcom_dialog_warrior_timer_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            WarriorLessonBean warriorLessonBean = warriorLessonBeanList.get(position);
            holder.tvTitle.setText(warriorLessonBean.title);
            // The divider view is hidden on the last row so the list does not end with a line.
            if (position == warriorLessonBeanList.size() - 1){
                holder.viewLine.setVisibility(View.GONE);
            } else {
                holder.viewLine.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    if (mathWarriorTimerListener != null){
                        mathWarriorTimerListener.onClickListener(MapWarriorTimerDialog.this,warriorLessonBean);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return warriorLessonBeanList.size();
        }

        public void setdData(List<WarriorLessonBean> warriorLessonBeanList) {
            this.warriorLessonBeanList = warriorLessonBeanList;
            notifyDataSetChanged();
        }

        class ViewHolder extends RecyclerView.ViewHolder{
            TextView tvTitle;
            TextView tvGototry;
            View viewLine;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvTitle = (TextView)itemView.findViewById(R.id.tvTitle);
                tvGototry = (TextView)itemView.findViewById(R.id.tvGototry);
                viewLine = itemView.findViewById(R.id.viewLine);
            }
        }
    }

    public interface MathWarriorTimerListener{
        void onClickListener(Dialog dialog, WarriorLessonBean warriorLessonBean);
    }

    @Override
    public void dismiss() {
        // Cancelling here stops ticks from updating the text after the dialog closes; onFinish
        // also goes through this method.
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
        super.dismiss();
    }
}
