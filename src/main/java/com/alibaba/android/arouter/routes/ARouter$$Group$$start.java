package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyvitec.tiku.ui.activity.SplashActivity;

import java.util.Map;

/**
 * Routes for the "start" group. The group string in each entry matches the first path segment,
 * which ARouter uses to pick this table.
 */
public class ARouter$$Group$$start implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/start/splash", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/start/splash", "start", null, -1, Integer.MIN_VALUE));
  }
}
