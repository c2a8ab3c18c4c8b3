/*
 * Shows a reminder dialog with the deadline for finishing this week's plan and still earning a
 * reward, a button that opens the first unfinished task, and a close icon. The constructor
 * inflates the layout and wires both buttons, so the hint view exists before initData runs.
 * initData records the day's first task with state 0 and writes the deadline text, and the
 * make-plan click reads that task when it is clicked.
 */
package com.cyvitec.tiku.core.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanDetailDayTask;
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanDetailTask;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ClassPlanRemindAwardsDialog extends Dialog {
    String gid;
    String gradeId;
    String cid;
    private Context context;
    private TextView tv_hint;
    private ClassesPlanDetailDayTask task;
    private ClassesPlanDetailTask taskdetail;
    private SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");


    public ClassPlanRemindAwardsDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * themeResId is ignored: every instance uses R.style.dialog_half_transparent.
     */
    public ClassPlanRemindAwardsDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_half_transparent);
        this.context = context;
        setContentView(R.layout.clas_dialog_remind_awards);
        initView();
    }

    private void initView() {
        Button btn_make_plan = findViewById(R.id.btn_make_plan);
        ImageView iv_close = findViewById(R.id.iv_close);
        tv_hint = findViewById(R.id.tv_hint);
        btn_make_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                if (taskdetail != null) {
                    // The context is cast to Activity, so the dialog must be built with an
                    // Activity context.
                    CyviTecProtocol.protocolGoActivity((Activity) context, taskdetail.url, 3, "1");
                }
                dismiss();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                dismiss();
            }
        });
    }

    public void initData(ClassesPlanDetailDayTask task, boolean isnextWeek, long time) {
        this.task = task;
        // Only the first entry with state 0 is kept. If none matches, taskdetail keeps its earlier
        // value (null on a new dialog) and the button only dismisses.
        for (ClassesPlanDetailTask tk : task.tasklist) {
            if (tk.state == 0) {
                this.taskdetail = tk;
                break;
            }
        }
        Date datenow = new Date(time);
        if (isnextWeek) {
            int daynow = getDayofweek(datenow);
            // Days until the coming Monday: Sunday (0) gives 1, Wednesday (3) gives 8 - 3 = 5, and
            // Monday (1) gives 7.
            int daysy = daynow == 0 ? 1 : 8 - daynow;
            // The product is computed as an int and is at most 7 * 86400000 = 604800000, which
            // stays below the int limit before it is added to the long.
            Date dd = new Date(time + daysy * 86400000);
            tv_hint.setText(UiUtil.getShowText("在 ", sdf.format(dd) + " 23:59:59", " 秒之前完成本周计划还可获得奖励", "#3ADBFF"));

        } else {
            tv_hint.setText(UiUtil.getShowText("在 ", sdf.format(datenow) + " 23:59:59", " 秒之前完成本周计划还可获得奖励", "#3ADBFF"));
        }

    }


    /**
     * 获取指定日期是星期几，周日返回0
     */
    public static int getDayofweek(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        if (date.equals("")) {
            cal.setTime(new Date(System.currentTimeMillis()));
        } else {
            cal.setTime(date);
        }
        // Calendar numbers the days Sunday = 1 to Saturday = 7 whatever the first day of the week
        // is, so subtracting 1 turns Wednesday's 4 into 3.
        return cal.get(Calendar.DAY_OF_WEEK) - 1;

    }
}
