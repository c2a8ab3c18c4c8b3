package com.garrora.qingke.sdkbas.bse.injector.component;

import com.garrora.qingke.sdkbas.bse.injector.moudle.SensorsModule;
import com.garrora.qingke.sdkbas.bse.injector.scoped.PreSensors;

import dagger.Component;

/**
 * 描述 : 神策数据收集统计管理器
 */

@PreSensors
@Component(modules = {SensorsModule.class})
public interface SensorsComponent {
}
