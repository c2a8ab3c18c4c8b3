/*
 * Scope annotation tying a provided value to one fragment component instance, retained at runtime.
 */
package com.garrora.qingke.sdkbas.bse.injector.scoped;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerFragment {
}
