/*
 * Registers three libshare routes in the caller's map. One of the target classes comes from a
 * different package but still belongs to the libshare group through its group argument.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyvitec.tiku.libshare.ShareActivity;
import com.cyvitec.tiku.libshare.ShareComplexActivity;
import com.cyvitec.tiku.wxapi.WXEntryActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$libshare implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/libshare/share", RouteMeta.build(RouteType.ACTIVITY, ShareActivity.class, "/libshare/share", "libshare", new HashMap<String, Integer>() {{put("shareScene", 10); }}, -1, Integer.MIN_VALUE));
    // sharecomplex declares no parameters, so null is passed in place of a parameter map.
    atlas.put("/libshare/sharecomplex", RouteMeta.build(RouteType.ACTIVITY, ShareComplexActivity.class, "/libshare/sharecomplex", "libshare", null, -1, Integer.MIN_VALUE));
    // Mixes two codes: share uses 10, like shareScene above, while type uses 3.
    atlas.put("/libshare/wxentry", RouteMeta.build(RouteType.ACTIVITY, WXEntryActivity.class, "/libshare/wxentry", "libshare", new HashMap<String, Integer>() {{put("share", 10); put("type", 3); }}, -1, Integer.MIN_VALUE));
  }
}
