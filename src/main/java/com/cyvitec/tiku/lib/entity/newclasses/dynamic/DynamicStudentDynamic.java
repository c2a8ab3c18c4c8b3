/*
 * Student feed item that adds like state, like count and like key to the base fields.
 */
package com.cyvitec.tiku.lib.entity.newclasses.dynamic;

public class DynamicStudentDynamic extends DynamicBase {

    //是否点赞
    public boolean liked;
    //点赞数量
    public int likeCount;
    //点赞key
    public String likeUniqueKey;

    public DynamicStudentDynamic() {
        super(TYPE_STUDENT_DYNAMIC);
    }
}
