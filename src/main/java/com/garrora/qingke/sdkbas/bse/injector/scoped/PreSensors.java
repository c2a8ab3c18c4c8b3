package com.garrora.qingke.sdkbas.bse.injector.scoped;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 描述 : 神策Component
 */

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PreSensors {
}
