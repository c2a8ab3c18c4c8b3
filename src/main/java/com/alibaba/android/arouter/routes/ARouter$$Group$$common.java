package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyvitec.tiku.base.ModuleCommonActivity;
import com.cyvitec.tiku.base.ui.activity.flower.ExchangeStoreActivity;
import com.cyvitec.tiku.base.ui.activity.login.PhoneLoginActivity;
import com.cyvitec.tiku.base.ui.activity.person.AddSchoolActivity;
import com.cyvitec.tiku.base.ui.activity.sensors.SensorsDebugActivity;
import com.cyvitec.tiku.search.ui.activity.SearchActivity;

import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The module entry takes a single name parameter.
    atlas.put("/common/index", RouteMeta.build(RouteType.ACTIVITY, ModuleCommonActivity.class, "/common/index", "common", new java.util.HashMap<String, Integer>(){{put("name", 8); }}, -1, Integer.MIN_VALUE));
    // The login route takes a single parameter named path, declared with the same code as name on
    // the index route.
    atlas.put("/common/login", RouteMeta.build(RouteType.ACTIVITY, PhoneLoginActivity.class, "/common/login", "common", new java.util.HashMap<String, Integer>(){{put("path", 8); }}, -1, Integer.MIN_VALUE));
    // The search, school selection and sensors routes pass null, so they declare no parameters.
    atlas.put("/common/search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/common/search", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/selectschool", RouteMeta.build(RouteType.ACTIVITY, AddSchoolActivity.class, "/common/selectschool", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/sensors", RouteMeta.build(RouteType.ACTIVITY, SensorsDebugActivity.class, "/common/sensors", "common", null, -1, Integer.MIN_VALUE));
    // The store declares only isLandscape, with the same code as the coin group's studyshort
    // route.
    atlas.put("/common/store", RouteMeta.build(RouteType.ACTIVITY, ExchangeStoreActivity.class, "/common/store", "common", new java.util.HashMap<String, Integer>(){{put("isLandscape", 0); }}, -1, Integer.MIN_VALUE));
  }
}
