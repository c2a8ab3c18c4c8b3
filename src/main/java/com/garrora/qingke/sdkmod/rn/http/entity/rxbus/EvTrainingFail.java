/*
 * Event object carrying the four string identifiers of a failed training item, set once in the
 * constructor and read through public fields.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.rxbus;

public class EvTrainingFail {
    public String bossId;
    public String packetId;
    public String unitId;
    public String driveId;

    public EvTrainingFail(String bossId, String packetId, String unitId, String driveId) {
        this.bossId = bossId;
        this.packetId = packetId;
        this.unitId = unitId;
        this.driveId = driveId;
    }

}
