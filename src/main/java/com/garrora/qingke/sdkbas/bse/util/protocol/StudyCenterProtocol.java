package com.garrora.qingke.sdkbas.bse.util.protocol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdkbas.bse.base.db.CommonDbFactory;
import com.garrora.qingke.sdkbas.bse.base.db.dao.guide.OneGuideDao;
import com.garrora.qingke.sdklib.som.sdk.QkSdkNoticeUp;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.com.ValidateUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.Map;

/**
 * @Desc:跳转其他模块的路由管理
 */
public class StudyCenterProtocol {
    /**
     * The callers' isKillActivity argument takes one of these three values, and isClosePage
     * compares against them. Any other int closes nothing.
     */
    public static final int TYPE_ALWAY_NOT_CLOSE = 0;//始终不关闭Activity
    public static final int TYPE_ALWAY_CLOSE = 1;//始终关闭Activity
    public static final int TYPE_SUCCESS_CLOSE = 2;//成功关闭Activity

    /**
     * Both prefixes are matched against the value ValidateUtil.UrlPage returns, not against the
     * raw link. Matching uses String.startsWith, so it is case-sensitive.
     */
    public static final String QINGKE_PROTOCOL_START = "qingke://";
    public static final String QKSDK_PROTOCOL_START = "qk://";
    public static final String H5_KEY = "h5";

    /**
     * Returns true when the link was handled and false otherwise. A false outcome has already
     * shown a toast to the user. For example, act=toast_message counts as handled even though it
     * only shows a toast. The close mode is applied before every return, so callers must not
     * finish the Activity again themselves.
     */
    public static boolean protocolGoActivity(Context context, String protocolString, int isKillActivity) {
        if (TextUtils.isEmpty(protocolString)) {
            MessageToast.showToast("敬请期待");
            isClosePage(context, false, isKillActivity);
            return false;
        }
        if (protocolString.startsWith("http://") || protocolString.startsWith("https://")) {
            if (context instanceof Activity) {
                //直接跳转
                ARouter.getInstance().build("/qkcom/webview").withString("url", protocolString).navigation(context);
                isClosePage(context, true, isKillActivity);
                return true;
            } else {
                isClosePage(context, false, isKillActivity);
                return false;
            }
        }
        // An empty page means the link could not be recognised. It is treated like an unknown act,
        // with the upgrade toast and a false result.
        String page = ValidateUtil.UrlPage(protocolString);
        if (TextUtils.isEmpty(page)) {
            MessageToast.showToast("请升级最新版本哦");
            isClosePage(context, false, isKillActivity);
            return false;
        }
        // The whole original string is forwarded here, not just the page part. The branch reports
        // success without checking what requestOpenAppProtol did.
        if (page.startsWith(QINGKE_PROTOCOL_START)) {
            //其他app的协议
            QkSdkNoticeUp.requestOpenAppProtol(protocolString);
            isClosePage(context, true, isKillActivity);
            return true;
        } else if (page.startsWith(QKSDK_PROTOCOL_START)) {
            Map<String, String> dataMap = ValidateUtil.URLRequest(protocolString);
            String act = dataMap.get("act");
            boolean result = true;
            if (TextUtils.isEmpty(act)) {
                MessageToast.showToast("请升级最新版本哦");
                isClosePage(context, false, isKillActivity);
                return false;
            }
            // Cases that only build a route leave result at its initial true value. Result becomes
            // false only in the default branch or where a case checks a required key. Missing
            // optional keys are passed to ARouter as null extras.
            switch (act) {
                // processStudySDK and getPacketTemplate read the same "id" and "type" keys from
                // one map. result is true when either of them succeeds.
                case "qksdk"://老师布置的作业
                    result = processStudySDK(context, dataMap) || getPacketTemplate(context, dataMap);
                    break;
                case "packettemplate":
                    result = getPacketTemplate(context, dataMap);
                    break;
                case "nodetemplate":
                    result = goToNodePage(context, dataMap);
                    break;
                case "lessontemplate":
                    result = getLessonTemplate(context, dataMap);
                    break;
                case "rawtemplate"://视频讲解
                    result = gotoRawTemplate(context, dataMap);
                    break;
                // The lesson-based cases below read the all-lowercase lessonid key. The interlude
                // and medal cases read lessonId instead.
                case "lesson_teacher":
                    //去老师助教
                    String lessonId = dataMap.get("lessonid");
                    ARouter.getInstance().build("/qkrn/tv/assistant").withString("lessonId",lessonId).navigation(context);
                    break;
                case "lesson_target":
                    //去学习成果
                    String url = dataMap.get("url");
                    String lessonid = dataMap.get("lessonid");
                    ARouter.getInstance().build("/qkcom/studytarget").withString("url",url).withString("lessonId",lessonid).navigation(context);
                    break;
                case "chinese_audio_rank":
                    //语文录音排行榜
                    String lessonID = dataMap.get("lessonid");
                    ARouter.getInstance().build("/qkmoe/studyrank").withString("lessonId",lessonID).navigation(context);
                    break;
                case "lesson_error_book":
                    //错题本
                    String lessonIDs = dataMap.get("lessonid");
                    ARouter.getInstance().build("/qknat/wronganalysis").withString("lessonId",lessonIDs).withInt("position",0).navigation(context);
                    break;
                // driveid is converted with Integer.valueOf, and this method has no try/catch. A
                // link without driveid passes 0; a present driveid must be a decimal integer, or a
                // NumberFormatException reaches the caller.
                case "packetdrive":
                    ARouter.getInstance().build("/qkrn/trainingUnit").withString("packid",dataMap.get("packetid"))
                            .withInt("driveid", TextUtils.isEmpty(dataMap.get("driveid")) ? 0 : Integer.valueOf(dataMap.get("driveid")))
                            .withString("grade",dataMap.get("grade"))
                            .withString("goodid",dataMap.get("goodid"))
                            .withString("gname",dataMap.get("gname"))
                            .withString("textbook",dataMap.get("textbook")).navigation(context);
                    break;
                // The map's uid value is passed under the extra name achieUid, and packetid is
                // passed as gid. isBottomIn is always false from this path.
                case "course_attainment"://课程成就展示
                    ARouter.getInstance().build("/game/achievement")
                            .withString("gid", dataMap.get("packetid"))
                            .withString("uname", dataMap.get("uname"))
                            .withString("grade", dataMap.get("grade"))
                            .withString("achieUid", dataMap.get("uid"))
                            .withString("type", dataMap.get("type"))
                            .withBoolean("isBottomIn",false)
                            .navigation(context);
                    break;
                case "lesson_medal_list"://奖牌列表
                    ARouter.getInstance().build("/qkrn/medalList")
                            .withString("lessonid",dataMap.get("lessonid"))
                            .withString("packetid",dataMap.get("packetid")).navigation(context);
                    break;
                // The interlude value is URL-decoded once more, on top of whatever decoding
                // URLRequest did. For example, "a%20b" becomes "a b", and a '+' also becomes a
                // space. UTF-8 is supported on every Java platform, so the catch normally is not
                // reached. If it were, the undecoded value would be passed on.
                case "lesson_interlude_info":
                    String interlude = dataMap.get("interlude");
                    final String lesson_id = dataMap.get("lessonId");
                    final String medal_id = dataMap.get("medalId");
                    String bgpic = dataMap.get("bgpic");
                    String nextPageUrl = dataMap.get("nextPageUrl");
                    if(!TextUtils.isEmpty(interlude)){
                        try {
                            interlude = URLDecoder.decode(interlude, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        ARouter.getInstance().build("/qkrn/worldOutLook")
                                .withString("ccid",dataMap.get("ccid"))
                                .withString("interlude",interlude)
                                .withString("lessonId",lesson_id)
                                .withString("medalId",medal_id)
                                .withString("bgpic",bgpic)
                                .withString("nextPageUrl",nextPageUrl == null ? "" : nextPageUrl)
                                .navigation(context);
                    }
                    break;
                // medalId is the only required key here. Without it nothing opens, and
                // result=false leads to the upgrade toast below.
                case "lesson_medal_detail"://奖牌详情
                    String medalId = dataMap.get("medalId");
                    String lessonId_ = dataMap.get("lessonId");
                    String bgpic_ = dataMap.get("bgpic");
                    String nextPageUrl_ = dataMap.get("nextPageUrl");
                    if(!TextUtils.isEmpty(medalId)){
                        ARouter.getInstance().build("/qkrn/medalDetail")
                                .withString("medalId",medalId)
                                .withString("lessonId",lessonId_)
                                .withString("bgpic",bgpic_)
                                .withString("nextPageUrl",nextPageUrl_ == null ? "" : nextPageUrl_)
                                .navigation(context);
                    }else{
                        result = false;
                    }
                    break;
                // The OneGuideDao entry for "takepicguide" decides between two screens. When
                // isShowOneGuideByKey returns false, the key is inserted and the guide route
                // opens. When it returns true, the search route opens. The insert happens before
                // navigation, in the same call.
                case "search_by_picture"://拍照搜题
                    boolean isFirstEntry = CommonDbFactory.getInstance().getDao(OneGuideDao.class).isShowOneGuideByKey("takepicguide");
                    if (!isFirstEntry) {
                        CommonDbFactory.getInstance().getDao(OneGuideDao.class).insertOneGuideKey("takepicguide");
                        ARouter.getInstance().build("/qkoth/takepicguide").navigation(context);
                    } else {
                        ARouter.getInstance().build("/qkoth/takepicsearch").navigation(context);
                    }
                    break;
                // Showing the message counts as success. An empty message instead gives
                // result=false, so the generic upgrade toast is shown in place of the requested
                // text.
                case "toast_message":
                    String message = dataMap.get("message");
                    if(!TextUtils.isEmpty(message)){
                        MessageToast.showToast(message);
                    }else{
                        result = false;
                    }
                    break;
                case "packet_error_book"://错题本
                    ARouter.getInstance().build("/qkcom/mistakenQue").withString("packetId", dataMap.get("packetid")).navigation(context);
                    break;
                case "lesson_error_book_primordial"://错题本入口
                    ARouter.getInstance().build("/qknat/queCorrect").withString("lessonId",dataMap.get("lessonid")).navigation(context);
                    break;
                case "lesson_error_book_rn"://错题本入口
                    ARouter.getInstance().build("/qkrn/queCorrect").withString("lessonId",dataMap.get("lessonid")).navigation(context);
                    break;
                default:
                    result = false;
            }
            if (!result) {
                MessageToast.showToast("请升级最新版本哦");
            }
            isClosePage(context, result, isKillActivity);
            return result;
        } else {
            MessageToast.showToast("请升级最新版本哦");
            isClosePage(context, false, isKillActivity);
            return false;
        }
    }

    /**
     * Needs both id and type. Only type "question" opens a route, with id passed unchanged as
     * questionIds. Any other type returns false, which lets the qksdk case fall back to
     * getPacketTemplate.
     */
    private static boolean processStudySDK(Context context, Map<String, String> testMap) {
        String qids = testMap.get("id");
        String typeFrom = testMap.get("type");
        if (TextUtils.isEmpty(qids) || TextUtils.isEmpty(typeFrom)) {
            return false;
        }
        boolean result = true;
        switch (typeFrom) {
            case "question":
                ARouter.getInstance().build("/qknat/teachertest").withString("questionIds", qids).navigation(context);
                break;
            default:
                result = false;
        }

        return result;
    }

    /**
     * Handles only type "app"; any other or empty type returns false. is_pd_qk_card defaults to
     * "0" and unit_id defaults to "". A from value of flash_card overrides the flag. For example,
     * is_pd_qk_card=0&from=flash_card yields "1", because that check runs second.
     */
    private static boolean getPacketTemplate(Context context, Map<String, String> dataMap) {
        String type = dataMap.get("type");
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        if (TextUtils.equals("app", type)) {
            String packetId = dataMap.get("id");
            String code = dataMap.get("code");
            String style = dataMap.get("style");
            String lessonId = dataMap.get("lessonid");
            String is_pd_qk_card = "0";
            String unitid = "";
            if (dataMap.containsKey("is_pd_qk_card")) {
                is_pd_qk_card = dataMap.get("is_pd_qk_card");
            }
            if (dataMap.containsKey("from") && "flash_card".equals(dataMap.get("from"))) {
                is_pd_qk_card = "1";
            }
            if (dataMap.containsKey("unit_id")) {
                unitid = dataMap.get("unit_id");
            }
            // One code goes to the rnmap route with only packetId, and every other code goes to
            // longmap with the full set of extras. Both add FLAG_ACTIVITY_CLEAR_TOP and
            // FLAG_ACTIVITY_NEW_TASK. NEW_TASK permits starting from a non-Activity Context.
            // CLEAR_TOP brings back an existing instance of that screen in the task and finishes
            // the screens above it.
            if (TextUtils.equals("PT1021002", code)) {
                ARouter.getInstance().build("/qkcom/rnmap").withString("packetId", packetId).
                        withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK).navigation(context);
            } else {
                ARouter.getInstance().build("/qkcom/longmap").withString("packetId", packetId).withString("code", code).
                        withString("style", style).withString("lessonId", lessonId).withString("is_pd_qk_card", is_pd_qk_card)
                        .withString("UNIT_ID",unitid)
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation(context);
            }
            return true;
        }
        return false;
    }

    /**
     * Both id and code must be present. code alone picks the route, and id is sent as nodeId.
     * Several codes share one route and differ only in the extras passed. An unlisted code returns
     * false.
     */
    private static boolean goToNodePage(Context context, Map<String, String> dataMap) {
        String id = dataMap.get("id");
        String code = dataMap.get("code");
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(code)) {
            return false;
        }
        boolean result = true;
        switch (code) {
            case "ND4054101":
                //视频
                ARouter.getInstance().build("/qkrn/courseware").withString("nodeId", id).navigation(context);
                break;
            case "ND4054102":
                //知识点视频
                ARouter.getInstance().build("/qkrn/warereason").withString("nodeId", id).navigation(context);
                break;
            case "ND4054104":
                ARouter.getInstance().build("/qkmoe/mydubrec").withString("nodeId", id).withInt("courseType", 3).navigation(context);
                break;
            case "ND4024008":
                ARouter.getInstance().build("/qkmoe/bgvideostudy").withString("nodeId", id).navigation(context);
                break;
            // These two codes open the same route. Only the courseType extra differs: 1 here and 2
            // for ND4024001. ispicsearch is forwarded as read, possibly null.
            case "ND4024002":
                //去音画同步课程页面
                ARouter.getInstance().build("/qkmoe/syncoursestudy").withString("nodeId", id).withInt("courseType", 1).withString("ispicsearch", dataMap.get("ispicsearch")).navigation(context);
                break;
            case "ND4024001":
                ARouter.getInstance().build("/qkmoe/syncoursestudy").withString("nodeId", id).withInt("courseType", 2).withString("ispicsearch", dataMap.get("ispicsearch")).navigation(context);
                break;
            case "ND4024003":
                //语文拼词
                ARouter.getInstance().build("/qkmoe/synnewword").withString("nodeId", id).navigation(context);
                break;
            case "ND4024005":
                //记录
                ARouter.getInstance().build("/qkmoe/courserecord").withString("nodeId", id).navigation(context);
                break;
            case "ND4024004"://朗读
                ARouter.getInstance().build("/qkmoe/poetryrecord").withString("nodeId", id).navigation(context);
                break;
            // The two dubresult codes differ only in courseType, 1 versus 2.
            case "ND4024006"://配音
                ARouter.getInstance().build("/qkmoe/dubresult").withString("nodeId", id).withInt("courseType", 1).navigation(context);
                break;
            case "ND4024007"://诵读
                ARouter.getInstance().build("/qkmoe/dubresult").withString("nodeId", id).withInt("courseType", 2).navigation(context);
                break;
            case "ND4054001":
            case "ND4054002":
            case "ND4054003":
                ARouter.getInstance().build("/qkqua/speexampledetail").withString("nodeId",id).withString("code",code).navigation(context);
                break;
            case "ND4044002":
                ARouter.getInstance().build("/qkrn/practise").withString("nodeId", id).withInt("rnType", 6).withString("code", code).navigation(context);
                break;
            case "ND4044003":
                ARouter.getInstance().build("/qkspe/abcreadstate").withString("nodeId", id).navigation(context);
                break;
            case "ND4044004":
                ARouter.getInstance().build("/qkrn/practise").withString("nodeId", id).withInt("rnType", 6).withString("code", code).navigation(context);
                break;
            case "ND4044005":
            case "ND4044006":
            case "ND4044007":
            case "ND4044009":
            case "ND4044001":
            case "ND4044011":
                ARouter.getInstance().build("/qkrn/tv/classroom").withString("nodeId", id).withString("code",code).navigation(context);
                break;
            case "ND4044008":
                ARouter.getInstance().build("/qkrn/tv/trainingAnim").withString("nodeId", id).navigation(context);
                break;
            case "ND4054010":
                //视频精讲
                ARouter.getInstance().build("/qkqua/specialvideo").withString("nodeId", id).navigation(context);
                break;
            case "ND4054011":
                //听配音
                ARouter.getInstance().build("/qkqua/audiopractice").withString("nodeId", id).navigation(context);
                break;
            case "ND4054012":
                //口语点评
                ARouter.getInstance().build("/qknat/engque").withString("nodeId",id).withString("code",code).navigation(context);
                break;
            // Opens the same screen as the evaluation codes further down, but in landscape. It
            // sends the fixed code "ND4054012" instead of its own code.
            case "ND4054013":
                //诵读点评
                ARouter.getInstance().build("/qknat/unitortestresult").withString("nodeId",id).withString("code", "ND4054012").
                        withBoolean("isLandOrientation",true).navigation(context);
                break;
            // Shares the route used by ND4054013 but passes its own code and
            // isLandOrientation=false.
            case "ND4014015":
            case "ND4014008":
                //评测
                ARouter.getInstance().build("/qknat/unitortestresult").withString("nodeId",id).withString("code", code).
                        withBoolean("isLandOrientation",false).navigation(context);
                break;
            // The studyresult route is opened in portrait here. ND4064005 opens it with
            // isLand=true.
            case "ND4014013":
            case "ND4014007":
                //评测
                ARouter.getInstance().build("/qkcom/studyresult").withString("nodeId",id).withBoolean("isLand",false)
                        .withString("code", code).navigation(context);
                break;
            case "ND4014002":
            case "ND4074003":
            case "ND4074001":
                ARouter.getInstance().build("/qknat/specialexample").withString("nodeId",id).withString("code", code).navigation(context);
                break;
            case "ND4014001":
            case "ND4074002":
            case "ND4014012":
                ARouter.getInstance().build("/qknat/kpoint").withString("nodeId",id).withString("code", code).navigation(context);
                break;
            // courseType and starsNum go through Integer.parseInt with no try/catch. If either is
            // missing or not a decimal integer, a NumberFormatException leaves protocolGoActivity
            // before isClosePage runs. lessonId and speedSource are read with this exact spelling.
            case "ND4014003":
            case "ND4014005":
            case "ND4014004":
                String courseType = dataMap.get("courseType");
                String starsNum = dataMap.get("starsNum");
                final String lesson_id = dataMap.get("lessonId");
                String speed_source = dataMap.get("speedSource");//从哪里过来跳转
                ARouter.getInstance().build("/qknat/checkexperiment").withString("nodeId", id)
                        .withString("code", code).withString("lessonId", lesson_id).withInt("type", Integer.parseInt(courseType)).withInt("starsNum",Integer.parseInt(starsNum))
                        .withString("speedSource", speed_source).navigation(context);
                break;
            // The courseParams value is forwarded unchanged under the extra name bossParams, and
            // id is not sent.
            case "ND4014011":
                String bossParams = dataMap.get("courseParams");
                ARouter.getInstance().build("/qknat/speedresult").withString("bossParams",bossParams).navigation(context);
                break;
            // id is required only by the check at the top of this method. The route takes lessonId
            // and packetId from the map and a fixed jumpType.
            case "SE100":
                ARouter.getInstance().build("/qknat/challbosspre").withString("lessonId", dataMap.get("lessonId")).withString("packetId", dataMap.get("packetId")).
                        withString("jumpType", "math_sync_map").navigation(context);
                break;
            // Both courseType and courseFrom must parse as integers, or a NumberFormatException
            // propagates to the caller.
            case "ND4014009":
                String course_type = dataMap.get("courseType");
                String courseFrom = dataMap.get("courseFrom");
                ARouter.getInstance().build("/qknat/experimentresult").withString("nodeId",id).withInt("type",Integer.parseInt(course_type))
                        .withInt("from", Integer.parseInt(courseFrom)).navigation(context);
                break;
            // When autoThree is "2", checkexperiment opens with starsNum fixed at 3 and only
            // courseType is parsed. Otherwise experimentresult opens and courseFrom must also
            // parse. For example, autoThree=2&courseType=1 works without courseFrom.
            case "ND4014010":
                //成就跳转
                String autoThree = dataMap.get("autoThree");
                final String courseType_ = dataMap.get("courseType");
                final String courseFrom_ = dataMap.get("courseFrom");
                if ("2".equals(autoThree)) {
                    ARouter.getInstance().build("/qknat/checkexperiment").withString("nodeId", id).withInt("type", Integer.parseInt(courseType_)).withInt("starsNum",3)
                            .withString("charmState", autoThree).navigation(context);
                } else {
                    ARouter.getInstance().build("/qknat/experimentresult").withString("nodeId", id).withInt("type", Integer.parseInt(courseType_))
                            .withInt("from", Integer.parseInt(courseFrom_)).navigation(context);
                }
                break;
            case "ND4064005":
                ARouter.getInstance().build("/qkcom/studyresult").withString("nodeId",id).withBoolean("isLand",true)
                        .withString("code", code).navigation(context);
                break;
            case "ND4044021":
                ARouter.getInstance().build("/qkrn/aicourse").withString("nodeId", id).navigation(context);
                break;
            case "ND4044022":
                ARouter.getInstance().build("/qkrn/practise").withString("nodeId", id).withInt("rnType", 6).withString("code", code).navigation(context);
                break;
            case "ND4084002":
            case "ND4084003":
                ARouter.getInstance().build("/qkcom/purevideo").withString("nodeId", id).withString("code", code).navigation(context);
                break;
            case "ND4024009":
                ARouter.getInstance().build("/qkmoe/purevideo").withString("nodeId", id).navigation(context);
                break;
            case "ND4084004":
                ARouter.getInstance().build("/qknat/liveresultpage").withString("nodeId", id).navigation(context);
                break;
            case "ND4044012":
                ARouter.getInstance().build("/qkrn/preview").withString("nodeId", id).navigation(context);
                break;
            case "ND4044013":
                ARouter.getInstance().build("/qkrn/tv/classroom").withString("nodeId", id).withString("code",code).navigation(context);
                break;
            default:
                result = false;
        }

        return result;
    }

    /**
     * Only type "app" navigates. Here the map's id is the lesson id, passed along with code and
     * style as read.
     */
    private static boolean getLessonTemplate(Context context, Map<String, String> dataMap) {
        String type = dataMap.get("type");
        if (TextUtils.isEmpty(type)) {
            return false;
        }

        if (TextUtils.equals("app", type)) {
            String lessonId = dataMap.get("id");
            String code = dataMap.get("code");
            String style = dataMap.get("style");
            ARouter.getInstance().build("/qkcom/studylessonpage").withString("lessonId", lessonId).withString("code", code)
                    .withString("style", style).navigation(context);
            return true;
        }
        return false;
    }


    /**
     * Requires type "app" and non-empty id and code before looking at the code.
     */
    private static boolean gotoRawTemplate(Context context, Map<String, String> dataMap) {
        String type = dataMap.get("type");
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        if (TextUtils.equals("app", type)) {
            String id = dataMap.get("id");
            String code = dataMap.get("code");
            if (TextUtils.isEmpty(id) || TextUtils.isEmpty(code)) {
                return false;
            }
            switch (code) {
                case "RW7017001":
                    String url = dataMap.get("url");
                    String key = dataMap.get("key");
                    String tpl = dataMap.get("tpl");
                    // key and tpl are appended with '&', so url is expected to carry a query
                    // already. For example, url "v?a=1", key "k" and tpl "t" give
                    // "v?a=1&key=k&tpl=t".
                    String mainUrl = url + "&key=" + key + "&tpl=" + tpl;
                    ARouter.getInstance().build("/qkcom/videoandpoint")
                            .withString("rawid", id)
                            .withString("url", mainUrl)
                            .navigation(context);
                    break;
            }
            return true;
        }
        return false;
    }


    public static Map<String, String> getStudyCenterProtocol(String protocolString) {
        try {
            if (TextUtils.isEmpty(protocolString)) {
                MessageToast.showToast("敬请期待");
                return Collections.emptyMap();
            }
            // Web addresses give an empty map silently, unlike the empty string above, which shows
            // a toast.
            if (protocolString.startsWith("http://") || protocolString.startsWith("https://")) {
                return Collections.emptyMap();
            }
            String page = ValidateUtil.UrlPage(protocolString);
            if (TextUtils.isEmpty(page)) {
                MessageToast.showToast("请升级最新版本哦");
                return Collections.emptyMap();
            }
            if (page.startsWith(QKSDK_PROTOCOL_START)) {
                Map<String, String> dataMap = ValidateUtil.URLRequest(protocolString);
                String act = dataMap.get("act");
                if (TextUtils.isEmpty(act)) {
                    return Collections.emptyMap();
                }
                return dataMap;
            } else {
                MessageToast.showToast("请升级最新版本哦");
                return Collections.emptyMap();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Collections.emptyMap();
        }
    }

    /**
     * Finishes the caller according to its mode. The result argument is the outcome of the
     * navigation attempt and matters only for TYPE_SUCCESS_CLOSE.
     */
    private static void isClosePage(Context context, boolean result, int isKillActivity) {
        if (isKillActivity == TYPE_ALWAY_NOT_CLOSE) {
            return;
        }
        // Mode 1 always closes. Mode 2 closes only on success, so (2, false) keeps the page open
        // and (2, true) finishes it. Values other than 0, 1 and 2 fall through without closing.
        if (isKillActivity == TYPE_ALWAY_CLOSE || (isKillActivity == TYPE_SUCCESS_CLOSE && result)) {
            // Only an Activity can be finished, so a service or application Context is left
            // untouched in every mode.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.finish();
            }
        }
    }
}
