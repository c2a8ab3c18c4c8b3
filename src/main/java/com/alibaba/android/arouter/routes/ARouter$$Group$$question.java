/*
 * Puts ten routes into the given map. Every entry is an ACTIVITY route whose stored path equals
 * its key. Nine of them declare parameters, while /question/index passes null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyvitec.tiku.question.QuestionModuleActivity;
import com.cyvitec.tiku.question.ui.activity.active.StudyRecordActivity;
import com.cyvitec.tiku.question.ui.activity.active.StudyTaskHomeActivity;
import com.cyvitec.tiku.question.ui.activity.active.StudyTaskPreActivity;
import com.cyvitec.tiku.question.ui.activity.active.StudyTaskRouteActivity;
import com.cyvitec.tiku.question.ui.activity.klcard.KlCardsBookActivity;
import com.cyvitec.tiku.question.ui.activity.punch.SkuPunchDetailActivity;
import com.cyvitec.tiku.question.ui.activity.punch.SkuPunchEggActivity;
import com.cyvitec.tiku.question.ui.activity.punch.SkuPunchHistoryActivity;
import com.cyvitec.tiku.question.ui.activity.punch.SkuSpePunchActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes for the "question" group. The group string in each entry matches the first path segment,
 * which ARouter uses to pick this table.
 */
public class ARouter$$Group$$question implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both the key and the stored path end with a slash, so a lookup for /question/coloredegg
    // without it does not match this entry in the map.
    atlas.put("/question/coloredegg/", RouteMeta.build(RouteType.ACTIVITY, SkuPunchEggActivity.class, "/question/coloredegg/", "question", new HashMap<String, Integer>() {{put("egg", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/question/index", RouteMeta.build(RouteType.ACTIVITY, QuestionModuleActivity.class, "/question/index", "question", null, -1, Integer.MIN_VALUE));
    atlas.put("/question/klcardsbook", RouteMeta.build(RouteType.ACTIVITY, KlCardsBookActivity.class, "/question/klcardsbook", "question", new HashMap<String, Integer>() {{put("gid", 8); put("groupid", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/question/skupunchdetail", RouteMeta.build(RouteType.ACTIVITY, SkuPunchDetailActivity.class, "/question/skupunchdetail", "question", new HashMap<String, Integer>() {{put("punchDetail", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/question/skupunchhistory", RouteMeta.build(RouteType.ACTIVITY, SkuPunchHistoryActivity.class, "/question/skupunchhistory", "question", new HashMap<String, Integer>() {{put("clockid", 8); }}, -1, Integer.MIN_VALUE));
    // isLandscape is the only parameter in this table with code 0; clockid and planid use 8.
    atlas.put("/question/spepunch", RouteMeta.build(RouteType.ACTIVITY, SkuSpePunchActivity.class, "/question/spepunch", "question", new HashMap<String, Integer>() {{put("clockid", 8); put("planid", 8); put("isLandscape", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/question/studyrecord", RouteMeta.build(RouteType.ACTIVITY, StudyRecordActivity.class, "/question/studyrecord", "question", new HashMap<String, Integer>() {{put("clockid", 8); }}, -1, Integer.MIN_VALUE));
    // From here on, the studytask routes spell the parameter clockId, whereas studyrecord,
    // skupunchhistory and spepunch above use clockid. Map keys compare case-sensitively, so these
    // are two different names.
    atlas.put("/question/studytaskmain", RouteMeta.build(RouteType.ACTIVITY, StudyTaskHomeActivity.class, "/question/studytaskmain", "question", new HashMap<String, Integer>() {{put("clockId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/question/studytaskpre", RouteMeta.build(RouteType.ACTIVITY, StudyTaskPreActivity.class, "/question/studytaskpre", "question", new HashMap<String, Integer>() {{put("clockId", 8); }}, -1, Integer.MIN_VALUE));
    // The last of the three studytask routes, each with the same single clockId parameter of code
    // 8.
    atlas.put("/question/studytaskroute", RouteMeta.build(RouteType.ACTIVITY, StudyTaskRouteActivity.class, "/question/studytaskroute", "question", new HashMap<String, Integer>() {{put("clockId", 8); }}, -1, Integer.MIN_VALUE));
  }
}
