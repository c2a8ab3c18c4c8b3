/*
 * Dagger component declaration for the two search fragments, built from an ApplicationComponent
 * dependency and a FragmentModule under PerFragment scope. DaggerSearchFragmentComponent
 * implements it, and each inject fills the members of an existing fragment.
 */
package com.cyvitec.tiku.search.injector;

import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.core.injector.moudle.FragmentModule;
import com.cyvitec.tiku.core.injector.scoped.PerFragment;
import com.cyvitec.tiku.search.ui.fragment.SearchResultFragment;
import com.cyvitec.tiku.search.ui.fragment.SearchSugFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = ApplicationComponent.class, modules = FragmentModule.class)
public interface SearchFragmentComponent {

    void inject(SearchSugFragment searchSugFragment);

    void inject(SearchResultFragment searchResultFragment);

}
