/*
 * Builds the object graph for two punch fragments, SkuSpePunchPreFragment and
 * SkuSpePunchMainFragment. Once the builder has a fragment module and an application component,
 * initialize wires two parallel chains that share one Retrofit-backed SpecialSubApi provider. In
 * each chain the API is injected into a presenter, the presenter is supplied to the BaseQkFragment
 * injector, and the fragment's injector reaches that through delegation. The main fragment's chain
 * adds a RecCacheUserSettingHelper taken from the application component, and each inject call runs
 * the matching chain on the given fragment.
 */
package com.cyvitec.tiku.question.injector;

import com.cyvitec.tiku.core.base.fragment.BaseQkFragment;
import com.cyvitec.tiku.core.base.fragment.BaseQkFragment_MembersInjector;
import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.core.injector.moudle.FragmentModule;
import com.cyvitec.tiku.core.sp.RecCacheUserSettingHelper;
import com.cyvitec.tiku.question.api.SpecialSubApi;
import com.cyvitec.tiku.question.api.SpecialSubApi_Factory;
import com.cyvitec.tiku.question.ui.activity.base.BaseQuestionFragment;
import com.cyvitec.tiku.question.ui.fragment.SkuSpePunchMainFragment;
import com.cyvitec.tiku.question.ui.fragment.SkuSpePunchMainFragment_MembersInjector;
import com.cyvitec.tiku.question.ui.fragment.SkuSpePunchPreFragment;
import com.cyvitec.tiku.question.ui.presenter.SkuSpePunchMainPresenter;
import com.cyvitec.tiku.question.ui.presenter.SkuSpePunchMainPresenter_Factory;
import com.cyvitec.tiku.question.ui.presenter.SkuSpePunchMainPresenter_MembersInjector;
import com.cyvitec.tiku.question.ui.presenter.SkuSpePunchPrePresenter;
import com.cyvitec.tiku.question.ui.presenter.SkuSpePunchPrePresenter_Factory;
import com.cyvitec.tiku.question.ui.presenter.SkuSpePunchPrePresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerQuestionFragmentComponent implements QuestionFragmentComponent {
  private Provider<Retrofit> getRetrofitProvider;

  private Provider<SpecialSubApi> specialSubApiProvider;

  private MembersInjector<SkuSpePunchPrePresenter> skuSpePunchPrePresenterMembersInjector;

  private Provider<SkuSpePunchPrePresenter> skuSpePunchPrePresenterProvider;

  private MembersInjector<BaseQkFragment<SkuSpePunchPrePresenter>>
      baseQkFragmentMembersInjector;

  private MembersInjector<BaseQuestionFragment<SkuSpePunchPrePresenter>>
      baseQuestionFragmentMembersInjector;

  private MembersInjector<SkuSpePunchPreFragment> skuSpePunchPreFragmentMembersInjector;

  private MembersInjector<SkuSpePunchMainPresenter> skuSpePunchMainPresenterMembersInjector;

  private Provider<SkuSpePunchMainPresenter> skuSpePunchMainPresenterProvider;

  /**
   * The fields ending in 1 repeat the BaseQkFragment and BaseQuestionFragment injectors for the
   * main presenter type, because the pre-presenter versions are typed to a different presenter and
   * cannot be reused.
   */
  private MembersInjector<BaseQkFragment<SkuSpePunchMainPresenter>>
      baseQkFragmentMembersInjector1;

  private MembersInjector<BaseQuestionFragment<SkuSpePunchMainPresenter>>
      baseQuestionFragmentMembersInjector1;

  private Provider<RecCacheUserSettingHelper> getRecCacheUserSettingHelperProvider;

  private MembersInjector<SkuSpePunchMainFragment> skuSpePunchMainFragmentMembersInjector;

  private DaggerQuestionFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Reads Retrofit from the application component captured when initialize runs, calling
    // getRetrofit on every get rather than keeping the result; a null result throws
    // NullPointerException at injection time, not at build time.
    this.getRetrofitProvider =
        new Factory<Retrofit>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public Retrofit get() {
            Retrofit retrofit = applicationComponent.getRetrofit();
            if (retrofit == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return retrofit;
          }
        };

    // Shared by both presenter chains below, so it must be assigned before either of them; every
    // SpecialSubApi request goes back through getRetrofitProvider.
    this.specialSubApiProvider = SpecialSubApi_Factory.create(getRetrofitProvider);

    // Injects the SpecialSubApi field of a pre presenter, and the noOp argument gives it nothing
    // to inject for the presenter's supertypes. The factory on the next step takes this injector,
    // so it has to be assigned first.
    this.skuSpePunchPrePresenterMembersInjector =
        SkuSpePunchPrePresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            specialSubApiProvider);

    this.skuSpePunchPrePresenterProvider =
        SkuSpePunchPrePresenter_Factory.create(skuSpePunchPrePresenterMembersInjector);

    // Supplies the fragment's presenter from the pre presenter provider; nothing here caches that
    // provider, so each inject call requests a presenter again.
    this.baseQkFragmentMembersInjector =
        BaseQkFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            skuSpePunchPrePresenterProvider);

    this.baseQuestionFragmentMembersInjector =
        MembersInjectors.<BaseQuestionFragment<SkuSpePunchPrePresenter>>delegatingTo(
            baseQkFragmentMembersInjector);

    // SkuSpePunchPreFragment adds no injected members of its own, so injecting it just runs the
    // BaseQkFragment injector through two delegations.
    this.skuSpePunchPreFragmentMembersInjector =
        MembersInjectors.<SkuSpePunchPreFragment>delegatingTo(
            baseQuestionFragmentMembersInjector);

    // Same pattern as the pre chain, using the same SpecialSubApi provider for the main presenter.
    this.skuSpePunchMainPresenterMembersInjector =
        SkuSpePunchMainPresenter_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            specialSubApiProvider);

    this.skuSpePunchMainPresenterProvider =
        SkuSpePunchMainPresenter_Factory.create(skuSpePunchMainPresenterMembersInjector);

    this.baseQkFragmentMembersInjector1 =
        BaseQkFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            skuSpePunchMainPresenterProvider);

    this.baseQuestionFragmentMembersInjector1 =
        MembersInjectors.<BaseQuestionFragment<SkuSpePunchMainPresenter>>delegatingTo(
            baseQkFragmentMembersInjector1);

    // Like getRetrofitProvider, fetches the helper from the application component on each get and
    // turns a null into NullPointerException.
    this.getRecCacheUserSettingHelperProvider =
        new Factory<RecCacheUserSettingHelper>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public RecCacheUserSettingHelper get() {
            RecCacheUserSettingHelper recCacheUserSettingHelper =
                applicationComponent.getRecCacheUserSettingHelper();
            if (recCacheUserSettingHelper == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return recCacheUserSettingHelper;
          }
        };

    // Unlike the pre fragment, the main fragment has its own injector, taking the
    // BaseQuestionFragment injector for the inherited presenter field and the helper provider for
    // its own field.
    this.skuSpePunchMainFragmentMembersInjector =
        SkuSpePunchMainFragment_MembersInjector.create(
            baseQuestionFragmentMembersInjector1,
            getRecCacheUserSettingHelperProvider);
  }

  @Override
  public void inject(SkuSpePunchPreFragment skuSpePunchPreFragment) {
    skuSpePunchPreFragmentMembersInjector.injectMembers(skuSpePunchPreFragment);
  }

  @Override
  public void inject(SkuSpePunchMainFragment skuSpePunchMainFragment) {
    // A null helper returned by the application component surfaces here as NullPointerException.
    skuSpePunchMainFragmentMembersInjector.injectMembers(skuSpePunchMainFragment);
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException unless both fragmentModule and applicationComponent were set;
     * the setters already reject null.
     */
    public QuestionFragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException("fragmentModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerQuestionFragmentComponent(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      if (fragmentModule == null) {
        throw new NullPointerException("fragmentModule");
      }
      this.fragmentModule = fragmentModule;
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
