/*
 * Hosts the four main tabs (study, playground, classmates, mine) in a non-swiping pager that a
 * radio-group nav bar drives, and serves as the MainView for an injected MainPresenter.
 * initUiAndData attaches the presenter, builds the fragments and selects the study tab. It then
 * routes the launch Intent through handleIntent, starts Getui push, asks for permissions and
 * starts the presenter; onNewIntent reruns handleIntent for later launches. handleIntent
 * dispatches on a requestCode extra (forced logout, tab switches) or on IM, P2P-jump and push
 * extras. The presenter calls back to show update and install dialogs, a level-up overlay and
 * unread badges, and logout wipes session state before handing over to LoginActivity.
 */
package com.cyvitec.tiku.ui.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.igexin.sdk.PushManager;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.cyvitec.neteaseim.LoginSyncDataStatusObserver;
import com.cyvitec.neteaseim.NimUIKit;
import com.cyvitec.neteaseim.permission.MPermission;
import com.cyvitec.neteaseim.permission.annotation.OnMPermissionDenied;
import com.cyvitec.neteaseim.permission.annotation.OnMPermissionGranted;
import com.cyvitec.neteaseim.permission.annotation.OnMPermissionNeverAskAgain;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.api.StatisticsIntentService;
import com.cyvitec.tiku.customview.UnreadRadioButton;
import com.cyvitec.tiku.customview.ViewPagerNoScroll;
import com.cyvitec.tiku.lib.account.UserManager;
import com.cyvitec.tiku.lib.entity.GeiTuiEntity;
import com.cyvitec.tiku.lib.entity.Statistics;
import com.cyvitec.tiku.lib.entity.UpdateApk;
import com.cyvitec.tiku.lib.service.cookie.CookieManager2;
import com.cyvitec.tiku.lib.util.JsonUtil;
import com.cyvitec.tiku.push.GeTuiPlusService;
import com.cyvitec.tiku.push.PushRouter;
import com.cyvitec.tiku.push.ReceivePushService;
import com.cyvitec.tiku.service.DownLoadService;
import com.cyvitec.tiku.service.install.ApkInstaller;
import com.cyvitec.tiku.ui.adapter.MainPagerAdapter;
import com.cyvitec.tiku.ui.activity.common.dialog.ConfirmDialog;
import com.cyvitec.tiku.ui.activity.common.dialog.LoadingDialog;
import com.cyvitec.tiku.ui.activity.login.LoginActivity;
import com.cyvitec.tiku.ui.activity.pk.im.SessionListActivity;
import com.cyvitec.tiku.ui.activity.team.TeamListActivity;
import com.cyvitec.tiku.ui.view.MainView;
import com.cyvitec.tiku.ui.fragment.BaseFragment;
import com.cyvitec.tiku.ui.fragment.HomeFragment;
import com.cyvitec.tiku.ui.fragment.MineFragment;
import com.cyvitec.tiku.ui.fragment.PlayGroundFragment;
import com.cyvitec.tiku.ui.fragment.StudyRoomFragment;
import com.cyvitec.tiku.ui.presenter.MainPresenter;
import com.cyvitec.tiku.util.AlarmHelper;
import com.cyvitec.tiku.util.EventTracker;
import com.cyvitec.tiku.util.UserSession;
import com.cyvitec.tiku.util.cache.AccountCache;
import com.cyvitec.tiku.util.cache.DataCleaner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 首页
 */
public class MainActivity extends BaseTitleLoadActivity implements RadioGroup.OnCheckedChangeListener,
        MainView {

    /**
     * Holds the four fragments; page changes come only from onCheckedChanged, never from swiping.
     */
    @BindView(R.id.viewPagger)
    ViewPagerNoScroll viewPagger;

    @BindView(R.id.rbMainNav)
    RadioGroup rbMainNav;

    @Inject
    MainPresenter presenter;

    @Inject
    UserSession userManager;

    @Inject
    CookieManager2 cookieManager;


    /**
     * Keeps the last update dialog so onDestroy can dismiss it.
     */
    LoadingDialog loadingDialog;

    /**
     * contentLayout and upgradeView are set by showUpgradeDialog and kept so the overlay can be
     * taken off the content frame by its button or in onStop.
     */
    private FrameLayout contentLayout;
    private View upgradeView;


    private final String[] permissionList = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CALL_PHONE
    };

    /**
     * Order is study, playground, home, mine; it must match the page indices 0 to 3 in
     * onCheckedChanged and the fragments.get(0) cast in setStudyUnreadVisible.
     */
    List<BaseFragment> fragments = new ArrayList<BaseFragment>();

    /**
     * Keeps repeated onResume calls from stacking a second overlay; only onStop sets it back to
     * false.
     */
    private boolean upgradeShowing = false;

    /**
     * 动画集合
     */
    AnimatorSet animatorSet = new AnimatorSet();

    /**
     * Below API 23, permissions are granted at install time, so post-permission loading runs at
     * once; otherwise it waits for the MPermission callbacks.
     */
    private void requestPermissionsIfNeeded() {
        if(Build.VERSION.SDK_INT < 23){
            presenter.loadAfterPermissions();
            return;
        }
        requestPermissions();
    }

    /**
     * Adds a full-screen level-up overlay on top of android.R.id.content rather than a dialog; for
     * level 5 the badge reads "Lv.5" and upgrade_level is formatted with 5.
     */
    private void showUpgradeDialog(int level) {
        if (!upgradeShowing) {
            upgradeShowing = true;
            contentLayout = (FrameLayout) findViewById(android.R.id.content);

            upgradeView = View.inflate(this, R.layout.view_upgrade_layout, null);

            Button btnKnow = (Button) upgradeView.findViewById(R.id.btnKnow);
            TextView tvLevel = (TextView) upgradeView.findViewById(R.id.tvLevel);
            TextView tvUpgrade = (TextView) upgradeView.findViewById(R.id.tvUpgrade);
            FrameLayout flImage = (FrameLayout) upgradeView.findViewById(R.id.flImage);

            tvLevel.setText("Lv." + level);
            tvUpgrade.setText(String.format(getResources().getString(R.string.upgrade_level), level));

            btnKnow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The presenter is told the overlay was seen before the view leaves the
                    // screen.
                    presenter.dismissUpgrade();
                    if (contentLayout != null && upgradeView != null) {
                        contentLayout.removeView(upgradeView);
                    }
                }
            });
            contentLayout.removeView(upgradeView);
            contentLayout.addView(upgradeView);

            // Animates the image frame only, not the whole overlay.
            playUpgradeAnimation(flImage);
        }
    }


    /**
     * CLEAR_TOP together with SINGLE_TOP reuses a running MainActivity and delivers the intent to
     * onNewIntent, where handleIntent reads requestCode; NEW_TASK lets a non-activity context
     * start it.
     */
    public static void startWithRequestCode(Context context, int requestCode) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("requestCode", requestCode);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 启动MainActivity，并带上传入Intent的extras
     */
    public static void startWithIntent(Context context, Intent bundle){

        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Every extra of the passed Intent is copied, so handleIntent sees the same keys
        // (requestCode, geitui and so on); a null Intent just launches with no extras.
        if (bundle != null){
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }


    /**
     * After a restore the fragment manager may already hold these fragments under their simple
     * class names, so they are looked up by tag and created only when missing. Both branches fill
     * the list in the same order.
     */
    private void initFragments(Bundle savedInstanceState) {
        StudyRoomFragment studyRoomFragment = null;
        PlayGroundFragment playGroundFragment = null;
        HomeFragment homeFragment = null;
        MineFragment mineFragment = null;

        if (savedInstanceState != null) {
            studyRoomFragment = (StudyRoomFragment) getFragmentManager().findFragmentByTag(StudyRoomFragment.class.getSimpleName());
            if (studyRoomFragment == null) {
                studyRoomFragment = StudyRoomFragment.newInstance();
            }
            playGroundFragment = (PlayGroundFragment) getFragmentManager().findFragmentByTag(PlayGroundFragment.class.getSimpleName());
            if (playGroundFragment == null) {
                playGroundFragment = PlayGroundFragment.newInstance();
            }
            homeFragment = (HomeFragment) getFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
            if (homeFragment == null) {
                homeFragment = HomeFragment.newInstance();
            }
            mineFragment = (MineFragment) getFragmentManager().findFragmentByTag(MineFragment.class.getSimpleName());
            if (mineFragment == null) {
                mineFragment = MineFragment.newInstance();
            }
            fragments.add(studyRoomFragment);
            fragments.add(playGroundFragment);
            fragments.add(homeFragment);
            fragments.add(mineFragment);
        } else {
            studyRoomFragment = StudyRoomFragment.newInstance();
            playGroundFragment = PlayGroundFragment.newInstance();
            homeFragment = HomeFragment.newInstance();
            mineFragment = MineFragment.newInstance();
            fragments.add(studyRoomFragment);
            fragments.add(playGroundFragment);
            fragments.add(homeFragment);
            fragments.add(mineFragment);
        }
    }

    /**
     * 播放升级动画
     *
     * @param view 动画作用图
     */
    private void playUpgradeAnimation(View view) {
        // Both axes shrink from twice the size to normal over 1000 ms, played together with a
        // bounce at the end.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 2f, 1f);
        scaleXAnimator.setDuration(1000);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 2f, 1f);
        scaleYAnimator.setDuration(1000);
        // Uses the shared animatorSet field so onDestroy can end and cancel it.
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.setInterpolator(new BounceInterpolator());
        animatorSet.start();
    }

    /**
     * 处理MainActivity启动Intent
     */
    private void handleIntent() {
        Intent intent = getIntent();

        if (intent != null) {
            // A missing requestCode reads as 0 and falls through to the extra-based branches.
            int requestCode = intent.getIntExtra("requestCode", 0);

            // 101 shows a re-login toast and then logs out, 102 logs out silently, and 103, 104
            // and 105 switch to the mine, study and playground tabs. The first matching branch
            // wins, so any of these codes skips the IM and push branches.
            if (requestCode == 101) {
                showToastMsg("请您重新登录");
                logout(false);
            } else if (requestCode == 102) {
                logout(false);
            } else if (requestCode == 103) {
                // check() fires onCheckedChanged, which moves the pager and logs the tab event.
                rbMainNav.check(R.id.rbMainMe);
            } else if (requestCode == 104) {
                RadioButton rbStudy = (RadioButton) rbMainNav.findViewById(R.id.rbStudy);
                if (!rbStudy.isChecked()) {
                    rbStudy.setChecked(true);
                }
            } else if (requestCode == 105) {
                RadioButton rbPlayGround = (RadioButton) rbMainNav.findViewById(R.id.rbPlayground);
                if (!rbPlayGround.isChecked()) {
                    rbPlayGround.setChecked(true);
                }
            } else if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                IMMessage message = (IMMessage) getIntent().getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
                // For P2P messages, the nav moves to the classmates tab when study or mine is
                // showing, then the chat session opens; team messages open the team list; other
                // session types are ignored.
                switch (message.getSessionType()) {
                    case P2P:
                        if (rbMainNav.getCheckedRadioButtonId() == R.id.rbStudy
                                || rbMainNav.getCheckedRadioButtonId() == R.id.rbMainMe) {
                            ((RadioButton) rbMainNav.findViewById(R.id.rbStudent)).setChecked(true);
                        }
                        SessionListActivity.startWithSession(mContext, message.getSessionId());
                        break;
                    case Team:
                        TeamListActivity.startWithTeamId(mContext, message.getSessionId());
                        break;
                    default:
                        break;
                }
            } else if (intent.hasExtra("EXTRA_JUMP_P2P")) {
                // The P2P jump carries a nested Intent under "data" whose "account" extra names
                // the chat partner; an empty account does nothing.
                Intent data1 = intent.getParcelableExtra("data");
                String account = data1.getStringExtra("account");
                if (!TextUtils.isEmpty(account)) {
                    if (rbMainNav.getCheckedRadioButtonId() == R.id.rbStudy
                            || rbMainNav.getCheckedRadioButtonId() == R.id.rbMainMe) {
                        ((RadioButton) rbMainNav.findViewById(R.id.rbStudent)).setChecked(true);
                    }
                    SessionListActivity.startWithSession(mContext, account);
                }
            } else if (intent.hasExtra("geitui")) {
                //接收到个推消息
                GeiTuiEntity entity = intent.getParcelableExtra("geitui");
                // The push is routed first, then a statistics record is built for it.
                PushRouter.route(this, entity, 2);
                Statistics statics = new Statistics();
                statics.ct = "push";
                statics.sid = "1";
                statics.tid = "42";
                // Falls back to uid "0" when no user id is stored.
                statics.uid = TextUtils.isEmpty(userManager.getUid()) ? "0" : userManager.getUid();
                statics.grade = UserManager.getInstance().getUser().grade;
                statics.id = String.valueOf(entity.taskid);
                statics.type = String.valueOf(entity.type);
                // The record goes to the stat URL with "t.gif" appended; StatisticsIntentService
                // receives it under action app_push, serialized to JSON in the "static" extra.
                statics.url = userManager.getStatUrl() + "t.gif";
                //上报推送统计
                Intent pushIntent = new Intent(mContext, StatisticsIntentService.class);
                pushIntent.setAction("app_push");
                pushIntent.putExtra("static", JsonUtil.toJson(statics));
                startService(pushIntent);
            }
        }


    }

    private void requestPermissions() {
        // Results come back through onRequestPermissionsResult to the methods annotated with the
        // same code 100.
        MPermission.with(this).setRequestCode(100).permissions(permissionList).request();
    }

    /**
     * 用户登出
     */
    private void logout(boolean destory) {
        //停止个推活动功能
        PushManager.getInstance().stopService(mContext.getApplicationContext());

        // Clears the user, every cookie and the saved account, then the chat cache, app data and
        // login-sync state, so the next login starts from nothing.
        userManager.clearUser();
        cookieManager.getCookieStore().removeAll();
        AccountCache.save("");
        //清除聊天缓存
        NimUIKit.clearCache();
        //清除数据
        DataCleaner.clear();
        //重置登录同步状态
        LoginSyncDataStatusObserver.getInstance().reset();
        //重新登录
        if (destory) {
            // destory true marks a forced logout and opens the kicked-out login screen; false
            // opens the normal login screen with no user info. In both cases finish() closes this
            // activity.
            LoginActivity.startKickedOut(mContext, destory);
        } else {
            LoginActivity.startWithUserInfo(mContext, null);
        }
        finish();
    }

    /**
     * 云信登录状态异常时回调
     */
    @Override
    public void onLoginStatusError(StatusCode code) {
        // Only a password error gets its own toast; every status error ends in a forced logout.
        if (code == StatusCode.PWD_ERROR) {
            showToastMsg("账号或者密码错误");
        }
        logout(true);
    }

    @Override
    public void showUpdateDialog(final UpdateApk updateApk) {
        // The dialog's cancel action starts DownLoadService with the APK URL and the version as a
        // string; its ok action does nothing.
        loadingDialog = ConfirmDialog.createUpdateDialog(mContext, R.style.loading_dialog, updateApk.verdesc, true, new ConfirmDialog.ConfirmCallback() {
            @Override
            public void doCancelAction() {
                Intent intent = new Intent(mContext, DownLoadService.class);
                intent.putExtra("url", updateApk.url);
                intent.putExtra("version", String.valueOf(updateApk.version));
                startService(intent);
            }

            @Override
            public void doOkAction() {

            }
        });
        loadingDialog.show();

    }

    @Override
    public void showApkReadyDialog(final File apkFile, String msg) {
        // The cancel action installs the downloaded file; this dialog is not stored, so onDestroy
        // does not dismiss it.
        ConfirmDialog.createInstallDialog(mContext, R.style.loading_dialog, msg, true, new ConfirmDialog.ConfirmCallback() {
            @Override
            public void doCancelAction() {
                ApkInstaller.install(apkFile);
            }

            @Override
            public void doOkAction() {
            }
        }).show();
    }

    @Override
    public void setStudentUnreadVisible(boolean visible) {
        UnreadRadioButton rbStudent = (UnreadRadioButton) findViewById(R.id.rbStudent);
        rbStudent.setShowCirclePoint(visible);
    }

    @Override
    public void setStudyUnreadVisible(boolean visible) {
        UnreadRadioButton rbStudy = (UnreadRadioButton) findViewById(R.id.rbStudy);
        rbStudy.setShowCirclePoint(visible);
        // The flag is also passed to the study fragment at index 0; this is skipped while the list
        // is still empty, before initFragments runs.
        if (fragments != null && fragments.size() > 0) {
            StudyRoomFragment fragment = (StudyRoomFragment) fragments.get(0);
            if (fragment != null) {
                fragment.setShowUnread(visible);
            }
        }
    }

    @Override
    public int initContentView() {
        return R.layout.activity_main;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        // The presenter is attached first so its callbacks can reach this view; the fragments must
        // exist before the adapter is built.
        presenter.attachView(this);
        //初始化fragment,页面分为: 学习、操场、同学、我的。
        this.initFragments(savedInstanceState);
        viewPagger.setAdapter(new MainPagerAdapter(getFragmentManager(), viewPagger, fragments));
        // The listener is set before rbStudy is checked, so that check moves the pager to page 0
        // and logs the study event.
        rbMainNav.setOnCheckedChangeListener(this);
        ((RadioButton) rbMainNav.findViewById(R.id.rbStudy)).setChecked(true);

        // Runs after the default tab is chosen, so a requestCode such as 103 can override it.
        this.handleIntent();
        //初始化推送
        PushManager.getInstance().initialize(this.getApplicationContext(), GeTuiPlusService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), ReceivePushService.class);

        // Requested before presenter.start; anything that needs permissions waits for
        // loadAfterPermissions.
        requestPermissionsIfNeeded();
        presenter.start(true);
        AlarmHelper.init(mContext, true);
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing, so the tabs keep their
        // state.
        moveTaskToBack(true);
    }

    @OnMPermissionDenied(100)
    @OnMPermissionNeverAskAgain(100)
    public void onBasicPermissionFailed() {
        // Both a denial and never-ask-again for request 100 show an exit dialog with the
        // permission tip, filled in with the app name.
        ConfirmDialog.createExitDialog(this, R.style.loading_dialog, mContext.getString(R.string.permission_apply_tip, mContext.getString(R.string.app_name)), "退出应用", false).show();
    }

    @OnMPermissionGranted(100)
    public void onBasicPermissionSuccess() {
        // The same entry point the pre-23 path in requestPermissionsIfNeeded calls directly.
        presenter.loadAfterPermissions();
    }

    @Override
    public void onCheckedChanged(RadioGroup rGroup, int checkedId) {

        // Switches on the group's current checked id rather than checkedId. Pages 0 to 3 line up
        // with the fragments list, false turns off the smooth scroll, and each tab logs a tracking
        // event with its label.
        switch (rGroup.getCheckedRadioButtonId()) {
            case R.id.rbStudy:
                viewPagger.setCurrentItem(0, false);
                EventTracker.track(mContext,"学习");
                break;
            case R.id.rbPlayground:
                viewPagger.setCurrentItem(1, false);
                EventTracker.track(mContext,"操场");
                break;
            case R.id.rbStudent:
                viewPagger.setCurrentItem(2, false);
                EventTracker.track(mContext,"同学");
                break;
            case R.id.rbMainMe:
                viewPagger.setCurrentItem(3, false);
                EventTracker.track(mContext,"我的");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching stops presenter callbacks into a dying activity; the shared animator set is
        // then ended, cancelled and stripped of its listeners.
        presenter.detachView();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        animatorSet.end();
        animatorSet.cancel();
        animatorSet.removeAllListeners();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, which handleIntent reads; without it,
        // the original launch intent would be handled again.
        setIntent(intent);
        handleIntent();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //判断是否满足升级的条件
        if (presenter.hasUpgrade() && presenter.canShowUpgrade()) {
            // Checked on every resume; upgradeShowing keeps a second overlay from stacking on the
            // first.
            showUpgradeDialog(presenter.getUpgradeLevel());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen counts as dismissing the overlay: the presenter is told, the view is
        // removed, and upgradeShowing is cleared so a later resume can show it again.
        if (contentLayout != null && upgradeView != null) {
            upgradeShowing = false;
            presenter.dismissUpgrade();
            contentLayout.removeView(upgradeView);
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && presenter.hasUpgrade() && presenter.canShowUpgrade()) {

        }
    }

}
