/*
 * A teacher node whose subjectTags list starts empty, so callers can add subjects without a null
 * check.
 */
package com.cyvitec.tiku.lib.newentity.pay.card.data;

import java.util.ArrayList;
import java.util.List;

/**线下刷卡 老师
 */

public class OfflineDataSource {

    public String id;   //老师id
    public String name; //老师名称
    public List<OfflineSubjectData> subjectTags = new ArrayList<>();
}
