/*
 * Shows the personal center screen, filling its rows, avatar, nickname, level bar and counters
 * from the cached User and then asking MinePresenter for fresh data. That data comes back through
 * userInfoSuccess, both after init and after each pull-to-refresh. Each row is a reusable layout
 * whose attribute, value and imgArrow children are looked up and set by id. One click handler
 * routes each tapped view to another screen, a dialog, analytics tracking or logout, and logout
 * ends in exitAccountSuccess.
 */
package com.cyvitec.tiku.base.ui.activity.setting;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.R2;
import com.cyvitec.tiku.base.injector.DaggerComActComponent;
import com.cyvitec.tiku.base.ui.activity.login.SelectGradeActivity;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.base.ui.activity.person.AboutWeActivity;
import com.cyvitec.tiku.base.ui.activity.person.UserAccountBindingActivity;
import com.cyvitec.tiku.base.ui.activity.person.UserProfileSettingActivity;
import com.cyvitec.tiku.base.ui.contract.setting.MineContract;
import com.cyvitec.tiku.base.ui.fragment.EyeCareCycleDialog;
import com.cyvitec.tiku.base.ui.presenter.setting.MinePresenter;
import com.cyvitec.tiku.base.util.home.HomeAdUtil;
import com.cyvitec.tiku.core.api.StatisticsIntentService;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.core.customview.smartrefresh.SmartRefreshLayout;
import com.cyvitec.tiku.core.customview.smartrefresh.api.RefreshLayout;
import com.cyvitec.tiku.core.customview.smartrefresh.listener.OnRefreshListener;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.mine.VipInfo;
import com.cyvitec.tiku.lib.util.ClickUtil;

import java.util.TreeMap;

import javax.inject.Inject;

/**
 * @description 个人中心
 */
@Route(path = "/comn/mine")
public class MineActivity extends BaseQkActivity<MinePresenter> implements MineContract.View, OnRefreshListener {

  /**
   * Injected by initInjector; read only in userInfoSuccess, where HomeAdUtil uses it to decide
   * whether the VIP badge shows.
   */
  @Inject
  SettingPrefHelper prefHelper;


  @BindView(R2.id.avatar_image)
  CircleImageView avatarImage;
  @BindView(R2.id.tv_nickname)
  TextView tvNickname;
  @BindView(R2.id.iv_vip_honor)
  ImageView mVipHonor;
  @BindView(R2.id.edit_layout)
  RelativeLayout edit_layout;
  @BindView(R2.id.studynumber_layout)
  RelativeLayout studynumber_layout;
  @BindView(R2.id.grade_layout)
  RelativeLayout grade_layout;
  @BindView(R2.id.level_layout)
  RelativeLayout level_layout;
  @BindView(R2.id.baseset_layout)
  RelativeLayout baseset_layout;
  @BindView(R2.id.phone_layout)
  RelativeLayout phone_layout;
  @BindView(R2.id.aboutme_layout)
  RelativeLayout aboutme_layout;
  @BindView(R2.id.feedback_layout)
  RelativeLayout feedback_layout;

  @BindView(R2.id.tv_grade)
  TextView tvGrade;

  @BindView(R2.id.tv_exp)
  TextView tvExp;
  @BindView(R2.id.tv_power)
  TextView tvPower;
  @BindView(R2.id.tv_pre_level)
  TextView tvPreLevel;
  @BindView(R2.id.tv_next_level)
  TextView tvNextLevel;
  @BindView(R2.id.pb_level_num)
  ProgressBar pbLevelNum;
  @BindView(R2.id.rl_exp)
  RelativeLayout rlExp;
  @BindView(R2.id.rl_title_right)
  RelativeLayout rlTitleRight;

  @BindView(R2.id.smartRefreshLayout)
  SmartRefreshLayout smartRefreshLayout;

  /**
   * Request code checked in onActivityResult; a RESULT_OK reply under this code closes the screen.
   */
  public static final int BUY_REQ_CODE = 500;
  @BindView(R2.id.eyeCareCycleLayout)
  RelativeLayout eyeCareCycleLayout;

  /**
   * Starts this screen with no extras; ARouter can also open it through the /comn/mine route.
   */
  public static void actionLaunch(Context context) {
    Intent intent = new Intent(context, MineActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected int initContentView() {
    return R.layout.set_activity_mine;
  }

  @Override
  public void initInjector() {
    // Builds the component from this activity's module and the application's component, so
    // getApplication must return a QkBaseApplication or the cast fails.
    DaggerComActComponent.builder().activityModule(new ActivityModule(this))
        .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
        .build().inject(this);
  }

  @Override
  protected void init() {
    // The view is attached first so presenter callbacks have a target. The cached user is drawn at
    // once, and the fetch that follows redraws through userInfoSuccess. With nothing cached, the
    // screen keeps its initViews state until the fetch returns.
    presenter.attachView(this, this);
    this.setOnBack();
    initViews();
    userInfoSuccess(UserInfoCache.getInstance().getUser());
    presenter.getMineInfo(false, true);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Re-reads the cache on every return to this screen, so a grade changed elsewhere shows
    // without a refetch; skipped while no user is cached.
    User resumedUser = UserInfoCache.getInstance().getUser();
    if (resumedUser != null) {
      ((TextView) grade_layout.findViewById(R.id.value))
          .setText(QUtils.getGradeName(resumedUser.grade));
    }
  }

  @Override
  public void pageBrowseStatic(String pageName) {
    // Ignores the passed name and always reports this page as 个人中心.
    super.pageBrowseStatic("个人中心");
  }

  private void initViews() {
    // The VIP badge starts hidden; userInfoSuccess later lets HomeAdUtil show it for the user.
    mVipHonor.setVisibility(View.GONE);
    ((TextView) edit_layout.findViewById(R.id.attribute)).setText("修改个人资料");
    ((TextView) studynumber_layout.findViewById(R.id.attribute)).setText("我的学号");
    ((TextView) grade_layout.findViewById(R.id.attribute)).setText("我的年级");
    User cachedUser = UserInfoCache.getInstance().getUser();
    if (cachedUser != null) {
      ((TextView) grade_layout.findViewById(R.id.value))
          .setText(QUtils.getGradeName(cachedUser.grade));
    }
    ((TextView) level_layout.findViewById(R.id.attribute)).setText("我的等级");
    ((TextView) baseset_layout.findViewById(R.id.attribute)).setText("设置");
    ((TextView) phone_layout.findViewById(R.id.attribute)).setText("账号绑定");
    // A weixin value of exactly "0" picks the unbind icon; any other value, and a null cached
    // user, picks the bound icon.
    if (cachedUser != null && TextUtils.equals(cachedUser.weixin, "0")) {
      ((TextView) phone_layout.findViewById(R.id.value)).setCompoundDrawablesRelativeWithIntrinsicBounds(
          ContextCompat.getDrawable(mContext, R.drawable.ic_account_binding_wechat_unbind), null,
          null, null);
    } else {
      ((TextView) phone_layout.findViewById(R.id.value)).setCompoundDrawablesRelativeWithIntrinsicBounds(
          ContextCompat.getDrawable(mContext, R.drawable.ic_account_binding_wechat), null, null,
          null);
    }
    ((TextView) aboutme_layout.findViewById(R.id.attribute)).setText("关于我们");
    ((TextView) feedback_layout.findViewById(R.id.attribute)).setText("意见反馈");
    ((TextView) eyeCareCycleLayout.findViewById(R.id.attribute)).setText("护眼提醒");
    // Caps the nickname at the screen width minus 32dp in pixels; for example, on a 1080px screen
    // where 32dp is 96px, the cap is 984px.
    tvNickname.setMaxWidth(DeviceUtil.getScreenW(mContext) - DeviceUtil.dip2px(mContext, 32.0f));
    // Only pull-to-refresh is used, and its callback is onRefresh.
    smartRefreshLayout.setEnableLoadmore(false);
    smartRefreshLayout.setOnRefreshListener(this);
    // The grade row is hidden, yet its value is still kept current here, in onResume and in
    // userInfoSuccess.
    grade_layout.setVisibility(View.GONE);
  }

  @OnClick({R2.id.edit_layout, R2.id.studynumber_layout, R2.id.eyeCareCycleLayout,
      R2.id.grade_layout, R2.id.baseset_layout, R2.id.aboutme_layout, R2.id.feedback_layout,
      R2.id.phone_layout, R2.id.tv_exit, R2.id.rl_exp, R2.id.iv_vip_honor})
  @SensorsDataInstrumented
  public void onClick(View view) {
    // The click is reported to analytics before the double-click guard, so fast taps that are then
    // dropped are still tracked.
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
    int id = view.getId();
    // A tap that comes too soon after the previous one is dropped, whichever listed view it hits.
    if (ClickUtil.isFastDoubleClick()) {
      return;
    }
    if (id == R.id.edit_layout) {//修改个人资料
      UserProfileSettingActivity.actionLaunch(mContext);
    } else if (id == R.id.studynumber_layout) {

    } else if (id == R.id.grade_layout) {//我的年级
      SelectGradeActivity.actionLaunch(mContext, 2);
    } else if (id == R.id.phone_layout) {//账号绑定
      if (ClickUtil.isFastDoubleClick()) {
        return;
      }
      UserAccountBindingActivity.actionLaunch(this);
    } else if (id == R.id.baseset_layout) {
      SetActivity.actionLaunch(mContext);
    } else if (id == R.id.aboutme_layout) {
      AboutWeActivity.actionLuanch(mContext);
      // Any exception from the statistics call is swallowed, so it does not escape the click
      // handler once navigation has started.
      try {
        StatisticsIntentService.pageBrowseStatic("关于我们");
      } catch (Exception ignored) {
      }


    } else if (id == R.id.feedback_layout) {
      // Opens the feedback list by route string rather than by class.
      ARouter.getInstance()
          .build("/feed/backlist")
          .navigation(mContext);
    } else if (id == R.id.tv_exit) {
      //logOut
      if (!ActivityManager.isUserAMonkey()) {
        // Logout is skipped while the system reports a monkey test run, so automated tapping
        // cannot sign the user out. Otherwise the presenter logs out and the analytics SDK is
        // logged out as well.
        presenter.logout();
        SensorsDataAPI.sharedInstance().logout();
      }
    } else if (id == R.id.eyeCareCycleLayout) {
      // The fragment tag is the dialog's simple class name.
      new EyeCareCycleDialog().show(getSupportFragmentManager(),
          EyeCareCycleDialog.class.getSimpleName());
    } else if (id == R.id.rl_exp) {

      //埋点商城--鲜花
      TreeMap<String, String> map = new TreeMap<>();
      // The TreeMap keeps event properties in key order; this event records the source page as 我的.
      map.put("click_source_page", "我的");
      SensorsAPI.track("wode_flowerClick", map);

      // Opens the store in portrait mode with a fade transition; navigation is called without a
      // context.
      ARouter.getInstance()
          .build("/common/store")
          .withBoolean("isLandscape", false)
          .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
          .navigation();
    } else if (id == R.id.iv_vip_honor) {
      // Nothing happens unless the presenter holds a user with vipInfo.
      if (presenter.getUser() == null || presenter.getUser().vipInfo == null) {
        return;
      }
      VipInfo vipInfo = presenter.getUser().vipInfo;
      // VIP users go to vipForward and the click is tracked; other users go to notVipForward with
      // no tracking. Both paths pass 3 and an empty string to the protocol helper.
      if (presenter.getUser().isVip()) {
        CyviTecProtocol.protocolGoActivity(this,
            vipInfo.vipForward, 3, "");
        TreeMap<String, String> map = new TreeMap<>();
        map.put("click_source_page", "UserInstallVipFlag");
        SensorsAPI.track("VipCenterClick", map);
      } else {
        CyviTecProtocol.protocolGoActivity(this,
            vipInfo.notVipForward, 3, "");
      }
    }
  }


  @SuppressLint("SetTextI18n")
  @Override
  public void userInfoSuccess(User user) {
    // A null user changes nothing, not even the refresh indicator.
    if (user == null) {
      return;
    }
    smartRefreshLayout.finishRefresh();
    GlideUtils.loadAvatar(mContext, user.onpic, R.drawable.avatar_default, avatarImage);
    tvNickname.setText(user.uname);
    HomeAdUtil.setIsShowUserVip(prefHelper, mVipHonor, user);
    tvGrade.setText(QUtils.getGradeName(user.grade));

    // All four numeric labels get the BebasNeue font through UiUtil.
    UiUtil.setFonntsBebasNeue(this, tvExp);
    UiUtil.setFonntsBebasNeue(this, tvPower);
    UiUtil.setFonntsBebasNeue(this, tvPreLevel);
    UiUtil.setFonntsBebasNeue(this, tvNextLevel);

    // The two labels span the current level and the next; for example, level 3 shows Lv.3 and
    // Lv.4.
    tvPreLevel.setText("Lv." + user.level);
    tvNextLevel.setText("Lv." + (user.level + 1));

    // The bar measures credits within the current level. With currlevels 100, nextlevels 300 and
    // scredits 150, max is 200 and progress is 50, so the bar is a quarter full.
    pbLevelNum.setMax(user.nextlevels - user.currlevels);
    pbLevelNum.setProgress(user.scredits - user.currlevels);

    // tvExp shows credits and tvPower shows scores, unlike the scredits used for the bar.
    tvExp.setText(String.valueOf(user.credits));
    tvPower.setText(String.valueOf(user.scores));

    ((TextView) studynumber_layout.findViewById(R.id.value)).setText(user.xno);
    // The student number and level rows are display-only, so their arrows are hidden but still
    // take up space. The binding row, which opens a screen, shows its arrow.
    studynumber_layout.findViewById(R.id.imgArrow).setVisibility(View.INVISIBLE);
    //当前用户等级
    ((TextView) level_layout.findViewById(R.id.value)).setText(user.level + "级");
    level_layout.findViewById(R.id.imgArrow).setVisibility(View.INVISIBLE);

    phone_layout.findViewById(R.id.imgArrow).setVisibility(View.VISIBLE);

    ((TextView) grade_layout.findViewById(R.id.value))
        .setText(QUtils.getGradeName(UserInfoCache.getInstance().getUser().grade));

    // Same icon rule as in initViews, but read from the cached user rather than from the user
    // passed in.
    if (TextUtils.equals(UserInfoCache.getInstance().getUser().weixin, "0")) {
      ((TextView) phone_layout.findViewById(R.id.value)).setCompoundDrawablesRelativeWithIntrinsicBounds(
          ContextCompat.getDrawable(mContext, R.drawable.ic_account_binding_wechat_unbind), null,
          null, null);
    } else {
      ((TextView) phone_layout.findViewById(R.id.value)).setCompoundDrawablesRelativeWithIntrinsicBounds(
          ContextCompat.getDrawable(mContext, R.drawable.ic_account_binding_wechat), null, null,
          null);
    }
  }

  @Override
  public void exitAccountSuccess(boolean isFromLoginSplash) {
    // Unless logout began from the login splash, MainActivity is relaunched with code 102; this
    // screen closes either way.
    if (!isFromLoginSplash) {
      MainActivity.actionLaunch(mContext, 102);
    }
    finish();
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    // Same fetch as in init but with the second flag false; the result returns through
    // userInfoSuccess, which stops the refresh indicator.
    presenter.getMineInfo(false, false);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK under BUY_REQ_CODE closes the screen; other codes and results do nothing
    // after the superclass call.
    if (BUY_REQ_CODE == requestCode) {
      if (resultCode == RESULT_OK) {
        finish();
      }
    }
  }

  /**
   * No saved state or intent extras are read.
   */
  @Override
  protected void bundleData(@Nullable Bundle savedInstanceState) {

  }

  @Override
  public String getFuncName() {
    return "个人中心";
  }
}
