/*
 * Fills the given map with this group's 23 routes. Each put ties a path key to a RouteMeta that
 * holds the target class, the stored path, the group name and a map from parameter name to type
 * code. Every entry passes the same -1 and Integer.MIN_VALUE in its last two arguments. Calling it
 * again puts the same keys again, and Map.put replaces the earlier values.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garrora.qingke.sdkmod.rn.injector.JsonServiceImpl;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnAiClassRoomActivity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnAiMedalListActivity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnAiTrainingAnimActivity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnAiTrainingQuestionActivity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnAiTrainingResultActivity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnAssistantActivity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnMedalDetailActivity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnWorldOutLookActivity;
import com.garrora.qingke.sdkmod.rn.ui.ailive.activity.RnLiveAICourseActivity;
import com.garrora.qingke.sdkmod.rn.ui.ailive.activity.RnLiveSettlementRankingActivity;
import com.garrora.qingke.sdkmod.rn.ui.common.activity.RnPreviewActivity;
import com.garrora.qingke.sdkmod.rn.ui.common.activity.RnSyncPractiseActivity;
import com.garrora.qingke.sdkmod.rn.ui.mistake.activity.RnQueCorrectActivity;
import com.garrora.qingke.sdkmod.rn.ui.pract.activity.RnPractiseQueActivity;
import com.garrora.qingke.sdkmod.rn.ui.pract.activity.RnPractiseResultActivity;
import com.garrora.qingke.sdkmod.rn.ui.suyan.activity.RnCourseWareActivity;
import com.garrora.qingke.sdkmod.rn.ui.suyan.activity.RnWareReasonActivity;
import com.garrora.qingke.sdkmod.rn.ui.training.activity.RnMathTrainingAnimActivity;
import com.garrora.qingke.sdkmod.rn.ui.training.activity.RnMathTrainingChallengeActivity;
import com.garrora.qingke.sdkmod.rn.ui.training.activity.RnMathTrainingQuestionActivity;
import com.garrora.qingke.sdkmod.rn.ui.training.activity.RnMathTrainingResultActivity;
import com.garrora.qingke.sdkmod.rn.ui.training.activity.RnMathTrainingUnitActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes for the "qkrn" group. The group string in each entry matches the first path segment,
 * which ARouter uses to pick this table.
 */
public class ARouter$$Group$$qkrn implements IRouteGroup {
  /**
   * Only adds entries and never reads or clears the map, so entries already in atlas under other
   * keys stay. The 23 keys here are all distinct, so no put overwrites another from this table.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Declares six parameters: videoTime has code 3 and the other five share code 8. Each
    // anonymous HashMap subclass fills itself in its instance initializer, so the map is complete
    // when build receives it.
    atlas.put("/qkrn/aicourse", RouteMeta.build(RouteType.ACTIVITY, RnLiveAICourseActivity.class, "/qkrn/aicourse", "qkrn", new HashMap<String, Integer>() {{put("packetId", 8); put("lessonId", 8); put("nodeId", 8); put("cid", 8); put("videoTime", 3); put("classId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/qkrn/courseware", RouteMeta.build(RouteType.ACTIVITY, RnCourseWareActivity.class, "/qkrn/courseware", "qkrn", new HashMap<String, Integer>() {{put("nodeId", 8); }}, -1, Integer.MIN_VALUE));
    // This is the only PROVIDER entry in this table. It declares no parameters, so null takes the
    // place of the parameter map that the activity routes pass.
    atlas.put("/qkrn/json", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/qkrn/json", "qkrn", null, -1, Integer.MIN_VALUE));
    // The key keeps the capital D of medalDetail, but the stored path is all lower case. The same
    // split holds for every key below that has upper-case letters, such as medalList, queCorrect,
    // syncPractise and the training routes.
    atlas.put("/qkrn/medalDetail", RouteMeta.build(RouteType.ACTIVITY, RnMedalDetailActivity.class, "/qkrn/medaldetail", "qkrn", new HashMap<String, Integer>() {{put("medalId", 8); put("lessonId", 8); put("bgpic", 8); put("nextPageUrl", 8); }}, -1, Integer.MIN_VALUE));
    // Parameter names are case-sensitive map keys, so lessonid and packetid here are different
    // names from the lessonId and packetId that /qkrn/aicourse declares.
    atlas.put("/qkrn/medalList", RouteMeta.build(RouteType.ACTIVITY, RnAiMedalListActivity.class, "/qkrn/medallist", "qkrn", new HashMap<String, Integer>() {{put("lessonid", 8); put("packetid", 8); }}, -1, Integer.MIN_VALUE));
    // Shares nodeId, code, group and result with /qkrn/practiseresult below. Only the code-3
    // parameter differs: position here against rnType there.
    atlas.put("/qkrn/practise", RouteMeta.build(RouteType.ACTIVITY, RnPractiseQueActivity.class, "/qkrn/practise", "qkrn", new HashMap<String, Integer>() {{put("nodeId", 8); put("position", 3); put("code", 8); put("group", 8); put("result", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/qkrn/practiseresult", RouteMeta.build(RouteType.ACTIVITY, RnPractiseResultActivity.class, "/qkrn/practiseresult", "qkrn", new HashMap<String, Integer>() {{put("nodeId", 8); put("rnType", 3); put("code", 8); put("group", 8); put("result", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/qkrn/preview", RouteMeta.build(RouteType.ACTIVITY, RnPreviewActivity.class, "/qkrn/preview", "qkrn", new HashMap<String, Integer>() {{put("nodeId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/qkrn/queCorrect", RouteMeta.build(RouteType.ACTIVITY, RnQueCorrectActivity.class, "/qkrn/quecorrect", "qkrn", new HashMap<String, Integer>() {{put("lessonId", 8); }}, -1, Integer.MIN_VALUE));
    // The widest map apart from syncPractise, with eight parameters, all of code 8.
    atlas.put("/qkrn/settlementranking", RouteMeta.build(RouteType.ACTIVITY, RnLiveSettlementRankingActivity.class, "/qkrn/settlementranking", "qkrn", new HashMap<String, Integer>() {{put("packetId", 8); put("nodeId", 8); put("lessonId", 8); put("grade", 8); put("cid", 8); put("businesstype", 8); put("book", 8); put("type", 8); }}, -1, Integer.MIN_VALUE));
    // Declares eleven parameters with four codes: rnData has 10, qIds and nodeId have 8, the six
    // from preCredits to isCanReceive have 3, and nextData and nodeBaseData have 9.
    atlas.put("/qkrn/syncPractise", RouteMeta.build(RouteType.ACTIVITY, RnSyncPractiseActivity.class, "/qkrn/syncpractise", "qkrn", new HashMap<String, Integer>() {{put("rnData", 10); put("qIds", 8); put("nodeId", 8); put("preCredits", 3); put("lessonIsDraw", 3); put("lessonRewardProgress", 3); put("isFinish", 3); put("lessonRewardId", 3); put("isCanReceive", 3); put("nextData", 9); put("nodeBaseData", 9); }}, -1, Integer.MIN_VALUE));
    // Each of the four /qkrn/training* routes declares the single parameter params with code 10.
    // /qkrn/tv/trainingQuestion below declares params with the same code.
    atlas.put("/qkrn/trainingAnim", RouteMeta.build(RouteType.ACTIVITY, RnMathTrainingAnimActivity.class, "/qkrn/traininganim", "qkrn", new HashMap<String, Integer>() {{put("params", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/qkrn/trainingChallenge", RouteMeta.build(RouteType.ACTIVITY, RnMathTrainingChallengeActivity.class, "/qkrn/trainingchallenge", "qkrn", new HashMap<String, Integer>() {{put("params", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/qkrn/trainingQuestion", RouteMeta.build(RouteType.ACTIVITY, RnMathTrainingQuestionActivity.class, "/qkrn/trainingquestion", "qkrn", new HashMap<String, Integer>() {{put("params", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/qkrn/trainingResult", RouteMeta.build(RouteType.ACTIVITY, RnMathTrainingResultActivity.class, "/qkrn/trainingresult", "qkrn", new HashMap<String, Integer>() {{put("params", 10); }}, -1, Integer.MIN_VALUE));
    // trainingUnit does not follow that pattern: it has six named parameters, and driveid is the
    // only one of code 3.
    atlas.put("/qkrn/trainingUnit", RouteMeta.build(RouteType.ACTIVITY, RnMathTrainingUnitActivity.class, "/qkrn/trainingunit", "qkrn", new HashMap<String, Integer>() {{put("packid", 8); put("driveid", 3); put("grade", 8); put("goodid", 8); put("gname", 8); put("textbook", 8); }}, -1, Integer.MIN_VALUE));
    // The key has three segments, but the group argument stays qkrn, the first segment. Like
    // /qkrn/tv/classroom, this entry passes null instead of a parameter map.
    atlas.put("/qkrn/tv/assistant", RouteMeta.build(RouteType.ACTIVITY, RnAssistantActivity.class, "/qkrn/tv/assistant", "qkrn", null, -1, Integer.MIN_VALUE));
    atlas.put("/qkrn/tv/classroom", RouteMeta.build(RouteType.ACTIVITY, RnAiClassRoomActivity.class, "/qkrn/tv/classroom", "qkrn", null, -1, Integer.MIN_VALUE));
    atlas.put("/qkrn/tv/trainingAnim", RouteMeta.build(RouteType.ACTIVITY, RnAiTrainingAnimActivity.class, "/qkrn/tv/traininganim", "qkrn", new HashMap<String, Integer>() {{put("nodeId", 8); }}, -1, Integer.MIN_VALUE));
    // Mixes two codes: nodeId and bossEntity have 8 and params has 10.
    atlas.put("/qkrn/tv/trainingQuestion", RouteMeta.build(RouteType.ACTIVITY, RnAiTrainingQuestionActivity.class, "/qkrn/tv/trainingquestion", "qkrn", new HashMap<String, Integer>() {{put("nodeId", 8); put("bossEntity", 8); put("params", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/qkrn/tv/trainingResult", RouteMeta.build(RouteType.ACTIVITY, RnAiTrainingResultActivity.class, "/qkrn/tv/trainingresult", "qkrn", new HashMap<String, Integer>() {{put("answer", 8); put("bossEntity", 8); put("nodeId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/qkrn/warereason", RouteMeta.build(RouteType.ACTIVITY, RnWareReasonActivity.class, "/qkrn/warereason", "qkrn", new HashMap<String, Integer>() {{put("nodeId", 8); }}, -1, Integer.MIN_VALUE));
    // The last entry. It shares medalId, lessonId, bgpic and nextPageUrl with /qkrn/medalDetail,
    // adds ccid and interlude, and all six have code 8.
    atlas.put("/qkrn/worldOutLook", RouteMeta.build(RouteType.ACTIVITY, RnWorldOutLookActivity.class, "/qkrn/worldoutlook", "qkrn", new HashMap<String, Integer>() {{put("ccid", 8); put("interlude", 8); put("medalId", 8); put("lessonId", 8); put("bgpic", 8); put("nextPageUrl", 8); }}, -1, Integer.MIN_VALUE));
  }
}
