/*
 * Declares storage for SensorsCourseData records: reading one by a course id string and saving a
 * batch.
 */
package com.cyvitec.tiku.lib.db.dao;

import com.cyvitec.tiku.lib.db.callback.ResultCallback;
import com.cyvitec.tiku.lib.entity.SensorsCourseData;

import java.util.List;

/**
 * 神策统计课程相关数据
 */

public interface SensorsCourseDao {

    SensorsCourseData getCourseData(String tid);

    ResultCallback addOrUpdateCourseData(List<SensorsCourseData> data);
}
