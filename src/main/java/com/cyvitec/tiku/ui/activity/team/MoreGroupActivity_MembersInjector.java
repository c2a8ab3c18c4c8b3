/*
 * Injects a MoreGroupActivity by first passing it to the BaseTitleLoadActivity injector and then
 * setting presenter from the RecommendGroupPresenter provider. Both collaborators are fixed in
 * final fields at construction, so one injector can be reused for any number of activities.
 */
package com.cyvitec.tiku.ui.activity.team;

import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.presenter.RecommendGroupPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for MoreGroupActivity: base-class members first, then presenter.
 */
public final class MoreGroupActivity_MembersInjector implements MembersInjector<MoreGroupActivity> {
  private final MembersInjector<BaseTitleLoadActivity> supertypeInjector;
  private final Provider<RecommendGroupPresenter> recommendGroupPresenterProvider;

  public MoreGroupActivity_MembersInjector(
      MembersInjector<BaseTitleLoadActivity> supertypeInjector,
      Provider<RecommendGroupPresenter> recommendGroupPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.recommendGroupPresenterProvider = recommendGroupPresenterProvider;
  }

  @Override
  public void injectMembers(MoreGroupActivity instance) {
    // Null is refused up front, so neither the base injector nor the provider sees it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every injectMembers call; whether repeated calls yield one shared
    // presenter depends on how it is bound.
    instance.presenter = recommendGroupPresenterProvider.get();
  }

  public static MembersInjector<MoreGroupActivity> create(
      MembersInjector<BaseTitleLoadActivity> supertypeInjector,
      Provider<RecommendGroupPresenter> recommendGroupPresenterProvider) {
    return new MoreGroupActivity_MembersInjector(
        supertypeInjector, recommendGroupPresenterProvider);
  }
}
