/*
 * Runtime-retained javax.inject scope annotation for marking scoped components and bindings.
 */
package com.cyvitec.tiku.core.injector.scoped;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PreService {
}
