/*
 * Shows the signed-in user's profile and routes taps to the screens that edit each item. init
 * attaches the presenter, labels each row, hides most rows, then calls getUserInfo. getUserInfo
 * renders the cached user at once and asks the presenter for fresh data, which comes back through
 * modifyUserInfoSucc and is rendered the same way. The user field is shared by rendering and by
 * onClick, which reads it to decide whether the phone row opens. findViews must run before any
 * rendering, because updateUserUI writes into the views it resolves.
 */
package com.cyvitec.tiku.base.ui.activity.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.injector.DaggerComActComponent;
import com.cyvitec.tiku.base.ui.activity.login.SelectGradeActivity;
import com.cyvitec.tiku.base.ui.adapter.person.GradeAdapter;
import com.cyvitec.tiku.base.ui.presenter.person.CompleteInfoPresenter;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.util.aes.AesPhoneUtil;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.util.ClickUtil;

/**
 * Registered under this route path so the router can open the screen without a direct class
 * reference.
 */
@Route(path = "/comn/profilesetting")
public class UserProfileSettingActivity extends CompleteInfo_2Activity<CompleteInfoPresenter, GradeAdapter> {

    @BindView(R.id.nickname_layout)
    RelativeLayout nicknameLayout;
    @BindView(R.id.sex_layout)
    RelativeLayout sex_layout;
    @BindView(R.id.area_layout)
    RelativeLayout area_layout;
    @BindView(R.id.gender_layout)
    RelativeLayout gender_layout;
    @BindView(R.id.student_layout)
    RelativeLayout student_layout;
    @BindView(R.id.phone_layout)
    RelativeLayout phone_layout;
    @BindView(R.id.level_layout)
    RelativeLayout level_layout;
    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;

    /**
     * Value, label and arrow views inside each row; they stay null until findViews runs in init.
     */
    private TextView nicknameText;
    private TextView genderText;
    private TextView areaText;
    private ImageView gradeNex;
    private ImageView phoneNext;
    private TextView studentText;
    private TextView phoneText;
    private ImageView levelNext;
    private ImageView studentNext;
    private TextView levelText;
    public int type;
    private TextView levelTextDesc;
    private TextView sexText;

    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;


    /**
     * Starts the screen with a plain intent and no extras, which is why bundleData reads nothing.
     */
    public static void actionLaunch(Context context) {
        Intent intent = new Intent(context, UserProfileSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.user_activity_profile_setting;
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);
        tvTitleTitle.setText("个人资料");
        // Must come before getUserInfo, since updateUserUI writes into the views resolved here.
        findViews();
        getUserInfo();
        presenter.testLeakMemory();
    }

    @Override
    public void pageBrowseStatic(String pageName) {
        // Ignores the passed name and always reports the fixed page title.
        super.pageBrowseStatic("个人资料");
    }


    /**
     * Every row includes the same child ids (attribute, value, value1, next), so each lookup
     * searches inside one row rather than the whole activity.
     */
    private void findViews() {

        ((TextView) nicknameLayout.findViewById(R.id.attribute)).setText("昵称:");
        ((TextView) sex_layout.findViewById(R.id.attribute)).setText("性别:");
        ((TextView) area_layout.findViewById(R.id.attribute)).setText("所在地区:");
        ((TextView) gender_layout.findViewById(R.id.attribute)).setText("年级:");
        ((TextView) student_layout.findViewById(R.id.attribute)).setText("同学号:");
        ((TextView) phone_layout.findViewById(R.id.attribute)).setText("手机号:");
        ((TextView) level_layout.findViewById(R.id.attribute)).setText("我的等级:");

        nicknameText = (TextView) nicknameLayout.findViewById(R.id.value);
        sexText = (TextView) sex_layout.findViewById(R.id.value);
        areaText = (TextView) area_layout.findViewById(R.id.value);
        genderText = (TextView) gender_layout.findViewById(R.id.value);
        gradeNex = (ImageView) gender_layout.findViewById(R.id.next);
        studentText = (TextView) student_layout.findViewById(R.id.value);
        studentNext = (ImageView) student_layout.findViewById(R.id.next);

        phoneNext = (ImageView) phone_layout.findViewById(R.id.next);
        phoneText = (TextView) phone_layout.findViewById(R.id.value);
        levelText = (TextView) level_layout.findViewById(R.id.value);
        levelTextDesc = (TextView) level_layout.findViewById(R.id.value1);
        levelNext = (ImageView) level_layout.findViewById(R.id.next);


        // Only the nickname row and the avatar stay visible. The hidden rows are still filled by
        // updateUserUI, so showing one again only needs its visibility changed.
        phone_layout.setVisibility(View.GONE);
        student_layout.setVisibility(View.GONE);
        level_layout.setVisibility(View.GONE);
        sex_layout.setVisibility(View.GONE);
        area_layout.setVisibility(View.GONE);

        gender_layout.setVisibility(View.GONE);
    }

    /**
     * Last user rendered. It starts from the cache, is replaced by modifyUserInfoSucc, and is read
     * by onClick for the phone check.
     */
    User user;

    /**
     * Gives an immediate display from cache, then the presenter's reply refreshes it.
     */
    private void getUserInfo() {
        user = UserInfoCache.getInstance().getUser();
        updateUserUI();
        presenter.getUserMsg();
    }


    @SuppressLint("SetTextI18n")
    private void updateUserUI() {
        // With no cached user, only placeholders are shown and the avatar is not loaded.
        if (user == null) {
            defaultUserUI();
            return;
        }
        //avatar
        GlideUtils.loadAvatar(mContext, user.onpic,
                R.drawable.avatar_default, circleImageView);


        if (TextUtils.isEmpty(user.uname)) {
            nicknameText.setText("请输入昵称");
        } else {
            nicknameText.setText(user.uname);
        }

        // Code 1 and code 2 each map to their own label; any other value, including 0, falls to
        // the undisclosed label.
        if (user.sex == 1) {
            sexText.setText("男");
        } else if (user.sex == 2) {
            sexText.setText("女");
        } else {
            sexText.setText("保密");
        }

        //地区
        if (TextUtils.isEmpty(user.subcity)) {
            areaText.setText("选择地区");
        } else {
            areaText.setText(user.subcity);
        }

        genderText.setText(QUtils.getGradeName(user.grade));

        studentText.setText(user.xno);
        studentNext.setVisibility(View.INVISIBLE);

        // The phone is stored encrypted and decrypted only for display. The arrow is made visible
        // when a number exists but is never hidden here.
        if (TextUtils.isEmpty(user.phone)) {
            phoneText.setText("");
        } else {
            phoneText.setText(AesPhoneUtil.decryptPhone(user.phone));
            phoneNext.setVisibility(View.VISIBLE);
        }
        levelNext.setVisibility(View.INVISIBLE);
        levelText.setText(user.level + "级");
        // Points still needed for the next level. For example, nextlevels 500 and credits 320 give
        // 180, which is formatted into mine_diff_in.
        levelTextDesc.setText(String.format(getResources().getString(R.string.mine_diff_in),
                (user.nextlevels - user.credits)));
    }

    /**
     * Leaves the avatar, student, level and phone-arrow views as they already are.
     */
    private void defaultUserUI() {
        nicknameText.setText("请输入昵称");
        sexText.setText("选择性别");
        areaText.setText("选择地区");
        genderText.setText("选择年级");

        phoneText.setText("");
    }

    @Override
    public void modifyUserInfoSucc(User user) {
        // A null reply is ignored, so the current display and user field are kept.
        if (user == null) {
            return;
        }
        this.user = user;
        updateUserUI();
    }


    @Override
    public void initInjector() {
        // Builds the Dagger component from this activity's module and the application's component,
        // then injects this activity.
        DaggerComActComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build().inject(this);
    }

    /**
     * Dispatches on the clicked view id. The two ModifySexAreaActivity launches differ only by
     * their mode argument, 1 or 2.
     */
    @OnClick({R.id.tvTitleBack, R.id.head_layout, R.id.nickname_layout, R.id.sex_layout,
            R.id.area_layout, R.id.phone_layout, R.id.gender_layout})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Runs first so the click is tracked even when a branch returns early.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        int id = v.getId();
        if (id == R.id.tvTitleBack) {
            finish();
        } else if (id == R.id.head_layout) {
            SelectAvatarActivity.actionLaunch(mContext, 1, "from_avatar",901);
        } else if (id == R.id.nickname_layout) {
            ModifyNickNameActivity.actionLaunch(mContext);
        } else if (id == R.id.sex_layout) {
            ModifySexAreaActivity.actionLaunch(mContext, 1);
        } else if (id == R.id.area_layout) {
            ModifySexAreaActivity.actionLaunch(mContext, 2);
        } else if (id == R.id.gender_layout) {
            SelectGradeActivity.actionLaunch(mContext, 2);
        } else if (id == R.id.phone_layout) {
            // The double-click guard applies only to the phone row.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            // Opens the phone change screen only when a number is on record; otherwise the tap
            // does nothing.
            if (user != null && !TextUtils.isEmpty(user.phone)) {
                UserChangePhoneActivity.actionLaunch(mContext);
            }
        }
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {

    }


    @Override
    public String getFuncName() {
        return "个人资料";
    }
}
