/*
 * Fills the injectable fields of a PublishTaskCompletionStatePresenter for Dagger.
 * BaseQkPresenter's members are set first through the supertype injector, and then serviceApi
 * comes from its Provider. The provider is asked on every injectMembers call, so the service
 * object a presenter gets depends on that provider's binding scope.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.PublishTaskCompletionStateContract;
import com.cyvitec.tiku.new_classes.ui.fragment.teacher.PublishTaskCompletionStateFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublishTaskCompletionStatePresenter_MembersInjector implements MembersInjector<PublishTaskCompletionStatePresenter> {
  private final MembersInjector<BaseQkPresenter<PublishTaskCompletionStateContract.View, PublishTaskCompletionStateFragment>> supertypeInjector;
  private final Provider<ClassNewServiceApi> serviceApiProvider;

  public PublishTaskCompletionStatePresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<PublishTaskCompletionStateContract.View, PublishTaskCompletionStateFragment>> supertypeInjector, Provider<ClassNewServiceApi> serviceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public void injectMembers(PublishTaskCompletionStatePresenter instance) {
    // A null target throws NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order is supertype first, then the subclass field.
    supertypeInjector.injectMembers(instance);
    instance.serviceApi = serviceApiProvider.get();
  }

  public static MembersInjector<PublishTaskCompletionStatePresenter> create(
      MembersInjector<BaseQkPresenter<PublishTaskCompletionStateContract.View, PublishTaskCompletionStateFragment>> supertypeInjector, Provider<ClassNewServiceApi> serviceApiProvider) {
    return new PublishTaskCompletionStatePresenter_MembersInjector(supertypeInjector, serviceApiProvider);
  }
}
