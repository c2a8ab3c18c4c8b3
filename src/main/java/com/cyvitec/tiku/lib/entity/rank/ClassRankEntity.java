/*
 * A paged response extending PageRes with one ClassRankInfo, one ClassRankUser and a list of
 * ClassRankItem rows.
 */
package com.cyvitec.tiku.lib.entity.rank;

import com.cyvitec.tiku.lib.entity.PageRes;

import java.util.List;

public class ClassRankEntity extends PageRes {



    public ClassRankInfo info;
    public ClassRankUser user;
    public List<ClassRankItem> list;


}
