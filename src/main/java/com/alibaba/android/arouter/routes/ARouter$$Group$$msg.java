/*
 * Registers the msg group's single route, the message center screen, into the caller's map with no
 * parameters. The key and the path passed to build are the same string.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyvitec.tiku.base.ui.activity.message.MessageCenterActivity;

import java.util.Map;

public class ARouter$$Group$$msg implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/msg/messagecenter", RouteMeta.build(RouteType.ACTIVITY, MessageCenterActivity.class, "/msg/messagecenter", "msg", null, -1, Integer.MIN_VALUE));
  }
}
