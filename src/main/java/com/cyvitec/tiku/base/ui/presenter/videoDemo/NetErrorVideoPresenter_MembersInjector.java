/*
 * Injects the fields of a NetErrorVideoPresenter in two steps: first the base presenter's members
 * through the supertype injector, then studyServiceApi from its provider. The factory in the same
 * package calls injectMembers once on each new presenter. Instances are built either with the
 * constructor or with the static create method, which takes the same two collaborators.
 */
package com.cyvitec.tiku.base.ui.presenter.videoDemo;

import com.cyvitec.tiku.base.ui.activity.tools.NetErrorVideoActivity;
import com.cyvitec.tiku.base.ui.contract.ViewDemo.NetErrorVideoContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetErrorVideoPresenter_MembersInjector
    implements MembersInjector<NetErrorVideoPresenter> {
  private final MembersInjector<
          BaseQkPresenter<NetErrorVideoContract.IView, NetErrorVideoActivity>>
      supertypeInjector;
  private final Provider<StudyServiceApi> studyServiceApiProvider;

  public NetErrorVideoPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<NetErrorVideoContract.IView, NetErrorVideoActivity>>
          supertypeInjector,
      Provider<StudyServiceApi> studyServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.studyServiceApiProvider = studyServiceApiProvider;
  }

  @Override
  public void injectMembers(NetErrorVideoPresenter instance) {
    // Null is rejected up front with a NullPointerException, so neither injector step runs on a
    // missing instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members go in before the subclass field, following the class hierarchy.
    supertypeInjector.injectMembers(instance);
    // A fresh provider lookup happens on each injection, so sharing of the service depends on the
    // provider's binding.
    instance.studyServiceApi = studyServiceApiProvider.get();
  }

  public static MembersInjector<NetErrorVideoPresenter> create(
      MembersInjector<BaseQkPresenter<NetErrorVideoContract.IView, NetErrorVideoActivity>>
          supertypeInjector,
      Provider<StudyServiceApi> studyServiceApiProvider) {
    return new NetErrorVideoPresenter_MembersInjector(
        supertypeInjector, studyServiceApiProvider);
  }
}
