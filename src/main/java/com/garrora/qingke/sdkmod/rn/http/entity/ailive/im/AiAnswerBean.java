/*
 * Holds one answered question and converts it to AiClassComQue through the static getAnswerData,
 * which copies the fields across. roomid, courseid and livetype are not copied, so they stay only
 * on this bean. toString dumps all 21 fields in declaration order.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive.im;

import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiClassComQue;
import com.garrora.qingke.sdkmod.rn.http.entity.rn.RnAnswerData;

import java.util.List;

/**
 * 得到答案的bean
 */
public class AiAnswerBean {
    /**
     * 构建得到AiClassComQue
     */
    public static AiClassComQue getAnswerData(AiAnswerBean bean) {
        // A null bean throws NullPointerException at the first field read. Several names change on
        // the way: credits to credit, times to time, audiourl to audioUrl, isright to isRight,
        // audiores to audioRes, and isevaluation to isEvaluation.
        AiClassComQue data = new AiClassComQue();
        data.credit = bean.credits;
        data.time = bean.times;
        data.qid = bean.qid;
        data.qtype = bean.qtype;
        data.qchoice = bean.qchoice;
        data.answer = bean.answer;
        data.choice = bean.choice;
        data.audioUrl = bean.audiourl;
        data.scores = bean.scores;
        data.isRight = bean.isright;
        data.isvoice = bean.isvoice;
        data.wnums = bean.wnums;
        data.type = bean.type;
        data.totalcredit = bean.totalcredit;
        data.nodeid = bean.nodeid;
        // This assigns the list reference, so the bean and the returned AiClassComQue share one
        // audiores list, and adding to either changes both.
        data.audioRes = bean.audiores;
        data.isEvaluation = bean.isevaluation;
        data.markid = bean.markid;
        return data;
    }

    public String markid;
    /**
     * roomid, courseid and livetype have no target in getAnswerData; any new field must also be
     * added there to reach AiClassComQue.
     */
    public String roomid;
    public int credits;
    public int times;
    public String qid;
    public int qtype;
    public int qchoice;
    public String answer;
    public String choice;
    public int isright;
    public int isvoice;
    public int wnums;
    public int scores;
    public String audiourl;
    public int type;
    public int totalcredit;
    public List<RnAnswerData.AudioResBean> audiores;
    public int isevaluation;
    public String courseid;
    public int livetype;
    public String nodeid;

    /**
     * Lists every field in declaration order; string fields are single-quoted, and audiores prints
     * through List.toString.
     */
    @Override
    public String toString() {
        return "AiAnswerBean{" +
                "markid='" + markid + '\'' +
                ", roomid='" + roomid + '\'' +
                ", credits=" + credits +
                ", times=" + times +
                ", qid='" + qid + '\'' +
                ", qtype=" + qtype +
                ", qchoice=" + qchoice +
                ", answer='" + answer + '\'' +
                ", choice='" + choice + '\'' +
                ", isright=" + isright +
                ", isvoice=" + isvoice +
                ", wnums=" + wnums +
                ", scores=" + scores +
                ", audiourl='" + audiourl + '\'' +
                ", type=" + type +
                ", totalcredit=" + totalcredit +
                ", audiores=" + audiores +
                ", isevaluation=" + isevaluation +
                ", courseid='" + courseid + '\'' +
                ", livetype=" + livetype +
                ", nodeid='" + nodeid + '\'' +
                '}';
    }
}
