/*
 * Team settings screen: it loads a team by id, shows its details in a header row of a list, lets
 * the user edit name, introduction, icon, grade and teaching material, and saves them through the
 * presenter. initUiAndData reads teamId, builds the header and requests the team info, and
 * showTeamInfo fills the views and the id fields. Header taps open child screens under request
 * codes 100 (grade), 123 (material and versions) and 900 (icon), and onActivityResult overwrites
 * the matching fields from their results. The save button passes every field to saveTeam, and
 * onSaveSuccess returns RESULT_OK.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrora.qingke.sdklib.som.util.TimeUtil;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.customview.EmptyStateView;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerManagerBuilder;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerMode;
import com.cyvitec.tiku.lib.entity.team.TeamBook;
import com.cyvitec.tiku.lib.entity.team.TeamInfo;
import com.cyvitec.tiku.ui.adapter.NoteCommentAdapter;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity;
import com.cyvitec.tiku.base.ui.activity.person.SelectAvatarActivity;
import com.cyvitec.tiku.ui.view.TeamSetView;
import com.cyvitec.tiku.ui.presenter.TeamSetPresenter;
import com.cyvitec.tiku.util.DisplayUtil;
import com.cyvitec.tiku.util.EmptyChecker;
import com.cyvitec.tiku.util.ImageLoader;

import java.util.List;

import javax.inject.Inject;

/**
 * 小组设置
 */
public class TeamSetActivity extends BaseTitleLoadRecyclerActivity implements View.OnClickListener, TeamSetView {
    @Inject
    TeamSetPresenter presenter;
    @BindView(R.id.llTeamSetContent)
    LinearLayout llTeamSetContent;
    /**
     * Holds the header views; created in initUiAndData and read by the watcher, the result handler
     * and showTeamInfo.
     */
    ViewHolder viewHolder;
    String teamId;
    String gradeId;
    String courseId;
    String teachId;
    /**
     * Icon value sent on save: the team's stored icon at first, then the noDominUrl extra returned
     * by the avatar screen.
     */
    String iconUrl;
    /**
     * Comma-separated version ids such as "3,7"; emptied when the grade changes.
     */
    String selectedVersionIds;
    /**
     * context must be an Activity; the caller gets RESULT_OK after a successful save.
     */
    public static void start(Context context, String teamId, int reqCode){
        Intent intent = new Intent(context, TeamSetActivity.class);
        intent.putExtra("teamId", teamId);
        ((Activity)context).startActivityForResult(intent, reqCode);
    }
    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        // teamId comes from the intent and falls back to savedInstanceState only when it is empty.
        Intent intent = getIntent();
        if(intent != null){
            teamId = intent.getStringExtra("teamId");
        }
        if(TextUtils.isEmpty(teamId)){
            if(savedInstanceState != null){
                teamId = savedInstanceState.getString("teamId");
            }
        }
        presenter.attachView(this);
        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
        tvTitleTitle.setText("小组设置");
        tvTitleRight.setTextColor(Color.WHITE);
        tvTitleRight.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.sp_14));
        stateView = new EmptyStateView(mContext, llTeamSetContent, recyclerView);
        stateView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadTeamInfo(teamId);
            }
        });

        // No rows are set on this adapter here; the list serves as the container for the header.
        loadController = new RecyclerManagerBuilder();
        adapter = new NoteCommentAdapter(mContext);
        pageHolder = loadController.build(adapter, new LinearLayoutManager(mContext));
        View header = LayoutInflater.from(mContext).inflate(R.layout.activity_team_set_header, llTeamSetContent, false);
        // These three header views call this activity's onClick; the title views reach it through
        // @OnClick instead.
        header.findViewById(R.id.rlGradeSet).setOnClickListener(this);
        header.findViewById(R.id.rlTeachVersionSet).setOnClickListener(this);
        header.findViewById(R.id.ivTeamIcon).setOnClickListener(this);
        viewHolder = new ViewHolder(header);
        pageHolder.addHeaderView(header);
        pageHolder.setMode(RecyclerMode.NONE).init(recyclerView, mContext);
        // The watcher is added before loadTeamInfo, so the intro set in showTeamInfo also updates
        // the counter.
        bindIntroWatcher();
        presenter.loadTeamInfo(teamId);
    }

    private void bindIntroWatcher(){
        viewHolder.etTeamIntro.addTextChangedListener(introWatcher);
    }
    TextWatcher introWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Shows the current length over 30, so 12 characters give "12/30"; the listener is taken
        // off before the update and put back after it.
        @Override
        public void afterTextChanged(Editable s) {
            viewHolder.etTeamIntro.removeTextChangedListener(this);
            String text = String.format("%s/30",s.length());
            viewHolder.tvTeamIntroNum.setText(text);
            viewHolder.etTeamIntro.addTextChangedListener(this);
        }
    };
    /**
     * Only OK results carrying data change anything; a cancelled child screen leaves the fields as
     * they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 100 && resultCode == RESULT_OK){
            if(data != null){
                String type = data.getStringExtra("type");
                // "-1" is the type this screen passes when opening the grade picker, so only a
                // grade result is handled here.
                if(TextUtils.equals(type, "-1")){
                    gradeId = data.getStringExtra("selectId");
                    String gradeName = data.getStringExtra("selectName");
                    viewHolder.tvTeamGrade.setText(gradeName);
                    // 清除掉不需要的东西
                    teachId = "";
                    // Cleared with teachId because the versions belong to the material chosen for
                    // the old grade; until a new material is picked, save sends both empty.
                    selectedVersionIds = "";
                    viewHolder.tvTeamTeachName.setText("");
                }
            }
        }else if(requestCode == 123 && resultCode == RESULT_OK){
            if(data != null){
                // 返回数据
                String teachName = data.getStringExtra("teachName");
                // These are the same extra keys that TeamSelectTeachVersionActivity puts in its
                // result; the label reads like "Name(Alpha,Beta)".
                teachId  = data.getStringExtra("teachId");
                selectedVersionIds = data.getStringExtra("curSelectedVer");
                String teachVerName = data.getStringExtra("teachVerName");
                viewHolder.tvTeamTeachName.setText(new StringBuilder().append(teachName).append("(").append(teachVerName).append(")").toString());
            }
        }else if(requestCode == 900 && resultCode == RESULT_OK){
            if(data != null){
                // Only noDominUrl is kept for saving; localPath is used just to show the picked
                // image right away.
                iconUrl = data.getStringExtra("noDominUrl");
                String localPath = data.getStringExtra("localPath");
                ImageLoader.loadFile(mContext, localPath, R.drawable.avatar_default, viewHolder.ivTeamIcon);
            }
        }
    }

    /**
     * Called by the presenter after saveTeam succeeds; RESULT_OK goes back to the activity that
     * started this one.
     */
    @Override
    public void onSaveSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Sets the title button text, which also lets onClick save, then fills the header and seeds
     * the fields that saveTeam and the child screens use.
     */
    @Override
    public void showTeamInfo(List<TeamBook> teamBooks, TeamInfo teamInfo) {
        tvTitleRight.setText("保存");
        ImageLoader.load(mContext, teamInfo.icon, R.drawable.team_default_icon, viewHolder.ivTeamIcon);
        viewHolder.etTeamName.setText(teamInfo.name);
        viewHolder.etTeamIntro.setText(teamInfo.intro);
        // Only a non-empty intro rewrites the counter, through the team_intro_lenth string format.
        if(!TextUtils.isEmpty(teamInfo.intro)){
            viewHolder.tvTeamIntroNum.setText(String.format(getString(R.string.team_intro_lenth), teamInfo.intro.length()));
        }
        viewHolder.tvTeamGrade.setText(DisplayUtil.formatGrade(String.valueOf(teamInfo.grade)));
        viewHolder.tvTeamCourse.setText(teamInfo.cname);
        viewHolder.tvTeamTeachName.setText(teamInfo.ename);
        viewHolder.tvTeamRank.setText(EmptyChecker.getRankText(teamInfo.rank));
        // ctime is in seconds; the 1000L factor turns it into milliseconds and makes the product a
        // long.
        viewHolder.tvTeamCreateTime.setText(TimeUtil.getFormatDate(teamInfo.ctime * 1000L, "yyyy-MM-dd"));
        viewHolder.tvTeamId.setText(teamInfo.id);
        gradeId = String.valueOf(teamInfo.grade);
        teachId = teamInfo.eid;
        courseId = teamInfo.cid;
        iconUrl = teamInfo.icon;
        // Book ids are joined, so ids 3 and 7 give "3,7"; with no books, selectedVersionIds keeps
        // its previous value.
        if(teamBooks != null && teamBooks.size() > 0){
            StringBuilder selectedVers = new StringBuilder();
            for(TeamBook m:teamBooks){
                selectedVers.append(m.id).append(",");
            }
            if(selectedVers.length() > 0){
                selectedVersionIds = selectedVers.deleteCharAt(selectedVers.length() - 1).toString();
            }
        }
        viewHolder.tvTeamTeachName.setText(teamInfo.ename);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_team_set;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }


    /**
     * Serves both the header rows and the title views.
     */
    @Override
    @OnClick({R.id.tvTitleRight, R.id.tvTitleBack})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvTitleBack:
                finish();
                break;
            case R.id.tvTitleRight:
                // The right title text stays empty until showTeamInfo sets it, so a tap before the
                // team has loaded does nothing.
                if(tvTitleRight != null && TextUtils.isEmpty(tvTitleRight.getText())){
                    return;
                }
                String teamName = viewHolder.etTeamName.getText().toString().trim();
                String intro = viewHolder.etTeamIntro.getText().toString().trim();
                // Name and intro are trimmed; every other value comes from the fields set by
                // showTeamInfo and onActivityResult.
                presenter.saveTeam(teamId, courseId, teachId, selectedVersionIds, gradeId, teamName, intro, iconUrl);
                break;
            case R.id.rlGradeSet:
                // Request 100 and type "-1" match the checks in onActivityResult.
                TeamCourseOrGradeActivity.start(mContext, 100, "-1", gradeId, gradeId);
                break;
            case R.id.rlTeachVersionSet:
                // Passes the current grade, course, material and version ids; the result comes
                // back under request 123.
                TeamSelectTeachActivity.start(mContext, gradeId, courseId, teachId, selectedVersionIds, 123);
                break;
            case R.id.ivTeamIcon:
                // The result comes back under request 900 with noDominUrl and localPath.
                SelectAvatarActivity.actionLaunch(mContext, 2, "from_create_team", 900);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // viewHolder is null if initUiAndData never ran.
        if(viewHolder != null){
            viewHolder.etTeamIntro.removeTextChangedListener(introWatcher);
        }
        presenter.detachView();
    }

    /**
     * Header views, bound by ButterKnife.bind in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.ivTeamIcon)
        CircleImageView ivTeamIcon;
        @BindView(R.id.etTeamName)
        EditText etTeamName;
        @BindView(R.id.etTeamIntro)
        EditText etTeamIntro;
        @BindView(R.id.tvTeamIntroNum)
        TextView tvTeamIntroNum;
        @BindView(R.id.tvTeamGrade)
        TextView tvTeamGrade;
        @BindView(R.id.tvTeamCourse)
        TextView tvTeamCourse;
        @BindView(R.id.tvTeamTeachName)
        TextView tvTeamTeachName;
        @BindView(R.id.tvTeamRank)
        TextView tvTeamRank;
        @BindView(R.id.tvTeamCreateTime)
        TextView tvTeamCreateTime;
        @BindView(R.id.tvTeamId)
        TextView tvTeamId;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
