/*
 * Registers the single libpush route into the caller's map. Its one parameter, entity, uses type
 * code 10, which elsewhere in this document appears only on the libshare routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyvitec.tiku.libpush.activity.GeTuiDialogActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$libpush implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/libpush/getuidialog", RouteMeta.build(RouteType.ACTIVITY, GeTuiDialogActivity.class, "/libpush/getuidialog", "libpush", new HashMap<String, Integer>() {{put("entity", 10); }}, -1, Integer.MIN_VALUE));
  }
}
