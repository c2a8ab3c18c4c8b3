/*
 * Registers the person group's single route into the caller's map. Its type parameter uses code 3,
 * the same code the libshare wxentry route gives its own type parameter.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyvitec.tiku.base.ui.activity.person.ModifySexAreaActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$person implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/person/modifysexarea", RouteMeta.build(RouteType.ACTIVITY, ModifySexAreaActivity.class, "/person/modifysexarea", "person", new HashMap<String, Integer>() {{put("type", 3); }}, -1, Integer.MIN_VALUE));
  }
}
