package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyvitec.tiku.classes.ClassesModuleActivity;

import java.util.Map;

/**
 * The only route of the classes group. It declares no extras, so it passes null as its parameter
 * map.
 */
public class ARouter$$Group$$classes implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/classes/index", RouteMeta.build(RouteType.ACTIVITY, ClassesModuleActivity.class, "/classes/index", "classes", null, -1, Integer.MIN_VALUE));
  }
}
