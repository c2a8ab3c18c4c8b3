/*
 * Fills the injectable fields of a ranking presenter. The supertype injector first handles the
 * base presenter's fields, and then serviceApi is set from its provider. create() is a static
 * shortcut to the constructor.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.classes.ui.contract.ClassesRankAchievementContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassesAchievementRankPresenter_MembersInjector
    implements MembersInjector<ClassesAchievementRankPresenter> {
  private final MembersInjector<BaseQkPresenter<ClassesRankAchievementContract.View, Fragment>>
      supertypeInjector;

  private final Provider<StudyServiceApi> serviceApiProvider;

  public ClassesAchievementRankPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<ClassesRankAchievementContract.View, Fragment>>
          supertypeInjector,
      Provider<StudyServiceApi> serviceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public void injectMembers(ClassesAchievementRankPresenter instance) {
    // A null target fails at once with a NullPointerException, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields come first, then the subclass's single service field.
    supertypeInjector.injectMembers(instance);
    instance.serviceApi = serviceApiProvider.get();
  }

  public static MembersInjector<ClassesAchievementRankPresenter> create(
      MembersInjector<BaseQkPresenter<ClassesRankAchievementContract.View, Fragment>>
          supertypeInjector,
      Provider<StudyServiceApi> serviceApiProvider) {
    return new ClassesAchievementRankPresenter_MembersInjector(
        supertypeInjector, serviceApiProvider);
  }
}
