/*
 * Runs a form that collects a team's avatar, grade, course, textbook version, name, introduction
 * and members, then asks the presenter to create the team. Each choice comes from a child screen
 * started for a result: 100 for grade or course, 400 for textbook, 1000 for members and 900 for
 * avatar. onActivityResult writes each answer into the string fields that createTeam later reads.
 * Changing the grade clears the course, the members and the textbook, and changing the course
 * clears the members and the textbook. On success, onTeamCreated opens the team's message screen
 * and finishes with RESULT_OK.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.core.customview.DividerItemDecoration;
import com.cyvitec.tiku.lib.entity.team.TeamSelectPerson;
import com.cyvitec.tiku.ui.adapter.SelectedPersonAdapter;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.activity.common.dialog.ConfirmDialog;
import com.cyvitec.tiku.base.ui.activity.person.SelectAvatarActivity;
import com.cyvitec.tiku.ui.view.CreateTeamView;
import com.cyvitec.tiku.ui.presenter.CreateTeamPresenter;
import com.cyvitec.tiku.util.DisplayUtil;
import com.cyvitec.tiku.util.ImageLoader;
import com.cyvitec.tiku.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CreateTeamActivity extends BaseTitleLoadActivity implements CreateTeamView {

    @Inject
    CreateTeamPresenter presenter;
    @BindView(R.id.ivTeamIcon)
    CircleImageView ivTeamIcon;
    @BindView(R.id.etTeamName)
    EditText etTeamName;
    @BindView(R.id.tvTeamGradeName)
    TextView tvTeamGradeName;
    @BindView(R.id.tvTeamCourseName)
    TextView tvTeamCourseName;
    @BindView(R.id.etTeamIntro)
    EditText etTeamIntro;
    @BindView(R.id.tvTeamIntroNum)
    TextView tvTeamIntroNum;
    @BindView(R.id.tvTeamCorVerName)
    TextView tvTeamCorVerName;

    @BindView(R.id.recyclerViewTeam)
    RecyclerView recyclerViewTeam;
    @BindView(R.id.tvTeamPersonNum)
    TextView tvTeamPersonNum;
    @BindView(R.id.tvEmptyPerson)
    TextView tvEmptyPerson;

    /**
     * Holds the chosen members. getData() is read when Complete is pressed.
     */
    SelectedPersonAdapter personAdapter;

    /**
     * The IDs come from the intent, the saved state or picker results. The names are shown to the
     * user and also sent to tracking.
     */
    String gradeName;
    String courseName;
    String gradeId;
    String courseId;
    String avatarUrl;
    /* cv 相关*/
    String teachName;
    String teachId;
    String curSelectedVer;
    String teachVerName;

    /**
     * Keeps the counter in the form "length/30". For example, 12 typed characters show "12/30".
     */
    TextWatcher introWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            etTeamIntro.removeTextChangedListener(this);
            tvTeamIntroNum.setText(s.length() + "/30");
            etTeamIntro.addTextChangedListener(this);
        }
    };

    private void addIntroWatcher() {
        etTeamIntro.addTextChangedListener(introWatcher);
    }

    /**
     * mContext must be an Activity for the cast. code serves as both the "reqCode" extra and the
     * result code.
     */
    public static void start(Context mContext, String gradeId, String courseId, int code) {
        Intent intent = new Intent(mContext, CreateTeamActivity.class);
        intent.putExtra("gradeId", gradeId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("reqCode", code);
        ((Activity) mContext).startActivityForResult(intent, code);
    }

    /**
     * The intent comes first, and the saved Bundle fills an ID only if it is still empty. Names
     * are derived from the IDs through DisplayUtil, so a missing ID leaves its name null and its
     * label blank.
     */
    private void loadExtras(Bundle saveInstance) {
        Intent intent = getIntent();
        if (intent != null) {
            gradeId = intent.getStringExtra("gradeId");
            courseId = intent.getStringExtra("courseId");
        }
        if (TextUtils.isEmpty(gradeId) && saveInstance != null) {
            gradeId = saveInstance.getString("gradeId");
        }
        if (TextUtils.isEmpty(courseId) && saveInstance != null) {
            courseId = saveInstance.getString("courseId");
        }
        if (!TextUtils.isEmpty(gradeId)) {
            gradeName = DisplayUtil.getGradeName(gradeId);
        }
        if (!TextUtils.isEmpty(courseId)) {
            courseName = DisplayUtil.getCourseName(courseId);
        }
        tvTeamGradeName.setText(gradeName);
        tvTeamCourseName.setText(courseName);
    }

    /**
     * A null or empty list resets the adapter, shows the hint and sets the count to 0. Otherwise
     * the count shows size out of 9; for example, 3 members give "(3/9)".
     */
    private void showPersons(List<TeamSelectPerson> list) {
        if (list != null && list.size() > 0) {
            personAdapter.setData(list);
            tvTeamPersonNum.setText("小组成员(" + list.size() + "/9)");
            tvEmptyPerson.setHint("");
        } else {
            personAdapter.setData(new ArrayList<TeamSelectPerson>());
            tvEmptyPerson.setHint("选择好友");
            tvTeamPersonNum.setText("小组成员(0/9)");
        }
    }

    /**
     * On confirm the screen finishes, and the exit is tracked with the non-empty grade and course
     * names joined together. It gets "" when both names are empty.
     */
    private void confirmExit() {
        ConfirmDialog.create(mContext, "确认退出创建小组吗", new ConfirmDialog.ConfirmCallback() {
            @Override
            public void doOkAction() {
                finish();
                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(gradeName)) {
                    sb.append(gradeName);
                }
                if (!TextUtils.isEmpty(courseName)) {
                    sb.append(courseName);
                }
                EventTracker.trackExitCreateTeam(mContext, sb.toString());
            }

            @Override
            public void doCancelAction() {

            }
        }).show();
    }

    /**
     * The numeric ID is turned into a string for the message screen, and no anchor is passed.
     */
    @Override
    public void onTeamCreated(int teamId) {
        TeamMessageActivity.startWithAnchor(mContext, String.valueOf(teamId), null);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_create_team;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    /**
     * The presenter is attached and the extras are loaded before the views are set up. The member
     * list scrolls horizontally.
     */
    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        presenter.attachView(this);
        loadExtras(savedInstanceState);

        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
        tvTitleTitle.setText("创建小组");
        tvTitleRight.setTextColor(Color.WHITE);
        tvTitleRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sp_14));

        personAdapter = new SelectedPersonAdapter(mContext);
        recyclerViewTeam.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewTeam.addItemDecoration(new DividerItemDecoration(LinearLayoutManager.HORIZONTAL, ContextCompat.getDrawable(mContext, R.drawable
                .team_select_person_decoration)));
        recyclerViewTeam.setAdapter(personAdapter);

        addIntroWatcher();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Type "-1" is a grade answer, which also empties the course. Type "-2" is a course
        // answer. Both reset the member list. Every accepted 100 result clears the textbook
        // fields, whatever its type.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            String type = data.getStringExtra("type");
            if (TextUtils.equals(type, "-1")) {
                gradeId = data.getStringExtra("selectId");
                gradeName = data.getStringExtra("selectName");
                tvTeamGradeName.setText(gradeName);
                courseName = courseId = "";
                tvTeamCourseName.setText(courseName);
                showPersons(null);
            } else if (TextUtils.equals(type, "-2")) {
                courseId = data.getStringExtra("selectId");
                courseName = data.getStringExtra("selectName");
                tvTeamCourseName.setText(courseName);
                showPersons(null);
            }
            teachVerName = teachId = teachName = curSelectedVer = "";
            tvTeamCorVerName.setText(teachVerName);
        } else if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<TeamSelectPerson> personList = data.getParcelableArrayListExtra("mList");
            showPersons(personList);
        } else if (requestCode == 400 && resultCode == Activity.RESULT_OK && data != null) {
            teachName = data.getStringExtra("teachName");
            teachId = data.getStringExtra("teachId");
            curSelectedVer = data.getStringExtra("curSelectedVer");
            teachVerName = data.getStringExtra("teachVerName");
            tvTeamCorVerName.setText(teachName);
        }else if(requestCode == 900 && resultCode == Activity.RESULT_OK && data != null){
            avatarUrl = data.getStringExtra("noDominUrl");
            String localPath = data.getStringExtra("localPath");
            ImageLoader.displayImage(mContext, localPath, R.drawable.avatar_default, ivTeamIcon);
        }
    }

    /**
     * Back goes through the same confirmation as the title's back button instead of closing at
     * once.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @OnClick({R.id.ivTeamIcon,R.id.llTeamGrade, R.id.llTeamCourese, R.id.llCourseVersion, R.id.rlSelectTeamPerson, R.id.recyclerViewTeam, R.id
            .tvEmptyPerson, R.id.btnComplete, R.id.tvTitleBack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llTeamGrade:
                TeamCourseOrGradeActivity.start(mContext, 100, "-1", gradeId, "");
                break;
            // A course can only be picked after a grade, because the grade ID is passed to the
            // picker.
            case R.id.llTeamCourese:
                if (TextUtils.isEmpty(gradeId)) {
                    showToastMsg("请先选择年级");
                    return;
                }
                TeamCourseOrGradeActivity.start(mContext, 100, "-2", courseId, gradeId);
                break;
            case R.id.llCourseVersion:
                if (TextUtils.isEmpty(courseId) || TextUtils.isEmpty(gradeId)) {
                    showToastMsg("请先选择科目或者是年级");
                    return;
                }
                TeamSelectTeachActivity.start(mContext, gradeId, courseId, teachId, curSelectedVer, 400);
                break;
            // Members can only be picked after both grade and course are set, since both IDs go to
            // the picker.
            case R.id.rlSelectTeamPerson:
            case R.id.recyclerViewTeam:
            case R.id.tvEmptyPerson:
                if (!TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(gradeId)) {
                    TeamSelectPersonActivity.start(mContext, gradeId, courseId, courseName, 1000);
                } else {
                    showToastMsg("请先选择科目");
                }
                break;
            // Needs at least one member. Their uids are joined with commas; for example, uids 5
            // and 8 give "5,8". avatarUrl stays null unless an avatar was picked.
            case R.id.btnComplete:
                List<TeamSelectPerson> personList = personAdapter.getData();
                if (personList.size() < 1) {
                    showToastMsg("至少选择一个好友");
                    return;
                }
                StringBuilder ids = new StringBuilder();
                for (TeamSelectPerson person : personList) {
                    ids.append(person.uid).append(",");
                }
                if (ids.length() > 0) {
                    ids.deleteCharAt(ids.length() - 1);//删除最后一个","
                }

                String teamName = etTeamName.getText().toString().trim();
                String introString = etTeamIntro.getText().toString().trim();
                EventTracker.trackCreateTeam(mContext, gradeName + courseName);
                presenter.createTeam(courseId, teachId, curSelectedVer, gradeId, ids.toString(), teamName, introString,avatarUrl);
                break;
            case R.id.tvTitleBack:
                confirmExit();
                break;
            case R.id.ivTeamIcon:
                SelectAvatarActivity.actionLaunch(mContext,2,"from_create_team",900);
                break;
        }
    }

    /**
     * Removes the watcher added in initUiAndData and pairs detachView with attachView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        etTeamIntro.removeTextChangedListener(introWatcher);
        presenter.detachView();
    }

    /**
     * Only non-empty grade and course IDs are saved, and loadExtras rebuilds the names from them.
     * Members, textbook and avatar are not saved here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (!TextUtils.isEmpty(gradeId)) {
            outState.putString("gradeId", gradeId);
        }
        if (!TextUtils.isEmpty(courseId)) {
            outState.putString("courseId", courseId);
        }
        outState.setClassLoader(getClass().getClassLoader());
        super.onSaveInstanceState(outState);
    }
}
