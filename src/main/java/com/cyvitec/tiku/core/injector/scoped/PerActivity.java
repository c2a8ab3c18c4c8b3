package com.cyvitec.tiku.core.injector.scoped;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope 注解
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
