/*
 * Pairs a total with a list of User entries, matching the list and total keys in the sample.
 */
package com.cyvitec.tiku.lib.entity.homeclass;

import com.cyvitec.tiku.lib.entity.User;

import java.util.List;

public class TrainingPlanUser {

    /**
     * list : [{"uid":"66","uname":"","goods_id":"244","goods_type":"录播课","title":"2018年10月佛山和肇庆联考行测答题技巧","intro":"2018年10月佛山和肇庆联考行测答题技巧","tip":"2018年10月佛山和肇庆联考行测答题技巧","tpic":"","url":"","times":"4638","ctime":"1561102621"}]
     * total : 1
     */

    public int total;
    public List<User> list;

}
