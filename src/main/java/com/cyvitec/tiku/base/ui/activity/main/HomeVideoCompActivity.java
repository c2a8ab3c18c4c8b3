/*
 * Shows a summary of a video study task and lets the user close it or continue into a study map.
 * On init the activity attaches itself to its presenter and requests info by cid and tid, which
 * arrive as Intent extras. The presenter answers through onHomeVideoCompInfo, which fills the text
 * views and keeps the response in mRes. Pressing continue reads mRes, picks a route from the goods
 * category and type, and then closes this screen.
 */
package com.cyvitec.tiku.base.ui.activity.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.activity.base.BaseCommonActivity;
import com.cyvitec.tiku.base.ui.contract.main.HomeVideoCompContract;
import com.cyvitec.tiku.base.ui.presenter.main.HomeVideoCompPresenter;
import com.cyvitec.tiku.lib.entity.home.home.HomeGoodEntity;
import com.cyvitec.tiku.lib.entity.home.home.HomeVideoCompRes;

@Route(path = "/main/homevideocomp")
public class HomeVideoCompActivity extends BaseCommonActivity<HomeVideoCompPresenter>
        implements HomeVideoCompContract.View {

    @BindView(R.id.tv_course)
    TextView tv_course;

    @BindView(R.id.tv_unit)
    TextView tv_unit;

    @BindView(R.id.tv_jiaocai)
    TextView tv_jiaocai;

    @BindView(R.id.tv_grade)
    TextView tv_grade;

    @Autowired(name = "cid", desc = "科目id",
            required = true)
    String cid;

    @Autowired(name = "tid", desc = "tid",
            required = true)
    String tid;

    /**
     * Last response delivered by the presenter. It is null until the callback runs, or when the
     * callback delivered null; continue then does nothing.
     */
    private HomeVideoCompRes mRes;

    @Override
    protected int initContentView() {
        return R.layout.main_activity_home_video_comp;
    }

    @Override
    public void initInjector() {
        actComponent.inject(this);
    }

    @Override
    protected void init() {
        ((HomeVideoCompPresenter) presenter).attachView(this, this);
        presenter.getHomeVideoCompInfo(cid, tid);
    }

    @OnClick({R.id.tv_close, R.id.tv_continue})
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()) {
            case R.id.tv_close:
                onBackPressed();
                break;
            case R.id.tv_continue:
                continueStudy();
                break;
        }
    }

    private void continueStudy() {
        // Without a loaded response or its goods there is nothing to route to, so the tap is
        // ignored and the screen stays open.
        if (mRes == null || mRes.goods == null) {
            return;
        }
        if (TextUtils.isEmpty(mRes.goods.cid)) {
            return;
        }
        HomeGoodEntity goods = mRes.goods;
        // Routes by goods.cid. "1" opens /che/selflist with the task name, "2" opens one of two
        // /math maps chosen by goods.type, and "3" opens /eng/selfeditmap. Any other value,
        // including no match, leaves the screen open.
        switch (mRes.goods.cid) {
            case "1":
                // A missing task gives an empty course name instead of a null extra.
                String courseName = mRes.task == null ? "" : mRes.task.name;
                ARouter.getInstance().build("/che/selflist").
                        withString("courseName", courseName)
                        .withString("gid", goods.id)
                        .navigation(mContext);
                finish();
                break;
            case "2":
                // Type 1 also passes book 0. A type other than 1 or 3 opens no route but still
                // finishes this screen.
                if (goods.type == 1) {
                    ARouter.getInstance().build("/math/mathbasemap")
                            .withString("gid", goods.id)
                            .withString("grade", goods.grade)
                            .withInt("book", 0)
                            .navigation(mContext);
                } else if (goods.type == 3) {
                    ARouter.getInstance().build("/math/mathsyncmap")
                            .withString("gid", goods.id)
                            .withString("grade", goods.grade)
                            .navigation(mContext);
                }
                finish();
                break;
            case "3":
                ARouter.getInstance().build("/eng/selfeditmap")
                        .withString("gid", goods.id)
                        .navigation(mContext);
                finish();
                break;
            default:
                break;
        }

    }


    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
    }


    @Override
    public String getFuncName() {
        return null;
    }

    @Override
    public void onHomeVideoCompInfo(HomeVideoCompRes videoCompRes) {
        mRes = videoCompRes;
        if (videoCompRes == null) {
            return;
        }
        // With a null response the views keep their layout text. The textbook and grade labels are
        // set before the task check, so they still show when task is null.
        tv_jiaocai.setText(videoCompRes.tname);
        tv_grade.setText(videoCompRes.gname);
        if (videoCompRes.task == null) {
            return;
        }
        tv_course.setText(videoCompRes.task.name);
        // An empty unit name leaves the unit view as it was instead of blanking it.
        if (!TextUtils.isEmpty(videoCompRes.task.uname)) {
            tv_unit.setText(videoCompRes.task.uname);
        }

    }
}
