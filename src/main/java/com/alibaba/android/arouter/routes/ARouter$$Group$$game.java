/*
 * Registers the game group's eight routes into the caller's map. Three of them declare parameters,
 * and the achievement and index routes mix code 8 with code 0.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyvitec.tiku.game.GameModuleActivity;
import com.cyvitec.tiku.game.ui.acitivity.GameDressUpActivity;
import com.cyvitec.tiku.game.ui.acitivity.GameHomeUpdateActivity;
import com.cyvitec.tiku.game.ui.acitivity.GameHonorRankActivity;
import com.cyvitec.tiku.game.ui.acitivity.GameIndexActivity;
import com.cyvitec.tiku.game.ui.acitivity.LandConvertPortraitActivity;
import com.cyvitec.tiku.game.ui.acitivity.PortraitConvertLandActivity;
import com.cyvitec.tiku.game.ui.acitivity.achieve.AchievementActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$game implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This is the largest parameter map in this document, with six names. Five use code 8 and
    // isBottomIn uses 0; uname also appears with code 8 on the index route.
    atlas.put("/game/achievement", RouteMeta.build(RouteType.ACTIVITY, AchievementActivity.class, "/game/achievement", "game", new HashMap<String, Integer>() {{put("gid", 8); put("uname", 8); put("grade", 8); put("achieUid", 8); put("type", 8); put("isBottomIn", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/game/dressUp", RouteMeta.build(RouteType.ACTIVITY, GameDressUpActivity.class, "/game/dressup", "game", null, -1, Integer.MIN_VALUE));
    atlas.put("/game/honorRank", RouteMeta.build(RouteType.ACTIVITY, GameHonorRankActivity.class, "/game/honorrank", "game", new HashMap<String, Integer>() {{put("frompage", 8); }}, -1, Integer.MIN_VALUE));
    // The five puts are written in a fixed order, but a HashMap keeps no insertion order, so
    // nothing may rely on the order of these parameters.
    atlas.put("/game/index", RouteMeta.build(RouteType.ACTIVITY, GameIndexActivity.class, "/game/index", "game", new HashMap<String, Integer>() {{put("uid", 8); put("missionId", 8); put("uname", 8); put("isPortrait", 0); put("source", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/game/landconvertportrait", RouteMeta.build(RouteType.ACTIVITY, LandConvertPortraitActivity.class, "/game/landconvertportrait", "game", null, -1, Integer.MIN_VALUE));
    // GameModuleActivity sits in a different package from the other game screens. It still belongs
    // to the game group because the group comes from the string argument, not from the package.
    atlas.put("/game/module", RouteMeta.build(RouteType.ACTIVITY, GameModuleActivity.class, "/game/module", "game", null, -1, Integer.MIN_VALUE));
    atlas.put("/game/portraitconvertland", RouteMeta.build(RouteType.ACTIVITY, PortraitConvertLandActivity.class, "/game/portraitconvertland", "game", null, -1, Integer.MIN_VALUE));
    atlas.put("/game/updatehomeland", RouteMeta.build(RouteType.ACTIVITY, GameHomeUpdateActivity.class, "/game/updatehomeland", "game", null, -1, Integer.MIN_VALUE));
  }
}
