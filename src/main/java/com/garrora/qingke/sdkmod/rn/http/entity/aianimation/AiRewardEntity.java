/*
 * Holds a box list of CourseUser entries and nothing else.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

import com.garrora.qingke.sdkbas.bse.entity.CourseUser;

import java.util.List;

public class AiRewardEntity {
  public List<CourseUser> box;

}
