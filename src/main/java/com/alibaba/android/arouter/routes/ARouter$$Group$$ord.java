/*
 * Registers the ord group's one route, order detail, in the caller's map with a single parameter,
 * orderid, under code 8. The separate order group holds the order list route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyvitec.tiku.base.ui.activity.order.OrderDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$ord implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/ord/orderdetail", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/ord/orderdetail", "ord", new HashMap<String, Integer>() {{put("orderid", 8); }}, -1, Integer.MIN_VALUE));
  }
}
