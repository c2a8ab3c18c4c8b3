/*
 * Registers the main group's two routes in the caller's map, each with its own parameter map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyvitec.tiku.base.ui.activity.main.HomeCourseColumnActivity;
import com.cyvitec.tiku.base.ui.activity.main.HomeVideoCompActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main/homecoursecolumn", RouteMeta.build(RouteType.ACTIVITY, HomeCourseColumnActivity.class, "/main/homecoursecolumn", "main", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
    // tid and cid both map to code 8; as distinct keys, each keeps its own entry in the HashMap.
    atlas.put("/main/homevideocomp", RouteMeta.build(RouteType.ACTIVITY, HomeVideoCompActivity.class, "/main/homevideocomp", "main", new HashMap<String, Integer>() {{put("tid", 8); put("cid", 8); }}, -1, Integer.MIN_VALUE));
  }
}
