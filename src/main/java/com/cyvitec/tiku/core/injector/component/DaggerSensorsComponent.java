/*
 * Wires the dependency graph that fills SensorsAPIImpl's injected members. The Builder collects a
 * SensorsModule and an ApplicationComponent, and build checks that both are set. The private
 * constructor then runs initialize to chain three providers: Retrofit, read from the
 * ApplicationComponent when asked for; a CommonServiceApi factory over it; and a members injector
 * over that. inject only delegates to the stored members injector, so a component must come from
 * builder().build() before any inject call.
 */
package com.cyvitec.tiku.core.injector.component;

import com.cyvitec.tiku.core.api.CommonServiceApi;
import com.cyvitec.tiku.core.api.CommonServiceApi_Factory;
import com.cyvitec.tiku.core.injector.moudle.SensorsModule;
import com.cyvitec.tiku.core.util.sensors.impl.SensorsAPIImpl;
import com.cyvitec.tiku.core.util.sensors.impl.SensorsAPIImpl_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerSensorsComponent implements SensorsComponent {
  private Provider<Retrofit> getRetrofitProvider;

  private Provider<CommonServiceApi> commonServiceApiProvider;

  /**
   * Built in initialize from commonServiceApiProvider; every inject call delegates to this one
   * instance.
   */
  private MembersInjector<SensorsAPIImpl> sensorsAPIImplMembersInjector;

  private DaggerSensorsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Bridges ApplicationComponent.getRetrofit() into this graph; the service API is rebuilt on
    // each injection from the application's Retrofit.
    this.getRetrofitProvider =
        new Factory<Retrofit>() {
          // The component is read from the builder when initialize runs, so later setter calls on
          // that builder do not change this component.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Retrofit get() {
            Retrofit provided = applicationComponent.getRetrofit();
            // A null Retrofit from the application component fails here, at injection time,
            // instead of being passed on to the service API factory.
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // The steps run in this order because each provider wraps the one made before it. The Retrofit
    // provider must exist before the service API factory, and that factory before the members
    // injector.
    this.commonServiceApiProvider = CommonServiceApi_Factory.create(getRetrofitProvider);

    this.sensorsAPIImplMembersInjector =
        SensorsAPIImpl_MembersInjector.create(commonServiceApiProvider);
  }

  @Override
  public void inject(SensorsAPIImpl sensors) {
    sensorsAPIImplMembersInjector.injectMembers(sensors);
  }

  public static final class Builder {
    private SensorsModule sensorsModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * SensorsModule holds the SensorMethod and the application component supplies Retrofit, so
     * both must be given.
     */
    public SensorsComponent build() {
      // Both checks run in build, so a missing dependency fails when the component is created, not
      // at the first inject call.
      if (sensorsModule == null) {
        throw new IllegalStateException("sensorsModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerSensorsComponent(this);
    }

    public Builder sensorsModule(SensorsModule sensorsModule) {
      // Null is rejected when it is set, so the checks in build only catch a setter that was never
      // called.
      if (sensorsModule == null) {
        throw new NullPointerException("sensorsModule");
      }
      this.sensorsModule = sensorsModule;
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
