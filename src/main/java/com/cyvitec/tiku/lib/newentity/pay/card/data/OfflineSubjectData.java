/*
 * A subject node whose checked flag defaults to false and whose course list starts empty.
 */
package com.cyvitec.tiku.lib.newentity.pay.card.data;

import java.util.ArrayList;
import java.util.List;

/**线下刷卡 科目
 */

public class OfflineSubjectData {
    public String id;   //科目id
    public String name; //科目名称

    public boolean isChecked = false;

    public List<OfflineCourseData> courseTags = new ArrayList<>();
}
