package com.garrora.qingke.sdklib.voc.entity;

import java.util.List;

/**
 * Holds the same evaluation fields as AilabResultEntity, without the wav fields or result
 * conversion.
 */
public class EvalResult {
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

}
