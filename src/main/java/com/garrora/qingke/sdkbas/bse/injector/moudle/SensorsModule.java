/*
 * Empty module with no bindings; the sensors component builder creates one by default.
 */
package com.garrora.qingke.sdkbas.bse.injector.moudle;

import dagger.Module;

/**
 * 描述 : 神策参数统计管理器
 */

@Module
public class SensorsModule {
    public SensorsModule() {
    }
}
