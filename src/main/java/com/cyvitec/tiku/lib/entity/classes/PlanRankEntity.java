/*
 * Ranking result carrying one ClassesRankInfo summary and a list of ClassesRankItem rows, plus the
 * fields inherited from PageRes.
 */
package com.cyvitec.tiku.lib.entity.classes;

import com.cyvitec.tiku.lib.entity.PageRes;

import java.util.List;

public class PlanRankEntity extends PageRes {
    public ClassesRankInfo info;
    public List<ClassesRankItem> list;
}
