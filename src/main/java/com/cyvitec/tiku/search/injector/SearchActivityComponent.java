/*
 * Dagger component declaration for the search activity, with an ApplicationComponent dependency,
 * ActivityModule bindings and PerActivity scope. inject fills the members of an existing
 * SearchActivity.
 */
package com.cyvitec.tiku.search.injector;

import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.injector.scoped.PerActivity;
import com.cyvitec.tiku.search.ui.activity.SearchActivity;

import dagger.Component;

/**
 * activity级别的依赖注入
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface SearchActivityComponent {

    void inject(SearchActivity searchActivity);

}
