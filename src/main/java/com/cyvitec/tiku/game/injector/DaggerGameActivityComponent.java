/*
 * Wires the game screens' dependencies by hand-built Dagger providers and members injectors.
 * Retrofit and SettingPrefHelper come from the ApplicationComponent through two anonymous
 * factories. Each service API provider is built on the Retrofit provider, and each presenter's
 * members injector takes those API providers. Each presenter factory takes that injector, and a
 * BaseQkActivity injector puts the resulting presenter into the activity. Each inject method then
 * runs the chain for its activity type, and an instance exists only through Builder.build, which
 * runs initialize once.
 */
package com.cyvitec.tiku.game.injector;

import com.cyvitec.tiku.core.api.CommonServiceApi;
import com.cyvitec.tiku.core.api.CommonServiceApi_Factory;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.api.StudyServiceApi_Factory;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.api.UserServiceApi_Factory;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity_MembersInjector;
import com.cyvitec.tiku.core.base.activity.BaseQkComActivity;
import com.cyvitec.tiku.core.base.activity.BaseQkRyActivity;
import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.game.GameModuleActivity;
import com.cyvitec.tiku.game.api.GameServiceApi;
import com.cyvitec.tiku.game.api.GameServiceApi_Factory;
import com.cyvitec.tiku.game.ui.acitivity.GameDressUpActivity;
import com.cyvitec.tiku.game.ui.acitivity.GameHomeUpdateActivity;
import com.cyvitec.tiku.game.ui.acitivity.GameHonorRankActivity;
import com.cyvitec.tiku.game.ui.acitivity.GameIndexActivity;
import com.cyvitec.tiku.game.ui.acitivity.GameIndexActivity_MembersInjector;
import com.cyvitec.tiku.game.ui.acitivity.GameLikeListActivity;
import com.cyvitec.tiku.game.ui.acitivity.achieve.AchieveTotalActivity;
import com.cyvitec.tiku.game.ui.acitivity.achieve.AchievementActivity;
import com.cyvitec.tiku.game.ui.acitivity.achieve.AchievementActivity_MembersInjector;
import com.cyvitec.tiku.game.ui.adapter.GameHonorRankAdapter;
import com.cyvitec.tiku.game.ui.adapter.GameLikeListAdapter;
import com.cyvitec.tiku.game.ui.presenter.GameDressUpPresenter;
import com.cyvitec.tiku.game.ui.presenter.GameDressUpPresenter_Factory;
import com.cyvitec.tiku.game.ui.presenter.GameDressUpPresenter_MembersInjector;
import com.cyvitec.tiku.game.ui.presenter.GameHomeUpdatePresenter;
import com.cyvitec.tiku.game.ui.presenter.GameHomeUpdatePresenter_Factory;
import com.cyvitec.tiku.game.ui.presenter.GameHomeUpdatePresenter_MembersInjector;
import com.cyvitec.tiku.game.ui.presenter.GameHonorRankPresenter;
import com.cyvitec.tiku.game.ui.presenter.GameHonorRankPresenter_Factory;
import com.cyvitec.tiku.game.ui.presenter.GameHonorRankPresenter_MembersInjector;
import com.cyvitec.tiku.game.ui.presenter.GameIndexPresenter;
import com.cyvitec.tiku.game.ui.presenter.GameIndexPresenter_Factory;
import com.cyvitec.tiku.game.ui.presenter.GameIndexPresenter_MembersInjector;
import com.cyvitec.tiku.game.ui.presenter.GameLikeListPresenter;
import com.cyvitec.tiku.game.ui.presenter.GameLikeListPresenter_Factory;
import com.cyvitec.tiku.game.ui.presenter.GameLikeListPresenter_MembersInjector;
import com.cyvitec.tiku.game.ui.presenter.achieve.AchievePresenter;
import com.cyvitec.tiku.game.ui.presenter.achieve.AchievePresenter_Factory;
import com.cyvitec.tiku.game.ui.presenter.achieve.AchievePresenter_MembersInjector;
import com.cyvitec.tiku.game.ui.presenter.achieve.AchieveTotalPresenter;
import com.cyvitec.tiku.game.ui.presenter.achieve.AchieveTotalPresenter_Factory;
import com.cyvitec.tiku.game.ui.presenter.achieve.AchieveTotalPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerGameActivityComponent implements GameActivityComponent {
	/**
	 * Backed by an anonymous factory that calls applicationComponent.getRetrofit() on every get();
	 * nothing here keeps the result, so any reuse of one Retrofit depends on the application
	 * component.
	 */
	private Provider<Retrofit> getRetrofitProvider;

	private Provider<GameServiceApi> gameServiceApiProvider;

	private Provider<UserServiceApi> userServiceApiProvider;

	private MembersInjector<GameIndexPresenter> gameIndexPresenterMembersInjector;

	private Provider<GameIndexPresenter> gameIndexPresenterProvider;

	private MembersInjector<BaseQkActivity<GameIndexPresenter>> baseQkActivityMembersInjector;

	/**
	 * Same pattern as the Retrofit provider: every get() reads the helper from the application
	 * component, and a null result throws.
	 */
	private Provider<SettingPrefHelper> getSettingPrefHelperProvider;

	private MembersInjector<GameIndexActivity> gameIndexActivityMembersInjector;

	private MembersInjector<GameLikeListPresenter> gameLikeListPresenterMembersInjector;

	private Provider<GameLikeListPresenter> gameLikeListPresenterProvider;

	/**
	 * Each presenter type needs its own BaseQkActivity injector because the generic parameter
	 * differs, so the numeric suffixes only keep the fields apart.
	 */
	private MembersInjector<BaseQkActivity<GameLikeListPresenter>> baseQkActivityMembersInjector1;

	private MembersInjector<BaseQkRyActivity<GameLikeListPresenter, GameLikeListAdapter>> baseQkRyActivityMembersInjector;

	private MembersInjector<GameLikeListActivity> gameLikeListActivityMembersInjector;

	private MembersInjector<GameHonorRankPresenter> gameHonorRankPresenterMembersInjector;

	private Provider<GameHonorRankPresenter> gameHonorRankPresenterProvider;

	private MembersInjector<BaseQkActivity<GameHonorRankPresenter>> baseQkActivityMembersInjector2;

	private MembersInjector<BaseQkRyActivity<GameHonorRankPresenter, GameHonorRankAdapter>> baseQkRyActivityMembersInjector1;

	private MembersInjector<GameHonorRankActivity> gameHonorRankActivityMembersInjector;

	private Provider<StudyServiceApi> studyServiceApiProvider;

	private Provider<CommonServiceApi> commonServiceApiProvider;

	private MembersInjector<AchievePresenter> achievePresenterMembersInjector;

	private Provider<AchievePresenter> achievePresenterProvider;

	private MembersInjector<BaseQkActivity<AchievePresenter>> baseQkActivityMembersInjector3;

	private MembersInjector<BaseQkComActivity<AchievePresenter>> baseQkComActivityMembersInjector;

	private MembersInjector<AchievementActivity> achievementActivityMembersInjector;

	private MembersInjector<AchieveTotalPresenter> achieveTotalPresenterMembersInjector;

	private Provider<AchieveTotalPresenter> achieveTotalPresenterProvider;

	private MembersInjector<BaseQkActivity<AchieveTotalPresenter>> baseQkActivityMembersInjector4;

	private MembersInjector<BaseQkComActivity<AchieveTotalPresenter>> baseQkComActivityMembersInjector1;

	private MembersInjector<AchieveTotalActivity> achieveTotalActivityMembersInjector;

	private MembersInjector<GameHomeUpdatePresenter> gameHomeUpdatePresenterMembersInjector;

	private Provider<GameHomeUpdatePresenter> gameHomeUpdatePresenterProvider;

	private MembersInjector<BaseQkActivity<GameHomeUpdatePresenter>> baseQkActivityMembersInjector5;

	private MembersInjector<GameHomeUpdateActivity> gameHomeUpdateActivityMembersInjector;

	private MembersInjector<GameDressUpPresenter> gameDressUpPresenterMembersInjector;

	private Provider<GameDressUpPresenter> gameDressUpPresenterProvider;

	private MembersInjector<BaseQkActivity<GameDressUpPresenter>> baseQkActivityMembersInjector6;

	private MembersInjector<GameDressUpActivity> gameDressUpActivityMembersInjector;

	/**
	 * Private so that instances come only from Builder.build, after both builder fields have been
	 * checked as set.
	 */
	private DaggerGameActivityComponent(Builder builder) {
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Assignment order matters: each create or delegatingTo call receives the current value of the
	 * fields it is given, so a provider must be assigned before anything that uses it, or that
	 * dependent would hold null.
	 */
	private void initialize(final Builder builder) {
		this.getRetrofitProvider = new Factory<Retrofit>() {
			// Copied into the factory when initialize runs, so a later change to the builder does
			// not affect this component.
			private final ApplicationComponent applicationComponent = builder.applicationComponent;

			@Override
			public Retrofit get() {
				Retrofit retrofit = applicationComponent.getRetrofit();
				// A null Retrofit fails here, inside get(), at the moment an activity is injected,
				// not when the component is built.
				if (retrofit == null) {
					throw new NullPointerException(
							"Cannot return null from a non-@Nullable component method");
				}
				return retrofit;
			}
		};

		// Both API providers share the one Retrofit provider, so each get() on them calls
		// getRetrofit() on the application component again.
		this.gameServiceApiProvider =
				GameServiceApi_Factory.create(getRetrofitProvider);

		this.userServiceApiProvider =
				UserServiceApi_Factory.create(getRetrofitProvider);

		// The noOp supertype injector means the presenter's superclass gets nothing injected here;
		// only the game and user API providers are set on the presenter.
		this.gameIndexPresenterMembersInjector =
				GameIndexPresenter_MembersInjector.create(
						(MembersInjector) MembersInjectors.noOp(),
						gameServiceApiProvider,
						userServiceApiProvider);

		// The factory is handed the members injector, so each presenter it creates arrives with
		// its API fields set.
		this.gameIndexPresenterProvider =
				GameIndexPresenter_Factory.create(gameIndexPresenterMembersInjector);

		// Sets the activity's presenter from the provider; noOp means BaseQkActivity's own
		// superclass gets nothing injected.
		this.baseQkActivityMembersInjector =
				BaseQkActivity_MembersInjector.create(
						(MembersInjector) MembersInjectors.noOp(),
						gameIndexPresenterProvider);

		this.getSettingPrefHelperProvider = new Factory<SettingPrefHelper>() {
			private final ApplicationComponent applicationComponent = builder.applicationComponent;

			@Override
			public SettingPrefHelper get() {
				SettingPrefHelper settingPrefHelper =
						applicationComponent.getSettingPrefHelper();
				if (settingPrefHelper == null) {
					throw new NullPointerException(
							"Cannot return null from a non-@Nullable component method");
				}
				return settingPrefHelper;
			}
		};

		// Runs the BaseQkActivity injector first, which puts in the presenter, then sets this
		// activity's SettingPrefHelper.
		this.gameIndexActivityMembersInjector =
				GameIndexActivity_MembersInjector.create(
						baseQkActivityMembersInjector, getSettingPrefHelperProvider);

		this.gameLikeListPresenterMembersInjector =
				GameLikeListPresenter_MembersInjector.create(
						(MembersInjector) MembersInjectors.noOp(),
						gameServiceApiProvider,
						userServiceApiProvider);

		this.gameLikeListPresenterProvider =
				GameLikeListPresenter_Factory.create(gameLikeListPresenterMembersInjector);

		this.baseQkActivityMembersInjector1 =
				BaseQkActivity_MembersInjector.create(
						(MembersInjector) MembersInjectors.noOp(),
						gameLikeListPresenterProvider);

		// BaseQkRyActivity adds no injected members of its own, so injection passes straight to
		// the BaseQkActivity injector; the raw casts bridge the generic types.
		this.baseQkRyActivityMembersInjector =
				(MembersInjector)
						MembersInjectors.delegatingTo(baseQkActivityMembersInjector1);

		// Again a pure delegation, so for GameLikeListActivity the only member the chain sets is
		// the presenter.
		this.gameLikeListActivityMembersInjector =
				(MembersInjector)
						MembersInjectors.delegatingTo(baseQkRyActivityMembersInjector);

		// Unlike the index and like-list presenters, this presenter receives only the game API,
		// not the user API.
		this.gameHonorRankPresenterMembersInjector =
				GameHonorRankPresenter_MembersInjector.create(
						(MembersInjector) MembersInjectors.noOp(), gameServiceApiProvider);

		this.gameHonorRankPresenterProvider =
				GameHonorRankPresenter_Factory.create(gameHonorRankPresenterMembersInjector);

		this.baseQkActivityMembersInjector2 =
				BaseQkActivity_MembersInjector.create(
						(MembersInjector) MembersInjectors.noOp(),
						gameHonorRankPresenterProvider);

		this.baseQkRyActivityMembersInjector1 =
				(MembersInjector)
						MembersInjectors.delegatingTo(baseQkActivityMembersInjector2);

		this.gameHonorRankActivityMembersInjector =
				(MembersInjector)
						MembersInjectors.delegatingTo(baseQkRyActivityMembersInjector1);

		// These two APIs serve only the achievement presenters below; like the others, they are
		// built from the shared Retrofit provider.
		this.studyServiceApiProvider =
				StudyServiceApi_Factory.create(getRetrofitProvider);

		this.commonServiceApiProvider =
				CommonServiceApi_Factory.create(getRetrofitProvider);

		this.achievePresenterMembersInjector =
				AchievePresenter_MembersInjector.create(
						(MembersInjector) MembersInjectors.noOp(),
						studyServiceApiProvider,
						commonServiceApiProvider);

		this.achievePresenterProvider =
				AchievePresenter_Factory.create(achievePresenterMembersInjector);

		this.baseQkActivityMembersInjector3 =
				BaseQkActivity_MembersInjector.create(
						(MembersInjector) MembersInjectors.noOp(),
						achievePresenterProvider);

		// BaseQkComActivity adds no injected members, so it forwards to the BaseQkActivity
		// injector that sets the AchievePresenter.
		this.baseQkComActivityMembersInjector =
				(MembersInjector)
						MembersInjectors.delegatingTo(baseQkActivityMembersInjector3);

		// AchievementActivity gets the SettingPrefHelper on top of the presenter, as
		// GameIndexActivity does.
		this.achievementActivityMembersInjector =
				AchievementActivity_MembersInjector.create(
						baseQkComActivityMembersInjector, getSettingPrefHelperProvider);

		// Only the study API goes in; the common API is not passed to this presenter.
		this.achieveTotalPresenterMembersInjector =
				AchieveTotalPresenter_MembersInjector.create(
						(MembersInjector) MembersInjectors.noOp(), studyServiceApiProvider);

		this.achieveTotalPresenterProvider =
				AchieveTotalPresenter_Factory.create(achieveTotalPresenterMembersInjector);

		this.baseQkActivityMembersInjector4 =
				BaseQkActivity_MembersInjector.create(
						(MembersInjector) MembersInjectors.noOp(),
						achieveTotalPresenterProvider);

		this.baseQkComActivityMembersInjector1 =
				(MembersInjector)
						MembersInjectors.delegatingTo(baseQkActivityMembersInjector4);

		// Two delegations deep, so AchieveTotalActivity ends with only its AchieveTotalPresenter
		// set.
		this.achieveTotalActivityMembersInjector =
				(MembersInjector)
						MembersInjectors.delegatingTo(baseQkComActivityMembersInjector1);

		this.gameHomeUpdatePresenterMembersInjector =
				GameHomeUpdatePresenter_MembersInjector.create(
						(MembersInjector) MembersInjectors.noOp(), gameServiceApiProvider);

		this.gameHomeUpdatePresenterProvider =
				GameHomeUpdatePresenter_Factory.create(gameHomeUpdatePresenterMembersInjector);

		this.baseQkActivityMembersInjector5 =
				BaseQkActivity_MembersInjector.create(
						(MembersInjector) MembersInjectors.noOp(),
						gameHomeUpdatePresenterProvider);

		// No intermediate base class here: the activity injector delegates directly to the
		// BaseQkActivity injector.
		this.gameHomeUpdateActivityMembersInjector =
				(MembersInjector)
						MembersInjectors.delegatingTo(baseQkActivityMembersInjector5);

		this.gameDressUpPresenterMembersInjector =
				GameDressUpPresenter_MembersInjector.create(
						(MembersInjector) MembersInjectors.noOp(), gameServiceApiProvider);

		this.gameDressUpPresenterProvider =
				GameDressUpPresenter_Factory.create(gameDressUpPresenterMembersInjector);

		this.baseQkActivityMembersInjector6 =
				BaseQkActivity_MembersInjector.create(
						(MembersInjector) MembersInjectors.noOp(),
						gameDressUpPresenterProvider);

		// Final wiring step; the dress-up chain mirrors the home-update one, with game API only.
		this.gameDressUpActivityMembersInjector =
				(MembersInjector)
						MembersInjectors.delegatingTo(baseQkActivityMembersInjector6);

	}

	@Override
	public void inject(GameModuleActivity gameModuleActivity) {
		// GameModuleActivity has no injected members, so a no-op injector leaves it unchanged.
		MembersInjectors.<GameModuleActivity>noOp().injectMembers(gameModuleActivity);
	}

	@Override
	public void inject(GameIndexActivity gameIndexActivity) {
		// For example, injecting a GameIndexActivity calls the presenter provider, which builds a
		// new GameIndexPresenter with both API fields set. That presenter is stored on the
		// activity, and then the SettingPrefHelper is fetched from the application component.
		gameIndexActivityMembersInjector.injectMembers(gameIndexActivity);
	}

	@Override
	public void inject(GameLikeListActivity gameLikeListActivity) {
		gameLikeListActivityMembersInjector.injectMembers(gameLikeListActivity);
	}

	@Override
	public void inject(GameHonorRankActivity gameHonorRankActivity) {
		gameHonorRankActivityMembersInjector.injectMembers(gameHonorRankActivity);
	}

	@Override
	public void inject(AchievementActivity achievementActivity) {
		achievementActivityMembersInjector.injectMembers(achievementActivity);
	}

	@Override
	public void inject(AchieveTotalActivity achieveTotalActivity) {
		achieveTotalActivityMembersInjector.injectMembers(achieveTotalActivity);
	}

	@Override
	public void inject(GameHomeUpdateActivity gameHomeUpdateActivity) {
		gameHomeUpdateActivityMembersInjector.injectMembers(gameHomeUpdateActivity);
	}

	@Override
	public void inject(GameDressUpActivity gameDressUpActivity) {
		gameDressUpActivityMembersInjector.injectMembers(gameDressUpActivity);
	}

	/**
	 * Collects the two inputs that build() requires; the setters may be called in any order.
	 */
	public static final class Builder {
		private ActivityModule activityModule;

		private ApplicationComponent applicationComponent;

		private Builder() {}

		/**
		 * Both fields must have been set before this call, otherwise it throws
		 * IllegalStateException and no component is created.
		 */
		public GameActivityComponent build() {
			if (activityModule == null) {
				throw new IllegalStateException("activityModule must be set");
			}
			if (applicationComponent == null) {
				throw new IllegalStateException("applicationComponent must be set");
			}
			return new DaggerGameActivityComponent(this);
		}

		/**
		 * Rejects null at once, so build()'s null checks only catch a setter that was never
		 * called.
		 */
		public Builder activityModule(ActivityModule activityModule) {
			if (activityModule == null) {
				throw new NullPointerException("activityModule");
			}
			this.activityModule = activityModule;
			return this;
		}

		/**
		 * Supplies the component whose getRetrofit and getSettingPrefHelper methods back the two
		 * anonymous factories.
		 */
		public Builder applicationComponent(ApplicationComponent applicationComponent) {
			if (applicationComponent == null) {
				throw new NullPointerException("applicationComponent");
			}
			this.applicationComponent = applicationComponent;
			return this;
		}
	}
}
