package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyvitec.tiku.base.ui.activity.studycoin.LearnCoinUnlockActivity;
import com.cyvitec.tiku.base.ui.activity.studycoin.StudyCoinOfMineActivity;
import com.cyvitec.tiku.base.ui.activity.studycoin.StudyCoinShortActivity;

import java.util.Map;

public class ARouter$$Group$$coin implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/coin/studycoinofmine", RouteMeta.build(RouteType.ACTIVITY, StudyCoinOfMineActivity.class, "/coin/studycoinofmine", "coin", null, -1, Integer.MIN_VALUE));
    // isLandscape carries code 0 while gid and tid carry 8, and the store route in the common
    // group declares isLandscape with the same code.
    atlas.put("/coin/studyshort", RouteMeta.build(RouteType.ACTIVITY, StudyCoinShortActivity.class, "/coin/studyshort", "coin", new java.util.HashMap<String, Integer>(){{put("isLandscape", 0); put("gid", 8); put("tid", 8); }}, -1, Integer.MIN_VALUE));
    // The unlock route declares six parameters: spendScores and type share one code, and the other
    // four share another.
    atlas.put("/coin/studyunlock", RouteMeta.build(RouteType.ACTIVITY, LearnCoinUnlockActivity.class, "/coin/studyunlock", "coin", new java.util.HashMap<String, Integer>(){{put("gid", 8); put("grade", 8); put("name", 8); put("spendScores", 3); put("type", 3); put("tid", 8); }}, -1, Integer.MIN_VALUE));
  }
}
