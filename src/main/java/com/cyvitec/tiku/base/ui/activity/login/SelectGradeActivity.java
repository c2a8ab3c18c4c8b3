/*
 * Grade selection screen: it loads a grade list into a three-column grid, lets the user mark one
 * grade, and sends the chosen grade to update the remote user. bundleData reads the entry type and
 * source. init builds the grid, adapter and empty/error layout, then requests the list. gradeList
 * receives the list, preselects the cached user's current grade and adds a header. onItemClick
 * keeps a single grade checked, and the complete button submits it. modifyUserInfoSucc broadcasts
 * the new grade, resets study alarms for a real grade and then either finishes or opens
 * MainActivity. A Timer hides the "course not ready" tip after four seconds and is cancelled in
 * onStop.
 */
package com.cyvitec.tiku.base.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.injector.DaggerComActComponent;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.base.ui.activity.person.CompleteInfo_2Activity;
import com.cyvitec.tiku.base.ui.presenter.person.CompleteInfoPresenter;
import com.cyvitec.tiku.core.adapter.HomeGradeAdapter;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.customview.EmptyQkLayout;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.GradeCourse;
import com.cyvitec.tiku.lib.entity.User;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.lib.util.rxbus.EvRefreshHomeGrade;
import com.cyvitec.tiku.lib.util.rxbus.EvVisitorLoginResult;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.libpush.alarm.AlarmManagerUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

public class SelectGradeActivity extends CompleteInfo_2Activity<CompleteInfoPresenter, HomeGradeAdapter> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Entry type, 0 by default. Types 1 and 3 hide the back label, and after a successful save
     * they open MainActivity with 100 or 109 respectively. Any other type only finishes.
     */
    public int type=0;
    /**
     * When equal to "visitor", a successful save posts EvVisitorLoginResult and finishes instead
     * of routing by type.
     */
    public String source;

    /**
     * Leaves source unset, so bundleData reads null and a save follows the type branch.
     */
    public static void actionLaunch(Context mContext, int type) {
        Intent it = new Intent(mContext, SelectGradeActivity.class);
        it.putExtra("type", type);
        mContext.startActivity(it);
    }
    public static void actionLaunch(Context mContext,String source,int type) {
        Intent it = new Intent(mContext, SelectGradeActivity.class);
        it.putExtra("type", type);
        it.putExtra("source", source);
        mContext.startActivity(it);
    }

    @Override
    protected int initContentView() {
        return R.layout.logn_activity_select_grade;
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
    protected void setViewBefore() {

    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // Keeps the current value, 0, when the extra is missing.
            type = intent.getIntExtra("type", type);
            source=intent.getStringExtra("source");
        }
        // The saved state is used only when type is still 0. In that case source is also replaced
        // with the bundle's value, even if the intent supplied one.
        if (type == 0 && savedInstanceState != null) {
            type = savedInstanceState.getInt("type");
            source=savedInstanceState.getString("source");
        }
    }

    @Override
    protected void init() {
        presenter.attachView(this,this);
        setOnBack();
        presenter.setIsSelectGradePage(true);
        initRecyclerView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
        recyclerView.setHasFixedSize(true);
        mAdapter = new HomeGradeAdapter(0);
        mAdapter.setOnItemClickListener(this);
        emptyQkLayout = new EmptyQkLayout(mContext, recyclerView, mAdapter);
        // The error layout's button simply re-requests the list.
        emptyQkLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                presenter.getGradeList();
            }
        });
        recyclerView.setAdapter(mAdapter);
        // Complete stays hidden until gradeList shows it, so nothing can be submitted before data
        // arrives. The tip is INVISIBLE rather than GONE, so it keeps its layout space.
        btnComplete.setVisibility(View.GONE);
        tvNoGradeTip.setVisibility(View.INVISIBLE);
        // && binds tighter than ||, so this reads as (type 1 and label present) or (type 3 and
        // label present). These are the same types that open MainActivity after saving.
        if (type == 1&&tvTitleBack != null || type == 3&&tvTitleBack != null) {
            tvTitleBack.setVisibility(View.INVISIBLE);
        }
        //请求年级列表
        presenter.getGradeList();
    }

    @Override
    public void gradeList(List<GradeCourse> mIteam) {
        // Marks the cached user's grade only when it is set and not "0". Only the first matching
        // id is flagged, which keeps the single-selection rule that onItemClick relies on.
        User user = UserInfoCache.getInstance().getUser();
        if (user != null && !TextUtils.isEmpty(user.grade) && !"0".equals(user.grade)) {
            for (GradeCourse g:mIteam){
                if(TextUtils.equals(g.id,user.grade)){
                    g.isCheck=true;
                    break;
                }
            }
        }
        btnComplete.setVisibility(View.VISIBLE);
        // The RecyclerView is passed as parent so the header gets proper layout params, but it is
        // not attached here; addHeaderView attaches it.
        View headerView= LayoutInflater.from(mContext).inflate(R.layout.view_select_grade_header, recyclerView, false);
        adapteSmallScreen(headerView);
        mAdapter.addHeaderView(headerView);
        ((HomeGradeAdapter) mAdapter).setNewData(mIteam);
    }


    /**
     * 小屏手机（屏幕尺寸≤5.2英寸）上压缩margin，让整个界面布局更加紧凑
     */
    private void adapteSmallScreen(View headerView) {
        if (headerView == null) {
            return;
        }
        TextView tvTip = headerView.findViewById(R.id.tvTip);
        TextView tvIntro = headerView.findViewById(R.id.tvIntro);
        double mInch = DeviceUtil.getScreenInch(SelectGradeActivity.this);
        Logger.i("mInch==" + mInch);
        // A reading of 0 or below is treated as unknown and leaves the layout margins alone. For
        // example, 5.0 inches gives tvTip a 15dp top margin, tvIntro 8dp top and 15dp bottom, and
        // the tip a 10dp top margin. A reading of 6.1 keeps the layout values.
        if (mInch > 0 && mInch <= 5.2) {
            // These casts assume tvTip and tvIntro sit in a LinearLayout and tvNoGradeTip in a
            // RelativeLayout; any other parent type throws ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvTip.getLayoutParams();
            params.topMargin = DeviceUtil.dip2px(mContext, 15F);
            tvTip.setLayoutParams(params);

            params = (LinearLayout.LayoutParams) tvIntro.getLayoutParams();
            params.topMargin = DeviceUtil.dip2px(mContext, 8F);
            params.bottomMargin = DeviceUtil.dip2px(mContext, 15F);
            tvIntro.setLayoutParams(params);

            RelativeLayout.LayoutParams tParams = (RelativeLayout.LayoutParams) tvNoGradeTip.getLayoutParams();
            tParams.topMargin = DeviceUtil.dip2px(mContext, 10F);
            tvNoGradeTip.setLayoutParams(tParams);
        }
    }

    @Override
    public void modifyUserInfoSucc(User data) {
        // Broadcasts the saved grade so listeners can refresh the home grade.
        RxBus.getDefault().post(new EvRefreshHomeGrade(data.grade, "", "-1"));
        // Alarms are reset only for a real grade, meaning non-empty and not "0".
        if(!TextUtils.isEmpty(data.grade) && !"0".equals(data.grade)){
            AlarmManagerUtil.cancelRegisterAlarm(mContext);
            AlarmManagerUtil.resSetUnStudyAlarm(mContext, true);
            AlarmManagerUtil.resetSetThreeDaysAlarm(mContext);
            AlarmManagerUtil.resetSetSevenDaysAlarm(mContext);
        }
        if (TextUtils.equals("visitor",source)){
            RxBus.getDefault().post(new EvVisitorLoginResult());
            finish();
        }else {
            // type 1 opens MainActivity with 100 and type 3 with 109. Any other type falls through
            // to finish alone.
            switch (type) {
                case 1:
                    MainActivity.actionLaunch(mContext, 100);
                    break;
                case 3:
                    MainActivity.actionLaunch(mContext, 109);
                    break;
            }
            finish();
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem returns null for a position outside the data, so such clicks are ignored.
        GradeCourse item = mAdapter.getItem(position);
        if (item == null) {
            return;
        }
        // header item
        if (item.itemType == 1) {
            return;
        }
        // A grade with state "0" cannot be chosen. The tip names that grade, is hidden again after
        // four seconds, and the current selection stays unchanged.
        if (TextUtils.equals(item.state, "0")) {
            tvNoGradeTip.setVisibility(View.VISIBLE);
            tvNoGradeTip.setText(item.name + "课程正在拼命赶制中…");
            startEyesTimer(tvNoGradeTip);
            return;
        }
        List<GradeCourse> datas = ((HomeGradeAdapter) mAdapter).getData();
        // Unchecking only the first checked item is enough because gradeList and this method both
        // keep at most one item checked.
        for (GradeCourse g : datas) {
            if (g.isCheck) {
                g.isCheck = false;
                break;
            }
        }
        if (item != null) {
            item.isCheck = true;
        }
        // A full refresh redraws both the previously checked cell and the new one.
        mAdapter.notifyDataSetChanged();
    }
    @OnClick({R.id.btnComplete})
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (v.getId() == R.id.btnComplete) {
            GradeCourse mGradeCourse = null;
            // Takes the first checked grade; with none checked, the user gets a toast and nothing
            // is sent.
            for (GradeCourse g : ((HomeGradeAdapter) mAdapter).getData()) {
                if (g.isCheck) {
                    mGradeCourse = g;
                    break;
                }
            }
            if (mGradeCourse == null) {
                showToastMsg("还没有选择你所在的年级哦");
                return;
            }
            // The request carries the grade id and a fixed plat value. A TreeMap keeps the keys
            // sorted.
            TreeMap<String, String> param = new TreeMap<>();
            param.put("grade", mGradeCourse.id);
            param.put("plat", "2");
            presenter.updateRemoteUser(param);
        }
    }

    @BindView(R.id.btnComplete)
    Button btnComplete;
    @BindView(R.id.tvNoGradeTip)
    TextView tvNoGradeTip;
    /**
     * Pending hide task for tvNoGradeTip; null when no countdown is running.
     */
    private Timer mTimer;

    public void startEyesTimer(View mView) {
        // Cancels any earlier countdown first, so tapping another unavailable grade restarts the
        // full four seconds instead of an older timer hiding the new message early.
        closeEyesTimer();
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own background thread, so the visibility change is
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }, 4000);
    }

    public void closeEyesTimer() {
        // Does nothing when no timer is running, so it can be called repeatedly.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping cancels the pending hide, so no timer thread keeps running while the screen is
        // stopped.
        closeEyesTimer();
    }

    @Override
    public String getFuncName() {
        return "SelectGradeActivity";
    }
}
