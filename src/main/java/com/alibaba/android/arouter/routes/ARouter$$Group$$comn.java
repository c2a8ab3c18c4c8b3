/*
 * Registers the fourteen routes of the comn group by putting path-to-RouteMeta entries into a map
 * the caller supplies. Each RouteMeta carries the route kind, the target class, the path, the
 * group name and an optional map from parameter name to an integer type code. Nothing is stored
 * between calls, so calling loadInto again puts equal entries under the same keys.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyvitec.tiku.base.ui.activity.common.DivisionNoticeActivity;
import com.cyvitec.tiku.base.ui.activity.common.ScanQrCodeActivity;
import com.cyvitec.tiku.base.ui.activity.common.ShowImageActivity;
import com.cyvitec.tiku.base.ui.activity.common.UpdateGradeActivity;
import com.cyvitec.tiku.base.ui.activity.common.UserExpActivity;
import com.cyvitec.tiku.base.ui.activity.common.WebViewActivity;
import com.cyvitec.tiku.base.ui.activity.coupon.CouponInfoActivity;
import com.cyvitec.tiku.base.ui.activity.login.GoLoginDialogActivity;
import com.cyvitec.tiku.base.ui.activity.person.UserProfileSettingActivity;
import com.cyvitec.tiku.base.ui.activity.setting.MineActivity;
import com.cyvitec.tiku.base.ui.activity.studycoin.StudyCoinInviteActivity;
import com.cyvitec.tiku.base.ui.activity.studycoin.dialog.StudyCoinGetActivity;
import com.cyvitec.tiku.base.ui.activity.studycoin.dialog.WeixinFocusActivity;
import com.cyvitec.tiku.base.util.aroute.JsonServiceImpl;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$comn implements IRouteGroup {
  /**
   * Uses put, so any entry already in atlas under the same path is replaced rather than kept. A
   * null atlas fails with a NullPointerException at the first put.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/comn/couponinfo", RouteMeta.build(RouteType.ACTIVITY, CouponInfoActivity.class, "/comn/couponinfo", "comn", null, -1, Integer.MIN_VALUE));
    // The double braces build an anonymous HashMap subclass whose instance initializer runs the
    // put calls, so the parameter map is already filled when build receives it. Routes without
    // parameters pass null instead.
    atlas.put("/comn/divisionnotice", RouteMeta.build(RouteType.ACTIVITY, DivisionNoticeActivity.class, "/comn/divisionnotice", "comn", new HashMap<String, Integer>() {{put("result", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/comn/gologin", RouteMeta.build(RouteType.ACTIVITY, GoLoginDialogActivity.class, "/comn/gologin", "comn", null, -1, Integer.MIN_VALUE));
    // This is the only PROVIDER entry in this document; every other route here and in the other
    // groups is an ACTIVITY.
    atlas.put("/comn/json", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/comn/json", "comn", null, -1, Integer.MIN_VALUE));
    atlas.put("/comn/mine", RouteMeta.build(RouteType.ACTIVITY, MineActivity.class, "/comn/mine", "comn", null, -1, Integer.MIN_VALUE));
    atlas.put("/comn/profilesetting", RouteMeta.build(RouteType.ACTIVITY, UserProfileSettingActivity.class, "/comn/profilesetting", "comn", null, -1, Integer.MIN_VALUE));
    atlas.put("/comn/scanqrcode", RouteMeta.build(RouteType.ACTIVITY, ScanQrCodeActivity.class, "/comn/scanqrcode", "comn", null, -1, Integer.MIN_VALUE));
    // The two names map to different codes (image to 8, index to 3), so changing how a parameter
    // is passed means changing its code in this map.
    atlas.put("/comn/showimage", RouteMeta.build(RouteType.ACTIVITY, ShowImageActivity.class, "/comn/showimage", "comn", new HashMap<String, Integer>() {{put("image", 8); put("index", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/comn/studycoin/invite", RouteMeta.build(RouteType.ACTIVITY, StudyCoinInviteActivity.class, "/comn/studycoin/invite", "comn", null, -1, Integer.MIN_VALUE));
    atlas.put("/comn/studycoin/weixinfocus", RouteMeta.build(RouteType.ACTIVITY, WeixinFocusActivity.class, "/comn/studycoin/weixinfocus", "comn", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
    // Both the key and the path end with a slash, so a lookup on the path without the slash does
    // not match this entry.
    atlas.put("/comn/studyredpack/", RouteMeta.build(RouteType.ACTIVITY, StudyCoinGetActivity.class, "/comn/studyredpack/", "comn", null, -1, Integer.MIN_VALUE));
    atlas.put("/comn/updategrade", RouteMeta.build(RouteType.ACTIVITY, UpdateGradeActivity.class, "/comn/updategrade", "comn", new HashMap<String, Integer>() {{put("curryear", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/comn/userexp", RouteMeta.build(RouteType.ACTIVITY, UserExpActivity.class, "/comn/userexp", "comn", null, -1, Integer.MIN_VALUE));
    atlas.put("/comn/webview", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/comn/webview", "comn", new HashMap<String, Integer>() {{put("source", 8); put("url", 8); }}, -1, Integer.MIN_VALUE));
  }
}
