package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Maps each group name of the sdkmod module to its route table, which ARouter loads on the first
 * navigation into that group.
 */
public class ARouter$$Root$$sdkmod implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("qkcom", ARouter$$Group$$qkcom.class);
    routes.put("qkmoe", ARouter$$Group$$qkmoe.class);
    routes.put("qknat", ARouter$$Group$$qknat.class);
    routes.put("qkoth", ARouter$$Group$$qkoth.class);
    routes.put("qkqua", ARouter$$Group$$qkqua.class);
    routes.put("qkrn", ARouter$$Group$$qkrn.class);
    routes.put("qkspe", ARouter$$Group$$qkspe.class);
  }
}
