package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyvitec.tiku.base.ui.activity.tools.NetDiagnosisActivity;
import com.cyvitec.tiku.base.ui.activity.tools.NetErrorVideoActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes for the "tool" group. The group string in each entry matches the first path segment,
 * which ARouter uses to pick this table.
 */
public class ARouter$$Group$$tool implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/tool/netcheck", RouteMeta.build(RouteType.ACTIVITY, NetDiagnosisActivity.class, "/tool/netcheck", "tool", new HashMap<String, Integer>() {{put("domainName", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/tool/netvideo", RouteMeta.build(RouteType.ACTIVITY, NetErrorVideoActivity.class, "/tool/netvideo", "tool", new HashMap<String, Integer>() {{put("videoUrl", 8); }}, -1, Integer.MIN_VALUE));
  }
}
