package com.cyvitec.tiku.core.common.protocol;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garrora.qingke.sdkbas.bse.util.protocol.StudyCenterProtocol;
import com.garrora.qingke.sdklib.pis.inter.PermissionListener;
import com.garrora.qingke.sdklib.pis.util.PermissionUtil;
import com.cyvitec.tiku.core.common.protocol.snakepage.SnakePageStarter;
import com.cyvitec.tiku.core.common.protocol.snakepage.SnakePageStarterFactory;
import com.cyvitec.tiku.core.manager.MissionManager;
import com.cyvitec.tiku.core.util.AppMarketUtils;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.SocialUtils;
import com.cyvitec.tiku.core.util.WeChatMiniProgramUtil;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.core.util.com.ValidateUtil;
import com.cyvitec.tiku.core.util.media.BitmapUtil;
import com.cyvitec.tiku.core.util.router.RouterNavigation;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.GeiTuiEntity;
import com.cyvitec.tiku.lib.entity.SocialShareScene;
import com.cyvitec.tiku.lib.util.StringUtils;
import com.cyvitec.tiku.lib.util.rxbus.EvGetUserInfo;
import com.cyvitec.tiku.lib.util.rxbus.EvHomeRefresh;
import com.cyvitec.tiku.lib.util.rxbus.EvOpenMainCard;
import com.cyvitec.tiku.lib.util.rxbus.EvRefreshForBuyVip;
import com.cyvitec.tiku.lib.util.rxbus.EvRefreshMine;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.lib.util.storage.StorageType;
import com.cyvitec.tiku.lib.util.storage.StorageUtil;
import com.cyvitec.tiku.sdkapp.QkAppGoSdkPage;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

/**
 * Holds only static members and keeps no state of its own, so each route depends only on the
 * arguments and on caches such as UserInfoCache.
 */
public class CyviTecProtocol {
    /**
     * Close type under which the caller is finished after routing; isClosePage compares against
     * the literal 1, which equals this value, and no other close type finishes the activity.
     */
    public static final int QR_CODE_PAGE = 1;
    /**
     * Main-page caller; together with WEBVIEW_PAGE it is one of the two close types for which the
     * saoma action opens the scanner.
     */
    public static final int MAIN_PAGE = 2;
    /**
     * Web-view caller; the h5 action returns false at once for this type instead of opening
     * another web view, while saoma does open the scanner for it.
     */
    public static final int WEBVIEW_PAGE = 4;
    /**
     * Close type with no branch of its own in this class: it neither finishes the caller nor
     * enables the scanner.
     */
    public static final int NORMAL = 3;
    private static final String SHARE_PAGE_AI_REPORT = "1";
    /**
     * Value of the cid parameter in xuexi_report that selects the math report route.
     */
    private static final String SHARE_PAGE_MATH_REPORT = "2";
    /**
     * Value of cid in xuexi_report that selects the English report route; the same string is also
     * the default type for the math report when the type parameter is missing.
     */
    private static final String SHARE_PAGE_AI_NTERM_REPORT = "3";
    private static final String SHARE_PAGE_AI_Live_REPORT = "4";

    /**
     * 协议返回跳转
     *
     * @param activity  调起该方法的页面
     * @param url       跳转的url
     * @param closeType 关闭类型
     */
    public static boolean protocolGoActivity(Activity activity, String url, int closeType, String source) {
        // Delegates with a null bundle, so a login_select link routed through this overload
        // forwards no bundle.
        return protocolGoActivity(activity, url, closeType, source, null);
    }

    public static boolean protocolGoCardActivity(Activity activity, String url, int closeType, String source) {
        return protocolGoActivity(activity, url + "&is_pd_qk_card=1", closeType, source, null);
    }

    @SuppressWarnings("all")
    public static boolean protocolGoActivity(Activity activity, String originUrl, int closeType, String source, Bundle bundle) {
        // Starts true so that cases which open a screen need not touch it; cases that cannot
        // navigate, or that keep the user on the current screen, set it to false.
        boolean isFinishCurrentPage = true;
        try {
            // Null or empty input shows the coming-soon toast and still finishes a QR caller
            // before returning false.
            if (TextUtils.isEmpty(originUrl)) {
                MessageToast.showToast("敬请期待");
                isClosePage(activity, closeType);
                return false;
            }

            // The normalised form only picks the scheme branch and rejects unsupported links;
            // everything after it reads originUrl, so parameters and forwarded URLs come from the
            // raw input.
            String url = ValidateUtil.UrlPage(originUrl);
            if (TextUtils.isEmpty(url)) {
                // An empty normalised result is reported to the user as needing an app update.
                MessageToast.showToast("请升级最新版本哦");
                isClosePage(activity, closeType);
                return false;
            }

            // Web links are passed through QUtils.getWebViewUrl from the raw URL and opened in the
            // web-view route with the caller's source; this branch always returns true.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                ARouter.getInstance().build("/comn/webview")
                        .withString("url", QUtils.getWebViewUrl(originUrl))
                        .withString("source", source)
                        .navigation();
                isClosePage(activity, closeType);
                return true;
            } else if (url.startsWith("qk://")) {
                StudyCenterProtocol.protocolGoActivity(activity, originUrl, 0);
                return true;
            } else if (!url.startsWith("qingke://")) {
                MessageToast.showToast("请您扫描正确的二维码");
                isClosePage(activity, closeType);
                return false;
            }

            Map<String, String> urlParamMap = ValidateUtil.URLRequest(originUrl);
            String act = urlParamMap.get("act");
            // A link without act returns false without calling isClosePage.
            if (TextUtils.isEmpty(act))
                return false;
            switch (act) {
                case "goods_pay":
                    String goodsId = urlParamMap.get("id");
                    String isPin = urlParamMap.get("is_pin");
                    String pinType = urlParamMap.get("pintype");
                    // use_scores goes through safeParseBool instead of Boolean.parseBoolean.
                    boolean usescores = StringUtils.safeParseBool(urlParamMap.get("use_scores"));
                    String special_activity_id = urlParamMap.get("special_activity_id");
                    String sku_id = urlParamMap.get("sku_id");
                    String srcid = urlParamMap.get("srcid");
                    // A pay source derived from srcid replaces the caller's source when it is
                    // non-empty; the entrance sent to the pay screen falls back to the fixed label
                    // when both are empty.
                    String s = QUtils.getPaySource(urlParamMap.get("srcid"));
                    if (!TextUtils.isEmpty(s))
                        source = s;
                    // Without an id nothing opens, but the flag below is set to false either way.
                    if (!TextUtils.isEmpty(goodsId)) {
                        ARouter.getInstance().build("/libpay/payonline")
                                .withString("goodId", goodsId)
                                .withString("isPin", TextUtils.isEmpty(isPin) ? "" : isPin)
                                .withString("entrance", TextUtils.isEmpty(source) ? "其他" : source)
                                .withString("pinType", pinType)
                                .withString("special_activity_id", special_activity_id)
                                .withString("sku_id", sku_id)
                                .withBoolean("use_scores", usescores)
                                .withString("srcid", srcid)
                                .navigation();
                    }
                    // False whether or not the pay page opened, so this action never reports true.
                    isFinishCurrentPage = false;
                    break;
                case "shoppingcart_goods_pay":
                    // The cart selection is read from choosegoods and forwarded under the key
                    // cartid.
                    String cartId = urlParamMap.get("choosegoods");
                    if (!TextUtils.isEmpty(cartId)) {
                        ARouter.getInstance()
                                .build("/libpay/newpayonline")
                                .withString("cartid", cartId).navigation();
                    }
                    isFinishCurrentPage = false;
                    break;
                case "shoppingcart_goods_choice":
                    ARouter.getInstance().build("/shopping/cart").navigation();
                    isFinishCurrentPage = false;
                    break;
                case "saoma":
                    // The scanner opens only for a main-page or web-view caller; from a QR caller
                    // or NORMAL nothing opens and the result is false.
                    if (closeType == WEBVIEW_PAGE || closeType == MAIN_PAGE) {
                        ARouter.getInstance().build("/comn/scanqrcode").navigation();
                    } else {
                        isFinishCurrentPage = false;
                    }
                    break;
                case "feedback":
                    ARouter.getInstance().build("/feed/backlist").navigation();
                    break;
                case "h5":
                    if (closeType == WEBVIEW_PAGE)
                        return false; //套娃了
                    // The nested URL is taken from the map without decodeParamter, wrapped by
                    // getWebViewUrl and opened with an empty source; a missing url gives false.
                    String rUrl = urlParamMap.get("url");
                    if (!TextUtils.isEmpty(rUrl)) {
                        ARouter.getInstance().build("/comn/webview")
                                .withString("url", QUtils.getWebViewUrl(rUrl))
                                .withString("source", "")
                                .navigation();
                    } else {
                        isFinishCurrentPage = false;
                    }
                    break;
                case "share":
                    String appName = AppUtil.getAppName(activity);
                    // Share fields are URL-decoded; decodeParamter maps absent keys to the empty
                    // string, so the emptiness check below also covers missing parameters.
                    String shareTitle = decodeParamter(urlParamMap.get("title"));
                    String shareIntro = decodeParamter(urlParamMap.get("intro"));
                    String sharePic = decodeParamter(urlParamMap.get("pic"));
                    String shareUrl = decodeParamter(urlParamMap.get("url"));
                    String shareImg = decodeParamter(urlParamMap.get("img"));
                    String shareType = decodeParamter(urlParamMap.get("type"));

                    // Title, intro, pic and url are all required, even when an img is given and
                    // the image path below does not use them.
                    if (TextUtils.isEmpty(shareTitle) || TextUtils.isEmpty(shareIntro)
                            || TextUtils.isEmpty(sharePic) || TextUtils.isEmpty(shareUrl)) {
                        MessageToast.showToast("分享参数不全");
                        isFinishCurrentPage = false;
                        break;
                    }
                    SocialShareScene socialShareScene;
                    // An img parameter switches to image sharing, which asks for storage
                    // permission and continues asynchronously; the result is true as soon as that
                    // flow starts.
                    if (!TextUtils.isEmpty(shareImg)) {
                        shareWeChatMedia(activity, shareImg);
                        break;
                    }
                    // The link share uses the same scene code 100 as the image share in
                    // shareTestFinal.
                    socialShareScene = new SocialShareScene(100);
                    socialShareScene.appName = appName;
                    socialShareScene.title = shareTitle;
                    socialShareScene.desc = shareIntro;
                    socialShareScene.thumbnail = sharePic;
                    socialShareScene.url = shareUrl;
                    socialShareScene.pageFrom = "webview_share";
                    // type 1 or 2 selects the WeChat entry route, where type 1 gives isShareCircle
                    // false and type 2 gives true; any other type, including none, goes to the
                    // general share route with shareWay 34.
                    boolean isOpenWebCard = TextUtils.equals(shareType, "1") || TextUtils.equals(shareType, "2");

                    if (isOpenWebCard) {
                        socialShareScene.isShareCircle = !TextUtils.equals(shareType, "1");
                        ARouter.getInstance().build("/libshare/wxentry").withInt("type", 2)
                                .withParcelable("share", socialShareScene).navigation();
                    } else {
                        socialShareScene.shareWay = "34";
                        ARouter.getInstance().build("/libshare/share")
                                .withParcelable("shareScene", socialShareScene).navigation();
                    }
                    break;
                case "tel":
                    // tel is accepted but does nothing; it returns true and still finishes a QR
                    // caller.
                    break;
                case "qq":
                    if (!SocialUtils.isInstalledQQ(activity)) {
                        MessageToast.showToast("请安装QQ客户端");
                    } else {
                        // new StringBuilder throws when the url key is absent, and the outer catch
                        // turns that into false. Every map entry, url and act included, is then
                        // appended as &key=value in the map's iteration order, e.g. url=u and
                        // act=qq give u followed by &url=u and &act=qq in some order.
                        StringBuilder stringBuilder = new StringBuilder(urlParamMap.get("url"));
                        for (Map.Entry<String, String> entry : urlParamMap.entrySet()) {
                            stringBuilder.append("&" + entry.getKey() + "=" + entry.getValue());
                        }
                        // The intent is started only when some activity can handle it; otherwise
                        // nothing visible happens and the result stays true.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuilder.toString()));
                        if (AppUtil.isIntentAvailable(activity, intent))
                            activity.startActivity(intent);
                    }
                    break;
                case "home":
                case "home_study":
                    // home, home_study, mission and my all send this same implicit action with the
                    // same flag value and differ only in requestCode: 107 here, 106 for mission
                    // and 105 for my.
                    Intent homeIntent = new Intent("com.cyvitec.tiku.cyvitec.protocol");
                    homeIntent.putExtra("requestCode", 107);
                    homeIntent.addFlags(872415232);
                    activity.startActivity(homeIntent);
                    break;
                case "goods_coupon":
                    ARouter.getInstance().build("/comn/couponinfo").navigation();
                    break;
                case "math_course_map":
                case "english_course_map":
                case "chinese_course_map":
                case "course_map":
                    // All four course-map acts open the SDK packet page built from gid; the act
                    // name itself is not forwarded.
                    QkAppGoSdkPage.appGoSdkPage("qk://?act=qksdk&type=packet&id=" + urlParamMap.get("gid"));
                    break;
                case "classes_study":
                    String id = urlParamMap.get("id");
                    String classesId = urlParamMap.get("classesid");
                    String cid = urlParamMap.get("cid");
                    // The class index opens on tab 1 with the given values only when id, classesid
                    // and cid are all present; if any is missing it opens tab 0 with empty values.
                    // grade comes from the cached user in both branches.
                    if (TextUtils.isEmpty(id) || TextUtils.isEmpty(classesId) || TextUtils.isEmpty(cid)) {
                        ARouter.getInstance().build("/clas/index").withString("classid", "").withString("gid", "")
                                .withString("cid", "").withString("grade", UserInfoCache.getInstance().getUser().grade)
                                .withInt("tab", 0)
                                .withString("source", "应用内跳转")
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/clas/index").withString("classid", classesId).withString("gid", id)
                                .withString("cid", cid).withString("grade", UserInfoCache.getInstance().getUser().grade)
                                .withInt("tab", 1)
                                .withString("source", "应用内跳转")
                                .navigation();
                    }
                    break;
                case "mission":
                    Intent missionIntent = new Intent("com.cyvitec.tiku.cyvitec.protocol");
                    missionIntent.putExtra("requestCode", 106);
                    missionIntent.addFlags(872415232);
                    activity.startActivity(missionIntent);
                    break;
                case "my":
                    Intent myIntent = new Intent("com.cyvitec.tiku.cyvitec.protocol");
                    myIntent.putExtra("requestCode", 105);
                    myIntent.addFlags(872415232);
                    activity.startActivity(myIntent);
                    break;
                case "discover":
                    String avid = urlParamMap.get("id");
                    String catid = urlParamMap.get("catid");
                    // Without an id nothing opens and the result is false; catid is forwarded as
                    // catId even when absent.
                    if (!TextUtils.isEmpty(avid)) {
                        ARouter.getInstance().build("/find/videocolumn")
                                .withString("id", avid)
                                .withString("catId", catid)
                                .navigation();
                    } else {
                        isFinishCurrentPage = false;
                    }
                    break;
                case "math_video":
                    String tid = urlParamMap.get("id");
                    // vurl and burl are URL-decoded; id and vurl must both be non-empty, while
                    // burl may be empty.
                    String playUrl = decodeParamter(urlParamMap.get("vurl"));
                    String bUrl = decodeParamter(urlParamMap.get("burl"));
                    if (!TextUtils.isEmpty(tid) && !TextUtils.isEmpty(playUrl)) {
                        ARouter.getInstance().build("/math/homemathvideo")
                                .withString("tid", tid)
                                .withString("url", playUrl)
                                .withInt("playType", 2)
                                .withString("buyUrl", bUrl)
                                .withString("source", source)
                                .navigation();
                    }
                    // False whether or not the video opened.
                    isFinishCurrentPage = false;
                    break;
                case "math_question":
                    Map<String, String> params = urlParamMap;
                    String taskId = params.get("id");
                    if (!TextUtils.isEmpty(taskId)) {
                        ARouter.getInstance().build("/math/takemathque")
                                .withString("tid", taskId)
                                .navigation();
                    }
                    break;
                case "eng_video":
                    String videoId = urlParamMap.get("id");
                    String videoGrade = urlParamMap.get("grade");
                    // Both id and grade are required; review is fixed to false and the caller's
                    // source travels as srcName.
                    if (!TextUtils.isEmpty(videoId) && !TextUtils.isEmpty(videoGrade)) {
                        ARouter.getInstance().build("/eng/abcvideo")
                                .withBoolean("review", false)
                                .withString("grade", videoGrade)
                                .withString("tid", videoId)
                                .withInt("playType", 2)
                                .withString("srcName", source)
                                .navigation();
                    }
                    isFinishCurrentPage = false;
                    break;
                case "eng_question":
                    String queId = urlParamMap.get("id");
                    if (!TextUtils.isEmpty(queId)) {
                        ARouter.getInstance().build("/eng/takeque")
                                .withString("tid", queId)
                                .navigation();
                    }
                    break;
                case "yuwen_dept_video":
                    String courseId = urlParamMap.get("id");
                    String downloadType = urlParamMap.get("type");
                    if (!TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(downloadType)) {
                        // Integer.parseInt throws on a non-numeric type, which the outer catch
                        // turns into false without finishing the caller.
                        int dType = Integer.parseInt(downloadType);
                        ARouter.getInstance().build("/che/syncoursestudy")
                                .withString("planId", courseId)
                                .withInt("courseType", dType)
                                .withBoolean("isPostData", false)
                                .navigation();
                    }
                    break;
                case "dict_list":
                    String planId = urlParamMap.get("id");
                    String courseType = urlParamMap.get("type");
                    if (!TextUtils.isEmpty(planId) && !TextUtils.isEmpty(courseType)) {
                        // Same parse rule as yuwen_dept_video; only the route and the saveData key
                        // differ.
                        int dType = Integer.parseInt(courseType);
                        ARouter.getInstance().build("/che/synnewword")
                                .withString("planId", planId)
                                .withInt("courseType", dType)
                                .withBoolean("saveData", false)
                                .navigation();
                    }
                    break;
                case "my_town":
                    // A missing id or uname falls back to the current cached uid or user name;
                    // missionId is forwarded as given, possibly null.
                    String uid = TextUtils.isEmpty(urlParamMap.get("id")) ? UserInfoCache.getInstance().getCurrUid() : urlParamMap.get("id");
                    String userName = TextUtils.isEmpty(urlParamMap.get("uname")) ? UserInfoCache.getInstance().getUser().uname : urlParamMap.get("uname");
                    String gameId = urlParamMap.get("missionId");
                    ARouter.getInstance().build("/game/index")
                            .withString("uid", uid).withString("uname", userName)
                            .withBoolean("isPortrait", true).withString("missionId", gameId)
                            .withString("source", "应用内协议")
                            .navigation();
                    break;
                case "tv_course":
                    String classNum = urlParamMap.get("courseid");
                    // The list opens only with a courseid, but the result is false in either case.
                    if (!TextUtils.isEmpty(classNum)) {
                        ARouter.getInstance().build("/tv/tvinteractionlist")
                                .withString("courseId", classNum)
                                .navigation();
                    }
                    isFinishCurrentPage = false;
                    break;
                case "uc_msg":
                    ARouter.getInstance().build("/sMessage/center").navigation();
                    break;
                case "my_profile":
                    ARouter.getInstance().build("/comn/profilesetting").navigation();
                    isFinishCurrentPage = false;
                    break;
                case "mission_pop":
                    String dialogType = urlParamMap.get("type");
                    // Only types 5 and 6 open a screen; any other type does nothing, and the
                    // result is false for every type.
                    if (TextUtils.equals(dialogType, "5")) {
                        ARouter.getInstance().build("/comn/studycoin/invite").navigation();
                    } else if (TextUtils.equals(dialogType, "6")) {
                        ARouter.getInstance().build("/comn/studycoin/weixinfocus")
                                .withString("id", urlParamMap.get("id"))
                                .navigation();
                    }
                    isFinishCurrentPage = false;
                    break;

                case "discover_topic":
                    String topicId = urlParamMap.get("id");
                    String name = urlParamMap.get("name");
                    // Only the id is forwarded, under the key videoid.
                    if (!TextUtils.isEmpty(topicId)) {
                        ARouter.getInstance().build("/find/videodetail")
                                .withString("videoid", topicId)
                                .navigation();
                    }
                    break;
                case "calendar":
                    ARouter.getInstance().build("/task/punchcard").navigation();
                    isFinishCurrentPage = false;
                    break;
                case "yuwen_sync": {
                    String gradeId = urlParamMap.get("gid");
                    if (!TextUtils.isEmpty(gradeId)) {
                        ARouter.getInstance().build("/che/synlist")
                                .withString("gid", gradeId)
                                .navigation();
                    } else {
                        isFinishCurrentPage = false;
                    }
                    break;
                }
                case "discover_series_video":
                    String seriesId = urlParamMap.get("id");
                    if (!TextUtils.isEmpty(seriesId)) {
                        // The id must be an integer string; a non-numeric value throws and the
                        // outer catch returns false.
                        ARouter.getInstance().build("/patriotic/videocolumn").withInt("id", Integer.parseInt(seriesId))
                                .navigation();
                    } else {
                        isFinishCurrentPage = false;
                    }
                    break;
                case "vip_receive_success":
                    // Boolean.parseBoolean gives true only for the text true in any letter case,
                    // so a missing received parameter means false.
                    ARouter.getInstance().build("/home/viptrial")
                            .withBoolean("received", Boolean.parseBoolean(urlParamMap.get("received")))
                            .navigation();
                    break;
                case "discover_play":
                    // Tourist users are sent to login instead and get false.
                    if (UserInfoCache.isTouristUser()) {
                        ARouter.getInstance().build("/comn/gologin").navigation();
                        isFinishCurrentPage = false;
                    } else {
                        String videoId2 = urlParamMap.get("id");
                        if (!TextUtils.isEmpty(videoId2)) {
                            // Same integer rule as discover_series_video: a non-numeric id ends in
                            // the outer catch.
                            ARouter.getInstance().build("/patriotic/videodetail")
                                    .withInt("id", Integer.parseInt(videoId2))
                                    .navigation();
                        } else {
                            isFinishCurrentPage = false;
                        }
                    }
                    break;
                case "math_spcial_snake":
                    String specialTaskId = urlParamMap.get("id");
                    if (!TextUtils.isEmpty(specialTaskId)) {
                        ARouter.getInstance().build("/math/specialdetail")
                                .withString("taskId", specialTaskId)
                                .navigation();
                    } else {
                        isFinishCurrentPage = false;
                    }
                    break;
                case "math_syn_snake":
                    String synTaskId = urlParamMap.get("id");
                    // The sync detail needs both id and gradeid; either missing gives false with
                    // nothing opened.
                    String synGradeId = urlParamMap.get("gradeid");
                    if (!TextUtils.isEmpty(synTaskId) && !TextUtils.isEmpty(synGradeId)) {
                        ARouter.getInstance().build("/math/mathsyncdetail")
                                .withString("taskId", synTaskId)
                                .withString("gradeId", synGradeId)
                                .navigation();
                    } else {
                        isFinishCurrentPage = false;
                    }
                    break;
                case "math_self_snake":
                    String studyTaskId = urlParamMap.get("id");
                    String studyGradeId = urlParamMap.get("gradeid");
                    if (!TextUtils.isEmpty(studyTaskId) && !TextUtils.isEmpty(studyGradeId)) {
                        ARouter.getInstance().build("/math/studytask")
                                .withString("taskId", studyTaskId)
                                .withString("gradeId", studyGradeId)
                                .navigation();
                    } else {
                        isFinishCurrentPage = false;
                    }
                    break;
                case "chinese_flow":
                    String planid = urlParamMap.get("planid");
                    if (!TextUtils.isEmpty(planid)) {
                        ARouter.getInstance().build("/che/studylist")
                                .withString("planid", planid)
                                .navigation();
                    } else {
                        isFinishCurrentPage = false;
                    }
                    break;
                case "english_syn_snake":
                    String dubbingId = urlParamMap.get("id");
                    if (!TextUtils.isEmpty(dubbingId)) {
                        ARouter.getInstance().build("/eng/node")
                                .withString("tid", dubbingId)
                                .navigation();
                    } else {
                        isFinishCurrentPage = false;
                    }
                    break;
                case "cate_good_list":
                    String cateId = urlParamMap.get("id");
                    if (!TextUtils.isEmpty(cateId)) {
                        ARouter.getInstance().build("/main/homecoursecolumn")
                                .withString("id", cateId)
                                .navigation();
                    } else {
                        isFinishCurrentPage = false;
                    }
                    break;
                case "yuwen_learn_result":
                    String resUid = urlParamMap.get("id");
                    // The id parameter travels as planid and the uid parameter as uid; both are
                    // required, and source is fixed to 2.
                    String taskid = urlParamMap.get("uid");
                    if (!TextUtils.isEmpty(resUid) && !TextUtils.isEmpty(taskid)) {
                        ARouter.getInstance().build("/che/mydubrec")
                                .withString("planid", resUid)
                                .withString("uid", taskid)
                                .withInt("source", 2)
                                .navigation();
                    }
                    break;
                case "xuexi_report":
                    String reportId = urlParamMap.get("id");
                    String reportType = urlParamMap.get("cid");
                    String reportUid = urlParamMap.get("uid");
                    // Requires id and cid. cid 3 opens the English report, cid 2 the math report
                    // with type defaulting to 3, and any other non-empty cid the selfpunch route;
                    // uid may be null on every route.
                    if (!TextUtils.isEmpty(reportId) && !TextUtils.isEmpty(reportType)) {
                        if (TextUtils.equals(SHARE_PAGE_AI_NTERM_REPORT, reportType)) {
                            ARouter.getInstance().build("/eng/report")
                                    .withString("tid", reportId)
                                    .withString("uid", reportUid)
                                    .navigation();
                        } else if (TextUtils.equals(SHARE_PAGE_MATH_REPORT, reportType)) {
                            String reportShowType = urlParamMap.get("type");
                            ARouter.getInstance().build("/math/mathreport")
                                    .withString("tid", reportId)
                                    .withString("type", TextUtils.isEmpty(reportShowType) ? SHARE_PAGE_AI_NTERM_REPORT : reportShowType)
                                    .withString("uid", reportUid)
                                    .navigation();
                        } else {
                            ARouter.getInstance().build("/che/selfpunch")
                                    .withString("planId", reportId)
                                    .withString("uid", reportUid)
                                    .withBoolean("isComplete", true)
                                    .navigation();
                        }
                    }
                    break;
                case "miniprogram":
                    Activity weChatActivity = activity;
                    // path and type are URL-decoded; without a path nothing opens, and type is
                    // handed to the mini-program helper as its environment argument.
                    String path = decodeParamter(urlParamMap.get("path"));
                    String programEnv = decodeParamter(urlParamMap.get("type"));
                    if (!TextUtils.isEmpty(path)) {
                        WeChatMiniProgramUtil.gotoWechatMiniProgram(weChatActivity, programEnv, path);
                    }
                    break;
                case "classes":
                    String classesType = urlParamMap.get("id");
                    if (!TextUtils.isEmpty(classesType)) {
                        ARouter.getInstance().build("/clas/classdetail")
                                .withString("grade", classesType)
                                .navigation();
                    }
                    break;
                case "new_classes_camps":
                    String campsId = urlParamMap.get("id");
                    String campsType = urlParamMap.get("tab");
                    // tab is one-based in the URL and zero-based on the screen: tab 3 gives 2 and
                    // tab 1 gives 0, while an absent, zero or negative tab keeps the default 1. A
                    // non-numeric tab throws and the outer catch returns false.
                    int campsTab = 1;
                    if (!TextUtils.isEmpty(campsType)) {
                        if (Integer.parseInt(campsType) > 0) {
                            campsTab = Integer.parseInt(campsType) - 1;
                        }
                    }
                    if (!TextUtils.isEmpty(campsId)) {
                        ARouter.getInstance().build("/clas/trainingclass")
                                .withString("classid", campsId)
                                .withInt("selectTabNum", campsTab)
                                .navigation();
                    }
                    isFinishCurrentPage = false;
                    break;
                case "yuwen_rn_video":
                    String videoCourseId = urlParamMap.get("id");
                    // burl is decoded and may be empty; only id is required.
                    String videoBuyUrl = decodeParamter(urlParamMap.get("burl"));
                    if (!TextUtils.isEmpty(videoCourseId)) {
                        ARouter.getInstance()
                                .build("/che/videoplayer")
                                .withString("planId", videoCourseId)
                                .withString("buyUrl", videoBuyUrl)
                                .navigation();
                    }
                    isFinishCurrentPage = false;
                    break;
                case "daily_tasks":
                    ARouter.getInstance().build("/clas/dailytasks").navigation();
                    isFinishCurrentPage = false;
                    break;
                case "visitor_login":
                    ARouter.getInstance().build("/comn/gologin")
                            .withString("path", "visitor")
                            .navigation();
                    isFinishCurrentPage = false;
                    break;
                case "video":
                    // url is forwarded undecoded, unlike most URL-valued parameters in this
                    // method.
                    String url1 = urlParamMap.get("url");
                    ARouter.getInstance().build("/tool/netvideo").withString("videoUrl", url1).navigation();
                    isFinishCurrentPage = false;
                    break;
                case "user_info":
                    // Event-only acts such as this one post on RxBus for other subscribers and
                    // return false because no screen opens.
                    RxBus.getDefault().post(new EvGetUserInfo());
                    isFinishCurrentPage = false;
                    break;
                case "study_card_activiation":
                    // type 2 posts only the VIP refresh; any other type, including none, refreshes
                    // the mine and home views, the latter with false.
                    if (TextUtils.equals("2", urlParamMap.get("type"))) {
                        RxBus.getDefault().post(new EvRefreshForBuyVip());
                    } else {
                        RxBus.getDefault().post(new EvRefreshMine());
                        RxBus.getDefault().post(new EvHomeRefresh(false));
                    }
                    isFinishCurrentPage = false;
                    break;
                case "quality_good_list": {
                    // Accepted act that opens nothing and returns false.
                    isFinishCurrentPage = false;
                    break;
                }
                case "sharecomplex": {
                    // data, page and sharetype are decoded; only data is required.
                    String data = decodeParamter(urlParamMap.get("data"));
                    String shareComplexPage = decodeParamter(urlParamMap.get("page"));
                    String share_type = decodeParamter(urlParamMap.get("sharetype"));
                    if (TextUtils.isEmpty(data)) {
                        MessageToast.showToast("分享参数不全");
                        isFinishCurrentPage = false;
                        break;
                    }
                    // Page 1 or 4 uses the TV share screen, 2 the library share screen with
                    // sharetype, 3 the nterm share screen. Every branch, including any other page
                    // value, then also opens the punch page with the id parameter as clockid, so
                    // pages 1 to 4 launch two screens in that order.
                    if ("1".equals(shareComplexPage) || "4".equals(shareComplexPage)) {
                        ARouter.getInstance().build("/tv/sharecomplex")
                                .withString("data", data)
                                .withString("page", shareComplexPage)
                                .navigation();
                        // isLandscape is true only when the caller requested exactly
                        // SCREEN_ORIENTATION_LANDSCAPE; sensor or reverse landscape values give
                        // false.
                        ARouter.getInstance().build("/question/spepunch").withString("clockid", urlParamMap.get("id"))
                                .withBoolean("isLandscape", activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                                .navigation();
                    } else if ("2".equals(shareComplexPage)) {
                        ARouter.getInstance().build("/libshare/sharecomplex")
                                .withString("data", data)
                                .withString("shareType", share_type)
                                .withString("page", shareComplexPage)
                                .navigation();
                        ARouter.getInstance().build("/question/spepunch").withString("clockid", urlParamMap.get("id"))
                                .withBoolean("isLandscape", activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                                .navigation();
                    } else if ("3".equals(shareComplexPage)) {
                        ARouter.getInstance().build("/tv/nterm/sharecomplex")
                                .withString("data", data)
                                .withString("page", shareComplexPage)
                                .navigation();
                        ARouter.getInstance().build("/question/spepunch").withString("clockid", urlParamMap.get("id"))
                                .withBoolean("isLandscape", activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/question/spepunch").withString("clockid", urlParamMap.get("id"))
                                .withBoolean("isLandscape", activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                                .navigation();
                    }
                    break;
                }
                case "clock":
                    ARouter.getInstance().build("/question/spepunch").withString("clockid", urlParamMap.get("id"))
                            .withBoolean("isLandscape", activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                            .navigation();
                    break;
                case "activity_card":
                    // The local names are crossed: the id parameter is sent as gid and the groupid
                    // parameter as groupid.
                    String gid = urlParamMap.get("groupid");
                    String tabid = urlParamMap.get("id");
                    ARouter.getInstance().build("/question/klcardsbook").withString("gid", tabid).withString("groupid", gid).navigation();
                    isFinishCurrentPage = false;
                    break;
                case "course_snake": {
                    // The starter's result becomes the flag, so both an unknown cid and a starter
                    // that declines show the upgrade toast and return false.
                    isFinishCurrentPage = enterSnakePage(urlParamMap);
                    if (!isFinishCurrentPage) {
                        MessageToast.showToast("请升级最新版本哦");
                    }
                    break;
                }
                case "my_currency":
                    ARouter.getInstance().build("/coin/studycoinofmine").navigation();
                    break;
                case "clock_record":
                    String clockid = urlParamMap.get("clockid");
                    ARouter.getInstance().build("/question/skupunchhistory").withString("clockid", clockid).navigation();
                    break;
                case "finish_to_index":
                    String clockId = urlParamMap.get("clockid");
                    // Navigates with the activity as context and reports false.
                    ARouter.getInstance().build("/question/studytaskroute")
                            .withString("clockId", clockId)
                            .navigation(activity);
                    isFinishCurrentPage = false;
                    break;
                case "search_by_picture":
                    ARouter.getInstance().build("/qkoth/takepicsearch").navigation();
                    break;
                case "my_currency_detail":
                    ARouter.getInstance().build("/study/coinList").navigation();
                    break;
                case "stu_task_detail":
                    RouterNavigation.goStudentTasksDetails(urlParamMap.get("taskid"), urlParamMap.get("stuid"));
                    break;
                case "stu_task_list":
                    RouterNavigation.goStudentTasksList();
                    break;
                case "stu_class_dynamic":
                    RouterNavigation.goStudentClassHome();
                    break;
                case "class_home":
                    ARouter.getInstance().build("/class/new/home").navigation(activity);
                    break;
                case "teacher_task_detail":
                    RouterNavigation.goTeacherTasksDetails(urlParamMap.get("taskid"));
                    break;
                case "teacher_class_list":
                    RouterNavigation.goTeacherClassList();
                    break;
                case "teacher_publish_task_list":
                    RouterNavigation.goTeacherPublishTasksList(urlParamMap.get("classid"), urlParamMap.get("classname"));
                    break;
                case "town_prosperity_rank":
                    // Forwards the caller's source together with missionId and frompage as read,
                    // possibly null.
                    ARouter.getInstance().build("/game/honorRank")
                            .withString("source", source)
                            .withString("missionId", urlParamMap.get("missionId"))
                            .withString("frompage", urlParamMap.get("frompage"))
                            .navigation();
                    break;
                case "app_notification":
                    RouterNavigation.goSysNotify(activity);
                    break;
                case "app_comment":
                    AppMarketUtils.gotoMarket(activity);
                    // The market is opened and the mission named by missionId is marked done at
                    // once, without waiting for any result from the market.
                    MissionManager.getInstance().doneMission((urlParamMap.get("missionId")));
                    isFinishCurrentPage = false;
                    break;
                case "math_wrong_book":
                    String wrongTid = urlParamMap.get("tid");
                    String wrongQid = urlParamMap.get("qid");
                    ARouter.getInstance().build("/math/wrongbook")
                            .withString("tid", wrongTid)
                            .withString("qid", wrongQid)
                            .navigation();
                    isFinishCurrentPage = false;
                    break;
                case "vip_new_pay":
                    String vip_id = urlParamMap.get("vip_id");
                    String vip_is_pin = urlParamMap.get("is_pin");
                    // pin_url is decoded; vip_id and is_pin are forwarded raw, possibly null.
                    String vip_pin_url = decodeParamter(urlParamMap.get("pin_url"));
                    ARouter.getInstance().build("/libpay/payvipspec")
                            .withString("vip_id", vip_id)
                            .withString("is_pin", vip_is_pin)
                            .withString("pin_url", vip_pin_url)
                            .navigation();
                    break;
                case "qksdk":
                    // The whole raw URL, not just its parameters, is handed to the SDK.
                    QkAppGoSdkPage.appGoSdkPage(originUrl);
                    isFinishCurrentPage = false;
                    break;
                case "order_center_list":
                    String orderTab = urlParamMap.get("tab");
                    // tab is converted with safeParseInteger rather than Integer.parseInt.
                    ARouter.getInstance()
                            .build("/order/list")
                            .withInt("tab", StringUtils.safeParseInteger(orderTab))
                            .navigation(activity);
                    isFinishCurrentPage = false;
                    break;
                case "quality":
                    ARouter.getInstance()
                            .build("/home/culture")
                            .navigation(activity);
                    isFinishCurrentPage = false;
                    break;
                case "login_select":
                    Postcard postcard = ARouter.getInstance().build("/common/login");
                    // Only this action uses the bundle argument, attached under the key bundle
                    // when non-null.
                    if (bundle != null) {
                        postcard.withBundle("bundle", bundle);
                    }
                    postcard.navigation(activity);
                    isFinishCurrentPage = false;
                    break;
                case "flash_card_tab":
                    RxBus.getDefault().post(new EvOpenMainCard());
                    isFinishCurrentPage = false;
                    break;
                // Unknown acts show the upgrade toast and return false, but still reach
                // isClosePage below.
                default:
                    isFinishCurrentPage = false;
                    MessageToast.showToast("请升级最新版本哦");
                    break;
            }
            // Every case ending in break reaches here, so a QR caller is finished even when the
            // act reported false, e.g. goods_pay from a QR page closes it and returns false.
            isClosePage(activity, closeType);
            return isFinishCurrentPage;
        } catch (Exception e) {
            // Any exception from parsing, decoding or navigation returns false and skips
            // isClosePage, so the caller stays open.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Picks a starter from the cid parameter. A null starter means no handler for that cid and
     * yields false; otherwise the starter's launch result over the whole map is returned.
     */
    private static boolean enterSnakePage(Map<String, String> urlParamMap) {
        SnakePageStarter starter = SnakePageStarterFactory.createStarter(urlParamMap.get("cid"));
        if (starter != null) {
            return starter.launch(urlParamMap);
        }
        return false;
    }

    /**
     * Dispatches a course-map request by subject cid: 1, 2 and 3 go to the helpers below, 13 opens
     * the special map route directly and returns true, and anything else shows the upgrade toast
     * and returns false. flag=1 replaces source with the string 1 before dispatch.
     */
    private static boolean goCourseMap(String source, Map<String, String> urlParamMap, Bundle bundle) {
        boolean isFinishCurrentPage = true;
        String id = urlParamMap.get("gid");
        String cid = urlParamMap.get("cid");
        String sku_type = urlParamMap.get("type");
        String grade = urlParamMap.get("grade");
        String tid = urlParamMap.get("tid");
        String planId = urlParamMap.get("planid");
        boolean isFix = TextUtils.equals(urlParamMap.get("flag"), "1");
        if (isFix)
            source = "1";
        if (TextUtils.equals("1", cid)) {
            isFinishCurrentPage = goCourseMapChe(sku_type, id, bundle, planId, tid, source);
        } else if (TextUtils.equals("2", cid)) {
            isFinishCurrentPage = goCourseMapMath(source, sku_type, grade, id, tid, bundle);
        } else if (TextUtils.equals("3", cid)) {
            isFinishCurrentPage = goCourseMapEng(sku_type, id, bundle, tid, source);
        } else if (TextUtils.equals("13", cid)) {
            ARouter.getInstance().build("/question/skuspemap").withString("gid", id).navigation();
        } else {
            isFinishCurrentPage = false;
            MessageToast.showToast("请升级最新版本哦");
        }
        return isFinishCurrentPage;
    }

    private static boolean goCourseMapMath(String source, String sku_type, String grade, String id, String tid, Bundle bundle) {
        return true;
    }

    /**
     * sku_type 2 and 5 need a non-empty id, sku_type 9 opens the special map even with an empty
     * id, and any other type opens the self-edit map when id is present, passing tid both as
     * planId and as tid. E.g. sku_type 5 with an empty id fails every test, shows the toast and
     * returns false.
     */
    private static boolean goCourseMapEng(String sku_type, String id, Bundle bundle, String tid, String source) {
        if (TextUtils.equals("2", sku_type)
                && !TextUtils.isEmpty(id)) {
            RouterNavigation.goEnglishSpecialMap(id);
        } else if (TextUtils.equals(sku_type, "5")
                && !TextUtils.isEmpty(id)) {
            ARouter.getInstance().build("/comn/spelist").withString("gid", id).withString("cid", "3").navigation();  //专项课总表
        } else if (TextUtils.equals(sku_type, "9")) {
            ARouter.getInstance().build("/question/skuspemap").withString("gid", id).navigation();
        } else if (!TextUtils.isEmpty(id)) {
            ARouter.getInstance().build("/eng/selfeditmap")
                    .withString("gid", id)
                    .withString("planId", tid)
                    .withBundle("bundle", bundle)
                    .withString("tid", tid)
                    .withString("source", source)
                    .navigation();
        } else {
            MessageToast.showToast("请升级最新版本哦");
            return false;
        }
        return true;
    }

    /**
     * sku_type 4 or 10 opens the sync list with bundle, planId, tid and source; 1 opens the self
     * list and 5 the special list; each of these needs a non-empty id. sku_type 9 opens the
     * special map regardless of id. Anything else, e.g. sku_type 4 with an empty id, shows the
     * toast and returns false.
     */
    private static boolean goCourseMapChe(String sku_type, String id, Bundle bundle, String planId, String tid, String source) {
        if ((TextUtils.equals("4", sku_type) || TextUtils.equals("10", sku_type)) && !TextUtils.isEmpty(id)) {
            ARouter.getInstance().build("/che/synlist").withString("gid", id)
                    .withBundle("bundle", bundle)
                    .withString("planId", planId)
                    .withString("tid", tid)
                    .withString("source", source)
                    .navigation();
        } else if (TextUtils.equals("1", sku_type) && !TextUtils.isEmpty(id)) {
            ARouter.getInstance().build("/che/selflist").withString("gid", id).navigation();
        } else if (TextUtils.equals("5", sku_type) && !TextUtils.isEmpty(id)) {
            ARouter.getInstance().build("/comn/spelist").withString("gid", id).withString("cid", "1").navigation();  //专项课总表
        } else if (TextUtils.equals(sku_type, "9")) {
            ARouter.getInstance().build("/question/skuspemap").withString("gid", id).navigation();
        } else {
            MessageToast.showToast("请升级最新版本哦");
            return false;
        }
        return true;
    }

    /**
     * 申请存储权限后加载图片，保存到本地并以图片方式分享
     */
    private static void shareWeChatMedia(final Activity activity, final String img) {

        // The false flag and the two trailing nulls are passed to the permission helper as given.
        // On grant the image is loaded as a bitmap asynchronously, so this method returns before
        // anything is shared.
        PermissionUtil.checkSdcardPermission(false, activity, new PermissionListener() {
            @Override
            public void permisstionGrant() {
                Glide.with(activity)
                        .asBitmap()
                        .load(img)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // Runs only when Glide delivers the bitmap; this target does not
                                // override the failure callback, so a failed load shares nothing
                                // and shows no message.
                                getSrcPath(activity, resource);
                            }
                        });
            }

            @Override
            public boolean permisstionDenied() {
                // Denial only shows a toast; the true value is handed back to the permission
                // helper.
                MessageToast.showToast("获取存储卡权限失败，该功能暂不能使用");
                return true;
            }
        }, null, null);

    }

    /**
     * Saves the bitmap as a PNG in temp storage under a name built from the current time in
     * milliseconds, then starts the image share on that file. shareWeChatMedia ignores the
     * returned path.
     */
    private static String getSrcPath(Activity activity, Bitmap bitmap) {
        final String wxPath = StorageUtil.getWritePath(
                System.currentTimeMillis() + ".png", StorageType.TYPE_TEMP);
        BitmapUtil.saveFile(bitmap, wxPath);
        shareTestFinal(activity, wxPath);
        return wxPath;
    }

    /**
     * Scales to w by h with filtering. When createScaledBitmap returns a different object the
     * input is recycled, so callers must stop using it; if the size already matches, the same
     * object may come back and is left as is. A null or recycled input returns null.
     */
    public static Bitmap setBitmap(Bitmap bitmap, int w, int h) {
        Bitmap bitmap_2 = null;
        if ((bitmap != null) && (!bitmap.isRecycled())) {
            bitmap_2 = Bitmap.createScaledBitmap(bitmap, w, h, true);
            if (bitmap_2 != bitmap) {
                bitmap.recycle();
            }
        }
        return bitmap_2;
    }

    /**
     * Builds an image share scene in which the thumbnail holds the local file path and
     * shareMediaObject is 1, with shareWay 34 and fixed text fields, and sends it to the same
     * general share route as link sharing.
     */
    private static void shareTestFinal(Activity activity, String path) {
        SocialShareScene scene = new SocialShareScene(100);
        scene.appName = "AAA";
        scene.title = "AAA";
        scene.desc = "AAA";
        scene.thumbnail = path;
        scene.url = "AAA";
        scene.shareWay = "34";
        scene.pageFrom = "webview_share";
        scene.shareMediaObject = 1;
        ARouter.getInstance().build("/libshare/share").withParcelable("shareScene", scene).navigation();
    }

    /**
     * 解析参数编码
     */
    public static String decodeParamter(String parameter) {
        // Null and empty input both give the empty string, so callers can test the result with
        // isEmpty alone.
        if (TextUtils.isEmpty(parameter)) {
            return "";
        }
        String result = "";
        try {
            // Decodes percent escapes and turns plus signs into spaces, e.g. a%2Fb+c becomes a/b
            // c. A malformed escape such as a lone % throws IllegalArgumentException, which is not
            // caught here and reaches the caller.
            result = URLDecoder.decode(parameter, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // Leaves result empty; UTF-8 is a charset every Java platform must support.
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 个推--协议页跳转
     */
    public static void mainGeTuiParseGoActivity(Activity activity, GeiTuiEntity entity, int closeType) {
        // A null entity is ignored.
        if (entity == null)
            return;
        // Type 4 routes the entity url through protocolGoActivity with an empty source and
        // discards its result; type 5 shows the push dialog with the entity; other types do
        // nothing.
        switch (entity.type) {
            case 4: //协议跳转
                protocolGoActivity(activity, entity.url, closeType, "");
                break;
            case 5: //弹窗展示
                ARouter.getInstance().build("/libpush/getuidialog")
                        .withParcelable("entity", entity)
                        .navigation();
                break;
        }
    }

    /**
     * 按课程类型进入课程本地页
     */
    public static void mainLocalParseGoActivity(Activity activity, String gid, String sku_type) {
        // grade is read from the cached user before the switch, even for routes that do not use
        // it.
        String grade = UserInfoCache.getInstance().getUser().grade;
        // Switching on a String throws NullPointerException when sku_type is null; values not
        // listed below do nothing.
        switch (sku_type) {
            case "2001": //同步课-数学
                ARouter.getInstance().build("/math/mathsyncmap").withString("gid", gid).withString("grade", grade).navigation();
                break;
            case "2": //基础课-数学
                // The math base map also gets book fixed at 0.
                ARouter.getInstance().build("/math/mathbasemap").withString("gid", gid).withString("grade", grade).withInt("book", 0).navigation();
                break;
            case "2002": //专项课
                ARouter.getInstance().build("/math/specialindex").withString("goodId", gid).navigation();
                break;
            case "1": //自主课-语文
                ARouter.getInstance().build("/che/selflist").withString("gid", gid).withString("courseName", "").navigation();
                break;
            case "3": //自主选课-英语
                ARouter.getInstance().build("/eng/selfeditmap").withString("gid", gid).navigation();
                break;
        }
    }

    /**
     * Finishes the activity only for close type 1, which equals QR_CODE_PAGE; every other type
     * leaves it open.
     */
    private static void isClosePage(Activity activity, int closeType) {
        if (closeType == 1) {
            activity.finish();
        }
    }
}
