/*
 * Holds an answer list and an int arenaid, unlike the String arenaid elsewhere. It does not
 * implement AIMsgBodyEntity and is reached through SyncContentEntity.gameinfo.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive.im;

import java.util.List;

/**
 * PK的队列同步
 */
public class AIMsgPKSyncEntity{
    public List<AIMsgPKAnswerEntity> answerList;
    public int arenaid;
}
