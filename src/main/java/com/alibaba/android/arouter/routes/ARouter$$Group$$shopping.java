package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyvitec.tiku.base.ui.activity.shopping.ShoppingCartActivity;

import java.util.Map;

/**
 * Routes for the "shopping" group. The group string in each entry matches the first path segment,
 * which ARouter uses to pick this table.
 */
public class ARouter$$Group$$shopping implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/shopping/cart", RouteMeta.build(RouteType.ACTIVITY, ShoppingCartActivity.class, "/shopping/cart", "shopping", null, -1, Integer.MIN_VALUE));
  }
}
