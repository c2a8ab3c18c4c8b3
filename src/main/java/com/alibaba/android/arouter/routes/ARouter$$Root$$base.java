/*
 * Registers seventeen group names of the base module, each paired with the group class that holds
 * its routes. Group names are case-sensitive map keys, so CARD matches only in upper case.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Maps each group name of the base module to its route table, which ARouter loads on the first
 * navigation into that group.
 */
public class ARouter$$Root$$base implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("CARD", ARouter$$Group$$CARD.class);
    routes.put("coin", ARouter$$Group$$coin.class);
    routes.put("common", ARouter$$Group$$common.class);
    // comn and common are separate keys with separate group classes.
    routes.put("comn", ARouter$$Group$$comn.class);
    routes.put("feed", ARouter$$Group$$feed.class);
    routes.put("find", ARouter$$Group$$find.class);
    routes.put("home", ARouter$$Group$$home.class);
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("main", ARouter$$Group$$main.class);
    routes.put("msg", ARouter$$Group$$msg.class);
    routes.put("ord", ARouter$$Group$$ord.class);
    // ord and order are likewise two distinct groups.
    routes.put("order", ARouter$$Group$$order.class);
    routes.put("person", ARouter$$Group$$person.class);
    routes.put("shopping", ARouter$$Group$$shopping.class);
    routes.put("study", ARouter$$Group$$study.class);
    routes.put("task", ARouter$$Group$$task.class);
    routes.put("tool", ARouter$$Group$$tool.class);
  }
}
