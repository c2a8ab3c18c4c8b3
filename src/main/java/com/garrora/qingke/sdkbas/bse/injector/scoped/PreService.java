package com.garrora.qingke.sdkbas.bse.injector.scoped;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 描述 : Application Component
 */

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PreService {
}
