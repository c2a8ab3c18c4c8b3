package com.garrora.qingke.sdkmod.qua.ui.entity.specal;

/**
 * 蔬菜恐龙语文课
 */

public class VegetableAnswerData {
    public String markid;//对答案进行点赞踩，往这个记录添加  选择题没有markid，所以可以传null   ---	提交该参数的时候，提交对象不应该传详情中的ID  提交该参数应等于打点而非详情中返回的ID ，五维词语会用后台三维关系对应的5维词语匹配现在的关系从而前台不需要对此字段判空
    public String scores;//五维词语提交维度
    /**
     * At submit time this should hold the URL returned by the OSS upload, not the local recording
     * path.
     */
    public String follow;//音频文件，通过oss的方式上传(可以先录制存放到本地，到提交答案时传递到OSS并得到url。) ---	需要进行类型判断声音或文字，现后台先这样，若后面有可能细化到识别的可能性，则类型会调整到4中所有类型
    public String spell;//T：从字母T开始的基本功能练习（留底）	F：从字母F开始的读写检测（离开就提交答案）	V：从字母V开始的口语检测（离开就提交答案）
}
