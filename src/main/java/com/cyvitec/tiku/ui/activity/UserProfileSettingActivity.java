/*
 * Shows the signed-in user's profile as labelled rows and opens an editing screen for each
 * editable row. Every row is a layout with the same child ids, so initLabels fills in the row
 * names and keeps references to the value and arrow views. It must run before fillUserInfo.
 * loadData shows the cached user from UserManager at once and asks the presenter to refresh, and
 * onUserUpdated refills the rows whenever a non-null user arrives. The presenter is attached and
 * subscribed at start and detached and unsubscribed in onDestroy.
 */
package com.cyvitec.tiku.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.CircleImageView;
import com.cyvitec.tiku.lib.account.UserManager;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.ui.activity.person.CompleteInfoActivity;
import com.cyvitec.tiku.ui.activity.person.HobbyActivity;
import com.cyvitec.tiku.ui.activity.person.ModifyNickNameActivity;
import com.cyvitec.tiku.ui.activity.person.ModifyPwdPhoneActivity;
import com.cyvitec.tiku.ui.activity.person.ModifySexAreaActivity;
import com.cyvitec.tiku.ui.activity.person.SelectAvatarActivity;
import com.cyvitec.tiku.ui.activity.person.SelectCourseActivity;
import com.cyvitec.tiku.ui.activity.person.SelectGradeActivity;
import com.cyvitec.tiku.ui.activity.person.SelectSchoolActivity;
import com.cyvitec.tiku.ui.view.ProfileView;
import com.cyvitec.tiku.ui.presenter.ModifyInfoPresenter;
import com.cyvitec.tiku.util.ImageLoader;
import com.cyvitec.tiku.util.StatusBarUtil;

import javax.inject.Inject;

/**
 * 用户资料设置界面
 */

public class UserProfileSettingActivity extends CompleteInfoActivity implements ProfileView {
    /**
     * When this is null, fillUserInfo shows placeholders, and the phone row ignores clicks.
     */
    User currentUser;
    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;

    /**
     * These value and arrow views are not bound by annotation; initLabels looks them up inside
     * each row layout and they stay null until it runs.
     */
    private TextView nicknameValue;
    private TextView sexValue;
    private TextView areaValue;
    private TextView schoolValue;
    private TextView gradeValue;
    private TextView courseValue;
    private TextView passwordValue;
    private TextView phoneValue;
    private TextView hobbyValue;
    private TextView levelValue;
    private TextView levelDiffValue;
    private TextView studentIdValue;

    private ImageView studentArrow;
    private ImageView levelArrow;
    private ImageView phoneArrow;

    @BindView(R.id.nickname_layout)
    RelativeLayout nicknameLayout;
    @BindView(R.id.sex_layout)
    RelativeLayout sex_layout;
    @BindView(R.id.area_layout)
    RelativeLayout area_layout;
    @BindView(R.id.school_layout)
    RelativeLayout school_layout;
    /**
     * This is the row labelled "年级:" (grade) by initLabels, and its value view is gradeValue.
     */
    @BindView(R.id.gender_layout)
    RelativeLayout gender_layout;
    @BindView(R.id.course_layout)
    RelativeLayout course_layout;
    @BindView(R.id.student_layout)
    RelativeLayout student_layout;
    @BindView(R.id.phone_layout)
    RelativeLayout phone_layout;
    @BindView(R.id.password_layout)
    RelativeLayout password_layout;
    @BindView(R.id.hobby_layout)
    LinearLayout hobby_layout;
    @BindView(R.id.level_layout)
    RelativeLayout level_layout;

    @Inject
    ModifyInfoPresenter presenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, UserProfileSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_user_profile_setting;
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        // The presenter is attached before loadData calls refreshUser, so refresh results have a
        // view to reach.
        presenter.attachView(this);
        presenter.setSubscribed(true);
        StatusBarUtil.setColor(this, ContextCompat.getColor(mContext,R.color.blue_31c27c));
        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
        tvTitleTitle.setText("个人资料");
        // initLabels must come before loadData because fillUserInfo writes into the value fields
        // it assigns.
        initLabels();
        loadData();
    }
    private void initLabels() {
        // Lookups are scoped to each row because every row reuses the same attribute, value and
        // next ids.
        TextView attributeTextView = (TextView) nicknameLayout.findViewById(R.id.attribute);
        attributeTextView.setText("昵称:");
        attributeTextView = (TextView) sex_layout.findViewById(R.id.attribute);
        attributeTextView.setText("性别:");
        attributeTextView = (TextView) area_layout.findViewById(R.id.attribute);
        attributeTextView.setText("所在地区:");
        attributeTextView = (TextView) school_layout.findViewById(R.id.attribute);
        attributeTextView.setText("所在学校:");
        attributeTextView = (TextView) gender_layout.findViewById(R.id.attribute);
        attributeTextView.setText("年级:");
        attributeTextView = (TextView) course_layout.findViewById(R.id.attribute);
        attributeTextView.setText("学科:");
        attributeTextView = (TextView) student_layout.findViewById(R.id.attribute);
        attributeTextView.setText("我的学号:");
        attributeTextView = (TextView) phone_layout.findViewById(R.id.attribute);
        attributeTextView.setText("手机号:");
        attributeTextView = (TextView) password_layout.findViewById(R.id.attribute);
        attributeTextView.setText("修改密码:");
        attributeTextView = (TextView) hobby_layout.findViewById(R.id.attribute);
        attributeTextView.setText("爱好:");
        attributeTextView = (TextView) level_layout.findViewById(R.id.attribute);
        attributeTextView.setText("我的等级:");

        nicknameValue = (TextView) nicknameLayout.findViewById(R.id.value);
        sexValue = (TextView) sex_layout.findViewById(R.id.value);
        areaValue = (TextView) area_layout.findViewById(R.id.value);
        schoolValue = (TextView) school_layout.findViewById(R.id.value);
        gradeValue = (TextView) gender_layout.findViewById(R.id.value);
        courseValue = (TextView) course_layout.findViewById(R.id.value);
        studentIdValue = (TextView) student_layout.findViewById(R.id.value);
        // Only the student, phone and level rows have their arrow views kept, because fillUserInfo
        // only hides those three.
        studentArrow = (ImageView) student_layout.findViewById(R.id.next);
        phoneArrow =  (ImageView) phone_layout.findViewById(R.id.next);
        passwordValue = (TextView) password_layout.findViewById(R.id.value);
        phoneValue = (TextView) phone_layout.findViewById(R.id.value);
        hobbyValue = (TextView) hobby_layout.findViewById(R.id.value);
        levelValue = (TextView) level_layout.findViewById(R.id.value);
        // The level row has a second value view, value1, which shows how many points remain to the
        // next level.
        levelDiffValue = (TextView) level_layout.findViewById(R.id.value1);
        levelArrow = (ImageView) level_layout.findViewById(R.id.next);
    }
    private void loadData(){
        // The cached user is shown right away; refreshUser may later bring newer data through
        // onUserUpdated.
        currentUser = UserManager.getInstance().getUser();
        fillUserInfo();
        presenter.refreshUser();
    }
    private void fillUserInfo(){
        // The placeholders leave the hobby, student-number and level rows untouched.
        if(currentUser==null) showPlaceholders();
        else{
            ImageLoader.load(mContext, currentUser.onpic, R.drawable.avatar_default, circleImageView);
            if(TextUtils.isEmpty(currentUser.uname)) nicknameValue.setText("请输入昵称");
            else nicknameValue.setText(currentUser.uname);
            // Only sex == 1 shows "男" (male); any other value, including unset, shows "女"
            // (female).
            sexValue.setText((currentUser.sex == 1) ? "男" : "女");
            if(TextUtils.isEmpty(currentUser.subcity))  areaValue.setText("选择地区");
            else areaValue.setText(currentUser.subcity);
            if(TextUtils.isEmpty(currentUser.schname)) schoolValue.setText("选择学校");
            else schoolValue.setText(currentUser.schname);
            if(TextUtils.isEmpty(currentUser.gradename)) gradeValue.setText("选择年级");
            else gradeValue.setText(currentUser.gradename);

            if(TextUtils.isEmpty(currentUser.cnames)) courseValue.setText("选择学科");
            else{
                //语文、数学固定显示，其余学科按年级和所选学科拼接
                StringBuilder subjects = new StringBuilder();
                // The text always starts with Chinese and maths. Grade 6 and above adds English,
                // and grade 7 and above adds any of history, politics, biology and geography found
                // in cnames. Physics and chemistry are added only from grade 9. For example, grade
                // "8" with cnames containing 历史 and 物理 gives "语文,数学,英语,历史", and grade "5" gives
                // "语文,数学".
                subjects.append("语文,数学,");
                try {
                    if(!TextUtils.isEmpty(currentUser.grade)){
                        int grade = Integer.parseInt(currentUser.grade);
                        if (grade > 5){
                            if(grade==6){
                                subjects.append("英语,");
                                courseValue.setText(subjects.toString());
                            }
                            else{
                                subjects.append("英语,");
                                if(currentUser.cnames.contains("历史")) subjects.append("历史,");
                                if(currentUser.cnames.contains("政治")) subjects.append("政治,");
                                if(currentUser.cnames.contains("生物")) subjects.append("生物,");
                                if(currentUser.cnames.contains("地理")) subjects.append("地理,");
                                if(grade>=9){
                                    if(currentUser.cnames.contains("物理")) subjects.append("物理,");
                                    if(currentUser.cnames.contains("化学")) subjects.append("化学,");
                                }
                            }
                        }
                    }
                } catch (NumberFormatException e) {
                    // If grade is not a number, parsing fails here and the row shows only Chinese
                    // and maths.
                    e.printStackTrace();
                }
                // The builder always ends with a comma, because it starts with "语文,数学," and every
                // addition ends in one, so removing the last character is safe.
                subjects.deleteCharAt(subjects.length()-1);
                courseValue.setText(subjects.toString()); 
            }
            String content = !TextUtils.isEmpty(currentUser.intro)?currentUser.intro:"";
            hobbyValue.setText(content);
            studentIdValue.setText(currentUser.xno);
            //学号没得改
            studentArrow.setVisibility(View.INVISIBLE);
            // With no phone bound, the row invites binding and keeps its arrow; once a phone is
            // set the arrow is hidden, and onClick ignores taps on the row.
            if(TextUtils.isEmpty(currentUser.phone)){
                phoneValue.setText("绑定手机");
            }
            else{
                phoneValue.setText(currentUser.phone);
                phoneArrow.setVisibility(View.INVISIBLE);
            }
            passwordValue.setText("修改");
            levelArrow.setVisibility(View.INVISIBLE);//等级也没得改
            levelValue.setText(currentUser.level+"级");
            // The gap is nextlevels minus credits, for example 500 − 320 = 180, formatted into the
            // mine_diff_in string.
            levelDiffValue.setText(String.format(getResources().getString(R.string.mine_diff_in), (currentUser.nextlevels - currentUser.credits)));
        }
    }
    private void showPlaceholders(){
        // Shown when no user is cached yet; onUserUpdated replaces these once a user arrives.
        nicknameValue.setText("请输入昵称");
        sexValue.setText("选择性别");
        areaValue.setText("选择地区");
        schoolValue.setText("选择学校");
        gradeValue.setText("选择年级");
        courseValue.setText("选择学科");
        passwordValue.setText("修改");
        phoneValue.setText("绑定");
    }
    @OnClick({R.id.head_layout, R.id.nickname_layout,
            R.id.sex_layout, R.id.area_layout, R.id.school_layout, R.id.gender_layout, R.id.course_layout, R.id.hobby_layout,
            R.id.phone_layout,R.id.password_layout, R.id.tvTitleBack})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.tvTitleBack:
                finish();
                break;
            case R.id.head_layout:
                SelectAvatarActivity.start(mContext, 1, "from_avatar", 901);
                break;
            case R.id.nickname_layout:
                ModifyNickNameActivity.start(mContext);
                break;
            case R.id.sex_layout:
                // One screen serves both rows: mode 1 edits sex and mode 2 edits the area.
                ModifySexAreaActivity.start(mContext, 1);
                break;
            case R.id.area_layout:
                ModifySexAreaActivity.start(mContext, 2);
                break;
            case R.id.school_layout:
                SelectSchoolActivity.start(mContext, null,2);
                break;
            case R.id.gender_layout:
                SelectGradeActivity.start(mContext,2);
                break;
            case R.id.course_layout:
                SelectCourseActivity.start(mContext, null,2);
                break;
            case R.id.hobby_layout:
                HobbyActivity.start(mContext);
                break;
            case R.id.phone_layout:
                // A bound phone cannot be changed from here, and a null user also does nothing.
                if(currentUser != null && TextUtils.isEmpty(currentUser.phone)){
                    ModifyPwdPhoneActivity.start(mContext, 1);
                }
                break;
            case R.id.password_layout:
                // The password row opens the same screen as phone binding, with mode 2 instead of
                // 1.
                ModifyPwdPhoneActivity.start(mContext, 2);
                break;
        }
    }

    @Override
    public void onUserUpdated(User user) {
        // A null update is ignored so the rows keep their last shown values.
        if(user != null){
            currentUser = user;
            fillUserInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching and unsubscribing here mirror the attach and subscribe in initUiAndData.
        presenter.detachView();
        presenter.setSubscribed(false);
    }
}
