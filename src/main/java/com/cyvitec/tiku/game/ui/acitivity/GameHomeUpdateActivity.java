/*
 * Shows the player's home upgrade screen. It loads home info through the presenter, then shows
 * either a max-level panel or an upgrade panel with the current and next level, the land limit, a
 * prosperity progress bar and a build/upgrade button. A tap plays animations and asks the
 * presenter to build or upgrade, and the presenter answers through updateSuccess, updateCrit or
 * updateFailed. A build result advances current.nowcredit by precredit once, or twice on a
 * critical result, animates the bar and a floating prosperity text, and posts EvHomeBuild. The
 * field isLevel decides which request is sent and how a success is handled; the tap disables the
 * button and later steps re-enable it.
 */
package com.cyvitec.tiku.game.ui.acitivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.dialog.CreateDialogHelper;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.PowerUtil;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.player.ForcegroundMusicPlayer;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.core.util.sys.ScreenUtil;
import com.cyvitec.tiku.game.R;
import com.cyvitec.tiku.game.customview.HomeLandShowView;
import com.cyvitec.tiku.game.customview.HotelListImageSpan;
import com.cyvitec.tiku.game.customview.widget.HomeUpgradeSuccessDialog;
import com.cyvitec.tiku.game.injector.DaggerGameActivityComponent;
import com.cyvitec.tiku.game.ui.contract.GameHomeUpdateContract;
import com.cyvitec.tiku.game.ui.presenter.GameHomeUpdatePresenter;
import com.cyvitec.tiku.game.util.EvHomeBuild;
import com.cyvitec.tiku.game.util.EvHomeUpdate;
import com.cyvitec.tiku.game.util.GameUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.myhome.HomeLandInfoRes;
import com.cyvitec.tiku.lib.entity.myhome.HomeUpdateResultRes;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.cyvitec.tiku.lib.util.rxbus.EvGameClosePage;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.util.FontsUtil;

import java.util.TreeMap;

/**
 * Function:我的家园
 */
@Route(path = "/game/updatehomeland")
public class GameHomeUpdateActivity extends BaseQkActivity<GameHomeUpdatePresenter> implements GameHomeUpdateContract.View {

    @BindView(R.id.iv_current)
    ImageView ivCurrent;
    @BindView(R.id.current_level)
    View currentLevel;
    @BindView(R.id.next_level)
    View nextLevel;
    @BindView(R.id.tv_build_cost)
    TextView tvBuildCost;
    @BindView(R.id.tv_build_type)
    TextView tvBuildType;
    @BindView(R.id.tv_land_show)
    TextView tvLandShow;
    @BindView(R.id.tv_current_level)
    TextView tvCurrentLevel;
    @BindView(R.id.tv_next_level)
    TextView tvNextLevel;
    @BindView(R.id.iv_bottom_full)
    ImageView ivBottomFull;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.iv_current_level)
    ImageView ivCurrentLevel;
    @BindView(R.id.iv_next_level)
    ImageView ivNextLevel;
    @BindView(R.id.iv_build_img)
    ImageView ivBuildImg;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.hls_flower)
    HomeLandShowView hlsFlower;
    @BindView(R.id.hls_magic)
    HomeLandShowView hlsMagic;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.full_level_view)
    View fullLevelView;
    @BindView(R.id.update_level_view)
    View updateLevelView;
    @BindView(R.id.tv_update_intro)
    TextView tvUpdateIntro;
    @BindView(R.id.ll_btn_build_update)
    View btnBuild;
    @BindView(R.id.lottie_critcal)
    LottieAnimationView lottieCritcal;
    @BindView(R.id.fl_progress)
    FrameLayout flProgress;
    @BindView(R.id.lottie_arm_left)
    LottieAnimationView lottieArmLeft;
    @BindView(R.id.lottie_arm_right)
    LottieAnimationView lottieArmRight;
    @BindView(R.id.lottie_progress)
    LottieAnimationView lottieProgress;
    @BindView(R.id.iv_full_level)
    ImageView ivFullLevel;
    @BindView(R.id.tv_full_level)
    TextView tvFullLevel;
    @BindView(R.id.fl_update)
    FrameLayout rlUpdate;
    @BindView(R.id.lottie_btn_build)
    LottieAnimationView lottieBtnBuild;      //打按钮时的第一个大的哪个 羽毛
    @BindView(R.id.lottie_img_upgrade)       //升级成功的时候的动画
            LottieAnimationView lottieImgUpgrade;
    @BindView(R.id.tv_success_honor)
    TextView tvSuccessHonor;                  //升级的时候的繁荣度变化

    @BindView(R.id.iv_full_bg)
    ImageView ivFullBg;

    /**
     * Prosperity-text animation set. It is created once and reused; updateAnimator strips its
     * listeners and cancels it before each reuse.
     */
    private AnimatorSet animatorSet;
    private HomeLandInfoRes infoRes;
    private HomeUpgradeSuccessDialog mUpgradeDialog;
    /**
     * Progress bar animator. Each setProgressAnimator call cancels the old one and replaces it.
     */
    ValueAnimator animator;
    /**
     * Level data from the last homeLandInfo call. updateProgress writes nowcredit and
     * updateAnimator may fill in preprosperity, so these local values run ahead of the server
     * until the next fetch.
     */
    private HomeLandInfoRes.CurrentLevel current;
    private boolean isFullLevel;
    /**
     * Next level data. At max level, homeLandInfo replaces it with a copy of current's fields, so
     * code reading next.level, next.land or next.onpic still gets values.
     */
    private HomeLandInfoRes.Level next;

    private String uid;
    /**
     * Floating text after a build; %1$d receives preprosperity times the build multiplier.
     */
    private final String PRE_UPDATE_HONOR = "建造成功，繁荣度+%1$d";
    /**
     * Land limit line with the current land first, then the next. initLandStr places its spans by
     * searching this text for "->" and ":", so both markers must stay in it.
     */
    private final String LAND_LIMIT = "领地上限:%1$d->%2$d";

    /**
     * Duration in milliseconds of the progress bar animation in setProgressAnimator.
     */
    private final int ANIMATOR_DURATION = 1000;
    private int isLevel = 0;                      //0建造  1升级

    @Override
    protected int initContentView() {
        return R.layout.activity_game_home_land;
    }

    @Override
    protected void setViewBefore() {
        super.setViewBefore();
        // requestWindowFeature only takes effect before the content view is set, so the untitled,
        // full-screen window is prepared in this pre-view hook.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void initInjector() {
        // Builds the Dagger component on top of the application's shared component and injects
        // this activity's presenter.
        DaggerGameActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build().inject(this);
    }

    @OnClick({R.id.ivBack, R.id.ll_btn_build_update, R.id.hls_flower, R.id.hls_magic})
    public void onViewClicked(View view) {
        // Drops rapid repeat taps, so one burst of taps cannot open two popups or send two
        // requests.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int i = view.getId();
        if (i == R.id.ivBack) {
            finish();
        } else if (i == R.id.ll_btn_build_update) {
            doUpdateOrBuild();
        } else if (i == R.id.hls_flower) {
            // Each popup is anchored below the count text of its HomeLandShowView.
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_pop_flower, null, false);
            PopupWindow popupWindow = getPopupWindow(inflate);
            // getPopupWindow has already measured the content, so its width is known before
            // showing. The value, though named y, is the horizontal offset: it moves the popup
            // left by its own width, then right by the icon width plus 120dp.
            int y = -inflate.getMeasuredWidth() + hlsFlower.findViewById(R.id.iv_icon).getMeasuredWidth() + DeviceUtil.dpToPx(120);
            popupWindow.showAsDropDown(hlsFlower.findViewById(R.id.tv_show_number), y, 0);
        } else if (i == R.id.hls_magic) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_pop_magic, null, false);
            PopupWindow popupWindow = getPopupWindow(inflate);
            // Horizontal offset for the magic popup: left by the icon width, then 10dp back to the
            // right.
            int y = -hlsMagic.findViewById(R.id.iv_icon).getMeasuredWidth() + DeviceUtil.dpToPx(10);
            popupWindow.showAsDropDown(hlsMagic.findViewById(R.id.tv_show_number), y, 0);

        }

    }

    /**
     * Builds a focusable, wrap-content popup. A background drawable is set, which PopupWindow
     * needs on older platform versions to dismiss on outside touch. The content is measured with
     * unspecified specs (0), so callers can read getMeasuredWidth before showing it.
     */
    private PopupWindow getPopupWindow(View view) {
        PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        view.measure(0, 0);
        return popupWindow;
    }

    @Override
    @SuppressLint("HandlerLeak")
    protected void init() {
        // The uid is kept and sent with every later presenter request.
        uid = UserInfoCache.getInstance().getCurrUid();
        // The view is attached before the first request so that the response can reach
        // homeLandInfo. The first load passes true; the refetch in doLevelUp passes false.
        presenter.attachView(this, this);
        presenter.getHomeInfo(true, uid);

        UiUtil.setFonntsBebasNeue(this, tvBuildCost);
        UiUtil.setFonntsBebasNeue(this, tvProgress);
        // Mirrors the right arm horizontally so it faces the left arm.
        lottieArmRight.setScaleX(-1);
        hlsFlower.setShowIcon(R.drawable.icon_flower_store_flower_border);
        hlsMagic.setShowIcon(R.drawable.icon_game_land_magic);
        // Sizes the views only after the bound views exist; initParams reads their LayoutParams
        // directly.
        initParams();
    }

    /**
     * Sizes the panels, arms, level badges and bottom controls. Each size is a fixed fraction of
     * GameUtil.getWidth or of the screen height, so proportions hold across devices.
     */
    private void initParams() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) fullLevelView.getLayoutParams();
        float height = GameUtil.getWidth(this);
        // Panel width is 554/667 of the measure, so 1334 gives 1108 px. Height is 337/375 of the
        // screen height.
        layoutParams.width = (int) (554f * height / 667f);
        layoutParams.height = ScreenUtil.getScreenHeight(this) * 337 / 375;
        layoutParams.leftMargin = DeviceUtil.dip2px(this, 134);
        layoutParams.rightMargin = DeviceUtil.dip2px(this, 134);

        // Both panels receive this same LayoutParams object, so any later edit to it changes both.
        updateLevelView.setLayoutParams(layoutParams);
        fullLevelView.setLayoutParams(layoutParams);

        ConstraintLayout.LayoutParams params_left_arm = (ConstraintLayout.LayoutParams) lottieArmLeft.getLayoutParams();
        // Arm width is about 0.2 of the measure. Height keeps a 134:169 ratio, so a width of 268
        // gives a height of 338.
        int aimWidth = (int) (0.20089956f * height);
        params_left_arm.width = aimWidth;
        params_left_arm.height = 169 * params_left_arm.width / 134;
        params_left_arm.topMargin = ScreenUtil.dip2px(this, 80);
        lottieArmLeft.setLayoutParams(params_left_arm);

        ConstraintLayout.LayoutParams params_right_arm = (ConstraintLayout.LayoutParams) lottieArmRight.getLayoutParams();
        params_right_arm.width = aimWidth;
        params_right_arm.height = 169 * params_right_arm.width / 134;
        params_right_arm.topMargin = ScreenUtil.dip2px(this, 80);
        lottieArmRight.setLayoutParams(params_right_arm);

        ConstraintLayout.LayoutParams params_current = (ConstraintLayout.LayoutParams) ivCurrent.getLayoutParams();
        ConstraintLayout.LayoutParams params_next = (ConstraintLayout.LayoutParams) ivNext.getLayoutParams();
        // Each level icon takes 120/559 of the panel width; a 1108 px panel gives 237 px.
        params_current.width = layoutParams.width * 120 / 559;
        params_current.height = layoutParams.width * 120 / 559;
        ivCurrent.setLayoutParams(params_current);
        ivNext.setLayoutParams(params_next);
        params_next.width = layoutParams.width * 120 / 559;
        params_next.height = layoutParams.width * 120 / 559;


        ConstraintLayout.LayoutParams params_levelCurrent = (ConstraintLayout.LayoutParams) ivCurrentLevel.getLayoutParams();
        int levelWidth = (int) (87f * height / 667f);
        params_levelCurrent.width = levelWidth;
        params_levelCurrent.height = levelWidth;
        ivCurrentLevel.setLayoutParams(params_levelCurrent);

        ConstraintLayout.LayoutParams params_levelNext = (ConstraintLayout.LayoutParams) ivNextLevel.getLayoutParams();
        params_levelNext.width = levelWidth;
        params_levelNext.height = levelWidth;
        ivNextLevel.setLayoutParams(params_levelNext);

        ConstraintLayout.LayoutParams params_tvCurrent = (ConstraintLayout.LayoutParams) tvCurrentLevel.getLayoutParams();
        // Places the level text 16.5dp above the bottom of the level icon. It reads
        // params_next.width, which was just assigned above.
        params_tvCurrent.topMargin = params_next.width - DeviceUtil.dip2px(this, 16.5f);
        tvCurrentLevel.setLayoutParams(params_tvCurrent);

        ConstraintLayout.LayoutParams params_tvNext = (ConstraintLayout.LayoutParams) tvNextLevel.getLayoutParams();
        params_tvNext.topMargin = params_next.width - DeviceUtil.dip2px(this, 16.5f);
        tvNextLevel.setLayoutParams(params_tvNext);

        RelativeLayout.LayoutParams params_full_bg = (RelativeLayout.LayoutParams) ivFullBg.getLayoutParams();
        params_full_bg.width = (int) (267f * height / 667f);
        // Full-level background height is 175/375 of DeviceUtil.getScreenRealHeight, while most
        // other heights use ScreenUtil.getScreenHeight.
        params_full_bg.height = 175 * DeviceUtil.getScreenRealHeight(this) / 375;
        ivFullBg.setLayoutParams(params_full_bg);

        RelativeLayout.LayoutParams params_full = (RelativeLayout.LayoutParams) ivFullLevel.getLayoutParams();
        params_full.width = (int) (148f * height / 667f);
        params_full.height = 148 * DeviceUtil.getScreenRealHeight(this) / 375;
        ivFullLevel.setLayoutParams(params_full);

        RelativeLayout.LayoutParams params_tvFullLevel = (RelativeLayout.LayoutParams) tvFullLevel.getLayoutParams();
        // The full-level label and the bottom image both start 16.5dp above the bottom edge of the
        // full-level background.
        params_tvFullLevel.topMargin = params_full_bg.height - DeviceUtil.dip2px(this, 16.5f);
        tvFullLevel.setLayoutParams(params_tvFullLevel);

        RelativeLayout.LayoutParams params_bottomFull = (RelativeLayout.LayoutParams) ivBottomFull.getLayoutParams();
        params_bottomFull.width = (int) (height * 249f / 667f);
        params_bottomFull.height = ScreenUtil.getScreenHeight(this) * 98 / 375;
        params_bottomFull.topMargin = params_full_bg.height - DeviceUtil.dip2px(this, 16.5f);
        ivBottomFull.setLayoutParams(params_bottomFull);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) flProgress.getLayoutParams();
        // Progress frame is 17/375 of the screen height tall and 250/568 of the panel width wide.
        params.height = 17 * ScreenUtil.getScreenHeight(this) / 375;
        params.width = 250 * layoutParams.width / 568;
        params.bottomMargin = ScreenUtil.dip2px(this, 17);
        flProgress.setLayoutParams(params);

        RelativeLayout.LayoutParams layoutUpdate_Btn = (RelativeLayout.LayoutParams) rlUpdate.getLayoutParams();
        // Build button frame is 168/568 of the panel width and 71/375 of the screen height.
        layoutUpdate_Btn.width = layoutParams.width * 168 / 568;
        layoutUpdate_Btn.height = ScreenUtil.getScreenHeight(this) * 71 / 375;
        layoutUpdate_Btn.rightMargin = ScreenUtil.dip2px(this, 50);
        rlUpdate.setLayoutParams(layoutUpdate_Btn);

    }

    @Override
    public void homeLandInfo(HomeLandInfoRes res) {
        // Each load starts in build mode. Only updateBuildBtn switches to 1, and only when
        // progress is full and magic is non-zero; the max-level branch never calls it, so it stays
        // 0 there.
        isLevel = 0; //0建造  1升级
        // A missing response or a missing current level goes through showError, which toasts and
        // closes the screen.
        if (res == null) {
            showError();
            return;
        }

        infoRes = res;
        current = res.current;
        next = res.next;
        if (current == null) {
            showError();
            return;
        }
        // Only upgrade == 1 keeps the server's next level. Any other value is handled as max
        // level, and next becomes a copy of current.
        if (infoRes.user.upgrade == 1) {
            isFullLevel = false;     //未满级
        } else {
            //当前最高等级
            next = new HomeLandInfoRes.Level();
            next.onpic = current.onpic;
            next.credit = current.credit;
            next.magic = current.magic;
            next.level = current.level;
            next.land = current.land;
            isFullLevel = true;
        }
        if (isFullLevel) {
            fullLevelView.setVisibility(View.VISIBLE);
            updateLevelView.setVisibility(View.GONE);
            setFullLevel();

        } else {
            fullLevelView.setVisibility(View.GONE);
            updateLevelView.setVisibility(View.VISIBLE);
            setUplevelView();
        }
        // Both branches end by refreshing the flower and magic counts from infoRes.user.
        showCredit();
        hlsMagic.setShowCount(infoRes.user.magic);
    }

    private void setFullLevel() {
        tvFullLevel.setText(current.level + "级");
        GlideUtils.loadImageView(mContext, current.onpic, ivFullLevel);
    }


    /**
     * Fills the upgrade panel and switches the button mode from the clamped progress.
     */
    private void setUplevelView() {
        // Re-enables the button because the refetch after a level-up arrives here after
        // doUpdateOrBuild disabled it.
        setBuildClickable(true);
        SpannableString s1 = initLandStr();
        tvLandShow.setText(s1);

        tvUpdateIntro.setText(current.desc);
        tvCurrentLevel.setText(current.level + "级");

        tvNextLevel.setText(next.level + "级");

        //繁荣度相关
        progressBar.setMax(current.credit);
        int useCredit;
        // Clamps the shown progress to the level maximum: nowcredit 130 of credit 100 shows
        // "100/100". The clamped value also goes to updateBuildBtn, where reaching the maximum
        // switches the mode.
        if (current.credit > current.nowcredit) {
            useCredit = current.nowcredit;
        } else {
            useCredit = current.credit;
        }
        tvProgress.setText(useCredit + "/" + current.credit);
        progressBar.setProgress(useCredit);

        //升级or建造
        updateBuildBtn(useCredit, current.credit);

        GlideUtils.loadImageView(mContext, current.onpic, ivCurrentLevel);
        GlideUtils.loadImageView(mContext, next.onpic, ivNextLevel);
    }

    /**
     * Builds the land limit line with spans.
     */
    private SpannableString initLandStr() {
        // Trace with land 5 and next 8: the text is "领地上限:5->8". ":" sits at 4, so indexColon is
        // 5; "->" starts at 6, so firstIndex is 8. Green covers 8 to the end (the next value). The
        // number typeface and 20dp size cover 5 to the end. The image span covers 6..8 and draws
        // the drawable in place of "->".
        String s = String.format(LAND_LIMIT, current.land, next.land);
        int firstIndex = s.indexOf("->") + 2;
        int indexColon = s.indexOf(":") + 1;
        Drawable drawable = getResources().getDrawable(R.drawable.icon_bg_level_right);
        // Drawable bounds run from 2dp to 10dp horizontally and 0 to 8dp vertically: 8dp square
        // with a 2dp left inset.
        drawable.setBounds(DeviceUtil.dpToPx(2), 0, DeviceUtil.dpToPx(10), DeviceUtil.dpToPx(8));
        SpannableString s1 = new SpannableString(s);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#7FD230"));
        s1.setSpan(colorSpan, firstIndex, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s1.setSpan(FontsUtil.getInstance(mContext).getMyNumTypefaceSpan(), indexColon, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan spannable = new AbsoluteSizeSpan(20, true);
        s1.setSpan(spannable, indexColon, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s1.setSpan(new HotelListImageSpan(drawable), firstIndex - 2, firstIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return s1;
    }


    @Override
    public void updateSuccess(HomeUpdateResultRes res) {
        // isLevel still holds the mode of the request just sent, since only homeLandInfo and
        // updateBuildBtn change it. An upgrade success shows the dialog and refetches; a build
        // success updates the flower count and animates one normal step.
        if (isLevel == 1) {
            doLevelUp();
        } else {
            if (infoRes == null || infoRes.user == null) {
                return;
            }
            // res.credit replaces the user's flower count before showCredit displays it.
            infoRes.user.credit = res.credit;
            showCredit();
            updateAnimator(1);
            updateProgress(1);
        }
    }

    /**
     * Reached from updateSuccess after an upgrade request, and from the progress animator when the
     * bar fills while magic is 0. It posts EvHomeUpdate to RxBus subscribers and reloads; the
     * reload's homeLandInfo rebuilds the panel.
     */
    private void doLevelUp() {
        showUpdateDialog();
        RxBus.getDefault().post(new EvHomeUpdate());
        presenter.getHomeInfo(false, uid);
    }

    private void showUpdateDialog() {
        String DIALOG_UPDATE_TAG = "HomeUpgradeSuccessDialog";
        // Returns early while a dialog with this tag is already added and visible, so a second
        // level-up trigger does not stack another.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(DIALOG_UPDATE_TAG);
        if (fragment != null && fragment.isAdded() && fragment.isVisible()) {
            return;
        }
        // One dialog instance is reused, and its arguments are rebuilt on every show.
        if (mUpgradeDialog == null) {
            mUpgradeDialog = new HomeUpgradeSuccessDialog();
        }
        Bundle bundle = new Bundle();
        // Reads next before the refetch in doLevelUp is issued, so the dialog shows the level just
        // reached.
        bundle.putString("extra_data_pic", next.onpic);
        bundle.putString("extra_data_level", String.valueOf(next.level));
        mUpgradeDialog.setArguments(bundle);
        mUpgradeDialog.show(getSupportFragmentManager(), DIALOG_UPDATE_TAG);
        ForcegroundMusicPlayer.getInstance().playForcegoundMusic(false, "music/upgrade/upgrade.mp3");
    }

    private void updateProgress(int type) {
        // type is the multiplier: 1 for a normal build, 2 for a critical one. With nowcredit 40,
        // precredit 10 and type 2, the new value is 60. It is stored back in current.nowcredit, so
        // the next build continues from it.
        int maxCredit = current.credit;
        int now = current.nowcredit + current.precredit * type;
        current.nowcredit = now;
        progressBar.setMax(maxCredit);
        updateProgressAndBuildBtn(now, maxCredit);
        //更新主页得
        RxBus.getDefault().post(new EvHomeBuild(maxCredit, now, current.preprosperity * type));
    }

    private void showCredit() {
        // A negative count is not passed to PowerUtil, but the flower view still shows it.
        if (infoRes.user.credit >= 0) {
            PowerUtil.updateCredits(String.valueOf(infoRes.user.credit), false);
        }
        hlsFlower.setShowCount(infoRes.user.credit);
    }


    private void updateProgressAndBuildBtn(int now, int max) {
        // The local isLevel shadows the field. It is true only when the bar is full and
        // current.magic is 0, and it tells setProgressAnimator to level up after the animation.
        // The button gets the unclamped value; the display and animation are clamped, so now 120
        // of max 100 shows "100/100" and animates to 100.
        boolean isLevel = updateBuildBtn(now, max);
        if (max <= now) {
            now = max;
        }
        tvProgress.setText(now + "/" + max);
        setProgressAnimator(now, isLevel);
    }

    /**
     * Handles three cases. Below max, it sets build mode, shows the oncecredit cost and returns
     * false. Full with magic 0, the label stays build and it returns true, so the caller levels up
     * without an upgrade request. Full with magic above 0, it sets upgrade mode, shows the magic
     * cost and returns false. In the magic-0 case, isLevel and the cost icon keep their previous
     * values.
     */
    private boolean updateBuildBtn(int now, int max) {
        if (max > now) {        //建造
            isLevel = 0;
            tvBuildCost.setText(String.valueOf(current.oncecredit));
            GlideUtils.loadImageView(mContext, "", ivBuildImg, R.drawable.icon_game_land_build_flower);
            tvBuildType.setText("建造");
            return false;
        } else {        //升级
            if (current.magic == 0) {
                //升级所需要的魔法书个数为0，默认为建造
                tvBuildType.setText("建造");
                tvBuildCost.setText(String.valueOf(current.oncecredit));
                return true;
            } else {
                isLevel = 1;
                tvBuildType.setText("升级");
                tvBuildCost.setText(String.valueOf(current.magic));
                GlideUtils.loadImageView(mContext, "", ivBuildImg, R.drawable.icon_game_land_magic);
                return false;
            }
        }
    }


    @Override
    public void updateCrit(HomeUpdateResultRes res) {
        // Works like a build success with multiplier 2 and a critical sound. Unlike updateSuccess,
        // it does not copy res.credit into infoRes.user.
        updateAnimator(2);
        updateProgress(2);
        ForcegroundMusicPlayer.getInstance().playForcegoundMusic(false, "music/upgrade/critical.mp3");
    }

    @Override
    public void updateFailed(HomeUpdateResultRes res) {
        // A null response is ignored. Otherwise res.type selects the notice dialog.
        if (res == null) {
            return;
        }
        showNotEnoughDialog(res);
    }

    @Override
    public void setBuildClickable(boolean clickable) {
        // The button is disabled in doUpdateOrBuild and re-enabled in setUplevelView, by the end
        // or cancel of the prosperity animation, and in the max-level toast branch.
        btnBuild.setClickable(clickable);
    }

    @Override
    public void showError() {
        // Finishes right after the toast, so a failed load never leaves a half-filled panel on
        // screen.
        MessageToast.showToast("网络错误");
        finish();
    }

    private void doUpdateOrBuild() {
        // Taps before home info has loaded do nothing.
        if (infoRes == null) {
            return;
        }
        // Disabled first, so taps during the request and its animations are ignored.
        setBuildClickable(false);

        TreeMap<String, String> param = new TreeMap<>();
        // An upgrade event is sent only below max level, and a build event only when isLevel is 0.
        // Upgrade mode at max level sends none.
        if (isLevel == 1 && !isFullLevel) {
            param.put("click_upgrade", "家园升级按钮点击");
            param.put("button_type", "升级");
            SensorsAPI.track("UpgradeButtonClick", param);
        } else if (isLevel == 0) {
            param.put("click_build", "家园建造按钮点击");
            param.put("button_type", "建造");
            SensorsAPI.track("ConstructionButtonClick", param);
        }

        ForcegroundMusicPlayer.getInstance().playForcegoundMusic(false, "music/upgrade/build.mp3");
        lottieBtnBuild.setVisibility(View.VISIBLE);
        // Clears old listeners before adding one, so repeated taps don't stack hide callbacks.
        lottieBtnBuild.removeAllAnimatorListeners();
        lottieBtnBuild.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                lottieBtnBuild.setVisibility(View.GONE);
            }
        });
        // Cancels a running animation so each tap restarts it from the beginning.
        if (lottieBtnBuild.isAnimating()) {
            lottieBtnBuild.cancelAnimation();
        }
        lottieBtnBuild.playAnimation();

        if (lottieArmLeft.isAnimating()) {
            lottieArmLeft.cancelAnimation();
        }
        if (lottieArmRight.isAnimating()) {
            lottieArmRight.cancelAnimation();
        }
        lottieArmLeft.playAnimation();
        lottieArmRight.playAnimation();

        // At max level in upgrade mode, no request is sent. The button is re-enabled here because
        // no response will do it. Otherwise isLevel is passed as the request mode.
        if (isFullLevel && isLevel == 1) {
            MessageToast.showToast("下一等级暂未开启");
            setBuildClickable(true);
        } else {
            presenter.doHomeUpdate(false, uid, isLevel);
        }

    }

    private void showNotEnoughDialog(HomeUpdateResultRes res) {
        // On confirm, it opens res.url through CyviTecProtocol and dismisses the dialog.
        CreateDialogHelper.createHomeLandNoticeDialog(this, res.type, dialog -> {
            CyviTecProtocol.protocolGoActivity(this, res.url, 3, "");
            dialog.dismiss();
            // On API 27 or lower on Huawei devices, it also posts EvGameClosePage and finishes 100
            // ms later through a post on hlsMagic.
            if (Build.VERSION.SDK_INT <= 27 && DeviceUtil.isHUAWEI()) {
                RxBus.getDefault().post(new EvGameClosePage());
                hlsMagic.postDelayed(this::finish, 100);
            }
        }).show();
    }

    private void updateAnimator(int type) {
        // Both Lottie effects start before the null check, so they play even when current is
        // missing.
        lottieImgUpgrade.playAnimation();
        lottieProgress.playAnimation();
        if (current == null) {
            return;
        }
        // A missing preprosperity is derived as a tenth of precredit by integer division:
        // precredit 25 gives 2, and precredit 9 gives 0. The result is written back, so later
        // builds and EvHomeBuild reuse it.
        if (current.preprosperity == 0) {
            current.preprosperity = current.precredit / 10;
        }
        //繁荣度变化
        String formatString = String.format(PRE_UPDATE_HONOR, current.preprosperity * type);
        // For a critical build, text from index 8, the "+" and the number after it, turns yellow.
        if (type > 1) {
            SpannableString s1 = new SpannableString(formatString);
            s1.setSpan(new ForegroundColorSpan(Color.YELLOW), 8, s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvSuccessHonor.setText(s1);
        } else {
            tvSuccessHonor.setText(formatString);
        }

        // Listeners are removed before cancel so the old onAnimationCancel does not fire and
        // re-enable the button mid-sequence.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
        } else {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        // Eight keyframes run over 1000 ms with linear timing. The text fades in while rising from
        // 160 px below to 0, holds at -40, then fades to 0.15 while rising to -280.
        ObjectAnimator alphaObj = ObjectAnimator.ofFloat(tvSuccessHonor, "alpha", 0.15f, 0.3f, 0.9f, 1f, 1f, 0.9f, 0.5f, 0.15f);
        ObjectAnimator transObj = ObjectAnimator.ofFloat(tvSuccessHonor, "translationY", 160, 100, 0, -40, -40, -100, -200, -280);
        alphaObj.setDuration(1000);
        transObj.setDuration(1000);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(alphaObj, transObj);
        // The text appears at start. End or cancel hides it and re-enables the build button, which
        // lets the next build tap through.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                tvSuccessHonor.setVisibility(View.GONE);
                setBuildClickable(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                tvSuccessHonor.setVisibility(View.GONE);
                setBuildClickable(true);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                tvSuccessHonor.setVisibility(View.VISIBLE);
            }
        });

        // On a critical build, the critical Lottie plays first and its end starts the text set.
        // Listeners are cleared beforehand, so each play starts the set once.
        if (type > 1) {
            lottieCritcal.removeAllAnimatorListeners();
            lottieCritcal.cancelAnimation();
            lottieCritcal.playAnimation();
            lottieCritcal.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animatorSet.start();
                    lottieCritcal.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    lottieCritcal.setVisibility(View.VISIBLE);
                }
            });
        } else {
            animatorSet.start();
        }
    }


    private void setProgressAnimator(int now, boolean isLevel) {
        // Pixels per credit unit come from the bar's measured width and max. With width 500 and
        // max 100 that is 5 px, so at progress 60 the marker's leftMargin is 300 px minus 16dp.
        // Before layout, the width is 0, and the marker stays at -16dp.
        float px = progressBar.getMeasuredWidth() / (progressBar.getMax() * 1.0f);

        // Stops the previous animator so two animators never drive the bar at once.
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
        }
        // Animates from the bar's current progress, not from zero, over ANIMATOR_DURATION.
        animator = ValueAnimator.ofInt(progressBar.getProgress(), now).setDuration(ANIMATOR_DURATION);
        animator.addUpdateListener((valueAnimator) -> {
            int now1 = (int) valueAnimator.getAnimatedValue();
            progressBar.setProgress(now1);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) lottieProgress.getLayoutParams();
            int i = (int) (now1 * px);
            params.leftMargin = i - DeviceUtil.dpToPx(16);
            lottieProgress.setLayoutParams(params);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // When the bar fills with magic 0, the level-up starts only after the fill
                // animation ends.
                if (isLevel) {
                    doLevelUp();
                }
                lottieProgress.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                lottieProgress.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
    }

    @Override
    protected void onDestroy() {
        // Listeners are removed before cancelling, so cancel callbacks do not touch the button or
        // views of a destroyed activity.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }
        removeLottieListener(lottieBtnBuild);
        removeLottieListener(lottieProgress);
        removeLottieListener(lottieImgUpgrade);
        removeLottieListener(lottieCritcal);
        removeLottieListener(lottieArmRight);
        removeLottieListener(lottieArmLeft);
        super.onDestroy();
    }

    /**
     * Cancels the view's animation and drops its listeners; a null view is skipped.
     */
    private void removeLottieListener(LottieAnimationView animationView) {
        if (animationView != null) {
            animationView.cancelAnimation();
            animationView.removeAllAnimatorListeners();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including back and showError, fades out instead of using the default
        // transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public String getFuncName() {
        return "我的家升级";
    }
}
