/*
 * Shows a full-width dialog anchored at the bottom of the screen, with a three-column grid of
 * grade courses, and reports the grade the user taps. setData marks the course whose id matches
 * the current grade id as checked and remembers it as the selection, then hands the list to the
 * adapter. A tapped item is ignored, or shows a temporary tip when its state is "0", or takes the
 * check mark, is passed to the listener and closes the dialog. The tip is hidden by a one-shot
 * Timer four seconds later, and dismiss cancels any pending timer.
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

import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.adapter.HomeGradeChangeAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.GradeCourse;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeNewChangeGradeDialog extends Dialog implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private RecyclerView gradeRv;
    private BaseQuickAdapter mAdapter;
    private ImageView closeIv;
    private String gradeID;
    private String book;
    private ModifyGradeListener listener;
    private Activity mContext;
    TextView tvNoGradeTip;
    private GradeCourse selectGradeCourse;
    private Timer mTimer;

    public HomeNewChangeGradeDialog(@NonNull Activity context) {
        this(context, R.style.dialog_half_transparent_style);

    }

    public HomeNewChangeGradeDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        this.setCancelable(true);
        Window window = getWindow();
        // This must run before setContentView below, because Android rejects window feature
        // requests once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        layoutParams.windowAnimations = R.style.DialogAnimation;
        layoutParams.gravity = Gravity.BOTTOM;
        // The real screen width combined with bottom gravity makes the dialog span the screen edge
        // to edge along the bottom.
        layoutParams.width = DeviceUtil.getScreenRealWidth(context);
        window.setAttributes(layoutParams);
        setContentView(R.layout.dialog_home_new_change_grade);

        // initView depends on the content view set just above, so that findViewById can resolve
        // the ids.
        initView();
    }

    private void initView() {
        closeIv = findViewById(R.id.ivClose);
        closeIv.setOnClickListener(this);

        gradeRv = findViewById(R.id.recyclerView);
        tvNoGradeTip = findViewById(R.id.tvNoGradeTip);
        gradeRv.setLayoutManager(new GridLayoutManager(mContext, 3));

        mAdapter = new HomeGradeChangeAdapter(1);
        mAdapter.setOnItemClickListener(this);
        gradeRv.setAdapter(mAdapter);
    }

    /**
     * gradeID is stored before refreshGradeList runs, because the matching compares each course id
     * against it. The check flags are therefore already set when the items reach the adapter.
     */
    public void setData(@NonNull String gradeID,@NonNull List<GradeCourse> data,ModifyGradeListener modifyGradeListener){
        this.gradeID = gradeID;
        refreshGradeList(data);
        listener = modifyGradeListener;
        mAdapter.addData(data);
    }

    /**
     * The loop does not stop at the first match, so if several courses share the id, all are
     * checked and the last one becomes selectGradeCourse. Each course needs a non-null id, because
     * equals is called on it.
     */
    private void refreshGradeList(List<GradeCourse> g){
        if(AppUtil.isEmptyColls(g)){
            return;
        }
        for (GradeCourse gradeCourse : g){
            if(gradeCourse.id.equals(gradeID)){
                gradeCourse.isCheck = true;
                this.selectGradeCourse = gradeCourse;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.ivClose){
            dismiss();
        }else if(v.getId()==R.id.tvConfirm){

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GradeCourse gradeCourse = (GradeCourse) mAdapter.getItem(position);
        if(gradeCourse==null){
            return;
        }

        if(gradeCourse.itemType == 1){
            return;
        }
        if(TextUtils.equals(gradeCourse.state,"0")){
            tvNoGradeTip.setVisibility(View.VISIBLE);
            tvNoGradeTip.setText(gradeCourse.name+"课程正在拼命赶制中…");
            startTimer(tvNoGradeTip);
            return;
        }
        // Only the first checked item is cleared before the tapped one is checked.
        List<GradeCourse> gradeList = mAdapter.getData();
        for(GradeCourse g : gradeList){
            if(g.isCheck){
                g.isCheck = false;
                break;
            }
        }
        if(gradeCourse!=null){
            selectGradeCourse = gradeCourse;
        }
        gradeCourse.isCheck = true;
        gradeID = gradeCourse.id;
        mAdapter.notifyDataSetChanged();

        // With no listener, the grid selection changes but the dialog stays open.
        if(listener==null){
            return;
        }
        listener.onModifyResult(gradeID,selectGradeCourse.name);
        dismiss();

    }
    public interface ModifyGradeListener{
         void onModifyResult(String gradeID, String gradeName);
    }

    /**
     * closeTimer runs first, so a second tap restarts the four-second window instead of leaving
     * two timers running. The TimerTask runs on the Timer's background thread, so the view change
     * is posted to the UI thread. INVISIBLE keeps the tip's layout space.
     */
    public void startTimer(View tipMsg) {
        closeTimer();
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tipMsg.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }, 4 * 1000);
    }

    public void closeTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Cancelling the timer here stops a pending task from touching the tip after the dialog is
     * gone.
     */
    @Override
    public void dismiss() {
        closeTimer();
        super.dismiss();
    }
}
