package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyvitec.tiku.base.ui.activity.task.PunchCardActivity;

import java.util.Map;

/**
 * Routes for the "task" group. The group string in each entry matches the first path segment,
 * which ARouter uses to pick this table.
 */
public class ARouter$$Group$$task implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/task/punchcard", RouteMeta.build(RouteType.ACTIVITY, PunchCardActivity.class, "/task/punchcard", "task", null, -1, Integer.MIN_VALUE));
  }
}
