/*
 * Asks whether the user has moved up a grade for the year passed in as "curryear". init() computes
 * the promoted grade and shows it on the confirm button. The confirm and keep buttons both send a
 * one-field "grade" update through the presenter, which calls back modifyGradeSucc. Every exit
 * goes through onBackPressed, so the caller always receives RESULT_OK.
 */
package com.cyvitec.tiku.base.ui.activity.common;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.injector.DaggerComActComponent;
import com.cyvitec.tiku.base.ui.contract.common.UpdateGradeContract;
import com.cyvitec.tiku.base.ui.presenter.common.UpdateGradePresenter;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.User;

import java.util.TreeMap;

@Route(path = "/comn/updategrade", name = "需要使用requestCode")
public class UpdateGradeActivity
        extends BaseQkActivity<UpdateGradePresenter>
        implements UpdateGradeContract.View {

    @BindView(R.id.tv_grade_add)
    TextView tv_grade_add;

    @Autowired(name = "curryear", required = true)
    public String mCurryear;

    @Override
    protected int initContentView() {
        return R.layout.comn_activity_update_grade;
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
        // The view must be attached before any click can reach the presenter and trigger its
        // modifyGradeSucc callback.
        presenter.attachView(this, this);
        User user = UserInfoCache.getInstance().getUser();
        // With no cached user the button text is left as laid out.
        if (user == null) return;
        int grade = AppUtil.string2Int(user.grade);
        // The promoted grade is the stored grade plus the years elapsed since user.year. For
        // example, grade "7" with curryear two more than year gives 9, shown as "确认已升入9年级".
        String gradeName = String.valueOf(grade + (AppUtil.string2Int(mCurryear) - AppUtil.string2Int(user.year)));
        tv_grade_add.setText(String.format("确认已升入%s年级", gradeName));
    }

    @OnClick({R.id.iv_close, R.id.tv_grade_add, R.id.tv_grade_keep})
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        int id = view.getId();
        if (id == R.id.iv_close) {
            onBackPressed();
        } else if (id == R.id.tv_grade_add){
            updateGrade(true);
        } else if (id == R.id.tv_grade_keep) {
            updateGrade(false);
        }
    }

    /**
     * When b is true, the grade is promoted with the same formula as init(); when false,
     * user.grade is re-sent unchanged. The same b reaches the presenter and comes back as isUp in
     * modifyGradeSucc.
     */
    private void updateGrade(boolean b) {
        User user = UserInfoCache.getInstance().getUser();
        if (user == null) return;
        String grade = b ?
                String.valueOf(AppUtil.string2Int(user.grade) + (AppUtil.string2Int(mCurryear) - AppUtil.string2Int(user.year)))
                : user.grade;
        TreeMap<String, String> upd = new TreeMap<>();
        upd.put("grade", grade);
        presenter.updateRemoteUser(b, upd);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed() finishes the activity, so closing,
        // keeping and promoting all return RESULT_OK.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void modifyGradeSucc(boolean isUp) {
        // Only a promotion shows a toast; keeping the grade closes silently.
        if (isUp) showToastMsg("年级升级成功！");
        onBackPressed();
    }

    @Override
    protected void bundleData(@Nullable Bundle mExtra) {

    }

    @Override
    public String getFuncName() {
        return "UpdateGradeActivity";
    }
}
