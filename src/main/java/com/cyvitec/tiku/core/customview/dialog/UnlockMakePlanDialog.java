/*
 * Invites the user to join a study plan made for them, with the cached user name shown in the
 * hint. On confirm it routes to the make-study-plan screen with the ids stored by initData.
 */
package com.cyvitec.tiku.core.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.lib.cache.UserInfoCache;

public class UnlockMakePlanDialog extends Dialog {
    String gid;
    String gradeId;
    String cid;

    public UnlockMakePlanDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * themeResId is ignored: the half-transparent style is always used.
     */
    public UnlockMakePlanDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_half_transparent);
        setContentView(R.layout.clas_dialog_unlock_make_plan);
        initView();
    }

    private void initView() {
        TextView tv_join_plan = findViewById(R.id.tv_join_plan);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        TextView tv_hint = findViewById(R.id.tv_hint);
        // The hint is filled once, at construction, from UserInfoCache, so a user must be cached
        // before the dialog is built.
        tv_hint.setText("我们为 “" + UserInfoCache.getInstance().getUser().uname + "” 定制了专属的学习计划,帮你养成好的学习习惯");

        tv_join_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                // gid, gradeId and cid are read at click time, so initData must run before the
                // click or these extras are null. planId is always empty and source is always "1".
                ARouter.getInstance().build("/clas/makestudyplan").withString("packId", gid)
                        .withString("planId", "")
                        .withString("grade", gradeId).withString("cid", cid).withString("source", "1").navigation();
                dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                dismiss();
            }
        });
    }


    public void initData(String gid, String cid, String gradeId) {
        this.gid = gid;
        this.cid = cid;
        this.gradeId = gradeId;
    }

}
