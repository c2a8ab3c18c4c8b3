package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Maps each group name of the new classes module to its route table, which ARouter loads on the
 * first navigation into that group.
 */
public class ARouter$$Root$$new_classes implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("class", ARouter$$Group$$class.class);
  }
}
