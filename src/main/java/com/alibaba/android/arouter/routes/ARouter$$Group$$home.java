/*
 * Registers the five home-group routes into the caller's map. Four of them declare one parameter
 * each, with type codes 8, 3 or 0 depending on the name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyvitec.tiku.base.ui.activity.main.CultureDetailActivity;
import com.cyvitec.tiku.base.ui.activity.main.HomeCultureActivity;
import com.cyvitec.tiku.base.ui.activity.main.HomeTeachingChangeActivity;
import com.cyvitec.tiku.base.ui.activity.main.SignRewardActivity;
import com.cyvitec.tiku.base.ui.activity.main.VIPTrialDialogActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  /**
   * Each put replaces any earlier entry for the same path in atlas, so loading this group twice
   * still leaves five entries, not ten.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/home/culture", RouteMeta.build(RouteType.ACTIVITY, HomeCultureActivity.class, "/home/culture", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/culturedetail", RouteMeta.build(RouteType.ACTIVITY, CultureDetailActivity.class, "/home/culturedetail", "home", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
    // The path has three segments, but the group is still the first one, home, which matches the
    // key prefix.
    atlas.put("/home/sign/reward", RouteMeta.build(RouteType.ACTIVITY, SignRewardActivity.class, "/home/sign/reward", "home", new HashMap<String, Integer>() {{put("addScores", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/teachingchange", RouteMeta.build(RouteType.ACTIVITY, HomeTeachingChangeActivity.class, "/home/teachingchange", "home", new HashMap<String, Integer>() {{put("grade", 8); }}, -1, Integer.MIN_VALUE));
    // received is the only name in this group mapped to 0; the other codes used in this group are
    // 8 and 3.
    atlas.put("/home/viptrial", RouteMeta.build(RouteType.ACTIVITY, VIPTrialDialogActivity.class, "/home/viptrial", "home", new HashMap<String, Integer>() {{put("received", 0); }}, -1, Integer.MIN_VALUE));
  }
}
