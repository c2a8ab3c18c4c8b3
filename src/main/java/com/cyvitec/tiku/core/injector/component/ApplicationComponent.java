package com.cyvitec.tiku.core.injector.component;

import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.injector.moudle.ApplicationModule;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.sp.RecCacheUserSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.remind.RemindEyesUtil;
import com.cyvitec.tiku.lib.http.cookie.CookieJarImpl;

import dagger.Component;

import javax.inject.Singleton;

import retrofit2.Retrofit;

/**
 * Application-wide component. The getters hand the ApplicationModule singletons on to the activity,
 * fragment and sensors components that depend on this one.
 */
@Singleton
@Component(modules = {ApplicationModule.class})
public interface ApplicationComponent {

    // Fills the setting and remindEyesUtil fields of the application.
    void inject(QkBaseApplication application);

    SettingPrefHelper getSettingPrefHelper();

    GuideOneSettingHelper getGuideOneSettingHelper();

    RecCacheUserSettingHelper getRecCacheUserSettingHelper();

    Retrofit getRetrofit();

    CookieJarImpl getCookieStore();

    RemindEyesUtil getRemindEyesUtil();
}
