package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.garrora.qingke.sdkmod.rn.injector.JsonServiceImpl;

import java.util.Map;

/**
 * Services of the sdkmod module, keyed by the service interface that callers look them up by.
 */
public class ARouter$$Providers$$sdkmod implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.alibaba.android.arouter.facade.service.SerializationService", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/qkrn/json", "qkrn", null, -1, Integer.MIN_VALUE));
  }
}
