/*
 * Shows one study team's detail screen: a header with the team's stats and a nested member list,
 * placed above a pull-to-refresh list, plus a pop-up action menu. initUiAndData reads the team id,
 * builds the outer list and header, and asks the presenter to load the team; the presenter answers
 * through the TeamDetailView callbacks such as showTeamInfo, showMembers and showNewMemberCount.
 * The first showTeamInfo call starts the member load and sets isMaster and teamInfo, which then
 * gate the menu items, editing, swipe-delete and sharing. Child screens started for a result
 * report back through onActivityResult, which reloads the affected data, and onDestroy undoes the
 * presenter setup.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvitec.neteaseim.common.ui.recyclerview.SwipeRecyclerView;
import com.garrora.qingke.sdklib.som.util.TimeUtil;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.DividerItemDecoration;
import com.cyvitec.tiku.customview.GuideDialog;
import com.cyvitec.tiku.customview.recyclerview.listener.OnRefreshListener;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerManagerBuilder;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerMode;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.team.TeamInfo;
import com.cyvitec.tiku.lib.entity.team.TeamMember;
import com.cyvitec.tiku.ui.adapter.MemberAdapter;
import com.cyvitec.tiku.ui.adapter.StudyCategoryAdapter;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity;
import com.cyvitec.tiku.ui.activity.common.menu.ActionMenu;
import com.cyvitec.tiku.ui.activity.common.menu.MenuItem;
import com.cyvitec.tiku.ui.activity.common.menu.MenuItemListener;
import com.cyvitec.tiku.libshare.ShareActivity;
import com.cyvitec.tiku.lib.entity.SocialShareScene;
import com.cyvitec.tiku.ui.view.TeamDetailView;
import com.cyvitec.tiku.ui.presenter.TeamDetailPresenter;
import com.cyvitec.tiku.util.DisplayUtil;
import com.cyvitec.tiku.util.EmptyChecker;
import com.cyvitec.tiku.util.EventTracker;
import com.cyvitec.tiku.util.ImageLoader;
import com.cyvitec.tiku.util.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 群详情
 */
public class TeamDetailActivity
        extends BaseTitleLoadRecyclerActivity
        implements View.OnClickListener, OnRefreshListener,
        MemberAdapter.MemberListener,
        TeamDetailView {

    /**
     * 邀请好友
     */
    private static final int rc_invite_friend = 102;

    /**
     * 分享小组
     */
    private static final int rc_share_team = 104;

    /**
     * 待验证的好友列表
     */
    private static final int rc_wait_verify = 1110;

    /**
     * 个人设置
     */
    private static final int rc_friend_profile = 8000;

    /**
     * 小组设置
     */
    private static final int rc_team_set = 500;

    /**
     * Filled by mActivityComponent.inject in initInjector; it is attached to this view at the
     * start of initUiAndData and detached in onDestroy.
     */
    @Inject
    TeamDetailPresenter presenter;

    @Inject
    UserSession userSession;

    MemberAdapter memberAdapter;

    ActionMenu actionMenu;

    ViewHolder viewHolder;

    /**
     * Comes from the "teamId" intent extra, or from saved state when the extra is empty; it is
     * saved again in onSaveInstanceState and passed to the presenter and every child screen.
     */
    String teamId;

    /**
     * Null until the first showTeamInfo call; while null, sharing, the action menu and the two
     * stats clicks do nothing, and showTeamInfo also uses the null as its first-load test.
     */
    TeamInfo teamInfo;

    /**
     * Set on every showTeamInfo call and false before the first one; it decides the menu items,
     * swipe-delete, the edit row and how a removal is handled.
     */
    boolean isMaster;

    /**
     * The context is cast to Activity, so callers must pass an Activity or this throws
     * ClassCastException; the result comes back to that caller under requestCode.
     */
    public static void start(Context context, String teamId, int requestCode) {
        Intent intent = new Intent(context, TeamDetailActivity.class);
        intent.putExtra("teamId", teamId);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_team_profile;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        presenter.attachView(this);
        Intent intent = getIntent();
        if (intent != null) {
            teamId = intent.getStringExtra("teamId");
        }

        // Saved state is used only when the intent supplied no id, so a fresh intent extra always
        // wins over restored state.
        if (savedInstanceState != null &&
                TextUtils.isEmpty(teamId)) {
            teamId = savedInstanceState.getString("teamId");
        }
        presenter.setTeamId(teamId);

        // The outer list uses TOP mode with this activity as its refresh listener, so pulling it
        // down reaches onRefresh and reloads the team detail.
        loadController = new RecyclerManagerBuilder();
        adapter = new StudyCategoryAdapter(mContext);
        pageHolder = loadController.build(adapter, new LinearLayoutManager(mContext));
        pageHolder.setMode(RecyclerMode.TOP).setOnRefreshListener(this).into(recyclerView, mContext);

        // Inflated without a parent; the view becomes the outer list's header further down, so the
        // whole profile scrolls with the list.
        View headerView = LayoutInflater
                .from(mContext).inflate(R.layout.activity_team_profile_header, null);

        // The holder must be bound before the listener setup below, because every following line
        // dereferences its fields.
        viewHolder = new ViewHolder(headerView);

        // The back button has no holder field, so it is looked up directly in the header view.
        headerView.findViewById(R.id.tvTitleBack).setOnClickListener(this);
        viewHolder.tvTitleRight.setOnClickListener(this);
        viewHolder.llTeamInvite.setOnClickListener(this);
        viewHolder.rlTeamInfo.setOnClickListener(this);
        viewHolder.tvTeamNewMemNum.setOnClickListener(this);
        viewHolder.linSituation.setOnClickListener(this);
        viewHolder.linNoteNums.setOnClickListener(this);
        viewHolder.linScores.setOnClickListener(this);

        // The member list is a vertical list nested inside the header, with its own adapter that
        // reports back to this activity through MemberListener.
        memberAdapter = new MemberAdapter(mContext, this);
        viewHolder.memberRecyclerView.setLayoutManager(
                new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        viewHolder.memberRecyclerView
                .addItemDecoration(new DividerItemDecoration(mContext, 1));
        viewHolder.memberRecyclerView.setAdapter(memberAdapter);

        pageHolder.addHeaderView(headerView);

        // Registering observers here is paired with registerObservers(false) in onDestroy; the
        // load started next is the only call that passes true.
        presenter.registerObservers(true);
        presenter.loadTeamDetail(true);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens change nothing; only RESULT_OK triggers a reload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case rc_friend_profile:
                case rc_team_set:
                case rc_invite_friend:
                    presenter.loadTeamDetail(false);
                    break;

                // A full reload runs only when the result carries isNeedRefresh set to true, but
                // the member list and pending-member count are refreshed on every OK result, even
                // without data.
                case rc_wait_verify:
                    if (data != null) {
                        boolean isClear = data.getBooleanExtra("isNeedRefresh", false);
                        if (isClear) {
                            presenter.loadTeamDetail(false);
                        }
                    }

                    presenter.refreshMembers();
                    presenter.refreshNewMemberCount();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvTitleBack:
                finish();
                break;
            case R.id.rlTeamInfo:
                // Only the team owner can open team settings from the info row; for other members
                // the tap does nothing.
                if (isMaster) {
                    TeamSetActivity.start(mContext, teamId, rc_team_set);
                }
                break;
            case R.id.llTeamInvite:
                // The invite row and the pending-member label act only while showMembers and
                // showNewMemberCount have left them visible.
                if (viewHolder.llTeamInvite.getVisibility() == View.VISIBLE) {
                    EventTracker.tracker.trackTeamDetailClick(mContext, "邀请好友");
                    shareTeam(rc_invite_friend);
                }
                break;
            case R.id.tvTitleRight:
                showActionMenu();
                break;
            case R.id.tvTeamNewMemNum:
                if (viewHolder.tvTeamNewMemNum.getVisibility() == View.VISIBLE) {
                    // The current member count is read from the member adapter and handed to the
                    // pending-member screen.
                    TeamWaitVerifyActivity.
                            start(mContext, teamId, memberAdapter.getItemCount(), rc_wait_verify);
                }
                break;
            case R.id.linSituation:
                if (teamInfo != null) {
                    EventTracker.tracker.trackTeamDetailClick(mContext, "活跃度");
                    // Both stats rows open the same screen with the team's id, course id and grade
                    // as a string; only the last argument differs, "note_type" here and
                    // "sign_type" for the record-count row.
                    LearningSituationActivity
                            .start(mContext, teamInfo.id, teamInfo.cid,
                                    String.valueOf(teamInfo.grade), "note_type");
                }
                break;
            case R.id.linNoteNums:
                if (teamInfo != null) {
                    EventTracker.tracker.trackTeamDetailClick(mContext, "记录数");
                    LearningSituationActivity
                            .start(mContext, teamInfo.id, teamInfo.cid,
                                    String.valueOf(teamInfo.grade), "sign_type");
                }
                break;
            case R.id.linScores:
                // The score row only records a tracking event and opens nothing.
                EventTracker.tracker.trackTeamDetailClick(mContext, "积分");
                break;
        }
    }

    @Override
    public void onRefresh() {
        presenter.loadTeamDetail(false);
    }

    /**
     * Dismisses any open menu, then unregisters the observers and detaches the view, so presenter
     * callbacks stop reaching this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (actionMenu != null) {
            actionMenu.dismiss();
        }
        presenter.registerObservers(false);
        presenter.detachView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("teamId", teamId);
    }

    /**
     * 分享小组
     */
    private void shareTeam(int requestCode) {

        // 分享
        if (teamInfo != null) {
            String strShareUrl =
                    userSession.getShareBaseUrl() + "group/share?uid=" + userSession.getUid()
                            + "&gid=" + teamId;

            SocialShareScene scene = new SocialShareScene(SocialShareScene.TYPE_SHARE_APP);
            scene.appName = getString(R.string.app_name);
            scene.title = teamInfo.name;
            scene.desc = teamInfo.intro;
            scene.thumbnail = teamInfo.icon;
            scene.url = strShareUrl;
            scene.pageFrom = "team_realtive";
            Map<String, String> map = new HashMap<>();
            map.put("teamId", teamInfo.id);
            map.put("courseId", teamInfo.cid);
            map.put("courseName", teamInfo.cname);
            map.put("isMaster", isMaster ? "1" : "0");
            map.put("alreadyUids", getAlreadyUids());
            map.put("requestCode", String.valueOf(requestCode));
            scene.extenstion = map;
            ShareActivity.actionLaunch(mContext, scene);
        }
    }

    /**
     * 显示 弹出功能菜单
     */
    private void showActionMenu() {
        // Returns silently until team info has loaded, because the items built depend on isMaster.
        if (teamInfo == null) {
            return;
        }

        // Any menu still showing is dismissed first, so at most one menu is open and the field
        // always holds the newest.
        if (actionMenu != null) {
            actionMenu.dismiss();
        }
        actionMenu = new ActionMenu(mContext)
                .setStyle(1)
                .setItems(buildMenuItems(), new MenuItemListener() {
                    @Override
                    public void onItemClick(MenuItem item) {
                        // Items are matched by their title strings, so these titles must equal the
                        // ones created in buildMenuItems.
                        if ("个人设置".equals(item.title)) {
                            EventTracker.tracker.trackTeamMenuClick(mContext, "个人设置");
                            TeamUserProfileSetActivity
                                    .start(mContext, teamId, rc_friend_profile);
                        } else if ("退出小组".equals(item.title)) {
                            EventTracker.tracker.trackTeamMenuClick(mContext, "退出小组");
                            // Leaving passes position -1, which sends onMemberRemoved into its
                            // own-exit branch so the screen closes with a result.
                            presenter.removeMember(teamId, userSession.getUid(), -1, isMaster);
                        } else if ("小组设置".equals(item.title)) {
                            EventTracker.tracker.trackTeamMenuClick(mContext, "小组设置");
                            TeamSetActivity.start(mContext, teamId, rc_team_set);
                        } else if ("分享小组".equals(item.title)) {
                            shareTeam(rc_share_team);
                        }
                    }
                });
        actionMenu.show();
    }

    /**
     * 功能
     */
    private List<MenuItem> buildMenuItems() {

        // Personal settings is always present; the owner also gets team settings, and everyone
        // else gets a red leave-team item instead, so the list always has exactly two items.
        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem(0, "个人设置", null, R.color.gray_333333));
        if (isMaster) {
            menuItems.add(new MenuItem(0, "小组设置", null, R.color.gray_333333));
        } else {
            menuItems.add(new MenuItem(0, "退出小组", null, R.color.red));
        }
        return menuItems;
    }

    /**
     * 显示新手指引
     */
    private void showGuide() {
        // The dismiss listener marks the guide as shown; until it is dismissed, showTeamInfo opens
        // it again on every load, including refreshes.
        GuideDialog.GuideDialogBuilder guideDialogBuilder =
                new GuideDialog.GuideDialogBuilder(this);
        guideDialogBuilder
                .setLayout(R.layout.view_group_card)
                .setGuideViewId(R.id.imgGuide)
                .setKey("NoteChoose")
                .setCancelable(true)
                .setOnDismissListener(new GuideDialog.DismissListener() {
                    @Override
                    public void onDismiss() {
                        userSession.setTeamGuideShown(true);
                    }
                })
                .build().show();
    }

    /**
     * The label uses the adapter's list size, e.g. five members gives "小组成员 (5)".
     */
    private void updateMemberCount() {
        viewHolder.tvTeamMemberCount
                .setText("小组成员 (" + memberAdapter.getMembers().size() + ")");
    }

    @Override
    public void onMemberRemoved(int position) {
        // The owner's swipe-delete passes a valid position, so the row is removed locally and the
        // count redrawn without a reload. Any other case, including the -1 from leaving, returns
        // teamId with RESULT_OK and closes the screen so the caller can react.
        if (isMaster && position >= 0) {
            memberAdapter.getMembers().remove(position);
            memberAdapter.notifyDataSetChanged();
            updateMemberCount();
        } else {
            // 本人退出了小组
            Intent intent = new Intent();
            intent.putExtra("teamId", teamId);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void showMembers(List<TeamMember> members) {
        // With no members the invite row is shown and the list hidden, then it returns early; the
        // adapter's old members and the count label are left as they were.
        if (members == null || members.size() == 0) {
            if (viewHolder.llTeamInvite.getVisibility() == View.GONE) {
                viewHolder.llTeamInvite.setVisibility(View.VISIBLE);
            }

            if (viewHolder.memberRecyclerView.getVisibility() == View.VISIBLE) {
                viewHolder.memberRecyclerView.setVisibility(View.GONE);
            }
            return;
        }

        if (viewHolder.memberRecyclerView.getVisibility() == View.GONE) {
            viewHolder.memberRecyclerView.setVisibility(View.VISIBLE);
        }

        // The invite row stays visible up to 9 members and is hidden from 10 on, e.g. 9 members
        // shows it and 10 hides it.
        if (members.size() <= 9) {
            if (viewHolder.llTeamInvite.getVisibility() == View.GONE) {
                viewHolder.llTeamInvite.setVisibility(View.VISIBLE);
            }
        } else if (viewHolder.llTeamInvite.getVisibility() == View.VISIBLE) {
            viewHolder.llTeamInvite.setVisibility(View.GONE);
        }

        memberAdapter.setMembers(members);
        updateMemberCount();

    }

    @Override
    public void setUnreadVisible(boolean visible) {
        // INVISIBLE keeps the indicator's space in the layout, so the surrounding views do not
        // shift when it toggles.
        viewHolder.viewUnReadMsg.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showTeamInfo(boolean isMaster, TeamInfo teamInfo) {
        // The owner gets swipe-delete on the member list and the edit row; everyone else has both
        // turned off, and this is reapplied on every load.
        this.isMaster = isMaster;
        if (isMaster) {
            viewHolder.memberRecyclerView.setDisableDelete(false);
            viewHolder.linModifyLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.memberRecyclerView.setDisableDelete(true);
            viewHolder.linModifyLayout.setVisibility(View.GONE);
        }
        viewHolder.tvTeamName.setText(teamInfo.name);
        viewHolder.tvTeamIntro.setText(teamInfo.intro);

        viewHolder.tvTeamScore.setText(teamInfo.scores);// 积分
        viewHolder.tvTeamNoteNum.setText(String.valueOf(teamInfo.notes));
        ImageLoader.loadImage(mContext, teamInfo.icon,
                viewHolder.ivTeamAvatar);
        viewHolder.tvTeamGrade.setText(DisplayUtil.getGradeName(String.valueOf(teamInfo.grade)));
        viewHolder.tvTeamCourse.setText(teamInfo.cname);
        viewHolder.tvTeamTeachVersion.setText(teamInfo.ename);
        viewHolder.tvTeamRank.setText(EmptyChecker.nullToEmpty(teamInfo.rank));
        // ctime is multiplied by 1000L, so it is treated as seconds and the product is computed as
        // a long, keeping it from overflowing int before formatting.
        viewHolder.tvTeamCreateTime.setText(TimeUtil.
                getFormatDate(teamInfo.ctime * 1000L, "yyyy-MM-dd"));
        viewHolder.tvTeamID.setText(teamInfo.id);

        // 计算
        int users = teamInfo.users;
        int studiedUsers = teamInfo.nusers;
        // Integer division truncates, e.g. 3 of 7 users gives 300 / 7 = 42%. With zero users the
        // label is left unchanged, which avoids dividing by zero.
        if (users > 0) {
            int percent = studiedUsers * 100 / users;
            viewHolder.tvTeamStudyPre.setText(percent + "%");
        }

        // This runs only on the first call, while the field is still null: it adds the menu icon
        // to the title button and starts the member load. It must come before the assignment
        // below, which ends the first-load state.
        if (this.teamInfo == null) {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.common_forward_normal);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            viewHolder.tvTitleRight.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            presenter.loadMembers();

        }
        this.teamInfo = teamInfo;

        if (!userSession.isTeamGuideShown()) {
            showGuide();
        }
    }

    /**
     * Joins member uids with commas and strips the trailing one, e.g. members a and b give "a,b,"
     * and then "a,b". No adapter or an empty member list returns an empty string.
     */
    public String getAlreadyUids() {
        String result;
        if (memberAdapter == null ||
                memberAdapter.getMembers() == null ||
                memberAdapter.getMembers().size() <= 0) {
            return "";
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            // Each member is read as a User, and only its uid is used.
            for (User user : memberAdapter.getMembers()) {
                stringBuilder.append(user.uid).append(",");
            }

            int lastIndex = stringBuilder.length() - 1;
            if (lastIndex > 0) {
                result = stringBuilder.deleteCharAt(lastIndex).toString();
            } else {
                result = "";
            }
        }

        return result;
    }

    @Override
    public void showNewMemberCount(int count) {
        // A positive count is formatted into the team_new_member string and shown; zero or a
        // negative count hides the label, which also disables its click in onClick.
        if (count > 0) {
            viewHolder.tvTeamNewMemNum.setText(String.format(getString(R.string.team_new_member), count));
            viewHolder.tvTeamNewMemNum.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvTeamNewMemNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void deleteMember(int position) {
        // A null item does nothing. Removing your own uid is refused with a toast; any other
        // member goes to the presenter with its position, so onMemberRemoved can later drop that
        // row.
        User user = (User) memberAdapter.getItem(position);
        if (user != null) {
            if (TextUtils.equals(userSession.getUid(), user.uid)) {
                showToastMsg("你是群主,不能删除自己哦");
            } else {
                presenter.removeMember(teamId, user.uid, position, isMaster);
            }
        }
    }

    /**
     * Holds the header's views; the constructor binds every annotated field with ButterKnife.bind,
     * so each id must exist in the view it is given.
     */
    static class ViewHolder {
        @BindView(R.id.tvTeamName)
        TextView tvTeamName;

        @BindView(R.id.ivTeamAvatar)
        ImageView ivTeamAvatar;

        @BindView(R.id.tvTeamIntro)
        TextView tvTeamIntro;

        @BindView(R.id.tvTeamScore)
        TextView tvTeamScore;

        @BindView(R.id.tvTeamNoteNum)
        TextView tvTeamNoteNum;

        @BindView(R.id.tvTeamStudyPre)
        TextView tvTeamStudyPre;

        @BindView(R.id.tvTeamMemberCount)
        TextView tvTeamMemberCount;

        @BindView(R.id.rlTeamInfo)
        RelativeLayout rlTeamInfo;

        @BindView(R.id.tvTeamGrade)
        TextView tvTeamGrade;

        @BindView(R.id.tvTeamCourse)
        TextView tvTeamCourse;

        @BindView(R.id.tvTeamTeachVersion)
        TextView tvTeamTeachVersion;

        @BindView(R.id.tvTeamRank)
        TextView tvTeamRank;

        @BindView(R.id.tvTeamCreateTime)
        TextView tvTeamCreateTime;

        @BindView(R.id.tvTeamID)
        TextView tvTeamID;

        @BindView(R.id.memberRecyclerView)
        SwipeRecyclerView memberRecyclerView;

        @BindView(R.id.llTeamInvite)
        LinearLayout llTeamInvite;

        @BindView(R.id.ivTeamNewNote)
        ImageView ivTeamNewNote;

        @BindView(R.id.tvTitleRight)
        TextView tvTitleRight;

        @BindView(R.id.tvTeamNewMemNum)
        TextView tvTeamNewMemNum;

        @BindView(R.id.linModifyLayout)
        LinearLayout linModifyLayout;

        @BindView(R.id.tvModifyInfo)
        TextView tvModifyInfo;

        @BindView(R.id.linSituation)
        LinearLayout linSituation;

        @BindView(R.id.linNoteNums)
        LinearLayout linNoteNums;

        @BindView(R.id.linScores)
        LinearLayout linScores;

        @BindView(R.id.viewUnReadMsg)
        View viewUnReadMsg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
