/*
 * Registers the one card-detail activity route into the route map that the library passes to
 * loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyvitec.tiku.base.ui.activity.card.CardDetailActivity;

import java.util.Map;

public class ARouter$$Group$$CARD implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key is upper case, but the stored path and group are lower case. Map lookups compare
    // keys exactly, so only the exact upper-case text finds this entry.
    atlas.put("/CARD/DETAIL", RouteMeta.build(RouteType.ACTIVITY, CardDetailActivity.class, "/card/detail", "card", new java.util.HashMap<String, Integer>(){{put("gid", 8); }}, -1, Integer.MIN_VALUE));
  }
}
