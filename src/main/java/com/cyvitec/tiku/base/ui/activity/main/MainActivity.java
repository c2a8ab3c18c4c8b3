/*
 * Runs the app's main screen: a pager of three fragments switched by three bottom tab views, plus
 * a start-up chain of checks and dialogs. init attaches the MainPresenter, builds the fragment
 * list and pager, parses the launch intent and starts presenter requests whose results come back
 * through the MainContract.View callbacks here (onPrimary, dialogSequence, onHomeAd, onUserMsg and
 * others). The static actionLaunch helpers restart this activity with a request code, and
 * onParseIntent turns that code or push extras into a tab switch, logout, finish or further
 * navigation. setTabSelect keeps pager position, tab highlight and fragment visibility hints in
 * step, and the order of mList defines the TAB_ indices.
 */
package com.cyvitec.tiku.base.ui.activity.main;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.pis.inter.PermissionListener;
import com.garrora.qingke.sdklib.pis.util.PermissionUtil;
import com.garrora.qingke.up.UpUpdateActivity;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.customview.HomeTabView;
import com.cyvitec.tiku.base.ui.activity.base.BaseCommonActivity;
import com.cyvitec.tiku.base.ui.activity.login.SelectLoginActivity;
import com.cyvitec.tiku.base.ui.activity.updateapk.DownLoadService;
import com.cyvitec.tiku.base.ui.activity.updateapk.InstallApkActivity;
import com.cyvitec.tiku.base.ui.adapter.main.MainAdapter;
import com.cyvitec.tiku.base.ui.contract.main.MainContract;
import com.cyvitec.tiku.base.ui.fragment.card.CardHomeFragment;
import com.cyvitec.tiku.base.ui.fragment.home.HomeMineFragment;
import com.cyvitec.tiku.base.ui.fragment.home.HomeSyncCourseFragment;
import com.cyvitec.tiku.base.ui.fragment.home.flashcard.FlashCardFragment;
import com.cyvitec.tiku.base.ui.presenter.main.MainPresenter;
import com.cyvitec.tiku.core.api.StatisticsIntentService;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.CustomViewPager;
import com.cyvitec.tiku.core.customview.ViewPagerNoScroll;
import com.cyvitec.tiku.core.dialog.CreateDialogHelper;
import com.cyvitec.tiku.core.dialog.HomeTrainDialog;
import com.cyvitec.tiku.core.dialog.OpenNotifyDialog;
import com.cyvitec.tiku.core.dialog.QkRuleDialog;
import com.cyvitec.tiku.core.dialog.UpdateApkDialog;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.anim.ExampleAnimUtil;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.download.UpdateUtil;
import com.cyvitec.tiku.core.util.network.NetBroadcastReceiver;
import com.cyvitec.tiku.core.util.player.BackgroundMusicPlayer;
import com.cyvitec.tiku.core.util.remind.RemindEyesUtil;
import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sensors.util.SensorVerifyUtil;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.StaticContext;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.db.DbClient;
import com.cyvitec.tiku.lib.db.dao.HomeAdRecordDao;
import com.cyvitec.tiku.lib.entity.GeiTuiEntity;
import com.cyvitec.tiku.lib.entity.HomeAdRes;
import com.cyvitec.tiku.lib.entity.Splash;
import com.cyvitec.tiku.lib.entity.Statistics;
import com.cyvitec.tiku.lib.entity.UpdateApk;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.http.cookie.CookieJarImpl;
import com.cyvitec.tiku.lib.newentity.HomePowerRes;
import com.cyvitec.tiku.lib.newentity.HomeTrainDialogEntity;
import com.cyvitec.tiku.lib.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.lib.util.rxbus.EvCloseMainBeforePage;
import com.cyvitec.tiku.lib.util.rxbus.EvOpenMainCard;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.libpush.wxpush.JiGuanNotfiUitl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseCommonActivity<MainPresenter> implements
        MainContract.View, HomeSyncCourseFragment.onNewMsgForHomeTabUpdateListener, View.OnClickListener {
    /**
     * Request codes passed as the "requestCode" extra; onParseIntent reads them to choose a tab or
     * an exit path. LAUNCH_NORMAL_OPERATOR is read only in instanceFragment, where it marks an
     * operator first login.
     */
    public static final int LAUNCH_NORMAL_OPERATOR = 109;
    /**
     * 文化课
     */
    public static final int LAUNCH_NORMAL_CULTURE = 108;
    public static final int LAUNCH_NORMAL_STUDY = 107;
    public static final int LAUNCH_NORMAL_TASK = 106;

    public static final int LAUNCH_NORMAL_MINE = 105;
    public static final int LAUNCH_NORMAL_FINDER = 104;
    public static final int LAUNCH_DOUBLE_CLICK_EXIT = 103;
    public static final int LAUNCH_ACCOUNT_EXIT = 102;
    public static final int LAUNCH_COOKIE_EXPIRE = 101;

    /**
     * Pager positions; they match the order in which instanceFragment adds fragments to mList
     * (card home, flash card, mine).
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_CARD = 1;
    public static final int TAB_MINE = 2;
    /**
     * Request codes for screens opened for a result; onActivityResult acts on
     * FLAG_CHECK_UPDATE_GREDE and FLAG_UPDATE_SERVICE.
     */
    public static final int FLAG_CHECK_UPDATE_GREDE = 300;
    public static final int FLAG_GET_STUDY_COIN = 400;
    public static final int FLAG_OPERATORS_GIVE_COIN = 500;
    public static final int FLAG_VIP_TRIAL_DIALOG = 600;
    public static final int FLAG_UPDATE_SERVICE = 700;
    public static final int LAUNCH_NORMAL = 100;
    public static final int LAUNCH_NORMAL_CARD = 120;
    public static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Public static flag read in onResume: when true it is reset to false and the card tab is
     * selected, so each true value switches tabs once.
     */
    public static boolean qrScanFlashCardSucceed = false;
     /**
      * Kept from bundleData so init can pass it to instanceFragment and reuse restored fragments.
      */
     Bundle savedInstanceState;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 until the first
     * press.
     */
    private long exitTime = 0;
    @BindView(R.id.llMainNav)
    LinearLayout llMainNav;
    /**
     * Filled once by instanceFragment before the adapter is set; list position equals tab index.
     */
    List<Fragment> mList = new ArrayList<>();
    @BindView(R.id.tabStudy)
    HomeTabView tabStudy;
    @BindView(R.id.tabQuality)
    HomeTabView tabQuality;
    @BindView(R.id.tabMine)
    HomeTabView tabMine;
    @BindView(R.id.viewPagger)
    ViewPagerNoScroll viewPagger;
    @Inject
     RemindEyesUtil remindEyesUtil;
    @Inject
     SettingPrefHelper setting;
    @Inject
     GuideOneSettingHelper guideOneSettingHelper;
    @Inject
    CookieJarImpl cookieJar;
    HomePowerRes mHomePower;
    private User user;
    /**
     * Set true at the end of init and at every onResume and false in onPause, so that onResume
     * skips the level-up check once right after init has already done it.
     */
    private boolean isCheckUserLevel = false;
    /**
     * True when the launch request code is LAUNCH_NORMAL_OPERATOR; then dialogSequence does
     * nothing and the card home fragment is created with this flag.
     */
    private boolean isOperatorFirstLogin = false;
    /**
     * Delegates with an empty grade, so the launched intent carries "grade" as "" together with
     * the request code.
     */
    public static void actionLaunch(Context context, int requestCode) {
        actionLaunch(context, "", requestCode);
    }
    public static void actionLaunch(Context context, Intent data, int requestCode) {
        Intent i = new Intent(context, MainActivity.class);
        i.putExtra("requestCode", requestCode);
        // NEW_TASK allows a non-activity context to start this screen; SINGLE_TOP with CLEAR_TOP
        // brings an existing instance to the front and delivers the intent to onNewIntent instead
        // of creating a second one.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (data != null) {
            // Copies the caller's extras onto the launch intent, so logout can later hand them on
            // to the login screen.
            i.putExtras(data);
        }
        context.startActivity(i);
    }
    private NetBroadcastReceiver netBroadcastReceiver = new NetBroadcastReceiver();
    public static void actionLaunch(Context context, String grade, int requestCode) {
        Intent i = new Intent(context, MainActivity.class);
        i.putExtra("requestCode", requestCode);
        i.putExtra("grade", grade);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }
    /**
     * Sets no "requestCode", so onParseIntent reads 0 and only the push extras in the given data
     * can trigger an action.
     */
    public static void actionLaunch(Context context, Intent data) {
        Intent i = new Intent(context, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (data != null) {
            i.putExtras(data);
        }
        context.startActivity(i);
    }
    @Override
    public int initContentView() {
        return R.layout.main_activity_main;
    }
    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        // Only stores the state; fragments are rebuilt from it later in init.
        this.savedInstanceState = savedInstanceState;
    }
    @Override
    protected void init() {
        // Posted first so other pages subscribed to this event can close before the main screen
        // builds itself.
        RxBus.getDefault().post(new EvCloseMainBeforePage());
        // The presenter must be attached before any presenter call below, because its results
        // arrive through this activity's View callbacks.
        presenter.attachView(this, this);
        presenter.registerListener();
        initViews();
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Listens for connectivity broadcasts for the life of the activity; onDestroy
            // unregisters the receiver.
            registerReceiver(netBroadcastReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must run before the adapter is created, because MainAdapter receives mList and the pager
        // reads its pages from it.
        instanceFragment(savedInstanceState);
        viewPagger.setAdapter(new MainAdapter(getSupportFragmentManager(), viewPagger, mList));
        viewPagger.setOnPageChangeListener(new CustomViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
                // Keeps tab highlight and fragment visibility hints in step with the page the
                // pager reports.
                setTabSelect(i);
                if (i == TAB_MINE) {
                    if (mMineFragment != null) {
                        mMineFragment.setHomeMineSelected();
                    }
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Runs after the adapter is set so a request code can already switch pages.
        onParseIntent();
        // Starts the upgrade check; its result arrives in onPrimary, which leads to the app update
        // check and the notification prompt.
        checkStudySdkUpgrade();
        presenter.getGradeList();
        // A pending level-up for the current uid is consumed here: the flag is cleared, the
        // animation is played, and user data is fetched only when the animation ends (isNextLogin
        // true). Otherwise the user data is fetched at once.
        if (setting.isCanShowUpgrade(UserInfoCache.getInstance().getCurrUid())) {
            setting.setCanShowUpgrade(UserInfoCache.getInstance().getCurrUid(), false);
            showUpLevel(true);
        } else {
            presenter.getUserMsg();
        }
        isCheckUserLevel = true;
        if ((!TextUtils.isEmpty(setting.getCrashReport()))) {
            try {
                Statistics bean = GsonUtil.GsonToBean(setting.getCrashReport(), Statistics.class);
                StatisticsIntentService.appCrashStatis(bean);
                // Cleared only after parsing and sending succeed; if GsonToBean or the upload
                // throws, the stored report stays and is retried on the next start.
                setting.setCrashReport("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        presenter.checkFlashCard();
        initRxBus();
        showRuleDialog();
    }
    private void showRuleDialog() {
        // The rule dialog is shown on every start for as long as the stored agreement value is an
        // empty string; QkRuleDialog receives the settings helper.
        if (setting.getIsAgreeRule().equals("")) {
            QkRuleDialog qkRuleDialog = new QkRuleDialog(setting);
            qkRuleDialog.showDialog(getSupportFragmentManager(), "authDialog");
        }
    }
    private void initRxBus() {
        // Each EvOpenMainCard event relaunches this activity with LAUNCH_NORMAL_CARD, which
        // onParseIntent maps to the card tab; compose ties the subscription to the activity
        // lifecycle.
        RxBus.getDefault().toObserverable(EvOpenMainCard.class)
                .compose(getBindToLifecycle())
                .subscribe((open) -> {
                    MainActivity.actionLaunch(mContext, MainActivity.LAUNCH_NORMAL_CARD);
                });
    }
    private void initViews() {
        // Each tab gets a selector drawable, a label, a Lottie image folder and a Lottie JSON
        // file; all three send clicks to onClick.
        tabStudy.setData(R.drawable.main_study_selector, "首页", "lottie/hometab/study", "lottie/hometab/tab1.json");
        tabQuality.setData(R.drawable.main_culture_selector, "我的闪卡", "lottie/home/finder", "lottie/hometab/tab2.json");
        tabMine.setData(R.drawable.main_mine_selector, "其他内容", "lottie/home/mine", "lottie/hometab/tab4.json");
        tabStudy.setOnClickListener(this);
        tabQuality.setOnClickListener(this);
        tabMine.setOnClickListener(this);
        // Starts on the first page; a request code in the intent may override this later in init.
        setTabSelect(TAB_HOME);
    }
    private void gotoFlashCardTab() {
        if (tabQuality != null) {
            tabQuality.performClick();
        }
    }
    @Override
    public void pageBrowseStatic(String pageName) {
        // Ignores the passed name and always reports the page as "index".
        super.pageBrowseStatic("index");
    }
    private void checkNotificationIsEanable() {
        // The prompt is considered only when notifications are off and the system-push check
        // passes.
        if (JiGuanNotfiUitl.isNotificationEnabled(mContext) == false) {
            if (JiGuanNotfiUitl.isSystemPush()) {
                long lastOpenNofiyTime = setting.getLastOpenNofiyTime();
                // Whole days since the last prompt: e.g. a prompt 8 days ago gives 8 × 86,400,000
                // ms / 86,400,000 = 8, which reaches 7 and shows the dialog; 6.9 days truncates to
                // 6 and shows nothing.
                int beb = (int) ((System.currentTimeMillis() - lastOpenNofiyTime) / (24 * 60 * 60 * 1000));
                if (beb >= 7) {
                    OpenNotifyDialog notifyDialog = CreateDialogHelper.createOpenNotifyDialog(mContext, R.style.dialog_half_transparent_style,
                            false,
                            () -> {
                                // Both accepting and dismissing store the current time, so the
                                // next prompt waits another 7 days either way.
                                setting.setLastOpenNofiyTime(System.currentTimeMillis());
                                JiGuanNotfiUitl.jumpStartManager(mContext);
                            });
                    notifyDialog.setOnDismissListener((dialog -> {
                        setting.setLastOpenNofiyTime(System.currentTimeMillis());
                    }));
                    notifyDialog.show();
                }
            }
        }
    }
    private void checkStudySdkUpgrade() {
        presenter.primaryUpdate();
    }
    private void checkUpdate() {
        presenter.checkUpdate();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so onParseIntent and logout read the new extras instead of
        // the first launch intent.
        this.setIntent(intent);
        onParseIntent();
    }
    private void onParseIntent() {
        Intent intent = getIntent();
        Logger.i("mainActivity", "onParseIntent");
        if (intent == null) {
            return;
        }
        // Request codes are tested first; the push extras are only looked at when the code matches
        // none of them (0 when absent).
        int code = intent.getIntExtra("requestCode", 0);
        Logger.i("mainActivity", "requestCode==" + code);
        if (code == LAUNCH_NORMAL_STUDY) {
            setTabSelect(TAB_HOME);
        } else if (code == LAUNCH_NORMAL_FINDER
                || code == LAUNCH_NORMAL_CARD || code == LAUNCH_NORMAL_TASK) {
            setTabSelect(TAB_CARD);
        } else if (code == LAUNCH_NORMAL_MINE) {
            setTabSelect(TAB_MINE);
        } else if (code == LAUNCH_COOKIE_EXPIRE) {
            showToastMsg("请您重新登录");
            // logout(0) is called only when the login status is 1; the local logout runs when the
            // status is not 1 or when that call returns false.
            if (!(TalAccApiFactory.getTalAccSession().getLoginStatus() == 1) || !TalAccApiFactory.getTalAccSession().logout(0)) {
                logout(true);
            }
        } else if (code == LAUNCH_ACCOUNT_EXIT) {
            logout(false);
        } else if (code == LAUNCH_DOUBLE_CLICK_EXIT) {
            // Reached by the second back press within 2 seconds, which relaunches this activity
            // with this code.
            this.finish();
        } else if (intent.hasExtra("geitui")) {
            // Push payload delivered as a Parcelable; it is routed with mode 2 and counted by type
            // and task id.
            GeiTuiEntity geiTuiEntity = intent.getParcelableExtra("geitui");
            CyviTecProtocol.mainGeTuiParseGoActivity(this, geiTuiEntity, 2);
            StatisticsIntentService.pushStatis(1, geiTuiEntity.type, geiTuiEntity.taskid);
        } else if (intent.hasExtra("geitui_clod")) {
            // Same routing as above, but the payload arrives as a JSON string and is parsed with
            // Gson; an empty string is ignored and no statistics are sent.
            String geiTuiClod = intent.getStringExtra("geitui_clod");
            if (!TextUtils.isEmpty(geiTuiClod)) {
                GeiTuiEntity geiTuiEntity = GsonUtil.GsonToBean(geiTuiClod, GeiTuiEntity.class);
                CyviTecProtocol.mainGeTuiParseGoActivity(this, geiTuiEntity, 2);

            }
        } else if (intent.hasExtra("local_push_alarm")) {
            // Navigation for a local reminder happens only when both gid and subject are
            // non-empty; tab selection and statistics use the Parcelable payload separately.
            String gid = intent.getStringExtra("local_push_gid");
            String subject = intent.getStringExtra("local_push_subject");
            if (!TextUtils.isEmpty(gid) && !TextUtils.isEmpty(subject)) {
                CyviTecProtocol.mainLocalParseGoActivity(this, gid, subject);
            }
            GeiTuiEntity geiTuiEntity = intent.getParcelableExtra("local_push_alarm");
            // Task id 1001 also switches to the card tab.
            if (geiTuiEntity.taskid == 1001){
                setTabSelect(TAB_CARD);
            }
            StatisticsIntentService.pushStatis(1, geiTuiEntity.type, geiTuiEntity.taskid);
        }
    }
    /**
     * Clears saved settings, cookies and the cached uid and phone before opening the login screen,
     * so that screen starts without a session. isCookie marks the hand-off intent with "type" -1.
     */
    private void logout(boolean isCookie) {
        setting.logout();
        cookieJar.getCookieStore().removeAll();
        UserInfoCache.getInstance().clearUid();
        UserInfoCache.getInstance().clearPhone();
        // The current intent is reused so its extras travel on to the login screen; a new empty
        // one is used if there is none.
        Intent intent = getIntent();
        if (intent == null) {
            intent = new Intent();
        }
        if (isCookie) {
            intent.putExtra("type", -1);
        }
        setting.setNeedGetHomePower(true);
        // Resets the push time and asks for home power data again on the next login.
        setting.setPostPushTime(-1l);
        remindEyesUtil.closeEyesTimer();
        SelectLoginActivity.actionLaunch(mContext, intent);
        // Finishes the main screen so back from the login screen does not return to it.
        finish();
    }
    @Override
    public void initInjector() {
        actComponent.inject(this);
    }
    private CardHomeFragment mCardHomeFragment;
    private FlashCardFragment mQualityFragment;
    private HomeSyncCourseFragment mHomeFragment;
    private HomeMineFragment mMineFragment;
    /**
     * Builds the three pages in tab order: card home, flash card, mine. After a process restore
     * the fragment manager may already hold restored instances, so each is looked up by its class
     * simple name and reused; only missing ones are created. On a fresh start all three are new.
     */
    private void instanceFragment(Bundle savedInstanceState) {
        // Must be read before CardHomeFragment.newInstance, which receives the flag.
        if (getIntent() != null && getIntent().getIntExtra("requestCode", 0) == LAUNCH_NORMAL_OPERATOR) {
            isOperatorFirstLogin = true;
        }
        if (savedInstanceState != null) {
            mCardHomeFragment = (CardHomeFragment) getSupportFragmentManager().findFragmentByTag(CardHomeFragment.class.getSimpleName());
            if (mCardHomeFragment == null) {
                mCardHomeFragment = CardHomeFragment.newInstance(isOperatorFirstLogin);
            }
            mList.add(mCardHomeFragment);
            mQualityFragment = (FlashCardFragment) getSupportFragmentManager().findFragmentByTag(FlashCardFragment.class.getSimpleName());
            if (mQualityFragment == null) {
                mQualityFragment = FlashCardFragment.newInstance();
            }
            mList.add(mQualityFragment);
            mMineFragment = (HomeMineFragment) getSupportFragmentManager().findFragmentByTag(HomeMineFragment.class.getSimpleName());
            if (mMineFragment == null) {
                mMineFragment = HomeMineFragment.newInstance();
            }
            mList.add(mMineFragment);
        } else {
            mCardHomeFragment = CardHomeFragment.newInstance(isOperatorFirstLogin);
            mList.add(mCardHomeFragment);
            mQualityFragment = FlashCardFragment.newInstance();
            mList.add(mQualityFragment);
            mMineFragment = HomeMineFragment.newInstance();
            mList.add(mMineFragment);
        }
    }
    UpdateApkDialog updateDialog;
    /**
     * Checks storage permission and maps the result to the listener: grant calls onPositiveClick,
     * denial calls onNegativeClick. A null listener makes either outcome a no-op.
     */
    private void requestPermission(CreateDialogHelper.PermissionActionListener listener, String... permissionName) {
        PermissionUtil.checkSdcardPermission(false, this, new PermissionListener() {
            @Override
            public void permisstionGrant() {
                if (listener != null) {
                    listener.onPositiveClick();
                }
            }
            @Override
            public boolean permisstionDenied() {
                if (listener != null) {
                    listener.onNegativeClick();
                }
                return true;
            }
        }, null, null);
    }
    @Override
    public void showUpdateApkDialog(final UpdateApk apk) {
        // The dialog's confirm action requests storage permission first; the download or install
        // step runs only after the grant callback.
        updateDialog =
                CreateDialogHelper.createUpdateApkDialog(mContext,
                        R.style.loading_dialog,
                        apk.verdesc,
                        apk.name,
                        true,
                        () -> {
                            requestPermission(
                                    new CreateDialogHelper.PermissionActionListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            // Looks up an already downloaded APK by this version
                                            // number.
                                            File file =
                                                    UpdateUtil.isApkFileDownloaded(String.valueOf(apk.version));
                                            //Apk已下载,且未安装,直接进行安装
                                            if (file != null && UpdateUtil.getUninatllApkInfo(file.getAbsolutePath())) {
                                                showInstallDialog(file, apk.verdesc);
                                            } else { //未下载,启动下载服务
                                                // Hands the URL and version to DownLoadService,
                                                // which runs the download outside this screen.
                                                Intent intent = new Intent(mContext, DownLoadService.class);
                                                intent.putExtra("url", apk.url);
                                                intent.putExtra("version", String.valueOf(apk.version));
                                                startService(intent);
                                            }
                                            // The dialog time is stored on both grant and denial.
                                            setting.setUpdateDialogTime(System.currentTimeMillis());
                                        }
                                        @Override
                                        public void onNegativeClick() {
                                            showPermissionRequestDlg();
                                            setting.setUpdateDialogTime(System.currentTimeMillis());
                                        }
                                    },
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        });
        updateDialog.setTitleTopResDrawable(R.drawable.new_version_icon);
        updateDialog.show();
    }
    /**
     * Opens InstallApkActivity with the APK's absolute path from the dialog's doCancelAction
     * callback; doOkAction does nothing.
     */
    final void showInstallDialog(final File apkFile, final String versionInfo) {
        CreateDialogHelper.createInstallApkDialog(mContext,
                R.style.loading_dialog, versionInfo, true, new CreateDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {
                        InstallApkActivity.actionLaunch(mContext, apkFile.getAbsolutePath());
                    }
                    @Override
                    public void doOkAction() {
                    }
                }).show();
    }
    /**
     * Shows the permission explanation with the app name in the tip text; both buttons only close
     * the dialog.
     */
    final void showPermissionRequestDlg() {
        CreateDialogHelper.createPermissionDialogWithListener(this,
                mContext.getString(R.string.permission_apply_tip, mContext.getString(R.string.qk_app_name)),
                "下次再说",
                false, new CreateDialogHelper.PermissionActionListener() {
                    @Override
                    public void onPositiveClick() {
                    }
                    @Override
                    public void onNegativeClick() {
                    }
                }).show();
    }
    /**
     * Last step handled by dialogSequence; reaching 3 locks it so later calls return at once.
     */
    private int dialogStep;
    @Override
    public void dialogSequence(int step) {
        if (isOperatorFirstLogin) {
            return;
        }
        if (dialogStep == 3) {
            return;
        }
        dialogStep = step;
        switch (dialogStep) {
            case 2:
                updateGrade();
                break;
            case 3:
                presenter.getHomeAd();
                break;
        }
    }
    @Override
    public void onHomeTrain(HomeTrainDialogEntity entity) {
        // Tracked with an empty property map, then the training dialog is filled from the entity
        // and shown.
        TreeMap<String, String> map = new TreeMap<>();
        SensorsAPI.track("TrainPopupTrigger", map);
        HomeTrainDialog trainDialog = new HomeTrainDialog(MainActivity.this);
        trainDialog.setOperator(entity);
        trainDialog.show();
    }
    /**
     * Exposes the injected settings helper to other code that holds this activity.
     */
    public SettingPrefHelper getSetting() {
        return setting;
    }
    @Override
    public void onHomeAd(final HomeAdRes res) {
        if (res == null) {
            return;
        }
        if (res.other != null && res.other.type == 1) {
            CreateDialogHelper.createVipExpansionCardDialog(this,
                    res.other.data != null ? res.other.data.url : "",
                    new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            showHomeAd(res);
                        }

                    });
        } else {
            showHomeAd(res);
        }
    }
    private void showHomeAd(HomeAdRes res) {
        // Each pop id is shown once: the record is saved as soon as the dialog is created, so a
        // second call with the same id skips it. Nothing is shown if the DAO is unavailable.
        final Splash pop = res.pop;
        HomeAdRecordDao dao = DbClient.getDao(HomeAdRecordDao.class);
        if (pop != null && dao != null && !dao.hasHomeAdRecord(pop.id)) {
            CreateDialogHelper.createAdDialog(mContext,
                    pop.url,
                    pop.pic,
                    null,
                    () -> {
                        // Runs from the ad dialog's action and counts the ad by its id.
                        StatisticsIntentService.adStatis(pop.id);
                    });
            dao.saveHomeAdRecord(pop.id);
        }
    }
    @Override
    public void onUserMsg(User user) {
        this.user = user;
        // Keeps the user for updateGrade, which compares its year fields, and stores the level in
        // settings.
        setting.setLevel(user.level);
    }
    @Override
    public void onUpdateSensorsPublicData() {
        // Registers properties attached to every later analytics event; if any put throws, the
        // whole set is skipped and only the stack trace is printed.
        try {
            // The channel is read from the "UMENG_CHANNEL" application meta-data entry.
            String channel = RequestHeaderUtil.getAppMetaData(this, "UMENG_CHANNEL");
            JSONObject json = new JSONObject();
            json.put("channelID", channel);
            json.put("platform", "Android");
            json.put("version", AppUtil.getVersionName(this));
            json.put("visit_channel", SensorVerifyUtil.getVisitChannel());
            json.put("isPay", SensorVerifyUtil.getIsPay());
            json.put("isTouristEvent", SensorVerifyUtil.getIsVisitorUser());
            json.put("user_id", SensorVerifyUtil.getUserId());
            json.put("user_grade", SensorVerifyUtil.getUserGradeName());
            json.put("user_vip", SensorVerifyUtil.isVip());
            SensorsDataAPI.sharedInstance().registerSuperProperties(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String loginId = SensorsDataAPI.sharedInstance().getLoginId();
        // Binds analytics to the current uid only when no login id is set yet, so an existing id
        // is never replaced here.
        if (TextUtils.isEmpty(loginId)) {
            SensorsDataAPI.sharedInstance().login(UserInfoCache.getInstance().getCurrUid());
        }
    }
    @Override
    public boolean isVisitorUser() {
        return UserInfoCache.isTouristUser();
    }
    @Override
    public void logoutLogin(Intent data) {
        // The shared cookie-expire flag lets only the first call relaunch with
        // LAUNCH_ACCOUNT_EXIT; further calls do nothing while the flag stays true.
        if (!StaticContext.getCookieIsExpire()) {
            StaticContext.setCookieIsExpire(true);
            actionLaunch(mContext, data, LAUNCH_ACCOUNT_EXIT);
        }
    }
    @Override
    public void goToPage(int position) {
        setTabSelect(position);
    }

    @Override
    public void onPrimary(int type) {
        // Types 0, 1 and 2 open the upgrade screen for a result; when it returns, onActivityResult
        // (FLAG_UPDATE_SERVICE) runs the same app update check and notification prompt that other
        // types run here at once.
        if (type == 0 || type == 1 || type == 2) {
            UpUpdateActivity.actionLaunch(this, type, FLAG_UPDATE_SERVICE);
        } else {
            checkUpdate();
            checkNotificationIsEanable();
        }
    }
    @Override
    public void checkFlashCard(boolean isOpen) {
        // Switches to the card tab only when the presenter reports true; false leaves the current
        // tab.
        if (isOpen) {
            setTabSelect(TAB_CARD);
        }
    }
    private void updateGrade() {
        // The grade screen opens only when curryear is greater than year after integer conversion,
        // e.g. curryear "3" and year "2" give 1. Otherwise, or with no user yet, the chain moves
        // straight to step 3. The opened screen returns with FLAG_CHECK_UPDATE_GREDE.
        if (user != null && AppUtil.string2Int(user.curryear) - AppUtil.string2Int(user.year) > 0) {
            ARouter.getInstance().build("/comn/updategrade")
                    .withString("curryear", user.curryear)
                    .navigation(this, FLAG_CHECK_UPDATE_GREDE);
        } else {
            dialogSequence(3);
        }
    }
    LottieAnimationView lottie_up_grade;
    /**
     * Overlays a level-up view on the window's content frame and plays a one-shot Lottie animation
     * with a rotating background and sound. The level text appears 500 ms after the animation
     * starts; when it ends the overlay is removed, and with isNextLogin the user data is then
     * fetched.
     */
    private void showUpLevel(boolean isNextLogin) {
        final FrameLayout mContent = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
        final View upLevelView = LayoutInflater.from(mContext).inflate(R.layout.view_up_level, null, false);
        TextView tv_up_level = upLevelView.findViewById(R.id.tv_up_level);
        ImageView iv_background_anim = ((ImageView) upLevelView.findViewById(R.id.iv_background_anim));
        UiUtil.setFonntsBebasNeue(this, tv_up_level);
        // The level shown is the one stored for the current uid, e.g. level 5 displays "Lv5".
        tv_up_level.setText("Lv" + String.valueOf(setting.getUserLevel(UserInfoCache.getInstance().getCurrUid())));
        lottie_up_grade = upLevelView.findViewById(R.id.lottie_up_grade);
        lottie_up_grade.setRepeatCount(0);
        ExampleAnimUtil.lightRatation(iv_background_anim, 8000).start();
        lottie_up_grade.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    tv_up_level.setVisibility(View.VISIBLE);
                }, 500);
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The overlay is removed only while the field still holds the animation view;
                // onDestroy drops the listeners first, so this does not run after destruction.
                if (mContent != null && lottie_up_grade != null) {
                    tv_up_level.setVisibility(View.INVISIBLE);
                    mContent.removeView(upLevelView);
                    if (isNextLogin) {
                        presenter.getUserMsg();
                    }
                }
            }
        });
        mContent.addView(upLevelView);
        lottie_up_grade.playAnimation();
        BackgroundMusicPlayer.getInstance().playBackgroundMusic("lottie/upgrade/upgrade.mp3", false);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Plays the level-up animation on a later resume when a level-up is pending; the
        // isCheckUserLevel guard skips the resume that directly follows init, which already
        // checked.
        if (setting.isCanShowUpgrade(UserInfoCache.getInstance().getCurrUid()) && !isCheckUserLevel) {
            setting.setCanShowUpgrade(UserInfoCache.getInstance().getCurrUid(), false);
            showUpLevel(false);
        }
        isCheckUserLevel = true;
        // Consumes the static scan flag once, so the card tab is selected on this resume only.
        if (qrScanFlashCardSucceed) {
            qrScanFlashCardSucceed = false;
            setTabSelect(TAB_CARD);
        }
    }
    /**
     * Forwards the live id to the presenter's counter.
     */
    public void startLiveCount(long liveId) {
        presenter.startLiveCount(liveId);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Re-arms the level-up check for the next resume and stops any level-up sound.
        isCheckUserLevel = false;
        BackgroundMusicPlayer.getInstance().stopBackgroundMusic();
    }
    @Override
    protected void onDestroy() {
        // Dialogs and the animation are released before super.onDestroy so no callback reaches the
        // destroyed activity.
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        if (lottie_up_grade != null) {
            lottie_up_grade.removeAllAnimatorListeners();
            lottie_up_grade.removeAllUpdateListeners();
            lottie_up_grade.cancelAnimation();
        }
        unregisterReceiver(netBroadcastReceiver);
        // Drops all sticky bus events when the main screen is destroyed.
        RxBus.getDefault().removeAllStickyEvents();
        BackgroundMusicPlayer.getInstance().onDestory();
        super.onDestroy();
    }
    /*
     * 双击退出
     * */
    @Override
    public void onBackPressed() {
        // While the home guide is showing, back does nothing.
        if (UiUtil.isShowHomeGuide(this)) {
            return;
        }
        // Exit needs two presses within 2000 ms: a press at 10,000 ms sets exitTime and shows the
        // toast; a press at 11,500 ms (difference 1,500) relaunches with LAUNCH_DOUBLE_CLICK_EXIT,
        // and onParseIntent then finishes the activity. A press at 12,500 ms would only show the
        // toast again.
        if (System.currentTimeMillis() - exitTime > 2000) {
            showToastMsg("再按一次退出应用");
            exitTime = System.currentTimeMillis();
        } else {
            actionLaunch(mContext, LAUNCH_DOUBLE_CLICK_EXIT);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case FLAG_VIP_TRIAL_DIALOG:
                if (mHomePower == null) {
                    return;
                }
                break;
            case FLAG_GET_STUDY_COIN:
                break;
            case FLAG_OPERATORS_GIVE_COIN:
                break;
            case FLAG_CHECK_UPDATE_GREDE:
                // After the grade screen returns, the chain continues to the home ad request,
                // except for tourist users.
                if (!isVisitorUser()) {
                    dialogSequence(3);
                }
                break;
            case FLAG_UPDATE_SERVICE:
                // Return from the upgrade screen opened in onPrimary; continues with the app
                // update check and the notification prompt.
                checkUpdate();
                checkNotificationIsEanable();
                break;
        }
    }
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Records the click for analytics before the view id is dispatched.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        int id = v.getId();
        if (id == R.id.tabStudy) {
            setTabSelect(0);
            TreeMap<String, String> map = new TreeMap<>();
            map.put("clicked_item", "学习");
            SensorsAPI.track("xuexi_tabClick", map);
        } else if (id == R.id.tabQuality) {
            setTabSelect(1);
            TreeMap<String, String> map1 = new TreeMap<>();
            map1.put("clicked_item", "素养课");
            SensorsAPI.track("xuexi_tabClick", map1);
        } else if (id == R.id.tabMine) {
            TreeMap<String, String> map2 = new TreeMap<>();
            map2.put("clicked_item", "我的课");
            SensorsAPI.track("xuexi_tabClick", map2);
            // The click is tracked first; tourist users get the login route instead of the mine
            // tab, so the current tab stays selected.
            if (UserInfoCache.isTouristUser()) {
                openLoginPromptDialog();
            } else {
                setTabSelect(2);
            }
        }
    }
    private void openLoginPromptDialog() {
        ARouter.getInstance().build("/comn/gologin")
                .navigation();
    }
    /**
     * Index 0, 1 and 2 set the pager page, the single highlighted tab and the visible fragment;
     * other values only move the pager. The pager change is applied without animation.
     */
    public void setTabSelect(int index) {
        viewPagger.setCurrentItem(index, false);
        switch (index) {
            case 0:
                tabStudy.setSelect(true);
                tabQuality.setSelect(false);
                tabMine.setSelect(false);
                setFragmentUserVisibleHint(mCardHomeFragment);
                break;
            case 1:
                tabStudy.setSelect(false);
                tabQuality.setSelect(true);
                tabMine.setSelect(false);
                setFragmentUserVisibleHint(mQualityFragment);
                break;
            case 2:
                tabStudy.setSelect(false);
                tabQuality.setSelect(false);
                tabMine.setSelect(true);
                setFragmentUserVisibleHint(mMineFragment);
                break;
        }
    }
    private Fragment mCurrentSelectFragment;
    /**
     * Marks the given fragment visible and the previous one hidden; selecting the current fragment
     * again or passing null changes nothing.
     */
    private void setFragmentUserVisibleHint(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        if (fragment != mCurrentSelectFragment) {
            if (mCurrentSelectFragment != null) {
                mCurrentSelectFragment.setUserVisibleHint(false);
                mCurrentSelectFragment.setMenuVisibility(false);
            }
            fragment.setUserVisibleHint(true);
            fragment.setMenuVisibility(true);
            mCurrentSelectFragment = fragment;
        }
    }
    @Override
    public void onNewMessageComing(int num) {
        // Shows the mine tab's new-message mark for counts above 0 and hides it for 0 or less.
        tabMine.showNewMessageFlag(num > 0);
    }
    @Override
    public String getFuncName() {
        return "应用首页";
    }
}
