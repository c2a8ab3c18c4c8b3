package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.cyvitec.tiku.base.util.aroute.JsonServiceImpl;

import java.util.Map;

/**
 * Services of the base module, keyed by the service interface that callers look them up by.
 */
public class ARouter$$Providers$$base implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.alibaba.android.arouter.facade.service.SerializationService", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/comn/json", "comn", null, -1, Integer.MIN_VALUE));
  }
}
