/*
 * Declares the Dagger component that fills the @Inject fields of the base module's activities,
 * with one inject overload per activity. Dagger generates a class from this interface that must be
 * given an ApplicationComponent and an ActivityModule before it can be built. Each overload only
 * has access to what ActivityModule provides and what ApplicationComponent exposes through its own
 * provision methods. Bindings scoped @PerActivity live as long as one built component, so an
 * activity that builds its own component gets its own instances.
 */
package com.cyvitec.tiku.base.injector;

import com.cyvitec.tiku.base.ui.activity.card.CardDetailActivity;
import com.cyvitec.tiku.base.ui.activity.common.DivisionNoticeActivity;
import com.cyvitec.tiku.base.ui.activity.common.RemindEyesActivity;
import com.cyvitec.tiku.base.ui.activity.common.ScanQrCodeActivity;
import com.cyvitec.tiku.base.ui.activity.common.ShowImageActivity;
import com.cyvitec.tiku.base.ui.activity.common.UpdateGradeActivity;
import com.cyvitec.tiku.base.ui.activity.common.UserExpActivity;
import com.cyvitec.tiku.base.ui.activity.common.WebViewActivity;
import com.cyvitec.tiku.base.ui.activity.feed.AddFeedBackActivity;
import com.cyvitec.tiku.base.ui.activity.feed.FeedBackListActivity;
import com.cyvitec.tiku.base.ui.activity.feed.FeedListActivity;
import com.cyvitec.tiku.base.ui.activity.finder.FinderVideoColumnActivity;
import com.cyvitec.tiku.base.ui.activity.finder.FinderVideoDetailActivity;
import com.cyvitec.tiku.base.ui.activity.finder.ReduceLeMoneyActivity;
import com.cyvitec.tiku.base.ui.activity.flower.ExchangeStoreActivity;
import com.cyvitec.tiku.base.ui.activity.flower.ExchangeStoreDetailActivity;
import com.cyvitec.tiku.base.ui.activity.login.ComnPhonePwdLoginActivity;
import com.cyvitec.tiku.base.ui.activity.login.LoginBindPhoneActivity;
import com.cyvitec.tiku.base.ui.activity.login.PhoneLoginActivity;
import com.cyvitec.tiku.base.ui.activity.login.SelectGradeActivity;
import com.cyvitec.tiku.base.ui.activity.login.SelectLoginActivity;
import com.cyvitec.tiku.base.ui.activity.main.CultureDetailActivity;
import com.cyvitec.tiku.base.ui.activity.main.HomeCourseColumnActivity;
import com.cyvitec.tiku.base.ui.activity.main.HomeCultureActivity;
import com.cyvitec.tiku.base.ui.activity.main.HomeTeachingChangeActivity;
import com.cyvitec.tiku.base.ui.activity.main.HomeVideoCompActivity;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.base.ui.activity.main.SignRewardActivity;
import com.cyvitec.tiku.base.ui.activity.main.VIPTrialDialogActivity;
import com.cyvitec.tiku.base.ui.activity.message.MessageCenterActivity;
import com.cyvitec.tiku.base.ui.activity.order.OrderCenterActivity;
import com.cyvitec.tiku.base.ui.activity.order.OrderDetailActivity;
import com.cyvitec.tiku.base.ui.activity.person.AddSchoolActivity;
import com.cyvitec.tiku.base.ui.activity.person.CropAvatarActivity;
import com.cyvitec.tiku.base.ui.activity.person.ModifyNickNameActivity;
import com.cyvitec.tiku.base.ui.activity.person.ModifySexAreaActivity;
import com.cyvitec.tiku.base.ui.activity.person.SelectAvatarActivity;
import com.cyvitec.tiku.base.ui.activity.person.SelectSheShiQuActivity;
import com.cyvitec.tiku.base.ui.activity.person.UserAccountBindingActivity;
import com.cyvitec.tiku.base.ui.activity.person.UserChangePhoneActivity;
import com.cyvitec.tiku.base.ui.activity.person.UserProfileSettingActivity;
import com.cyvitec.tiku.base.ui.activity.person.UserWechatUnbindingActivity;
import com.cyvitec.tiku.base.ui.activity.sensors.SensorsDebugActivity;
import com.cyvitec.tiku.base.ui.activity.setting.MineActivity;
import com.cyvitec.tiku.base.ui.activity.setting.SetActivity;
import com.cyvitec.tiku.base.ui.activity.shopping.ShoppingCartActivity;
import com.cyvitec.tiku.base.ui.activity.studycoin.HomeCoinUnlockActivity;
import com.cyvitec.tiku.base.ui.activity.studycoin.LearnCoinUnlockActivity;
import com.cyvitec.tiku.base.ui.activity.studycoin.StudyCoinInviteActivity;
import com.cyvitec.tiku.base.ui.activity.studycoin.StudyCoinListActivity;
import com.cyvitec.tiku.base.ui.activity.studycoin.StudyCoinOfMineActivity;
import com.cyvitec.tiku.base.ui.activity.studycoin.StudyCoinShortActivity;
import com.cyvitec.tiku.base.ui.activity.studycoin.dialog.StudyCoinGetActivity;
import com.cyvitec.tiku.base.ui.activity.studycoin.dialog.WeixinFocusActivity;
import com.cyvitec.tiku.base.ui.activity.task.PunchCardActivity;
import com.cyvitec.tiku.base.ui.activity.tools.NetDiagnosisActivity;
import com.cyvitec.tiku.base.ui.activity.tools.NetErrorVideoActivity;
import com.cyvitec.tiku.base.ui.activity.updateapk.ForceUpdateActivity;
import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.injector.scoped.PerActivity;
import com.cyvitec.tiku.ui.activity.SplashActivity;

import dagger.Component;

/**
 * Component for the activities of the base module. BaseCommonActivity, BaseCommonComActivity and
 * BaseCommonRyActivity build one in their initInjector from the application component and an
 * ActivityModule for the activity; the other activities build it themselves. Injection is matched
 * on the exact activity type, so each injected activity has its own overload below.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ComActComponent {

    void inject(SelectLoginActivity selectLoginActivity);

    void inject(ForceUpdateActivity forceUpdateActivity);

    /**
     * SplashActivity comes from the app's ui.activity package rather than base.ui, but it is
     * injected by this same component like the others.
     */
    void inject(SplashActivity splashActivity);

    void inject(PhoneLoginActivity phoneLoginActivity);

    void inject(LoginBindPhoneActivity loginBindPhoneActivity);

    void inject(SelectGradeActivity selectGradeActivity);

    void inject(ComnPhonePwdLoginActivity comnPhonePwdLoginActivity);

    void inject(WebViewActivity webViewActivity);

    void inject(ShowImageActivity showImageActivity);

    /**
     * ScanQrCodeActivity is injected here like any other activity.
     */
    void inject(ScanQrCodeActivity scanQrCodeActivity);

    void inject(DivisionNoticeActivity divisionNoticeActivity);

    void inject(UserExpActivity userExpActivity);

    void inject(UpdateGradeActivity updateGradeActivity);

    void inject(AddFeedBackActivity addFeedBackActivity);

    void inject(FeedListActivity feedListActivity);

    void inject(ExchangeStoreActivity exchangeStoreActivity);

    void inject(ExchangeStoreDetailActivity exchangeStoreDetailActivity);

    /**
     * The two activities from the studycoin dialog package follow the same rule: each one needs
     * its own exact-type overload to be injected.
     */
    void inject(StudyCoinGetActivity studyCoinGetActivity);

    void inject(WeixinFocusActivity weixinFocusActivity);

    void inject(HomeCoinUnlockActivity homeCoinUnlockActivity);

    void inject(LearnCoinUnlockActivity learnCoinUnlockActivity);

    void inject(StudyCoinInviteActivity studyCoinInviteActivity);

    void inject(StudyCoinListActivity studyCoinListActivity);

    void inject(StudyCoinShortActivity studyCoinShortActivity);

    void inject(StudyCoinOfMineActivity studyCoinOfMineActivity);

    void inject(OrderCenterActivity orderCenterActivity);

    void inject(OrderDetailActivity orderDetailActivity);

    void inject(MessageCenterActivity messageCenterActivity);

    void inject(FinderVideoColumnActivity finderVideoColumnActivity);

    void inject(FinderVideoDetailActivity finderVideoDetailActivity);

    void inject(ReduceLeMoneyActivity reduceLeMoneyActivity);

    void inject(MineActivity mineActivity);

    void inject(SetActivity setActivity);

    void inject(AddSchoolActivity addSchoolActivity);

    void inject(CropAvatarActivity cropAvatarActivity);

    void inject(ModifyNickNameActivity modifyNickNameActivity);

    void inject(ModifySexAreaActivity modifySexAreaActivity);

    void inject(SelectAvatarActivity selectAvatarActivity);

    void inject(SelectSheShiQuActivity selectSheShiQuActivity);

    void inject(UserChangePhoneActivity userChangePhoneActivity);

    void inject(UserProfileSettingActivity userProfileSettingActivity);

    void inject(UserAccountBindingActivity userAccountBindingActivity);

    void inject(UserWechatUnbindingActivity userWechatUnbindingActivity);

    /**
     * MainActivity is injected through this overload and hosts the tab fragments, such as
     * HomeMineFragment, which are injected separately by ComFragmentComponent.
     */
    void inject(MainActivity mainActivity);

    void inject(HomeVideoCompActivity homeVideoCompActivity);

    void inject(HomeCourseColumnActivity homeCourseColumnActivity);

    void inject(HomeTeachingChangeActivity homeTeachingChangeActivity);

    void inject(VIPTrialDialogActivity vipTrialDialogActivity);

    void inject(SensorsDebugActivity sensorsDebugActivity);

    void inject(RemindEyesActivity remindEyesActivity);

    void inject(PunchCardActivity punchCardActivity);

    void inject(NetDiagnosisActivity netDiagnosisActivity);

    void inject(NetErrorVideoActivity netErrorVideoActivity);

    void inject(CultureDetailActivity cultureDetailActivity);

    void inject(SignRewardActivity signRewardActivity);

    void inject(HomeCultureActivity homeCultureActivity);

    void inject(FeedBackListActivity feedBackListActivity);

    void inject(ShoppingCartActivity shoppingCartActivity);

    /**
     * A new activity that calls inject(this) needs an overload here for its own class. Without
     * one, the call fails to compile, or it binds to a supertype's overload if that supertype is
     * listed.
     */
    void inject(CardDetailActivity cardDetailActivity);
}
