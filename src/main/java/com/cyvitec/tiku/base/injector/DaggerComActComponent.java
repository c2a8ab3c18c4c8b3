/*
 * Builds the object graph that fills the injected members of the app's screen activities and their
 * presenters. Shared objects such as Retrofit, SettingPrefHelper, GuideOneSettingHelper,
 * RemindEyesUtil and CookieJarImpl are pulled from a parent ApplicationComponent. The Builder
 * requires both an ApplicationComponent and an ActivityModule. The constructor then runs four
 * initialize steps in sequence, and each stores providers and members injectors in fields that
 * later steps and the inject methods read. Service API providers sit on the Retrofit provider,
 * presenter providers sit on service APIs, and each activity injector sits on a BaseQkActivity
 * injector that sets the presenter. Some activity injectors also add the activity's own members.
 * Every inject method only forwards its activity to one stored injector.
 */
package com.cyvitec.tiku.base.injector;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.api.HomeServiceApi_Factory;
import com.cyvitec.tiku.base.api.PayServiceApi;
import com.cyvitec.tiku.base.api.PayServiceApi_Factory;
import com.cyvitec.tiku.base.api.StoreServiceApi;
import com.cyvitec.tiku.base.api.StoreServiceApi_Factory;
import com.cyvitec.tiku.base.ui.activity.base.BaseCommonActivity;
import com.cyvitec.tiku.base.ui.activity.base.BaseCommonComActivity;
import com.cyvitec.tiku.base.ui.activity.base.BaseCommonRyActivity;
import com.cyvitec.tiku.base.ui.activity.base.BaseLoginActivity;
import com.cyvitec.tiku.base.ui.activity.card.CardDetailActivity;
import com.cyvitec.tiku.base.ui.activity.common.DivisionNoticeActivity;
import com.cyvitec.tiku.base.ui.activity.common.RemindEyesActivity;
import com.cyvitec.tiku.base.ui.activity.common.RemindEyesActivity_MembersInjector;
import com.cyvitec.tiku.base.ui.activity.common.ScanQrCodeActivity;
import com.cyvitec.tiku.base.ui.activity.common.ShowImageActivity;
import com.cyvitec.tiku.base.ui.activity.common.UpdateGradeActivity;
import com.cyvitec.tiku.base.ui.activity.common.UserExpActivity;
import com.cyvitec.tiku.base.ui.activity.common.WebViewActivity;
import com.cyvitec.tiku.base.ui.activity.common.WebViewActivity_MembersInjector;
import com.cyvitec.tiku.base.ui.activity.feed.AddFeedBackActivity;
import com.cyvitec.tiku.base.ui.activity.feed.FeedBackListActivity;
import com.cyvitec.tiku.base.ui.activity.feed.FeedListActivity;
import com.cyvitec.tiku.base.ui.activity.finder.FinderVideoColumnActivity;
import com.cyvitec.tiku.base.ui.activity.finder.FinderVideoDetailActivity;
import com.cyvitec.tiku.base.ui.activity.finder.ReduceLeMoneyActivity;
import com.cyvitec.tiku.base.ui.activity.flower.ExchangeStoreActivity;
import com.cyvitec.tiku.base.ui.activity.flower.ExchangeStoreDetailActivity;
import com.cyvitec.tiku.base.ui.activity.login.ComnPhonePwdLoginActivity;
import com.cyvitec.tiku.base.ui.activity.login.ComnPhonePwdLoginActivity_MembersInjector;
import com.cyvitec.tiku.base.ui.activity.login.LoginBindPhoneActivity;
import com.cyvitec.tiku.base.ui.activity.login.LoginBindPhoneActivity_MembersInjector;
import com.cyvitec.tiku.base.ui.activity.login.PhoneLoginActivity;
import com.cyvitec.tiku.base.ui.activity.login.PhoneLoginActivity_MembersInjector;
import com.cyvitec.tiku.base.ui.activity.login.SelectGradeActivity;
import com.cyvitec.tiku.base.ui.activity.login.SelectLoginActivity;
import com.cyvitec.tiku.base.ui.activity.login.SelectLoginActivity_MembersInjector;
import com.cyvitec.tiku.base.ui.activity.main.CultureDetailActivity;
import com.cyvitec.tiku.base.ui.activity.main.HomeCourseColumnActivity;
import com.cyvitec.tiku.base.ui.activity.main.HomeCultureActivity;
import com.cyvitec.tiku.base.ui.activity.main.HomeCultureActivity_MembersInjector;
import com.cyvitec.tiku.base.ui.activity.main.HomeTeachingChangeActivity;
import com.cyvitec.tiku.base.ui.activity.main.HomeVideoCompActivity;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity_MembersInjector;
import com.cyvitec.tiku.base.ui.activity.main.SignRewardActivity;
import com.cyvitec.tiku.base.ui.activity.main.SignRewardActivity_MembersInjector;
import com.cyvitec.tiku.base.ui.activity.main.VIPTrialDialogActivity;
import com.cyvitec.tiku.base.ui.activity.message.MessageCenterActivity;
import com.cyvitec.tiku.base.ui.activity.order.OrderCenterActivity;
import com.cyvitec.tiku.base.ui.activity.order.OrderDetailActivity;
import com.cyvitec.tiku.base.ui.activity.person.AddSchoolActivity;
import com.cyvitec.tiku.base.ui.activity.person.CompleteInfo_2Activity;
import com.cyvitec.tiku.base.ui.activity.person.CropAvatarActivity;
import com.cyvitec.tiku.base.ui.activity.person.ModifyNickNameActivity;
import com.cyvitec.tiku.base.ui.activity.person.ModifySexAreaActivity;
import com.cyvitec.tiku.base.ui.activity.person.SelectAvatarActivity;
import com.cyvitec.tiku.base.ui.activity.person.SelectSheShiQuActivity;
import com.cyvitec.tiku.base.ui.activity.person.SelectSheShiQuActivity_MembersInjector;
import com.cyvitec.tiku.base.ui.activity.person.UserAccountBindingActivity;
import com.cyvitec.tiku.base.ui.activity.person.UserChangePhoneActivity;
import com.cyvitec.tiku.base.ui.activity.person.UserProfileSettingActivity;
import com.cyvitec.tiku.base.ui.activity.person.UserWechatUnbindingActivity;
import com.cyvitec.tiku.base.ui.activity.sensors.SensorsDebugActivity;
import com.cyvitec.tiku.base.ui.activity.setting.MineActivity;
import com.cyvitec.tiku.base.ui.activity.setting.MineActivity_MembersInjector;
import com.cyvitec.tiku.base.ui.activity.setting.SetActivity;
import com.cyvitec.tiku.base.ui.activity.setting.SetActivity_MembersInjector;
import com.cyvitec.tiku.base.ui.activity.shopping.ShoppingCartActivity;
import com.cyvitec.tiku.base.ui.activity.shopping.ShoppingCartActivity_MembersInjector;
import com.cyvitec.tiku.base.ui.activity.studycoin.HomeCoinUnlockActivity;
import com.cyvitec.tiku.base.ui.activity.studycoin.LearnCoinUnlockActivity;
import com.cyvitec.tiku.base.ui.activity.studycoin.StudyCoinInviteActivity;
import com.cyvitec.tiku.base.ui.activity.studycoin.StudyCoinListActivity;
import com.cyvitec.tiku.base.ui.activity.studycoin.StudyCoinOfMineActivity;
import com.cyvitec.tiku.base.ui.activity.studycoin.StudyCoinOfMineActivity_MembersInjector;
import com.cyvitec.tiku.base.ui.activity.studycoin.StudyCoinShortActivity;
import com.cyvitec.tiku.base.ui.activity.studycoin.dialog.StudyCoinGetActivity;
import com.cyvitec.tiku.base.ui.activity.studycoin.dialog.WeixinFocusActivity;
import com.cyvitec.tiku.base.ui.activity.task.PunchCardActivity;
import com.cyvitec.tiku.base.ui.activity.task.PunchCardActivity_MembersInjector;
import com.cyvitec.tiku.base.ui.activity.tools.NetDiagnosisActivity;
import com.cyvitec.tiku.base.ui.activity.tools.NetErrorVideoActivity;
import com.cyvitec.tiku.base.ui.activity.updateapk.ForceUpdateActivity;
import com.cyvitec.tiku.base.ui.activity.updateapk.ForceUpdateActivity_MembersInjector;
import com.cyvitec.tiku.base.ui.adapter.feed.FeedBackListAdapter;
import com.cyvitec.tiku.base.ui.adapter.feed.FeedListAdapter;
import com.cyvitec.tiku.base.ui.adapter.flower.ExchangeStoreExchangeDetailAdapter;
import com.cyvitec.tiku.base.ui.adapter.flower.ExchangeStorePropAdapter;
import com.cyvitec.tiku.base.ui.adapter.main.CultureDetailListAdapter;
import com.cyvitec.tiku.base.ui.adapter.main.HomeCourseListAdapter;
import com.cyvitec.tiku.base.ui.adapter.main.HomeTeachingChangeAdapter;
import com.cyvitec.tiku.base.ui.adapter.message.MessageCenterAdapter;
import com.cyvitec.tiku.base.ui.adapter.person.GradeAdapter;
import com.cyvitec.tiku.base.ui.adapter.sensors.SensorsEventListAdapter;
import com.cyvitec.tiku.base.ui.adapter.studycoin.PowerListAdapter;
import com.cyvitec.tiku.base.ui.adapter.task.PunchCardAdapter;
import com.cyvitec.tiku.base.ui.contract.login.ComnPhonePwdLoginContract;
import com.cyvitec.tiku.base.ui.contract.login.InputPhoneCodeContract;
import com.cyvitec.tiku.base.ui.contract.login.LoginBindContract;
import com.cyvitec.tiku.base.ui.contract.login.LoginContract;
import com.cyvitec.tiku.base.ui.contract.person.ChangePhoneContract;
import com.cyvitec.tiku.base.ui.presenter.base.AccountPresenter;
import com.cyvitec.tiku.base.ui.presenter.base.AccountPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.card.CardDetailPresenter;
import com.cyvitec.tiku.base.ui.presenter.card.CardDetailPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.card.CardDetailPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.common.UpdateGradePresenter;
import com.cyvitec.tiku.base.ui.presenter.common.UpdateGradePresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.common.UpdateGradePresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.feed.FeedBackListPresenter;
import com.cyvitec.tiku.base.ui.presenter.feed.FeedBackListPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.feed.FeedBackListPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.feed.FeedBackPresenter;
import com.cyvitec.tiku.base.ui.presenter.feed.FeedBackPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.feed.FeedBackPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.feed.FeedListPresenter;
import com.cyvitec.tiku.base.ui.presenter.feed.FeedListPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.feed.FeedListPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.finder.FinderDetailPresenter;
import com.cyvitec.tiku.base.ui.presenter.finder.FinderDetailPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.finder.FinderDetailPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.finder.FinderVideoDetailPresenter;
import com.cyvitec.tiku.base.ui.presenter.finder.FinderVideoDetailPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.finder.FinderVideoDetailPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.finder.ReduceLeMoneyPresenter;
import com.cyvitec.tiku.base.ui.presenter.finder.ReduceLeMoneyPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.finder.ReduceLeMoneyPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.flower.ExchangeStoreDetailPresenter;
import com.cyvitec.tiku.base.ui.presenter.flower.ExchangeStoreDetailPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.flower.ExchangeStoreDetailPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.flower.ExchangeStorePresenter;
import com.cyvitec.tiku.base.ui.presenter.flower.ExchangeStorePresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.flower.ExchangeStorePresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.login.ComnPhonePwdLoginPresenter;
import com.cyvitec.tiku.base.ui.presenter.login.ComnPhonePwdLoginPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.login.ComnPhonePwdLoginPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.login.InputPhoneCodePresenter;
import com.cyvitec.tiku.base.ui.presenter.login.InputPhoneCodePresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.login.InputPhoneCodePresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.login.LoginBindPresenter;
import com.cyvitec.tiku.base.ui.presenter.login.LoginBindPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.login.LoginBindPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.login.LoginPresenter;
import com.cyvitec.tiku.base.ui.presenter.login.LoginPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.login.LoginPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.main.CultureDetailPresenter;
import com.cyvitec.tiku.base.ui.presenter.main.CultureDetailPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.main.CultureDetailPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.main.EmptyActivityPresenter;
import com.cyvitec.tiku.base.ui.presenter.main.EmptyActivityPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.main.HomeCourseColumnPresenter;
import com.cyvitec.tiku.base.ui.presenter.main.HomeCourseColumnPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.main.HomeCourseColumnPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.main.HomeCultureActivityPresenter;
import com.cyvitec.tiku.base.ui.presenter.main.HomeCultureActivityPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.main.HomeCultureActivityPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.main.HomeTeachingChangePresenter;
import com.cyvitec.tiku.base.ui.presenter.main.HomeTeachingChangePresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.main.HomeTeachingChangePresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.main.HomeVideoCompPresenter;
import com.cyvitec.tiku.base.ui.presenter.main.HomeVideoCompPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.main.HomeVideoCompPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.main.MainPresenter;
import com.cyvitec.tiku.base.ui.presenter.main.MainPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.main.MainPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.main.QrScanPresenter;
import com.cyvitec.tiku.base.ui.presenter.main.QrScanPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.main.QrScanPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.main.SplashPresenter;
import com.cyvitec.tiku.base.ui.presenter.main.SplashPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.main.SplashPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.main.VIPTrialPresenter;
import com.cyvitec.tiku.base.ui.presenter.main.VIPTrialPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.main.VIPTrialPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.message.MessageCenterPresenter;
import com.cyvitec.tiku.base.ui.presenter.message.MessageCenterPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.message.MessageCenterPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.order.OrderCenterPresenter;
import com.cyvitec.tiku.base.ui.presenter.order.OrderCenterPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.order.OrderCenterPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.order.OrderDetailPresenter;
import com.cyvitec.tiku.base.ui.presenter.order.OrderDetailPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.order.OrderDetailPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.person.AccountBindingPresenter;
import com.cyvitec.tiku.base.ui.presenter.person.AccountBindingPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.person.AccountBindingPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.person.ChangePhonePresenter;
import com.cyvitec.tiku.base.ui.presenter.person.ChangePhonePresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.person.ChangePhonePresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.person.CompleteInfoPresenter;
import com.cyvitec.tiku.base.ui.presenter.person.CompleteInfoPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.person.CompleteInfoPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.person.CropAvatarPresenter;
import com.cyvitec.tiku.base.ui.presenter.person.CropAvatarPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.person.SelectSheShiQuPresenter;
import com.cyvitec.tiku.base.ui.presenter.person.SelectSheShiQuPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.person.SelectSheShiQuPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.person.WechatUnbindingPresenter;
import com.cyvitec.tiku.base.ui.presenter.person.WechatUnbindingPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.person.WechatUnbindingPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.sensors.SensorsDebugPresenter;
import com.cyvitec.tiku.base.ui.presenter.sensors.SensorsDebugPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.setting.MinePresenter;
import com.cyvitec.tiku.base.ui.presenter.setting.MinePresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.setting.MinePresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.setting.NetDiagnosisPresenter;
import com.cyvitec.tiku.base.ui.presenter.setting.NetDiagnosisPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.setting.SettingsPresenter;
import com.cyvitec.tiku.base.ui.presenter.setting.SettingsPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.setting.SettingsPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.shopping.ShoppingCartPresenter;
import com.cyvitec.tiku.base.ui.presenter.shopping.ShoppingCartPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.shopping.ShoppingCartPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.studycoin.HomeCoinUnlockPresenter;
import com.cyvitec.tiku.base.ui.presenter.studycoin.HomeCoinUnlockPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.studycoin.HomeCoinUnlockPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.studycoin.LearnCoinUnlockPresenter;
import com.cyvitec.tiku.base.ui.presenter.studycoin.LearnCoinUnlockPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.studycoin.LearnCoinUnlockPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.studycoin.StudyCoinGetPresenter;
import com.cyvitec.tiku.base.ui.presenter.studycoin.StudyCoinGetPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.studycoin.StudyCoinGetPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.studycoin.StudyCoinInvitePresenter;
import com.cyvitec.tiku.base.ui.presenter.studycoin.StudyCoinInvitePresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.studycoin.StudyCoinInvitePresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.studycoin.StudyCoinListPresenter;
import com.cyvitec.tiku.base.ui.presenter.studycoin.StudyCoinListPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.studycoin.StudyCoinListPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.studycoin.StudyCoinOfMinePresenter;
import com.cyvitec.tiku.base.ui.presenter.studycoin.StudyCoinOfMinePresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.studycoin.StudyCoinOfMinePresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.studycoin.StudyCoinShortPresenter;
import com.cyvitec.tiku.base.ui.presenter.studycoin.StudyCoinShortPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.studycoin.StudyCoinShortPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.studycoin.WeixinFocusPresenter;
import com.cyvitec.tiku.base.ui.presenter.studycoin.WeixinFocusPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.studycoin.WeixinFocusPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.task.PunchCardPresenter;
import com.cyvitec.tiku.base.ui.presenter.task.PunchCardPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.task.PunchCardPresenter_MembersInjector;
import com.cyvitec.tiku.base.ui.presenter.videoDemo.NetErrorVideoPresenter;
import com.cyvitec.tiku.base.ui.presenter.videoDemo.NetErrorVideoPresenter_Factory;
import com.cyvitec.tiku.base.ui.presenter.videoDemo.NetErrorVideoPresenter_MembersInjector;
import com.cyvitec.tiku.core.adapter.HomeGradeAdapter;
import com.cyvitec.tiku.core.api.CommonServiceApi;
import com.cyvitec.tiku.core.api.CommonServiceApi_Factory;
import com.cyvitec.tiku.core.api.FinderServiceApi;
import com.cyvitec.tiku.core.api.FinderServiceApi_Factory;
import com.cyvitec.tiku.core.api.StaticDataServiceApi;
import com.cyvitec.tiku.core.api.StaticDataServiceApi_Factory;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.api.StudyServiceApi_Factory;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.api.UserServiceApi_Factory;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity_MembersInjector;
import com.cyvitec.tiku.core.base.activity.BaseQkComActivity;
import com.cyvitec.tiku.core.base.activity.BaseQkRyActivity;
import com.cyvitec.tiku.core.common.presenter.CommonePresenter;
import com.cyvitec.tiku.core.common.presenter.CommonePresenter_Factory;
import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.remind.RemindEyesUtil;
import com.cyvitec.tiku.lib.http.cookie.CookieJarImpl;
import com.cyvitec.tiku.ui.activity.SplashActivity;
import com.cyvitec.tiku.ui.activity.SplashActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Implements ComActComponent by storing one MembersInjector per activity type. Every field is
 * created eagerly in the constructor, before any screen calls inject. Providers are kept as fields
 * too, so one provider object, such as userServiceApiProvider, can be handed to many presenter
 * injectors without being rebuilt for each.
 */
@SuppressWarnings("unchecked")
public final class DaggerComActComponent implements ComActComponent {
  /**
   * Presenter fields come in pairs like this one. The MembersInjector fills the presenter's
   * members, and the Provider that the presenter's factory builds from that injector is what a
   * BaseQkActivity injector later calls to get a presenter for an activity.
   */
  private MembersInjector<AccountBindingPresenter> accountBindingPresenterMembersInjector;

  private Provider<AccountBindingPresenter> accountBindingPresenterProvider;

  /**
   * The five AccountPresenter injectors, this one and the ones numbered 1 to 4, are created with
   * the same five providers and differ only in type arguments. Each pairs a contract view with an
   * activity. Each one becomes the supertype step of exactly one presenter's injector: Login,
   * InputPhoneCode, LoginBind, ComnPhonePwdLogin or ChangePhone.
   */
  private MembersInjector<AccountPresenter<LoginContract.View, SelectLoginActivity>>
      accountPresenterMembersInjector;

  private MembersInjector<AccountPresenter<InputPhoneCodeContract.View, PhoneLoginActivity>>
      accountPresenterMembersInjector1;

  private MembersInjector<AccountPresenter<LoginBindContract.View, LoginBindPhoneActivity>>
      accountPresenterMembersInjector2;

  private MembersInjector<AccountPresenter<ComnPhonePwdLoginContract.View, ComnPhonePwdLoginActivity>>
      accountPresenterMembersInjector3;

  private MembersInjector<AccountPresenter<ChangePhoneContract.View, UserChangePhoneActivity>>
      accountPresenterMembersInjector4;

  private MembersInjector<AddFeedBackActivity> addFeedBackActivityMembersInjector;

  private MembersInjector<AddSchoolActivity> addSchoolActivityMembersInjector;

  /**
   * Every BaseCommonActivity injector is made with MembersInjectors.delegatingTo around the
   * BaseQkActivity injector for the same presenter type. Injecting through one fills exactly what
   * that BaseQkActivity injector fills. The numeric suffixes only keep the field names apart and
   * do not follow any order of use.
   */
  private MembersInjector<BaseCommonActivity<LoginPresenter>> baseCommonActivityMembersInjector;

  private MembersInjector<BaseCommonActivity<SplashPresenter>> baseCommonActivityMembersInjector1;

  private MembersInjector<BaseCommonActivity<LearnCoinUnlockPresenter>>
      baseCommonActivityMembersInjector10;

  private MembersInjector<BaseCommonActivity<StudyCoinInvitePresenter>>
      baseCommonActivityMembersInjector11;

  private MembersInjector<BaseCommonActivity<StudyCoinOfMinePresenter>>
      baseCommonActivityMembersInjector12;

  private MembersInjector<BaseCommonActivity<OrderCenterPresenter>>
      baseCommonActivityMembersInjector13;

  private MembersInjector<BaseCommonActivity<ChangePhonePresenter>>
      baseCommonActivityMembersInjector14;

  private MembersInjector<BaseCommonActivity<AccountBindingPresenter>>
      baseCommonActivityMembersInjector15;

  private MembersInjector<BaseCommonActivity<WechatUnbindingPresenter>>
      baseCommonActivityMembersInjector16;

  private MembersInjector<BaseCommonActivity<MainPresenter>> baseCommonActivityMembersInjector17;

  private MembersInjector<BaseCommonActivity<HomeVideoCompPresenter>>
      baseCommonActivityMembersInjector18;

  private MembersInjector<BaseCommonActivity<VIPTrialPresenter>> baseCommonActivityMembersInjector19;

  private MembersInjector<BaseCommonActivity<InputPhoneCodePresenter>>
      baseCommonActivityMembersInjector2;

  private MembersInjector<BaseCommonActivity<NetErrorVideoPresenter>>
      baseCommonActivityMembersInjector20;

  private MembersInjector<BaseCommonActivity<EmptyActivityPresenter>>
      baseCommonActivityMembersInjector21;

  private MembersInjector<BaseCommonActivity<HomeCultureActivityPresenter>>
      baseCommonActivityMembersInjector22;

  private MembersInjector<BaseCommonActivity<CardDetailPresenter>> baseCommonActivityMembersInjector23;

  private MembersInjector<BaseCommonActivity<LoginBindPresenter>> baseCommonActivityMembersInjector3;

  private MembersInjector<BaseCommonActivity<ComnPhonePwdLoginPresenter>>
      baseCommonActivityMembersInjector4;

  private MembersInjector<BaseCommonActivity<CommonePresenter>> baseCommonActivityMembersInjector5;

  private MembersInjector<BaseCommonActivity<QrScanPresenter>> baseCommonActivityMembersInjector6;

  private MembersInjector<BaseCommonActivity<StudyCoinGetPresenter>>
      baseCommonActivityMembersInjector7;

  private MembersInjector<BaseCommonActivity<WeixinFocusPresenter>>
      baseCommonActivityMembersInjector8;

  private MembersInjector<BaseCommonActivity<HomeCoinUnlockPresenter>>
      baseCommonActivityMembersInjector9;

  /**
   * BaseCommonComActivity injectors sit two delegations above a BaseQkActivity injector, going
   * through a BaseQkComActivity injector. They add nothing to what the presenter step sets.
   */
  private MembersInjector<BaseCommonComActivity<StudyCoinShortPresenter>>
      baseCommonComActivityMembersInjector;

  private MembersInjector<BaseCommonComActivity<NetDiagnosisPresenter>>
      baseCommonComActivityMembersInjector1;

  /**
   * BaseCommonRyActivity injectors are keyed by presenter and adapter type. The adapter appears
   * only in the type arguments; no adapter provider is wired anywhere in this component. Each one
   * delegates through a BaseQkRyActivity injector down to the BaseQkActivity injector that
   * supplies the presenter.
   */
  private MembersInjector<BaseCommonRyActivity<ExchangeStorePresenter, ExchangeStorePropAdapter>>
      baseCommonRyActivityMembersInjector;

  private MembersInjector<BaseCommonRyActivity<ExchangeStoreDetailPresenter, ExchangeStoreExchangeDetailAdapter>>
      baseCommonRyActivityMembersInjector1;

  private MembersInjector<BaseCommonRyActivity<StudyCoinListPresenter, PowerListAdapter>>
      baseCommonRyActivityMembersInjector2;

  private MembersInjector<BaseCommonRyActivity<MessageCenterPresenter, MessageCenterAdapter>>
      baseCommonRyActivityMembersInjector3;

  private MembersInjector<BaseCommonRyActivity<HomeCourseColumnPresenter, HomeCourseListAdapter>>
      baseCommonRyActivityMembersInjector4;

  private MembersInjector<BaseCommonRyActivity<HomeTeachingChangePresenter, HomeTeachingChangeAdapter>>
      baseCommonRyActivityMembersInjector5;

  private MembersInjector<BaseCommonRyActivity<PunchCardPresenter, PunchCardAdapter>>
      baseCommonRyActivityMembersInjector6;

  private MembersInjector<BaseCommonRyActivity<CultureDetailPresenter, CultureDetailListAdapter>>
      baseCommonRyActivityMembersInjector7;

  /**
   * BaseLoginActivity injectors delegate through a BaseCommonActivity injector to a BaseQkActivity
   * injector. The login-type activity injectors that follow use them as their supertype step
   * before setting their own settings helpers.
   */
  private MembersInjector<BaseLoginActivity<LoginPresenter>> baseLoginActivityMembersInjector;

  private MembersInjector<BaseLoginActivity<InputPhoneCodePresenter>>
      baseLoginActivityMembersInjector1;

  private MembersInjector<BaseLoginActivity<LoginBindPresenter>> baseLoginActivityMembersInjector2;

  private MembersInjector<BaseLoginActivity<ComnPhonePwdLoginPresenter>>
      baseLoginActivityMembersInjector3;

  private MembersInjector<BaseLoginActivity<ChangePhonePresenter>> baseLoginActivityMembersInjector4;

  /**
   * BaseQkActivity injectors are the only base-layer injectors that take a provider. Each is
   * created with a noOp supertype and one presenter provider. Every activity chain in this
   * component ends in one of them, so each injected activity receives its presenter from here.
   */
  private MembersInjector<BaseQkActivity<LoginPresenter>> baseQkActivityMembersInjector;

  private MembersInjector<BaseQkActivity<CommonePresenter>> baseQkActivityMembersInjector1;

  private MembersInjector<BaseQkActivity<FeedListPresenter>> baseQkActivityMembersInjector10;

  private MembersInjector<BaseQkActivity<ExchangeStorePresenter>> baseQkActivityMembersInjector11;

  private MembersInjector<BaseQkActivity<ExchangeStoreDetailPresenter>> baseQkActivityMembersInjector12;

  private MembersInjector<BaseQkActivity<StudyCoinGetPresenter>> baseQkActivityMembersInjector13;

  private MembersInjector<BaseQkActivity<WeixinFocusPresenter>> baseQkActivityMembersInjector14;

  private MembersInjector<BaseQkActivity<HomeCoinUnlockPresenter>> baseQkActivityMembersInjector15;

  private MembersInjector<BaseQkActivity<LearnCoinUnlockPresenter>> baseQkActivityMembersInjector16;

  private MembersInjector<BaseQkActivity<StudyCoinInvitePresenter>> baseQkActivityMembersInjector17;

  private MembersInjector<BaseQkActivity<StudyCoinListPresenter>> baseQkActivityMembersInjector18;

  private MembersInjector<BaseQkActivity<StudyCoinShortPresenter>> baseQkActivityMembersInjector19;

  private MembersInjector<BaseQkActivity<SplashPresenter>> baseQkActivityMembersInjector2;

  private MembersInjector<BaseQkActivity<StudyCoinOfMinePresenter>> baseQkActivityMembersInjector20;

  private MembersInjector<BaseQkActivity<OrderCenterPresenter>> baseQkActivityMembersInjector21;

  private MembersInjector<BaseQkActivity<OrderDetailPresenter>> baseQkActivityMembersInjector22;

  private MembersInjector<BaseQkActivity<MessageCenterPresenter>> baseQkActivityMembersInjector23;

  private MembersInjector<BaseQkActivity<FinderDetailPresenter>> baseQkActivityMembersInjector24;

  private MembersInjector<BaseQkActivity<FinderVideoDetailPresenter>> baseQkActivityMembersInjector25;

  private MembersInjector<BaseQkActivity<ReduceLeMoneyPresenter>> baseQkActivityMembersInjector26;

  private MembersInjector<BaseQkActivity<MinePresenter>> baseQkActivityMembersInjector27;

  private MembersInjector<BaseQkActivity<SettingsPresenter>> baseQkActivityMembersInjector28;

  private MembersInjector<BaseQkActivity<CropAvatarPresenter>> baseQkActivityMembersInjector29;

  private MembersInjector<BaseQkActivity<InputPhoneCodePresenter>> baseQkActivityMembersInjector3;

  private MembersInjector<BaseQkActivity<SelectSheShiQuPresenter>> baseQkActivityMembersInjector30;

  private MembersInjector<BaseQkActivity<ChangePhonePresenter>> baseQkActivityMembersInjector31;

  private MembersInjector<BaseQkActivity<AccountBindingPresenter>> baseQkActivityMembersInjector32;

  private MembersInjector<BaseQkActivity<WechatUnbindingPresenter>> baseQkActivityMembersInjector33;

  private MembersInjector<BaseQkActivity<MainPresenter>> baseQkActivityMembersInjector34;

  private MembersInjector<BaseQkActivity<HomeVideoCompPresenter>> baseQkActivityMembersInjector35;

  private MembersInjector<BaseQkActivity<HomeCourseColumnPresenter>> baseQkActivityMembersInjector36;

  private MembersInjector<BaseQkActivity<HomeTeachingChangePresenter>> baseQkActivityMembersInjector37;

  private MembersInjector<BaseQkActivity<VIPTrialPresenter>> baseQkActivityMembersInjector38;

  private MembersInjector<BaseQkActivity<SensorsDebugPresenter>> baseQkActivityMembersInjector39;

  private MembersInjector<BaseQkActivity<LoginBindPresenter>> baseQkActivityMembersInjector4;

  private MembersInjector<BaseQkActivity<PunchCardPresenter>> baseQkActivityMembersInjector40;

  private MembersInjector<BaseQkActivity<NetDiagnosisPresenter>> baseQkActivityMembersInjector41;

  private MembersInjector<BaseQkActivity<NetErrorVideoPresenter>> baseQkActivityMembersInjector42;

  private MembersInjector<BaseQkActivity<CultureDetailPresenter>> baseQkActivityMembersInjector43;

  private MembersInjector<BaseQkActivity<EmptyActivityPresenter>> baseQkActivityMembersInjector44;

  private MembersInjector<BaseQkActivity<HomeCultureActivityPresenter>> baseQkActivityMembersInjector45;

  private MembersInjector<BaseQkActivity<FeedBackListPresenter>> baseQkActivityMembersInjector46;

  private MembersInjector<BaseQkActivity<ShoppingCartPresenter>> baseQkActivityMembersInjector47;

  private MembersInjector<BaseQkActivity<CardDetailPresenter>> baseQkActivityMembersInjector48;

  private MembersInjector<BaseQkActivity<CompleteInfoPresenter>> baseQkActivityMembersInjector5;

  private MembersInjector<BaseQkActivity<ComnPhonePwdLoginPresenter>> baseQkActivityMembersInjector6;

  private MembersInjector<BaseQkActivity<QrScanPresenter>> baseQkActivityMembersInjector7;

  private MembersInjector<BaseQkActivity<UpdateGradePresenter>> baseQkActivityMembersInjector8;

  private MembersInjector<BaseQkActivity<FeedBackPresenter>> baseQkActivityMembersInjector9;

  /**
   * BaseQkComActivity injectors are plain delegations to a BaseQkActivity injector. The first one,
   * over CommonePresenter, serves UserExpActivity directly. The others feed the
   * BaseCommonComActivity layer, or the activity injector itself.
   */
  private MembersInjector<BaseQkComActivity<CommonePresenter>> baseQkComActivityMembersInjector;

  private MembersInjector<BaseQkComActivity<StudyCoinShortPresenter>>
      baseQkComActivityMembersInjector1;

  private MembersInjector<BaseQkComActivity<FinderVideoDetailPresenter>>
      baseQkComActivityMembersInjector2;

  private MembersInjector<BaseQkComActivity<NetDiagnosisPresenter>> baseQkComActivityMembersInjector3;

  private MembersInjector<BaseQkComActivity<ShoppingCartPresenter>> baseQkComActivityMembersInjector4;

  /**
   * Two BaseQkRyActivity injectors use CompleteInfoPresenter: this one with HomeGradeAdapter and
   * number 6 with GradeAdapter. Both delegate to the same baseQkActivityMembersInjector5, so the
   * presenter step for them is identical.
   */
  private MembersInjector<BaseQkRyActivity<CompleteInfoPresenter, HomeGradeAdapter>>
      baseQkRyActivityMembersInjector;

  private MembersInjector<BaseQkRyActivity<FeedListPresenter, FeedListAdapter>>
      baseQkRyActivityMembersInjector1;

  private MembersInjector<BaseQkRyActivity<PunchCardPresenter, PunchCardAdapter>>
      baseQkRyActivityMembersInjector10;

  private MembersInjector<BaseQkRyActivity<CultureDetailPresenter, CultureDetailListAdapter>>
      baseQkRyActivityMembersInjector11;

  private MembersInjector<BaseQkRyActivity<FeedBackListPresenter, FeedBackListAdapter>>
      baseQkRyActivityMembersInjector12;

  private MembersInjector<BaseQkRyActivity<ExchangeStorePresenter, ExchangeStorePropAdapter>>
      baseQkRyActivityMembersInjector2;

  private MembersInjector<BaseQkRyActivity<ExchangeStoreDetailPresenter, ExchangeStoreExchangeDetailAdapter>>
      baseQkRyActivityMembersInjector3;

  private MembersInjector<BaseQkRyActivity<StudyCoinListPresenter, PowerListAdapter>>
      baseQkRyActivityMembersInjector4;

  private MembersInjector<BaseQkRyActivity<MessageCenterPresenter, MessageCenterAdapter>>
      baseQkRyActivityMembersInjector5;

  private MembersInjector<BaseQkRyActivity<CompleteInfoPresenter, GradeAdapter>>
      baseQkRyActivityMembersInjector6;

  private MembersInjector<BaseQkRyActivity<HomeCourseColumnPresenter, HomeCourseListAdapter>>
      baseQkRyActivityMembersInjector7;

  private MembersInjector<BaseQkRyActivity<HomeTeachingChangePresenter, HomeTeachingChangeAdapter>>
      baseQkRyActivityMembersInjector8;

  private MembersInjector<BaseQkRyActivity<SensorsDebugPresenter, SensorsEventListAdapter>>
      baseQkRyActivityMembersInjector9;

  private MembersInjector<CardDetailActivity> cardDetailActivityMembersInjector;

  private MembersInjector<CardDetailPresenter> cardDetailPresenterMembersInjector;

  private Provider<CardDetailPresenter> cardDetailPresenterProvider;

  private MembersInjector<ChangePhonePresenter> changePhonePresenterMembersInjector;

  private Provider<ChangePhonePresenter> changePhonePresenterProvider;

  private Provider<CommonServiceApi> commonServiceApiProvider;

  private Provider<CommonePresenter> commonePresenterProvider;

  private MembersInjector<ComnPhonePwdLoginActivity> comnPhonePwdLoginActivityMembersInjector;

  private MembersInjector<ComnPhonePwdLoginPresenter> comnPhonePwdLoginPresenterMembersInjector;

  private Provider<ComnPhonePwdLoginPresenter> comnPhonePwdLoginPresenterProvider;

  private MembersInjector<CompleteInfoPresenter> completeInfoPresenterMembersInjector;

  private Provider<CompleteInfoPresenter> completeInfoPresenterProvider;

  /**
   * The two CompleteInfo_2Activity injectors split by adapter type. The HomeGradeAdapter one
   * serves SelectGradeActivity. The GradeAdapter one serves AddSchool, ModifyNickName,
   * ModifySexArea, SelectAvatar and UserProfileSetting activities.
   */
  private MembersInjector<CompleteInfo_2Activity<CompleteInfoPresenter, HomeGradeAdapter>>
      completeInfo_2ActivityMembersInjector;

  private MembersInjector<CompleteInfo_2Activity<CompleteInfoPresenter, GradeAdapter>>
      completeInfo_2ActivityMembersInjector1;

  private MembersInjector<CropAvatarActivity> cropAvatarActivityMembersInjector;

  private Provider<CropAvatarPresenter> cropAvatarPresenterProvider;

  private MembersInjector<CultureDetailActivity> cultureDetailActivityMembersInjector;

  private MembersInjector<CultureDetailPresenter> cultureDetailPresenterMembersInjector;

  private Provider<CultureDetailPresenter> cultureDetailPresenterProvider;

  private MembersInjector<DivisionNoticeActivity> divisionNoticeActivityMembersInjector;

  private Provider<EmptyActivityPresenter> emptyActivityPresenterProvider;

  private MembersInjector<ExchangeStoreActivity> exchangeStoreActivityMembersInjector;

  private MembersInjector<ExchangeStoreDetailActivity> exchangeStoreDetailActivityMembersInjector;

  private MembersInjector<ExchangeStoreDetailPresenter> exchangeStoreDetailPresenterMembersInjector;

  private Provider<ExchangeStoreDetailPresenter> exchangeStoreDetailPresenterProvider;

  private MembersInjector<ExchangeStorePresenter> exchangeStorePresenterMembersInjector;

  private Provider<ExchangeStorePresenter> exchangeStorePresenterProvider;

  private MembersInjector<FeedBackListActivity> feedBackListActivityMembersInjector;

  private MembersInjector<FeedBackListPresenter> feedBackListPresenterMembersInjector;

  private Provider<FeedBackListPresenter> feedBackListPresenterProvider;

  private MembersInjector<FeedBackPresenter> feedBackPresenterMembersInjector;

  private Provider<FeedBackPresenter> feedBackPresenterProvider;

  private MembersInjector<FeedListActivity> feedListActivityMembersInjector;

  private MembersInjector<FeedListPresenter> feedListPresenterMembersInjector;

  private Provider<FeedListPresenter> feedListPresenterProvider;

  private MembersInjector<FinderDetailPresenter> finderDetailPresenterMembersInjector;

  private Provider<FinderDetailPresenter> finderDetailPresenterProvider;

  private Provider<FinderServiceApi> finderServiceApiProvider;

  private MembersInjector<FinderVideoColumnActivity> finderVideoColumnActivityMembersInjector;

  private MembersInjector<FinderVideoDetailActivity> finderVideoDetailActivityMembersInjector;

  private MembersInjector<FinderVideoDetailPresenter> finderVideoDetailPresenterMembersInjector;

  private Provider<FinderVideoDetailPresenter> finderVideoDetailPresenterProvider;

  private MembersInjector<ForceUpdateActivity> forceUpdateActivityMembersInjector;

  /**
   * The providers whose names start with get bridge to ApplicationComponent methods. They call the
   * parent on every get() and keep no value of their own, so whatever sharing the parent does is
   * what the activities see.
   */
  private Provider<CookieJarImpl> getCookieStoreProvider;

  private Provider<GuideOneSettingHelper> getGuideOneSettingHelperProvider;

  private Provider<RemindEyesUtil> getRemindEyesUtilProvider;

  /**
   * Root of every service API provider in this component. Each ...ServiceApi_Factory is created
   * from this provider rather than from a Retrofit instance, so Retrofit is only requested from
   * the parent once an API object is actually needed.
   */
  private Provider<Retrofit> getRetrofitProvider;

  private Provider<SettingPrefHelper> getSettingPrefHelperProvider;

  private MembersInjector<HomeCoinUnlockActivity> homeCoinUnlockActivityMembersInjector;

  private MembersInjector<HomeCoinUnlockPresenter> homeCoinUnlockPresenterMembersInjector;

  private Provider<HomeCoinUnlockPresenter> homeCoinUnlockPresenterProvider;

  private MembersInjector<HomeCourseColumnActivity> homeCourseColumnActivityMembersInjector;

  private MembersInjector<HomeCourseColumnPresenter> homeCourseColumnPresenterMembersInjector;

  private Provider<HomeCourseColumnPresenter> homeCourseColumnPresenterProvider;

  private MembersInjector<HomeCultureActivity> homeCultureActivityMembersInjector;

  private MembersInjector<HomeCultureActivityPresenter> homeCultureActivityPresenterMembersInjector;

  private Provider<HomeCultureActivityPresenter> homeCultureActivityPresenterProvider;

  private Provider<HomeServiceApi> homeServiceApiProvider;

  private MembersInjector<HomeTeachingChangeActivity> homeTeachingChangeActivityMembersInjector;

  private MembersInjector<HomeTeachingChangePresenter> homeTeachingChangePresenterMembersInjector;

  private Provider<HomeTeachingChangePresenter> homeTeachingChangePresenterProvider;

  private MembersInjector<HomeVideoCompActivity> homeVideoCompActivityMembersInjector;

  private MembersInjector<HomeVideoCompPresenter> homeVideoCompPresenterMembersInjector;

  private Provider<HomeVideoCompPresenter> homeVideoCompPresenterProvider;

  private MembersInjector<InputPhoneCodePresenter> inputPhoneCodePresenterMembersInjector;

  private Provider<InputPhoneCodePresenter> inputPhoneCodePresenterProvider;

  private MembersInjector<LearnCoinUnlockActivity> learnCoinUnlockActivityMembersInjector;

  private MembersInjector<LearnCoinUnlockPresenter> learnCoinUnlockPresenterMembersInjector;

  private Provider<LearnCoinUnlockPresenter> learnCoinUnlockPresenterProvider;

  private MembersInjector<LoginBindPhoneActivity> loginBindPhoneActivityMembersInjector;

  private MembersInjector<LoginBindPresenter> loginBindPresenterMembersInjector;

  private Provider<LoginBindPresenter> loginBindPresenterProvider;

  private MembersInjector<LoginPresenter> loginPresenterMembersInjector;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<MainPresenter> mainPresenterMembersInjector;

  private Provider<MainPresenter> mainPresenterProvider;

  private MembersInjector<MessageCenterActivity> messageCenterActivityMembersInjector;

  private MembersInjector<MessageCenterPresenter> messageCenterPresenterMembersInjector;

  private Provider<MessageCenterPresenter> messageCenterPresenterProvider;

  private MembersInjector<MineActivity> mineActivityMembersInjector;

  private MembersInjector<MinePresenter> minePresenterMembersInjector;

  private Provider<MinePresenter> minePresenterProvider;

  private MembersInjector<ModifyNickNameActivity> modifyNickNameActivityMembersInjector;

  private MembersInjector<ModifySexAreaActivity> modifySexAreaActivityMembersInjector;

  private MembersInjector<NetDiagnosisActivity> netDiagnosisActivityMembersInjector;

  private Provider<NetDiagnosisPresenter> netDiagnosisPresenterProvider;

  private MembersInjector<NetErrorVideoActivity> netErrorVideoActivityMembersInjector;

  private MembersInjector<NetErrorVideoPresenter> netErrorVideoPresenterMembersInjector;

  private Provider<NetErrorVideoPresenter> netErrorVideoPresenterProvider;

  private MembersInjector<OrderCenterActivity> orderCenterActivityMembersInjector;

  private MembersInjector<OrderCenterPresenter> orderCenterPresenterMembersInjector;

  private Provider<OrderCenterPresenter> orderCenterPresenterProvider;

  private MembersInjector<OrderDetailActivity> orderDetailActivityMembersInjector;

  private MembersInjector<OrderDetailPresenter> orderDetailPresenterMembersInjector;

  private Provider<OrderDetailPresenter> orderDetailPresenterProvider;

  /**
   * PayServiceApi from the base.api package, used only by OrderDetailPresenter.
   */
  private Provider<PayServiceApi> payServiceApiProvider;

  /**
   * A different class with the same simple name, from the libpay.api package. It is written fully
   * qualified because the import already binds PayServiceApi to the base.api type. Only
   * ShoppingCartPresenter uses it.
   */
  private Provider<com.cyvitec.tiku.libpay.api.PayServiceApi> payServiceApiProvider1;

  private MembersInjector<PhoneLoginActivity> phoneLoginActivityMembersInjector;

  private MembersInjector<PunchCardActivity> punchCardActivityMembersInjector;

  private MembersInjector<PunchCardPresenter> punchCardPresenterMembersInjector;

  private Provider<PunchCardPresenter> punchCardPresenterProvider;

  private MembersInjector<QrScanPresenter> qrScanPresenterMembersInjector;

  private Provider<QrScanPresenter> qrScanPresenterProvider;

  private MembersInjector<ReduceLeMoneyActivity> reduceLeMoneyActivityMembersInjector;

  private MembersInjector<ReduceLeMoneyPresenter> reduceLeMoneyPresenterMembersInjector;

  private Provider<ReduceLeMoneyPresenter> reduceLeMoneyPresenterProvider;

  private MembersInjector<RemindEyesActivity> remindEyesActivityMembersInjector;

  private MembersInjector<ScanQrCodeActivity> scanQrCodeActivityMembersInjector;

  private MembersInjector<SelectAvatarActivity> selectAvatarActivityMembersInjector;

  private MembersInjector<SelectGradeActivity> selectGradeActivityMembersInjector;

  private MembersInjector<SelectLoginActivity> selectLoginActivityMembersInjector;

  private MembersInjector<SelectSheShiQuActivity> selectSheShiQuActivityMembersInjector;

  private MembersInjector<SelectSheShiQuPresenter> selectSheShiQuPresenterMembersInjector;

  private Provider<SelectSheShiQuPresenter> selectSheShiQuPresenterProvider;

  private MembersInjector<SensorsDebugActivity> sensorsDebugActivityMembersInjector;

  private Provider<SensorsDebugPresenter> sensorsDebugPresenterProvider;

  private MembersInjector<SetActivity> setActivityMembersInjector;

  private MembersInjector<SettingsPresenter> settingsPresenterMembersInjector;

  private Provider<SettingsPresenter> settingsPresenterProvider;

  private MembersInjector<ShoppingCartActivity> shoppingCartActivityMembersInjector;

  private MembersInjector<ShoppingCartPresenter> shoppingCartPresenterMembersInjector;

  private Provider<ShoppingCartPresenter> shoppingCartPresenterProvider;

  private MembersInjector<ShowImageActivity> showImageActivityMembersInjector;

  private MembersInjector<SignRewardActivity> signRewardActivityMembersInjector;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private MembersInjector<SplashPresenter> splashPresenterMembersInjector;

  private Provider<SplashPresenter> splashPresenterProvider;

  private Provider<StaticDataServiceApi> staticDataServiceApiProvider;

  private Provider<StoreServiceApi> storeServiceApiProvider;

  private MembersInjector<StudyCoinGetActivity> studyCoinGetActivityMembersInjector;

  private MembersInjector<StudyCoinGetPresenter> studyCoinGetPresenterMembersInjector;

  private Provider<StudyCoinGetPresenter> studyCoinGetPresenterProvider;

  private MembersInjector<StudyCoinInviteActivity> studyCoinInviteActivityMembersInjector;

  private MembersInjector<StudyCoinInvitePresenter> studyCoinInvitePresenterMembersInjector;

  private Provider<StudyCoinInvitePresenter> studyCoinInvitePresenterProvider;

  private MembersInjector<StudyCoinListActivity> studyCoinListActivityMembersInjector;

  private MembersInjector<StudyCoinListPresenter> studyCoinListPresenterMembersInjector;

  private Provider<StudyCoinListPresenter> studyCoinListPresenterProvider;

  private MembersInjector<StudyCoinOfMineActivity> studyCoinOfMineActivityMembersInjector;

  private MembersInjector<StudyCoinOfMinePresenter> studyCoinOfMinePresenterMembersInjector;

  private Provider<StudyCoinOfMinePresenter> studyCoinOfMinePresenterProvider;

  private MembersInjector<StudyCoinShortActivity> studyCoinShortActivityMembersInjector;

  private MembersInjector<StudyCoinShortPresenter> studyCoinShortPresenterMembersInjector;

  private Provider<StudyCoinShortPresenter> studyCoinShortPresenterProvider;

  private Provider<StudyServiceApi> studyServiceApiProvider;

  private MembersInjector<UpdateGradeActivity> updateGradeActivityMembersInjector;

  private MembersInjector<UpdateGradePresenter> updateGradePresenterMembersInjector;

  private Provider<UpdateGradePresenter> updateGradePresenterProvider;

  private MembersInjector<UserAccountBindingActivity> userAccountBindingActivityMembersInjector;

  private MembersInjector<UserChangePhoneActivity> userChangePhoneActivityMembersInjector;

  private MembersInjector<UserExpActivity> userExpActivityMembersInjector;

  private MembersInjector<UserProfileSettingActivity> userProfileSettingActivityMembersInjector;

  private Provider<UserServiceApi> userServiceApiProvider;

  private MembersInjector<UserWechatUnbindingActivity> userWechatUnbindingActivityMembersInjector;

  private MembersInjector<VIPTrialDialogActivity> vIPTrialDialogActivityMembersInjector;

  private MembersInjector<VIPTrialPresenter> vIPTrialPresenterMembersInjector;

  private Provider<VIPTrialPresenter> vIPTrialPresenterProvider;

  private MembersInjector<WebViewActivity> webViewActivityMembersInjector;

  private MembersInjector<WechatUnbindingPresenter> wechatUnbindingPresenterMembersInjector;

  private Provider<WechatUnbindingPresenter> wechatUnbindingPresenterProvider;

  private MembersInjector<WeixinFocusActivity> weixinFocusActivityMembersInjector;

  private MembersInjector<WeixinFocusPresenter> weixinFocusPresenterMembersInjector;

  private Provider<WeixinFocusPresenter> weixinFocusPresenterProvider;

  /**
   * The four initialize calls must keep this order. Each later step reads fields set by an earlier
   * one: initialize1 starts from exchangeStorePresenterProvider, initialize2 from
   * minePresenterMembersInjector, and initialize3 from netErrorVideoPresenterMembersInjector. Each
   * step would otherwise pass a field that is still null into a create call.
   */
  private DaggerComActComponent(Builder builder) {
    initialize(builder);
    initialize1(builder);
    initialize2(builder);
    initialize3(builder);
  }

  /**
   * Entry point for callers. They set both the activity module and the application component on
   * the returned Builder and then call build(); no other constructor is reachable.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires the first group of fields. This covers the ApplicationComponent bridges, the User,
   * StaticData, Home, Common and Store service APIs, and the chains for the login screens, splash,
   * grade selection, the CommonePresenter screens, QR scan, grade update, feedback and the start
   * of the exchange store. Java passes each field's current value into create, so within this
   * method every provider must be assigned before the line that hands it on.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Adapts ApplicationComponent.getRetrofit() to a Provider. The parent is called on every
    // get(), not once here, so a parent returning null shows up as a NullPointerException only
    // when the first service API is requested.
    this.getRetrofitProvider =
        new Factory<Retrofit>() {
          // Read from the Builder once, when this anonymous factory is created. Setting a
          // different component on the Builder afterwards does not change what this factory calls.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Retrofit get() {
            Retrofit getRetrofitResult = applicationComponent.getRetrofit();
            // Stops null at the bridge, so the API factories built on this provider never receive
            // a null Retrofit.
            if (getRetrofitResult == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return getRetrofitResult;
          }
        };

    // UserServiceApi is the most widely shared API here. It feeds the AccountPresenter injectors
    // and many single-field presenter injectors. Nothing in this component caches it, so repeat
    // get() calls go back through the factory each time.
    this.userServiceApiProvider =
        UserServiceApi_Factory.create(getRetrofitProvider);

    // Bridge to ApplicationComponent.getSettingPrefHelper(), with the same null rule as the
    // Retrofit bridge. Many activity and presenter injectors below take this provider as an extra
    // member source.
    this.getSettingPrefHelperProvider =
        new Factory<SettingPrefHelper>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SettingPrefHelper get() {
            SettingPrefHelper getSettingPrefHelperResult = applicationComponent.getSettingPrefHelper();
            if (getSettingPrefHelperResult == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return getSettingPrefHelperResult;
          }
        };

    // Bridge to the parent's GuideOneSettingHelper. It is used by the AccountPresenter layer,
    // LoginPresenter, MinePresenter, MainPresenter and the login activities' own injectors.
    this.getGuideOneSettingHelperProvider =
        new Factory<GuideOneSettingHelper>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GuideOneSettingHelper get() {
            GuideOneSettingHelper getGuideOneSettingHelperResult =
                applicationComponent.getGuideOneSettingHelper();
            if (getGuideOneSettingHelperResult == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return getGuideOneSettingHelperResult;
          }
        };

    this.staticDataServiceApiProvider =
        StaticDataServiceApi_Factory.create(getRetrofitProvider);

    // Bridge to the parent's RemindEyesUtil. It is read by the AccountPresenter layer,
    // MainActivity and RemindEyesActivity.
    this.getRemindEyesUtilProvider =
        new Factory<RemindEyesUtil>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public RemindEyesUtil get() {
            RemindEyesUtil getRemindEyesUtilResult = applicationComponent.getRemindEyesUtil();
            if (getRemindEyesUtilResult == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return getRemindEyesUtilResult;
          }
        };

    // noOp as supertype means nothing above AccountPresenter gets members injected. The five
    // providers listed here are what the AccountPresenter layer receives for LoginPresenter.
    this.accountPresenterMembersInjector =
        AccountPresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            userServiceApiProvider,
            getSettingPrefHelperProvider,
            getGuideOneSettingHelperProvider,
            staticDataServiceApiProvider,
            getRemindEyesUtilProvider);

    this.homeServiceApiProvider =
        HomeServiceApi_Factory.create(getRetrofitProvider);

    // LoginPresenter's injector runs the AccountPresenter step above first and then sets
    // LoginPresenter's own members. Those come from the two settings helpers and HomeServiceApi,
    // so both layers draw on the same helper providers.
    this.loginPresenterMembersInjector =
        LoginPresenter_MembersInjector.create(
            accountPresenterMembersInjector,
            getSettingPrefHelperProvider,
            getGuideOneSettingHelperProvider,
            homeServiceApiProvider);

    // Every get() from this provider yields a LoginPresenter with the injector above applied. This
    // is the object that SelectLoginActivity's base step stores.
    this.loginPresenterProvider =
        LoginPresenter_Factory.create(loginPresenterMembersInjector);

    // Presenter step for SelectLoginActivity. The two delegatingTo lines below reuse this same
    // injector object for the BaseCommonActivity and BaseLoginActivity levels.
    this.baseQkActivityMembersInjector =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), loginPresenterProvider);

    // delegatingTo reuses the BaseQkActivity injector unchanged. Injecting at this level fills
    // only the presenter member that BaseQkActivity's injector sets.
    this.baseCommonActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector);

    this.baseLoginActivityMembersInjector =
        MembersInjectors.delegatingTo(baseCommonActivityMembersInjector);

    // SelectLoginActivity's injector runs the base chain first, which sets the LoginPresenter. It
    // then sets the activity's own members from SettingPrefHelper and GuideOneSettingHelper.
    this.selectLoginActivityMembersInjector =
        SelectLoginActivity_MembersInjector.create(
            baseLoginActivityMembersInjector,
            getSettingPrefHelperProvider,
            getGuideOneSettingHelperProvider);

    // CommonePresenter is built with a noOp injector, so its instances get no members injected by
    // this component.
    this.commonePresenterProvider =
        CommonePresenter_Factory.create(MembersInjectors.noOp());

    // Shared presenter step for every CommonePresenter screen. ForceUpdateActivity uses it
    // directly. WebView, ShowImage, DivisionNotice and RemindEyes activities reach it through
    // baseCommonActivityMembersInjector5, and UserExpActivity through
    // baseQkComActivityMembersInjector.
    this.baseQkActivityMembersInjector1 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), commonePresenterProvider);

    // CommonServiceApi is created here because the next injector, ForceUpdateActivity's, needs it.
    // SplashPresenter, CompleteInfoPresenter, the feedback presenters, SettingsPresenter and
    // MainPresenter reuse it later.
    this.commonServiceApiProvider =
        CommonServiceApi_Factory.create(getRetrofitProvider);

    // ForceUpdateActivity sits directly on the BaseQkActivity step, with no BaseCommonActivity
    // level. Its own member is filled from CommonServiceApi.
    this.forceUpdateActivityMembersInjector =
        ForceUpdateActivity_MembersInjector.create(
            baseQkActivityMembersInjector1,
            commonServiceApiProvider);

    // SplashPresenter has no AccountPresenter layer; its supertype step is noOp. It takes
    // CommonServiceApi, StaticDataServiceApi and SettingPrefHelper.
    this.splashPresenterMembersInjector =
        SplashPresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            commonServiceApiProvider,
            staticDataServiceApiProvider,
            getSettingPrefHelperProvider);

    this.splashPresenterProvider =
        SplashPresenter_Factory.create(splashPresenterMembersInjector);

    this.baseQkActivityMembersInjector2 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), splashPresenterProvider);

    this.baseCommonActivityMembersInjector1 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector2);

    // SplashActivity lives in com.cyvitec.tiku.ui.activity rather than the base package, yet this
    // same component injects it. Its own field is the settings helper.
    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(
            baseCommonActivityMembersInjector1,
            getSettingPrefHelperProvider);

    // Same five providers as the first AccountPresenter injector. It is typed for the
    // InputPhoneCodeContract view with PhoneLoginActivity and becomes InputPhoneCodePresenter's
    // supertype step.
    this.accountPresenterMembersInjector1 =
        AccountPresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            userServiceApiProvider,
            getSettingPrefHelperProvider,
            getGuideOneSettingHelperProvider,
            staticDataServiceApiProvider,
            getRemindEyesUtilProvider);

    // InputPhoneCodePresenter gets UserServiceApi and the two settings helpers at its own level as
    // well. The AccountPresenter step above has already been given the same providers.
    this.inputPhoneCodePresenterMembersInjector =
        InputPhoneCodePresenter_MembersInjector.create(
            accountPresenterMembersInjector1,
            userServiceApiProvider,
            getSettingPrefHelperProvider,
            getGuideOneSettingHelperProvider);

    this.inputPhoneCodePresenterProvider =
        InputPhoneCodePresenter_Factory.create(inputPhoneCodePresenterMembersInjector);

    // Presenter step for PhoneLoginActivity. The delegation chain that follows mirrors the
    // SelectLoginActivity one: BaseQkActivity, then BaseCommonActivity, then BaseLoginActivity.
    this.baseQkActivityMembersInjector3 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), inputPhoneCodePresenterProvider);

    this.baseCommonActivityMembersInjector2 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector3);

    this.baseLoginActivityMembersInjector1 =
        MembersInjectors.delegatingTo(baseCommonActivityMembersInjector2);

    // PhoneLoginActivity's own members come from the two settings helpers, after the base chain
    // has set its InputPhoneCodePresenter.
    this.phoneLoginActivityMembersInjector =
        PhoneLoginActivity_MembersInjector.create(
            baseLoginActivityMembersInjector1,
            getSettingPrefHelperProvider,
            getGuideOneSettingHelperProvider);

    // Third copy of the AccountPresenter setup, typed for LoginBindContract with
    // LoginBindPhoneActivity.
    this.accountPresenterMembersInjector2 =
        AccountPresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            userServiceApiProvider,
            getSettingPrefHelperProvider,
            getGuideOneSettingHelperProvider,
            staticDataServiceApiProvider,
            getRemindEyesUtilProvider);

    // LoginBindPresenter adds only UserServiceApi and SettingPrefHelper at its own level.
    // GuideOneSettingHelper still reaches its AccountPresenter layer through the supertype step.
    this.loginBindPresenterMembersInjector =
        LoginBindPresenter_MembersInjector.create(
            accountPresenterMembersInjector2, userServiceApiProvider, getSettingPrefHelperProvider);

    this.loginBindPresenterProvider =
        LoginBindPresenter_Factory.create(loginBindPresenterMembersInjector);

    this.baseQkActivityMembersInjector4 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), loginBindPresenterProvider);

    this.baseCommonActivityMembersInjector3 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector4);

    this.baseLoginActivityMembersInjector2 =
        MembersInjectors.delegatingTo(baseCommonActivityMembersInjector3);

    // LoginBindPhoneActivity follows the same pattern as the other login activities: the base
    // chain sets the presenter, then the two settings helpers fill its own members.
    this.loginBindPhoneActivityMembersInjector =
        LoginBindPhoneActivity_MembersInjector.create(
            baseLoginActivityMembersInjector2,
            getSettingPrefHelperProvider,
            getGuideOneSettingHelperProvider);

    // CompleteInfoPresenter has a noOp supertype and four member sources. It is the presenter for
    // six activities, split across the two CompleteInfo_2Activity chains.
    this.completeInfoPresenterMembersInjector =
        CompleteInfoPresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            staticDataServiceApiProvider,
            userServiceApiProvider,
            commonServiceApiProvider,
            getSettingPrefHelperProvider);

    this.completeInfoPresenterProvider =
        CompleteInfoPresenter_Factory.create(completeInfoPresenterMembersInjector);

    // baseQkActivityMembersInjector5 is the root of both CompleteInfo_2Activity chains. The
    // HomeGradeAdapter chain below serves SelectGradeActivity; the GradeAdapter chain built in
    // initialize2 serves the profile screens.
    this.baseQkActivityMembersInjector5 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), completeInfoPresenterProvider);

    this.baseQkRyActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector5);

    this.completeInfo_2ActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkRyActivityMembersInjector);

    // SelectGradeActivity adds no members beyond the CompleteInfoPresenter set by the shared root
    // step.
    this.selectGradeActivityMembersInjector =
        MembersInjectors.delegatingTo(completeInfo_2ActivityMembersInjector);

    // Fourth AccountPresenter setup, typed for ComnPhonePwdLoginContract with
    // ComnPhonePwdLoginActivity.
    this.accountPresenterMembersInjector3 =
        AccountPresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            userServiceApiProvider,
            getSettingPrefHelperProvider,
            getGuideOneSettingHelperProvider,
            staticDataServiceApiProvider,
            getRemindEyesUtilProvider);

    // ComnPhonePwdLoginPresenter's own level takes only UserServiceApi. The settings helpers reach
    // it through the AccountPresenter step.
    this.comnPhonePwdLoginPresenterMembersInjector =
        ComnPhonePwdLoginPresenter_MembersInjector.create(
            accountPresenterMembersInjector3, userServiceApiProvider);

    this.comnPhonePwdLoginPresenterProvider =
        ComnPhonePwdLoginPresenter_Factory.create(comnPhonePwdLoginPresenterMembersInjector);

    // Presenter step for ComnPhonePwdLoginActivity. It is wrapped by the BaseCommonActivity and
    // BaseLoginActivity delegations before the activity's own injector.
    this.baseQkActivityMembersInjector6 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), comnPhonePwdLoginPresenterProvider);

    this.baseCommonActivityMembersInjector4 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector6);

    this.baseLoginActivityMembersInjector3 =
        MembersInjectors.delegatingTo(baseCommonActivityMembersInjector4);

    // Runs the BaseLoginActivity chain and then sets the activity's members from the two settings
    // helpers.
    this.comnPhonePwdLoginActivityMembersInjector =
        ComnPhonePwdLoginActivity_MembersInjector.create(
            baseLoginActivityMembersInjector3,
            getSettingPrefHelperProvider,
            getGuideOneSettingHelperProvider);

    // BaseCommonActivity level over the shared CommonePresenter step. WebView, ShowImage and
    // DivisionNotice activities build on it here, and RemindEyesActivity builds on it in
    // initialize2.
    this.baseCommonActivityMembersInjector5 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector1);

    // Bridge to the parent's CookieJarImpl, null-checked like the other bridges. WebViewActivity
    // and MainActivity are its only users.
    this.getCookieStoreProvider =
        new Factory<CookieJarImpl>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CookieJarImpl get() {
            CookieJarImpl getCookieStoreResult = applicationComponent.getCookieStore();
            if (getCookieStoreResult == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return getCookieStoreResult;
          }
        };

    // WebViewActivity receives a CommonePresenter from the base step, then SettingPrefHelper and
    // CookieJarImpl as its own members.
    this.webViewActivityMembersInjector =
        WebViewActivity_MembersInjector.create(
            baseCommonActivityMembersInjector5,
            getSettingPrefHelperProvider,
            getCookieStoreProvider);

    // ShowImageActivity adds nothing to the CommonePresenter step, so injecting it fills only the
    // base presenter member.
    this.showImageActivityMembersInjector =
        MembersInjectors.delegatingTo(baseCommonActivityMembersInjector5);

    // QrScanPresenter depends only on HomeServiceApi.
    this.qrScanPresenterMembersInjector =
        QrScanPresenter_MembersInjector.create(MembersInjectors.noOp(), homeServiceApiProvider);

    this.qrScanPresenterProvider =
        QrScanPresenter_Factory.create(qrScanPresenterMembersInjector);

    this.baseQkActivityMembersInjector7 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), qrScanPresenterProvider);

    this.baseCommonActivityMembersInjector6 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector7);

    // ScanQrCodeActivity reaches the QrScanPresenter step through one BaseCommonActivity
    // delegation and adds no members.
    this.scanQrCodeActivityMembersInjector =
        MembersInjectors.delegatingTo(baseCommonActivityMembersInjector6);

    // DivisionNoticeActivity shares the CommonePresenter chain with ShowImageActivity and gets the
    // same single presenter member.
    this.divisionNoticeActivityMembersInjector =
        MembersInjectors.delegatingTo(baseCommonActivityMembersInjector5);

    // BaseQkComActivity level over the CommonePresenter step, used only by UserExpActivity.
    this.baseQkComActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector1);

    this.userExpActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkComActivityMembersInjector);

    // UpdateGradePresenter takes SettingPrefHelper and UserServiceApi, with a noOp supertype.
    this.updateGradePresenterMembersInjector =
        UpdateGradePresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            getSettingPrefHelperProvider,
            userServiceApiProvider);

    this.updateGradePresenterProvider =
        UpdateGradePresenter_Factory.create(updateGradePresenterMembersInjector);

    this.baseQkActivityMembersInjector8 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), updateGradePresenterProvider);

    // UpdateGradeActivity goes straight to the BaseQkActivity step, with no intermediate
    // BaseCommon or Ry level.
    this.updateGradeActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector8);

    // FeedBackPresenter, like FeedListPresenter and FeedBackListPresenter, depends only on
    // CommonServiceApi.
    this.feedBackPresenterMembersInjector =
        FeedBackPresenter_MembersInjector.create(MembersInjectors.noOp(), commonServiceApiProvider);

    this.feedBackPresenterProvider =
        FeedBackPresenter_Factory.create(feedBackPresenterMembersInjector);

    this.baseQkActivityMembersInjector9 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), feedBackPresenterProvider);

    // AddFeedBackActivity is a direct alias of the FeedBackPresenter base step.
    this.addFeedBackActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector9);

    this.feedListPresenterMembersInjector =
        FeedListPresenter_MembersInjector.create(MembersInjectors.noOp(), commonServiceApiProvider);

    this.feedListPresenterProvider =
        FeedListPresenter_Factory.create(feedListPresenterMembersInjector);

    this.baseQkActivityMembersInjector10 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), feedListPresenterProvider);

    // FeedListActivity passes through the BaseQkRyActivity level (typed with FeedListAdapter) and
    // no BaseCommonRyActivity level.
    this.baseQkRyActivityMembersInjector1 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector10);

    this.feedListActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkRyActivityMembersInjector1);

    // StoreServiceApi is shared by ExchangeStorePresenter and ExchangeStoreDetailPresenter. The
    // exchange-store chain continues at the start of initialize1.
    this.storeServiceApiProvider =
        StoreServiceApi_Factory.create(getRetrofitProvider);

    this.exchangeStorePresenterMembersInjector =
        ExchangeStorePresenter_MembersInjector.create(
            MembersInjectors.noOp(), storeServiceApiProvider);

    // The last field set in this step. initialize1 reads it first, so this method must finish
    // before initialize1 begins.
    this.exchangeStorePresenterProvider =
        ExchangeStorePresenter_Factory.create(exchangeStorePresenterMembersInjector);
  }

  /**
   * Second group of fields. It expects initialize to have set exchangeStorePresenterProvider and
   * the User, Home, Store and settings-helper providers. It wires the exchange-store activities,
   * the study-coin screens, the order and message screens and the finder screens. It ends by
   * creating MinePresenter's injector, whose factory is made in initialize2.
   */
  @SuppressWarnings("unchecked")
  private void initialize1(final Builder builder) {

    // Presenter step for ExchangeStoreActivity, built from the provider made at the end of
    // initialize.
    this.baseQkActivityMembersInjector11 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), exchangeStorePresenterProvider);

    this.baseQkRyActivityMembersInjector2 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector11);

    // BaseCommonRyActivity level, typed with ExchangeStorePropAdapter. It is a plain delegation to
    // the BaseQkRyActivity level above.
    this.baseCommonRyActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkRyActivityMembersInjector2);

    this.exchangeStoreActivityMembersInjector =
        MembersInjectors.delegatingTo(baseCommonRyActivityMembersInjector);

    // ExchangeStoreDetailPresenter reuses the StoreServiceApi provider that also feeds
    // ExchangeStorePresenter.
    this.exchangeStoreDetailPresenterMembersInjector =
        ExchangeStoreDetailPresenter_MembersInjector.create(
            MembersInjectors.noOp(), storeServiceApiProvider);

    this.exchangeStoreDetailPresenterProvider =
        ExchangeStoreDetailPresenter_Factory.create(exchangeStoreDetailPresenterMembersInjector);

    this.baseQkActivityMembersInjector12 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), exchangeStoreDetailPresenterProvider);

    this.baseQkRyActivityMembersInjector3 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector12);

    this.baseCommonRyActivityMembersInjector1 =
        MembersInjectors.delegatingTo(baseQkRyActivityMembersInjector3);

    // ExchangeStoreDetailActivity reaches its presenter through the Ry and CommonRy delegations,
    // typed with ExchangeStoreExchangeDetailAdapter.
    this.exchangeStoreDetailActivityMembersInjector =
        MembersInjectors.delegatingTo(baseCommonRyActivityMembersInjector1);

    // StudyCoinGetPresenter depends only on UserServiceApi, as do the WeixinFocus, HomeCoinUnlock,
    // LearnCoinUnlock, StudyCoinInvite and StudyCoinList presenters that follow.
    this.studyCoinGetPresenterMembersInjector =
        StudyCoinGetPresenter_MembersInjector.create(MembersInjectors.noOp(), userServiceApiProvider);

    this.studyCoinGetPresenterProvider =
        StudyCoinGetPresenter_Factory.create(studyCoinGetPresenterMembersInjector);

    this.baseQkActivityMembersInjector13 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), studyCoinGetPresenterProvider);

    this.baseCommonActivityMembersInjector7 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector13);

    // StudyCoinGetActivity adds no members beyond its presenter.
    this.studyCoinGetActivityMembersInjector =
        MembersInjectors.delegatingTo(baseCommonActivityMembersInjector7);

    this.weixinFocusPresenterMembersInjector =
        WeixinFocusPresenter_MembersInjector.create(MembersInjectors.noOp(), userServiceApiProvider);

    this.weixinFocusPresenterProvider =
        WeixinFocusPresenter_Factory.create(weixinFocusPresenterMembersInjector);

    this.baseQkActivityMembersInjector14 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), weixinFocusPresenterProvider);

    this.baseCommonActivityMembersInjector8 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector14);

    // WeixinFocusActivity adds no members beyond its presenter.
    this.weixinFocusActivityMembersInjector =
        MembersInjectors.delegatingTo(baseCommonActivityMembersInjector8);

    this.homeCoinUnlockPresenterMembersInjector =
        HomeCoinUnlockPresenter_MembersInjector.create(
            MembersInjectors.noOp(), userServiceApiProvider);

    this.homeCoinUnlockPresenterProvider =
        HomeCoinUnlockPresenter_Factory.create(homeCoinUnlockPresenterMembersInjector);

    this.baseQkActivityMembersInjector15 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), homeCoinUnlockPresenterProvider);

    this.baseCommonActivityMembersInjector9 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector15);

    // HomeCoinUnlockActivity adds no members beyond its presenter.
    this.homeCoinUnlockActivityMembersInjector =
        MembersInjectors.delegatingTo(baseCommonActivityMembersInjector9);

    this.learnCoinUnlockPresenterMembersInjector =
        LearnCoinUnlockPresenter_MembersInjector.create(
            MembersInjectors.noOp(), userServiceApiProvider);

    this.learnCoinUnlockPresenterProvider =
        LearnCoinUnlockPresenter_Factory.create(learnCoinUnlockPresenterMembersInjector);

    this.baseQkActivityMembersInjector16 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), learnCoinUnlockPresenterProvider);

    this.baseCommonActivityMembersInjector10 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector16);

    // LearnCoinUnlockActivity adds no members beyond its presenter.
    this.learnCoinUnlockActivityMembersInjector =
        MembersInjectors.delegatingTo(baseCommonActivityMembersInjector10);

    this.studyCoinInvitePresenterMembersInjector =
        StudyCoinInvitePresenter_MembersInjector.create(
            MembersInjectors.noOp(), userServiceApiProvider);

    this.studyCoinInvitePresenterProvider =
        StudyCoinInvitePresenter_Factory.create(studyCoinInvitePresenterMembersInjector);

    this.baseQkActivityMembersInjector17 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), studyCoinInvitePresenterProvider);

    this.baseCommonActivityMembersInjector11 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector17);

    // StudyCoinInviteActivity adds no members beyond its presenter.
    this.studyCoinInviteActivityMembersInjector =
        MembersInjectors.delegatingTo(baseCommonActivityMembersInjector11);

    this.studyCoinListPresenterMembersInjector =
        StudyCoinListPresenter_MembersInjector.create(MembersInjectors.noOp(), userServiceApiProvider);

    this.studyCoinListPresenterProvider =
        StudyCoinListPresenter_Factory.create(studyCoinListPresenterMembersInjector);

    this.baseQkActivityMembersInjector18 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), studyCoinListPresenterProvider);

    this.baseQkRyActivityMembersInjector4 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector18);

    this.baseCommonRyActivityMembersInjector2 =
        MembersInjectors.delegatingTo(baseQkRyActivityMembersInjector4);

    // StudyCoinListActivity goes through the Ry and CommonRy levels, typed with PowerListAdapter.
    this.studyCoinListActivityMembersInjector =
        MembersInjectors.delegatingTo(baseCommonRyActivityMembersInjector2);

    // StudyServiceApi is created here for StudyCoinShortPresenter. NetErrorVideoPresenter reuses
    // it in initialize2.
    this.studyServiceApiProvider =
        StudyServiceApi_Factory.create(getRetrofitProvider);

    this.studyCoinShortPresenterMembersInjector =
        StudyCoinShortPresenter_MembersInjector.create(
            MembersInjectors.noOp(), studyServiceApiProvider);

    this.studyCoinShortPresenterProvider =
        StudyCoinShortPresenter_Factory.create(studyCoinShortPresenterMembersInjector);

    this.baseQkActivityMembersInjector19 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), studyCoinShortPresenterProvider);

    // StudyCoinShortActivity uses the Com layers (BaseQkComActivity then BaseCommonComActivity)
    // instead of the BaseCommonActivity or Ry layers.
    this.baseQkComActivityMembersInjector1 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector19);

    this.baseCommonComActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkComActivityMembersInjector1);

    this.studyCoinShortActivityMembersInjector =
        MembersInjectors.delegatingTo(baseCommonComActivityMembersInjector);

    // Unlike the other study-coin presenters, StudyCoinOfMinePresenter reads HomeServiceApi.
    this.studyCoinOfMinePresenterMembersInjector =
        StudyCoinOfMinePresenter_MembersInjector.create(
            MembersInjectors.noOp(), homeServiceApiProvider);

    this.studyCoinOfMinePresenterProvider =
        StudyCoinOfMinePresenter_Factory.create(studyCoinOfMinePresenterMembersInjector);

    this.baseQkActivityMembersInjector20 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), studyCoinOfMinePresenterProvider);

    this.baseCommonActivityMembersInjector12 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector20);

    // StudyCoinOfMineActivity adds SettingPrefHelper after its presenter step.
    this.studyCoinOfMineActivityMembersInjector =
        StudyCoinOfMineActivity_MembersInjector.create(
            baseCommonActivityMembersInjector12,
            getSettingPrefHelperProvider);

    // OrderCenterPresenter depends on UserServiceApi, not on either PayServiceApi.
    this.orderCenterPresenterMembersInjector =
        OrderCenterPresenter_MembersInjector.create(MembersInjectors.noOp(), userServiceApiProvider);

    this.orderCenterPresenterProvider =
        OrderCenterPresenter_Factory.create(orderCenterPresenterMembersInjector);

    this.baseQkActivityMembersInjector21 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), orderCenterPresenterProvider);

    this.baseCommonActivityMembersInjector13 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector21);

    this.orderCenterActivityMembersInjector =
        MembersInjectors.delegatingTo(baseCommonActivityMembersInjector13);

    // This PayServiceApi comes from the base.api package. It feeds only OrderDetailPresenter,
    // while ShoppingCartPresenter uses the libpay type built in initialize3.
    this.payServiceApiProvider =
        PayServiceApi_Factory.create(getRetrofitProvider);

    this.orderDetailPresenterMembersInjector =
        OrderDetailPresenter_MembersInjector.create(MembersInjectors.noOp(), payServiceApiProvider);

    this.orderDetailPresenterProvider =
        OrderDetailPresenter_Factory.create(orderDetailPresenterMembersInjector);

    this.baseQkActivityMembersInjector22 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), orderDetailPresenterProvider);

    // OrderDetailActivity is a direct alias of its BaseQkActivity step.
    this.orderDetailActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector22);

    // MessageCenterPresenter takes UserServiceApi and SettingPrefHelper.
    this.messageCenterPresenterMembersInjector =
        MessageCenterPresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            userServiceApiProvider,
            getSettingPrefHelperProvider);

    this.messageCenterPresenterProvider =
        MessageCenterPresenter_Factory.create(messageCenterPresenterMembersInjector);

    this.baseQkActivityMembersInjector23 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), messageCenterPresenterProvider);

    this.baseQkRyActivityMembersInjector5 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector23);

    this.baseCommonRyActivityMembersInjector3 =
        MembersInjectors.delegatingTo(baseQkRyActivityMembersInjector5);

    // MessageCenterActivity goes through the Ry and CommonRy levels, typed with
    // MessageCenterAdapter, and adds no members.
    this.messageCenterActivityMembersInjector =
        MembersInjectors.delegatingTo(baseCommonRyActivityMembersInjector3);

    // FinderServiceApi is shared by FinderDetailPresenter, FinderVideoDetailPresenter and
    // ReduceLeMoneyPresenter.
    this.finderServiceApiProvider =
        FinderServiceApi_Factory.create(getRetrofitProvider);

    this.finderDetailPresenterMembersInjector =
        FinderDetailPresenter_MembersInjector.create(MembersInjectors.noOp(), finderServiceApiProvider);

    this.finderDetailPresenterProvider =
        FinderDetailPresenter_Factory.create(finderDetailPresenterMembersInjector);

    this.baseQkActivityMembersInjector24 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), finderDetailPresenterProvider);

    // FinderVideoColumnActivity receives a FinderDetailPresenter. It is a direct alias of that
    // presenter's BaseQkActivity step.
    this.finderVideoColumnActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector24);

    this.finderVideoDetailPresenterMembersInjector =
        FinderVideoDetailPresenter_MembersInjector.create(
            MembersInjectors.noOp(), finderServiceApiProvider);

    this.finderVideoDetailPresenterProvider =
        FinderVideoDetailPresenter_Factory.create(finderVideoDetailPresenterMembersInjector);

    this.baseQkActivityMembersInjector25 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), finderVideoDetailPresenterProvider);

    // FinderVideoDetailActivity uses the BaseQkComActivity level only, with no
    // BaseCommonComActivity level above it.
    this.baseQkComActivityMembersInjector2 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector25);

    this.finderVideoDetailActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkComActivityMembersInjector2);

    this.reduceLeMoneyPresenterMembersInjector =
        ReduceLeMoneyPresenter_MembersInjector.create(
            MembersInjectors.noOp(), finderServiceApiProvider);

    this.reduceLeMoneyPresenterProvider =
        ReduceLeMoneyPresenter_Factory.create(reduceLeMoneyPresenterMembersInjector);

    this.baseQkActivityMembersInjector26 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), reduceLeMoneyPresenterProvider);

    // ReduceLeMoneyActivity is a direct alias of its presenter step.
    this.reduceLeMoneyActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector26);

    // MinePresenter's injector ends this step. Its factory is the first line of initialize2, which
    // is one reason the two methods must run in order.
    this.minePresenterMembersInjector =
        MinePresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            userServiceApiProvider,
            getSettingPrefHelperProvider,
            getGuideOneSettingHelperProvider);
  }

  /**
   * Third group of fields. It finishes Mine and Settings and builds the second CompleteInfo chain
   * used by the profile screens. It also covers avatar cropping, district selection, phone change,
   * account binding, the main screen, the home video, course and teaching-change screens, VIP
   * trial, the debug event list, eye reminders, punch card and network diagnosis. It leaves
   * NetErrorVideoPresenter's factory to initialize3.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final Builder builder) {

    this.minePresenterProvider =
        MinePresenter_Factory.create(minePresenterMembersInjector);

    this.baseQkActivityMembersInjector27 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), minePresenterProvider);

    // MineActivity sits directly on the BaseQkActivity step and adds SettingPrefHelper.
    this.mineActivityMembersInjector =
        MineActivity_MembersInjector.create(
            baseQkActivityMembersInjector27,
            getSettingPrefHelperProvider);

    // SettingsPresenter takes UserServiceApi and CommonServiceApi.
    this.settingsPresenterMembersInjector =
        SettingsPresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            userServiceApiProvider,
            commonServiceApiProvider);

    this.settingsPresenterProvider =
        SettingsPresenter_Factory.create(settingsPresenterMembersInjector);

    this.baseQkActivityMembersInjector28 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), settingsPresenterProvider);

    // settingsPresenterProvider is passed both to the base step and to SetActivity's own injector.
    // Nothing caches presenter instances here, so the two members are filled by separate get()
    // calls.
    this.setActivityMembersInjector =
        SetActivity_MembersInjector.create(
            baseQkActivityMembersInjector28,
            getSettingPrefHelperProvider,
            settingsPresenterProvider);

    // Second CompleteInfo chain, typed with GradeAdapter. It starts from the same
    // baseQkActivityMembersInjector5 as SelectGradeActivity's chain in initialize.
    this.baseQkRyActivityMembersInjector6 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector5);

    this.completeInfo_2ActivityMembersInjector1 =
        MembersInjectors.delegatingTo(baseQkRyActivityMembersInjector6);

    // AddSchoolActivity, like the ModifyNickName, ModifySexArea, SelectAvatar and
    // UserProfileSetting injectors built from the same field, is an alias that fills only the
    // CompleteInfoPresenter member.
    this.addSchoolActivityMembersInjector =
        MembersInjectors.delegatingTo(completeInfo_2ActivityMembersInjector1);

    // CropAvatarPresenter gets a noOp injector, so the presenter receives no members from this
    // component.
    this.cropAvatarPresenterProvider =
        CropAvatarPresenter_Factory.create(MembersInjectors.noOp());

    this.baseQkActivityMembersInjector29 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), cropAvatarPresenterProvider);

    // CropAvatarActivity is a direct alias of its presenter step.
    this.cropAvatarActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector29);

    this.modifyNickNameActivityMembersInjector =
        MembersInjectors.delegatingTo(completeInfo_2ActivityMembersInjector1);

    this.modifySexAreaActivityMembersInjector =
        MembersInjectors.delegatingTo(completeInfo_2ActivityMembersInjector1);

    this.selectAvatarActivityMembersInjector =
        MembersInjectors.delegatingTo(completeInfo_2ActivityMembersInjector1);

    // SelectSheShiQuPresenter depends only on StaticDataServiceApi.
    this.selectSheShiQuPresenterMembersInjector =
        SelectSheShiQuPresenter_MembersInjector.create(
            MembersInjectors.noOp(), staticDataServiceApiProvider);

    this.selectSheShiQuPresenterProvider =
        SelectSheShiQuPresenter_Factory.create(selectSheShiQuPresenterMembersInjector);

    this.baseQkActivityMembersInjector30 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), selectSheShiQuPresenterProvider);

    // As with SetActivity, selectSheShiQuPresenterProvider feeds both the base step and the
    // activity's own injector. Each injection calls get() on it twice.
    this.selectSheShiQuActivityMembersInjector =
        SelectSheShiQuActivity_MembersInjector.create(
            baseQkActivityMembersInjector30,
            selectSheShiQuPresenterProvider);

    // Fifth AccountPresenter setup, typed for ChangePhoneContract with UserChangePhoneActivity.
    this.accountPresenterMembersInjector4 =
        AccountPresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            userServiceApiProvider,
            getSettingPrefHelperProvider,
            getGuideOneSettingHelperProvider,
            staticDataServiceApiProvider,
            getRemindEyesUtilProvider);

    // ChangePhonePresenter adds UserServiceApi on top of its AccountPresenter step.
    this.changePhonePresenterMembersInjector =
        ChangePhonePresenter_MembersInjector.create(
            accountPresenterMembersInjector4, userServiceApiProvider);

    this.changePhonePresenterProvider =
        ChangePhonePresenter_Factory.create(changePhonePresenterMembersInjector);

    this.baseQkActivityMembersInjector31 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), changePhonePresenterProvider);

    this.baseCommonActivityMembersInjector14 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector31);

    this.baseLoginActivityMembersInjector4 =
        MembersInjectors.delegatingTo(baseCommonActivityMembersInjector14);

    // UserChangePhoneActivity goes through the full BaseLoginActivity chain but, unlike the login
    // screens, has no injector of its own. It gets no settings-helper members at its level.
    this.userChangePhoneActivityMembersInjector =
        MembersInjectors.delegatingTo(baseLoginActivityMembersInjector4);

    this.userProfileSettingActivityMembersInjector =
        MembersInjectors.delegatingTo(completeInfo_2ActivityMembersInjector1);

    // AccountBindingPresenter takes only UserServiceApi, with no AccountPresenter step.
    this.accountBindingPresenterMembersInjector =
        AccountBindingPresenter_MembersInjector.create(
            MembersInjectors.noOp(), userServiceApiProvider);

    this.accountBindingPresenterProvider =
        AccountBindingPresenter_Factory.create(accountBindingPresenterMembersInjector);

    this.baseQkActivityMembersInjector32 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), accountBindingPresenterProvider);

    this.baseCommonActivityMembersInjector15 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector32);

    // UserAccountBindingActivity adds no members beyond its presenter.
    this.userAccountBindingActivityMembersInjector =
        MembersInjectors.delegatingTo(baseCommonActivityMembersInjector15);

    // WechatUnbindingPresenter takes only UserServiceApi.
    this.wechatUnbindingPresenterMembersInjector =
        WechatUnbindingPresenter_MembersInjector.create(
            MembersInjectors.noOp(), userServiceApiProvider);

    this.wechatUnbindingPresenterProvider =
        WechatUnbindingPresenter_Factory.create(wechatUnbindingPresenterMembersInjector);

    this.baseQkActivityMembersInjector33 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), wechatUnbindingPresenterProvider);

    this.baseCommonActivityMembersInjector16 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector33);

    // UserWechatUnbindingActivity adds no members beyond its presenter.
    this.userWechatUnbindingActivityMembersInjector =
        MembersInjectors.delegatingTo(baseCommonActivityMembersInjector16);

    // MainPresenter has the widest set of member sources in this component: three service APIs,
    // the two settings helpers and HomeServiceApi.
    this.mainPresenterMembersInjector =
        MainPresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            staticDataServiceApiProvider,
            commonServiceApiProvider,
            getSettingPrefHelperProvider,
            getGuideOneSettingHelperProvider,
            userServiceApiProvider,
            homeServiceApiProvider);

    this.mainPresenterProvider =
        MainPresenter_Factory.create(mainPresenterMembersInjector);

    this.baseQkActivityMembersInjector34 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), mainPresenterProvider);

    this.baseCommonActivityMembersInjector17 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector34);

    // MainActivity adds four members after its presenter step: GuideOneSettingHelper,
    // RemindEyesUtil, SettingPrefHelper and CookieJarImpl.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            baseCommonActivityMembersInjector17,
            getGuideOneSettingHelperProvider,
            getRemindEyesUtilProvider,
            getSettingPrefHelperProvider,
            getCookieStoreProvider);

    // HomeVideoCompPresenter depends only on HomeServiceApi.
    this.homeVideoCompPresenterMembersInjector =
        HomeVideoCompPresenter_MembersInjector.create(MembersInjectors.noOp(), homeServiceApiProvider);

    this.homeVideoCompPresenterProvider =
        HomeVideoCompPresenter_Factory.create(homeVideoCompPresenterMembersInjector);

    this.baseQkActivityMembersInjector35 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), homeVideoCompPresenterProvider);

    this.baseCommonActivityMembersInjector18 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector35);

    // HomeVideoCompActivity adds no members beyond its presenter.
    this.homeVideoCompActivityMembersInjector =
        MembersInjectors.delegatingTo(baseCommonActivityMembersInjector18);

    // HomeCourseColumnPresenter depends only on HomeServiceApi.
    this.homeCourseColumnPresenterMembersInjector =
        HomeCourseColumnPresenter_MembersInjector.create(
            MembersInjectors.noOp(), homeServiceApiProvider);

    this.homeCourseColumnPresenterProvider =
        HomeCourseColumnPresenter_Factory.create(homeCourseColumnPresenterMembersInjector);

    this.baseQkActivityMembersInjector36 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), homeCourseColumnPresenterProvider);

    this.baseQkRyActivityMembersInjector7 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector36);

    this.baseCommonRyActivityMembersInjector4 =
        MembersInjectors.delegatingTo(baseQkRyActivityMembersInjector7);

    // HomeCourseColumnActivity goes through the Ry and CommonRy levels, typed with
    // HomeCourseListAdapter.
    this.homeCourseColumnActivityMembersInjector =
        MembersInjectors.delegatingTo(baseCommonRyActivityMembersInjector4);

    // HomeTeachingChangePresenter takes HomeServiceApi and SettingPrefHelper.
    this.homeTeachingChangePresenterMembersInjector =
        HomeTeachingChangePresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            homeServiceApiProvider,
            getSettingPrefHelperProvider);

    this.homeTeachingChangePresenterProvider =
        HomeTeachingChangePresenter_Factory.create(homeTeachingChangePresenterMembersInjector);

    this.baseQkActivityMembersInjector37 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), homeTeachingChangePresenterProvider);

    this.baseQkRyActivityMembersInjector8 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector37);

    this.baseCommonRyActivityMembersInjector5 =
        MembersInjectors.delegatingTo(baseQkRyActivityMembersInjector8);

    // HomeTeachingChangeActivity goes through the Ry and CommonRy levels, typed with
    // HomeTeachingChangeAdapter.
    this.homeTeachingChangeActivityMembersInjector =
        MembersInjectors.delegatingTo(baseCommonRyActivityMembersInjector5);

    // VIPTrialPresenter depends only on HomeServiceApi.
    this.vIPTrialPresenterMembersInjector =
        VIPTrialPresenter_MembersInjector.create(MembersInjectors.noOp(), homeServiceApiProvider);

    this.vIPTrialPresenterProvider =
        VIPTrialPresenter_Factory.create(vIPTrialPresenterMembersInjector);

    this.baseQkActivityMembersInjector38 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), vIPTrialPresenterProvider);

    this.baseCommonActivityMembersInjector19 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector38);

    // VIPTrialDialogActivity adds no members beyond its presenter.
    this.vIPTrialDialogActivityMembersInjector =
        MembersInjectors.delegatingTo(baseCommonActivityMembersInjector19);

    // SensorsDebugPresenter is built with a noOp injector.
    this.sensorsDebugPresenterProvider =
        SensorsDebugPresenter_Factory.create(MembersInjectors.noOp());

    this.baseQkActivityMembersInjector39 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), sensorsDebugPresenterProvider);

    this.baseQkRyActivityMembersInjector9 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector39);

    // SensorsDebugActivity stops at the BaseQkRyActivity level, typed with
    // SensorsEventListAdapter.
    this.sensorsDebugActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkRyActivityMembersInjector9);

    // RemindEyesActivity reuses the CommonePresenter BaseCommonActivity level set in initialize,
    // and then adds RemindEyesUtil.
    this.remindEyesActivityMembersInjector =
        RemindEyesActivity_MembersInjector.create(
            baseCommonActivityMembersInjector5,
            getRemindEyesUtilProvider);

    // PunchCardPresenter depends only on HomeServiceApi.
    this.punchCardPresenterMembersInjector =
        PunchCardPresenter_MembersInjector.create(MembersInjectors.noOp(), homeServiceApiProvider);

    this.punchCardPresenterProvider =
        PunchCardPresenter_Factory.create(punchCardPresenterMembersInjector);

    this.baseQkActivityMembersInjector40 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), punchCardPresenterProvider);

    this.baseQkRyActivityMembersInjector10 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector40);

    this.baseCommonRyActivityMembersInjector6 =
        MembersInjectors.delegatingTo(baseQkRyActivityMembersInjector10);

    // PunchCardActivity goes through the Ry and CommonRy levels, typed with PunchCardAdapter, then
    // adds SettingPrefHelper.
    this.punchCardActivityMembersInjector =
        PunchCardActivity_MembersInjector.create(
            baseCommonRyActivityMembersInjector6,
            getSettingPrefHelperProvider);

    // NetDiagnosisPresenter is built with a noOp injector.
    this.netDiagnosisPresenterProvider =
        NetDiagnosisPresenter_Factory.create(MembersInjectors.noOp());

    this.baseQkActivityMembersInjector41 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), netDiagnosisPresenterProvider);

    this.baseQkComActivityMembersInjector3 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector41);

    this.baseCommonComActivityMembersInjector1 =
        MembersInjectors.delegatingTo(baseQkComActivityMembersInjector3);

    // NetDiagnosisActivity goes through the Com layers and adds no members.
    this.netDiagnosisActivityMembersInjector =
        MembersInjectors.delegatingTo(baseCommonComActivityMembersInjector1);

    // NetErrorVideoPresenter reads the StudyServiceApi created in initialize1. Its factory is the
    // first line of initialize3.
    this.netErrorVideoPresenterMembersInjector =
        NetErrorVideoPresenter_MembersInjector.create(
            MembersInjectors.noOp(), studyServiceApiProvider);
  }

  /**
   * Final group of fields. It finishes the network-error video, culture detail, sign reward, home
   * culture, feedback list, shopping cart and card detail chains, and it creates the libpay
   * PayServiceApi provider used only by ShoppingCartPresenter.
   */
  @SuppressWarnings("unchecked")
  private void initialize3(final Builder builder) {

    // Built from the injector made at the end of initialize2, so initialize2 must have run first.
    this.netErrorVideoPresenterProvider =
        NetErrorVideoPresenter_Factory.create(netErrorVideoPresenterMembersInjector);

    this.baseQkActivityMembersInjector42 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), netErrorVideoPresenterProvider);

    this.baseCommonActivityMembersInjector20 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector42);

    // NetErrorVideoActivity adds no members beyond its presenter.
    this.netErrorVideoActivityMembersInjector =
        MembersInjectors.delegatingTo(baseCommonActivityMembersInjector20);

    // CultureDetailPresenter depends only on HomeServiceApi.
    this.cultureDetailPresenterMembersInjector =
        CultureDetailPresenter_MembersInjector.create(MembersInjectors.noOp(), homeServiceApiProvider);

    this.cultureDetailPresenterProvider =
        CultureDetailPresenter_Factory.create(cultureDetailPresenterMembersInjector);

    this.baseQkActivityMembersInjector43 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), cultureDetailPresenterProvider);

    this.baseQkRyActivityMembersInjector11 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector43);

    this.baseCommonRyActivityMembersInjector7 =
        MembersInjectors.delegatingTo(baseQkRyActivityMembersInjector11);

    // CultureDetailActivity goes through the Ry and CommonRy levels, typed with
    // CultureDetailListAdapter.
    this.cultureDetailActivityMembersInjector =
        MembersInjectors.delegatingTo(baseCommonRyActivityMembersInjector7);

    // EmptyActivityPresenter is built with a noOp injector. SignRewardActivity is its only user
    // here.
    this.emptyActivityPresenterProvider =
        EmptyActivityPresenter_Factory.create(MembersInjectors.noOp());

    this.baseQkActivityMembersInjector44 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), emptyActivityPresenterProvider);

    this.baseCommonActivityMembersInjector21 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector44);

    // SignRewardActivity adds SettingPrefHelper after its EmptyActivityPresenter step.
    this.signRewardActivityMembersInjector =
        SignRewardActivity_MembersInjector.create(
            baseCommonActivityMembersInjector21,
            getSettingPrefHelperProvider);

    // HomeCultureActivityPresenter depends only on HomeServiceApi.
    this.homeCultureActivityPresenterMembersInjector =
        HomeCultureActivityPresenter_MembersInjector.create(
            MembersInjectors.noOp(), homeServiceApiProvider);

    this.homeCultureActivityPresenterProvider =
        HomeCultureActivityPresenter_Factory.create(homeCultureActivityPresenterMembersInjector);

    this.baseQkActivityMembersInjector45 =
        BaseQkActivity_MembersInjector.create(
            MembersInjectors.noOp(), homeCultureActivityPresenterProvider);

    this.baseCommonActivityMembersInjector22 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector45);

    // HomeCultureActivity adds SettingPrefHelper after its presenter step.
    this.homeCultureActivityMembersInjector =
        HomeCultureActivity_MembersInjector.create(
            baseCommonActivityMembersInjector22,
            getSettingPrefHelperProvider);

    // FeedBackListPresenter depends only on CommonServiceApi, like the other feedback presenters.
    this.feedBackListPresenterMembersInjector =
        FeedBackListPresenter_MembersInjector.create(
            MembersInjectors.noOp(), commonServiceApiProvider);

    this.feedBackListPresenterProvider =
        FeedBackListPresenter_Factory.create(feedBackListPresenterMembersInjector);

    this.baseQkActivityMembersInjector46 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), feedBackListPresenterProvider);

    this.baseQkRyActivityMembersInjector12 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector46);

    // FeedBackListActivity stops at the BaseQkRyActivity level, typed with FeedBackListAdapter.
    this.feedBackListActivityMembersInjector =
        MembersInjectors.delegatingTo(baseQkRyActivityMembersInjector12);

    // The libpay variant is built from the same Retrofit provider as every other API here. Only
    // the class it produces differs from payServiceApiProvider.
    this.payServiceApiProvider1 =
        com.cyvitec.tiku.libpay.api.PayServiceApi_Factory.create(getRetrofitProvider);

    // ShoppingCartPresenter combines UserServiceApi with the libpay PayServiceApi.
    this.shoppingCartPresenterMembersInjector =
        ShoppingCartPresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            userServiceApiProvider,
            payServiceApiProvider1);

    this.shoppingCartPresenterProvider =
        ShoppingCartPresenter_Factory.create(shoppingCartPresenterMembersInjector);

    this.baseQkActivityMembersInjector47 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), shoppingCartPresenterProvider);

    this.baseQkComActivityMembersInjector4 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector47);

    // ShoppingCartActivity uses only the BaseQkComActivity level, then adds SettingPrefHelper.
    this.shoppingCartActivityMembersInjector =
        ShoppingCartActivity_MembersInjector.create(
            baseQkComActivityMembersInjector4,
            getSettingPrefHelperProvider);

    // CardDetailPresenter depends only on HomeServiceApi.
    this.cardDetailPresenterMembersInjector =
        CardDetailPresenter_MembersInjector.create(MembersInjectors.noOp(), homeServiceApiProvider);

    this.cardDetailPresenterProvider =
        CardDetailPresenter_Factory.create(cardDetailPresenterMembersInjector);

    this.baseQkActivityMembersInjector48 =
        BaseQkActivity_MembersInjector.create(MembersInjectors.noOp(), cardDetailPresenterProvider);

    this.baseCommonActivityMembersInjector23 =
        MembersInjectors.delegatingTo(baseQkActivityMembersInjector48);

    // CardDetailActivity adds no members beyond its presenter. This is the last field set, and the
    // component is complete once it is assigned.
    this.cardDetailActivityMembersInjector =
        MembersInjectors.delegatingTo(baseCommonActivityMembersInjector23);
  }

  /**
   * Fills SelectLoginActivity with a LoginPresenter, whose AccountPresenter layer is injected
   * before its own members, and then with both settings helpers. Each call asks the presenter
   * provider again, so injecting one activity twice sets a presenter from a second get().
   */
  @Override
  public void inject(SelectLoginActivity selectLoginActivity) {
    selectLoginActivityMembersInjector.injectMembers(selectLoginActivity);
  }

  /**
   * Sets ForceUpdateActivity's CommonePresenter through the shared base step, then its
   * CommonServiceApi member.
   */
  @Override
  public void inject(ForceUpdateActivity forceUpdateActivity) {
    forceUpdateActivityMembersInjector.injectMembers(forceUpdateActivity);
  }

  /**
   * Injects a SplashPresenter that already holds CommonServiceApi, StaticDataServiceApi and
   * SettingPrefHelper, via the BaseCommonActivity delegation, before the activity's own member.
   */
  @Override
  public void inject(SplashActivity splashActivity) {
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  /**
   * Sets an InputPhoneCodePresenter through the BaseLoginActivity chain, then the activity's two
   * settings-helper members.
   */
  @Override
  public void inject(PhoneLoginActivity phoneLoginActivity) {
    phoneLoginActivityMembersInjector.injectMembers(phoneLoginActivity);
  }

  /**
   * Sets a LoginBindPresenter through the BaseLoginActivity chain, then the two settings helpers.
   */
  @Override
  public void inject(LoginBindPhoneActivity loginBindPhoneActivity) {
    loginBindPhoneActivityMembersInjector.injectMembers(loginBindPhoneActivity);
  }

  /**
   * Only the CompleteInfoPresenter member is filled, via the HomeGradeAdapter chain.
   */
  @Override
  public void inject(SelectGradeActivity selectGradeActivity) {
    selectGradeActivityMembersInjector.injectMembers(selectGradeActivity);
  }

  /**
   * Sets a ComnPhonePwdLoginPresenter through the BaseLoginActivity chain, then the two settings
   * helpers.
   */
  @Override
  public void inject(ComnPhonePwdLoginActivity comnPhonePwdLoginActivity) {
    comnPhonePwdLoginActivityMembersInjector.injectMembers(comnPhonePwdLoginActivity);
  }

  /**
   * Sets a CommonePresenter, then SettingPrefHelper and CookieJarImpl, which are obtained from the
   * parent component at this moment.
   */
  @Override
  public void inject(WebViewActivity webViewActivity) {
    webViewActivityMembersInjector.injectMembers(webViewActivity);
  }

  /**
   * Fills only the CommonePresenter member.
   */
  @Override
  public void inject(ShowImageActivity showImageActivity) {
    showImageActivityMembersInjector.injectMembers(showImageActivity);
  }

  /**
   * Fills only the QrScanPresenter member, which is itself given HomeServiceApi.
   */
  @Override
  public void inject(ScanQrCodeActivity scanQrCodeActivity) {
    scanQrCodeActivityMembersInjector.injectMembers(scanQrCodeActivity);
  }

  /**
   * Fills only the CommonePresenter member.
   */
  @Override
  public void inject(DivisionNoticeActivity divisionNoticeActivity) {
    divisionNoticeActivityMembersInjector.injectMembers(divisionNoticeActivity);
  }

  /**
   * Fills only the CommonePresenter member, reached through the BaseQkComActivity level.
   */
  @Override
  public void inject(UserExpActivity userExpActivity) {
    userExpActivityMembersInjector.injectMembers(userExpActivity);
  }

  /**
   * Fills only the UpdateGradePresenter member.
   */
  @Override
  public void inject(UpdateGradeActivity updateGradeActivity) {
    updateGradeActivityMembersInjector.injectMembers(updateGradeActivity);
  }

  /**
   * Fills only the FeedBackPresenter member.
   */
  @Override
  public void inject(AddFeedBackActivity addFeedBackActivity) {
    addFeedBackActivityMembersInjector.injectMembers(addFeedBackActivity);
  }

  /**
   * Fills only the FeedListPresenter member.
   */
  @Override
  public void inject(FeedListActivity feedListActivity) {
    feedListActivityMembersInjector.injectMembers(feedListActivity);
  }

  /**
   * Fills only the ExchangeStorePresenter member, which holds StoreServiceApi.
   */
  @Override
  public void inject(ExchangeStoreActivity exchangeStoreActivity) {
    exchangeStoreActivityMembersInjector.injectMembers(exchangeStoreActivity);
  }

  /**
   * Fills only the ExchangeStoreDetailPresenter member.
   */
  @Override
  public void inject(ExchangeStoreDetailActivity exchangeStoreDetailActivity) {
    exchangeStoreDetailActivityMembersInjector.injectMembers(exchangeStoreDetailActivity);
  }

  /**
   * Fills only the StudyCoinGetPresenter member.
   */
  @Override
  public void inject(StudyCoinGetActivity studyCoinGetActivity) {
    studyCoinGetActivityMembersInjector.injectMembers(studyCoinGetActivity);
  }

  /**
   * Fills only the WeixinFocusPresenter member.
   */
  @Override
  public void inject(WeixinFocusActivity weixinFocusActivity) {
    weixinFocusActivityMembersInjector.injectMembers(weixinFocusActivity);
  }

  /**
   * Fills only the HomeCoinUnlockPresenter member.
   */
  @Override
  public void inject(HomeCoinUnlockActivity homeCoinUnlockActivity) {
    homeCoinUnlockActivityMembersInjector.injectMembers(homeCoinUnlockActivity);
  }

  /**
   * Fills only the LearnCoinUnlockPresenter member.
   */
  @Override
  public void inject(LearnCoinUnlockActivity learnCoinUnlockActivity) {
    learnCoinUnlockActivityMembersInjector.injectMembers(learnCoinUnlockActivity);
  }

  /**
   * Fills only the StudyCoinInvitePresenter member.
   */
  @Override
  public void inject(StudyCoinInviteActivity studyCoinInviteActivity) {
    studyCoinInviteActivityMembersInjector.injectMembers(studyCoinInviteActivity);
  }

  /**
   * Fills only the StudyCoinListPresenter member.
   */
  @Override
  public void inject(StudyCoinListActivity studyCoinListActivity) {
    studyCoinListActivityMembersInjector.injectMembers(studyCoinListActivity);
  }

  /**
   * Fills only the StudyCoinShortPresenter member, which holds StudyServiceApi.
   */
  @Override
  public void inject(StudyCoinShortActivity studyCoinShortActivity) {
    studyCoinShortActivityMembersInjector.injectMembers(studyCoinShortActivity);
  }

  /**
   * Sets the StudyCoinOfMinePresenter and then SettingPrefHelper.
   */
  @Override
  public void inject(StudyCoinOfMineActivity studyCoinOfMineActivity) {
    studyCoinOfMineActivityMembersInjector.injectMembers(studyCoinOfMineActivity);
  }

  /**
   * Fills only the OrderCenterPresenter member.
   */
  @Override
  public void inject(OrderCenterActivity orderCenterActivity) {
    orderCenterActivityMembersInjector.injectMembers(orderCenterActivity);
  }

  /**
   * Fills only the OrderDetailPresenter member, which holds the base.api PayServiceApi.
   */
  @Override
  public void inject(OrderDetailActivity orderDetailActivity) {
    orderDetailActivityMembersInjector.injectMembers(orderDetailActivity);
  }

  /**
   * Fills only the MessageCenterPresenter member.
   */
  @Override
  public void inject(MessageCenterActivity messageCenterActivity) {
    messageCenterActivityMembersInjector.injectMembers(messageCenterActivity);
  }

  /**
   * Fills only the presenter member, with a FinderDetailPresenter.
   */
  @Override
  public void inject(FinderVideoColumnActivity finderVideoColumnActivity) {
    finderVideoColumnActivityMembersInjector.injectMembers(finderVideoColumnActivity);
  }

  /**
   * Fills only the FinderVideoDetailPresenter member.
   */
  @Override
  public void inject(FinderVideoDetailActivity finderVideoDetailActivity) {
    finderVideoDetailActivityMembersInjector.injectMembers(finderVideoDetailActivity);
  }

  /**
   * Fills only the ReduceLeMoneyPresenter member.
   */
  @Override
  public void inject(ReduceLeMoneyActivity reduceLeMoneyActivity) {
    reduceLeMoneyActivityMembersInjector.injectMembers(reduceLeMoneyActivity);
  }

  /**
   * Sets a MinePresenter and then SettingPrefHelper.
   */
  @Override
  public void inject(MineActivity mineActivity) {
    mineActivityMembersInjector.injectMembers(mineActivity);
  }

  /**
   * Sets a SettingsPresenter in the base member, then SettingPrefHelper and a second get() from
   * the same SettingsPresenter provider.
   */
  @Override
  public void inject(SetActivity setActivity) {
    setActivityMembersInjector.injectMembers(setActivity);
  }

  /**
   * Fills only the CompleteInfoPresenter member, via the GradeAdapter chain.
   */
  @Override
  public void inject(AddSchoolActivity addSchoolActivity) {
    addSchoolActivityMembersInjector.injectMembers(addSchoolActivity);
  }

  /**
   * Fills only the CropAvatarPresenter member.
   */
  @Override
  public void inject(CropAvatarActivity cropAvatarActivity) {
    cropAvatarActivityMembersInjector.injectMembers(cropAvatarActivity);
  }

  /**
   * Fills only the CompleteInfoPresenter member, via the GradeAdapter chain.
   */
  @Override
  public void inject(ModifyNickNameActivity modifyNickNameActivity) {
    modifyNickNameActivityMembersInjector.injectMembers(modifyNickNameActivity);
  }

  /**
   * Fills only the CompleteInfoPresenter member, via the GradeAdapter chain.
   */
  @Override
  public void inject(ModifySexAreaActivity modifySexAreaActivity) {
    modifySexAreaActivityMembersInjector.injectMembers(modifySexAreaActivity);
  }

  /**
   * Fills only the CompleteInfoPresenter member, via the GradeAdapter chain.
   */
  @Override
  public void inject(SelectAvatarActivity selectAvatarActivity) {
    selectAvatarActivityMembersInjector.injectMembers(selectAvatarActivity);
  }

  /**
   * Sets a SelectSheShiQuPresenter in the base member and again in the activity's own member, from
   * two get() calls.
   */
  @Override
  public void inject(SelectSheShiQuActivity selectSheShiQuActivity) {
    selectSheShiQuActivityMembersInjector.injectMembers(selectSheShiQuActivity);
  }

  /**
   * Fills only the ChangePhonePresenter member, through the BaseLoginActivity chain.
   */
  @Override
  public void inject(UserChangePhoneActivity userChangePhoneActivity) {
    userChangePhoneActivityMembersInjector.injectMembers(userChangePhoneActivity);
  }

  /**
   * Fills only the CompleteInfoPresenter member, via the GradeAdapter chain.
   */
  @Override
  public void inject(UserProfileSettingActivity userProfileSettingActivity) {
    userProfileSettingActivityMembersInjector.injectMembers(userProfileSettingActivity);
  }

  /**
   * Fills only the AccountBindingPresenter member.
   */
  @Override
  public void inject(UserAccountBindingActivity userAccountBindingActivity) {
    userAccountBindingActivityMembersInjector.injectMembers(userAccountBindingActivity);
  }

  /**
   * Fills only the WechatUnbindingPresenter member.
   */
  @Override
  public void inject(UserWechatUnbindingActivity userWechatUnbindingActivity) {
    userWechatUnbindingActivityMembersInjector.injectMembers(userWechatUnbindingActivity);
  }

  /**
   * Sets a MainPresenter and then the activity's four members, including CookieJarImpl and
   * RemindEyesUtil from the parent component.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  /**
   * Fills only the HomeVideoCompPresenter member.
   */
  @Override
  public void inject(HomeVideoCompActivity homeVideoCompActivity) {
    homeVideoCompActivityMembersInjector.injectMembers(homeVideoCompActivity);
  }

  /**
   * Fills only the HomeCourseColumnPresenter member.
   */
  @Override
  public void inject(HomeCourseColumnActivity homeCourseColumnActivity) {
    homeCourseColumnActivityMembersInjector.injectMembers(homeCourseColumnActivity);
  }

  /**
   * Fills only the HomeTeachingChangePresenter member.
   */
  @Override
  public void inject(HomeTeachingChangeActivity homeTeachingChangeActivity) {
    homeTeachingChangeActivityMembersInjector.injectMembers(homeTeachingChangeActivity);
  }

  /**
   * Fills only the VIPTrialPresenter member. The injector field's name starts with a lowercase v,
   * unlike the parameter name.
   */
  @Override
  public void inject(VIPTrialDialogActivity vipTrialDialogActivity) {
    vIPTrialDialogActivityMembersInjector.injectMembers(vipTrialDialogActivity);
  }

  /**
   * Fills only the SensorsDebugPresenter member.
   */
  @Override
  public void inject(SensorsDebugActivity sensorsDebugActivity) {
    sensorsDebugActivityMembersInjector.injectMembers(sensorsDebugActivity);
  }

  /**
   * Sets a CommonePresenter and then RemindEyesUtil from the parent component.
   */
  @Override
  public void inject(RemindEyesActivity remindEyesActivity) {
    remindEyesActivityMembersInjector.injectMembers(remindEyesActivity);
  }

  /**
   * Sets a PunchCardPresenter and then SettingPrefHelper.
   */
  @Override
  public void inject(PunchCardActivity punchCardActivity) {
    punchCardActivityMembersInjector.injectMembers(punchCardActivity);
  }

  /**
   * Fills only the NetDiagnosisPresenter member.
   */
  @Override
  public void inject(NetDiagnosisActivity netDiagnosisActivity) {
    netDiagnosisActivityMembersInjector.injectMembers(netDiagnosisActivity);
  }

  /**
   * Fills only the NetErrorVideoPresenter member.
   */
  @Override
  public void inject(NetErrorVideoActivity netErrorVideoActivity) {
    netErrorVideoActivityMembersInjector.injectMembers(netErrorVideoActivity);
  }

  /**
   * Fills only the CultureDetailPresenter member.
   */
  @Override
  public void inject(CultureDetailActivity cultureDetailActivity) {
    cultureDetailActivityMembersInjector.injectMembers(cultureDetailActivity);
  }

  /**
   * Sets an EmptyActivityPresenter and then SettingPrefHelper.
   */
  @Override
  public void inject(SignRewardActivity signRewardActivity) {
    signRewardActivityMembersInjector.injectMembers(signRewardActivity);
  }

  /**
   * Sets a HomeCultureActivityPresenter and then SettingPrefHelper.
   */
  @Override
  public void inject(HomeCultureActivity homeCultureActivity) {
    homeCultureActivityMembersInjector.injectMembers(homeCultureActivity);
  }

  /**
   * Fills only the FeedBackListPresenter member.
   */
  @Override
  public void inject(FeedBackListActivity feedBackListActivity) {
    feedBackListActivityMembersInjector.injectMembers(feedBackListActivity);
  }

  /**
   * Sets a ShoppingCartPresenter, which holds UserServiceApi and the libpay PayServiceApi, and
   * then SettingPrefHelper.
   */
  @Override
  public void inject(ShoppingCartActivity shoppingCartActivity) {
    shoppingCartActivityMembersInjector.injectMembers(shoppingCartActivity);
  }

  /**
   * Fills only the CardDetailPresenter member.
   */
  @Override
  public void inject(CardDetailActivity cardDetailActivity) {
    cardDetailActivityMembersInjector.injectMembers(cardDetailActivity);
  }

  /**
   * Collects the two inputs before construction. The setters reject null at once, and build()
   * rejects any input that was never set, so a component is never created half configured.
   */
  public static final class Builder {
    /**
     * Required by build(). None of the initialize steps read it.
     */
    private ActivityModule activityModule;

    /**
     * Captured by each bridge factory during initialize. The parent's getters run later, on each
     * provider get().
     */
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming the first missing input, checking activityModule
     * before applicationComponent. On success the constructor runs all four initialize steps
     * before returning.
     */
    public ComActComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerComActComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Null is rejected here with NullPointerException, so a null reaching build() can only mean
      // this setter was never called.
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Same rule as the module setter: null fails here, and calling the setter again replaces the
      // earlier component for any later build().
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
