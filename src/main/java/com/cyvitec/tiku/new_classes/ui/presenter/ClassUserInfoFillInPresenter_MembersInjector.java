/*
 * Fills a ClassUserInfoFillInPresenter's injected fields in two steps. The supertype injector
 * handles the fields declared in BaseQkPresenter, and then serviceApi is read from its Provider.
 * The matching factory calls injectMembers straight after construction, so the presenter is
 * complete before any view attaches and observer registration begins.
 */
package com.cyvitec.tiku.new_classes.ui.presenter;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.ClassUserInfoFillInActivity;
import com.cyvitec.tiku.new_classes.ui.contract.ClassUserInfoFillInContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassUserInfoFillInPresenter_MembersInjector implements MembersInjector<ClassUserInfoFillInPresenter> {
  private final MembersInjector<
          BaseQkPresenter<ClassUserInfoFillInContract.View, ClassUserInfoFillInActivity>>
      supertypeInjector;
  private final Provider<ClassNewServiceApi> serviceApiProvider;

  public ClassUserInfoFillInPresenter_MembersInjector(
      MembersInjector<
              BaseQkPresenter<ClassUserInfoFillInContract.View, ClassUserInfoFillInActivity>>
          supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public void injectMembers(ClassUserInfoFillInPresenter instance) {
    // Null is rejected with a NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class injection runs ahead of the subclass field, the same order the other presenter
    // injectors follow.
    supertypeInjector.injectMembers(instance);
    instance.serviceApi = serviceApiProvider.get();
  }

  public static MembersInjector<ClassUserInfoFillInPresenter> create(
      MembersInjector<BaseQkPresenter<ClassUserInfoFillInContract.View, ClassUserInfoFillInActivity>>
          supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    return new ClassUserInfoFillInPresenter_MembersInjector(supertypeInjector, serviceApiProvider);
  }
}
