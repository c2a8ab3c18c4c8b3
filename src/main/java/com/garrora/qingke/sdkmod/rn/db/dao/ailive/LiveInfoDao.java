/*
 * Stores and fetches one text value, keyed by a type code, a course ID and a lesson ID.
 */
package com.garrora.qingke.sdkmod.rn.db.dao.ailive;

public interface LiveInfoDao {

  String getLiveInfo(int type, String courseID, String lessonID);

  void saveLiveInfo(int type, String courseID, String lessonID, String content);
}
