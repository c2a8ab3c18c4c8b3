/*
 * Wraps a practice resource whose qid field holds question groups, not plain ids.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.courseware;

import java.util.List;

public class PractiseRes {
    public List<WareQue> qid;


}
