/*
 * Adds the three qkspe routes to the map passed in, each pointing a path at one Spe activity class
 * with its parameter codes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garrora.qingke.sdkmod.spe.ui.activity.SpeBookReadFollowActivity;
import com.garrora.qingke.sdkmod.spe.ui.activity.SpeBookReadStateActivity;
import com.garrora.qingke.sdkmod.spe.ui.activity.SpeWordCardActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes for the "qkspe" group. The group string in each entry matches the first path segment,
 * which ARouter uses to pick this table.
 */
public class ARouter$$Group$$qkspe implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Declares only nodeId, with code 8.
    atlas.put("/qkspe/abcreadstate", RouteMeta.build(RouteType.ACTIVITY, SpeBookReadStateActivity.class, "/qkspe/abcreadstate", "qkspe", new HashMap<String, Integer>() {{put("nodeId", 8); }}, -1, Integer.MIN_VALUE));
    // nodeId, packId and mode all have code 8.
    atlas.put("/qkspe/bookreadfollow", RouteMeta.build(RouteType.ACTIVITY, SpeBookReadFollowActivity.class, "/qkspe/bookreadfollow", "qkspe", new HashMap<String, Integer>() {{put("nodeId", 8); put("packId", 8); put("mode", 8); }}, -1, Integer.MIN_VALUE));
    // wordcard declares no parameters, so null stands in for the map.
    atlas.put("/qkspe/wordcard", RouteMeta.build(RouteType.ACTIVITY, SpeWordCardActivity.class, "/qkspe/wordcard", "qkspe", null, -1, Integer.MIN_VALUE));
  }
}
