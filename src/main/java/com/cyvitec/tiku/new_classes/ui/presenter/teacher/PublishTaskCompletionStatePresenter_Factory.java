/*
 * Builds a PublishTaskCompletionStatePresenter for Dagger. get constructs it with the no-argument
 * constructor and then hands it to the members injector, so serviceApi and the base-class members
 * are set before it is returned. create only wraps the constructor.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PublishTaskCompletionStatePresenter_Factory implements Factory<PublishTaskCompletionStatePresenter> {
  private final MembersInjector<PublishTaskCompletionStatePresenter> membersInjector;

  public PublishTaskCompletionStatePresenter_Factory(
      MembersInjector<PublishTaskCompletionStatePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public PublishTaskCompletionStatePresenter get() {
    PublishTaskCompletionStatePresenter instance = new PublishTaskCompletionStatePresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PublishTaskCompletionStatePresenter> create(
      MembersInjector<PublishTaskCompletionStatePresenter> membersInjector) {
    return new PublishTaskCompletionStatePresenter_Factory(membersInjector);
  }
}
