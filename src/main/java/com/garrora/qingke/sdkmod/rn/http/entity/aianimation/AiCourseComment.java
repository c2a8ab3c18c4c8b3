package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

public class AiCourseComment {
    public String content;
    /**
     * Star rating expected from 1 to 5; this class does not check the range.
     */
    public int start;
//    	start	Number	否	1~5的星星评分
//        content	Str	否	评论文字
}
