/*
 * Registers the feed group's two routes in the caller's map. Neither route declares parameters, so
 * both pass null for the parameter map, along with the same -1 and Integer.MIN_VALUE used by every
 * entry in this document.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyvitec.tiku.base.ui.activity.feed.AddFeedBackActivity;
import com.cyvitec.tiku.base.ui.activity.feed.FeedBackListActivity;

import java.util.Map;

public class ARouter$$Group$$feed implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/feed/addfeed", RouteMeta.build(RouteType.ACTIVITY, AddFeedBackActivity.class, "/feed/addfeed", "feed", null, -1, Integer.MIN_VALUE));
    atlas.put("/feed/backlist", RouteMeta.build(RouteType.ACTIVITY, FeedBackListActivity.class, "/feed/backlist", "feed", null, -1, Integer.MIN_VALUE));
  }
}
