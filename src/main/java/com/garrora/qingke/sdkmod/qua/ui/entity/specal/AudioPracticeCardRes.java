package com.garrora.qingke.sdkmod.qua.ui.entity.specal;

/**
 * Audio practice card. completeState uses 0 for finished and 1 for unfinished, not the usual
 * boolean order.
 */
public class AudioPracticeCardRes{
	public String rawid;//音频的sessionid
	public int completeState;//听录音的完成状态  0 完成        1 未完成
	public String aurl;//音频的路径
	public String purl;//音频所属的文本 中文
	public String title;//加载中文本
}
