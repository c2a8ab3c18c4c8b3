/*
 * Registers the libpay group's four payment screens in the caller's map; two of them take
 * parameters and two do not.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyvitec.tiku.libpay.ui.activity.NewPayOnlineActivity;
import com.cyvitec.tiku.libpay.ui.activity.PayOnlineActivity;
import com.cyvitec.tiku.libpay.ui.activity.PayOnlineVipActivity;
import com.cyvitec.tiku.libpay.ui.activity.PayVipSpecActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$libpay implements IRouteGroup {
  /**
   * The four puts are independent, so removing one route drops only that key and leaves the rest
   * in the map.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/libpay/newpayonline", RouteMeta.build(RouteType.ACTIVITY, NewPayOnlineActivity.class, "/libpay/newpayonline", "libpay", new HashMap<String, Integer>() {{put("cartid", 8); }}, -1, Integer.MIN_VALUE));
    // payonline and payonlinevip declare no parameters, so null is passed for their parameter
    // maps.
    atlas.put("/libpay/payonline", RouteMeta.build(RouteType.ACTIVITY, PayOnlineActivity.class, "/libpay/payonline", "libpay", null, -1, Integer.MIN_VALUE));
    atlas.put("/libpay/payonlinevip", RouteMeta.build(RouteType.ACTIVITY, PayOnlineVipActivity.class, "/libpay/payonlinevip", "libpay", null, -1, Integer.MIN_VALUE));
    // Three parameters, all code 8; the underscore names are kept exactly as written as keys of
    // the parameter map.
    atlas.put("/libpay/payvipspec", RouteMeta.build(RouteType.ACTIVITY, PayVipSpecActivity.class, "/libpay/payvipspec", "libpay", new HashMap<String, Integer>() {{put("pin_url", 8); put("vip_id", 8); put("is_pin", 8); }}, -1, Integer.MIN_VALUE));
  }
}
