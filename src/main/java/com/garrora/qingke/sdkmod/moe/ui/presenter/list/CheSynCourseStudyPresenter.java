/*
 * Checks that a course reply holds an article and the media that the inherited courseType needs.
 * It then parses the first article's text into a LyricsInfo and hands the parse result and the
 * course to the view. A reply without articles, or without the needed media, ends in a toast and
 * loadDataFail. getFirstDuanEndTime scans parsed lines for the end time of the first line of a
 * given kind. subStudyProCompl passes progress-submission results straight to the view.
 */
package com.garrora.qingke.sdkmod.moe.ui.presenter.list;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.model.LyricsInfo;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.model.LyricsLineInfo;
import com.garrora.qingke.sdkmod.moe.entity.MoeCourseInfo;
import com.garrora.qingke.sdkmod.moe.ui.contract.list.CheSynCourseStudyContract;
import com.garrora.qingke.sdkmod.moe.ui.presenter.base.CheSynBaseCourseStudyPresenter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

public class CheSynCourseStudyPresenter extends CheSynBaseCourseStudyPresenter<CheSynCourseStudyContract.View>
        implements CheSynCourseStudyContract.Presenter {

    @Inject
    public CheSynCourseStudyPresenter() {
    }

    @Override
    public void courseStudyInfo(MoeCourseInfo moeCourseInfo) {
        //开始解析歌词
        if (moeCourseInfo.resource != null && moeCourseInfo.resource.article != null &&
                moeCourseInfo.resource.article.size() != 0) {
            // With courseType 2 the audio list must be non-empty, and with courseType 1 the video
            // list must be. Any other courseType skips the media check.
            if (courseType == 2) {
                if (moeCourseInfo.resource.audio == null || moeCourseInfo.resource.audio.size() == 0) {
                    getView().showToastMsg("没有返回音频数据");
                    getView().loadDataFail();
                    return;
                }
            } else if (courseType == 1) {
                if (moeCourseInfo.resource.video == null || moeCourseInfo.resource.video.size() == 0) {
                    getView().showToastMsg("没有返回视频数据");
                    getView().loadDataFail();
                    return;
                }
            }
            LyricsInfo lyricsInfo = new LyricsInfo();
            try {
                // newcontent is used when it has text. When it is null or empty, the method falls
                // back to content. Pinyin always comes from the same first article.
                String newContent = TextUtils.isEmpty(moeCourseInfo.resource.article.get(0).newcontent) ?
                        moeCourseInfo.resource.article.get(0).content : moeCourseInfo.resource.article.get(0).newcontent;
                lyricsInfo.parseCourseContent(courseType, newContent, moeCourseInfo.resource.article.get(0).pinyin);
            } catch (Exception e) {
                getView().parseCourseFail();
                e.printStackTrace();
                // The stack trace is printed into a memory buffer so that the full text can be
                // sent through Logger as one string.
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                e.printStackTrace(new PrintStream(buf));
                String err1 = buf.toString();
                try {
                    buf.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                Logger.e("err:", "error" + err1);
            }
            getView().courseStudyInfo(lyricsInfo, moeCourseInfo);
        } else {
            getView().showToastMsg("没有返回数据");
            getView().loadDataFail();
        }
    }

    /**
     * Returns mEndTime of the first entry, in the map's iteration order, whose mLineType is 4 or
     * 3, and only when mLyricsType is 2. Otherwise the whole map is scanned and 0 is returned. An
     * empty map also returns 0. For example, with lines typed 1, 3, 4 the end time of the second
     * line is returned.
     */
    public long getFirstDuanEndTime(LyricsInfo mLyricsInfo) {
        Iterator<Map.Entry<Integer, LyricsLineInfo>> iterator = mLyricsInfo.mLyricsLineInfoTreeMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, LyricsLineInfo> entry = iterator.next();
            LyricsLineInfo lyricsLineInfo = entry.getValue();
            if (mLyricsInfo.mLyricsType == 2) {
                if (lyricsLineInfo.mLineType == 4 || lyricsLineInfo.mLineType == 3) {
                    return lyricsLineInfo.mEndTime;
                }
            }
        }
        return 0;
    }

    @Override
    public void subStudyProCompl(boolean isCallBack, StudyRec entity, @Nullable RewardRes rewardRes) {
        // The StudyRec and the nullable reward pass through unchanged.
        getView().subStudyProCompl(isCallBack, entity, rewardRes);
    }
}
