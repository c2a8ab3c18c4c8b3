/*
 * Declares an activity-scoped component that fills the injected members of twelve pay, address and
 * cut-list activities. It takes shared objects from ApplicationComponent and activity bindings
 * from ActivityModule. Callers build it with both inputs and call the inject overload for their
 * activity type, as CreateAddressActivity does in initInjector.
 */
package com.cyvitec.tiku.libpay.injector;

import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.injector.scoped.PerActivity;
import com.cyvitec.tiku.libpay.ui.activity.CreateAddressActivity;
import com.cyvitec.tiku.libpay.ui.activity.CutListActivity;
import com.cyvitec.tiku.libpay.ui.activity.MyAddressActivity;
import com.cyvitec.tiku.libpay.ui.activity.NewPayOnlineActivity;
import com.cyvitec.tiku.libpay.ui.activity.PayOfflineActivity;
import com.cyvitec.tiku.libpay.ui.activity.PayOfflineBeforeActivity;
import com.cyvitec.tiku.libpay.ui.activity.PayOfflineCoinActivity;
import com.cyvitec.tiku.libpay.ui.activity.PayOfflineCourseActivity;
import com.cyvitec.tiku.libpay.ui.activity.PayOfflineResultActivity;
import com.cyvitec.tiku.libpay.ui.activity.PayOnlineActivity;
import com.cyvitec.tiku.libpay.ui.activity.PayOnlineVipActivity;
import com.cyvitec.tiku.libpay.ui.activity.PayVipSpecActivity;

import dagger.Component;

/**
 * PerActivity ties scoped bindings to one component instance. Building a component for each
 * activity, as CreateAddressActivity does, keeps scoped objects separate per activity.
 */
@PerActivity
@Component(
    dependencies = {ApplicationComponent.class},
    modules = {ActivityModule.class}
)
public interface PayActComponent {

    // The overload is chosen by the argument's static type, so a subclass passed as one of these
    // types receives only that type's members.
    void inject(PayVipSpecActivity activity);

    void inject(PayOnlineVipActivity activity);

    void inject(CutListActivity activity);

    void inject(PayOnlineActivity activity);

    void inject(PayOfflineCourseActivity activity);

    void inject(PayOfflineResultActivity activity);

    void inject(PayOfflineCoinActivity activity);

    void inject(PayOfflineBeforeActivity activity);

    void inject(NewPayOnlineActivity activity);

    void inject(MyAddressActivity activity);

    void inject(CreateAddressActivity activity);

    void inject(PayOfflineActivity activity);

}
