/*
 * Holds the data of one checkpoint: question lists, text and video info, the user's answer data,
 * the next step, reward and finish state, and a title. It carries only public fields and no
 * behaviour.
 */
package com.garrora.qingke.sdkmod.nat.entity;

import com.garrora.qingke.sdkasr.nco.entity.AnswerBean;
import com.garrora.qingke.sdkasr.nco.entity.MinorLearnInfo;
import com.garrora.qingke.sdkasr.nco.entity.NextData;
import com.garrora.qingke.sdkasr.nco.entity.TextInfo;
import com.garrora.qingke.sdkasr.nco.entity.VideoInfo;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;

import java.util.List;

public class CheckpointDetail {

    /**
     * Integer type codes kept as plain static fields with values 1 and 2. They are not final, so
     * any code can reassign them.
     */
    public static int NOTCONTAIN_VIDEO_TYPE = 1;

    public static int NOTCONTAIN_OFFICIAL_TYPE = 2;

    public int isfinish;
    public int serverIsFinish;
    public int rewardid;
    public int rewardstatus;
    public int lessonisdraw;
    public int lessonrewardid;
    public List<Question> rquestion;
    public List<Question> tquestion;
    public List<TextInfo> textInfos;
    public MinorLearnInfo video;
    public List<VideoInfo> videoInfos;
    public AnswerBean user;
    public NextData nextData;

    public String title;
}
