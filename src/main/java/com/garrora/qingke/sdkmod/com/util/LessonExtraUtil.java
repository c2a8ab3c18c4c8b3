package com.garrora.qingke.sdkmod.com.util;

import android.text.TextUtils;

import com.garrora.qingke.sdkbas.bse.base.db.CommonDbFactory;
import com.garrora.qingke.sdkbas.bse.base.db.dao.guide.OneGuideDao;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LessonExtraUtil {
    public static String buildWorldOutLookUrl(String ccid, String introduction, String lessonId, String arttemplate, String bgpic, String art_backgroundpic) {
        StringBuilder tx = new StringBuilder();
        String host = "qk://";
        tx.append(host);
        tx.append("?act=lesson_interlude_info");
        tx.append("&ccid=" + ccid);
        try {
            // URLEncoder uses form encoding, so spaces become "+". If encode threw, the whole
            // interlude parameter would be left out, since the append sits inside the try.
            tx.append("&interlude=" + URLEncoder.encode(introduction, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        tx.append("&lessonId=" + lessonId);
        tx.append("&medalId=" + arttemplate);
        tx.append("&bgpic=" + bgpic);
        // nextPageUrl is added only for a non-empty art_backgroundpic, so the link may end at
        // bgpic.
        if (!TextUtils.isEmpty(art_backgroundpic)) {
            try {
                tx.append("&nextPageUrl=" + URLEncoder.encode(art_backgroundpic, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return tx.toString();
    }

    /**
     * Same layout as the interlude link, minus ccid and interlude. Only nextPageUrl is encoded,
     * and it is left out when empty.
     */
    public static String buildMedalUrl(String medalId, String lessonId, String bgpic, String nextPageUrl) {
        StringBuilder tx = new StringBuilder();
        String host = "qk://";
        tx.append(host);
        tx.append("?act=lesson_medal_detail");
        tx.append("&medalId=" + medalId);
        tx.append("&lessonId=" + lessonId);
        tx.append("&bgpic=" + bgpic);
        if (!TextUtils.isEmpty(nextPageUrl)) {
            try {
                tx.append("&nextPageUrl=" + URLEncoder.encode(nextPageUrl, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return tx.toString();
    }

    public static String executeExtra(String ccid, String introduction, String bgpic, String arttemplate, String lessonId, String art_backgroundpic) {
        if (!TextUtils.isEmpty(ccid) && !TextUtils.isEmpty(introduction)) {
            String key = "world_out_look_" + ccid;
            // Check-then-insert: the first call for a ccid returns the interlude URL, and later
            // calls for that ccid fall through to the medal check.
            if (!CommonDbFactory.getInstance().getDao(OneGuideDao.class).isShowOneGuideByKey(key)) {
                String url = LessonExtraUtil.buildWorldOutLookUrl(ccid, introduction, lessonId, arttemplate, bgpic, art_backgroundpic);
                CommonDbFactory.getInstance().getDao(OneGuideDao.class).insertOneGuideKey(key);
                return url;
            }
        }

        // This branch is also reached when the interlude was already shown. arttemplate is passed
        // as the medalId, and art_backgroundpic is passed as the medal link's nextPageUrl.
        if (!TextUtils.isEmpty(arttemplate)) {
            String key = "medal_detail_" + lessonId;
            if (!CommonDbFactory.getInstance().getDao(OneGuideDao.class).isShowOneGuideByKey(key)) {
                String url = LessonExtraUtil.buildMedalUrl(arttemplate, lessonId, bgpic, art_backgroundpic);
                CommonDbFactory.getInstance().getDao(OneGuideDao.class).insertOneGuideKey(key);
                return url;
            }
        }
        // An empty string tells the caller there is no extra page to open.
        return "";
    }
}
