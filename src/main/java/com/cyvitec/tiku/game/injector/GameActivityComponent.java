/*
 * Declares the injection entry points for the game module's activities, built against an
 * ApplicationComponent and ActivityModule. Each activity calls the overload for its own type,
 * which fills its injected fields, mainly its presenter, through the chain in the implementing
 * class.
 */
package com.cyvitec.tiku.game.injector;

import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.injector.scoped.PerActivity;
import com.cyvitec.tiku.game.GameModuleActivity;
import com.cyvitec.tiku.game.ui.acitivity.GameDressUpActivity;
import com.cyvitec.tiku.game.ui.acitivity.GameHomeUpdateActivity;
import com.cyvitec.tiku.game.ui.acitivity.GameHonorRankActivity;
import com.cyvitec.tiku.game.ui.acitivity.GameIndexActivity;
import com.cyvitec.tiku.game.ui.acitivity.GameLikeListActivity;
import com.cyvitec.tiku.game.ui.acitivity.achieve.AchieveTotalActivity;
import com.cyvitec.tiku.game.ui.acitivity.achieve.AchievementActivity;

import dagger.Component;

/**
 * Components of this type are marked with the PerActivity scope annotation, and they receive
 * Retrofit and SettingPrefHelper from ApplicationComponent rather than creating them.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface GameActivityComponent {
	void inject(GameModuleActivity gameModuleActivity);

	void inject(GameIndexActivity gameIndexActivity);

	void inject(GameLikeListActivity gameLikeListActivity);

	void inject(GameHonorRankActivity gameHonorRankActivity);

	void inject(AchievementActivity achievementActivity);

	void inject(AchieveTotalActivity achieveTotalActivity);

	void inject(GameHomeUpdateActivity gameHomeUpdateActivity);

	void inject(GameDressUpActivity gameDressUpActivity);
}
