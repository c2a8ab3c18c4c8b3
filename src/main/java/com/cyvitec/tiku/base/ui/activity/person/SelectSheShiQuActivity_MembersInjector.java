/*
 * Fills the injected fields of a SelectSheShiQuActivity. injectMembers first runs the injector for
 * the BaseQkActivity fields, then assigns mPresenter from mPresenterProvider.get(). create is a
 * static factory around the same constructor.
 */
package com.cyvitec.tiku.base.ui.activity.person;

import com.cyvitec.tiku.base.ui.presenter.person.SelectSheShiQuPresenter;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectSheShiQuActivity_MembersInjector
    implements MembersInjector<SelectSheShiQuActivity> {
  private final MembersInjector<BaseQkActivity<SelectSheShiQuPresenter>> supertypeInjector;

  private final Provider<SelectSheShiQuPresenter> mPresenterProvider;

  public SelectSheShiQuActivity_MembersInjector(
      MembersInjector<BaseQkActivity<SelectSheShiQuPresenter>> supertypeInjector,
      Provider<SelectSheShiQuPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(SelectSheShiQuActivity instance) {
    // Rejects a null instance before either injector step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass fields are injected before the subclass field, matching Java's field order
    // from superclass to subclass.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<SelectSheShiQuActivity> create(
      MembersInjector<BaseQkActivity<SelectSheShiQuPresenter>> supertypeInjector,
      Provider<SelectSheShiQuPresenter> mPresenterProvider) {
    return new SelectSheShiQuActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
