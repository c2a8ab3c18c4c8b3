/*
 * Identity selection screen for classes. The teacher path opens an invite code dialog and asks the
 * presenter to check the code. On success it opens the teacher info form and closes this screen.
 * The student path shows a tip dialog whose confirm button opens the student join screen. A banner
 * with one fixed slide and a customer service icon both route through CyviTecProtocol.
 */
package com.cyvitec.tiku.new_classes.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.HomeAdBannerView;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.home.home.HomeSlide;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.ui.ClassConstants;
import com.cyvitec.tiku.new_classes.ui.activity.base.BaseClassesComActivity;
import com.cyvitec.tiku.new_classes.ui.activity.student.StudentJoinClassActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.ClassUserInfoFillInActivity;
import com.cyvitec.tiku.new_classes.ui.contract.ClassHomeContract;
import com.cyvitec.tiku.new_classes.ui.dialog.InputInviteCodeDialog;
import com.cyvitec.tiku.new_classes.ui.dialog.StudentTipDialog;
import com.cyvitec.tiku.new_classes.ui.presenter.ClassHomePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 班级首页
 */
@Route(path = "/class/new/home")
public class ClassHomeActivity extends BaseClassesComActivity<ClassHomePresenter> implements ClassHomeContract.View, InputInviteCodeDialog.OnVerifyListener, StudentTipDialog.OnOkClickListener, HomeAdBannerView.OnBannerClickListener {


    /**
     * Supplies the customer service target opened by the icon in the title area.
     */
    @Inject
    SettingPrefHelper prefHelper;

    @BindView(R.id.bannerView)
    HomeAdBannerView mBannerView;

    @Override
    protected int initContentView() {
        return R.layout.clas_activity_home;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void init() {
        // The presenter is attached first so that later callbacks such as checkInviteCodeSuccess
        // have a view to reach.
        presenter.attachView(this, this);
        setOnBack();
        setCenterText("班级");
        SensorsAPI.track("IdentitySelectPageLoading");
        // The banner is set up as a 335 by 200 box, with images stretched to fill it and looping
        // turned off, before its data arrives.
        mBannerView.updateBannerRatio(335, 200);
        mBannerView.setScaleType(ImageView.ScaleType.FIT_XY);
        mBannerView.setLooper(false);
        // Reads the grade from the cached user, so a user must already be cached when this screen
        // opens.
        mBannerView.setData(slides(), 3000, UserInfoCache.getInstance().getUser().grade);
        mBannerView.setOnBannerClickListener(ClassHomeActivity.this);

    }

    @Override
    protected void onDestroy() {
        // The banner is released before the base class tears down the activity.
        mBannerView.onDestoty();
        super.onDestroy();
    }

    @Override
    public void checkInviteCodeSuccess(String code) {
        ClassUserInfoFillInActivity.start(this, code);
        finish();
    }

    public void onTeacherClick(View view) {
        // Taps that come too fast are dropped, so a double tap does not open two dialogs.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        // This activity is the dialog's verify listener, so the entered code comes back through
        // onVerifyCode.
        InputInviteCodeDialog inviteCodeDialog = new InputInviteCodeDialog(this);
        inviteCodeDialog.setVerifyListener(this);
        inviteCodeDialog.show();

        SensorsAPI.track("TeacherStatusButtonClick");
    }

    public void onStudentClick(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // The second argument sets this activity as the OK listener, which leads to onOkClick.
        new StudentTipDialog(this, this).show();

        SensorsAPI.track("StuStatusButtonClick");
    }

    @Override
    public void onVerifyCode(String code) {
        // Hands the code to the presenter; the result comes back as checkInviteCodeSuccess.
        presenter.checkInviteCode(code);
    }

    @Override
    public void onOkClick() {
        // Tags the join as started from the class home, and finishes this screen so that back
        // navigation skips it.
        StudentJoinClassActivity.start(this, ClassConstants.JOIN_CLASS_SOURCE_CLASS_HOME);
        finish();
    }

    @OnClick({R.id.ivCustomerService})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The analytics click record is made before the view id is checked, so it happens for
        // every view this method handles.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        switch (view.getId()) {
            case R.id.ivCustomerService:
                // The target is read from settings at tap time, so a changed value takes effect
                // without reopening the screen.
                CyviTecProtocol.protocolGoActivity(this, prefHelper.getUserCenterCustomer(), 3, "");
                break;
            default:
                break;
        }
    }

    private List<HomeSlide> slides() {
        // Builds a one-item list each time it is called; onBannerClick opens that slide's url.
        List<HomeSlide> mSlides = new ArrayList<HomeSlide>() {
            {
                HomeSlide slide;
                slide = new HomeSlide(
                        "", "", "https://cdn.example/image/2020/03/02/200458_5e5cf66a7a2ae.png", "", "https://mp.weixin.qq.com/s/8uNyeHJfR0bQ62DXukcYvw");
                add(slide);
            }
        };
        return mSlides;
    }

    @Override
    public void onBannerClick(HomeSlide slide) {
        SensorsAPI.track("ClassBannerClick");
        // The clicked slide's url is opened through the same protocol routing as the customer
        // service icon.
        CyviTecProtocol.protocolGoActivity(ClassHomeActivity.this, slide.url, 3,"");
    }

    @Override
    public String getFuncName() {
        // Returns null, unlike the task list screen, which returns a function name.
        return null;
    }
}
