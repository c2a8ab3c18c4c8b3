/*
 * Dagger component scoped per activity that takes its bindings from ApplicationComponent and
 * ActivityModule, and fills the injected members of ShareActivity and WXEntryActivity through one
 * inject method each.
 */
package com.cyvitec.tiku.libshare.injector;

import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.injector.scoped.PerActivity;
import com.cyvitec.tiku.libshare.ShareActivity;
import com.cyvitec.tiku.wxapi.WXEntryActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ShareActComponent {

    void inject(ShareActivity shareActivity);
    void inject(WXEntryActivity wxEntryActivity);
}
