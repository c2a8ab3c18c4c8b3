/*
 * Holds one page of praise entries with skip, total and psize numbers; each entry is a
 * StudentPraiseItemEntry.
 */
package com.cyvitec.tiku.lib.entity.newclasses.student;

import java.util.List;

public class StudentPraiseListRes {
    /**
     * skip : 0
     * total : 47
     * psize : 20
     * list : [{"uid":"0","uname":"0","onpic":"0"}]
     */

    public int skip;
    public int total;
    public int psize;
    public List<StudentPraiseItemEntry> list;
}
