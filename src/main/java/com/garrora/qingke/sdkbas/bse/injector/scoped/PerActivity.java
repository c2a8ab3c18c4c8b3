package com.garrora.qingke.sdkbas.bse.injector.scoped;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 描    述：Activity 生命周期收集器
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
