/*
 * Injects an InviteMemberPresenter by first running the supertype injector for the members
 * BaseQkPresenter declares, then writing serviceApi from the provider. Doing the superclass first
 * keeps the same order as construction, and the factory calls this straight after building the
 * presenter.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.InviteMemberActivity;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.InviteMemberContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteMemberPresenter_MembersInjector implements MembersInjector<InviteMemberPresenter> {
  private final MembersInjector<BaseQkPresenter<InviteMemberContract.View, InviteMemberActivity>> supertypeInjector;
  private final Provider<ClassNewServiceApi> serviceApiProvider;

  public InviteMemberPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<InviteMemberContract.View, InviteMemberActivity>> supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public void injectMembers(InviteMemberPresenter instance) {
    // A null target throws at once, so no partial injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // One service object is requested per call; the provider decides whether that object is
    // shared.
    instance.serviceApi = serviceApiProvider.get();
  }

  /**
   * Dagger's static constructor for this injector; both arguments are stored as given.
   */
  public static MembersInjector<InviteMemberPresenter> create(
      MembersInjector<BaseQkPresenter<InviteMemberContract.View, InviteMemberActivity>> supertypeInjector,
      Provider<ClassNewServiceApi> serviceApiProvider) {
    return new InviteMemberPresenter_MembersInjector(supertypeInjector, serviceApiProvider);
  }
}
