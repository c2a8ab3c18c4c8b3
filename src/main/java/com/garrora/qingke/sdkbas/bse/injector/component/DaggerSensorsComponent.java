/*
 * Builds the SensorsComponent, which declares no methods, so the component keeps no state and its
 * constructor ignores the builder. create() is a shortcut for building with a default
 * SensorsModule. build() also makes a new SensorsModule when none was given, while passing null to
 * sensorsModule throws at once.
 */
package com.garrora.qingke.sdkbas.bse.injector.component;

import com.garrora.qingke.sdkbas.bse.injector.moudle.SensorsModule;

public final class DaggerSensorsComponent implements SensorsComponent {
  private DaggerSensorsComponent(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static SensorsComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private SensorsModule sensorsModule;

    private Builder() {}

    public SensorsComponent build() {
      if (sensorsModule == null) {
        this.sensorsModule = new SensorsModule();
      }
      return new DaggerSensorsComponent(this);
    }

    public Builder sensorsModule(SensorsModule sensorsModule) {
      if (sensorsModule == null) {
        throw new NullPointerException("sensorsModule");
      }
      this.sensorsModule = sensorsModule;
      return this;
    }
  }
}
