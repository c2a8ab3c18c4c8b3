/*
 * Registers the order group's single route, /order/list, in the caller's map. Its only parameter,
 * tab, carries code 3, unlike the code 8 used by orderid in the ord group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyvitec.tiku.base.ui.activity.order.OrderCenterActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$order implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/order/list", RouteMeta.build(RouteType.ACTIVITY, OrderCenterActivity.class, "/order/list", "order", new HashMap<String, Integer>() {{put("tab", 3); }}, -1, Integer.MIN_VALUE));
  }
}
