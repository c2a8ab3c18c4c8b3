/*
 * Fills a StudyRoomFragment's injected fields in a fixed order: the base-class injector first,
 * then urlConfig from the UserSession provider, then the presenter. Each field gets one provider
 * call per injection.
 */
package com.cyvitec.tiku.ui.fragment;

import com.cyvitec.tiku.ui.presenter.StudyRoomPresenter;
import com.cyvitec.tiku.util.UserSession;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for StudyRoomFragment: base-class members first, then the settings and the
 * presenter.
 */
public final class StudyRoomFragment_MembersInjector implements MembersInjector<StudyRoomFragment> {
  private final MembersInjector<BaseTitleLoadRecyclerFragment> supertypeInjector;
  /**
   * Yields a UserSession even though the target field is named urlConfig.
   */
  private final Provider<UserSession> urlConfigProvider;
  private final Provider<StudyRoomPresenter> presenterProvider;

  public StudyRoomFragment_MembersInjector(
      MembersInjector<BaseTitleLoadRecyclerFragment> supertypeInjector,
      Provider<UserSession> urlConfigProvider,
      Provider<StudyRoomPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.urlConfigProvider = urlConfigProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(StudyRoomFragment instance) {
    // Fails at once with a NullPointerException instead of injecting into nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set before either of the fragment's own fields.
    supertypeInjector.injectMembers(instance);
    instance.urlConfig = urlConfigProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<StudyRoomFragment> create(
      MembersInjector<BaseTitleLoadRecyclerFragment> supertypeInjector,
      Provider<UserSession> urlConfigProvider,
      Provider<StudyRoomPresenter> presenterProvider) {
    return new StudyRoomFragment_MembersInjector(supertypeInjector, urlConfigProvider, presenterProvider);
  }
}
