/*
 * Shows the user's study coin balance and links to coin rules, records, the luck-draw page and the
 * coin store. init attaches the presenter, sets up the views, and requests the coin data. Success
 * hides the error view and shows the intro text; failure shows the error view, and tapping it
 * retries. The balance itself is read from UserInfoCache rather than from the presenter result.
 * settingPrefHelper supplies the store URL and a persisted flag that keeps the store icon wobbling
 * until the first store tap.
 */
package com.cyvitec.tiku.base.ui.activity.studycoin;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.activity.base.BaseCommonActivity;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.base.ui.contract.studycoin.StudyCoinOfMineContract;
import com.cyvitec.tiku.base.ui.presenter.studycoin.StudyCoinOfMinePresenter;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.anim.AnimatorCreator;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.studycoin.CoinOfMine;

import java.util.TreeMap;

import javax.inject.Inject;

@Route(path = "/coin/studycoinofmine")
public class StudyCoinOfMineActivity extends BaseCommonActivity<StudyCoinOfMinePresenter> implements
        StudyCoinOfMineContract.View {

    @BindView(R.id.tvTitleTitle)
    TextView tvTitleTitle;
    @BindView(R.id.tv_coin_scores)
    TextView tvCoinScores;
    @BindView(R.id.tv_coin_pri_intro)
    TextView tvCoinPriIntro;
    @BindView(R.id.ivIconLuckDraw)
    AppCompatImageView ivIconLuckDraw;
    @BindView(R.id.ll_error_view)
    LinearLayout llErrorView;

    @Override
    protected int initContentView() {
        return R.layout.coin_activity_of_mine;
    }

    @Override
    public void initInjector() {
        actComponent.inject(this);
    }

    /**
     * Set by the members injector. initView and the store click both read it, so it must be
     * injected before init runs.
     */
    @Inject
    SettingPrefHelper settingPrefHelper;

    @Override
    protected void init() {
        setOnBack();
        presenter.attachView(this, this);
        setTitleLeftDrawable(R.drawable.icon_studycoin_ofmine_back);
        initView();
        // The request is made after initView, so the cached balance is shown while the result
        // loads.
        presenter.getStudyCoinOfMine(true);
    }

    /**
     * The balance text comes straight from the cached user. The wobble starts only while the
     * stored flag is set.
     */
    private void initView() {
        UiUtil.setFonntsBebasNeue(this, tvCoinScores);
        tvTitleTitle.setText("我的学币");
        updateUserCoin();
        if (settingPrefHelper.isShowCoinStoreAnim()) {
            startAnim();
        }
        // The luck-draw entry is hidden here whatever data arrives.
        flLuckDrawSwitch.setVisibility(View.GONE);

    }

    /**
     * Holds the most recent successful result.
     */
    private CoinOfMine coinOfMine;

    @Override
    public void onStudyCoinOfMine(CoinOfMine res) {
        //回调
        coinOfMine = res;
        hideErrorView();
        // An empty intro keeps whatever text the view already shows.
        if (!TextUtils.isEmpty(res.intro)) {
            tvCoinPriIntro.setText(res.intro);
        }
    }

    @Override
    public void onStudyCoinOfMineFail() {
        llErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateUserCoin() {
        tvCoinScores.setText(UserInfoCache.getInstance().getUser().scores);
    }

    private void hideErrorView() {
        // Guards against the bound view having been cleared.
        if (llErrorView != null)
            llErrorView.setVisibility(View.GONE);
    }

    @BindView(R.id.tv_coin_rules)
    TextView tvCoinRules;
    @BindView(R.id.tv_freelisten_class)
    TextView tvFreelistenClass;
    @BindView(R.id.tv_deduction_cash)
    TextView tvDeductionCash;
    @BindView(R.id.tv_extraction_award)
    TextView tvExtractionAward;
    @BindView(R.id.tv_coin_gain_check)
    TextView tvCoinGainCheck;
    @BindView(R.id.tv_check_info)
    TextView tvCheckInfo;
    @BindView(R.id.tv_coin_info)
    TextView tvCoinInfo;
    @BindView(R.id.ivCoinStore)
    ImageView ivCoinStore;
    @BindView(R.id.rl_coin_privilege)
    RelativeLayout rlCoinPrivilege;
    @BindView(R.id.tv_coin_privilege)
    TextView tvCoinPrivilege;
    @BindView(R.id.tvTitleBack)
    TextView tvTitleBack;
    @BindView(R.id.tvTitleRight)
    TextView tvTitleRight;
    @BindView(R.id.rlTitleRight)
    RelativeLayout rlTitleRight;
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;
    @BindView(R.id.iv_coin)
    ImageView ivCoin;
    @BindView(R.id.tv_gain_coin)
    TextView tvGainCoin;


    @BindView(R.id.flLuckDrawSwitch)
    FrameLayout flLuckDrawSwitch;
    @BindView(R.id.tvLuckDrawQuantityReminder)
    TextView tvLuckDrawQuantityReminder;


    @OnClick({R.id.tv_coin_rules, R.id.tv_freelisten_class, R.id.tv_deduction_cash,
            R.id.tv_extraction_award, R.id.tv_coin_gain_check, R.id.tv_check_info,
            R.id.flLuckDrawSwitch, R.id.ll_error_view, R.id.llCoinStore})
    public void onViewClicked(View v) {
        // tv_coin_rules, tv_freelisten_class, tv_deduction_cash and tv_extraction_award have no
        // case and do nothing here.
        switch (v.getId()) {
            case R.id.tv_coin_gain_check:
                // Opens the main screen with code 106 and closes this page.
                MainActivity.actionLaunch(mContext, 106);
                finish();
                break;
            case R.id.tv_check_info:
                // Tourist users are sent to the login route instead of the record list.
                if (UserInfoCache.isTouristUser()) {
                    openLoginPromptDialog();
                    return;
                }
                StudyCoinListActivity.actionLaunch(this);
                break;
            case R.id.flLuckDrawSwitch:
                if (UserInfoCache.isTouristUser()) {
                    openLoginPromptDialog();
                    return;
                }
                // The target URL is stored as a view tag keyed by the view's own id. Only a String
                // tag leads to navigation; anything else is ignored.
                Object object = flLuckDrawSwitch.getTag(flLuckDrawSwitch.getId());
                if (object instanceof String) {
                    String url = (String) object;
                    CyviTecProtocol.protocolGoActivity(this, url, 3, "");
                }
                break;
            case R.id.ll_error_view:
                // Retry is also blocked for tourist users, who are routed to login instead.
                if (UserInfoCache.isTouristUser()) {
                    openLoginPromptDialog();
                    return;
                }
                presenter.getStudyCoinOfMine(true);
                break;
            case R.id.llCoinStore: {
                TreeMap<String, String> params = new TreeMap<>();
                params.put("source", "我的学币");
                // The click is tracked before the URL check, so it is recorded even when the store
                // cannot open.
                SensorsAPI.track("coinmallClick", params);
                if (TextUtils.isEmpty(settingPrefHelper.getCoinStoreUrl())) {
                    showToastMsg("学币商城加载失败～");
                    return;
                }
                // The first store tap stops the wobble and persists the flag as false, so later
                // visits start without the animation.
                if (settingPrefHelper.isShowCoinStoreAnim()) {
                    ivCoinStore.clearAnimation();
                    settingPrefHelper.setShowCoinStoreAnim(false);
                }
                ARouter
                    .getInstance()
                    .build("/comn/webview")
                    .withString("url", settingPrefHelper.getCoinStoreUrl())
                    .withObject("source", "")
                    .navigation();
            }
            default:
                break;
        }
    }

    private void openLoginPromptDialog() {
        // Opens the login screen through its router path.
        ARouter.getInstance().build("/comn/gologin").navigation();
    }

    private Animation animation;

    private void startAnim() {
        // The animation is kept in a field and started on the store icon.
        animation = AnimatorCreator.getWobbleAnimator(400, 600, 3);
        ivCoinStore.startAnimation(animation);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a store icon that is no longer bound when the page is destroyed.
        if (ivCoinStore != null) {
            ivCoinStore.clearAnimation();
        }
    }

    @Override
    public String getFuncName() {
        return "我的学币";
    }
}
