/*
 * Joins a student to a class from a typed code: the trimmed input goes to the presenter, which
 * answers through either joinSuccessFromClassNo or joinSuccessFromPhoneNo. A class-number join
 * refreshes user info and then acts on the source extra read in init. A phone-number join hands
 * the phone to StudentChooseClassActivity. Both paths finish this screen. A single, non-looping
 * banner sits above the form, and clicking it opens the slide's url through CyviTecProtocol.
 */
package com.cyvitec.tiku.new_classes.ui.activity.student;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.HomeAdBannerView;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.home.home.HomeSlide;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.cyvitec.tiku.lib.util.rxbus.EvGetUserInfo;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.lib.util.rxbus.new_class.EvJoinNewClass;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.ui.activity.base.BaseClassesComActivity;
import com.cyvitec.tiku.new_classes.ui.contract.student.StudentJoinClassContract;
import com.cyvitec.tiku.new_classes.ui.presenter.student.StudentJoinClassPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * desc 学生加入班级
 */
@Route(path = "/class/student/StudentJoinClass")
public class StudentJoinClassActivity extends BaseClassesComActivity<StudentJoinClassPresenter> implements StudentJoinClassContract.View, HomeAdBannerView.OnBannerClickListener {

    /**
     * Starts the screen with a source value that decides where joinSuccessFromClassNo goes next.
     */
    public static void start(Context context, int source) {
        Intent intent = new Intent(context, StudentJoinClassActivity.class);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @BindView(R.id.inputEdit)
    EditText inputEditText;

    @BindView(R.id.bannerView)
    HomeAdBannerView mBannerView;

    // 1: go to student home, 2: opened from my class, 3: teacher class list
    private int source = 1;

    @Override
    protected int initContentView() {
        return R.layout.clas_activity_student_join_class;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void init() {
        setOnBack();
        Intent intent = getIntent();
        if (intent != null) {
            // Falls back to 1 when the extra is absent, the same value as the field's default.
            source = intent.getIntExtra("source", 1);
        }
        mBannerView.updateBannerRatio(335, 200);
        mBannerView.setScaleType(ImageView.ScaleType.FIT_XY);
        mBannerView.setLooper(false);
        // The banner also receives the cached user's grade.
        mBannerView.setData(slides(), 3000, UserInfoCache.getInstance().getUser().grade);
        presenter.attachView(this, this);
        SensorsAPI.track("JoinClassPageLoading");
        mBannerView.setOnBannerClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // The banner is told about destruction before the base class tears the activity down.
        mBannerView.onDestoty();
        super.onDestroy();
    }

    public void onJoinClass(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // Surrounding spaces are trimmed before the code is sent, so a pasted " 123 " becomes
        // "123".
        String inputText = inputEditText.getText().toString().trim();
        presenter.joinClass(inputText);
    }

    @Override
    public void joinSuccessFromClassNo() {
        // Posted for every source, before the branch.
        RxBus.getDefault().post(new EvGetUserInfo());
        if (source == 3) {
            ARouter.getInstance()
                    .build("/class/teacher/class/list")
                    .navigation(this);
        } else if (source == 2) {
            // This screen was opened for a result from MyClassActivity, so RESULT_OK makes that
            // screen reload its list.
            setResult(Activity.RESULT_OK);
        } else if (source == 1) {
            ARouter.getInstance().build("/class/dynamic/studentHome").navigation(this);
            RxBus.getDefault().post(new EvJoinNewClass(2));
        }
        // Any source other than 1, 2 or 3 only refreshes user info and closes.
        finish();
    }

    @Override
    public void joinSuccessFromPhoneNo(String phone) {
        StudentChooseClassActivity.start(this, phone);
        finish();
    }

    private List<HomeSlide> slides() {
        // An anonymous ArrayList subclass whose initializer adds the one slide, so the banner
        // always gets a single item.
        return new ArrayList<HomeSlide>() {
            {
                add(new HomeSlide("", "", "https://cdn.classroom.example/image/2020/03/02/banner.png", "", "https://mp.weixin.qq.com/s/8uNyeHJfR0bQ62DXukcYvw"));
            }
        };
    }

    @Override
    public void onBannerClick(HomeSlide slide) {
        SensorsAPI.track("ClassBannerClick");
        CyviTecProtocol.protocolGoActivity(this, slide.url, 3, "");
    }

    @Override
    public String getFuncName() {
        return null;
    }
}
