/*
 * Describes a class list entry and normalizes its subject id through getCid, using the
 * ClassSubject constants.
 */
package com.cyvitec.tiku.lib.entity.classes;

import android.text.TextUtils;

public class ClassesListEntity {

    public String id;

    public String cid;

    public String cateid;

    public String gid;

    public String classesid;

    public String tid;

    public int type;

    public String name;

    public String tname;

    /**
     * Chinese ("1") and English ("3") ids pass through unchanged; any other cid, including null or
     * "2", becomes "2" when type is 1 and "2001" otherwise, so type picks between the two math
     * forms.
     */
    public String getCid() {
        if (TextUtils.equals(cid, ClassSubject.CID_TYPE_CHINESE) || TextUtils.equals(cid, ClassSubject.CID_TYPE_ENGLISH)) {
            return cid;
        }
        if (type == 1) {
            return ClassSubject.CID_TYPE_MATH;
        } else {
            return ClassSubject.CID_TYPE_MATH + "001";
        }
    }

    public interface ClassSubject {
//        <= 学科标记： 语文 1, 数学 2, 英语 3

        public static final String CID_TYPE_CHINESE = "1";   //语文

        public static final String CID_TYPE_MATH = "2";    //数学

        public static final String CID_TYPE_ENGLISH = "3";    //英语
    }


}
