package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyvitec.tiku.base.ui.activity.studycoin.StudyCoinListActivity;

import java.util.Map;

/**
 * Routes for the "study" group. The group string in each entry matches the first path segment,
 * which ARouter uses to pick this table.
 */
public class ARouter$$Group$$study implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/study/coinList", RouteMeta.build(RouteType.ACTIVITY, StudyCoinListActivity.class, "/study/coinlist", "study", null, -1, Integer.MIN_VALUE));
  }
}
