package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Maps each group name of the libpay module to its route table, which ARouter loads on the first
 * navigation into that group.
 */
public class ARouter$$Root$$libpay implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("libpay", ARouter$$Group$$libpay.class);
  }
}
