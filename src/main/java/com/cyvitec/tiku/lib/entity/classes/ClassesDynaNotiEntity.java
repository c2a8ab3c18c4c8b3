package com.cyvitec.tiku.lib.entity.classes;

/**
 * 班级动态：
 * <p>
 * 班级通知和班级活动接口，返回类型一致
 * 班级通知
 * type :分类id,1:开营召回，2：停更召回，3：新课召回，4：升学提醒 5：科技前沿
 * intro: 内容
 * tpic： 班级通知图片
 * <p>
 * 班级活动
 * type 分类id 1:会议 2:活动
 * intro 记住字段
 * url  活动跳转地址
 * tpic:会议
 */
public class ClassesDynaNotiEntity {

    /**
     * What type means depends on whether this is a notice or an activity; see the class comment.
     */
    public ClassesDynaNotiEntity(int type, String intro, String tpic) {
        this.type = type;
        this.intro = intro;
        this.tpic = tpic;
    }

    public int type;

    public String intro;

    public String tpic;

}
