/*
 * Registers the login group's one route, /login/select, into the caller's map with no parameters,
 * replacing any entry already stored under that path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyvitec.tiku.base.ui.activity.login.SelectLoginActivity;

import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/login/select", RouteMeta.build(RouteType.ACTIVITY, SelectLoginActivity.class, "/login/select", "login", null, -1, Integer.MIN_VALUE));
  }
}
