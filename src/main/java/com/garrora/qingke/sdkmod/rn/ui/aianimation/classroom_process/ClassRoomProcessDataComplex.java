/*
 * Holds the mutable state shared across one classroom node's playback, answering, comment and
 * credit flow, as protected fields for subclasses. The constructor fixes the context and the first
 * course code and node id. reStart moves the same object to another node and resets the per-node
 * fields.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process;

import android.content.Context;
import android.widget.TextView;

import com.garrora.qingke.sdkasr.rco.base.RnComAnswerFragment;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiCourseComment;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiCourseData;
import com.garrora.qingke.sdkmod.rn.http.entity.courseware.WareMark;

import java.util.List;

public class ClassRoomProcessDataComplex {
    protected static final int TRANSITION_DURATION = 2000;
    /**
     * Starts at -1, and reStart puts it back to -1.
     */
    protected int beforeTime = -1;
    protected AiCourseData courseQue;
    protected WareMark currentTimeQue;
    protected int isShowComment = -1;
    protected String code;//	课程code
    protected String nodeId;// 节点id
    protected Context context;
    protected TextView tvComment;
    protected boolean isFinish = false;
    protected boolean istvCommentShow = false;//评论框是否显示
    protected boolean isBackVideo;//是否回看视频
    protected int problemsStatus = -1;//答题状态
    protected String markId;
    protected boolean isSetVideoMark = false;
    /**
     * reStart replaces the builder with a new one rather than clearing it.
     */
    protected StringBuilder redPacketPostions = new StringBuilder();
    protected boolean isPauseVideo;
    protected int rnType = -1;//作业类型
    protected boolean isVideoComplete;
    protected boolean isBackWrongVideo = false;//是否回看过错误视频
    protected RnComAnswerFragment queFragment;
    protected String bgUrl;
    protected int totalCredit;
    protected int nodeCredit;
    protected float total;
    protected int process;
    protected int srnums;
    protected boolean isExit;//退出当前交互
    protected boolean showBoxCover;
    protected List<AiCourseComment> commentList;
    protected boolean isLastProblems;
    protected boolean isSubCommitSuccess;
    protected boolean queAfterVideo;

    public ClassRoomProcessDataComplex(String code, String nodeId, Context context) {
        this.context = context;
        this.code = code;
        this.nodeId = nodeId;
    }

    /**
     * reStart does not touch context, tvComment, queFragment, bgUrl, total, srnums, showBoxCover
     * or queAfterVideo, so those keep their values across nodes.
     */
    public void reStart(String code, String nodeId) {
        this.code = code;
        this.nodeId = nodeId;
        beforeTime = -1;
        courseQue = null;
        currentTimeQue = null;
        isBackVideo = false;
        isSetVideoMark = false;
        isPauseVideo = false;
        isVideoComplete = false;
        isSubCommitSuccess = false;
        nodeCredit = 0;
        totalCredit = 0;
        process = 0;
        isExit = false;
        commentList = null;
        // reStart sets this to 0, while a new instance starts at -1.
        isShowComment = 0 ;
        isFinish = false;
        istvCommentShow = false;//评论框是否显示
        redPacketPostions = new StringBuilder();
        isLastProblems = false;
        problemsStatus = -1;
        rnType = -1;//作业类型
        isBackWrongVideo = false;//是否回看过错误视频
        markId = "";
    }
}
