/*
 * Pairs a total count with a list of news items, as in the sample above.
 */
package com.cyvitec.tiku.lib.entity.homeclass;

import java.util.List;

public class TrainingNewsEntity {

    /**
     * list : [{"uid":"66","uname":"","url":"","content":"从去年10月份开始学习，每天都很努力，真的很辛苦，坚持了11个月，终于考上了，我知道，工作以后要一直学习一直努力才行。 "}]
     * total : 1
     */


    public int total;
    public List<TrainingNewsItem> list;

}
