/*
 * Declares a synchronous save and a synchronous lookup of one open-state record, keyed by uid,
 * packet id and lesson id.
 */
package com.garrora.qingke.sdkmod.com.db.dao;

import com.garrora.qingke.sdkmod.com.db.entity.WarriorRoadStudyState;

public interface WarriorRoadStudyDao {
    void saveChallengeStateSync(String uid, String packetId, String lessonId, long ctime, int isopen);
    WarriorRoadStudyState getChallengeStateSync(String uid, String packetId, String lessonId);
}
