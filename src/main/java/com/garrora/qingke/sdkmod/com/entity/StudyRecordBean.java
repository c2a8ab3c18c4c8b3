/*
 * Wraps one RecordBean under the field name record.
 */
package com.garrora.qingke.sdkmod.com.entity;

import com.garrora.qingke.sdkasr.nco.entity.RecordBean;

public class StudyRecordBean {

    public RecordBean record;


}
