/*
 * Holds a speech evaluation result: sentence score, status, per-word scores and audio metadata.
 * getRnEvalResult converts it into an AilabResult.
 */
package com.garrora.qingke.sdklib.voc;

import com.garrora.qingke.sdklib.voc.entity.WordScore;

import java.util.ArrayList;
import java.util.List;

public class AilabResultEntity {
    private AilabResult result;
    public String curString;//输出句子的错误信息提示
    public int score;//句子总得分
    public float level;//句子等级信息
    public int curStatus;//返回的状态，确认功能使用 > 0 表示封包结束,= 0表示继续发送,< 0 表示错误码，错误码在下面errorNo
    public int errorNo;//错误信息提示
    public List<WordScore> lstPhonemeScore;//音素结构体
    //专用版ustSupInfo:
    public int pronScore;  //发音总分
    public int contScore;  //内容总分
    public double speechDurat;//音频时长(秒) --aiconfig1
    public boolean multRef;//true为多篇输出，提取时需遍历
    public int resultNo; //多篇输出时的序号

    public int wavStartTime;//结果

    public String wavPath;//录音文件

    /**
     * Starts as true for every new instance.
     */
    public boolean isSupEval = true;

    /**
     * If score is 85 and there are two WordScores, the result has overall 85 and two details
     * carrying word and score in chn_char and overall. The eng fields stay null and 0. A null
     * lstPhonemeScore yields an empty, non-null details list.
     */
    public AilabResult getRnEvalResult() {
        AilabResult result = new AilabResult();

        result.overall = score;

        result.details = new ArrayList<>();

        if (lstPhonemeScore != null) {
            for (WordScore wordScore : lstPhonemeScore) {
                AilabDetails details = new AilabDetails();
                details.chn_char = wordScore.word;
                details.overall = wordScore.score;
                result.details.add(details);
            }
        }
        return result;
    }
}
