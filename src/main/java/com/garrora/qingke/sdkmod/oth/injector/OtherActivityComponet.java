/*
 * Declares the per-activity component that ActivityModule configures, with one inject overload for
 * each of five finder activities, and DaggerOtherActivityComponet implements it.
 */
package com.garrora.qingke.sdkmod.oth.injector;

import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.injector.scoped.PerActivity;
import com.garrora.qingke.sdkmod.oth.ui.activity.finder.OthSearchGuideActivity;
import com.garrora.qingke.sdkmod.oth.ui.activity.finder.OthSearchHistoryActivity;
import com.garrora.qingke.sdkmod.oth.ui.activity.finder.OthSearchPicActivity;
import com.garrora.qingke.sdkmod.oth.ui.activity.finder.OthSearchResultActivity;
import com.garrora.qingke.sdkmod.oth.ui.activity.finder.OthSupportBookActivity;

import dagger.Component;

/**
 * The scope applies within one component instance, and each activity builds its own instance in
 * initInjector.
 */
@PerActivity
@Component(modules = ActivityModule.class)
public interface OtherActivityComponet {

  void inject(OthSearchGuideActivity inject);
  void inject(OthSearchPicActivity inject);
  void inject(OthSupportBookActivity inject);
  void inject(OthSearchResultActivity inject);
  void inject(OthSearchHistoryActivity inject);

}
