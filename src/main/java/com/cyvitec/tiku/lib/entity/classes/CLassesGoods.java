package com.cyvitec.tiku.lib.entity.classes;

public class CLassesGoods {

//    id 班级id
//    cid 学科类型；语文 1；数学 2；英语 3
//    grade 人数要求

    public String id;

    /**
     * Subject code as a string: "1", "2" or "3".
     */
    public String cid;

    public String grade;

}
