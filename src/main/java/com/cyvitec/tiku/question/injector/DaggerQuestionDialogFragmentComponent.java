/*
 * Builds the object graph that injects PunchCommonPromptDialog. A caller gets a builder, sets both
 * the dialog fragment module and the application component, then calls build, which runs
 * initialize once to wire providers and member injectors into fields; inject then hands the dialog
 * to the last of them. The dialog's injector delegates to the BaseQuestionDialogFragment injector,
 * which delegates to the BaseDialogFragment injector, which fills in a CommonFraPresenter from the
 * factory.
 */
package com.cyvitec.tiku.question.injector;

import com.cyvitec.tiku.core.base.fragment.BaseDialogFragment;
import com.cyvitec.tiku.core.base.fragment.BaseDialogFragment_MembersInjector;
import com.cyvitec.tiku.core.common.presenter.CommonFraPresenter;
import com.cyvitec.tiku.core.common.presenter.CommonFraPresenter_Factory;
import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.core.injector.moudle.DialogFragmentModule;
import com.cyvitec.tiku.question.ui.activity.base.BaseQuestionDialogFragment;
import com.cyvitec.tiku.question.ui.pop.PunchCommonPromptDialog;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerQuestionDialogFragmentComponent
    implements QuestionDialogFragmentComponent {
  /**
   * Creates CommonFraPresenter instances; it is not wrapped in a caching provider, so each
   * injection asks the factory again.
   */
  private Provider<CommonFraPresenter> commonFraPresenterProvider;

  private MembersInjector<BaseDialogFragment<CommonFraPresenter>>
      baseDialogFragmentMembersInjector;

  private MembersInjector<BaseQuestionDialogFragment<CommonFraPresenter>>
      baseQuestionDialogFragmentMembersInjector;

  private MembersInjector<PunchCommonPromptDialog> punchCommonPromptDialogMembersInjector;

  private DaggerQuestionDialogFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Fields must be assigned in this order: each create or delegatingTo call receives the current
    // value of an earlier field, so moving a step up would pass it null. The noOp injector means
    // the presenter itself gets no members injected after construction.
    this.commonFraPresenterProvider =
        CommonFraPresenter_Factory.create(
            (MembersInjector) MembersInjectors.<CommonFraPresenter>noOp());

    this.baseDialogFragmentMembersInjector =
        BaseDialogFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            commonFraPresenterProvider);

    // Neither BaseQuestionDialogFragment nor PunchCommonPromptDialog adds injected members here,
    // so both reuse the BaseDialogFragment injector through delegatingTo.
    this.baseQuestionDialogFragmentMembersInjector =
        MembersInjectors.<BaseQuestionDialogFragment<CommonFraPresenter>>delegatingTo(
            baseDialogFragmentMembersInjector);

    this.punchCommonPromptDialogMembersInjector =
        MembersInjectors.<PunchCommonPromptDialog>delegatingTo(
            baseQuestionDialogFragmentMembersInjector);
  }

  @Override
  public void inject(PunchCommonPromptDialog punchCommonPromptDialog) {
    punchCommonPromptDialogMembersInjector.injectMembers(punchCommonPromptDialog);
  }

  public static final class Builder {
    private DialogFragmentModule dialogFragmentModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Both setters must have run, or this throws IllegalStateException before any wiring happens.
     */
    public QuestionDialogFragmentComponent build() {
      if (dialogFragmentModule == null) {
        throw new IllegalStateException("dialogFragmentModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerQuestionDialogFragmentComponent(this);
    }

    public Builder dialogFragmentModule(DialogFragmentModule dialogFragmentModule) {
      if (dialogFragmentModule == null) {
        throw new NullPointerException("dialogFragmentModule");
      }
      this.dialogFragmentModule = dialogFragmentModule;
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
