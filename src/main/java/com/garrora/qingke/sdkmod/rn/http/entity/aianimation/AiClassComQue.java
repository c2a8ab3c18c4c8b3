/*
 * Serializable answer record for one question. Gson names map JSON keys such as credits, times,
 * isright and audiores onto the Java fields. Two factories copy values from an RnAnswerData:
 * getAnswerData copies the full set and getLiveAnswerData a smaller one. toString prints every
 * field.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

import com.google.gson.annotations.SerializedName;
import com.garrora.qingke.sdkmod.rn.http.entity.rn.RnAnswerData;

import java.io.Serializable;
import java.util.List;

public class AiClassComQue implements Serializable {

  /**
   * Gson reads the JSON key credits into this field, so the annotation, not the field name, must
   * match the incoming data.
   */
  @SerializedName("credits")
  public int credit;

  /**
   * Neither factory sets roomid, livetype, classesid or oldmarkid; they keep their defaults unless
   * the caller assigns them.
   */
  public String markid;
  public String roomid;
  @SerializedName("times")
  public int time;
  public String qid;
  public int qtype;
  public int qchoice;
  public String answer;
  public String choice;
  @SerializedName("isright")
  public int isRight;
  public int isvoice;
  public int wnums;
  public int scores;
  @SerializedName("audiourl")
  public String audioUrl;

  public int type;
  public int totalcredit;
  @SerializedName("audiores")
  public List<RnAnswerData.AudioResBean> audioRes;
  @SerializedName("isevaluation")
  public int isEvaluation;
  public int livetype;
  public String nodeid;
  public String classesid;
  public String oldmarkid;

  /**
   * Copies the answer fields plus type, nodeid, audioRes, isEvaluation and markid. audioRes is
   * assigned by reference, so both objects share one list. A null data argument throws
   * NullPointerException.
   */
  public static AiClassComQue getAnswerData(RnAnswerData data) {
    AiClassComQue bean = new AiClassComQue();
    bean.credit = data.credits;
    bean.time = data.times;
    bean.qid = data.qid;
    bean.qtype = data.qtype;
    bean.qchoice = data.qchoice;
    bean.answer = data.answer;
    bean.choice = data.choice;
    bean.audioUrl = data.audiourl;
    bean.scores = data.scores;
    bean.isRight = data.isright;
    bean.isvoice = data.isvoice;
    bean.wnums = data.wnums;
    bean.type = data.type;
    bean.totalcredit = data.totalcredit;
    bean.nodeid = data.nodeId;
    bean.audioRes = data.audioRes;
    bean.isEvaluation = data.isevaluation;
    bean.markid = data.markid;
    return bean;
  }

  /**
   * Leaves type, nodeid, audioRes, isEvaluation and markid at 0 or null, unlike getAnswerData.
   */
  public static AiClassComQue getLiveAnswerData(RnAnswerData data) {
    AiClassComQue bean = new AiClassComQue();
    bean.credit = data.credits;
    bean.time = data.times;
    bean.qid = data.qid;
    bean.qtype = data.qtype;
    bean.qchoice = data.qchoice;
    bean.audioUrl = data.audiourl;
    bean.answer = data.answer;
    bean.choice = data.choice;
    bean.scores = data.scores;
    bean.isRight = data.isright;
    bean.isvoice = data.isvoice;
    bean.wnums = data.wnums;
    bean.totalcredit = data.totalcredit;
    return bean;
  }

  @Override
  public String toString() {
    return "AiClassComQue{" +
        "markid='" + markid + '\'' +
        ", roomid='" + roomid + '\'' +
        ", credit=" + credit +
        ", time=" + time +
        ", qid='" + qid + '\'' +
        ", qtype=" + qtype +
        ", qchoice=" + qchoice +
        ", answer='" + answer + '\'' +
        ", choice='" + choice + '\'' +
        ", isRight=" + isRight +
        ", isvoice=" + isvoice +
        ", wnums=" + wnums +
        ", scores=" + scores +
        ", audioUrl='" + audioUrl + '\'' +
        ", type=" + type +
        ", totalcredit=" + totalcredit +
        ", audioRes=" + audioRes +
        ", isEvaluation=" + isEvaluation +
        ", livetype=" + livetype +
        ", nodeid='" + nodeid + '\'' +
        ", classesid='" + classesid + '\'' +
        ", oldmarkid='" + oldmarkid + '\'' +
        '}';
  }
}
