/*
 * A sync message body: a version number, a SyncContentEntity with the state, and an int classesid.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive.im;

public class AIMsgSyncEntity implements AIMsgBodyEntity {
    public int ver;
    public SyncContentEntity content;
    public int classesid;

    /**
     * Omits classesid; content prints through SyncContentEntity.toString.
     */
    @Override
    public String toString() {
        return "AIMsgSyncEntity{" +
                "ver=" + ver +
                ", content=" + content +
                '}';
    }
}
