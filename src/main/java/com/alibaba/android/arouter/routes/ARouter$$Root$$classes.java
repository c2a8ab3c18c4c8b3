package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Maps each group name of the classes module to its route table, which ARouter loads on the first
 * navigation into that group.
 */
public class ARouter$$Root$$classes implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("clas", ARouter$$Group$$clas.class);
    routes.put("classes", ARouter$$Group$$classes.class);
    routes.put("service", ARouter$$Group$$service.class);
  }
}
