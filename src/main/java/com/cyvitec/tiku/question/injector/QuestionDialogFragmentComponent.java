/*
 * Declares the PerDialogFragment-scoped component whose single inject method supplies
 * PunchCommonPromptDialog's fields from ApplicationComponent and DialogFragmentModule;
 * DaggerQuestionDialogFragmentComponent implements it.
 */
package com.cyvitec.tiku.question.injector;

import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.core.injector.moudle.DialogFragmentModule;
import com.cyvitec.tiku.core.injector.scoped.PerDialogFragment;
import com.cyvitec.tiku.question.ui.pop.PunchCommonPromptDialog;

import dagger.Component;

@PerDialogFragment
@Component(
        dependencies = ApplicationComponent.class,
        modules = DialogFragmentModule.class)
public interface QuestionDialogFragmentComponent {
    void inject(PunchCommonPromptDialog dialog);
}
