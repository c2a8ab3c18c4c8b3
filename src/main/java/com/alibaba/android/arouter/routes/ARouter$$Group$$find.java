/*
 * Registers the find group's two video routes into the caller's map, each with a map from
 * parameter names to type code 8.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyvitec.tiku.base.ui.activity.finder.FinderVideoColumnActivity;
import com.cyvitec.tiku.base.ui.activity.finder.FinderVideoDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$find implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Parameter names are HashMap keys and are matched case-sensitively; catId and id both map to
    // code 8.
    atlas.put("/find/videocolumn", RouteMeta.build(RouteType.ACTIVITY, FinderVideoColumnActivity.class, "/find/videocolumn", "find", new HashMap<String, Integer>() {{put("catId", 8); put("id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/find/videodetail", RouteMeta.build(RouteType.ACTIVITY, FinderVideoDetailActivity.class, "/find/videodetail", "find", new HashMap<String, Integer>() {{put("videoid", 8); }}, -1, Integer.MIN_VALUE));
  }
}
