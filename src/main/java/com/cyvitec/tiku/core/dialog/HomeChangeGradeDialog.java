/*
 * Grade picker dialog that lists GradeCourse items in a three-column grid and reports the chosen
 * grade. setData marks the item whose id matches the current gradeID and hands the list to the
 * adapter. Tapping a selectable item moves the check mark, notifies the ModifyGradeListener and
 * closes the dialog. Tapping a grade whose course is not online instead shows a tip that a Timer
 * hides after four seconds. dismiss cancels that timer so it cannot fire after the dialog closes.
 */
package com.cyvitec.tiku.core.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.adapter.HomeGradeAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.GradeCourse;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Des  修改年级弹框
 */
public class HomeChangeGradeDialog extends Dialog implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Held as an Activity so the timer task can post back to the UI thread through runOnUiThread.
     */
    private Activity mContext;
    private ImageView closeIv;
    private RecyclerView gradeRv;
    private BaseQuickAdapter mAdapter;
    private String gradeID;
    private String book;
    private GradeCourse selectGradeCourse;
    private ModifyGradeListener listener;
    private Timer mTimer;
    TextView tvNoGradeTip;

    public HomeChangeGradeDialog(@NonNull Activity context) {
        this(context, R.style.dialog_half_transparent_style);
    }

    public HomeChangeGradeDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        setCancelable(true);
        setContentView(R.layout.dialog_home_change_grade);
        initView();
        Window window = getWindow();
        //设置弹框宽高等
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Width comes from DeviceUtil.getDialogW and is applied after initView, once the layout
        // has been inflated.
        attributes.width = DeviceUtil.getDialogW(getContext());
        window.setAttributes(attributes);
    }

    private void initView() {
        closeIv = findViewById(R.id.ivClose);
        closeIv.setOnClickListener(this);
        gradeRv = findViewById(R.id.recyclerView);
        tvNoGradeTip = findViewById(R.id.tvNoGradeTip);
        gradeRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        mAdapter = new HomeGradeAdapter(1);
        mAdapter.setOnItemClickListener(this);
        gradeRv.setAdapter(mAdapter);
    }

    /**
     * The new gradeID is stored before refreshGradeList so the match uses it; the same list is
     * then added to the adapter.
     */
    public void setData(@NonNull String gradeID, @NonNull List<GradeCourse> data, ModifyGradeListener listener) {
        this.gradeID = gradeID;
        refreshGradeList(data);
        this.listener = listener;
        mAdapter.addData(data);
    }

    private void refreshGradeList(List<GradeCourse> data) {
        // Null or empty data leaves all flags and the selection unchanged.
        if (AppUtil.isEmptyColls(data)) {
            return;
        }
        // Every item whose id equals gradeID is flagged; if several match, the last one becomes
        // selectGradeCourse.
        for (GradeCourse gradeCourse : data) {
            // 判断是否选中
            if (gradeCourse.id.equals(gradeID)) {
                gradeCourse.isCheck = true;
                selectGradeCourse = gradeCourse;
            }
        }
    }



    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        int id = view.getId();
        if (id == R.id.ivClose) {
            dismiss();
        } else if (id == R.id.tvConfirm) {
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GradeCourse bean = (GradeCourse) mAdapter.getItem(position);
        if (bean == null) {
            return;
        }

        // Items of itemType 1 are not selectable and are ignored.
        if (bean.itemType == 1) {
            return;
        }

        // 课程尚未上线
        if (TextUtils.equals(bean.state, "0")) {
            tvNoGradeTip.setVisibility(View.VISIBLE);
            tvNoGradeTip.setText(bean.name + "课程正在拼命赶制中…");
            startTimer(tvNoGradeTip);
            return;
        }

        List<GradeCourse> list = mAdapter.getData();
        // Clears only the first checked item, relying on at most one item being checked at a time.
        for (GradeCourse course : list) {
            if (course.isCheck) {
                course.isCheck = false;
                break;
            }
        }
        // 判断是否选中
        if (bean != null) {
            selectGradeCourse = bean;
        }
        bean.isCheck = true;
        gradeID = bean.id;
        mAdapter.notifyDataSetChanged();
        // Without a listener the new selection is shown in the grid, but the dialog stays open.
        if (listener == null) {
            return;
        }
        listener.onModifyResult(gradeID, selectGradeCourse.name);
        dismiss();
    }

    public interface ModifyGradeListener {
        /**
         * @param gradeID
         * @desc 修改结果回调
         */
        void onModifyResult(String gradeID, String gradeName);
    }

    /**
     * 延时计时器，默认时间
     *
     * @param view
     */
    public void startTimer(View view) {
        // Cancelling any earlier timer first means repeated taps restart the four-second countdown
        // instead of stacking hides.
        closeTimer();

        // 4秒后自动隐藏
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the Timer's background thread, so the view change is posted
                // to the UI thread.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }, 4000);
    }

    public void closeTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void dismiss() {
        // Stops a pending tip hide before the dialog goes away.
        closeTimer();
        super.dismiss();
    }
}
