package com.cyvitec.tiku.lib.entity.tv;

import com.cyvitec.tiku.lib.entity.mine.MineTVCourseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's TV interaction courses, from tv/course/list.
 */
public class TVIntMineRes {
    public List<MineTVCourseEntity> list;
    /**
     * Note shown below the list; empty for none.
     */
    public String umsg;

    /**
     * Never null.
     */
    public List<MineTVCourseEntity> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }
}
