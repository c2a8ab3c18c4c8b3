/*
 * Runs the login selection screen. On the first launch after install it plays a three-step guide:
 * a phone-frame animation, a Lottie panda animation per step, and a next button, before it
 * switches to the login panel and its icon animation. On later launches it goes straight to the
 * login panel. Phone or tourist, WeChat and operator login, the agreement pages and the pre-login
 * data are handed to LoginPresenter, which reports back through the LoginContract.View callbacks.
 * The index field is shared by onClick, playNextAnimation and the animation listeners to track the
 * current guide step. On entry, a one-time push permission dialog is resolved before the
 * expired-account dialog is checked.
 */
package com.cyvitec.tiku.base.ui.activity.login;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.R2;
import com.cyvitec.tiku.base.ui.activity.base.BaseLoginActivity;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.base.ui.contract.login.LoginContract;
import com.cyvitec.tiku.base.ui.presenter.login.LoginPresenter;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.bubble.BubbleTextVew;
import com.cyvitec.tiku.core.customview.round.RoundTextView;
import com.cyvitec.tiku.core.dialog.CommonCancelableDialog;
import com.cyvitec.tiku.core.dialog.CommonDialog;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.Config;
import com.cyvitec.tiku.lib.entity.AuthAccount;
import com.cyvitec.tiku.lib.entity.LoginTip;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.daiytasks.BeforeLoginEntity;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.libpush.wxpush.JiGuanNotfiUitl;

import java.util.TreeMap;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * The ARouter path lets other modules open this screen by route string instead of by class
 * reference.
 */
@Route(path = "/login/select")
public class SelectLoginActivity extends BaseLoginActivity<LoginPresenter> implements LoginContract.View {
    /**
     * Made visible unconditionally in setLoginButton.
     */
    @BindView(R2.id.phoneLoginGroup)
    Group phoneLoginGroup;
    /**
     * Shows giftText rendered as HTML, but only when tourist mode is off and the text is
     * non-empty.
     */
    @BindView(2131428823)
    TextView tvGiftTip;
    /**
     * Its dot state, like that of btvWeixinType, is set by the presenter from the stored settings
     * in initHandle.
     */
    @BindView(R2.id.btv_operator_type)
    BubbleTextVew btvOperatorType;
    @BindView(R2.id.btv_weixin_type)
    BubbleTextVew btvWeixinType;
    /**
     * Container that startAnimation scales and fades around the panda animation on each guide
     * step.
     */
    @BindView(R2.id.flLottie)
    FrameLayout flLottie;
    /**
     * Phone-frame animation that restarts on every guide step and is reset to frame 0 when it
     * ends.
     */
    @BindView(R2.id.lottie_phone)
    LottieAnimationView lottiePhone;
    /**
     * Login panel; init shows it directly on non-first launches, and playIconLottie shows it when
     * the guide ends.
     */
    @BindView(R2.id.include_login)
    View include_login;
    /**
     * Guide panel; shown by init on first install and hidden again by playIconLottie.
     */
    @BindView(R2.id.include_login_anim)
    View include_login_anim;
    /**
     * Icon animation played once when the login panel appears.
     */
    @BindView(R2.id.lottie_icon)
    LottieAnimationView lottie_icon;
    /* 课程标题 */
    @BindView(2131427562)
    TextView courseTvTitle;
    /* 课程描述 */
    @BindView(2131427561)
    TextView courseTvDesc;
    /**
     * Step indicator: playNextAnimation checks the RadioButton at the current index, so it needs
     * at least as many children as lottieJson has entries.
     */
    @BindView(R2.id.radio_group)
    RadioGroup radio_group;
    /**
     * Advances the guide; on the last step onClick recolours it and relabels it "开始学习".
     */
    @BindView(R2.id.tv_btn_next)
    RoundTextView tvBtnNext;
    @BindView(R2.id.lottieAnimationView)
    LottieAnimationView lottieAnimationView;
    /**
     * Hidden in init and shown only when onBeforeLogin receives a camp URL.
     */
    @BindView(R2.id.tv_get_course)
    TextView tvGetCourse;
    @BindView(R2.id.tvAndText)
    TextView tvAndText;
    @BindView(R2.id.tvPhoneLogin)
    TextView tvPhoneLogin;
    @BindView(2131428735)
    TextView tvAgreementText;

    /**
     * Filled by the members injector before init runs, since init and initHandle read it
     * immediately.
     */
    @Inject
    SettingPrefHelper settingHelper;
    @Inject
    GuideOneSettingHelper guideOneSettingHelper;

    /**
     * Optional HTML gift text from the launch extras, kept across recreation through
     * onSaveInstanceState.
     */
    private String giftText;
    private LoginTip tip;
    /**
     * Indexed in parallel with the guide step: entry i titles step i, with the description at the
     * same position in courseTvDescs.
     */
    String[] courseTvTitles = new String[]{"语数英同步课", "趣味AI动画课", "海量精品素养课"};
    String[] courseTvDescs = new String[]{"紧贴教材，轻松预习复习", "孩子主动学，学习有趣又有效", "拓展视野，足不出户学天下"};

    /**
     * Writes the extras under the same "giftText" and "tip" keys that bundleData reads back.
     */
    public static void actionLaunch(Context context, String giftText, LoginTip tip) {
        Intent intent = new Intent(context, SelectLoginActivity.class);
        intent.putExtra("giftText", giftText);
        intent.putExtra("tip", tip);
        context.startActivity(intent);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing instance in the task and drops the activities
     * above it. All extras of the given intent, such as "type" and "msg", are copied for
     * checkAccountDialog.
     */
    public static void actionLaunch(Context context, Intent intent) {
        Intent launchIntent = new Intent(context, SelectLoginActivity.class);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (intent != null) {
            launchIntent.putExtras(intent);
        }
        context.startActivity(launchIntent);
    }

    @Override
    public int initContentView() {
        return R.layout.logn_activity_login_new;
    }

    @Override
    public void initInjector() {
        actComponent.inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            giftText = intent.getStringExtra("giftText");
            tip = intent.getParcelableExtra("tip");
        }
        if (TextUtils.isEmpty(giftText) && savedInstanceState != null) {
            giftText = savedInstanceState.getString("giftText", "");
        }
        if (tip == null && savedInstanceState != null) {
            tip = savedInstanceState.getParcelable("tip");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only non-empty values are stored, matching the fallback checks in bundleData.
        if (!TextUtils.isEmpty(giftText)) {
            outState.putString("giftText", giftText);
        }
        if (tip != null) {
            outState.putParcelable("tip", tip);
        }
    }

    @Override
    protected void setViewBefore() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, // 全屏显示
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);
        AppUtil.clearCookiesAndCache(getApplicationContext());
        tvGetCourse.setVisibility(View.GONE);
        initHandle();
        // The first-install flag picks the guide or the login panel; index is reset so the guide
        // always starts at step 0.
        if (settingHelper.getFristInstallOpen()) {
            include_login_anim.setVisibility(View.VISIBLE);
            index = 0;
            playNextAnimation();
        } else {
            include_login.setVisibility(View.VISIBLE);
            playIconLottie();
        }
    }

    private void initHandle() {
        // Ordering matters here: the push dialog is shown last, and the expired-account check only
        // runs after that dialog has been resolved.
        presenter.setLoginTypeDotStatus(settingHelper, btvWeixinType, btvOperatorType);
        setLoginButton();
        setPolicyTextColor();
        reportEnterPage();
        setTouristBtn();
        presenter.postPushClientId();
        // 获取登录前置数据
        presenter.getBeforeLogin();
        showPushAskDialogIfNeed();
    }

    private void setPolicyTextColor() {
        int white_color = ContextCompat.getColor(this, R.color.white);
        tvAndText.setTextColor(white_color);
        tvAgreementText.setTextColor(white_color);
    }

    private void showPushAskDialogIfNeed() {
        // Shown only if it has never been shown before, system push is in use and notifications
        // are off. The flag is set right after show, so the dialog appears at most once whichever
        // button is pressed.
        if (!settingHelper.hasAlertPushDialog() && JiGuanNotfiUitl.isSystemPush() && !JiGuanNotfiUitl.isNotificationEnabled(mContext)) {
            CommonCancelableDialog.Builder builder = new CommonCancelableDialog.Builder();
            builder.with(this).cancable(false)
                    .cancaledOnTouchOutside(false).showCloseBtn(false)
                    .title(getString(R.string.message_and_push_title))
                    .message(getString(R.string.message_and_push_content))
                    .conformText(getString(R.string.allow))
                    .cancelText(getString(R.string.prevent))
                    .cancelClickListener(view -> {
                        settingHelper.setPushEnable(false);
                        checkAccountDialog();
                    })
                    .conformClickListener(view -> {
                        settingHelper.setPushEnable(true);
                        // If notifications are still off under system push, the user is sent to
                        // the system settings and checkAccountDialog is not called on that path.
                        if (JiGuanNotfiUitl.isNotificationEnabled(mContext) || !JiGuanNotfiUitl.isSystemPush()) {
                            checkAccountDialog();
                        } else {
                            JiGuanNotfiUitl.jumpStartManager(mContext);
                        }
                    }).build().show();
            settingHelper.setHasAlertPushDialog(true);
        } else {
            checkAccountDialog();
        }
    }

    /**
     * Acts only when the launch intent carries a "type" extra, and a value of 0 means no dialog. A
     * missing "msg" falls back to the default expired-login text.
     */
    private void checkAccountDialog() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("type")) {
            int type = intent.getIntExtra("type", -100);
            if (type == 0) {
                return;
            }
            String msg = intent.getStringExtra("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "账号登录已过期,请重新登录";
            }
            Logger.i("TalFusion", "selectLoginActivity exitType=" + type + " msg=" + msg);
            // Within the inclusive range, the customer-service button appears only if a
            // customer-service link is stored. For example, type 11145 with a stored link gives
            // "联系客服"; otherwise the button reads "确定".
            if (type >= 11130 && type <= 11159) {
                boolean is_cs = !TextUtils.isEmpty(settingHelper.getUserCenterCustomer());
                showExitDialog(msg, is_cs, is_cs ? "联系客服" : "确定");
            } else {
                showExitDialog(msg, false, "确定");
            }
        }
    }

    /**
     * The confirm handler acts only when its label is the customer-service text, and then opens
     * the stored link through the protocol handler; the cancel handler does nothing.
     */
    private void showExitDialog(String msg, boolean show_cs, String okTxt) {
        CommonDialog.createCommonDialog(mContext, false, msg, "取消", okTxt, show_cs, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.equals(okTxt, "联系客服")) {
                    CyviTecProtocol.protocolGoActivity(SelectLoginActivity.this, settingHelper.getUserCenterCustomer(), 3, "");
                }
            }
        }).show();
    }

    /**
     * Tags the page view as a new or returning user according to whether the first-login gift is
     * done.
     */
    private void reportEnterPage() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("page_type", guideOneSettingHelper.isFirstLoginGiftDone() ? "老用户" : "新用户");
        SensorsAPI.track("enterLoginPage", map);
    }

    private void setLoginButton() {
        phoneLoginGroup.setVisibility(View.VISIBLE);
        setGiftText();
    }

    private void setTouristBtn() {
        // In tourist mode the phone button becomes a try-now entry; onClick routes it to
        // touristLogin instead of phone login.
        tvPhoneLogin.setText(settingHelper.isShowTouristMode() ? "立即体验" : "手机登录");
    }

    /**
     * INVISIBLE rather than GONE keeps the tip's layout space, so surrounding views do not shift
     * when there is no text.
     */
    private void setGiftText() {
        if (settingHelper.isShowTouristMode()) {
            tvGiftTip.setVisibility(View.INVISIBLE);
        } else {
            tvGiftTip.setVisibility(!TextUtils.isEmpty(giftText) ? View.VISIBLE : View.INVISIBLE);
            tvGiftTip.setText(TextUtils.isEmpty(giftText) ? "" : Html.fromHtml(giftText));
        }
    }

    @OnClick({R2.id.tvPhoneLogin, R2.id.clWeiXin, R2.id.clOperatorLogin,
            R2.id.tvUserAgreement, R2.id.tvSecrecyPolicy, R2.id.tv_btn_next})
    public void onClick(View view) {
        // Rapid repeat taps are dropped, which prevents double launches and double index
        // increments.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        int i = view.getId();
        if (i == R.id.tvPhoneLogin) {
            if (settingHelper.isShowTouristMode()) {
                SensorsAPI.track("touristClick");
                presenter.touristLogin(1);
            } else {
                PhoneLoginActivity.actionLaunch(this);
                reportLoginClick("老用户");
            }
        } else if (i == R.id.clWeiXin) {
            //微信登录
            Logger.d("SelectLoginActivity", "==>" + System.currentTimeMillis());
            TreeMap<String, String> map = new TreeMap<>();
            map.put("login_channel", "微信");
            SensorsAPI.track("login", map);
            reportLoginClick(guideOneSettingHelper.isFirstLoginGiftDone() ? "老用户" : "新用户");
            SensorsAPI.track("signPageWechatLogIn");
            presenter.wxLogin(mContext);
        } else if (i == R.id.clOperatorLogin) {
            PhoneLoginActivity.actionLaunch(this, "1");
        } else if (i == R.id.tvUserAgreement) {
            ARouter.getInstance()
                    .build("/comn/webview")
                    .withString("url", QUtils.getWebViewUrl(Config.BASE_URL + "misc/siteinfo/agreement"))
                    .withString("source", "")
                    .navigation();
        } else if (i == R.id.tvSecrecyPolicy) {
            ARouter.getInstance()
                    .build("/comn/webview")
                    .withString("url", QUtils.getWebViewUrl("https://policy.example/app/siteinfo_secret/"))
                    .withString("source", "")
                    .navigation();
        } else if (i == R.id.tv_btn_next) {
            // The click is tracked with the step being left, and then index advances. With three
            // entries: 0→1 plays step 2; 1→2 turns the button blue and plays step 3; 2→3 reaches
            // the length, clears the first-install flag and shows the login panel instead of
            // another step.
            trackClick(index);
            index++;

            if (index == lottieJson.length - 1) {
                tvBtnNext.setBackgroundColor(Color.parseColor("#ff269aff"));
                tvBtnNext.setTextColor(Color.WHITE);
                tvBtnNext.setText("开始学习");
            }
            if (index == lottieJson.length) {
                settingHelper.setFirstInstallOpen(false);
                playIconLottie();
                return;
            }

            playNextAnimation();
        }
    }

    private void reportLoginClick(String page_type) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("page_type", page_type);
        SensorsAPI.track("loginClick", map);
    }

    @Override
    public void loginSuccess(int type, boolean newUser, String token, String rtoken, User user) {
        // For types 2 and 3 the screen only closes, with no local login info stored and no main
        // screen launched.
        if (type == 2 || type == 3) {
            finish();
            return;
        }
        // Tokens and user data are stored before the main screen is launched, and the quick-login
        // flow is quit before this screen finishes.
        loginSucSetLocalInfo(settingHelper, guideOneSettingHelper, newUser, token, rtoken, user);
        MainActivity.actionLaunch(mContext, 100);
        TalAccApiFactory.getTalAccQuickLoginApi().quitQuickLogin();
        finish();
    }

    @Override
    public void notBindPhone(AuthAccount authAccount) {
        // The third-party account still needs a phone number, so it is passed to the bind screen
        // and this screen closes.
        LoginBindPhoneActivity.actionLaunch(this, authAccount, "");
        finish();
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared every time this screen becomes visible.
        Config.HOME_OPENING_URL = "";
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Current guide step, from 0 up to lottieJson.length; reaching the length ends the guide.
     */
    int index = 0;
    /**
     * Paired with lottieImages by position: entry i's JSON loads its images from the folder at the
     * same index.
     */
    String[] lottieJson = new String[]{
            "lottie/launcher_guide/Guide_panda1/panda1.json",
            "lottie/launcher_guide/Guide_panda2/panda2.json",
            "lottie/launcher_guide/Guide_panda3/panda3.json"
    };
    String[] lottieImages = new String[]{
            "lottie/launcher_guide/Guide_panda1/images",
            "lottie/launcher_guide/Guide_panda2/images",
            "lottie/launcher_guide/Guide_panda3/images"
    };

    /**
     * The phone animation restarts each step. Old listeners are removed before the new one is
     * added, so listeners do not pile up across steps. Step 0 loads the panda at once and animates
     * the container in. Later steps animate it out first, and the panda is swapped only after it
     * has disappeared.
     */
    private void playNextAnimation() {
        lottiePhone.setAnimation("lottie/launcher_guide/Guide_phone/shouji.json");
        lottiePhone.setImageAssetsFolder("lottie/launcher_guide/Guide_phone/images");
        lottiePhone.playAnimation();
        lottiePhone.removeAllAnimatorListeners();
        setAnimText();
        RadioButton radioButton = (RadioButton) radio_group.getChildAt(index);
        radioButton.setChecked(true);

        lottiePhone.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                lottiePhone.setFrame(0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        if (index == 0) {
            playLottie(index);
            startAnimation(true);
        } else {
            startAnimation(false);
        }
    }

    private void setAnimText() {
        if (courseTvDesc.length() > index) {
            courseTvTitle.setText(courseTvTitles[index]);
            courseTvDesc.setText(courseTvDescs[index]);
        }
    }

    /**
     * Switches from the guide to the login panel. Hides the phone frame, plays the icon once and
     * reports the page load.
     */
    private void playIconLottie() {
        include_login_anim.setVisibility(View.GONE);
        include_login.setVisibility(View.VISIBLE);
        lottiePhone.setVisibility(View.GONE);
        lottie_icon.setAnimation("lottie/launcher_guide/Guide_icon/icon.json");
        lottie_icon.setImageAssetsFolder("lottie/launcher_guide/Guide_icon/images");
        lottie_icon.setRepeatCount(0);
        lottie_icon.playAnimation();
        SensorsAPI.track("LoginPageLoad", new TreeMap<>());
    }

    /**
     * An "in" pass ends with a short 1.2→1 settle anchored at the bottom centre. An "out" pass
     * loads the current step's panda and then starts an "in" pass, so there is at most one level
     * of recursion.
     */
    private void startAnimation(boolean in) {
        AnimationSet animationSet = getAnimationSet(in);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (in) {
                    ScaleAnimation anim = new ScaleAnimation(1.2f, 1f, 1.2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
                    anim.setDuration(150);
                    flLottie.startAnimation(anim);
                } else {
                    if (index != 0) {
                        playLottie(index);
                    }
                    startAnimation(true);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        flLottie.startAnimation(animationSet);
    }

    private void playLottie(int indexPosition) {
        lottieAnimationView.setAnimation(lottieJson[indexPosition]);
        lottieAnimationView.setImageAssetsFolder(lottieImages[indexPosition]);
        // A repeat count of -1 makes the panda loop until it is replaced.
        lottieAnimationView.setRepeatCount(-1);
        lottieAnimationView.playAnimation();
    }

    @NotNull
    private AnimationSet getAnimationSet(boolean in) {
        // 缩放动画
        ScaleAnimation scaleAnimation;
        // 透明度动画
        AlphaAnimation alphaAnimation;
        if (in) {
            // Both the in and out scales pivot at the horizontal centre and the bottom edge, so
            // the content grows from or shrinks to its base.
            scaleAnimation = new ScaleAnimation(0f, 1.2f, 0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
            alphaAnimation = new AlphaAnimation(0f, 1f);
        } else {
            scaleAnimation = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
            alphaAnimation = new AlphaAnimation(1f, 0f);
        }
        scaleAnimation.setDuration(300);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        alphaAnimation.setDuration(150);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(300);
        // Fill-after keeps the end state, so after an "out" pass the container stays hidden until
        // the next "in" pass.
        animationSet.setFillAfter(true);
        return animationSet;
    }

    @Override
    public void onBeforeLogin(BeforeLoginEntity entity) {
        // A missing entity, camp or URL keeps the course entry hidden.
        if (entity == null || entity.camp == null || TextUtils.isEmpty(entity.camp.url)) {
            tvGetCourse.setVisibility(View.GONE);
            return;
        }
        tvGetCourse.setVisibility(View.VISIBLE);
        // Opens the camp URL in the web view with pay source "16".
        tvGetCourse.setOnClickListener(view -> {
            ARouter.getInstance()
                    .build("/comn/webview")
                    .withString("url", QUtils.getWebViewUrl(entity.camp.url))
                    .withString("source", QUtils.getPaySource("16"))
                    .navigation();
        });
    }

    /**
     * Sends one event per guide step 0 to 2; any other index sends nothing.
     */
    private void trackClick(int index) {
        TreeMap<String, String> map = new TreeMap<>();
        if (index == 0) {
            SensorsAPI.track("StartClick_01", map);
        } else if (index == 1) {
            SensorsAPI.track("StartClick_02", map);
        } else if (index == 2) {
            SensorsAPI.track("StartClick_03", map);
        }
    }

    @Override
    public String getFuncName() {
        return "启动画面";
    }
}
