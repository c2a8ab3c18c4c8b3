/*
 * Hosts the home screen, routed at /game/index, for the user whose uid it was opened with; that
 * user may be the logged-in user or someone else. init attaches the presenter, builds a
 * TileViewContent over the window's decor view, and asks the presenter for the prop list. Most
 * contract and listener callbacks forward straight to either the TileViewContent or the presenter.
 * uid, uname and source are saved across recreation. isSelfTown and repeated uid comparisons
 * against the cached current user decide which controls and dialogs appear.
 */
package com.cyvitec.tiku.game.ui.acitivity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.roundedimageview.RoundedImageView;
import com.cyvitec.tiku.core.dialog.CommonDialog;
import com.cyvitec.tiku.core.dialog.CreateDialogHelper;
import com.cyvitec.tiku.core.dialog.HomelandUpdateDialog;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.FileUtil;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.PowerUtil;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.network.NetBroadcastReceiver;
import com.cyvitec.tiku.core.util.player.BackgroundMusicPlayer;
import com.cyvitec.tiku.core.util.player.ForcegroundMusicPlayer;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.game.R;
import com.cyvitec.tiku.game.injector.DaggerGameActivityComponent;
import com.cyvitec.tiku.game.ui.contract.GameIndexContract;
import com.cyvitec.tiku.game.ui.dialog.GameHomeLevelInfoDialog;
import com.cyvitec.tiku.game.ui.presenter.GameIndexPresenter;
import com.cyvitec.tiku.game.util.DressUpConfig;
import com.cyvitec.tiku.game.util.GameEidtListener;
import com.cyvitec.tiku.game.util.download.DownloadInfo;
import com.cyvitec.tiku.game.util.download.GameFileUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.NetWorkEntity;
import com.cyvitec.tiku.lib.entity.game.GameHomeLevel;
import com.cyvitec.tiku.lib.entity.game.LottieItemEntity;
import com.cyvitec.tiku.lib.entity.myhome.ChangeAchieveRes;
import com.cyvitec.tiku.lib.entity.myhome.GameSkinItem;
import com.cyvitec.tiku.lib.entity.myhome.GiveObject;
import com.cyvitec.tiku.lib.entity.myhome.MyHome;
import com.cyvitec.tiku.lib.entity.myhome.MyProp;
import com.cyvitec.tiku.lib.entity.myhome.ScreenShotFrame;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import javax.inject.Inject;

@Route(path = "/game/index")
public class GameIndexActivity extends BaseQkActivity<GameIndexPresenter> implements GameIndexContract.View, GameEidtListener {

    /**
     * Owner of the home being shown. It is compared with the cached current uid throughout to tell
     * the user's own home from someone else's.
     */
    @Autowired(desc = "用户UID", name = "uid", required = true)
    String uid;


    @Autowired(desc = "用户名", name = "uname", required = true)
    String uname;

    /**
     * isPortrait : 来源
     */
    @Autowired(desc = "来源", name = "isPortrait", required = false)
    boolean isPortrait = true;

    /**
     * Sent as click_source_page on the xuexi_homeClick event in init, but only when it is
     * non-empty.
     */
    @Autowired(desc = "来源神策使用", name = "source", required = false)
    String source;

    /**
     * missionId : 任务id
     */
    @Autowired(desc = "任务id", name = "missionId")
    String missionId;

    /**
     * Replaced on every init, with the old one destroyed first. onPause, onResume, destory and
     * most callbacks dereference it without a null check, so they assume init has already run.
     */
    private TileViewContent tileViewContent;

    /**
     * Filled by initInjector through the members injector. init reads it, so injection has to
     * happen before init.
     */
    @Inject
    SettingPrefHelper settingPrefHelper;

    @Override
    protected int initContentView() {
        return R.layout.game_activity_index;
    }

    @Override
    public void initInjector() {
        // The application object must be a QkBaseApplication, or this cast throws.
        DaggerGameActivityComponent
                .builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void setViewBefore() {
        // requestWindowFeature only works before the content view is set, so these window changes
        // belong in the pre-view hook. FLAG_FULLSCREEN is what hides the status bar.
        super.setViewBefore();
        //去掉Activity上面的状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void bundleData(@Nullable Bundle alterBundle) {
        // Restores the values written in onSaveInstanceState. isPortrait and missionId are not in
        // that bundle.
        if (alterBundle != null) {
            uid = alterBundle.getString("uid");
            uname = alterBundle.getString("uname");
            source = alterBundle.getString("source");
        }
        // TextUtils.equals treats two nulls as equal, so a null uid with no cached uid also counts
        // as the user's own home.
        isSelfTown = TextUtils.equals(uid, UserInfoCache.getInstance().getCurrUid());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only uid, uname and source are re-read here; missionId and isPortrait keep their earlier
        // values. init then rebuilds the tile view and reloads props for the new uid.
        if (intent != null) {
            uid = intent.getStringExtra("uid");
            uname = intent.getStringExtra("uname");
            source = intent.getStringExtra("source");
        }
        isSelfTown = TextUtils.equals(uid, UserInfoCache.getInstance().getCurrUid());
        init();
    }

    @Override
    protected void init() {
        // Attached first, before the presenter calls below can report back into this view.
        presenter.attachView(this, this);
        //监听网络状态改变
        IntentFilter intentFilter = new IntentFilter();
        // The receiver registered for connectivity changes is unregistered in onDestroy.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        try {
            // A registration failure is printed and otherwise ignored.
            registerReceiver(netBroadcastReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Releases the previous tile view before it is replaced, so a repeated init does not leave
        // two alive.
        if (tileViewContent != null) {
            tileViewContent.onDestroy();
        }
        tileViewContent = new TileViewContent(mContext, getWindow().getDecorView(), uid, missionId);
        presenter.checkOtherGameTask(uid, missionId);
        presenter.myPropList(uid);

        if (!TextUtils.isEmpty(source)) {
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("click_source_page", source);
            SensorsAPI.track("xuexi_homeClick", treeMap);
        }
        // The flag is saved before the delete is queued. The skin folder is therefore cleared at
        // most once while the preference holds, even if deletion fails. The delete runs on a
        // separate thread, off the main thread.
        if (!settingPrefHelper.getHasClearGameSkinTable()) {
            settingPrefHelper.saveHasClearGameSkinTable();

            Executors.newSingleThreadExecutor()
                    .execute(() ->
                            FileUtil.deleteFolderFile(GameFileUtil.getGameSKinPath(getApplicationContext())
                                    , false));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These three keys are the ones bundleData reads back.
        outState.putString("uid", uid);
        outState.putString("uname", uname);
        outState.putString("source", source);
    }

    @Override
    public void onPause() {
        // No null check on tileViewContent here, so init must have run first.
        super.onPause();
        //设置page不可见
        tileViewContent.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        tileViewContent.onResume();
        // Paired with trackEnd in onStop under the same event name.
        SensorsAPI.trackStart("enterFamilyPage");
        // onHomeUpdate only sets this flag. The reload happens once, on the next resume, and the
        // flag is then cleared.
        if (isNeedRefresh) {
            presenter.myPropList(uid);
            isNeedRefresh = false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Background music resumes on start and pauses in onStop. destory releases the player.
        BackgroundMusicPlayer.getInstance().resumeBackgroundMusic();
    }

    @Override
    protected void onStop() {
        super.onStop();
        BackgroundMusicPlayer.getInstance().pauseBackgroundMusic();
        SensorsAPI.trackEnd("enterFamilyPage", new TreeMap<>());
    }

    @Override
    public void onDestroy() {
        Logger.i("GameIndexActivity", "onDestory isFinshing=" + isFinishing());
        unregisterReceiver(netBroadcastReceiver);
        // destory is guarded by the destroyed flag, so a second call does nothing.
        destory();
        super.onDestroy();
    }

    @Override
    public void finish() {
        hideLoadingDialog();
        // For a portrait launch, isPortrait's default, the orientation is set back to portrait
        // before closing. On API 27 and above, the /game/landconvertportrait route is also opened.
        if (isPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                ARouter.getInstance().build("/game/landconvertportrait").navigation();
            }
        }
        super.finish();
    }
    @Override
    public String getFuncName() {
        return null;
    }

    /**
     * Releases the music player and the tile view once. The destroyed flag turns any later call
     * into a no-op.
     */
    public void destory() {
        if (destroyed) {
            return;
        }
        BackgroundMusicPlayer.getInstance().onDestory();
        tileViewContent.onDestroy();
        destroyed = true;
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivBack) {
            onBackPage();
        }
    }

    private void onBackPage() {
        // Plays a click sound, then finishes. finishPage and onClosePage take this same path.
        ForcegroundMusicPlayer.getInstance().playForcegoundMusic(false, "music/game/game_yellow_click.mp3");
        finish();
    }

    @Override
    public void propList(MyHome myHome, int lastIndex, SparseArray<List<MyProp>> orientationObjects, SparseArray<List<MyProp>> orientationSprites, SparseArray<List<MyProp>> rectanglePositionObjects, List<GameSkinItem> skinList, List<ScreenShotFrame> frames, String refreshTime) {
        // Menu and camera are shown only on the user's own home. INVISIBLE keeps their layout
        // space. These two lines run before the town check, so they apply even when town is
        // missing.
        llOpenCloseMenu.setVisibility(TextUtils.equals(UserInfoCache.getInstance().getCurrUid(), uid) ? View.VISIBLE : View.INVISIBLE);
        rlCamera.setVisibility(TextUtils.equals(UserInfoCache.getInstance().getCurrUid(), uid) ? View.VISIBLE : View.INVISIBLE);
        GiveObject town = myHome.town;
        // Without town data, nothing below runs and the tile view receives no props.
        if (town == null) {
            return;
        }
        // This is the link used by the button of the study dialog in showGoToStudyPage.
        gotoStudyUrl = town.url;
        if (isSelfTown) {
            showUpdateDialog(town);
        }

        gotoStudyUrl = town.url;
        // On another user's home, the title shows uname followed by "的家" and the owner's avatar,
        // with avatar_default as the placeholder.
        if (!TextUtils.equals(UserInfoCache.getInstance().getCurrUid(), uid)) {
            tvName.setText(uname + "的家");
            otherHomeTitle.setVisibility(View.VISIBLE);
            GlideUtils.loadAvatar(mContext, town.userinfo.onpic, R.drawable.avatar_default, ivAvatar);
        } else {
            otherHomeTitle.setVisibility(View.INVISIBLE);
        }
        // Passes every list from the presenter on to the tile view for drawing.
        tileViewContent.initPropList(myHome, lastIndex, orientationObjects, orientationSprites, rectanglePositionObjects, skinList, frames, refreshTime);
    }

    @BindView(R.id.ivAvatar)
    RoundedImageView ivAvatar;
    private boolean isSelfTown;
    private HomelandUpdateDialog homeUpdateDialog;

    private void showUpdateDialog(GiveObject town) {
        //判断是否显示升级弹窗
        if (town == null) {
            return;
        }
        // The dialog shows only when oldland exceeds 24 and isreceive is 0, and it receives the
        // difference. For example, oldland 27 shows it with 3, while oldland 24 shows nothing.
        if (town.oldland - 24 > 0 && town.isreceive == 0) {
            Fragment homeUpdateDialogFragment = getSupportFragmentManager().findFragmentByTag("HomelandUpdateDialog");
            // Skips a second dialog while one with this tag is already visible.
            if (homeUpdateDialogFragment != null && homeUpdateDialogFragment.isAdded() && homeUpdateDialogFragment.isVisible()) {
                return;
            }
            // The dialog is kept in a field so that homeUpdateSuccess can dismiss it.
            homeUpdateDialog = CreateDialogHelper.createHomeUpdateDialog(town.oldland - 24, town.rcredit, new HomelandUpdateDialog.HomelandUpdateListener() {
                @Override
                public void onCompleteClick(String currentLv) {
                    // The reward is requested for the logged-in uid, not for the uid being viewed.
                    presenter.getUpdateReward(UserInfoCache.getInstance().getCurrUid(), currentLv);
                }
            });
            homeUpdateDialog.show(getSupportFragmentManager(), "HomelandUpdateDialog");
        }
    }

    private boolean isNeedRefresh;

    @Override
    public void propListFail() {
        // If the prop list cannot be loaded, the screen closes.
        finish();
    }

    @Override
    public void addAchieveSuccess(MyProp achieve, int lastIndex, int addPosition, boolean isGuide, ChangeAchieveRes res) {
        tileViewContent.addAchieveSuccess(achieve, lastIndex, addPosition, isGuide, res);
    }

    @Override
    public void removeAchieveSuccess(MyProp achieve, int removeSort, int removeAchieveId, ChangeAchieveRes res) {
        tileViewContent.removeAchieveSuccess(achieve, removeSort, removeAchieveId, res);
    }

    @Override
    public void replaceAchieveSuccess(MyProp achieveRemoved, MyProp achieveAdded, int replaceSort, int addPosition, ChangeAchieveRes res) {
        tileViewContent.replaceAchieveSuccess(achieveRemoved, achieveAdded, replaceSort, addPosition, res);
    }

    @Override
    public void expandLandSuccess(MyProp res, ChangeAchieveRes achieve) {
        tileViewContent.expandLandSuccess(res, achieve);
    }

    @Override
    public void updateDownloadProgress(DownloadInfo downloadInfo) {
        tileViewContent.updateSkinDownloadProgress(downloadInfo);
    }

    @Override
    public void doLikeSuccess(int state) {
        tileViewContent.updateLikeState(state);
        // State 1 shows the like toast; any other value shows the unlike toast.
        if (state == 1) {
            showToastMsg("点赞成功");
        } else {
            showToastMsg("取消点赞成功");
        }
    }

    @Override
    public void setSkinIdSuccess(String skinId) {

    }

    @Override
    public void onNetStateChaged(NetWorkEntity netWorkEntity) {
        // Only state -1 is handled; it hides the skin download view. All other states are ignored.
        switch (netWorkEntity.netState) {
            case -1:
                if (tileViewContent != null) {
                    tileViewContent.hideDownloadView();
                }
                break;
        }
    }


    // 领取升级奖励成功
    @Override
    public void homeUpdateSuccess(String addition) {
        // Closes the upgrade dialog opened by showUpdateDialog if it is still held. Then it shows
        // "+addition" and adds that amount to the credits.
        if (homeUpdateDialog != null) {
            homeUpdateDialog.dismiss();
            homeUpdateDialog = null;
        }
        MessageToast.showToast("+" + addition);
        PowerUtil.updateCredits(addition, true);
    }

    @Override
    public void onHomeBuildProcess(int sort, int column, int state) {
        if (tileViewContent != null) {
            tileViewContent.buildProcess(sort, column, state);
        }
    }

    @Override
    public void onHomeUpdate() {
        // Does nothing before the view and presenter exist. Otherwise it only marks a reload for
        // the next onResume.
        if (tileViewContent == null || presenter == null) {
            return;
        }
        isNeedRefresh = true;
    }

    @Override
    public void onHomePackChange() {
        if (presenter == null) {
            return;
        }
        presenter.getHomePackInfo();
    }

    @Override
    public void onHomePackInfo(List<MyProp> changedPacks, List<MyProp> newPacks, MyHome myHome) {
        tileViewContent.updateHomePackInfo(changedPacks, newPacks, myHome);
    }

    @BindView(R.id.rlCamera)
    View rlCamera;

    @Override
    public void showInitLoadingDialog() {
        // The Lottie loading overlay replaces the progress frame. dismissInitLoadingDialog
        // reverses both views and pauses the animation.
        flProgress.setVisibility(View.INVISIBLE);
        rlLoading.setVisibility(View.VISIBLE);
        lottLoading.playAnimation();
    }

    @BindView(R.id.lottLoading)
    LottieAnimationView lottLoading;

    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;

    @BindView(R.id.flProgress)
    FrameLayout flProgress;


    @BindView(R.id.llOpenCloseMenu)
    FrameLayout llOpenCloseMenu;


    @BindView(R.id.other_home_title)
    FrameLayout otherHomeTitle;

    @BindView(R.id.tvName)
    TextView tvName;

    @Override
    public void dismissInitLoadingDialog() {
        rlLoading.setVisibility(View.GONE);
        flProgress.setVisibility(View.VISIBLE);
        lottLoading.pauseAnimation();
    }

    @Override
    public void onSynHomeConfig(DressUpConfig dressUpConfig) {
        tileViewContent.updateHomeConfig(dressUpConfig);
    }

    GameHomeLevel levelInfo;

    @Override
    public void setHomeLevelInfo(GameHomeLevel levelInfo) {
        if (levelInfo == null) {
            return;
        }
        // Both the level list and the content list must be non-empty for the dialog to open.
        if (levelInfo.level == null || levelInfo.level.size() < 1 || levelInfo.content == null || levelInfo.content.size() < 1) {
            return;
        }
        // Skips adding another dialog while one with this tag is already visible.
        Fragment dialog = getSupportFragmentManager().findFragmentByTag("GameHomeLevelInfoDialog");
        if (dialog != null && dialog.isAdded() && dialog.isVisible()) {
            return;
        }
        GameHomeLevelInfoDialog gameHomeLevelInfoDialog = new GameHomeLevelInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_data", levelInfo);
        gameHomeLevelInfoDialog.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(gameHomeLevelInfoDialog, "GameHomeLevelInfoDialog");
        // commitAllowingStateLoss lets the dialog be added even after the state has been saved. If
        // the activity is then recreated, the dialog can be lost.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void showHomeLevelInfo() {
        presenter.getHomeLevelInfo();
    }

    @Override
    public void onAddAchieveError(boolean isGuide) {
        if (isGuide) {
            tileViewContent.guideBuildError();
        }
    }

    @Override
    public void showAchieveList(int sort, int removeSort, MyProp removeAchieve, int position) {
        tileViewContent.showAchieveList(sort, removeSort, removeAchieve, position);
    }

    @Override
    public void addAchieve(MyProp achieve, int sort, int addPosition, int position) {
        // Adds made by the user pass false for the guide flag; netWorkGuideBuild passes true.
        presenter.addAchieve(achieve, sort, addPosition, position, false);
    }

    @Override
    public void removeAchieve(MyProp achieve, int sort, int achieveId) {
        presenter.removeAchieve(achieve, sort, achieveId);
    }

    @Override
    public void replaceAchieve(MyProp achieveRemoved, MyProp achieveAdded, int replaceSort, int addPosition, int position) {
        presenter.replaceAchieve(achieveRemoved, achieveAdded, replaceSort, addPosition, position);
    }

    @Override
    public void expandLand(MyProp achieve, int sort) {
        // Shows a confirmation first, because the message says an expansion cannot be undone. Only
        // the confirm button calls the presenter.
        CommonDialog.createCommonDialog(
                mContext, "是否扩建家园领地,领地扩建后不可撤回", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 取消时不做处理
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.expandLand(achieve, sort);
                    }
                }
        ).show();
    }

    @Override
    public void guideEnterEditMode() {
        tileViewContent.guideEnterEditMode();
    }

    @Override
    public void guideFirstBuild(int guideSort) {
        tileViewContent.guideFirstBuild(guideSort);
    }

    @Override
    public void netWorkGuideBuild(MyProp prop, int sort, int addPosition, int position) {
        // Sends sort 0 in place of the sort argument, with the guide flag set to true.
        presenter.addAchieve(prop, 0, addPosition, position, true);
    }

    @Override
    public void guideBuildSuccess() {
        tileViewContent.guideBuildSuccess();
    }

    @Override
    public void guideComplete() {
        presenter.guideComplete();
    }

    @Override
    public boolean packNumIsThenOne(int sort) {
        return tileViewContent.packNumIsThenOne(sort);
    }

    private String gotoStudyUrl = "";

    @Override
    public void showGoToStudyPage(int type) {
        // Type 1 gets the message about having no buildings; any other value gets the message
        // about having no sprites.
        String title = type == 1 ? "没有建筑物哦，完成学习可获取" : "没有精灵哦，完成学习可获得!";
        CommonDialog dialog = CommonDialog
                .createCommonDialog(
                        mContext,
                        true, title, "去学习", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // If propList never supplied a town URL, the study button does
                                // nothing.
                                if (TextUtils.isEmpty(gotoStudyUrl)) {
                                    return;
                                }
                                CyviTecProtocol
                                        .protocolGoActivity(GameIndexActivity.this, gotoStudyUrl, 3, "");
                            }
                        });
        dialog.show();
    }

    @Override
    public boolean sortIsExsitObjOrSpirt(int sort, int sortIndex) {
        return tileViewContent.sortIsExsitObjOrSpirt(sort, sortIndex);
    }

    @Override
    public void enterObjectEditorMode(MyProp achieve, int sortIndex) {
        // Editing is open only on the user's own home.
        if (TextUtils.equals(uid, UserInfoCache.getInstance().getCurrUid())) {
            tileViewContent.enterObjectEditorMode(achieve, sortIndex);
        }
    }

    @Override
    public void enterElfEditorMode(MyProp achieve, int sort) {
        if (TextUtils.equals(uid, UserInfoCache.getInstance().getCurrUid())) {
            tileViewContent.enterElfEditorMode(achieve, sort);
        }
    }

    @Override
    public void oprationAchieveEnd(int sort) {
        presenter.oprationAchieveEnd(sort);
    }

    @Override
    public boolean oprationIsIng(int sort) {
        return presenter.oprationIsIng(sort);
    }

    @Override
    public void doLike(String courtId, String uid, int state) {
        // The courtId argument is not used; "3" is always sent in its place.
        presenter.doLike("3", uid, state);
    }

    @Override
    public void ShowBalloonWindow(ImageView iv, LottieItemEntity targetView) {
        tileViewContent.showBallonPopuWindow(iv, targetView);
    }

    @Override
    public void setSkinId(String skinId) {
        presenter.setSkin(skinId);
    }

    @Override
    public void ShowSunFlowerWindow(ImageView iv, LottieItemEntity targetView) {
        tileViewContent.showFlowerPopuWindow(iv, targetView);
    }

    @Override
    public MyProp getPackProp() {
        return tileViewContent.getPackProp();
    }

    @Override
    public int getPackPosition() {
        return tileViewContent.getPackPosition();
    }

    @Override
    public void onCenterBuildingClick(int addSort) {
        tileViewContent.onCenterBuildingClick(addSort);
    }

    @Override
    public boolean isSelfTown() {
        // Returns the tile view's own flag, not this activity's isSelfTown field.
        return tileViewContent.isSelfTown;
    }

    @Override
    public void exitEditModel() {
        // Exiting edit mode only applies on the user's own home.
        if (!TextUtils.equals(uid, UserInfoCache.getInstance().getCurrUid())) {
            return;
        }
        tileViewContent.exitEidtMode();
    }

    @Override
    public void resetSortNum() {
        tileViewContent.resetSortNum();
    }

    /**
     * Created together with the activity. init registers it and onDestroy unregisters it.
     */
    private NetBroadcastReceiver netBroadcastReceiver = new NetBroadcastReceiver();

    @Override
    public void onGuidePackSelectItem(int sort) {
        tileViewContent.onGuidePackSelectItem(sort);
    }

    @Override
    public void finishPage() {
        onBackPage();
    }

    @Override
    public void onClosePage() {
        onBackPage();
    }
}
