/*
 * Contract for objects that supply an ExternalConverter instance.
 */
package com.garrora.qingke.sdklib.lax.scilab.dynamic;

/**
 * 数学解析工厂类
 */

public interface ExternalConverterFactory {
    public ExternalConverter getExternalConverter();
}
