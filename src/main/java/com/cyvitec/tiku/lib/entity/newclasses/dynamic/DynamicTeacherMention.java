/*
 * Teacher reminder feed item that adds only its fixed TYPE_TEACHER_MENTION type.
 */
package com.cyvitec.tiku.lib.entity.newclasses.dynamic;

public class DynamicTeacherMention extends DynamicBase {

    public DynamicTeacherMention() {
        super(TYPE_TEACHER_MENTION);
    }
}
