/*
 * Declares the PerFragment-scoped component that injects SkuSpePunchPreFragment and
 * SkuSpePunchMainFragment from ApplicationComponent and FragmentModule;
 * DaggerQuestionFragmentComponent implements it through a builder that requires both.
 */
package com.cyvitec.tiku.question.injector;

import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.core.injector.moudle.FragmentModule;
import com.cyvitec.tiku.core.injector.scoped.PerFragment;
import com.cyvitec.tiku.question.ui.fragment.SkuSpePunchMainFragment;
import com.cyvitec.tiku.question.ui.fragment.SkuSpePunchPreFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = ApplicationComponent.class, modules = FragmentModule.class)
public interface QuestionFragmentComponent {
  void inject(SkuSpePunchPreFragment skuSpePunchPreFragment);

  void inject(SkuSpePunchMainFragment skuSpePunchMainFragment);
}
